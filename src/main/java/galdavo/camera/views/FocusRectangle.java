/*
 * Shows the focus state by swapping this view's background among three drawables, one per public
 * method. The drawable is looked up from resources on every call.
 */
package galdavo.camera.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import galdavo.camera.R;

public class FocusRectangle extends View {
    public FocusRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setDrawable(int id) {
        setBackgroundDrawable(getResources().getDrawable(id));
    }

    public void showFocusing() {
        setDrawable(R.drawable.focus_focusing);
    }

    public void showFocused() {
        setDrawable(R.drawable.focus_focused);
    }

    public void showFocusFailed() {
        setDrawable(R.drawable.focus_focus_failed);
    }
}
