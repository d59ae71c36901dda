/*
 * Waits on its own thread for a process to finish and records its exit status. exitValue stays
 * null if the wait is interrupted or has not ended.
 */
package com.elnotra.ott;

class ProcessWaitThread extends Thread {
    ProcessWaitThread(Process process) {
        this.process = process;
    }

    @Override
    public void run() {
        try {
            exitValue = process.waitFor();
        } catch (InterruptedException e) {
        }
    }

    private final Process process;
    private Integer exitValue;
}
