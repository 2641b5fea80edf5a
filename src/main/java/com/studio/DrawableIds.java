package com.studio;

/**
 * Integer ids for drawables, pinned to these values in res/values/public.xml.
 */
public final class DrawableIds {
    public static final int btn_back_bg1 = 2130837504;
    public static final int btn_bg = 2130837505;
    public static final int ic_post_no_image = 2130838528;
    public static final int rss = 2130841856;
    public static final int ic_launcher = 2130843392;
}
