/*
 * Screen that lists health entries for the current family member. onCreate makes a
 * HealthPresenterImpl bound to this fragment, and onCreateView inflates the layout, binds views
 * with ButterKnife and wires the header clicks and list styling. Each onResume asks the presenter
 * to reload, which ends in showHealths replacing the list adapter. showHealths skips the update
 * while the list field is null, as it is before onCreateView binds it and after onDestroyView
 * unbinds it.
 */
package com.ixtetro.icontrol.health;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class HealthFragment extends Fragment implements HealthView {

    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    private boolean hidden = false;

    boolean pendingRefresh = true;
    @BindView(R.id.list_healths)
    RecyclerView mListHealths;

    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;

    @BindView(R.id.imgview_user_icon)
    ImageView mImgviewUserIcon;

    @BindView(R.id.image_red_dot)
    ImageView mImageRedDot;

    @BindView(R.id.rlayout_user_icon)
    RelativeLayout mRlayoutUserIcon;

    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;

    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;

    @BindView(R.id.llayout_btns)
    LinearLayout mLlayoutBtns;

    @BindView(R.id.imgview_shop)
    ImageView imgview_shop;
    @BindView(R.id.rlayout_shop)
    RelativeLayout mRlayoutShop;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are non-null only between those two calls.
     */
    Unbinder unbinder;
    HealthPresenter presenter;


    /**
     * Attaching an empty Bundle means getArguments returns a Bundle rather than null for fragments
     * made here.
     */
    public static HealthFragment newInstance() {
        HealthFragment fragment = new HealthFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void showHealths(List<HealthItem> healths) {
        if (mListHealths != null) {
            // A fresh adapter is built on every call, so each load replaces the whole list instead
            // of updating rows in place.
            IxtetroHealthAdapter adapter = new IxtetroHealthAdapter(healths);

            mListHealths.setAdapter(adapter);


        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance, so it outlives view re-creation;
        // onResume depends on it being set here.
        presenter = new HealthPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View nview = inflater.inflate(R.layout.fragment_health, container, false);
        // Must run before any bound field is touched below; it fills them from the inflated layout
        // and throws if a required view is missing.
        unbinder = ButterKnife.bind(this, nview);

        mTxtviewTitle.setText(R.string.public_health);
        mRlayoutRightBtn.setVisibility(View.GONE);

        mRlayoutUserIcon.setOnClickListener(new HealthFragment$1(this));
        mRlayoutShop.setOnClickListener(new HealthFragment$2(this));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mListHealths.setLayoutManager(manager);
        mListHealths.setHasFixedSize(true);

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(IControlApplication
                        .getAppContext(), R.color.color_f5f5f5))
        .sizeResId(R.dimen.divider_height_health).build();

        mListHealths.addItemDecoration(divider);
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE)//中文环境才开放 商城
            mRlayoutShop.setVisibility(View.VISIBLE);
        else
            mRlayoutShop.setVisibility(View.GONE);

        return nview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second call throws, so this must pair with exactly one
        // bind in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is rebuilt each time the fragment returns to the
        // foreground, not only on first display.
        presenter.initData();
    }
}
