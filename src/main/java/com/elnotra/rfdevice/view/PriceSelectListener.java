/*
 * Receives the price a ContributePriceView reports: 1, 5, 10 or 100.
 */
package com.elnotra.rfdevice.view;

public interface PriceSelectListener {
    void selectPrice(int price);
}
