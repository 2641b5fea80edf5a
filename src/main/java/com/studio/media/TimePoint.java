/*
 * Marks a moment in a timed track in milliseconds, so 1 h 2 m 3 s gives 3723000.
 */
package com.studio.media;

public final class TimePoint {
	final TimedSoundPlayer player;
	public int timeMs;

	public TimePoint(TimedSoundPlayer player, int h, int m, int s) {
		this.player = player;
		this.timeMs = (h * 3600 + m * 60 + s) * 1000;
	}
}
