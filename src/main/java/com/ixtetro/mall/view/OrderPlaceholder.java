/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ixtetro.mall.view;

public class OrderPlaceholder {
}
