/*
 * Grid tap handler. Position 0 is the camera cell and starts the camera permission flow through
 * PhotoPermissions. Any other position opens the preview screen with all paths and the current
 * selection as JSON strings, the tapped index, the purpose and the multi-select flag.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

class PhotoSelectActivity$9 implements android.widget.AdapterView.OnItemClickListener {

    PhotoSelectActivity$9(final PhotoSelectActivity pArg0) {
        activity = pArg0;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first cell opens the camera
        if (position == 0) {

            PhotoPermissions.requestCameraPermission(activity);

        } else {
            Intent intent = new Intent();
            intent.setClass(activity, PhotoPreviewActivity.class);
            intent.putExtra("PhotoFiles", JSON.toJSONString(activity.photoFiles));
            intent.putExtra("SelectFiles", JSON.toJSONString(activity.selectedFiles));
            // Grid positions are shifted by one for the camera cell, so tapping position 1
            // previews photoFiles index 0.
            intent.putExtra("Position", position - 1);
            intent.putExtra("Purpose", activity.purpose);
            intent.putExtra("Multitude", activity.getIntent().getBooleanExtra("Multitude", true));
            activity.startActivity(intent);
        }
    }

    private final PhotoSelectActivity activity;
}
