/*
 * Shows search history when the input is empty and remote suggestions while the user types, in two
 * panels of one layout. onCreateView builds the thread pool, then wires the views and the
 * activity's search listener in initViews, then queues the first history load in initData. Worker
 * threads post their lists to a SearchHandler created with the fragment, which fills historyData
 * or suggestData and the adapters. Choosing a history or suggestion entry passes its text to the
 * hosting activity as a SearchSubmitListener.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.tuzi.entity.TuziSearchCacherManager;
import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.SearchHistoryLoadThread;
import com.elnotra.tuzi.impl.ThreadPool;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.view.SearchHistoryAdapter;
import com.elnotra.view.SearchSuggestAdapter;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends Fragment {

    /**
     * Message codes matched by SearchHandler; MSG_ERROR has no branch there.
     */
    public static int MSG_HISTORY = 0;
    public static int MSG_SUGGEST = 1;
    public static int MSG_ERROR = 3;
    ListView suggestList;
    GridView historyGrid;

    private ThreadPool searchRequester;

    SearchHistoryAdapter historyAdapter;
    SearchSuggestAdapter suggestAdapter;
    RelativeLayout historyLayout;
    RelativeLayout suggestLayout;
    TextView clearButton;

    SearchSubmitListener keywordListener;

    List<TuziVideoItemBean> suggestData = new ArrayList<TuziVideoItemBean>();
    List<String> historyData = new ArrayList<String>();

    /**
     * Created with the fragment, so it handles messages on the thread that built the fragment.
     */
    Handler handler = new SearchHandler(this);

    public void initHistoryView(View view) {

        historyGrid = (GridView) view.findViewById(R.id.search_grid_searchhistory);
        historyAdapter = new SearchHistoryAdapter(getActivity(), historyData);
        historyGrid.setAdapter(historyAdapter);
        clearButton = (TextView) view.findViewById(R.id.clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuziSearchCacherManager.clearSearchHistory();
                historyAdapter.setList(new ArrayList<String>());
                historyLayout.setVisibility(View.GONE);
            }
        });

        historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is cast to String and handed to the activity as the chosen
                // keyword.
                keywordListener.onKeywordSelected((String) historyGrid.getItemAtPosition(position));
            }
        });

    }

    public void initSuggestView(View view) {
        suggestList = (ListView) view.findViewById(R.id.search_list_searchsuggest);
        suggestAdapter = new SearchSuggestAdapter(getActivity(), suggestData);
        suggestList.setAdapter(suggestAdapter);
        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keywordListener.onKeywordSelected((String) suggestList.getItemAtPosition(position));
            }
        });

    }

    protected void initViews(View view) {
        historyLayout = (RelativeLayout) view.findViewById(R.id.search_history);
        suggestLayout = (RelativeLayout) view.findViewById(R.id.search_suggest);

        // The activity must implement SearchSubmitListener and be a TuziVideoSearchActivity, or
        // these casts throw.
        keywordListener = (SearchSubmitListener) getActivity();

        ((TuziVideoSearchActivity) getActivity()).setSearchListener(new SearchInputListener() {
            @Override
            public void onSearchStateChanged(final String keyword, boolean emptyInput) {
                // Empty input reloads history on a plain thread outside the pool; the handler
                // fills the adapter later.
                if (emptyInput) {
                    historyLayout.setVisibility(View.VISIBLE);
                    suggestLayout.setVisibility(View.GONE);
                    SearchHistoryLoadThread thread = new SearchHistoryLoadThread(handler, getActivity());
                    thread.start();
                } else {
                    historyLayout.setVisibility(View.GONE);
                    suggestLayout.setVisibility(View.VISIBLE);

                    // Suggestions are fetched off the main thread, and results come back through
                    // the handler.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Obtained with the handler as its target, so sendToTarget delivers it
                            // there.
                            Message msg = Message.obtain(handler);
                            try {

                                TuziVideoBean result = VideoDataConverter.parseSuggestList(BaseRemoteActivity.videoSource,
                                        new VideoApi().suggest(BaseRemoteActivity.videoSource, keyword, 1, 5, getActivity()));
                                List<TuziVideoItemBean> data = new ArrayList<>();
                                // A null result is sent as an empty list, which clears the
                                // suggestions.
                                if (result != null) {
                                    data = result.getData().getList();
                                }
                                msg.what = MSG_SUGGEST;
                                msg.obj = data;
                                msg.sendToTarget();

                            } catch (Exception e) {
                                // Any failure sends MSG_ERROR, which the handler ignores, so the
                                // previous suggestions stay.
                                msg.what = MSG_ERROR;
                                msg.sendToTarget();
                            }

                        }
                    }).start();

                }
                // Runs for both branches right away; on empty input the reload started above
                // refills it.
                historyAdapter.setList(new ArrayList<String>());

            }
        });
        // historyLayout and suggestLayout are passed as roots, so the grid, list and clear button
        // are looked up inside them.
        initHistoryView(historyLayout);
        initSuggestView(suggestLayout);
    }

    /**
     * Needs searchRequester from onCreateView and the views from initViews, since the queued load
     * ends with the handler touching historyLayout and historyAdapter.
     */
    public void initData() {
        searchRequester.start();
        SearchHistoryLoadThread thread = new SearchHistoryLoadThread(handler, getActivity());
        searchRequester.enqueueThread(thread);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tuzivideohot, null);
        // Created before initData, which starts it.
        searchRequester = new ThreadPool(0, 5);
        initViews(view);
        initData();
        return view;
    }
}
