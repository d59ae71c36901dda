/*
 * Builds the app store list rows, one per entry, using a layout chosen once from the screen. Each
 * bind asks OttManager whether the app is already on the TV, stores the answer in the entry, and
 * labels the button open or install to match. Pressing the button while a box is connected either
 * launches the app on the box, or starts a box install together with a download-count request to
 * the store server. Each of these runs on its own thread, and the press then broadcasts a switch
 * to the control tab.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.image.UrlStreams;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.ControlPagerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;


public class AppListAdapter extends BaseAdapter {
    int position = 0;
    Activity activity;
    private List<AppEntry> list;

    /**
     * Set in the constructor, so recycled rows always come from the same layout; a later rotation
     * does not change it.
     */
    private ScreenOrientation layoutMode;

    public AppListAdapter(Activity activity, List<AppEntry> list) {
        this.activity = activity;
        this.list = list;

        // The horizontal layout needs both conditions. A landscape phone or a portrait pad gets
        // the vertical layout.
        if (ScreenUtil.getInstance(this.activity).isLandscape() && ScreenUtil.isPad()) {
            this.layoutMode = ScreenOrientation.horizontal;
        } else {
            this.layoutMode = ScreenOrientation.vertical;
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup par_) {
        AppViewHolder holder = null;
        View view = convertView;

        // Only new rows are inflated and their child views looked up; recycled rows carry their
        // AppViewHolder in the tag.
        if (convertView == null) {
            if (layoutMode == ScreenOrientation.vertical) {
                view = LayoutInflater.from(activity).inflate(R.layout.app_store_linear_list, null);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.app_store_linear_list_pad, null);
            }
            holder = new AppViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.iconView = (ImageView) view.findViewById(R.id.imageView1);
            holder.sizeView = (TextView) view.findViewById(R.id.size);
            holder.introduceView = (TextView) view.findViewById(R.id.introduce);
            holder.actionButton = (Button) view.findViewById(R.id.button1);
            holder.typeView = (TextView) view.findViewById(R.id.type);
            holder.countView = (TextView) view.findViewById(R.id.count);
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }
        final AppEntry entry = list.get(position);
        // Recomputed on every bind so the button follows what the box has now. The entry keeps the
        // result for the click handler.
        boolean isOnTv = OttManager.isDeviceAvailable(entry);
        entry.setOnTv(isOnTv);
        // Shows a placeholder and downloads the icon on a new thread, which only stores it in the
        // entry. The row shows the icon when getView runs again, as after AppScrollListener calls
        // notifyDataSetChanged once scrolling stops. Each bind while the icon is still null starts
        // another download.
        if (entry.getDrawable() == null) {
            holder.iconView.setImageResource(R.drawable.app_img_default);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        InputStream in = UrlStreams.openUrlStream(entry.getIconUrl());
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        entry.setDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            holder.iconView.setImageDrawable(entry.getDrawable());
        }

        holder.nameView.setText(entry.getDescription());
        if (layoutMode == ScreenOrientation.vertical) {
            // The vertical layout joins the count label and size into one text with two spaces
            // between them. The pad layout fills the size and count views separately.
            holder.sizeView.setText(entry.getCountLabel() + "  " + entry.getSize());
        } else {
            holder.sizeView.setText(entry.getSize());
            holder.countView.setText(entry.getCountLabel());
        }
        holder.introduceView.setText(entry.getIntroduce());
        if (entry.isOnTv()) {
            holder.actionButton.setText(R.string.open_on_tv);
            holder.actionButton.setTextColor(Color.WHITE);
            holder.actionButton.setBackgroundColor(ContextCompat.getColor(activity,R.color.brilliant_blue));
        } else {
            holder.actionButton.setText(R.string.install_to_tv);
            holder.actionButton.setTextColor(ContextCompat.getColor(activity,R.color.brilliant_blue));
            // Before Jelly Bean the border is set as a resource; from Jelly Bean on, the drawable
            // is loaded and set through ViewCompat.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.actionButton.setBackgroundResource(R.drawable.blue_button_border);
            } else{
                ViewCompat.setBackground(holder.actionButton,activity.getResources().getDrawable(R.drawable.blue_button_border));
            }
        }
        holder.typeView.setText(entry.getCategory().getType());

        // A new listener is attached on every bind and captures this row's entry, so a recycled
        // row acts on the entry it now shows.
        holder.actionButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                final OttBox ottBox = IControlApplication.getCurrentOtt();
                // With no current box the press does nothing, not even the tab broadcast.
                if (ottBox != null) {
                    // Uses the on-TV flag stored at bind time. True launches the package on the
                    // box; false asks the box to install from the entry's URL.
                    if (entry.isOnTv()) {
                        TrackingEvents.trackBoxAppInstallPush(entry.getDescription());
                        Toast.makeText(activity, activity.getString(R.string.click) + entry.getDescription(), Toast.LENGTH_SHORT).show();

                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                ottBox.runApp(entry.getPackageName());
                            }
                        }).start();
                    } else {
                        TrackingEvents.trackBoxAppOpen(entry.getDescription());
                        Toast.makeText(activity, activity.getString(R.string.begin_download), Toast.LENGTH_SHORT).show();
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    ottBox.runCommand(entry.getUrl(), entry.getDescription());
                                } catch (Exception e) {

                                    Log.e("AppClassfiedAdapter", "install apk failed!");
                                }
                            }
                        }).start();
                        // Runs alongside the install thread with no ordering between them, so the
                        // count request may finish before or after the install command.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // Test mode targets the local server on port 8080; otherwise a
                                // fixed host is used. The entry's id names the app.
                                String url = (IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/queryapp.php?updateDownloadCount.php?id=" + entry.getId();
                                URL httpUrl=null;
                                try{
                                    httpUrl=new URL(url);
                                }catch (MalformedURLException e){
                                    e.printStackTrace();
                                }

                                    HttpURLConnection con = null;

                                    try {
                                        con = (HttpURLConnection) httpUrl.openConnection();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // Asks the server to close the connection after replying
                                    // instead of keeping it open.
                                    con.setRequestProperty("connection", "close");
                                    try {
                                        // getResponseCode sends the request and waits for the
                                        // reply. Codes above 400 are logged, so 404 is logged but
                                        // 400 is not; any exception is logged the same way.
                                        int errCode = con.getResponseCode();

                                        if (errCode > 400) {

                                            Log.e("AppClassifiedAdapter", "update app download failed:" + entry.getId() + ",errcode:" + errCode);
                                        }
                                    } catch (Exception e) {
                                        Log.e("AppClassifiedAdapter", "update app download failed:" + entry.getId() + "," + e);
                                    } finally {
                                        // Runs after success or failure so the connection is
                                        // released.
                                        con.disconnect();
                                    }
                                }

                        }).start();
                    }
                    // Sent from the UI thread right after the worker threads start, not after they
                    // finish.
                    sendTabChangeBroadcast();
                }
            }
        });
        View currentFocus = activity.getCurrentFocus();
        if(currentFocus!=null) {

            currentFocus.clearFocus();
        }
        return view;
    }


    /**
     * Broadcasts the action "TAB_CHANGE" with the control tab's index under "tab_index" for any
     * registered receiver.
     */
    protected void sendTabChangeBroadcast() {
        Intent intent = new Intent("TAB_CHANGE");
        intent.putExtra("tab_index", ControlPagerActivity.TAB_CONTROL);
        activity.sendBroadcast(intent);
    }
}
