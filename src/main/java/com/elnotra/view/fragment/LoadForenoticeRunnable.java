/*
 * Body of refresh's background task: on the executor thread, it loads the schedule for the date at
 * the fragment's dayIndex, filtered by its programName.
 */
package com.elnotra.view.fragment;

import java.util.Date;

class LoadForenoticeRunnable implements Runnable {

    final TvForenoticeFragment fragment;

    LoadForenoticeRunnable(TvForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadForDate(fragment.dates.get(fragment.dayIndex), fragment.programName);
    }
}
