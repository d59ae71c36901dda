/*
 * Holds one key's position, bitmap resource id, decoded bitmap and key text, and decodes the
 * bitmap through RemoteKeyBitmaps.context.
 */
package com.elnotra.standardremote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.remotekeys.KeyItem;

public class RemoteKeyImage {
    /**
     * 位置
     */
    private int position;
    /**
     * bitmapid
     */
    private int bitmapId = -1;
    /**
     * bitmap
     */
    private Bitmap bitmap;

    String keyInfo;

    /**
     * A null KeyItem or a non-positive bitmap id leaves bitmapId at -1, and then no bitmap is ever
     * decoded.
     */
    public RemoteKeyImage(KeyItem keyItem) {
        if (keyItem != null) {
            this.position = keyItem.getPositon();
            if (keyItem.getBitMapid() > 0) {
                this.bitmapId = keyItem.getBitMapid();
                bitmap = BitmapFactory.decodeResource(
                        RemoteKeyBitmaps.context.getResources(), bitmapId);
            }

            keyInfo = keyItem.getKeyInfo();

        }
        // After construction keyInfo is never null, so callers can use it without a check.
        if (keyInfo == null)
            keyInfo = "";

    }

    public Bitmap getBitmap() {
        if (bitmap != null && (!bitmap.isRecycled())) {
            return bitmap;
        } else {
            // A recycled or missing bitmap is decoded again from the resource id, so null comes
            // back only when there is no positive id or decoding yields nothing.
            if (bitmapId > 0) {
                bitmap = BitmapFactory.decodeResource(
                        RemoteKeyBitmaps.context.getResources(), bitmapId);
            }
            if (bitmap != null && (!bitmap.isRecycled())) {
                return bitmap;
            } else {
                return null;
            }

        }

    }

    // 释放图片内存
    public void recycle() {
        // Nulling the field after recycling lets getBitmap decode a fresh bitmap next time.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }

    }

}
