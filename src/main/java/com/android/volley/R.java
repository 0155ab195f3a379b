package com.android.volley;

public final class R {
    public static final class string {
        public static final int auth_failed = 2131230785;
        public static final int generic_error = 2131230795;
        public static final int generic_server_down = 2131230796;
        public static final int generic_server_timeout = 2131230797;
        public static final int no_internet = 2131230807;
        public static final int no_network_connection = 2131230808;
        public static final int parsing_failed = 2131230810;
    }

    public static final class dimen {
        public static final int photo_crop_stroke_width = 2131296397;
        public static final int photo_crop_width = 2131296398;
        public static final int photo_preview_size = 2131296399;
    }

    public static final class color {
        public static final int photo_crop_dim_color = 2131558466;
        public static final int photo_crop_highlight_color = 2131558467;
        public static final int solid_black = 2131558482;
    }
}
