/*
 * Hands an already built View to the fragment system: onCreateView returns the view given to the
 * constructor rather than inflating one. With the no-argument constructor the view is null.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PrebuiltViewFragment extends Fragment {


    private View view;

    public PrebuiltViewFragment(){}
    public PrebuiltViewFragment(View v)
    {
        this.view = v;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return this.view;
    }
}
