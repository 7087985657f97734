/*
 * Drives the settings screen for a signed-in user: logging out through the confirm dialog,
 * clearing the cache folder, and switching the language. The language test installs a
 * SecurityManager so the screen's process exit throws instead of ending the test JVM. It then
 * checks the stored language and the main screen's restart intent.
 */
package com.cyveren.running.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.setting.main.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AppTest {

    private SettingActivity openSettings() {
        return start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void logOutAfterConfirmingReturnsToLogin() throws Exception {
        signIn("7", "跑友", true);
        SettingActivity settings = openSettings();
        click(settings, R.id.quit_btn);
        idle(100);
        // The tag must match, character for character, the one the screen shows the dialog under.
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("show confrirm dialog");
        // The user is still signed in while the dialog is open; only confirming logs out.
        assertTrue(UserManager.isLoggedIn());
        confirm.getDialog().findViewById(R.id.ensure_btn).performClick();
        started(settings, LoginActivity.class);
        assertFalse(UserManager.isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        signIn("7", "跑友", true);
        // A plain file in the cache directory stands in for cached data.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        assertTrue(cached.createNewFile());
        SettingActivity settings = openSettings();
        click(settings, R.id.clear_cache_tv);
        // The clear happens within the click, so no waiting is needed before checking the file.
        assertFalse(cached.exists());
        assertEquals("清除成功", lastToast());
    }

    @Test
    public void choosingEnglishStoresItAndRestartsTheMainScreen() throws Exception {
        signIn("7", "跑友", true);
        SettingActivity settings = openSettings();
        click(settings, R.id.muti_language);
        ChooselanguageActivity language = start(ChooselanguageActivity.class, started(settings, ChooselanguageActivity.class));
        click(language, R.id.rel_setEnglish);
        idle(100);
        // The screen ends the process after saving; the test keeps its JVM.
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so the screen's exit surfaces as an exception. checkPermission is left
        // empty so every other check passes, including the later restore of the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // The SecurityException from the exit is expected and is swallowed by the catch below.
            click(language, R.id.saveLanguge_btn);
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so later tests run with the previous manager, whether or not the
            // exit was reached.
            System.setSecurityManager(before);
        }
        // The choice is stored as "en" under language in the lang preferences.
        assertEquals("en", RuntimeEnvironment.getApplication().getSharedPreferences("lang", Context.MODE_PRIVATE).getString("language", ""));
        Intent restart = started(language, MainHomeActivity.class);
        // The main screen is restarted with the task cleared.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
