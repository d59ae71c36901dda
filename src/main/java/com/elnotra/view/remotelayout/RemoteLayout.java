/*
 * Builds and manages an Android view that shows a remote control's keys as positioned groups
 * spread over one or more swipeable pages, and lets the user rearrange them in an edit mode. The
 * constructor creates an empty page for each screen number found in the key positions. show2 then
 * calls layoutScreen, which fills a page the first time it is shown, building each group through
 * getGroupType, getGroupVertex and createKeyGroup and indexing it in keyGroupMap. In EDIT mode
 * groups become draggable within pixel bounds from countMoveableAreaWithBorder, and deletions
 * arrive through relayoutHandler. removedGroups and addedGroups record those changes so
 * cancelRelayout can undo them or resetRelayout can commit them, while the dialogs bind and unbind
 * a TV remote on the key of type 1800.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.PhotoSize;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppUtils;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.RemoteTemplateType;
import com.elnotra.util.LayoutStyle;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TvRemoteBinder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.RemoteSimpleAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.camera.CameraSelectActivity;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 遥控器按键组合的布局类
 */
public class RemoteLayout extends RelativeLayout {

    /**
     * Name text color that showRemoteName uses when the app-wide device type is not the black
     * theme value.
     */
    public static final int TEXT_COLOR_GRAY = Color.parseColor("#9B9B9B");

    /**
     * Name text color that showRemoteName uses when the app-wide device type equals the black
     * theme value.
     */
    public static final int TEXT_COLOR_DARK = Color.parseColor("#1F1F1F");

    public static final int TEXT_COLOR_BLUE = Color.parseColor("#0087CD");

    /**
     * 应用对象
     */
    protected IControlApplication app;

    /**
     * 遥控器状态管理类
     */
    protected RemoteStateManager remoteManager;

    /**
     * 遥控器存储
     */
    protected DataBaseManager controllerStorage;

    /**
     * 空调遥控器需避开的状态屏行数
     */
    public static int TOP_OFFSET;

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 界面加载器
     */
    protected LayoutInflater mInflater;

    /**
     * 遥控器对象
     */
    protected Remote remote;

    /**
     * Chosen once in the constructor. Only key positions whose orientation value matches it are
     * turned into pages and groups, so a layout built in one orientation never shows the other
     * orientation's positions.
     */
    protected ScreenOrientation orientation;

    /**
     * 屏幕尺寸
     */
    protected int screenSize;

    /**
     * 屏幕
     */
    protected ViewFlipper screenFlipper;

    /**
     * 按键
     */
    protected List<BaseKeyGroup> keyGroups;

    /**
     * 屏布局
     */
    protected SparseArray<RelativeLayout> screenLayouts;

    /**
     * 屏幕尺寸适配器
     */
    protected ScreenUtil screenAdapter;

    /**
     * 遥控器名称
     */
    protected TextView remoteNameView;

    /**
     * 图标资源管理
     */
    protected BitmapManager resourceHelper;

    /**
     * 背景是否已应用
     */
    protected boolean backgroundApplied;

    /**
     * 是否已显示
     */
    protected boolean displayed;


    boolean relayoutPending = false;

    boolean editPending = false;

    /**
     * 遥控器按键尺寸
     */
    protected int keySize = 0;

    /**
     * Vertical distance in pixels subtracted from the raw touch Y in buildVertex. Zero means it
     * has not been computed yet, so it is filled on first use and then reused for the life of the
     * view.
     */
    int touchOffsetY;

    /**
     * Set to 1 after a TV remote is bound and to 0 after unbinding; it starts at -1 before either
     * happens.
     */
    int lastAction = -1;

    /**
     * Groups that existed before the current edit session and were deleted during it.
     * cancelRelayout puts them back and resetRelayout discards the record. The list is created on
     * first need, so it may be null.
     */
    List<BaseKeyGroup> removedGroups;

    /**
     * Groups created during the current edit session by moveKeyIntoRemoteLayout. cancelRelayout
     * takes them off the page and resetRelayout forgets them. A group deleted while still in this
     * list is only dropped from it, not recorded in removedGroups.
     */
    List<BaseKeyGroup> addedGroups;

    /**
     * Cached result of findDeleteKeyGroup. It is looked up on first need and then handed to every
     * group that enters edit mode or is created while editing.
     */
    BaseKeyGroup deleteKeyGroup = null;

    /**
     * 小电视电源键提示所在的按键组
     */
    BaseKeyGroup powerNoticeGroup;

    /**
     * Grid margins in cells. They are created on first need in setMode or onDraw, and for air
     * remotes the top margin is TOP_OFFSET so dragged groups stay below the status rows.
     */
    GridInsets moveableArea;

    /**
     * Row and column counts of the grid, written by countMoveableArea or
     * countMoveableAreaWithBorder. Both stay zero until one of those runs, so an onDraw in EDIT
     * before that passes zero counts to the grid drawer.
     */
    int moveableRows;

    int moveableColumns;

    /**
     * Pixel bounds {left, right, top, bottom} passed to initDragTouch. They are computed once on
     * entering EDIT and must exist before moveKeyIntoRemoteLayout creates a new group.
     */
    int[] moveableBounds;

    /**
     * 按键组布局图
     */
    Map<String, BaseKeyGroup> keyGroupMap;

    /**
     * NORMAL after construction and changed only through setMode, which locks or unlocks the
     * groups on each change.
     */
    private RemoteLayoutMode mode;

    /**
     * Receives deletion messages from groups in edit mode; setMode and moveKeyIntoRemoteLayout
     * install it on each group. A message whose what is 2011 carries the uuid of the group to
     * remove as obj.
     */
    private Handler relayoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2011) {
                if (keyGroups != null) {
                    for (BaseKeyGroup group : keyGroups) {
                        // Groups are matched by uuid string. The loop returns right after removing
                        // the match, so the list is not iterated again after it changes.
                        if (group != null && group.getUuid().equals(msg.obj.toString())) {
                            Logger.w(TAG, "mRelayoutHandler................删除group_id = " + group.getUuid() + " 的组合布局");
                            keyGroups.remove(group);
                            group.removeOrientedPositions();
                            // A group that was itself added in this session is not recorded as
                            // removed, so cancelRelayout will not bring it back; it is only taken
                            // out of addedGroups.
                            if (removedGroups == null) {
                                removedGroups = new ArrayList<BaseKeyGroup>();
                            }
                            if (addedGroups == null || !addedGroups.contains(group)) {
                                removedGroups.add(group);
                            }
                            if (addedGroups != null) {
                                addedGroups.remove(group);
                            }
                            // Removes the view from the page currently shown. Flipper child index
                            // i maps to screen key i + 1, which matches while screen numbers start
                            // at 1 and run without gaps.
                            screenLayouts.get(screenFlipper.getDisplayedChild() + 1).removeView(group);
                            return;
                        }
                    }
                }
            }
        }
    };

    private Handler handler;
    /**
     * 向左滑入动画
     */
    private Animation slideLeftIn;

    /**
     * 向左滑出动画
     */
    private Animation slideLeftOut;

    /**
     * 向右滑入动画
     */
    private Animation slideRightIn;

    /**
     * 向右滑出动画
     */
    private Animation slideRightOut;

    /**
     * Order matters here: remote, orientation, screenLayouts and mInflater must all be set before
     * initLayout runs at the end, because it reads each of them. The remote and its key list must
     * be non-null, since both are dereferenced right away.
     */
    public RemoteLayout(Context context, Remote remote, Handler handler) {
        super(context);
        this.handler = handler;

        slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
        slideRightIn = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
        slideRightOut = AnimationUtils.loadAnimation(context, R.anim.push_right_out);
        this.mContext = context;
        app = (IControlApplication) context.getApplicationContext();
        remoteManager = RemoteStateManager.getInstance();
        controllerStorage = DataBaseManager.getInstance();
        mInflater = LayoutInflater.from(context);
        this.remote = remote;

        // The horizontal layout is used only when the horizontal feature is enabled and the device
        // is currently in landscape; in every other case positions with the vertical orientation
        // value are used.
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isHorizontalEnabled() && ScreenUtil.isLandscape()) {
            orientation = ScreenOrientation.horizontal;
        } else {
            orientation = ScreenOrientation.vertical;
        }

        mode = RemoteLayoutMode.NORMAL;

        Logger.e(TAG, "remote=" + this.remote + ",id = " + this.remote.getId()+",verOrHoz="+orientation+",remote.keys.size="+this.remote.getKeys().size());

        // screenSize follows the orientation: the screen width for horizontal and the screen
        // height for vertical.
        if (orientation == ScreenOrientation.horizontal)
            screenSize = ScreenUtil.screenWidth;
        else
            screenSize = ScreenUtil.screenHeight;

        screenLayouts = new SparseArray<RelativeLayout>();

        screenAdapter = ScreenUtil.getInstance(mContext);
        resourceHelper = BitmapManager.getInstance();

        this.setTag("REMOTE_LAYOUT");
        initLayout();
    }

    private static final String TAG = "RemoteLayout";

    static {
        // Runs once when the class loads. On large screens air remote groups are kept at row 20 or
        // below, on others at row 13 or below. The application context must already exist when
        // this runs.
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isLargeScreen()) {
            TOP_OFFSET = 20;
        } else {
            TOP_OFFSET = 13;
        }
    }

    /**
     * Returns the first single-key group whose first key view holds a key of type 2003, or null
     * when there is none. Callers cache the result in deleteKeyGroup and pass it to each group as
     * its delete group.
     */
    private BaseKeyGroup findDeleteKeyGroup() {
        BaseKeyGroup deleteKeyGroup = null;
        if (keyGroups != null) {
            for (BaseKeyGroup g : keyGroups) {
                if (g != null && g.getGroupType() == KeyGroup.KEY_GROUP_SINGLE) {
                    if (g.getKeyViews() != null && g.getKeyViews().size() > 0) {
                        KeyView k = g.getKeyViews().get(0);
                        if (k != null && k.getKey() != null && k.getKey().getType() == 2003) {
                            deleteKeyGroup = g;
                            Logger.w(TAG, "findDeleteKeyGroup...........寻找删除区域...group.left = " + deleteKeyGroup.getLeft() + ",group.right = " + deleteKeyGroup.getRight() + ",group.top = " + deleteKeyGroup.getTop() + ",group.bottom = " + deleteKeyGroup.getBottom());
                            break;
                        }
                    }
                }
            }
        }
        return deleteKeyGroup;
    }

    /**
     * The text comes from the storage name builder rather than remote.getName(). The color follows
     * the app-wide device type, not the style passed to setRemoteStyle.
     */
    private void showRemoteName() {
        if (remote != null) {
            String remoteName = controllerStorage.buildRemoteName(remote);
            remoteNameView.setText(remoteName);
            if (IControlApplication.getDeviceType() == Theme.black.value())
                remoteNameView.setTextColor(TEXT_COLOR_DARK);
            else
                remoteNameView.setTextColor(TEXT_COLOR_GRAY);
            Logger.v(TAG, "show contrller name.." + remote.getName());
        }
    }

    /**
     * Converts a raw touch point into a grid vertex that centers a group of the given type under
     * the finger. Example with a 30 px cell and a title top of 100: touchOffsetY is 100 + 30*7/2 =
     * 205. A touch at raw (300, 605) gives top 400 and left 300, and a 4 by 4 group subtracts 60
     * from each, giving 340 and 240, so row 11 and column 8. On an air remote row 11 is then
     * raised to TOP_OFFSET.
     */
    private KeyGroupVertex buildVertex(MotionEvent v, KeyGroup groupType) {
        KeyGroupVertex vertex;
        int size = ScreenUtil.getInstance(mContext).getCellWidth();

        if (touchOffsetY == 0) {
            touchOffsetY = ScreenUtil.getTitleTop() + size * 7 / 2;
        }

        vertex = new KeyGroupVertex();

        // The vertex size comes from keySize, which layoutScreen takes from the first position it
        // lays out. It is still zero if no position has been laid out yet.
        vertex.setSize(keySize);


        int top = (int) (v.getRawY() - touchOffsetY);
        int left = (int) v.getRawX();

        PhotoSize groupSize = getGroupSize(groupType);
        top -= groupSize.getHeight() * size / 2;
        left -= groupSize.getWidth() * size / 2;

        // Integer division truncates toward zero, so touches left of or above the offset can give
        // row or column 0 or negative values. Only the top bound for air remotes is clamped here.
        int row = top / size ;
        int clmn =  left / size ;

        Logger.w(TAG, "buildVertex............根据“Touch坐标”及“组合类型”生成组合顶点坐标.....row = " + row + ",clmn = " + clmn);

        if (RemoteStateManager.getInstance().isAirRemote(remote)) {
            Logger.d(TAG, "buildVertex............避开空调状态屏.....row = " + row + ",clmn = " + clmn);
            if (row < TOP_OFFSET) {
                row = TOP_OFFSET;
            }
        }
        vertex.setRow(row);
        vertex.setColumn(clmn);

        return vertex;
    }

    /**
     * Returns the group's footprint in grid cells, which buildVertex reads through getWidth and
     * getHeight to center the group under the touch. Horizontal pairs, vertical pairs, the memory
     * pair and the menu each have their own footprint, and every other type counts as 4 by 4.
     */
    private PhotoSize getGroupSize(KeyGroup group) {
        PhotoSize size;
        switch (group) {
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM:
                size = new PhotoSize(10, 4);
                break;
            case KEY_GROUP_VER_CHANNEL:
            case KEY_GROUP_VER_TEMP:
            case KEY_GROUP_VER_VOICE:
            case KEY_GROUP_VER_ZOOM:
            case KEY_GROUP_VER_PAGE:
                size = new PhotoSize(4, 12);
                break;
            case KEY_GROUP_MEMORY_KEY:
                size = new PhotoSize(8, 4);
                break;
            case KEY_GROUP_MENU:
                size = new PhotoSize(14, 14);
                break;
            default:
                size = new PhotoSize(4, 4);
                break;
        }
        return size;
    }

    /**
     * Tells whether a key type belongs to the given group type. moveKeyIntoRemoteLayout uses it to
     * collect the partner keys of a group it has just created. A null key or group, and any group
     * type not listed, give false.
     */
    private boolean isGroupKey(RemoteKey k, KeyGroup group) {
        if (k != null && group != null) {
            int keyType = k.getType();
            switch (group) {
                case KEY_GROUP_HOZ_PLAY_STOP:
                    return keyType == 826 || keyType == 827;
                case KEY_GROUP_HOZ_REWIND_FORWARD:
                    return keyType == 824 || keyType == 825;
                case KEY_GROUP_HOZ_TOP_BOTTOM:
                    return keyType == 830 || keyType == 831;
                case KEY_GROUP_VER_CHANNEL:
                    return keyType == 808 || keyType == 807;
                case KEY_GROUP_VER_TEMP:
                    return keyType == 812 || keyType == 811;
                case KEY_GROUP_VER_VOICE:
                    return keyType == 810 || keyType == 809;
                case KEY_GROUP_VER_ZOOM:
                    return keyType == 814 || keyType == 813;
                case KEY_GROUP_VER_PAGE:
                    return keyType == 829 || keyType == 828;
                case KEY_GROUP_MEMORY_KEY:
                    return keyType == 815 || keyType == 816;
                case KEY_GROUP_MENU:
                    return keyType == 819 || keyType == 820 || keyType == 818
                            || keyType == 821 || keyType == 817;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * With the black theme, remote type 3 gets the flat color and every other type gets the dark
     * background image. Any other theme, including null, gets the flat color.
     */
    private void applyBackground(Theme style) {
        Logger.d(TAG, "setRemoteBg..................................remote.getStyle() = " + Theme.white);
        if (style == Theme.black) {
            if (remote != null && remote.getType() != 3) {
                setBackgroundResource(R.drawable.img_remote_bg_black);
            } else
                setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_f7f8fa));
        } else {
            setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_f7f8fa));
        }
    }

    /**
     * Builds one empty page for each distinct screen number found among the key positions of the
     * current orientation, then adds the pages to the flipper in ascending screen order. No groups
     * are placed here; layoutScreen fills each page the first time it is shown.
     */
    protected void initLayout() {
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.layout_controller_screens, null);
        screenFlipper = (ViewFlipper) layout.findViewById(R.id.viewFlipper_controllerActivity_controller_screens);
        remoteNameView = (TextView) layout.findViewById(R.id.txtview_ctr_name);
        remoteNameView.setSelected(true);

        keyGroups = new ArrayList<BaseKeyGroup>();
        List<Integer> screenNum = new ArrayList<Integer>();
        // Null keys and null position lists are skipped. A screen number seen again reuses the
        // page already in screenLayouts, so screenNum holds each number once.
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getPositions() != null) {
                Logger.d(TAG, "initLayout......key=" + key.getType() + ", key.getPositions().size=" + key.getPositions().size());
                for (KeyPosition pos : key.getPositions()) {
                    Logger.i(TAG, "initLayout......this.verOrHoz=" + orientation.value()+",pos.getVerOrHoz()="+pos.getOrientation());
                    if (pos.getOrientation() == orientation.value()) {
                        RelativeLayout screen = screenLayouts.get(pos.getScreen_num());
                        if (screen == null) {
                            Logger.v(TAG, "遥控器 " + remote.getName() + " 第 " + pos.getScreen_num() + " 还未初始化，现生成其布局并恬家到此遥控器布局里");
                            screen = new RelativeLayout(mContext);
                            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            screen.setLayoutParams(params);
                            screenNum.add(pos.getScreen_num());
                            screenLayouts.put(pos.getScreen_num(), screen);
                        }
                    }
                }
            } else
                Logger.e(TAG, "initLayout.........key==null");
        }

        // A remote with no position in this orientation still gets one empty page numbered 1, so
        // the flipper always has at least one child for show2 to display.
        if (screenNum.size() == 0) {
            RelativeLayout screen = new RelativeLayout(mContext);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            screen.setLayoutParams(params);
            screenNum.add(1);
            screenLayouts.put(1, screen);
        }

        int[] num = new int[screenNum.size()];
        for (int i = 0; i < screenNum.size(); i++) {
            num[i] = screenNum.get(i);
        }
        // Sorting keeps flipper order equal to screen number order; for example, positions on
        // screens 3 and 1 give the children page 1 then page 3.
        AppUtils.bubbleSort(num);
        for (int i : num) {
            screenFlipper.addView(screenLayouts.get(i));
        }
        Logger.e(TAG, "screenFlipper.count=" + screenFlipper.getChildCount());

        showRemoteName();

        // Clears any earlier content, so repeated calls leave only the newly inflated container as
        // this view's child.
        removeAllViews();
        this.addView(layout);
    }

    /**
     * 添加按键布局
     */
    public void display() {
        // Marks the layout as shown and displays the first page without animation, because show2
        // with _default always targets flipper index 0.
        Logger.i(TAG, "display................................遥控器 -> " + remote.getName() + " 显示中~~~~~~~");
        displayed = true;
        show2(LayoutStyle._default);
        Logger.i(TAG, "display...............................完成~~");
    }

    /**
     * Commits an edit session: the removed and added records are emptied so cancelRelayout can no
     * longer undo them, then the remote is saved through saveRemoteNoLayout.
     */
    public void resetRelayout() {
        if (removedGroups != null) {
            removedGroups.clear();
        }
        if (addedGroups != null) {
            addedGroups.clear();
        }
        DataBaseManager.getInstance().saveRemoteNoLayout(remote);
    }

    /**
     * Undoes an edit session on the current page. Groups added since the last reset are detached
     * and have relayout mode set to true, removed groups go back into keyGroups and onto the page,
     * and finally every group in keyGroups leaves relayout mode. Both records are emptied, so a
     * second call changes no membership.
     */
    public void cancelRelayout() {
        if (keyGroups != null) {
            RelativeLayout currentScreen = screenLayouts.get(screenFlipper.getDisplayedChild() + 1);
            if (addedGroups != null) {
                for (BaseKeyGroup group : addedGroups) {
                    keyGroups.remove(group);
                    currentScreen.removeView(group);
                    group.setRelayoutMode(true);
                }
                addedGroups.clear();
            }
            if (removedGroups != null) {
                // Restored groups are appended to the end of keyGroups, so their position in the
                // list can differ from before the session.
                keyGroups.addAll(removedGroups);
                for (BaseKeyGroup group : removedGroups) {
                    Logger.w(TAG, "cancelRelayout................重新添加group_id = " + group.getUuid() + " 的组合布局");
                    currentScreen.addView(group);
                }
                removedGroups.clear();
            }
            for (BaseKeyGroup group : keyGroups) {
                if (group != null) {
                    group.setRelayoutMode(false);
                }
            }
        }
    }

    public Remote getRemote() {
        return this.remote;
    }

    /**
     * Computes the drag bounds in pixels as {left, right, top, bottom} from moveableArea, which
     * must already be non-null. The usable height is the screen height less 3.5 cells, the title
     * top and the header and navigation dimension. Example with a 40 px cell, width 1080 and
     * usable height 1700: 27 columns and 42 rows, and with a top margin of 13 the bounds are {0,
     * 1080, 520, 1680}.
     */
    protected int[] countMoveableAreaWithBorder() {
        Logger.e(TAG, "countMoveableArea............................................................ScreenAdapter.getTittleTop() = " + ScreenUtil.getTitleTop());
        int cell_width = ScreenUtil.getInstance(mContext).getCellWidth();
        int screen_width = ScreenUtil.screenWidth;
        int screen_height = (int) ((ScreenUtil.screenHeight) - cell_width * 3.5 - ScreenUtil.getTitleTop() -
                getResources().getDimension(R.dimen.height_for_header_and_navigation));
        moveableColumns = screen_width / cell_width;
        moveableRows = screen_height / cell_width;
        // A leftover strip smaller than half a cell does not count as a row. With a 40 px cell,
        // usable height 1710 gives 42 rows with remainder 30 and stays at 42, while 1690 gives 42
        // rows with remainder 10 and drops to 41.
        if (screen_height % cell_width < cell_width / 2) {
            moveableRows--;
        }
        Logger.e(TAG, "countMoveableArea............................................................screen_height%cell_width = " + screen_height % cell_width);
        return new int[]{
                moveableArea.left * cell_width,
                screen_width - moveableArea.right * cell_width,
                moveableArea.top * cell_width,
                (moveableRows - moveableArea.bottom) * cell_width
        };
    }

    /**
     * Same computation as countMoveableAreaWithBorder except that the header and navigation
     * dimension is not subtracted, so it can yield more rows and a larger bottom bound. It also
     * overwrites moveableRows and moveableColumns.
     */
    protected int[] countMoveableArea() {
        Logger.e(TAG, "countMoveableArea............................................................ScreenAdapter.getTittleTop() = " + ScreenUtil.getTitleTop());
        int cell_width = ScreenUtil.getInstance(mContext).getCellWidth();
        int screen_width = ScreenUtil.screenWidth;
        int screen_height = (int) ((ScreenUtil.screenHeight) - cell_width * 3.5 - ScreenUtil.getTitleTop());
        moveableColumns = screen_width / cell_width;
        moveableRows = screen_height / cell_width;
        if (screen_height % cell_width < cell_width / 2) {
            moveableRows--;
        }
        Logger.e(TAG, "countMoveableArea............................................................screen_height%cell_width = " + screen_height % cell_width);
        return new int[]{
                moveableArea.left * cell_width,
                screen_width - moveableArea.right * cell_width,
                moveableArea.top * cell_width,
                (moveableRows - moveableArea.bottom) * cell_width
        };
    }

    /**
     * 红外小电视选择对话框
     */
    public void showRemoteSelectDialog() {
        // When the scene has no infrared remotes, the sheet shows only a message and an OK button.
        // Otherwise it lists them and binds the checked one when OK is pressed.
        SheetDialogBuilder second_power_builder = new SheetDialogBuilder(mContext);
        second_power_builder.setTitle(R.string.selevt_remote);
        List<Remote> irRemotes = RemoteStateManager.getInstance().getIrRemotesInScene();
        if (irRemotes == null || irRemotes.size() == 0) {
            second_power_builder.setMessage(R.string.txt_link_tv_power_key_not_found_tv_remote);
            second_power_builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            View second_power_dialog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_second_power, null);
            final ListView listview_tv_remote = (ListView) second_power_dialog_view.findViewById(R.id.listview_tv_remote);
            listview_tv_remote.setCacheColorHint(0x00000000);
            if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
                listview_tv_remote.setSelector(R.drawable.selector_list_item);
            }
            final RemoteSimpleAdapter adapter = new RemoteSimpleAdapter(getContext(), irRemotes);
            listview_tv_remote.setAdapter(adapter);
            listview_tv_remote.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
            listview_tv_remote.setDividerHeight(1);
            listview_tv_remote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A click only moves the adapter's checked position; nothing is bound until
                    // the positive button is pressed.
                    adapter.setCheckedPosition(position);
                }
            });
            listview_tv_remote.setSelection(0);
            second_power_builder.setCustomView(second_power_dialog_view);
            second_power_builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After binding, refreshKeyView(1800) pushes the updated key of type 1800 into
                    // its views, and any power notice animation on powerNoticeGroup is stopped.
                    Remote tv = adapter.getCheckedRemote();
                    TvRemoteBinder.boundTvRemote(remote, tv);
                    refreshKeyView(1800);
                    lastAction = 1;//绑定
                    dialog.dismiss();
                    if (powerNoticeGroup != null) {
                        powerNoticeGroup.clearAnimation();
                    }
                }
            });
            second_power_builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        second_power_builder.create().show();
    }

    /**
     * 解绑小电视
     */
    public void showUnboundDialog() {
        // Returns without showing a dialog when there is no remote or no key list.
        if (remote == null || remote.getKeys() == null) {
            return;
        }
        FeatureDialogBuilder builder = new FeatureDialogBuilder(mContext, Theme.white);
        builder.setMessage(R.string.txt_dialog_msg_unbound_tv_remote);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the first key of type 1800 drives the unbinding. If there is none,
                // or it has no infrared data, every key with a non-empty remote_src_id is taken
                // out of the remote and updated in storage instead, and the dialog closes.
                RemoteKey tvKey = null;
                for (RemoteKey k : remote.getKeys()) {
                    if (k != null && k.getType() == 1800) {
                        tvKey = k;
                        break;
                    }
                }
                if (tvKey == null || tvKey.getInfrareds() == null) {
                    for (Iterator<RemoteKey> iterator = remote.getKeys().iterator(); iterator.hasNext(); ) {
                        RemoteKey key = iterator.next();
                        if (key.getRemote_src_id() != null && key.getRemote_src_id().length() > 0) {
                            iterator.remove();
                            DataBaseManager.getInstance().updateKey(key);
                        }
                    }
                    lastAction = 0;//清空动作
                    dialog.dismiss();
                    return;
                }
                // The lookup uses screen 1 in the type + screen + id key that layoutScreen stores
                // for single groups, so a key laid out only on another page gives null here and
                // its view is not updated.
                BaseKeyGroup groupLayout = keyGroupMap.get(tvKey.getType() + "1" + tvKey.getId());
                if (groupLayout == null || groupLayout.getKeyViews() == null) {
                    Logger.e(TAG, "unboundTvRemote..............groupLayout null!");
                }
                // The source id is read before it is cleared, because it is needed afterwards to
                // find the keys that came from the bound remote.
                String tvRemoteId = tvKey.getRemote_src_id();
                tvKey.setRemote_src_id("");
                tvKey.setName("");
                tvKey.setInfrareds(null);
                DataBaseManager.getInstance().saveKey(tvKey);
                if (groupLayout != null && groupLayout.getKeyViews() != null) {
                    for (KeyView keyView : groupLayout.getKeyViews()) {
                        if (keyView != null && keyView.getKey() != null && keyView.getKey().getType() == 1800) {
                            keyView.setKey(tvKey);
                            break;
                        }
                    }
                }
                Logger.e(TAG, "tvRemoteId:" + tvRemoteId);
                if (tvRemoteId != null && !tvRemoteId.equals("")) {
                    // Walks backwards so that removing by index does not shift the keys still to
                    // be checked.
                    for (int i = remote.getKeys().size() - 1; i >= 0; --i) {
                        RemoteKey key = remote.getKeys().get(i);
                        if (key != null) {
                            if (key.getRemote_src_id() != null && key.getRemote_src_id().equals(tvRemoteId)) {
                                remote.getKeys().remove(i);
                                DataBaseManager.getInstance().updateKey(key);
                            }
                        }
                    }
                }
                lastAction = 0;//清空动作
                if (groupLayout != null && groupLayout.getKeyViews() != null) {
                    // Sets the click again to open the selection dialog, so the key can be bound
                    // to a TV remote once more.
                    groupLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemoteSelectDialog();
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public RemoteLayoutMode getMode() {
        return mode;
    }


    /**
     * Derives a group's top-left vertex from one member key's stored position, shifting it by an
     * amount proportional to the key size that depends on which member the key is. Example for a
     * horizontal pair with key size 4 at column 20: types 825, 826 and 830 keep column 20, while
     * their partners shift to 20 - 4*6/4 = 14. A null position is replaced by a blank one. A
     * stored size of 0 gives vertex size 4 but no shift, since the shifts use the stored size.
     */
    protected KeyGroupVertex getGroupVertex(KeyPosition pos, int keyType, KeyGroup groupType) {
        if (pos == null) {
            pos = new KeyPosition();
        }
        Logger.i(TAG, "getGroupVertex..........获取组合顶点坐标....参考按钮类型：" + keyType + ",参考坐标：" + pos.toString());
        KeyGroupVertex vertex = new KeyGroupVertex();
        if (pos.getKey_size() == 0) {
            vertex.setSize(4);
        } else {
            vertex.setSize(pos.getKey_size());
        }
        switch (groupType) {
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM:
                switch (keyType) {
                    case 825:
                    case 826:
                    case 830:
                        vertex.setRow(pos.getRow());
                        vertex.setColumn(pos.getColumn());
                        break;
                    default:
                        vertex.setRow(pos.getRow());
                        // Math.round on the float result keeps a fractional shift from being cut
                        // off: key size 3 at column 20 gives 20 - 4.5 = 15.5, which rounds to 16.
                        vertex.setColumn(Math.round(pos.getColumn() - pos.getKey_size() * 6 * 1.0f / 4));
                        break;
                }
                break;
            case KEY_GROUP_VER_CHANNEL:
            case KEY_GROUP_VER_TEMP:
            case KEY_GROUP_VER_VOICE:
            case KEY_GROUP_VER_ZOOM:
            case KEY_GROUP_VER_PAGE:
                switch (keyType) {
                    case 807:
                    case 809:
                    case 811:
                    case 813:
                    case 828:
                        vertex.setRow(pos.getRow());
                        vertex.setColumn(pos.getColumn());
                        break;
                    default:
                        // Partners in a vertical group sit two key sizes lower, so with key size 4
                        // a row of 30 becomes a vertex row of 22.
                        vertex.setRow(Math.round(pos.getRow() - pos.getKey_size() * 8 * 1.0f / 4));
                        vertex.setColumn(pos.getColumn());
                        break;
                }
                break;
            case KEY_GROUP_MEMORY_KEY:
                switch (keyType) {
                    case 815:
                        vertex.setRow(pos.getRow());
                        vertex.setColumn(pos.getColumn());
                        break;
                    default:
                        vertex.setRow(pos.getRow());
                        vertex.setColumn(Math.round(pos.getColumn() - pos.getKey_size() * 4 * 1.0f / 4));
                        break;
                }
                break;
            case KEY_GROUP_MENU:
                // Each menu member shifts differently: with key size 4, type 817 moves up and left
                // by 4, 819 up by 9, 821 left by 9, and 818 and 820 keep their position. Any other
                // key type sets neither row nor column.
                switch (keyType) {
                    case 817:
                        vertex.setRow(Math.round(pos.getRow() - pos.getKey_size() * 4 * 1.0f / 4));
                        vertex.setColumn(Math.round(pos.getColumn() - pos.getKey_size() * 4 * 1.0f / 4));
                        break;
                    case 818:
                        vertex.setRow(pos.getRow());
                        vertex.setColumn(pos.getColumn());
                        break;
                    case 819:
                        vertex.setRow(Math.round(pos.getRow() - pos.getKey_size() * 9 * 1.0f / 4));
                        vertex.setColumn(pos.getColumn());
                        break;
                    case 820:
                        vertex.setRow(pos.getRow());
                        vertex.setColumn(pos.getColumn());
                        break;
                    case 821:
                        vertex.setRow(pos.getRow());
                        vertex.setColumn(Math.round(pos.getColumn() - pos.getKey_size() * 9 * 1.0f / 4));
                        break;
                }
                break;
            case KEY_GROUP_CAMERA:
                // The camera group is always offset from its key: with key size 4 it moves up by 6
                // and left by 2.
                vertex.setRow(Math.round(pos.getRow() - pos.getKey_size() * 6 * 1.0f / 4));
                vertex.setColumn(Math.round(pos.getColumn() - pos.getKey_size() * 2 * 1.0f / 4));
                break;
            default:
                vertex.setRow(pos.getRow());
                vertex.setColumn(pos.getColumn());
                break;
        }

        Logger.w(TAG, "getGroupVertex...###############################....keySize=" + pos.getKey_size() + ",.....vertex=" + vertex);

        return vertex;
    }

    /**
     * 为按钮添加触摸反馈，按下时改变提示文字颜色
     */
    protected void bindTouchFeedback(final View view, final TextView txtNotice, final Theme style) {
        // Sets the notice text color for the theme, darkens it while pressed and restores it on
        // release or cancel. The listener returns false, so the view still handles the event and
        // its click listener keeps working.
        if (style==Theme.black){
            txtNotice.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_5));
        }else {
            txtNotice.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_7));
        }

        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (style == Theme.black) {
                            txtNotice.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_3));
                        } else {
                            txtNotice.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_3));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (style == Theme.black) {
                            txtNotice.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_5));
                        } else {
                            txtNotice.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_7));
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 显示指定屏
     *
     * @param screen 目标屏
     */
    public synchronized void show2(LayoutStyle screen) {
        // Picks the flipper index to show and lays out that page on its first visit. previous and
        // next wrap around: with 3 pages, previous from index 0 gives 2 and next from index 2
        // gives 0. Any other style shows index 0 without animation. Paging is ignored when there
        // is at most one page.
        Logger.e(TAG, "show........显示目标屏的按钮.................................1");

        int displayScreenNum = 0;
        int scrCount = screenFlipper.getChildCount();
        Logger.e(TAG, "show........显示目标屏的按钮.................................2");

        if ((screen == LayoutStyle.next || screen == LayoutStyle.previous) && scrCount <= 1)
            return;
        Logger.e(TAG, "show........显示目标屏的按钮.................................3");
        int curIndex = screenFlipper.getDisplayedChild();

        Logger.w(TAG, "screen=" + screen.toString() + ",show...........scrCount=" + scrCount + ",curIndex=" + curIndex + ",displayScreenNum=" + displayScreenNum);

        switch (screen) {
            case previous:
                screenFlipper.setInAnimation(slideRightIn);
                screenFlipper.setOutAnimation(slideRightOut);
                displayScreenNum = curIndex > 0 ? curIndex - 1 : scrCount - 1;
                break;
            case next:
                screenFlipper.setOutAnimation(slideLeftOut);
                screenFlipper.setInAnimation(slideLeftIn);
                displayScreenNum = curIndex < scrCount - 1 ? curIndex + 1 : 0;
                break;
            default:
                //屏幕初始化时不需要使用动画
                screenFlipper.setInAnimation(null);
                screenFlipper.setOutAnimation(null);
                break;
        }

        Logger.e(TAG, "show...........scrCount=" + scrCount + ",curIndex=" + curIndex + ",displayScreenNum=" + displayScreenNum);
        // layoutScreen takes the 0-based index and fills the page only while it has no children,
        // so coming back to a page keeps its existing groups and any edits.
        layoutScreen(displayScreenNum);
        Logger.e(TAG, "show........显示目标屏的按钮.................................4");
        // The background is applied only on the first show; later theme changes go through
        // setRemoteStyle.
        if (!backgroundApplied) {
            applyBackground(Theme.fromValue(IControlApplication.getDeviceType()));
            backgroundApplied = true;
        }
        Logger.e(TAG, "show........显示目标屏的按钮.................................5");
        if (!displayed) {
            displayed = true;
        }
        Logger.e(TAG, "show........显示目标屏的按钮.................................6");
        screenFlipper.setDisplayedChild(displayScreenNum);
        Logger.i(TAG, "show..###############################################...............展示遥控器完成（按钮图片未加载）");
    }

    /**
     * Does nothing when the mode is unchanged. Entering EDIT locks every group, gives it the
     * cached delete group and relayoutHandler, and enables dragging inside bounds computed once.
     * Leaving EDIT unlocks the groups and removes their touch listeners. postInvalidate leads to
     * onDraw, which draws the grid only in EDIT.
     */
    public void setMode(RemoteLayoutMode mode) {
        //更新界面模式
        if (this.mode != mode) {
            this.mode = mode;
            if (mode == RemoteLayoutMode.EDIT) {
                if (keyGroups != null) {
                    for (BaseKeyGroup group : keyGroups) {
                        if (group != null) {
                            group.lockKeys();
                            if (deleteKeyGroup == null) {
                                deleteKeyGroup = findDeleteKeyGroup();
                            }
                            group.setDeleteKeyGroup(deleteKeyGroup);
                            group.setRelayoutHandler(relayoutHandler);
                            // The margins and bounds are created inside the loop but only for the
                            // first group; every later group reuses them.
                            if (moveableArea == null) {
                                moveableArea = new GridInsets();
                                if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                                    moveableArea.setTop(TOP_OFFSET);
                                }
                            }
                            if (moveableBounds == null) {
                                moveableBounds = countMoveableAreaWithBorder();
                            }
                            group.initDragTouch(moveableBounds[0], moveableBounds[1],
                                    moveableBounds[2], moveableBounds[3]);
                        }
                    }
                }
            } else {
                if (keyGroups != null) {
                    for (BaseKeyGroup group : keyGroups) {
                        if (group != null) {
                            group.unlockKeys();
                            group.setOnTouchListener(null);
                        }
                    }
                }
            }
            this.postInvalidate();
        }
    }

    /**
     * Places a key dragged in from outside onto the current page at the touch point. If a group
     * removed earlier in this session holds that same key object, the group is restored; otherwise
     * a new group of the key's type is created, recorded in addedGroups and enabled for dragging.
     * setMode(EDIT) must have run first, because moveableBounds is read without a null check.
     */
    public void moveKeyIntoRemoteLayout(RemoteKey k, MotionEvent event) {
        boolean addRemovedKey = false;
        RelativeLayout currentScreen = screenLayouts.get(screenFlipper.getDisplayedChild() + 1);
        int count = currentScreen.getChildCount();
        if (removedGroups != null) {
            for (BaseKeyGroup g : removedGroups) {
                if (g != null && g.getKeyViews() != null) {
                    for (KeyView v : g.getKeyViews()) {
                        // Keys are compared by identity, so only the very key object that was in
                        // the removed group matches.
                        if (v != null && v.getKey() != null && v.getKey() == k) {
                            Logger.i(TAG, "moveKeyIntoRemoteLayout.................从已删除集合中找到组合布局......根据点击事件的坐标，重新添加到布局中");
                            removedGroups.remove(g);
                            keyGroups.add(g);
                            // Inserting at count - 1 puts the group before the page's last child
                            // in drawing order, so that child stays on top; an empty page takes it
                            // at index 0.
                            if (count >= 1) {
                                currentScreen.addView(g, count - 1);
                            } else {
                                currentScreen.addView(g);
                            }
                            KeyGroupVertex gv = buildVertex(event, g.getGroupType());
                            g.layoutKeys(gv);
                            g.refreshPositions(gv);
                            addRemovedKey = true;
                            break;
                        }
                    }
                    if (addRemovedKey) {
                        break;
                    }
                }
            }
        }
        if (!addRemovedKey) {
            Logger.w(TAG, "moveKeyIntoRemoteLayout...............在已删除中未找到,生成新的组合");
            KeyGroup groupType = getGroupType(k);
            KeyGroupVertex vertex = buildVertex(event, groupType);
            BaseKeyGroup g = createKeyGroup(groupType, vertex, remote);
            keyGroups.add(g);
            if (addedGroups == null) {
                addedGroups = new ArrayList<BaseKeyGroup>();
            }
            addedGroups.add(g);
            if (count >= 1) {
                currentScreen.addView(g, count - 1);
            } else {
                currentScreen.addView(g);
            }
            g.addKey(k);
            // Besides the dragged key, every key of the remote that belongs to the same group type
            // is added, so a pair group is created with both members.
            for (RemoteKey key : remote.getKeys()) {
                if (key != null && isGroupKey(key, groupType)) {
                    g.addKey(key);
                }
            }
            g.refreshPositions(vertex);
            g.lockKeys();
            if (deleteKeyGroup == null) {
                deleteKeyGroup = findDeleteKeyGroup();
            }
            g.setDeleteKeyGroup(deleteKeyGroup);
            g.setRelayoutHandler(relayoutHandler);
            g.initDragTouch(moveableBounds[0], moveableBounds[1],
                    moveableBounds[2], moveableBounds[3]);
        }
    }

    /**
     * Maps a group type to its view class, each built with the vertex, the remote and the handler
     * from the constructor. Every branch builds a new object, and any type not listed becomes a
     * single-key group.
     */
    protected BaseKeyGroup createKeyGroup(KeyGroup groupType, KeyGroupVertex groupVertex, Remote remote) {
        BaseKeyGroup groupLayout = null;
        switch (groupType) {
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM:
                groupLayout = new KeyGroupHoz(groupVertex, remote,handler);
                break;

            case KEY_GROUP_VER_CHANNEL:
            case KEY_GROUP_VER_TEMP:
            case KEY_GROUP_VER_VOICE:
            case KEY_GROUP_VER_ZOOM:
            case KEY_GROUP_VER_PAGE:
                groupLayout = new KeyGroupVer(groupVertex, remote,handler);
                break;

            case KEY_GROUP_MEMORY_KEY:
                groupLayout = new KeyGroupMemory(groupVertex, remote,handler);
                break;

            case KEY_GROUP_MENU:
                groupLayout = new KeyGroupMenu(groupVertex, remote,handler);
                break;
            case KEY_GROUP_CAMERA:
                groupLayout = new KeyGroupCamera(groupVertex, remote,handler);
                break;
            default:
                groupLayout = new KeyGroupSingle(groupVertex, remote, handler);
                break;

        }
        return groupLayout;
    }

    /**
     * 销毁遥控器布局，释放{@link com.elnotra.view.remotelayout.RemoteLayout}占用资源。
     */
    public void destroy() {
        // Drops references and recycles every group. Afterwards remote, screenFlipper and
        // screenLayouts are null, so the layout must not be shown, edited or laid out again;
        // keyGroups itself is kept.
        Logger.e(TAG, "RemoteLayout.................destroy%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
        slideLeftIn = null;
        slideLeftOut = null;
        slideRightIn = null;
        slideRightOut = null;
        remote = null;
        app = null;
        resourceHelper = null;
        mContext = null;
        controllerStorage = null;
        remoteManager = null;
        mInflater = null;
        screenAdapter = null;
        screenFlipper = null;
        if (screenLayouts != null) {
            screenLayouts.clear();
            screenLayouts = null;
        }
        if (keyGroups != null) {
            for (BaseKeyGroup g : keyGroups) {
                if (g != null) {
                    g.recycle();
                }
            }
        }
    }

    /**
     * 布局当前屏的按钮及按钮背景
     *
     * @param screen 屏下标
     */
    protected synchronized void layoutScreen(int screen) {
        // Converts the 0-based flipper index into the 1-based screen number that keys
        // screenLayouts and appears in key positions.
        screen++;
        Logger.i(TAG, "布局第 " + screen + " 屏的按钮和按钮背景~~~~");

        RelativeLayout currentScreen = screenLayouts.get(screen);

        // A page that already has children was laid out before, so the method returns and leaves
        // its groups, including any edits, as they are.
        if (currentScreen != null && currentScreen.getChildCount() > 0) {
            return;
        }

        // For remote type 7 with a model, the first key of type 852 that has infrared data gets a
        // button 20 dp from the page's bottom-right corner. The button opens CameraSelectActivity
        // with the key as JSON plus the current theme and the remote's display name.
        if (remote != null && remote.getType() == 7) {
            if (remote.getModel() != null) {
                RemoteKey k = null;
                for (RemoteKey ke : remote.getKeys()) {
                    if (ke != null && ke.getInfrareds() != null && ke.getInfrareds().size() > 0) {
                        if (ke.getType() == 852) {
                            k = ke;
                            break;
                        }
                    }
                }
                if (k != null) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.layout_supper_btn, null);
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                    params.width = LayoutParams.WRAP_CONTENT;
                    params.height = LayoutParams.WRAP_CONTENT;
                    params.rightMargin = ScreenUtil.dip2px(mContext, 20);
                    params.bottomMargin = ScreenUtil.dip2px(mContext, 20);
                    v.setLayoutParams(params);
                    final RemoteKey cameraKey = k;
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CameraSelectActivity.class);
                            intent.putExtra("intent_params_camera_key", JSON.toJSONString(cameraKey));
                            intent.putExtra("com.elnotra.broadcast.displayed_remote_style", Theme.fromValue(IControlApplication.getDeviceType()));
                            intent.putExtra("com.elnotra.broadcast.displayed_remote_name", DataBaseManager.getInstance().buildRemoteName(remote));
                            mContext.startActivity(intent);
                        }
                    });

                    final TextView txtNotice= (TextView) v.findViewById(R.id.txtview_supper_btn_notice);
                    txtNotice.setText(R.string.jump_txt_camera);
                    bindTouchFeedback(v,txtNotice, Theme.fromValue(IControlApplication.getDeviceType()));

                    currentScreen.addView(v);
                }
            }
        }

        // keyGroupMap is shared by all pages. Single groups are keyed type + screen + id, so type
        // 1800, screen 1 and id 42 give 1800142. Multi-key groups are keyed by the group type
        // string plus the screen, so each page has at most one group of each multi-key type.
        if (keyGroupMap == null) {
            keyGroupMap = new HashMap<String, BaseKeyGroup>();
        }
        // Multi-key members that find no group yet and have no position on this page are held
        // here, because their group may be created later in the loop by a partner key that does
        // have a position.
        List<RemoteKey> unLayoutedGroupKeys = new ArrayList<RemoteKey>();
        for (RemoteKey key : remote.getKeys()) {
            Logger.i(TAG, "layout.....定位按钮--> key = " + key.getType());
            if (key.getPositions() == null)
                Logger.e(TAG, "layout.........key==null");
            else {
                KeyGroup groupType = getGroupType(key);
                BaseKeyGroup groupLayout = null;
                if (groupType == KeyGroup.KEY_GROUP_SINGLE) {
                    groupLayout = keyGroupMap.get("" + key.getType() + screen + key.getId());
                } else {
                    groupLayout = keyGroupMap.get(groupType.toString() + screen);
                }
                if (groupLayout == null) {
                    Logger.w(TAG, "layout........groupLayout = null............positions.size = " + key.getPositions().size());
                    if (key.getInfrareds() == null) {
                        Logger.e(TAG,"layout........groupLayout = null............infrareds  = null");
                    } else {
                        Logger.d(TAG,"layout........groupLayout = null............infrareds.size  = " + key.getInfrareds().size());
                    }
                    for (KeyPosition pos : key.getPositions()) {
                        // Only the first position matching the orientation and this page is used;
                        // the break after creation limits each key to one new group.
                        if (pos.getOrientation() == orientation.value() && pos.getScreen_num() == screen) {
                            // keySize is taken from the first matching position laid out and then
                            // kept, even for later pages.
                            if (keySize == 0) {
                                keySize = pos.getKey_size();
                            }
                            if (groupType == KeyGroup.KEY_GROUP_SINGLE) {
                                Logger.w(TAG, "layout...按键 key = " + key + ",未找到相应的组合，新建...");
                                KeyGroupVertex vertex;
                                // Keys of type 2001 are placed one row and one column further than
                                // stored, using a copy so the stored position is left unchanged.
                                if (key.getType() == 2001) {
                                    KeyPosition newPos = new KeyPosition();
                                    newPos.setColumn(pos.getColumn() + 1);
                                    newPos.setRow(pos.getRow() + 1);
                                    newPos.setKey_id(pos.getKey_id());
                                    newPos.setKey_size(pos.getKey_size());
                                    newPos.setScreen_num(pos.getScreen_num());
                                    newPos.setOrientation(pos.getOrientation());
                                    newPos.setId(pos.getId());
                                    vertex = getGroupVertex(newPos, key.getType(), groupType);
                                } else {
                                    vertex = getGroupVertex(pos, key.getType(), groupType);
                                }
                                groupLayout = createKeyGroup(groupType, vertex, remote);
                                if (groupLayout == null) {
                                    continue;
                                }
                                keyGroupMap.put("" + key.getType() + screen + key.getId(), groupLayout);
                                currentScreen.addView(groupLayout);
                                keyGroups.add(groupLayout);
                            } else {
                                Logger.w(TAG, "layout...按键 key = " + key.getType() + ",未找到相应的组合，新建...");
                                KeyGroupVertex vertex = getGroupVertex(pos, key.getType(), groupType);
                                groupLayout = createKeyGroup(groupType, vertex, remote);
                                if (groupLayout == null) {
                                    continue;
                                }
                                keyGroupMap.put(groupType.toString() + screen, groupLayout);
                                currentScreen.addView(groupLayout);
                                keyGroups.add(groupLayout);
                            }
                            if (key.getType() == 2001 || key.getType() == 2002 || key.getType() == 2003) {
                                Logger.i(TAG, "layout..############################################..布局的是功能键");
                            }
                            Logger.d(TAG, "layout....groupLayout = " + groupLayout);
                            break;
                        }
                    }
                }
                // Every key whose group exists on this page is added to it, whether the group was
                // just created or found in the map.
                if (groupLayout != null) {
                    Logger.w(TAG, "layout........groupLayout.layoutKey(key);");
                    groupLayout.addKey(key);
                } else {
                    Logger.e(TAG, "layout..........添加未布局按钮...");
                    // Single and camera keys are not held for the second pass, since their groups
                    // can only come from their own positions.
                    if (groupType != KeyGroup.KEY_GROUP_SINGLE
                            && groupType != KeyGroup.KEY_GROUP_CAMERA
                            ) {
                        Logger.e(TAG, "layout..........添加未布局按钮....unLayoutedGroupKeys.add(key)");
                        unLayoutedGroupKeys.add(key);
                    }
                }
            }
        }
        // Second pass: by now every group that has a positioned member exists, so the held keys
        // join it. Keys whose group never appeared on this page are left out.
        for (RemoteKey key : unLayoutedGroupKeys) {
            KeyGroup groupType = getGroupType(key);
            BaseKeyGroup parBox = null;
            if (groupType == KeyGroup.KEY_GROUP_SINGLE) {
                parBox = keyGroupMap.get("" + key.getType() + screen + key.getId());
            } else {
                parBox = keyGroupMap.get(groupType.toString() + screen);
            }
            if (parBox != null) {
                parBox.addKey(key);
            }
        }
        if (remote != null) {
            // Remote types 5, 6, 9, 10 and 11 get the TV power notice on each page they lay out.
            if (remote.getType() == 5 || remote.getType() == 10 || remote.getType() == 6 || remote.getType() == 9 || remote.getType() == 11) {
                showPowerNotice(screen);
            }
        }
        Logger.i(TAG, "layout..############################################..布局第 " + screen + "屏完成");
    }

    /**
     * Acts only when the remote has an id and its first key of type 1800 has no infrared data.
     * After 500 ms the group of that key on this page is animated. The first time for each remote
     * id a popup hint is also shown, and the flag in VariableManager keeps it from showing again.
     * Clicking the group stops the animation and opens the selection dialog.
     */
    synchronized void showPowerNotice(final int screen) {
        if (remote != null) {
            boolean canShow = false;
            RemoteKey tvRemoteKey = null;
            if (remote.getId()!=null&&remote.getKeys() != null) {
                for (RemoteKey remoteKey : remote.getKeys()) {
                    if (remoteKey != null) {
                        if (remoteKey.getType() == 1800) {
                            if (remoteKey.getInfrareds() == null || remoteKey.getInfrareds().size() == 0) {
                                canShow = true;
                                tvRemoteKey = remoteKey;
                            }
                            break;
                        }
                    }
                }
            }
            if (canShow) {
                // The key built here matches the single-group key format of layoutScreen, so only
                // a group on the same page is found.
                final BaseKeyGroup group = keyGroupMap.get("1800" + screen + tvRemoteKey.getId());
                if (group != null) {
                    powerNoticeGroup = group;
                    group.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // remote is checked again inside the delayed task because destroy may
                            // have cleared it during the 500 ms wait.
                            if (remote != null) {
                                if (!VariableManager.getInstance().isTvPowerNoticed(remote.getId())) {
                                    ImageView hintView = new ImageView(getContext());
                                    hintView.setImageResource(R.drawable.img_link_tv_power_notice);
                                    int hintHeight = ScreenUtil.dip2px(mContext, 28);
                                    int hintWidth = ScreenUtil.dip2px(mContext, 71);
                                    // The popup is twice the 71 by 28 dp hint size and sits 3
                                    // cells left of and 1 cell above the group's bottom-left
                                    // corner. The empty BitmapDrawable background lets touches
                                    // outside dismiss it.
                                    final PopupWindow window = new PopupWindow(hintView, hintWidth * 2, hintHeight * 2);
                                    window.setOutsideTouchable(true);
                                    window.setBackgroundDrawable(new BitmapDrawable());
                                    window.showAsDropDown(powerNoticeGroup, -ScreenUtil.getInstance(mContext).getCellWidth() * 3, -ScreenUtil.getInstance(mContext).getCellWidth() * 1);
                                    Animation lite_repeat = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale_lite_repeat);
                                    group.startAnimation(lite_repeat);
                                    group.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            group.setAnimation(null);
                                            window.dismiss();
                                            showRemoteSelectDialog();
                                        }
                                    });
                                    VariableManager.getInstance().setTvPowerNoticed(remote.getId());
                                } else {
                                    Animation lite = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale_lite);
                                    group.startAnimation(lite);
                                    group.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            group.setAnimation(null);
                                            showRemoteSelectDialog();
                                        }
                                    });
                                }
                            }
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Finds the first key of the given type in the remote and, if its id is non-zero, pushes it
     * into every matching key view of its screen-1 group. Keys laid out only on other pages are
     * not refreshed.
     */
    void refreshKeyView(int keyType) {
        if (remote != null && remote.getKeys() != null) {
            RemoteKey key = null;
            for (RemoteKey k : remote.getKeys()) {
                if (k != null && k.getType() == keyType) {
                    key = k;
                    break;
                }
            }
            if (key != null && key.getId() != 0) {
                BaseKeyGroup groupLayout = keyGroupMap.get(key.getType() + "1" + key.getId());
                if (groupLayout != null && groupLayout.getKeyViews() != null) {
                    for (KeyView keyView : groupLayout.getKeyViews()) {
                        if (keyView != null && keyView.getKey() != null && keyView.getKey().getType() == keyType) {
                            keyView.setKey(key);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only when the requested theme differs from the app-wide device type. The name, every
     * group, the background and the camera button feedback are then restyled, and the theme's use
     * is recorded as an analytics event. A null style or a destroyed layout is ignored.
     */
    public void setRemoteStyle(Theme style) {
        if (style != null && remote != null && style != Theme.fromValue(IControlApplication.getDeviceType())) {
            showRemoteName();

            if (keyGroups != null) {
                for (BaseKeyGroup group : keyGroups) {
                    if (group != null) {
                        group.setStyle(style);
                    }
                }
            }

            applyBackground(style);

            // Only a page that created the camera button contains it, so findViewById may return
            // null.
            View view = RemoteLayout.this.findViewById(R.id.rlayout_supper_btn);
            if (view != null) {
                bindTouchFeedback(view, (TextView) view.findViewById(R.id.txtview_supper_btn_notice), style);
            }

            if (style == Theme.black) {
                AnalyticsEvents.trackBlackStyleUsed(mContext);
            } else if (style == Theme.white) {
                AnalyticsEvents.trackWhiteStyleUsed(mContext);
            }
        }
    }

    /**
     * 布局编辑画网格。
     *
     * @param canvas the canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // In EDIT the margins are created here as well if setMode has not done so, with the same
        // air remote top margin. The grid uses moveableColumns and moveableRows from the last area
        // count.
        if (mode == RemoteLayoutMode.EDIT) {
            //编辑模式下，画网格
            if (moveableArea == null) {
                moveableArea = new GridInsets();
                if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                    moveableArea.setTop(TOP_OFFSET);
                }
            }
            GridBackgroundDrawer.getInstance().drawGrid(canvas, remote, moveableArea, moveableColumns, moveableRows);
        }
        super.onDraw(canvas);
    }

    /**
     * 根据按钮类别获取相同类型按钮组合
     *
     * @param k 按钮。
     * @return 按钮组。
     */
    protected KeyGroup getGroupType(RemoteKey k) {
        // Maps a key type to its group. Types 828 and 829 join the zoom group only on remote type
        // 10 and are otherwise single. Type 852 becomes the camera group only on remote type 7
        // with a model whose template protocol is _default. Every other type is a single-key
        // group, and remote must be non-null whenever either conditional case is reached.
        KeyGroup groupType;
        switch (k.getType()) {
            case 807:
            case 808:
                groupType = KeyGroup.KEY_GROUP_VER_CHANNEL;
                break;
            case 809:
            case 810:
                groupType = KeyGroup.KEY_GROUP_VER_VOICE;
                break;
            case 811:
            case 812:
                groupType = KeyGroup.KEY_GROUP_VER_TEMP;
                break;
            case 813:
            case 814:
                groupType = KeyGroup.KEY_GROUP_VER_ZOOM;
                break;
            case 815:
            case 816:
                groupType = KeyGroup.KEY_GROUP_MEMORY_KEY;
                break;

            case 817:
            case 818:
            case 819:
            case 820:
            case 821:
                groupType = KeyGroup.KEY_GROUP_MENU;
                break;
            case 824:
            case 825:
                groupType = KeyGroup.KEY_GROUP_HOZ_REWIND_FORWARD;
                break;
            case 826:
            case 827:
                groupType = KeyGroup.KEY_GROUP_HOZ_PLAY_STOP;
                break;
            case 830:
            case 831:
                groupType = KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;
                break;
            case 828:
            case 829:
                if (remote.getType() == 10)
                    groupType = KeyGroup.KEY_GROUP_VER_ZOOM;
                else
                    groupType = KeyGroup.KEY_GROUP_SINGLE;
                break;

            case 852:
                if (remote.getType() == 7 && remote.getModel() != null) {
                    if (RemoteTemplateType.fromId(remote.getLayout_id()) != null && RemoteTemplateType.fromId(remote.getLayout_id()).getProtocol() == ControllerModelType._default) {
                        groupType = KeyGroup.KEY_GROUP_CAMERA;
                    } else {
                        groupType = KeyGroup.KEY_GROUP_SINGLE;
                    }
                } else {
                    groupType = KeyGroup.KEY_GROUP_SINGLE;
                }
                break;
            default:
                groupType = KeyGroup.KEY_GROUP_SINGLE;
                break;
        }
        return groupType;
    }

}
