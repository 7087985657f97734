/*
 * A WebView that adds a depth counter, which callers move up and down, and a string stack for page
 * history. canGoBack offers back navigation only when the view's own history allows it and the
 * depth is above zero.
 */
package com.cyveren.running.find.marathonenroll.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Stack;

public class PreventRedictWebView extends WebView {

    public int depth = 0;

    public Stack<String> pageHistory = new Stack<>();

    public PreventRedictWebView(Context context) {
        super(context);
    }

    public PreventRedictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreventRedictWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void incrementDepth() {
        depth++;
    }

    // A positive value resets the depth to -1; zero or negative values are taken as they are
    public void setDepth(int depth) {
        if (depth > 0) {
            this.depth = -1;
        } else {
            this.depth = depth;
        }
    }
    public void decrementDepth() {
        depth--;
    }
    @Override
    public boolean canGoBack() {
        // Both checks must pass: with depth at 0, or at -1 after setDepth with a positive value,
        // this returns false even when the WebView has history.
        return super.canGoBack() && depth > 0;
    }

}
