/*
 * Binds several hundred names to fixed int values, so that other code can refer to a name instead
 * of a raw number. Every member is a public static final int set from a hex literal. Each is
 * therefore a compile-time constant that javac copies into any class that reads it, and none can
 * change at run time. The values form two ascending runs, 0x7f09038f through 0x7f09053d and
 * 0x7f090701 through 0x7f0908b4, going up by one per name while the names mostly follow
 * character-code order. There are no methods, no mutable state and no required call order; code
 * only reads the fields.
 */
package com.ixtetro.icontrol;

/**
 * The class is final, so it cannot be extended, and every field is static, so callers read
 * R$id.name without making an instance. The $ is an ordinary identifier character in Java, so
 * source that uses the class must spell the name exactly as R$id.
 */
public final class R$id {
    /**
     * This is the lowest value of the first run. Its low 16 bits, img_product & 0xffff, are 0x038f
     * = 911, and its upper half, img_product >>> 16, is 0x7f09, which every field shown here
     * shares. Because the field is a constant variable, changing this literal does not update
     * classes that are already compiled until they are compiled again.
     */
    public static final int img_product = 0x7f09038f;
    /**
     * Each value is the one above it plus one: 0x7f09038f + 1 = 0x7f090390. The carry moves from
     * the last hex digit into the one before it, so neighbouring names can differ in more than one
     * printed digit.
     */
    public static final int img_qrcode = 0x7f090390;
    public static final int img_remote = 0x7f090391;
    public static final int img_remote_add = 0x7f090392;
    public static final int img_remote_picture = 0x7f090393;
    public static final int img_remove_del = 0x7f090394;
    public static final int img_right = 0x7f090395;
    public static final int img_scene = 0x7f090396;
    /**
     * img_searchvideo_cover (0x7f090397) comes after img_scene because both share the text img_s,
     * and at the sixth character 'c' (0x63) is lower than 'e' (0x65). Order among names decides
     * order among values.
     */
    public static final int img_searchvideo_cover = 0x7f090397;
    public static final int img_selected = 0x7f090398;
    public static final int img_setting = 0x7f090399;
    /**
     * 0x7f090399 + 1 = 0x7f09039a. The low digit passes from 9 to a, so this value is still
     * exactly one more than img_setting.
     */
    public static final int img_sh_portrait = 0x7f09039a;
    public static final int img_share = 0x7f09039b;
    public static final int img_sight = 0x7f09039c;
    public static final int img_sleep = 0x7f09039d;
    public static final int img_sleep_delete = 0x7f09039e;
    public static final int img_sleep_delete_confirm = 0x7f09039f;
    /**
     * img_sleep_delete_confirm holds 0x7f09039f. Adding one carries into the next hex digit and
     * gives 0x7f0903a0 here, even though the printed digits change in two places.
     */
    public static final int img_smart = 0x7f0903a0;
    public static final int img_smart_introduce = 0x7f0903a1;
    public static final int img_socket = 0x7f0903a2;
    public static final int img_state = 0x7f0903a3;
    public static final int img_state_remote = 0x7f0903a4;
    public static final int img_status = 0x7f0903a5;
    public static final int img_step_four_mark = 0x7f0903a6;
    public static final int img_switch = 0x7f0903a7;
    public static final int img_switch_confirm = 0x7f0903a8;
    public static final int img_task = 0x7f0903a9;
    public static final int img_temp = 0x7f0903aa;
    public static final int img_temp_edit = 0x7f0903ab;
    public static final int img_timer = 0x7f0903ac;
    public static final int img_tuzivideo_cover = 0x7f0903ad;
    public static final int img_u = 0x7f0903ae;
    public static final int img_ubang = 0x7f0903af;
    public static final int img_user = 0x7f0903b0;
    public static final int img_voice_bg = 0x7f0903b1;
    public static final int img_voice_wait = 0x7f0903b2;
    /**
     * img_warm (0x7f0903b3) comes before img_warn because 'm' is lower than 'n'. img_warn is also
     * a prefix of img_warn2, so the shorter name comes first and img_warn2 receives the next
     * value, 0x7f0903b5.
     */
    public static final int img_warm = 0x7f0903b3;
    public static final int img_warn = 0x7f0903b4;
    public static final int img_warn2 = 0x7f0903b5;
    /**
     * This is the last img_ name at 0x7f0903b6. Every img_ name comes before every imgbtn_ name,
     * because '_' (0x5F) is lower than 'b' (0x62) at the fourth character.
     */
    public static final int img_zero_free = 0x7f0903b6;
    /**
     * The imgbtn_ names continue the same run at 0x7f0903b7, one above img_zero_free. No value
     * repeats across the change of prefix.
     */
    public static final int imgbtn_appoint_delete = 0x7f0903b7;
    public static final int imgbtn_delete = 0x7f0903b8;
    public static final int imgbtn_help = 0x7f0903b9;
    public static final int imgbtn_left = 0x7f0903ba;
    public static final int imgbtn_macro_key_empty_notice_add = 0x7f0903bb;
    public static final int imgbtn_macro_key_setting_add = 0x7f0903bc;
    public static final int imgbtn_macro_key_setting_delete = 0x7f0903bd;
    public static final int imgbtn_no_ir = 0x7f0903be;
    public static final int imgbtn_refresh = 0x7f0903bf;
    public static final int imgbtn_refresh_bt = 0x7f0903c0;
    public static final int imgbtn_remote = 0x7f0903c1;
    public static final int imgbtn_remote_down = 0x7f0903c2;
    /**
     * How long a name is has no effect on its value. This long identifier still gets exactly
     * 0x7f0903c3, one above imgbtn_remote_down, because only sort position counts.
     */
    public static final int imgbtn_retrieve_password_user_select_birthday = 0x7f0903c3;
    public static final int imgbtn_right = 0x7f0903c4;
    /**
     * Java puts no practical limit on identifier length, so this name compiles as written. Its
     * value 0x7f0903c5 follows imgbtn_right (0x7f0903c4) by one.
     */
    public static final int imgbtn_room_config_channel_num_item_channel_info_and_num_test = 0x7f0903c5;
    public static final int imgbtn_room_config_channel_num_item_enable_choose = 0x7f0903c6;
    public static final int imgbtn_save = 0x7f0903c7;
    public static final int imgbtn_sec_right = 0x7f0903c8;
    public static final int imgbtn_share = 0x7f0903c9;
    public static final int imgbtn_standard_remote_probe = 0x7f0903ca;
    public static final int imgbtn_switch_power_off = 0x7f0903cb;
    public static final int imgbtn_switch_power_on = 0x7f0903cc;
    public static final int imgbtn_test_rec = 0x7f0903cd;
    public static final int imgbtn_time_left = 0x7f0903ce;
    public static final int imgbtn_time_right = 0x7f0903cf;
    public static final int imgbtn_title_right = 0x7f0903d0;
    public static final int imgbtn_tvshow_apoint = 0x7f0903d1;
    public static final int imgbtn_tvshow_remote = 0x7f0903d2;
    public static final int imgbtn_user_select_birthday = 0x7f0903d3;
    public static final int imgbtn_wifi_device_probe = 0x7f0903d4;
    /**
     * The imgviewX names (0x7f0903d5 to 0x7f0903d9) come before every imgview_ name, because
     * uppercase letters such as 'S' (0x53) and 'U' (0x55) are lower than '_' (0x5F) in character
     * code.
     */
    public static final int imgviewScene = 0x7f0903d5;
    public static final int imgviewScore = 0x7f0903d6;
    /**
     * imgviewStep follows imgviewScore because, after the shared imgviewS, 't' is higher than 'c'.
     * The value goes from 0x7f0903d6 to 0x7f0903d7.
     */
    public static final int imgviewStep = 0x7f0903d7;
    public static final int imgviewUmoney = 0x7f0903d8;
    public static final int imgviewUnfold = 0x7f0903d9;
    /**
     * This is the first imgview_ name, at 0x7f0903da, one above imgviewUnfold.
     */
    public static final int imgview_ad = 0x7f0903da;
    public static final int imgview_ad_img = 0x7f0903db;
    public static final int imgview_add_favorite_channel = 0x7f0903dc;
    public static final int imgview_add_favorite_macro_tag = 0x7f0903dd;
    public static final int imgview_add_key_steps_state = 0x7f0903de;
    public static final int imgview_addkey_select_remote_notice_for_no_selectable_remotes = 0x7f0903df;
    public static final int imgview_air = 0x7f0903e0;
    public static final int imgview_air_evolution = 0x7f0903e1;
    public static final int imgview_airremote_logo = 0x7f0903e2;
    public static final int imgview_amp = 0x7f0903e3;
    public static final int imgview_app_help = 0x7f0903e4;
    public static final int imgview_bg = 0x7f0903e5;
    public static final int imgview_box = 0x7f0903e6;
    public static final int imgview_bt = 0x7f0903e7;
    public static final int imgview_center_flag = 0x7f0903e8;
    public static final int imgview_checked = 0x7f0903e9;
    public static final int imgview_choose = 0x7f0903ea;
    public static final int imgview_chose_key_function = 0x7f0903eb;
    public static final int imgview_chose_keytype = 0x7f0903ec;
    public static final int imgview_color_bg = 0x7f0903ed;
    public static final int imgview_colortmp_bg = 0x7f0903ee;
    public static final int imgview_colortmp_hand = 0x7f0903ef;
    public static final int imgview_cry = 0x7f0903f0;
    public static final int imgview_delete_tag = 0x7f0903f1;
    public static final int imgview_device = 0x7f0903f2;
    public static final int imgview_diy_rec_key_infrared_item_delete = 0x7f0903f3;
    public static final int imgview_diy_rec_key_infrared_item_img_tag = 0x7f0903f4;
    public static final int imgview_diy_rec_key_item_expand_flag = 0x7f0903f5;
    public static final int imgview_diy_rec_key_item_img_tag = 0x7f0903f6;
    public static final int imgview_diy_rec_key_item_infraraed_quality_tag = 0x7f0903f7;
    public static final int imgview_diy_step_four_animation = 0x7f0903f8;
    public static final int imgview_diy_step_one_animation = 0x7f0903f9;
    public static final int imgview_download_diy_listview_item_layout_ctrType_tag = 0x7f0903fa;
    public static final int imgview_duobao = 0x7f0903fb;
    public static final int imgview_dvd = 0x7f0903fc;
    public static final int imgview_edit_show = 0x7f0903fd;
    public static final int imgview_exchange = 0x7f0903fe;
    /**
     * imgview_fan holds 0x7f0903ff. The next value, 0x7f090400, carries across two hex digits, and
     * imgview_fan sorts first because 'n' is lower than 'v' after the shared imgview_fa.
     */
    public static final int imgview_fan = 0x7f0903ff;
    public static final int imgview_favorite_channel_unit_state = 0x7f090400;
    public static final int imgview_fore = 0x7f090401;
    public static final int imgview_go_into = 0x7f090402;
    public static final int imgview_gold_coins = 0x7f090403;
    public static final int imgview_good = 0x7f090404;
    public static final int imgview_goods_icon = 0x7f090405;
    public static final int imgview_gridview_item_fore_img = 0x7f090406;
    public static final int imgview_hand = 0x7f090407;
    public static final int imgview_hotel = 0x7f090408;
    public static final int imgview_ico = 0x7f090409;
    public static final int imgview_icon = 0x7f09040a;
    public static final int imgview_info = 0x7f09040b;
    /**
     * The four imgview_ir_ names sit next to each other, so imgview_ir_n equals 0x7f09040b + n for
     * n from 1 to 4. For example, n = 3 gives 0x7f09040e. This holds only for the literals as they
     * stand here.
     */
    public static final int imgview_ir_1 = 0x7f09040c;
    public static final int imgview_ir_2 = 0x7f09040d;
    public static final int imgview_ir_3 = 0x7f09040e;
    public static final int imgview_ir_4 = 0x7f09040f;
    public static final int imgview_item_controller_menu_img = 0x7f090410;
    public static final int imgview_item_machine_type_img = 0x7f090411;
    public static final int imgview_key_item_img_tag = 0x7f090412;
    public static final int imgview_light = 0x7f090413;
    public static final int imgview_lijian = 0x7f090414;
    public static final int imgview_location = 0x7f090415;
    public static final int imgview_login = 0x7f090416;
    public static final int imgview_logo = 0x7f090417;
    public static final int imgview_machine_type_tag = 0x7f090418;
    public static final int imgview_macro_key_setting = 0x7f090419;
    public static final int imgview_measure = 0x7f09041a;
    public static final int imgview_more_ctr_using_orientation = 0x7f09041b;
    public static final int imgview_more_go_into = 0x7f09041c;
    public static final int imgview_my_order = 0x7f09041d;
    /**
     * The digit suffix counts as an ordinary character when sorting. '1' (0x31) comes after the
     * end of a shorter name, so imgview_new1 follows names with no suffix.
     */
    public static final int imgview_new1 = 0x7f09041e;
    public static final int imgview_no_data = 0x7f09041f;
    public static final int imgview_nopic = 0x7f090420;
    public static final int imgview_open_net_gsm_state = 0x7f090421;
    public static final int imgview_open_net_wifi_state = 0x7f090422;
    public static final int imgview_order = 0x7f090423;
    public static final int imgview_order_status = 0x7f090424;
    public static final int imgview_power = 0x7f090425;
    public static final int imgview_projector = 0x7f090426;
    public static final int imgview_qrcode = 0x7f090427;
    public static final int imgview_rec_infrared_listening_animation = 0x7f090428;
    public static final int imgview_rec_infrared_received = 0x7f090429;
    public static final int imgview_right = 0x7f09042a;
    public static final int imgview_room_config_channel_num_item_channel_logo = 0x7f09042b;
    public static final int imgview_rule = 0x7f09042c;
    public static final int imgview_scanning = 0x7f09042d;
    public static final int imgview_scene_unit_scene_img = 0x7f09042e;
    public static final int imgview_search_remotes_listview_item_layout_machinetype_tag = 0x7f09042f;
    public static final int imgview_settings_channel_setting_expanded_tag = 0x7f090430;
    public static final int imgview_settings_eda_setting_expanded_tag = 0x7f090431;
    public static final int imgview_settings_mb_socket_setting_expanded_tag = 0x7f090432;
    public static final int imgview_settings_scene_setting_expanded_tag = 0x7f090433;
    public static final int imgview_settings_socket_setting_expanded_tag = 0x7f090434;
    public static final int imgview_shop = 0x7f090435;
    public static final int imgview_show = 0x7f090436;
    public static final int imgview_silver_coins = 0x7f090437;
    public static final int imgview_slr = 0x7f090438;
    /**
     * The imgview_small_ names with digits follow the same pattern as the ir group:
     * imgview_small_n = 0x7f090438 + n for n from 1 to 4, so imgview_small_4 is 0x7f09043c.
     */
    public static final int imgview_small_1 = 0x7f090439;
    public static final int imgview_small_2 = 0x7f09043a;
    public static final int imgview_small_3 = 0x7f09043b;
    public static final int imgview_small_4 = 0x7f09043c;
    /**
     * imgview_small_bt (0x7f09043d) comes after the digit names because 'b' (0x62) is higher than
     * the digits '1' to '4' (0x31 to 0x34).
     */
    public static final int imgview_small_bt = 0x7f09043d;
    public static final int imgview_smartscene = 0x7f09043e;
    public static final int imgview_socket = 0x7f09043f;
    public static final int imgview_sr_setting_explistview_adapter_group_layout_item_expand_flag = 0x7f090440;
    public static final int imgview_sr_setting_explistview_adapter_group_layout_item_scene_img_tag = 0x7f090441;
    public static final int imgview_star_photo = 0x7f090442;
    public static final int imgview_state_img = 0x7f090443;
    public static final int imgview_stb = 0x7f090444;
    public static final int imgview_t = 0x7f090445;
    public static final int imgview_tag = 0x7f090446;
    public static final int imgview_thumb = 0x7f090447;
    public static final int imgview_title_gap = 0x7f090448;
    public static final int imgview_tv = 0x7f090449;
    public static final int imgview_tvshow = 0x7f09044a;
    public static final int imgview_two_code = 0x7f09044b;
    public static final int imgview_user_icon = 0x7f09044c;
    public static final int imgview_username_edit = 0x7f09044d;
    public static final int imgview_vip = 0x7f09044e;
    public static final int imgview_water_heater = 0x7f09044f;
    public static final int imgview_wave = 0x7f090450;
    public static final int imgview_welcome_logo_txt = 0x7f090451;
    public static final int imgview_wifiplug_edit = 0x7f090452;
    public static final int imgview_wifiplug_logo = 0x7f090453;
    public static final int imgview_yingyongbao = 0x7f090454;
    /**
     * This continues the run at 0x7f090455, one above imgview_yingyongbao. It comes after every
     * img name because 'n' is higher than 'm' at the second character.
     */
    public static final int indeterminate = 0x7f090455;
    public static final int indicator = 0x7f090456;
    public static final int info = 0x7f090457;
    public static final int information = 0x7f090458;
    public static final int input_text = 0x7f090459;
    public static final int inside = 0x7f09045a;
    public static final int introduce = 0x7f09045b;
    public static final int invisible = 0x7f09045c;
    public static final int ip = 0x7f09045d;
    /**
     * The iptv_ names run from 0x7f09045e to 0x7f090469 in order of the text after the prefix. The
     * suffixes are used exactly as spelled; when two suffixes start alike, such as the two pagej
     * names, the later characters decide.
     */
    public static final int iptv_dianyuan = 0x7f09045e;
    public static final int iptv_fanhui = 0x7f09045f;
    public static final int iptv_ok = 0x7f090460;
    public static final int iptv_pagejia = 0x7f090461;
    public static final int iptv_pagejian = 0x7f090462;
    public static final int iptv_shang = 0x7f090463;
    public static final int iptv_xia = 0x7f090464;
    public static final int iptv_yinliangjia = 0x7f090465;
    public static final int iptv_yinliangjian = 0x7f090466;
    public static final int iptv_ykapp = 0x7f090467;
    public static final int iptv_you = 0x7f090468;
    public static final int iptv_zuo = 0x7f090469;
    /**
     * ir_device_list (0x7f09046a) comes after every iptv_ name because 'r' is higher than 'p' at
     * the second character. issueNum follows it, since 's' is higher again.
     */
    public static final int ir_device_list = 0x7f09046a;
    public static final int issueNum = 0x7f09046b;
    /**
     * itemName (0x7f09046c) comes before item_content (0x7f09046d) because 'N' (0x4E) is lower
     * than '_' (0x5F). The two names differ only in how the word break is written, yet they are
     * separate constants with separate values.
     */
    public static final int itemName = 0x7f09046c;
    public static final int item_content = 0x7f09046d;
    public static final int item_touch_helper_previous_elevation = 0x7f09046e;
    public static final int itemlistview = 0x7f09046f;
    public static final int iv_back = 0x7f090470;
    public static final int iv_close = 0x7f090471;
    /**
     * The jhq_ names take six values in a row, 0x7f090472 to 0x7f090477, ordered by the text after
     * the prefix.
     */
    public static final int jhq_auto = 0x7f090472;
    public static final int jhq_dianyuan = 0x7f090473;
    public static final int jhq_mode = 0x7f090474;
    public static final int jhq_speed = 0x7f090475;
    public static final int jhq_time = 0x7f090476;
    public static final int jhq_ykapp = 0x7f090477;
    public static final int joinTimesOfTheLuckyOne = 0x7f090478;
    public static final int jy = 0x7f090479;
    public static final int key_name = 0x7f09047a;
    /**
     * This is 0x7f09047b. The keyview_ names that follow stay in one block, because they share the
     * prefix up to the character that decides their order.
     */
    public static final int keyview_id_keytype_custom = 0x7f09047b;
    public static final int keyview_selected_key = 0x7f09047c;
    public static final int keyview_test_key = 0x7f09047d;
    /**
     * keyview_test_key (0x7f09047d) is a prefix of these four names, so it comes first. This gives
     * keyview_test_keyn = 0x7f09047d + n for n from 1 to 4, and the step from 0x7f09047f to
     * 0x7f090480 carries across two digits.
     */
    public static final int keyview_test_key1 = 0x7f09047e;
    public static final int keyview_test_key2 = 0x7f09047f;
    public static final int keyview_test_key3 = 0x7f090480;
    public static final int keyview_test_key4 = 0x7f090481;
    /**
     * language (0x7f090482) comes before largeLabel (0x7f090483) because, after the shared la, 'n'
     * is lower than 'r'.
     */
    public static final int language = 0x7f090482;
    public static final int largeLabel = 0x7f090483;
    /**
     * The bare name layout is a prefix of every layout name below it, so it takes the lowest value
     * of the group, 0x7f090484. layout1 to layout3 follow as layout + n, so layout2 is 0x7f090486.
     */
    public static final int layout = 0x7f090484;
    public static final int layout1 = 0x7f090485;
    public static final int layout2 = 0x7f090486;
    public static final int layout3 = 0x7f090487;
    /**
     * The layoutX names with an uppercase letter after layout start here at 0x7f090488. They all
     * come before layout_ names because uppercase letters are lower than '_'.
     */
    public static final int layoutAdd = 0x7f090488;
    public static final int layoutBitData = 0x7f090489;
    public static final int layoutBtn = 0x7f09048a;
    public static final int layoutBuyNum = 0x7f09048b;
    public static final int layoutCheckupdate = 0x7f09048c;
    public static final int layoutClose = 0x7f09048d;
    /**
     * layoutConfirm, layoutConfirmNo and layoutConfirmYes get 0x7f09048e, 0x7f09048f and
     * 0x7f090490. The prefix comes first, and 'N' comes before 'Y'.
     */
    public static final int layoutConfirm = 0x7f09048e;
    public static final int layoutConfirmNo = 0x7f09048f;
    public static final int layoutConfirmYes = 0x7f090490;
    public static final int layoutContent = 0x7f090491;
    public static final int layoutDate = 0x7f090492;
    public static final int layoutError = 0x7f090493;
    public static final int layoutFour = 0x7f090494;
    public static final int layoutHeader = 0x7f090495;
    public static final int layoutImage = 0x7f090496;
    public static final int layoutInfo = 0x7f090497;
    public static final int layoutLast = 0x7f090498;
    public static final int layoutList = 0x7f090499;
    public static final int layoutLogon = 0x7f09049a;
    public static final int layoutMakeUmoney = 0x7f09049b;
    public static final int layoutMyDuobao = 0x7f09049c;
    public static final int layoutMylist = 0x7f09049d;
    public static final int layoutNext = 0x7f09049e;
    public static final int layoutNotLogin = 0x7f09049f;
    public static final int layoutOne = 0x7f0904a0;
    public static final int layoutPhoneVery = 0x7f0904a1;
    public static final int layoutPublish = 0x7f0904a2;
    /**
     * layoutPw (0x7f0904a3) is a prefix of layoutPw2 (0x7f0904a4), so the shorter name takes the
     * lower value.
     */
    public static final int layoutPw = 0x7f0904a3;
    public static final int layoutPw2 = 0x7f0904a4;
    public static final int layoutRemote = 0x7f0904a5;
    public static final int layoutResInfo = 0x7f0904a6;
    public static final int layoutResponseTitle = 0x7f0904a7;
    public static final int layoutRoot = 0x7f0904a8;
    public static final int layoutSelect = 0x7f0904a9;
    public static final int layoutThirdServiceTitle = 0x7f0904aa;
    public static final int layoutThree = 0x7f0904ab;
    public static final int layoutTitle = 0x7f0904ac;
    public static final int layoutTry = 0x7f0904ad;
    public static final int layoutTwo = 0x7f0904ae;
    public static final int layoutType = 0x7f0904af;
    public static final int layoutUmoney = 0x7f0904b0;
    public static final int layoutUnfold = 0x7f0904b1;
    public static final int layoutUseUmoney = 0x7f0904b2;
    public static final int layoutUser = 0x7f0904b3;
    public static final int layoutYes = 0x7f0904b4;
    /**
     * layout_ad follows layoutYes (0x7f0904b4) at 0x7f0904b5. The next three names extend it with
     * digits, so layout_adn = 0x7f0904b5 + n for n from 1 to 3.
     */
    public static final int layout_ad = 0x7f0904b5;
    public static final int layout_ad1 = 0x7f0904b6;
    public static final int layout_ad2 = 0x7f0904b7;
    public static final int layout_ad3 = 0x7f0904b8;
    public static final int layout_add_del = 0x7f0904b9;
    public static final int layout_add_remote = 0x7f0904ba;
    public static final int layout_address = 0x7f0904bb;
    public static final int layout_ali = 0x7f0904bc;
    public static final int layout_alipay = 0x7f0904bd;
    public static final int layout_amazon = 0x7f0904be;
    /**
     * layout_app1 to layout_app4 give layout_appn = 0x7f0904be + n, and the layout_app_image names
     * continue straight after them with layout_app_imagen = 0x7f0904c2 + n. Digits (0x31 to 0x34)
     * are lower than '_', so the short names come first.
     */
    public static final int layout_app1 = 0x7f0904bf;
    public static final int layout_app2 = 0x7f0904c0;
    public static final int layout_app3 = 0x7f0904c1;
    public static final int layout_app4 = 0x7f0904c2;
    public static final int layout_app_image1 = 0x7f0904c3;
    public static final int layout_app_image2 = 0x7f0904c4;
    public static final int layout_app_image3 = 0x7f0904c5;
    public static final int layout_app_image4 = 0x7f0904c6;
    public static final int layout_back_del = 0x7f0904c7;
    /**
     * The three layout_bg_ names take 0x7f0904c8 to 0x7f0904ca. Sorting goes by the text after
     * layout_bg_: auto, black, white.
     */
    public static final int layout_bg_auto = 0x7f0904c8;
    public static final int layout_bg_black = 0x7f0904c9;
    public static final int layout_bg_white = 0x7f0904ca;
    public static final int layout_black_skin = 0x7f0904cb;
    public static final int layout_bt = 0x7f0904cc;
    public static final int layout_btns = 0x7f0904cd;
    public static final int layout_buy_direct = 0x7f0904ce;
    public static final int layout_cfg_container = 0x7f0904cf;
    public static final int layout_charity = 0x7f0904d0;
    public static final int layout_comment = 0x7f0904d1;
    public static final int layout_config_sync = 0x7f0904d2;
    public static final int layout_confirm_pay = 0x7f0904d3;
    public static final int layout_container = 0x7f0904d4;
    public static final int layout_control = 0x7f0904d5;
    public static final int layout_cooperation = 0x7f0904d6;
    public static final int layout_cursor = 0x7f0904d7;
    public static final int layout_default = 0x7f0904d8;
    public static final int layout_download = 0x7f0904d9;
    public static final int layout_draw = 0x7f0904da;
    public static final int layout_electrician = 0x7f0904db;
    public static final int layout_enter = 0x7f0904dc;
    public static final int layout_exchange = 0x7f0904dd;
    public static final int layout_exchange_ad = 0x7f0904de;
    public static final int layout_first = 0x7f0904df;
    public static final int layout_first_task = 0x7f0904e0;
    public static final int layout_good_info = 0x7f0904e1;
    public static final int layout_guide = 0x7f0904e2;
    public static final int layout_head = 0x7f0904e3;
    public static final int layout_header = 0x7f0904e4;
    public static final int layout_hear_result = 0x7f0904e5;
    public static final int layout_help = 0x7f0904e6;
    public static final int layout_help_box = 0x7f0904e7;
    public static final int layout_i_want = 0x7f0904e8;
    public static final int layout_info = 0x7f0904e9;
    /**
     * layout_ir_n = 0x7f0904e9 + n for n from 1 to 4, so layout_ir_4 is 0x7f0904ed. The values in
     * this group are unrelated to the imgview_ir_ values further up.
     */
    public static final int layout_ir_1 = 0x7f0904ea;
    public static final int layout_ir_2 = 0x7f0904eb;
    public static final int layout_ir_3 = 0x7f0904ec;
    public static final int layout_ir_4 = 0x7f0904ed;
    public static final int layout_lead_points = 0x7f0904ee;
    public static final int layout_loading = 0x7f0904ef;
    public static final int layout_location = 0x7f0904f0;
    public static final int layout_lookfor_remote = 0x7f0904f1;
    public static final int layout_manager_btns = 0x7f0904f2;
    public static final int layout_manager_info = 0x7f0904f3;
    public static final int layout_mb = 0x7f0904f4;
    /**
     * layout_mb (0x7f0904f4) is a prefix of layout_mb_cfg1, layout_mb_cfg2 and layout_mb_light, so
     * it comes first. cfg comes before light because 'c' is lower than 'l'.
     */
    public static final int layout_mb_cfg1 = 0x7f0904f5;
    public static final int layout_mb_cfg2 = 0x7f0904f6;
    public static final int layout_mb_light = 0x7f0904f7;
    public static final int layout_money_btns = 0x7f0904f8;
    public static final int layout_my_order = 0x7f0904f9;
    public static final int layout_no_address = 0x7f0904fa;
    public static final int layout_no_data = 0x7f0904fb;
    public static final int layout_no_order = 0x7f0904fc;
    public static final int layout_no_taste = 0x7f0904fd;
    public static final int layout_no_wifi_device = 0x7f0904fe;
    public static final int layout_order_info = 0x7f0904ff;
    public static final int layout_order_title = 0x7f090500;
    public static final int layout_ordor_backup = 0x7f090501;
    public static final int layout_ottbox = 0x7f090502;
    public static final int layout_pay = 0x7f090503;
    public static final int layout_power = 0x7f090504;
    public static final int layout_process = 0x7f090505;
    public static final int layout_products = 0x7f090506;
    public static final int layout_progress_loading = 0x7f090507;
    public static final int layout_pswd = 0x7f090508;
    public static final int layout_remove_del = 0x7f090509;
    public static final int layout_search = 0x7f09050a;
    public static final int layout_search_bg = 0x7f09050b;
    public static final int layout_second = 0x7f09050c;
    /**
     * layout_second (0x7f09050c) comes before its two longer forms. layout_second_email comes
     * before layout_second_phone because 'e' is lower than 'p'.
     */
    public static final int layout_second_email = 0x7f09050d;
    public static final int layout_second_phone = 0x7f09050e;
    public static final int layout_sellover_info = 0x7f09050f;
    public static final int layout_set_condition = 0x7f090510;
    public static final int layout_sh_result = 0x7f090511;
    public static final int layout_sh_test = 0x7f090512;
    public static final int layout_share_tasks = 0x7f090513;
    public static final int layout_sight_hear = 0x7f090514;
    public static final int layout_sight_hear_result = 0x7f090515;
    public static final int layout_sight_result = 0x7f090516;
    public static final int layout_smartscene = 0x7f090517;
    public static final int layout_socket = 0x7f090518;
    public static final int layout_standard_remote = 0x7f090519;
    public static final int layout_standard_remote1 = 0x7f09051a;
    public static final int layout_step = 0x7f09051b;
    public static final int layout_third_phone = 0x7f09051c;
    public static final int layout_tip = 0x7f09051d;
    /**
     * The name layout_ixtetro_deivces is used exactly as spelled and holds 0x7f09051e, one above
     * layout_tip. Callers must spell it the same way.
     */
    public static final int layout_ixtetro_deivces = 0x7f09051e;
    public static final int layout_title = 0x7f09051f;
    public static final int layout_usb = 0x7f090520;
    public static final int layout_user_name = 0x7f090521;
    public static final int layout_weixinpay = 0x7f090522;
    public static final int layout_white_skin = 0x7f090523;
    public static final int layout_wifi_config_and_probe = 0x7f090524;
    public static final int layout_wifiplug = 0x7f090525;
    public static final int layout_wifiplug_upper = 0x7f090526;
    /**
     * The name is spelled laytout_ and is used as spelled. It sorts after every layout name
     * because 't' is higher than 'o' at the fourth character, which gives it 0x7f090527.
     */
    public static final int laytout_load_data_error = 0x7f090527;
    /**
     * left, leftDivider and left_divider hold 0x7f090528, 0x7f090529 and 0x7f09052a. The two
     * divider names differ only in letter case and underscore, which Java treats as different
     * identifiers, so they are separate constants.
     */
    public static final int left = 0x7f090528;
    public static final int leftDivider = 0x7f090529;
    public static final int left_divider = 0x7f09052a;
    public static final int left_time_state = 0x7f09052b;
    public static final int light_brightness_contrl = 0x7f09052c;
    public static final int light_color_temp_view = 0x7f09052d;
    public static final int light_style_control_view = 0x7f09052e;
    /**
     * line (0x7f09052f) is followed by line1 and line3 at 0x7f090530 and 0x7f090531. The values
     * rise by one per name, not by the digit in the name.
     */
    public static final int line = 0x7f09052f;
    public static final int line1 = 0x7f090530;
    public static final int line3 = 0x7f090531;
    /**
     * linearLayout (0x7f090532) comes before linearLayout1 and linearLayoutBtns because it is
     * their prefix. The digit '1' comes before 'B' in character code.
     */
    public static final int linearLayout = 0x7f090532;
    public static final int linearLayout1 = 0x7f090533;
    public static final int linearLayoutBtns = 0x7f090534;
    public static final int linearListViews = 0x7f090535;
    /**
     * The linearlayout_ names in lowercase come after every linearLayout name because 'l' (0x6C)
     * is higher than 'L' (0x4C) at the seventh character.
     */
    public static final int linearlayout_back = 0x7f090536;
    public static final int linearlayout_first_char_select = 0x7f090537;
    public static final int linearlayout_help_add_remote = 0x7f090538;
    public static final int linearlayout_help_change_room = 0x7f090539;
    public static final int linearlayout_help_diy = 0x7f09053a;
    public static final int linearlayout_help_favorite_setting = 0x7f09053b;
    public static final int linearlayout_help_manage_remotes = 0x7f09053c;
    /**
     * This is the highest value of the first run, 0x7f09053d. From img_product the run climbs
     * 0x053d - 0x038f = 0x1ae = 430 steps, so its low 16 bits go from 911 to 1341.
     */
    public static final int linearlayout_ir_drive_plug = 0x7f09053d;


    /**
     * This is the lowest value of the second run, 0x7f090701, whose low 16 bits are 1793. The run
     * climbs by one per name up to 0x7f0908b4 at textUser1, a rise of 0x1b3 = 435.
     */
    public static final int rlayout_background=0x7f090701;
    public static final int rlayout_bluetooth_direct=0x7f090702;
    public static final int rlayout_bluetooth_tip=0x7f090703;
    public static final int rlayout_born=0x7f090704;
    public static final int rlayout_bottom=0x7f090705;
    public static final int rlayout_box=0x7f090706;
    public static final int rlayout_brand_diy=0x7f090707;
    public static final int rlayout_bt_device_probe=0x7f090708;
    public static final int rlayout_btn=0x7f090709;
    /**
     * rlayout_buttons (0x7f09070a) follows rlayout_btn because, after the shared rlayout_b, 'u' is
     * higher than 't'.
     */
    public static final int rlayout_buttons=0x7f09070a;
    public static final int rlayout_camera=0x7f09070b;
    public static final int rlayout_channel_item=0x7f09070c;
    public static final int rlayout_channel_number=0x7f09070d;
    public static final int rlayout_child_taste=0x7f09070e;
    public static final int rlayout_click=0x7f09070f;
    /**
     * rlayout_coins (0x7f090710) comes before rlayout_cold (0x7f090711) because 'i' is lower than
     * 'l' after the shared co.
     */
    public static final int rlayout_coins=0x7f090710;
    public static final int rlayout_cold=0x7f090711;
    public static final int rlayout_condition=0x7f090712;
    public static final int rlayout_connect=0x7f090713;
    public static final int rlayout_connect_help=0x7f090714;
    public static final int rlayout_connect_ing=0x7f090715;
    public static final int rlayout_contact=0x7f090716;
    public static final int rlayout_content=0x7f090717;
    public static final int rlayout_control=0x7f090718;
    public static final int rlayout_credit=0x7f090719;
    public static final int rlayout_custom=0x7f09071a;
    public static final int rlayout_delete_desc=0x7f09071b;
    public static final int rlayout_desc=0x7f09071c;
    public static final int rlayout_detector_desc=0x7f09071d;
    public static final int rlayout_device_search=0x7f09071e;
    public static final int rlayout_devices=0x7f09071f;
    public static final int rlayout_dialog_btns=0x7f090720;
    public static final int rlayout_dialog_content=0x7f090721;
    public static final int rlayout_director=0x7f090722;
    public static final int rlayout_disconnect=0x7f090723;
    public static final int rlayout_discount=0x7f090724;
    public static final int rlayout_discover=0x7f090725;
    public static final int rlayout_diy=0x7f090726;
    public static final int rlayout_dvd=0x7f090727;
    public static final int rlayout_edit=0x7f090728;
    public static final int rlayout_edit_show=0x7f090729;
    /**
     * rlayout_error_loading takes 0x7f09072a and comes before rlayout_exact_match_confirm_btns
     * because 'r' is lower than 'x' at the second letter after the prefix.
     */
    public static final int rlayout_error_loading=0x7f09072a;
    public static final int rlayout_exact_match_confirm_btns=0x7f09072b;
    public static final int rlayout_fan=0x7f09072c;
    public static final int rlayout_fare=0x7f09072d;
    public static final int rlayout_favorite_unit=0x7f09072e;
    public static final int rlayout_finish=0x7f09072f;
    public static final int rlayout_fore_gridview_item_unit=0x7f090730;
    public static final int rlayout_fragment_forenotice=0x7f090731;
    public static final int rlayout_free_mall=0x7f090732;
    public static final int rlayout_go_market_msg=0x7f090733;
    public static final int rlayout_gold_content=0x7f090734;
    public static final int rlayout_gridview_item_fore_info=0x7f090735;
    public static final int rlayout_guagua=0x7f090736;
    public static final int rlayout_header=0x7f090737;
    public static final int rlayout_health=0x7f090738;
    public static final int rlayout_health_soft_bp_item=0x7f090739;
    public static final int rlayout_height=0x7f09073a;
    public static final int rlayout_help_smart=0x7f09073b;
    public static final int rlayout_img=0x7f09073c;
    public static final int rlayout_img_voice=0x7f09073d;
    public static final int rlayout_info=0x7f09073e;
    public static final int rlayout_infrared=0x7f09073f;
    public static final int rlayout_infrared_checkbox=0x7f090740;
    public static final int rlayout_infrared_item_note=0x7f090741;
    public static final int rlayout_ing=0x7f090742;
    public static final int rlayout_ir=0x7f090743;
    public static final int rlayout_ir_config=0x7f090744;
    public static final int rlayout_item_device=0x7f090745;
    public static final int rlayout_key=0x7f090746;
    /**
     * rlayout_late (0x7f090747) is a prefix of rlayout_late_time (0x7f090748), so it takes the
     * lower value.
     */
    public static final int rlayout_late=0x7f090747;
    public static final int rlayout_late_time=0x7f090748;
    public static final int rlayout_left_btn=0x7f090749;
    public static final int rlayout_light=0x7f09074a;
    public static final int rlayout_list=0x7f09074b;
    /**
     * rlayout_load starts a block of seven names from 0x7f09074c to 0x7f090752. load_error and
     * load_ok come before loading because '_' (0x5F) is lower than 'i' (0x69). The step from
     * 0x7f09074f to 0x7f090750 carries across two digits.
     */
    public static final int rlayout_load=0x7f09074c;
    public static final int rlayout_load_error=0x7f09074d;
    public static final int rlayout_load_ok=0x7f09074e;
    public static final int rlayout_loading=0x7f09074f;
    public static final int rlayout_loading_error=0x7f090750;
    public static final int rlayout_loading_failed=0x7f090751;
    public static final int rlayout_loading_more=0x7f090752;
    public static final int rlayout_local_or_cloud_navigation=0x7f090753;
    public static final int rlayout_login=0x7f090754;
    public static final int rlayout_machine_tag=0x7f090755;
    public static final int rlayout_macro_key_empty_notice=0x7f090756;
    public static final int rlayout_macro_key_setting_status=0x7f090757;
    public static final int rlayout_main_edit=0x7f090758;
    public static final int rlayout_make_u=0x7f090759;
    public static final int rlayout_make_umoney_btn=0x7f09075a;
    public static final int rlayout_manager=0x7f09075b;
    public static final int rlayout_measure=0x7f09075c;
    public static final int rlayout_miss_model=0x7f09075d;
    public static final int rlayout_money=0x7f09075e;
    public static final int rlayout_name=0x7f09075f;
    public static final int rlayout_new=0x7f090760;
    public static final int rlayout_nick_name=0x7f090761;
    public static final int rlayout_no_airemote=0x7f090762;
    public static final int rlayout_no_channel=0x7f090763;
    public static final int rlayout_no_data=0x7f090764;
    public static final int rlayout_no_device=0x7f090765;
    public static final int rlayout_no_device_notice_2=0x7f090766;
    public static final int rlayout_no_devices=0x7f090767;
    public static final int rlayout_no_film=0x7f090768;
    public static final int rlayout_no_ir=0x7f090769;
    public static final int rlayout_no_permission=0x7f09076a;
    public static final int rlayout_no_recommend=0x7f09076b;
    /**
     * rlayout_none (0x7f09076c) is a prefix of rlayout_none_ubang (0x7f09076d) and comes first.
     */
    public static final int rlayout_none=0x7f09076c;
    public static final int rlayout_none_ubang=0x7f09076d;
    public static final int rlayout_not=0x7f09076e;
    public static final int rlayout_notice=0x7f09076f;
    public static final int rlayout_now_temp=0x7f090770;
    /**
     * rlayout_off (0x7f090771) comes before rlayout_on (0x7f090772) because 'f' is lower than 'n'
     * at the second letter after the prefix.
     */
    public static final int rlayout_off=0x7f090771;
    public static final int rlayout_on=0x7f090772;
    public static final int rlayout_one_content=0x7f090773;
    public static final int rlayout_one_title=0x7f090774;
    public static final int rlayout_open_net_gsm=0x7f090775;
    public static final int rlayout_open_net_wifi=0x7f090776;
    public static final int rlayout_other_selector=0x7f090777;
    public static final int rlayout_ottbox=0x7f090778;
    public static final int rlayout_password=0x7f090779;
    public static final int rlayout_past=0x7f09077a;
    public static final int rlayout_phone=0x7f09077b;
    public static final int rlayout_photo=0x7f09077c;
    public static final int rlayout_photo_taking=0x7f09077d;
    public static final int rlayout_picture=0x7f09077e;
    public static final int rlayout_portrait=0x7f09077f;
    /**
     * rlayout_power, rlayout_power_off and rlayout_power_on take 0x7f090780 to 0x7f090782. The
     * poweroff_ and poweron_ names come after them because '_' is lower than the letters 'o'.
     */
    public static final int rlayout_power=0x7f090780;
    public static final int rlayout_power_off=0x7f090781;
    public static final int rlayout_power_on=0x7f090782;
    public static final int rlayout_poweroff_time=0x7f090783;
    public static final int rlayout_poweron_time=0x7f090784;
    public static final int rlayout_price_info=0x7f090785;
    public static final int rlayout_probe_failed_notice=0x7f090786;
    public static final int rlayout_projector=0x7f090787;
    public static final int rlayout_qrcode=0x7f090788;
    public static final int rlayout_reason=0x7f090789;
    public static final int rlayout_received_infrared=0x7f09078a;
    public static final int rlayout_record=0x7f09078b;
    public static final int rlayout_refresh=0x7f09078c;
    public static final int rlayout_remote=0x7f09078d;
    public static final int rlayout_remote_content=0x7f09078e;
    public static final int rlayout_remote_lib_search_info=0x7f09078f;
    public static final int rlayout_remotes_menu_header=0x7f090790;
    /**
     * rlayout_repeat (0x7f090791) is a prefix of rlayout_repeat_times (0x7f090792), so it takes
     * the lower value.
     */
    public static final int rlayout_repeat=0x7f090791;
    public static final int rlayout_repeat_times=0x7f090792;
    public static final int rlayout_result=0x7f090793;
    public static final int rlayout_retrieve_password_user_sex=0x7f090794;
    public static final int rlayout_return_btn=0x7f090795;
    public static final int rlayout_rfdevice=0x7f090796;
    public static final int rlayout_right=0x7f090797;
    public static final int rlayout_right_btn=0x7f090798;
    public static final int rlayout_scan=0x7f090799;
    public static final int rlayout_scene_custom=0x7f09079a;
    public static final int rlayout_scene_default=0x7f09079b;
    public static final int rlayout_scene_name=0x7f09079c;
    public static final int rlayout_scene_operating=0x7f09079d;
    public static final int rlayout_scroll=0x7f09079e;
    public static final int rlayout_search_result=0x7f09079f;
    public static final int rlayout_sec_right_btn=0x7f0907a0;
    public static final int rlayout_secend_tab=0x7f0907a1;
    public static final int rlayout_security=0x7f0907a2;
    /**
     * The name is used exactly as spelled, downlaod included. It sorts among the sel names at
     * 0x7f0907a3.
     */
    public static final int rlayout_select_downlaod_buyed_remotes=0x7f0907a3;
    public static final int rlayout_service=0x7f0907a4;
    public static final int rlayout_set_time=0x7f0907a5;
    public static final int rlayout_setting=0x7f0907a6;
    /**
     * The five rlayout_settings_sync_ names take 0x7f0907a7 to 0x7f0907ab in order of the text
     * after the prefix: channel, eda, mb_socket, scene, socket.
     */
    public static final int rlayout_settings_sync_channel_setting=0x7f0907a7;
    public static final int rlayout_settings_sync_eda_setting=0x7f0907a8;
    public static final int rlayout_settings_sync_mb_socket_setting=0x7f0907a9;
    public static final int rlayout_settings_sync_scene_setting=0x7f0907aa;
    public static final int rlayout_settings_sync_socket_setting=0x7f0907ab;
    public static final int rlayout_settle=0x7f0907ac;
    public static final int rlayout_sex=0x7f0907ad;
    public static final int rlayout_share_control=0x7f0907ae;
    public static final int rlayout_shared=0x7f0907af;
    public static final int rlayout_shop=0x7f0907b0;
    public static final int rlayout_show=0x7f0907b1;
    public static final int rlayout_show_input=0x7f0907b2;
    public static final int rlayout_show_qrcode=0x7f0907b3;
    public static final int rlayout_show_scan=0x7f0907b4;
    public static final int rlayout_showing_rec_and_test=0x7f0907b5;
    public static final int rlayout_sleep=0x7f0907b6;
    public static final int rlayout_sleep_content=0x7f0907b7;
    public static final int rlayout_slr=0x7f0907b8;
    public static final int rlayout_smart=0x7f0907b9;
    public static final int rlayout_socket=0x7f0907ba;
    public static final int rlayout_star=0x7f0907bb;
    public static final int rlayout_star_photo=0x7f0907bc;
    public static final int rlayout_star_photo_content=0x7f0907bd;
    public static final int rlayout_starting=0x7f0907be;
    public static final int rlayout_state=0x7f0907bf;
    public static final int rlayout_stb=0x7f0907c0;
    /**
     * rlayout_super (0x7f0907c1) comes before rlayout_supper_btn (0x7f0907c2) because, after the
     * shared sup, 'e' is lower than 'p'.
     */
    public static final int rlayout_super=0x7f0907c1;
    public static final int rlayout_supper_btn=0x7f0907c2;
    public static final int rlayout_target=0x7f0907c3;
    public static final int rlayout_temp=0x7f0907c4;
    public static final int rlayout_temp_edit=0x7f0907c5;
    public static final int rlayout_temp_num=0x7f0907c6;
    public static final int rlayout_test=0x7f0907c7;
    public static final int rlayout_text=0x7f0907c8;
    public static final int rlayout_time=0x7f0907c9;
    public static final int rlayout_time_begin=0x7f0907ca;
    public static final int rlayout_time_end=0x7f0907cb;
    public static final int rlayout_timer=0x7f0907cc;
    public static final int rlayout_title=0x7f0907cd;
    public static final int rlayout_toggle=0x7f0907ce;
    public static final int rlayout_tuzivideo_tv_top=0x7f0907cf;
    public static final int rlayout_tv=0x7f0907d0;
    public static final int rlayout_tv_ls=0x7f0907d1;
    public static final int rlayout_tvshow=0x7f0907d2;
    public static final int rlayout_tvshow_brief=0x7f0907d3;
    public static final int rlayout_tvshow_content=0x7f0907d4;
    public static final int rlayout_tvshow_img=0x7f0907d5;
    public static final int rlayout_two_code=0x7f0907d6;
    public static final int rlayout_two_content=0x7f0907d7;
    public static final int rlayout_two_title=0x7f0907d8;
    public static final int rlayout_umoney_save=0x7f0907d9;
    public static final int rlayout_update=0x7f0907da;
    public static final int rlayout_usb=0x7f0907db;
    /**
     * rlayout_usb_off (0x7f0907dc) comes before rlayout_usb_on (0x7f0907dd) because 'f' is lower
     * than 'n'. Both follow rlayout_usb at 0x7f0907db.
     */
    public static final int rlayout_usb_off=0x7f0907dc;
    public static final int rlayout_usb_on=0x7f0907dd;
    public static final int rlayout_user_accout_info=0x7f0907de;
    public static final int rlayout_user_assets=0x7f0907df;
    public static final int rlayout_user_birthday_sex_info=0x7f0907e0;
    public static final int rlayout_user_edit_password=0x7f0907e1;
    public static final int rlayout_user_icon=0x7f0907e2;
    public static final int rlayout_user_sex=0x7f0907e3;
    public static final int rlayout_username=0x7f0907e4;
    public static final int rlayout_users=0x7f0907e5;
    public static final int rlayout_viewpager=0x7f0907e6;
    public static final int rlayout_wallet=0x7f0907e7;
    public static final int rlayout_warm=0x7f0907e8;
    public static final int rlayout_warn=0x7f0907e9;
    public static final int rlayout_water_heater=0x7f0907ea;
    public static final int rlayout_web=0x7f0907eb;
    public static final int rlayout_welcome_logo=0x7f0907ec;
    public static final int rlayout_wifi=0x7f0907ed;
    public static final int rlayout_wifi_device_probe=0x7f0907ee;
    public static final int rlayout_wifi_tip=0x7f0907ef;
    public static final int rlayout_wifibox=0x7f0907f0;
    public static final int rlayout_wifiplug_config=0x7f0907f1;
    public static final int rlayout_wifiplug_info=0x7f0907f2;
    public static final int rlayout_wifiplug_logo=0x7f0907f3;
    public static final int rlayout_winner_info=0x7f0907f4;
    public static final int rlayout_yaoyao=0x7f0907f5;
    public static final int rlayout_year=0x7f0907f6;
    /**
     * The name is spelled rlyaout_ and is used as spelled. It sorts after every rlayout_ name
     * because 'y' is higher than 'a' at the third character, which gives it 0x7f0907f7.
     */
    public static final int rlyaout_img=0x7f0907f7;
    public static final int rotate=0x7f0907f8;
    /**
     * rrlayout_error (0x7f0907f9) comes after rotate because 'r' is higher than 'o' at the second
     * character.
     */
    public static final int rrlayout_error=0x7f0907f9;
    public static final int rrlayout_scale_item=0x7f0907fa;
    /**
     * The rsq_ names take ten values in a row, 0x7f0907fb to 0x7f090804. rsq_ok is 0x7f0907ff, and
     * rsq_setting carries to 0x7f090800.
     */
    public static final int rsq_book=0x7f0907fb;
    public static final int rsq_dianyuan=0x7f0907fc;
    public static final int rsq_keep_warm=0x7f0907fd;
    public static final int rsq_mode=0x7f0907fe;
    public static final int rsq_ok=0x7f0907ff;
    public static final int rsq_setting=0x7f090800;
    /**
     * rsq_temp (0x7f090801) is a prefix of rsq_temp_down and rsq_temp_up, so it comes first. down
     * comes before up because 'd' is lower than 'u'.
     */
    public static final int rsq_temp=0x7f090801;
    public static final int rsq_temp_down=0x7f090802;
    public static final int rsq_temp_up=0x7f090803;
    public static final int rsq_ykapp=0x7f090804;
    /**
     * ruleTitle (0x7f090805) comes after every rsq_ name because 'u' is higher than 's' at the
     * second character. ruleViewPager follows it because 'V' is higher than 'T'.
     */
    public static final int ruleTitle=0x7f090805;
    public static final int ruleViewPager=0x7f090806;
    public static final int rv_topbar=0x7f090807;
    public static final int scenes=0x7f090808;
    public static final int scoreLayout=0x7f090809;
    public static final int screen=0x7f09080a;
    public static final int scroll=0x7f09080b;
    public static final int scrollIndicatorDown=0x7f09080c;
    public static final int scrollIndicatorUp=0x7f09080d;
    /**
     * scrollView (0x7f09080e) and scrollViewPager (0x7f09080f) come before scrollable (0x7f090810)
     * because uppercase 'V' (0x56) is lower than 'a' (0x61). scrollview (0x7f090811) comes after
     * scrollable, so scrollView and scrollview are distinct constants whose values differ by
     * three.
     */
    public static final int scrollView=0x7f09080e;
    public static final int scrollViewPager=0x7f09080f;
    public static final int scrollable=0x7f090810;
    public static final int scrollview=0x7f090811;
    public static final int scrollview_first_letter=0x7f090812;
    /**
     * search (0x7f090813) is a prefix of every search_ name below it, so it comes first. searchbar
     * comes after all of them because 'b' is higher than '_'.
     */
    public static final int search=0x7f090813;
    public static final int search_badge=0x7f090814;
    public static final int search_bar=0x7f090815;
    public static final int search_button=0x7f090816;
    public static final int search_close_btn=0x7f090817;
    public static final int search_edit_frame=0x7f090818;
    public static final int search_go_btn=0x7f090819;
    public static final int search_grid_searchhistory=0x7f09081a;
    public static final int search_history=0x7f09081b;
    public static final int search_list_searchsuggest=0x7f09081c;
    public static final int search_mag_icon=0x7f09081d;
    public static final int search_plate=0x7f09081e;
    public static final int search_src_text=0x7f09081f;
    public static final int search_suggest=0x7f090820;
    public static final int search_view=0x7f090821;
    public static final int search_voice_btn=0x7f090822;
    public static final int searchbar=0x7f090823;
    public static final int second=0x7f090824;
    public static final int secondsPicker=0x7f090825;
    public static final int seekbar_set_value=0x7f090826;
    public static final int selectDialog=0x7f090827;
    public static final int select_dialog_listview=0x7f090828;
    public static final int seperator=0x7f090829;
    public static final int seperator_store=0x7f09082a;
    public static final int seperator_video=0x7f09082b;
    public static final int serviceContactLayout=0x7f09082c;
    /**
     * seven (0x7f09082d) follows serviceContactLayout because, after the shared se, 'v' is higher
     * than 'r'.
     */
    public static final int seven=0x7f09082d;
    public static final int shape_bacground=0x7f09082e;
    public static final int shareBtn=0x7f09082f;
    public static final int shortcut=0x7f090830;
    public static final int showCustom=0x7f090831;
    public static final int showHome=0x7f090832;
    public static final int showTitle=0x7f090833;
    public static final int showoffer=0x7f090834;
    public static final int shutter_one=0x7f090835;
    public static final int shutter_two=0x7f090836;
    public static final int sight_hear_header=0x7f090837;
    public static final int signal=0x7f090838;
    public static final int six=0x7f090839;
    public static final int size=0x7f09083a;
    public static final int skins=0x7f09083b;
    public static final int slider=0x7f09083c;
    public static final int sliding_menu=0x7f09083d;
    public static final int smallLabel=0x7f09083e;
    public static final int snackbar_action=0x7f09083f;
    public static final int snackbar_text=0x7f090840;
    public static final int snap=0x7f090841;
    public static final int socialize_image_view=0x7f090842;
    public static final int socialize_text_view=0x7f090843;
    public static final int softbp_chart=0x7f090844;
    public static final int solo=0x7f090845;
    public static final int sound_channel=0x7f090846;
    public static final int sp1=0x7f090847;
    public static final int sp2=0x7f090848;
    public static final int sp3=0x7f090849;
    public static final int spProgressView=0x7f09084a;
    public static final int spTxtView=0x7f09084b;
    public static final int spacer=0x7f09084c;
    /**
     * The six spinner_ names take 0x7f09084d to 0x7f090852. Their order is decided by the text
     * after spinner_, and dialog comes before diy because 'a' is lower than 'y'.
     */
    public static final int spinner_dialog_macro_key_select_key=0x7f09084d;
    public static final int spinner_dialog_macro_key_select_remote=0x7f09084e;
    public static final int spinner_diy_step_four_machine_brand=0x7f09084f;
    public static final int spinner_diy_step_one_select_ctrType=0x7f090850;
    public static final int spinner_diy_step_one_select_ctr_mode=0x7f090851;
    public static final int spinner_tiqia_cloud_suggest_kind=0x7f090852;
    public static final int split_action_bar=0x7f090853;
    public static final int spo2ImgView=0x7f090854;
    public static final int spo2MenuTxtView=0x7f090855;
    public static final int spo2ProgressView=0x7f090856;
    public static final int spread=0x7f090857;
    public static final int spread_inside=0x7f090858;
    public static final int src_atop=0x7f090859;
    public static final int src_in=0x7f09085a;
    public static final int src_over=0x7f09085b;
    public static final int standard=0x7f09085c;
    public static final int start=0x7f09085d;
    public static final int status_bar_latest_event_content=0x7f09085e;
    /**
     * The stb_ names take 0x7f09085f to 0x7f09086d in order of the text after the prefix.
     */
    public static final int stb_dianyuan=0x7f09085f;
    public static final int stb_fanhui=0x7f090860;
    public static final int stb_menu=0x7f090861;
    public static final int stb_ok=0x7f090862;
    public static final int stb_pindaojia=0x7f090863;
    public static final int stb_pindaojian=0x7f090864;
    public static final int stb_shang=0x7f090865;
    /**
     * stb_vol (0x7f090866) is a prefix of stb_vol_bg (0x7f090867), so it takes the lower value.
     */
    public static final int stb_vol=0x7f090866;
    public static final int stb_vol_bg=0x7f090867;
    public static final int stb_xia=0x7f090868;
    public static final int stb_yinliangjia=0x7f090869;
    public static final int stb_yinliangjian=0x7f09086a;
    public static final int stb_ykapp=0x7f09086b;
    public static final int stb_you=0x7f09086c;
    public static final int stb_zuo=0x7f09086d;
    public static final int stepBtn=0x7f09086e;
    public static final int stepDescr=0x7f09086f;
    /**
     * The stepDescr names with digits give stepDescrn = 0x7f09086f + n for n from 1 to 3, with
     * stepDescr itself at 0x7f09086f. stepTitle comes next at 0x7f090873 because 'T' is higher
     * than 'D'.
     */
    public static final int stepDescr1=0x7f090870;
    public static final int stepDescr2=0x7f090871;
    public static final int stepDescr3=0x7f090872;
    public static final int stepTitle=0x7f090873;
    public static final int step_slow=0x7f090874;
    public static final int stop=0x7f090875;
    public static final int submenuarrow=0x7f090876;
    public static final int submit_area=0x7f090877;
    public static final int subtitles=0x7f090878;
    public static final int suggestTitleLayout=0x7f090879;
    public static final int suggestTxtView=0x7f09087a;
    /**
     * The switch_ names take 0x7f09087b to 0x7f090886. Inside the switch_set_ group,
     * repeat_vibrate comes before vibrate, and voice comes before voice_prompt because the shorter
     * name is a prefix.
     */
    public static final int switch_aided_match_notice2=0x7f09087b;
    public static final int switch_set_audio_reversal=0x7f09087c;
    public static final int switch_set_digital_head=0x7f09087d;
    public static final int switch_set_menu_ok_end=0x7f09087e;
    public static final int switch_set_notify=0x7f09087f;
    public static final int switch_set_repeat_vibrate=0x7f090880;
    public static final int switch_set_vibrate=0x7f090881;
    public static final int switch_set_voice=0x7f090882;
    public static final int switch_set_voice_prompt=0x7f090883;
    public static final int switch_set_wifi=0x7f090884;
    public static final int switch_socket_status=0x7f090885;
    public static final int switch_wifiplug_power=0x7f090886;
    public static final int tab=0x7f090887;
    public static final int tabMode=0x7f090888;
    public static final int tag_list=0x7f090889;
    public static final int tag_remark=0x7f09088a;
    public static final int target=0x7f09088b;
    public static final int taskType=0x7f09088c;
    public static final int task_devices=0x7f09088d;
    /**
     * temp, temp_down, temp_mode_spinner and temp_up take 0x7f09088e to 0x7f090891. After the
     * shared temp_, the order is 'd', then 'm', then 'u'.
     */
    public static final int temp=0x7f09088e;
    public static final int temp_down=0x7f09088f;
    public static final int temp_mode_spinner=0x7f090890;
    public static final int temp_up=0x7f090891;
    /**
     * ten_plus (0x7f090892) comes before testBtn (0x7f090893) because 'n' is lower than 's' at the
     * third character.
     */
    public static final int ten_plus=0x7f090892;
    public static final int testBtn=0x7f090893;
    /**
     * The name is spelled tetview_ and is used as spelled. It sorts after testBtn because 't' is
     * higher than 's' at the third character, which gives it 0x7f090894.
     */
    public static final int tetview_cash_settle=0x7f090894;
    /**
     * text (0x7f090895) is a prefix of every text name below it. text1 and text2 follow at
     * 0x7f090896 and 0x7f090897, and then the uppercase textX names start.
     */
    public static final int text=0x7f090895;
    public static final int text1=0x7f090896;
    public static final int text2=0x7f090897;
    public static final int textAdInfo=0x7f090898;
    public static final int textAdd=0x7f090899;
    public static final int textAuthor=0x7f09089a;
    public static final int textDate=0x7f09089b;
    public static final int textDown=0x7f09089c;
    public static final int textGold=0x7f09089d;
    public static final int textIndex=0x7f09089e;
    public static final int textInfo=0x7f09089f;
    public static final int textIrInfo=0x7f0908a0;
    /**
     * textJifen0 to textJifen2 give textJifenn = 0x7f0908a1 + n for n from 0 to 2.
     */
    public static final int textJifen0=0x7f0908a1;
    public static final int textJifen1=0x7f0908a2;
    public static final int textJifen2=0x7f0908a3;
    /**
     * textLayoutDown (0x7f0908a4) comes before textLayoutUp (0x7f0908a5) because 'D' is lower than
     * 'U'.
     */
    public static final int textLayoutDown=0x7f0908a4;
    public static final int textLayoutUp=0x7f0908a5;
    public static final int textLine=0x7f0908a6;
    public static final int textName=0x7f0908a7;
    public static final int textNweversion=0x7f0908a8;
    public static final int textPhoneInfo=0x7f0908a9;
    public static final int textRecommend=0x7f0908aa;
    public static final int textReward=0x7f0908ab;
    /**
     * The two textSpacerNo names take 0x7f0908ac and 0x7f0908ad, with Buttons before Title because
     * 'B' is lower than 'T'.
     */
    public static final int textSpacerNoButtons=0x7f0908ac;
    public static final int textSpacerNoTitle=0x7f0908ad;
    public static final int textStandard=0x7f0908ae;
    public static final int textState=0x7f0908af;
    public static final int textTempNow=0x7f0908b0;
    public static final int textTime=0x7f0908b1;
    public static final int textUp=0x7f0908b2;
    /**
     * textUser0 and textUser1 are 0x7f0908b3 + n for n from 0 to 1.
     */
    public static final int textUser0=0x7f0908b3;
    /**
     * This is the highest value shown, 0x7f0908b4, whose low 16 bits are 2228. Every field is
     * therefore below Integer.MAX_VALUE (0x7fffffff) and positive, and no two fields share a
     * value. Any of them can serve as distinct case labels in one switch, since each is a constant
     * expression.
     */
    public static final int textUser1=0x7f0908b4;
}
