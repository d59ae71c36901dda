/*
 * Click listener that opens PersonalActivity from the fragment it was given; HealthFragment
 * attaches it to the user-icon area when building its view.
 */
package com.ixtetro.icontrol.health;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.PersonalActivity;

class HealthFragment$1 implements View.OnClickListener {
    final HealthFragment fragment;

    HealthFragment$1(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getContext(), PersonalActivity.class));
    }
}
