/*
 * Lists the remotes stored for one device address so they can be deleted, with a parallel
 * removeStates list holding one RemoveState per row. The constructor joins stored StandardRemote
 * records with the remotes from RemoteStateManager by id and drops records with no match.
 * DeleteClickListener, DeleteFailRunnable, DeleteResultRunnable and ResetStatesRunnable change
 * removeStates and remotes directly and then call notifyDataSetChanged. getView only reads those
 * lists.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.BleDevice;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

public class RemoteRemoveAdapter extends BaseAdapter {

    List<StandardRemote> remotes;
    /**
     * Index-aligned with remotes: removeStates.get(i) is the state of remotes.get(i).
     */
    List<RemoveState> removeStates;

    Context mContext;
    String deviceAddress;
    private LayoutInflater inflater;
    /**
     * Main-looper handler that the delete helpers share for delivering results and running the
     * delayed reset.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks cancels exactly the reset that postDelayed scheduled.
     */
    Runnable resetRunnable = new ResetStatesRunnable(this);

    public RemoteRemoveAdapter(Context context, String deviceAddress, BleDevice device) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);

        this.deviceAddress = deviceAddress;
        List<Remote> remotelist = RemoteStateManager.getInstance().getAllRemotes();

        remotes = DataBaseManager.getInstance().getStandardRemotes(deviceAddress);
        removeStates = new ArrayList<RemoveState>();
        // Each record that finds its remote by id gets that remote attached and a Normal state.
        for (int i = 0; i < remotes.size(); i++) {
            for (Remote remote : remotelist) {
                if (remotes.get(i).remoteId.equals(remote.getId())) {
                    remotes.get(i).remote = remote;
                    removeStates.add(RemoveState.Normal);
                }
            }
        }

        //remove those items for which there is no remote in the remote list
        List<StandardRemote> deleteList = new ArrayList<StandardRemote>();
        // Records left without a remote got no state above, so dropping them keeps the lists
        // aligned. For example, 3 records with 2 matches leave 2 rows and 2 states.
        for (int i = 0; i < remotes.size(); i++) {
            if (remotes.get(i).remote == null) {
                deleteList.add(remotes.get(i));
            }
        }
        remotes.removeAll(deleteList);

    }

    @Override
    public int getCount() {
        return remotes.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a stored object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        RemoveViewHolder viewHolder;
        if (view == null) {
            viewHolder = new RemoveViewHolder(this);
            view = inflater.inflate(R.layout.standard_remove_item, parent, false);
            viewHolder.remoteName = (TextView) view.findViewById(R.id.txt_remote_name);
            viewHolder.layout_remove_del = (RelativeLayout) view.findViewById(R.id.layout_remove_del);
            viewHolder.img_remove_del = (ImageView) view.findViewById(R.id.img_remove_del);
            viewHolder.txt_remove_del = (TextView) view.findViewById(R.id.txt_remove_del);
            viewHolder.processLayout = (RelativeLayout) view.findViewById(R.id.layout_process);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RemoveViewHolder) view.getTag();
        }

        // Normal shows the delete icon on a clear background, PreDelete shows the confirm text on
        // red, and Delete shows the progress layout instead.
        if (removeStates.get(i) == RemoveState.Normal) {
            viewHolder.layout_remove_del.setVisibility(View.VISIBLE);
            viewHolder.processLayout.setVisibility(View.GONE);
            viewHolder.img_remove_del.setVisibility(View.VISIBLE);
            viewHolder.txt_remove_del.setVisibility(View.GONE);
            viewHolder.layout_remove_del.setBackgroundColor(Color.TRANSPARENT);

        }

        if (removeStates.get(i) == RemoveState.PreDelete) {
            viewHolder.layout_remove_del.setVisibility(View.VISIBLE);
            viewHolder.processLayout.setVisibility(View.GONE);
            viewHolder.img_remove_del.setVisibility(View.GONE);
            viewHolder.txt_remove_del.setVisibility(View.VISIBLE);
            viewHolder.layout_remove_del.setBackgroundColor(Color.RED);
        }

        if (removeStates.get(i) == RemoveState.Delete) {
            viewHolder.layout_remove_del.setVisibility(View.GONE);
            viewHolder.processLayout.setVisibility(View.VISIBLE);
        }

        // While any row is deleting, every row's delete control is hidden, so a second delete
        // cannot be tapped until the result arrives.
        if (removeStates.contains(RemoveState.Delete)) {
            viewHolder.layout_remove_del.setVisibility(View.GONE);
        }
        // Label is the remote's name, then " - ", then its code index; index 2 gives the name
        // followed by " - 2".
        viewHolder.remoteName.setText(RemoteUtils.getRemoteName(remotes.get(i).remote) + " - " + remotes.get(i).codeIndex);

        // A new listener is made on every bind because the recycled view may now stand for a
        // different position.
        viewHolder.layout_remove_del.setOnClickListener(new DeleteClickListener(this, i));
        return view;
    }

}
