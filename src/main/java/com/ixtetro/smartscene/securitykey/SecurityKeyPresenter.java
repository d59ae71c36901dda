/*
 * Actions the fragment asks of its presenter: switch mode, load task or devices, save.
 */
package com.ixtetro.smartscene.securitykey;

public interface SecurityKeyPresenter {
    void switchToOn();

    void switchToOff();

    void switchToCustom();

    void loadCustomDevices();

    void loadSecurityTask(String taskKey);

    void save();
}
