package com.dorvafen.vipcard;

/**
 * Attribute IDs use the 0x7f01 prefix, entries 0x00 to 0x21. R$styleable repeats these same
 * numbers, for example borderRadius 0x7f010018 as RoundImageView index 0. Changing one side
 * without the other breaks attribute lookup.
 */
public final class R$attr {
        public static final int arrowGreenUp=0x7f010016;
        public static final int arrowRedUp=0x7f010017;
        /**  边框弧度
         */
        public static final int borderRadius=0x7f010018;
        /**
         * Declaration order here is not ID order. sbp_animation_duration is 0x7f01001f and
         * sbp_background_layout is 0x7f01001a, and the SlideBottomPanel indices follow the ID
         * order.
         */
        public static final int sbp_animation_duration=0x7f01001f;
        public static final int sbp_background_layout=0x7f01001a;
        public static final int sbp_boundary=0x7f01001d;
        public static final int sbp_fade=0x7f010020;
        public static final int sbp_hide_panel_title=0x7f010021;
        public static final int sbp_move_distance_trigger=0x7f01001e;
        public static final int sbp_title_height_no_display=0x7f01001b;
        public static final int sbp_panel_height=0x7f01001c;
        public static final int type=0x7f010019;
        /**
         * aspect through arrowRedUp hold 0x7f01000f to 0x7f010017, which are indices 0 to 8 of
         * LockPatternView in R$styleable.
         */
        public static final int aspect=0x7f01000f;
        public static final int line=0x7f010010;
        public static final int btnNormal=0x7f010011;
        public static final int btnTouched=0x7f010012;
        public static final int circleGreen=0x7f010014;
        public static final int circleNormal=0x7f010013;
        public static final int circleRed=0x7f010015;
        public static final int behindOffset=0x7f010004;
        public static final int behindScrollScale=0x7f010006;
        public static final int behindWidth=0x7f010005;
        public static final int fadeDegree=0x7f01000c;
        public static final int fadeEnabled=0x7f01000b;
        /**
         * mode through selectorDrawable hold 0x7f010001 to 0x7f01000e, which are SlidingMenu
         * indices 0 to 13. right_width at 0x7f010000 is the only entry of swipelistviewstyle.
         */
        public static final int mode=0x7f010001;
        public static final int right_width=0x7f010000;
        public static final int selectorDrawable=0x7f01000e;
        public static final int selectorEnabled=0x7f01000d;
        public static final int shadowDrawable=0x7f010009;
        public static final int shadowWidth=0x7f01000a;
        public static final int touchModeAbove=0x7f010007;
        public static final int touchModeBehind=0x7f010008;
        public static final int viewAbove=0x7f010002;
        public static final int viewBehind=0x7f010003;
    }
