/*
 * View contract the presenter calls to replace the displayed health items.
 */
package com.ixtetro.icontrol.health;

import java.util.List;

public interface HealthView {

    void showHealths(List<HealthItem> healths);
}
