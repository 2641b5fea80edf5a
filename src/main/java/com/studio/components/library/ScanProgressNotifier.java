package com.studio.components.library;

final class ScanProgressNotifier implements Runnable {
	final SoundFileScanner scanner;

	ScanProgressNotifier(SoundFileScanner soundFileScanner) {
		scanner = soundFileScanner;
	}

	@Override
	public final void run() {
		// Posted to the UI thread by parseSoundFiles to refresh the list once parsing ends.
		scanner.task.listView.adapter.notifyDataSetChanged();
	}
}
