/*
 * Shows the add-key step indicator and slides its state image to a position chosen by which step
 * fragment is active, using views bound from the annotated layout.
 */
package com.elnotra.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_addkey_steps)
public class AddKeyStepsFragment extends Fragment {

    private static final String TAG = AddKeyStepsFragment.class.getName();

    @ViewById(R.id.layout_step)
    RelativeLayout stepLayout;

    @ViewById(R.id.imgview_add_key_steps_state)
    ImageView stateImage;

    /**
     * The target Y depends on the fragment's class: SelectKeyFragment moves the image to just
     * above the middle, AddKeyConfigFragment to the bottom, and any other fragment to the top,
     * while null leaves it in place. Example: a layout height of 301 and an image height of 40
     * give h / 2 = 150 in integer math, so the select-key target is 110.
     */
    public void moveStateImage(Fragment fragment) {

        if (fragment == null)
            return;
        int h = stepLayout.getHeight();
        float pos1, pos2;
        ObjectAnimator anim;

        if (fragment instanceof SelectKeyFragment) {
            pos1 = stateImage.getY();
            pos2 = h / 2 - stateImage.getHeight();
        } else if (fragment instanceof AddKeyConfigFragment) {
            pos1 = stateImage.getY();
            pos2 = h - stateImage.getHeight();
        } else {
            pos1 = stateImage.getY();
            pos2 = 0;
        }

        anim = new ObjectAnimator();

        // Animates translationY from the current Y to the target over 300 ms; stepLayout must
        // already be laid out, since a height of 0 before layout puts every target at or above
        // zero.
        ObjectAnimator.ofFloat(stateImage, "translationY", pos1, pos2).setDuration(300).start();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.d(TAG, "onAttach.................activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.w(TAG, "onDestroy................................");
        super.onDestroy();
    }
}
