/*
 * Background loader run on a new thread. It queries the shared image store for JPEG and PNG
 * entries ordered by modification date and collects each row's file path. It hands the list to the
 * activity's main-thread handler as message 1000, because the grid may only be touched from the
 * main thread.
 */
package com.ixtetro.icontrol;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

class PhotoSelectActivity$2 implements Runnable {

    PhotoSelectActivity$2(final PhotoSelectActivity pArg0) {
        activity = pArg0;
    }

    public void run() {
        List<String> files = new ArrayList<String>();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
        // The loop body is empty: the update clause adds each row's DATA column path while
        // moveToNext advances, so an empty result gives an empty list.
        for (; mCursor.moveToNext(); files.add(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA))))
            ;
        mCursor.close();
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        msg.obj = files;
        activity.handler.sendMessage(msg);
    }

    private final PhotoSelectActivity activity;
}
