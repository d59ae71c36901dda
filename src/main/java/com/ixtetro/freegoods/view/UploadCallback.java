/*
 * A one-method callback; PicUploadDialog calls it with the trimmed name just before it closes.
 */
package com.ixtetro.freegoods.view;

/**
 * The picture upload dialog was confirmed, with the name (remark) the user typed.
 */
public interface UploadCallback {

    void onUploadResult(String remark);
}
