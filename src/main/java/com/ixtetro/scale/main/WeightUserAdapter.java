/*
 * Shows family members as rows of a RecyclerView, each row a portrait loaded by ImageLoader, and
 * reports a tapped row through MemberResultListener. onCreateViewHolder inflates
 * layout_item_weight_user and binds its views through ButterKnife. onBindViewHolder fills the
 * portrait and sets the click handler. setList swaps in new members and triggers a full rebind.
 */
package com.ixtetro.scale.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;

import java.util.ArrayList;
import java.util.List;

public class WeightUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps this instance rather than a copy, so setList clears and refills the
     * caller's own list.
     */
    List<FamilyMember> list;
    MemberResultListener userClickListener;

    public WeightUserAdapter(List<FamilyMember> list) {
        this.list = list;
    }

    public void setUserClickListener(MemberResultListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_weight_user, parent, false);
        return new WeightUserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WeightUserHolder.
        WeightUserHolder weightUserHolder = (WeightUserHolder) holder;
        FamilyMember user = list.get(position);
        // The drawable is chosen by sex: 0 gives weighing_icon_portrait_31, and any other value
        // gives weighing_icon_portrait_32.
        ImageLoader.getInstance(IControlApplication.getAppContext()).loadImage(weightUserHolder.imgUser, user.getPortrait(),
                user.getSex() == 0 ? R.drawable.weighing_icon_portrait_31 : R.drawable.weighing_icon_portrait_32);
        // A new listener is set at each bind and replaces the recycled row's old one. It reports
        // the position from bind time, and taps do nothing while no listener is set.
        weightUserHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userClickListener != null) {
                    userClickListener.onResult(position, user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public FamilyMember getItem(int position) {
        return list.get(position);
    }

    public void setList(List<FamilyMember> list) {
        // A null list is replaced by a new one, so setList also works when the adapter was built
        // with null.
        if (this.list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class WeightUserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_user)
        CircleImageView imgUser;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public WeightUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
