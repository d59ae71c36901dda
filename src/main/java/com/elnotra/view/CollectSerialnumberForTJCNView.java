/*
 * Builds, in code, a padded vertical layout holding one single-line text field for a serial
 * number; getSerialNumber returns the field's trimmed text.
 */
package com.elnotra.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

/**
 * Asks for the model (serial number) printed on a remote whose model the library doesn't know.
 */
public class CollectSerialnumberForTJCNView extends LinearLayout {

    private final EditText serialEdit;

    public CollectSerialnumberForTJCNView(Context context, Remote remote) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 16 density-independent pixels to pixels: at density 2.0 the padding is 32px on
        // each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        serialEdit = new EditText(context);
        serialEdit.setSingleLine(true);
        serialEdit.setHint(R.string.RemoteLibActivity_input_serialnumber);
        addView(serialEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The typed serial number, trimmed. */
    public String getSerialNumber() {
        // Empty or whitespace-only input gives an empty string.
        return serialEdit.getText().toString().trim();
    }
}
