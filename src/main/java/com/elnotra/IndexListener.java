package com.elnotra;

/**
 * Told which page or entry index a list asks its owner to show.
 */
public interface IndexListener {

    void onIndexSelected(int index);
}
