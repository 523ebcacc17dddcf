/*
 * Plain mutable holder of imgId, zhifu and the isSelect flag, set through the three-argument
 * constructor or the setters. The no-argument constructor leaves them at 0, null and false.
 */
package com.ixririo.outsource.shopping.entity;

public class ZhiFu {
	public ZhiFu() {
		super();
	}
	
	public ZhiFu(int imgId, String zhifu,boolean isSelect) {
		super();
		this.imgId = imgId;
		this.zhifu = zhifu;
		this.isSelect = isSelect;
	}
	
	private boolean isSelect ;
	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	private int imgId;
	private String zhifu;

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public String getZhifu() {
		return zhifu;
	}

	public void setZhifu(String zhifu) {
		this.zhifu = zhifu;
	}

}
