/*
 * Two task kinds, with int values 0 and 1. fromTaskList picks one of them from a PlugTimer list.
 */
package com.elnotra.view;

import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

public  enum TaskKind {
    TIMER(0), LATE(1);
    int value;

    TaskKind(int value) {
        this.value = value;
    }

    /**
     * A null or empty list gives TIMER. Otherwise only the first entry decides: an id_seq of
     * 2,000,000,000 or more gives LATE, so 1,999,999,999 gives TIMER.
     */
    public static TaskKind fromTaskList(List<PlugTimer> taskList) {
        if (taskList == null || taskList.size() == 0)
            return TIMER;
        return (taskList.get(0).getId_seq() >= 2000000000) ? LATE : TIMER;
    }

    public int getValue() {
        return value;
    }
}
