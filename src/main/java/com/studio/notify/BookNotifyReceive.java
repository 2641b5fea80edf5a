/*
 * Deletes reminders whose showAttDate has passed, both when this service is created and before
 * scheduling its repeating alarm. scheduleRepeatingNotify arms an inexact wake-up alarm that
 * broadcasts to BookNotifyReceiveBroadcast. That receiver starts this service again, so onCreate
 * purges again. Evening runs also record the current date under "notificationDate" in PrefStore.
 */
package com.studio.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.base.utils.common.DeviceInfo;
import com.base.utils.storage.PendingItem;
import com.base.utils.storage.PrefStore;
import com.studio.StringIds;
import com.studio.data.DbHelper;
import com.studio.data.ReminderItem;

import java.util.Vector;

public class BookNotifyReceive extends  Service{
	
	/**
	 * Writes the date only when the hour is 20, 21 or 22; at hour 19 or 23 nothing is stored.
	 */
	public static void saveNotificationDate(Context context){		
		DeviceInfo info=new DeviceInfo(); 
		if (info.hour>19 && info.hour<23){
			PrefStore pref= new PrefStore(context);
			pref.put("notificationDate", info.date+"");
		}
	}
	public static void scheduleRepeatingNotify(Context context) {
		
		checkPendingNotifications(context);
		
		// FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, so each call replaces the
		// previously set alarm instead of adding a second one.
		PendingIntent pi = PendingIntent.getBroadcast(context, 10045,
        		new Intent(context,BookNotifyReceiveBroadcast.class),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		
		// 150000*60 = 9,000,000 ms, which is 150 minutes, and it is used for both the first delay
		// and the repeat period.
		long interval = 150000 *60;
		long repeatInterval =150000*60;
		long triggerTime = System.currentTimeMillis() + interval ;
		
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, repeatInterval, pi);
	}
 	
	// removes the reminders whose display time has already passed
	private static  void checkPendingNotifications(Context context){
		DbHelper db = DbHelper.getInstance(context);
		// The current time is concatenated into the condition, so rows due at or before this
		// moment are selected.
		Vector<PendingItem> items=db.query("showAttDate<='"+System.currentTimeMillis()+"'");
		String notificationText=context.getResources().getString(StringIds.night_notify);
		if (notificationText.length()>0){
			DeviceInfo info=new DeviceInfo(); 
			if (info.hour>19 && info.hour<23){
				PrefStore pref= new PrefStore(context);
				String lastNotificationDate = pref.get("notificationDate");
				if ( lastNotificationDate==null || lastNotificationDate.compareTo(info.date+"")!=0){
					pref.put("notificationDate", info.date+"");
						
				}					
			}
		}
		for (PendingItem pItem:items){ 
			// Every selected row must be a ReminderItem; otherwise the cast throws and the
			// remaining deletes are skipped.
			ReminderItem item=(ReminderItem) pItem; 
			db.delete(item.id);
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		checkPendingNotifications(this);
	};
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stops once onCreate has purged, so the next alarm creates the service and purges again.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
