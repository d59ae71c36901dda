/*
 * Fills a list where each row is one tag: a title, a "more" link that opens a full listing, and up
 * to six video tiles. Tapping a tile checks Wi-Fi and the current box, fills a play bean, and then
 * does one of four things: warns that the box server is down, opens the episode detail screen,
 * sends the first episode to the box, or looks the app up in the store and offers a download.
 * Background threads never show dialogs themselves; they post messages to dialogHandler, which
 * builds and shows the dialogs. The constructor casts its Context to Activity, so the adapter must
 * be created from an Activity.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.ott.AppEntry;
import com.elnotra.ott.AppListCallback;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.OttBox;
import com.elnotra.ott.OttManager;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.ControlPagerActivity;
import com.ixtetro.icontrol.TuziVideoMoreActivity;
import com.ixtetro.icontrol.log.DeviceUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TuziVideoTagAdapter extends BaseAdapter{
	/**
	 * Starts empty and is replaced by the constructor's list when that is non-null; the list is
	 * shared, not copied, so clearView also empties the caller's list.
	 */
	private List<TuziVideoTagBean> list = new ArrayList<TuziVideoTagBean>();
	private LayoutInflater inflater;
	private static int VIEW_TYPE_COUNT = 3;
	String category;
	Context context;
	private ImageLoader imageLoader;
	Activity activity;
	/**
	 * Message codes read by dialogHandler; the download message must carry the AppEntry to offer
	 * in msg.obj.
	 */
	static int MSG_SHOW_DOWNLOAD = 0;
	static int MSG_SHOW_CONNECT_WARNING = 1;
	/**
	 * downloadDialog is rebuilt for every download message, while connectWarningDialog is built
	 * once in the constructor and shown again each time.
	 */
	CustomDialog downloadDialog;
	CustomDialog connectWarningDialog;
	/**
	 * Runs on the looper of the thread that created the adapter, so worker threads and click
	 * handlers reach the dialogs only through sendMessage.
	 */
	Handler dialogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SHOW_DOWNLOAD) {
				final AppEntry app = (AppEntry) msg.obj;
				msg.getData().getString("playbean");
				SheetDialogBuilder builder = new SheetDialogBuilder(context);
				builder.setTitle(R.string.public_dialog_tittle_notice);
				builder.setMessage(R.string.download_apk);
				builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming starts two independent threads and then broadcasts the tab
						// change at once, without waiting for either thread.
						dialog.dismiss();
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // Any failure reaching the box is swallowed, so the user gets
                                    // no sign that the command failed.
                                    IControlApplication.getCurrentOtt().runCommand(app.getUrl(), app.getDescription());
                                } catch (Exception e) {
                                }

                            }
                        }).start();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String url = "http://203.0.113.1/queryapp.php?updateDownloadCount.php?id=" + app.getId();
                                try {
                                    URL oUrl = new URL(url);
                                    HttpURLConnection conn = (HttpURLConnection) oUrl.openConnection();
                                    int code = conn.getResponseCode();
                                    // Only status codes above 400 are logged; exceptions such as
                                    // connection errors are logged in the catch below.
                                    if (code > 400) {
                                        Log.e("AppClassifiedAdapter", "update app download failed:" + app.getId() + ",errcode:" + code);
                                    }
                                } catch (Exception e) {
                                    Log.e("AppClassifiedAdapter", "update app download failed:" + app.getId() + "," + e);
                                }
                            }
                        }).start();
                        sendTabChangeBroadcast();
					}
				});
				downloadDialog = builder.create();
				downloadDialog.show();

				
			} else if (msg.what == MSG_SHOW_CONNECT_WARNING) {
				connectWarningDialog.show();
			}
		}
	};
	
	/**
	 * Leaves context, inflater and the warning dialog unset, so only the other constructor
	 * prepares the adapter for getView and the dialogs.
	 */
	public TuziVideoTagAdapter(){}

	public TuziVideoTagAdapter(Context context, List<TuziVideoTagBean> list, String category) {
		this.context = context;
		// A non-Activity context throws ClassCastException here; the activity is needed for
		// starting screens, broadcasts and the isDestroyed check.
		activity = (Activity) context;
		if (list != null) {
			this.list = list;
		}
		this.category = category;
		inflater = LayoutInflater.from(context);

		// The warning dialog has only a confirm button, with a null listener.
		SheetDialogBuilder builder = new SheetDialogBuilder(context);
		builder.setTitle(R.string.public_dialog_tittle_notice);
		builder.setMessage(R.string.warn_connect);
		builder.setPositiveButton(R.string.confirm, null);
		connectWarningDialog = builder.create();
	}
	
	
	

	/**
	 * Looks up the tile's child views on every call instead of caching them. A null item leaves
	 * whatever text, image and click listener the recycled tile already had.
	 */
	private void bindVideoItem(final TuziVideoItemBean item, View view ,final TuziVideoBigCategoryTagsBean bigCategory){
		ForeItemViewHolder childHolder = new ForeItemViewHolder();
		childHolder.foreImage = (ImageView) view.findViewById(R.id.imgview_gridview_item_fore_img);
		childHolder.unitLayout = (RelativeLayout) view.findViewById(R.id.rlayout_fore_gridview_item_unit);
		childHolder.foreName = (TextView) view.findViewById(R.id.txtview_gridview_item_fore_pn);
		childHolder.infoLayout = (RelativeLayout) view.findViewById(R.id.rlayout_gridview_item_fore_info);
		
		if(item!=null){
			childHolder.foreName.setText(item.getName());	
			imageLoader.getInstance(context.getApplicationContext()).displayImage(childHolder.foreImage, item.getCover(), R.drawable.img_movie_default);
		Log.v("", "图片地址"+item.getCover());
		
		// The click runs only when Wi-Fi is connected and a current box exists; otherwise it does
		// nothing.
		childHolder.foreImage.setOnClickListener(new ThrottledClickListener() {
			
			@Override
			public void doClick(View v2) {
						if(VideoDataConverter.isWifiConnected()){
								final TuziVideoPlayBean playbean = new TuziVideoPlayBean();
								OttBox ott = IControlApplication.getCurrentOtt();
								if (ott != null) {
									playbean.setCate(item.getCategory());
									playbean.setName(item.getName());
									playbean.setPic(item.getCover());
									playbean.setPlaytime("0");
									playbean.setPlayType("0");
									playbean.setScore("0");
									playbean.setVid(item.getVid());
									playbean.setVType("1");
									
									// Used only to ask OttManager whether this app is available on
									// the box, which picks the branch below.
									final AppEntry tuziApp = new AppEntry("com.luxtone.tuzi3");
									// A box whose server is not OK gets the warning dialog; the
									// other two branches both need the server to be OK.
									if(!ott.isServerOk()){
										Message msg = new Message();
										msg.what = MSG_SHOW_CONNECT_WARNING;
										dialogHandler.sendMessage(msg);
									}else if (ott.isServerOk() && OttManager.isDeviceAvailable(tuziApp)) {
										// Integer.valueOf throws NumberFormatException for a null
										// or non-numeric count, outside any try. For example, tnum
										// "3" and unum "1" open the detail screen, while "1" and
										// "1" play directly.
										if (Integer.valueOf(item.getTnum()) > 1 || Integer.valueOf(item.getUnum()) > 1) {//选集页进入
											Intent myIntent = new Intent(activity.getParent(), TuziVideoTvDetailActivity.class);
											// The whole item goes to the detail screen as a JSON
											// string under the extra "tuzitvbean".
											myIntent.putExtra("tuzitvbean", JSON.toJSONString(item));
											activity.startActivity(myIntent);
										} else {
											DeviceUtil.performFeedback(context);
											// The network call and the box call run off the click
											// thread. Any failure, including a missing field in
											// the response, is printed and nothing is sent to the
											// box.
											new Thread(new Runnable() {
												@Override
												public void run() {
													try {
														//获取第一集的id
														VideoApi api = new VideoApi();
														String tvs = api.getFirstVideoItem(item.getVid(), "");
														JSONObject tvsObject = JSONObject.parseObject(tvs);
														
														// The fields map crosswise: the response's "tvid"
														// becomes the bean's sonid, and its "num" becomes
														// the bean's tvid.
														String sonid = tvsObject.getString("tvid");
														String source = tvsObject.getString("source");
														String tvid = tvsObject.getString("num");
														
														playbean.setSonid(sonid);
														playbean.setSource(source);
														playbean.setTvid(tvid);
														IControlApplication.getCurrentOtt().installApp(JSON.toJSONString(playbean));
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											}).start();
										}

									} else if (ott.isServerOk()) {
										new Thread(new Runnable() {
											@Override
											public void run() {
												try {
													String dataTag = "兔子视频";
													AppStoreActivity.loadApps(null, 1, dataTag, new AppListCallback() {
														@Override
														public void onListReady(List<AppEntry> applist) {
															if (applist != null) {
																// isDestroyed exists only from API 17, so below that
																// the check is skipped. For example, SDK 16 always
																// proceeds, while SDK 21 with a destroyed activity
																// drops the result.
																if (AppStoreActivity.getSdkVersion() < 17 || !activity.isDestroyed()) {
																	// An empty store result shows no dialog at all.
																	if (applist.size() > 0) {
																		AppEntry app = applist.get(0);
																		
																		Message msg = new Message();
																		msg.obj = app;
																		msg.what = MSG_SHOW_DOWNLOAD;
																		dialogHandler.sendMessage(msg);

																	}
																}
															}

														}
														
													});

												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}).start();

									}

								}
						}

			}
		});
		
		}
	}
	
	/**
	 * Asks listeners of "TAB_CHANGE" to switch to the control tab; it is sent after a download is
	 * confirmed.
	 */
	protected void sendTabChangeBroadcast() {
		Intent intent = new Intent("TAB_CHANGE");
		intent.putExtra("tab_index", ControlPagerActivity.TAB_CONTROL);
		activity.sendBroadcast(intent);
	}

	/**
	 * Clears the shared list in place and refreshes the view, leaving getCount at zero.
	 */
	public void clearView(){
		this.list.clear();
		this.notifyDataSetChanged();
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
		// Ids are just positions, so they are not stable across changes to the list.
		return position;
	}


	/**
	 * Reuses a recycled row through the holder stored in its tag and inflates a new row only when
	 * none is given, then rebinds the title, the more link and the six tiles.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoListRowHolder holder;
		if (convertView == null) {
			holder = new VideoListRowHolder();
			convertView = inflater.inflate(R.layout.list_item_tuzivideo_videoslist_pad, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.txt_type);
			holder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_more);
			holder.video11Layout = (RelativeLayout) convertView.findViewById(R.id.video1_1);
			holder.video12Layout = (RelativeLayout) convertView.findViewById(R.id.video1_2);
			holder.video13Layout = (RelativeLayout) convertView.findViewById(R.id.video1_3);
			holder.video21Layout = (RelativeLayout) convertView.findViewById(R.id.video2_1);
			holder.video22Layout = (RelativeLayout) convertView.findViewById(R.id.video2_2);
			holder.video23Layout = (RelativeLayout) convertView.findViewById(R.id.video2_3);
			
			
			convertView.setTag(holder);
		} else {
			holder = (VideoListRowHolder) convertView.getTag();
		}
		
		final TuziVideoTagBean tagBean = list.get(position);
		holder.titleText.setText(tagBean.getTag().getName());
		// The listener is set again on every bind so that it captures this position's tagBean, not
		// the bean of the row that was recycled. The category is read at click time, so
		// setCategory also affects rows already shown.
		holder.moreLayout.setOnClickListener(new ThrottledClickListener() {
			
			@Override
			public void doClick(View v) {
				Intent intent = new Intent(context,TuziVideoMoreActivity.class);
				
				intent.putExtra("tvforenotice_type",tagBean.getTag().getTag());
				intent.putExtra("tvforenotice_category", category);
				intent.putExtra("tvforenotice_name", tagBean.getTag().getName());
				context.startActivity(intent);
				
			}
		});
		
		// The slot order fixes the mapping from tiles to items: video1_1 through video2_3 show
		// list items 0 to 5.
		List<RelativeLayout> videoList = new ArrayList<RelativeLayout>();
		
		videoList.add(holder.video11Layout);
		videoList.add(holder.video12Layout);
		videoList.add(holder.video13Layout);
		videoList.add(holder.video21Layout);
		videoList.add(holder.video22Layout);
		videoList.add(holder.video23Layout);
		
		
		
		ScreenUtil.getInstance(context.getApplicationContext()).getItemCountPerRow();
		// When the bean or its data is null, the tiles keep the visibility and content of the
		// recycled row.
		if(tagBean.getBean()!=null&&tagBean.getBean().getData()!=null){
			// Caps the tile count at six. For example, 4 items show tiles 0 to 3 and hide tiles 4
			// and 5, while 9 items show all six tiles.
			int perRowNum = tagBean.getBean().getData().getList().size()>=6?6:tagBean.getBean().getData().getList().size();
			for(int i=0;i<6;i++){   //行内部分   
				if(i<perRowNum){
					videoList.get(i).setVisibility(View.VISIBLE);
					bindVideoItem(tagBean.getBean().getData().getList().get(i), videoList.get(i), tagBean.getTag());
				}else{
					// INVISIBLE keeps the empty tiles' space, so the grid layout of the row does
					// not shift.
					videoList.get(i).setVisibility(View.INVISIBLE);
				}
			}
			
		}
		return convertView;
	}

	public void setCategory(String category){
		this.category = category;
	}

	
	

}
