/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.ipc.DataHelper;
import com.yuntongxun.ecsdk.core.ipc.JsonUtils;
import com.yuntongxun.ecsdk.core.ipc.UploadCallback;
import com.yuntongxun.ecsdk.core.jni.UpdateInfo;
import com.yuntongxun.ecsdk.core.service.ICallService;
import com.yuntongxun.ecsdk.core.service.ICooperateService;
import com.yuntongxun.ecsdk.core.service.IMeetingService;
import com.yuntongxun.ecsdk.core.service.IVoIPService;
import com.yuntongxun.ecsdk.core.service.IVoIPSetupService;
import com.yuntongxun.ecsdk.core.session.ECServiceApi;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;

public interface SessionApi {

    UpdateInfo onAuth(int reason, String body, Connector connector);

    void onLvsResult(String ip, int port, int type);

    void sendEvent(String action, String extras);

    boolean connect(YuntxAuthParameters parameters);

    void logout(boolean notifyLvs);

    boolean isReady();

    String getLastError();

    void setServiceApi(ECServiceApi listener);

    void clearServiceApi(ECServiceApi listener);

    String encodePerson(PersonInfo personInfo);

    String getUserStates(String[] accounts);

    void initNotify(ECNotifyOptions options);

    void setNotifyMode(String mode);

    String sendPlainMessage(String message);

    void setCoreEnabled(boolean enable);

    String setPresenceType(String presenceType);

    void setKeepAliveFlag(boolean keepAliveFlag);

    int setCycleKeepAlive(boolean keep);

    boolean parseFlag(String key);

    DataHelper getDataHelper();

    UploadCallback getGroupManager();

    IVoIPService getVoIPService();

    IVoIPSetupService getVoIPSetupService();

    ICallService getCallService();

    JsonUtils getJsonUtils();

    IMeetingService getMeetingService();

    ICooperateService getCooperateService();

    String getOnlineMultiDevice();

    boolean isOnline();

    boolean isVoipEnabled();

    boolean isCallEnabled();

    boolean isMeetingEnabled();

    boolean hasCooperEnabled();

    void initServer();

    String getPrefString();

    String getAppKey();
}
