/*
 * Builds a CustomDialog from an inflated layout with a title, a message or a custom view, and up
 * to two buttons. Setters store values in fields. Once create() has inflated the layout, they also
 * apply the values to the live views at once. create() makes the dialog on its first call and
 * reuses it afterwards, then runs setupDialog, which wires button clicks to the stored listeners
 * and hides the title row when no title is set. show() and dismiss() act only on the dialog that
 * create() built, and updateButtonVisibility decides which buttons show from which texts are
 * non-null.
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.view.MaterialRippleLayout;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

public class SheetDialogBuilder {


    private String negativeButtonText;
    private String positiveButtonText;
    private View contentView;
    private Context context;
    private String message;
    /**
     * Null until the first create(), so show(), dismiss() and the click handlers rely on create()
     * having run.
     */
    CustomDialog dialog;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener positiveListener;
    private String title;
    /**
     * Inflated once, by the first setupDialog; while it is null, the setters only store values and
     * setupDialog applies them later.
     */
    private View rootView;
    /**
     * Set only when a positive text is wired, by setupDialog or by setPositiveButton after
     * create(); setPositiveEnabled does nothing while it is null.
     */
    private TextView positiveButton;

    public SheetDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Applies every stored field to rootView and the dialog; it needs dialog to be non-null, as
     * create() ensures before calling it.
     */
    private void setupDialog() {
        if (this.rootView == null) {
            this.rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sheet_layout, null);
        } else if (this.rootView.getParent() != null) {
            // a second create() sets the views up again in the dialog's window
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        this.dialog.addContentView(this.rootView, new ViewGroup.LayoutParams(-1, -2));
        ((TextView)this.rootView.findViewById(R.id.title)).setText(this.title);
        this.dialog.messageView = ((TextView)this.rootView.findViewById(R.id.message));
        //设置确定按钮
        if (this.positiveButtonText != null) {

            // The button is kept both on the dialog and in this builder so that setPositiveEnabled
            // can reach it later.
            final Button button = (Button)this.rootView.findViewById(R.id.positiveButton);
            button.setText(this.positiveButtonText);
            this.dialog.positiveButton = button;
            this.positiveButton = button;
            if (this.positiveListener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // -1 is DialogInterface.BUTTON_POSITIVE. Unlike the negative button, this
                        // path never dismisses, so the listener must close the dialog itself if it
                        // should close.
                        SheetDialogBuilder.this.positiveListener.onClick(SheetDialogBuilder.this.dialog, -1);

                    }
                });
            } else {
                ((Button)this.rootView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SheetDialogBuilder.this.dialog.dismiss();
                    }
                });
            }
        } else {
            // A null text hides both the button and its ripple wrapper; an empty string still
            // counts as a button.
            this.rootView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.positiveLayout).setVisibility(View.GONE);
        }
        //设置取消按钮
        if (this.negativeButtonText != null) {
            Button button = (Button)this.rootView.findViewById(R.id.negativeButton);
            button.setText(this.negativeButtonText);
            if (this.negativeListener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // -2 is DialogInterface.BUTTON_NEGATIVE; dismiss runs after the listener
                        // returns, so the listener still sees the dialog open.
                        SheetDialogBuilder.this.negativeListener.onClick(SheetDialogBuilder.this.dialog, -2);
                        SheetDialogBuilder.this.dialog.dismiss();
                    }
                });
            } else {
                ((Button)this.rootView.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SheetDialogBuilder.this.dialog.dismiss();
                    }
                });
            }
        } else {
            this.rootView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.negativeLayout).setVisibility(View.GONE);
        }


        // Runs after the per-button hiding above, and also sets the txtview_btn_flag view, which
        // shows only when both buttons do.
        updateButtonVisibility();
        // A message takes precedence: if both a message and a custom view are set, the custom view
        // is not added here.
        if (this.message != null) {
            ((TextView)this.rootView.findViewById(R.id.message)).setText(this.message);
        } else if (this.contentView != null) {
            ((RelativeLayout)this.rootView.findViewById(R.id.content)).removeAllViews();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the custom view fills the width and
            // is centred.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.contentView.setLayoutParams(params);
            ((RelativeLayout)this.rootView.findViewById(R.id.content)).addView(this.contentView);
        }
        this.dialog.setContentView(rootView);
        // Only null hides the title row; an empty string leaves an empty row visible.
        if (title == null) {
            this.rootView.findViewById(R.id.linerlayout_title).setVisibility(View.GONE);
        }
        // This test differs from updateButtonVisibility. For example, a listener with null text
        // makes the row visible while both buttons stay hidden, and a lone "" text hides the row
        // although its button was set visible.
        if ((positiveButtonText != null && !positiveButtonText.equals("")) || (negativeButtonText != null && !negativeButtonText.equals(""))
                || positiveListener != null || negativeListener != null) {
            Logger.e("IxtetroSheetDialog.Builder", "create..........按钮区域可见 ");
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        } else {
            Logger.e("IxtetroSheetDialog.Builder", "create..........两个按钮都为空");
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.GONE);

        }
    }

    /**
     * Picks one of four cases by which texts are null, with "" counting as set. It must run only
     * after rootView is inflated.
     */
    private void updateButtonVisibility() {
        Button positiveButton = (Button) rootView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) rootView.findViewById(R.id.negativeButton);
        MaterialRippleLayout positiveLayout = (MaterialRippleLayout) rootView.findViewById(R.id.positiveLayout);
        MaterialRippleLayout negativeLayout = (MaterialRippleLayout) rootView.findViewById(R.id.negativeLayout);
        if (positiveButtonText == null && negativeButtonText == null) {
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveLayout.setVisibility(View.GONE);
            negativeLayout.setVisibility(View.GONE);
        } else if (positiveButtonText != null && negativeButtonText == null) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.GONE);
            positiveLayout.setVisibility(View.VISIBLE);
            negativeLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
        } else if (positiveButtonText == null) {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.GONE);
            positiveLayout.setVisibility(View.GONE);
            negativeLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            positiveLayout.setVisibility(View.VISIBLE);
            negativeLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.txtview_btn_flag).setVisibility(View.VISIBLE);
        }
    }

    public SheetDialogBuilder setMessage(int message) {
        // Styled resource text is converted to a plain String, so its spans are dropped.
        return setMessage(this.context.getText(message).toString());
    }

    public SheetDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * getText is cast to String, so the resource must be plain, unstyled text. This changes only
     * the label: the listener and visibility are left untouched.
     */
    public void setPositiveButtonText(int text) {
        positiveButtonText = (String) context.getText(text);
        if (rootView != null) {
            Button button = (Button)this.rootView.findViewById(R.id.positiveButton);
            button.setText(text);
        }
    }

    /**
     * Before create() it only stores the values. After create() it also rewires the live button,
     * rechecks the visibility and forces the button row visible.
     */
    public SheetDialogBuilder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
        Logger.d("IxtetroSheetDialog.Builder", "setPositiveButton.........positiveButtonText=" + positiveButtonText + ",listener=" + listener);
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = listener;
        if (this.rootView != null) {
            Button button = (Button)this.rootView.findViewById(R.id.positiveButton);
            this.dialog.positiveButton = button;
            this.positiveButton = button;
            button.setText(positiveButtonText);
            updateButtonVisibility();
            if (this.positiveListener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SheetDialogBuilder.this.positiveListener.onClick(SheetDialogBuilder.this.dialog, -1);
                    }
                });
            } else {
                ((Button)this.rootView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SheetDialogBuilder.this.dialog.dismiss();
                    }
                });
            }
            // The row is shown even when the new text is null, unlike the emptiness test in
            // setupDialog.
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Does nothing until a positive button has been wired.
     */
    public void setPositiveEnabled(boolean enabled) {
        if (this.positiveButton != null) {
            this.positiveButton.setEnabled(enabled);
        }
    }

    /**
     * The text resource must be plain, unstyled text because getText's result is cast to String.
     */
    public SheetDialogBuilder setPositiveButton(int textId,DialogInterface.OnClickListener listener) {
        return setPositiveButton((String) this.context.getText(textId), listener);
    }

    /**
     * The same String cast applies, so the resource must be unstyled.
     */
    public SheetDialogBuilder setNegativeButton(int textId,DialogInterface.OnClickListener listener) {
        return setNegativeButton((String) this.context.getText(textId), listener);
    }

    /**
     * After create() the new view replaces the content at once, even when a message is set. Before
     * create(), a set message keeps it out, as setupDialog shows.
     */
    public SheetDialogBuilder setCustomView(View view) {
        this.contentView = view;
        if (this.rootView != null) {
            RelativeLayout content = (RelativeLayout)this.rootView.findViewById(R.id.content);
            content.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.contentView.setLayoutParams(params);
            content.addView(this.contentView);
            // The content area is forced visible here, since the layout may have hidden it.
            content.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public SheetDialogBuilder setTitle(int title) {
        // The String cast needs an unstyled string resource.
        return setTitle((String) this.context.getText(title));
    }

    /**
     * After create() this shows the title row again, undoing setupDialog's hiding; passing null
     * then leaves an empty visible row.
     */
    public SheetDialogBuilder setTitle(String title) {
        this.title = title;
        if (this.rootView != null) {
            this.rootView.findViewById(R.id.linerlayout_title).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView)this.rootView.findViewById(R.id.title)).setText(title);
        }
        return this;
    }

    public void show() {
        // Before create() the dialog is null and nothing happens; a dialog already showing is left
        // alone.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is made by the first call; each call sets it up again and returns it (the
     * callers' create().show() and create().dismiss() reach the dialog shown).
     */
    public CustomDialog create() {
        if (this.dialog == null) {
            this.dialog = new CustomDialog(this.context);
        }
        setupDialog();
        return this.dialog;
    }

    /**
     * After create() it applies the change directly, like setPositiveButton does. The negative
     * click always dismisses after the listener returns.
     */
    public SheetDialogBuilder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
        Logger.d("IxtetroSheetDialog.Builder", "setPositiveButton.........setNegativeButton=" + negativeButtonText + ",listener=" + listener);
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        if (this.rootView != null) {
            ((Button)this.rootView.findViewById(R.id.negativeButton)).setText(negativeButtonText);
            updateButtonVisibility();
            if (this.negativeListener != null) {
                ((Button)this.rootView.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SheetDialogBuilder.this.negativeListener.onClick(SheetDialogBuilder.this.dialog, -2);
                        SheetDialogBuilder.this.dialog.dismiss();
                    }
                });
            } else {
                ((Button)this.rootView.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SheetDialogBuilder.this.dialog.dismiss();
                    }
                });
            }
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }
}
