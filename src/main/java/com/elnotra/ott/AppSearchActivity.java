/*
 * Screen where the user types a query and taps search. The keyboard is hidden, a progress bar
 * shows, and AppStoreActivity.loadApps runs with the text. Its callback snapshots the results and
 * posts a task to the handler that swaps them into the adapter's backing list. It then starts one
 * thread per entry to fetch a missing icon. Each thread messages the handler, which hides the bar
 * and refreshes the list. An empty result sends a different message, which shows a no-results
 * toast.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.image.UrlStreams;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppSearchActivity extends BaseActivity {

	private ListView listView;

	private ImageView backButton;

	private ImageView searchButton;

	ClearEditText searchEdit;

	AppListAdapter adapter;

	/**
	 * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
	 * keeps the same reference.
	 */
	List<AppEntry> list = new ArrayList<AppEntry>();
	
	private final String TAG = "AppSearchActivity";
	
	ProgressBar progressBar1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.search_activity);
		initViews();
		initListeners();
		adapter = new AppListAdapter(AppSearchActivity.this,
				list);
		listView.setAdapter(adapter);

	}
	private void initViews(){
		searchButton = (ImageView) findViewById(R.id.search);
		backButton = (ImageView) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listView1);
		searchEdit = (ClearEditText) findViewById(R.id.edittext);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		// Hidden until a search is started.
		progressBar1.setVisibility(View.GONE);
	}
	private void initListeners(){
		backButton.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				onBackPressed();
			}
		});
		searchButton.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {

				InputMethodManager imm = (InputMethodManager) getApplicationContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				// Hides the soft keyboard before the search runs.
				imm.hideSoftInputFromWindow(
						searchEdit.getWindowToken(), 0); 

				// Only an empty string is refused with a toast; text made only of spaces still
				// starts a search.
				if (!"".equals(searchEdit.getText().toString())) {
					progressBar1.setVisibility(View.VISIBLE);
					AppStoreActivity.loadApps(null, 0, searchEdit
							.getText().toString(), new AppListCallback() {

						@Override
						public void onListReady(List<AppEntry> l) {
							// Snapshot of l, so the list shown and the per-entry threads don't
							// depend on l after this callback returns.
							final List<AppEntry> result = new ArrayList<AppEntry>(l);
							// List changes go through the handler's thread, where the adapter is
							// notified.
							handler.post(new Runnable() {
								@Override
								public void run() {
									list.clear();
									list.addAll(result);
									adapter.notifyDataSetChanged();
								}
							});
							// Checked here on the callback's thread; message 1 makes the handler
							// show the no-results toast.
							if (result.size() == 0) {
								handler.sendEmptyMessage(1);
							} else {
								for (final AppEntry entry : result) 
								{
									// One thread per entry; entries that already have a drawable
									// still send a message, so the list refreshes once per entry.
									new Thread(new Runnable() {

										@Override
										public void run() {

											if (entry.getDrawable() == null) {
												try {
													Bitmap bit = BitmapFactory
															.decodeStream(UrlStreams
																	.openUrlStream(entry
																			.getIconUrl()));
													entry.setDrawable(new BitmapDrawable(
															bit));
												} catch (IOException e) {
													// A failed download leaves the entry without an
													// icon, but the message below is still sent so the
													// bar is hidden.
													e.printStackTrace();
												}
											}
											handler.sendEmptyMessage(0);
										}
									}).start();
								}
							}
						}
					});
				} else {
					Toast.makeText(AppSearchActivity.this,
							getString(R.string.search_app),
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
	/**
	 * Any message hides the progress bar; what 0 refreshes the list, any other value shows the
	 * no-results toast.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			progressBar1.setVisibility(View.GONE);
			if (msg.what == 0) {
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(AppSearchActivity.this, R.string.search_null,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

}
