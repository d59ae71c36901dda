/*
 * Throttled click that starts rematching a remote that has no infrared codes. It picks a matching
 * screen by machine type and fills the intent with the type, the scene number, the brand and the
 * remote id. It then launches that screen and closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NormalIrRemoteFragment$17 extends ThrottledClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;
    final SheetDialogBuilder dialog;
    final Remote remote;
    final Context context;

    NormalIrRemoteFragment$17(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, Remote remote, Context context, SheetDialogBuilder dialog) {
        super();
        this.fragment = fragment;
        this.remote = remote;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        AnalyticsEvents.trackFunnelSelectBrand(IControlApplication.getAppContext());
        Intent intent;
        // Types 2, -1, 8 and 7 go to automatic matching. Every other type goes to exact matching.
        if (remote.getType() == 2 || remote.getType() == -1 || remote.getType() == 8 || remote.getType() == 7)
            intent = new Intent(context, AutoMatchRemoteActivity_.class);
        else
            intent = new Intent(context, NewExactMatchRemoteActivity.class);
        intent.putExtra("intent_params_machine_type", remote.getType());
        // The fragment's shared displayed-scene field is refreshed from RemoteStateManager before
        // its number is read, and it keeps the new value afterwards.
        fragment.displayedScene = RemoteStateManager.getInstance().getDisplayedScene();
        intent.putExtra("intent_params_scene_id", fragment.displayedScene.getNo());
        // Without a brand, no activity starts and the dialog is only dismissed.
        if (remote.getBrand() != null) {
            intent.putExtra("intent_params_brand_json", JSON.toJSONString(remote.getBrand()));
            // For a brand id of -1 the intent also carries the ids of the other stored brands of
            // this type. Null entries and ids 0 and -1 are skipped, so brands with ids 0, -1 and 5
            // yield [5].
            if (remote.getBrand().getId() == (long)-1) {
                // Collect the other known brand ids of this machine type.
                List brnumList = new ArrayList();
                List brands = DataBaseManager.getInstance().getBrandsBySelection(Integer.valueOf(remote.getType()));
                for (Iterator iterator = brands.iterator(); iterator.hasNext();) {
                    Brand brand = (Brand) iterator.next();
                    if (brand != null && brand.getId() != 0L && brand.getId() != -1L)
                        brnumList.add(Long.valueOf(brand.getId()));
                }

                // Casting to ArrayList makes the putExtra overload that takes a Serializable
                // apply, so the list travels as one serializable extra.
                intent.putExtra("intent_params_other_brand_numbers", (ArrayList) brnumList);
            }
            intent.putExtra("intent_params_no_ir_machine", remote.getId());
            fragment.startActivity(intent);
        }
        dialog.dismiss();
    }
}
