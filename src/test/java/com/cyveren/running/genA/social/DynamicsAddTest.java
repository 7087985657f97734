package com.cyveren.running.genA.social;

import android.content.Intent;

import com.cyveren.running.R;
import com.cyveren.running.activity.DynamicsAddActivity;
import com.ypx.imagepicker.bean.ImageItem;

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
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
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
        waitUntil(() -> backend.lastRequestTo("/api-run/dynamic/add") != null);
        assertTrue(backend.lastRequestTo("/api-f/files/upload").body.contains("run.png"));
        Map<String, String> sent = backend.lastRequestTo("/api-run/dynamic/add").form();
        assertEquals("今天跑了十公里", sent.get("content"));
        assertEquals("http://img/1.png?width=300&height=200", sent.get("picture"));
        waitUntil(screen::isFinishing);
        assertEquals("发布成功!", lastToast());
    }
}
