/*
 * Lists the keys of one remote for the add-key flow and reports the tapped key to the host
 * activity. onAttach casts the activity to both listener interfaces. onStart looks up the remote
 * by the "remote_id" argument and fills the list on every start, and onResume tells the host that
 * this step is active. Keys without infrared data, and keys of three excluded types, are left out
 * of the list.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.RemoteKeyAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_addkey_select_key)
public class SelectKeyFragment extends Fragment {

    static final String TAG = SelectKeyFragment.class.getName();

    @ViewById(R.id.listview_addkey_select_key)
    ListView keyListView;

    /**
     * Set by loadKeys from the arguments and passed along with every click; when the id is missing
     * or unknown, no adapter is set.
     */
    Remote remote;

    OnKeySelectedListener keySelectedListener;

    OnAddKeyStateChangedListener addKeyStateListener;

    boolean destroyed;

    void loadKeys() {

        keyListView.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.list_divider)));
        keyListView.setDividerHeight(1);

        Bundle args = getArguments();
        if (args != null) {
            String remoteId = args.getString("remote_id");
            if (remoteId != null) {

                remote = RemoteStateManager.getInstance().findRemoteById(remoteId);
                if (remote != null && remote.getKeys() != null) {

                    // Copies into a new list so the removals below leave the remote's own key
                    // collection unchanged.
                    List<RemoteKey> keys = new ArrayList<RemoteKey>();
                    keys.addAll(remote.getKeys());

                    // filter out keys that are not offered for selection
                    for (int i = keys.size() - 1; i >= 0; i--) {

                        // The loop walks from the end so that removing index i does not shift
                        // entries still to be checked. Example: for [A, null, B], the null at
                        // index 1 is dropped, then A at index 0 is checked unaffected.
                        RemoteKey key = keys.get(i);
                        // A key is kept only if it is non-null, its type is not 815, 816 or -90,
                        // and it carries at least one infrared entry.
                        if (key == null)
                            keys.remove(i);
                        else if (key.getType() == 815 || key.getType() == 816 || key.getType() == -90 || key.getInfrareds() == null || key.getInfrareds().size() == 0)
                            keys.remove(i);
                    }

                    // Each call builds a new adapter, replacing the one set on the previous start.
                    keyListView.setAdapter(new RemoteKeyAdapter(getActivity(), new SoftReference<ListView>(keyListView), keys));
                    if (DeviceUtil.getSdkVersion() > 11)
                        keyListView.setSelector(R.drawable.selector_list_item);
                }
            }

        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.d(TAG, "onAttach.................activity = " + activity);

        try {
            // Both casts must succeed; any failure is rethrown as ClassCastException naming the
            // activity class, so the fragment cannot attach to a host lacking either interface.
            keySelectedListener = (OnKeySelectedListener) activity;
            addKeyStateListener = (OnAddKeyStateChangedListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.getClass().getName() + " must implements OnKeySelectedListener and OnAddKeyStateChangedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.w(TAG, "onDestroy................................");
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the host on every resume, so returning to this step from another screen also
        // updates the host's step state.
        if (addKeyStateListener != null)
            addKeyStateListener.onStateChanged(this);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Keys are reloaded on every start, so the remote is looked up again in RemoteStateManager
        // each time the fragment returns.
        loadKeys();
    }

    @ItemClick(R.id.listview_addkey_select_key)
    void onKeyItemClick(RemoteKey key) {

        // Pairs the tapped key with the remote loaded in loadKeys, so the host knows which remote
        // the key belongs to.
        keySelectedListener.onKeySelected(remote, key);
    }
}
