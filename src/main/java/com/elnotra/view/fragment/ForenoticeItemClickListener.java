/*
 * Opens TvShowActivity for the tapped schedule entry, passing the entry as fastjson-serialized
 * JSON under the "intent_param_tvforenotice_json" extra.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.TvShowActivity;

class ForenoticeItemClickListener implements AdapterView.OnItemClickListener {

    final TvForenoticeFragment fragment;

    ForenoticeItemClickListener(TvForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), TvShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getItemAtPosition goes through the list's adapter, so what gets serialized is the
        // adapter's object for that row.
        intent.putExtra("intent_param_tvforenotice_json", JSON.toJSONString(fragment.listView.getItemAtPosition(position)));
        fragment.startActivity(intent);
    }

};
