/*
 * Wraps TalkingData's TCAgent.onEvent in fixed, named calls, so a caller reports a user action
 * with one static call and never handles a context. Each method gets the application context from
 * IControlApplication and sends an event id, usually a label, and usually a parameter map. Most
 * maps come from buildV2Map, which stores the action text as the key with the constant value "v2".
 * buildSingleEntryMap is used where a real key/value pair is wanted instead. The new-user progress
 * methods read VariableManager's first-run flag, and some also read IrDeviceManager's connection
 * state, to decide whether to send anything at all. Some methods also write the same text to
 * Logger before sending.
 */
package com.elnotra.util;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDeviceManager;
import com.tendcloud.tenddata.TCAgent;
import com.ixtetro.icontrol.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * TalkingData event tracking helpers.
 */
public class TrackingEvents {

    public static void trackHardwareLimitAcknowledged() {
        // Uses the two-argument onEvent form, so only the event id is sent, with no label and no
        // parameter map.
        TCAgent.onEvent(IControlApplication.getAppContext(), "我知道了硬件限制");
    }

    public static void trackH5PageClosed() {
        // Like the method above, this sends a bare event id with no label or parameters.
        TCAgent.onEvent(IControlApplication.getAppContext(), "H5页面关闭");
    }

    public static void trackBoxScanned() {
        // The label and the map key are the same text, so the action is recorded once as the label
        // and again as the single parameter key.
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "扫描到盒子", buildV2Map("扫描到盒子"));
    }

    public static void trackBoxAdded() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "添加盒子", buildV2Map("添加盒子"));
    }

    public static void trackBoxHelpUsed() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "盒子帮助使用", buildV2Map("盒子帮助使用"));
    }

    public static void trackAppManagementVideoPlay() {
        // Sends under the app-management label that the install, delete and open methods further
        // down also use, so only the parameter key tells these actions apart in reports.
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "应用管理", buildV2Map("播放影视"));
    }

    public static void trackRemoteStatusBarClosed() {
        // Every quick-remote method sends the same event id and differs only by label and
        // parameter key. Editing the id string in one method would move that action into a
        // separate event.
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "其他", buildV2Map("关闭状态栏"));
    }

    public static void trackQuickRemoteClosed() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "其他", buildV2Map("关闭快捷遥控"));
    }

    public static void trackQuickRemotePopup() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "其他", buildV2Map("弹出快捷遥控"));
    }

    public static void trackRemoteDirectOpen() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "遥控器", buildV2Map("直起遥控器"));
    }

    public static void trackStatusBarRemoteAdded() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "遥控器", buildV2Map("状态栏点击添加"));
    }

    public static void trackRemoteEntryClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "遥控器", buildV2Map("点击遥控入口"));
    }

    public static void trackRemoteSwitched() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "遥控器", buildV2Map("切换遥控器"));
    }

    public static void trackEnterApp() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "遥控器", buildV2Map("进入App"));
    }

    public static void trackRemoteManualAdd() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "遥控器", buildV2Map("手动添加遥控器"));
    }

    public static void trackRemoteManualRemove() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "遥控器", buildV2Map("手动移除遥控器"));
    }

    public static void trackBluetoothConnectAndOpenApp() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("连接蓝牙&打开app"));
    }

    public static void trackBluetoothConnected() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("连接蓝牙"));
    }

    public static void trackQuickStartBluetoothScan() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("快速启动Tab:扫描蓝牙"));
    }

    public static void trackQuickStartBluetoothDeviceConnect() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("快速启动Tab:连接蓝牙设备"));
    }

    public static void trackQuickStartBluetoothAppLinkClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("快速启动Tab:点击关联蓝牙App"));
    }

    public static void trackBluetoothNewLinkApp() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("快速启动Tab:新关联App"));
    }

    public static void trackInAppPurchasePageEnter() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("进入页面"));
    }

    public static void trackDeliveryInfoCreated() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("新建快递信息"));
    }

    public static void trackDeliveryInfoEdited() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("修改快递信息"));
    }

    public static void trackRemarkFilled() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("填写备注"));
    }

    public static void trackProductSubcategorySelected() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("选择商品子类"));
    }

    public static void trackOrderClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击下单"));
    }

    public static void trackEarnCoinsClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击去赚金币"));
    }

    public static void trackOrderClickAddressPrompt() {
        // The full-width quote marks are part of the parameter key, so changing them to ASCII
        // quotes produces a different key and splits the counts.
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击“下单”时提醒填写收货信息"));
    }

    public static void trackDailyExchangeCouponClicked() {
        // The method name and the key text describe different things; the key string, not the
        // method name, is what gets reported.
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("每日兑换名额用光"));
    }

    public static void trackOutOfStock() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("无货"));
    }

    public static void trackAmountReminderClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击名额提醒"));
    }

    public static void trackTuhaoBuyAllClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击土豪全额买"));
    }

    public static void trackPayConfirmClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击确定支付"));
    }

    public static void trackCommentEnterClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击进入评论"));
    }

    public static void trackCommentExchangeClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", "页面事件", buildV2Map("点击评论中兑换按钮"));
    }

    public static void trackOtgExchangeClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "做任务送配件", "页面事件", buildV2Map("点击OTG兑换"));
    }

    public static void trackPluginExchangeClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "做任务送配件", "页面事件", buildV2Map("点击插座兑换"));
    }

    public static void trackGiftPackClaimed() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "做任务送配件", "页面事件", buildV2Map("领取大礼包"));
    }

    public static void trackOldUserLoggedIn() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "做任务送配件", "页面事件", buildV2Map("已登录老用户"));
    }

    public static void trackAppShareTaskCompleted() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "做任务送配件", "页面事件", buildV2Map("完成分享app任务"));
    }

    public static void trackGameAppTaskCompleted() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "做任务送配件", "页面事件", buildV2Map("完成一个游戏应用任务"));
    }

    public static void trackBluetoothUnlinkApp() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("快速启动Tab:取消关联App"));
    }

    public static void trackBluetoothAppLinkLimitReminder() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("快速启动Tab:App关联数量上限提醒"));
    }

    public static void trackRemoteAbilityNewLink() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("遥控能力分析_蓝牙：新关联App"));
    }

    public static void trackRemoteAbilityUnlink() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙", buildV2Map("遥控能力分析_蓝牙：取消关联App"));
    }

    public static void trackPureAppLinkLaunchClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "纯App关联", buildV2Map("点击启动App"));
    }

    public static void trackPureAppLinkModifyClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "纯App关联", buildV2Map("点击“修改App关联”"));
    }

    public static void trackPureAppLinkAdded() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "纯App关联", buildV2Map("新增关联"));
    }

    public static void trackPureAppLinkRemoved() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "纯App关联", buildV2Map("取消关联"));
    }

    public static void trackNewFeatureIntroPageStart() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "新功能介绍页面", buildV2Map("页面启动"));
    }

    public static void trackNewFeatureSkipClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "新功能介绍页面", buildV2Map("点击跳过"));
    }

    public static void trackNewFeatureLookClicked() {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "新功能介绍页面", buildV2Map("点击去看看"));
    }

    public static void onEventBigDialogClose(String adName) {
        // The key is a fixed close prefix followed by the ad name, so each ad gets its own
        // parameter key. onEventBigDialogClick and onEventBigDialogShow use the same event id and
        // label and differ only in that prefix.
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "大弹窗", buildV2Map("关闭：" + adName));
    }

    // Guide page progress events are only sent on the first run
    public static void trackGuideMillionUsersClicked() {
        // The first-run flag is read from the singleton on every call rather than cached, so a
        // change to it takes effect at the next call.
        if (VariableManager.getInstance().isFirstRun()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("引导页面：5000万用户&品牌众多"));
        }
    }

    public static void trackGuideDeviceTypeClicked() {
        if (VariableManager.getInstance().isFirstRun()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("引导页面：电器类型、数量"));
        }
    }

    public static void trackGuideHardwareLimitClicked() {
        if (VariableManager.getInstance().isFirstRun()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("引导页面：我知道了硬件限制"));
        }
    }

    public static void trackGuidePluginRecommendClicked() {
        if (VariableManager.getInstance().isFirstRun()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("引导页面：插座配件推荐"));
        }
    }

    public static void trackGuideCharityClicked() {
        if (VariableManager.getInstance().isFirstRun()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("引导页面：慈善宣传页"));
        }
    }

    public static void trackGuideBigPosterPage() {
        if (VariableManager.getInstance().isFirstRun()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("引导页面：大海报"));
        }
    }

    public static void trackGuideAppDownloadPage() {
        if (VariableManager.getInstance().isFirstRun()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("引导页面：应用下载"));
        }
    }

    public static void trackGuideAppDownloadAdShown() {
        // Unlike the guide-page progress methods around it, this ad event has no first-run check
        // and is sent on every call.
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "引导页面外售广告：应用下载", buildV2Map("展示"));
    }

    public static void trackQuickStartTabPageShown() {
        // This method reports to the same progress event and label as the guarded methods, but it
        // has no first-run or device check, so every call is sent.
        TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("快捷启动Tab页"));
    }

    public static void trackSelectDeviceTypePage() {
        // Sends only when both conditions hold: it is the first run and no IR device is connected.
        // Because && short-circuits, isDevConnected is not queried when it is not the first run.
        if (VariableManager.getInstance().isFirstRun() && !IrDeviceManager.getInstance().isDevConnected()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("选择电器类型页面"));
        }
    }

    public static void trackSelectBrandPage() {
        if (VariableManager.getInstance().isFirstRun() && !IrDeviceManager.getInstance().isDevConnected()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("选择品牌页面"));
        }
    }

    public static void trackDownloadDefaultRemote() {
        if (VariableManager.getInstance().isFirstRun() && !IrDeviceManager.getInstance().isDevConnected()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("下载默认遥控器"));
        }
    }

    /**
     * The layout is the opposite of buildV2Map: the caller fixes the key and the variable text
     * becomes the value. A new HashMap is built on every call.
     */
    private static Map<String, Object> buildSingleEntryMap(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void trackInAppPurchasePaySource(String category, String from) {
        // The label is the category followed by a fixed suffix. For example, category "A" gives
        // label "A" plus that suffix, so each category is counted under its own label, and from
        // becomes the parameter key.
        TCAgent.onEvent(IControlApplication.getAppContext(), "App内购买", category + "支付from", buildV2Map(from));
    }

    public static void trackEvent(String eventCode, String eventName) {
        // A plain pass-through that sends the caller's id and label with no parameter map.
        TCAgent.onEvent(IControlApplication.getAppContext(), eventCode, eventName);
    }

    public static void trackSmartSceneManualTrigger(boolean success) {
        // The action is a fixed prefix plus a success word or a failure word. true and false
        // therefore produce two distinct keys under the same label that trackSmartSceneUsed uses.
        String action = "手动触发" + (success ? "成功" : "失败");
        // The same action text is logged at warn level before the event is sent.
        Logger.w("智能场景", "--------使用场景：" + action);
        TCAgent.onEvent(IControlApplication.getAppContext(), "智能场景", "使用场景", buildV2Map(action));
    }

    public static void trackEventWithParam(String category, String ctx, String eventCode, String eventName) {
        // category and ctx become the event id and the label. eventCode and eventName become the
        // single key and value, so the name is reported as a value rather than as a key.
        TCAgent.onEvent(IControlApplication.getAppContext(), category, ctx, buildSingleEntryMap(eventCode, eventName));
    }

    public static void trackBoxBrand(String brand) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "品牌", buildV2Map(brand));
    }

    public static void trackBoxAppInstallPush(String packageName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "应用管理", buildV2Map("推送应用安装"));
        // Each call sends two events. The first counts the install action under the shared
        // app-management label. The second uses an install-specific label with the package name as
        // its key, so per-package counts stay separate from the total.
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "推送应用安装", buildV2Map(packageName));
    }

    public static void trackBoxAppDelete(String packageName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "应用管理", buildV2Map("删除应用"));
        // The same two-event pattern as the install method: a total under the shared label, then a
        // per-package event under the delete label.
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "删除应用", buildV2Map(packageName));
    }

    public static void trackBoxAppOpen(String packageName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "应用管理", buildV2Map("打开应用"));
        // The same two-event pattern again: a total under the shared label, then a per-package
        // event under the open label.
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "打开应用", buildV2Map(packageName));
    }

    public static void trackOtgBuyFrom(String from) {
        // The source string becomes the parameter key, so each distinct source shows up as its own
        // key under the "from" label.
        TCAgent.onEvent(IControlApplication.getAppContext(), "OTG立即购买(免费领取)v2", "from", buildV2Map(from));
    }

    public static void trackPluginBuyFrom(String from) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "插座立即购买(免费领取)v2", "from", buildV2Map(from));
    }

    public static void trackBluetoothAppLinkPackage(String packageName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙App关联:包名", buildV2Map(packageName));
    }

    public static void trackPureAppLinkPackage(String packageName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "纯App关联：包名", buildV2Map(packageName));
    }

    public static void trackBrandAdClick(String adName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "电器品牌广告点击", buildV2Map(adName));
    }

    public static void trackPersonalCenterAdClick(String adName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "个人中心小广告点击", buildV2Map(adName));
    }

    public static void trackGuideBigPosterClick(String adName) {
        Logger.w("广告统计", "--------引导页面外售广告：大海报：" + adName + "点击");
        // The key is the ad name followed by a click suffix, and trackGuideBigPosterShow sends the
        // same event and label with a show suffix. Each ad therefore gets one key per action.
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "引导页面外售广告：大海报", buildV2Map(adName + "点击"));
    }

    public static void trackGuideBigPosterShow(String adName) {
        Logger.w("广告统计", "--------引导页面外售广告：大海报：" + adName + "展示");
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "引导页面外售广告：大海报", buildV2Map(adName + "展示"));
    }

    public static void trackQuickRemoteAdShow(String adName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "快捷遥控外售广告", buildV2Map(adName + "展示"));
    }

    public static void trackQuickRemoteDefaultAdClick(String adName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "快捷遥控默认广告", buildV2Map(adName + "点击"));
    }

    public static void trackSmallWidgetAdName(String adName) {
        // Unlike the other ad methods, this one puts the ad name in the value under a fixed key,
        // so all ad names share a single parameter key.
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "小挂件", buildSingleEntryMap("广告名称", adName));
    }

    public static void trackEdaBuyFrom(String from) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "Eda立即购买(免费领取)v2", "from", buildV2Map(from));
    }

    public static void trackDemoPageLoaded(String desc) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "Demo页面", "demo页面加载完成", buildV2Map(desc));
    }

    public static void trackTreasurePageEvent(String desc) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "夺宝", "页面事件", buildV2Map(desc));
    }

    public static void trackSmartScenePageEvent(String desc) {
        Logger.w("智能场景", "--------页面事件：" + desc);
        TCAgent.onEvent(IControlApplication.getAppContext(), "智能场景", "页面事件", buildV2Map(desc));
    }

    public static void trackSmartSceneModified(String desc) {
        Logger.w("智能场景", "--------修改智能场景：" + desc);
        TCAgent.onEvent(IControlApplication.getAppContext(), "智能场景", "修改智能场景", buildV2Map(desc));
    }

    public static void trackSmartSceneUsed(String desc) {
        Logger.w("智能场景", "--------使用场景：" + desc);
        TCAgent.onEvent(IControlApplication.getAppContext(), "智能场景", "使用场景", buildV2Map(desc));
    }

    // Event parameters use the value as key and the fixed marker "v2" as value
    private static Map<String, Object> buildV2Map(String value) {
        // A new map is built on every call, so no state is shared between events. A null value
        // becomes a null key, which HashMap accepts.
        Map<String, Object> map = new HashMap<>();
        map.put(value, "v2");
        return map;
    }

    public static void trackPageStartLaunched() {
        // These three progress events use the same key text as the new-feature intro methods, but
        // they are sent under a different event id and only on a first run with no IR device
        // connected.
        if (VariableManager.getInstance().isFirstRun() && !IrDeviceManager.getInstance().isDevConnected()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("页面启动"));
        }
    }

    public static void trackPageSkipClicked() {
        if (VariableManager.getInstance().isFirstRun() && !IrDeviceManager.getInstance().isDevConnected()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("点击跳过"));
        }
    }

    public static void trackPageLookClicked() {
        if (VariableManager.getInstance().isFirstRun() && !IrDeviceManager.getInstance().isDevConnected()) {
            TCAgent.onEvent(IControlApplication.getAppContext(), "无红外新用户页面进度", "页面进度", buildV2Map("点击去看看"));
        }
    }

    public static void trackDemoExperienceClick(String extra) {
        // Here the caller's string becomes the label and the key is fixed, which is the reverse of
        // most methods in this class.
        TCAgent.onEvent(IControlApplication.getAppContext(), "Demo页面", extra, buildV2Map("体验点击"));
    }

    public static void trackOtgBuyDirection(String extra) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "OTG立即购买(免费领取)v2", "购买去向", buildV2Map(extra));
    }

    public static void trackPluginBuyDirection(String extra) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "插座立即购买(免费领取)v2", "购买去向", buildV2Map(extra));
    }

    public static void trackBoxConnect(String extra) {
        // The label and the parameter key are the same fixed text, so nothing from the caller
        // reaches the event.
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "连接盒子", buildV2Map("连接盒子"));
    }

    public static void trackBoxInfraredRemote(String extra) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "盒子使用统计", "盒子红外遥控", buildV2Map("盒子红外遥控"));
    }

    public static void trackPureAppLinkCount(int count) {
        // The count is joined to a unit suffix; for example, 3 becomes "3" followed by that
        // suffix. Each distinct count is therefore its own parameter key rather than a numeric
        // value.
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "纯App关联数量", buildV2Map(count + "个"));
    }

    public static void trackBluetoothAppLinkCount(int count) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "快捷遥控v2", "蓝牙App关联数量", buildV2Map(count + "个"));
    }

    public static void trackEventWithValue(String category, String ctx, String methodId) {
        // The generic form of the buildV2Map pattern, where the caller supplies the event id, the
        // label and the parameter key.
        TCAgent.onEvent(IControlApplication.getAppContext(), category, ctx, buildV2Map(methodId));
    }

    public static void onEventAddDevicesUbang(String type) {
        // The device type is logged and then used as the parameter key, so each type is counted
        // separately.
        Logger.w("U棒", "--------添加设备：" + type);
        TCAgent.onEvent(IControlApplication.getAppContext(), "U棒", "添加设备", buildV2Map(type));
    }

    public static void onEventBigDialogClick(String adName) {
        // The key is the click prefix joined to the ad name, under the same event and label as the
        // close and show methods.
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "大弹窗", buildV2Map("点击：" + adName));
    }

    public static void onEventBigDialogShow(String adName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "大弹窗", buildV2Map("展示：" + adName));
    }

    public static void onEventConfigUbang(String detail) {
        Logger.w("U棒", "--------配置：" + detail);
        // The detail string is logged first and then becomes the parameter key under the
        // configuration label.
        TCAgent.onEvent(IControlApplication.getAppContext(), "U棒", "配置", buildV2Map(detail));
    }

    public static void onEventStartADSelfClick(String adName) {
        // The start-page ad methods use the same click and show prefix pattern as the big-dialog
        // ones, but under their own label.
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "启动页：自有广告", buildV2Map("点击：" + adName));
    }

    public static void onEventStartADSelfShow(String adName) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "广告统计", "启动页：自有广告", buildV2Map("展示：" + adName));
    }

    public static void onEventUbang(String detail) {
        Logger.w("U棒", "--------页面事件：" + detail);
        TCAgent.onEvent(IControlApplication.getAppContext(), "U棒", "页面事件", buildV2Map(detail));
    }

    public static void onEventZeroFreeConfirmOrder(String action) {
        // The zero-free order methods use buildSingleEntryMap, so the action is the value under a
        // fixed key. All actions on one page therefore share a single parameter key.
        TCAgent.onEvent(IControlApplication.getAppContext(), "0元送", "订单确认页", buildSingleEntryMap("页面事件", action));
    }

    public static void onEventZeroFreeOrderMyOrderBack(String action) {
        TCAgent.onEvent(IControlApplication.getAppContext(), "0元送", "订单活动页", buildSingleEntryMap("点击", action));
    }

    public static void onEventZeroFreeOrderMyOrderFrom(String from) {
        // This method uses the same event id and label as onEventZeroFreeOrderMyOrderBack but a
        // different key, so the source and the click arrive as separate parameters.
        TCAgent.onEvent(IControlApplication.getAppContext(), "0元送", "订单活动页", buildSingleEntryMap("from", from));
    }
}
