/*
 * Robolectric tests of the app's push and alarm paths, run against a stub server that is started
 * before each test. runServices empties the queue of services the app has started, creating each
 * one as the system would, so tests call it after anything that starts services. push sends a
 * broadcast shaped like an incoming push message and then idles. The tests cover registration
 * posting the device id, notifications from plain and JSON messages and from deleted-message
 * counts, the user-command refresh with its background alarm, and the reminder alarm purging past
 * reminders. After each test, settle() must report that background work has finished.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.base.element.dialog.MessageDialog;
import com.base.utils.device.ContextUtil;
import com.base.utils.storage.PrefStore;
import com.studio.data.DbHelper;
import com.studio.data.ReminderItem;
import com.studio.notify.BookNotifyReceive;
import com.studio.notify.NotifyReceive;
import com.studio.stub.PushHandler;
import com.studio.stub.StubServer;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test if settle() returns false, so work left running by one test cannot spill
		// into the next.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	@Before
	public void startServer() throws Exception {
		// Runs before every test so that each request the app makes reaches the stub server.
		StubServer.start();
	}

	/** Runs the services the app asked for, as the system would, and gives their intents' classes. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static String runServices(Context context) throws Exception {
		// Names are joined with single spaces and trimmed, so a single started service gives just
		// its simple name, e.g. "GCMIntentService", which tests compare directly.
		StringBuilder names = new StringBuilder();
		Intent intent;
		// Takes started-service intents one at a time until none is left, so a service that starts
		// another during create or handleIntent is also run in the same call.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class service = Class.forName(intent.getComponent().getClassName());
			names.append(service.getSimpleName()).append(' ');
			// An IntentService does its work in handleIntent, so those services are driven through
			// it; other services are only created.
			if (IntentService.class.isAssignableFrom(service))
				Robolectric.buildIntentService(service, intent).create().handleIntent();
			else
				Robolectric.buildService(service, intent).create();
		}
		// Idling afterwards lets main-thread work posted by the services run before the caller
		// asserts.
		idle();
		return names.toString().trim();
	}

	static void push(Context context, String extra, String value) {
		// Setting the package limits the broadcast to the app's own receivers; the fixed
		// "total_deleted" extra of 3 is the count the deleted-messages case later reports as "3
		// messages".
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
				.putExtra(extra, value).putExtra("total_deleted", "3"));
		idle();
	}

	static String text(Notification notification, String key) {
		return notification.extras.getCharSequence(key).toString();
	}

	@Test
	public void registrationAtStartPostsTheIdToTheServer() throws Exception {
		// The secure device id is set before start so the registration sent to the stub server can
		// be checked against "a1b2c3".
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		FirstPage page = start();
		assertEquals("GCMIntentService", runServices(page));
		// Reads the registration id from the shared preferences file the push client writes, then
		// looks up what the stub server's PushHandler recorded under that id.
		String regId = page.getSharedPreferences("com.google.android.gcm", 0).getString("regId", "");
		Hashtable<String, String> device = PushHandler.devices.get(regId);
		assertEquals(ContextUtil.getDeviceName(), device.get("name"));
		assertEquals("a1b2c3", device.get("deviceId"));
	}

	@Test
	public void aPushMessageShowsANotificationThatOpensFirstPage() throws Exception {
		FirstPage page = start();
		// Drains the registration service started at launch, so that the next runServices call
		// sees only the service started by the push.
		runServices(page);
		push(page, "msg", "New lessons are out");
		assertEquals("GCMIntentService", runServices(page));
		NotificationManager manager = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
		// A plain-text message is shown under notification id 0, while the JSON message below
		// takes its "key" value 7 as the id.
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("Studio", text(notification, Notification.EXTRA_TITLE));
		assertEquals("New lessons are out", text(notification, Notification.EXTRA_TEXT));
		// The wake lock taken for the message must have been released once the service finished
		// handling it.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Sends the content intent as a tap on the notification would; the activity it starts must
		// be FirstPage.
		notification.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FirstPage.class.getName(), opened.getComponent().getClassName());

		// JSON goes through the helper: its key numbers it, and FirstPage opened from it shows the dialog text
		push(page, "msg", "{\"key\": 7, \"title\": \"News\", \"text\": \"Read it\", \"OPEN_DIALOG\": \"The whole story\"}");
		runServices(page);
		notification = shadowOf(manager).getNotification(7);
		assertEquals("News", text(notification, Notification.EXTRA_TITLE));
		assertEquals("Read it", text(notification, Notification.EXTRA_TEXT));
		// Builds FirstPage from the intent saved in the notification's PendingIntent, so the
		// OPEN_DIALOG value reaches the page, which shows it in a MessageDialog.
		Robolectric.buildActivity(FirstPage.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
		idle();
		assertEquals("The whole story", ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());

		// messages the server dropped are counted in a plain notification
		push(page, "message_type", "deleted_messages");
		runServices(page);
		// The deleted-messages notification reuses id 0 and replaces the first plain one; its text
		// carries the count 3 from the push extra.
		assertEquals("The server deleted 3 messages.", text(shadowOf(manager).getNotification(0), Notification.EXTRA_TEXT));
	}

	/** Idles until the page shows a new view with the text and the background thread is done with the key. */
	static View waitRebuilt(FirstPage page, View old, PrefStore prefs, String key, String value) throws Exception {
		// Starts from the old view so the loop runs at least once; it stops when the button is a
		// different view and the preference holds the value, or after 200 rounds of 50 ms, about
		// 10 seconds.
		View view = old;
		for (int i = 0; i < 200 && (view == old || !value.equals(prefs.get(key))); i++) {
			Thread.sleep(50);
			idle();
			view = find(current(page).getView(), "Check for messages");
		}
		// Fails when the page was never rebuilt within those rounds, even if the preference was
		// already set.
		assertNotSame(old, view);
		return view;
	}

	@Test
	public void aUserCommandIsKeptAndFirstPageRefreshes() throws Exception {
		FirstPage page = start();
		click(page, "Messages");
		PrefStore prefs = new PrefStore(page);
		// click returns the tapped button, which is passed in as the old view; the result text and
		// a count of 1 come from the stub server's first command.
		View button = waitRebuilt(page, click(page, "Check for messages"), prefs, "UserVersion", "1");
		assertEquals("Your reading plan starts today: one chapter each evening.", prefs.get("UserCommandResult"));
		assertEquals("1", prefs.get("UserCommandCount"));

		// asked again with version 1: the server has no newer command, so nothing more is kept
		button.performClick();
		// On the second request the version stays "1" and the count stays 1 because the server
		// holds no newer command.
		waitRebuilt(page, button, prefs, "UserVersion", "1");
		assertEquals("1", prefs.get("UserCommandCount"));

		// the button also set the alarm that asks again in the background
		ShadowAlarmManager alarms = shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE));
		// Services run first so that any alarm they set is registered before the scheduled list is
		// read.
		runServices(page);
		// Fires only the repeating alarm with a 180000 ms interval, leaving the other alarms
		// scheduled at start alone.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			if (alarm.interval == 180000)
				alarms.fireAlarm(alarm);
		idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotifyReceive.class.getName(), intent.getComponent().getClassName());
		// The fired alarm starts NotifyReceive with the stub server's command URL as its "url"
		// extra.
		assertEquals("http://127.0.0.1:8765/command", intent.getStringExtra("url"));
	}

	@Test
	public void theReminderAlarmStartsItsServiceWhichPurgesPastReminders() throws Exception {
		FirstPage page = start();
		runServices(page);
		DbHelper db = DbHelper.getInstance(page);
		// "1=1" matches every row, so the table is emptied and only the two reminders inserted
		// here are counted.
		db.delete("1=1", null);
		ReminderItem past = new ReminderItem();
		// One reminder is a minute in the past and one is an hour ahead; the purge should keep
		// only the later one.
		past.showAttDate = System.currentTimeMillis() - 60000;
		db.insert(past);
		ReminderItem due = new ReminderItem();
		due.showAttDate = System.currentTimeMillis() + 3600000;
		db.insert(due);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE));
		// After start, the first scheduled alarm is the reminder alarm, identified by its 9000000
		// ms interval.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		assertEquals(9000000, alarm.interval);
		alarms.fireAlarm(alarm);
		idle();
		assertEquals("BookNotifyReceive", runServices(page));
		// Once the service has run, only the future reminder is left, recognised by its
		// showAttDate.
		assertEquals(1, db.query("1=1").size());
		assertEquals(due.showAttDate, ((ReminderItem) db.query("1=1").get(0)).showAttDate);
		// started, it stops itself, so the next alarm creates it and purges again
		assertTrue(shadowOf(Robolectric.buildService(BookNotifyReceive.class).create().startCommand(0, 1).get()).isStoppedBySelf());
	}
}
