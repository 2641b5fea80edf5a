/*
 * Static helpers that read the app's style and data files, load bitmaps, and wrap small string and
 * org.json tasks. A file is looked for first in a per-app cache directory and then in the APK
 * assets. Whether its text is read as plain or passed through decodeStream depends on whether the
 * "ed" string resource equals "11". Other helpers check login state through PrefStore and save
 * files on a background thread.
 */
package com.studio.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.base.utils.device.ContextUtil;
import com.base.utils.image.DrawableLoader;
import com.base.utils.storage.PrefStore;
import com.base.utils.storage.BootPrefs;
import com.base.utils.string.StringCodec;
import com.studio.StringIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class StyleFiles
{

	public StyleFiles()
	{
	}

	private static int toUnsigned(byte b)
	{
		if (b < 0)
			return b + 256;
		else
			return b;
	}

	/**
	 * Scans back from offset, which must be below the string length, to the nearest space or line
	 * break and returns the index after it, or 0. In "ab cd" from offset 4 it stops at the space
	 * at index 2 and returns 3.
	 */
	public static int findLineStart(String s, int offset)
	{
		for (; offset >= 0; offset--)
			if (s.charAt(offset) == ' ' || s.charAt(offset) == '\r' || s.charAt(offset) == '\n')
				return offset + 1;

		return 0;
	}

	/**
	 * Returns the index of the space reached after skipping the given number of earlier spaces, or
	 * of the first line break, or the length. In "a b c" from 0 with spaces 1, the first space is
	 * skipped and 3 is returned.
	 */
	public static int findBreak(String s, int index, int spaces)
	{
		int length = s.length();
		for (; index < length; index++)
		{
			char c = s.charAt(index);
			if (c == ' ')
			{
				if (spaces <= 0)
					return index;
				spaces--;
			}
			if (c == '\r' || c == '\n')
				return index;
		}

		return length;
	}

	public static int getIntSafe(JSONObject json, String name)
	{
		// -1 is returned for a missing or non-integer value, so it cannot be told apart from a
		// stored -1.
		int value = -1;
		try
		{
			value = json.getInt(name);
		}
		catch (JSONException e) { }
		return value;
	}

	public static Bitmap loadBitmap(String filename, Context context)
	{
		Bitmap bmp = null;
		if (filename != null && filename.length() > 0)
		{
			// A file in the cache directory takes precedence over an asset of the same name; a
			// null or empty name returns null.
			File file = new File(getCacheDir(context) + filename);
			if (file.exists())
				bmp = DrawableLoader.loadFromPath(file.getPath());
			else
				bmp = DrawableLoader.loadFromAssets(filename, context);
		}
		return bmp;
	}

	public static String getStudioDir()
	{
		String s = BootPrefs.getStorageRoot() + "/StudioFiles/";
		File dir = new File(s);
		if (!dir.exists())
			dir.mkdirs();
		
		return s;
	}

	public static String getCacheDir(Context context)
	{
		// The path is computed once and kept in the static cachePath, so the first Context passed
		// decides it.
		if (cachePath == null || cachePath.length() <= 0)
		{
			cachePath = BootPrefs.getDataRoot(context) + ContextUtil.getAppFolder(context) + "/";
			File dir = new File(cachePath);
			if (!dir.exists())
				dir.mkdirs();
		}
		return cachePath;
	}

	private static String readEncodedFile(Context context, String fileName)
	{
		File file = new File(getCacheDir(context) + fileName);
		String fileContent = null;
		if (file.exists())
		{
			try
			{
				FileInputStream inputStream = new FileInputStream(file.getPath());
				return decodeStream(inputStream);
			}
			catch (FileNotFoundException e)
			{
				return fileContent;
			}
			catch (IOException e)
			{

				e.printStackTrace();
			}
		}
		fileContent = readAsset(context, fileName);
		return fileContent;
	}

	// Reads 16-bit little-endian values with the lowest bit flipped; each value
	// after a countdown of (value % 79) characters is a new counter, not text.
	private static String decodeStream(InputStream inputStream)
			throws IOException
	{
		StringBuffer decodedText = new StringBuffer();
		byte buffer[] = new byte[8];
		// The first value read is always a counter. A first value of 5 becomes 6, so six
		// characters follow before the next counter; a counter of 0 is raised to 1.
		int cyclicVal = 1;
		boolean flag = true;
		int bytesRead;
		while ((bytesRead = inputStream.read(buffer)) != -1) 
		{
			int byte1 = 0;
			if(flag)
			{
				int encodedVal = toUnsigned(buffer[1]);
				int encodedByte = (char)((encodedVal << 8) + toUnsigned(buffer[0]));
				
				// Even values drop by one and odd values rise by one, so 6 becomes 5 and 5 becomes
				// 6.
				if (encodedByte % 2 == 0)
					encodedByte--;
				else
					encodedByte++;
				
				cyclicVal = encodedByte % 79;
				if (cyclicVal == 0)
					cyclicVal = 1;
				
				byte1 += 2;
				flag = false;
			}
			
			while(byte1 < bytesRead) 
			{
				int decodedByte = (toUnsigned(buffer[byte1 + 1])<<8) + toUnsigned(buffer[byte1]);
				if(decodedByte % 2 == 0)
					decodedByte--;
				else
					decodedByte++;
				cyclicVal--;
				// The counter goes below zero on the value after the last counted character, and
				// that value sets the next count instead of being appended.
				if(cyclicVal < 0)
				{
					cyclicVal = decodedByte % 79;
					if (cyclicVal == 0)
						cyclicVal = 1;
				}
				else
				{
					decodedText.append((char) decodedByte);
				}
				byte1 += 2;
			}
		}
		inputStream.close();
		return decodedText.toString();
	}

	public static String getStringOr(JSONObject json, String keyString, String altString)
	{
		// A null json or a missing key returns altString.
		String parsedString = altString;
		if (json != null)
		{
			try
			{
				parsedString = json.getString(keyString);
			}
			catch (JSONException e) { }
		}
		return parsedString;
	}

	public static void saveFileAsync(String localFilePath, String content)
	{
		// The arguments are passed in FileSaveTask's content-then-path order. The method returns
		// before the write is done and reports no result.
		Thread thread = new Thread(new FileSaveTask(content, localFilePath));
		thread.start();
	}

	private static boolean isAsciiLetter(int charCode)
	{
		return (charCode >= 97 && charCode <= 122) || (charCode >= 65 && charCode <= 90);
	}

	public static boolean isLoggedIn(Activity context, boolean showMessage)
	{
		PrefStore prefs = new PrefStore(context);
		// Any non-empty stored password counts as logged in; the prompt is posted to the UI thread
		// only when showMessage is true.
		String password = prefs.getString("password");
		if (password != null && password.length() > 0)
			return true;
		else 
		{
			if (showMessage)
			{
				context.runOnUiThread(new LoginPromptTask(context));
			}
			return false;
		}
	}

	public static boolean isHttpUrl(String url)
	{
		if (url != null)
			return url.startsWith("http://");
		else
			return false;
	}

	private static String readAsset(Context context, String fileName)
	{
		try
		{
			InputStream inputStream = context.getAssets().open(fileName);
			return decodeStream(inputStream);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static String readStyleFile(String filename, Context ctx)
	{
		String fileData = null;
		// In asset mode the text is plain, read from the cache file if it exists and from the
		// assets otherwise; in the other mode readEncodedFile decodes it, using the same
		// cache-then-assets order.
		if (usesAssetMode(ctx))
		{
			File file = new File(getCacheDir(ctx) + filename);
			if (file.exists())
				fileData = BootPrefs.readFile(file.getPath());
			else
				fileData = BootPrefs.readAsset(filename, ctx.getAssets());
		}
		else
		{
			fileData = readEncodedFile(ctx, filename);
		}
		return fileData;
	}

	public static JSONObject optJSONObject(JSONObject json, String name)
	{
		JSONObject result = null;
		try
		{
			result = json.getJSONObject(name);
		}
		catch (JSONException e)
		{
		}
		return result;
	}

	private static boolean usesAssetMode(Context context)
	{
		return context.getResources().getString(StringIds.ed).compareTo("11") == 0;
	}

	public static boolean startsWithLetter(String text)
	{
		boolean startsWithLetter = false;
		if(text != null)
		{
			int length = text.trim().length();
			if(length > 0)
			{
				// The dot test uses the untrimmed text. " .a" passes it, and its trimmed form ".a"
				// has a letter second, so it gives true; ".a" itself gives false.
				if(text.charAt(0) != '.')
				{
					String trimmedText = text.trim();
					// A first trimmed character above 255 gives false. Otherwise any ASCII letter
					// among the first four trimmed characters gives true, as in "1. Intro", whose
					// fourth character is I.
					if(trimmedText.charAt(0) <= 255)
					{
						if(isAsciiLetter(trimmedText.charAt(0)))
						{
							startsWithLetter = true;
						}
						else
						{
							if(length > 1 && isAsciiLetter(trimmedText.charAt(1)))
							{
								startsWithLetter = true;
							}
							else
							{
								if(length > 2 && isAsciiLetter(trimmedText.charAt(2)))
								{
									startsWithLetter = true;
								}
								else
								{
									if(length > 3 && isAsciiLetter(trimmedText.charAt(3)))
									{
										startsWithLetter = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return startsWithLetter;
	}

	public static String urlEncode(String value)
	{
		String encoded;
		try
		{
			// StringCodec runs first and its result is URL-encoded; Java always supports UTF-8, so
			// the catch is not reached in practice.
			encoded = URLEncoder.encode(StringCodec.encode(value), "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			encoded = StringCodec.encode(value);
		}
		return encoded;
	}

	public static String readFileText(String filename, Context ctx)
	{
		String fileData = null;
		// Unlike readStyleFile, this reads only the cache directory and does not fall back to the
		// assets; a missing file gives null.
		if (usesAssetMode(ctx))
		{
			fileData = BootPrefs.readFile(getCacheDir(ctx) + filename);
		}
		else
		{
			try
			{
				FileInputStream inputStream = new FileInputStream(getCacheDir(ctx) + filename);
				fileData = decodeStream(inputStream);
			}
			catch (FileNotFoundException e) { }
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return fileData;
	}

	public static String readAssetText(String fileName, Context context)
	{
		String fileText = null;
		// Reads only from the assets, as plain or decoded text depending on the same mode switch.
		if (usesAssetMode(context))
			fileText = BootPrefs.readAsset(fileName, context.getAssets());
		else
			fileText = readAsset(context, fileName);
		return fileText;
	}

	private static String cachePath;

}
