/*
 * Backs a grid of apps that can be launched on the current box. Each cell shows an app's icon and
 * description, and a tap asks the box to run the app on a worker thread. Lists longer than 15 apps
 * start collapsed to 13 app cells plus an unfold cell. The unfold and fold cells flip the shared
 * expanded flag and call notifyDataSetChanged, so getCount and getView run again. The adapter must
 * be built with an Activity context, because getView and the click worker cast it.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends ArrayAdapter{
	Context context;
	/**
	 * The constructor replaces this list with the caller's list and hands the same list to
	 * ArrayAdapter, so both read the same entries.
	 */
	List<AppEntry> apps = new ArrayList<AppEntry>();
	/**
	 * Starts false, which gives the collapsed grid when there are more than 15 apps. Only the
	 * unfold and fold cells change it.
	 */
	boolean expanded=false;
	
	

	public AppAdapter(Context context,
			List<AppEntry> apps) {
		super(context, 0, apps);
		this.context = context;

		this.apps = apps;
	}




	/**
	 * Returning true consumes the long press, so Android does not also fire the click listener
	 * when the finger is released.
	 */
	private View.OnLongClickListener createLongClickListener(final int position) {
		View.OnLongClickListener listener = new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {


				return true;
			}
		};
		return listener;
	}

	/**
	 * Each cell gets its own listener bound to its position. The toast and tracking run on the UI
	 * thread, while runApp runs on a new thread.
	 */
	private View.OnClickListener createClickListener(final int position) {
		View.OnClickListener listener = new ThrottledClickListener() {

			@Override
			public void doClick(final View view) {
				Toast.makeText(context, context.getString(R.string.click) + apps.get(position).getDescription(), Toast.LENGTH_SHORT).show();
				TrackingEvents.trackBoxAppOpen(apps.get(position).getDescription());
				final OttBox ottBox = IControlApplication.getCurrentOtt();
				// Read before the worker starts: a refresh clears and refills the list on this thread.
				final String packageName = apps.get(position).getPackageName();

				new Thread(new Runnable() {

					@Override
					public void run() {
						boolean flag=false;
						// An exception from runApp is only logged and shows no toast.
						try {
							 flag = ottBox.runApp(packageName);
						} catch (Exception e) {
							Log.e("APPlistAdapter","打开盒子应用失败");
							return ;
						}
						// A false result is logged, and open_fail is shown as a toast on the UI
						// thread through the Activity.
						if (!flag) {
							Log.e("APPlistAdapter","打开盒子应用失败");
							((Activity)getContext()).runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(context, R.string.open_fail, Toast.LENGTH_LONG).show();
								}
							});

						}else{
							view.post(new Runnable() {

								@Override
								public void run() {


								}
							});
						}
					}
				}).start();
			}
		};
		return listener;
	}

	/**
	 * Follows getParent() until it returns null. An activity embedded in a parent yields the
	 * outermost one, and an activity with no parent yields itself.
	 */
	public static Activity getRootActivity(Activity act) {
		Activity rootAct = act;

		Activity parent = rootAct.getParent();
		while (parent != null) {
			rootAct = parent;
			parent = rootAct.getParent();
		}

		return rootAct;
	}

	public AppEntry getAppAt(int position) {
		return apps.get(position);
	}

	// Collapsed long lists show 13 apps plus an unfold cell; expanded lists add a fold cell.
	@Override
	public int getCount() {
		if (apps.size() <= 15)
			return apps.size();


		// With 20 apps, collapsed gives 14 cells: apps 0–12 and the unfold cell at 13. Expanded
		// gives 21 cells: apps 0–19 and the fold cell at 20.
		return expanded?apps.size()+1:14;
	}

	@Override
	public Object getItem(int position) {

		return getAppAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);

		View view = null;
		GridViewHolder holder;
		// A view is reused only when it carries a GridViewHolder tag. Toggle cells are tagged with
		// the string "noData", and a null tag also forces a fresh inflate.
		if (v != null&&v.getTag()!=null&&!(v.getTag() instanceof String)) {
			view = v;
			holder = (GridViewHolder) view.getTag();
		} else {
			view = mInflater.inflate(R.layout.app_gridview_item, null);
			holder = new GridViewHolder(this);
			holder.iconView = (ImageView) view.findViewById(R.id.imageView1);
			holder.textView = (TextView) view.findViewById(R.id.textView1);
			holder.separatorView = (TextView) view.findViewById(R.id.seperator);
			holder.layout = (LinearLayout) view.findViewById(R.id.layout);
			view.setTag(holder);
		}


		// Position 13 is the unfold cell only while collapsed with more than 15 apps, which
		// matches getCount returning 14.
		if (!expanded&&apps.size()>15&&position==13) {
			ImageView image = (ImageView) view.findViewById(R.id.imageView1);
			TextView name = (TextView) view.findViewById(R.id.textView1);
			TextView sep = (TextView) view.findViewById(R.id.seperator);
			LinearLayout lay=(LinearLayout)view.findViewById(R.id.layout);
			image.setImageResource(R.drawable.right);
			name.setText(R.string.unfold);
			sep.setVisibility(View.GONE);
			final View row=view;
			lay.setOnClickListener(new ThrottledClickListener() {
				@Override
				public void doClick(View v) {
					// Flipping the flag and notifying makes the grid ask getCount again and rebind
					// every cell. The null tag keeps this view from being reused as an app cell.
					expanded=true;
					row.setTag(null);
					notifyDataSetChanged();
				}

				

			});
			view.setTag("noData");
		}else if (expanded&&position==apps.size()) {
			ImageView image = (ImageView) view.findViewById(R.id.imageView1);
			TextView name = (TextView) view.findViewById(R.id.textView1);
			TextView sep = (TextView) view.findViewById(R.id.seperator);
			LinearLayout lay=(LinearLayout)view.findViewById(R.id.layout);
			image.setImageResource(R.drawable.left);
			name.setText(R.string.fold);
			sep.setVisibility(View.GONE);
			final View row=view;
			lay.setOnClickListener(new ThrottledClickListener() {

				@Override
				public void doClick(View v) {
					expanded=false;
					row.setTag(null);
					notifyDataSetChanged();
				}

			});
			view.setTag("noData");
		}else{
			if (apps == null || apps.size() == 0)
                ;
			else {
				
				AppEntry appEntry = apps.get(position);

				try {
					holder.iconView.setImageDrawable(appEntry.getDrawable());
				} catch (Exception e) {
					e.printStackTrace();
				}
				holder.textView.setText(appEntry.getDescription());

			}


			// Hides the separator on the last, partial row of four. With 14 cells, 14 - 14 % 4 =
			// 12, so cells 12 and 13 hide it; with 12 cells, none do.
			if (position >= getCount() - getCount() % 4)
				holder.separatorView.setVisibility(View.GONE);
			else
				holder.separatorView.setVisibility(View.VISIBLE);


			holder.layout.setOnClickListener(createClickListener( position));
			holder.layout.setOnLongClickListener(createLongClickListener(position));

			// Removes focus from whichever view holds it in the activity. This cast, like the one
			// in the click worker, needs an Activity context.
			View currentFocus = ((Activity) getContext()).getCurrentFocus();
			if(currentFocus!=null) {

				currentFocus.clearFocus();
			}
		}

		return view;
	}

}
