package com.dorvafen.vipcard;

/**
 * View IDs use the 0x7f09 prefix, entries 0x000 to 0x22e, 559 in all. An id exists once any
 * resource declares it, but findViewById still returns null when the inflated layout lacks that
 * view.
 */
public final class R$id {
        /**
         * Field names are case-sensitive. Spinner_bankName must keep its capital S.
         */
        public static final int Spinner_bankName=0x7f090093;
        /**
         * action_settings has the highest id entry, 0x22e.
         */
        public static final int action_settings=0x7f09022e;
        public static final int add=0x7f0901fa;
        public static final int arrow=0x7f0901da;
        /**
         * auto_focus through quit hold the low entries 0x01 to 0x06. Because all fields here are
         * static final, they can serve as case labels in a switch, and distinct entries never
         * produce duplicate labels.
         */
        public static final int auto_focus=0x7f090001;
        public static final int balance=0x7f09015a;
        public static final int balance_consume=0x7f090207;
        public static final int balance_consume_tv2=0x7f090208;
        public static final int balance_img=0x7f090158;
        public static final int balance_rebate=0x7f0901d2;
        public static final int balance_rebate_money=0x7f0901d4;
        public static final int balance_rebate_time=0x7f0901d3;
        public static final int balance_tv=0x7f090159;
        public static final int bank_but=0x7f090198;
        public static final int blance_et=0x7f09019f;
        public static final int blance_img=0x7f09019b;
        public static final int blance_total=0x7f09019e;
        public static final int blancepay_but=0x7f09019d;
        public static final int blancepay_lay=0x7f09019c;
        public static final int bottom_mask=0x7f090063;
        public static final int bt_accept=0x7f09005b;
        public static final int bt_confirm=0x7f090059;
        public static final int bt_finish=0x7f090076;
        public static final int bt_login=0x7f09002c;
        public static final int bt_next=0x7f090029;
        public static final int bt_nextReplace=0x7f09004a;
        public static final int bt_payPassword=0x7f090045;
        public static final int bt_register=0x7f090039;
        public static final int bt_reject=0x7f09005c;
        public static final int bt_submit=0x7f090094;
        public static final int btn_checkpaypassword=0x7f09010c;
        public static final int btn_look_detail=0x7f09007a;
        public static final int btn_look_detail_petrochina=0x7f090052;
        public static final int btn_pay=0x7f09022c;
        public static final int btn_petrochina_ok_petrochina=0x7f090056;
        public static final int btn_phonecharge_ok=0x7f090108;
        public static final int btn_qq_ok=0x7f0901d0;
        public static final int btn_sinopec_ok=0x7f09007d;
        public static final int capture_containter=0x7f09005e;
        public static final int capture_crop_layout=0x7f090061;
        public static final int capture_preview=0x7f09005f;
        public static final int capture_scan_line=0x7f090062;
        public static final int catalog=0x7f0900d8;
        public static final int categroy_cutting_line=0x7f0900b4;
        public static final int categroy_merchant_listview=0x7f0900b5;
        public static final int categroy_noopsyche_order=0x7f0900b2;
        public static final int categroy_noopsyche_order_image=0x7f0900b3;
        public static final int categroy_noopsyche_order_lin=0x7f0900b1;
        public static final int categroy_search_edit=0x7f0900a9;
        public static final int categroy_total_city=0x7f0900af;
        public static final int categroy_total_city_image=0x7f0900b0;
        public static final int categroy_total_city_lin=0x7f0900ae;
        public static final int categroy_total_sort=0x7f0900ac;
        public static final int categroy_total_sort_image=0x7f0900ad;
        public static final int categroy_total_sort_lin=0x7f0900ab;
        public static final int cb_isAgree=0x7f090046;
        public static final int cb_remember_user=0x7f09007f;
        public static final int checkbox_member=0x7f090138;
        public static final int circle=0x7f09000f;
        public static final int city=0x7f0900d0;
        public static final int city_search=0x7f0901f1;
        public static final int city_tv=0x7f0901f2;
        public static final int consume_bottom_lgy1=0x7f09009e;
        public static final int consume_bottom_lgy2=0x7f0900a0;
        public static final int consume_detail_list=0x7f09009c;
        public static final int consume_lag1=0x7f09009b;
        public static final int consume_lay=0x7f090097;
        public static final int consume_mechant_img=0x7f090098;
        public static final int consume_pay_orderno=0x7f0900a2;
        public static final int consume_pay_time=0x7f0900a1;
        public static final int consume_pay_type=0x7f09009f;
        public static final int consume_product_name=0x7f090095;
        public static final int consume_product_price=0x7f090096;
        public static final int consume_time=0x7f090204;
        public static final int consume_title=0x7f090099;
        public static final int consume_totatl=0x7f09009a;
        public static final int consume_xian=0x7f09009d;
        public static final int contentSubTitle=0x7f090191;
        public static final int contentTitle=0x7f090190;
        public static final int content_tv=0x7f090149;
        public static final int country_lvcountry=0x7f0901f4;
        public static final int coupon_but=0x7f0901ab;
        public static final int coupon_checkbox=0x7f0901ad;
        public static final int coupon_et=0x7f0901b0;
        public static final int coupon_lay=0x7f0901ac;
        public static final int coupon_name=0x7f0901ae;
        public static final int coupon_pay_max=0x7f0901af;
        public static final int ctiy_lay=0x7f0901f0;
        public static final int current_balance=0x7f090173;
        public static final int cursor=0x7f090034;
        public static final int date=0x7f0900e4;
        public static final int datePicker=0x7f0900f5;
        public static final int deal_Money=0x7f0901b1;
        /**
         * decode, decode_failed and decode_succeeded are the distinct ints 0x7f090002, 0x7f090003
         * and 0x7f090004. Code that compares against them relies only on these fixed numbers.
         */
        public static final int decode=0x7f090002;
        public static final int decode_failed=0x7f090003;
        public static final int decode_succeeded=0x7f090004;
        public static final int details=0x7f09015e;
        public static final int details_recharge_but=0x7f090146;
        public static final int dialog=0x7f09017a;
        public static final int distance=0x7f090164;
        public static final int div=0x7f090033;
        public static final int edt_mun_qq=0x7f0901ca;
        public static final int edt_qq_number=0x7f0901cd;
        public static final int edt_renyichong=0x7f0901c6;
        public static final int edt_server_qq=0x7f0901c1;
        public static final int edt_yzm_memberregist=0x7f090134;
        public static final int empty=0x7f090012;
        public static final int et1_petrochina=0x7f09004d;
        public static final int et1_sinopec=0x7f090077;
        public static final int et3_petrochina=0x7f090051;
        public static final int et3_sinopec=0x7f090079;
        /**
         * et_IdCard (0x44) and et_IdCardNo (0x49) are separate views.
         */
        public static final int et_IdCard=0x7f090044;
        public static final int et_IdCardNo=0x7f090049;
        public static final int et_PasswordFrist=0x7f09002a;
        public static final int et_PasswordSecond=0x7f09002b;
        /**
         * et_PhoneNo (0x25) and et_phoneNo (0x8f) differ only by case and are two different ids.
         */
        public static final int et_PhoneNo=0x7f090025;
        public static final int et_atwillmoney_petrochina=0x7f090055;
        public static final int et_atwillmoney_sinopec=0x7f09007c;
        public static final int et_bankNo=0x7f090092;
        public static final int et_email=0x7f090028;
        public static final int et_money=0x7f090091;
        public static final int et_name=0x7f09008e;
        public static final int et_oldPhoneNo=0x7f090048;
        public static final int et_paypassword=0x7f09010b;
        public static final int et_phoneNo=0x7f09008f;
        public static final int et_phonenumber=0x7f090104;
        public static final int et_search=0x7f090038;
        public static final int et_security=0x7f090026;
        public static final int et_userEmail=0x7f090057;
        public static final int et_userPassword=0x7f090058;
        public static final int et_userPhone=0x7f09007e;
        public static final int exalain=0x7f0900e3;
        public static final int first=0x7f0901ba;
        public static final int five_star=0x7f090156;
        public static final int fl=0x7f090209;
        public static final int flowcharge=0x7f090103;
        public static final int four_star=0x7f090155;
        public static final int fullscreen=0x7f090009;
        public static final int gridview_petrochina=0x7f090053;
        public static final int gridview_phonecharge=0x7f090107;
        public static final int gridview_qq=0x7f0901c5;
        public static final int gridview_sinopec=0x7f09007b;
        public static final int groress=0x7f0901db;
        public static final int gv_frist=0x7f090183;
        /**
         * This half_star is a view id. The drawable of the same name is 0x7f02004f.
         */
        public static final int half_star=0x7f090157;
        public static final int home_layout_h=0x7f0900c1;
        public static final int home_layout_item=0x7f0900c4;
        /**
         * homepage_item is also a layout (0x7f030023). Passing this id to an inflater instead of
         * R.layout.homepage_item compiles, because both are int, but names a different resource.
         */
        public static final int homepage_item=0x7f0900bf;
        public static final int hot_city=0x7f0901f3;
        public static final int icon=0x7f0900a3;
        public static final int imageView=0x7f09018e;
        public static final int imageView1=0x7f0900a8;
        public static final int imageView_tip_bg=0x7f09018f;
        public static final int img_homepage=0x7f0900bd;
        public static final int img_left_lay=0x7f090119;
        public static final int img_member=0x7f090136;
        public static final int img_merchant=0x7f090162;
        public static final int img_nearactivity=0x7f09018a;
        public static final int img_right_lay=0x7f09011b;
        public static final int include=0x7f09016c;
        public static final int integral_et=0x7f0901a4;
        public static final int integral_total=0x7f0901a3;
        public static final int integralpay_but=0x7f0901a1;
        public static final int integralpay_lay=0x7f0901a0;
        /**
         * iv_Logo (0xe8) and iv_logo (0x18) differ only by case.
         */
        public static final int iv_Logo=0x7f0900e8;
        public static final int iv_account=0x7f0900f4;
        public static final int iv_addressbook=0x7f090105;
        public static final int iv_bomoney=0x7f090112;
        public static final int iv_bomoney_home=0x7f0900c9;
        public static final int iv_closepayview=0x7f09010a;
        public static final int iv_download_icon=0x7f09018c;
        public static final int iv_head=0x7f0900eb;
        public static final int iv_head_my=0x7f09017c;
        public static final int iv_home=0x7f0900ee;
        public static final int iv_icon=0x7f0900d9;
        public static final int iv_isvip=0x7f090111;
        public static final int iv_isvip_home=0x7f0900c8;
        public static final int iv_left=0x7f09011a;
        public static final int iv_life_gridview_item=0x7f0900f7;
        public static final int iv_logo=0x7f090018;
        public static final int iv_progress=0x7f0900fb;
        public static final int iv_right=0x7f09011c;
        public static final int iv_setting=0x7f0900f2;
        public static final int iv_shoplistitem=0x7f09010f;
        public static final int iv_shoplistitem_home=0x7f0900c5;
        public static final int iv_tool=0x7f0900f0;
        public static final int iv_tosift_left=0x7f090121;
        /**
         * key_0 is 0x7f090074, after key_09 (0x73). Adding a digit to key_01 works for 1 to 9
         * (key_01 + 8 = 0x73 = key_09), but key_01 - 1 gives 0x6a, which is ll_keyNumber and not
         * key_0.
         */
        public static final int key_0=0x7f090074;
        public static final int key_01=0x7f09006b;
        public static final int key_02=0x7f09006c;
        public static final int key_03=0x7f09006d;
        public static final int key_04=0x7f09006e;
        public static final int key_05=0x7f09006f;
        public static final int key_06=0x7f090070;
        public static final int key_07=0x7f090071;
        public static final int key_08=0x7f090072;
        public static final int key_09=0x7f090073;
        /**
         * key_clear directly follows key_0 at 0x75.
         */
        public static final int key_clear=0x7f090075;
        public static final int lay=0x7f090137;
        public static final int lay1=0x7f0901c0;
        public static final int lay2_qq=0x7f0901c3;
        public static final int lay3=0x7f0901c8;
        public static final int lay4=0x7f0901cc;
        public static final int lay5=0x7f0901ce;
        public static final int lay_coupon=0x7f0901aa;
        public static final int lay_payType=0x7f090228;
        public static final int lay_popup=0x7f0901b9;
        public static final int layout=0x7f090169;
        public static final int layout1=0x7f0900b6;
        public static final int layout1_pop=0x7f0901b7;
        public static final int layout3=0x7f0900b7;
        public static final int layout_pop=0x7f0901b6;
        public static final int layout_regist=0x7f09012b;
        public static final int layout_viewpage=0x7f0900ba;
        public static final int layout_viewpage_merch=0x7f090168;
        public static final int layout_viewpage_merchant=0x7f09013f;
        public static final int layouttop=0x7f090128;
        /**
         * left (0x07) and right (0x08) are separate from left_mask, right_mask, ll_left and
         * ll_right, which have entries of their own.
         */
        public static final int left=0x7f090007;
        public static final int left_mask=0x7f090064;
        public static final int lgy_viewpage=0x7f09013d;
        public static final int life_gridview=0x7f0900be;
        public static final int lin_popu_other=0x7f09011f;
        public static final int line1=0x7f0901c2;
        public static final int line2=0x7f0901c7;
        public static final int line2_member=0x7f090132;
        public static final int line3=0x7f0901cb;
        public static final int line_member=0x7f09012f;
        public static final int linearLayout1=0x7f0900aa;
        public static final int listview=0x7f090017;
        public static final int listview_frist=0x7f09011d;
        public static final int listview_hpmepage_=0x7f0900bc;
        public static final int listview_hpmepage_near=0x7f090189;
        public static final int listview_item_home_line=0x7f0900c0;
        public static final int listview_qq=0x7f0901b5;
        public static final int listview_second=0x7f09011e;
        public static final int ll=0x7f09008c;
        public static final int ll_1=0x7f0900fe;
        public static final int ll_2=0x7f090101;
        public static final int ll_adapter_left=0x7f090120;
        public static final int ll_coupon=0x7f090181;
        public static final int ll_first=0x7f09002d;
        public static final int ll_islogin=0x7f09017e;
        public static final int ll_keyNumber=0x7f09006a;
        public static final int ll_left=0x7f0900de;
        public static final int ll_message=0x7f090182;
        public static final int ll_mycard=0x7f090180;
        public static final int ll_notlogin=0x7f09017d;
        public static final int ll_right=0x7f0900df;
        public static final int ll_second=0x7f090090;
        public static final int ll_top=0x7f09008d;
        public static final int lockHeight=0x7f09000c;
        public static final int lockWidth=0x7f09000d;
        public static final int lv_items=0x7f0901de;
        public static final int lyout2=0x7f09012c;
        public static final int main_root=0x7f09003c;
        public static final int margin=0x7f09000a;
        public static final int mechant_img=0x7f09021b;
        public static final int merchant=0x7f0900e1;
        public static final int merchant_address=0x7f090160;
        public static final int merchant_group=0x7f090140;
        public static final int merchant_img=0x7f090150;
        public static final int merchant_list=0x7f090161;
        public static final int merchant_name=0x7f090151;
        public static final int merchant_phone=0x7f090145;
        public static final int merchant_title=0x7f090163;
        public static final int merchant_viewpager=0x7f090143;
        public static final int money=0x7f0900e0;
        public static final int money_tv=0x7f09014c;
        public static final int msg_content=0x7f090170;
        public static final int msg_name=0x7f09016f;
        public static final int msg_title=0x7f09016e;
        public static final int mycard_dialoglist_item=0x7f09017b;
        public static final int mycard_recharge_but=0x7f090179;
        public static final int myedittext_btn=0x7f090186;
        public static final int myedittext_et=0x7f090185;
        public static final int name=0x7f090130;
        public static final int name_member_regist=0x7f090131;
        public static final int near_search_layout1=0x7f090188;
        public static final int none=0x7f09000b;
        /**
         * one_star to five_star run from 0x152 to 0x156, with half_star next at 0x157.
         */
        public static final int one_star=0x7f090152;
        public static final int order_date=0x7f090196;
        public static final int order_id=0x7f090193;
        public static final int order_item_name=0x7f090194;
        public static final int order_money=0x7f090195;
        public static final int order_submit=0x7f0901b2;
        public static final int order_time=0x7f0901fc;
        public static final int pay_bank_lay=0x7f090197;
        public static final int pay_lay=0x7f090202;
        public static final int pay_lgy=0x7f090192;
        public static final int paytype_tv=0x7f090203;
        public static final int phone=0x7f09012d;
        public static final int phone_img=0x7f090144;
        public static final int phone_kefu=0x7f09013b;
        public static final int phone_member_regist=0x7f09012e;
        public static final int phonecharge=0x7f090102;
        public static final int phonenumber_petrochina=0x7f09004f;
        public static final int phonenumber_sinopec=0x7f090078;
        public static final int product_money=0x7f09014b;
        public static final int product_name_tv=0x7f0901f6;
        public static final int product_number=0x7f0901f9;
        public static final int product_price_tv=0x7f0901f7;
        public static final int productname_tv=0x7f090147;
        public static final int productremark_tv=0x7f090148;
        public static final int progress=0x7f09010d;
        public static final int quit=0x7f090006;
        public static final int ratingbar=0x7f090114;
        public static final int ratingbar_home=0x7f0900cb;
        public static final int rb_add_record=0x7f090031;
        public static final int rb_categroy=0x7f09003f;
        public static final int rb_consum_record=0x7f090086;
        public static final int rb_deal_record=0x7f090142;
        public static final int rb_guoqi=0x7f090016;
        public static final int rb_homePage=0x7f09003e;
        public static final int rb_lifeService=0x7f090040;
        public static final int rb_merchant_info=0x7f090141;
        public static final int rb_my=0x7f090041;
        public static final int rb_recharge_record=0x7f090087;
        public static final int rb_shanghu=0x7f090067;
        public static final int rb_subtract_record=0x7f090032;
        public static final int rb_system=0x7f090066;
        public static final int rb_weikeyong=0x7f090014;
        public static final int rb_withdraw_record=0x7f090088;
        public static final int rb_yishiyong=0x7f090015;
        public static final int rebate=0x7f09015d;
        public static final int rebate_img=0x7f09015b;
        public static final int rebate_tv=0x7f09015c;
        public static final int rechange_bank_but=0x7f090176;
        public static final int rechange_bank_lay=0x7f090175;
        public static final int rechange_zhifubaopay_but=0x7f090178;
        public static final int rechange_zhifubaopay_lay=0x7f090177;
        public static final int recharge_icon=0x7f0901d1;
        public static final int recharge_money=0x7f090174;
        /**
         * record_list is also a layout (0x7f030055). R.id.record_list and R.layout.record_list are
         * different numbers.
         */
        public static final int record_list=0x7f0901d7;
        public static final int red_packet_consume=0x7f090205;
        public static final int red_packet_tv=0x7f0901d5;
        public static final int red_packet_tv2=0x7f090206;
        public static final int redpacket_pay_max=0x7f0901a8;
        public static final int redpacket_total=0x7f0901a7;
        public static final int redpacketpay_but=0x7f0901a6;
        public static final int redpacketpay_lay=0x7f0901a5;
        public static final int reduce=0x7f0901f8;
        public static final int remark_et=0x7f0901fe;
        public static final int remark_tv=0x7f0901fd;
        public static final int repacket_et=0x7f0901a9;
        public static final int restart_preview=0x7f090005;
        public static final int resure_but=0x7f09014a;
        public static final int retail_price_petrochina=0x7f090054;
        public static final int rg_button=0x7f090013;
        public static final int rg_type=0x7f09003d;
        public static final int rg_vipcard_group=0x7f090030;
        public static final int right=0x7f090008;
        public static final int right_mask=0x7f090065;
        public static final int rl_menu_exit=0x7f0900f3;
        public static final int rl_menu_home=0x7f0900ed;
        public static final int rl_menu_setting=0x7f0900f1;
        public static final int rl_menu_update=0x7f0900ef;
        public static final int rl_meun_head=0x7f0900ea;
        public static final int rl_serach=0x7f090037;
        public static final int round=0x7f090010;
        public static final int rr=0x7f090089;
        public static final int sace_consume=0x7f090200;
        public static final int scrollviewfixed=0x7f0900a7;
        public static final int second=0x7f0901bb;
        /**
         * selected_view has entry 0, so its ID is exactly 0x7f090000. That is still a valid id and
         * never equals View.NO_ID (-1).
         */
        public static final int selected_view=0x7f090000;
        public static final int sidrbar=0x7f0901f5;
        public static final int sousuo=0x7f090171;
        public static final int square=0x7f09000e;
        public static final int submit_but=0x7f0901ff;
        public static final int sys_icon=0x7f09016d;
        public static final int tc=0x7f0900e6;
        public static final int text=0x7f0900a5;
        public static final int text1=0x7f0900c2;
        public static final int text2=0x7f0901c4;
        public static final int text_baymun_qq=0x7f0901c9;
        public static final int text_bighand=0x7f0901b8;
        public static final int text_code=0x7f090135;
        public static final int text_gridviewitem_qq=0x7f0901be;
        public static final int text_jiaru=0x7f09013a;
        public static final int text_line=0x7f0900bb;
        public static final int text_line1=0x7f09014f;
        public static final int text_main=0x7f090043;
        public static final int text_mermber_viewpage=0x7f090167;
        public static final int text_pupowindow_tishi=0x7f0901bd;
        public static final int text_registered=0x7f09016b;
        public static final int text_tiaokuan=0x7f090139;
        public static final int text_viewpage=0x7f0900b9;
        public static final int text_yzm=0x7f090133;
        public static final int third=0x7f0901bc;
        public static final int three_star=0x7f090154;
        public static final int time=0x7f0901d9;
        public static final int time_dialog=0x7f0901fb;
        public static final int timepicker=0x7f0900f6;
        public static final int title=0x7f0900a4;
        public static final int title1_tishi=0x7f09016a;
        /**
         * titleView (0x11) and titleview (0x13c) differ only by case. Each names a different view.
         */
        public static final int titleView=0x7f090011;
        public static final int titleView_fixed=0x7f0900a6;
        public static final int titleView_memberregis=0x7f090127;
        public static final int titleView_merch=0x7f090165;
        public static final int titleView_merch_near=0x7f090187;
        public static final int titleView_qqrecharge=0x7f0901bf;
        public static final int titleView_webpage=0x7f09020e;
        public static final int titleview=0x7f09013c;
        public static final int toolbar_bg_bmp=0x7f09022d;
        public static final int top=0x7f0901d8;
        public static final int top_mask=0x7f090060;
        public static final int trade_tv=0x7f090201;
        public static final int tv=0x7f09010e;
        public static final int tv1=0x7f09004c;
        public static final int tv2=0x7f09004e;
        public static final int tv3=0x7f090050;
        /**
         * tv_Time (0xe7), tv_time (0xdb) and time (0x1d9) are three separate ids.
         */
        public static final int tv_Time=0x7f0900e7;
        public static final int tv_about=0x7f090113;
        public static final int tv_about_home=0x7f0900ca;
        public static final int tv_accountID=0x7f09017f;
        public static final int tv_balance=0x7f090082;
        public static final int tv_balanceTotal=0x7f090084;
        public static final int tv_belonging=0x7f090106;
        public static final int tv_body=0x7f0900f9;
        public static final int tv_code=0x7f090022;
        public static final int tv_consumeTotal=0x7f09002f;
        public static final int tv_context=0x7f09005d;
        public static final int tv_date=0x7f09001f;
        public static final int tv_details=0x7f09001d;
        public static final int tv_dismiss=0x7f0901dc;
        public static final int tv_distance=0x7f090116;
        public static final int tv_distance_home=0x7f0900cd;
        public static final int tv_div=0x7f09005a;
        public static final int tv_download_content=0x7f09018d;
        public static final int tv_download_title=0x7f09018b;
        public static final int tv_earnestmoney=0x7f09014d;
        public static final int tv_exit=0x7f090184;
        public static final int tv_feedback=0x7f090024;
        public static final int tv_findPassword=0x7f09004b;
        public static final int tv_forgetPasword=0x7f090081;
        public static final int tv_frist_title=0x7f090109;
        public static final int tv_getSecurity=0x7f090027;
        public static final int tv_hint=0x7f090083;
        public static final int tv_idNumber=0x7f0900ec;
        public static final int tv_inputPas_title=0x7f0900d1;
        /**
         * tv_input_password01 to 06 are consecutive, 0xd2 to 0xd7, directly after
         * tv_inputPas_title (0xd1).
         */
        public static final int tv_input_password01=0x7f0900d2;
        public static final int tv_input_password02=0x7f0900d3;
        public static final int tv_input_password03=0x7f0900d4;
        public static final int tv_input_password04=0x7f0900d5;
        public static final int tv_input_password05=0x7f0900d6;
        public static final int tv_input_password06=0x7f0900d7;
        public static final int tv_integral=0x7f0901a2;
        public static final int tv_integralNumber=0x7f0900e9;
        public static final int tv_integralTotal=0x7f09002e;
        public static final int tv_item=0x7f0900e5;
        public static final int tv_jiae=0x7f0901cf;
        public static final int tv_life_gridview_item=0x7f0900f8;
        public static final int tv_member=0x7f09012a;
        public static final int tv_mesg=0x7f090020;
        public static final int tv_money=0x7f09001a;
        public static final int tv_more=0x7f09015f;
        public static final int tv_muName=0x7f090019;
        public static final int tv_muPhone=0x7f090023;
        public static final int tv_nameHint=0x7f0900c6;
        public static final int tv_name_popu=0x7f0901b3;
        public static final int tv_one_home=0x7f0900c3;
        public static final int tv_orderMeoney=0x7f09014e;
        public static final int tv_overdue=0x7f09001e;
        /**
         * tv_password01 to 06 (0x1e3 to 0x1e8) and tv_password1 to 6 (0x1ea to 0x1ef) are two
         * different sets. A view found under one name cannot be reached by the matching name in
         * the other set.
         */
        public static final int tv_password01=0x7f0901e3;
        public static final int tv_password02=0x7f0901e4;
        public static final int tv_password03=0x7f0901e5;
        public static final int tv_password04=0x7f0901e6;
        public static final int tv_password05=0x7f0901e7;
        public static final int tv_password06=0x7f0901e8;
        public static final int tv_password1=0x7f0901ea;
        public static final int tv_password2=0x7f0901eb;
        public static final int tv_password3=0x7f0901ec;
        public static final int tv_password4=0x7f0901ed;
        public static final int tv_password5=0x7f0901ee;
        public static final int tv_password6=0x7f0901ef;
        public static final int tv_payType=0x7f090229;
        public static final int tv_payment=0x7f090226;
        public static final int tv_payname=0x7f090225;
        public static final int tv_phoneNumber=0x7f090021;
        public static final int tv_popuwind_line_qq=0x7f0901b4;
        public static final int tv_protocol=0x7f090047;
        public static final int tv_rabate=0x7f0900dd;
        public static final int tv_rebate=0x7f090085;
        public static final int tv_redpackage=0x7f0900dc;
        public static final int tv_remember_user=0x7f090080;
        public static final int tv_replace_Merchant=0x7f0901e2;
        public static final int tv_replace_System=0x7f0901e1;
        public static final int tv_replace_phone=0x7f09003a;
        public static final int tv_replace_phoneno=0x7f09003b;
        /**
         * tv_second_title takes 0x1e9, between the two tv_password sets, so stepping past
         * tv_password06 lands on it.
         */
        public static final int tv_second_title=0x7f0901e9;
        public static final int tv_sellingprice=0x7f0900fa;
        public static final int tv_shopname=0x7f090110;
        public static final int tv_shopname_home=0x7f0900c7;
        public static final int tv_state=0x7f09001b;
        public static final int tv_status=0x7f0900e2;
        public static final int tv_time=0x7f0900db;
        public static final int tv_tip=0x7f090069;
        public static final int tv_title=0x7f09001c;
        public static final int tv_toMain=0x7f09008b;
        public static final int tv_tosift_left=0x7f090122;
        public static final int tv_tosift_left_number=0x7f090123;
        public static final int tv_tosift_onetext=0x7f090124;
        public static final int tv_tosift_right=0x7f090125;
        public static final int tv_tosift_right_number=0x7f090126;
        public static final int tv_type=0x7f0900da;
        public static final int tv_updata_No=0x7f0901df;
        public static final int tv_updata_Yes=0x7f0901e0;
        public static final int tv_version=0x7f0901dd;
        public static final int tv_vipnumber=0x7f090118;
        public static final int tv_vipnumber_home=0x7f0900cf;
        public static final int tv_withdraw=0x7f090035;
        public static final int tv_zhekou=0x7f090115;
        public static final int tv_zhekou_home=0x7f0900cc;
        public static final int tv_zhekou_number=0x7f090117;
        public static final int tv_zhekou_number_home=0x7f0900ce;
        public static final int tvcontent_agreement=0x7f090210;
        public static final int tvtitle_agreement=0x7f09020f;
        public static final int two_star=0x7f090153;
        public static final int vf_container=0x7f090042;
        public static final int vf_passViewFlipper=0x7f090068;
        public static final int viewpager_home=0x7f0900b8;
        public static final int viewpager_memberregis=0x7f090129;
        public static final int viewpager_merch=0x7f090166;
        public static final int viewpager_merchant_img=0x7f09013e;
        public static final int vip_balance=0x7f09020d;
        public static final int vip_icon=0x7f0900fc;
        public static final int vip_list=0x7f090172;
        public static final int vip_name=0x7f0900fd;
        public static final int vipitem_recharge_but=0x7f0900ff;
        public static final int vipitem_withdrawcash_but=0x7f090100;
        public static final int vp=0x7f09008a;
        public static final int vp_vipCard=0x7f090036;
        public static final int withdraw_but=0x7f09020a;
        public static final int yeyesterday_rebate=0x7f09020b;
        public static final int yeyesterday_rebate_tv=0x7f09020c;
        public static final int yuding_details_address=0x7f090220;
        public static final int yuding_details_name=0x7f090221;
        public static final int yuding_details_no=0x7f09022a;
        public static final int yuding_details_phone=0x7f09021f;
        public static final int yuding_details_price=0x7f09021e;
        public static final int yuding_details_time=0x7f090222;
        public static final int yuding_details_title=0x7f09021c;
        public static final int yuding_details_total=0x7f090224;
        public static final int yuding_details_tv=0x7f09021d;
        public static final int yuding_details_xiadan_time=0x7f09022b;
        public static final int yuding_lay=0x7f090223;
        public static final int yuding_merchant_img=0x7f090211;
        public static final int yuding_merchant_title=0x7f090212;
        public static final int yuding_number=0x7f090214;
        public static final int yuding_number_tv=0x7f090213;
        public static final int yuding_order_state=0x7f09021a;
        public static final int yuding_product_name=0x7f090215;
        public static final int yuding_time=0x7f090219;
        public static final int yuding_time_tv=0x7f090218;
        public static final int yuding_total=0x7f090217;
        public static final int yuding_total_tv=0x7f090216;
        public static final int yuding_xia=0x7f090227;
        public static final int yudingsousuo=0x7f0901d6;
        public static final int zhifubaopay_but=0x7f09019a;
        public static final int zhifubaopay_lay=0x7f090199;
    }
