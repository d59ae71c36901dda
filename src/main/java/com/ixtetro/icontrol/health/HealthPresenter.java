/*
 * Presenter contract whose single operation, initData, starts loading the health list.
 */
package com.ixtetro.icontrol.health;

public interface HealthPresenter {


    void initData();

}
