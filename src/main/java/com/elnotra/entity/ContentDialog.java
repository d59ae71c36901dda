/*
 * Wraps one PopupDialog created in the constructor. setView and dismiss forward to it, and
 * getDialog exposes it so callers can show it.
 */
package com.elnotra.entity;

import android.content.Context;
import android.view.View;

/**
 * Holds a dialog that shows one content view; callers show it through getDialog().
 */
public class ContentDialog {

    /**
     * It is final, so every call on this wrapper acts on the same dialog.
     */
    private final PopupDialog dialog;

    public ContentDialog(Context context) {
        this.dialog = new PopupDialog(context);
    }

    public void setView(View view) {
        dialog.setView(view);
    }

    public PopupDialog getDialog() {
        return dialog;
    }

    /**
     * Dismissing only when showing makes a call before show, or a second call, do nothing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
