/*
 * Lists the bundled picture assets and passes the file names straight to the view within the same
 * call.
 */
package com.ixtetro.scale.user.localpic;

import android.content.res.AssetManager;
import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.IOException;
import java.util.Arrays;

public class LocalPicturePresenterImpl implements LocalPicturePresenter {

    LocalPictureView view;

    public LocalPicturePresenterImpl(LocalPictureView view) {
        this.view = view;
    }

    @Override
    public void loadPictures() {
        // The selectable pictures are the files bundled under assets/pics/scale
        AssetManager assetManager = IControlApplication.getOrCreateInstance().getAssets();
        try {
            // list returns bare names, not paths; the adapter adds the folder prefix back.
            String[] paths = assetManager.list("pics/scale");
            view.showPictures(Arrays.asList(paths));
        } catch (IOException e) {
            // On failure showPictures is never called, so the grid keeps its empty list.
            Log.e("asset", "not found");
        }

    }
}
