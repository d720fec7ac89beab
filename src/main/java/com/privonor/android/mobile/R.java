package com.privonor.android.mobile;

public final class R {
    private R() {

    }

    public static final class anim {
        public static final int slide_bottom_up = 2130772006;
        public static final int slide_top_down = 2130772007;

        private anim() {

        }
    }

    public static final class color {
        public static final int privonor_black = 2131099972;
        public static final int privonor_custom_twa_background = 2131099973;
        public static final int privonor_custom_twa_statusbar = 2131099974;
        public static final int privonor_open_url_background = 2131099976;
        public static final int privonor_payments_statusbar = 2131099977;
        public static final int privonor_payments_tab = 2131099978;
        public static final int privonor_white = 2131099981;

        private color() {

        }
    }

    public static final class string {
        public static final int privonor_custom_twa_fileprovider_authority = 2131886634;

        private string() {

        }
    }

    public static final class style {
        public static final int FullscreenDialogStyle = 2131951837;

        private style() {

        }
    }

    public static final class xml {
        public static final int privonor_custom_twa_filepaths = 2132082697;

        private xml() {

        }
    }
}
