/*
 * Declares a flat table of named public static final int values with no methods, so its only
 * behaviour is field lookup. Most fields carry their value in the declaration, which makes them
 * constant variables that javac copies into any class reading them. Four fields are blank finals
 * filled in the static block, so reads of those go through the field at run time and the first one
 * triggers this class's initialization. Across the whole class, static block included, values are
 * distinct and strictly increase in declaration order, with gaps where a number is given to no
 * field. Related names form runs of consecutive values.
 */
package app.resources;

/**
 * Every member is static and read as ResourceIds.name. A read of a field with an inline value
 * compiles to a literal, so a changed value here reaches a caller only once that caller is
 * recompiled, while the four static-block fields are picked up without recompiling callers.
 */
public final class ResourceIds {
    /**
     * From here to abc_vector_test the values step up by one per field, starting at 2131165190,
     * except that 2131165194 and 2131165200 are skipped; a field inserted into this run needs a
     * free number to keep values distinct and ordered.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * Here the run skips one value: abc_btn_check_material is 2131165193 and this field is
     * 2131165195, so no field in the class holds 2131165194.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    /**
     * Second skip in the leading run: abc_btn_radio_material is 2131165199 and this field is
     * 2131165201, so 2131165200 is held by no field.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * The two switch fields are consecutive, 2131165203 and 2131165204, and continue straight on
     * from abc_btn_radio_to_on_mtrl_015 at 2131165202.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    /**
     * The star fields take six consecutive values, 2131165223 to 2131165228, with the three full
     * sizes before the three half sizes, each group ordered 16dp, 36dp, 48dp.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    /**
     * In this holo block each dark field sits one below its light counterpart, e.g. 2131165236 and
     * 2131165237 for the pressed pair, and the transition, disabled and selector pairs follow in
     * the same way up to 2131165243.
     */
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    /**
     * The two to_pressed fields, _000 and _005, are adjacent at 2131165250 and 2131165251 even
     * though their suffixes differ by five.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    /**
     * The text select handle fields go left, middle, right, each as a dark-then-light pair,
     * covering 2131165264 to 2131165269 without gaps.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * abc_vector_test closes the leading run at 2131165275; the next field jumps to 2131165386, so
     * the 110 numbers between them belong to no field in this class.
     */
    public static final int abc_vector_test = 2131165275;
    /**
     * From here values still increase, but in shorter runs separated by gaps, such as 2131165388
     * and 2131165389 between ic_audiotrack_light and ic_checked_checkbox.
     */
    public static final int ic_audiotrack_dark = 2131165386;
    public static final int ic_audiotrack_light = 2131165387;
    public static final int ic_checked_checkbox = 2131165390;
    /**
     * The dialog close pair is 2131165393 and 2131165394; 2131165391 and 2131165392 are held by no
     * field.
     */
    public static final int ic_dialog_close_dark = 2131165393;
    public static final int ic_dialog_close_light = 2131165394;
    /**
     * The sixteen collapse fields _00 to _15 are consecutive, so the value for index i equals
     * ic_group_collapse_00 + i; for example index 5 gives 2131165402 + 5 = 2131165407, the value
     * of ic_group_collapse_05.
     */
    public static final int ic_group_collapse_00 = 2131165402;
    public static final int ic_group_collapse_01 = 2131165403;
    public static final int ic_group_collapse_02 = 2131165404;
    public static final int ic_group_collapse_03 = 2131165405;
    public static final int ic_group_collapse_04 = 2131165406;
    public static final int ic_group_collapse_05 = 2131165407;
    public static final int ic_group_collapse_06 = 2131165408;
    public static final int ic_group_collapse_07 = 2131165409;
    public static final int ic_group_collapse_08 = 2131165410;
    public static final int ic_group_collapse_09 = 2131165411;
    public static final int ic_group_collapse_10 = 2131165412;
    public static final int ic_group_collapse_11 = 2131165413;
    public static final int ic_group_collapse_12 = 2131165414;
    public static final int ic_group_collapse_13 = 2131165415;
    public static final int ic_group_collapse_14 = 2131165416;
    public static final int ic_group_collapse_15 = 2131165417;
    /**
     * The expand run picks up right after collapse: ic_group_collapse_15 is 2131165417 and
     * ic_group_expand_00 is 2131165418, so index i maps to 2131165418 + i, e.g. _15 is 2131165433.
     */
    public static final int ic_group_expand_00 = 2131165418;
    public static final int ic_group_expand_01 = 2131165419;
    public static final int ic_group_expand_02 = 2131165420;
    public static final int ic_group_expand_03 = 2131165421;
    public static final int ic_group_expand_04 = 2131165422;
    public static final int ic_group_expand_05 = 2131165423;
    public static final int ic_group_expand_06 = 2131165424;
    public static final int ic_group_expand_07 = 2131165425;
    public static final int ic_group_expand_08 = 2131165426;
    public static final int ic_group_expand_09 = 2131165427;
    public static final int ic_group_expand_10 = 2131165428;
    public static final int ic_group_expand_11 = 2131165429;
    public static final int ic_group_expand_12 = 2131165430;
    public static final int ic_group_expand_13 = 2131165431;
    public static final int ic_group_expand_14 = 2131165432;
    public static final int ic_group_expand_15 = 2131165433;
    /**
     * Each media pair puts the dark value first and the light value one above it, e.g. pause at
     * 2131165436 and 2131165437; play and stop follow in that order with no gaps.
     */
    public static final int ic_media_pause_dark = 2131165436;
    public static final int ic_media_pause_light = 2131165437;
    public static final int ic_media_play_dark = 2131165438;
    public static final int ic_media_play_light = 2131165439;
    public static final int ic_media_stop_dark = 2131165440;
    public static final int ic_media_stop_light = 2131165441;
    /**
     * The connected frames _00 to _30 interleave dark and light, so frame n has dark 2131165444 +
     * 2n and light one more; for n = 10 that is 2131165464 and 2131165465, matching the _10 fields
     * below.
     */
    public static final int ic_mr_button_connected_00_dark = 2131165444;
    public static final int ic_mr_button_connected_00_light = 2131165445;
    public static final int ic_mr_button_connected_01_dark = 2131165446;
    public static final int ic_mr_button_connected_01_light = 2131165447;
    public static final int ic_mr_button_connected_02_dark = 2131165448;
    public static final int ic_mr_button_connected_02_light = 2131165449;
    public static final int ic_mr_button_connected_03_dark = 2131165450;
    public static final int ic_mr_button_connected_03_light = 2131165451;
    public static final int ic_mr_button_connected_04_dark = 2131165452;
    public static final int ic_mr_button_connected_04_light = 2131165453;
    public static final int ic_mr_button_connected_05_dark = 2131165454;
    public static final int ic_mr_button_connected_05_light = 2131165455;
    public static final int ic_mr_button_connected_06_dark = 2131165456;
    public static final int ic_mr_button_connected_06_light = 2131165457;
    public static final int ic_mr_button_connected_07_dark = 2131165458;
    public static final int ic_mr_button_connected_07_light = 2131165459;
    public static final int ic_mr_button_connected_08_dark = 2131165460;
    public static final int ic_mr_button_connected_08_light = 2131165461;
    public static final int ic_mr_button_connected_09_dark = 2131165462;
    public static final int ic_mr_button_connected_09_light = 2131165463;
    public static final int ic_mr_button_connected_10_dark = 2131165464;
    public static final int ic_mr_button_connected_10_light = 2131165465;
    public static final int ic_mr_button_connected_11_dark = 2131165466;
    public static final int ic_mr_button_connected_11_light = 2131165467;
    public static final int ic_mr_button_connected_12_dark = 2131165468;
    public static final int ic_mr_button_connected_12_light = 2131165469;
    public static final int ic_mr_button_connected_13_dark = 2131165470;
    public static final int ic_mr_button_connected_13_light = 2131165471;
    public static final int ic_mr_button_connected_14_dark = 2131165472;
    public static final int ic_mr_button_connected_14_light = 2131165473;
    public static final int ic_mr_button_connected_15_dark = 2131165474;
    public static final int ic_mr_button_connected_15_light = 2131165475;
    public static final int ic_mr_button_connected_16_dark = 2131165476;
    public static final int ic_mr_button_connected_16_light = 2131165477;
    public static final int ic_mr_button_connected_17_dark = 2131165478;
    public static final int ic_mr_button_connected_17_light = 2131165479;
    public static final int ic_mr_button_connected_18_dark = 2131165480;
    public static final int ic_mr_button_connected_18_light = 2131165481;
    public static final int ic_mr_button_connected_19_dark = 2131165482;
    public static final int ic_mr_button_connected_19_light = 2131165483;
    public static final int ic_mr_button_connected_20_dark = 2131165484;
    public static final int ic_mr_button_connected_20_light = 2131165485;
    public static final int ic_mr_button_connected_21_dark = 2131165486;
    public static final int ic_mr_button_connected_21_light = 2131165487;
    public static final int ic_mr_button_connected_22_dark = 2131165488;
    public static final int ic_mr_button_connected_22_light = 2131165489;
    public static final int ic_mr_button_connected_23_dark = 2131165490;
    public static final int ic_mr_button_connected_23_light = 2131165491;
    public static final int ic_mr_button_connected_24_dark = 2131165492;
    public static final int ic_mr_button_connected_24_light = 2131165493;
    public static final int ic_mr_button_connected_25_dark = 2131165494;
    public static final int ic_mr_button_connected_25_light = 2131165495;
    public static final int ic_mr_button_connected_26_dark = 2131165496;
    public static final int ic_mr_button_connected_26_light = 2131165497;
    public static final int ic_mr_button_connected_27_dark = 2131165498;
    public static final int ic_mr_button_connected_27_light = 2131165499;
    public static final int ic_mr_button_connected_28_dark = 2131165500;
    public static final int ic_mr_button_connected_28_light = 2131165501;
    public static final int ic_mr_button_connected_29_dark = 2131165502;
    public static final int ic_mr_button_connected_29_light = 2131165503;
    /**
     * Frame 30 ends the connected run with its light field at 2131165505, which is 2131165444 + 2
     * * 30 + 1.
     */
    public static final int ic_mr_button_connected_30_dark = 2131165504;
    public static final int ic_mr_button_connected_30_light = 2131165505;
    /**
     * Connecting frames use the same dark-then-light layout, starting one after the last connected
     * value, so frame n has dark 2131165506 + 2n; for n = 30 that gives 2131165566, the value of
     * ic_mr_button_connecting_30_dark.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131165506;
    public static final int ic_mr_button_connecting_00_light = 2131165507;
    public static final int ic_mr_button_connecting_01_dark = 2131165508;
    public static final int ic_mr_button_connecting_01_light = 2131165509;
    public static final int ic_mr_button_connecting_02_dark = 2131165510;
    public static final int ic_mr_button_connecting_02_light = 2131165511;
    public static final int ic_mr_button_connecting_03_dark = 2131165512;
    public static final int ic_mr_button_connecting_03_light = 2131165513;
    public static final int ic_mr_button_connecting_04_dark = 2131165514;
    public static final int ic_mr_button_connecting_04_light = 2131165515;
    public static final int ic_mr_button_connecting_05_dark = 2131165516;
    public static final int ic_mr_button_connecting_05_light = 2131165517;
    public static final int ic_mr_button_connecting_06_dark = 2131165518;
    public static final int ic_mr_button_connecting_06_light = 2131165519;
    public static final int ic_mr_button_connecting_07_dark = 2131165520;
    public static final int ic_mr_button_connecting_07_light = 2131165521;
    public static final int ic_mr_button_connecting_08_dark = 2131165522;
    public static final int ic_mr_button_connecting_08_light = 2131165523;
    public static final int ic_mr_button_connecting_09_dark = 2131165524;
    public static final int ic_mr_button_connecting_09_light = 2131165525;
    public static final int ic_mr_button_connecting_10_dark = 2131165526;
    public static final int ic_mr_button_connecting_10_light = 2131165527;
    public static final int ic_mr_button_connecting_11_dark = 2131165528;
    public static final int ic_mr_button_connecting_11_light = 2131165529;
    public static final int ic_mr_button_connecting_12_dark = 2131165530;
    public static final int ic_mr_button_connecting_12_light = 2131165531;
    public static final int ic_mr_button_connecting_13_dark = 2131165532;
    public static final int ic_mr_button_connecting_13_light = 2131165533;
    public static final int ic_mr_button_connecting_14_dark = 2131165534;
    public static final int ic_mr_button_connecting_14_light = 2131165535;
    /**
     * Midway through the run, frame 15 gives 2131165506 + 2 * 15 = 2131165536 for dark and
     * 2131165537 for light.
     */
    public static final int ic_mr_button_connecting_15_dark = 2131165536;
    public static final int ic_mr_button_connecting_15_light = 2131165537;
    public static final int ic_mr_button_connecting_16_dark = 2131165538;
    public static final int ic_mr_button_connecting_16_light = 2131165539;
    public static final int ic_mr_button_connecting_17_dark = 2131165540;
    public static final int ic_mr_button_connecting_17_light = 2131165541;
    public static final int ic_mr_button_connecting_18_dark = 2131165542;
    public static final int ic_mr_button_connecting_18_light = 2131165543;
    public static final int ic_mr_button_connecting_19_dark = 2131165544;
    public static final int ic_mr_button_connecting_19_light = 2131165545;
    public static final int ic_mr_button_connecting_20_dark = 2131165546;
    public static final int ic_mr_button_connecting_20_light = 2131165547;
    public static final int ic_mr_button_connecting_21_dark = 2131165548;
    public static final int ic_mr_button_connecting_21_light = 2131165549;
    public static final int ic_mr_button_connecting_22_dark = 2131165550;
    public static final int ic_mr_button_connecting_22_light = 2131165551;
    public static final int ic_mr_button_connecting_23_dark = 2131165552;
    public static final int ic_mr_button_connecting_23_light = 2131165553;
    public static final int ic_mr_button_connecting_24_dark = 2131165554;
    public static final int ic_mr_button_connecting_24_light = 2131165555;
    public static final int ic_mr_button_connecting_25_dark = 2131165556;
    public static final int ic_mr_button_connecting_25_light = 2131165557;
    public static final int ic_mr_button_connecting_26_dark = 2131165558;
    public static final int ic_mr_button_connecting_26_light = 2131165559;
    public static final int ic_mr_button_connecting_27_dark = 2131165560;
    public static final int ic_mr_button_connecting_27_light = 2131165561;
    public static final int ic_mr_button_connecting_28_dark = 2131165562;
    public static final int ic_mr_button_connecting_28_light = 2131165563;
    public static final int ic_mr_button_connecting_29_dark = 2131165564;
    public static final int ic_mr_button_connecting_29_light = 2131165565;
    public static final int ic_mr_button_connecting_30_dark = 2131165566;
    public static final int ic_mr_button_connecting_30_light = 2131165567;
    /**
     * Disabled, disconnected and grey take 2131165568 to 2131165572, continuing the connecting run
     * without a gap.
     */
    public static final int ic_mr_button_disabled_dark = 2131165568;
    public static final int ic_mr_button_disabled_light = 2131165569;
    public static final int ic_mr_button_disconnected_dark = 2131165570;
    public static final int ic_mr_button_disconnected_light = 2131165571;
    public static final int ic_mr_button_grey = 2131165572;
    /**
     * After ic_mr_button_grey at 2131165572 the next value is 2131165586, so the thirteen numbers
     * 2131165573 to 2131165585 belong to no field.
     */
    public static final int ic_unchecked_checkbox = 2131165586;
    public static final int ic_vol_mute = 2131165587;
    /**
     * ic_vol_mute through ic_vol_unmute fill 2131165587 to 2131165594 without gaps, but the order
     * is speaker dark, group dark, group light, speaker light, so the two speaker fields are
     * 2131165588 and 2131165591 rather than adjacent.
     */
    public static final int ic_vol_type_speaker_dark = 2131165588;
    public static final int ic_vol_type_speaker_group_dark = 2131165589;
    public static final int ic_vol_type_speaker_group_light = 2131165590;
    public static final int ic_vol_type_speaker_light = 2131165591;
    public static final int ic_vol_type_tv_dark = 2131165592;
    public static final int ic_vol_type_tv_light = 2131165593;
    public static final int ic_vol_unmute = 2131165594;
    /**
     * The mr_button fields resume at 2131165607, leaving the twelve numbers above ic_vol_unmute's
     * 2131165594 held by no field.
     */
    public static final int mr_button_connected_dark = 2131165607;
    public static final int mr_button_connected_light = 2131165608;
    public static final int mr_button_connecting_dark = 2131165609;
    public static final int mr_button_connecting_light = 2131165610;
    /**
     * mr_button_dark, its _static variant, mr_button_light and its _static variant take 2131165611
     * to 2131165614 in that order, so dark and light here are two apart.
     */
    public static final int mr_button_dark = 2131165611;
    public static final int mr_button_dark_static = 2131165612;
    public static final int mr_button_light = 2131165613;
    public static final int mr_button_light_static = 2131165614;
    /**
     * Blank final with no value here, so it is not a constant variable: it gets 2131165615 in the
     * static block, readers load it at run time, and it cannot be a switch case label. Dropping
     * its assignment below is a compile error, since a static blank final must be definitely
     * assigned exactly once.
     */
    public static final int mr_cast_checkbox;
    /**
     * Unlike mr_cast_checkbox and mr_cast_mute_button on either side, this field has an inline
     * value, so it is a constant variable copied into callers at compile time.
     */
    public static final int mr_cast_group_seekbar_track = 2131165616;
    /**
     * Another blank final, set to 2131165617 in the static block, which fills the space between
     * 2131165616 and 2131165618 so declaration order and value order still agree.
     */
    public static final int mr_cast_mute_button;
    public static final int mr_cast_route_seekbar_track = 2131165618;
    public static final int mr_cast_stop = 2131165619;
    public static final int mr_cast_thumb = 2131165620;
    public static final int mr_dialog_close_dark = 2131165621;
    public static final int mr_dialog_close_light = 2131165622;
    public static final int mr_dialog_material_background_dark = 2131165623;
    public static final int mr_dialog_material_background_light = 2131165624;
    /**
     * Both group fields are blank finals given 2131165625 and 2131165626 in the static block,
     * right after mr_dialog_material_background_light at 2131165624 and before mr_media_pause_dark
     * at 2131165627.
     */
    public static final int mr_group_collapse;
    public static final int mr_group_expand;
    /**
     * The mr_media and mr_vol_type_audiotrack fields take 2131165627 to 2131165634 as
     * dark-then-light pairs with light one above dark.
     */
    public static final int mr_media_pause_dark = 2131165627;
    public static final int mr_media_pause_light = 2131165628;
    public static final int mr_media_play_dark = 2131165629;
    public static final int mr_media_play_light = 2131165630;
    public static final int mr_media_stop_dark = 2131165631;
    public static final int mr_media_stop_light = 2131165632;
    public static final int mr_vol_type_audiotrack_dark = 2131165633;
    public static final int mr_vol_type_audiotrack_light = 2131165634;
    /**
     * The notification run jumps past ten numbers, 2131165635 to 2131165644, and then holds twelve
     * fields at 2131165645 to 2131165656 with no gaps.
     */
    public static final int notification_action_background = 2131165645;
    public static final int notification_bg = 2131165646;
    public static final int notification_bg_low = 2131165647;
    public static final int notification_bg_low_normal = 2131165648;
    public static final int notification_bg_low_pressed = 2131165649;
    public static final int notification_bg_normal = 2131165650;
    public static final int notification_bg_normal_pressed = 2131165651;
    public static final int notification_icon_background = 2131165652;
    public static final int notification_template_icon_bg = 2131165653;
    public static final int notification_template_icon_low_bg = 2131165654;
    public static final int notification_tile_bg = 2131165655;
    public static final int notify_panel_notification_icon_bg = 2131165656;
    /**
     * The tooltip pair at 2131165659 and 2131165660 skips 2131165657 and 2131165658 and holds the
     * largest values in the class, so a field appended after it keeps the ascending order only
     * with a value above 2131165660.
     */
    public static final int tooltip_frame_dark = 2131165659;
    public static final int tooltip_frame_light = 2131165660;

    static {
        // Runs once at class initialization and gives each of the four blank finals its only
        // value; no statement here reads another field, so the order of these assignments has no
        // effect on the results.
        mr_cast_checkbox = 2131165615;
        mr_cast_mute_button = 2131165617;
        // These two values are consecutive, 2131165625 for collapse and 2131165626 for expand,
        // matching the collapse-before-expand order of their declarations.
        mr_group_collapse = 2131165625;
        mr_group_expand = 2131165626;
    }
}
