/*
 * Shows a page for one star. The layout embeds a StarFragment, and each time the activity starts
 * it reads the star name from its intent, puts the name in the title and asks the fragment to show
 * that star. The back button finishes with RESULT_CANCELED.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.view.fragment.StarFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class StarActivity extends IControlBaseActivity {

    private TextView txtview_title;
    private StarFragment starFragment;

    @Override
    protected void initViews() {
        // The fragment is declared in the layout, so this lookup only works after setContentView,
        // which is why onCreate calls initViews last.
        starFragment = (StarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_star);
        txtview_title = findViewById(R.id.txtview_title);
        txtview_title.setSelected(true);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_star);
        StatusBarHelper.setStatusBarStyle(this);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, the title and the fragment are refreshed each time the
        // activity becomes visible again. Without the extra, only the title changes to an error
        // text and the fragment is not asked to show anything.
        String starName = getIntent().getStringExtra("intent_param_star_name");
        if (starName != null) {
            String title = String.format(getString(R.string.tvshow_star_title), starName);
            txtview_title.setText(title);
            starFragment.showStar(starName);
        } else {
            txtview_title.setText("DATA ERROR");
        }
    }

}
