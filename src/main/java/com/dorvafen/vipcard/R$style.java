package com.dorvafen.vipcard;

/**
 * Style IDs use the 0x7f0b prefix, entries 0x00 to 0x0e, 15 in all. Names keep their case, as in
 * Et_login, KeyPad_Text and mycard.
 */
public final class R$style {
        /**  Base application theme.  */
        public static final int AppBaseTheme=0x7f0b0000;
        /**  Application theme.  */
        public static final int AppTheme=0x7f0b0001;
        /**  自定义风格
         */
        public static final int Et_login=0x7f0b0006;
        public static final int KeyPad_Text=0x7f0b0008;
        public static final int Loging_Title_TextView=0x7f0b0007;
        public static final int MyDialog=0x7f0b0004;
        public static final int Password_EditText=0x7f0b0009;
        public static final int mycard=0x7f0b0002;
        /**
         * mypopwindow_anim_style is a style ID (0x7f0b0003), not one of the R$anim entries.
         */
        public static final int mypopwindow_anim_style=0x7f0b0003;
        public static final int roomRatingBar=0x7f0b0005;
        public static final int dialog_style=0x7f0b000a;
        public static final int dot_style=0x7f0b000c;
        public static final int mystyle=0x7f0b000b;
        public static final int style0=0x7f0b000d;
        public static final int style1=0x7f0b000e;
    }
