/*
 * Shows one program forecast (a TvForenotice) in a fragment with its name as the title. The
 * program arrives either as JSON in the launching intent's data URI or as a JSON string extra.
 * onCreate loads every non-null channel from the database into channelsById before initViews runs,
 * because showForenotice looks up the program's channel there. Leaving through the left button or
 * the back key goes through doBack, which chooses between opening BaseRemoteActivity and returning
 * a plain cancelled result.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.ConnectionUtil;
import com.elnotra.view.fragment.TvShowFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.TvForenotice;

import java.util.List;

public class TvShowActivity extends IControlBaseActivity {

    private TextView txtview_title;

	/**
	 * Keyed by channel id; a program whose channel_id has no entry here is shown with a null
	 * channel.
	 */
	SparseArray<Channel> channelsById;

    TvShowFragment tvShowFragment;

	/**
	 * Activities opened by an appointment or by a data URI are sent on to BaseRemoteActivity with
	 * the from-tv-show flag; all others just report RESULT_CANCELED to the caller. Either way this
	 * activity then finishes.
	 */
	final void doBack() {
		if (getIntent().getBooleanExtra("com.ixtetro.icontrol.intent_param_started_by_appointment", false) || getIntent().getData() != null) {
			Intent intent = new Intent(TvShowActivity.this, BaseRemoteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("intent_para_from_tv_show", true);
			startActivity(intent);
		} else {
			Logger.i("TvShowActivity", "doBack..........返回键动作............-> 普通回退");
			setResult(Activity.RESULT_CANCELED);
		}
        finish();
	}

    /**
     * Falls back to "N/A" when the program or its name is null.
     */
    private void updateTitle(final TvForenotice program) {
		if (program != null && program.getPn() != null) {
            txtview_title.setText(program.getPn());
        } else {
            txtview_title.setText("N/A");
        }
	}

	@Override
	protected void initViews() {

        tvShowFragment = (TvShowFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_tvshow);
		if (getIntent().getBooleanExtra("From Wifi", false)) {
			Logger.e("TvShowActivity", "mTvShowFragment.setIsFromWifi(true)");
			tvShowFragment.setRemoteMode(true);
        }
        txtview_title = (TextView) findViewById(R.id.txtview_title);
        txtview_title.setSelected(true);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				doBack();
			}
        });
        // The data URI takes precedence over the JSON extra; a URI whose text fails to parse is
        // only logged, so no program is shown.
        if (getIntent().getData() != null) {
            try {
                showForenotice(JSON.parseObject(getIntent().getData().toString(), TvForenotice.class));
            } catch (Exception e) {
                Log.e("TvShowActivity", "parse TvForenotice error!");
            }
        } else {
            String forenoticeJson = getIntent().getStringExtra("intent_param_tvforenotice_json");
            if (forenoticeJson != null) {
                showForenotice(JSON.parseObject(forenoticeJson, TvForenotice.class));
            }
        }

	}


    public void showForenotice(final TvForenotice program) {
        // While ConnectionUtil reports blocked, the call is dropped entirely and neither the title
        // nor the fragment changes.
        if (!ConnectionUtil.isBlocked()) {
            updateTitle(program);
            Channel channel = program == null ? null : channelsById.get(program.getChannel_id());
            tvShowFragment.showProgram(program, channel);
        }
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		doBack();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_tvshow);
		StatusBarHelper.applyTo(this);

		List<Channel> channels = DataBaseManager.getInstance().loadChannels();
		channelsById = new SparseArray<>();
		for (Channel c : channels) {
			if (c != null) {
				channelsById.put(c.getId(), c);
			}
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
