package com.galdeza.china.melderen;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorAccent = 0x7f010000;
        public static final int colorPrimary = 0x7f010001;
        public static final int colorPrimaryDark = 0x7f010002;

        private color() {}
    }

    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int ic_launcher_background = 0x7f020002;
        public static final int icon = 0x7f020003;
        public static final int qk_game_load01 = 0x7f020004;
        public static final int qk_game_load02 = 0x7f020005;
        public static final int qk_game_load03 = 0x7f020006;
        public static final int qk_game_load04 = 0x7f020007;
        public static final int qk_game_load05 = 0x7f020008;
        public static final int qk_game_load06 = 0x7f020009;
        public static final int qk_game_load07 = 0x7f02000a;
        public static final int qk_game_load08 = 0x7f02000b;
        public static final int qk_game_loadbg = 0x7f02000c;
        public static final int qk_game_loading = 0x7f02000d;
        public static final int unity_static_splash = 0x7f02000e;
        public static final int unity_static_splash1518 = 0x7f02000f;
        public static final int unity_static_splash748 = 0x7f020010;

        private drawable() {}
    }

    public static final class id {
        public static final int qk_img_loading = 0x7f030000;

        private id() {}
    }

    public static final class layout {
        public static final int qk_game_view_loading = 0x7f040000;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int game_view_content_description = 0x7f050001;

        private string() {}
    }

    public static final class style {
        public static final int BaseUnityTheme = 0x7f060000;
        public static final int UnityThemeSelector = 0x7f060001;
        public static final int UnityThemeSelector_Translucent = 0x7f060002;
        public static final int qk_game_style_loading = 0x7f060003;

        private style() {}
    }
}
