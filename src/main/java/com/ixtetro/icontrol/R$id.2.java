package com.ixtetro.icontrol;

/**
 * Holds the view ID constants for this package. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it. A class built against old values keeps those
 * old numbers until it is rebuilt. Because they are constants, the fields can also serve as switch
 * case labels.
 */
public final class R$id {
    /**
     * Android resource IDs pack three parts into one int, as 0xPPTTEEEE. Here 0x7f090701 splits
     * into package 0x7f, type 0x09 and entry 0x0701, which is 1793. Every field in this class
     * shares the 0x7f09 prefix, so only the low 16 bits tell them apart.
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
    public static final int rlayout_buttons=0x7f09070a;
    public static final int rlayout_camera=0x7f09070b;
    public static final int rlayout_channel_item=0x7f09070c;
    public static final int rlayout_channel_number=0x7f09070d;
    public static final int rlayout_child_taste=0x7f09070e;
    public static final int rlayout_click=0x7f09070f;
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
    public static final int rlayout_late=0x7f090747;
    public static final int rlayout_late_time=0x7f090748;
    public static final int rlayout_left_btn=0x7f090749;
    public static final int rlayout_light=0x7f09074a;
    public static final int rlayout_list=0x7f09074b;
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
    public static final int rlayout_none=0x7f09076c;
    public static final int rlayout_none_ubang=0x7f09076d;
    public static final int rlayout_not=0x7f09076e;
    public static final int rlayout_notice=0x7f09076f;
    public static final int rlayout_now_temp=0x7f090770;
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
    public static final int rlayout_select_downlaod_buyed_remotes=0x7f0907a3;
    public static final int rlayout_service=0x7f0907a4;
    public static final int rlayout_set_time=0x7f0907a5;
    public static final int rlayout_setting=0x7f0907a6;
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
     * This name stays spelled as it stands, because callers refer to the field by this exact
     * spelling. It sits after rlayout_year because 'y' sorts after 'a' in the fourth character.
     */
    public static final int rlyaout_img=0x7f0907f7;
    public static final int rotate=0x7f0907f8;
    /**
     * The order of names is plain character order, so rrlayout_ sorts after rotate and before
     * rsq_, since 'r' comes after 'o' and before 's'.
     */
    public static final int rrlayout_error=0x7f0907f9;
    public static final int rrlayout_scale_item=0x7f0907fa;
    public static final int rsq_book=0x7f0907fb;
    public static final int rsq_dianyuan=0x7f0907fc;
    public static final int rsq_keep_warm=0x7f0907fd;
    public static final int rsq_mode=0x7f0907fe;
    public static final int rsq_ok=0x7f0907ff;
    /**
     * The entry part here carries over from 0x07ff to 0x0800. The type byte stays 0x09 because the
     * entry field is 16 bits wide and has room up to 0xffff.
     */
    public static final int rsq_setting=0x7f090800;
    public static final int rsq_temp=0x7f090801;
    public static final int rsq_temp_down=0x7f090802;
    public static final int rsq_temp_up=0x7f090803;
    public static final int rsq_ykapp=0x7f090804;
    public static final int ruleTitle=0x7f090805;
    public static final int ruleViewPager=0x7f090806;
    public static final int rv_topbar=0x7f090807;
    public static final int scenes=0x7f090808;
    public static final int scoreLayout=0x7f090809;
    public static final int screen=0x7f09080a;
    public static final int scroll=0x7f09080b;
    /**
     * Uppercase letters sort before lowercase ones here. That is why scrollIndicatorDown and
     * scrollView come before scrollable, even though 'I' and 'V' fall later in the alphabet than
     * 'a'.
     */
    public static final int scrollIndicatorDown=0x7f09080c;
    public static final int scrollIndicatorUp=0x7f09080d;
    public static final int scrollView=0x7f09080e;
    public static final int scrollViewPager=0x7f09080f;
    public static final int scrollable=0x7f090810;
    public static final int scrollview=0x7f090811;
    public static final int scrollview_first_letter=0x7f090812;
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
    /**
     * The numbered names sp1, sp2 and sp3 are separate IDs with consecutive values. Nothing
     * relates them beyond sitting next to each other in the sort.
     */
    public static final int sp1=0x7f090847;
    public static final int sp2=0x7f090848;
    public static final int sp3=0x7f090849;
    public static final int spProgressView=0x7f09084a;
    public static final int spTxtView=0x7f09084b;
    public static final int spacer=0x7f09084c;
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
    public static final int stb_dianyuan=0x7f09085f;
    public static final int stb_fanhui=0x7f090860;
    public static final int stb_menu=0x7f090861;
    public static final int stb_ok=0x7f090862;
    public static final int stb_pindaojia=0x7f090863;
    public static final int stb_pindaojian=0x7f090864;
    public static final int stb_shang=0x7f090865;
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
    /**
     * Since each value is tied to its position, adding a name in the middle pushes every later
     * value up by one. Any class still holding the old inlined numbers would then look up the
     * neighbouring view instead.
     */
    public static final int tab=0x7f090887;
    public static final int tabMode=0x7f090888;
    public static final int tag_list=0x7f090889;
    public static final int tag_remark=0x7f09088a;
    public static final int target=0x7f09088b;
    public static final int taskType=0x7f09088c;
    public static final int task_devices=0x7f09088d;
    public static final int temp=0x7f09088e;
    public static final int temp_down=0x7f09088f;
    public static final int temp_mode_spinner=0x7f090890;
    public static final int temp_up=0x7f090891;
    public static final int ten_plus=0x7f090892;
    public static final int testBtn=0x7f090893;
    public static final int tetview_cash_settle=0x7f090894;
    /**
     * Digits sort before uppercase letters, so text, text1 and text2 come before textAdInfo. A new
     * textX name therefore lands after text2 and shifts every value below it.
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
     * textJifen0 to textJifen2 and textUser0 to textUser1 are separate IDs. Code that steps
     * through them by adding to the first value relies on them staying adjacent and consecutive,
     * as they are here.
     */
    public static final int textJifen0=0x7f0908a1;
    public static final int textJifen1=0x7f0908a2;
    public static final int textJifen2=0x7f0908a3;
    public static final int textLayoutDown=0x7f0908a4;
    public static final int textLayoutUp=0x7f0908a5;
    public static final int textLine=0x7f0908a6;
    public static final int textName=0x7f0908a7;
    public static final int textNweversion=0x7f0908a8;
    public static final int textPhoneInfo=0x7f0908a9;
    public static final int textRecommend=0x7f0908aa;
    public static final int textReward=0x7f0908ab;
    public static final int textSpacerNoButtons=0x7f0908ac;
    public static final int textSpacerNoTitle=0x7f0908ad;
    public static final int textStandard=0x7f0908ae;
    public static final int textState=0x7f0908af;
    public static final int textTempNow=0x7f0908b0;
    public static final int textTime=0x7f0908b1;
    public static final int textUp=0x7f0908b2;
    public static final int textUser0=0x7f0908b3;
    /**
     * This is the last field, with entry 0x08b4. A name that sorts after textUser1 would take
     * 0x7f0908b5 without changing any earlier value.
     */
    public static final int textUser1=0x7f0908b4;
}
