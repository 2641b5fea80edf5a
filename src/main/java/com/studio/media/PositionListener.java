/*
 * Receives the index of the current timed segment during playback.
 */
package com.studio.media;

public interface PositionListener {
	public void onPositionChanged(int index);
}
