/*
 * Shows the user's IR remotes and RF devices in two lists, or an add layout when there are none. A
 * RemoteListPresenter gets this fragment as its RemoteListCallback, and the three callback methods
 * fill the two adapters and switch between the list and add layouts. Data is requested with
 * onSimpleAction when the view is built and again on each resume. Clicks on list items go out as
 * Events carrying the clicked item, and the two buttons start the activities that add a remote or
 * an RF device.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.ThrottledItemClickListener;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.presenter.RemoteListPresenter;
import com.elnotra.rfdevice.view.RemoteListCallback;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.RemoteListAdapter;
import com.elnotra.view.IxtetroRfDevicesListAdapter;
import com.elnotra.widget.MyListView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.UbangAddRfDeviceActivity;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the IR remotes and RF devices and lets the user add new ones.
 */
public class UbangSelectRemotesFragment extends Fragment implements RemoteListCallback {
    /**
     * Created in onCreateView with this fragment as its callback target.
     */
    RemoteListPresenter presenter;

    @BindView(R.id.img_no_remote)
    ImageView imgNoRemote;

    @BindView(R.id.list_remotes)
    MyListView listRemotes;

    @BindView(R.id.list_rf_devices)
    MyListView listRfDevices;

    @BindView(R.id.rlayout_list)
    RelativeLayout rlayoutList;

    @BindView(R.id.rlayout_add)
    RelativeLayout rlayoutAdd;

    @BindView(R.id.text_ir_remote)
    TextView textIrRemote;

    @BindView(R.id.text_rf_remote)
    TextView textRfRemote;

    @BindView(R.id.btn_remote)
    Button btnRemote;

    @BindView(R.id.btn_rf_remote)
    Button btnRfRemote;

    RemoteListAdapter remoteAdapter;
    IxtetroRfDevicesListAdapter rfDeviceAdapter;

    public static UbangSelectRemotesFragment newInstance() {

        return new UbangSelectRemotesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ubang_select_remotes, container, false);
        ButterKnife.bind(this, view);

        // The presenter is created here, before the adapters exist, but onSimpleAction is only called
        // after both adapters are set, since its callbacks fill them.
        presenter = new RemoteListPresenter(this);

        remoteAdapter = new RemoteListAdapter(getActivity(), new ArrayList<Remote>());
        listRemotes.setAdapter(remoteAdapter);

        listRemotes.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Event 12006 carries the clicked list item; the RF list below does the same with
                // Event 12009.
                new Event(12006, parent.getItemAtPosition(position)).send();
            }
        });
        rfDeviceAdapter = new IxtetroRfDevicesListAdapter(getActivity(), new ArrayList<RfDevice>());
        listRfDevices.setAdapter(rfDeviceAdapter);
        listRfDevices.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View view, int position, long id) {
                new Event(12009, parent.getItemAtPosition(position)).send();
            }
        });
        presenter.onSimpleAction();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so the lists reflect changes made in the activities this
        // fragment starts. On first display it runs both here and in onCreateView.
        presenter.onSimpleAction();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void openRfAddActivity() {
        startActivity(new Intent(getActivity(), UbangAddRfDeviceActivity.class));
    }

    private void openMachineTypeSelect() {
        Intent intent = new Intent(getActivity(), MachineTypeSelectActivity.class);
        // Passes the current scene's number and sets the select_remote_for_timer flag for the
        // selection screen.
        intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
        intent.putExtra("select_remote_for_timer", true);
        getActivity().startActivity(intent);
    }

    @Override
    public void showRemoteList(final List<Remote> remotes) {
        remoteAdapter.setList(remotes);
    }

    @Override
    public void showDeviceListForRemote(final List<RfDevice> devices) {
        rfDeviceAdapter.setList(devices);
    }

    @Override
    public void onRemoteSelected(final int count) {
        // With count 0 the add layout shows, while the list and the RF label are hidden. With
        // count 1 the list shows but the RF label stays hidden. With 2 or more the whole list part
        // shows.
        textRfRemote.setVisibility(count < 2 ? View.GONE : View.VISIBLE);
        rlayoutAdd.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        rlayoutList.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_remote, R.id.btn_rf_remote, R.id.img_no_remote})
    public void onClick(View view) {
        // Dispatches on the clicked view's id to one of the two openers.
        switch (view.getId()) {
            case R.id.btn_remote: {
                openMachineTypeSelect();
                break;
            }
            case R.id.btn_rf_remote: {
                openRfAddActivity();
                break;
            }
        }
    }
}
