/*
 * Layout class holding a table of six radio-button ids for brightness modes; its only constructor
 * is protected and passes a null Context to RelativeLayout.
 */
package com.elnotra.rfdevice.view;

import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;

public class LightBrightnessModeView extends RelativeLayout {

    private static final int[] modeIds = {
            R.id.rb_sleep,
            R.id.rb_little_night_light,
            R.id.rb_cinema,
            R.id.rb_music_mode,
            R.id.rb_simple_mode,
            R.id.rb_read_mode
    };


    protected LightBrightnessModeView() {
        super(null);
    }
}
