/*
 * Subclass of BaseJsonModel with ProductInfo as its type argument, adding nothing.
 */
package com.ixririo.outsource.shopping.entity;

public class ProductInfoDetail extends BaseJsonModel<ProductInfo> {
}
