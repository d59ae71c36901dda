/*
 * Feeds a Spinner from a list of brand maps. getView binds the closed spinner's row from a fixed
 * layout through a BrandViewHolder kept as the row's tag. getDropDownView binds the open list
 * either through the base class or through a configurable layout. getItem and getBrand pull the
 * Brand object out of the same maps by position.
 */
package com.elnotra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;
import java.util.Map;

/**
 * Each map entry supplies "adapter_brand_name" as display text and "adapter_brand_reference" as
 * the Brand. A null map list counts as empty.
 */
public class BrandSpinnerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int dropDownViewResource;

    private List<Map<String, Object>> brandMaps;
    /**
     * Returned by getBrands; getBrand reads Brands from brandMaps instead, so the two lists are
     * independent here.
     */
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }

    @Override
    public int getCount() {
        // The count follows brandMaps, not the brands list.
        return brandMaps != null ? brandMaps.size() : 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Logger.d("BrandAdapter#####", "getDropDownView...........position="
                + position
                + ",mDropDownViewResource=" + dropDownViewResource);
        View view;

        // -1 falls back to BaseAdapter's default drop-down view, which is built by getView.
        if (dropDownViewResource == -1) {
            view = super.getDropDownView(position, convertView, parent);
        } else {
            // The drop-down layout's root must itself be a TextView, since the whole view is cast.
            if (convertView == null) {
                // With attachToRoot false, the parent's layout params are applied while the
                // spinner's list still adds the row itself.
                view = inflater.inflate(dropDownViewResource, parent, false);
            } else
                view = convertView;
            ((TextView) view).setText((String) brandMaps.get(position).get(
                    "adapter_brand_name"));
        }
        return view;

    }

    @Override
    public Object getItem(int position) {
        // The item is the Brand itself, or null whenever getBrand returns null.
        return getBrand(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.w("BrandAdapter#####", "getView...XXXXXXXXXXXXXXXXXX...position="
                + position);
        BrandViewHolder holder = null;

        if (convertView == null) {
            // The holder is created once per inflated row and then found again through the tag
            // whenever the row is recycled.
            holder = new BrandViewHolder(this);
            convertView = inflater.inflate(R.layout.custom_spinner_item,
                    parent, false);

            // The row layout must contain android.R.id.text1.
            holder.textView = (TextView) convertView
                    .findViewById(android.R.id.text1);

            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        // The name is cast to String, so a non-String value throws ClassCastException; a missing
        // name gives null, which a TextView shows as empty text.
        holder.textView.setText((String) brandMaps.get(position).get(
                "adapter_brand_name"));

        return convertView;
    }

    /**
     * Returns null when no list is set or the entry has no Brand reference. An out-of-range pos
     * still throws from List.get.
     */
    public Brand getBrand(int pos) {
        if (brandMaps == null)
            return null;

        // A null map in the list is allowed and yields null.
        Map<String, Object> map = brandMaps.get(pos);
        // The reference is cast to Brand, so any other type stored under that key throws
        // ClassCastException.
        if (map != null && map.get("adapter_brand_reference") != null)
            return (Brand) map.get("adapter_brand_reference");

        return null;
    }
}
