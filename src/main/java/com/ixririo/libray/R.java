package com.ixririo.libray;

public final class R {
    public static final class attr {
        public static final int imgup = 2130772358;
        public static final int list_text_color = 2130772357;
        public static final int sc_border_width = 2130772414;
        public static final int sc_checked_text_color = 2130772416;
        public static final int sc_corner_radius = 2130772413;
        public static final int sc_tint_color = 2130772415;
        public static final int sc_unchecked_tint_color = 2130772417;
        public static final int spinner_bg = 2130772359;
        public static final int text_select_color = 2130772356;
        public static final int textselect = 2130772355;
    }

    public static final class color {
        public static final int light_gray = 2131558491;
        public static final int radio_button_selected_color = 2131558520;
        public static final int radio_button_unselected_color = 2131558521;
        public static final int radio_button_unselected_colors = 2131558522;
        public static final int text_select_default = 2131558534;
    }

    public static final class dimen {
        public static final int one_and_a_half_grid_unit = 2131233056;
        public static final int radio_button_conner_radius = 2131233057;
        public static final int radio_button_stroke_border = 2131233058;
        public static final int three_grid_unit = 2131233074;
    }

    public static final class drawable {
        public static final int arrow = 2130837589;
        public static final int drop_down_shadow = 2130837670;
        public static final int radio_checked = 2130837711;
        public static final int radio_unchecked = 2130837712;
        public static final int selector = 2130837717;
        public static final int spinner_drawable = 2130837759;
        public static final int spinner_item_drawable = 2130837760;
    }

    public static final class id {
        public static final int iv_apk = 2131690164;
        public static final int iv_up = 2131690144;
        public static final int ll_content = 2131690191;
        public static final int n_progress = 2131690167;
        public static final int n_text = 2131690166;
        public static final int n_title = 2131690165;
        public static final int tv_select_text = 2131690143;
        public static final int tv_tinted_spinner = 2131690223;
    }

    public static final class layout {
        public static final int nice_spinner_layout = 2130968753;
        public static final int notification_version = 2130968769;
        public static final int popup_base = 2130968785;
        public static final int spinner_list_item = 2130968798;
    }

    public static final class mipmap {
        public static final int ic_arrow_drop_down_black_24dp = 2130903071;
        public static final int ic_launcher = 2130903084;
    }

    public static final class string {
        public static final int app_name = 2131296349;
    }

    public static final class styleable {
        public static final int[] NiceSpinner = new int[]{attr.textselect, attr.text_select_color, attr.list_text_color, attr.imgup, attr.spinner_bg};
        public static final int NiceSpinner_imgup = 3;
        public static final int NiceSpinner_list_text_color = 2;
        public static final int NiceSpinner_spinner_bg = 4;
        public static final int NiceSpinner_text_select_color = 1;
        public static final int NiceSpinner_textselect = 0;
        public static final int[] SegmentedGroup = new int[]{attr.sc_corner_radius, attr.sc_border_width, attr.sc_tint_color, attr.sc_checked_text_color, attr.sc_unchecked_tint_color};
        public static final int SegmentedGroup_sc_border_width = 1;
        public static final int SegmentedGroup_sc_checked_text_color = 3;
        public static final int SegmentedGroup_sc_corner_radius = 0;
        public static final int SegmentedGroup_sc_tint_color = 2;
        public static final int SegmentedGroup_sc_unchecked_tint_color = 4;
    }
}
