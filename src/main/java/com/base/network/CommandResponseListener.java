package com.base.network;

/**
 * Hands a command request's answer to its task.
 */
final class CommandResponseListener implements RequestCallback {

	final CommandTask task;

	CommandResponseListener(CommandTask task) {
		this.task = task;
	}

	@Override
	public final void onResponse(HttpResponse response, String result, String message) {
		task.onCommandResult(response, result, message);
	}
}
