package com.base.network;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.studio.DrawableIds;
import com.studio.FirstPage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows a push message as a notification. A tap opens the message's link, or else the first page,
 * which shows the message's dialog text. A picture, given as base64 or as a link, shows beside it.
 */
public final class NotificationHelper {

	/** The extra of the first page's intent that holds the text to show in a dialog. */
	public static final String OPEN_DIALOG = "OPEN_DIALOG";

	private NotificationHelper() {
	}

	/**
	 * Runs on a background thread, since a picture link is fetched here. A later notification with
	 * the same key takes this one's place. The three Object arguments are not used.
	 */
	public static void showNotification(String text, String openUrl, String imageBase64, int key, Object unused1,
			Object unused2, String openDialog, String imageUrl, Context context, Object unused3, String title) {
		Intent intent;
		if (openUrl.length() > 0) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
		} else {
			intent = new Intent(context, FirstPage.class).putExtra(OPEN_DIALOG, openDialog);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(DrawableIds.ic_launcher)
				.setContentTitle(title).setContentText(text).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
				.setContentIntent(PendingIntent.getActivity(context, key, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		Bitmap picture = loadPicture(imageBase64, imageUrl);
		if (picture != null)
			builder.setLargeIcon(picture);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(key, builder.build());
	}

	/** The picture given as base64, else the one at the link; null when there is none. */
	private static Bitmap loadPicture(String imageBase64, String imageUrl) {
		if (imageBase64.length() > 0) {
			byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		if (imageUrl.length() > 0) {
			try {
				InputStream in = new URL(imageUrl).openStream();
				Bitmap picture = BitmapFactory.decodeStream(in);
				in.close();
				return picture;
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}
}
