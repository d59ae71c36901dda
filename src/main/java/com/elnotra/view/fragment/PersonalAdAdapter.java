/*
 * Grid adapter for personal-centre ad tiles. It reads PersonalAdAllFragment.adList directly on
 * each call rather than copying it, so count and items follow whatever list the fragment holds.
 * Each cell shows an icon and the ad name. An image string starting with "icon" is looked up as a
 * drawable by name, and any other string goes to BitmapUtils.display. Tapping a cell records a
 * tracking event with the ad name and opens its link through PersonalAdFragment.openAdLink.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.lidroid.xutils.BitmapUtils;

class PersonalAdAdapter extends BaseAdapter {

    BitmapUtils bitmapUtils;
    Context context;

    final PersonalAdAllFragment adFragment;

    PersonalAdAdapter(PersonalAdAllFragment fragment, Context con) {
        adFragment = fragment;
        context = con;
        // Built from the fragment's context, so the fragment must be attached when the adapter is
        // created.
        bitmapUtils = new BitmapUtils(fragment.getContext());
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never reached with a null list.
        return adFragment.adList == null ? 0 : adFragment.adList.size();
    }

    @Override
    public Object getItem(int position) {
        return adFragment.adList == null ? null : adFragment.adList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemHolder holder = null;
        // A new cell gets its holder stored as the tag, and a recycled cell reuses that holder to
        // skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adtip_person, null);
            holder = new ItemHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        if (adFragment.adList.get(position).getImg().startsWith("icon")) {
            // getIdentifier returns 0 when no drawable with that name exists in the app package.
            int resid = adFragment.getContext().getResources().getIdentifier(adFragment.adList.get(position).getImg(), "drawable", adFragment.getContext().getPackageName());
            holder.iconView.setImageResource(resid);
        } else {
            bitmapUtils.display(holder.iconView, adFragment.adList.get(position).getImg());
        }

        holder.titleText.setText(adFragment.adList.get(position).getName());

        // A fresh listener is set on each bind; it reads the list at click time, so it uses the
        // entry currently at that position.
        convertView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                TrackingEvents.trackPersonalCenterAdClick(adFragment.adList.get(position).getName());
                PersonalAdFragment.openAdLink(adFragment.getActivity(), adFragment.adList.get(position).getLink());

            }
        });

        return convertView;
    }

}
