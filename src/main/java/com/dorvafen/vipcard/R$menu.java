package com.dorvafen.vipcard;

/**
 * Menu IDs use the 0x7f0c prefix, entries 0 to 2, and are inflated with MenuInflater.
 */
public final class R$menu {
        /**
         * The string title_activity_location (0x7f0a0007) is a separate resource from this menu.
         */
        public static final int location=0x7f0c0000;
        public static final int main=0x7f0c0001;
        public static final int shops=0x7f0c0002;
    }
