/*
 * Shows key types as a list of rows with an icon, a name and a check box, and lets one row be
 * checked at a time. loadKeyTypes or initChoseAdapter fetches the type list once and calls
 * buildKeyList, which drops excluded and hidden types and moves the types in diyKeyTypes to the
 * end. One of those two must run before the list is shown, because keyItems and checkedStates are
 * created there. Check state is kept by row position in the static checkedStates and changed
 * through setValue or selectPosition; clean releases the lists and helpers.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageCallback;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.remotelayout.KeyShapes;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.util.ImageCache;
import com.ixtetro.icontrol.log.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyFunctionAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private DataBaseManager remoteManager;

    private ArrayList<Map<String, Object>> keyItems;

    /**
     * Types never listed; read from the database's default key type list in the constructor.
     */
    private List<Integer> hiddenKeyTypes;
    /**
     * Removed from the source list before building; set only by the three-argument constructor,
     * after the base one has run.
     */
    private List<Integer> excludedKeyTypes;
    /**
     * Fetched once and then reused; buildKeyList removes excludedKeyTypes from this list in place,
     * and setDiyKeyTypes rebuilds from it.
     */
    private List<Integer> allKeyTypes;
    /**
     * Types listed last and drawn greyed out; starts as an empty list until setDiyKeyTypes
     * replaces it.
     */
    private List<Integer> diyKeyTypes;

    /**
     * Fixed drawables for types 817 to 821, shown instead of images from KeyImageFetcher.
     */
    private Map<Integer, Drawable> menuIcons;

    /**
     * Static, so every instance shares one map; each buildKeyList replaces it with a false entry
     * for every row.
     */
    public static Map<Integer, Boolean> checkedStates; // 记录每个Item 的check state

    private Context mContext;

    private ListView listView;

    /** True while the checked key is a memory key (types -100 to -90, 815, 816), which needs a name. */
    public boolean checkMemoryKey;

    public KeyFunctionAdapter(Context context, SoftReference<ListView> listView, List<Integer> excluded) {
        this(context, listView);
        this.excludedKeyTypes = excluded;
    }

    public KeyFunctionAdapter(Context context, SoftReference<ListView> listView) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        remoteManager = DataBaseManager.getInstance();
        diyKeyTypes = new ArrayList<Integer>();

        menuIcons = new HashMap<Integer, Drawable>();
        menuIcons.put(817, mContext.getResources().getDrawable(R.drawable.menu_ok_white));
        menuIcons.put(818, mContext.getResources().getDrawable(R.drawable.menu_up_white));
        menuIcons.put(819, mContext.getResources().getDrawable(R.drawable.menu_down_white));
        menuIcons.put(820, mContext.getResources().getDrawable(R.drawable.menu_left_white));
        menuIcons.put(821, mContext.getResources().getDrawable(R.drawable.menu_right_white));

        hiddenKeyTypes = remoteManager.getDefaultKeyTypeList();// 不显示的按钮
        // The ListView is read from the reference only here, and is null if the reference was
        // already cleared.
        this.listView = listView.get();
    }

    /**
     * Linear scan that unboxes keyType for each comparison, so keyType must not be null.
     */
    private boolean isDiyKeyType(Integer keyType, List<Integer> diyKeyTypes) {
        for (int key : diyKeyTypes) {
            if (keyType == key) {
                Logger.v("ChoseKeyFunctionAdapter", "keyType " + keyType.toString() + " \u662fDIY\u8fc7\u7684\u6309\u94ae\u7c7b\u578b!!!");
                return true;
            }
        }
        return false;
    }

    private void buildKeyList(List<Integer> srcKeyTypes) {
        if (keyItems == null) {
            keyItems = new ArrayList<Map<String, Object>>();
        } else {
            keyItems.clear();
        }
        Logger.i("ChoseKeyFunctionAdapter", "select key type list img scale = " + ScreenUtil.getInstance(mContext).getScale());
        if (excludedKeyTypes != null) {
            // removeAll changes the list passed in, which is the stored allKeyTypes, so excluded
            // types stay out of later rebuilds too.
            srcKeyTypes.removeAll(excludedKeyTypes);
        }
        for (int keyType : srcKeyTypes) {
            if (hiddenKeyTypes.contains(keyType)) {
                continue;
            }

            // Types in diyKeyTypes are skipped here and added after all others by the loop below,
            // in diyKeyTypes order, even if srcKeyTypes lacks them.
            if (!isDiyKeyType(keyType, diyKeyTypes)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("keytype", keyType);
                map.put("key_note", RemoteUtils.getKeyTypeName(keyType));
                keyItems.add(map);
            }
        }

        for (int keyType : diyKeyTypes) {
            if (hiddenKeyTypes.contains(keyType)) {
                continue;
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("keytype", keyType);
            map.put("key_note", RemoteUtils.getKeyTypeName(keyType));
            keyItems.add(map);
        }

        // Row positions can shift on each build, so all checks are cleared rather than carried
        // over.
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < keyItems.size(); ++i) {
            checkedStates.put(i, false);// 初始化状态全部为不选状态
        }
    }

    /**
     * Uses the general type query with arguments 2 and true instead of a device-specific one; only
     * the first call fetches.
     */
    public void loadKeyTypes() {
        if (allKeyTypes == null) {
            allKeyTypes = remoteManager.getKeyTypes(2, true);
        }
        buildKeyList(allKeyTypes);
    }

    /**
     * allKeyTypes must already be loaded by loadKeyTypes or initChoseAdapter, since buildKeyList
     * iterates it; the rebuild also clears every check.
     */
    public void setDiyKeyTypes(List<Integer> diy_key_types) {
        this.diyKeyTypes = diy_key_types;
        buildKeyList(allKeyTypes);
        notifyDataSetChanged();
    }

    /**
     * Afterwards mInflater, remoteManager, keyItems and allKeyTypes are null, so this adapter
     * can't build or show rows again; it also empties the shared ImageCache.
     */
    public void clean() {
        if (keyItems != null) {
            keyItems.clear();
            keyItems = null;
        }
        if (allKeyTypes != null) {
            allKeyTypes.clear();
            allKeyTypes = null;
        }
        remoteManager = null;
        mInflater = null;
        if (diyKeyTypes != null) {
            diyKeyTypes.clear();
            diyKeyTypes = null;
        }
        System.gc();
        ImageCache.clear();
    }

    /**
     * Leaves only the row at position checked, or none if position is outside the list; it doesn't
     * notify the view.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < keyItems.size(); ++i) {
            if (i == position) {
                checkedStates.put(i, true);
            } else {
                checkedStates.put(i, false);
            }
        }
    }

    /** DIY key types are shown greyed and can't be chosen again. */
    public boolean isCheckable(Integer keyType) {
        return keyType != null && !isDiyKeyType(keyType, diyKeyTypes);
    }

    /** Checks or unchecks the row of keyType; a check leaves it the only one checked. */
    public void setValue(Integer keyType, boolean value) {
        // keyType must not be null, as equals is called on it; if no row has this type, only
        // checkMemoryKey changes.
        for (int i = 0; i < keyItems.size(); ++i) {
            if (keyType.equals(keyItems.get(i).get("keytype"))) {
                if (value) {
                    selectPosition(i);
                } else {
                    checkedStates.put(i, false);
                }
            }
        }
        checkMemoryKey = value && ((keyType >= -100 && keyType <= -90) || keyType == 815 || keyType == 816);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return keyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.w("ChoseKeyFunctionAdapter", "getView..........position=" + position);

        KeyFunctionViewHolder holder;
        // Rows are recycled through the holder, so background, image, text color and check state
        // are all set again below; otherwise a reused row would keep another row's look.
        if (convertView == null) {
            holder = new KeyFunctionViewHolder(this);
            convertView = mInflater.inflate(R.layout.diy_chose_key_function_listview_items_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgview_chose_key_function);
            holder.name = (TextView) convertView.findViewById(R.id.textview_chose_key_function);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_chose_key_function);
            convertView.setTag(holder);
            Logger.w("ChoseKeyFunctionAdapter", "create convertView.............");
        } else {
            holder = (KeyFunctionViewHolder) convertView.getTag();
            Logger.i("ChoseKeyFunctionAdapter", "find old convertView.............");
        }
        Map<String, Object> map = keyItems.get(position);
        Integer keyType = (Integer) map.get("keytype");
        holder.name.setText(map.get("key_note").toString());

        KeyGroup groupType = KeyShapes.getGroupTypeByCode(keyType);
        // Keys of the single group get the round base, except types -97 to -91, which get no
        // background, like keys of other groups.
        if (groupType == KeyGroup.KEY_GROUP_SINGLE &&//不在组合按键列表中
                keyType != -97 &&
                keyType != -96 &&
                keyType != -95 &&
                keyType != -94 &&
                keyType != -93 &&
                keyType != -92 &&
                keyType != -91) {
            holder.icon.setBackgroundResource(R.drawable.new_air_base_round);
        } else {
            ViewCompat.setBackground(holder.icon, null);
        }

        holder.icon.setTag(keyType);
        if (menuIcons.containsKey(keyType)) {
            holder.icon.setImageDrawable(menuIcons.get(keyType));
        } else {
            // Loads asynchronously. If the result is null or recycled, a base bitmap marked with
            // the key's name is drawn instead.
            KeyImageFetcher.getInstance().loadKeyImageDefault(holder.icon, keyType, Theme.white, new KeyImageCallback() {
                @Override
                public void onKeyImageLoaded(Bitmap bitmap, int key_type) {
                    Bitmap m_bitmap = bitmap;
                    if (bitmap == null || bitmap.isRecycled()) {
                        m_bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), RemoteUtils.getKeyTypeName(key_type), Theme.white, key_type);
                    }
                    if (holder.icon != null) {
                        holder.icon.setImageBitmap(m_bitmap);
                    }
                }
            });
        }

        // Types in diyKeyTypes stay listed but greyed out, and isCheckable reports them as not
        // choosable.
        if (isDiyKeyType(keyType, diyKeyTypes)) {
            convertView.setBackgroundResource(R.color.list_divider);
            holder.name.setTextColor(0xffcccccc);
            Logger.e("ChoseKeyFunctionAdapter", "getView.....item----keyType->" + keyType.toString() + ",setBackgroundColor : DKGRAY");
        } else {
            convertView.setBackgroundResource(R.color.transparent);
            Logger.d("ChoseKeyFunctionAdapter", "getView.....item----keyType->" + keyType.toString() + ",setBackgroundColor : light_cyan");
            holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.text_head_black));
        }
        convertView.invalidate();

        // Unboxing needs an entry for position, which buildKeyList provides for every row.
        holder.checkBox.setChecked(checkedStates.get(position));
        // A second, keyed tag carries the key type without replacing the holder tag set earlier.
        convertView.setTag(R.id.first_key, keyType);
        ((CheckedTextView) convertView.findViewById(R.id.checkedTextview_item)).setChecked(checkedStates.get(position));
        return convertView;
    }

    /**
     * Like loadKeyTypes, but fetches the types for current_device_type together with defaults; the
     * list is kept, so later calls ignore the argument.
     */
    public void initChoseAdapter(Integer current_device_type) {
        if (allKeyTypes == null) {
            allKeyTypes = remoteManager.getKeyTypesWithDefaults(current_device_type, true);
            Logger.w("ChoseKeyFunctionAdapter", "initChoseAdapter....................allRemoteKeyTypes.size = " + allKeyTypes.size());
        }
        buildKeyList(allKeyTypes);
    }
}
