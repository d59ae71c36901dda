/*
 * Builds the remote page each time the view is created. It reads the remote id from the host's
 * arguments, loads that remote and the displayed scene, and places a NormalIrRemoteFragment into
 * fr_container. setHostFragment must be called before the view is created, or no remote id is
 * read.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;

/**
 * The remote page of the set-top box tabs: the box's keys, drawn by a NormalIrRemoteFragment for
 * the host's remote in the displayed scene.
 */
public class MigoRemoteFragment extends Fragment {

    StbRemoteFragment hostFragment;

    public static MigoRemoteFragment newInstance() {
        return new MigoRemoteFragment();
    }

    public void setHostFragment(StbRemoteFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_migo_remote, container, false);
        // No host, or a host without arguments, gives a null id, which goes straight to
        // loadRemote.
        String remoteId = hostFragment != null && hostFragment.getArguments() != null
                ? hostFragment.getArguments().getString("remote_id") : null;
        NormalIrRemoteFragment fragment = NormalIrRemoteFragment.newInstance();
        fragment.setUserInfo(RemoteStateManager.getInstance().getSceneById(IControlApplication.getInstance().getDisplayedSceneId()));
        fragment.setRemoteConfig(DataBaseManager.getInstance().loadRemote(remoteId));
        // The new child replaces any previous one in the container. commitAllowingStateLoss avoids
        // the exception that commit throws after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fr_container, fragment).commitAllowingStateLoss();
        return view;
    }
}
