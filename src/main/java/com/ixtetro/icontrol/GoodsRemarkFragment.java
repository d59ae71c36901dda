/*
 * Shows paged product comments in a pull-to-refresh list, topped by a header with the total count
 * and preset tags chosen by order type. onCreateView binds the list and requests page 0.
 * onLoadMore advances pageIndex and requests the next page. loadComments merges each reply on the
 * main thread through the shared handler. The comments list and pageIndex belong to the fragment
 * rather than its view, so they outlive the view and feed the inline adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.pay.PayManager;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.VariableManager;
import com.elnotra.view.ExampleCommentTagAdapter;
import com.elnotra.widget.FlowTagLayout;
import com.igenhao.wlokky.R;
import com.markmao.pulltorefresh.widget.XListView;
import com.ixtetro.callback.PageCallback;
import com.ixtetro.mall.model.GoodsComment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoodsRemarkFragment extends Fragment implements XListView.IXListViewListener {

    @BindView(R.id.listview_history)
    XListView mListviewHistory;
    /**
     * Bound to the main looper in onCreate. Server replies and load-more requests are posted
     * through it, so state and views change only on the UI thread.
     */
    Handler handler;
    /**
     * This default is used when the fragment has no arguments. newInstance stores the real value
     * under "orger_type".
     */
    private int orderType = 100003;
    List<GoodsComment> comments;
    /**
     * Zero-based index of the last page requested. onRefresh resets it, onLoadMore raises it, and
     * a failed load steps it back.
     */
    int pageIndex = 0;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Set by createHeaderView and null until the list view is created, which is why loadComments
     * checks it before use.
     */
    TextView remarkCountText;
    SimpleDateFormat dayFormat;
    /**
     * Appended to every picture URL before loading it in getView.
     */
    String imageSuffix = "?x-oss-process=style/comment-small";

    /**
     * Called after every load, successful or not, and from onLoadMore() when no further page is requested.
     */
    final void stopLoading() {

        // Both are stopped because either a refresh or a load-more may be running. The refresh
        // label is then reset to the current time.
        mListviewHistory.stopRefresh();
        mListviewHistory.stopLoadMore();

        mListviewHistory.setRefreshTime(getTime());
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_remark_header, null);

        remarkCountText = (TextView) view.findViewById(R.id.text_remark_num);
        // The header shows 0 until the first successful load writes the server's count.
        remarkCountText.setText(getString(R.string.goods_comments, 0));

        FlowTagLayout flowTagLayout = (FlowTagLayout) view.findViewById(R.id.tag_remark);
        flowTagLayout.setTagCheckedMode(0);

        List<String> commentTags;
        // Order type 100003 selects the socket tag array. Any other order type gets the usb array.
        if (orderType == 100003) {
            commentTags = Arrays.asList(getResources().getStringArray(R.array.socket_comment_list));
        } else {
            commentTags = Arrays.asList(getResources().getStringArray(R.array.usb_comment_list));
        }
        flowTagLayout.setAdapter(new ExampleCommentTagAdapter(getActivity(), commentTags));

        return view;
    }

    private String getTime() {
        Date date = new Date();
        // A new formatter is made on each call. It gives month-day and hour-minute text for the
        // list's last-refresh label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(date);
    }

    public GoodsRemarkFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GoodsRemarkFragment.
     */
    public static GoodsRemarkFragment newInstance(int orderType) {
        // Arguments survive fragment recreation, which is why onCreate reads the order type from
        // them.
        GoodsRemarkFragment fragment = new GoodsRemarkFragment();
        Bundle args = new Bundle();
        args.putInt("orger_type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    final void loadComments(final int page, final boolean reset) {
        // A logged-out user is sent as id 0. The page number and order type are passed to the
        // server unchanged.
        PayManager.getInstance(getContext()).loadGoodsComments(VariableManager.getInstance().isLogin() ? VariableManager.getInstance().getCurrentUser().getId() : 0, orderType, page, new PageCallback() {
            @Override
            public void onPage(final int retCode, final List<GoodsComment> comments, final int count) {
                // The reply is posted to the main-looper handler whatever thread calls back, so
                // the list and adapter are only touched on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that arrives after the fragment has left its activity is
                        // dropped, because getString would throw once the fragment is detached.
                        if (getActivity() == null || isDetached()) {
                            return;
                        }

                        if (retCode == 0) {
                            // A reset or the first reply replaces the list, and any other reply is
                            // appended. For example, 20 held plus a page of 20 gives 40. A null
                            // page on append leaves the list unchanged, while a null on replace
                            // makes getCount return 0.
                            if (GoodsRemarkFragment.this.comments != null && !reset) {
                                if (comments != null) {
                                    GoodsRemarkFragment.this.comments.addAll(comments);
                                }
                            } else {
                                GoodsRemarkFragment.this.comments = comments;
                            }

                            // onCreateView already sets the adapter, so this path normally just
                            // notifies the list of new data.
                            if (mListviewHistory.getAdapter() == null) {
                                mListviewHistory.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            if (remarkCountText != null) {
                                // count is the server's total, not the number of comments held
                                // locally.
                                remarkCountText.setText(getString(R.string.goods_comments, count));
                            }
                            stopLoading();
                        } else {
                            // Stepping back makes the next load-more ask for the same page again,
                            // and pageIndex never goes below 0.
                            pageIndex = (pageIndex == 0) ? 0 : pageIndex - 1;
                            Toast.makeText(IControlApplication.getAppContext(), R.string.get_something_failed, Toast.LENGTH_SHORT).show();
                            stopLoading();
                        }
                    }
                });
            }
        });
    }

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // getCount and getItem read the shared comments field, so replacing or appending to it
            // and then calling notifyDataSetChanged refreshes the rows.
            return comments == null ? 0 : comments.size();
        }

        @Override
        public Object getItem(int i) {
            return comments == null ? null : comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            GoodsRemarkViewHolder holder = null;

            // A row view is inflated once and its children cached in a holder stored as the view's
            // tag. Recycled rows reuse that holder instead of searching the view again.
            if (convertView == null) {
                holder = new GoodsRemarkViewHolder(GoodsRemarkFragment.this);
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.goods_comment_item, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.txtview_name);
                holder.contentText = (TextView) convertView.findViewById(R.id.txtview_comment);
                holder.actionsLayout = (LinearLayout) convertView.findViewById(R.id.layout_comment);
                holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_img);
                holder.firstImage = (ImageView) convertView.findViewById(R.id.img_01);
                holder.secondImage = (ImageView) convertView.findViewById(R.id.img_02);
                holder.thirdImage = (ImageView) convertView.findViewById(R.id.img_03);
                holder.dateText = (TextView) convertView.findViewById(R.id.text_date);
                holder.nameText = (TextView)convertView.findViewById(R.id.text_tag);
                convertView.setTag(holder);
            } else {
                holder = (GoodsRemarkViewHolder) convertView.getTag();
            }


            GoodsComment comment = (GoodsComment)getItem(i);

            // Every shown property is set on each call, because a recycled row still displays the
            // previous comment's values.
            holder.actionsLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(comment.getUser_name());
            holder.contentText.setText(comment.getComment());
            holder.ratingbar.setRating(comment.getRank());
            // dayFormat is created in onCreate, which runs before any row can be drawn.
            holder.dateText.setText(dayFormat.format(comment.getTime()));

            // Up to three pictures are shown in order, and any beyond the third are ignored. With
            // two pictures the third view is hidden, and with none the whole picture area is
            // hidden.
            if (comment.getPics() == null || comment.getPics().isEmpty()) {
                holder.rootLayout.setVisibility(View.GONE);
            } else {
                holder.rootLayout.setVisibility(View.VISIBLE);
                holder.firstImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(IControlApplication.getAppContext()).displayImage(holder.firstImage, comment.getPics().get(0) + imageSuffix);
                if (comment.getPics().size() > 1) {
                    holder.secondImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance(IControlApplication.getAppContext()).displayImage(holder.secondImage, comment.getPics().get(1) + imageSuffix);
                    if (comment.getPics().size() > 2) {
                        holder.thirdImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance(IControlApplication.getAppContext()).displayImage(holder.thirdImage, comment.getPics().get(2) + imageSuffix);
                    } else {
                        holder.thirdImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.secondImage.setVisibility(View.GONE);
                    holder.thirdImage.setVisibility(View.GONE);
                }
            }

            // A null or empty tag hides the label, so a recycled row does not keep showing an old
            // tag.
            if (comment.getTag() == null || comment.getTag().equals("")) {
                holder.nameText.setVisibility(View.GONE);
            } else {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(comment.getTag());
            }
            return convertView;
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderType keeps its default value.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orger_type");
        }
        handler = new Handler(Looper.getMainLooper());
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_goods_remark, container, false);
        ButterKnife.bind(this, v);

        mListviewHistory.setPullRefreshEnable(false);
        mListviewHistory.setPullLoadEnable(true);
        mListviewHistory.setAutoLoadEnable(false);
        mListviewHistory.setXListViewListener(this);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        mListviewHistory.addHeaderView(createHeaderView());
        mListviewHistory.setHeaderDividersEnabled(false);
        mListviewHistory.setRefreshTime(getTime());
        mListviewHistory.setAdapter(adapter);

        // comments outlives the view, so a recreated view reuses the loaded comments instead of
        // fetching page 0 again.
        if (comments == null || comments.size() == 0) {
            loadComments(pageIndex, false);
        } else {
            adapter.notifyDataSetChanged();
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 0 with reset set, so the reply replaces the list instead of being
        // appended to it.
        pageIndex = 0;
        loadComments(pageIndex, true);
    }

    @Override
    public void onLoadMore() {
        // Example: page 0 returns 20, and since 20 >= 0, page 1 is requested. If page 1 returns 5
        // (25 held), 25 >= 20, so page 2 follows. If page 2 returns nothing, 25 < 40, and the next
        // load-more just stops.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // fewer comments than the pages loaded so far (20 each) means nothing more to fetch
                if (comments == null || comments.size() >= pageIndex * 20) {
                    // With nothing held, the request restarts at page 0 instead of advancing.
                    if (comments == null || comments.size() == 0) {
                        pageIndex = 0;
                    } else {
                        pageIndex++;
                    }
                    loadComments(pageIndex, false);
                } else {
                    stopLoading();
                }
            }
        });

    }
}
