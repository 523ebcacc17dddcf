package com.ixririo.outsource.shopping.entity;

/**
 * Plain reply whose data is a single string.
 */
public class TiShiMessge extends BaseJsonModel<String> {
}
