/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.elnotra.widget;

public abstract interface Refreshable {

    public abstract void onRefresh();
}
