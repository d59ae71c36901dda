/*
 * Shows a list of help requests with two sort tabs. Creating the view or choosing a tab reloads
 * from page 0 with this fragment as callback, which replaces the adapter; WantListScrollListener
 * then fetches later pages and WantListPageCallback appends them. page and loading are shared with
 * those listeners: page -1 means no first page is shown, so scrolling fetches nothing more, and
 * loading blocks a second page request while one is pending.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.api.RemoteApi;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.WantRemoteListAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.IrHelpsCallback;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.irhelp.IrHelpInfo;

import java.util.List;

public class WantListFragment extends Fragment implements View.OnClickListener, IrHelpsCallback {

    private TextView dateTab;
    private TextView goldTab;
    private ListView listView;
    WantRemoteListAdapter adapter;
    View progressBar;
    // 1 when the date tab is selected, 0 for the gold tab
    int sortType = 1;
    /**
     * Index of the last page shown; -1 until the first load succeeds.
     */
    int page = -1;

    /**
     * Set by the scroll listener when it requests a page and cleared by WantListPageCallback.
     */
    boolean loading = false;


    /**
     * Starts over from page 0 in the current sortType and colors the chosen tab; the old adapter
     * stays in place until the reply arrives.
     */
    private void requestWantList() {
        page = -1;
        progressBar.setVisibility(View.VISIBLE);
        RemoteApi.loadIrHelpPage(WantListFragment.this, 0, sortType);
        if (sortType == 1) {
            if (dateTab != null && goldTab != null) {
                dateTab.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
                goldTab.setTextColor(0xff959595);
            }
        } else {
            if (dateTab != null && goldTab != null) {
                goldTab.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
                dateTab.setTextColor(0xff959595);
            }
        }
    }



    @Override
    public void onIrHelps(int resultCode, List<IrHelpInfo> irhelpList) {
        progressBar.setVisibility(View.GONE);
        // On failure, or with the fragment detached, page stays -1, so no more pages are fetched
        // until a tab is tapped again.
        if (resultCode == 0 && getActivity() != null) {
            if (irhelpList != null) {
                page = 0;
                adapter = new WantRemoteListAdapter(getActivity(), irhelpList);
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtDate) {
            sortType = 1;
            requestWantList();
        } else if (v.getId() == R.id.txtGold) {
            // The gold tab does nothing until a first list has loaded, while the date tab can
            // always reload.
            if (adapter == null)
                return;
            sortType = 0;
            requestWantList();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_want_list, null);
        dateTab = (TextView) view.findViewById(R.id.txtDate);
        goldTab = (TextView) view.findViewById(R.id.txtGold);

        dateTab.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
        goldTab.setTextColor(0xff959595);
        listView = (ListView) view.findViewById(R.id.listWantList);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.divider_color)));
        listView.setDividerHeight(1);
        progressBar = view.findViewById(R.id.progressBar1);
        TextView txt = (TextView) view.findViewById(R.id.txtview_loading);
        txt.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);

        if (DeviceUtil.getSdkVersion() >= 11) {
            listView.setSelector(R.drawable.selector_list_item);
        }
        dateTab.setOnClickListener(this);
        goldTab.setOnClickListener(this);
        listView.setOnItemClickListener(new WantListItemClickListener(this));
        listView.setOnScrollListener(new WantListScrollListener(this));
        // The first load uses the date order from the field default, matching the tab colors set
        // above.
        requestWantList();

        return view;
    }

    public void onResume() {
        super.onResume();
    }


    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }
}
