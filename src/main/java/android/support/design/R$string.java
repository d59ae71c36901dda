/*
 * Holds public static final int fields with literal values, which are inlined at compile time into
 * every class that reads them, so callers see a new value only after recompiling. Values are
 * unique and rise strictly down the file: one long run comes first, then single entries and one
 * short run after gaps.
 */
package android.support.design;

public final class R$string
{
  /**
   * A consecutive run of 31 values, each one above the previous, goes from 2131558716 here through
   * 2131558746 on abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = 2131558716;
  public static final int abc_action_bar_home_description_format = 2131558717;
  public static final int abc_action_bar_home_subtitle_description_format = 2131558718;
  public static final int abc_action_bar_up_description = 2131558719;
  public static final int abc_action_menu_overflow_description = 2131558720;
  public static final int abc_action_mode_done = 2131558721;
  public static final int abc_activity_chooser_view_see_all = 2131558722;
  public static final int abc_activitychooserview_choose_application = 2131558723;
  public static final int abc_capital_off = 2131558724;
  public static final int abc_capital_on = 2131558725;
  public static final int abc_font_family_body_1_material = 2131558726;
  public static final int abc_font_family_body_2_material = 2131558727;
  public static final int abc_font_family_button_material = 2131558728;
  public static final int abc_font_family_caption_material = 2131558729;
  public static final int abc_font_family_display_1_material = 2131558730;
  public static final int abc_font_family_display_2_material = 2131558731;
  public static final int abc_font_family_display_3_material = 2131558732;
  public static final int abc_font_family_display_4_material = 2131558733;
  public static final int abc_font_family_headline_material = 2131558734;
  public static final int abc_font_family_menu_material = 2131558735;
  public static final int abc_font_family_subhead_material = 2131558736;
  public static final int abc_font_family_title_material = 2131558737;
  public static final int abc_search_hint = 2131558738;
  public static final int abc_searchview_description_clear = 2131558739;
  public static final int abc_searchview_description_query = 2131558740;
  public static final int abc_searchview_description_search = 2131558741;
  public static final int abc_searchview_description_submit = 2131558742;
  public static final int abc_searchview_description_voice = 2131558743;
  public static final int abc_shareactionprovider_share_with = 2131558744;
  public static final int abc_shareactionprovider_share_with_application = 2131558745;
  public static final int abc_toolbar_collapse_description = 2131558746;
  /**
   * From here the values skip ahead: 2131558877, 2131558945 and 2131559020 each stand alone, so
   * neighbouring names carry no arithmetic relation.
   */
  public static final int appbar_scrolling_view_behavior = 2131558877;
  public static final int bottom_sheet_behavior = 2131558945;
  public static final int character_counter_pattern = 2131559020;
  /**
   * These five consecutive values, 2131559813 to 2131559817, form the only run after the first.
   */
  public static final int password_toggle_content_description = 2131559813;
  public static final int path_password_eye = 2131559814;
  public static final int path_password_eye_mask_strike_through = 2131559815;
  public static final int path_password_eye_mask_visible = 2131559816;
  public static final int path_password_strike_through = 2131559817;
  /**
   * The last two values again stand apart, at 2131560104 and 2131560263.
   */
  public static final int search_menu_title = 2131560104;
  public static final int status_bar_notification_info_overflow = 2131560263;
}
