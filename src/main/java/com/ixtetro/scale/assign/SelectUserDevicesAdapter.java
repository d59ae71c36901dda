/*
 * RecyclerView adapter that shows one row per family member, with a portrait, a name and a
 * checkbox. The activity refills the rows with setUsers and marks the choice with setSelectedUser,
 * and each call redraws the whole list. A row tap only reports that member to the
 * UserSelectListener. The checkbox changes only when setSelectedUser is called afterwards.
 */
package com.ixtetro.scale.assign;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;

import java.util.List;

public class SelectUserDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the given list as is, and setUsers clears and refills it in place.
     */
    List<FamilyMember> list;
    /**
     * Null until the first setSelectedUser call, so every checkbox starts unchecked.
     */
    FamilyMember selectedUser;
    UserSelectListener userClickListener;

    public SelectUserDevicesAdapter(List<FamilyMember> list) {
        this.list = list;

    }

    public void setOnUserClickListener(UserSelectListener listener) {
        this.userClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_scale_user, parent, false);
        return new SelectUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectUserViewHolder h = (SelectUserViewHolder) holder;
        final FamilyMember user = list.get(position);
        // A null or empty portrait falls back to a bundled icon: sex 0 gets one drawable and any
        // other value gets the other.
        if (user.getPortrait() != null && user.getPortrait().length() > 0) {
            ImageLoader.with(IControlApplication.getAppContext()).display(h.imgPortrait, user.getPortrait());
        } else {
            h.imgPortrait.setImageResource(user.getSex() == 0 ?
                    R.drawable.weighing_icon_portrait_31 : R.drawable.weighing_icon_portrait_32);
        }
        h.textName.setText(user.getName());
        // Selection is matched by name, not by object identity, so every member sharing the
        // selected name shows as checked.
        h.imgviewChoose.setImageResource((selectedUser != null && selectedUser.getName().equals(list.get(position).getName())) ?
                R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        h.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (userClickListener != null)
                    userClickListener.onUserSelected(user);
            }
        });

    }

    public void setUsers(List<FamilyMember> users) {
        list.clear();
        list.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setSelectedUser(FamilyMember selectedUser) {
        this.selectedUser = selectedUser;
        notifyDataSetChanged();
    }

    static class SelectUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_portrait)
        ImageView imgPortrait;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.imgview_choose)
        ImageView imgviewChoose;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        SelectUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
