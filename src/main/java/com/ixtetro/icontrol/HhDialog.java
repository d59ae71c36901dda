/*
 * Builds a privacy-agreement dialog entirely in code, with no layout resource. A transparent
 * full-screen root holds a centred white rounded card with a title, a description, two link texts
 * and exit/agree buttons. Each link starts EActivity with "title" and "flg" extras. Each button
 * dismisses the dialog and then calls the matching listener method, so setListener must be called
 * before the dialog is shown.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HhDialog extends Dialog {

    /**
     * Used to build every view and to start the activities for the two links.
     */
    final Context context;
    /**
     * Read only inside the button click handlers, so it may be set any time before a button is
     * tapped.
     */
    HhDialogListener listener;

    public HhDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * onAgree is called by the "同意" button and onExit by the "退出" button, each after dismiss.
     */
    interface HhDialogListener {
        void onAgree();

        void onExit();
    }

    public void setListener(HhDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Multiplies by screen density and adds 0.5 before the int cast, so the result rounds to the
     * nearest pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28px, and 35dp at
     * density 1.5 gives 52.5 + 0.5 = 53px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 最外层布局 */
        RelativeLayout rootLayout = new RelativeLayout(context);
        // The root stays transparent so only the card is drawn over the dimmed screen.
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        /** 中间布局 */
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        /** 圆角布局 */
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(0xffffffff);
        /** 设置圆角 */
        gd.setCornerRadius(dip2px(context, 10));
        // The card is opaque white with 10dp rounded corners.
        linearLayout.setBackgroundDrawable(gd);

        /** 居中 */
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the card both ways; its width is the screen width minus 35dp on each side.
        rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlp1.leftMargin = dip2px(context, 35);
        rlp1.rightMargin = dip2px(context, 35);

        rootLayout.addView(linearLayout, rlp1);

        /** 标题 */
        TextView textView = new TextView(context);
        textView.setText("用户协议和隐私政策");
        textView.setTextSize(16);
        // This padding is in raw pixels, not converted with dip2px, so it looks thinner on denser
        // screens.
        textView.setPadding(0, 10, 0, 10);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = dip2px(context, 15);
        layoutParams.bottomMargin = dip2px(context, 15);

        linearLayout.addView(textView, layoutParams);

        /** 对话框描述 */
        TextView textViewTip = new TextView(context);
        textViewTip.setText("请您务必审慎阅读，并充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于：未来为您提供及时通训、内容分享等服务，我们需要您的手机设备信息、操作日志等个人信息。您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。");
        textViewTip.setTextSize(16);
        textViewTip.setPadding(0, 10, 0, 10);
        textViewTip.setTextColor(Color.BLACK);
        textViewTip.setGravity(Gravity.LEFT);
        textViewTip.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParamsTip = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The description spans the card minus 15dp on each side and is left-aligned.
        layoutParamsTip.leftMargin = dip2px(context, 15);
        layoutParamsTip.rightMargin = dip2px(context, 15);

        linearLayout.addView(textViewTip, layoutParamsTip);

        /** 协议链接 */
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setBackgroundColor(Color.WHITE);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = dip2px(context, 15);
        layoutParams1.topMargin = dip2px(context, 25);
        layoutParams1.rightMargin = dip2px(context, 15);

        linearLayout.addView(linearLayout1, layoutParams1);

        /** 用户协议 */
        TextView textViewYhxy = new TextView(context);
        // The two link handlers differ only in their title and flg extras (2 here, 1 for the other
        // link). The started activity can tell which text was tapped only from these extras.
        textViewYhxy.setOnClickListener(v -> {
            Intent intent = new Intent(context, EActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("flg", 2);
            context.startActivity(intent);
        });
        textViewYhxy.setText("《用户协议》");
        textViewYhxy.setTextSize(14);
        textViewYhxy.setGravity(Gravity.CENTER);
        textViewYhxy.setTextColor(Color.BLUE);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.weight = 1;

        linearLayout1.addView(textViewYhxy, layoutParams2);

        /** 隐私政策 */
        TextView textViewYszc = new TextView(context);
        textViewYszc.setOnClickListener(v -> {
            Intent intent = new Intent(context, EActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("flg", 1);
            context.startActivity(intent);
        });
        textViewYszc.setText("《隐私政策》");
        textViewYszc.setTextSize(14);
        textViewYszc.setGravity(Gravity.CENTER);
        textViewYszc.setTextColor(Color.BLUE);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.leftMargin = dip2px(context, 25);
        layoutParams3.weight = 1;

        linearLayout1.addView(textViewYszc, layoutParams3);


        /** 停止服务和同意服务 */
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 40));

        layoutParams4.bottomMargin = dip2px(context, 30);
        layoutParams4.topMargin = dip2px(context, 25);
        layoutParams4.leftMargin = dip2px(context, 15);
        layoutParams4.rightMargin = dip2px(context, 15);

        linearLayout.addView(linearLayout2, layoutParams4);

        Button btnCancel = new Button(context);
        // dismiss runs before the listener call, so the dialog is already closing when the caller
        // reacts.
        btnCancel.setOnClickListener(view -> {
            dismiss();
            listener.onExit();
        });
        btnCancel.setText("退出");
        btnCancel.setTextSize(12);
        btnCancel.setGravity(Gravity.CENTER);
        btnCancel.setTextColor(Color.WHITE);


        GradientDrawable gd2 = new GradientDrawable();
        /** 设置背景颜色 */
        gd2.setColor(Color.rgb(23, 203, 160));
        gd2.setCornerRadius(dip2px(context, 20));
        btnCancel.setBackgroundDrawable(gd2);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                0, dip2px(context, 35));

        // Weight 1 on both buttons gives them equal widths, separated by their 25dp inner margins.
        layoutParams5.weight = 1;
        layoutParams5.rightMargin = dip2px(context, 25);
        linearLayout2.addView(btnCancel, layoutParams5);

        Button btnAgree = new Button(context);
        btnAgree.setOnClickListener(view -> {
            dismiss();
            listener.onAgree();
        });
        btnAgree.setText("同意");
        btnAgree.setTextSize(12);
        btnAgree.setGravity(Gravity.CENTER);
        btnAgree.setTextColor(Color.WHITE);
        GradientDrawable gd3 = new GradientDrawable();
        /** 设置背景颜色 */
        gd3.setColor(Color.rgb(23, 203, 160));
        gd3.setCornerRadius(dip2px(context, 20));
        btnAgree.setBackgroundDrawable(gd2);

        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(
                0, dip2px(context, 35));
        layoutParams6.weight = 1;
        layoutParams6.leftMargin = dip2px(context, 25);
        linearLayout2.addView(btnAgree, layoutParams6);


        // The view tree is attached only after it is fully built.
        this.setContentView(rootLayout);

        setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside. With cancelable set to false, the back key
        // cannot cancel the dialog.
        setCancelable(false);
        // A transparent window background removes the default dialog frame, so only the rounded
        // card is visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen and the
        // card's 35dp margins are measured from the screen edges.
        this.getWindow().setLayout(-1, -1);
    }
}
