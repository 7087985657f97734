package com.cyveren.running.genA.social;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import com.cyveren.running.AppTest;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.entities.User;

import org.robolectric.shadows.ShadowDialog;

/** Generation A's screens under test with a signed-in user in core.AppData. */
public abstract class SocialBase extends AppTest {

    protected static User signInA(String id, String nick) {
        User user = new User();
        user.setId(id);
        user.setNick(nick);
        AppData.getInstance().saveUserData(user);
        AppData.getInstance().setTokenData(new TokenInfo());
        return user;
    }

    /** A tap as a user gives it, a second apart (ButterKnife and FastDoubleClickTools drop taps that come too soon). */
    protected static void tap(android.app.Activity activity, int id) {
        click(activity, id);
        idle(1000);
    }

    /** Turns the wheels of the picker dialog on screen to the given rows, left to right, and confirms. */
    protected static void pick(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = views(dialog.getWindow().getDecorView());
        int column = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && column < rows.length) {
                ((NumberPicker) v).setValue(rows[column++]);
            }
        }
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm button in the picker");
    }
}
