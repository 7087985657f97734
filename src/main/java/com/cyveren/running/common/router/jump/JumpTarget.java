package com.cyveren.running.common.router.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A screen an app link leads to: the activity and the link's query values, passed as string
 * extras.
 */
public class JumpTarget {
    /** Extra telling the opened screen where the link came from (the caller's from value). */
    public static final String KEY_FROM = "jump_from";

    private final Class<? extends Activity> target;
    private final Bundle extras;

    public JumpTarget(Class<? extends Activity> target, Bundle extras) {
        this.target = target;
        this.extras = extras;
    }

    /** Opens the screen. From a non-activity context it starts in a new task. */
    public void jump(Context context, int from) {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        intent.putExtra(KEY_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
