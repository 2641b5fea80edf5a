package com.studio.components.library;

final class ScanCompleteNotifier implements Runnable {
	final SoundFileScanner scanner;

	ScanCompleteNotifier(SoundFileScanner soundFileScanner) {
		scanner = soundFileScanner;
	}

	@Override
	public final void run() {
		// Runs on the UI thread, where adapter refreshes must happen, after the scan.
		scanner.task.listView.adapter.notifyDataSetChanged();
	}
}
