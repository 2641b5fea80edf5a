/*
 * Runs applyAttributes on every cached style of a StyleCache, on the thread that loadStyles starts
 * after filling it.
 */
package com.studio.media;

import java.util.Iterator;

final class StyleLoadTask implements Runnable
{

	StyleLoadTask(StyleCache cache)
	{
		this.cache = cache;
	}

	@Override
	public final void run()
	{
		TextStyle style;
		for (Iterator iter = cache.styles.values().iterator(); iter.hasNext(); style.applyAttributes())
			style = (TextStyle)iter.next();

	}

	final StyleCache cache;
}
