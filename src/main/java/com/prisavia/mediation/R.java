package com.prisavia.mediation;

public final class R {

    public static final class drawable {

        public static final int prisavia_ad_close = 0x7f070109;
    }

    public static final class id {

        public static final int ad_container = 0x7f08004e;
        public static final int close_btn = 0x7f0801b8;
    }

    public static final class layout {

        public static final int prisavia_mediation_dialog_banner_transform = 0x7f0b009c;
        public static final int prisavia_mediation_dialog_native_transform = 0x7f0b009d;
        public static final int prisavia_mediation_dialog_splash_transform = 0x7f0b009e;
    }

    public static final class style {

        public static final int Theme_Prisavia_Ad_TransformDialog = 0x7f110238;
    }
}
