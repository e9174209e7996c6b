package com.dorvafen.vipcard;

/**
 * Raw IDs name unprocessed files, read through Resources.openRawResource.
 */
public final class R$raw {
        public static final int beep=0x7f050000;
        public static final int china_city=0x7f050001;
        /**
         * ctiy (0x7f050002) and china_city (0x7f050001) are separate files.
         */
        public static final int ctiy=0x7f050002;
    }
