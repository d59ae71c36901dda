/*
 * A Dialog subclass with two public fields that the builders fill in. Both stay null until a
 * builder assigns them, so code touching them must expect null.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.igenhao.wlokky.R;

/**
 * The dialog the builders of this package make. It keeps the message view and the positive
 * button, so a caller can change them after create().
 */
public class CustomDialog extends Dialog {

    /**
     * Public and not set by either constructor, so each stays null unless a builder sets it.
     */
    public TextView messageView;
    public Button positiveButton;

    public CustomDialog(Context context) {
        // Without a theme, the dialog uses R.style.Dialog.
        this(context, R.style.Dialog);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
