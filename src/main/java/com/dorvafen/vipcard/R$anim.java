package com.dorvafen.vipcard;

/**
 * Animation IDs share the 0x7f04 prefix and the low 16 bits give the entry, so 0x7f04000f is entry
 * 15, the last of 16. The values are compile-time constants and get copied into every class that
 * uses them.
 */
public final class R$anim {
        public static final int bottomitem_in=0x7f040000;
        /**  Category 关闭 
         */
        public static final int category_popuhidden_anim=0x7f040001;
        /**  Category 开启 
         */
        public static final int category_popushow_anim=0x7f040002;
        public static final int dialog_enter=0x7f040003;
        public static final int dialog_exit=0x7f040004;
        public static final int in_from_left=0x7f040005;
        public static final int in_from_right=0x7f040006;
        public static final int out_to_left=0x7f040007;
        public static final int out_to_right=0x7f040008;
        public static final int pophidden_anim=0x7f040009;
        public static final int popshow_anim=0x7f04000a;
        public static final int pull_arrow_down=0x7f04000b;
        public static final int pull_arrow_up=0x7f04000c;
        public static final int tip=0x7f04000d;
        public static final int topitem_in=0x7f04000e;
        public static final int update_loading_progressbar_anim=0x7f04000f;
    }
