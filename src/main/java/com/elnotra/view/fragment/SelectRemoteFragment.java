/*
 * Lists the remotes of the current room that can be chosen in the add-key flow and reports the
 * tapped one to the host activity. onStart calls showRemotes, which reads the room from
 * RemoteStateManager and filters its remotes. It then switches between the list with its notice
 * and a no-remotes panel. A long press on the notice sends null to clear the host's choice, and
 * onResume tells the host that this step is active.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.RemoteListAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_addkey_select_remote)
public class SelectRemoteFragment extends android.support.v4.app.Fragment {

    private static final String TAG = SelectRemoteFragment.class.getName();

    /**
     * Set from the host activity in onAttach and used both for item clicks and for the long-press
     * clear.
     */
    private OnRemoteSelectedListener remoteSelectedListener;

    OnAddKeyStateChangedListener addKeyStateListener;

    @ViewById(R.id.listview_addkey_select_remote)
    ListView remoteListView;

    @ViewById(R.id.txtview_addkey_select_remote_notice)
    TextView noticeText;

    /**
     * Shown in place of the list and notice whenever no remote can be offered.
     */
    @ViewById(R.id.rlayout_addkey_select_remote_notice_for_no_selectable_remotes)
    RelativeLayout noRemotesLayout;

    /**
     * 显示可选的遥控器列表
     **/
    void showRemotes() {

        Logger.d(TAG, "showRemotes....#######...显示遥控器列表");

        Room room = RemoteStateManager.getInstance().getCurrentScene();

        remoteListView.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.list_divider)));
        remoteListView.setDividerHeight(1);

        // The list shows only when the room exists and has at least one remote; otherwise the
        // empty panel appears and the notice is made invisible rather than gone, so it keeps its
        // layout space.
        if (room != null && room.getRemotes() != null && room.getRemotes().size() > 0) {

            noRemotesLayout.setVisibility(View.GONE);
            remoteListView.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.VISIBLE);

            // The room's remote id from IControlApplication controls the filter: if it is null,
            // the loop is skipped and every remote in the room is listed.
            String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(room.getNo());

            List<Remote> remotes = new ArrayList<Remote>();
            remotes.addAll(room.getRemotes());

            if (remoteId != null) {
                // Walks backward so each removal leaves unvisited indices unchanged; a remote is
                // dropped when it or its id is null, its id equals the room's remote id, or
                // RemoteStateManager reports it as an air remote. Example: for [R1, R2, AC] with
                // room id R1 and AC an air remote, only R2 is left.
                for (int i = remotes.size() - 1; i >= 0; i--) {
                    Remote remote = remotes.get(i);
                    if (remote == null || remote.getId() == null || remote.getId().equals(remoteId) || RemoteStateManager.getInstance().isAirRemote(remote))
                        remotes.remove(i);
                }
            }

            // Filtering can empty the list even when the room has remotes, and that case falls
            // back to the same empty panel as a room without remotes.
            if (remotes.size() > 0) {
                remoteListView.setAdapter(new RemoteListAdapter(getActivity(), remotes));
            } else {
                Logger.w(TAG, "showRemotes.........可选遥控器集合为空");
                noRemotesLayout.setVisibility(View.VISIBLE);
                remoteListView.setVisibility(View.GONE);
                noticeText.setVisibility(View.INVISIBLE);
            }

        } else {
            Logger.e(TAG, "showRemotes.........遥控器集合为空");
            noRemotesLayout.setVisibility(View.VISIBLE);
            remoteListView.setVisibility(View.GONE);
            noticeText.setVisibility(View.INVISIBLE);
        }
        // The selector is applied in every branch, even when the list is hidden.
        if (DeviceUtil.getSdkVersion() > 11)
            remoteListView.setSelector(R.drawable.selector_list_item);
    }

    @ItemClick(R.id.listview_addkey_select_remote)
    void onRemoteItemClick(Remote remote) {

        // Forwards the adapter item for the tapped row to the host unchanged.
        remoteSelectedListener.onRemoteSelected(remote);
    }

    @LongClick(R.id.txtview_addkey_select_remote_notice)
    void clearRemoteSelection() {
        // Null tells the host to drop any chosen remote.
        remoteSelectedListener.onRemoteSelected(null);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.d(TAG, "onAttach.................activity = " + activity);

        try {
            // Throws ClassCastException naming the activity class when the activity lacks either
            // interface, which stops the attach.
            remoteSelectedListener = (OnRemoteSelectedListener) activity;
            addKeyStateListener = (OnAddKeyStateChangedListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.getClass().getName()
                    + " must implements OnRemoteSelectedListener and OnAddKeyStateChangedListener");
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this step to the host on each resume.
        if (addKeyStateListener != null)
            addKeyStateListener.onStateChanged(this);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the list reflects the room's current remotes each time the
        // fragment returns.
        showRemotes();
    }

}
