// Stand-in for ButterKnife's internal DebouncingOnClickListener (com.jakewharton:butterknife), used by the
// checked-in binders: a click is passed on to doClick, and further clicks are ignored until the main thread
// has run the posted re-enable, so a double tap acts once.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static boolean enabled = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (!enabled && !MAIN.hasCallbacks(ENABLE_AGAIN)) {
            // The re-enable was dropped with the main thread's queue: nothing will run it any more.
            enabled = true;
        }
        if (enabled) {
            enabled = false;
            MAIN.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
