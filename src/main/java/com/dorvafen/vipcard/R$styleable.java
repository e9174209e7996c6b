package com.dorvafen.vipcard;

/**
 * Each int[] lists attribute IDs in ascending order, and the constants after it are positions into
 * that array for TypedArray getters. Reordering an array without moving its index constants reads
 * the wrong attribute.
 */
public final class R$styleable {
        /**
         * IDs starting 0x0101 are platform attributes rather than the app's 0x7f01 ones.
         * ListView_android_entries (0) to ListView_android_overScrollFooter (6) index these seven
         * values.
         */
        public static final int[] ListView={
            0x010100b2, 0x01010129, 0x0101012a, 0x0101022e, 
            0x0101022f, 0x010102c2, 0x010102c3
        };
        /** Reference to an array resource that will populate the ListView.
       */
        public static final int ListView_android_entries=0;
        /** Drawable or color to draw between list items.
      */
        public static final int ListView_android_divider=1;
        /** Height of the divider. Will use the intrinsic height of the divider if this
                       is not specified.
       */
        public static final int ListView_android_dividerHeight=2;
        /** When set to false, the ListView will not draw the divider above
                       its header views. The default value is true.
        */
        public static final int ListView_android_headerDividersEnabled=3;
        /** When set to false, the ListView will not draw the divider below
                       its footer views. The default value is true.
       */
        public static final int ListView_android_footerDividersEnabled=4;
        public static final int ListView_android_overScrollHeader=5;
        public static final int ListView_android_overScrollFooter=6;
        /**
         * final fixes only the array reference. Writing an element changes the array for every
         * caller, including later obtainStyledAttributes calls.
         */
        public static final int[] LockPatternView={
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 
            0x7f010017
        };
        /**
         * Index i maps to 0x7f01000f + i here. aspect is 0 (0x7f01000f) and arrowRedUp is 8
         * (0x7f010017), matching R$attr.
         */
        public static final int LockPatternView_aspect=0;
        public static final int LockPatternView_line=1;
        public static final int LockPatternView_btnNormal=2;
        public static final int LockPatternView_btnTouched=3;
        public static final int LockPatternView_circleNormal=4;
        public static final int LockPatternView_circleGreen=5;
        public static final int LockPatternView_circleRed=6;
        public static final int LockPatternView_arrowGreenUp=7;
        public static final int LockPatternView_arrowRedUp=8;
        /**
         * borderRadius (0x7f010018) is index 0 and type (0x7f010019) is index 1.
         */
        public static final int[] RoundImageView={
            0x7f010018, 0x7f010019
        };
        public static final int RoundImageView_borderRadius=0;
        public static final int RoundImageView_type=1;
        /**
         * The sbp_* indices follow ascending ID, not the order in R$attr. sbp_background_layout
         * 0x7f01001a is index 0 and sbp_hide_panel_title 0x7f010021 is index 7.
         */
        public static final int[] SlideBottomPanel={
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021
        };
        public static final int SlideBottomPanel_sbp_background_layout=0;
        public static final int SlideBottomPanel_sbp_title_height_no_display=1;
        public static final int SlideBottomPanel_sbp_panel_height=2;
        public static final int SlideBottomPanel_sbp_boundary=3;
        public static final int SlideBottomPanel_sbp_move_distance_trigger=4;
        /**
         * Index 5 is sbp_animation_duration because its ID, 0x7f01001f, is the sixth smallest of
         * the eight.
         */
        public static final int SlideBottomPanel_sbp_animation_duration=5;
        public static final int SlideBottomPanel_sbp_fade=6;
        public static final int SlideBottomPanel_sbp_hide_panel_title=7;
        /**
         * Fourteen values, 0x7f010001 to 0x7f01000e. right_width (0x7f010000) is not part of this
         * set.
         */
        public static final int[] SlidingMenu={
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 
            0x7f01000d, 0x7f01000e
        };
        /**
         * mode 0x7f010001 is index 0 and selectorDrawable 0x7f01000e is index 13. Each index
         * equals the low byte minus one.
         */
        public static final int SlidingMenu_mode=0;
        public static final int SlidingMenu_viewAbove=1;
        public static final int SlidingMenu_viewBehind=2;
        public static final int SlidingMenu_behindOffset=3;
        public static final int SlidingMenu_behindWidth=4;
        public static final int SlidingMenu_behindScrollScale=5;
        public static final int SlidingMenu_touchModeAbove=6;
        public static final int SlidingMenu_touchModeBehind=7;
        public static final int SlidingMenu_shadowDrawable=8;
        public static final int SlidingMenu_shadowWidth=9;
        public static final int SlidingMenu_fadeEnabled=10;
        public static final int SlidingMenu_fadeDegree=11;
        public static final int SlidingMenu_selectorEnabled=12;
        public static final int SlidingMenu_selectorDrawable=13;
        /**
         * All eight entries are platform attributes with the 0x0101 prefix, indexed 0 to 7 in
         * ascending ID order.
         */
        public static final int[] ZrcAbsListView={
            0x010100fb, 0x010100fc, 0x010100fd, 0x010100fe, 
            0x01010100, 0x01010101, 0x0101012b, 0x01010231
        };
        public static final int ZrcAbsListView_android_listSelector=0;
        public static final int ZrcAbsListView_android_drawSelectorOnTop=1;
        public static final int ZrcAbsListView_android_stackFromBottom=2;
        public static final int ZrcAbsListView_android_scrollingCache=3;
        public static final int ZrcAbsListView_android_transcriptMode=4;
        public static final int ZrcAbsListView_android_cacheColorHint=5;
        public static final int ZrcAbsListView_android_choiceMode=6;
        public static final int ZrcAbsListView_android_smoothScrollbar=7;
        public static final int[] swipelistviewstyle={
            0x7f010000
        };
        /**
         * The only entry, so index 0 reads right_width (0x7f010000).
         */
        public static final int swipelistviewstyle_right_width=0;
    }
