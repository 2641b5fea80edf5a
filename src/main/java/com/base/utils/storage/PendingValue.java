package com.base.utils.storage;

/**
 * One setting to save with PrefStore.putAll.
 */
public final class PendingValue {

	final String key;
	final String value;

	public PendingValue(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
