/*
 * Robolectric tests for the screen that publishes a dynamic made of text and pictures. Each test
 * signs in, writes small files to the app cache, wraps them in ImageItem entries passed as the
 * "photos" extra, scripts the upload and publish endpoints, then types text and taps submit. The
 * assertions read the requests the backend recorded. They cover the normal upload-then-publish
 * path, a publish retried after the server refuses it, and the text still going out when the
 * picture upload is refused.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;

import com.cyveren.running.R;
import com.cyveren.running.activity.DynamicsAddActivity;
import com.ypx.imagepicker.bean.ImageItem;

import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DynamicsAddTest extends SocialBase {

    @Test
    public void aDynamicWithAPictureIsUploadedThenPublished() throws Exception {
        signInA("7", "小跑");
        // Three bytes are enough, since the only check on the upload is that its body names the
        // file; the content never has to be a real image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        // These dimensions come back in the published picture link as query parameters, so 300 and
        // 200 give "?width=300&height=200".
        item.width = 300;
        item.height = 200;
        ArrayList<ImageItem> photos = new ArrayList<>();
        photos.add(item);
        backend.answerData("POST", "/api-f/files/upload", "{\"url\":\"http://img/1.png\"}");
        backend.answerData("POST", "/api-run/dynamic/add", "\"d1\"");

        DynamicsAddActivity screen = start(DynamicsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicsAddActivity.class).putExtra("photos", photos));
        type(screen, R.id.et_detail, "今天跑了十公里");
        tap(screen, R.id.btn_submit);
        // Waiting on the publish request rather than the upload ensures the whole
        // upload-then-publish chain has run before anything is asserted.
        waitUntil(() -> backend.lastRequestTo("/api-run/dynamic/add") != null);
        assertTrue(backend.lastRequestTo("/api-f/files/upload").body.contains("run.png"));
        Map<String, String> sent = backend.lastRequestTo("/api-run/dynamic/add").form();
        assertEquals("今天跑了十公里", sent.get("content"));
        // The uploaded url gets the ImageItem's width and height appended as a query string.
        assertEquals("http://img/1.png?width=300&height=200", sent.get("picture"));
        waitUntil(screen::isFinishing);
        assertEquals("发布成功!", lastToast());
    }

    @Test
    public void aRetriedPublishCarriesEveryPicture() throws Exception {
        signInA("7", "小跑");
        ArrayList<ImageItem> photos = new ArrayList<>();
        // Two pictures with widths 100 and 200 and height 200; the upload reply is the same url
        // for both, so the two links differ only in their appended size.
        for (int i = 1; i <= 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, 3});
            }
            ImageItem item = new ImageItem();
            item.path = photo.getPath();
            item.width = 100 * i;
            item.height = 200;
            photos.add(item);
        }
        backend.answerData("POST", "/api-f/files/upload", "{\"url\":\"http://img/1.png\"}");
        // Publishing is refused with CODE_FAILED, so the first attempt fails after the pictures
        // are uploaded.
        backend.answerFailure("POST", "/api-run/dynamic/add", BackendStandIn.CODE_FAILED, "发布失败");

        DynamicsAddActivity screen = start(DynamicsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicsAddActivity.class).putExtra("photos", photos));
        type(screen, R.id.et_detail, "今天跑了十公里");
        tap(screen, R.id.btn_submit);
        waitUntil(() -> backend.requestsTo("/api-run/dynamic/add").size() == 1);
        // Idling lets the failure handling finish before submit is tapped again.
        idle(1000);
        tap(screen, R.id.btn_submit);                 // again, after the server refused it
        waitUntil(() -> backend.requestsTo("/api-run/dynamic/add").size() >= 2);
        // The sleep and idle give any further publish request time to arrive, so the loop below
        // checks all of them.
        Thread.sleep(500);
        idle(100);
        // Every attempt must send both links in order, joined by a comma; a retry that duplicated
        // or dropped links from the first attempt would fail here.
        for (BackendStandIn.Received publish : backend.requestsTo("/api-run/dynamic/add")) {
            assertEquals("http://img/1.png?width=100&height=200,http://img/1.png?width=200&height=200",
                    publish.form().get("picture"));
        }
    }

    @Test
    public void aRefusedPictureUploadStillPublishesTheText() throws Exception {
        signInA("7", "小跑");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        // No width or height is set on this item.
        ArrayList<ImageItem> photos = new ArrayList<>();
        photos.add(item);
        // The picture upload is refused, yet publishing is still scripted to succeed.
        backend.answerFailure("POST", "/api-f/files/upload", BackendStandIn.CODE_FAILED, "上传失败");
        backend.answerData("POST", "/api-run/dynamic/add", "\"d1\"");

        DynamicsAddActivity screen = start(DynamicsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicsAddActivity.class).putExtra("photos", photos));
        type(screen, R.id.et_detail, "今天跑了十公里");
        tap(screen, R.id.btn_submit);
        waitUntil(() -> backend.lastRequestTo("/api-run/dynamic/add") != null);
        // Only the text is checked; what the picture field holds after a refused upload is not
        // asserted.
        assertEquals("今天跑了十公里", backend.lastRequestTo("/api-run/dynamic/add").form().get("content"));
    }
}
