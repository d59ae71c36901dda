/*
 * Receives the reply code of a late-timer enable request and posts it through the adapter's
 * handler as a LateTimerEnableResult, so the view updates run on that handler's thread.
 */
package com.elnotra.socket;

import com.welraro.callback.ProgressListener;

class LateTimerEnableListener extends ProgressListener
{

    final LateTimerEnableTask parent;

    @Override
    public void onErrorCode(int i)
    {
        parent.parent.owner.handler.post(new LateTimerEnableResult(this, i));
    }

    LateTimerEnableListener(LateTimerEnableTask task)
    {
        super();
        parent = task;
    }
}
