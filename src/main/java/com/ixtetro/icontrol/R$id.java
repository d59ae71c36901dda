package com.ixtetro.icontrol;

/**
 * Resource ids for views declared across the app's layouts, one constant per distinct android:id
 * name. The build tools regenerate this whole class, so any edit made here is lost on the next
 * build. Each value is a compile-time constant, so javac copies the number into every class that
 * reads it. If a value here changed without those classes being recompiled, they would keep
 * looking up the old id and find the wrong view or none. Because the fields are final, callers can
 * also use them as case labels in a switch. The values can change whenever a resource is added,
 * removed or renamed, so code should not store or compare them across builds.
 */
public final class R$id {
    /**
     * Every value packs three fields as 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry
     * index. For example, 0x7f09038f splits into package 0x7f (the app's own package), type 0x09
     * (shared by every constant in this class) and entry 0x038f, which is 911. Each following
     * constant in this listing takes the next entry index, one higher than the line before.
     */
    public static final int img_product = 0x7f09038f;
    public static final int img_qrcode = 0x7f090390;
    public static final int img_remote = 0x7f090391;
    public static final int img_remote_add = 0x7f090392;
    public static final int img_remote_picture = 0x7f090393;
    public static final int img_remove_del = 0x7f090394;
    public static final int img_right = 0x7f090395;
    public static final int img_scene = 0x7f090396;
    public static final int img_searchvideo_cover = 0x7f090397;
    public static final int img_selected = 0x7f090398;
    public static final int img_setting = 0x7f090399;
    public static final int img_sh_portrait = 0x7f09039a;
    public static final int img_share = 0x7f09039b;
    public static final int img_sight = 0x7f09039c;
    public static final int img_sleep = 0x7f09039d;
    public static final int img_sleep_delete = 0x7f09039e;
    public static final int img_sleep_delete_confirm = 0x7f09039f;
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
    public static final int img_warm = 0x7f0903b3;
    public static final int img_warn = 0x7f0903b4;
    public static final int img_warn2 = 0x7f0903b5;
    public static final int img_zero_free = 0x7f0903b6;
    /**
     * Names are sorted by character code, not by word. "imgbtn_" comes after every "img_" name
     * because 'b' (0x62) sorts after '_' (0x5f). Adding or removing a name anywhere above shifts
     * the entry index of every name that sorts after it.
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
    public static final int imgbtn_retrieve_password_user_select_birthday = 0x7f0903c3;
    public static final int imgbtn_right = 0x7f0903c4;
    /**
     * A long id name costs nothing at run time. Only the number is compiled into callers, so the
     * length of a name affects neither lookup speed nor memory.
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
     * Camel-case names sit before the "imgview_" names because an uppercase letter such as 'S'
     * (0x53) sorts before '_' (0x5f). For example, imgviewUnfold is entry 0x03d9 and the next
     * name, imgview_ad, is 0x03da.
     */
    public static final int imgviewScene = 0x7f0903d5;
    public static final int imgviewScore = 0x7f0903d6;
    public static final int imgviewStep = 0x7f0903d7;
    public static final int imgviewUmoney = 0x7f0903d8;
    public static final int imgviewUnfold = 0x7f0903d9;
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
     * The numbered names (imgview_ir_1 to imgview_ir_4, and layout_ir_1 to layout_ir_4 further
     * down) get consecutive values here. Code should still refer to each by name rather than
     * adding an offset to the first one. A new name that sorts between them would break that
     * arithmetic.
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
    public static final int imgview_small_1 = 0x7f090439;
    public static final int imgview_small_2 = 0x7f09043a;
    public static final int imgview_small_3 = 0x7f09043b;
    public static final int imgview_small_4 = 0x7f09043c;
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
    public static final int indeterminate = 0x7f090455;
    public static final int indicator = 0x7f090456;
    public static final int info = 0x7f090457;
    public static final int information = 0x7f090458;
    public static final int input_text = 0x7f090459;
    public static final int inside = 0x7f09045a;
    public static final int introduce = 0x7f09045b;
    public static final int invisible = 0x7f09045c;
    public static final int ip = 0x7f09045d;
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
    public static final int ir_device_list = 0x7f09046a;
    public static final int issueNum = 0x7f09046b;
    public static final int itemName = 0x7f09046c;
    public static final int item_content = 0x7f09046d;
    public static final int item_touch_helper_previous_elevation = 0x7f09046e;
    public static final int itemlistview = 0x7f09046f;
    public static final int iv_back = 0x7f090470;
    public static final int iv_close = 0x7f090471;
    public static final int jhq_auto = 0x7f090472;
    public static final int jhq_dianyuan = 0x7f090473;
    public static final int jhq_mode = 0x7f090474;
    public static final int jhq_speed = 0x7f090475;
    public static final int jhq_time = 0x7f090476;
    public static final int jhq_ykapp = 0x7f090477;
    public static final int joinTimesOfTheLuckyOne = 0x7f090478;
    public static final int jy = 0x7f090479;
    public static final int key_name = 0x7f09047a;
    public static final int keyview_id_keytype_custom = 0x7f09047b;
    public static final int keyview_selected_key = 0x7f09047c;
    public static final int keyview_test_key = 0x7f09047d;
    public static final int keyview_test_key1 = 0x7f09047e;
    public static final int keyview_test_key2 = 0x7f09047f;
    public static final int keyview_test_key3 = 0x7f090480;
    public static final int keyview_test_key4 = 0x7f090481;
    public static final int language = 0x7f090482;
    /**
     * Like every other name here, this one is just an id in this package. Its value follows the
     * same running sequence and says nothing about its type.
     */
    public static final int largeLabel = 0x7f090483;
    public static final int layout = 0x7f090484;
    public static final int layout1 = 0x7f090485;
    public static final int layout2 = 0x7f090486;
    public static final int layout3 = 0x7f090487;
    /**
     * "layoutAdd" through "layoutYes" all come before "layout_ad" because uppercase letters sort
     * before '_'. This is the same character-code order used in the "imgview" block above.
     */
    public static final int layoutAdd = 0x7f090488;
    public static final int layoutBitData = 0x7f090489;
    public static final int layoutBtn = 0x7f09048a;
    public static final int layoutBuyNum = 0x7f09048b;
    public static final int layoutCheckupdate = 0x7f09048c;
    public static final int layoutClose = 0x7f09048d;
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
     * The "layout_" names continue the same sequence straight after the camel-case block.
     * layoutYes is 0x04b4 and layout_ad is 0x04b5.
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
    public static final int layout_app1 = 0x7f0904bf;
    public static final int layout_app2 = 0x7f0904c0;
    public static final int layout_app3 = 0x7f0904c1;
    public static final int layout_app4 = 0x7f0904c2;
    public static final int layout_app_image1 = 0x7f0904c3;
    public static final int layout_app_image2 = 0x7f0904c4;
    public static final int layout_app_image3 = 0x7f0904c5;
    public static final int layout_app_image4 = 0x7f0904c6;
    public static final int layout_back_del = 0x7f0904c7;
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
     * Ids are matched by exact name. A layout that declares this id must spell it the same way, or
     * it gets a different constant.
     */
    public static final int laytout_load_data_error = 0x7f090527;
    public static final int left = 0x7f090528;
    public static final int leftDivider = 0x7f090529;
    public static final int left_divider = 0x7f09052a;
    public static final int left_time_state = 0x7f09052b;
    public static final int light_brightness_contrl = 0x7f09052c;
    public static final int light_color_temp_view = 0x7f09052d;
    public static final int light_style_control_view = 0x7f09052e;
    public static final int line = 0x7f09052f;
    public static final int line1 = 0x7f090530;
    public static final int line3 = 0x7f090531;
    public static final int linearLayout = 0x7f090532;
    public static final int linearLayout1 = 0x7f090533;
    public static final int linearLayoutBtns = 0x7f090534;
    public static final int linearListViews = 0x7f090535;
    public static final int linearlayout_back = 0x7f090536;
    public static final int linearlayout_first_char_select = 0x7f090537;
    public static final int linearlayout_help_add_remote = 0x7f090538;
    public static final int linearlayout_help_change_room = 0x7f090539;
    public static final int linearlayout_help_diy = 0x7f09053a;
    public static final int linearlayout_help_favorite_setting = 0x7f09053b;
    public static final int linearlayout_help_manage_remotes = 0x7f09053c;
    /**
     * This is the last entry in this listing. 0x053d is entry 1341, and 1341 - 911 + 1 gives the
     * 431 consecutive ids from img_product down to here, with no gaps.
     */
    public static final int linearlayout_ir_drive_plug = 0x7f09053d;
}
