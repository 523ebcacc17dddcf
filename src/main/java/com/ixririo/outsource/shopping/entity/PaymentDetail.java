/*
 * Subclass of BaseJsonListModel with PayType as its type argument, adding nothing.
 */
package com.ixririo.outsource.shopping.entity;

public class PaymentDetail extends BaseJsonListModel<PayType> {
}
