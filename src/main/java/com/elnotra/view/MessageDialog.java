/*
 * Shows a notice dialog whose text comes from a string resource, with a cancel button and a buy
 * button. The buy action uses a preset advertisement read once, when the dialog object is built.
 * If AdValidator accepts the context, it hands off to AppUtils.openProductLink. Otherwise it opens
 * whichever single store link is set, and falls back to a chooser sheet when both or neither are
 * set. The chooser sends both store rows through one throttled listener and uses the localized
 * link when the chosen one is empty.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AppUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.entity.Language;

/**
 * 用于显示通知
 *
 */
public class MessageDialog extends SheetDialogBuilder {

    private TextView noticeDetailView;
    /**
     * Read in the field initializer, before either constructor body runs, so the buy listeners use
     * the value obtained at construction time.
     */
    Advertisement adInfo = VariableManager.getInstance().getPresetMessage(10007);

    Context mContext;

    public MessageDialog(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    /**
     * Sets the text after initViews because noticeDetailView is only assigned there; in the other
     * order the null check in setNoticeText would skip the text.
     */
    public MessageDialog(Context context, int msgID) {
        super(context);
        mContext = context;
        initViews();
        setNoticeText(msgID);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_built_in_dev_notice, null);
        noticeDetailView = view.findViewById(R.id.txtview_notice_detail);

        setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Language.getSystemDefault();
        setPositiveButton(R.string.buy_now, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // When the validator rejects the context, an advertisement with only an Amazon
                // link or only an AliExpress link opens that link directly; the chooser is reached
                // when both links are set or both are empty.
                if (AdValidator.isSupported(mContext)) {
                    AppUtils.openProductLink(mContext, 10007, adInfo);

                } else if (AppUtils.isEmptyString(adInfo.getLink_aliexpress()) && !AppUtils.isEmptyString(adInfo.getLink_amazon())) {
                    String linkAmazon = adInfo.getLink_amazon();
                    AppUtils.openUri(mContext, linkAmazon);

                } else if (!AppUtils.isEmptyString(adInfo.getLink_aliexpress()) && AppUtils.isEmptyString(adInfo.getLink_amazon())) {
                    String linkAli = adInfo.getLink_aliexpress();
                    AppUtils.openUri(mContext, linkAli);
                } else {
                    showChooseDialog();
                }


            }
        });
        setCustomView(view);
        setTitle(R.string.public_dialog_tittle_notice);
    }

    /**
     * 购买跳转链接选择
     */
    final void showChooseDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy, null);

        final View amazonView = view.findViewById(R.id.layout_amazon);
        final View aliView = view.findViewById(R.id.layout_ali);
        builder.setCustomView(view);
        final CustomDialog dialog = builder.create();

        // Shared by both rows, so the clicked view's id picks the link; any other id keeps the
        // Amazon link.
        ThrottledClickListener listener = new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                dialog.dismiss();
                String uri = adInfo.getLink_amazon();
                if (v.getId() == R.id.layout_amazon) {
                    uri = adInfo.getLink_amazon();

                } else if (v.getId() == R.id.layout_ali) {
                    uri = adInfo.getLink_aliexpress();

                } else {
                    uri = adInfo.getLink_amazon();
                }
                // 链接为空时使用本地化链接
                if (AppUtils.isEmptyString(uri)) {
                    // An empty pick, as when both links are empty, falls back to the localized
                    // link.
                    uri = adInfo.getLocalizedLink(mContext);
                }

                AppUtils.openUri(mContext, uri);
            }
        };

        aliView.setOnClickListener(listener);
        amazonView.setOnClickListener(listener);
        dialog.show();

    }

    /**
     * messageID is a string resource id, not literal text; the null check covers a layout where
     * the detail view was not found.
     */
    public void setNoticeText(int messageID) {
        if (noticeDetailView != null) {
            noticeDetailView.setText(messageID);
        }
    }

}
