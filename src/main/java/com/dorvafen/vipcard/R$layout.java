package com.dorvafen.vipcard;

/**
 * Layout IDs use the 0x7f03 prefix, entries 0x00 to 0x61, 98 in all. setContentView and inflaters
 * take these IDs, and an R.id value passed instead still compiles because both are int.
 */
public final class R$layout {
        /**  折价券 
         */
        public static final int activity_coupon=0x7f030000;
        /**
         * Double and trailing underscores, as in activity_my_card__recharge_, are part of the
         * field names and must be kept.
         */
        public static final int activity_coupon_details=0x7f030001;
        public static final int activity_find_password_frist=0x7f030002;
        public static final int activity_find_password_second=0x7f030003;
        /**  积分 
         */
        public static final int activity_integral=0x7f030004;
        /**  积分加入界面 
         */
        public static final int activity_integral_add=0x7f030005;
        /**  积分减少界面 
         */
        public static final int activity_integral_subtract=0x7f030006;
        /**  附近界面 
         */
        public static final int activity_location=0x7f030007;
        public static final int activity_login=0x7f030008;
        public static final int activity_main=0x7f030009;
        /**  充值 
         */
        public static final int activity_my_card__recharge_=0x7f03000a;
        /**  未登录状态 
         */
        public static final int activity_new_no_login=0x7f03000b;
        public static final int activity_old_replace_frist=0x7f03000c;
        public static final int activity_old_replace_second=0x7f03000d;
        /**  中石油 
         */
        public static final int activity_petrochina=0x7f03000e;
        /**  更改电话号码 
         */
        public static final int activity_phone_replace=0x7f03000f;
        /**  用户协议 
         */
        public static final int activity_protocol=0x7f030010;
        public static final int activity_qr_scan=0x7f030011;
        /**  交易记录 
         */
        public static final int activity_record=0x7f030012;
        /**  设置密码 
         */
        public static final int activity_set_pay_pass=0x7f030013;
        /**  中石化 
         */
        public static final int activity_sinopec=0x7f030014;
        public static final int activity_user_login=0x7f030015;
        /**  会员卡消费码界面 
         */
        public static final int activity_vip_card__consum__main=0x7f030016;
        /**  会员卡，交易记录 
         */
        public static final int activity_vip_card_record=0x7f030017;
        public static final int activity_welcome=0x7f030018;
        public static final int activity_withdraw=0x7f030019;
        public static final int consume_detail_content=0x7f03001a;
        public static final int consume_detailed_list=0x7f03001b;
        public static final int customer_notitfication_layout=0x7f03001c;
        public static final int fixed_line=0x7f03001d;
        public static final int fragment_categroy=0x7f03001e;
        public static final int fragment_homepage=0x7f03001f;
        /**  生活服务 
         */
        public static final int fragment_life_service=0x7f030020;
        public static final int fragment_my_new=0x7f030021;
        public static final int gridview_div=0x7f030022;
        /**
         * The id table also has homepage_item (0x7f0900bf). Only this field, 0x7f030023, names the
         * layout.
         */
        public static final int homepage_item=0x7f030023;
        /**  热点城市 
         */
        public static final int hotcity=0x7f030024;
        /**  输入密码 
         */
        public static final int input_password=0x7f030025;
        /**
         * item is entry 0x26. The short name is unique only among layouts.
         */
        public static final int item=0x7f030026;
        public static final int item_adapter=0x7f030027;
        public static final int item_coupon_adapter=0x7f030028;
        public static final int item_dialog_updata=0x7f030029;
        public static final int item_fragment_gridview=0x7f03002a;
        public static final int item_group_layout=0x7f03002b;
        public static final int item_integra=0x7f03002c;
        /**  侧边栏 
         */
        public static final int item_slidingmenu=0x7f03002d;
        /**  仿日历界面 
         */
        public static final int layout_datetimepicker=0x7f03002e;
        /**  生活服务
         */
        public static final int layout_life_gridview_item=0x7f03002f;
        /**  金额控件 
         */
        public static final int layout_life_money_gridview_item=0x7f030030;
        public static final int layout_listloadingprogress=0x7f030031;
        public static final int layout_mycard_msh=0x7f030032;
        /**  手机充值 
         */
        public static final int layout_phonecharge=0x7f030033;
        public static final int layout_popuwindows_input_paypassword=0x7f030034;
        public static final int layout_progressdialog=0x7f030035;
        public static final int layout_shopinfo_listview_item=0x7f030036;
        public static final int layout_title=0x7f030037;
        /**  筛选界面 
         */
        public static final int layout_tosift=0x7f030038;
        public static final int layout_tosift_left_item=0x7f030039;
        public static final int layout_tosift_onlyonelist=0x7f03003a;
        public static final int layout_tosift_onlyonetext_item=0x7f03003b;
        public static final int layout_tosift_right_item=0x7f03003c;
        /**  会员注册 
         */
        public static final int memberregistration=0x7f03003d;
        public static final int merchant_details=0x7f03003e;
        public static final int merchant_details_list=0x7f03003f;
        /**  商家信息界面 
         */
        public static final int merchant_info=0x7f030040;
        public static final int merchant_info_new=0x7f030041;
        public static final int merchantactivity=0x7f030042;
        public static final int msg_item=0x7f030043;
        public static final int my_card_package=0x7f030044;
        public static final int my_card_recharge=0x7f030045;
        public static final int my_card_recharge_bank=0x7f030046;
        public static final int my_card_recharge_bank_list=0x7f030047;
        /**  我的 
         */
        public static final int my_new_frament=0x7f030048;
        public static final int myedittextview=0x7f030049;
        public static final int nearactivity=0x7f03004a;
        public static final int notification_download=0x7f03004b;
        /**  离线通知布局
         */
        public static final int notification_offline=0x7f03004c;
        public static final int order_pay=0x7f03004d;
        public static final int popu_adapter_layout=0x7f03004e;
        public static final int popupwindow_qq=0x7f03004f;
        public static final int popwindow=0x7f030050;
        public static final int pupowindow_tishi=0x7f030051;
        public static final int qq_gridview_item=0x7f030052;
        /**  Q币充值 
         */
        public static final int qqrecharge=0x7f030053;
        /**  返利记录 
         */
        public static final int rebate_record=0x7f030054;
        /**  记录列表 
         */
        public static final int record_list=0x7f030055;
        public static final int refresh_header=0x7f030056;
        public static final int replace_dialog=0x7f030057;
        public static final int selector_recharge=0x7f030058;
        /**  设置密码第一步 
         */
        public static final int set_pass_frist=0x7f030059;
        /**  第二个界面 
         */
        public static final int set_pass_second=0x7f03005a;
        public static final int shengfen=0x7f03005b;
        public static final int submit_order=0x7f03005c;
        /**  交易记录 
         */
        public static final int trade_record=0x7f03005d;
        /**
         * vip_item is 0x7f03005e. vip_icon, vip_list and vip_name live in the id table with other
         * numbers.
         */
        public static final int vip_item=0x7f03005e;
        /**  打开一个网页 
         */
        public static final int webpage=0x7f03005f;
        /**  预订订单 
         */
        public static final int yuding_record_list=0x7f030060;
        /**  预订订单详情 
         */
        public static final int yudingorderreconddetals=0x7f030061;
    }
