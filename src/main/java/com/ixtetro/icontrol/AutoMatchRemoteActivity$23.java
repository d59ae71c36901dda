/*
 * Ends the activity after setting RESULT_OK, which reaches whichever activity started it for a
 * result.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ThrottledClickListener;

class AutoMatchRemoteActivity$23 extends ThrottledClickListener {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$23(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public void doClick(View v) {
        // The result must be set before finish() for it to be delivered.
        outerActivity.setResult(Activity.RESULT_OK);
        outerActivity.finish();
    }
}
