package com.dorvafen.vipcard;

/**
 * Drawable IDs use the 0x7f02 prefix and cover entries 0x000 to 0x119, 282 in all. Entry numbers
 * do not follow the order of declaration, so never compute one drawable ID from another.
 */
public final class R$drawable {
        /**
         * a1 is entry 0, so its full ID is exactly 0x7f020000. The top byte 0x7f keeps every app
         * resource ID positive.
         */
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a3=0x7f020002;
        public static final int a4=0x7f020003;
        public static final int a5=0x7f020004;
        public static final int a6=0x7f020005;
        public static final int a7=0x7f020006;
        public static final int a8=0x7f020007;
        public static final int aaa1_02=0x7f020008;
        public static final int account_itembottom_selector=0x7f020009;
        public static final int account_itemmiddle_selector=0x7f02000a;
        public static final int account_itemtop_selector=0x7f02000b;
        public static final int add_icon=0x7f02000c;
        public static final int addressbook=0x7f02000d;
        /**
         * app_refresh_people_0 to _4 happen to be consecutive (0x0e to 0x12). A frame list built
         * by adding an offset would still break if another drawable sorting between them were
         * added.
         */
        public static final int app_refresh_people_0=0x7f02000e;
        public static final int app_refresh_people_1=0x7f02000f;
        public static final int app_refresh_people_2=0x7f020010;
        public static final int app_refresh_people_3=0x7f020011;
        public static final int app_refresh_people_4=0x7f020012;
        /**
         * A view id is also named arrow (0x7f0901da). R.drawable.arrow and R.id.arrow are
         * different numbers and cannot be swapped.
         */
        public static final int arrow=0x7f020013;
        public static final int auth_code=0x7f020014;
        public static final int back=0x7f020015;
        public static final int back_selector=0x7f020016;
        public static final int balance_icon=0x7f020017;
        public static final int bank_img=0x7f020018;
        public static final int bg_account=0x7f020019;
        public static final int bg_accout_30=0x7f02001a;
        public static final int bg_bitmap=0x7f02001b;
        public static final int bg_bottom=0x7f02001c;
        public static final int bg_dialog=0x7f02001d;
        public static final int bg_down=0x7f02001e;
        public static final int bg_login=0x7f02001f;
        public static final int bg_login_red=0x7f020020;
        public static final int bg_login_selector=0x7f020021;
        public static final int bg_login_shape=0x7f020022;
        public static final int bg_recharge=0x7f020023;
        public static final int bg_tishi=0x7f020024;
        public static final int bg_title=0x7f020025;
        public static final int bg_top=0x7f020026;
        public static final int bg_up=0x7f020027;
        public static final int bg_withdraw_bottom=0x7f020028;
        public static final int bg_write=0x7f020029;
        public static final int bkg_optionlist_bottom=0x7f02002a;
        public static final int bkg_optionlist_bottom_click=0x7f02002b;
        public static final int bkg_optionlist_middle=0x7f02002c;
        public static final int bkg_optionlist_middle_click=0x7f02002d;
        public static final int bkg_optionlist_top=0x7f02002e;
        public static final int bkg_optionlist_top_click=0x7f02002f;
        public static final int bt_login_selector=0x7f020030;
        public static final int bt_login_shape_click=0x7f020031;
        public static final int bt_replace_next_shape=0x7f020032;
        public static final int bt_replace_next_shape_click=0x7f020033;
        public static final int button_member=0x7f020034;
        public static final int cancel_reserve=0x7f020035;
        public static final int capture=0x7f020036;
        public static final int card_but=0x7f020037;
        public static final int check_true=0x7f020038;
        public static final int check_xieyi=0x7f020039;
        public static final int checkbox_false=0x7f02003a;
        public static final int closepayview=0x7f02003b;
        public static final int commercial_icon=0x7f02003c;
        public static final int coupon_but=0x7f02003d;
        public static final int coupon_icon=0x7f02003e;
        public static final int coupon_rg_selector=0x7f02003f;
        public static final int dialog_bj_shape=0x7f020040;
        public static final int dialog_dismiss=0x7f020041;
        public static final int dian_click=0x7f020042;
        public static final int dian_normal=0x7f020043;
        public static final int dot_focused=0x7f020044;
        public static final int dot_normal=0x7f020045;
        public static final int dotted_line=0x7f020046;
        public static final int edit_background=0x7f020047;
        public static final int edt_search=0x7f020048;
        public static final int et_login_bg=0x7f020049;
        public static final int et_search=0x7f02004a;
        public static final int exit_login=0x7f02004b;
        public static final int gray_transparent=0x7f02004c;
        public static final int gridview_selector=0x7f02004d;
        public static final int guanggao=0x7f02004e;
        /**
         * half_star, one_star and none_star are drawables. The id table has its own half_star and
         * one_star with unrelated values (0x7f090157, 0x7f090152).
         */
        public static final int half_star=0x7f02004f;
        public static final int head_outer_ring=0x7f020050;
        public static final int hot_phone_icon=0x7f020051;
        public static final int ic_exit=0x7f020052;
        public static final int ic_launcher=0x7f020053;
        public static final int ic_leftmenu_divede=0x7f020054;
        public static final int ic_updates=0x7f020055;
        public static final int icon_account=0x7f020056;
        public static final int icon_categroy=0x7f020057;
        public static final int icon_consume=0x7f020058;
        public static final int icon_coupon=0x7f020059;
        public static final int icon_feedback=0x7f02005a;
        public static final int icon_home=0x7f02005b;
        public static final int icon_jifen=0x7f02005c;
        public static final int icon_life=0x7f02005d;
        public static final int icon_location=0x7f02005e;
        public static final int icon_menu=0x7f02005f;
        public static final int icon_mycard=0x7f020060;
        public static final int icon_recharge=0x7f020061;
        public static final int icon_reserve_=0x7f020062;
        public static final int icon_search_flag=0x7f020063;
        public static final int icon_service=0x7f020064;
        public static final int icon_setting=0x7f020065;
        public static final int icon_withdraw=0x7f020066;
        public static final int idcard_icon=0x7f020067;
        public static final int image_bg=0x7f020068;
        public static final int img_fail=0x7f020069;
        public static final int img_fail9=0x7f02006a;
        public static final int img_fixed_line=0x7f02006b;
        public static final int img_heard=0x7f02006c;
        public static final int img_jiaru_down=0x7f02006d;
        public static final int img_loading=0x7f02006e;
        public static final int img_mail_list=0x7f02006f;
        public static final int img_near_bac=0x7f020070;
        public static final int img_near_search=0x7f020071;
        public static final int img_nothing=0x7f020072;
        public static final int img_phone_9=0x7f020073;
        public static final int img_saomiao=0x7f020074;
        public static final int img_saomiao_down=0x7f020075;
        public static final int imgcheckdown_small=0x7f020076;
        public static final int imgcheckup_small=0x7f020077;
        public static final int input_normal=0x7f020078;
        public static final int isupdata_dialog_bg=0x7f020079;
        public static final int items_updata=0x7f02007a;
        public static final int ivmoney=0x7f02007b;
        public static final int jiantou=0x7f02007c;
        public static final int jiaru_selector=0x7f02007d;
        public static final int jifen=0x7f02007e;
        public static final int kakalib_scan_ray=0x7f02007f;
        public static final int key_click_selector=0x7f020080;
        public static final int life_bac=0x7f020081;
        public static final int life_gridview_item_selector=0x7f020082;
        public static final int life_phone=0x7f020083;
        public static final int life_plane=0x7f020084;
        public static final int listview_default=0x7f020085;
        public static final int listview_selector=0x7f020086;
        public static final int listview_selector_home_item_one=0x7f020087;
        public static final int location_selector=0x7f020088;
        public static final int login_forget=0x7f020089;
        public static final int login_head_bg=0x7f02008a;
        public static final int login_remember=0x7f02008b;
        public static final int main_bottom_btn_selector=0x7f02008c;
        public static final int market=0x7f02008d;
        public static final int menu_categroy=0x7f02008e;
        /**
         * A string is also named menu_home (0x7f0a000a), separate from this drawable.
         */
        public static final int menu_home=0x7f02008f;
        public static final int menu_lift=0x7f020090;
        public static final int menu_my=0x7f020091;
        public static final int menu_rl=0x7f020092;
        public static final int menu_setting=0x7f020093;
        public static final int merchant_img=0x7f020094;
        public static final int message_icon=0x7f020095;
        public static final int meun_selector=0x7f020096;
        public static final int movie=0x7f020097;
        public static final int msh=0x7f020098;
        public static final int my_changpinyijian_icon=0x7f020099;
        public static final int my_hongbao_icon=0x7f02009a;
        public static final int my_recharge_icon=0x7f02009b;
        public static final int my_saoyisao_icon=0x7f02009c;
        public static final int my_setting_icon=0x7f02009d;
        public static final int my_update_icon=0x7f02009e;
        public static final int my_withdraw_icon=0x7f02009f;
        public static final int my_xiaofei_icon=0x7f0200a0;
        public static final int my_yuding_icon=0x7f0200a1;
        public static final int my_zaixian_icon=0x7f0200a2;
        public static final int mycard_icon=0x7f0200a3;
        public static final int mycard_selector=0x7f0200a4;
        public static final int next_button_selector=0x7f0200a5;
        public static final int none_star=0x7f0200a6;
        public static final int one_star=0x7f0200a7;
        public static final int order_add=0x7f0200a8;
        public static final int order_date_icon=0x7f0200a9;
        public static final int order_reduce=0x7f0200aa;
        public static final int password_frist=0x7f0200ab;
        public static final int password_second=0x7f0200ac;
        public static final int pay_check_false=0x7f0200ad;
        public static final int pay_check_true=0x7f0200ae;
        public static final int pay_fay_bj=0x7f0200af;
        public static final int pay_white_bj=0x7f0200b0;
        public static final int paytype_selector=0x7f0200b1;
        public static final int petrochina=0x7f0200b2;
        public static final int phone_icon=0x7f0200b3;
        public static final int progres_img=0x7f0200b4;
        /**
         * Entries follow string order, so progress_1 + 1 is 0x7f0200b6, which is progress_10 and
         * not progress_2 (0x7f0200b8). Frames must be listed by name.
         */
        public static final int progress_1=0x7f0200b5;
        public static final int progress_10=0x7f0200b6;
        public static final int progress_11=0x7f0200b7;
        public static final int progress_2=0x7f0200b8;
        public static final int progress_3=0x7f0200b9;
        public static final int progress_4=0x7f0200ba;
        public static final int progress_5=0x7f0200bb;
        public static final int progress_6=0x7f0200bc;
        public static final int progress_7=0x7f0200bd;
        public static final int progress_8=0x7f0200be;
        public static final int progress_9=0x7f0200bf;
        public static final int pull_menu=0x7f0200c0;
        public static final int qq_recharge=0x7f0200c1;
        public static final int quanquan=0x7f0200c2;
        public static final int radio_button_click=0x7f0200c3;
        public static final int ratingbar_drawable=0x7f0200c4;
        /**
         * rebate appears in three types: drawable 0x7f0200c5, id 0x7f09015d and string 0x7f0a003d.
         * The type byte keeps them apart.
         */
        public static final int rebate=0x7f0200c5;
        public static final int rebate_icon=0x7f0200c6;
        public static final int recharge=0x7f0200c7;
        public static final int recharge_arrows=0x7f0200c8;
        public static final int recharge_bk=0x7f0200c9;
        public static final int red_left=0x7f0200ca;
        public static final int red_packet=0x7f0200cb;
        public static final int red_right=0x7f0200cc;
        public static final int redred_member=0x7f0200cd;
        public static final int repast=0x7f0200ce;
        public static final int replace_number_click=0x7f0200cf;
        public static final int replace_number_normal=0x7f0200d0;
        public static final int replace_number_selector=0x7f0200d1;
        public static final int replace_phone_click=0x7f0200d2;
        public static final int replace_phone_normal=0x7f0200d3;
        public static final int replace_phone_selector=0x7f0200d4;
        public static final int replace_selector=0x7f0200d5;
        public static final int reserve=0x7f0200d6;
        public static final int reserve_icon=0x7f0200d7;
        public static final int rigeht_jiandou=0x7f0200d8;
        public static final int right_jiantou=0x7f0200d9;
        public static final int right_jiantou_category=0x7f0200da;
        public static final int right_jiantou_selector=0x7f0200db;
        public static final int rlbg_serach=0x7f0200dc;
        public static final int saoma_icon=0x7f0200dd;
        public static final int saomiao_selector=0x7f0200de;
        public static final int scan_consume=0x7f0200df;
        public static final int scan_line=0x7f0200e0;
        public static final int scan_mask=0x7f0200e1;
        public static final int security_icon=0x7f0200e2;
        public static final int selecter_search_btn=0x7f0200e3;
        public static final int selector_bottom_btn_left=0x7f0200e4;
        public static final int selector_bottom_btn_right=0x7f0200e5;
        public static final int selector_btn_oil_lookdetail=0x7f0200e6;
        public static final int selector_life_button_ok=0x7f0200e7;
        public static final int selector_life_money_item=0x7f0200e8;
        public static final int selector_remember_user=0x7f0200e9;
        public static final int setting_background=0x7f0200ea;
        public static final int shape_bottom_btn_left=0x7f0200eb;
        public static final int shape_bottom_btn_left_click=0x7f0200ec;
        public static final int shape_bottom_btn_right=0x7f0200ed;
        public static final int shape_bottom_btn_right_click=0x7f0200ee;
        public static final int shape_btn_oil_lookdetail=0x7f0200ef;
        public static final int shape_btn_oil_lookdetail_click=0x7f0200f0;
        public static final int shape_edittext_bac=0x7f0200f1;
        public static final int shape_life_button_ok=0x7f0200f2;
        public static final int shape_life_button_ok_click=0x7f0200f3;
        public static final int shape_life_money_bac=0x7f0200f4;
        public static final int shape_life_money_bac_click=0x7f0200f5;
        public static final int shape_tosift_left_number=0x7f0200f6;
        public static final int show_head_toast_bg=0x7f0200f7;
        public static final int shu_xuxian=0x7f0200f8;
        public static final int sidebar_background=0x7f0200f9;
        public static final int sinopec=0x7f0200fa;
        public static final int snow=0x7f0200fb;
        public static final int submit=0x7f0200fc;
        public static final int submite_order=0x7f0200fd;
        public static final int supermarket=0x7f0200fe;
        public static final int systyem_icon=0x7f0200ff;
        public static final int tixian_icon=0x7f020100;
        /**
         * trans has the highest entry, 0x119, while its neighbours in the list are 0x100 and
         * 0x101. This is why ID arithmetic across this table is not reliable.
         */
        public static final int trans=0x7f020119;
        public static final int updata_no=0x7f020101;
        public static final int updata_yes=0x7f020102;
        public static final int update=0x7f020103;
        public static final int vip=0x7f020104;
        public static final int vip_icon=0x7f020105;
        public static final int vipcard_rebate_shap=0x7f020106;
        public static final int vipcard_withdraw=0x7f020107;
        public static final int weixin_img=0x7f020108;
        public static final int welcome=0x7f020109;
        public static final int while_bac_member=0x7f02010a;
        public static final int while_bacground=0x7f02010b;
        public static final int whitdraw_div=0x7f02010c;
        public static final int whitdraw_jiantou=0x7f02010d;
        public static final int white_bac=0x7f02010e;
        public static final int wineshop=0x7f02010f;
        public static final int with_submit_click=0x7f020110;
        public static final int with_submit_normol=0x7f020111;
        public static final int write_ma_member=0x7f020112;
        public static final int xiahuaxian=0x7f020113;
        public static final int xiaofen=0x7f020114;
        public static final int xsearch_loading=0x7f020115;
        public static final int xsearch_msg_pull_arrow_down=0x7f020116;
        public static final int xuxian=0x7f020117;
        public static final int zhifubao_img=0x7f020118;
    }
