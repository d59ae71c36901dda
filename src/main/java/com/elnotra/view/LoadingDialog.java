/*
 * Shows a dialog with the progress_loading layout and lets callers change its label from a string
 * resource id or a plain string. Both constructors set the content view first, so the label can be
 * set any time after construction. If the layout has no txtview_loading view, both setters do
 * nothing.
 */
package com.elnotra.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.igenhao.wlokky.R;

public class LoadingDialog extends Dialog {

    private Context context = null;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.progress_loading);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.progress_loading);
    }

    public void setMessageResId(int msgid) {
        TextView txtview_loading = (TextView) findViewById(R.id.txtview_loading);
        if (txtview_loading != null) {
            txtview_loading.setText(msgid);
        }
    }

    public void setMessage(String message) {
        TextView txtview_loading = (TextView) findViewById(R.id.txtview_loading);
        if (txtview_loading != null) {
            txtview_loading.setText(message);
        }

    }

}
