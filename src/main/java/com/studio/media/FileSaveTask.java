package com.studio.media;

import com.base.utils.storage.BootPrefs;

/**
 * Background job behind saveFileAsync. The constructor takes outFilePath first and localFilePath
 * second.
 */
final class FileSaveTask implements Runnable
{
	private final String outFilePath;
	private final String localFilePath;

	@Override
	public final void run()
	{
		BootPrefs.saveFile(outFilePath, localFilePath);
	}

	FileSaveTask(String outFilePath, String localFilePath)
	{
		this.outFilePath = outFilePath;
		this.localFilePath = localFilePath;
	}
}
