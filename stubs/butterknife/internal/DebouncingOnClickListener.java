// Stand-in for ButterKnife's internal DebouncingOnClickListener (com.jakewharton:butterknife), used by the
// checked-in binders: a click is passed on to doClick, and further clicks are ignored until the main thread
// has run the posted re-enable, so a double tap acts once.
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            if (!v.post(ENABLE_AGAIN)) {
                // Not attached to a window: nothing will run the post, so take clicks again at once.
                enabled = true;
            }
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
