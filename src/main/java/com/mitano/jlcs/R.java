package com.mitano.jlcs;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int unity_static_splash = 0x7f02000e;
        public static final int unity_static_splash1518 = 0x7f02000f;
        public static final int unity_static_splash748 = 0x7f020010;

        private drawable() {}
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

        private style() {}
    }
}
