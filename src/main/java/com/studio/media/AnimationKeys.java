/*
 * Holds string constants for JSON keys and values, most of them read by AnimationApplier. They are
 * public and not final, so assigning one anywhere changes every later lookup.
 */
package com.studio.media;

public final class AnimationKeys {
	public static String shareAsBluetoothKey = "shareAsBluetooth";
	
	public static String animationKey = "animation";
	public static String animationNameKey = "animationName";
	public static String spaceKey = "space";
	public static String durationKey = "duration";

	public static String fadeInLeftKey = "fadeInLeft";
	public static String fadeInBottomKey = "fadeInBottom";
	public static String fadeInKey = "fadeIn";
	public static String shakeLeftRightKey = "shakeLeftRight";
	public static String shakeTopDownKey = "shakeTopDown";
	
	
	public static final Object leftAlignValue = "left";
	public static String videoLinkKey = "v";

}
