package com.google.android.gms.base;

/**
 * Holds only int constants, grouped in the nested classes string and drawable.
 */
public final class R {
    public static final class string {
        /**
         * Blank finals assigned in the static block are not compile-time constants, so code using
         * them reads the field at run time.
         */
        public static final int common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button;
        public static final int common_google_play_services_install_text;
        public static final int common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button;
        public static final int common_google_play_services_update_text;
        public static final int common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text;
        public static final int common_open_on_phone;
        /**
         * Fields with an inline literal are compile-time constants. Their values are copied into
         * the code that uses them, so changing one means rebuilding those users.
         */
        public static final int common_signin_button_text = 2131624033;
        public static final int common_signin_button_text_long = 2131624034;

        static {
            // Each blank final must be assigned exactly once here, or the class does not compile.
            common_google_play_services_enable_button = 2131624017;
            common_google_play_services_enable_text = 2131624018;
            common_google_play_services_enable_title = 2131624019;
            common_google_play_services_install_button = 2131624020;
            common_google_play_services_install_text = 2131624021;
            common_google_play_services_install_title = 2131624022;
            common_google_play_services_notification_channel_name = 2131624023;
            common_google_play_services_notification_ticker = 2131624024;
            common_google_play_services_unsupported_text = 2131624026;
            common_google_play_services_update_button = 2131624027;
            common_google_play_services_update_text = 2131624028;
            common_google_play_services_update_title = 2131624029;
            common_google_play_services_updating_text = 2131624030;
            common_google_play_services_wear_update_text = 2131624031;
            common_open_on_phone = 2131624032;
        }
    }

    public static final class drawable {
        /**
         * The same pattern as in string: only this field is set in the static block, and the rest are
         * inline constants.
         */
        public static final int common_full_open_on_phone;
        public static final int common_google_signin_btn_icon_dark = 2131230860;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230861;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230862;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230863;
        public static final int common_google_signin_btn_icon_disabled = 2131230864;
        public static final int common_google_signin_btn_icon_light = 2131230865;
        public static final int common_google_signin_btn_icon_light_focused = 2131230866;
        public static final int common_google_signin_btn_icon_light_normal = 2131230867;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230868;
        public static final int common_google_signin_btn_text_dark = 2131230869;
        public static final int common_google_signin_btn_text_dark_focused = 2131230870;
        public static final int common_google_signin_btn_text_dark_normal = 2131230871;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230872;
        public static final int common_google_signin_btn_text_disabled = 2131230873;
        public static final int common_google_signin_btn_text_light = 2131230874;
        public static final int common_google_signin_btn_text_light_focused = 2131230875;
        public static final int common_google_signin_btn_text_light_normal = 2131230876;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230877;
        public static final int googleg_disabled_color_18 = 2131230885;
        public static final int googleg_standard_color_18 = 2131230886;

        static {
            common_full_open_on_phone = 2131230859;
        }
    }
}
