/*
 * Runs the timed hide on the UI thread, and skips it once autoHide has been cleared.
 */
package com.studio.components;

final class AutoHideRunnable implements Runnable {
	final AutoHideTask task;
	
	AutoHideRunnable(AutoHideTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if (this.task.controller.autoHide) {
			this.task.controller.hideBars(task.controller.activity);
		}
	}
}
