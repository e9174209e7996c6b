package com.dorvafen.vipcard;

/**
 * Color IDs use the 0x7f06 prefix and run from entry 0x00 (pale_green) to 0x4a
 * (item_dialog_textview), 75 entries in all. Each field is only an ID and must be resolved through
 * Resources before it can be used as a color.
 */
public final class R$color {
        public static final int alpha_00=0x7f060003;
        public static final int bg_withdraw=0x7f060038;
        public static final int black=0x7f060005;
        public static final int blue=0x7f060006;
        public static final int blue_color=0x7f060022;
        public static final int bottom_btn_left=0x7f060041;
        public static final int bottom_btn_left_click=0x7f060042;
        public static final int bottom_btn_right=0x7f060043;
        public static final int bottom_btn_right_click=0x7f060044;
        public static final int bt_login_click=0x7f060032;
        public static final int bt_replace_next=0x7f060028;
        public static final int bt_replace_next_click=0x7f060029;
        public static final int calender_green=0x7f060012;
        /**
         * cccccc holds the resource ID 0x7f060024, not an ARGB value. Passing it where a color int
         * is expected draws the wrong color.
         */
        public static final int cccccc=0x7f060024;
        public static final int color_hei_8=0x7f060011;
        public static final int color_juhuang=0x7f060040;
        public static final int common_bg=0x7f060013;
        public static final int common_blue=0x7f060014;
        public static final int common_blue_press=0x7f060015;
        public static final int common_gray=0x7f060016;
        public static final int common_white=0x7f06001a;
        public static final int coupon_ll_left=0x7f06003b;
        public static final int coupon_ll_right=0x7f06003c;
        public static final int coupon_rg_click=0x7f06003d;
        public static final int coupon_rg_normal=0x7f06003e;
        public static final int dddddd=0x7f060023;
        public static final int dimgrey=0x7f060017;
        public static final int et_login_bg=0x7f060027;
        public static final int floralwhite=0x7f060018;
        public static final int gesture_background=0x7f060010;
        public static final int gopay=0x7f060037;
        public static final int gray=0x7f060019;
        public static final int gray_touming=0x7f06002c;
        public static final int green=0x7f060007;
        public static final int grey=0x7f060002;
        public static final int grey_bj=0x7f060030;
        public static final int gridview_color=0x7f06003f;
        public static final int item_dialog_textview=0x7f06004a;
        public static final int key_div=0x7f06002b;
        public static final int key_text=0x7f06002a;
        public static final int life_gridview_item_n=0x7f060025;
        public static final int life_gridview_item_y=0x7f060026;
        public static final int light_bule=0x7f06002e;
        public static final int light_gray=0x7f06001f;
        public static final int light_orange=0x7f06002d;
        public static final int line_vertical=0x7f06000a;
        public static final int mblack=0x7f060031;
        public static final int menu_rl_nomarl=0x7f060020;
        public static final int menu_rl_pressed=0x7f060021;
        /**
         * menubackground (0x7f06001d) and menubackgroung (0x7f06001b) are two separate entries.
         * Using one in place of the other still compiles but resolves a different color.
         */
        public static final int menubackground=0x7f06001d;
        public static final int menubackgroung=0x7f06001b;
        public static final int orange=0x7f06000e;
        public static final int orange2=0x7f06000c;
        public static final int orange3=0x7f06000d;
        public static final int pale_green=0x7f060000;
        public static final int pink=0x7f06002f;
        public static final int red=0x7f060001;
        public static final int snowwhite=0x7f060039;
        public static final int text_gray=0x7f06000f;
        /**
         * An id is also named title (0x7f0900a4). Names are unique only within a type, so the two
         * numbers never match.
         */
        public static final int title=0x7f060035;
        public static final int translucence=0x7f060036;
        public static final int transparent=0x7f06001e;
        public static final int transparent_black=0x7f060004;
        public static final int transparent_white=0x7f06003a;
        public static final int tv_blue=0x7f060033;
        public static final int tv_coupon=0x7f060034;
        public static final int tv_menuColor=0x7f06001c;
        public static final int vipcard_record_balance_tv=0x7f060045;
        public static final int vipcard_record_bg=0x7f060047;
        public static final int vipcard_record_rebate_bg=0x7f060048;
        public static final int vipcard_record_rebate_tv=0x7f060046;
        public static final int vipcard_record_withdraw=0x7f060049;
        public static final int white=0x7f06000b;
        public static final int yellow=0x7f060008;
        public static final int yellow_new=0x7f060009;
    }
