/*
 * Builds a themed dialog in steps. Each constructor inflates dialog_feature_layout into rootView
 * and creates the StyledDialog at once. The fluent setters record texts, listeners and content and
 * also write them straight into that tree, and create() attaches the tree, sizes it, re-applies
 * the stored values and returns the dialog. Button click handlers pass that same dialog object to
 * the listeners. updateButtonsVisibility recomputes title and button-area visibility from the
 * stored title and texts, and it runs again at the end of create(), so its result is what the
 * shown dialog gets; theme colours are applied only inside create().
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenUtils;
import com.elnotra.view.MaterialRippleLayout;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;

public class FeatureDialogBuilder {

    private Context context;
    private View rootView;
    /**
     * Set to Theme.white by the one-argument constructor; applyStyle switches on it, and every
     * value other than black gets the white treatment.
     */
    private Theme style;
    private String title;
    private String positiveButtonText;
    private String negativeButtonText;
    private View contentView;
    private Button positiveButton;
    /**
     * Created in the constructors; the click closures read this field when clicked, and it is the
     * object create() returns.
     */
    StyledDialog dialog;
    /**
     * A null listener means the matching button simply dismisses the dialog when clicked.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Always uses the white theme and the StyledDialog default style.
     */
    public FeatureDialogBuilder(Context context) {
        this.context = context;
        this.style = Theme.white;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.dialog_feature_layout, null);
        dialog = new StyledDialog(context);
    }

    public FeatureDialogBuilder(Context context, Theme style) {
        Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............1");
        this.context = context;
        this.style = style;
        Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............2");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............3");
        rootView = inflater.inflate(R.layout.dialog_feature_layout, null);
        Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............4");
        int styleId;
        // Compares by value(): only a style whose value equals Theme.white's gets R.style.Dialog,
        // and every other style, black included, gets R.style.DialogBlack.
        styleId = style.value() == Theme.white.value() ? R.style.Dialog : R.style.DialogBlack;
        dialog = new StyledDialog(context, styleId);
    }

    /**
     * 更新按钮的可见性状态（按钮存在的时候可见，不存在的时候不可见）并且最好 每次修改了按钮存在状态的时候都调用一次该方法！！
     */
    private void updateButtonsVisibility() {
        Button btnPositive = (Button) rootView.findViewById(R.id.positiveButton);
        Button btnNegative = (Button) rootView.findViewById(R.id.negativeButton);
        MaterialRippleLayout mrlPositive = (MaterialRippleLayout) rootView.findViewById(R.id.positiveLayout);
        MaterialRippleLayout mrlNegative = (MaterialRippleLayout) rootView.findViewById(R.id.negativeLayout);

        // This only ever hides the title area and never shows it; setTitle is what shows it. A
        // setTitle(null) call therefore shows the area, and the next run of this method hides it
        // again.
        if (title == null) {
            rootView.findViewById(R.id.rlayout_title).setVisibility(View.GONE);
        }

        // The two stored texts pick one of four cases, e.g. positive "OK" with a null negative
        // takes the second branch: the button area, the positive button and its ripple layout are
        // shown, and the negative pair is hidden.
        if (positiveButtonText == null && negativeButtonText == null) {
            // 两个按钮都不存在的时候，都不可见，并且总布局也不可见，即没有按钮区域
            rootView.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.GONE);

            btnPositive.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);
            mrlPositive.setVisibility(View.GONE);
            mrlNegative.setVisibility(View.GONE);

        } else if (positiveButtonText != null && negativeButtonText == null) {
            // 仅positiveButton存在，把它设置为可见，而另外一个不可见。总布局可能已经是可见的。
            rootView.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);

            btnPositive.setVisibility(View.VISIBLE);
            btnNegative.setVisibility(View.GONE);
            mrlPositive.setVisibility(View.VISIBLE);
            mrlNegative.setVisibility(View.GONE);

        } else if (positiveButtonText == null) {
            // 仅negativeButton存在，把它设置为可见，而另外一个不可见。总布局可能已经是可见的了。
            rootView.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);

            btnNegative.setVisibility(View.VISIBLE);
            btnPositive.setVisibility(View.GONE);
            mrlPositive.setVisibility(View.GONE);
            mrlNegative.setVisibility(View.VISIBLE);

        } else {
            // 两个按钮都存在，都可见，总布局也可见！
            rootView.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);

            btnPositive.setVisibility(View.VISIBLE);
            btnNegative.setVisibility(View.VISIBLE);
            mrlPositive.setVisibility(View.VISIBLE);
            mrlNegative.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only from create(), after the visibility update. For black it only swaps the
     * title-right image to the black pen selector; every other theme keeps that image and instead
     * gets the border-colour background on the button area and white selectors on both buttons.
     */
    private void applyStyle() {

        // 更新样式
        if (rootView != null) {

            switch (style) {
                case black: {
                    ImageButton imgbtnTitleRight = (ImageButton) rootView.findViewById(R.id.imgbtn_title_right);
                    imgbtnTitleRight.setImageResource(R.drawable.selector_pen_black);
                }
                break;
                default: {
                    // The colour is looked up through the application context, not the builder's
                    // context.
                    rootView.findViewById(R.id.rlayout_dialog_btns).setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_border_color));
                    rootView.findViewById(R.id.positiveButton).setBackgroundResource(R.drawable.selector_white_btn);
                    rootView.findViewById(R.id.negativeButton).setBackgroundResource(R.drawable.selector_white_btn);
                }
            }
        }
    }

    // 确认
    public FeatureDialogBuilder setPositiveButton(int positiveButtonText, final DialogInterface.OnClickListener listener) {
        // The String cast needs a plain-text resource: getText returns a CharSequence, and a
        // styled string resource would make this cast throw ClassCastException.
        return setPositiveButton((String) context.getText(positiveButtonText), listener);
    }

    /**
     * 设置确认按钮以及相应点击监听器并且重置确认按钮的可见性！
     */
    public FeatureDialogBuilder setPositiveButton(String positiveButtonText, final DialogInterface.OnClickListener listener) {
        Logger.d("IxtetroFeatureDialog.Builder", "setPositiveButton......layout=" + rootView + ".....positiveButtonText=" + positiveButtonText + ",listener=" + listener);
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = listener;
        if (rootView != null) {
            Button positiveButton = ((Button) rootView.findViewById(R.id.positiveButton));
            // The button is stored on both the dialog and the builder, so code holding either one
            // can reach it.
            dialog.positiveButton = positiveButton;
            this.positiveButton = positiveButton;
            positiveButton.setText(positiveButtonText);
            // Runs after the text is stored, so the button area reflects the new text; the area is
            // then forced visible at the end of this method whatever the texts are, and create()
            // recomputes it later.
            updateButtonsVisibility();
            // A listener is called with the dialog and BUTTON_POSITIVE, and nothing here dismisses
            // the dialog, so the listener has to dismiss it if needed; without a listener, a click
            // just dismisses.
            if (this.positiveListener != null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                ((Button) rootView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // 设置确认按钮后，同时也要修改按钮区域的可见性为可见！
            rootView.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }

    // 取消
    public FeatureDialogBuilder setNegativeButton(int negativeButtonText, final DialogInterface.OnClickListener listener) {
        // Same plain-text requirement on the resource as the positive overload.
        return setNegativeButton((String) context.getText(negativeButtonText), listener);
    }

    /**
     * 设置取消按钮以及相应点击监听器，并且设置取消按钮的可见性！
     *
     * @param negativeButtonText 取消按钮文本
     * @param listener           点击监听器
     */
    public FeatureDialogBuilder setNegativeButton(String negativeButtonText, final DialogInterface.OnClickListener listener) {
        Logger.d("IxtetroFeatureDialog.Builder", "setNegativeButton.........negativeButtonText=" + negativeButtonText + ",listener=" + listener);
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        if (rootView != null) {
            // Unlike the positive setter, this does not store the button on the dialog or on the
            // builder.
            Button negativeButton = ((Button) rootView.findViewById(R.id.negativeButton));
            negativeButton.setText(negativeButtonText);
            updateButtonsVisibility();
            // Same rule as the positive button: a listener gets BUTTON_NEGATIVE and handles
            // dismissal itself, otherwise a click dismisses.
            if (this.negativeListener != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // 设置取消按钮后，同时也要修改按钮区域的可见性为可见！
            rootView.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Replaces whatever the content container holds, so the last call wins; e.g. setMessage
     * followed by setContentView leaves only the second view. create() later re-adds the view with
     * centred wrap-content params.
     */
    public FeatureDialogBuilder setContentView(View v) {
        this.contentView = v;
        if (rootView != null) {
            RelativeLayout rlayoutContent = (RelativeLayout) rootView.findViewById(R.id.content);
            rlayoutContent.removeAllViews();
            rlayoutContent.addView(contentView);
            rlayoutContent.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置该对话框的标题，即重置标题的同时重置标题区域的可见性为可见！
     */
    public FeatureDialogBuilder setTitle(String title) {
        // The title is stored for create() and updateButtonsVisibility. The area is shown here
        // even for a null title, and the next visibility update hides it again.
        this.title = title;
        if (rootView != null) {
            rootView.findViewById(R.id.rlayout_title).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.title)).setText(title);

        }
        return this;
    }

    public void dismiss() {
        // Does nothing unless the dialog is showing, so calling it before show() or twice has no
        // effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public FeatureDialogBuilder setTitle(int title) {
        // Same plain-text requirement on the resource as the other int overloads.
        return setTitle((String) context.getText(title));
    }

    /**
     * message is a string resource id passed to setText(int). The black TextView goes through
     * setContentView, so it replaces any earlier content.
     */
    public FeatureDialogBuilder setMessage(int message) {
        TextView textview = new TextView(context);
        textview.setText(message);
        textview.setTextColor(Color.BLACK);
        return setContentView(textview);
    }

    /**
     * 创建该类中定义的具有样式的dialog。 在创建过程中，会将所设置好的内容应用到dialog实例，并且设置好一些参数。
     *
     * @return 具有样式的对话框
     */
    public StyledDialog create() {
        // Both constructors set dialog and rootView, so these branches matter only if a field has
        // become null; the fallback dialog gets the one-argument constructor's style whatever the
        // theme is.
        if (dialog == null) {
            dialog = new StyledDialog(context);
        }
        if (rootView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.dialog_feature_layout, null);
        }

        RelativeLayout rlayoutDlgContent = (RelativeLayout) rootView.findViewById(R.id.rlayout_dialog_content);
        RelativeLayout.LayoutParams rlayoutDlgContentLps = (RelativeLayout.LayoutParams) rlayoutDlgContent
                .getLayoutParams();
        // 取屏幕宽高中较小的一边
        int screenWidth = ScreenUtils.screenWidth < ScreenUtils.screenHeight ? ScreenUtils.screenWidth : ScreenUtils.screenHeight;
        // By operator precedence this is the smaller side minus (dialogPadding * 2 / 3), with
        // integer truncation. E.g. a smaller side of 1080 and dialogPadding 60 give 120/3 = 40 and
        // a width of 1040; dialogPadding 50 gives 100/3 = 33.
        rlayoutDlgContentLps.width = screenWidth - ScreenUtils.dialogPadding * 2 / 3;
        rlayoutDlgContent.setLayoutParams(rlayoutDlgContentLps);
        // The tree is attached here and then set again by setContentView further down.
        dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) rootView.findViewById(R.id.title)).setText(title);
        Logger.d("IxtetroFeatureDialog.Builder", "create...........layout = " + rootView + ",positiveButtonText = " + positiveButtonText);
        // The negative button is rewired only in this branch. With no positive text, the negative
        // button keeps whatever setNegativeButton gave it.
        if (positiveButtonText != null) {
            // 如果设置过positive字符串
            Button positiveButton = ((Button) rootView.findViewById(R.id.positiveButton));
            Logger.w("IxtetroFeatureDialog.Builder", ".........positiveButton.setText(" + positiveButtonText + ");");
            positiveButton.setText(positiveButtonText);
            dialog.positiveButton = positiveButton;
            this.positiveButton = positiveButton;
            if (positiveListener != null) {
                // 如果设置过positive对应的点击监听器
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                // 如果没有设置过positive对应的点击监听器
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            // The negative text is set even when it is null; updateButtonsVisibility below then
            // hides the negative pair in that case.
            Button negativeButton = ((Button) rootView.findViewById(R.id.negativeButton));
            negativeButton.setText(negativeButtonText);
            if (negativeListener != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            // This hides only the positive pair; updateButtonsVisibility below settles the rest
            // from the stored texts.
            rootView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            rootView.findViewById(R.id.positiveLayout).setVisibility(View.GONE);
        }
        if (contentView != null) {
            ((RelativeLayout) rootView.findViewById(R.id.content)).removeAllViews();
            // These params replace any the caller gave the view, so it wraps its content and sits
            // centred in the container.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.setLayoutParams(layoutParams);
            ((RelativeLayout) rootView.findViewById(R.id.content)).addView(contentView);
        }
        dialog.setContentView(rootView);

        // This runs after every forced VISIBLE call in the setters, so the final title and
        // button-area visibility depend only on the stored title and texts.
        updateButtonsVisibility();
        applyStyle();

        // Back presses and touches outside the window both cancel the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
