/*
 * Holds one public static final int per named style, so other code can pass a style resource id by
 * name in the manner of Android's R.style constants. There are no methods and no mutable state,
 * and each field is only read. The 501 declared values run from 2131623936 up to 2131624436.
 * Declaration order does not always follow value order, so two fields next to each other in the
 * source need not differ by one.
 */
package com.ixtetro.icontrol;

/**
 * The class is final and declares no constructor, so Java gives it a public no-argument one. An
 * instance would carry nothing, so callers read the fields statically, for example
 * R$style.AppTheme.
 */
public final class R$style {
    /**
     * Each field in this class is a static final int with a literal initializer, which makes it a
     * constant variable. Java therefore copies its value into every class that reads it, and it
     * may be used as a switch case label. If a number here changes, classes already compiled
     * against the old value keep using that old value until they are recompiled.
     */
    public static final int ACPLDialog = 2131623936;
    /**
     * Values rise by one in declaration order through this opening stretch: 2131623936,
     * 2131623937, 2131623938 and so on. That simple step does not hold for the whole class.
     */
    public static final int AlertDialog_AppCompat = 2131623937;
    public static final int AlertDialog_AppCompat_Light = 2131623938;
    public static final int Animation_AppCompat_Dialog = 2131623939;
    public static final int Animation_AppCompat_DropDownUp = 2131623940;
    public static final int Animation_Design_BottomSheetDialog = 2131623941;
    public static final int AppBaseTheme = 2131623942;
    public static final int AppCheckBox = 2131623943;
    public static final int AppTheme = 2131623944;
    public static final int Base_AlertDialog_AppCompat = 2131623945;
    public static final int Base_AlertDialog_AppCompat_Light = 2131623946;
    public static final int Base_Animation_AppCompat_Dialog = 2131623947;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131623948;
    /**
     * This is the first place where source order and value order part. The field here is
     * 2131623950, and the one below it is 2131623949. Look a value up by its name and never by its
     * position among the declarations.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623950;
    public static final int Base_DialogWindowTitle_AppCompat = 2131623949;
    public static final int Base_TextAppearance_AppCompat = 2131623951;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131623952;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131623953;
    public static final int Base_TextAppearance_AppCompat_Button = 2131623954;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131623955;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131623956;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131623957;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131623958;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131623959;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131623960;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131623961;
    public static final int Base_TextAppearance_AppCompat_Large = 2131623962;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623963;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623964;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623965;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131623966;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623967;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131623968;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131623969;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131623970;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131623971;
    public static final int Base_TextAppearance_AppCompat_Small = 2131623972;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623973;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131623974;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623975;
    public static final int Base_TextAppearance_AppCompat_Title = 2131623976;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623977;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131623978;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623979;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623980;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623981;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623982;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623983;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623984;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131623985;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131623986;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131623987;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131623988;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131623989;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131623990;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131623991;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131623992;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131623993;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131623994;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131623995;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131623996;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131623997;
    /**
     * The Dialog entries below are out of order in the same way. Base_Theme_AppCompat_Dialog is
     * 2131624000, and its _Alert, _FixedSize and _MinWidth variants are 2131624001 to 2131624003.
     * Base_Theme_AppCompat_DialogWhenLarge is declared above those variants but holds 2131624004.
     */
    public static final int Base_Theme_AppCompat = 2131623998;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131623999;
    public static final int Base_Theme_AppCompat_Dialog = 2131624000;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624004;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624001;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624002;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624003;
    public static final int Base_Theme_AppCompat_Light = 2131624005;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624006;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131624007;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624011;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624008;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624009;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624010;
    /**
     * The count resumes from the Light group. Base_Theme_AppCompat_Light_DialogWhenLarge holds
     * 2131624011, and this field holds 2131624012, one more. Its value does not follow from the
     * line declared just before it, which is 2131624010.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131624012;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624013;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624014;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624015;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624016;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624017;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131624018;
    /**
     * Fields that differ only in their Base_V11_, Base_V12_, Base_V21_, Base_V22_, Base_V23_ or
     * Base_V7_ part are separate ids with separate values. For example, Base_V21_Theme_AppCompat
     * is 2131624024 and Base_V7_Theme_AppCompat is 2131624033. Picking one by name gives only that
     * one, with no fallback to the others.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131624019;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131624020;
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131624021;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131624022;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131624023;
    public static final int Base_V21_Theme_AppCompat = 2131624024;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131624025;
    public static final int Base_V21_Theme_AppCompat_Light = 2131624026;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624027;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624028;
    public static final int Base_V22_Theme_AppCompat = 2131624029;
    public static final int Base_V22_Theme_AppCompat_Light = 2131624030;
    public static final int Base_V23_Theme_AppCompat = 2131624031;
    public static final int Base_V23_Theme_AppCompat_Light = 2131624032;
    /**
     * The Base_V7_ fields come after the Base_V23_ ones both in the source and in value.
     * Base_V23_Theme_AppCompat_Light is 2131624032, and this field is 2131624033.
     */
    public static final int Base_V7_Theme_AppCompat = 2131624033;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131624034;
    public static final int Base_V7_Theme_AppCompat_Light = 2131624035;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624036;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624037;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624038;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131624039;
    public static final int Base_Widget_AppCompat_ActionBar = 2131624040;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624041;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624042;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624043;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624044;
    public static final int Base_Widget_AppCompat_ActionButton = 2131624045;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624046;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624047;
    public static final int Base_Widget_AppCompat_ActionMode = 2131624048;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624049;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624050;
    public static final int Base_Widget_AppCompat_Button = 2131624051;
    /**
     * Base_Widget_AppCompat_ButtonBar is declared above the Button_ variants but holds 2131624057.
     * The Button_ variants on the lines below hold 2131624052 to 2131624056, and the
     * ButtonBar_AlertDialog field holds 2131624058.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131624057;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624058;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131624052;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624053;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624054;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131624055;
    public static final int Base_Widget_AppCompat_Button_Small = 2131624056;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624059;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624060;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624061;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624062;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624063;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624064;
    public static final int Base_Widget_AppCompat_EditText = 2131624065;
    public static final int Base_Widget_AppCompat_ImageButton = 2131624066;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624067;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624068;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624069;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624070;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624071;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624072;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624073;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624074;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131624075;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624076;
    public static final int Base_Widget_AppCompat_ListView = 2131624077;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624078;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131624079;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131624080;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624081;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131624082;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131624083;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624084;
    public static final int Base_Widget_AppCompat_RatingBar = 2131624085;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624086;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624087;
    public static final int Base_Widget_AppCompat_SearchView = 2131624088;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624089;
    public static final int Base_Widget_AppCompat_SeekBar = 2131624090;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624091;
    public static final int Base_Widget_AppCompat_Spinner = 2131624092;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624093;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624094;
    public static final int Base_Widget_AppCompat_Toolbar = 2131624095;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624096;
    public static final int Base_Widget_Design_AppBarLayout = 2131624097;
    public static final int Base_Widget_Design_TabLayout = 2131624098;
    /**
     * The trailing letters and digits in these button names are part of each identifier and must
     * be written exactly, case included. ButtonNormalF92F4F and ButtonNormalfb6155 are separate
     * fields, 2131624104 and 2131624106. No code here reads any meaning from the suffixes.
     */
    public static final int ButtonBorder1d82d2 = 2131624099;
    public static final int ButtonNormae43a3d = 2131624100;
    public static final int ButtonNormal4db0d0 = 2131624101;
    public static final int ButtonNormal4fca6d = 2131624102;
    public static final int ButtonNormalBlue = 2131624103;
    public static final int ButtonNormalF92F4F = 2131624104;
    public static final int ButtonNormalTransparent = 2131624105;
    public static final int ButtonNormalfb6155 = 2131624106;
    public static final int ButtonNormalff3131 = 2131624107;
    public static final int Camera_Select_Dialog = 2131624108;
    /**
     * CustomCheckboxTheme (2131624109), AppCheckBox (2131623943) and MyCheckBox (2131624127) are
     * three unrelated values. Whichever one a caller names is the only one it gets.
     */
    public static final int CustomCheckboxTheme = 2131624109;
    public static final int CustomDialog = 2131624110;
    public static final int CustomProgressDialog = 2131624111;
    /**
     * The Dialog group is again numbered apart from its source order. Dialog is 2131624112 and
     * DialogBlack is 2131624115. Dialog_HalfTransparent and Dialog_Transparent, declared further
     * down, fill in 2131624113 and 2131624114.
     */
    public static final int Dialog = 2131624112;
    public static final int DialogBlack = 2131624115;
    public static final int DialogText = 2131624116;
    public static final int DialogText_Title = 2131624117;
    public static final int Dialog_Fullscreen = 2131624118;
    public static final int Dialog_Fullscreen_Activity = 2131624119;
    public static final int Dialog_Fullscreen_transparent = 2131624120;
    /**
     * This field is declared after Dialog_Fullscreen_transparent (2131624120) but holds the
     * smaller value 2131624113. Any code that assumes the values climb down the page would go
     * wrong here.
     */
    public static final int Dialog_HalfTransparent = 2131624113;
    public static final int Dialog_Transparent = 2131624114;
    public static final int Dialog_with_transparent_black_54 = 2131624121;
    /**
     * IControl_Theme_HasAnimation and IControl_Theme_NoAnimation are adjacent values, 2131624122
     * and 2131624123. They are not the same ids as the lowercase hasAnimation (2131624374) and
     * noAnimation (2131624380) declared later.
     */
    public static final int IControl_Theme_HasAnimation = 2131624122;
    public static final int IControl_Theme_NoAnimation = 2131624123;
    public static final int MaterialDialogSheet = 2131624124;
    public static final int MaterialDialogSheetAnimation = 2131624125;
    public static final int MaterialProgressBar = 2131624126;
    public static final int MyCheckBox = 2131624127;
    public static final int NavPage = 2131624128;
    public static final int NotificationContent = 2131624129;
    public static final int NotificationTitle = 2131624130;
    /**
     * The Platform_ fields form one unbroken run from 2131624131 to 2131624144.
     * Platform_Widget_AppCompat_Spinner closes the run, and PopupAnimation continues it at
     * 2131624145.
     */
    public static final int Platform_AppCompat = 2131624131;
    public static final int Platform_AppCompat_Light = 2131624132;
    public static final int Platform_ThemeOverlay_AppCompat = 2131624133;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624134;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624135;
    public static final int Platform_V11_AppCompat = 2131624136;
    public static final int Platform_V11_AppCompat_Light = 2131624137;
    public static final int Platform_V14_AppCompat = 2131624138;
    public static final int Platform_V14_AppCompat_Light = 2131624139;
    public static final int Platform_V21_AppCompat = 2131624140;
    public static final int Platform_V21_AppCompat_Light = 2131624141;
    public static final int Platform_V25_AppCompat = 2131624142;
    public static final int Platform_V25_AppCompat_Light = 2131624143;
    public static final int Platform_Widget_AppCompat_Spinner = 2131624144;
    public static final int PopupAnimation = 2131624145;
    public static final int RfButtonWhite = 2131624146;
    /**
     * The RtlOverlay_ and RtlUnderlay_ fields continue the count without a gap, from 2131624147 to
     * 2131624160. The next value, 2131624161, goes to TextAppearance_AppCompat.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624147;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624148;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624149;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624150;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624151;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624152;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624153;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624154;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624155;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624156;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624157;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624158;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624159;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624160;
    /**
     * TextAppearance_AppCompat (2131624161) and Base_TextAppearance_AppCompat (2131623951) are
     * separate ids that differ by 210. The gap between other pairs of Base_ and plain names is not
     * the same, so never compute one from the other.
     */
    public static final int TextAppearance_AppCompat = 2131624161;
    public static final int TextAppearance_AppCompat_Body1 = 2131624162;
    public static final int TextAppearance_AppCompat_Body2 = 2131624163;
    public static final int TextAppearance_AppCompat_Button = 2131624164;
    public static final int TextAppearance_AppCompat_Caption = 2131624165;
    public static final int TextAppearance_AppCompat_Display1 = 2131624166;
    public static final int TextAppearance_AppCompat_Display2 = 2131624167;
    public static final int TextAppearance_AppCompat_Display3 = 2131624168;
    public static final int TextAppearance_AppCompat_Display4 = 2131624169;
    public static final int TextAppearance_AppCompat_Headline = 2131624170;
    public static final int TextAppearance_AppCompat_Inverse = 2131624171;
    public static final int TextAppearance_AppCompat_Large = 2131624172;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131624173;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624174;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624175;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624176;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624177;
    public static final int TextAppearance_AppCompat_Medium = 2131624178;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624179;
    public static final int TextAppearance_AppCompat_Menu = 2131624180;
    /**
     * The Notification text appearances take 2131624181 to 2131624190 in order, with each _Media
     * variant one above its plain partner. For example, Notification_Info is 2131624182 and
     * Notification_Info_Media is 2131624183.
     */
    public static final int TextAppearance_AppCompat_Notification = 2131624181;
    public static final int TextAppearance_AppCompat_Notification_Info = 2131624182;
    public static final int TextAppearance_AppCompat_Notification_Info_Media = 2131624183;
    public static final int TextAppearance_AppCompat_Notification_Line2 = 2131624184;
    public static final int TextAppearance_AppCompat_Notification_Line2_Media = 2131624185;
    public static final int TextAppearance_AppCompat_Notification_Media = 2131624186;
    public static final int TextAppearance_AppCompat_Notification_Time = 2131624187;
    public static final int TextAppearance_AppCompat_Notification_Time_Media = 2131624188;
    public static final int TextAppearance_AppCompat_Notification_Title = 2131624189;
    public static final int TextAppearance_AppCompat_Notification_Title_Media = 2131624190;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624191;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624192;
    public static final int TextAppearance_AppCompat_Small = 2131624193;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131624194;
    public static final int TextAppearance_AppCompat_Subhead = 2131624195;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624196;
    public static final int TextAppearance_AppCompat_Title = 2131624197;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131624198;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624199;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624200;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624201;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624202;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624203;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624204;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624205;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624206;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624207;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131624208;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131624209;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131624210;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131624211;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624212;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624213;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624214;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624215;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131624216;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624217;
    /**
     * The Design text appearances run from 2131624218 to 2131624224. The StatusBar_EventContent
     * ones follow at 2131624225 to 2131624229.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131624218;
    public static final int TextAppearance_Design_Counter = 2131624219;
    public static final int TextAppearance_Design_Counter_Overflow = 2131624220;
    public static final int TextAppearance_Design_Error = 2131624221;
    public static final int TextAppearance_Design_Hint = 2131624222;
    public static final int TextAppearance_Design_Snackbar_Message = 2131624223;
    public static final int TextAppearance_Design_Tab = 2131624224;
    public static final int TextAppearance_StatusBar_EventContent = 2131624225;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131624226;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131624227;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131624228;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131624229;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624230;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624231;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624232;
    /**
     * These five Text* names hold 2131624233 to 2131624237. The last of them is the value just
     * below Theme_AppCompat, which is declared a few lines further down.
     */
    public static final int TextBigBlack = 2131624233;
    public static final int TextBigGray = 2131624234;
    public static final int TextMiddleBlack = 2131624235;
    public static final int TextSmallBlack = 2131624236;
    public static final int TextSmallGray = 2131624237;
    /**
     * The ThemeOverlay_ fields are declared ahead of the Theme_ fields but hold 2131624267 to
     * 2131624273. That is above the whole Theme_ run of 2131624238 to 2131624266.
     */
    public static final int ThemeOverlay_AppCompat = 2131624267;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131624268;
    public static final int ThemeOverlay_AppCompat_Dark = 2131624269;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624270;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131624271;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624272;
    public static final int ThemeOverlay_AppCompat_Light = 2131624273;
    /**
     * Theme_AppCompat takes 2131624238, one above TextSmallGray's 2131624237. The Theme_ run
     * resumes the count that the ThemeOverlay_ lines above seem to break.
     */
    public static final int Theme_AppCompat = 2131624238;
    public static final int Theme_AppCompat_CompactMenu = 2131624239;
    public static final int Theme_AppCompat_DayNight = 2131624240;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624241;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131624242;
    /**
     * As in the Base_ block, DayNight_DialogWhenLarge holds 2131624245 while sitting above
     * Dialog_Alert (2131624243) and Dialog_MinWidth (2131624244).
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624245;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624243;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624244;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624246;
    public static final int Theme_AppCompat_Dialog = 2131624247;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131624250;
    public static final int Theme_AppCompat_Dialog_Alert = 2131624248;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131624249;
    public static final int Theme_AppCompat_Light = 2131624251;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131624252;
    public static final int Theme_AppCompat_Light_Dialog = 2131624253;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624256;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624254;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624255;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131624257;
    public static final int Theme_AppCompat_NoActionBar = 2131624258;
    public static final int Theme_Design = 2131624259;
    public static final int Theme_Design_BottomSheetDialog = 2131624260;
    public static final int Theme_Design_Light = 2131624261;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131624262;
    public static final int Theme_Design_Light_NoActionBar = 2131624263;
    public static final int Theme_Design_NoActionBar = 2131624264;
    public static final int Theme_UMDefault = 2131624265;
    public static final int Theme_UMDialog = 2131624266;
    /**
     * TwoWayView holds 2131624274, one above ThemeOverlay_AppCompat_Light's 2131624273. So the
     * count passes from the ThemeOverlay_ lines straight to here, skipping over the Theme_ lines
     * declared between them.
     */
    public static final int TwoWayView = 2131624274;
    /**
     * The offset from a Base_Widget_ id to its plain Widget_ partner is not fixed.
     * Widget_AppCompat_ActionBar minus Base_Widget_AppCompat_ActionBar is 2131624275 − 2131624040
     * = 235. For ImageButton it is 2131624300 − 2131624066 = 234. Deriving one id from another by
     * arithmetic would give a wrong style.
     */
    public static final int Widget_AppCompat_ActionBar = 2131624275;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131624276;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131624277;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131624278;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131624279;
    public static final int Widget_AppCompat_ActionButton = 2131624280;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624281;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131624282;
    public static final int Widget_AppCompat_ActionMode = 2131624283;
    public static final int Widget_AppCompat_ActivityChooserView = 2131624284;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131624285;
    public static final int Widget_AppCompat_Button = 2131624286;
    /**
     * As in the Base_ block, ButtonBar (2131624292) and ButtonBar_AlertDialog (2131624293) come
     * after the Button_ variants in value, which hold 2131624287 to 2131624291, even though
     * ButtonBar is declared first.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131624292;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624293;
    public static final int Widget_AppCompat_Button_Borderless = 2131624287;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624288;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624289;
    public static final int Widget_AppCompat_Button_Colored = 2131624290;
    public static final int Widget_AppCompat_Button_Small = 2131624291;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624294;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624295;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131624296;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131624297;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624298;
    public static final int Widget_AppCompat_EditText = 2131624299;
    public static final int Widget_AppCompat_ImageButton = 2131624300;
    public static final int Widget_AppCompat_Light_ActionBar = 2131624301;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624302;
    /**
     * The _Inverse variants of the Light action bar sit one above their plain names. For example,
     * Light_ActionBar_Solid is 2131624302 and Light_ActionBar_Solid_Inverse is 2131624303.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624303;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624304;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624305;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624306;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624307;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624308;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624309;
    public static final int Widget_AppCompat_Light_ActionButton = 2131624310;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624311;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624312;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624313;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624314;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624315;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624316;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624317;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624318;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131624319;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624320;
    public static final int Widget_AppCompat_Light_SearchView = 2131624321;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624322;
    public static final int Widget_AppCompat_ListMenuView = 2131624323;
    public static final int Widget_AppCompat_ListPopupWindow = 2131624324;
    public static final int Widget_AppCompat_ListView = 2131624325;
    public static final int Widget_AppCompat_ListView_DropDown = 2131624326;
    public static final int Widget_AppCompat_ListView_Menu = 2131624327;
    /**
     * NotificationActionContainer and NotificationActionText are only in the plain
     * Widget_AppCompat_ run. They have no Base_ partner in this class.
     */
    public static final int Widget_AppCompat_NotificationActionContainer = 2131624328;
    public static final int Widget_AppCompat_NotificationActionText = 2131624329;
    public static final int Widget_AppCompat_PopupMenu = 2131624330;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624331;
    public static final int Widget_AppCompat_PopupWindow = 2131624332;
    public static final int Widget_AppCompat_ProgressBar = 2131624333;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624334;
    public static final int Widget_AppCompat_RatingBar = 2131624335;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131624336;
    public static final int Widget_AppCompat_RatingBar_Small = 2131624337;
    public static final int Widget_AppCompat_SearchView = 2131624338;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131624339;
    public static final int Widget_AppCompat_SeekBar = 2131624340;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131624341;
    public static final int Widget_AppCompat_Spinner = 2131624342;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131624343;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624344;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131624345;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624346;
    public static final int Widget_AppCompat_Toolbar = 2131624347;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624348;
    /**
     * The Widget_Design_ fields run unbroken from 2131624349 to 2131624359. Widget_SeekBar_Normal
     * and Widget_SeekBar_cw follow at 2131624360 and 2131624361.
     */
    public static final int Widget_Design_AppBarLayout = 2131624349;
    public static final int Widget_Design_BottomNavigationView = 2131624350;
    public static final int Widget_Design_BottomSheet_Modal = 2131624351;
    public static final int Widget_Design_CollapsingToolbar = 2131624352;
    public static final int Widget_Design_CoordinatorLayout = 2131624353;
    public static final int Widget_Design_FloatingActionButton = 2131624354;
    public static final int Widget_Design_NavigationView = 2131624355;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624356;
    public static final int Widget_Design_Snackbar = 2131624357;
    public static final int Widget_Design_TabLayout = 2131624358;
    public static final int Widget_Design_TextInputLayout = 2131624359;
    public static final int Widget_SeekBar_Normal = 2131624360;
    public static final int Widget_SeekBar_cw = 2131624361;
    /**
     * Every field from here down has a name starting with a lowercase letter. Every field above
     * has a capitalized name. The lowercase names pick up the count at 2131624362.
     */
    public static final int air_advance_spinner_style = 2131624362;
    public static final int ali_auth_qr_activity_style = 2131624363;
    public static final int ali_feedback_common_title_left_btn_shadow = 2131624364;
    public static final int ali_feedback_common_title_style = 2131624365;
    public static final int ali_feedback_common_title_text_shadow = 2131624366;
    public static final int ali_feedback_commont_title_right_btn_shadow = 2131624367;
    public static final int ali_feedback_contentoverlay = 2131624368;
    public static final int alibc_auth_dialog = 2131624369;
    /**
     * custom_dialog2 (2131624370) is a different field from CustomDialog (2131624110), even though
     * their names are close.
     */
    public static final int custom_dialog2 = 2131624370;
    public static final int edittext_simple = 2131624371;
    public static final int fullDialogAnimStyle = 2131624372;
    public static final int fullDialogAnimZoomInZoomOutStyle = 2131624373;
    /**
     * hasAnimation and noAnimation are not adjacent. hasAnimation is 2131624374, and noAnimation
     * is 2131624380, after the letter-nav, progress-bar and bottom-dialog entries. They are also
     * not the IControl_Theme_ pair.
     */
    public static final int hasAnimation = 2131624374;
    /**
     * letterNavStyle and letterNavStyle_selected are two separate ids, 2131624375 and 2131624376.
     * A caller that switches between the two looks must name each one.
     */
    public static final int letterNavStyle = 2131624375;
    public static final int letterNavStyle_selected = 2131624376;
    public static final int mediumCustomProgressBar = 2131624377;
    /**
     * mybottomdialog (2131624378) and mybottomdialogstyle (2131624379) are two separate ids,
     * despite sharing a prefix.
     */
    public static final int mybottomdialog = 2131624378;
    public static final int mybottomdialogstyle = 2131624379;
    public static final int noAnimation = 2131624380;
    public static final int pickerview_dialogAnim = 2131624381;
    public static final int spinner_style = 2131624382;
    /**
     * The digits and letters in the textstyle_ names are only part of each identifier. Nothing in
     * this class reads them, so two names that look alike, such as textstyle_14_5c and
     * textstyle_16_5c, carry no shared data beyond their separate values.
     */
    public static final int textstyle_10_33 = 2131624383;
    public static final int textstyle_10_9ca3b5 = 2131624384;
    public static final int textstyle_12_33 = 2131624385;
    public static final int textstyle_12_5c = 2131624386;
    public static final int textstyle_12_95 = 2131624387;
    public static final int textstyle_14_333 = 2131624388;
    public static final int textstyle_14_5c = 2131624389;
    public static final int textstyle_14_66 = 2131624390;
    public static final int textstyle_14_95 = 2131624391;
    public static final int textstyle_14_black = 2131624392;
    public static final int textstyle_14_d8 = 2131624393;
    public static final int textstyle_14_fff = 2131624394;
    public static final int textstyle_16_33 = 2131624395;
    public static final int textstyle_16_5c = 2131624396;
    public static final int textstyle_16_95 = 2131624397;
    public static final int textstyle_big_darkgray = 2131624398;
    public static final int textstyle_big_gray = 2131624399;
    public static final int textstyle_big_light_gray = 2131624400;
    public static final int textstyle_big_white = 2131624401;
    public static final int textstyle_large_black = 2131624402;
    public static final int textstyle_large_black_bold = 2131624403;
    public static final int textstyle_large_darkgray = 2131624404;
    public static final int textstyle_large_gray = 2131624405;
    public static final int textstyle_large_light_gray = 2131624406;
    public static final int textstyle_large_white = 2131624407;
    public static final int textstyle_simple_black = 2131624408;
    public static final int textstyle_simple_darkgray = 2131624409;
    public static final int textstyle_simple_gray = 2131624410;
    public static final int textstyle_simple_light_black = 2131624411;
    public static final int textstyle_simple_light_gray = 2131624412;
    public static final int textstyle_simple_white = 2131624413;
    public static final int textstyle_small_darkgray = 2131624414;
    public static final int textstyle_small_gray = 2131624415;
    public static final int textstyle_small_light_gray = 2131624416;
    public static final int textstyle_small_white = 2131624417;
    public static final int textstyle_xlarge_darkgray = 2131624418;
    public static final int textstyle_xlarge_gray = 2131624419;
    public static final int textstyle_xlarge_light_gray = 2131624420;
    public static final int textstyle_xlarge_white = 2131624421;
    public static final int textstyle_xsmall_darkgray = 2131624422;
    public static final int textstyle_xsmall_gray = 2131624423;
    public static final int textstyle_xsmall_light_gray = 2131624424;
    public static final int textstyle_xsmall_white = 2131624425;
    /**
     * The closing group shares one prefix and holds the top values, 2131624426 to 2131624436.
     */
    public static final int umeng_socialize_action_bar_item_im = 2131624426;
    public static final int umeng_socialize_action_bar_item_tv = 2131624427;
    public static final int umeng_socialize_action_bar_itemlayout = 2131624428;
    public static final int umeng_socialize_dialog_anim_fade = 2131624429;
    public static final int umeng_socialize_dialog_animations = 2131624430;
    public static final int umeng_socialize_divider = 2131624431;
    public static final int umeng_socialize_edit_padding = 2131624432;
    public static final int umeng_socialize_list_item = 2131624433;
    public static final int umeng_socialize_popup_dialog = 2131624434;
    public static final int umeng_socialize_popup_dialog_anim = 2131624435;
    /**
     * The last field holds the largest value in the class. The span is 2131624436 − 2131623936 =
     * 500, and 501 fields are declared. None of the values equals 0, and all are well below
     * Integer.MAX_VALUE.
     */
    public static final int umeng_socialize_shareboard_animation = 2131624436;
}
