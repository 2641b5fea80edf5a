/*
 * A SoundPlayer that follows a list of time points. loadSource reads the points and the audio file
 * name from a style file. play starts a timer whose PositionTask reports the current segment to
 * the listener, and pause and stop cancel that timer.
 */
package com.studio.media;

import android.app.Activity;

import com.studio.FirstPage;

import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimedSoundPlayer extends SoundPlayer {

	private Timer timer;
	public PositionListener listener;
	Vector positions;
	int currentPosition;

	private TimedSoundPlayer(Activity activity, PositionListener listener) {
		super(activity);
		positions = new Vector();
		this.listener = listener;
	}

	/**
	 * Adds the new player to the shared players list. getTimedInstance's player is not added there
	 * and has no listener.
	 */
	static public SoundPlayer createTimed(FirstPage activity, PositionListener listener) {
		TimedSoundPlayer result = new TimedSoundPlayer(activity, listener);
		players.addElement(result);
		return result;
	}
	
	// Timed player
	static private TimedSoundPlayer timedInstance;

	static public TimedSoundPlayer getTimedInstance(Activity activity) {
		if (TimedSoundPlayer.timedInstance == null) {
			TimedSoundPlayer.timedInstance = new TimedSoundPlayer(activity, null);
		}
		return TimedSoundPlayer.timedInstance;
	}
	
	static public void releaseTimed() {
		if (timedInstance != null) {
			if (timedInstance.timer != null) timedInstance.timer.cancel();
			timedInstance.fileName = null;
			timedInstance = null;
		}
	}

	/**
	 * A negative position becomes 0 and a position past the end gives null; with 3 points, -2
	 * gives the first and 5 gives null.
	 */
	public final TimePoint getItemAt(int position) {
		if (position < 0)
			position = 0;
		return positions.size() > position ? (TimePoint) positions.elementAt(position) : null;
	}

	@Override
	public final void loadSource(String fileName) {
		// The style file is JSON naming the audio file and listing "items" with h, m and s.
		// Invalid JSON stops loading; items read before the error are kept. Points of a file
		// loaded before are dropped.
		positions.removeAllElements();
		String jsonString = StyleFiles.readStyleFile(fileName, activity);
		try {
			JSONObject json = new JSONObject(jsonString);
			super.loadSource(json.getString("fileName"));

			JSONArray array = json.getJSONArray("items");
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonItem = array.getJSONObject(i);
				TimePoint item = new TimePoint(this, jsonItem.getInt("h"), jsonItem.getInt("m"), jsonItem.getInt("s"));
				positions.addElement(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void play() {
		super.play();
		// A cancelled Timer cannot be scheduled again, so each play makes a new one. The first
		// report comes after 50 ms, then one every 150 ms.
		if (timer != null) timer.cancel();
		timer = new Timer();
		timer.schedule(new PositionTask(this), 50, 150);
	}

	@Override
	public void pause() {
		super.pause();
		if (timer != null) timer.cancel();
	}

	@Override
	public void stop() {
		super.stop();
		// SoundPlayer.loadSource calls stop while the player is playing, so loading a new file
		// also ends the position reports.
		if (timer != null) timer.cancel();
	}

}
