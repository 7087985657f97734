/*
 * Checks that on-screen words are labels rather than handler names. The find tab's texts are
 * compared with the method names its fragment classes declare. The about screen's back control is
 * found by its word and must close the screen.
 */
package com.cyveren.running.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.activity.AboutUsActivity;
import com.cyveren.running.activity.AccountSettingActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A screen's buttons tell the runner what they do, never the name of the code that handles them. */
public class ButtonWordsTest extends AppTest {

    @Test
    public void theFindTabsEntriesShowWordsNotHandlerNames() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = start(MainHomeActivity.class);
        click(home, R.id.tab_find);
        ViewPager pager = home.findViewById(R.id.home_pager);
        Fragment find = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        Set<String> handlers = new HashSet<>();
        // The walk climbs from the fragment's own class up to, but not including, Fragment, so it
        // collects methods the app declares at every subclass level and none of the framework's.
        for (Class<?> c = find.getClass(); c != Fragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) handlers.add(m.getName());
        }
        for (View view : views(find.getView())) {
            if (view instanceof TextView) {
                String word = ((TextView) view).getText().toString();
                // The word itself is the assertion message, naming the label that matched a
                // method.
                assertFalse(word, handlers.contains(word));
            }
        }
        assertEquals("线下马拉松", text(find.getView(), R.id.marathon_below_line));
    }

    @Test
    public void theAboutScreensBackButtonSaysBackAndClosesIt() throws Exception {
        signIn("7", "跑友", true);
        AccountSettingActivity settings = start(AccountSettingActivity.class);
        click(settings, R.id.rl_gypp);
        AboutUsActivity about = start(AboutUsActivity.class, started(settings, AboutUsActivity.class));
        // findText locates the view by its shown word; the assert then checks that this view is
        // the back icon itself.
        View back = findText(about.getWindow().getDecorView(), "返回");
        assertEquals(R.id.back_icon, back.getId());
        back.performClick();
        assertTrue(about.isFinishing());
    }
}
