package com.cyveren.running.medal.wiget;

/**
 * Told of every scroll position change of an ObservableScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
