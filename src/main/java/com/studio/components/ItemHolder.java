package com.studio.components;

import android.view.View;

/**
 * Holds a row view together with its adapter position and row id.
 */
final class ItemHolder {
	public View view;
	public int position;
	public long id;
}
