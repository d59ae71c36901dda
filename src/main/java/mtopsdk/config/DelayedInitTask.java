package mtopsdk.config;

import android.content.Context;

/**
 * Runs the context initialization of the SDK.
 */
final class DelayedInitTask implements Runnable {

    final Context context;

    DelayedInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Only the context part of initialization runs here; the listener and ttid are not
        // touched.
        ECGroupService.initContext(this.context);
    }
}
