/*
 * Main-thread handler owned by the activity. It receives the path list built by the background
 * loader, sorts it and stores it on the activity. It then builds the grid's adapter from the list,
 * so the adapter exists only after the first load message arrives.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.elnotra.view.PhotoSelectAdapter;

import java.util.Collections;
import java.util.List;

class PhotoSelectActivity$1 extends Handler {

    PhotoSelectActivity$1(final PhotoSelectActivity pArg0) {
        activity = pArg0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // photo paths loaded in the background
            case 1000:
                List<String> files = (List<String>) msg.obj;
                Collections.sort(files, new FileModifiedComparator(activity));
                activity.photoFiles = files;
                activity.photoAdapter = new PhotoSelectAdapter(activity, files, activity, PhotoSelectActivity.maxImageNum, activity.multiSelect);
                activity.photoGrid.setAdapter(activity.photoAdapter);
                break;
        }
    }

    private final PhotoSelectActivity activity;
}
