/*
 * Backs a grid of video covers and checks that playback on the box is possible. getView binds each
 * cell, sizes its info strip from a lazily computed item size, and attaches an ItemClickListener.
 * That listener calls checkVideoAppReady, which posts warning or download codes to the
 * MessageHandler created with the adapter. MessageHandler, the install worker and the play worker
 * all reach back into this adapter's context, activity, handler and dialog fields, so these
 * package-private fields are shared state for the whole package.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.PhotoSize;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.ott.AppEntry;
import com.elnotra.ott.OttBox;
import com.elnotra.ott.OttManager;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.tv.StarPhotoLoader;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;

import java.util.ArrayList;
import java.util.List;

public class TuziVideoGridAdapter extends BaseAdapter {


    Context context;
    private List<TuziVideoItemBean> list = new ArrayList<>();
    private PhotoSize itemSize;
    private boolean visible = true;
    ImageLoader imageLoader;
    StarPhotoLoader imageConfig;
    /**
     * The same object as context, cast once in the constructor; it starts the detail screen and
     * supplies the application context for image loading.
     */
    Activity activity;

    CustomDialog noticeDialog;

    /**
     * Handler's no-argument constructor binds to the Looper of the thread that builds the adapter.
     * The adapter must therefore be created on a Looper thread, normally the main thread, for the
     * dialogs to show there.
     */
    Handler handler = new MessageHandler(this);
    /**
     * MessageHandler matches on codes 0 to 3, so each code must stay distinct.
     */
    static int msgDownloadApk = 0;
    static int msgStbDisconnected = 1;
    static int msgWifiDisconnected = 2;
    static int msgSoftwareClosed = 3;

    CustomDialog downloadDialog;

    /**
     * A null list keeps the empty default. The context must be an Activity, or the cast below
     * throws ClassCastException.
     */
    public TuziVideoGridAdapter(Context context, List<TuziVideoItemBean> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        }
        activity = (Activity) this.context;
    }


    /**
     * Worked example: screenWidth 1080, margin 30 and 3 columns give 30*4*2/3 = 80 in integer
     * arithmetic, then (1080-80)/3 = 333 pixels per item. The product is evaluated left to right
     * before the division by 3.
     */
    private void initItemSize() {
        /***设置item的图片大小**/
        int numcolumns = this.context.getResources().getInteger(R.integer.tvforenotice_grid_clumn);
        int margin = ScreenUtil.getInstance(this.context).getMargin();
        int itemWidth = (ScreenUtil.screenWidth - margin * (numcolumns + 1)*2 / 3) / numcolumns;//item的宽度
        itemSize = new PhotoSize(itemWidth, 1.4f);
        imageConfig = new StarPhotoLoader(itemSize); //得到设置的photo的大小
    }

    //验证有效性
    public boolean checkVideoAppReady() {
        // Returns false only when wifi is up, a box is connected, its server is running and the
        // app needed by the current videoSource is installed. Every other path posts one message
        // to handler and returns true. A videoSource other than TUZI or YOUKU posts nothing but
        // still returns true.
        if (!VideoDataConverter.isWifiConnected()) {
            //用户wifi未连接
            Message message = new Message();
            message.what = msgWifiDisconnected;
            handler.sendMessage(message);
        } else {
            OttBox ottBox = IControlApplication.getCurrentOtt();
            if (ottBox == null) {
                //高手未连接
                Message message = new Message();
                message.what = msgStbDisconnected;
                handler.sendMessage(message);
            } else if (!ottBox.isServerOk()) {
                //未启动高清软件
                Message message = new Message();
                message.what = msgSoftwareClosed;
                handler.sendMessage(message);
            } else {
                //已启动且有需要安装的软件程序需下载
                if (BaseRemoteActivity.videoSource == VideoSource.TUZI) {
                    AppEntry app = new AppEntry("com.luxtone.tuzi3");
                    // When the app is missing, an AppEntry with a description and a download URL
                    // travels in msg.obj, so the prompt's install button knows what to fetch.
                    boolean isAvaible = OttManager.isDeviceAvailable(app);
                    if (!isAvaible) {
                        AppEntry appEntry = new AppEntry();
                        appEntry.setDescription("兔子视频");
                        appEntry.setUrl("http://203.0.113.10/download/apk/15130");
                        Message message = new Message();
                        message.obj = appEntry;
                        message.what = msgDownloadApk;
                        handler.sendMessage(message);
                    } else {
                        return false;
                    }
                } else if (BaseRemoteActivity.videoSource == VideoSource.YOUKU) {
                    AppEntry app = new AppEntry("com.youku.tv.ykew");
                    boolean isAvaible = OttManager.isDeviceAvailable(app);
                    if (!isAvaible) {
                        AppEntry appEntry = new AppEntry();
                        appEntry.setDescription("优酷");
                        appEntry.setUrl("http://tds.ott.cp31.ott.cibntv.net/download/Youku_TV_Launcher_V1.0.0_Rd4a7b2c_20150813_094236_xj.apk");
                        Message message = new Message();
                        message.obj = appEntry;
                        message.what = msgDownloadApk;
                        handler.sendMessage(message);
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * A null list is ignored, but observers are still notified, so the grid redraws the old data.
     */
    public void setList(List<TuziVideoItemBean> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        // Views are inflated and looked up only for new cells; recycled cells bring their
        // GridItemHolder in the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_tuzivideo_simple2, null);
            holder = new GridItemHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.imgview_gridview_item_fore_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtview_gridview_item_fore_pn);
            holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_gridview_item_fore_info);
            holder.unitLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_fore_gridview_item_unit);

            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // Deferred to the first bind and computed only once; all later cells reuse the same
        // itemSize and imageConfig.
        if (itemSize == null) {
            initItemSize();
        }

        //设置photo的layout的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.infoLayout
                .getLayoutParams();

        // The info strip gets a quarter of the height that itemSize reports.
        layoutParams.height = itemSize.getHeight() / 4;
        holder.infoLayout.setLayoutParams(layoutParams);


        final TuziVideoItemBean item = list.get(position);
        holder.nameText.setText(item.getName());

        // The placeholder is set first so a recycled cell never keeps the previous item's picture,
        // including when this item has no cover.
        holder.image.setImageResource(R.drawable.img_tvshow_default);
        if (item.getCover() != null) {
            imageLoader = ImageLoader.getInstance(activity.getApplicationContext());
            imageLoader.displayImage(holder.image, item.getCover(), R.drawable.img_tvshow_default); //加载远程图片
        }

        final TextView textView = holder.nameText;
        final ImageView imageView = holder.image;
        // A new listener is attached on every bind, so a recycled cell's click stays tied to the
        // item it now shows.
        holder.image.setOnClickListener(new ItemClickListener(this, item));

        return convertView;
    }

    /**
     * Each call builds a new one-button notice, passes no listener to its confirm button and
     * overwrites noticeDialog.
     */
    public void showMessageDialog(int msgres) {
        SheetDialogBuilder builder = new SheetDialogBuilder(context);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(msgres);
        builder.setPositiveButton(R.string.confirm, null);
        noticeDialog = builder.create();
        noticeDialog.show();
    }
}
