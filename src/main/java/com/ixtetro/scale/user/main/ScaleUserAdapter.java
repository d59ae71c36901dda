/*
 * Shows family members as rows of name and portrait, and reports a click on a row through a
 * UserClickListener. The list passed to the constructor is kept and later refilled in place by
 * replaceUsers.
 */
package com.ixtetro.scale.user.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;

import java.util.List;

public class ScaleUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<FamilyMember> users;

    public ScaleUserAdapter(List<FamilyMember> users) {
        this.users = users;
    }

    /**
     * Optional; rows clicked while it is null do nothing.
     */
    UserClickListener listener;

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_scale_user, parent, false);
        ScaleUserAdapter$UserViewHolder viewHolder = new ScaleUserAdapter$UserViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScaleUserAdapter$UserViewHolder userViewHolder = (ScaleUserAdapter$UserViewHolder) holder;
        FamilyMember familyMember = users.get(position);
        userViewHolder.textName.setText(familyMember.getName());
        // Sex 0 selects the _31 portrait drawable and any other value selects the _32 one; the
        // same portrait URL is passed either way.
        if (familyMember.getSex() == 0) {
            ImageLoader.with(IControlApplication.getAppContext()).display(userViewHolder.imgPortrait, familyMember.getPortrait(), R.drawable.weighing_icon_portrait_31);
        } else {
            ImageLoader.with(IControlApplication.getAppContext()).display(userViewHolder.imgPortrait, familyMember.getPortrait(), R.drawable.weighing_icon_portrait_32);
        }
        // The listener is rebuilt on each bind so the captured position matches the row the
        // recycled view now shows.
        userViewHolder.rlContent.setOnClickListener(new ScaleUserAdapter$1(this, position));

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Null or empty input leaves the list empty rather than failing; either way every row is
     * redrawn.
     */
    public void replaceUsers(List<FamilyMember> familyMembers) {
        users.clear();
        if (familyMembers != null && familyMembers.size() > 0) {
            users.addAll(familyMembers);
        }
        notifyDataSetChanged();
    }
}
