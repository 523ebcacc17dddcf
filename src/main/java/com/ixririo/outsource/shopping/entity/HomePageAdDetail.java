/*
 * Subclass of BaseJsonListModel with HomePageAdvert as its type argument, adding nothing.
 */
package com.ixririo.outsource.shopping.entity;

public class HomePageAdDetail extends BaseJsonListModel<HomePageAdvert> {
}
