/*
 * Shows one page of a three-image guide: newInstance stores the page index in the arguments, and
 * onCreateView reads it back to pick the drawable.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.igenhao.wlokky.R;

public class GuideFragment extends Fragment {

    /**
     * Indexed by the position argument, so valid positions are 0 to 2 and any other raises
     * ArrayIndexOutOfBoundsException.
     */
    private static final int guideImages[] = new int[]{R.drawable.eda_guide_1, R.drawable.eda_guide_2, R.drawable.eda_guide_3};

    public GuideFragment() {
    }

    public static Fragment newInstance(int position) {

        GuideFragment g = new GuideFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);

        g.setArguments(args);

        return g;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();

        // Missing arguments fall back to the first image.
        int position = (args == null ? 0 : args.getInt("position"));

        View root = LayoutInflater.from(getContext()).inflate(R.layout.eda_guide, null);
        ImageView image = (ImageView) root.findViewById(R.id.image);
        image.setImageResource(guideImages[position]);

        return root;
    }
}
