/*
 * A Runnable that captures a context, a listener and a ttid when it is built. When run, it logs an
 * info line and passes the three values to ECGroupService.init. This lets initialization run
 * later, on whatever thread executes the task.
 */
package mtopsdk.config;

import android.content.Context;

import com.taobao.tao.remotebusiness.listener.MtopListener;

import mtopsdk.common.util.LogLevel;
import mtopsdk.common.util.LogUtil;

/**
 * MtopSDK init task as Runnable
 *
 */
final class SdkInitTask implements Runnable {

    final Context context;

    final MtopListener listener;

    final String ttid;

    SdkInitTask(Context context, MtopListener listener, String ttid) {
        this.context = context;
        this.listener = listener;
        this.ttid = ttid;
    }

    @Override
    public final void run() {
        if (LogUtil.isEnabled(LogLevel.InfoEnable)) {
            LogUtil.i("mtopsdk.MtopSDK", "[init]MtopSDK init Called");
        }
        ECGroupService.init(this.context, this.listener, this.ttid);
    }
}
