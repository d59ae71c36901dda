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

/**
 * Opens a matching screen for the captured remote, seeded with its type, brand and the displayed
 * scene.
 */
class NormalIrRemoteFragment$17 extends ThrottledClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment this$0;
    final SheetDialogBuilder val$dialog;
    final Remote val$remote;
    final Context val$context;

    NormalIrRemoteFragment$17(com.ixtetro.icontrol.NormalIrRemoteFragment normalirremotefragment, Remote remote, Context context, SheetDialogBuilder sheetdialogbuilder) {
        super();
        this$0 = normalirremotefragment;
        val$remote = remote;
        val$context = context;
        val$dialog = sheetdialogbuilder;
    }

    @Override
    public void doClick(View v) {
        AnalyticsEvents.trackFunnelSelectBrand(IControlApplication.getAppContext());
        Intent intent;
        // Types 2, -1, 8 and 7 go to AutoMatchRemoteActivity_; every other type goes to
        // NewExactMatchRemoteActivity.
        if (val$remote.getType() == 2 || val$remote.getType() == -1 || val$remote.getType() == 8 || val$remote.getType() == 7)
            intent = new Intent(val$context, AutoMatchRemoteActivity_.class);
        else
            intent = new Intent(val$context, NewExactMatchRemoteActivity.class);
        intent.putExtra("intent_params_machine_type", val$remote.getType());
        // The displayed scene is refreshed on the fragment before its number is put in the intent.
        this$0.displayedScene = RemoteStateManager.getInstance().getDisplayedScene();
        intent.putExtra("intent_params_scene_id", this$0.displayedScene.getNo());
        // The screen starts only when the remote has a brand; otherwise only the dialog closes.
        if (val$remote.getBrand() != null) {
            // The brand is passed as a fastjson string.
            intent.putExtra("intent_params_brand_json", JSON.toJSONString(val$remote.getBrand()));
            // Brand id -1 adds the ids of other brands for this type, skipping null brands and ids
            // 0 and -1.
            if (val$remote.getBrand().getId() == (long)-1) {
                // Collect the other known brand ids of this machine type.
                List brnumList = new ArrayList();
                List brands = DataBaseManager.getInstance().getBrandsBySelection(Integer.valueOf(val$remote.getType()));
                for (Iterator iterator = brands.iterator(); iterator.hasNext();) {
                    Brand brand = (Brand) iterator.next();
                    if (brand != null && brand.getId() != 0L && brand.getId() != -1L)
                        brnumList.add(Long.valueOf(brand.getId()));
                }

                // The list was created as an ArrayList, so this cast holds and it goes in as
                // Serializable.
                intent.putExtra("intent_params_other_brand_numbers", (ArrayList) brnumList);
            }
            intent.putExtra("intent_params_no_ir_machine", val$remote.getId());
            this$0.startActivity(intent);
        }
        // The dialog is dismissed on both paths.
        val$dialog.dismiss();
    }
}
