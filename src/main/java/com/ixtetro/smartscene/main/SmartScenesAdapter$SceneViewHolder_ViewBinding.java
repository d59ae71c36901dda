/*
 * Fills each view field of a SmartScenesAdapter.SceneViewHolder by looking up its id in the item
 * view, and clears those fields again on unbind. Construction does all the lookups at once, so a
 * holder is fully bound before use.
 */
package com.ixtetro.smartscene.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SmartScenesAdapter$SceneViewHolder_ViewBinding implements Unbinder {
    private SmartScenesAdapter.SceneViewHolder target;

    public SmartScenesAdapter$SceneViewHolder_ViewBinding(SmartScenesAdapter.SceneViewHolder target, View source) {
        this.target = target;

        // Each Butter Knife required lookup throws, naming the field, if the id is missing or the
        // view is of another type. The item layout must therefore contain all eight views.
        target.imgScene = Utils.findRequiredViewAsType(source, R.id.img_scene, "field 'imgScene'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.modify = Utils.findRequiredViewAsType(source, R.id.modify, "field 'modify'", ImageView.class);
        target.llayoutContent = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayoutContent'", RelativeLayout.class);
        target.rlayoutBottom = Utils.findRequiredViewAsType(source, R.id.rlayout_bottom, "field 'rlayoutBottom'", RelativeLayout.class);
        target.rlayoutSceneOperating = Utils.findRequiredViewAsType(source, R.id.rlayout_scene_operating, "field 'rlayoutSceneOperating'", RelativeLayout.class);
        target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
        target.llayoutScene = Utils.findRequiredViewAsType(source, R.id.llayout_scene, "field 'llayoutScene'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SmartScenesAdapter.SceneViewHolder target = this.target;
        // Unbinding works only once: the target is cleared before the fields, so a second call
        // throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the holder's references to its views.
        target.imgScene = null;
        target.textName = null;
        target.modify = null;
        target.llayoutContent = null;
        target.rlayoutBottom = null;
        target.rlayoutSceneOperating = null;
        target.img_edit = null;
        target.llayoutScene = null;
    }
}
