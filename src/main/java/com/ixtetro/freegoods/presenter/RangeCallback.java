/*
 * Package-private callback that receives a chosen range as two long bounds.
 */
package com.ixtetro.freegoods.presenter;

interface RangeCallback {

    void onRangeSelected(long begin, long end);
}
