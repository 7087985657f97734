package com.cyveren.running;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.common.entity.BaseAreaModel;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.activity.ChooseAreaListActivity;
import com.cyveren.running.stubs.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in, pointed at by the app's own URL settings, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // The app's double-tap guard keeps the last tap's clock time across tests, while each test's clock starts again.
        java.lang.reflect.Field lastClick = com.cyveren.running.utils.FastDoubleClickTools.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // The IM notices kept in memory outlast a test too; a new process starts without them.
        UserManager.getCacheMap().clear();
        backend = new BackendStandIn();
        backend.start();
        backend.pointAppAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    /** Signs in a user the way the login screen leaves it. */
    protected static UserInfoEntity signIn(String id, String nick, boolean complete) {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(id);
        user.setNick(nick);
        user.setCompelete(complete);
        UserManager.setFirstLaunch(false);
        UserManager.saveUser(user);
        UserManager.setLoggedIn(true);
        return user;
    }

    /** Runs the main looper for the given clock time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, with real time for background requests, until the condition holds (5 s at most). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Waits, as waitUntil does, for a request to path that matches: concurrent requests may arrive in any order. */
    protected BackendStandIn.Received awaitRequest(String path, Predicate<BackendStandIn.Received> match)
            throws InterruptedException {
        BackendStandIn.Received[] found = new BackendStandIn.Received[1];
        waitUntil(() -> (found[0] = backend.requestsTo(path).stream().filter(match).reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, which must be of the given type. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows the given text, or null. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** root and every view under it, in drawing order, each view before its children. */
    protected static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The row at position of a list laid out on a phone-sized screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Walks the area list the caller opened as a user does, tapping the province, city and district rows in turn, and
     * hands the pick back level by level. The first level must list the provinces the app ships with.
     */
    protected static void pickArea(Activity caller, String... names) throws InterruptedException {
        Activity[] levels = new Activity[names.length];
        Intent[] intents = new Intent[names.length];
        intents[0] = started(caller, ChooseAreaListActivity.class);
        for (int i = 0; i < names.length; i++) {
            levels[i] = start(ChooseAreaListActivity.class, intents[i]);
            ListView list = levels[i].findViewById(R.id.list_view);
            if (i == 0) {
                assertTrue("the provinces are listed", list.getCount() > 6);
            }
            int position = -1;
            for (int p = 0; p < list.getCount(); p++) {
                Object item = list.getItemAtPosition(p);
                if (item instanceof BaseAreaModel && names[i].equals(((BaseAreaModel) item).getName())) position = p;
            }
            assertTrue(names[i] + " is listed", position >= 0);
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
            if (i + 1 < names.length) intents[i + 1] = started(levels[i], ChooseAreaListActivity.class);
        }
        for (int i = names.length - 1; i >= 0; i--) {
            assertTrue(levels[i].isFinishing());
            shadowOf(i == 0 ? caller : levels[i - 1]).receiveResult(intents[i],
                    shadowOf(levels[i]).getResultCode(), shadowOf(levels[i]).getResultIntent());
        }
        idle(10);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
