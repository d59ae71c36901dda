/*
 * Shows the detail page of a lottery item that is still open for joining. The page has an
 * auto-scrolling image header, price and fundraising progress, the previous winner, the user's own
 * numbers, a participant list and a bottom join button. The presenter is created and started in
 * onAttach. initViews, run from onCreateView, asks it to load by goods number or product id, and
 * it answers through the show methods. Joining runs from the bottom button through
 * presenter.onJoinClick to showJoinDialog, which checks the typed amount. It then calls
 * presenter.join directly, or first shows a confirmation sheet. The balance and product pass from
 * showJoinDialog to its reused click handler through the umoney and lotteryProduct fields.
 */
package com.ixtetro.freegoods.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.androidessence.lib.RichTextView;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AppUtils;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.AnimProgressBar;
import com.elnotra.widget.UmoneyInputFilter;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.presenter.FreeGoodsDetailPresenter;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.mall.model.DuobaoParticipant;
import com.ixtetro.mall.model.LotteryWinner;
import com.ixtetro.mall.view.MallOrderPayActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pers.medusa.circleindicator.widget.CircleIndicator;

public class FreeGoodsDetailForContinueFragment extends LoadingFragment implements FreeGoodsContinueView {

    /**
     * Created in onAttach, so it exists before initViews calls it from onCreateView; onDetach
     * hands it the detach event.
     */
    FreeGoodsContinuePresenter presenter;
    /**
     * Holds the host activity, cast in onAttach and cleared in onDetach.
     */
    private ProductSelectListener interactionListener;
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ParticipantListAdapter participantAdapter;

    /**
     * Bound by ButterKnife in onCreateView and reset to null when onDestroyView unbinds.
     */
    @BindView(R.id.listView)
    PullToZoomListViewEx mListView;

    /**
     * This field and the header views below are found in initViews inside the list's header, not
     * bound, so unbind leaves them set.
     */
    private View mLeftDivider;
    private View rightDivider;
    private AutoScrollViewPager mScrollViewPager;
    private CircleIndicator mIndicator;
    private GoodsImageAdapter picsAdapter;
    private ViewGroup headerView;
    private TextView mGoodsName;
    private TextView priceText;
    private TextView mTxtviewQihao;
    private RichTextView duobaoPriceText;
    private TextView goodsDescrText;
    private AnimProgressBar progressBar;
    private RichTextView ticketText;
    private RichTextView participantText;
    private TextView myNumText;


    private LinearLayout encourageLayout;
    private RichTextView lastWinnerText;
    private RelativeLayout pastLayout;
    private RelativeLayout recordLayout;

    @BindView(R.id.btn_bottom)
    Button mBtnBottom;

    @BindView(R.id.rlayout_make_umoney_btn)
    RelativeLayout mRlayoutMakeUmoneyBtn;

    @BindView(R.id.toastTxt)
    TextView mToastTxt;

    @BindView(R.id.toastImgView)
    ImageView mToastImgView;

    @BindView(R.id.toastLayout)
    LinearLayout mToastLayout;


    @BindView(R.id.imgbtn_share)
    ImageButton mImgbtnShare;

    /**
     * Read from the arguments in onCreate. When it is non-null, initViews loads by goods number;
     * otherwise it loads by productId.
     */
    private String freeGoodsNum;
    private Long productId;

    /**
     * Created on the first new-participant toast and reused for later ones; onDetach cancels it.
     */
    ValueAnimator toastAnimator;
    private ImageView noPicView;

    /**
     * The join sheet, built on the first showJoinDialog call and reused afterwards. A null check
     * keeps dismissDialog from acting before that first call.
     */
    private CustomDialog dialog;

    /**
     * Latest balance. showBalance and showJoinDialog write it, and the join sheet's click handler
     * reads it when clicked.
     */
    private double umoney;
    private DuobaoLottery lotteryProduct;

    EditText umoneyInput;
    private TextView joinTipsText;
    Unbinder unbinder;

    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Confirmation sheet for a large stake. umoney is the balance and money is the amount about to
     * be staked. The exchange button buys the goods outright, and the join button stakes the
     * amount anyway.
     */
    final void showJoinDuobaoTips(double umoney, final double money, final DuobaoLottery product) {
        final SheetDialogBuilder dialog = new SheetDialogBuilder(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.duobao_chance_tips_dialog, null);
        TextView txtView = (TextView) ButterKnife.findById(view, R.id.txtViewJoinDuobaoTips);
        // Stake as a whole percent of the price, truncated: staking 30 on a price of 200 gives 15.
        int i = (int) (money * 100 / product.getPrice());
        // When the balance already covers the full price, the text quotes the price. Otherwise it
        // quotes the shortfall.
        if (umoney >= product.getPrice()) {
            txtView.setText(getString(R.string.join_duobao_umoney_danger_tips2,
                    money, product.getPrice(), i, umoney, product.getPrice()));
        } else {
            // The shortfall is rounded half-up to one decimal from the double's decimal string:
            // price 200 and balance 120.25 give 79.75, shown as 79.8.
            txtView.setText(getString(R.string.join_duobao_umoney_danger_tips,
                    money, product.getPrice(), i, umoney, new BigDecimal(Double.toString(product.getPrice() - umoney)).setScale(1, RoundingMode.HALF_UP).doubleValue()));
        }

        final Button exchangeBtn = (Button) ButterKnife.findById(view, R.id.btn_exchange);
        final Button joinBtn = (Button) ButterKnife.findById(view, R.id.btn_join);


        // Opens the order payment screen with the goods serialized to JSON under "goods", then
        // closes this sheet.
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(v.getContext(), MallOrderPayActivity.class);
                intent.putExtra("goods", JSON.toJSONString(product.getGoods()));
                v.getContext().startActivity(intent);
                dialog.dismiss();
            }
        });

        // Confirms the stake at the amount that was checked in the join sheet.
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.join(money);
                dialog.dismiss();
            }
        });

        // The local dialog hides the field of the same name, so dismissDialog never closes this
        // confirmation sheet.
        dialog.setCustomView(view);
        dialog.create().show();
    }

    /**
     * Both values are stored as strings. onCreate parses productNum back to a Long, and a null num
     * makes the page load by product id.
     */
    public static FreeGoodsDetailForContinueFragment newInstance(String num, long productNum) {
        FreeGoodsDetailForContinueFragment fragment = new FreeGoodsDetailForContinueFragment();
        Bundle args = new Bundle();
        args.putString("freeGoodsNum", num);
        args.putString("productNum", String.valueOf(productNum));
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Uses ButterKnife-bound views and the presenter, so it must run after bind and after
     * onAttach. onCreateView keeps both in that order.
     */
    private void initViews() {

        mListView.setParallax(true);
        mListView.setZoomEnabled(false);
        // pullzoomview 1.0.0 has no dd(int): the 48dp keep the last rows clear of the bottom button
        mListView.getPullRootView().setPadding(0, 0, 0, AppUtils.dpToPx(48.0F, mListView.getContext()));

        // The header comes from the list, not from the fragment layout, so its children are looked
        // up through headerView.
        headerView = (ViewGroup) mListView.getHeaderView();
        mScrollViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.scrollViewPager);
        mIndicator = (CircleIndicator) headerView.findViewById(R.id.indicator);
        mGoodsName = (TextView) headerView.findViewById(R.id.goodsName);
        goodsDescrText = (TextView) headerView.findViewById(R.id.goodsDescr);
        priceText = (TextView) headerView.findViewById(R.id.txtview_price);
        duobaoPriceText = (RichTextView) headerView.findViewById(R.id.txtview_duobaoprice);
        // Bolds the whole text the layout gives this view.
        duobaoPriceText.formatSpan(0, duobaoPriceText.getText().length(), com.androidessence.lib.RichTextView.FormatType.BOLD);

        mTxtviewQihao = (TextView) headerView.findViewById(R.id.txtview_qihao);
        progressBar = (AnimProgressBar) headerView.findViewById(R.id.progressBar_horizon);
        ticketText = (RichTextView) headerView.findViewById(R.id.txtview_ticket);
        participantText = (RichTextView) headerView.findViewById(R.id.txtview_participant);
        myNumText = (TextView) headerView.findViewById(R.id.txtview_myNum);
        encourageLayout = (LinearLayout) headerView.findViewById(R.id.llayout_encourage);
        mLeftDivider = headerView.findViewById(R.id.leftDivider);
        rightDivider = headerView.findViewById(R.id.rightDivider);
        recordLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_record);
        pastLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_past);
        noPicView = (ImageView) headerView.findViewById(R.id.imgview_nopic);
        lastWinnerText = (RichTextView) headerView.findViewById(R.id.txtview_lastwinner);

        // The pager loops back to the first image after the last one and advances every 4000 ms,
        // with a scroll-speed factor of 2.
        mScrollViewPager.setCycle(true);
        mScrollViewPager.setInterval(4000L);
        mScrollViewPager.setScrollSpeedFactor(2.0);
        mScrollViewPager.startAutoScroll();

        // Starts the load. The presenter later answers through showGoods, showParticipants and
        // showMyNumbers.
        if (freeGoodsNum != null) {

            presenter.loadByFreeGoodsNum(freeGoodsNum);
        } else {
            presenter.loadByProductNum(productId);
        }

        pastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPastWinners(v.getContext());
            }
        });
        mRlayoutMakeUmoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onButtonClick(v);
            }
        });
        // showBalance sets this same listener again after every balance load.
        mBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onJoinClick(v.getContext());
            }
        });
    }

    /**
     * Opens the login screen with extras for the destination after login and the reason to show,
     * then records a tracking event.
     */
    @Override
    public void gotoLoginPage() {
        Intent intent = new Intent(getContext(), TiQiaLoginActivity_.class);
        intent.putExtra("where_going_after_login", 2114);
        intent.putExtra("loginReason", getString(R.string.duobao_after_login));
        startActivity(intent);
        TrackingEvents.trackTreasurePageEvent("夺宝页面显示登录对话框");
    }

    /**
     * money is the user's balance. The sheet is prefilled with a suggested stake, and the amount
     * typed there is checked when its button is clicked.
     */
    @Override
    public void showJoinDialog(final double money, final DuobaoLottery product) {
        umoney = money;
        lotteryProduct = product;
        // The sheet is built once and reused. Its click handler reads the latest balance and product
        // from the fields, and only the fields below are refreshed on later calls.
        if (dialog == null) {
            SheetDialogBuilder builder = new SheetDialogBuilder(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.go_duobao_dialog, null);
            umoneyInput = (EditText) ButterKnife.findById(view, R.id.editViewUmoney);
            InputFilter inputFilter = new UmoneyInputFilter();
            InputFilter[] filters = new InputFilter[1];
            filters[0] = inputFilter;
            umoneyInput.setFilters(filters);
            joinTipsText = (TextView) ButterKnife.findById(view, R.id.txtViewJoinDuobaoTips);
            joinTipsText.setText(getResources().getString(R.string.join_to_get_free_goods_tips, money));


            Button bottomBtn = (Button) view.findViewById(R.id.btn_bottom);
            bottomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read from the fields at click time, so the handler, built once, uses the
                    // balance and product of the latest call.
                    final double money = umoney;
                    final DuobaoLottery product = lotteryProduct;
                    double value;
                    // Empty or unreadable input becomes 0, which fails the range check below and
                    // shows the error toast.
                    try {
                        value = Double.parseDouble(umoneyInput.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    // A stake must be at least 0.5 and no more than the balance.
                    if (value < 0.5 || value > money) {
                        ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.join_umoney_error));
                        return;
                    }
                    // The threshold is tip_buy_percent percent of the price: 10 percent of 200 is
                    // 20. A stake of 20 or more asks for confirmation first, and 19.9 joins at
                    // once.
                    if (product.getTip_buy_percent() * product.getPrice() / 100 <= value) {
                        showJoinDuobaoTips(money, value, product);
                    } else {
                        presenter.join(value);
                    }
                    // Closes the input sheet on both branches. The confirmation sheet, if shown,
                    // stays open.
                    dismissDialog();
                }
            });
            builder.setCustomView(view);
            dialog = builder.create();
        }
        // The prefilled stake is at least 0.5. It is the balance, capped at the remaining amount,
        // each rounded half-up to one decimal. With price 100 and raised 99.7, the remaining 0.3
        // gives 0.5. With raised 40 and balance 25.37, it gives 25.4. With balance 80, the
        // remaining 60 gives 60.0.
        double price = 0;
        //判断剩余分数是不是大于0.5
        if (product.getPrice() - product.getRaised_money() <= 0.5) {
            price = 0.5;
        } else if (money <= product.getPrice() - product.getRaised_money()) {
            price = new BigDecimal(Double.toString(money)).setScale(1, RoundingMode.HALF_UP).doubleValue();
        } else {
            price = new BigDecimal(Double.toString(product.getPrice() - product.getRaised_money())).setScale(1, RoundingMode.HALF_UP).doubleValue();
        }
        // Locale.US keeps a dot as the separator so Double.parseDouble in the click handler can
        // read the prefill back.
        umoneyInput.setText(String.format(Locale.US, "%.1f", price));
        // Refreshed on every call because the sheet and its tip text are reused.
        joinTipsText.setText(getResources().getString(R.string.join_to_get_free_goods_tips, money));
        dialog.show();
    }

    /**
     * Shows a five-second toast for a new participant. It acts only while the fragment is resumed,
     * and posts the work to the UI thread so it can be called from any thread.
     */
    @Override
    public void showNewParticipant(final DuobaoParticipant winnerInfo) {
        if (isResumed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isRemoving() || isDetached()) {
                        return;
                    }
                    // The animator counts from 0 to 5 over 5000 ms and serves only as a timer for
                    // hiding the toast.
                    if (toastAnimator == null) {
                        toastAnimator = ValueAnimator
                                .ofInt(0, 5)
                                .setDuration(5 * 1000);
                    }
                    // Cancelling before restarting makes each new participant get a full five
                    // seconds from its own arrival.
                    toastAnimator.cancel();
                    toastAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (isRemoving() || isDetached()) {
                                return;
                            }
                            // The value reaches 5 only at the end of the run, which is when the
                            // toast is hidden.
                            if ((int) animation.getAnimatedValue() == 5) {
                                mToastLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    toastAnimator.start();
                    mToastLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance(IControlApplication.getAppContext()).displayImage(mToastImgView, winnerInfo.getPortrait());
                    long time = new Date().getTime();
                    int interval = (int) (time - winnerInfo.getTime().getTime()) / (1000 * 60);
                    // The toast text shows the participant's name, the goods name and getMan_time.
                    mToastTxt.setText(getString(R.string.join_name_times_time,
                            winnerInfo.getName(), winnerInfo.getGoods_name(), winnerInfo.getMan_time()));
                }
            });
        }


    }

    /**
     * Fills the header. It returns early when the fragment is not attached, since getString and
     * getContext need it. The image adapter is created once and then only given new URLs.
     */
    @Override
    public void showGoods(DuobaoLottery entity) {
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        if (picsAdapter == null) {
            picsAdapter = new GoodsImageAdapter(getContext(), entity.getPics());
            mScrollViewPager.setAdapter(picsAdapter);
        } else {
            picsAdapter.setImageUrls(entity.getPics());
        }
        // A null or empty picture list shows the placeholder image instead of the pager and
        // indicator.
        if (entity.getPics() == null || entity.getPics().size() == 0) {
            noPicView.setVisibility(View.VISIBLE);
            mScrollViewPager.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
        } else {
            noPicView.setVisibility(View.GONE);
            mScrollViewPager.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            if (mIndicator.MR() == null) {
                mIndicator.setViewPager(mScrollViewPager);
            }
        }
        mGoodsName.setText(entity.getName());
        goodsDescrText.setText(entity.getBrief());
        priceText.setText(getString(R.string.e_business_price, entity.getPrice()));
        // Strikes through the original price.
        priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTxtviewQihao.setText(getString(R.string.free_goods_num, entity.getNumber()));
        // Both values are truncated to int before dividing, and a price under 1 gives 0 to avoid
        // dividing by zero. Raised 37.9 of 120.5 becomes 37 * 100 / 120, which is 30.
        progressBar.setProgress((int) entity.getPrice() == 0 ? 0 : (int) entity.getRaised_money() * 100 / (int) entity.getPrice());
        // The remaining amount is rounded half-up to two decimals: price 100 minus raised 33.333
        // shows 66.67.
        ticketText.setText(getString(R.string.need_num_of_tickets, new BigDecimal(entity.getPrice() - entity.getRaised_money()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        // The bold range skips 2 leading and 4 trailing characters of the formatted string. These
        // offsets must follow the string resource.
        ticketText.formatSpan(2, ticketText.getText().length() - 4, com.androidessence.lib.RichTextView.FormatType.BOLD);
        participantText.setText(getString(R.string.num_of_participant, (int) entity.getPrice() == 0 ? 0 : (int) entity.getRaised_money() * 100 / (int) entity.getPrice()));
        if (entity.getLastWinner() != null) {
            // The IP text must contain "IP", and only the part before it is shown.
            lastWinnerText.setText(getString(R.string.last_issue_join_person,
                    entity.getLastWinner().getIp().substring(0, entity.getLastWinner().getIp().indexOf("IP")),
                    entity.getLastWinner().getUser_name(), entity.getLastWinner().getLucky_no()));
            // The first span runs from index 2 to just before the last 7 characters plus the lucky
            // number. The second colors the lucky number at the end. Both assume the resource ends
            // with that number.
            lastWinnerText.colorSpan(2, lastWinnerText.getText().length() - 7 - entity.getLastWinner().getLucky_no().length(), com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(getContext(), R.color.color_fe2556));
            lastWinnerText.colorSpan(lastWinnerText.getText().length() - entity.getLastWinner().getLucky_no().length(), lastWinnerText.getText().length(), com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(getContext(), R.color.color_fe2556));
            // The side dividers show only when there is no previous winner.
            mLeftDivider.setVisibility(View.GONE);
            rightDivider.setVisibility(View.GONE);
        } else {
            lastWinnerText.setText(R.string.get_lucky_to_get_freegoods);
            lastWinnerText.colorSpan(0, lastWinnerText.getText().length(), com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(getContext(),R.color.color_8d98ab));
            mLeftDivider.setVisibility(View.VISIBLE);
            rightDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is created on the first call and reused afterwards. The null check on mListView
     * covers calls that arrive after onDestroyView.
     */
    @Override
    public void showParticipants(List<LotteryWinner> entities) {
        if (isDetached() || isRemoving() || !isAdded() || mListView == null) {
            return;
        }
        if (participantAdapter == null) {
            participantAdapter = new ParticipantListAdapter(getContext(), entities);
            mListView.setAdapter(participantAdapter);
        } else {
            participantAdapter.setParticipants(entities);
        }
    }

    @Override
    public void showMyNumbers(List<String> numbers) {
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        // A null or empty list shows the encouragement row instead of the numbers.
        if (numbers == null || numbers.size() == 0) {
            encourageLayout.setVisibility(View.VISIBLE);
            myNumText.setVisibility(View.GONE);
        } else {
            String text = getString(R.string.my_lucky_num);
            // Each number is followed by a comma, so ["12", "34"] gives the prefix followed by
            // "12,34,".
            for (String number : numbers) {
                text += number + ",";
            }
            myNumText.setText(text);
            myNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            encourageLayout.setVisibility(View.GONE);
            myNumText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToast(getContext(), message);
    }

    /**
     * Replaces this page in fragmentContainer with the overdue page. commitAllowingStateLoss lets
     * this run even after the activity saved its state.
     */
    @Override
    public void showOverdue(String overdueNum) {
        FreeGoodsDetailForOverdueFragment fragment =
                FreeGoodsDetailForOverdueFragment.newInstance(overdueNum);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * The presenter is created and started here, before any view exists. A host that does not
     * implement ProductSelectListener causes a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new FreeGoodsDetailPresenter(this);
        presenter.start();

        if (context instanceof ProductSelectListener) {
            interactionListener = (ProductSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // productNum always comes from newInstance as a numeric string, which Long.valueOf turns
        // back into the id.
        if (getArguments() != null) {
            freeGoodsNum = getArguments().getString("freeGoodsNum");
            productId = Long.valueOf(getArguments().getString("productNum"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_goods_detail_for_continue, container, false);
        // Binding comes before initViews because initViews uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields. This is why showParticipants and showBalance return early
        // when mListView or mBtnBottom is null.
        unbinder.unbind();
    }

    /**
     * Cancelling the animator stops its listeners from touching views after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
        presenter.onDetach();
        if (toastAnimator != null) {
            toastAnimator.cancel();
        }
    }

    /**
     * Reloads the balance each time the page returns, such as after the login or payment screens.
     * The presenter answers through showBalance.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadBalance();
    }

    /**
     * Stores the balance for the join sheet. A zero balance changes the button label to the
     * free-ticket text, and any other balance shows the join label.
     */
    @Override
    public void showBalance(double umoney) {
        if (isDetached() || isRemoving() || !isAdded() || mBtnBottom == null) {
            return;
        }
        this.umoney = umoney;
        if (umoney == 0) {
            mBtnBottom.setText(R.string.free_for_lucky_ticket);
        } else {
            mBtnBottom.setText(R.string.join_immediately);

        }
        mBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onJoinClick(v.getContext());
            }
        });
    }
}
