/*
 * Shows a remote's keys as a ViewFlipper of screens, with one RelativeLayout per screen number
 * used by the current orientation, added in ascending screen order at construction. show() picks
 * the flipper index to display, wrapping for next and previous. It fills that screen once through
 * layoutScreen, sets the background once and flips to it. layoutScreen sorts keys into group types
 * with getGroupType, places each group at a vertex from getGroupVertex, builds it with
 * createKeyGroup, caches it per screen in groupCache and lays a PulseView over each key. Flipper
 * index i is treated as screen number i + 1, both in layoutScreen and in the handler that drops
 * groups by uuid.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.RemoteTemplateType;
import com.elnotra.util.LayoutStyle;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.AppUtils;
import com.elnotra.view.PulseView;
import com.igenhao.wlokky.R;
import com.ixtetro.airadvancedset.AIRAdvanceSetActivity;
import com.ixtetro.camera.CameraSelectActivity;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchRemoteLayout extends RelativeLayout {
    /**
     * updateRemoteName uses darkTextColor for the name when the device theme is black and
     * lightTextColor otherwise.
     */
    public static final int lightTextColor = Color.parseColor("#9B9B9B");
    public static final int darkTextColor = Color.parseColor("#1F1F1F");
    public static final int accentColor = Color.parseColor("#0087CD");

    /**
     * Fixed once when the class loads: 20 on large screens, 13 otherwise.
     */
    public static int cellTextSize;

    static {
        // The static block reads the application context, so that context must exist before this
        // class is first loaded; later screen changes do not update cellTextSize.
        ScreenUtil displayUtil = ScreenUtil.getInstance(IControlApplication.getAppContext());
        if (displayUtil.isLargeScreen()) {
            cellTextSize = 20;
        } else {
            cellTextSize = 13;
        }
    }

    /**
     * Passed to every group created by createKeyGroup; this view only hands it on.
     */
    private Handler handler;
    /**
     * show sets the left pair on the flipper for next and the right pair for previous; any other
     * style clears both, so the flip is instant.
     */
    private Animation slideInLeft;
    private Animation slideOutLeft;
    private Animation slideInRight;
    private Animation slideOutRight;

    protected Context mContext;
    protected IControlApplication app;

    /**
     * The DataBaseManager instance whose buildRemoteName supplies the text of remoteNameView.
     */
    protected DataBaseManager remoteNameManager;
    protected RemoteStateManager remoteHelper;

    protected LayoutInflater mInflater;
    protected Remote remote;
    /**
     * Chosen once in the constructor; only key positions whose orientation value matches it create
     * screens or get laid out.
     */
    protected ScreenOrientation orientation;
    protected int screenWidth;
    /**
     * Keyed by screen number, which is flipper index + 1; initScreens creates the empty layouts
     * and layoutScreen fills each one the first time it is shown.
     */
    protected SparseArray<RelativeLayout> screenLayouts;
    protected ViewFlipper screenFlipper;
    protected TextView remoteNameView;

    protected ScreenUtil displayUtil;
    protected BitmapManager configHolder;

    /**
     * Every group view added by layoutScreen, across all screens; relayoutHandler removes entries
     * by uuid.
     */
    protected List<MatchBaseKeyGroup> keyGroups;
    /**
     * Group views built so far. Shared groups use keyGroupType.toString() plus the screen number,
     * so both keys of a pair on one screen land in one view; single keys add their type and id,
     * giving one view per key. relayoutHandler does not touch these entries.
     */
    Map<String, MatchBaseKeyGroup> groupCache;

    /**
     * Makes show apply the background only on its first call that gets past the early return; a
     * next or previous call that returns early leaves it unset.
     */
    protected boolean backgroundSet;
    /**
     * When false, key overlays start hidden and groups get a visible flag only for the key
     * matching selectedKeyId.
     */
    private boolean showAllKeys = true;

    /**
     * Id of the key highlightKey last selected, 0 until then; layoutScreen compares each key id
     * with it.
     */
    private long selectedKeyId = 0;
    /**
     * Key id to PulseView overlay, filled only while showAllKeys is false, so otherwise
     * highlightKey has nothing to toggle.
     */
    protected HashMap<Long, View> keyViews = new HashMap();

    /**
     * Set to true by the first show call.
     */
    protected boolean screenShown;

    boolean isLayoutPending = false;

    boolean isRemoteLoaded = false;

    /**
     * Taken from the first matched position while still 0, so the first non-zero key size seen by
     * layoutScreen sticks for the life of the view.
     */
    protected int keySize = 0;

    MatchBaseKeyGroup lastGroup = null;

    /**
     * Groups removed by relayoutHandler that were not in reusableGroups; the list is created on
     * the first removal.
     */
    List<MatchBaseKeyGroup> discardedGroups;
    /**
     * Only read and pruned here: a group found in it is taken out instead of being recorded in
     * discardedGroups.
     */
    List<MatchBaseKeyGroup> reusableGroups;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this view. It reacts only to what 2011 whose obj, as a string, equals a group uuid.
     */
    private Handler relayoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be non-null, since toString is called on it for each non-null group
            // checked.
            if (msg.what == 2011 && keyGroups != null) {
                MatchBaseKeyGroup group = null;
                for (MatchBaseKeyGroup baseGroup : keyGroups) {
                    if (baseGroup != null && baseGroup.getUuid().equals(msg.obj.toString())) {
                        group = baseGroup;
                        break;
                    }
                }
                // An unknown uuid leaves every list and screen untouched.
                if (group == null) return;
                Logger.w("RemoteLayout", "mRelayoutHandler................删除group_id = " + group.getUuid() + " 的组合布局");

                // Once out of keyGroups, a second message with the same uuid stops at the null
                // check above.
                keyGroups.remove(group);
                group.removePositionsForOrientation();
                if (discardedGroups == null) {
                    discardedGroups = new ArrayList<MatchBaseKeyGroup>();
                }
                // Example: a group already in reusableGroups is only taken out of that list; any
                // other group is added to discardedGroups.
                if (reusableGroups == null || !reusableGroups.contains(group)) {
                    discardedGroups.add(group);
                }
                if (reusableGroups != null) {
                    reusableGroups.remove(group);
                }
                // Removal targets the screen now on display, using flipper index + 1 as the screen
                // number, so screenLayouts must hold that number.
                RelativeLayout screen = screenLayouts.get(screenFlipper.getDisplayedChild() + 1);
                screen.removeView(group);
            }
        }
    };

    /**
     * Order matters: animations, managers, orientation and screenWidth are set before initScreens,
     * which needs orientation and reads remote.getKeys(), so remote must be non-null here.
     */
    public MatchRemoteLayout(Context context, Remote remote, Handler handler) {
        super(context);
        this.handler = handler;

        slideInLeft = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
        slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
        slideInRight = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
        slideOutRight = AnimationUtils.loadAnimation(context, R.anim.push_right_out);

        this.mContext = context;
        this.app = (IControlApplication) mContext.getApplicationContext();
        this.remoteHelper = RemoteStateManager.getInstance();
        this.remoteNameManager = DataBaseManager.getInstance();

        mInflater = LayoutInflater.from(mContext);

        this.remote = remote;

        //先能横屏的情况下再来考虑横屏方向
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).canLandscape() && ScreenUtil.isLandscape()) {
            orientation = ScreenOrientation.horizontal;
        } else {
            orientation = ScreenOrientation.vertical;
        }
        if (orientation == ScreenOrientation.horizontal) {
            screenWidth = ScreenUtil.displayWidth;
        } else {
            screenWidth = ScreenUtil.displayHeight;
        }
        screenLayouts = new SparseArray<>();

        displayUtil = ScreenUtil.getInstance(mContext);
        configHolder = BitmapManager.getInstance();

        this.setTag("REMOTE_LAYOUT");

        initScreens();
    }

    /**
     * Does nothing when remote is null; otherwise sets the built name, with dark text on a black
     * device theme and light text on any other.
     */
    private void updateRemoteName() {
        if (remote != null) {
            String remoteName = remoteNameManager.buildRemoteName(remote);
            remoteNameView.setText(remoteName);
            if (IControlApplication.getDeviceType() == Theme.black.value()) {
                remoteNameView.setTextColor(darkTextColor);
            } else {
                remoteNameView.setTextColor(lightTextColor);
            }
            Logger.v("RemoteLayout", "show contrller name.." + remote.getName());
        }
    }

    /**
     * Gives a key without positions a copy of the first position of from, then clears every
     * position of from, so layoutScreen no longer places from on any screen. Nothing happens if
     * either key is null, if to already has a position or if from has none. Example: from at row
     * 40, column 12, screen 2 gives to one position at row 40, column 12, screen 2, with to's id
     * as key_id.
     */
    private void transferPositions(RemoteKey from, RemoteKey to) {
        if (from != null && to != null) {
            if (to.getPositions() == null) {
                // A null list is replaced by an empty one first, so the copy below has a list to
                // go into.
                to.setPositions(new ArrayList<>());
            }
            if (to.getPositions() != null && to.getPositions().size() == 0) {
                if (from.getPositions() != null && from.getPositions().size() > 0) {
                    KeyPosition p = new KeyPosition();
                    p.setKey_id(to.getId());
                    p.setColumn(from.getPositions().get(0).getColumn());
                    p.setRow(from.getPositions().get(0).getRow());
                    p.setIcol(from.getPositions().get(0).getIcol());
                    p.setIrow(from.getPositions().get(0).getIrow());
                    p.setKey_size(from.getPositions().get(0).getKey_size());
                    p.setOrientation(from.getPositions().get(0).getOrientation());
                    p.setScreen_num(from.getPositions().get(0).getScreen_num());
                    to.getPositions().add(p);
                    from.getPositions().clear();
                }
            }
        }
    }

    /**
     * The black theme gets the drawable background unless the remote type is 3; every other case,
     * including a null remote, gets a flat color.
     */
    private void applyBackground(Theme style) {
        Logger.d("RemoteLayout", "setRemoteBg..................................remote.getStyle() = " + Theme.white);
        if (style == Theme.black && remote != null && remote.getType() != 3) {
            this.setBackgroundResource(R.drawable.img_remote_bg_black);
        } else {
            this.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_f7f8fa));
        }
    }

    /**
     * Stores id for screens laid out later, then shows only the overlay whose key id equals it and
     * hides the rest. Only overlays in keyViews change, so with showAllKeys true this just records
     * the id.
     */
    public void highlightKey(long id) {
        selectedKeyId = id;
        if (keyViews != null) {
            Set<Map.Entry<Long, View>> entrys = keyViews.entrySet();
            for (Map.Entry<Long, View> entry : entrys) {
                Long keyId = entry.getKey();
                View view = entry.getValue();
                if (keyId == id) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Inflates the flipper and name view, assigns missing positions, then adds one empty screen
     * layout per screen number found. It must run after remote and orientation are set, and it
     * resets keyGroups to a new empty list.
     */
    protected void initScreens() {
        RelativeLayout v = (RelativeLayout) mInflater.inflate(R.layout.layout_controller_screens, null);
        screenFlipper = v.findViewById(R.id.viewFlipper_controllerActivity_controller_screens);
        remoteNameView = v.findViewById(R.id.txtview_ctr_name);
        remoteNameView.setSelected(true);
        keyGroups = new ArrayList<MatchBaseKeyGroup>();

        /**
         * 1、读取遥控器下所有按键的位置
         */
        //对没有设置位置的数字键、转换键和功能键进行位置分配
        List<Integer> screenNums = new ArrayList<>();
        // The scan keeps the last match of each kind: the last type 2002 and 2003 keys, and, among
        // keys with an id other than -1 and no positions, the last one whose type is 0 to 9 and
        // the last one of any other type.
        RemoteKey numKey = null;
        RemoteKey remoteTransferKey = null;
        RemoteKey funcMKey = null;
        RemoteKey funcNKey = null;
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getPositions() != null) {
                if (key.getType() == 2002) {
                    funcNKey = key;
                } else if (key.getType() == 2003) {
                    funcMKey = key;
                }
                if (key.getId() != -1 && key.getPositions().size() == 0) {
                    if (key.getType() >= 0 && key.getType() <= 9) {
                        numKey = key;
                    } else {
                        remoteTransferKey = key;
                    }
                }
            }
        }
        // Done after the scan so the sources are known: the 2003 key's first position goes to the
        // non-numeric key and the 2002 key's to the numeric key; transferPositions ignores a null
        // source.
        if (remoteTransferKey != null) {
            transferPositions(funcMKey, remoteTransferKey);
        }
        if (numKey != null) {
            transferPositions(funcNKey, numKey);
        }

        /**
         * 2、根据当前按键所在的屏幕号和方向信息，初始化按键布局
         */
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getPositions() != null) {
                // Only positions for the current orientation count; a screen number seen again
                // reuses its layout, so each number gets exactly one layout.
                for (KeyPosition p : key.getPositions()) {
                    if (p.getOrientation() == orientation.value()) {
                        RelativeLayout sl = screenLayouts.get(p.getScreen_num());
                        if (sl == null) {
                            sl = new RelativeLayout(mContext);
                            sl.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                            // screenNums keeps first-seen order; the sort below puts the flipper
                            // children in screen-number order.
                            screenNums.add(p.getScreen_num());
                            screenLayouts.put(p.getScreen_num(), sl);
                        }
                    }
                }
            }
        }

        //屏幕号排序
        int[] screens = new int[screenNums.size()];
        for (int i = 0; i < screenNums.size(); i++) {
            screens[i] = screenNums.get(i);
        }
        // After sorting, flipper index i holds the i-th screen number; show and relayoutHandler
        // treat index i as screen i + 1, so the numbers are expected to run 1, 2, 3 without gaps.
        AppUtils.bubbleSort(screens);
        //按屏幕号排序添加屏幕VIEW
        RelativeLayout screenLayout;
        for (int s : screens) {
            screenLayout = screenLayouts.get(s);
            this.screenFlipper.addView(screenLayout);
        }

        updateRemoteName();
        // Clears any earlier content, so the freshly inflated root is the only child after this
        // call.
        this.removeAllViews();
        this.addView(v);
    }

    /**
     * 根据当前的结构配置和按钮坐标计算组合的顶点坐标
     */
    protected KeyGroupVertex getGroupVertex(KeyPosition parentKeyPos, int keyType, KeyGroup keyGroupType) {
        Logger.i("RemoteLayout", "getGroupVertex..........获取组合顶点坐标....参考按钮类型：" + keyType + ",参考坐标：" + parentKeyPos.toString());
        KeyGroupVertex vertex = new KeyGroupVertex();
        // A stored size of 0 yields a vertex size of 4, but the offsets below still multiply by
        // the stored 0, so such a key anchors at its own row and column.
        if (parentKeyPos.getKey_size() == 0) {
            vertex.setSize(4);
        } else {
            vertex.setSize(parentKeyPos.getKey_size());
        }
        switch (keyGroupType) {
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM: {
                switch (keyType) {
                    case 825:
                    case 826:
                    case 830:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(parentKeyPos.getColumn());
                        break;
                    default:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(Math.round(parentKeyPos.getColumn() - (6 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                        break;
                }
            }
            break;
            case KEY_GROUP_VER_CHANNEL:
            case KEY_GROUP_VER_TEMP:
            case KEY_GROUP_VER_VOICE:
            case KEY_GROUP_VER_ZOOM:
            case KEY_GROUP_VER_PAGE: {
                switch (keyType) {
                    case 807:
                    case 809:
                    case 811:
                    case 813:
                    case 828:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(parentKeyPos.getColumn());
                        break;
                    default:
                        vertex.setRow(Math.round(parentKeyPos.getRow() - (8 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                        vertex.setColumn(parentKeyPos.getColumn());
                        break;
                }
            }
            break;
            // Size 4 example: a type 816 key at column 20 gives vertex column round(20 - 16/4) =
            // 16.
            case KEY_GROUP_MEMORY_KEY: {
                switch (keyType) {
                    case 815:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(parentKeyPos.getColumn());
                        break;
                    default:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(Math.round(parentKeyPos.getColumn() - (4 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                        break;
                }
            }
            break;
            // getGroupType sends only types 817 to 821 into the menu group; any other type would
            // leave row and column as KeyGroupVertex sets them.
            case KEY_GROUP_MENU: {
                switch (keyType) {
                    case 817:
                        // Menu offsets at size 4: 817 moves back 4 in both row and column, 819
                        // back 9 rows, 821 back 9 columns, and 818 and 820 stay put. Example: 817
                        // at row 30, column 20 gives 26, 16.
                        vertex.setRow(Math.round(parentKeyPos.getRow() - (4 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                        vertex.setColumn(Math.round(parentKeyPos.getColumn() - (4 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                        break;
                    case 818:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(parentKeyPos.getColumn());
                        break;
                    case 819:
                        vertex.setRow(Math.round(parentKeyPos.getRow() - (9 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                        vertex.setColumn(parentKeyPos.getColumn());
                        break;
                    case 820:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(parentKeyPos.getColumn());
                        break;
                    case 821:
                        vertex.setRow(parentKeyPos.getRow());
                        vertex.setColumn(Math.round(parentKeyPos.getColumn() - (9 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                        break;
                }
            }
            break;
            // The camera group ignores the key type: row minus 6 and column minus 2 quarter-sizes,
            // so row 30, column 20 at size 4 gives 24, 18.
            case KEY_GROUP_CAMERA:
                vertex.setRow(Math.round(parentKeyPos.getRow() - (6 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                vertex.setColumn(Math.round(parentKeyPos.getColumn() - (2 * parentKeyPos.getKey_size()) * 1.0f / 4.0f));
                break;
            // KEY_GROUP_SINGLE lands here, so a single key's vertex is its own position.
            default:
                vertex.setRow(parentKeyPos.getRow());
                vertex.setColumn(parentKeyPos.getColumn());
                break;
        }

        Logger.w("RemoteLayout", "getGroupVertex...###############################....keySize=" + parentKeyPos.getKey_size() + ",.....vertex=" + vertex);
        return vertex;
    }

    /**
     * Maps each group type to its view class, with one class for all horizontal types and one for
     * all vertical types; every branch constructs a view, so the result is non-null. Only the
     * camera group also takes the context.
     */
    protected MatchBaseKeyGroup createKeyGroup(KeyGroup keyGroupType, KeyGroupVertex vertex, Remote parentRemote) {
        MatchBaseKeyGroup groupLayout = null;
        switch (keyGroupType) {
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM:
                groupLayout = new MatchKeyGroupHoz(vertex, parentRemote, handler);
                break;
            case KEY_GROUP_VER_CHANNEL:
            case KEY_GROUP_VER_TEMP:
            case KEY_GROUP_VER_VOICE:
            case KEY_GROUP_VER_ZOOM:
            case KEY_GROUP_VER_PAGE:
                groupLayout = new MatchKeyGroupVer(vertex, parentRemote, handler);
                break;
            case KEY_GROUP_MEMORY_KEY:
                groupLayout = new MatchKeyGroupMemory(vertex, parentRemote, handler);
                break;
            case KEY_GROUP_MENU:
                groupLayout = new MatchKeyGroupMenu(vertex, parentRemote, handler);
                break;
            case KEY_GROUP_CAMERA:
                groupLayout = new MatchKeyGroupCamera(mContext, vertex, parentRemote, handler);
                break;
            default:
                groupLayout = new MatchKeyGroupSingle(vertex, parentRemote, handler);
                break;
        }
        return groupLayout;
    }

    /**
     * Rebuilds a key position from a group vertex, always on screen 1 and orientation 0, with a
     * fresh id from LocalIrDb. Integer division is used. With size 4 the offsets undo those of
     * getGroupVertex: vertex column 14 gives 14+6*4/4 = 20.
     */
    public KeyPosition buildKeyPosition(KeyGroupVertex vertex, RemoteKey k, KeyGroup keyGroupType) {
        KeyPosition p = new KeyPosition();
        p.setId(LocalIrDb.nextId());
        p.setKey_id(k.getId());
        p.setScreen_num(1);
        p.setOrientation(0);
        p.setKey_size(vertex.getSize());
        int keyType = k.getType();
        switch (keyGroupType) {
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM: {
                switch (keyType) {
                    case 825:
                    case 826:
                    case 830:
                        p.setRow(vertex.getRow());
                        p.setColumn(vertex.getColumn());
                        break;
                    default:
                        p.setRow(vertex.getRow());
                        // Integer division: size 6 gives 6*6/4 = 9 columns, the same amount
                        // getGroupVertex subtracted as round(36/4.0) = 9.
                        p.setColumn(vertex.getColumn() + 6 * vertex.getSize() / 4);
                        break;
                }
            }
            break;
            case KEY_GROUP_VER_CHANNEL:
            case KEY_GROUP_VER_TEMP:
            case KEY_GROUP_VER_VOICE:
            case KEY_GROUP_VER_ZOOM:
            case KEY_GROUP_VER_PAGE: {
                switch (keyType) {
                    case 807:
                    case 809:
                    case 811:
                    case 813:
                    case 828:
                        p.setRow(vertex.getRow());
                        p.setColumn(vertex.getColumn());
                        break;
                    default:
                        // The offset is added before scaling, so row and offset are both
                        // multiplied by size/4; with size 4, vertex row 22 gives (22+8)*4/4 = 30.
                        p.setRow((vertex.getRow() + 8) * vertex.getSize() / 4);
                        p.setColumn(vertex.getColumn());
                        break;
                }
            }
            break;
            case KEY_GROUP_MEMORY_KEY: {
                switch (keyType) {
                    case 815:
                        p.setRow(vertex.getRow());
                        p.setColumn(vertex.getColumn());
                        break;
                    default:
                        p.setRow(vertex.getRow());
                        // With size 4, vertex column 16 gives (16+4)*4/4 = 20.
                        p.setColumn((vertex.getColumn() + 4) * vertex.getSize() / 4);
                        break;
                }
            }
            break;
            case KEY_GROUP_MENU: {
                switch (keyType) {
                    case 817:
                        // With size 4, vertex row 26 and column 16 give row 30 and column 20.
                        p.setRow((vertex.getRow() + 4) * vertex.getSize() / 4);
                        p.setColumn((vertex.getColumn() + 4) * vertex.getSize() / 4);
                        break;
                    case 818:
                        p.setRow(vertex.getRow());
                        p.setColumn(vertex.getColumn());
                        break;
                    case 819:
                        p.setRow((vertex.getRow() + 9) * vertex.getSize() / 4);
                        p.setColumn(vertex.getColumn());
                        break;
                    case 820:
                        // Types 820 and 821 add a fixed 5 rows whatever the size; vertex row 25
                        // gives 30.
                        p.setRow(vertex.getRow() + 5);
                        p.setColumn(vertex.getColumn());
                        break;
                    case 821:
                        p.setRow(vertex.getRow() + 5);
                        // Rounded float math here, unlike the integer division elsewhere: size 4
                        // and vertex column 11 give round(21 * 4 / 4.0) = 21.
                        p.setColumn(Math.round((vertex.getColumn() + 10) * vertex.getSize() * 1.0f / 4.0f));
                        break;
                }
            }
            break;
            case KEY_GROUP_CAMERA:
                // With size 4, vertex row 24 and column 18 give row 30 and column 20.
                p.setRow((vertex.getRow() + 6) * vertex.getSize() / 4);
                p.setColumn((vertex.getColumn() + 2) * vertex.getSize() / 4);
                break;
            default:
                p.setRow(vertex.getRow());
                p.setColumn(vertex.getColumn());
                break;
        }
        return p;
    }

    /**
     * Sets the resting text color for theme, then switches to gray_3 while pressed and back on
     * release or cancel. The listener returns false, so the touch is not consumed and the view's
     * click listener still fires.
     */
    protected void bindTouchFeedback(View view, TextView textView, Theme theme) {
        if (theme == Theme.black) {
            textView.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_5));
        } else {
            textView.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_7));

        }
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (theme == Theme.black) {
                            textView.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_3));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_3));
                        }
                    }
                    break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        if (theme == Theme.black) {
                            textView.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_5));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_7));
                        }
                    }
                    break;
                }

                return false;
            }
        });

    }

    /**
     * Picks the flipper index to display, lays that screen out if needed, applies the background
     * once and flips. With one screen or none, next and previous return at once and change
     * nothing; any other style shows index 0 with no animation. Synchronized with layoutScreen on
     * this view.
     */
    public synchronized void show(LayoutStyle layoutStyle) {
        Logger.e("RemoteLayout", "show........显示目标屏的按钮.................................1");
        int scrCount = screenFlipper.getChildCount();
        int curIndex;
        int displayScreenNum = 0;
        Logger.e("RemoteLayout", "show........显示目标屏的按钮.................................2");
        if (layoutStyle == LayoutStyle.next || layoutStyle == LayoutStyle.previous) {
            if (scrCount <= 1) {
                return;
            }
        }
        Logger.e("RemoteLayout", "show........显示目标屏的按钮.................................3");
        curIndex = screenFlipper.getDisplayedChild();
        Logger.w("RemoteLayout", "screen=" + layoutStyle.toString() + ",show...........scrCount=" + scrCount + ",curIndex=" + curIndex + ",displayScreenNum=" + displayScreenNum);
        switch (layoutStyle) {
            case previous:
                screenFlipper.setInAnimation(slideInRight);
                screenFlipper.setOutAnimation(slideOutRight);
                // Wraps around: with 3 screens, previous from index 0 goes to 2, and next from
                // index 2 goes to 0.
                displayScreenNum = curIndex > 0 ? curIndex - 1 : scrCount - 1;
                break;
            case next:
                screenFlipper.setOutAnimation(slideOutLeft);
                screenFlipper.setInAnimation(slideInLeft);
                displayScreenNum = curIndex < scrCount - 1 ? curIndex + 1 : 0;
                break;
            default:
                screenFlipper.setInAnimation(null);
                screenFlipper.setOutAnimation(null);
                break;
        }
        Logger.e("RemoteLayout", "show...........scrCount=" + scrCount + ",curIndex=" + curIndex + ",displayScreenNum=" + displayScreenNum);
        // The screen is filled before setDisplayedChild, so its keys exist when the flip starts.
        layoutScreen(displayScreenNum);
        Logger.e("RemoteLayout", "show........显示目标屏的按钮.................................4");

        if (!backgroundSet) {
            Theme style = Theme.fromValue(IControlApplication.getDeviceType());
            //设置遥控器背景图片
            applyBackground(style);
            backgroundSet = true;
        }
        Logger.e("RemoteLayout", "show........显示目标屏的按钮.................................5");
        if (!screenShown) {
            screenShown = true;
        }
        Logger.e("RemoteLayout", "show........显示目标屏的按钮.................................6");
        screenFlipper.setDisplayedChild(displayScreenNum);
        Logger.i("RemoteLayout", "show..###############################################...............展示遥控器完成（按钮图片未加载）");
    }

    /**
     * Read by layoutScreen, so it affects only screens not yet laid out; a screen that already has
     * children is skipped.
     */
    public void setShowAllKeys(boolean showAllKeys) {
        this.showAllKeys = showAllKeys;
    }

    /**
     * Fills screen screenIndex + 1 once: the shortcut buttons, then each key into its group view
     * with an overlay, then keys whose group appeared later. A screen with any child returns at
     * once, so repeat calls add no views. The layout for that screen number must exist, because
     * views are added to it with no null check.
     */
    protected synchronized void layoutScreen(int screenIndex) {
        int screenNumber = (screenIndex + 1);
        Logger.i("RemoteLayout", "布局第 " + screenNumber + " 屏的按钮和按钮背景~~~~");
        RelativeLayout layout = screenLayouts.get(screenNumber);
        if (layout != null && layout.getChildCount() > 0) {
            return;
        }
        /**
         * 隐藏式添加摄像头和空调的按钮跳转；
         */
        if (remote != null && remote.getType() == 7 && remote.getModel() != null) {
            RemoteKey cameraKey = null;
            for (RemoteKey key : remote.getKeys()) {
                if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                    if (key.getType() != 852) continue;
                    cameraKey = key;
                    break;
                }
            }
            if (cameraKey != null) {
                // Final copy so the click listener can capture the found key.
                final RemoteKey cameraKey1 = cameraKey;
                View chageCamera = LayoutInflater.from(mContext).inflate(R.layout.layout_supper_btn, null);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.width = LayoutParams.WRAP_CONTENT;
                params.height = LayoutParams.WRAP_CONTENT;
                params.rightMargin = ScreenUtil.dip2px(mContext, 20);
                params.bottomMargin = ScreenUtil.dip2px(mContext, 20);
                chageCamera.setLayoutParams(params);
                chageCamera.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CameraSelectActivity.class);
                        intent.putExtra("intent_params_camera_key", JSON.toJSONString(cameraKey1));
                        intent.putExtra("com.elnotra.broadcast.displayed_remote_style", Theme.fromValue(IControlApplication.getDeviceType()));
                        intent.putExtra("com.elnotra.broadcast.displayed_remote_name", DataBaseManager.getInstance().buildRemoteName(remote));
                        mContext.startActivity(intent);
                    }
                });
                TextView camera_btn_notice = (TextView) chageCamera.findViewById(R.id.txtview_supper_btn_notice);
                camera_btn_notice.setText(R.string.jump_txt_camera);
                bindTouchFeedback(chageCamera, camera_btn_notice, Theme.fromValue(IControlApplication.getDeviceType()));
                layout.addView(chageCamera);
            }
        }
        /**
         * 隐藏式添加空调空调高级属性跳转；
         */
        if (RemoteStateManager.getInstance().isAirRemote(remote)) {
            View air_btn = LayoutInflater.from(mContext).inflate(R.layout.layout_supper_btn, null);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.rightMargin = ScreenUtil.dip2px(mContext, 5);
            air_btn.setLayoutParams(params);
            air_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AIRAdvanceSetActivity.class);
                    intent.putExtra("intent_params_scene_id", remote.getId());
                    intent.putExtra("com.elnotra.broadcast.displayed_remote_style", Theme.fromValue(IControlApplication.getDeviceType()));
                    intent.putExtra("com.elnotra.broadcast.displayed_remote_name", DataBaseManager.getInstance().buildRemoteName(remote));
                    mContext.startActivity(intent);
                }
            });
            TextView camera_btn_notice = (TextView) air_btn.findViewById(R.id.txtview_supper_btn_notice);
            camera_btn_notice.setText(R.string.jump_txt_air);
            bindTouchFeedback(air_btn, camera_btn_notice, Theme.fromValue(IControlApplication.getDeviceType()));
            layout.addView(air_btn);
        }


        /**
         * 依次定位每个按键
         */
        /**
         * 1、定位需要组合显示的按键，并保存以备下次更新复用
         */
        if (groupCache == null) {
            groupCache = new HashMap<String, MatchBaseKeyGroup>();
        }
        List<RemoteKey> unLayoutedGroupKeys = new ArrayList<RemoteKey>();
        MatchBaseKeyGroup groupLayout = null;
        for (RemoteKey key : remote.getKeys()) {
            if (key == null) continue;
            Logger.i("RemoteLayout", "layout.....定位按钮--> key = " + key.getType());
            if (key.getPositions() == null) {
                Logger.e("RemoteLayout", "layout.........key==null");
                continue;
            }

            // A paired type reuses the group its partner created on this screen; a single key
            // looks up its own entry.
            KeyGroup keyGroupType = getGroupType(key);
            if (keyGroupType == KeyGroup.KEY_GROUP_SINGLE) {
                groupLayout = groupCache.get("" + key.getType() + screenNumber + key.getId());
            } else {
                groupLayout = groupCache.get(keyGroupType.toString() + screenNumber);
            }
            // With no cached group, one is built from the first position on this screen and
            // orientation; the break below stops after it, so further matching positions are
            // ignored.
            if (groupLayout == null) {
                if (key.getInfrareds() == null) {
                }
                //定义按键所在的位置（按钮可能对应多个带方向和屏信息的位置）
                for (KeyPosition p : key.getPositions()) {
                    if (p.getOrientation() == orientation.value() && p.getScreen_num() == screenNumber) {
                        if(keySize == 0) {
                            keySize = p.getKey_size();
                        }
                        KeyGroupVertex vertex;
                        if (keyGroupType == KeyGroup.KEY_GROUP_SINGLE) {
                            Logger.w("RemoteLayout", "layout...按键 key = " + key + ",未找到相应的组合，新建...");
                            // Type 2001 is shifted one row and one column on a copy, so the key's
                            // stored position stays unchanged.
                            if (key.getType() == 2001) {
                                KeyPosition position = new KeyPosition();
                                position.setColumn(p.getColumn() + 1);
                                position.setRow(p.getRow() + 1);
                                position.setKey_id(p.getKey_id());
                                position.setKey_size(p.getKey_size());
                                position.setScreen_num(p.getScreen_num());
                                position.setOrientation(p.getOrientation());
                                position.setId(p.getId());
                                vertex = getGroupVertex(position, key.getType(), keyGroupType);
                            } else {
                                vertex = getGroupVertex(p, key.getType(), keyGroupType);
                            }
                            // Cached before layoutKey, so a later key with the same type and id
                            // reuses this view.
                            groupLayout = createKeyGroup(keyGroupType, vertex, remote);
                            if (groupLayout == null) continue;
                            groupCache.put("" + key.getType() + screenNumber + key.getId(), groupLayout);
                            layout.addView(groupLayout);
                            keyGroups.add(groupLayout);
                        } else {
                            Logger.w("RemoteLayout", "layout...按键 key = " + key.getType() + ",未找到相应的组合，新建...");
                            vertex = getGroupVertex(p, key.getType(), keyGroupType);
                            groupLayout = createKeyGroup(keyGroupType, vertex, remote);
                            if (groupLayout == null) continue;
                            // Cached under the group type, so the partner key on this screen joins
                            // this view instead of building another.
                            groupCache.put(keyGroupType.toString() + screenNumber, groupLayout);
                            layout.addView(groupLayout);
                            keyGroups.add(groupLayout);
                        }
                        if (key.getType() == 2001 || key.getType() == 2002 || key.getType() == 2003) {
                            Logger.i("RemoteLayout", "layout..############################################..布局的是功能键");
                        }
                        Logger.d("RemoteLayout", "layout....groupLayout = " + groupLayout);
                        // 在按键位置叠加提示视图
                        if (key.getId() > 0 && (remote.getLayout_id() != 70 || key.getType() != 852)) {
                            KeyPosition keyPosition = buildKeyPosition(vertex, key, keyGroupType);
                            int gridSize = ScreenUtil.getInstance(mContext).getGridSize();
                            final PulseView pulseView = new PulseView(mContext);
                            addView(pulseView, new RelativeLayout.LayoutParams(vertex.getSize() * gridSize * 2, vertex.getSize() * gridSize * 2));
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pulseView.getLayoutParams();
                            if (keyPosition != null) {
                                // top = row*grid - size*grid/2, and the start side is worked out
                                // the same way. Example: grid 10, row 30, size 4 gives top 300 -
                                // 20 = 280, in a square of 4*10*2 = 80.
                                layoutParams.topMargin = keyPosition.getRow() * gridSize - keyPosition.getKey_size() * gridSize / 2;
                                int marginStart = keyPosition.getColumn() * gridSize - keyPosition.getKey_size() * gridSize / 2;
                                // Type 821 is moved left by half a grid cell.
                                if (key.getType() == 821) {
                                    marginStart -= gridSize / 2;
                                }
                                ScreenUtil.getInstance(mContext);
                                // The end margin is the display width left after the start margin
                                // and the overlay's width.
                                int marginEnd = ScreenUtil.displayWidth - marginStart - keyPosition.getKey_size() * gridSize * 2;
                                // setMarginStart and setMarginEnd are used above API 16; older
                                // releases get plain left and right margins.
                                if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
                                    layoutParams.setMarginStart(marginStart);
                                    layoutParams.setMarginEnd(marginEnd);
                                } else {
                                    layoutParams.leftMargin = marginStart;
                                    layoutParams.rightMargin = marginEnd;
                                }
                            } else {
                                layoutParams.topMargin = vertex.getRow() * gridSize - vertex.getSize() * gridSize / 2;
                                int marginStart = vertex.getColumn() * gridSize - vertex.getSize() * gridSize / 2;
                                ScreenUtil.getInstance(mContext);
                                int marginEnd = ScreenUtil.displayWidth - marginStart - vertex.getSize() * gridSize * 2;
                                if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
                                    layoutParams.setMarginStart(marginStart);
                                    layoutParams.setMarginEnd(marginEnd);
                                } else {
                                    layoutParams.leftMargin = marginStart;
                                    layoutParams.rightMargin = marginEnd;
                                }
                            }
                            pulseView.setLayoutParams(layoutParams);
                            // With showAllKeys off, every overlay is registered for highlightKey
                            // and hidden; the selected key's overlay reappears 400 ms later.
                            if (!showAllKeys) {
                                keyViews.put(key.getId(), pulseView);
                                pulseView.setVisibility(INVISIBLE);
                                if (key.getId() == selectedKeyId) {
                                    pulseView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pulseView.setVisibility(VISIBLE);
                                        }
                                    }, 400);
                                }
                            }
                        }
                        break;
                    }
                }
            }
            if (groupLayout != null) {
                Logger.w("RemoteLayout", "layout........groupLayout.layoutKey(key);");
                // The flag shows the key when all keys are shown or when it is the selected one.
                groupLayout.layoutKey(key, showAllKeys || key.getId() == selectedKeyId);
            } else {
                Logger.e("RemoteLayout", "layout..........添加未布局按钮...");
                // A paired key with no group yet and no position here is kept for a second pass;
                // single and camera keys without a position are dropped.
                if (keyGroupType != KeyGroup.KEY_GROUP_SINGLE && keyGroupType != KeyGroup.KEY_GROUP_CAMERA) {
                    Logger.e("RemoteLayout", "layout..........添加未布局按钮....unLayoutedGroupKeys.add(key)");
                    unLayoutedGroupKeys.add(key);
                }
            }
        }

        /**
         * 2、将未定位的组合按钮补充到已定位的组合中
         */
        for (RemoteKey key : unLayoutedGroupKeys) {
            // Second pass: such a key joins the group its partner created later in the first loop.
            // Example: if type 808 has no position on this screen and comes before 807, it is
            // added to the KEY_GROUP_VER_CHANNEL group that 807 built.
            KeyGroup keyGroupType = getGroupType(key);
            if (keyGroupType == KeyGroup.KEY_GROUP_SINGLE) {
                groupLayout = groupCache.get("" + key.getType() + screenNumber + key.getId());
            } else {
                groupLayout = groupCache.get(keyGroupType.toString() + screenNumber);
            }
            if (groupLayout != null) {
                groupLayout.layoutKey(key, showAllKeys || key.getId() == selectedKeyId);
            }
        }
    }

    /**
     * Maps a key type to the group that lays it out, and layout id 80 makes every key single.
     * Types come in pairs that share a group. 828 and 829 share one only for remote type 10, and
     * 852 joins the camera group only for remote type 7 with a model and a known template whose
     * protocol is _default. Every path assigns a value, so the result is never null.
     */
    protected KeyGroup getGroupType(RemoteKey key) {
        KeyGroup keyGroupType = null;
        if (remote.getLayout_id() == 80) {
            keyGroupType = KeyGroup.KEY_GROUP_SINGLE;
        } else {
            switch (key.getType()) {
                case 807:
                case 808:
                    keyGroupType = KeyGroup.KEY_GROUP_VER_CHANNEL;
                    break;
                case 809:
                case 810:
                    keyGroupType = KeyGroup.KEY_GROUP_VER_VOICE;
                    break;
                case 811:
                case 812:
                    keyGroupType = KeyGroup.KEY_GROUP_VER_TEMP;
                    break;
                case 813:
                case 814:
                    keyGroupType = KeyGroup.KEY_GROUP_VER_ZOOM;
                    break;
                case 815:
                case 816:
                    keyGroupType = KeyGroup.KEY_GROUP_MEMORY_KEY;
                    break;
                case 817:
                case 818:
                case 819:
                case 820:
                case 821:
                    keyGroupType = KeyGroup.KEY_GROUP_MENU;
                    break;
                case 824:
                case 825:
                    keyGroupType = KeyGroup.KEY_GROUP_HOZ_REWIND_FORWARD;
                    break;
                case 826:
                case 827:
                    keyGroupType = KeyGroup.KEY_GROUP_HOZ_PLAY_STOP;
                    break;
                case 828:
                case 829:
                    if (remote.getType() == 10) {
                        keyGroupType = KeyGroup.KEY_GROUP_VER_ZOOM;
                    } else {
                        keyGroupType = KeyGroup.KEY_GROUP_SINGLE;
                    }
                    break;
                case 830:
                case 831:
                    keyGroupType = KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;
                    break;
                case 852:
                    if (remote.getType() == 7 && remote.getModel() != null && RemoteTemplateType.fromId(remote.getLayout_id()) != null && RemoteTemplateType.fromId(remote.getLayout_id()).getProtocol() == ControllerModelType._default) {
                        keyGroupType = KeyGroup.KEY_GROUP_CAMERA;
                    } else {
                        keyGroupType = KeyGroup.KEY_GROUP_SINGLE;
                    }
                    break;
                default:
                    keyGroupType = KeyGroup.KEY_GROUP_SINGLE;
                    break;
            }
        }
        return keyGroupType;
    }
}
