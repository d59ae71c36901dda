/*
 * Supplies the grid of a remote's extra keys shown in a dialog: keys that have a stored infrared
 * or a positive protocol but no position in the current orientation's layout. The constructor
 * fixes the orientation once and loads the list through loadCustomKeys, which enterEditMode and
 * exitEditMode rerun before notifying the view. getView binds each key to a button whose click
 * depends on state. In edit mode the click asks to delete the key through removeKey; in a NORMAL
 * layout it sends the key; otherwise it dismisses the dialog and hands the key, with the last
 * touch event, to the RemoteLayout.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.elnotra.view.remotelayout.RemoteLayoutMode;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class  CustomKeyAdapter extends BaseAdapter
{
	/**
	 * Dialog holding this grid; the plus key and the move-into-layout click both dismiss it.
	 */
	CustomDialog dialog;
	Remote remote;

	LayoutInflater inflater;

	/**
	 * Keys shown, in display order; stays null until loadCustomKeys gets a remote with keys, and
	 * getCount reports 0 meanwhile.
	 */
	List<RemoteKey> customKeys;
	/**
	 * Pixel height given to each newly inflated button, recomputed on every inflate.
	 */
	int buttonHeight;
	private Theme style;
	Context mContext;
	RemoteLayout remoteLayout;
	/**
	 * When true, buttons ask to delete their key and loadCustomKeys appends the plus key; change
	 * it through enterEditMode and exitEditMode so the list is rebuilt.
	 */
	boolean editMode;
	/**
	 * Receives the messages that the plus key and protocol keys post from getView's click
	 * handlers.
	 */
	Handler mHandler;
	/**
	 * Last touch seen by any button in a non-NORMAL layout, shared by all rows and passed to
	 * moveKeyIntoRemoteLayout; null until the first such touch.
	 */
	MotionEvent lastTouchEvent = null;
    /**
     * Orientation whose key positions count as placed; set only in the constructor here.
     */
    protected ScreenOrientation layoutMode;

    /**
     * Horizontal is chosen only when the device supports landscape and is in landscape now. The
     * dialog is read from the SoftReference once and then held directly.
     */
    public CustomKeyAdapter(Context ctx, final Remote remote, RemoteLayout remoteLayout, SoftReference<CustomDialog> dialog, Handler handler)
    {
        this.mContext = ctx;
        inflater = LayoutInflater.from(mContext);
        if (ScreenUtil.getInstance(mContext).supportsLandscape() && ScreenUtil.isLandscape()) {
            this.layoutMode = ScreenOrientation.horizontal;
        } else {
            this.layoutMode = ScreenOrientation.vertical;
        }
        this.remoteLayout = remoteLayout;
        this.mHandler = handler;
        this.remote = remote;
        this.dialog = dialog.get();

        // loadCustomKeys counts positions against layoutMode, so it must run after the orientation
        // is chosen.
        loadCustomKeys(remote);

        style = Theme.fromValue(IControlApplication.getDeviceType());
    }



    /**
     * Rebuilds customKeys in place, reusing the same list object across reloads. A null remote or
     * null key list returns early and leaves the previous contents untouched.
     */
    private void loadCustomKeys(Remote remote) {
        if (remote == null || remote.getKeys() == null) {
            return;
        }

        if (customKeys == null) {
            customKeys = new ArrayList<>();
        } else {
            customKeys.clear();
        }


        Logger.w(CustomKeyAdapter.class.getSimpleName(), "initCustomKeys...................................遥控所有按钮数量 -> " + remote.getKeys().size() + "-----------------remoteId" + remote.getId());

        // Digit key types 0 to 9 are always in the ignore list; the switch below adds more
        // depending on the remote type.
        List<Integer> ignoreKeys = new ArrayList<>();
        ignoreKeys.add(1);
        ignoreKeys.add(2);
        ignoreKeys.add(3);
        ignoreKeys.add(4);
        ignoreKeys.add(5);
        ignoreKeys.add(6);
        ignoreKeys.add(7);
        ignoreKeys.add(8);
        ignoreKeys.add(9);
        ignoreKeys.add(0);

        // 根据遥控器类型追加不单独列出的按键
        switch (remote.getType()) {
            case 1:
                ignoreKeys.add(803);
                ignoreKeys.add(805);
                break;
            case 4:
                ignoreKeys.add(806);
                break;
            case 5:
            case 10:
                ignoreKeys.add(803);
                ignoreKeys.add(805);
                break;
            case 6:
                ignoreKeys.add(806);
                ignoreKeys.add(841);
                break;
            default:
                break;
        }

        // Set when a key of type 870 with infrareds has a position in this orientation; together
        // with menuKey it decides whether the placed 835 key is also listed first.
        boolean missingMenu = false;
        RemoteKey menuKey = null;

        for (RemoteKey key : remote.getKeys()) {
            // A count of zero means the key has no place in this orientation's layout, as when it
            // has no positions at all (null: taken off the panel, or not in the template).
            int horPosCount = 0; //当前方向布局中的位置数量
            if (key.getPositions() != null)
            for (KeyPosition pos : key.getPositions()) {
                horPosCount = (pos.getOrientation() == layoutMode.value()) ? (horPosCount + 1) : horPosCount;
            }

            // A key is a candidate only if it is unplaced here and can be sent, by a stored
            // infrared or a positive protocol. Since && binds tighter than ||, the skip test is
            // three alternatives: type -90, 815 or 816; a type in ignoreKeys on a remote of type
            // 1, 5, 10, 6 or 9; or type 811 or 812 on an air remote. Example: an unplaced type-7
            // key with an infrared is skipped on a type 1 remote but listed on a type 2 remote.
            if (horPosCount == 0 && (key.getInfrareds() != null && !key.getInfrareds().isEmpty() || key.getProtocol() > 0)) {
                // 不单独列出的按键
                if (key.getType() == -90 || key.getType() == 815 || key.getType() == 816
                        || ignoreKeys.contains(key.getType()) && (remote.getType() == 1 || remote.getType() == 5
                        || remote.getType() == 10 || remote.getType() == 6 || remote.getType() == 9)
                        || RemoteStateManager.getInstance().isAirRemote(remote) && (key.getType() == 811 || key.getType() == 812)) {
                    continue;
                }
                customKeys.add(key);
            }

            // Only placed keys with infrareds get here; if several type-835 keys qualify, the last
            // one wins.
            if ((key.getInfrareds() != null && !key.getInfrareds().isEmpty()) && horPosCount != 0) {
                if (key.getType() == 835) {
                    menuKey = key;
                } else if (key.getType() == 870) {
                    missingMenu = true;
                }
            }
        }

        // The placed 835 key goes to the front; it cannot already be in the list, because the
        // first branch only adds unplaced keys.
        if (missingMenu && menuKey != null) {
            customKeys.add(0, menuKey);
        }

        Logger.d(CustomKeyAdapter.class.getSimpleName(), "initCustomKeys.......###############...........mCustomKeys.size = " + customKeys.size());


        if (editMode) // 编辑状态，需加入“+”号按钮，此按钮触发“添加按键”功能
        {
            // The plus key is added only when the layout is in NORMAL mode and its remote is not
            // an air remote; it goes last, so it shows at the end of the grid.
            if(remoteLayout!=null && remoteLayout.getMode() == RemoteLayoutMode.NORMAL
                    && !RemoteStateManager.getInstance().isAirRemote(remoteLayout.getRemote()))
            {
                RemoteKey plusKey = new RemoteKey();
                // Id -256L is the marker getView checks to draw this entry as the plus button;
                // only the id is set here.
                plusKey.setId(-256L);
                customKeys.add(plusKey);
            }

            for (RemoteKey key : customKeys) {
                Logger.v(CustomKeyAdapter.class.getSimpleName(), "......key.type = " + key.getType());
            }

            Logger.d(CustomKeyAdapter.class.getSimpleName(), "initCustomKeys.......###############...........生成“+”号按钮对象，此按钮触发“添加按键”功能（初级组合模板的实现）  ");
        }
    }

    /**
     * Drops the key from the shown list, then persists it. A key of type 1800 stays in the
     * remote's key list but has its source id, name and infrareds cleared and is saved; any other
     * key is removed from the remote's key list. Both paths then call updateKey. The caller must
     * call notifyDataSetChanged afterwards, as the delete prompt does.
     */
    final void removeKey(RemoteKey key)
    {
        if (key == null)
            return;

        if (customKeys != null)
            customKeys.remove(key);

        if (key.getType() == 1800)
        {
            key.setRemote_src_id("");
            key.setName("");
            key.setInfrareds(null);

            DataBaseManager.getInstance().saveKey(key);
        }
        else
        {
            if (remote != null && remote.getKeys() != null)
                remote.getKeys().remove(key);
        }
        DataBaseManager.getInstance().updateKey(key);
    }

    public boolean isEditMode()
    {
        return editMode;
    }

    public void enterEditMode()
    {
        // The flag is set before reloading so loadCustomKeys sees it and appends the plus key.
        this.editMode = true;
        loadCustomKeys(remote);
        Logger.w("CustomKeyAdapter", "edit....#####################........触发编辑......notifyDataSetChanged");
        this.notifyDataSetChanged();
    }

    public void exitEditMode()
    {
        // Clearing the flag before reloading leaves the plus key out of the rebuilt list.
        this.editMode = false;
        loadCustomKeys(remote);
        Logger.v("CustomKeyAdapter", "editDone....#####################.........结束编辑.....notifyDataSetChanged");
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (customKeys != null) ? customKeys.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return getKeyAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell keys apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        // A recycled row reuses the holder stored in its tag and keeps its old listeners and text,
        // so each branch below resets the text and the click listener for the current key.
        KeyViewHolder holder;
        Logger.w("CustomKeyAdapter", "getView..#############....position=" + position);
        if (view == null)
        {
            holder = new KeyViewHolder(this);
            view = inflater.inflate(R.layout.item_remote_custom_key, null);

            holder.keyButton = (Button) view.findViewById(R.id.btn_key);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.imgview_delete_tag);

            // Three grid units, truncated to int: a grid unit of 40.5 gives 121.5, stored as 121
            // pixels. Recycled rows keep the height set when they were inflated.
            buttonHeight = (int) (ScreenUtil.getInstance(mContext).getGridUnit() * 3F);

            ViewGroup.LayoutParams layoutParams = holder.keyButton.getLayoutParams();
            layoutParams.height = buttonHeight;
            holder.keyButton.setLayoutParams(layoutParams);

            view.setTag(holder);
        }
        else
        {
            holder = (KeyViewHolder) view.getTag();
        }

        // position must be below getCount(), since the list is read directly.
        final RemoteKey key = customKeys.get(position);


        // “+”号按钮，点击触发“添加按键”
        if (key.getId() == -256L)
        {
            Logger.e("CustomKeyAdapter", "getView..#############....添加按键");
            // The plus entry posts what-code 11112011 to the handler and closes the dialog; its
            // delete tag stays hidden even in edit mode.
            holder.keyButton.setBackgroundResource(R.drawable.selector_add_key);
            holder.keyButton.setText("+");
            holder.keyButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View view) {
                    mHandler.sendMessage(mHandler.obtainMessage(11112011));
                    dialog.dismiss();
                }
            });

            holder.deleteIcon.setVisibility(View.INVISIBLE);
        }
        else
        {
            if (editMode)
            {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            }
            holder.keyButton.setBackgroundResource(R.drawable.selector_key_rec_white);
            holder.keyButton.setTextColor(Color.BLACK);
            final Button button = holder.keyButton;
            // Only highlights the label while pressed; returning false lets the click listener
            // still fire.
            holder.keyButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        button.setTextColor(Color.WHITE);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
                        button.setTextColor(Color.BLACK);
                    }
                    return false;
                }
            });

            // Types -100 to -91 show their own name when it is non-blank after trimming, otherwise
            // the type name from RemoteUtils; every other type shows its type name.
            switch (key.getType())
            {
                case -100:
                case -99:
                case -98:
                case -97:
                case -96:
                case -95:
                case -94:
                case -93:
                case -92:
                case -91: // 各种自定义按键
                    if (key.getName() != null && !"".equals(key.getName().trim())) // 有名字的自定义按键
                    {
                        Logger.i(CustomKeyAdapter.class.getSimpleName(), "getView....#####################..........有文字的自定义键，显示其自定义文字");
                        holder.keyButton.setText(key.getName());
                    }
                    else // 没有名字的自定义按键
                    {
                        Logger.w(CustomKeyAdapter.class.getSimpleName(), "getView....#####################..........无文字的自定义键，显示“红黄蓝或者椭方圆”");
                        holder.keyButton.setText(RemoteUtils.getKeyTypeName(key.getType()));
                    }
                    break;
                default: // 非自定义按键
                    Logger.d(CustomKeyAdapter.class.getSimpleName(), "getView....#####################..........一般按键，显示按键类型名");
                    holder.keyButton.setText(RemoteUtils.getKeyTypeName(key.getType()));
                    break;
            }

            if(editMode)
            {
                // The label is captured at bind time and filled into the delete prompt's format
                // string.
                final CharSequence text = holder.keyButton.getText();
                holder.keyButton.setOnClickListener(new ThrottledClickListener() {

                    @Override
                    public void doClick(View v) {
                        SheetDialogBuilder builder = new SheetDialogBuilder(mContext);
                        builder.setTitle(R.string.public_dialog_tittle_notice);
                        builder.setMessage(String.format(mContext.getResources().getString(R.string.notice_delete_key), text));
                        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Deletes and persists the key through removeKey, then refreshes
                                // the grid; cancel only closes the prompt.
                                removeKey(key);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            }
            else
            {
                if(remoteLayout!=null && remoteLayout.getMode()==RemoteLayoutMode.NORMAL)
                {
                    holder.keyButton.setOnClickListener(new ThrottledClickListener() {

                        @Override
                        public void doClick(View v) {
                            // Vibrates only when enabled. A key with a positive protocol and type
                            // 876 is not sent here: instead a message with what 1111104, arg1 set
                            // to the protocol and the key in the bundle under msg_params_key goes
                            // to the handler. Every other key is sent through InfraredSender with
                            // the layout's remote, not this adapter's remote field.
                            if (VariableManager.getInstance().isVibratable())
                                DeviceUtil.vibrate(mContext);
                            if(key.getProtocol()> 0){
                                if(key.getType() == 876){
                                    Message msg = mHandler.obtainMessage(1111104, key.getProtocol(), 0);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("msg_params_key", key);
                                    msg.setData(bundle);

                                    Logger.w("CustomKeyAdapter", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
                                    mHandler.sendMessage(msg);
                                }else {
                                    InfraredSender.getInstance().sendRemoteKey(remoteLayout.getRemote(), key, false);
                                }
                            }else {
                                InfraredSender.getInstance().sendRemoteKey(remoteLayout.getRemote(), key, false);
                            }
                        }
                    });

                }else {
                    // Replaces the highlight listener set above, since a view holds only one touch
                    // listener, so this mode has no press colour.
                    holder.keyButton.setOnTouchListener(new View.OnTouchListener() {

                        /**
                         * 记录最近的触摸事件，供把按键移入布局时使用
                         */
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {
                            lastTouchEvent = event;
                            return false;
                        }
                    });

                    holder.keyButton.setOnClickListener(new ThrottledClickListener() {
                        @Override
                        public void doClick(View v) {
                            // Closes the dialog first, then hands the key and the last recorded
                            // touch to the layout.
                            dialog.dismiss();
                            remoteLayout.moveKeyIntoRemoteLayout(key,lastTouchEvent);
                        }
                    });
                }
            }
        }
        return view;
    }

    /**
     * position must be in 0 to getCount()-1; customKeys.get throws otherwise.
     */
    public RemoteKey getKeyAt(int position)
    {
        return customKeys.get(position);
    }
}
