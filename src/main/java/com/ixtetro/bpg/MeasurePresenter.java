/*
 * Measurement session contract: start it, then feed preview frames with their width and height.
 */
package com.ixtetro.bpg;

public interface MeasurePresenter {
    void start();


    void onPreviewFrame(byte[] data, int w, int h);
}
