/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the SDK's start (its context,
 * global listener and ttid go into SdkConfig).
 */
package mtopsdk.config;

import android.content.Context;

import com.taobao.tao.remotebusiness.listener.MtopListener;

class ECGroupService {

    static void initContext(Context context) {
        SdkConfig.getInstance().setContext(context);
    }

    static void init(Context context, MtopListener listener, String ttid) {
        SdkConfig.getInstance().setContext(context).setListener(listener).setTtid(ttid);
    }
}
