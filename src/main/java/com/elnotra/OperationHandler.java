package com.elnotra;

/**
 * Told which operation index a list row asks its owner to run.
 */
public interface OperationHandler {

    void onIndexSelected(int index);
}
