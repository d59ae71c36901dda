/*
 * Shows a paged list of family activities for the id stored in the fragment's arguments.
 * loadActivities asks FamilyClient for the page in the `page` field, and its callback sends an
 * Event with id 31152 (carrying the items) or 31153 (failure). onEventMainThread, registered with
 * EventBus in onCreateView, receives those ids, appends items to the list the adapter shares and
 * advances `page`. Scroll and retry events call loadActivities again. The flags scrolledToBottom,
 * isLoading and hasMore decide whether a new request may start.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.view.IxtetroEdaActivitiesAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.family.callback.ItemsCallback;
import com.ixtetro.family.callback.api.FamilyClient;
import com.ixtetro.family.model.FamilyActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class IxtetroEdaActivitiesFragment extends Fragment {

    /**
     * Read from argument "param1" in onCreate; it stays 0 when the fragment was created without
     * arguments.
     */
    long foundation_id;

    List<FamilyActivity> activities;
    IxtetroEdaActivitiesAdapter adapter;

    /**
     * Index of the next page to request; it only grows after a full page of 30 items arrives, so a
     * failed or partial page is never skipped.
     */
    int page = 0;
    boolean hasMore = true;
    boolean isLoading = false;
    /**
     * Starts true so the first load in onCreateView passes the gate in loadActivities; onScroll
     * sets it when the last list item becomes visible.
     */
    boolean scrolledToBottom = true;
    @BindView(R.id.list_activites)
    ListView listActivites;
    @BindView(R.id.rlayout_loading)
    RelativeLayout rlayoutLoading;
    @BindView(R.id.rlayout_error_loading)
    RelativeLayout rlayoutErrorLoading;
    @BindView(R.id.rlayout_loading_more)
    RelativeLayout rlayoutLoadingMore;
    @BindView(R.id.rlayout_no_data)
    RelativeLayout rlayoutNoData;
    @BindView(R.id.btn_retry)
    Button btnRetry;


    public IxtetroEdaActivitiesFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param family_id Parameter 1.
     * @return A new instance of fragment IxtetroEdaActivitiesFragment.
     */
    public static IxtetroEdaActivitiesFragment newInstance(long family_id) {
        IxtetroEdaActivitiesFragment fragment = new IxtetroEdaActivitiesFragment();
        Bundle args = new Bundle();
        args.putLong("param1", family_id);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The `page` parameter only chooses the indicator: 0 shows the full-screen loader, anything
     * else the load-more footer. The request itself always uses the field this.page. isLoading is
     * set before the request so scroll events cannot start a second one while the first is in
     * flight.
     */
    final void loadActivities(long family_id, int page) {

        if (!scrolledToBottom || isLoading || !hasMore) {
            // State 1 matches none of the cases in showState, so every indicator is hidden.
            showState(1);
            return;
        }

        if (page == 0) {
            showState(0);
        } else {
            showState(2);
        }
        isLoading = true;
        new FamilyClient().getUserDynamic(family_id, this.page, new ItemsCallback() {
            @Override
            public void onItems(int error_code, List<FamilyActivity> data) {
                // Only code 10000 counts as success. The result then reaches onEventMainThread as
                // an event instead of the list being touched inside this callback.
                if (error_code == 10000) {
                    new Event(31152, data).send();
                } else {
                    new Event(31153).send();
                }
            }
        });
    }

    /**
     * 0 shows the full loader, -1 the error layout with the retry button, 2 the load-more footer;
     * any other value hides all three. rlayoutNoData is managed separately in onEventMainThread.
     */
    private void showState(int state) {
        rlayoutLoading.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        rlayoutErrorLoading.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
        rlayoutLoadingMore.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    private void setupScrollListener() {
        listActivites.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A new page is requested only when scrolling stops, so a fling triggers at most
                // one request.
                if (scrolledToBottom && scrollState == SCROLL_STATE_IDLE && hasMore) {
                    loadActivities(foundation_id, page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // True when the last visible row is the last adapter row, e.g. first 20 + visible
                // 10 == total 30; the totalItemCount > 0 check keeps an empty list from counting
                // as scrolled to the bottom.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
                    scrolledToBottom = true;
                }
            }
        });
    }

    /**
     * Retry reuses the current page, so a failed page is requested again.
     */
    @OnClick(R.id.btn_retry)
    public void onClick() {
        loadActivities(foundation_id, page);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            foundation_id = getArguments().getLong("param1");
        }

        // The adapter holds this same list; new pages are appended in place and announced with
        // notifyDataSetChanged.
        activities = new ArrayList<>();
        adapter = new IxtetroEdaActivitiesAdapter(getActivity(), activities);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ixtetro_eda_activities, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);

        listActivites.setAdapter(adapter);

        loadActivities(foundation_id, page);

        setupScrollListener();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared so that a request still running when the view was destroyed does not block
        // loading once the view is recreated.
        isLoading = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 31152:
                isLoading = false;
                showState(1);
                List<FamilyActivity> activities = (List<FamilyActivity>) event.getObject();
                if (activities != null && activities.size() > 0) {
                    this.activities.addAll(activities);
                    // 30 is treated as the page size. For example, 30 items means page++ and more
                    // may follow, while 12 items marks the last page and leaves page unchanged.
                    if (activities.size() < 30) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                        page++;
                    }
                    adapter.notifyDataSetChanged();
                    rlayoutNoData.setVisibility(View.GONE);
                } else {
                    hasMore = false;
                    rlayoutNoData.setVisibility(View.VISIBLE);
                }
                break;
            case 31153:
                isLoading = false;
                // A failure on the first page shows the full error layout with retry; a failure on
                // a later page keeps the loaded rows, shows a toast and hides the indicators.
                if (page == 0) {
                    showState(-1);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.ixtetro_eda_activities_more_error), Toast.LENGTH_SHORT).show();
                    showState(1);
                }
                break;
        }
    }

}
