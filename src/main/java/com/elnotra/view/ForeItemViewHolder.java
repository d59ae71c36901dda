/*
 * Package-private tile holder that bindVideoItem creates anew on each call and fills with the
 * tile's cover image, name text and layouts.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ForeItemViewHolder {

    public ImageView foreImage;
    public RelativeLayout unitLayout;
    public RelativeLayout infoLayout;
    public TextView foreName;

	
}
