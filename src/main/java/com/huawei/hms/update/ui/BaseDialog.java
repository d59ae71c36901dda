package com.huawei.hms.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnCancelListener;
import com.huawei.hms.update.ui.dialog.OnConfirmListener;
import com.huawei.hms.utils.Checker;

/**
 * Base of the update dialogs, wrapping an Android Dialog
 *
 */
public abstract class BaseDialog implements ManagedDialog {
    /**
     * The context
     */
    protected final Context context;

    /**
     * The dialog
     */
    private Dialog dialog;

    /**
     * The confirmListener
     */
    private OnConfirmListener confirmListener;

    /**
     * The cancelListener
     */
    private OnCancelListener cancelListener;

    /**
     * The BaseDialog
     *
     * @param context Context
     */
    public BaseDialog(Context context) {
        // The context is checked before createDialog() runs, because subclasses build their
        // dialogs from it.
        Checker.checkArgumentNotNull(context, "context must not be null.");
        this.context = context;

        // createDialog() is called from the constructor, so subclass fields are not yet
        // initialized here; subclass field initializers run afterwards and may overwrite anything
        // createDialog() assigned.
        dialog = createDialog();

        // A null dialog fails construction at once rather than at show().
        Checker.checkNotNull(dialog, "onCreateDialog must not be return null.");

        // Back-button or programmatic cancel of the wrapped dialog is routed through
        // DialogCancelListener with this wrapper.
        dialog.setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * create the wrapped dialog
     *
     */
    protected abstract Dialog createDialog();

    /**
     * Sets the confirmListener
     *
     * @param confirmListener OnConfirmListener
     * @return ManagedDialog
     */
    @Override
    public ManagedDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Sets the cancelListener
     *
     * @param cancelListener OnCancelListener
     * @return ManagedDialog
     */
    @Override
    public ManagedDialog setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * The setMessage not be support
     *
     * @param message CharSequence
     */
    @Override
    public void setMessage(CharSequence message) {
        // Message text is fixed by each subclass's createDialog(); this only logs a warning.
        Log.w("CustomDialog", "unsupported.");
    }

    /**
     * Shows the dialog, not cancelable by touching outside
     */
    @Override
    public void show() {
        // Set on every show so only the dialog's own buttons or cancel close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Cancels the dialog
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Dismisses the dialog
     */
    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The notifyConfirm
     */
    protected void notifyConfirm() {
        // With no listener set, confirm events are dropped silently.
        if (confirmListener != null) {
            confirmListener.onDialogEvent(this);
        }
    }

    /**
     * The notifyCancel
     */
    protected void notifyCancel() {
        // With no listener set, cancel events are dropped silently.
        if (cancelListener != null) {
            cancelListener.onDialogEvent(this);
        }
    }
}
