/*
 * Callback with no arguments, so a handler learns only that a click occurred.
 */
package com.ixririo.libray.dialog.listener;

/*************************************************************************
 * 
 * Dialog - Button点击接口
 * 
 */
public interface OnBtnClickL {

	public void onBtnClick();
}
