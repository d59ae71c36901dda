/*
 * Empty marker interface in the health package; declares no methods.
 */
package com.ixtetro.icontrol.health;

public interface HealthListener {
}
