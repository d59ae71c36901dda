/*
 * Receives the reply code of a late-timer disable request and posts it through the adapter's
 * handler as a LateTimerDisableResult, so the view updates run on that handler's thread.
 */
package com.elnotra.socket;

import com.welraro.callback.ProgressListener;

class LateTimerDisableListener extends ProgressListener
{

    final LateTimerDisableTask parent;

    @Override
    public void onErrorCode(int i)
    {
        parent.parent.owner.handler.post(new LateTimerDisableResult(this, i));
    }

    LateTimerDisableListener(LateTimerDisableTask task)
    {
        super();
        parent = task;
    }
}
