/*
 * Bridge object whose @JavascriptInterface methods page scripts in the WebView can call. It covers
 * purchase routing, parameter encryption and response decryption, a login prompt, free-goods
 * buttons and jumps to several activities. The constructor derives adType from the advertisement
 * id, and that value picks the tracking family for every purchase record. Bridge calls arrive off
 * the UI thread, so dialogs are posted with runOnUiThread. Results go back to the page as
 * javascript: URLs that call setUserId, setZeroFreeBtn or setFreeGetBtn, posted to the WebView
 * where needed.
 */
package com.elnotra.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.share.ShareDialog;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AppUtils;
import com.elnotra.util.CodeMapper;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.AlertDialogHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.callback.IdListCallback;
import com.ixtetro.model.Advertisement;
import com.ixtetro.charity.ContributeActivity;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.icontrol.MyOrdersActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.remote.entity.User;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.util.NetUtil;
import com.ixtetro.zoreorder.product.ProductInfo;

import java.util.List;

// 封装web调用原生函数的java类
public class JsInterface {

    Context ctx;
    Activity mActivity;
    WebView mWebView;
    /**
     * Stays 0 when adMsg is null or its id is not an integer; 0 then takes the non-plugin branches
     * everywhere.
     */
    private int adType = 0;

    /**
     * Only assigned when adMsg is non-null, so without an advertisement buyNow records no origin.
     */
    private String from = "";

    private ReceiptInfo mAddress;

    Advertisement adMsg;

    public JsInterface(Activity activity, WebView webView, Advertisement adMsg, String from) {
        // The application context has no task of its own, which is why exchange adds
        // FLAG_ACTIVITY_NEW_TASK before starting from it.
        this.ctx = activity.getApplication();
        this.mActivity = activity;
        this.mWebView = webView;
        this.adMsg = adMsg;

        if (adMsg != null) {

            try {
                // A parse failure is swallowed; for example an id of "abc" leaves adType at 0.
                this.adType = Integer.parseInt(adMsg.getId());
            } catch (Exception e) {
            }

            this.from = from;
            Log.e("统计打点", "JsInterface from=" + from);
        }
    }

    final void gotoWebPage(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // CLEAR_TOP with NEW_TASK lets the external view intent start even though the caller may
        // not own a task stack in the expected state.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    final void recordBuyThroughAliExpress() {
        // adType 3 selects plugin tracking; every other value, including 0, is recorded as OTG.
        if (adType == 3) {
            TrackingEvents.trackPluginBuyDirection("速卖通");
        } else {
            TrackingEvents.trackOtgBuyDirection("速卖通");
        }
    }

    final void recordBuyThroughAmazon() {

        if (adType == 3) {
            TrackingEvents.trackPluginBuyDirection("亚马逊");
        } else {
            TrackingEvents.trackOtgBuyDirection("亚马逊");
        }
    }

    private void recordBuyThroughJDWeb() {
        if (adType == 3) {
            TrackingEvents.trackPluginBuyDirection("京东web");
        } else {
            TrackingEvents.trackOtgBuyDirection("京东web");
        }
    }
    private void recordBuyThroughTBWeb() {
        if (adType == 3) {
            TrackingEvents.trackPluginBuyDirection("淘宝web");
        } else {
            TrackingEvents.trackOtgBuyDirection("淘宝web");
        }
    }

    /**
     * Offers a bottom sheet with an Amazon and an AliExpress row, both handled by one listener
     * that records the choice and opens the chosen link.
     */
    private void showChooseDialog() {
        SheetDialogBuilder sheetDialog = new SheetDialogBuilder(mActivity);
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_buy, null);
        final View amazonView = rootView.findViewById(R.id.layout_amazon);
        final View aliView = rootView.findViewById(R.id.layout_ali);

        sheetDialog.setCustomView(rootView);

        final CustomDialog dialog = sheetDialog.create();

        View.OnClickListener listener = new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                dialog.dismiss();
                // Starts from the Amazon link, replaces it with the one for the tapped row, and
                // falls back to the localized link when that is null.
                String link = adMsg.getLink_amazon();

                if (v.getId() == R.id.layout_amazon) {
                    recordBuyThroughAmazon();
                    link = adMsg.getLink_amazon();
                } else if (v.getId() == R.id.layout_ali) {
                    recordBuyThroughAliExpress();
                    link = adMsg.getLink_aliexpress();
                }

                if (link == null) {
                    link = adMsg.getLocalizedLink(ctx);
                }
                gotoWebPage(link);
            }
        };

        aliView.setOnClickListener(listener);
        amazonView.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * 购买：国内市场走商品链接，否则按亚马逊/速卖通链接跳转或弹出选择框
     */
    @JavascriptInterface
    public void buyNow() {

        Log.e("123456", "show dialog!");

        // The origin is recorded only for adType 1 (OTG), 3 (plugin) or 4 (Eda); other types skip
        // it.
        if (from != null && !from.equals("")) {
            Log.e("统计打点", "buynow from " + from);

            if (adType == 1)
                TrackingEvents.trackOtgBuyFrom(from);
            else if (adType == 3)
                TrackingEvents.trackPluginBuyFrom(from);
            else if (adType == 4) {
                TrackingEvents.trackEdaBuyFrom(from);
            }
        }

        // In the domestic market openProductLink opens the product itself; a false result means it
        // is not on sale, and the toast is posted to the UI thread because bridge calls run
        // elsewhere.
        if (AdValidator.isDomesticMarket(ctx)) {

            final boolean isSelling = AppUtils.openProductLink(ctx, adType, adMsg);
            if (!isSelling) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(mActivity, mActivity.getString(R.string.please_to_wait));
                    }
                });
            }
        } else {

            // Picks by which links are non-empty: only Amazon or only AliExpress goes straight
            // there, neither shows product_not_sell, and both shows the choice sheet.
            if (AppUtils.isEmptyString(adMsg.getLink_aliexpress()) && !AppUtils.isEmptyString(adMsg.getLink_amazon())) {

                String link = adMsg.getLink_amazon();
                recordBuyThroughAmazon();
                gotoWebPage(link);
            } else if (!AppUtils.isEmptyString(adMsg.getLink_aliexpress()) && AppUtils.isEmptyString(adMsg.getLink_amazon())) {
                String link = adMsg.getLink_aliexpress();
                recordBuyThroughAliExpress();
                gotoWebPage(link);
            } else if (AppUtils.isEmptyString(adMsg.getLink_amazon()) && AppUtils.isEmptyString(adMsg.getLink_aliexpress())) {
                ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.product_not_sell));
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showChooseDialog();
                    }
                });
            }
        }
    }


    //众筹
    @JavascriptInterface
    public void crowdfundingNew() {
        Log.e("统计打点", "crowdfunding");
        // Shares all of buyNow's tracking and link routing.
        buyNow();
    }

    /**
     * 参数编码：附带token，并对加密后的参数做URL编码
     *
     * @param params
     * @return
     */
    @JavascriptInterface
    public String encode(String params) {
        // Builds "token=<token>&params=<ciphertext>", encoding both with Uri.encode so reserved
        // characters in either value cannot split the query string.
        StringBuilder sb = new StringBuilder().append("token=").append(Uri.encode(IrDnaSdkHelper.getToken())).append("&params=")
                .append(Uri.encode(NetUtil.encryptWithMode(ctx, params, 8)));

        return sb.toString();
    }

    @JavascriptInterface
    public String getFamilyIdEncode(String params) {
        // Appends ":" and the current milliseconds before encrypting, so "42" becomes
        // "42:<millis>" and repeated calls yield different ciphertext.
        return NetUtil.encryptWithMode(ctx, params + ":" + System.currentTimeMillis(), 8);
    }

    /**
     * 应答解码
     *
     * @param output
     * @return
     */
    @JavascriptInterface
    public String decode(String output) {
        // Reverses the encryption applied to server responses, using the application context.
        return NetUtil.decryptString(ctx, output);
    }

    @JavascriptInterface
    public void exchange() {
        // Records the jump, then opens the mall page with a product_type mapped from adType by
        // CodeMapper.
        if (adType == 3) {
            TrackingEvents.trackPluginBuyDirection("跳转到做任务送配件");
        } else {
            TrackingEvents.trackOtgBuyDirection("跳转到做任务送配件");
        }
        Intent intent = new Intent(mActivity, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", "http://h5.shop.example/h5/mall/product.html?product_type=" + CodeMapper.getCodeById(adType));
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                  | Intent.FLAG_ACTIVITY_NEW_TASK);
          ctx.startActivity(intent);
    }

    @JavascriptInterface
    public long login() {
        // The user counts as logged in only with a current user that has a token; the user id is
        // then returned at once.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null
                && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            return VariableManager.getInstance().getCurrentUser().getId();
        } else {
            // The prompt is shown asynchronously, so the method returns 0 right away and the page
            // learns the id later through setUserId.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 弹出登录Dialog
                    AlertDialogHelper dlg = new AlertDialogHelper(mActivity, new AuthDataCallback() {
                        @Override
                        public void onAuthData(int resultCode, User user) {
                            // Result 0 with a user reports the id to the page; 2002 shows the
                            // incorrect-input message; any other code shows the generic failure
                            // message.
                            if (resultCode == 0 && user != null) {
                                mWebView.loadUrl("javascript:setUserId(" + VariableManager.getInstance().getCurrentUser().getId() + ")");
                            } else if (resultCode == 2002) {
                                Toast.makeText(mActivity, R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity, R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dlg.setTitle(R.string.layout_mote_account_not_login);
                    dlg.show();
                }
            });
        }

        return 0;
    }


    @JavascriptInterface
    public void setDuobaoBtn() {
        // A Simplified Chinese system with a free-order product shows the zero-free button and
        // returns, so the duobao lookup never runs.
        Language lang = Language.getSystemDefault();

        if (lang == Language.SIMPLIFIED_CHINESE) {
            ProductInfo mCurrentProductInfo = VariableManager.getInstance().getFreeOrderInfo();
            if (mCurrentProductInfo != null && mCurrentProductInfo.isFreeSupport()) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:setZeroFreeBtn()");
                    }
                });
                return;
            }
        }

        // The duobao lookup needs Wi-Fi and Simplified Chinese; otherwise the page gets no button
        // call at all.
        boolean isCN = true;
        // 判断是否显示免费夺宝
        if (AppUtils.isWifiConnected(mActivity.getApplicationContext())) {

            if (lang != Language.SIMPLIFIED_CHINESE) {
                isCN = false;
            }

            if (isCN) {
                FreeGoodsManager.getInstance().loadDuobaoGoodsIds(CodeMapper.getCodeById(adType), new IdListCallback() {
                    @Override
                    public void onIds(int resultCode, final List<Long> ids) {
                        // Only a success code with a non-empty list shows the button, and only the
                        // first id is passed to it.
                        if (resultCode == 0 && ids != null && ids.size() != 0) {
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("javascript:setFreeGetBtn(" + ids.get(0) + ")");
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void gotoDuobao(long id) {
        Intent intent = new Intent(mActivity, FreeGoodsDetailActivity.class);
        // The id travels as a String extra under "productNum".
        intent.putExtra("productNum", String.valueOf(id));

        mActivity.startActivity(intent);
        TrackingEvents.trackTreasurePageEvent("Demo页面点击“免费夺宝”");
    }

    @JavascriptInterface
    public void gotoZeroFree() {

        Intent intent = new Intent(mActivity, MallBrowserActivity.class);
        String url = "http://h5.shop.example/h5/FreeOrder/orderfree.html";

        intent.putExtra("intent_param_url", url);
        mActivity.startActivity(intent);

        TrackingEvents.trackTreasurePageEvent("Demo页面点击“免费赠送配件”");
    }


    @JavascriptInterface
    public boolean isZeroFreeEnable() {

        // Same check as the first branch of setDuobaoBtn; a missing product yields false.
        ProductInfo mCurrentProductInfo = VariableManager.getInstance().getFreeOrderInfo();
        if (mCurrentProductInfo != null && mCurrentProductInfo.isFreeSupport() ) {
            return true;
        }

        return false;
    }

    @JavascriptInterface
    public void shareCharity(){
    	mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// ShareDialog is a UI object, so it is built and used inside the posted runnable.
				ShareDialog dialog = new ShareDialog(mActivity);
				dialog.shareCharity();
			}
		});
    }

    @JavascriptInterface
    public void setUserAgreementStatus(boolean status){
        VariableManager.getInstance().setUserAgreementStatus(status);
    }

    @JavascriptInterface
    public boolean getUserAgreementStatus(){
        return VariableManager.getInstance().getUserAgreementStatus();
    }

    @JavascriptInterface
    public String getServicePosition() {
        return VariableManager.getInstance().getUserServicePosition();
    }

    @JavascriptInterface
    public void setServicePosition(String position) {
        // A null position is ignored, keeping the previously stored one.
        if (position != null) {
            VariableManager.getInstance().setUserServicePosition(position);
        }
    }

    @JavascriptInterface
    public void goMyOrderPage(){
        mActivity.startActivity(new Intent(mActivity, MyOrdersActivity.class));
        TrackingEvents.trackTreasurePageEvent("Demo页面点击“免费赠送配件”");
    }

    @JavascriptInterface
    public void jumpToWeixinOfficialAccounts(String wechatName){
        mActivity.startActivity(new Intent(mActivity, ContributeActivity.class));
    }

}
