/*
 * Shows a paged list of exchange records in an XListView that supports load-more. The first page
 * loads when the view is created. Each load goes through PayManager with a $2 callback, which
 * posts the result to the main-thread handler; there $2$1 merges it into orderList and stops the
 * list's spinners. pageIndex and orderList are shared with those callbacks and with the load-more
 * runnable, and the posted code touches them on the main thread.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.pay.PayManager;
import com.igenhao.wlokky.R;
import com.markmao.pulltorefresh.widget.XListView;
import com.ixtetro.mall.model.ExchangeRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoodsExchangeHistoryFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Read from the arguments under the key "orger_type" and passed to every load. It stays 0 when
     * there are no arguments.
     */
    private int orderType;

    /**
     * The page index last requested, starting at 0. A failed load steps it back by one.
     */
    int pageIndex;

    BaseAdapter adapter = new ExchangeRecordAdapter();
    List<ExchangeRecord> orderList;
    /**
     * Bound to the main looper in onCreate, so it exists before any load result is posted to it.
     */
    Handler handler;

    @BindView(R.id.listview_history)
    XListView mListviewHistory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getInt("orger_type");
        }
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_goods_exchange_history, container, false);
        ButterKnife.bind(this, fragmentView);

        // Only load-more is enabled, and it is not automatic, so the user triggers each further
        // page.
        mListviewHistory.setPullRefreshEnable(false);
        mListviewHistory.setPullLoadEnable(true);
        mListviewHistory.setAutoLoadEnable(false);
        mListviewHistory.setXListViewListener(this);
        mListviewHistory.setRefreshTime(getTime());
        // The adapter is attached before any data exists; getCount returns 0 while orderList is
        // null.
        mListviewHistory.setAdapter(adapter);
        loadOrders(pageIndex, false);
        return fragmentView;
    }

    private String getTime() {
        Date date = new Date();
        // Produces month-day hour:minute text for the list's refresh-time label.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * The pageIndex parameter shadows the field; every caller shown passes the field's value.
     */
    final void loadOrders(int pageIndex, final boolean refresh) {
        PayManager.getInstance(getContext()).loadExchangeOrders(orderType, pageIndex,
                new GoodsExchangeHistoryFragment$2(this, refresh));
    }

    final void finishRefresh() {
        mListviewHistory.stopRefresh();
        mListviewHistory.stopLoadMore();
        mListviewHistory.setRefreshTime(getTime());
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and loads with refresh set, so the result replaces orderList instead of
        // being appended to it.
        pageIndex = 0;
        loadOrders(pageIndex, true);
    }

    @Override
    public void onLoadMore() {
        // The decision runs later on the main thread. With pageIndex 1 and 35 records, 35 < 20 is
        // false, so page 2 is requested. With 15 records, 15 < 20 is true and loading stops.
        handler.post(new GoodsExchangeHistoryFragment$1(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shows each record as ExchangeHistoryActivity's rows do. It is named, as the top-level
     * GoodsExchangeHistoryFragment$1 and $2 hold the names javac gives anonymous classes.
     */
    class ExchangeRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter can be attached before the first load.
            return orderList == null ? 0 : orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Inflated without a parent. Recycled rows skip this step and are refilled below.
                view = LayoutInflater.from(getContext()).inflate(R.layout.exchange_histroy_item, null);
            }
            ExchangeRecord record = orderList.get(position);
            ((TextView) view.findViewById(R.id.txtview_name)).setText(record.getName());
            ((TextView) view.findViewById(R.id.txtview_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(record.getTime()));
            ((TextView) view.findViewById(R.id.txtview_phone)).setText(record.getPhone());
            ((TextView) view.findViewById(R.id.txtview_address)).setText(record.getAddress());
            return view;
        }
    }
}
