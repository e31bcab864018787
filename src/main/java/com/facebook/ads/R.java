package com.facebook.ads;

/**
 * 类描述：资源引用
 */
public final class R {
    private R() {
    }

    public static final class attr {
        public static final int adSize = 0x7f030022;
        public static final int adSizes = 0x7f030023;
        public static final int adUnitId = 0x7f030024;
        public static final int buttonSize = 0x7f03005b;
        public static final int circleCrop = 0x7f03007f;
        public static final int colorScheme = 0x7f030097;
        public static final int imageAspectRatio = 0x7f03011b;
        public static final int imageAspectRatioAdjust = 0x7f03011c;
        public static final int layoutManager = 0x7f030132;
        public static final int reverseLayout = 0x7f030177;
        public static final int scopeUris = 0x7f03017b;
        public static final int stackFromEnd = 0x7f030196;
        public static final int spanCount = 0x7f03018f;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600a1;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600a2;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600a3;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f07007e;
        public static final int common_google_signin_btn_icon_dark = 0x7f07007f;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f070080;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f070081;
        public static final int common_google_signin_btn_icon_light = 0x7f070084;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f070085;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f070086;
        public static final int common_google_signin_btn_text_dark = 0x7f070088;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f070089;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f07008a;
        public static final int common_google_signin_btn_text_light = 0x7f07008d;
        public static final int common_google_signin_btn_text_light_focused = 0x7f07008e;
        public static final int common_google_signin_btn_text_light_normal = 0x7f07008f;

        private drawable() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f05004e;
        public static final int common_google_signin_btn_text_dark_default = 0x7f05004f;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f050050;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f050051;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f050052;
        public static final int common_google_signin_btn_text_light = 0x7f050053;
        public static final int common_google_signin_btn_text_light_default = 0x7f050054;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f050055;
        public static final int common_google_signin_btn_text_light_focused = 0x7f050056;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f050057;

        private color() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f090008;

        private integer() {
        }
    }

    public static final class id {
        public static final int adjust_height = 0x7f080026;
        public static final int adjust_width = 0x7f080027;
        public static final int auto = 0x7f08002d;
        public static final int button = 0x7f080034;
        public static final int center = 0x7f080038;
        public static final int dark = 0x7f08005d;
        public static final int icon_only = 0x7f08007b;
        public static final int item_touch_helper_previous_elevation = 0x7f080091;
        public static final int light = 0x7f080096;
        public static final int none = 0x7f0800b4;
        public static final int normal = 0x7f0800b5;
        public static final int radio = 0x7f0800c9;
        public static final int standard = 0x7f080100;
        public static final int text = 0x7f08010b;
        public static final int text2 = 0x7f08010c;
        public static final int toolbar = 0x7f080119;
        public static final int wide = 0x7f08013d;
        public static final int wrap_content = 0x7f08013f;

        private id() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f0e004b;
        public static final int common_google_play_services_enable_text = 0x7f0e004c;
        public static final int common_google_play_services_enable_title = 0x7f0e004d;
        public static final int common_google_play_services_install_button = 0x7f0e004e;
        public static final int common_google_play_services_install_text = 0x7f0e004f;
        public static final int common_google_play_services_install_title = 0x7f0e0050;
        public static final int common_google_play_services_notification_ticker = 0x7f0e0051;
        public static final int common_google_play_services_unknown_issue = 0x7f0e0052;
        public static final int common_google_play_services_unsupported_text = 0x7f0e0053;
        public static final int common_google_play_services_update_button = 0x7f0e0054;
        public static final int common_google_play_services_update_text = 0x7f0e0055;
        public static final int common_google_play_services_update_title = 0x7f0e0056;
        public static final int common_google_play_services_updating_text = 0x7f0e0057;
        public static final int common_google_play_services_wear_update_text = 0x7f0e0058;
        public static final int common_open_on_phone = 0x7f0e0059;
        public static final int common_signin_button_text = 0x7f0e005a;
        public static final int common_signin_button_text_long = 0x7f0e005b;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f0f0166;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
                0x7f030022, 0x7f030023, 0x7f030024
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
                0x7f03007f, 0x7f03011b, 0x7f03011c
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        /**
         * RecyclerView
         * 可回收利用的 View（RecyclerView）
         */
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f0300ee, 0x7f0300ef, 0x7f0300f0, 0x7f0300f1, 0x7f0300f2, 0x7f030132, 0x7f030177, 0x7f03018f, 0x7f030196
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;

        /**
         * SignInButton
         * Google 登录按钮使用的
         */
        public static final int[] SignInButton = {
                0x7f03005b, 0x7f030097, 0x7f03017b
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
