/*
 * A small builder: setView records a view and returns the builder for chaining, and create makes a
 * new ViewDialog from the stored Context.
 */
package com.elnotra.entity;

import android.content.Context;
import android.view.View;

/**
 * Builds a ViewDialog that shows the view set with setView.
 */
public class DialogBuilder {

    private final Context context;
    private View view;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Each call builds a separate ViewDialog, so calling create twice yields two dialogs sharing
     * one view.
     */
    public ViewDialog create() {
        ViewDialog dialog = new ViewDialog(context);
        // A null view leaves the new dialog without any view set.
        if (view != null) {
            dialog.setView(view);
        }
        return dialog;
    }
}
