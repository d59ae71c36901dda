/*
 * Maps each name below to a fixed int value and holds nothing else. Every member is a public
 * static final int with a literal initializer, so each is a compile-time constant that javac
 * copies into any class reading it. Editing a value here changes nothing in callers compiled
 * earlier until they are recompiled. Values rise strictly in declaration order and no two are
 * equal, but they come in consecutive runs separated by gaps.
 */
package android.support.design;

/**
 * The class is final and has only static fields, so it cannot be subclassed and needs no instance;
 * its implicit constructor is public, but an object made with it carries no state.
 */
public final class R$layout
{
  /**
   * First run: each value is one more than the line above, from 2131427328 here to 2131427354 on
   * abc_select_dialog_material, 27 entries in all.
   */
  public static final int abc_action_bar_title_item = 2131427328;
  public static final int abc_action_bar_up_container = 2131427329;
  public static final int abc_action_bar_view_list_nav_layout = 2131427330;
  public static final int abc_action_menu_item_layout = 2131427331;
  public static final int abc_action_menu_layout = 2131427332;
  public static final int abc_action_mode_bar = 2131427333;
  public static final int abc_action_mode_close_item_material = 2131427334;
  public static final int abc_activity_chooser_view = 2131427335;
  public static final int abc_activity_chooser_view_list_item = 2131427336;
  public static final int abc_alert_dialog_button_bar_material = 2131427337;
  public static final int abc_alert_dialog_material = 2131427338;
  public static final int abc_alert_dialog_title_material = 2131427339;
  public static final int abc_dialog_title_material = 2131427340;
  public static final int abc_expanded_menu_layout = 2131427341;
  public static final int abc_list_menu_item_checkbox = 2131427342;
  public static final int abc_list_menu_item_icon = 2131427343;
  public static final int abc_list_menu_item_layout = 2131427344;
  public static final int abc_list_menu_item_radio = 2131427345;
  public static final int abc_popup_menu_header_item_layout = 2131427346;
  public static final int abc_popup_menu_item_layout = 2131427347;
  public static final int abc_screen_content_include = 2131427348;
  public static final int abc_screen_simple = 2131427349;
  public static final int abc_screen_simple_overlay_action_mode = 2131427350;
  public static final int abc_screen_toolbar = 2131427351;
  public static final int abc_search_dropdown_item_icons_2line = 2131427352;
  public static final int abc_search_view = 2131427353;
  public static final int abc_select_dialog_material = 2131427354;
  /**
   * Numbering jumps here from 2131427354 to 2131427541, so no constant may be derived from another
   * by adding an offset across runs; this run of 14 climbs by one up to 2131427554.
   */
  public static final int design_bottom_navigation_item = 2131427541;
  public static final int design_bottom_sheet_dialog = 2131427542;
  public static final int design_layout_snackbar = 2131427543;
  public static final int design_layout_snackbar_include = 2131427544;
  public static final int design_layout_tab_icon = 2131427545;
  public static final int design_layout_tab_text = 2131427546;
  public static final int design_menu_item_action_area = 2131427547;
  public static final int design_navigation_item = 2131427548;
  public static final int design_navigation_item_header = 2131427549;
  public static final int design_navigation_item_separator = 2131427550;
  public static final int design_navigation_item_subheader = 2131427551;
  public static final int design_navigation_menu = 2131427552;
  public static final int design_navigation_menu_item = 2131427553;
  public static final int design_text_input_password_icon = 2131427554;
  /**
   * After the next jump, to 2131427953, 15 consecutive values follow, ending at 2131427967.
   */
  public static final int notification_action = 2131427953;
  public static final int notification_action_tombstone = 2131427954;
  public static final int notification_media_action = 2131427955;
  public static final int notification_media_cancel_action = 2131427956;
  public static final int notification_template_big_media = 2131427957;
  public static final int notification_template_big_media_custom = 2131427958;
  public static final int notification_template_big_media_narrow = 2131427959;
  public static final int notification_template_big_media_narrow_custom = 2131427960;
  public static final int notification_template_custom_big = 2131427961;
  public static final int notification_template_icon_group = 2131427962;
  public static final int notification_template_lines_media = 2131427963;
  public static final int notification_template_media = 2131427964;
  public static final int notification_template_media_custom = 2131427965;
  public static final int notification_template_part_chronometer = 2131427966;
  public static final int notification_template_part_time = 2131427967;
  /**
   * After another gap come three consecutive values, 2131428018 to 2131428020.
   */
  public static final int select_dialog_item_material = 2131428018;
  public static final int select_dialog_multichoice_material = 2131428019;
  public static final int select_dialog_singlechoice_material = 2131428020;
  /**
   * The last and largest value stands alone, 22 above 2131428020.
   */
  public static final int support_simple_spinner_dropdown_item = 2131428042;
}
