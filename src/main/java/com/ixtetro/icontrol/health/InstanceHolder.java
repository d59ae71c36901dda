/*
 * Holds the one HealthDataManager that getInstance returns, created when this class is first
 * initialised.
 */
package com.ixtetro.icontrol.health;

class InstanceHolder {
    static HealthDataManager instance = new HealthDataManager();
}
