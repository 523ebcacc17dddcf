/*
 * Subclass of BaseJsonListModel with AppStartUp as its type argument, adding nothing.
 */
package com.ixririo.outsource.shopping.entity;

public class AppStartUpDetail extends BaseJsonListModel<AppStartUp> {

}
