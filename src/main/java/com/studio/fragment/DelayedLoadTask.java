/*
 * Timer task that passes its stored tag, value and id to the fragment's loadDelayed when the timer
 * fires it; the call runs on the Timer's background thread.
 */
package com.studio.fragment;

import java.util.TimerTask;

final class DelayedLoadTask extends TimerTask {

	final PageFragment owner;

	private final String tag;
	private final String value;
	private final String id;

	DelayedLoadTask(
			PageFragment owner, String tag, String value, String id) {
		this.owner = owner;
		this.tag = tag;
		this.value = value;
		this.id = id;
	}

	@Override
	public final void run() {
		owner.loadDelayed(tag, value, id);
	}
}
