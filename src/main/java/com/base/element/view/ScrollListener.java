package com.base.element.view;

/**
 * Told how far a scroll view moved: up when its content moves up (the user reads on), down when
 * it moves back.
 */
public interface ScrollListener {

	void onScrollUp(int deltaY);

	void onScrollDown(int deltaY);
}
