/*
 * The shared base of the free goods screen contracts, which add their own show methods on top of
 * it.
 */
package com.ixtetro.freegoods.view;

/**
 * A screen that shows a loading dialog with a message while it waits, and dismisses it.
 */
public interface LoadingView {

    void showLoading(String msg);

    void dismissLoading();
}
