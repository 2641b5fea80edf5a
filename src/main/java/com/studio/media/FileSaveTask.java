package com.studio.media;

import com.base.utils.storage.BootPrefs;

/**
 * Background job behind saveFileAsync. The constructor takes content first and localFilePath
 * second.
 */
final class FileSaveTask implements Runnable
{
	private final String content;
	private final String localFilePath;

	@Override
	public final void run()
	{
		BootPrefs.saveFile(content, localFilePath);
	}

	FileSaveTask(String content, String localFilePath)
	{
		this.content = content;
		this.localFilePath = localFilePath;
	}
}
