package com.studio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.studio.fragment.PageFragment;
import com.studio.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.osmdroid.views.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start command (see README): runs the app under Robolectric with the stub server on a 480x800
 * screen, opens -Dpage=<pageId> when given, waits for the page's downloads, prints the texts on screen
 * and writes target/screen-<pageId>.png.
 * Maps fetch no tiles (there is no network outside this machine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

	@Test
	public void run() throws Exception {
		StubServer.start();
		// Robolectric's media player plays any sound as one second of silence
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		FirstPage page = FirstPageTest.start();
		String pageId = System.getProperty("page", FirstPage.FIRST_PAGE_ID);
		if (!pageId.equals(FirstPage.FIRST_PAGE_ID))
			page.showFragment(new PageFragment(pageId, page));
		// the page's downloads (a feed, an album list) end, and their rows are laid out
		FirstPageTest.settle();
		View root = page.getWindow().getDecorView();
		System.out.println("== page " + pageId);
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen-" + pageId + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screenshot " + file.getPath());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof MapView)
			((MapView) view).setUseDataConnection(false);
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
