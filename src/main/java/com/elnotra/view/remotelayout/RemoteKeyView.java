/*
 * A themed round button for one remote key that sends that key by infrared in normal use and can
 * be dragged during re-layout. The constructor looks up the RemoteKey by id in the Remote, then
 * init sets colours, the label and grid-based layout params from the matching LayoutItem. A click
 * sends the key and passes the resulting air-conditioner state to any select listeners, while
 * touches swap the pressed styling. prepareDrag snapshots the params and key positions and
 * installs a drag touch listener, restoreLayout puts the snapshot back, and bindListeners restores
 * the normal listeners. A KeyDragCallback must be set before the drag hooks or intersects run,
 * since they use callback and bounds.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class RemoteKeyView extends Button implements View.OnClickListener, View.OnTouchListener {
    private List<LayoutItem> keyLayouts;
    private Remote remote;
    private RemoteKey key;
    private Context mContext;
    private int pressedTextColor;
    private int textColor;
    private List<KeySelectListener> clickListeners;
    private Rect bounds;

    private long keyId;
    private boolean clearPositions = false;
    private RelativeLayout.LayoutParams originalParams;

    /**
     * selectKey must run before init because applyStyle reads key; when no key has this id, key
     * stays null, keyId stays 0 and no label is set.
     */
    public RemoteKeyView(Context ctx,long keyId,Remote remote,List<LayoutItem> keysLayouts,OnKeyDropListener dropListener,boolean clearPositions){
        super(ctx);
        this.mContext = ctx;
        this.dropListener = dropListener;
        this.remote = remote;

        this.keyLayouts = keysLayouts;
        this.clearPositions= clearPositions;
        selectKey(keyId);
        init();
    }

    /**
     * The first key with a matching id wins.
     */
    private void selectKey(long keyId) {
        for(RemoteKey k:remote.getKeys()){
            if(k.getId() == keyId){
                key = k;
                this.keyId = keyId;
                break;
            }
        }
    }

    /**
     * The loop does not break, so the last matching LayoutItem wins; with no match the current
     * layout params stay untouched.
     */
    private void applyLayout(){
        int scaleFactor = ScreenUtil.getInstance(getContext()).getGridSize();
        KeyGroupVertex pos = null;
        for(LayoutItem item:keyLayouts){
            if(item.getKeyId() == keyId){
                pos = item.getEntity();
            }
        }
        if(pos != null) {
            // setMarginStart exists only above Jelly Bean, so older SDKs fall back to leftMargin.
            if(com.ixtetro.icontrol.log.DeviceUtil.getSdkVersion() > android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // Example: grid size 30 and a vertex of size 4 at column 2, row 3 give a 120 by
                // 120 square with a start margin of 60 and a top margin of 90.
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(pos.getSize() * scaleFactor, pos.getSize() * scaleFactor);
                rp.setMarginStart(pos.getColumn() * scaleFactor);
                rp.topMargin = pos.getRow() * scaleFactor;

                setLayoutParams(rp);
            }else {
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(pos.getSize() * scaleFactor, pos.getSize() * scaleFactor);
                rp.leftMargin = pos.getColumn() * scaleFactor;
                rp.topMargin = pos.getRow() * scaleFactor;

                setLayoutParams(rp);
            }

        }
    }

    final void onDragStart(){
        //notify parent to change background
        callback.showAnimation(R.drawable.img_anim_relayout_delete_notice_white);
    }

    final void onDragEnd(){
        //notify parent that the drag has ended
        callback.onDragFinished();
    }

    /**
     * Checks whether the given rectangle intersects the drop target bounds.
     *
     * @param tx The x coordinate to match.
     * @param ty The y coordinate to match.
     * @param tr The right boundary to be matched against.
     * @param tb The bottom boundary to be matched against.
     */
    final boolean intersects(int tx, int ty, int tr, int tb) {
            return bounds.intersects(tx,ty, tr, tb);
    }

    private void applyStyle(){
        Theme theme = Theme.fromValue(IControlApplication.getDeviceType());
        // The pressed colour is the same in both themes; only the background and normal text
        // colour depend on the theme.
        pressedTextColor = Color.rgb(107,191, 255);

        if (theme==Theme.white){
            setBackgroundResource(R.drawable.base_oval);
            textColor = Color.rgb(115, 115, 115);
        }else{
            setBackgroundResource(R.drawable.base_oval_black);
            textColor = Color.rgb(219, 219, 219);
        }

        if(key != null){
            // Types -100 to -91 show the key's own name unless it is null or blank after trimming,
            // e.g. a name of "  " falls back to the type name; every other type always shows the
            // type name.
            switch(key.getType()){
                case -100 :
                case -99 :
                case -98 :
                case -97 :
                case -96 :
                case -95 :
                case -94 :
                case -93 :
                case -92 :
                case -91 : {
                    if(key.getName() != null && !"".equals(key.getName().trim())){
                        setText(key.getName());
                    }else{
                        setText(RemoteUtils.getKeyTypeName(key.getType()));
                    }


                    break;
                }
                default:{
                    setText(RemoteUtils.getKeyTypeName(key.getType()));
                }
            }
        }
    }

    /**
     * Clearing and re-setting the touch listener replaces a drag listener installed by
     * prepareDrag, and the click listener removed there comes back.
     */
    public void bindListeners(){
        setOnClickListener(this);
        setOnTouchListener(null);
        setOnTouchListener(this);
    }

   /**
    * originalParams is set only by prepareDrag; positions is the copy taken there, or the initial
    * empty list if no drag was prepared with a key.
    */
   public void restoreLayout(){
       if(originalParams != null) {
           setLayoutParams(originalParams);
       }

       if(key !=null){
           if(clearPositions){
               key.setPositions(null);
           }else {
               key.setPositions(positions);
            }
       }
   }
    public int getKeyType(){
        // Returns -99 when no key was found.
        return key != null?key.getType():-99;
    }

    /**
     * applyStyle must run first because it fills textColor, which is applied at the end.
     */
    public void init(){
        applyStyle();
        applyLayout();
        setOnTouchListener(this);
        setOnClickListener(this);
        setTextColor(textColor);
    }

    /**
     * Converts margins back to cells by rounding, e.g. with a grid size of 30, a topMargin of 95
     * gives 3 and a leftMargin of 50 gives 2; the size is always 4.
     */
    protected KeyGroupVertex getCurrentPosition(){
        int scaleFactor = ScreenUtil.getInstance(mContext).getGridSize();

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)getLayoutParams();
        int top = Math.round(1.0f*p.topMargin/scaleFactor);
        int left = Math.round(1.0f*p.leftMargin/scaleFactor);
        return new KeyGroupVertex(top,left,4);
    }

    public boolean isClearPositions() {
        return clearPositions;
    }

    public void highlightTarget(){
        callback.setHighlighted(true);
    }

    public void unhighlightTarget(){
        callback.setHighlighted(false);
    }

    private KeyDragCallback callback;
    /**
     * A null callback is ignored and the previous one is kept; bounds holds the Rect returned now
     * and is only refreshed by another call.
     */
    public void setCallback(KeyDragCallback callback) {
        if(callback != null) {
            this.callback = callback;
            bounds = this.callback.getBounds();
        }
    }

    /**
     * Snapshot of the key's positions, written by prepareDrag and read by restoreLayout.
     */
    private List<KeyPosition> positions = new ArrayList<KeyPosition>();
    /**
     * Writes directly to the key and leaves the snapshot field unchanged.
     */
    public void setPositions(List<KeyPosition> positions) {
        if(key != null){
            key.setPositions(positions);
        }
    }

    public void setClearPositions(boolean clearPositions) {
        this.clearPositions = clearPositions;
    }

    public long getKeyId() {
        return key != null?key.getId():-1;
    }

    /**
     * Vibration comes before sending, and the state is read after sending so that listeners
     * receive the state that follows this key; listeners are skipped when that state is null.
     */
    public void onClick(View v) {
        RemoteStateManager.getInstance().getAirState(remote);
        if(VariableManager.getInstance().isVibratable()){
            DeviceUtil.vibrate(getContext());
        }
        InfraredSender.getInstance().sendAirKey(remote,key);
        AcState ac = RemoteStateManager.getInstance().getAirState(remote);
        if(clickListeners != null){
            for(KeySelectListener listener:clickListeners){
                if (ac != null)
                listener.onKeySelected(ac);
            }
        }
    }

    /**
     * While the air conditioner is off, returning true consumes every touch, so there is no
     * pressed styling and the click listener never fires; otherwise returning false lets clicks
     * through.
     */
    public boolean onTouch(View v, MotionEvent event) {
        AcState ac = RemoteStateManager.getInstance().getAirState(remote);
        if(ac!=null && ac.getPower() == PowerState.POWER_OFF){
            return true;
        }
        if(MotionEvent.ACTION_DOWN == event.getAction()){
            if(Theme.fromValue(IControlApplication.getDeviceType()) == Theme.white){
                setBackgroundResource(R.drawable.base_oval_pressed);
            }else{
                setBackgroundResource(R.drawable.base_oval_black_pressed);
            }
            setTextColor(pressedTextColor);
            invalidate();
        }else if(MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()){
            if(Theme.fromValue(IControlApplication.getDeviceType()) == Theme.white){
                setBackgroundResource(R.drawable.base_oval);
            }else{
                setBackgroundResource(R.drawable.base_oval_black);
            }
            setTextColor(textColor);
            invalidate();
        }
        return false;
    }
    /**
     * Set from the constructor and visible within the package.
     */
    OnKeyDropListener dropListener;
    public boolean moved = false;

    /**
     * Layout params must be RelativeLayout.LayoutParams, and key.getPositions() must be non-null
     * for the copy.
     */
    public void prepareDrag(int minLeftx,int maxRightx,int minTopy,int maxBottomy){
        setOnClickListener(null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
        // Width, height and the start or left and top margins are copied into new params, so
        // moving the view during the drag leaves this snapshot for restoreLayout.
        originalParams = new RelativeLayout.LayoutParams(params.width,params.height);
        if(com.ixtetro.icontrol.log.DeviceUtil.getSdkVersion() > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            originalParams.setMarginStart(params.getMarginStart());
        }else {
            originalParams.leftMargin = params.leftMargin;
        }
        originalParams.topMargin = params.topMargin;
        if(key != null) {
            // Copies into a new list so that changes to the key's positions during the drag do not
            // alter the snapshot.
            positions = new ArrayList<KeyPosition>(key.getPositions());
        }
        // The drag listener receives this view and the limits it may move within.
        setOnTouchListener(new RemoteKeyDragListener(this,minLeftx,maxRightx,minTopy,maxBottomy));
    }
}
