/*
 * A vertical container that inflates the skin-choice layout into itself and tints its background
 * according to the given remote theme.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;

/**
 * The remote skin chooser: a black and a white row, each with its check box.
 */
public class SelectControllerSkinView extends LinearLayout {

    public SelectControllerSkinView(Context context, Theme theme) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_select_controller_skin, this, true);
        // The black theme gets a light grey background; every other theme gets plain white.
        setBackgroundColor(theme == Theme.black ? Color.rgb(0xee, 0xee, 0xee) : Color.WHITE);
    }
}
