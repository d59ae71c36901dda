/*
 * Lists a video's episodes as number cells in a RecyclerView and plays the one tapped. The cell
 * whose number equals tvposition is highlighted. A tap updates tvposition and saves watch history
 * and a control snapshot on a worker thread. When a current OTT device exists, the tap also starts
 * playback there according to the video source, then refreshes the highlight and adjusts the
 * scroll position of the shared RecyclerView around the chosen cell. Episode numbers must parse as
 * integers.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.log.DeviceUtil;

import java.util.Date;
import java.util.List;

public class TvNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<TuziVideoTvsItemBean> list;
    TuziVideoItemBean tvbeanplaynow;
    Context context;
    /**
     * Episode number currently highlighted, compared against each item's parsed getNum(); starts
     * from the constructor argument and changes on every accepted tap.
     */
    int tvposition;
    /**
     * The list this adapter drives; its layout manager must be a LinearLayoutManager for the
     * scroll code in bindTvItem.
     */
    RecyclerView recyclerView;
    /**
     * Consulted at the start of each tap; a true checkPlayerInstalled() result cancels the tap.
     */
    VideoTagAdapter playGuard;
    public TvNumberAdapter(Context context, List<TuziVideoTvsItemBean> list,TuziVideoItemBean tvbeanplaynow,int tvposition,RecyclerView recyclerView,VideoTagAdapter playGuard) {
        this.list=list;
        this.context=context;
        this.tvbeanplaynow=tvbeanplaynow;
        this.tvposition=tvposition;
        this.recyclerView=recyclerView;
        this.playGuard=playGuard;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createTvItemViewHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because createTvItemViewHolder is the only holder factory here.
        bindTvItem((TvNumberViewHolder) viewHolder,i);

    }


    @Override
    public int getItemCount() {
        // list must be non-null; it is read without a check.
        return list.size();
    }

    public TvNumberViewHolder createTvItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_tuzivideo_tvs_header, parent, false);
        return new TvNumberViewHolder(view);
    }
    public void bindTvItem(final TvNumberViewHolder holder, final int position) {
        holder.titleView.setText(list.get(position).getNum());
        // Integer.valueOf throws NumberFormatException when getNum() is not a decimal integer, so
        // every episode number must be numeric.
        if(tvposition==Integer.valueOf(list.get(position).getNum())){
            holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.titleView.setBackgroundResource(R.color.categorytxtchoose);
        }else{
            holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.titleView.setBackgroundResource(R.color.white);
        }
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returning here leaves tvposition, history and playback untouched.
                if(playGuard.checkPlayerInstalled()){
                    return;
                }
                // Set before the worker starts, so the saved snapshot records the new number.
                tvposition = Integer.valueOf(list.get(position).getNum());
                // History and the control cache are written off the UI thread; the cache is keyed
                // by the current OTT host and skipped when there is none.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TuziVideosCacherManager.saveWatchHistory(tvbeanplaynow.getVid(),list.get(position).getNum());
                        TuziVideoTvControlCacher tvcacherbas=new TuziVideoTvControlCacher();
                        tvcacherbas.setPlaytime(new Date());
                        tvcacherbas.setTvposition(String.valueOf(tvposition));
                        tvcacherbas.setPosition(position);
                        tvcacherbas.setList(list);
                        tvcacherbas.setVideobean(tvbeanplaynow);
                        if(IControlApplication.getCurrentOtt()!=null){
                            TuziVideosCacherManager.saveTvControlCacher( IControlApplication.getCurrentOtt().getHost(),tvcacherbas );
                        }
                    }
                }).start();
                final TuziVideoPlayBean bean=new TuziVideoPlayBean();
                if(IControlApplication.getCurrentOtt()!=null){
                    // Only the TUZI and YOUKU sources start playback; any other source goes
                    // straight to the refresh.
                    if(tvbeanplaynow.getVideoSource()== VideoSource.TUZI.getValue()){

                        // For TUZI the bean carries the video's metadata plus this episode's id,
                        // source and number. It is serialized with fastjson and handed to
                        // installApp on a worker thread, with playtime, play type and score sent
                        // as "0".
                        bean.setCate(tvbeanplaynow.getCategory());
                        bean.setName(tvbeanplaynow.getName());
                        bean.setPic(tvbeanplaynow.getCover());
                        bean.setPlaytime("0");
                        bean.setPlayType("0");
                        bean.setScore("0");
                        bean.setVid(tvbeanplaynow.getVid());
                        bean.setVType("1");
                        bean.setSonid(list.get(position).getId());
                        bean.setSource(list.get(position).getSource());
                        bean.setTvid(list.get(position).getNum());
                        DeviceUtil.onVideoPlay(context);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                IControlApplication.getCurrentOtt().installApp(JSON.toJSONString(bean));

                            }
                        }).start();


                    }else if(tvbeanplaynow.getVideoSource()==VideoSource.YOUKU.getValue()){

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // For YOUKU the play URI puts the video id in showid, the episode
                                // id in vid and the video name in title.
                                String s="ykew://play?showid="+tvbeanplaynow.getVid()+"&vid="+list.get(position).getId()+"&title="+tvbeanplaynow.getName();

                                IControlApplication.getCurrentOtt().playVideo(VideoSource.YOUKU, s+"");

                            }
                        }).start();
                    }
                    // Redraws every cell so the highlight moves to the new tvposition; this and
                    // the scrolling below run only when a current OTT is present.
                    notifyDataSetChanged();
                    LinearLayoutManager visibleitem = (LinearLayoutManager) recyclerView.getLayoutManager();
                    final int firstVisibleitem = visibleitem.findFirstVisibleItemPosition();
                    int visiblenum = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    Log.e("HorizontalAdapter", "firstVisibleitem-" + firstVisibleitem + " visibleitem-" + visiblenum + " totalItemCount-" + totalItemCount);
                    // keep the selected episode in view
                    if (firstVisibleitem + visiblenum < totalItemCount) {
                        // Scrolling is considered only while items remain past the last visible
                        // child. With 20 items, first visible 3 and 6 children, tapping 7 (7 >= 5
                        // and 13 < 20) requests position 6, and tapping 3 matches the first
                        // visible and requests 2. With 12 items and the same view, tapping 8 gives
                        // 14 >= 12 and requests 12 - 6 = 6.
                        if (position >= firstVisibleitem + 2 && position + visiblenum < totalItemCount) {
                            // Posted so the scroll request runs on the UI thread after this click
                            // handler returns.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(position - 1);
                                }
                            });
                        } else if (position + visiblenum >= totalItemCount) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(totalItemCount - visiblenum);
                                }
                            });
                        } else if (position == firstVisibleitem) {
                            // At the very first item there is nothing before it, so no scroll is
                            // requested.
                            if (firstVisibleitem < 1) {return;}
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(firstVisibleitem - 1);
                                }
                            });
                        }
                    }
                }


            }

        });
    }

}
