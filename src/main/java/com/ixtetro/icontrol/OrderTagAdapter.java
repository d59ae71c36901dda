/*
 * Feeds the order screen's goods tag list. Each cell shows the tag of one entry in the activity's
 * goodsList, in smaller text when the tag is long. Only the tag at selectedGoodsIndex whose
 * remains and real_remains are both non-zero is drawn white and reported as selectable. goodsList
 * and selectedGoodsIndex are read from OrderInfoActivity on every call, so after either changes
 * the adapter must be told to redraw.
 */
package com.ixtetro.icontrol;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.widget.TagFilter;
import com.igenhao.wlokky.R;
import com.ixtetro.family.util.TextUtil;

class OrderTagAdapter extends BaseAdapter implements TagFilter {
    final OrderInfoActivity activity;

    OrderTagAdapter(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from being asked for any position while
        // goodsList is null.
        return activity.goodsList == null ? 0 : activity.goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.goodsList == null ? null : activity.goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TagViewHolder holder;
        // Rows are recycled: a new view is inflated and its holder stored as the view's tag only
        // when no old view is passed in; otherwise the holder is read back from that tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_goods_tag, null);
            holder = new TagViewHolder(activity);
            holder.txtviewTag = (TextView) view.findViewById(R.id.text_name);
            view.setTag(holder);
        } else {
            holder = (TagViewHolder) view.getTag();
        }

        // goodsList is not null-checked here; this relies on getCount returning 0 for a null list.
        holder.txtviewTag.setText(activity.goodsList.get(i).getTag());
        if (TextUtil.isLongText(activity.goodsList.get(i).getTag())) {
            // getDimension already returns pixels, so the size is set in pixel units; long tags
            // use the 10 size and others the 12 size.
            holder.txtviewTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_10));
        } else {
            holder.txtviewTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_12));
        }

        // White only when the row is selected and both stock counts are non-zero; for example a
        // selected tag with remains 3 and real_remains 0 is drawn dark gray, like every unselected
        // tag.
        if (i == activity.selectedGoodsIndex) {
            if (activity.goodsList.get(i).getRemains() != 0 && activity.goodsList.get(i).getReal_remains() != 0) {
                holder.txtviewTag.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
            } else {
                holder.txtviewTag.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_10));
            }
        } else {
            holder.txtviewTag.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_10));
        }

        return view;
    }

    @Override
    public boolean isSelectable(int i) {
        // Mirrors the white-text test in getView; the index check comes first, so for unselected
        // positions the list is never read.
        return (i == activity.selectedGoodsIndex && activity.goodsList.get(i).getRemains() != 0 && activity.goodsList.get(i).getReal_remains() != 0);
    }
}
