package org.devio.hi.ui;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int rotate_anim = 2130772011;

        private anim() {
        }
    }

    public static final class attr {
        public static final int amount_background = 2130903084;
        public static final int amount_color = 2130903085;
        public static final int amount_size = 2130903086;
        public static final int amount_text_size = 2130903087;
        public static final int autoPlay = 2130903093;
        public static final int bottomLineAppearance = 2130903133;
        public static final int btn_background = 2130903148;
        public static final int btn_color = 2130903149;
        public static final int btn_margin = 2130903150;
        public static final int btn_size = 2130903151;
        public static final int btn_text_size = 2130903152;
        public static final int clear_icon = 2130903206;
        public static final int clear_icon_size = 2130903207;
        public static final int color = 2130903220;
        public static final int enable = 2130903313;
        public static final int height = 2130903374;
        public static final int hiNavigationStyle = 2130903379;
        public static final int hiSearchViewStyle = 2130903380;
        public static final int hint = 2130903384;
        public static final int hintColor = 2130903386;
        public static final int hint_gravity = 2130903390;
        public static final int hint_text = 2130903391;
        public static final int hint_text_color = 2130903392;
        public static final int hint_text_size = 2130903393;
        public static final int hor_padding = 2130903396;
        public static final int icon_padding = 2130903407;
        public static final int inputColor = 2130903417;
        public static final int inputTextAppearance = 2130903418;
        public static final int inputType = 2130903419;
        public static final int intervalTime = 2130903421;
        public static final int key_word_background = 2130903448;
        public static final int key_word_color = 2130903449;
        public static final int key_word_icon = 2130903450;
        public static final int key_word_max_length = 2130903451;
        public static final int key_word_padding = 2130903452;
        public static final int key_word_size = 2130903453;
        public static final int leftMargin = 2130903522;
        public static final int loop = 2130903545;
        public static final int maxInputLength = 2130903577;
        public static final int max_value = 2130903579;
        public static final int menuItemBackgroundColor = 2130903582;
        public static final int menuItemHeight = 2130903583;
        public static final int menuItemIndicator = 2130903584;
        public static final int menuItemSelectBackgroundColor = 2130903585;
        public static final int menuItemSelectTextSize = 2130903586;
        public static final int menuItemTextColor = 2130903587;
        public static final int menuItemTextSize = 2130903588;
        public static final int menuItemWidth = 2130903589;
        public static final int minWidth = 2130903591;
        public static final int min_value = 2130903592;
        public static final int nav_icon = 2130903594;
        public static final int nav_icon_color = 2130903595;
        public static final int nav_icon_size = 2130903596;
        public static final int nav_line_color = 2130903597;
        public static final int nav_line_height = 2130903598;
        public static final int nav_subtitle = 2130903599;
        public static final int nav_title = 2130903600;
        public static final int rightMargin = 2130903671;
        public static final int search_background = 2130903684;
        public static final int search_icon = 2130903685;
        public static final int search_icon_size = 2130903686;
        public static final int search_text_color = 2130903687;
        public static final int search_text_size = 2130903688;
        public static final int subTitle_text_color = 2130903769;
        public static final int subTitle_text_size = 2130903770;
        public static final int textSize = 2130903840;
        public static final int text_btn_text_color = 2130903842;
        public static final int text_btn_text_size = 2130903843;
        public static final int title = 2130903861;
        public static final int titleColor = 2130903862;
        public static final int titleSize = 2130903870;
        public static final int titleTextAppearance = 2130903871;
        public static final int title_text_color = 2130903874;
        public static final int title_text_size = 2130903875;
        public static final int title_text_size_with_subTitle = 2130903876;
        public static final int topLineAppearance = 2130903884;
        public static final int value = 2130903896;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_000 = 2131034174;
        public static final int color_127 = 2131034175;
        public static final int color_298 = 2131034176;
        public static final int color_333 = 2131034177;
        public static final int color_565 = 2131034179;
        public static final int color_666 = 2131034180;
        public static final int color_8f9 = 2131034181;
        public static final int color_999 = 2131034182;
        public static final int color_9b9 = 2131034183;
        public static final int color_C1B = 2131034184;
        public static final int color_city_selector_list_item = 2131034187;
        public static final int color_d1d2 = 2131034188;
        public static final int color_dd2 = 2131034191;
        public static final int color_eee = 2131034194;
        public static final int color_setting_background = 2131034197;
        public static final int color_white = 2131034204;
        public static final int hi_color_bottom_line = 2131034265;
        public static final int hi_tabtop_dividing_line = 2131034266;
        public static final int hi_tabtop_line_normal_color = 2131034267;
        public static final int hi_tabtop_normal_color = 2131034268;
        public static final int hi_tabtop_selected_color = 2131034269;
        public static final int left_menu_background = 2131034277;
        public static final int nav_bar_color = 2131034365;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_1 = 2131099792;
        public static final int dp_10 = 2131099793;
        public static final int dp_16 = 2131099798;
        public static final int dp_2 = 2131099799;
        public static final int dp_20 = 2131099800;
        public static final int dp_25 = 2131099804;
        public static final int dp_3 = 2131099805;
        public static final int dp_30 = 2131099806;
        public static final int dp_35 = 2131099807;
        public static final int dp_40 = 2131099809;
        public static final int dp_45 = 2131099810;
        public static final int dp_5 = 2131099812;
        public static final int dp_55 = 2131099814;
        public static final int dp_65 = 2131099817;
        public static final int dp_70 = 2131099819;
        public static final int font_12 = 2131099826;
        public static final int font_14 = 2131099827;
        public static final int font_18 = 2131099828;
        public static final int sp_16 = 2131100027;
        public static final int sp_24 = 2131100030;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_iv_hongdian = 2131165322;
        public static final int ic_right_arrow = 2131165336;
        public static final int nav_back = 2131165381;
        public static final int rotate_daisy = 2131165406;
        public static final int shape_hi_slider_indicator = 2131165426;
        public static final int shape_key_word = 2131165428;
        public static final int shape_point_normal = 2131165429;
        public static final int shape_point_select = 2131165430;
        public static final int shape_search_view = 2131165431;
        public static final int shape_tab_top_indicator = 2131165432;

        private drawable() {
        }
    }

    public static final class id {
        public static final int blank = 2131230835;
        public static final int close = 2131230889;
        public static final int content_item_image = 2131230900;
        public static final int content_item_title = 2131230901;
        public static final int empty_action = 2131230943;
        public static final int empty_icon = 2131230944;
        public static final int empty_text = 2131230945;
        public static final int empty_tips = 2131230946;
        public static final int empty_title = 2131230947;
        public static final int footer_loading = 2131230975;
        public static final int footer_loading_text = 2131230976;
        public static final int hint_center = 2131230996;
        public static final int hint_left = 2131230997;
        public static final int id_nav_left_back_view = 2131231003;
        public static final int id_search_clear_icon = 2131231005;
        public static final int id_search_edit_view = 2131231006;
        public static final int id_search_hint_view = 2131231007;
        public static final int id_search_icon = 2131231008;
        public static final int id_search_keyword_clear_icon = 2131231009;
        public static final int id_search_keyword_text_view = 2131231010;
        public static final int image_red_line = 2131231015;
        public static final int item_home_name = 2131231024;
        public static final int item_name = 2131231025;
        public static final int iv_hongdian = 2131231036;
        public static final int iv_image = 2131231037;
        public static final int iv_rotate = 2131231042;
        public static final int menu_item_indicator = 2131231105;
        public static final int menu_item_title = 2131231106;
        public static final int number = 2131231157;
        public static final int password = 2131231166;
        public static final int refresh_area = 2131231191;
        public static final int refresh_overView = 2131231193;
        public static final int rl_root = 2131231215;
        public static final int tab_layout = 2131231284;
        public static final int tab_top_indicator = 2131231285;
        public static final int text = 2131231315;
        public static final int title = 2131231335;
        public static final int top_title = 2131231341;
        public static final int top_underline = 2131231342;
        public static final int toptabLayout = 2131231343;
        public static final int tv_icon = 2131231377;
        public static final int tv_name = 2131231393;
        public static final int view_pager = 2131231483;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_base = 2131427356;
        public static final int dialog_city_selector = 2131427389;
        public static final int dialog_city_selector_list_item = 2131427390;
        public static final int hi_banner_item_image = 2131427415;
        public static final int hi_bottom_layout_bg = 2131427416;
        public static final int hi_refresh_overview = 2131427417;
        public static final int hi_search_view = 2131427418;
        public static final int hi_slider_content_item = 2131427419;
        public static final int hi_slider_left_menu_item = 2131427420;
        public static final int hi_slider_menu_item = 2131427421;
        public static final int hi_slider_right = 2131427422;
        public static final int hi_slider_right_item = 2131427423;
        public static final int hi_tab_bottom = 2131427424;
        public static final int hi_tab_top = 2131427425;
        public static final int hi_tabtop_item = 2131427426;
        public static final int layout_empty_view = 2131427436;
        public static final int layout_footer_loading = 2131427437;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689505;
        public static final int city_selector_tab_hint = 2131689559;
        public static final int footer_loading_text = 2131689581;
        public static final int if_close = 2131689587;
        public static final int if_detail = 2131689588;
        public static final int list_empty = 2131689595;
        public static final int list_empty_action = 2131689596;
        public static final int list_empty_desc = 2131689597;

        private string() {
        }
    }

    public static final class style {
        public static final int AmountStyle = 2131755010;
        public static final int inputTextAppearance = 2131755727;
        public static final int inputTextAppearance_limitLength = 2131755728;
        public static final int leftMargin_lineAppearance = 2131755729;
        public static final int lineAppearance = 2131755730;
        public static final int navigationStyle = 2131755732;
        public static final int searchViewStyle = 2131755733;
        public static final int titleTextAppearance = 2131755738;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AmountView_amount_background = 0;
        public static final int AmountView_amount_color = 1;
        public static final int AmountView_amount_size = 2;
        public static final int AmountView_amount_text_size = 3;
        public static final int AmountView_btn_background = 4;
        public static final int AmountView_btn_color = 5;
        public static final int AmountView_btn_margin = 6;
        public static final int AmountView_btn_size = 7;
        public static final int AmountView_btn_text_size = 8;
        public static final int AmountView_max_value = 9;
        public static final int AmountView_min_value = 10;
        public static final int AmountView_value = 11;
        public static final int HiBanner_autoPlay = 0;
        public static final int HiBanner_intervalTime = 1;
        public static final int HiBanner_loop = 2;
        public static final int HiNavigationBar_hor_padding = 0;
        public static final int HiNavigationBar_nav_icon = 1;
        public static final int HiNavigationBar_nav_icon_color = 2;
        public static final int HiNavigationBar_nav_icon_size = 3;
        public static final int HiNavigationBar_nav_line_color = 4;
        public static final int HiNavigationBar_nav_line_height = 5;
        public static final int HiNavigationBar_nav_subtitle = 6;
        public static final int HiNavigationBar_nav_title = 7;
        public static final int HiNavigationBar_subTitle_text_color = 8;
        public static final int HiNavigationBar_subTitle_text_size = 9;
        public static final int HiNavigationBar_text_btn_text_color = 10;
        public static final int HiNavigationBar_text_btn_text_size = 11;
        public static final int HiNavigationBar_title_text_color = 12;
        public static final int HiNavigationBar_title_text_size = 13;
        public static final int HiNavigationBar_title_text_size_with_subTitle = 14;
        public static final int HiSearchView_clear_icon = 0;
        public static final int HiSearchView_clear_icon_size = 1;
        public static final int HiSearchView_hint_gravity = 2;
        public static final int HiSearchView_hint_text = 3;
        public static final int HiSearchView_hint_text_color = 4;
        public static final int HiSearchView_hint_text_size = 5;
        public static final int HiSearchView_icon_padding = 6;
        public static final int HiSearchView_key_word_background = 7;
        public static final int HiSearchView_key_word_color = 8;
        public static final int HiSearchView_key_word_icon = 9;
        public static final int HiSearchView_key_word_max_length = 10;
        public static final int HiSearchView_key_word_padding = 11;
        public static final int HiSearchView_key_word_size = 12;
        public static final int HiSearchView_search_background = 13;
        public static final int HiSearchView_search_icon = 14;
        public static final int HiSearchView_search_icon_size = 15;
        public static final int HiSearchView_search_text_color = 16;
        public static final int HiSearchView_search_text_size = 17;
        public static final int HiSliderView_menuItemBackgroundColor = 0;
        public static final int HiSliderView_menuItemHeight = 1;
        public static final int HiSliderView_menuItemIndicator = 2;
        public static final int HiSliderView_menuItemSelectBackgroundColor = 3;
        public static final int HiSliderView_menuItemSelectTextSize = 4;
        public static final int HiSliderView_menuItemTextColor = 5;
        public static final int HiSliderView_menuItemTextSize = 6;
        public static final int HiSliderView_menuItemWidth = 7;
        public static final int InputItemLayout_bottomLineAppearance = 0;
        public static final int InputItemLayout_hint = 1;
        public static final int InputItemLayout_inputTextAppearance = 2;
        public static final int InputItemLayout_inputType = 3;
        public static final int InputItemLayout_title = 4;
        public static final int InputItemLayout_titleTextAppearance = 5;
        public static final int InputItemLayout_topLineAppearance = 6;
        public static final int inputTextAppearance_hintColor = 0;
        public static final int inputTextAppearance_inputColor = 1;
        public static final int inputTextAppearance_maxInputLength = 2;
        public static final int inputTextAppearance_textSize = 3;
        public static final int lineAppearance_color = 0;
        public static final int lineAppearance_enable = 1;
        public static final int lineAppearance_height = 2;
        public static final int lineAppearance_leftMargin = 3;
        public static final int lineAppearance_rightMargin = 4;
        public static final int titleTextAppearance_minWidth = 0;
        public static final int titleTextAppearance_titleColor = 1;
        public static final int titleTextAppearance_titleSize = 2;
        public static final int[] AmountView = new int[]{attr.amount_background, attr.amount_color, attr.amount_size, attr.amount_text_size, attr.btn_background, attr.btn_color, attr.btn_margin, attr.btn_size, attr.btn_text_size, attr.max_value, attr.min_value, attr.value};
        public static final int[] HiBanner = new int[]{attr.autoPlay, attr.intervalTime, attr.loop};
        public static final int[] HiNavigationBar = new int[]{attr.hor_padding, attr.nav_icon, attr.nav_icon_color, attr.nav_icon_size, attr.nav_line_color, attr.nav_line_height, attr.nav_subtitle, attr.nav_title, attr.subTitle_text_color, attr.subTitle_text_size, attr.text_btn_text_color, attr.text_btn_text_size, attr.title_text_color, attr.title_text_size, attr.title_text_size_with_subTitle};
        public static final int[] HiSearchView = new int[]{attr.clear_icon, attr.clear_icon_size, attr.hint_gravity, attr.hint_text, attr.hint_text_color, attr.hint_text_size, attr.icon_padding, attr.key_word_background, attr.key_word_color, attr.key_word_icon, attr.key_word_max_length, attr.key_word_padding, attr.key_word_size, attr.search_background, attr.search_icon, attr.search_icon_size, attr.search_text_color, attr.search_text_size};
        public static final int[] HiSliderView = new int[]{attr.menuItemBackgroundColor, attr.menuItemHeight, attr.menuItemIndicator, attr.menuItemSelectBackgroundColor, attr.menuItemSelectTextSize, attr.menuItemTextColor, attr.menuItemTextSize, attr.menuItemWidth};
        public static final int[] InputItemLayout = new int[]{attr.bottomLineAppearance, attr.hint, attr.inputTextAppearance, attr.inputType, attr.title, attr.titleTextAppearance, attr.topLineAppearance};
        public static final int[] inputTextAppearance = new int[]{attr.hintColor, attr.inputColor, attr.maxInputLength, attr.textSize};
        public static final int[] lineAppearance = new int[]{attr.color, attr.enable, attr.height, attr.leftMargin, attr.rightMargin};
        public static final int[] titleTextAppearance = new int[]{attr.minWidth, attr.titleColor, attr.titleSize};

        private styleable() {
        }
    }
}
