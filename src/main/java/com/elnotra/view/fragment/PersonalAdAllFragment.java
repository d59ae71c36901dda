/*
 * Shows every ad tip in a grid. onCreateView copies the reference to the list held by
 * VariableManager's singleton into adList, then attaches a PersonalAdAdapter that reads that field
 * directly. The list is fetched again each time the view is created.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.util.VariableManager;
import com.elnotra.widget.MyGridView;
import com.igenhao.wlokky.R;
import com.ixtetro.ad.entity.AdTip;

import java.util.List;

public class PersonalAdAllFragment extends Fragment {

    List<AdTip> adList;


    /**
     * The framework needs a public no-argument constructor to recreate the fragment after a
     * process restart.
     */
    public PersonalAdAllFragment() {
    }

    public static PersonalAdAllFragment newInstance() {
        return new PersonalAdAllFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_personal_ad_all, container, false);
        MyGridView adgridview = (MyGridView) rootview.findViewById(R.id.gridview_ad);
        // Assigned before the adapter is created; a null result shows an empty grid because the
        // adapter reports zero items.
        adList = VariableManager.getInstance().getAdTips();
        PersonalAdAdapter adAdapter = new PersonalAdAdapter(PersonalAdAllFragment.this, getActivity());
        adgridview.setAdapter(adAdapter);
        return rootview;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
