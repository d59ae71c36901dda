/*
 * Holds the one GiftCache, created when this holder class is first initialized.
 */
package com.ixtetro.bpg.gift;

class GiftManagerHolder {

    final static GiftCache INSTANCE = new GiftCache();

}
