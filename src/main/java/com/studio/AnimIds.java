/*
 * Fixed integer ids for the animation resources, for code that passes an animation resource id.
 */
package com.studio;

/**
 * Integer ids for animations, pinned to these values in res/values/public.xml.
 */
public final class AnimIds {
    public static final int scale_translate = 2130969610;
    public static final int scale_translate_step_2 = 2130969611;
    /**
     * The twelve values are distinct and consecutive, from slide_down_in up to
     * scale_translate_step_2.
     */
    public static final int slide_down_in = 2130969600;
    public static final int slide_in_from_left = 2130969601;
    public static final int slide_in_from_right = 2130969602;
    public static final int slide_in_left = 2130969603;
    public static final int slide_out_down = 2130969604;
    public static final int slide_out_left = 2130969605;
    public static final int slide_out_to_left = 2130969606;
    public static final int slide_out_to_right = 2130969607;
    public static final int slide_out_up = 2130969608;
    public static final int slide_up_in = 2130969609;
}
