/*
 * Backs the picture grid with a list of asset file names and one selected index. Each bind
 * prefixes the name with the scale pictures asset path, loads the image, and attaches a click
 * handler that moves the selection.
 */
package com.ixtetro.scale.user.localpic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;

import java.util.List;

public class LocalPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> list;

    public LocalPictureAdapter(List<String> list) {
        this.list = list;
    }

    /**
     * Index into list; starts at the first picture and is not reset when setList replaces the
     * names.
     */
    int selectedPosition = 0;

    public String getSelectedPicture(){
        return "assets://pics/scale/"+list.get(selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_local_pic, parent, false);
        LocalPictureAdapter$PicViewHolder viewHolder = new LocalPictureAdapter$PicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LocalPictureAdapter$PicViewHolder picViewHolder = (LocalPictureAdapter$PicViewHolder) holder;
        if (position == selectedPosition) {
            picViewHolder.imgSelected.setVisibility(View.VISIBLE);
        }else{
            picViewHolder.imgSelected.setVisibility(View.GONE);
        }
        ImageLoader.with(IControlApplication.getAppContext())
                .display(picViewHolder.imgPic,"assets://pics/scale/"+list.get(position),R.drawable.weighing_icon_portrait_31);
        // A fresh listener per bind captures the row's current position, so recycled cells report
        // the row they now show.
        picViewHolder.flContent.setOnClickListener(new LocalPictureAdapter$1(this, position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<String> pictures) {
        list.clear();
        list.addAll(pictures);
        notifyDataSetChanged();
    }
}
