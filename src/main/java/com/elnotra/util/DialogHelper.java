/*
 * Shows the app's modal dialogs from an Activity: two variants of the no-IR tip, a data-traffic
 * notice and an app-market rating prompt. Each public method returns at once on a null activity
 * and inflates a layout into a ContentDialog or a CustomDialog built by SheetDialogBuilder. It
 * wires button listeners that start an activity or update VariableManager state before dismissing.
 * Shows and clicks are reported through TrackingEvents. showNoIrDialog is the entry that chooses
 * which no-IR tip to show.
 */
package com.elnotra.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.entity.ContentDialog;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.AdActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.model.Advertisement;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.icontrol.TiQiaCloudSuggestActivity_;
import com.ixtetro.zoreorder.product.ProductInfo;

import java.util.Date;

/**
 * 弹出弹框的帮助类
 */
public class DialogHelper {

    public static void showNoIrDialog(final Activity activity, final String from){
        if(activity == null){
            return;
        }
        // The free-support variant needs both a simplified-Chinese system language and free-order
        // info whose isFreeSupport is true; a null info or any other language gets the default
        // tip.
        if(Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE){
            ProductInfo freeOrderProductInfo = VariableManager.getInstance().getFreeOrderInfo();
            if(freeOrderProductInfo != null && freeOrderProductInfo.isFreeSupport()){
                showFreeSupportNoIrDialog(activity, from);
            } else {
                showDefaultNoIrDialog(activity, from);
            }
        }else {
            showDefaultNoIrDialog(activity, from);
        }

    }

    public static void showDefaultNoIrDialog(final Activity activity, String from){
        if(activity == null){
            return;
        }
        final ContentDialog contentDialog =new ContentDialog(activity);
        String brand = Build.BRAND;
        String model = Build.MODEL;
        View content =  LayoutInflater.from(activity).inflate(R.layout.layout_dialog_no_ir_tip,null);
        Button btnUsbShow =(Button)content.findViewById(R.id.btn_usb_show);
        Button btnSocketShow = (Button)content.findViewById(R.id.btn_socket_show);
        TextView tittle = (TextView)content.findViewById(R.id.text_title);
        // One manufacturer string checked here gets a fixed warning text, and every other device
        // gets the no-IR title formatted with Build.BRAND and Build.MODEL.
        if(Build.MANUFACTURER.equals("Letv")){
            tittle.setText(activity.getString(R.string.letv_phone_warning));
        }else{
            tittle.setText(String.format(activity.getString(R.string.ixtetro_no_ir),brand,model));
        }
        btnUsbShow.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                // The preset message is used without a null check, so getPresetMessage must return
                // an Advertisement for this id; the ad is passed on both as its link and as a JSON
                // copy.
                Advertisement ad = VariableManager.getInstance().getPresetMessage(10007);

                Intent intent = new Intent(activity, AdActivity.class);
                intent.putExtra("intent_param_url", ad.getAd_link());
                intent.putExtra("intent_param_ad_data", JSON.toJSONString(ad));
                intent.putExtra("intent_url_type", 10007);
                activity.startActivity(intent);
                contentDialog.dismiss();
                TrackingEvents.trackEventWithParam("无红外提醒引导", "无红外提醒弹框", "选择配件", "OTG配件");
            }
        });
        btnSocketShow.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                Intent intent = null;
                Advertisement ad = VariableManager.getInstance().getPresetMessage(10012);
                // With an empty ad link no activity starts, but the dialog is still dismissed and
                // the click is still tracked.
                if(!TextUtils.isEmpty(ad.getAd_link())){
                    intent = new Intent(activity, AdActivity.class);
                    intent.putExtra("intent_param_url", ad.getAd_link());
                    intent.putExtra("intent_param_ad_data", JSON.toJSONString(ad));
                    intent.putExtra("intent_param_from", "新用户引导页面");
                    intent.putExtra("intent_url_type", 10012);
                }
                if(intent != null){
                    activity.startActivity(intent);
                }
                contentDialog.dismiss();

                TrackingEvents.trackEventWithParam("无红外提醒引导", "无红外提醒弹框", "选择配件","U棒");
            }
        });
        contentDialog.setView(content);
        contentDialog.getDialog().show();

        // The show itself is tracked with the caller's from value, separately from the per-button
        // click events.
        TrackingEvents.trackEventWithParam("无红外提醒引导", "无红外提醒弹框", "from", from);
    }

    public static void showFreeSupportNoIrDialog(final Activity activity, String from){
        if(activity == null){
            return;
        }
        final ContentDialog mContentDialog =new ContentDialog(activity);
        String brand = Build.BRAND;
        String model = Build.MODEL;
        View content =  LayoutInflater.from(activity).inflate(R.layout.layout_dialog_no_ir_tip_free_support,null);
        Button btnUsbShow =(Button)content.findViewById(R.id.btn_usb_show);
        // Both lookups read views in the same inflated layout: the view found as title is only
        // made bold, while text_title receives the message.
        TextView title = ButterKnife.findById(content, R.id.title);
        title.getPaint().setFakeBoldText(true);

        TextView tittle = (TextView)content.findViewById(R.id.text_title);
        if(Build.MANUFACTURER.equals("Letv")){
            tittle.setText(activity.getString(R.string.letv_phone_warning));
        }else{
            tittle.setText(String.format(activity.getString(R.string.ixtetro_no_ir),brand,model));
        }
        btnUsbShow.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the default tip, this button opens a fixed page in MallBrowserActivity
                // rather than a preset ad.
                Intent intent = new Intent(activity, MallBrowserActivity.class);
                intent.putExtra("intent_param_url", "http://h5.shop.example/h5/FreeOrder/orderfree.html");
                activity.startActivity(intent);
                mContentDialog.dismiss();
                TrackingEvents.onEventZeroFreeOrderMyOrderFrom("无红外弹窗");
            }
        });

        mContentDialog.setView(content);
        mContentDialog.getDialog().show();

        TrackingEvents.trackEventWithParam("无红外提醒引导", "无红外提醒弹框", "from", from);
    }

    /**
     * 显示上网流量的提示
     */
    public static void showDataTrafficNotice(final Activity activity){
        if(activity == null){
            return;
        }
        final SheetDialogBuilder builder= new SheetDialogBuilder(activity);
        builder.setTitle(R.string.public_dialog_tittle_notice);

        View alertView = activity.getLayoutInflater().inflate(R.layout.dialog_notice_date_traffic_layout, null);
        TextView txtViewNoticeMessage = (TextView) alertView.findViewById(R.id.txtView_notice_data_traffic);

        // Only the one named edition gets the assistant wording, and every other appOwner value
        // falls through to the default text.
        switch (IControlApplication.appOwner){
            case ZTE:
                txtViewNoticeMessage.setText(R.string.dialog_notice_data_traffic_assistant);
                break;
            default:
                txtViewNoticeMessage.setText(R.string.dialog_notice_data_traffic_zaza);
                break;
        }

        final CheckBox checkBoxNoticeDataTraffic = (CheckBox) alertView.findViewById(R.id.checkbox_notice_data_traffic);

        builder.setCustomView(alertView);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The shown flag is stored only when the box is ticked at the moment OK is
                        // pressed; nothing is stored when it is unticked.
                        if(checkBoxNoticeDataTraffic.isChecked()){
                            VariableManager.getInstance().setNoticeDataTrafficShown();
                        }
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(R.string.public_exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Exit does not finish the activity itself; it sends this broadcast action and
                // leaves the handling to whatever receives it.
                intent.setAction("com.elnotra.broadcast.exit");
                activity.sendBroadcast(intent);
                dialog.dismiss();
            }
        });

        final CustomDialog dialog = builder.create();
        // With cancelling and outside touches disabled, this dialog closes only through OK or
        // Exit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示去应用市场评价的弹框
     */
    public static void showGoMarketDialog(final Activity activity){
        // Shown only in the IXTETRO edition, and never when activity is null.
        if(activity == null || IControlApplication.appOwner != AppEdition.IXTETRO){
            return;
        }
        SheetDialogBuilder builder = new SheetDialogBuilder(activity);
        builder.setTitle(R.string.go_market_title);
        View alertView = activity.getLayoutInflater().inflate(R.layout.dialog_go_market, null);
        builder.setCustomView(alertView);
        // The dialog is built before the listeners are attached so that each listener can capture
        // it and dismiss it.
        final CustomDialog goMarketDialog = builder.create();

        alertView.findViewById(R.id.btn_go_market_praise).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {

                // Any exception from getting or starting the market intent shows a toast instead
                // of propagating, and the show time is recorded and the dialog dismissed either
                // way.
                try {
                    //判断有没有应用市场
                    Intent intent = MarketIntents.getMarketIntent(activity.getApplicationContext());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.toast_no_app_market, Toast.LENGTH_SHORT).show();
                }
                // The rating and feedback buttons both store this same fixed Date as the show
                // time, unlike the postpone button, which stores the current time.
                VariableManager.getInstance().setMarketShowTime(new Date(1111111111));
                goMarketDialog.dismiss();
            }
        });
        alertView.findViewById(R.id.btn_go_market_share).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(activity, TiQiaCloudSuggestActivity_.class);
                activity.startActivity(intent);
                VariableManager.getInstance().setMarketShowTime(new Date(1111111111));
                goMarketDialog.dismiss();
            }
        });
        alertView.findViewById(R.id.btn_go_market_next_week).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // Postponing stores the current time and increases the rejection count kept in
                // VariableManager.
                VariableManager.getInstance().setMarketShowTime(new Date());
                VariableManager.getInstance().increaseRejectGoMarketTime();
                goMarketDialog.dismiss();
            }
        });
        // Cancelling and outside touches are disabled, so one of the three buttons must be used to
        // close the dialog.
        goMarketDialog.setCancelable(false);
        goMarketDialog.setCanceledOnTouchOutside(false);
        goMarketDialog.show();
    }
}
