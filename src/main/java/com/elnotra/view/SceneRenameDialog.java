/*
 * A rename dialog for a new scene. It places the chosen picture above the existing dialog content
 * and hands the entered name to a StringCallback, if one has been set.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Names a new scene under its chosen picture.
 */
public class SceneRenameDialog extends RenameDialog {

    private StringCallback callback;

    public SceneRenameDialog(Context context) {
        super(context);
    }

    public void setImage(Bitmap image) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        imageView.setAdjustViewBounds(true);
        // Index 0 puts the picture before the views already in content. adjustViewBounds keeps the
        // bitmap's aspect ratio when it scales.
        content.addView(imageView, 0);
    }

    public void setCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    void onNameChosen(String name) {
        // Without a callback the chosen name is dropped.
        if (callback != null) {
            callback.onTextChosen(name);
        }
    }
}
