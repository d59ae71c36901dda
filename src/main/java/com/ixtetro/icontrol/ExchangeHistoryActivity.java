/*
 * Shows a paged list of exchange records fetched through PayManager, filtered by an order type
 * taken from the launching intent. XListView calls onRefresh and onLoadMore, which adjust the
 * shared pageIndex and call loadPage. The loadPage callback switches to the UI thread, replaces or
 * extends exchangeList, updates the adapter and stops the list's loading states. onCreate must
 * bind views before it configures the list and loads page 0.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.pay.PayManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.markmao.pulltorefresh.widget.XListView;
import com.ixtetro.callback.ExchangeRecordsCallback;
import com.ixtetro.mall.model.ExchangeRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExchangeHistoryActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.rlayout_left_btn)    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)   TextView mTxtviewTitle;
    @BindView(R.id.listview_history)    XListView mListviewHistory;
    List<ExchangeRecord> exchangeList;
    int pageIndex = 0;
    /**
     * Formats record times for the rows in the default locale, unlike getTime, which uses its own
     * pattern with Locale.CHINA.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Default order type, also used when the intent carries no "orger_type" extra.
     */
    private int orderType = 100003;
    /**
     * Called after every finished load, success or failure, so both the refresh and the load-more
     * states end and the shown refresh time is updated.
     */
    final void finishLoading() {
        mListviewHistory.stopRefresh();
        mListviewHistory.stopLoadMore();
        mListviewHistory.setRefreshTime(getTime());
    }

    private String getTime() {
        Date date = new Date();
        String timeRet = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        return timeRet;
    }

    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // A null list, before the first successful load or after a refresh that returned null,
            // shows as empty.
            return exchangeList == null ? 0 : exchangeList.size();
        }

        @Override
        public Object getItem(int position) {
            return exchangeList == null ? null : exchangeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ExchangeHistoryViewHolder holder;
            // Rows are inflated once, and their text views are cached in a holder stored as the
            // view's tag so recycled views reuse it; exchangeList is read directly because this is
            // only reached when getCount is above 0.
            if (view == null) {
                holder = new ExchangeHistoryViewHolder(ExchangeHistoryActivity.this);
                view = LayoutInflater.from(ExchangeHistoryActivity.this).inflate(R.layout.exchange_histroy_item, null);
                holder.titleText = (TextView) view.findViewById(R.id.txtview_name);
                holder.priceText = (TextView) view.findViewById(R.id.txtview_time);
                holder.timeText = (TextView) view.findViewById(R.id.txtview_phone);
                holder.statusText = (TextView) view.findViewById(R.id.txtview_address);
                view.setTag(holder);
            } else {
                holder = (ExchangeHistoryViewHolder) view.getTag();
            }
            holder.titleText.setText(exchangeList.get(position).getName());
            holder.timeText.setText(exchangeList.get(position).getPhone());
            holder.priceText.setText(dateFormat.format(exchangeList.get(position).getTime()));
            holder.statusText.setText(exchangeList.get(position).getAddress());
            return view;
        }

    };

    final void loadPage(final int pageIndex, final boolean refresh) {
        PayManager.getInstance(this).loadExchangeHistory(orderType, pageIndex, new ExchangeRecordsCallback() {
            @Override
            public void onExchangeRecords(final int resultCode, final List<ExchangeRecord> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, a refresh or the first load replaces the list with the
                        // returned one, a later page is appended, and a null later page leaves the
                        // list as it is.
                        if (resultCode == 0) {
                            if (exchangeList == null || refresh) {
                                exchangeList = list;
                            } else if (list != null) {
                                exchangeList.addAll(list);
                            }
                            // onCreate already sets the adapter, so this branch normally just
                            // notifies the adapter of the change.
                            if (mListviewHistory.getAdapter() == null) {
                                mListviewHistory.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            finishLoading();
                        } else {
                            // A failure keeps the current list, steps a load-more pageIndex back,
                            // shows the toast and stops the loading indicators.
                            if (!refresh && pageIndex > 0 && ExchangeHistoryActivity.this.pageIndex == pageIndex) {
                                // Undoes the step only when the field still holds the failed page;
                                // if onRefresh reset it to 0 while page 3 was loading, the failure
                                // of page 3 leaves it at 0.
                                ExchangeHistoryActivity.this.pageIndex--;
                            }
                            Toast.makeText(ExchangeHistoryActivity.this, R.string.get_something_failed, Toast.LENGTH_SHORT).show();
                            finishLoading();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_history);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        // Read after binding and before loadPage so the first request uses the intent's order
        // type.
        orderType = this.getIntent().getIntExtra("orger_type", 100003);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTxtviewTitle.setText(R.string.exchange_history);

        // Pull-to-refresh is turned off while loading more, including automatic loading, is turned
        // on.
        mListviewHistory.setPullRefreshEnable(false);
        mListviewHistory.setPullLoadEnable(true);
        mListviewHistory.setAutoLoadEnable(true);
        mListviewHistory.setXListViewListener(this);
        mListviewHistory.setRefreshTime(getTime());
        mListviewHistory.setAdapter(adapter);
        loadPage(pageIndex, false);
    } //end of onCreate()


    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadPage(pageIndex, true);
    }

    @Override
    public void onLoadMore() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A list shorter than pageIndex * 20 is treated as the end: with pageIndex 2 and
                // 35 records, 35 < 40, so no request is sent and loading just stops; with 40
                // records, page 3 is requested.
                if (exchangeList != null && exchangeList.size() < pageIndex * 20) {
                    finishLoading();
                } else {
                    // pageIndex advances before the request and steps back if that request fails.
                    loadPage(++pageIndex, false);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs each time the window regains focus, such as on return from another screen, and
            // asks the list to refresh itself.
            mListviewHistory.autoRefresh();
        }
    }
}
