/*
 * Picker presenter contract: loadPictures fetches names and pushes them to the view.
 */
package com.ixtetro.scale.user.localpic;

public interface LocalPicturePresenter {
    void loadPictures();
}
