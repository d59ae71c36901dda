/*
 * Maps each color resource name to a fixed int identifier that Android resource APIs accept, so
 * code can name a color by a field instead of looking it up by string. The identifiers all share
 * the high bytes 0x7f06 and run without gaps from 0x7f060000 to 0x7f0601a6, one per field in
 * declaration order, which gives 423 distinct IDs. No field holds an actual color. A caller passes
 * the ID to a resource lookup such as Resources.getColor, ContextCompat.getColor or
 * getColorStateList to get the ARGB int or state list the resource defines.
 */
package com.ixtetro.icontrol;

/**
 * The class holds only static constants, with no instances or methods. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it. A changed ID
 * therefore reaches a caller only once that caller is recompiled as well. The dollar sign is an
 * ordinary identifier character here, so other code refers to this type by the exact name R$color.
 */
public final class R$color {
    /**
     * This is the first entry, index 0 of the block. In Android's resource ID layout the top byte
     * 0x7f marks the application package and the next byte 0x06 the resource type, leaving the low
     * 16 bits as the entry index. That leaves room for at most 65536 entries in this block.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int abc_hint_foreground_material_dark = 0x7f060005;
    public static final int abc_hint_foreground_material_light = 0x7f060006;
    public static final int abc_input_method_navigation_guard = 0x7f060007;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
    public static final int abc_primary_text_material_dark = 0x7f06000a;
    public static final int abc_primary_text_material_light = 0x7f06000b;
    public static final int abc_search_url_text = 0x7f06000c;
    public static final int abc_search_url_text_normal = 0x7f06000d;
    public static final int abc_search_url_text_pressed = 0x7f06000e;
    public static final int abc_search_url_text_selected = 0x7f06000f;
    public static final int abc_secondary_text_material_dark = 0x7f060010;
    public static final int abc_secondary_text_material_light = 0x7f060011;
    public static final int abc_tint_btn_checkable = 0x7f060012;
    public static final int abc_tint_default = 0x7f060013;
    public static final int abc_tint_edittext = 0x7f060014;
    public static final int abc_tint_seek_thumb = 0x7f060015;
    public static final int abc_tint_spinner = 0x7f060016;
    public static final int abc_tint_switch_thumb = 0x7f060017;
    public static final int abc_tint_switch_track = 0x7f060018;
    public static final int accent_material_dark = 0x7f060019;
    public static final int accent_material_light = 0x7f06001a;
    public static final int air_advanced_item_bg_select = 0x7f06001b;
    public static final int ali_feedback_black = 0x7f06001c;
    public static final int ali_feedback_color_white = 0x7f06001d;
    public static final int ali_feedback_default_title_color = 0x7f06001e;
    public static final int ali_feedback_grey_btn_default = 0x7f06001f;
    public static final int ali_feedback_halftransparentwhite = 0x7f060020;
    public static final int ali_feedback_normal_title_bg = 0x7f060021;
    public static final int ali_feedback_red = 0x7f060022;
    public static final int ali_feedback_white = 0x7f060023;
    public static final int ali_feedback_wxtribe_title_color = 0x7f060024;
    public static final int alibc_transparent = 0x7f060025;
    public static final int background_floating_material_dark = 0x7f060026;
    public static final int background_floating_material_light = 0x7f060027;
    public static final int background_material_dark = 0x7f060028;
    public static final int background_material_light = 0x7f060029;
    /**
     * Because these fields are constant expressions, they can serve as case labels in a switch
     * over a resource ID. No two fields share a value, so such labels never collide.
     */
    public static final int bg_color_transparent = 0x7f06002a;
    public static final int bg_fore_unit = 0x7f06002b;
    /**
     * Passing this field straight to a method that expects an ARGB int, such as
     * TextView.setTextColor, would use the ID's own bits as the color. 0x7f06002c read as ARGB is
     * alpha 0x7f (about half opaque), red 0x06, green 0x00, blue 0x2c, which is not the resource's
     * black. The ID has to be resolved through a resource lookup first.
     */
    public static final int black = 0x7f06002c;
    public static final int blue_dialog_bg = 0x7f06002d;
    public static final int blue_dialog_title = 0x7f06002e;
    public static final int blue_slight = 0x7f06002f;
    public static final int bright_foreground_disabled_material_dark = 0x7f060030;
    public static final int bright_foreground_disabled_material_light = 0x7f060031;
    public static final int bright_foreground_inverse_material_dark = 0x7f060032;
    public static final int bright_foreground_inverse_material_light = 0x7f060033;
    public static final int bright_foreground_material_dark = 0x7f060034;
    public static final int bright_foreground_material_light = 0x7f060035;
    public static final int brilliant_blue = 0x7f060036;
    public static final int button_background_blue = 0x7f060037;
    public static final int button_background_blue2 = 0x7f060038;
    public static final int button_enable_white = 0x7f060039;
    public static final int button_material_dark = 0x7f06003a;
    public static final int button_material_light = 0x7f06003b;
    public static final int categorytxtchoose = 0x7f06003c;
    public static final int checkbox_text_color = 0x7f06003d;
    public static final int choose_key_type_selected_item_bg = 0x7f06003e;
    /**
     * Since the numbering has no gaps, the entry index equals the field's position counted from 0
     * at the first field. Here 0x3f is 63, so colorPrimary is the 64th field.
     */
    public static final int colorPrimary = 0x7f06003f;
    public static final int color_003400 = 0x7f060040;
    public static final int color_00a0e9 = 0x7f060041;
    public static final int color_01bb9c = 0x7f060042;
    public static final int color_02b3eb = 0x7f060043;
    public static final int color_038df7 = 0x7f060044;
    public static final int color_050505 = 0x7f060045;
    public static final int color_0f97d3 = 0x7f060046;
    public static final int color_0fc670 = 0x7f060047;
    public static final int color_10d97b = 0x7f060048;
    public static final int color_1186B3 = 0x7f060049;
    public static final int color_14598f = 0x7f06004a;
    public static final int color_1677cb = 0x7f06004b;
    /**
     * This name and the next differ by one hex digit, yet they get separate IDs, 0x7f06004c and
     * 0x7f06004d. Swapping one for the other at a call site reads a different resource without any
     * compile error.
     */
    public static final int color_169ad5 = 0x7f06004c;
    public static final int color_169bd5 = 0x7f06004d;
    public static final int color_1873bb = 0x7f06004e;
    public static final int color_1a6cc7 = 0x7f06004f;
    public static final int color_1a92ed = 0x7f060050;
    public static final int color_1bb1d4 = 0x7f060051;
    public static final int color_1cbdf2 = 0x7f060052;
    public static final int color_1d82d2 = 0x7f060053;
    public static final int color_1da1f2 = 0x7f060054;
    public static final int color_1ea1f2 = 0x7f060055;
    public static final int color_1eb0a3 = 0x7f060056;
    public static final int color_20bf9d = 0x7f060057;
    public static final int color_23c4c4 = 0x7f060058;
    /**
     * Eight hex digits in a name say nothing about this field's value. The field still holds only
     * the ID 0x7f060059, and the color it stands for comes from the resource lookup.
     */
    public static final int color_26000000 = 0x7f060059;
    public static final int color_272727 = 0x7f06005a;
    public static final int color_2d98ab = 0x7f06005b;
    public static final int color_2f3f53 = 0x7f06005c;
    public static final int color_30_000 = 0x7f06005d;
    public static final int color_333333 = 0x7f06005e;
    public static final int color_34d4f6 = 0x7f06005f;
    public static final int color_356dde = 0x7f060060;
    public static final int color_379bea = 0x7f060061;
    public static final int color_38000000 = 0x7f060062;
    public static final int color_3abbff = 0x7f060063;
    public static final int color_3c3c3c = 0x7f060064;
    public static final int color_3d3d3d = 0x7f060065;
    public static final int color_3da5f7 = 0x7f060066;
    public static final int color_3f3f53 = 0x7f060067;
    public static final int color_3f74e2 = 0x7f060068;
    public static final int color_4074e2 = 0x7f060069;
    public static final int color_40b85d = 0x7f06006a;
    public static final int color_40cffa = 0x7f06006b;
    public static final int color_41475e = 0x7f06006c;
    public static final int color_42_1d82d2 = 0x7f06006d;
    public static final int color_42_221f1f = 0x7f06006e;
    public static final int color_42b1fa = 0x7f06006f;
    public static final int color_464646 = 0x7f060070;
    public static final int color_484848 = 0x7f060071;
    public static final int color_48bdff = 0x7f060072;
    public static final int color_4cffd40f = 0x7f060073;
    public static final int color_4db0d0 = 0x7f060074;
    public static final int color_4dca6c = 0x7f060075;
    public static final int color_4eb8db = 0x7f060076;
    public static final int color_4fca6d = 0x7f060077;
    public static final int color_50 = 0x7f060078;
    public static final int color_5293ef = 0x7f060079;
    public static final int color_53b3ff = 0x7f06007a;
    public static final int color_545d66 = 0x7f06007b;
    public static final int color_585858 = 0x7f06007c;
    public static final int color_589673 = 0x7f06007d;
    public static final int color_58b5e1 = 0x7f06007e;
    public static final int color_5c5c5c = 0x7f06007f;
    public static final int color_5c646c = 0x7f060080;
    public static final int color_5f = 0x7f060081;
    public static final int color_5f5f5f = 0x7f060082;
    public static final int color_60_16202c = 0x7f060083;
    public static final int color_61153956 = 0x7f060084;
    public static final int color_62ba43 = 0x7f060085;
    public static final int color_638ee6 = 0x7f060086;
    public static final int color_646464 = 0x7f060087;
    public static final int color_64c80b = 0x7f060088;
    public static final int color_661d82d2 = 0x7f060089;
    public static final int color_667389 = 0x7f06008a;
    public static final int color_6aca0d = 0x7f06008b;
    public static final int color_707070 = 0x7f06008c;
    public static final int color_70_16202c = 0x7f06008d;
    public static final int color_717171 = 0x7f06008e;
    public static final int color_767676 = 0x7f06008f;
    public static final int color_768595 = 0x7f060090;
    public static final int color_79c360 = 0x7f060091;
    public static final int color_7a7a7a = 0x7f060092;
    public static final int color_7bbc41 = 0x7f060093;
    public static final int color_7bc360 = 0x7f060094;
    public static final int color_7c7c7c = 0x7f060095;
    public static final int color_7e96c9 = 0x7f060096;
    public static final int color_868686 = 0x7f060097;
    public static final int color_87da5e = 0x7f060098;
    public static final int color_8d98ab = 0x7f060099;
    public static final int color_90_ffffff = 0x7f06009a;
    public static final int color_90_white = 0x7f06009b;
    public static final int color_96cb74 = 0x7f06009c;
    /**
     * This field and the next have different IDs, 0x7f06009d and 0x7f06009e, even though their
     * names look alike. The name suffix is not a color code that could be parsed or trusted in
     * place of a lookup.
     */
    public static final int color_999 = 0x7f06009d;
    public static final int color_999999 = 0x7f06009e;
    public static final int color_99b5e0 = 0x7f06009f;
    public static final int color_9ca3b5 = 0x7f0600a0;
    public static final int color_9ca5b8 = 0x7f0600a1;
    public static final int color_9d9d9d = 0x7f0600a2;
    public static final int color_9da5b8 = 0x7f0600a3;
    public static final int color_9fabc3 = 0x7f0600a4;
    public static final int color_FE3B5D = 0x7f0600a5;
    public static final int color_a1a1a1 = 0x7f0600a6;
    public static final int color_a54dea = 0x7f0600a7;
    public static final int color_a82f323b = 0x7f0600a8;
    public static final int color_a84ce4 = 0x7f0600a9;
    public static final int color_a9a7f3 = 0x7f0600aa;
    public static final int color_a9adb6 = 0x7f0600ab;
    public static final int color_aad5f7 = 0x7f0600ac;
    public static final int color_aeaeae = 0x7f0600ad;
    public static final int color_b1b1b1 = 0x7f0600ae;
    public static final int color_ba1d82d2 = 0x7f0600af;
    public static final int color_ba8d98ab = 0x7f0600b0;
    public static final int color_bad0ff = 0x7f0600b1;
    public static final int color_bdbdc2 = 0x7f0600b2;
    public static final int color_bebebe = 0x7f0600b3;
    public static final int color_c4 = 0x7f0600b4;
    public static final int color_c4beb5 = 0x7f0600b5;
    public static final int color_c4c9cd = 0x7f0600b6;
    public static final int color_c4cbd2 = 0x7f0600b7;
    public static final int color_c5c5c5 = 0x7f0600b8;
    public static final int color_c8c8c8 = 0x7f0600b9;
    public static final int color_c9 = 0x7f0600ba;
    public static final int color_cad5d8 = 0x7f0600bb;
    public static final int color_cd3134 = 0x7f0600bc;
    public static final int color_d0d970 = 0x7f0600bd;
    public static final int color_d5d5d5 = 0x7f0600be;
    public static final int color_d7d7d7 = 0x7f0600bf;
    public static final int color_d8d8d8 = 0x7f0600c0;
    public static final int color_dadde9 = 0x7f0600c1;
    public static final int color_dark_1 = 0x7f0600c2;
    public static final int color_dce4f1 = 0x7f0600c3;
    public static final int color_ddd = 0x7f0600c4;
    public static final int color_df365b = 0x7f0600c5;
    public static final int color_e05957 = 0x7f0600c6;
    public static final int color_e1 = 0x7f0600c7;
    public static final int color_e19738 = 0x7f0600c8;
    public static final int color_e2e2e2 = 0x7f0600c9;
    public static final int color_e4393f = 0x7f0600ca;
    public static final int color_e43a3d = 0x7f0600cb;
    public static final int color_e62d4a = 0x7f0600cc;
    public static final int color_e7e7e7 = 0x7f0600cd;
    public static final int color_e8eaeb = 0x7f0600ce;
    public static final int color_e8ebf3 = 0x7f0600cf;
    public static final int color_ea1b49 = 0x7f0600d0;
    public static final int color_eaeeef = 0x7f0600d1;
    public static final int color_eb4e3d = 0x7f0600d2;
    public static final int color_eba635 = 0x7f0600d3;
    public static final int color_ebebeb = 0x7f0600d4;
    public static final int color_ec394e = 0x7f0600d5;
    public static final int color_ec8e57 = 0x7f0600d6;
    public static final int color_f04d80 = 0x7f0600d7;
    public static final int color_f0f0f0 = 0x7f0600d8;
    public static final int color_f1f1f1 = 0x7f0600d9;
    public static final int color_f25860 = 0x7f0600da;
    public static final int color_f32d8f = 0x7f0600db;
    public static final int color_f37578 = 0x7f0600dc;
    public static final int color_f3c55f = 0x7f0600dd;
    public static final int color_f3f3f3 = 0x7f0600de;
    public static final int color_f3f4f6 = 0x7f0600df;
    public static final int color_f5f5f5 = 0x7f0600e0;
    public static final int color_f6f6f6 = 0x7f0600e1;
    public static final int color_f7f7f7 = 0x7f0600e2;
    public static final int color_f7f8fa = 0x7f0600e3;
    public static final int color_f7f9fa = 0x7f0600e4;
    public static final int color_f89d28 = 0x7f0600e5;
    public static final int color_f8de7c = 0x7f0600e6;
    public static final int color_f8f8f8 = 0x7f0600e7;
    public static final int color_f92f4f = 0x7f0600e8;
    public static final int color_f9f9f9 = 0x7f0600e9;
    public static final int color_fa4c73 = 0x7f0600ea;
    public static final int color_fa4d73 = 0x7f0600eb;
    public static final int color_fb6155 = 0x7f0600ec;
    public static final int color_fbd348 = 0x7f0600ed;
    public static final int color_fcfcfc = 0x7f0600ee;
    public static final int color_fe2556 = 0x7f0600ef;
    public static final int color_ff2554 = 0x7f0600f0;
    public static final int color_ff3131 = 0x7f0600f1;
    public static final int color_ff5001 = 0x7f0600f2;
    public static final int color_ff6723 = 0x7f0600f3;
    public static final int color_ff7e7e = 0x7f0600f4;
    public static final int color_ff7f7f = 0x7f0600f5;
    public static final int color_ff8d20 = 0x7f0600f6;
    public static final int color_ff9900 = 0x7f0600f7;
    public static final int color_ffbf00 = 0x7f0600f8;
    public static final int color_head_txt = 0x7f0600f9;
    public static final int color_text_normal = 0x7f0600fa;
    public static final int color_text_selected = 0x7f0600fb;
    public static final int color_trans_50_909090 = 0x7f0600fc;
    public static final int color_trans_80_2f323b = 0x7f0600fd;
    public static final int color_trans_90_416ea3 = 0x7f0600fe;
    /**
     * The IDs in this series follow the text order of the names, not the numeric suffix. For
     * example, alpha5 is 0x7f060103 and comes right after alpha45 at 0x7f060102, and alpha55
     * follows at 0x7f060104. So an ID cannot be computed from the number in the name.
     */
    public static final int color_widget_alpha15 = 0x7f0600ff;
    public static final int color_widget_alpha25 = 0x7f060100;
    public static final int color_widget_alpha35 = 0x7f060101;
    public static final int color_widget_alpha45 = 0x7f060102;
    public static final int color_widget_alpha5 = 0x7f060103;
    public static final int color_widget_alpha55 = 0x7f060104;
    public static final int color_widget_alpha65 = 0x7f060105;
    public static final int color_widget_alpha75 = 0x7f060106;
    public static final int color_widget_alpha85 = 0x7f060107;
    public static final int color_widget_alpha95 = 0x7f060108;
    /**
     * Within this prefix group the IDs stay consecutive from 0x7f060109 to 0x7f060113, 11 entries
     * in all. Code that iterates by adding to an ID would still have to stop at the group's last
     * field, because the next value belongs to an unrelated name.
     */
    public static final int cpb_blue = 0x7f060109;
    public static final int cpb_blue_dark = 0x7f06010a;
    public static final int cpb_complete_state_selector = 0x7f06010b;
    public static final int cpb_error_state_selector = 0x7f06010c;
    public static final int cpb_green = 0x7f06010d;
    public static final int cpb_green_dark = 0x7f06010e;
    public static final int cpb_grey = 0x7f06010f;
    public static final int cpb_idle_state_selector = 0x7f060110;
    public static final int cpb_red = 0x7f060111;
    public static final int cpb_red_dark = 0x7f060112;
    public static final int cpb_white = 0x7f060113;
    public static final int dark_cyan_1 = 0x7f060114;
    public static final int dark_gray_1 = 0x7f060115;
    /**
     * The same text ordering applies here. dark_gray_10 (0x7f060116) sits before dark_gray_2
     * (0x7f060117), and numbers such as 5 and 8 are absent from the series. Adjacent IDs therefore
     * do not mean adjacent shades.
     */
    public static final int dark_gray_10 = 0x7f060116;
    public static final int dark_gray_2 = 0x7f060117;
    public static final int dark_gray_3 = 0x7f060118;
    public static final int dark_gray_4 = 0x7f060119;
    public static final int dark_gray_6 = 0x7f06011a;
    public static final int dark_gray_7 = 0x7f06011b;
    public static final int dark_gray_9 = 0x7f06011c;
    public static final int dark_green = 0x7f06011d;
    public static final int dark_green_2 = 0x7f06011e;
    public static final int dark_red = 0x7f06011f;
    public static final int dark_red_3 = 0x7f060120;
    public static final int dark_yellow = 0x7f060121;
    public static final int design_bottom_navigation_shadow_color = 0x7f060122;
    public static final int design_error = 0x7f060123;
    public static final int design_fab_shadow_end_color = 0x7f060124;
    public static final int design_fab_shadow_mid_color = 0x7f060125;
    public static final int design_fab_shadow_start_color = 0x7f060126;
    public static final int design_fab_stroke_end_inner_color = 0x7f060127;
    public static final int design_fab_stroke_end_outer_color = 0x7f060128;
    public static final int design_fab_stroke_top_inner_color = 0x7f060129;
    public static final int design_fab_stroke_top_outer_color = 0x7f06012a;
    public static final int design_snackbar_background_color = 0x7f06012b;
    public static final int design_textinput_error_color_dark = 0x7f06012c;
    public static final int design_textinput_error_color_light = 0x7f06012d;
    public static final int design_tint_password_toggle = 0x7f06012e;
    public static final int dialog_content_black = 0x7f06012f;
    public static final int dim_foreground_disabled_material_dark = 0x7f060130;
    public static final int dim_foreground_disabled_material_light = 0x7f060131;
    public static final int dim_foreground_material_dark = 0x7f060132;
    public static final int dim_foreground_material_light = 0x7f060133;
    public static final int divider_block_color = 0x7f060134;
    public static final int divider_color = 0x7f060135;
    public static final int foreground_material_dark = 0x7f060136;
    public static final int foreground_material_light = 0x7f060137;
    public static final int gray = 0x7f060138;
    public static final int gray_0 = 0x7f060139;
    public static final int gray_1 = 0x7f06013a;
    /**
     * gray_10 and gray_11 come before gray_2 under the same text ordering. Both gray_0 at
     * 0x7f060139 and the plain gray at 0x7f060138 exist, so the three names map to three different
     * IDs.
     */
    public static final int gray_10 = 0x7f06013b;
    public static final int gray_11 = 0x7f06013c;
    public static final int gray_2 = 0x7f06013d;
    public static final int gray_3 = 0x7f06013e;
    public static final int gray_5 = 0x7f06013f;
    public static final int gray_7 = 0x7f060140;
    public static final int gray_light_1 = 0x7f060141;
    public static final int gray_light_2 = 0x7f060142;
    public static final int gray_wifiplug = 0x7f060143;
    public static final int green_dcfaf9 = 0x7f060144;
    public static final int grey_blue_607d8b = 0x7f060145;
    public static final int half_transparent_black = 0x7f060146;
    public static final int half_transparent_brilliant_blue = 0x7f060147;
    public static final int half_transparent_gray = 0x7f060148;
    public static final int highlighted_text_material_dark = 0x7f060149;
    public static final int highlighted_text_material_light = 0x7f06014a;
    public static final int horvoice_text_color = 0x7f06014b;
    public static final int lightblack = 0x7f06014c;
    public static final int lightgray = 0x7f06014d;
    public static final int lightgray_e9 = 0x7f06014e;
    public static final int list_divider = 0x7f06014f;
    public static final int list_select_background = 0x7f060150;
    public static final int material_blue_grey_800 = 0x7f060151;
    public static final int material_blue_grey_900 = 0x7f060152;
    public static final int material_blue_grey_950 = 0x7f060153;
    public static final int material_deep_teal_200 = 0x7f060154;
    public static final int material_deep_teal_500 = 0x7f060155;
    public static final int material_grey_100 = 0x7f060156;
    public static final int material_grey_300 = 0x7f060157;
    public static final int material_grey_50 = 0x7f060158;
    public static final int material_grey_600 = 0x7f060159;
    public static final int material_grey_800 = 0x7f06015a;
    public static final int material_grey_850 = 0x7f06015b;
    public static final int material_grey_900 = 0x7f06015c;
    public static final int new_text_color = 0x7f06015d;
    public static final int notification_action_color_filter = 0x7f06015e;
    public static final int notification_icon_bg_color = 0x7f06015f;
    public static final int notification_material_background_media_default_color = 0x7f060160;
    public static final int pickerview_bgColor_default = 0x7f060161;
    public static final int pickerview_bgColor_overlay = 0x7f060162;
    public static final int pickerview_bg_topbar = 0x7f060163;
    public static final int pickerview_timebtn_nor = 0x7f060164;
    public static final int pickerview_timebtn_pre = 0x7f060165;
    public static final int pickerview_topbar_title = 0x7f060166;
    public static final int pickerview_wheelview_textcolor_center = 0x7f060167;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f060168;
    public static final int pickerview_wheelview_textcolor_out = 0x7f060169;
    public static final int possible_result_points = 0x7f06016a;
    public static final int primary_dark_material_dark = 0x7f06016b;
    public static final int primary_dark_material_light = 0x7f06016c;
    public static final int primary_material_dark = 0x7f06016d;
    public static final int primary_material_light = 0x7f06016e;
    public static final int primary_text_default_material_dark = 0x7f06016f;
    public static final int primary_text_default_material_light = 0x7f060170;
    public static final int primary_text_disabled_material_dark = 0x7f060171;
    public static final int primary_text_disabled_material_light = 0x7f060172;
    public static final int remote_bg_black = 0x7f060173;
    public static final int remote_bg_white = 0x7f060174;
    public static final int result_view = 0x7f060175;
    public static final int ripple_material_dark = 0x7f060176;
    public static final int ripple_material_light = 0x7f060177;
    public static final int secondary_text_default_material_dark = 0x7f060178;
    public static final int secondary_text_default_material_light = 0x7f060179;
    public static final int secondary_text_disabled_material_dark = 0x7f06017a;
    public static final int secondary_text_disabled_material_light = 0x7f06017b;
    public static final int selector_checked_text_color = 0x7f06017c;
    public static final int selector_selected_text_color = 0x7f06017d;
    public static final int switch_thumb_disabled_material_dark = 0x7f06017e;
    public static final int switch_thumb_disabled_material_light = 0x7f06017f;
    public static final int switch_thumb_material_dark = 0x7f060180;
    public static final int switch_thumb_material_light = 0x7f060181;
    public static final int switch_thumb_normal_material_dark = 0x7f060182;
    public static final int switch_thumb_normal_material_light = 0x7f060183;
    public static final int switch_thumb_style_1d82d2 = 0x7f060184;
    public static final int switch_track_style_1d82d2 = 0x7f060185;
    /**
     * The field name is used exactly as spelled. Code must reference it with this spelling, since
     * no other field carries the corrected form.
     */
    public static final int tansprarent_black_54 = 0x7f060186;
    public static final int tansprarent_black_87 = 0x7f060187;
    public static final int text_border_color = 0x7f060188;
    public static final int text_color_gray = 0x7f060189;
    public static final int text_head_black = 0x7f06018a;
    public static final int text_subhead_black = 0x7f06018b;
    public static final int ixtetro_app_direct_divider = 0x7f06018c;
    public static final int ixtetro_app_divider = 0x7f06018d;
    /**
     * transparent, transparent_1 and transparent_2 are three separate IDs (0x7f06018e to
     * 0x7f060190). Which one a caller picks decides which resource is read, even if the resolved
     * colors happen to match.
     */
    public static final int transparent = 0x7f06018e;
    public static final int transparent_1 = 0x7f06018f;
    public static final int transparent_2 = 0x7f060190;
    public static final int umeng_socialize_color_group = 0x7f060191;
    public static final int umeng_socialize_comments_bg = 0x7f060192;
    public static final int umeng_socialize_divider = 0x7f060193;
    public static final int umeng_socialize_edit_bg = 0x7f060194;
    public static final int umeng_socialize_grid_divider_line = 0x7f060195;
    public static final int umeng_socialize_list_item_bgcolor = 0x7f060196;
    public static final int umeng_socialize_list_item_textcolor = 0x7f060197;
    public static final int umeng_socialize_shareactivity = 0x7f060198;
    public static final int umeng_socialize_shareactivitydefault = 0x7f060199;
    public static final int umeng_socialize_text_friends_list = 0x7f06019a;
    public static final int umeng_socialize_text_share_content = 0x7f06019b;
    public static final int umeng_socialize_text_time = 0x7f06019c;
    public static final int umeng_socialize_text_title = 0x7f06019d;
    public static final int umeng_socialize_text_ucenter = 0x7f06019e;
    public static final int umeng_socialize_ucenter_bg = 0x7f06019f;
    public static final int umeng_socialize_web_bg = 0x7f0601a0;
    public static final int viewfinder_mask = 0x7f0601a1;
    public static final int welcome_page_bg_1 = 0x7f0601a2;
    public static final int welcome_page_bg_2 = 0x7f0601a3;
    /**
     * The rule from black applies here too. The white field is 0x7f0601a4, which read directly as
     * ARGB is a half-transparent dark color rather than white, so it must go through a color
     * lookup before it is drawn.
     */
    public static final int white = 0x7f0601a4;
    public static final int white_1 = 0x7f0601a5;
    /**
     * This is the last entry, index 0x1a6 or 422. Every ID here must match the resource table the
     * app carries at runtime, because a lookup of an ID that table lacks throws
     * Resources.NotFoundException. A field typed in with an unused number such as 0x7f0601a7 would
     * fail at that lookup, not at compile time.
     */
    public static final int white_trans95 = 0x7f0601a6;
}
