package com.dorvafen.vipcard;

/**
 * Integer IDs use the 0x7f08 prefix.
 */
public final class R$integer {
        /**
         * num_cols is the ID 0x7f080000 and not the column count. Read the count with
         * Resources.getInteger.
         */
        public static final int num_cols=0x7f080000;
    }
