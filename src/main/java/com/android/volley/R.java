package com.android.volley;

public final class R {
    public static final class string {
        public static final int auth_failed;
        public static final int generic_error;
        public static final int generic_server_down;
        public static final int generic_server_timeout;
        public static final int no_internet;
        public static final int no_network_connection;
        public static final int parsing_failed;

        static {
            auth_failed = 2131230785;
            generic_error = 2131230795;
            generic_server_down = 2131230796;
            generic_server_timeout = 2131230797;
            no_internet = 2131230807;
            no_network_connection = 2131230808;
            parsing_failed = 2131230810;
        }
    }

    public static final class dimen {
        public static final int photo_crop_stroke_width;
        public static final int photo_crop_width;
        public static final int photo_preview_size = 2131296399;

        static {
            photo_crop_stroke_width = 2131296397;
            photo_crop_width = 2131296398;
        }
    }

    public static final class color {
        public static final int photo_crop_dim_color;
        public static final int photo_crop_highlight_color;
        public static final int solid_black = 2131558482;

        static {
            photo_crop_dim_color = 2131558466;
            photo_crop_highlight_color = 2131558467;
        }
    }
}
