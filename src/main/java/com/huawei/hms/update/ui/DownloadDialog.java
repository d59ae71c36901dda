package com.huawei.hms.update.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hms.sdk.R;
import com.huawei.hms.update.ui.dialog.ProgressDialog;

/**
 * The DownloadDialog displays the download progress
 *
 */
public class DownloadDialog extends BaseDialog implements ProgressDialog {

    /**
     * Progress bar
     */
    private ProgressBar progressBar;

    /**
     * Progress message
     */
    private TextView messageView;

    /**
     * Cancel image
     */
    private ImageView cancelButton;

    /**
     * The download dialog box
     *
     * @param context Context of the application
     */
    public DownloadDialog(Context context) {
        super(context);
    }

    /**
     * Attaches the click listener to the cancel button
     */
    private void setupCancelButton() {
        // The layout may lack the cancel button; then no click handler is attached.
        if (cancelButton != null)
            cancelButton.setOnClickListener(new DownloadCancelClickListener(this));
    }

    /**
     * Builds the dialog from the download layout
     *
     */
    @Override
    protected Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialogRootView = View.inflate(context, R.layout.hms_download_dialog, null);
        builder.setView(dialogRootView);
        // These assignments happen during the super constructor; fields declared without
        // initializers keep the values set here.
        messageView = (TextView) dialogRootView.findViewById(R.id.hms_message_text);
        progressBar = (ProgressBar) dialogRootView.findViewById(R.id.hms_progress_bar);
        cancelButton = (ImageView) dialogRootView.findViewById(R.id.hms_cancel_button);
        setupCancelButton();
        // Shows 0% until the first progress report arrives.
        setProgress(0, 0);

        return builder.create();
    }

    /**
     * Update message of the Progress bar
     *
     * @param done The progress to be shown
     * @param total The max for the progress to be shown
     */
    @Override
    public void setProgress(int done, int total) {
        if ((messageView != null) && (progressBar != null)) {
            int percentage = 0;
            // A negative done or a zero or negative total displays 0% instead of dividing by zero.
            if ((done >= 0) && (total > 0)) {
                // Long arithmetic avoids int overflow in 100 * done; e.g. done 30000000, total
                // 60000000 gives 50.
                percentage = (int) (100L * (long) done / (long) total);
            }

            messageView.setText(context.getString(R.string.hms_downloading, new Object[] {percentage}));
            progressBar.setProgress(percentage);
        }
    }
}
