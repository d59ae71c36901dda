/*
 * Shows the left menu's two lists, the current room's remotes and the RF devices. Taps become
 * LeftMenuPresenter calls, and the presenter drives the view back through the LeftMenuView
 * methods. A presenter is set through attachPresenter before onAttach reloads it; after onDestroy
 * it is null, and every call that needs it becomes a no-op. Selection is shared across both lists:
 * showing a remote clears the RF selection, and showing a device clears the remote check.
 */
package com.ixtetro.icontrol.leftmenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnotra.IndexListener;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote screen's left menu: the current room's remotes and the RF devices, driven by a
 * LeftMenuPresenter. A tap on a remote or a device selects it through the presenter.
 */
public class LeftMenuLayout extends LinearLayout implements LeftMenuView, RFDeviceSelectionListener, IndexListener {

    private LeftMenuPresenter presenter;

    private Room room;

    /**
     * Kept parallel to remoteAdapter: row i shows the label of remotes.get(i), so every change
     * updates both.
     */
    private final List<RemoteCategoryBase> remotes = new ArrayList<>();

    /**
     * A list this layout owns and hands to the RF adapter; showRfDevices refills it in place.
     */
    private final List<RfDevice> rfDevices = new ArrayList<>();

    private ListView remoteList;

    private ListView rfDeviceList;

    private ProgressBar loading;

    private TextView emptyText;

    private ArrayAdapter<String> remoteAdapter;

    private RFDevicesAdapter rfAdapter;

    public LeftMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public LeftMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflates into this layout itself, so the lookups below find the children directly.
        LayoutInflater.from(context).inflate(R.layout.layout_left_menu, this, true);
        remoteList = (ListView) findViewById(R.id.list_remotes);
        rfDeviceList = (ListView) findViewById(R.id.list_rf_devices);
        loading = (ProgressBar) findViewById(R.id.progress_loading);
        emptyText = (TextView) findViewById(R.id.text_empty);
        remoteAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        remoteList.setAdapter(remoteAdapter);
        remoteList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        remoteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when there is no presenter or the position is past the end of
                // the backing list.
                if (presenter != null && position < remotes.size()) {
                    presenter.selectRemote(room, remotes.get(position));
                }
            }
        });
        // The layout itself is passed twice, once as each listener type it implements.
        rfAdapter = new RFDevicesAdapter(rfDevices, context, this, this);
        rfDeviceList.setAdapter(rfAdapter);
        rfDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (presenter != null && position < rfDevices.size()) {
                    presenter.selectRfDevice(rfDevices.get(position));
                }
            }
        });
    }

    /**
     * Called by the remote screen once the presenter is attached.
     */
    public void onAttach(Activity activity) {
        // Asks the presenter to reload; does nothing if attachPresenter has not run yet.
        if (presenter != null) {
            presenter.reload();
        }
    }

    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        // Dropping the presenter turns later taps and adapter callbacks into no-ops.
        presenter = null;
    }

    @Override
    public void attachPresenter(LeftMenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The RF list asks for mode 4 when a row's delete is armed: the armed row then shows its
     * delete label, and a second tap deletes the device.
     */
    @Override
    public void onIndexSelected(int mode) {
        rfAdapter.setMode(mode);
    }

    @Override
    public void onEditingChanged(boolean isEditing) {
        if (presenter != null) {
            presenter.togglePending(isEditing);
        }
    }

    @Override
    public void onRfDeviceDelete(RfDevice rfDevice) {
        if (presenter != null) {
            presenter.deleteRfDevice(rfDevice);
        }
    }

    @Override
    public void showRfDevices(List<RfDevice> devices) {
        rfDevices.clear();
        // A null list shows no devices.
        if (devices != null) {
            rfDevices.addAll(devices);
        }
        rfAdapter.setList(rfDevices);
    }

    @Override
    public void clearPending() {
        if (rfAdapter.getEditing()) {
            rfAdapter.setEditing(false);
        }
    }

    @Override
    public void showRemoteList() {
        remoteList.setVisibility(VISIBLE);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    @Override
    public void showEditing() {
        // The adapter tells the presenter, which asks for this again: start editing only once.
        if (!rfAdapter.getEditing()) {
            rfAdapter.setEditing(true);
        }
    }

    @Override
    public void showEmptyState() {
        remotes.clear();
        remoteAdapter.clear();
        emptyText.setVisibility(VISIBLE);
    }

    @Override
    public void showRemote(Room room, RemoteCategoryBase base) {
        // Rooms are compared by reference: the list is rebuilt only for a different Room object,
        // and then the remote is checked.
        if (room != this.room) {
            refreshRoom(room);
        }
        showBaseRemote(base);
    }

    @Override
    public void showBaseRemote(RemoteCategoryBase remote) {
        // A remote that is not in the list clears the check instead. The RF selection is always
        // cleared, so only one item stays selected across both lists.
        int index = remotes.indexOf(remote);
        if (index >= 0) {
            remoteList.setItemChecked(index, true);
        } else {
            remoteList.clearChoices();
        }
        rfAdapter.setSelectedDevice(null);
    }

    @Override
    public void removeRemoteView(RemoteCategoryBase base) {
        // The remote and its label are removed together, and the empty text follows what is left.
        int index = remotes.indexOf(base);
        if (index >= 0) {
            remotes.remove(index);
            remoteAdapter.remove(remoteAdapter.getItem(index));
        }
        emptyText.setVisibility(remotes.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    public void setMenuVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void selectIndex(int i) {
        // Indexes outside the list are ignored.
        if (i >= 0 && i < remotes.size()) {
            remoteList.setItemChecked(i, true);
        }
    }

    @Override
    public void refreshRoom(Room room) {
        this.room = room;
        remotes.clear();
        remoteAdapter.clear();
        // the room's Wi-Fi boxes first, then its remotes, as LoadRemotesRunnable collects them
        List<RemoteCategoryBase> listed = new ArrayList<>();
        // With two boxes and three remotes, rows 0 and 1 are the boxes and rows 2 to 4 are the
        // remotes.
        List<NetworkRemote> boxes = OttWifiRemoteUtils.getRemotesOfScene(room);
        if (boxes != null) {
            listed.addAll(boxes);
        }
        if (room != null && room.getRemotes() != null) {
            listed.addAll(room.getRemotes());
        }
        for (RemoteCategoryBase remote : listed) {
            remotes.add(remote);
            // Remote rows take their label from RemoteUtils.getRemoteName; other kinds use
            // getName.
            remoteAdapter.add(remote instanceof Remote ? RemoteUtils.getRemoteName((Remote) remote) : remote.getName());
        }
        emptyText.setVisibility(remotes.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    public void showRfDevice(RfDevice rfDevice) {
        remoteList.clearChoices();
        // clearChoices alone does not redraw the rows, so the adapter is notified before the
        // device is selected.
        remoteAdapter.notifyDataSetChanged();
        rfAdapter.setSelectedDevice(rfDevice);
    }
}
