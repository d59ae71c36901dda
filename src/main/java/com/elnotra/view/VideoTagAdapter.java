/*
 * Fills a list with tag rows, each showing a title, a "more" link that opens
 * TuziVideoMoreActivity, and up to six video tiles in two rows of three. It also drives a header
 * panel with playback keys and now-playing details. Tapping a tile first runs
 * checkPlayerInstalled, which reports problems as dialogs through the shared handler.
 * Multi-episode items open a detail screen; single items start playback on the current OttBox from
 * a background thread and reveal the header. The header buttons send IR keys through
 * sendKeyCommand, and a long press repeats the key once a second until onTouch sees the finger
 * lift.
 */
package com.elnotra.view;

import com.ixtetro.icontrol.log.IxtetroSdk;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.PhotoSize;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.ott.AppEntry;
import com.elnotra.ott.OttBox;
import com.elnotra.ott.OttManager;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.voice.util.VoiceServiceFactory;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.ControlPagerActivity;
import com.ixtetro.icontrol.TuziVideoMoreActivity;
import com.ixtetro.icontrol.log.DeviceUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoTagAdapter extends BaseAdapter implements View.OnTouchListener {
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Backing rows. The constructor keeps the caller's list object itself, so addTag and clearView
	 * change that same list.
	 */
	private List<TuziVideoTagBean> list = new ArrayList<TuziVideoTagBean>();

	private ImageView backwardButton;
	private ImageView forwardButton;
	private ImageView playPauseButton;

	/**
	 * Set by a long press and cleared only by onTouch on ACTION_UP or ACTION_CANCEL. The loop in
	 * startRepeat polls it from another thread and has no other way to stop.
	 */
	boolean repeating = false;

	String category;
	/**
	 * Computed lazily by initItemSize on the first bind, then reused for every tile.
	 */
	private PhotoSize itemSize;
	CustomDialog installDialog;
	View headerView; // 播放时显示的头部
	TextView nameView; // 电视剧名字
	RecyclerView tvList; // 选集列表
	ImageView coverView; // 封面图
	TextView starringView; // 演员列表
	RelativeLayout startingLayout;

	ImageLoader imageLoader;

	/**
	 * Leaves context, inflater, header views and buttons unset; only the four-argument constructor
	 * prepares the adapter for getView and the controls.
	 */
	public VideoTagAdapter() {
		super();

	}

	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException. A null list
	 * keeps the empty default, and the header must contain every id looked up below.
	 */
	public VideoTagAdapter(Context context, List<TuziVideoTagBean> list, String category, View header) {
		this.context = context;
		activity = (Activity) context;
		if (list != null) {
			this.list = list;
		}

		this.category = category;

		inflater = LayoutInflater.from(context);

		headerView = header.findViewById(R.id.header_video);
		// Stays hidden until a single-episode tile is tapped in bindVideoItem.
		headerView.setVisibility(View.GONE);
		backwardButton = (ImageView) header.findViewById(R.id.control_backforward);
		forwardButton = (ImageView) header.findViewById(R.id.control_forward);
		playPauseButton = (ImageView) header.findViewById(R.id.control_play_and_pause);

		nameView = (TextView) header.findViewById(R.id.txt_video_name);
		tvList = (RecyclerView) header.findViewById(R.id.tvslist);
		coverView = (ImageView) header.findViewById(R.id.img_tuzivideo_cover);
		starringView = (TextView) header.findViewById(R.id.txt_video_starring);

		startingLayout = (RelativeLayout) header.findViewById(R.id.rlayout_starting);
		// Must come last, because it attaches listeners to the three buttons found above.
		setupControls();
	}

	/**
	 * Each seek button gets three listeners: a click sends one key, a long click starts repeating,
	 * and touch stops it. The long-click handlers return true, so releasing after a long press
	 * does not also fire a click. onTouch returns false, so the view still handles its own click
	 * and long-click detection.
	 */
	private void setupControls() {
		backwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyCommand("back");
			}
		});

		backwardButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				repeating = true;
				startRepeat("back");
				return true;
			}
		});
		backwardButton.setOnTouchListener(this);

		forwardButton.setOnTouchListener(this);

		playPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyCommand("play");
			}
		});

		forwardButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				repeating = true;
				startRepeat("forward");
				return true;
			}
		});
		forwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyCommand("forward");
			}
		});

	}

	/**
	 * Sizing runs before the null check, so empty slots keep the grid shape. The holder is not
	 * cached; the views are looked up again on every bind.
	 */
	private void bindVideoItem(final TuziVideoItemBean bean, View v, final TuziVideoBigCategoryTagsBean tagsbean) {
		ForeItemHolder holder = new ForeItemHolder();
		v.setVisibility(View.VISIBLE);
		holder.foreImage = (ImageView) v.findViewById(R.id.imgview_gridview_item_fore_img);
		holder.unitLayout = (RelativeLayout) v.findViewById(R.id.rlayout_fore_gridview_item_unit);
		holder.foreName = (TextView) v.findViewById(R.id.txtview_gridview_item_fore_pn);
		holder.infoLayout = (RelativeLayout) v.findViewById(R.id.rlayout_gridview_item_fore_info);

		if (itemSize == null) {
			initItemSize();
		}

		RelativeLayout.LayoutParams parame = (RelativeLayout.LayoutParams) holder.unitLayout.getLayoutParams();
		parame.width = itemSize.getWidth();
		parame.height = itemSize.getHeight();
		holder.unitLayout.setLayoutParams(parame);

		ViewGroup.LayoutParams p = holder.infoLayout.getLayoutParams();
		// The info strip gets a quarter of the tile height, e.g. 460 px gives 115 px.
		p.height = itemSize.getHeight() / 4;
		holder.infoLayout.setLayoutParams(p);

		// A null bean stops after sizing, leaving whatever text, image and click listener the
		// recycled tile already had.
		if (null == bean) {
			return;
		}

		holder.foreName.setText(bean.getName());
		imageLoader.getInstance(context.getApplicationContext()).loadImage(holder.foreImage, bean.getCover(), R.drawable.img_movie_default);
		Log.v("", "图片地址" + bean.getCover());
		holder.foreImage.setOnClickListener(new ThrottledClickListener() {
			public void doClick(View v) {
				// A true result means playback must not proceed; the matching dialog has already
				// been queued on the handler.
				if (checkPlayerInstalled()) {
					return;
				}
				// 播放该视频
				TrackingEvents.trackAppManagementVideoPlay();
				// Fixed defaults for a fresh start; sonid, source and tvid are filled in later,
				// only on the TUZI path.
				final TuziVideoPlayBean playbean = new TuziVideoPlayBean();
				playbean.setCate(bean.getCategory());
				playbean.setName(bean.getName());
				playbean.setPic(bean.getCover());
				playbean.setPlaytime("0");
				playbean.setPlayType("0");
				playbean.setScore("0");
				playbean.setVid(bean.getVid());
				playbean.setVType("1");

				// 判断是否有选集
				if (Integer.valueOf(bean.getTnum()) > 1) {
					// With more than one episode, the whole bean goes as JSON under "tuzitvbean"
					// to TuziVideoTvDetailActivity, started from the parent activity with request
					// code 12. This needs activity to be hosted in a parent, and the result
					// returns to that parent.
					Intent i = new Intent(activity.getParent(), TuziVideoTvDetailActivity.class);
					String tvbean = JSON.toJSONString(bean);
					i.putExtra("tuzitvbean", tvbean);
					activity.getParent().startActivityForResult(i, 12);
				} else {
					// 震动提示
					if (VariableManager.getInstance().isVibratable()) {
						DeviceUtil.vibrate(context);
					}
					// 播放动作
					headerView.setVisibility(View.VISIBLE);
					// The header shows name and starring, and the episode list is hidden because
					// there is only one item.
					nameView.setText(bean.getName());
					starringView.setVisibility(View.VISIBLE);
					startingLayout.setVisibility(View.VISIBLE);
					starringView.setText(bean.getStarring());

					// For YOUKU, a fresh detail request replaces the starring text when it
					// arrives. The update is posted to handler so the TextView is touched on the
					// handler's thread, and any failure keeps the text set above.
					if (BaseRemoteActivity.videoSource == VideoSource.YOUKU) {
						new Thread(new Runnable() {
							public void run() {
								try {
									final TuziVideoItemBean item = VideoDataConverter.convertVideoDetail(VideoDataConverter.parseYouKuVideoDetail(new VideoApi().getYoukuDetail(bean.getVid())));
									handler.post(new Runnable() {
										@Override
										public void run() {
											starringView.setText(item.getStarring());
										}
									});
								} catch (Exception e) {
								}
							}
						}).start();
					}

					tvList.setVisibility(View.GONE);
					imageLoader.getInstance(context.getApplicationContext()).loadImage(coverView, bean.getCover(), R.drawable.img_movie_default);

					new Thread(new Runnable() {
						@SuppressWarnings("deprecation")
						public void run() {
							try {
								// The first-item lookup supplies the ids: its "tvid" becomes sonid
								// and its "num" becomes tvid. The filled playbean is then sent as
								// JSON to the box through installApp.
								if (BaseRemoteActivity.videoSource == VideoSource.TUZI) {
									JSONObject dockObject = JSONObject.parseObject(new VideoApi().getFirstVideoItem(bean.getVid(), ""));
									String sonid = dockObject.getString("tvid");
									String source = dockObject.getString("source");
									String tvid = dockObject.getString("num");
									playbean.setSonid(sonid);
									playbean.setSource(source);
									playbean.setTvid(tvid);
									IControlApplication.getCurrentOtt().installApp(JSON.toJSONString(playbean));
								} else {
									// Other sources build a play URI from the show id, the item's
									// youkuvid and its name, and hand it to playVideo with the
									// current source.
									String uri = "ykew://play?showid=" + bean.getVid() + "&vid=" + bean.getYoukuvid() + "&title=" + bean.getName();
									IControlApplication.getCurrentOtt().playVideo(BaseRemoteActivity.videoSource, uri);
								}
								// Records the bean and the current time under the box host. An
								// exception in any earlier step skips this record, and the stack
								// trace is only printed.
								TuziVideoTvControlCacher tvControlCacher = new TuziVideoTvControlCacher();
								tvControlCacher.setPlaytime(new Date());
								tvControlCacher.setVideobean(bean);
								TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getCurrentOtt().getHost(), tvControlCacher);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		});
	}

	/**
	 * Integer math runs left to right. With screenWidth 1080 and spacing 30: 30*2*4 = 240, /3 =
	 * 80, (1080-80)/3 = 333 px wide, with 1.4F passed as the size ratio.
	 */
	private void initItemSize() {
		int span = ScreenUtil.getInstance(context).getSpacing();
		int width = (ScreenUtil.screenWidth - span * 2 * (4) / 3) / 3;
		itemSize = new PhotoSize(width, 1.4F);
	}

	/**
	 * Checks run in order: Wi-Fi, then a current box, then isServerOk, then the player app for the
	 * active source. Each failure sends one message and leaves the result true. False comes back
	 * only when the matching player is available; any source other than TUZI or YOUKU stays true
	 * with no message.
	 */
	public boolean checkPlayerInstalled() {
		boolean flag = true;
		if (!VideoDataConverter.isWifiConnected()) {
			Message message = new Message();
			message.what = MSG_WIFI_DISCONNECTED;
			handler.sendMessage(message);
		} else {
			OttBox ott = IControlApplication.getCurrentOtt();
			if (null == ott) {
				Message message = new Message();
				message.what = MSG_STB_DISCONNECTED;
				handler.sendMessage(message);
			} else if (!ott.isServerOk()) {
				Message message = new Message();
				message.what = MSG_SOFTWARE_NOT_OPEN;
				handler.sendMessage(message);
			} else if (BaseRemoteActivity.videoSource == VideoSource.TUZI) {
				if (OttManager.isDeviceAvailable(new AppEntry("com.luxtone.tuzi3"))) {
					flag = false;
				} else {
					final AppEntry app = new AppEntry();
					app.setDescription("兔子视频");
					// The entry's URL depends on test mode. Its URL and description are passed to
					// runCommand if the user confirms the install dialog.
					app.setUrl((IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/download/apk/15130");
					Message message = new Message();
					message.obj = app;
					message.what = MSG_INSTALL_APP;
					handler.sendMessage(message);
				}
			} else if (BaseRemoteActivity.videoSource == VideoSource.YOUKU) {
				if (OttManager.isDeviceAvailable(new AppEntry("com.youku.tv.ykew"))) {
					flag = false;
				} else {
					final AppEntry app = new AppEntry();
					app.setDescription("优酷");
					app.setUrl("http://tds.ott.cp31.ott.cibntv.net/download/Youku_TV_Launcher_V1.0.0_Rd4a7b2c_20150813_094236_xj.apk");
					Message message = new Message();
					message.obj = app;
					message.what = MSG_INSTALL_APP;
					handler.sendMessage(message);
				}
			}
		}
		return flag;
	}

	/**
	 * Asks receivers of "TAB_CHANGE" to select ControlPagerActivity.TAB_CONTROL; it is sent right
	 * after an install is confirmed.
	 */
	protected void notifyTabChange() {
		Intent updateTabIntent = new Intent("TAB_CHANGE");
		updateTabIntent.putExtra("tab_index", ControlPagerActivity.TAB_CONTROL);
		activity.sendBroadcast(updateTabIntent);
	}

	/**
	 * Appends one row and redraws the list.
	 */
	public void addTag(TuziVideoTagBean item, String category) {
		list.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Empties the shared list and redraws, leaving zero rows.
	 */
	public void clearView() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * error starts at -1, so an unknown key sends nothing and still counts as a failure. Only a
	 * findIrKey result of 0 counts as success. This can run on the repeat thread, so any dialogs
	 * from checkPlayerInstalled still go through handler.
	 */
	public void sendKeyCommand(String key) {
		int error = -1;
		if (VariableManager.getInstance().isVibratable()) {
			DeviceUtil.vibrate(context);
		}

		switch (key) {
		case "forward":
			error = VoiceServiceFactory.create().findIrKey(821);
			break;
		case "play":
			error = VoiceServiceFactory.create().findIrKey(817);
			break;
		case "back":
			error = VoiceServiceFactory.create().findIrKey(820);
			break;
		default:
			break;
		}

		// 红外发送失败时改由盒子发送按键
		if (error != 0 && BaseRemoteActivity.videoSource == VideoSource.TUZI) {
			// On IR failure with TUZI, the key goes to the box on a new thread, but only when the
			// player check passes.
			if (!checkPlayerInstalled()) {
				new Thread(new Runnable() {
					public void run() {
						IControlApplication.getCurrentOtt().uninstallApp(key);
					}
				}).start();
				return;
			}
		}

	}

	/**
	 * A new thread per long press sends the key at once, then once every 1000 ms while repeating
	 * holds. A release 2.5 s after the long press fires gives sends at 0, 1 and 2 s; the loop
	 * stops after the sleep that ends at 3 s.
	 */
	public void startRepeat(final String key) {
		new Thread(new Runnable() {
			public void run() {
				while (repeating) {
					sendKeyCommand(key);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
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
		// The position doubles as the id, so ids shift whenever rows are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup vg) {
		// Recycled rows reuse the holder stored in the view tag, so findViewById runs only when a
		// row is first inflated.
		VideoRowViewHolder holder = null;
		if (convertView == null) {
			holder = new VideoRowViewHolder();
			convertView = inflater.inflate(R.layout.list_item_tuzivideo_videoslist_new, null);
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
			holder = (VideoRowViewHolder) convertView.getTag();
		}

		final TuziVideoTagBean tagBean = list.get(position);
		holder.titleText.setText(tagBean.getTag().getName());
		// The listener reads category when clicked, so setCategory also affects rows that are
		// already bound.
		holder.moreLayout.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				Intent intent = new Intent(context, TuziVideoMoreActivity.class);
				intent.putExtra("tvforenotice_type", tagBean.getTag().getTag());
				intent.putExtra("tvforenotice_category", category);
				intent.putExtra("tvforenotice_name", tagBean.getTag().getName());
				context.startActivity(intent);
			}
		});

		int spacing = ScreenUtil.getInstance(context.getApplicationContext()).getSpacing();
		// 添加间距
		List<View> viewList = new ArrayList<View>();
		viewList.add(holder.video11Layout);
		viewList.add(holder.video12Layout);
		viewList.add(holder.video13Layout);
		viewList.add(holder.video21Layout);
		viewList.add(holder.video22Layout);
		viewList.add(holder.video23Layout);
		for (int index = 0; index < viewList.size(); index++) {
			View view = viewList.get(index);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			// Each tile gets a right margin of two thirds of the spacing, e.g. 30 gives 20. It is
			// reapplied on every bind.
			params.setMargins(0, 0, (spacing * 2) / 3, 0);
			// 添加控件间距
			view.setLayoutParams(params);

		}

		if (tagBean.getBean() != null) {
			if (tagBean.getBean().getData() != null) {
				// 获取列表大小
				int showRow = 3;
				if (tagBean.getBean().getData().getList().size() >= 6) {
					showRow = 6;
				} else if (tagBean.getBean().getData().getList().size() < 6 && tagBean.getBean().getData().getList().size() >= 3) {
					showRow = 3;
				} else {
					showRow = tagBean.getBean().getData().getList().size();
				}
				// Slots past showRow are hidden, so a recycled row never shows stale tiles from a
				// longer list.
				for (int index = 0; index < 6; index++) {
					if (index < showRow) {
						viewList.get(index).setVisibility(View.VISIBLE);
						bindVideoItem(tagBean.getBean().getData().getList().get(index), viewList.get(index), tagBean.getTag());
					} else {
						viewList.get(index).setVisibility(View.GONE);
					}
				}
			}
		}
		// Focus is dropped after every bind.
		View focused = activity.getCurrentFocus();
		if (null != focused)
			focused.clearFocus();
		return convertView;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
	 * dialogs appear on that thread. The construction thread must therefore have a Looper.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_INSTALL_APP) {
				final AppEntry entry = (AppEntry) msg.obj;
				msg.getData().getString("playbean");
				SheetDialogBuilder builder = new SheetDialogBuilder(context);
				builder.setTitle(R.string.public_dialog_tittle_notice);
				builder.setMessage(R.string.download_apk);
				builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new Thread(new Runnable() {
							public void run() {
								try {
									// A false result from runCommand is reported as a box
									// connection problem. Exceptions are only logged.
									if (IControlApplication.getCurrentOtt().runCommand(entry.getUrl(), entry.getDescription())) {
										IControlApplication.getCurrentOtt().refreshApps();
									} else {
										Message mess = new Message();
										mess.what = MSG_STB_DISCONNECTED;
										handler.sendMessage(mess);
									}
								} catch (Exception e) {
									Log.e("AppClassfiedAdapter", "install apk failed!");
								}
							}
						}).start();
						// Reports the download on its own thread, in parallel with the install.
						// Failure to open the connection ends silently, response codes above 400
						// are logged, and the connection is always closed in finally.
						new Thread(new Runnable() {
							public void run() {
								String url = (IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/queryapp.php?updateDownloadCount.php?id=" + entry.getId();
								HttpURLConnection connection;
								try {
									connection = (HttpURLConnection) new URL(url).openConnection();
								} catch (Exception e2) {
									return;
								}
								try {
									int errcode = connection.getResponseCode();
									if (errcode > 400) {
										Log.e("AppClassifiedAdapter", "update app download failed:" + entry.getId() + ",errcode:" + errcode);
									}
								} catch (Exception e) {
									Log.e("AppClassifiedAdapter", "update app download failed:" + entry.getId() + "," + e);
								} finally {
									connection.disconnect();
								}
							}
						}).start();
						// Runs at once on confirm, without waiting for either thread.
						notifyTabChange();
					}
				});
				installDialog = builder.create();
				installDialog.show();
			} else if (msg.what == MSG_STB_DISCONNECTED) {
				showNotice(R.string.warn_stb_connect);
			} else if (msg.what == MSG_WIFI_DISCONNECTED) {
				showNotice(R.string.warn_wifi_connect);
			} else if (msg.what == MSG_SOFTWARE_NOT_OPEN) {
				showNotice(R.string.warn_software_open);
			}
		}
	};
	/**
	 * The what codes that handleMessage dispatches on; checkPlayerInstalled and the install thread
	 * send them.
	 */
	static int MSG_INSTALL_APP = 0;
	static int MSG_STB_DISCONNECTED = 1;
	static int MSG_WIFI_DISCONNECTED = 2;
	static int MSG_SOFTWARE_NOT_OPEN = 3;

	CustomDialog noticeDialog;

	/**
	 * Each call builds a new dialog and overwrites noticeDialog. Earlier notices stay on screen,
	 * so several failures show several dialogs.
	 */
	public void showNotice(int id) {
		SheetDialogBuilder builder = new SheetDialogBuilder(context);
		builder.setTitle(R.string.public_dialog_tittle_notice);
		builder.setMessage(id);
		builder.setPositiveButton(R.string.confirm, null);
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a lift or cancel ends repeating; returning false lets the button go on with its
		// normal click and long-click handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			repeating = false;
		}
		return false;
	}

	Context context;

	public void setCategory(String category) {
		this.category = category;
	}

}
