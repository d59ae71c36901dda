/*
 * Callback that takes a temperature as a whole number through setTemp.
 */
package com.elnotra.view.remotelayout;

public interface TempListener {

    void setTemp(int temp);
}
