/*
 * Callback through which Slider reports each new progress value, whether made by the user or set
 * in code.
 */
package com.elnotra.widget.material;

/**
 * Told the slider's value whenever it changes.
 */
public interface SliderListener {
    void onValueChanged(int value);
}
