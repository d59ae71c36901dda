/*
 * Shows each provider of the list given by StbProviderSelectActivity as one text row with its
 * name, inflating rows with that activity's layout inflater. getItem and getProvider return the
 * provider at a position, or null when no list is held.
 */
package com.ixtetro.icontrol;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.star.model.Provider;

import java.util.List;

class StbProviderAdapter extends BaseAdapter {
    final StbProviderSelectActivity activity;
    List<Provider> providers;

    /**
     * Raw List parameter; its items are cast to Provider in getView.
     */
    public StbProviderAdapter(StbProviderSelectActivity activity, List providers) {
        this.activity = activity;
        this.providers = providers;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view never asks getView for one.
        return (this.providers != null) ? this.providers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getProvider(position);
    }

    public Provider getProvider(int position) {
        if (this.providers != null) {
            return this.providers.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtview_provider = null;
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.list_item_provider_select, null);

            txtview_provider = (TextView) convertView.findViewById(R.id.txtview_provider);
            // The TextView itself is the tag, so a reused row skips the view lookup.
            convertView.setTag(txtview_provider);
        } else {
            txtview_provider = (TextView) convertView.getTag();
        }

        txtview_provider.setText(this.providers.get(position).getName());
        // The color is set on every bind, using the application context.
        txtview_provider.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_head_black));
        return convertView;
    }
}
