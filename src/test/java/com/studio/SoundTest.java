/*
 * Robolectric tests of the sound page. They cover play and pause buttons, narration that scrolls a
 * list or seeks to the top row, downloads of missing sounds after a confirm dialog, a failed
 * download's toast, book sounds listed, downloaded and deleted, reuse of a paused player, and a
 * start animation. setUp makes the shadow player report a three-second sound for any source and
 * records each created player in the static players vector, so player(n) means the n-th player
 * made since setUp. A test that stores its page in the page field lets leave() back out of it and
 * wait for background work to end.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.waitFor;
import static com.studio.SectionListTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.GridView;
import android.widget.ListView;

import com.base.element.dialog.ConfirmDialog;
import com.base.element.dialog.LoadingDialog;
import com.studio.components.library.BookSoundDownloadListView;
import com.studio.data.SearchTable;
import com.studio.media.SoundPlayer;
import com.studio.media.StyleFiles;
import com.studio.media.TimedSoundPlayer;
import com.studio.stub.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The players vector is static and so outlives each test; setUp clears it so indexes restart at
 * zero.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	/** The players the app made, in order. */
	static final Vector<MediaPlayer> players = new Vector<MediaPlayer>();

	/** Every sound the shadow player is given lasts three seconds. */
	static final class ThreeSeconds implements ShadowMediaPlayer.MediaInfoProvider, ShadowMediaPlayer.CreateListener {
		public ShadowMediaPlayer.MediaInfo get(DataSource source) {
			// MediaInfo takes the duration, 3000 ms, then the preparation delay; a delay of 0 lets
			// a prepare finish without waiting.
			return new ShadowMediaPlayer.MediaInfo(3000, 0);
		}

		public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
			// Players are appended in creation order, so player(n) depends on the page creating
			// its players in a fixed order.
			players.add(player);
		}
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// Must be cleared before the page is opened, or player(0) would be a player left by an
		// earlier test.
		players.clear();
		// One object serves as both the media info provider and the create listener.
		ThreeSeconds sounds = new ThreeSeconds();
		ShadowMediaPlayer.setMediaInfoProvider(sounds);
		ShadowMediaPlayer.setCreateListener(sounds);
	}

	/** The page open, if a test opened the sound page. */
	FirstPage page;

	/**
	 * Waits for the sound list's scan, then leaves the page, so no work of it is left for later
	 * tests.
	 */
	@After
	public void leave() throws Exception {
		// Removes a downloaded bell so the next test finds the sound missing again; on a missing
		// file delete just returns false.
		bell().delete();
		// For each shown LoadingDialog, polls at most 100 times at 50 ms, about 5 s, idling the
		// main looper so the scan can post its result and close the dialog.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			for (int i = 0; i < 100 && dialog instanceof LoadingDialog && dialog.isShowing(); i++) {
				Thread.sleep(50);
				idle();
			}
		// page stays null when a test never opened the sound page or already backed out and
		// cleared it, so back is pressed only once.
		if (page != null) {
			page.onBackPressed();
			idle();
		}
		// Fails the test when settle reports that work is still running after the page was left.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	static File bell() {
		// The tests check this file for the outcome of a sound download and deletion.
		return new File(StyleFiles.getCacheDir(RuntimeEnvironment.getApplication()), "bell.wav");
	}

	FirstPage openSounds() {
		// Kept in the field so leave() backs out of this page after the test.
		page = FirstPageTest.start();
		click(page, "Sounds");
		assertEquals("sound", current(page).pageId);
		return page;
	}

	/** The player of the n-th sound button on the page. */
	static MediaPlayer player(int n) {
		// Vector.get throws ArrayIndexOutOfBoundsException when fewer than n + 1 players have been
		// created.
		return players.get(n);
	}

	static ConfirmDialog confirm() {
		// Throws ClassCastException when the most recent dialog is not a confirm dialog.
		return (ConfirmDialog) ShadowDialog.getLatestDialog();
	}

	/** Waits, for at most 10 s, until the download has started the player. */
	static void waitUntilPlaying(MediaPlayer player) throws InterruptedException {
		// At most 200 rounds of 50 ms. It returns without failing when time runs out, so the
		// caller's own assertion reports a player that never started.
		for (int i = 0; i < 200 && !player.isPlaying(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	/** Waits, for at most 10 s, until the download has hidden its progress bar. */
	static void waitUntilHidden(View bar) throws InterruptedException {
		// Also returns silently after 200 rounds; the caller's next assertion shows whether the
		// bar went away.
		for (int i = 0; i < 200 && bar.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			idle();
		}
	}

	@Test
	public void playButtonPlaysAndPausesItsSoundRaisingTheVolumeOnce() {
		page = FirstPageTest.start();
		AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
		// Set before the page opens, so the first play starts from volume 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		click(page, "Sounds");
		View chime = click(page, "Chime: play or pause");
		assertTrue(player(0).isPlaying());
		// The first play raised the music volume from 4 to 10.
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Lowering it by hand shows that a later pause and play leave the volume alone.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		chime.performClick();
		assertFalse(player(0).isPlaying());
		chime.performClick();
		assertTrue(player(0).isPlaying());
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// it repeats, and back pauses it since it stops on back
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertTrue(player(0).isPlaying());
		page.onBackPressed();
		// Cleared so leave() does not press back a second time.
		page = null;
		assertFalse(player(0).isPlaying());
	}

	@Test
	public void narrationScrollsTheListToTheRowBeingRead() throws Exception {
		openSounds();
		View row = find(current(page).getView(), "The bell rings once.");
		// Climbs from the row's text view through its parents until it reaches the enclosing
		// ListView.
		while (!(row instanceof ListView))
			row = (View) row.getParent();
		ListView list = (ListView) row;
		assertEquals(0, list.getFirstVisiblePosition());
		click(page, "Read along");
		// The narration player is the third player created, so it has index 2.
		assertTrue(player(2).isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
		// the narration's timer ticks on its own thread
		for (int i = 0; i < 100 && list.getFirstVisiblePosition() != 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertEquals(2, list.getFirstVisiblePosition());
		page.onBackPressed();
		page = null;
		assertFalse(player(2).isPlaying());
	}

	@Test
	public void onATouchScreenNarrationStartsAtTheTopRowOfASectionList() {
		page = FirstPageTest.start();
		// Replaces the page with a narration play button and a narration-style section list of
		// three rows, a, b and c.
		current(page).pageJsonText = "{\"content\": {\"items\": [{\"type\": \"playSound\", \"attributs\": {\"text\": \"Read along\","
				+ " \"fileName\": \"narration.sto\"}}, {\"type\": \"sectionList\", \"attributs\": {\"style\": \"narration\"}, \"items\": ["
				+ SectionListTest.row("a") + "," + SectionListTest.row("b") + "," + SectionListTest.row("c") + "]}]}}";
		current(page).reload();
		// Puts the window in touch mode, the case this test covers.
		page.getWindow().getDecorView().getViewRootImpl().touchModeChanged(true);
		ListView list = current(page).navigator.scrollListener.getListView();
		// Makes row b, at position 1, the top row before playing.
		list.setSelection(1);
		idle();
		find(current(page).getView(), "Read along").performClick();
		assertTrue(player(0).isPlaying());
		// it goes to the second point, read with the top row
		assertEquals(1000, shadowOf(player(0)).getPendingSeek());
	}

	@Test
	public void soundNotOnTheDeviceIsDownloadedWhenTheUserAgreesThenPlays() throws Exception {
		openSounds();
		click(page, "Bell: download and play");
		assertEquals(page.getString(StringIds.msg_ask_download), confirm().messageView.getText().toString());
		assertFalse(player(1).isPlaying());
		// Agreeing starts the download, which later starts player(1).
		confirm().button.performClick();
		waitUntilPlaying(player(1));
		assertTrue(bell().exists());
		assertTrue(player(1).isPlaying());
		// it does not repeat: at the end it stays paused
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertFalse(player(1).isPlaying());
	}

	@Test
	public void aFailedSoundDownloadIsReported() throws Exception {
		// A local variable, so the page field stays null and leave() does not back out of this
		// page.
		FirstPage page = FirstPageTest.start();
		// The page holds one sound with an update link for a download that fails, as the error
		// toast assertion expects.
		current(page).pageJsonText = "{\"content\": {\"items\": [{\"type\": \"playSound\", \"attributs\": {\"text\": \"Lost\","
				+ " \"fileName\": \"lost.wav\", \"updateLink\": \"http://127.0.0.1:8765/sounds/lost.wav\"}}]}}";
		current(page).reload();
		idle();
		click(page, "Lost");
		confirm().button.performClick();
		// Polls at most 100 times at 50 ms until a toast appears.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(page.getString(StringIds.internet_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBookDownloadedFromTheLibraryListsItsSoundWhichIsDownloadedAndDeleted() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		page = LibraryTest.openCatalogue();
		GridView grid = first(current(page).getView(), GridView.class);
		View stories = LibraryTest.cell(grid, "Stories");
		// The cell's tag holds its position in the grid.
		grid.performItemClick(stories, (Integer) stories.getTag(), 0);
		waitFor(page, "The owl");
		LibraryTest.tapRow(page, "The fox");
		// Polls up to 10 s until the search table has the downloaded book's entry, so the sound
		// page will list it.
		for (int i = 0; i < 200 && SearchTable.getInstance(context).query("SearchId='download:fox_1'").isEmpty(); i++)
			Thread.sleep(50);
		// Three back presses return from the book list to the first page, where the Sounds button
		// is.
		page.onBackPressed();
		page.onBackPressed();
		page.onBackPressed();
		idle();
		try {
			click(page, "Sounds");
			View row = (View) waitFor(page, "Chapter one").getParent();
			assertNotNull(find(current(page).getView(), "The fox"));
			// A positive width shows the title has been laid out next to the button.
			assertTrue(row.findViewById(ViewIds.tvTitle).getWidth() > 0);
			View button = row.findViewById(ViewIds.btnDownload);
			// Element 1 of the button's tag Vector is its icon: the save icon means the sound is
			// not on the device.
			assertEquals(android.R.drawable.ic_menu_save, ((Vector) button.getTag()).elementAt(1));
			button.performClick();
			assertEquals(View.VISIBLE, row.findViewById(ViewIds.downloadProgress).getVisibility());
			waitUntilHidden(row.findViewById(ViewIds.downloadProgress));
			// 4044 bytes is the expected length of the downloaded bell file.
			assertEquals(4044, bell().length());
			assertEquals(android.R.drawable.ic_menu_delete, ((Vector) button.getTag()).elementAt(1));
			// the play button now plays it without asking
			click(page, "Bell: download and play");
			assertTrue(player(1).isPlaying());
			button.performClick();
			idle();
			// Deleting asks first, with the confirm_delete message.
			assertEquals(page.getString(StringIds.confirm_delete), confirm().messageView.getText().toString());
			confirm().button.performClick();
			assertFalse(bell().exists());
			assertEquals(android.R.drawable.ic_menu_save, ((Vector) button.getTag()).elementAt(1));
		} finally {
			// Runs even when an assertion fails, removing the book's search entries and cached
			// files so later tests do not list it.
			for (String name : new String[] { "fox", "fox_1" }) {
				SearchTable.getInstance(context).deleteSearch(name);
				new File(StyleFiles.getCacheDir(context), name + ".sto").delete();
			}
		}
	}

	@Test
	public void aPausedPlayerTakesANewSoundAndTheNarrationOnlyItsNewPoints() {
		FirstPage first = FirstPageTest.start();
		// The player is built by the test, outside the page.
		SoundPlayer player = new SoundPlayer(first);
		// a real player refuses calls its state does not allow
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		player.loadSource("chime.wav");
		player.play();
		player.pause();
		DataSource chime = shadowOf(player).getDataSource();
		player.loadSource("narration.wav");
		// Loading into a paused player replaced its data source.
		assertNotEquals(chime, shadowOf(player).getDataSource());
		// the shared narration player, given its file again, keeps each point once
		TimedSoundPlayer narration = TimedSoundPlayer.getTimedInstance(first);
		narration.loadSource("narration.sto");
		narration.loadSource("narration.sto");
		// With no item at index 3, the second load did not add the points a second time.
		assertNull(narration.getItemAt(3));
		// The timed instance is shared, so it is released here rather than left to later tests.
		TimedSoundPlayer.releaseTimed();
	}

	@Test
	public void aNewScreenListsTheBookSoundsOnItsOwnList() {
		// Each openSounds call starts a new page; the field ends up holding the second, while
		// before keeps the first.
		FirstPage before = openSounds();
		openSounds();
		// Each page's book sound list is built with its own page as context.
		assertSame(page, first(current(page).getView(), BookSoundDownloadListView.class).getContext());
		assertSame(before, first(current(before).getView(), BookSoundDownloadListView.class).getContext());
	}

	@Test
	public void anElementWithAnAnimationStartsIt() {
		openSounds();
		// built again with no frames drawn, so the animation stays on its view
		ShadowChoreographer.setPaused(true);
		current(page).reload();
		Animation animation = find(current(page).getView(),
				"Listen, read along and keep the book's sounds on the device.").getAnimation();
		assertTrue(animation instanceof AnimationSet);
		assertEquals(2, ((AnimationSet) animation).getAnimations().size());
		// The second animation in the set lasts 2000 ms.
		assertEquals(2000, ((AnimationSet) animation).getAnimations().get(1).getDuration());
	}
}
