/*
 * Shows the alarm history of one RF sensor as a paged list, with loading, empty, error and
 * load-more panels. The sensor arrives as JSON in the arguments and is parsed in onCreate, which
 * also builds the adapter over the events list. onCreateView binds the views, registers on
 * EventBus and asks for the first page. The API callback posts a loaded or failed Event, which
 * onEventMainThread handles on the main thread by appending results and updating page and hasMore.
 * Resting at the end of the list, or tapping retry, asks for the next page, and live alerts for
 * the same sensor are put at the top.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.elnotra.view.IxtetroSingleDeviceEventsAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AlarmsCallback;
import com.ixtetro.client.DefenceApi;
import com.ixtetro.icontrol.entity.AlarmMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IxtetroSingleDeviceEventsFragment extends Fragment {
private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.list_security_event)
    ListView listSecurityEvent;
    @BindView(R.id.rlayout_loading)
    RelativeLayout rlayoutLoading;
    @BindView(R.id.rlayout_no_data)
    RelativeLayout rlayoutNoData;
    @BindView(R.id.rlayout_error_loading)
    RelativeLayout rlayoutErrorLoading;
    @BindView(R.id.rlayout_loading_more)
    RelativeLayout rlayoutLoadingMore;

    /**
     * Sensor whose events are shown; its address scopes each request, and its last date and
     * warning count are written back through RfDeviceManager.
     */
    RfDoorSensor rfDevice;
    /**
     * Holds the text "null" when the filter argument is missing, because the value passes through
     * String.valueOf.
     */
    String eventFilter;

    IxtetroSingleDeviceEventsAdapter adapter;

    public IxtetroSingleDeviceEventsFragment() {
        // Required empty public constructor
    }

    /**
     * The same list instance the adapter renders, changed in place: pages are appended and live
     * alerts are inserted at index 0.
     */
    List<AlarmMessage> events;

    /**
     * Index of the next page to request; it advances only after a batch of 30 or more arrives, and
     * loadEvents sends this field whatever page argument it is given.
     */
    int page = 0;

    /**
     * Values go in the argument Bundle so the framework can restore them when it re-creates the
     * fragment.
     */
    public static IxtetroSingleDeviceEventsFragment newInstance(String rfDeviceJson, String evfilter) {
        IxtetroSingleDeviceEventsFragment fragment = new IxtetroSingleDeviceEventsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, rfDeviceJson);
        args.putString(ARG_PARAM2, evfilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String rfDeviceJson = getArguments().getString(ARG_PARAM1);
            if(rfDeviceJson != null) {
                rfDevice = JSON.parseObject(rfDeviceJson, RfDoorSensor.class);
            }else{
                rfDevice = new RfDoorSensor();
            }
            eventFilter = String.valueOf(getArguments().getString(ARG_PARAM2));
        }

        events = new ArrayList<>();
        adapter = new IxtetroSingleDeviceEventsAdapter(getActivity(), rfDevice, events);
        adapter.setReadTime(rfDevice.getLastDate());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ixtetro_rfsecurityevents, container, false);
        ButterKnife.bind(this, root);
        // Paired with unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        listSecurityEvent.setAdapter(adapter);
        loadEvents(eventFilter, page);
        initScrollListener();

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared so a response that lands after unregistering cannot leave loadEvents blocked for
        // the next view.
        isLoading = false;
    }

    /**
     * EventBus calls this on the main thread for each posted Event; the id selects load success,
     * load failure or a live alert.
     */
    public void onEventMainThread(Event event) {

        switch (event.getId()) {
            case 31154: // events loaded
                isLoading = false;
                // Hides the loading, error and load-more panels; the no-data panel is set further
                // down.
                setLoadState(STATE_LOAD_NODATA);
                List<AlarmMessage> el = (List<AlarmMessage>) event.getObject();
                if (el != null && el.size() > 0) {
                    // Only the newest item of the batch is passed to handleAlert.
                    RfSecurityHelper.handleAlert(el.get(0));
                    events.addAll(el);
                    // On the first page the newest alarm's time becomes the sensor's last date and
                    // its warning count is reset; the save runs on a separate thread.
                    if(page == 0){
                        rfDevice.setLastDate(el.get(0).getTime());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                rfDevice.setWarningCount(0);
                                RfDeviceManager.getInstance().updateSensor(rfDevice);
                            }
                        }).start();
                    }
                    // Example: 30 items move page from 0 to 1 and keep hasMore true; 12 items set
                    // hasMore false, which stops further loads.
                    if (el.size() < 30) {
                        hasMore = false;
                    }else{
                        hasMore = true;
                        page ++;
                    }
                    adapter.notifyDataSetChanged();
                    rlayoutNoData.setVisibility(View.GONE);
                } else {
                    hasMore = false;
                    adapter.notifyDataSetChanged();
                    if (events == null || events.isEmpty()) {
                        // 没有任何数据
                        rlayoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        // 已有数据，隐藏空数据提示。
                        rlayoutNoData.setVisibility(View.GONE);
                    }
                }
                break;
            case 31155: // loading events failed
                isLoading = false;
                adapter.notifyDataSetChanged();
                // When a failure leaves nothing on screen, the error panel with its retry button
                // is shown; otherwise the rows already shown stay and a toast reports the failed
                // page.
                if (page == 0 && events.isEmpty()) {
                    setLoadState(STATE_LOAD_ERROR);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.ixtetro_eda_security_event_more_error), Toast.LENGTH_SHORT).show();
                    setLoadState(STATE_LOAD_NODATA);
                }
                break;
            case 22001: // new sensor alert
                AlarmMessage alertMessage = (AlarmMessage) event.getObject();

                if (alertMessage != null) {

                    if (rfDevice != null) {
                        // Only alerts for this sensor are inserted; the sensor is saved at once
                        // with the new alert time and a zero count.
                        if (rfDevice.isSameDevice(alertMessage.getRf_device(), alertMessage.getDevice())) {
                            if (events == null) events = new ArrayList<>();
                            events.add(0, alertMessage);
                            rfDevice.setLastDate(events.get(0).getTime());
                            rfDevice.setWarningCount(0);
                            RfDeviceManager.getInstance().updateSensor(rfDevice);
                            if (adapter != null) {
                                if (events.size() > 1) {
                                    // The previous top item's time becomes the read time; with
                                    // [new, older] the read time becomes older's time.
                                    adapter.setReadTime(events.get(1).getTime());
                                }
                                // The refresh is skipped while a load is pending, because that
                                // load's result calls notifyDataSetChanged anyway.
                                if (!isLoading) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        if (events == null) events = new ArrayList<>();
                        events.add(0, alertMessage);
                        if (adapter != null) {
                            if (events.size() > 1) {
                                adapter.setReadTime(events.get(1).getTime());
                            }
                            if (!isLoading) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            default:
                break;

        }
    }

    boolean isLoading = false;
    boolean hasMore = true;
    /**
     * Starts true so the first call from onCreateView passes the gate in loadEvents.
     */
    boolean scrolledToEnd = true;
    static final int STATE_LOAD_DATA = 0;
    static final int STATE_LOAD_NODATA = 1;
    static final int STATE_LOAD_ERROR = -1;
    static final int STATE_LOAD_MORE_LOADING = 2;


    /**
     * Shows at most one of the loading, error and load-more panels; the no-data panel is handled
     * in onEventMainThread.
     */
    private void setLoadState(int state) {
        rlayoutLoading.setVisibility(state == STATE_LOAD_DATA ? View.VISIBLE : View.GONE);
        rlayoutErrorLoading.setVisibility(state == STATE_LOAD_ERROR ? View.VISIBLE : View.GONE);
        rlayoutLoadingMore.setVisibility((state == STATE_LOAD_MORE_LOADING) ? View.VISIBLE : View.GONE);
    }

    /**
     * The gate allows one request in flight and none after the last page, and a blocked call just
     * hides the panels. The page argument only chooses the full-screen or footer spinner. Results
     * are sent as an Event so the UI work runs in onEventMainThread and not on the callback's
     * thread.
     */
    final void loadEvents(String filter, int page) {
        if (scrolledToEnd && !isLoading && hasMore) {
            if (page == 0) {
                setLoadState(STATE_LOAD_DATA);
            } else {
                setLoadState(STATE_LOAD_MORE_LOADING);
            }
            isLoading = true;
            DefenceApi api = new DefenceApi(getActivity());
            api.getAlarm(filter, rfDevice.getAddress(), this.page, new AlarmsCallback() {
                @Override
                public void onAlarms(int code, List<AlarmMessage> msgs) {
                    if (code == 0) {
                        if (msgs != null && msgs.size() > 0) {
                            for (AlarmMessage alarmMessage : msgs) {
                                // Alert text is built before posting, so the adapter gets messages
                                // with text already set.
                                alarmMessage.setMsg(RfSecurityHelper.buildAlertText(rfDevice, alarmMessage));
                            }
                        }
                        // Code 0 means success; a null or empty msgs is treated there as having no
                        // more data.
                        new Event(31154, msgs).send();
                    } else {
                        new Event(31155, msgs).send();
                    }
                }
            });
        } else {
            setLoadState(STATE_LOAD_NODATA);
        }
    }

    private void initScrollListener() {
        listSecurityEvent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible: first 20 with 10 visible out of 30 total
                // counts, and an empty list never counts.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
                    scrolledToEnd = true;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is loaded only once the fling has come to rest at the end of the
                // list.
                if (scrolledToEnd && scrollState == SCROLL_STATE_IDLE && hasMore) {
                    loadEvents(eventFilter, page);
                }
            }
        });
    }

    /**
     * Retries with the current page value, which is still 0 when the first load failed.
     */
    @OnClick(R.id.btn_retry)
    public void onClick() {
        loadEvents(eventFilter, page);
    }
}
