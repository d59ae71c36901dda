/*
 * Callback the presenter uses to deliver the picture file names for display.
 */
package com.ixtetro.scale.user.localpic;

import java.util.List;

public interface LocalPictureView {
    void showPictures(List<String> pictures);
}
