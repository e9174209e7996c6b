package com.dorvafen.vipcard;

/**
 * String IDs use the 0x7f0a prefix, entries 0x00 to 0x7a. Listing order differs from ID order, so
 * each field must be looked up by name.
 */
public final class R$string {
        public static final int MainActivity_account=0x7f0a0006;
        public static final int MainActivity_categroy=0x7f0a0004;
        public static final int MainActivity_homePage=0x7f0a0003;
        public static final int MainActivity_lifeService=0x7f0a0005;
        public static final int account_ID=0x7f0a0012;
        public static final int account_bt_ToCash=0x7f0a0014;
        public static final int account_bt_recharge=0x7f0a0013;
        public static final int account_consume=0x7f0a001b;
        public static final int account_feedback=0x7f0a001f;
        public static final int account_msg=0x7f0a001c;
        public static final int account_myCards=0x7f0a0019;
        public static final int account_recharge=0x7f0a001d;
        public static final int account_reserve=0x7f0a001a;
        public static final int account_service=0x7f0a001e;
        public static final int account_tv_ToRebate=0x7f0a0017;
        public static final int account_tv_ToRebate_hint=0x7f0a0018;
        public static final int account_tv_balance=0x7f0a0015;
        public static final int account_tv_balance_hint=0x7f0a0016;
        public static final int action_settings=0x7f0a0001;
        /**
         * adderss and conpon must be written as they stand. The table has no address or coupon
         * field.
         */
        public static final int adderss=0x7f0a004a;
        public static final int affirm_pay=0x7f0a006a;
        public static final int allcity=0x7f0a0011;
        /**
         * app_name is entry 0, so its ID is 0x7f0a0000. Concatenating the field itself into text
         * prints 2131361792 rather than the string, which has to come from getString.
         */
        public static final int app_name=0x7f0a0000;
        public static final int balance=0x7f0a003c;
        public static final int balance_rebate=0x7f0a004e;
        public static final int bank_no=0x7f0a0044;
        public static final int bank_tishi=0x7f0a0043;
        public static final int bcsb=0x7f0a0025;
        public static final int blance_pay=0x7f0a0070;
        public static final int cancel=0x7f0a0024;
        public static final int cancel_order_tv=0x7f0a005b;
        public static final int categroy_default_order=0x7f0a0032;
        public static final int categroy_distance_order=0x7f0a0033;
        public static final int categroy_food=0x7f0a002c;
        public static final int categroy_hotel=0x7f0a002e;
        public static final int categroy_movie=0x7f0a002d;
        public static final int categroy_nearby=0x7f0a0031;
        public static final int categroy_newest_announce=0x7f0a0037;
        public static final int categroy_noopsyche_order=0x7f0a002a;
        public static final int categroy_pricemax_order=0x7f0a0035;
        public static final int categroy_pricemin_order=0x7f0a0036;
        public static final int categroy_relaxation=0x7f0a002f;
        public static final int categroy_sales_order=0x7f0a0034;
        public static final int categroy_search_hint=0x7f0a0027;
        public static final int categroy_shopping=0x7f0a0030;
        public static final int categroy_title=0x7f0a0026;
        public static final int categroy_today_new=0x7f0a002b;
        public static final int categroy_total_city=0x7f0a0029;
        public static final int categroy_total_sort=0x7f0a0028;
        /**  升级信息获取失败  */
        public static final int common_checkUpadeInfo_failed=0x7f0a0071;
        /**  联网下载新版本失败  */
        public static final int common_dl_newversion_failed=0x7f0a0072;
        public static final int conpon=0x7f0a003e;
        public static final int consume_pay=0x7f0a004d;
        /**  消费总额
         */
        public static final int consume_total_tv=0x7f0a005c;
        public static final int current_balance=0x7f0a0041;
        public static final int deal_record=0x7f0a0048;
        public static final int hello_world=0x7f0a0002;
        public static final int hotcity=0x7f0a0010;
        /**  积分 
         */
        public static final int integral=0x7f0a006f;
        public static final int ishere=0x7f0a0023;
        public static final int lookphone=0x7f0a0021;
        public static final int menu_account=0x7f0a000d;
        public static final int menu_categroy=0x7f0a000b;
        public static final int menu_home=0x7f0a000a;
        public static final int menu_id=0x7f0a0009;
        public static final int menu_life=0x7f0a000c;
        public static final int menu_niceName=0x7f0a0008;
        public static final int menu_phoneNumber=0x7f0a000f;
        public static final int menu_setting=0x7f0a000e;
        public static final int merchant_title=0x7f0a0047;
        public static final int my_card=0x7f0a0039;
        public static final int open_bank=0x7f0a0045;
        /**  订单名称
         */
        public static final int order_item_name=0x7f0a0068;
        public static final int order_name=0x7f0a0067;
        public static final int pay_orderno_tv=0x7f0a005e;
        public static final int pay_time_tv=0x7f0a005f;
        public static final int pay_type_tv=0x7f0a005d;
        public static final int phone=0x7f0a0046;
        public static final int protocolContext=0x7f0a0061;
        /**
         * rebate is also a drawable and an id. Only this field, 0x7f0a003d, resolves to text.
         */
        public static final int rebate=0x7f0a003d;
        public static final int rebate_record=0x7f0a0049;
        public static final int recharge=0x7f0a0040;
        public static final int recharge_money=0x7f0a0042;
        public static final int red_packet=0x7f0a004f;
        public static final int redpacket_pay=0x7f0a006e;
        public static final int reserve=0x7f0a004b;
        public static final int scan_tips=0x7f0a0059;
        public static final int select_coupon=0x7f0a006c;
        public static final int select_pay_type=0x7f0a0069;
        public static final int share_bonus=0x7f0a003f;
        public static final int sumbit_order_tv=0x7f0a005a;
        public static final int title_activity_=0x7f0a0062;
        public static final int title_activity_coupon=0x7f0a0065;
        public static final int title_activity_coupon_details=0x7f0a0066;
        public static final int title_activity_integral=0x7f0a0078;
        public static final int title_activity_integral_add=0x7f0a0079;
        public static final int title_activity_integral_subtract=0x7f0a007a;
        public static final int title_activity_location=0x7f0a0007;
        public static final int title_activity_my_card__recharge_=0x7f0a0076;
        public static final int title_activity_phone_replace=0x7f0a0064;
        public static final int title_activity_protocol=0x7f0a0060;
        public static final int title_activity_record=0x7f0a0038;
        public static final int title_activity_user_login=0x7f0a0063;
        public static final int title_activity_vip_card__consum__main=0x7f0a0077;
        public static final int title_activity_vip_card_record=0x7f0a0075;
        public static final int title_activity_withdraw=0x7f0a0074;
        public static final int tophone=0x7f0a0022;
        public static final int total_consume=0x7f0a003a;
        public static final int trade_recharge=0x7f0a004c;
        public static final int tv_close=0x7f0a0058;
        public static final int tv_more=0x7f0a0057;
        public static final int update_notify_ticker=0x7f0a0073;
        public static final int upphone=0x7f0a0020;
        /**  用代金券
         */
        public static final int use_coupon=0x7f0a006d;
        public static final int vip_merchant_deal=0x7f0a0050;
        public static final int yeyesterday_rebate=0x7f0a003b;
        public static final int yingfu_money=0x7f0a006b;
        public static final int yuding_merchant_title=0x7f0a0051;
        /**  预订订单 
         */
        public static final int yuding_order=0x7f0a0052;
        public static final int yuding_order_time=0x7f0a0054;
        public static final int yuding_order_title=0x7f0a0055;
        public static final int yuding_order_total=0x7f0a0053;
        /**
         * yuding_merchant_xiangqing is 0x56 although it is listed after yuding_order_total (0x53).
         */
        public static final int yuding_merchant_xiangqing=0x7f0a0056;
    }
