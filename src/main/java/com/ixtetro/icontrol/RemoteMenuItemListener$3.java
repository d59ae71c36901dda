/*
 * Turns a radio choice in the plug-key dialog into a panel position. If the choice maps to a
 * position, it hands that position to the outer listener's fragment and closes the dialog.
 * Otherwise it leaves the dialog open for another choice. The dialog is fixed at construction, so
 * each instance serves one dialog.
 */
package com.ixtetro.icontrol;

import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elnotra.entity.FeatureDialogBuilder;
import com.igenhao.wlokky.R;

class RemoteMenuItemListener$3 implements RadioGroup.OnCheckedChangeListener {

    final RemoteMenuItemListener outer;
    final FeatureDialogBuilder dialog;

    RemoteMenuItemListener$3(RemoteMenuItemListener parent, FeatureDialogBuilder dialog) {
        super();
        outer = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb1, rb2 and rb3 map to positions 0, 1 and 2; any other id leaves -1.
        int which = -1;
        if (checkedId == R.id.rb1)
            which = 0;
        else if (checkedId == R.id.rb2) {
            which = 1;
        }
        else if (checkedId == R.id.rb3) {
            which = 2;
        }
        Log.e("NormalIrRemoteFragment", "select " + which);
        // Only a mapped position configures the plug key and closes the dialog. Otherwise a long
        // toast shows (duration 1) and the dialog stays open.
        if (which >= 0) {
            // configPlugKey runs before dismiss, so the key is configured while the dialog is
            // still up; for example, choosing rb2 passes 1.
            outer.fragment.configPlugKey(which);
            dialog.dismiss();
        } else {
            Toast.makeText(outer.fragment.getContext(), "选择面板按键位置不存在!", 1 ).show();
        }
    }
}
