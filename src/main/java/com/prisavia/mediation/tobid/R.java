package com.prisavia.mediation.tobid;

public final class R {
    public final static class drawable {
        public static final int tobid_bg_creative_button = 2131166256;
    }

    public final static class id {
        public static final int btn_cta = 2131231125;
        public static final int btn_pause = 2131231126;
        public static final int btn_play = 2131231127;
        public static final int btn_stop = 2131231128;

        public static final int channel_ad_choice = 2131231150;
        public static final int channel_ad_logo = 2131231151;

        public static final int ad_info_container = 2131230799;

        public static final int video_btn_container = 2131232906;
        public static final int img_logo = 2131231334;
        public static final int img_3 = 2131231333;
        public static final int iv_dislike = 2131231352;
        public static final int native_3img_ad_container = 2131232301;
        public static final int media_layout = 2131232262;
        public static final int img_1 = 2131231331;
        public static final int text_title = 2131232775;
        public static final int img_poster = 2131231335;
        public static final int text_desc = 2131232771;
        public static final int img_2 = 2131231332;
        public static final int custom_container = 2131231187;
    }

    public static final class xml {
        public static final int file_paths = 2131951622;
    }
    public static final class layout {
        public static final int tobid_native_ad_draw_item = 2131427873;
        public static final int tobid_native_ad_item_normal = 2131427874;
        public static final int tobid_native_ad_item_small = 2131427875;
    }
}
