/*
 * Package-private row holder that getView stores as each row's tag, keeping the title, the "more"
 * link and six tiles, in the order of items 0 to 5.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

class VideoListRowHolder {
	
    public TextView titleText;
    public RelativeLayout video11Layout;
    public RelativeLayout video12Layout;
    public RelativeLayout video13Layout;
    public RelativeLayout video21Layout;
    public RelativeLayout video22Layout;
    public RelativeLayout video23Layout;
    
    
    public RelativeLayout moreLayout;
    
    
}
