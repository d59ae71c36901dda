/*
 * Offers the remotes not yet bound to the control host's device for upload over Bluetooth. A row
 * click goes through ItemClickListener to startUploadFor, which may ask for a slot with one of two
 * dialogs, and then to uploadRemote. uploadRemote sends through IxtetroBlueStd with an
 * UploadCallback, whose posted runnables set the row state, save the channel and message the
 * owner. states, the pending fields and uploadingIndex are shared by all these steps. A background
 * UploadRefreshThread ticks refreshHandler so the uploading row's icon blinks. mContext must be a
 * StandardRemoteManagerActivity, and stopRefreshThread must be called when the list is done.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.BleDevice;
import com.elnotra.dev.DeviceEventListener;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.entity.SelectLocationDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.remotekeys.KeyItem;
import com.elnotra.keymap.codec.RemoteProfile;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.tclfp.DeviceCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists remotes not yet bound to the control host's device, each with its own upload state shown
 * in its row.
 */
public class RemoteUploadAdapter extends BaseAdapter {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so that
     * thread must have a Looper.
     */
    Handler handler = new Handler();
    /**
     * Kept parallel to remotes: index i of states is the state of remotes.get(i), so both lists
     * must be added to together and never reordered.
     */
    List<ConnectState> states;
    private List<Remote> remotes;
    private LayoutInflater inflater;
    Handler resultHandler;
    private ListView listView;
    /**
     * Starts at -1 for no row. getView sets it to the last drawn row in UPLOADING, UPOK or
     * UPERROR, and the blinking only runs while that row is still UPLOADING.
     */
    private int uploadingIndex = -1;
    Context mContext;
    /**
     * controlHost.getDevice().id keys every database lookup and save made here.
     */
    DeviceItem controlHost;
    /**
     * These three fields hold the last upload request so retryUpload can send it again.
     */
    private int pendingLocation = 0;
    private Remote pendingRemote;
    /**
     * Row index of the last upload request; the method parameters named position shadow this
     * field.
     */
    private int position;

    public RemoteUploadAdapter(Context context, ListView listView, DeviceItem controlHost, Handler resultHandler) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.listView = listView;
        this.controlHost = controlHost;
        this.resultHandler = resultHandler;

        List<Remote> remoteList = RemoteStateManager.getInstance().getAllRemotes();
        // The remotes already bound to this device, used by isRemoteBound to leave them out of the
        // list.
        List<StandardRemote> allBoundList = DataBaseManager.getInstance().getStandardRemotes(this.controlHost.getDevice().id);

        remotes = new ArrayList<>();
        states = new ArrayList<>();

        // refreshHandler is a field initializer, so it already exists before the constructor body
        // starts this thread.
        refreshThread = new UploadRefreshThread(this);
        // Ticks start before any row exists; updateUploadingIcon does nothing until a row is
        // UPLOADING.
        refreshThread.start();

        for (Remote r : remoteList) {
            // Skips remotes already bound to this device (matched by id) and remotes reported as
            // not usable.
            if (!isRemoteBound(allBoundList, r) && RemoteStateManager.getInstance().isRemoteUsable(r)) {
                // remote types 12 and 13 are not offered for upload
                if (r.getType() != 12 && r.getType() != 13) {
                    remotes.add(r);
                    states.add(ConnectState.NONE);
                }
            }
        }
    }

    /**
     * If the device already has a remote of this standard type, the user must choose: air
     * conditioners get the cover-or-add dialog, other types pick location 1 to 4. Otherwise the
     * upload goes straight to location 0.
     */
    private void startUploadFor(BleDevice device, int position) {
        this.position = position;
        // Also stores the row index, so retryUpload has a row even before uploadRemote runs.
        Remote remote = remotes.get(position);

        int standardType = RemoteStateManager.getInstance().mapRemoteType(remote.getType());
        // The standard key types already on the device are compared with the remote's mapped type.
        // For example, a remote mapping to 2 on a device that already lists 2 opens a dialog
        // instead of uploading at once.
        List<Integer> boundList = DataBaseManager.getInstance().getStandardKeyTypes(device.id);
        if (boundList.contains(standardType)) {
            if (remote.getType() == DeviceCategory.AirCond.value()) {
                showCoverDialog(remote, position);
            } else {
                showLocationPicker(remote, position);
            }
        } else {
            uploadRemote(remote, 0, position);
        }
    }

    private void showLocationPicker(Remote remote, int position) {
        SelectLocationDialog selectDialog = new SelectLocationDialog(this.mContext);

        View layout = LayoutInflater.from(this.mContext).inflate(R.layout.standard_select_location, null);
        RelativeLayout buttonOne = (RelativeLayout) layout.findViewById(R.id.layoutOne);
        RelativeLayout buttonTwo = (RelativeLayout) layout.findViewById(R.id.layoutTwo);
        RelativeLayout buttonThree = (RelativeLayout) layout.findViewById(R.id.layoutThree);
        RelativeLayout buttonFour = (RelativeLayout) layout.findViewById(R.id.layoutFour);
        TextView textView = (TextView) layout.findViewById(R.id.textInfo);
        // The prompt is the remote's machine type name followed by the select-location text.
        textView.setText(RemoteUtils.getMachineTypeName(remote.getType()) + mContext.getResources().getString(R.string.standard_select_location));

        int imgIndex = RemoteStateManager.getInstance().mapRemoteType(remote.getType());
        int[] imgs = {R.id.imgIcon0, R.id.imgIcon1, R.id.imgIcon2, R.id.imgIcon3};
        // mapRemoteType must give 1 to 4 here: 1 lights imgIcon0 and 4 lights imgIcon3. Any other
        // value throws ArrayIndexOutOfBoundsException.
        ImageView imageView = (ImageView) layout.findViewById(imgs[imgIndex - 1]);
        imageView.setImageResource(R.drawable.standard_ciycle_on);

        // One listener serves all four rows and tells them apart by view id.
        LocationClickListener pl = new LocationClickListener(this, remote, position, selectDialog);
        buttonOne.setOnClickListener(pl);
        buttonTwo.setOnClickListener(pl);
        buttonThree.setOnClickListener(pl);
        buttonFour.setOnClickListener(pl);

        // The dialog stays open until LocationClickListener dismisses it.
        selectDialog.setView(layout);
        selectDialog.show();
    }

    /**
     * Stores the request before anything else so retryUpload can repeat it. With no standard key
     * list yet, this opens StandardRemoteInfoActivity (request 100) instead of sending. mContext
     * must be a StandardRemoteManagerActivity.
     */
    final void uploadRemote(Remote remote, int location, int position) {
        pendingRemote = remote;
        pendingLocation = location;
        this.position = position;
        // The key list is read once here for the send; the null check below calls getStandardList
        // again.
        List<KeyItem> standardList = ((StandardRemoteManagerActivity) mContext).getStandardList();
        if (((StandardRemoteManagerActivity) mContext).getStandardList() == null) {
            Intent intent = new Intent();
            intent.setClass(mContext, StandardRemoteInfoActivity.class);
            intent.putExtra("remoteId", remote.getId());
            intent.putExtra("location", location);
            ((StandardRemoteManagerActivity) mContext).startActivityForResult(intent, 100);
        } else {
            // Set before sending so that a send which fails at once overwrites it with UPERROR.
            setState(ConnectState.UPLOADING, position);
            // The profile is built from the remote, the chosen location and the activity's
            // standard key list.
            RemoteProfile sendRemote = RemoteStateManager.getInstance().buildSendRemote(mContext, remote, location, standardList);

            UploadCallback callback = new UploadCallback(this, position, remote, location);
            // A false return means the send did not start, so the row is marked failed and the key
            // list cleared right here.
            if (!IxtetroBlueStd.getInstance(mContext).sendRemote(sendRemote, callback)) {
                setState(ConnectState.UPERROR, position);
                ((StandardRemoteManagerActivity) mContext).clearStandardList();
            }
        }
    }

    private boolean isRemoteBound(List<StandardRemote> list, Remote r) {
        for (StandardRemote sRemote : list) {
            // Returns at the first bound entry whose remoteId equals the remote's id; an empty
            // list returns false.
            if (sRemote.remoteId.equals(r.getId())) {
                return true;
            }
        }
        return false;
    }

    private void showCoverDialog(Remote remote, int position) {
        SheetDialogBuilder builder = new SheetDialogBuilder(this.mContext);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        // The type name is put into the standard_has_before text through String.format.
        builder.setMessage(String.format(mContext.getString(R.string.standard_has_before), RemoteUtils.getMachineTypeName(remote.getType())));
        builder.setPositiveButton(R.string.standard_cover_old, new CoverOldClickListener(this, remote, position));
        builder.setNegativeButton(R.string.standard_add_new, new AddNewClickListener(this, remote, position));
        builder.create();
        builder.show();
    }

    /**
     * position must be a valid index into states. The list is redrawn after the change.
     */
    public void setState(ConnectState state, int position) {
        // Throws IndexOutOfBoundsException for a bad position. notifyDataSetChanged makes getView
        // run again, and getView resets uploadingIndex.
        states.set(position, state);
        notifyDataSetChanged();
    }

    public void updateUploadingIcon(int tickCount) {
        // Even ticks show the connecting icon and odd ticks the upload icon, so the icon flips on
        // every 600 ms tick.
        if (getCount() > uploadingIndex && uploadingIndex >= 0 && states.get(uploadingIndex) == ConnectState.UPLOADING) {
            // getChildAt returns null when no child is laid out at that index, and then nothing
            // changes.
            View view = this.listView.getChildAt(uploadingIndex);
            if (view != null) {
                ImageView v = (ImageView) view.findViewById(R.id.img_remote_add);
                if (v != null) {
                    if (tickCount % 2 == 0)
                        v.setImageResource(R.drawable.bt_contecting);
                    else
                        v.setImageResource(R.drawable.bt_upload);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // states always has the same size, because the constructor adds to both lists together.
        return remotes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Remote; getItemId returns 0 for every row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.standard_add_item, parent, false);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_remote_name);
            viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.img_remote_add);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.txt_remote_info);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.bt_button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old visibility, so each state branch sets the icon, info text
        // and button again.
        viewHolder.infoText.setVisibility(View.GONE);
        viewHolder.nameText.setText(RemoteUtils.getRemoteName(remotes.get(position)));
        if (states.get(position) == ConnectState.NONE) {
            // In NONE the image is set but the icon is hidden, so only the action button shows.
            viewHolder.addIcon.setImageResource(R.drawable.bt_not_contect);
            viewHolder.addIcon.setVisibility(View.GONE);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        }
        if (states.get(position) == ConnectState.UPLOADING) {
            viewHolder.addIcon.setImageResource(R.drawable.bt_upload);
            // Points the blinking at this row; updateUploadingIcon checks that the row is still
            // UPLOADING before changing the icon.
            uploadingIndex = position;
            viewHolder.infoText.setVisibility(View.VISIBLE);
            viewHolder.addIcon.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        if (states.get(position) == ConnectState.UPOK) {
            viewHolder.addIcon.setImageResource(R.drawable.checkbox_checked);
            uploadingIndex = position;
            viewHolder.infoText.setVisibility(View.GONE);
            viewHolder.addIcon.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        if (states.get(position) == ConnectState.UPERROR) {
            viewHolder.addIcon.setImageResource(R.drawable.bt_error);
            uploadingIndex = position;
            viewHolder.infoText.setVisibility(View.GONE);
            viewHolder.addIcon.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setVisibility(View.GONE);
        }

        // A new listener on each bind keeps a recycled view tied to its current position.
        convertView.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }

    class ItemClickListener implements View.OnClickListener {

        final RemoteUploadAdapter adapter;
        final int position;

        ItemClickListener(RemoteUploadAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only one upload may run at a time, so a row in UPLOADING blocks clicks on every row.
            if (adapter.states.contains(ConnectState.UPLOADING)) {
                Toast.makeText(adapter.mContext, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
                return;
            }

            // Rows already uploaded ignore clicks; rows in NONE or UPERROR start a new upload.
            if (adapter.states.get(position) != ConnectState.UPOK) {
                adapter.startUploadFor(adapter.controlHost.getDevice(), position);
            }
        }
    }

    class LocationClickListener implements View.OnClickListener {

        final RemoteUploadAdapter adapter;
        final Remote remote;
        final int position;
        final SelectLocationDialog dialog;

        LocationClickListener(RemoteUploadAdapter adapter, Remote remote, int position, SelectLocationDialog dialog) {
            this.adapter = adapter;
            this.remote = remote;
            this.position = position;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Rows one to four map to locations 1 to 4. The dialog is dismissed whichever view was
            // clicked.
            switch (v.getId()) {
                case R.id.layoutOne:
                    adapter.uploadRemote(remote, 1, position);
                    break;
                case R.id.layoutTwo:
                    adapter.uploadRemote(remote, 2, position);
                    break;
                case R.id.layoutThree:
                    adapter.uploadRemote(remote, 3, position);
                    break;
                case R.id.layoutFour:
                    adapter.uploadRemote(remote, 4, position);
                    break;
            }
            dialog.dismiss();
        }
    }

    /**
     * Covering the existing remote uploads to location 0, the default slot for the type.
     */
    class CoverOldClickListener implements DialogInterface.OnClickListener {

        final RemoteUploadAdapter adapter;
        final Remote remote;
        final int position;

        CoverOldClickListener(RemoteUploadAdapter adapter, Remote remote, int position) {
            this.adapter = adapter;
            this.remote = remote;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 覆盖原有
            adapter.uploadRemote(remote, 0, position);
            // uploadRemote runs before the dismiss, so the upload has already started, or the info
            // activity has been opened, by the time the sheet closes.
            dialog.dismiss();
        }
    }

    /**
     * Adding a new remote always uses location 4.
     */
    class AddNewClickListener implements DialogInterface.OnClickListener {

        final RemoteUploadAdapter adapter;
        final Remote remote;
        final int position;

        AddNewClickListener(RemoteUploadAdapter adapter, Remote remote, int position) {
            this.adapter = adapter;
            this.remote = remote;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 新增
            adapter.uploadRemote(remote, 4, position);
            dialog.dismiss();
        }
    }

    /**
     * onDeviceOpened counts as success and onDeviceClosed as failure. Both post to
     * adapter.handler, so state and UI changes run on the looper of the thread that built the
     * adapter.
     */
    class UploadCallback implements DeviceEventListener {

        final RemoteUploadAdapter adapter;
        final int position;
        final Remote remote;
        final int location;

        UploadCallback(RemoteUploadAdapter adapter, int position, Remote remote, int location) {
            this.adapter = adapter;
            this.position = position;
            this.remote = remote;
            this.location = location;
        }

        @Override
        public void onDeviceOpened(String devMac, int sub) {
            // Called on a thread chosen by IxtetroBlueStd, so the work is handed to
            // adapter.handler.
            adapter.handler.post(new UploadSucceededRunnable(this));
        }

        @Override
        public void onDeviceClosed(String devMac, int errorCode) {
            adapter.handler.post(new UploadFailedRunnable(this, errorCode));
        }

        class UploadFailedRunnable implements Runnable {

            final UploadCallback callback;
            final int errorCode;

            UploadFailedRunnable(UploadCallback callback, int errorCode) {
                this.callback = callback;
                this.errorCode = errorCode;
            }

            @Override
            public void run() {
                // errorCode is turned into a message string id by StandardErrorCodes.
                Toast.makeText(callback.adapter.mContext, StandardErrorCodes.getErrorMessageId(errorCode), Toast.LENGTH_SHORT).show();
                // The toast comes first, then the row turns UPERROR, so a later click on it starts
                // a new upload.
                callback.adapter.setState(ConnectState.UPERROR, callback.position);
                ((StandardRemoteManagerActivity) callback.adapter.mContext).clearStandardList();
            }
        }

        class UploadSucceededRunnable implements Runnable {

            final UploadCallback callback;

            UploadSucceededRunnable(UploadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // Marks the row UPOK first, so ItemClickListener ignores further clicks on it.
                callback.adapter.setState(ConnectState.UPOK, callback.position);
                int standardType = RemoteStateManager.getInstance().mapRemoteType(callback.remote.getType());
                // A chosen location 1 to 4 is saved as the channel. Location 0 falls back to the
                // mapped type, so type 2 at location 0 saves channel 2.
                int channel = callback.location != 0 ? callback.location : standardType;
                DataBaseManager.getInstance().saveChannelNumber(callback.adapter.controlHost.getDevice().id, callback.remote.getId(), channel);
                // Message 0 tells the owner that a remote was bound.
                callback.adapter.resultHandler.sendEmptyMessage(0);

                ((StandardRemoteManagerActivity) callback.adapter.mContext).clearStandardList();
            }
        }
    }

    /**
     * Must be called when the list goes away; otherwise the thread keeps sending a tick every 600
     * ms.
     */
    public void stopRefreshThread() {
        if (refreshThread != null) {
            // Only clears the loop flag; the thread ends after its current sleep, up to 600 ms
            // later.
            refreshThread.stopRefreshing();
        }
    }

    private UploadRefreshThread refreshThread;
    /**
     * Built in a field initializer with the no-argument Handler constructor, so handleMessage runs
     * on the constructing thread's looper.
     */
    Handler refreshHandler = new UploadRefreshHandler(this);

    /**
     * Counts ticks from UploadRefreshThread; whether the count is odd or even picks the icon frame.
     */
    static class UploadRefreshHandler extends Handler {

        final RemoteUploadAdapter adapter;
        /**
         * Only odd or even matters for the icon, so the count grows without limit.
         */
        int tickCount = 0;

        UploadRefreshHandler(RemoteUploadAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void handleMessage(Message msg) {
            tickCount++;
            adapter.updateUploadingIcon(tickCount);
        }
    }

    public boolean hasUploading() {
        // True while any row is UPLOADING, which is the same test ItemClickListener uses to block
        // clicks.
        return states.contains(ConnectState.UPLOADING);
    }

    /**
     * Repeats the last request stored by uploadRemote, with the same remote, location and row.
     */
    public void retryUpload() {
        // Uses the remote and location last stored by uploadRemote, and the row last stored by
        // either startUploadFor or uploadRemote.
        uploadRemote(pendingRemote, pendingLocation, position);
    }
}
