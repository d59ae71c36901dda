/*
 * Builds a dialog body with two linked spinners for picking one key of a remote in a room. The
 * first spinner lists the room's remotes that have keys, leaving out type 2 remotes that
 * RemoteStateManager reports as air remotes. Choosing a remote rebuilds the second spinner from
 * that remote's usable keys, and choosing a key stores it for getSelectedKey. Both spinners rely
 * on parallel lists, so a spinner position indexes the matching Remote or RemoteKey directly.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.SpinnerAdapter;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.List;

public class DialogViewMacroKey extends RelativeLayout {

    Spinner remoteSpinner;

    Spinner keySpinner;

    RemoteKey selectedKey;

    /**
     * Holds the remotes in the same order as the names given to the remote spinner, so spinner
     * position i is remotes.get(i).
     */
    List<Remote> remotes;

    public DialogViewMacroKey(Context context, Room room) {
        super(context);

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_macro_key_add, null);
        remoteSpinner = (Spinner) layout.findViewById(R.id.spinner_dialog_macro_key_select_remote);
        keySpinner = (Spinner) layout.findViewById(R.id.spinner_dialog_macro_key_select_key);
        remotes = new ArrayList<Remote>();
        List<String> rs = new ArrayList<String>();

        for (Remote r : room.getRemotes()) {
            // Remotes that are null or have a null or empty key list are left out of both lists
            // together, keeping the indexes aligned.
            if (r == null || r.getKeys() == null || r.getKeys().size() <= 0)
                continue;
            if ((r.getType() == 2) && (RemoteStateManager.getInstance().isAirRemote(r))) {
                continue;
            }
            remotes.add(r);
            rs.add(DataBaseManager.getInstance().buildRemoteName(r));
        }
        String[] params = rs.toArray(new String[rs.size()]);

        SpinnerAdapter remoteSpinnerAdapter = new SpinnerAdapter(context, params);
        remoteSpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        remoteSpinner.setAdapter(remoteSpinnerAdapter);
        remoteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection builds fresh key lists, a new adapter and a new listener;
                // selectedKey keeps the previous remote's key until the key spinner reports a
                // selection.
                final Remote remote = remotes.get(position);

                final List<String> keyNames = new ArrayList<String>();
                final List<RemoteKey> keys = new ArrayList<RemoteKey>();

                for (RemoteKey k : remote.getKeys()) {
                    if (k == null) {
                        continue;
                    }
                    // Keys with no infrared data, and keys of types -90, 815 and 816, are skipped
                    // before being added, so they never appear.
                    if ((k.getInfrareds() == null) || (k.getInfrareds().size() <= 0)) {
                        continue;
                    }

                    if ((k.getType() == -90) || (k.getType() == 815) || (k.getType() == 816)) {
                        continue;
                    }
                    // Each key added here gets exactly one name below, through the continue, the
                    // break or the default branch, so keys and keyNames stay the same length.
                    keys.add(k);

                    switch (k.getType()) {
                        // these key types show their own name when one is set
                        case -100:
                        case -99:
                        case -98:
                        case -97:
                        case -96:
                        case -95:
                        case -94:
                        case -93:
                        case -92:
                        case -91:
                            if ((k.getName() == null) || (k.getName().trim().equals(""))) {
                                keyNames.add(RemoteUtils.getKeyTypeName(k.getType()));
                                // This continue moves on to the next key of the loop, not just out
                                // of the switch; the type name has already been added.
                                continue;
                            }
                            keyNames.add(k.getName());
                            break;
                        default:
                            keyNames.add(RemoteUtils.getKeyTypeName(k.getType()));
                    }
                }


                SpinnerAdapter keySpinnerAdapter = new SpinnerAdapter(context, keyNames);
                keySpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                keySpinner.setAdapter(keySpinnerAdapter);

                keySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position comes from keyNames, which lines up with keys, so this
                        // picks the RemoteKey whose name is shown.
                        selectedKey = keys.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The layout was inflated without a parent, so it only appears once added to this view.
        addView(layout);

    }


    /**
     * Null until the key spinner has reported a selection.
     */
    public RemoteKey getSelectedKey() {
        return selectedKey;
    }

}
