/*
 * Receives the reply code of a timer disable request and posts it through the adapter's handler as
 * a TimerDisableResult, so the view updates run on that handler's thread.
 */
package com.elnotra.socket;

import com.welraro.callback.ProgressListener;

class TimerDisableListener extends ProgressListener
{

    final TimerDisableTask parent;

    @Override
    public void onErrorCode(int i)
    {
        parent.parent.owner.handler.post(new TimerDisableResult(this, i));
    }

    TimerDisableListener(TimerDisableTask task)
    {
        super();
        parent = task;
    }
}
