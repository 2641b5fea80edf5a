/*
 * Runs on TimedSoundPlayer's timer. Each run reads the playback position, finds the time point
 * segment that contains it, and reports that index to the player's listener.
 */
package com.studio.media;

import java.util.TimerTask;

final class PositionTask extends TimerTask {
	final TimedSoundPlayer player;

	PositionTask(TimedSoundPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		try {
			this.player.currentPosition = this.player.getCurrentPosition();
			// index of the segment holding the playback position, the last one if none matches
			int index = this.player.positions.size() - 1;
			
			for (int i = 0; i < this.player.positions.size() - 1; i++) {
				TimePoint item = (TimePoint) this.player.positions.elementAt(i);
				TimePoint next = (TimePoint) this.player.positions.elementAt(i + 1);				
				// With points at 0, 10000 and 20000 ms, a position of 12000 gives 1. A position
				// equal to a point's time picks the earlier segment, and an empty list gives -1.
				if (item.timeMs <= this.player.currentPosition && next.timeMs >= this.player.currentPosition) {
					index = i;
					break;
				}
				index = this.player.positions.size() - 1;
			}
			
			this.player.listener.onPositionChanged(index);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
