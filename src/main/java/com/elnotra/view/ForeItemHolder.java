/*
 * Holds references to one video tile's cover image, name text and two layouts, with no behavior of
 * its own.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ForeItemHolder {

    public ImageView foreImage;
    public RelativeLayout unitLayout;
    public RelativeLayout infoLayout;
    public TextView foreName;

}
