/*
 * Checks under Robolectric that the find tab's customer-service entry opens the help screen,
 * titled 帮助, with its web view on the help document. After signing in through AppTest, the test
 * starts the home screen on tab index 1, clicks the entry and starts the next screen from the
 * intent that click fired.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.find.helper.HelperActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HelperTest extends AppTest {

    @Test
    public void theFindTabOpensTheHelpPage() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = start(MainHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 1));
        click(home, R.id.find_custome_service);
        HelperActivity help = start(HelperActivity.class, started(home, HelperActivity.class));
        assertEquals("帮助", ((TextView) help.findViewById(R.id.title)).getText().toString());
        WebView page = help.findViewById(R.id.webView);
        // The expected address is the shared web base plus a fixed path and query, so changing
        // either the constant or the screen's path breaks this check.
        assertEquals(URLConstants.WEB_BASE_URL + "/document/help?type=1", shadowOf(page).getLastLoadedUrl());
    }
}
