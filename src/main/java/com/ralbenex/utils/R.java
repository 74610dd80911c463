package com.ralbenex.utils;

public final class R {
    private R() {}

    public static final class string {
        public static final int album_recently = 0x7f1200d9;
        public static final int finish = 0x7f1201f5;
        public static final int max_select = 0x7f12034b;

        private string() {}
    }
}
