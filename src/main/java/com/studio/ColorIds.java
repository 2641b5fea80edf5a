package com.studio;

/**
 * Integer ids for colours, pinned to these values in res/values/public.xml.
 */
public final class ColorIds {
    public static final int default_text_color = 2131099648;
    public static final int head_textcolor = 2131099649;
    public static final int default_button_text_color = 2131099650;
    public static final int default_edit_text_color = 2131099664;
}
