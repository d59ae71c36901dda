/*
 * Drives both volume buttons. A press highlights the button, sets that button's repeat count to 30
 * and starts a repeater thread. Release or cancel clears the highlight and zeroes both counts,
 * which stops either repeater.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.igenhao.wlokky.R;

class VolumeTouchListener implements View.OnTouchListener {
    final MouseFragment owner;

    VolumeTouchListener(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final ImageView my_button = (ImageView) v;
        int keyaction = event.getAction();
        // Created here if needed, because the repeaters call keySender directly.
        if (owner.keySender == null) {
            owner.keySender = owner.createKeySender();
        }
        switch (keyaction) {
            case MotionEvent.ACTION_DOWN:
                my_button.setBackgroundResource(R.color.gray_3);
                if (v.getId() == R.id.volume_up) {
                    owner.volumeUpCount = 30;
                    new Thread(new VolumeUpRepeater(this)).start();
                    // Returning true consumes the press, so the later release is delivered to this
                    // listener too.
                    return true;
                } else if (v.getId() == R.id.volume_down) {
                    owner.count_down = 30;
                    new Thread(new VolumeDownRepeater(this)).start();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                my_button.setBackgroundResource(R.color.transparent);
                owner.count_down = 0;
                owner.volumeUpCount = 0;
        }
        // Other actions, and presses on any other view, are left unconsumed.
        return false;
    }
}
