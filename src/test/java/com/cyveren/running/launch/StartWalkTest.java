package com.cyveren.running.launch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.InputBaseInfoActivity;
import com.cyveren.running.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new user on a phone of 360 by 740 dp goes from the launcher to each tab by touch alone. On every screen on the way
 * each control is checked: it has a size, lies on the screen (or in a part that scrolls) and a touch on its centre gets to
 * it, not to a view lying over it.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest extends AppTest {

    @Test
    public void aNewUserReachesEveryTabByTouch() throws Exception {
        backend.answerData("POST", "/basic/user/login", "{\"id\":\"42\",\"compelete\":false}");
        backend.answerData("POST", "/basic/user/personCompelete", "{\"key\":\"compelete\",\"value\":\"1\"}");
        SplashActivity splash = start(SplashActivity.class);
        idle(1000);
        IntroduceActivity introduce = start(IntroduceActivity.class, started(splash, IntroduceActivity.class));
        checkControls(introduce);
        tap(introduce, introduce.findViewById(R.id.come_in_app_btn));

        LoginActivity login = start(LoginActivity.class, started(introduce, LoginActivity.class));
        checkControls(login);
        type(login, R.id.input_phone_edit, "13800000000");
        tap(login, login.findViewById(R.id.send_sms_btn));
        String[] code = new String[1];
        waitUntil(() -> (code[0] = sentCode("13800000000")) != null);
        type(login, R.id.input_invalidate_code_edit, code[0]);
        tap(login, login.findViewById(R.id.login_btn));

        InputBaseInfoActivity info = start(InputBaseInfoActivity.class, started(login, InputBaseInfoActivity.class));
        checkControls(info);
        tap(info, findText(info.getWindow().getDecorView(), info.getString(R.string.start_default_info)));

        MainHomeActivity home = start(MainHomeActivity.class, started(info, MainHomeActivity.class));
        ViewPager pager = home.findViewById(R.id.home_pager);
        int[] tabs = {R.id.tab_dynamic, R.id.tab_find, R.id.tab_run, R.id.tab_mine};
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(home, home.findViewById(tabs[i]));
            idle(1000);
            assertEquals(i, pager.getCurrentItem());
            checkControls(home);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private final Set<String> faults = new LinkedHashSet<>();

    /** Each shown, enabled, clickable view of the window has a size, lies on the screen and a touch gets to it. */
    private void checkControls(Activity activity) {
        idle(500);
        View decor = activity.getWindow().getDecorView();
        Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        for (View view : views(decor)) {
            if (!view.isClickable() || !view.isEnabled() || !shown(view) || view == decor) continue;
            String name = name(activity, view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
                continue;
            }
            if (scrolls(view)) continue;
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            if (!screen.contains(place)) {
                faults.add(name + " at " + place.toShortString() + " is off the screen");
            } else if (!reached(decor, view, place.exactCenterX(), place.exactCenterY())) {
                faults.add(name + " is covered");
            }
        }
    }

    /** A finger's touch on the view's centre, then its lifting. */
    private static void tap(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** Whether a touch put down at x, y gets to the view, or a view inside it, before any view lying over it takes it. */
    private static boolean reached(View decor, View view, float x, float y) {
        boolean[] got = new boolean[1];
        List<View> inside = views(view);
        List<View.OnTouchListener> own = new ArrayList<>();
        for (View v : inside) {
            own.add(touchListener(v));
            v.setOnTouchListener((touched, event) -> got[0] = true);
        }
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        for (int i = 0; i < inside.size(); i++) inside.get(i).setOnTouchListener(own.get(i));
        return got[0];
    }

    /** The touch listener the app gave the view, if any, so that the check can put it back. */
    private static View.OnTouchListener touchListener(View view) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) return null;
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return (View.OnTouchListener) touch.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the view and all that hold it are visible, and the page of a pager that holds it is in sight. */
    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
            if (v.getParent() instanceof ViewPager && !v.getGlobalVisibleRect(new Rect())) return false;
        }
        return view.getGlobalVisibleRect(new Rect()) || view.getWidth() == 0 || view.getHeight() == 0;
    }

    /** Whether the view lies in a part of the screen that scrolls or pages, where it may be out of sight. */
    private static boolean scrolls(View view) {
        for (View v = (View) view.getParent(); v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                    || v instanceof ViewPager || v.canScrollVertically(1) || v.canScrollVertically(-1)
                    || v.getClass().getName().endsWith("RecyclerView")) return true;
        }
        return false;
    }

    private static String name(Activity activity, View view) {
        String id = view.getId() > 0x7f000000 ? activity.getResources().getResourceEntryName(view.getId()) : "";
        return activity.getClass().getSimpleName() + " " + view.getClass().getSimpleName() + " " + id;
    }

    /** The code the SMS service wrote to the log for the phone, or null. */
    private static String sentCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            Matcher m = Pattern.compile(Pattern.quote(phone) + ": (\\d+)").matcher(item.msg);
            if (m.find()) code = m.group(1);
        }
        return code;
    }
}
