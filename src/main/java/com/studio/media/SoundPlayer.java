/*
 * A MediaPlayer that loads audio by name, first from the cache directory and then from the app
 * assets. getInstance hands out one shared player. createAndTrack adds each new player to the
 * static players list, which pauseAll, pauseAllPausable and stopAll walk; the shared instance is
 * not put in that list. Callers call loadSource first, then play, which prepares and starts in one
 * step.
 */
package com.studio.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.studio.FirstPage;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class SoundPlayer extends MediaPlayer {
	public String fileName;
	protected Activity activity;
	
	static protected SoundPlayer instance;
	/**
	 * Caches the names at the asset root. They are listed once on first use and kept from then on.
	 */
	static private String[] assetNames;
	/**
	 * Marks the players that pauseAllPausable may pause.
	 */
	public boolean pausable = false;
	
	static protected Vector players = new Vector();
	
	
	public SoundPlayer(Activity activity) {
		this.activity = activity;
	}
	
	static public SoundPlayer getInstance(Activity activity) {
		if (instance == null) {
			instance = new SoundPlayer(activity);
		}
		return instance;
	}
	
	static public SoundPlayer createAndTrack(FirstPage activity) {
		SoundPlayer result = new SoundPlayer(activity);
		players.addElement(result);
		return result;
	}
	
	/**
	 * Drops only the shared reference and its file name, without stopping the player, so the next
	 * getInstance builds a new one.
	 */
	static public void releaseInstance() {
		if (instance != null) {
			instance.fileName = null;
			instance = null;
		}
	}
	
	public static String[] getAssetNames(Context context) {
		if (assetNames == null) loadAssetNames(context);
		
		return assetNames;
	}
	
	public static void loadAssetNames(Context context) {
		if (assetNames == null) {
			try {
				assetNames = context.getAssets().list("");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Looks for an exact, case-sensitive match in the asset root list.
	 */
	private boolean hasAsset(String name) {
		boolean result = false;
		loadAssetNames(activity);
		for (String i : assetNames) {
			if (i.compareTo(name) == 0) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static void pauseAll() {
		for (Object object : players) {
			SoundPlayer player = (SoundPlayer) object;
			if (player.isPlaying()) {
				player.pause();
			}
		}
	}
	
	public static void pauseAllPausable() {
		for (Object object : players) {
			SoundPlayer player = (SoundPlayer) object;
			if (player.pausable && player.isPlaying()) {
				player.pause();
			}
		}
	}
	
	/**
	 * Stops every tracked player, whether or not it is playing.
	 */
	public static void stopAll() {
		for (Object object : players) {
			SoundPlayer player = (SoundPlayer) object;
			player.stop();
		}
	}
	
	/**
	 * A file in the cache directory takes priority over an asset of the same name. If neither
	 * exists, the player is left with no data source.
	 */
	public void loadSource(String fileName) {
		try {
			if (isPlaying()) {
				stop();
			}
			// Reset in every state, as a paused or finished player takes no new source.
			reset();
		} catch(Exception e) {
			e.printStackTrace();
		}
		this.fileName = fileName;
		// Builds the path by joining the cache directory string and the name with plain
		// concatenation.
		File file = new File(StyleFiles.getCacheDir(activity) + fileName);
		if (file.exists()) {
			FileDescriptor fd;
			FileInputStream is = null;
			try {
				is = new FileInputStream(file);
				try {
					fd = is.getFD();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				fd = null;
			}
	
			try {
				setDataSource(fd);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The player keeps its own copy of the descriptor, so the stream can be closed.
			try {
				if (is != null) is.close();
			} catch (IOException e) { }
		}
		else {
			try {
				if (hasAsset(fileName)) {
					AssetFileDescriptor afd = activity.getAssets().openFd(fileName);
					try {
						setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					afd.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Prints any error from prepare and still calls start afterwards.
	 */
	public void play() {
		try {
			super.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.start();
	}
	
	@Override
	public boolean isPlaying() {
		boolean result = false;
		try {
			result = super.isPlaying();
		} catch (Exception e) { }
		return result;
	}
}
