/*
 * A SeekBar that forwards every progress change to one SliderListener, whether the change comes
 * from the user or from setValue. getValue and setValue read and write the progress.
 */
package com.elnotra.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider over whole values from 0 to its max (android:max), reporting each change.
 */
public class Slider extends SeekBar {

    /**
     * Only one listener is kept: setting another replaces it, and null stops the reports.
     */
    private SliderListener listener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slider installs its own change listener here. A caller that calls
        // setOnSeekBarChangeListener directly replaces it, and the SliderListener is no longer
        // told.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // fromUser is ignored, so values set in code are reported too.
                    listener.onValueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public int getValue() {
        return getProgress();
    }

    public void setValue(int value) {
        setProgress(value);
    }

    public void setOnValueChangedListener(SliderListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnValueChangedListener, under another name.
     */
    public void setSliderListener(SliderListener listener) {
        setOnValueChangedListener(listener);
    }
}
