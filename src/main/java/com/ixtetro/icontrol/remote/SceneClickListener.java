/*
 * Throttled click that opens SceneActivity for a result, but only once RemoteStateManager reports
 * the scenes as filled. Before that it shows a short toast saying some data is not loaded.
 */
package com.ixtetro.icontrol.remote;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.SceneActivity;
import com.ixtetro.icontrol.fragment.RemoteFragment;

public class SceneClickListener extends ThrottledClickListener {
    final RemoteFragment host;

    public SceneClickListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void doClick(View v) {
        if (!RemoteStateManager.getInstance().isScenesFilled()) {
            Toast.makeText(host.getActivity(), R.string.some_data_not_loaded, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(host.getActivity(), SceneActivity.class);
            // Request code 2013 tags the result of SceneActivity when it comes back to the
            // fragment.
            host.startActivityForResult(intent, 2013);
        }
    }
}
