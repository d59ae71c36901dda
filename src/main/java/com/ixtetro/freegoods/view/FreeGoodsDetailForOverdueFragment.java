/*
 * Shows a finished free-goods issue: a header with an image carousel, name, brief, struck-through
 * price, issue number and lucky number, and under it a list of participants. newInstance stores
 * the issue number in the arguments, and onCreate reads it back and builds the presenter with this
 * fragment as its view. onCreateView binds the views, finds the header views and then calls
 * presenter.load. The view callbacks showGoods and showParticipants fill in the header and the
 * list. The bottom button asks the presenter to open the next issue, and openProduct forwards to
 * the hosting activity through the listener set in onAttach.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidessence.lib.RichTextView;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.presenter.FreeGoodsWinnersPresenter;
import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

import pers.medusa.circleindicator.widget.CircleIndicator;

public class FreeGoodsDetailForOverdueFragment extends LoadingFragment implements FreeGoodsOverdueView {

    /**
     * The key under which newInstance stores the issue number and onCreate reads it back.
     */
    private static final String ARG_FREE_GOODS_NUM = "freeGoodsNum";

    /**
     * Created in onCreate, so it already exists when onCreateView calls load.
     */
    FreeGoodsOverduePresenter presenter;

    @BindView(R.id.btn_bottom)
    Button mBtnBottom;

    @BindView(R.id.listView)
    PullToZoomListViewEx mListView;

    /**
     * Stays null when the fragment is created without arguments, and load then receives null.
     */
    private String freeGoodsNum;

    private ParticipantListAdapter participantAdapter;

    /**
     * The hosting activity, set in onAttach and cleared in onDetach.
     */
    private ProductSelectListener listener;

    /**
     * The list's header view. Every header field below is found inside it in onCreateView and
     * stays null until then.
     */
    private ViewGroup header;

    private TextView mGoodsName;
    private TextView goodsBrief;
    private TextView priceView;
    private TextView mTxtviewQihao;
    private TextView winnerNum;
    private RichTextView duobaoPriceView;

    private GoodsImageAdapter pagerAdapter;
    private AutoScrollViewPager mScrollViewPager;
    private CircleIndicator mIndicator;
    private ImageView noPicImage;

    Unbinder unbinder;

    /**
     * Keeps the number in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static FreeGoodsDetailForOverdueFragment newInstance(String freeGoodsNum) {
        FreeGoodsDetailForOverdueFragment fragment = new FreeGoodsDetailForOverdueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FREE_GOODS_NUM, freeGoodsNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openProduct(long productNum) {
        // Runs only while attached. After onDetach the listener is null and this call would throw
        // NullPointerException.
        listener.onProductNumSelected(productNum);
    }

    @Override
    public void showGoods(DuobaoLottery lottery) {
        // Results can arrive after the fragment has left its activity. The guard skips the view
        // updates in that case.
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        // The adapter is built even when the list is null or empty. The branch below then hides
        // the pager.
        pagerAdapter = new GoodsImageAdapter(getContext(), lottery.getPics());
        mScrollViewPager.setAdapter(pagerAdapter);
        mScrollViewPager.setCycle(true);
        // The pager flips every 4000 ms and wraps from the last page back to the first.
        mScrollViewPager.setInterval(4000L);
        mScrollViewPager.setScrollSpeedFactor(2.0);

        mScrollViewPager.startAutoScroll();
        //拓展图片指示点
        if (lottery.getPics() != null && lottery.getPics().size() != 0) {
            // When there are pictures, the pager and its dots are shown and the placeholder image
            // is hidden.
            noPicImage.setVisibility(View.GONE);
            mScrollViewPager.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            if (mIndicator.MR() == null) {
                mIndicator.setViewPager(mScrollViewPager);
            }
        } else {
            // A null or empty picture list shows the placeholder instead.
            noPicImage.setVisibility(View.VISIBLE);
            mScrollViewPager.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
        }

        mGoodsName.setText(lottery.getName());
        goodsBrief.setText(lottery.getBrief());
        priceView.setText(getString(R.string.e_business_price, Double.valueOf(lottery.getPrice())));
        // setFlags replaces every paint flag with just these two. Anti-aliasing is kept, and the
        // old price gets its strike-through line.
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTxtviewQihao.setText(getString(R.string.free_goods_num, lottery.getNumber()));
        winnerNum.setText(getString(R.string.lucky_num_for_the_goods, lottery.getLucky_no()));
    }

    @Override
    public void showParticipants(List<LotteryWinner> lotteryWinners) {
        // Also checks mListView, because onDestroyView nulls it through unbind while the fragment
        // can still be added.
        if (isDetached() || isRemoving() || !isAdded() || mListView == null) {
            return;
        }
        participantAdapter = new ParticipantListAdapter(getContext(), lotteryWinners);
        mListView.setAdapter(participantAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ProductSelectListener. Any other context makes attaching fail
        // with a RuntimeException.
        if (context instanceof ProductSelectListener) {
            listener = (ProductSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            freeGoodsNum = getArguments().getString(ARG_FREE_GOODS_NUM);
        }

        presenter = new FreeGoodsWinnersPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_free_goods_detail_for_overdue, container, false);
        // The unbinder is kept so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        mListView.setParallax(true);
        mListView.setZoomEnabled(false);
        // pullzoomview 1.0.0 has no dd(int): the 48dp keep the last rows clear of the bottom button
        mListView.getPullRootView().setPadding(0, 0, 0, AppUtils.dpToPx(48.f, mListView.getContext()));
        // Cast to ViewGroup so the header views below can be found inside it.
        header = (ViewGroup) mListView.getHeaderView();
        mGoodsName = (TextView) header.findViewById(R.id.goodsName);
        goodsBrief = (TextView) header.findViewById(R.id.goodsDescr);
        priceView = (TextView) header.findViewById(R.id.txtview_price);
        duobaoPriceView = (RichTextView) header.findViewById(R.id.txtview_duobaoprice);
        // Bolds the whole label text as the layout provides it. The span covers the length
        // measured at this moment.
        duobaoPriceView.formatSpan(0, duobaoPriceView.getText().length(), com.androidessence.lib.RichTextView.FormatType.BOLD);
        mScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.scrollViewPager);
        mTxtviewQihao = (TextView) header.findViewById(R.id.txtview_qihao);
        winnerNum = (TextView) header.findViewById(R.id.txtview_winner_num);

        mIndicator = (CircleIndicator) header.findViewById(R.id.indicator);
        noPicImage = (ImageView) header.findViewById(R.id.imgview_nopic);

        // The request starts only after every header view has been found, because showGoods
        // writes to them.
        presenter.load(freeGoodsNum);
        // A click hands the hosting activity to the presenter so it can open the next issue.
        mBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openNextIssue(getActivity());
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mListView and mBtnBottom. Later callbacks must check them, as showParticipants
        // does.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer references the activity it has left.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
