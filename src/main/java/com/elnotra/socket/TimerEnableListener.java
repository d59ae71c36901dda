/*
 * Receives the reply code of a timer enable request and posts it through the adapter's handler as
 * a TimerEnableResult, so the view updates run on that handler's thread.
 */
package com.elnotra.socket;

import com.welraro.callback.ProgressListener;

class TimerEnableListener extends ProgressListener
{

    final TimerEnableTask parent;

    @Override
    public void onErrorCode(int i)
    {
        parent.parent.owner.handler.post(new TimerEnableResult(this, i));
    }

    TimerEnableListener(TimerEnableTask task)
    {
        super();
        parent = task;
    }
}
