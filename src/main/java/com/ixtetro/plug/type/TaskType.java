/*
 * Three task kinds carrying ids 0 to 2, readable only within this package.
 */
package com.ixtetro.plug.type;

public enum TaskType {

    TIMER_TASK(0),
    CONST_TEMP(1),
    SLEEP_CURVE(2);

    TaskType(int id) {
        this.id = id;
    }

    int id = 0;
}
