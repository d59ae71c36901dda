/*
 * Creates the single TaskManager when getInstance first reads INSTANCE.
 */
package com.elnotra.task;

class TaskManagerHolder {
    static final TaskManager INSTANCE = new TaskManager();
}
