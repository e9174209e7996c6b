package com.dorvafen.vipcard;

/**
 * Dimension IDs use the 0x7f07 prefix, entries 0x00 to 0x28. The field is only the ID, and the
 * pixel size comes from Resources.getDimension or getDimensionPixelSize.
 */
public final class R$dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int activity_vertical_margin2=0x7f070002;
        public static final int life_belong=0x7f070027;
        public static final int life_hint=0x7f070025;
        public static final int life_input=0x7f070026;
        public static final int life_sellingprice=0x7f070028;
        public static final int listview_abouttextsize=0x7f07000c;
        public static final int magin_five=0x7f070006;
        public static final int magin_forty=0x7f07000e;
        public static final int magin_nine=0x7f070007;
        public static final int magin_ten=0x7f070008;
        public static final int magin_threeyty=0x7f07000f;
        public static final int magin_twelve=0x7f070009;
        public static final int magin_twenty=0x7f070010;
        public static final int magin_two=0x7f070011;
        /**
         * Names such as margin_10dp and textsize_twenty are labels only. The compiled number
         * carries no size, and editing the value in the resource file leaves the name as it is.
         */
        public static final int margin_10dp=0x7f07001b;
        public static final int margin_14dp=0x7f07001c;
        public static final int margin_16dp=0x7f07001d;
        public static final int margin_1dp=0x7f070022;
        public static final int margin_20dp=0x7f07001e;
        public static final int margin_24dp=0x7f07001f;
        public static final int margin_2dp=0x7f070023;
        public static final int margin_30dp=0x7f070020;
        public static final int margin_35dp=0x7f070021;
        public static final int margin_4dp=0x7f070019;
        public static final int margin_6dp=0x7f07001a;
        public static final int margin_70dp=0x7f070024;
        public static final int px_one=0x7f07000a;
        public static final int shadow_width=0x7f070005;
        public static final int shopsitem_10dp=0x7f070017;
        public static final int shopsitem_16dp=0x7f070016;
        public static final int shopsitem_18dp=0x7f070018;
        public static final int slidingmenu_offset=0x7f070004;
        public static final int text_size=0x7f070003;
        /**
         * textsize_eiteen and magin_* must be spelled as they stand. No field exists under any
         * other spelling.
         */
        public static final int textsize_eiteen=0x7f070014;
        public static final int textsize_fouteen=0x7f07000d;
        public static final int textsize_seventeen=0x7f07000b;
        public static final int textsize_twenty=0x7f070013;
        public static final int textsize_twentyFive=0x7f070015;
        public static final int textsize_twentyTwo=0x7f070012;
    }
