/*
 * A vertical layout with a centred text line over a SeekBar that shows a numeric setting as label,
 * value and unit. The view listens to its own SeekBar, so setValue and user drags go through the
 * same conversion. The raw progress is passed through the evaluator when there is one, stored in
 * value and rendered by showValue. getValue returns that converted number, not the progress.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A setting picked with a slider: the text above shows the label, the value and its unit as the
 * slider moves. An evaluator, where set, turns the raw progress into the value kept.
 */
public class SeekBarSettingView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private final TextView valueText;
    private final SeekBar seekBar;
    private ProgressChangedEvaluator evaluator;
    private SettingType settingType;
    private String unit = "";
    private String label = "";
    /**
     * The converted value that getValue reports. It can differ from the SeekBar progress when an
     * evaluator is set.
     */
    private long value;

    public SeekBarSettingView(Context context) {
        this(context, null);
    }

    public SeekBarSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        addView(valueText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Set this before setValue, because values already shown are not recomputed.
     */
    public void setProgressChangedEvaluator(ProgressChangedEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    public void setSettingType(SettingType settingType) {
        this.settingType = settingType;
    }

    /**
     * SeekBar clamps progress to this maximum, so set it before setValue.
     */
    public void setMaxValue(int max) {
        seekBar.setMax(max);
    }

    /**
     * Sets the slider and the text; the unit follows the value and the label goes before it.
     */
    public void setValue(int value, String unit, String label) {
        // Label and unit are stored before setProgress because a changed progress calls
        // onProgressChanged, which redraws the text with them.
        this.unit = unit == null ? "" : unit;
        this.label = label == null ? "" : label;
        this.value = evaluator != null ? evaluator.evaluate(value) : value;
        seekBar.setProgress(value);
        showValue();
    }

    public long getValue() {
        return value;
    }

    private void showValue() {
        // With label "Delay: ", value 30 and unit "s" the text reads "Delay: 30s". Nothing is
        // inserted between the parts.
        valueText.setText(label + value + unit);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        value = evaluator != null ? evaluator.evaluate(progress) : progress;
        showValue();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
