/*
 * Keeps one int that the user steps with two buttons or types in, and clamps it into the range
 * each time it is written or read. setup() builds the row lazily, so setValue, refresh and
 * getValue all work before it is called. getValue reads the typed text back into the stored value,
 * so typing and stepping share one number.
 */
package com.elnotra.entity;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A number field with a down and an up button. The value stays within the range set with
 * setRange; refresh() shows it again after the range or the value changed. The buttons and the
 * field are added by setup(), or by the first call that needs them.
 */
public class UpDownEditText extends LinearLayout {

    private EditText editText;
    /**
     * The defaults allow 0 to Integer.MAX_VALUE; setRange changes the bounds without touching the
     * shown value.
     */
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int value;

    public UpDownEditText(Context context) {
        this(context, null);
    }

    public UpDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the down button, the field and the up button, once. */
    public void setup() {
        // The field doubles as the built flag, so a second call adds no second row of views.
        if (editText != null) {
            return;
        }
        Context context = getContext();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button down = new Button(context);
        down.setText("-");
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        Button up = new Button(context);
        up.setText("+");
        addView(down, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(up, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        down.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps from the typed value, not the stored one; at min the clamp in refresh
                // keeps it at min.
                setValue(getValue() - 1);
            }
        });
        up.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(getValue() + 1);
            }
        });
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** Clamps the value into the range and shows it. */
    public void refresh() {
        setup();
        // With min 1 and max 10, 15 becomes 10 and -3 becomes 1; if min exceeds max, the result is
        // always min.
        value = Math.max(min, Math.min(max, value));
        editText.setText(String.valueOf(value));
        // Puts the cursor after the last digit so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    public void setValue(int value) {
        this.value = value;
        refresh();
    }

    /** The typed number, kept within the range; what cannot be read as a number gives the last value. */
    public int getValue() {
        setup();
        try {
            // An empty field, a lone minus sign or a number too big for int throws here, so the
            // stored value stays.
            value = Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // keeps the last value
        }
        value = Math.max(min, Math.min(max, value));
        return value;
    }
}
