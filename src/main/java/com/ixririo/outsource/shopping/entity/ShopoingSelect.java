/*
 * An empty class with no fields and no methods.
 */
package com.ixririo.outsource.shopping.entity;

public class ShopoingSelect {
}
