/*
 * Takes the picked issue as a long number.
 */
package com.ixtetro.freegoods.view;

/**
 * The host of the free goods detail fragments: another product's issue was picked.
 */
public interface ProductSelectListener {

    void onProductNumSelected(long number);
}
