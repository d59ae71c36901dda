/*
 * ButterKnife binding for the selected-picture holder. The constructor looks up both image views
 * in the source view by id, checks their type and stores them on the target, and unbind clears
 * them.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SelectedPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectedPictureAdapter$ViewHolder target;

    public SelectedPictureAdapter$ViewHolder_ViewBinding(SelectedPictureAdapter$ViewHolder target, View source) {
        this.target = target;
        target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectedPictureAdapter$ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a second unbind hits the null check above and
        // throws instead of doing nothing.
        this.target = null;
        target.imgPicture = null;
        target.imgDelete = null;
    }
}
