/*
 * A Dialog subclass that keeps its context and a positiveButton field filled in by
 * FeatureDialogBuilder; the one-argument constructor uses R.style.Dialog.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.igenhao.wlokky.R;

public class StyledDialog extends Dialog {

    Button positiveButton;
    private Context context;

    public StyledDialog(Context context) {
        this(context, R.style.Dialog);
        this.context = context;
    }

    public StyledDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

}
