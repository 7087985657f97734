/*
 * Tests the watermark flow with native drawing so stamped pixels can be read back from saved
 * files. The first test starts from the run list in watermark mode and goes through the camera
 * screen's album pick and crop to the watermark chooser. It checks the distance text and its
 * pixels on the saved picture and that the picture reaches the post screen. The second test
 * replays a pause, stop and restart with the surface callbacks called by hand, then checks that
 * the camera still previews and takes a picture. The third checks that a picture watermark keeps
 * its own 2:1 shape on a tall template. Results are passed between screens with receiveResult
 * because each screen is started on its own.
 */
package com.cyveren.running.watermarker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;
import com.cyveren.running.watermarker.activity.SelectWaterMarkActivity;
import com.cyveren.running.watermarker.activity.WaterMarkerChooseActivity;
import com.yancy.imageselector.CameraPreview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real drawing (NATIVE graphics), so the saved picture holds the photo and the stamped text; reading files back needs java.io opened to Robolectric (surefire's argLine has --add-opens java.base/java.io=ALL-UNNAMED). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMarkerTest extends AppTest {

    /** A photo as the crop screen leaves it: a plain blue square at the given path. */
    private static void photo(String path) throws Exception {
        // A 400x400 blue JPEG is written. Parent folders are made first because the crop output
        // path may point into a folder that does not exist yet.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * Counts sampled pixels that are not clearly blue: blue below 200 or red above 60. Every
     * second column and row is read, so the count is about a quarter of the true one.
     */
    private static int notBlue(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                int c = bitmap.getPixel(x, y);
                // Thresholds are used rather than an exact colour match because JPEG compression
                // shifts the blue slightly.
                if (Color.blue(c) < 200 || Color.red(c) > 60) n++;
            }
        }
        return n;
    }

    private static void layOut(View view, int width, int height) {
        // An exact-size measure and layout makes a RecyclerView bind its view holders, so rows can
        // be clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void aPickedPhotoIsStampedWithTheRunsDistanceAndPosted() throws Exception {
        signIn("7", "跑友", true);
        // The feed's "watermark photo" entry lists the runs; picking one hands its data to the watermark camera.
        backend.answerData("POST", "/run/list", "[{\"id\":\"r1\",\"time\":1700000000000,\"distance\":10500,\"duration\":3600,\"pace\":342}]");
        Bundle bundle = new Bundle();
        bundle.putString("data", "7");
        // With is_watermark set, picking a run hands it to the watermark camera instead of the
        // usual detail.
        bundle.putBoolean("is_watermark", true);
        RunRecordListActivity runs = start(RunRecordListActivity.class, new Intent(RuntimeEnvironment.getApplication(), RunRecordListActivity.class).putExtras(bundle));
        RecyclerView rows = runs.findViewById(R.id.club_list_rc);
        // Two items, the leading row plus the one run, which therefore sits at position 1.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        layOut(rows, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_content_layout).performClick();
        Intent select = started(runs, SelectWaterMarkActivity.class);

        // On the album page a photo is picked from the gallery and cropped square.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectWaterMarkActivity camera = start(SelectWaterMarkActivity.class, select);
        click(camera, R.id.album_tab);
        idle(500);
        // Earlier starts are cleared so the next started activity is the one the category button
        // launches.
        shadowOf(camera).clearNextStartedActivities();
        click(camera, R.id.category_button);
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        photo(picked.getAbsolutePath());
        // The gallery's answer is delivered by hand; the screen then starts a crop on the picked
        // file.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(camera).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri cropped = crop.getParcelableExtra("output");
        // The crop screen is never run; the test writes the photo at the crop's output path
        // itself.
        photo(cropped.getPath());
        // The OK result carries no data, because the cropped photo is already at the output path.
        shadowOf(camera).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Intent choose = shadowOf(camera).getNextStartedActivity();
        assertEquals(WaterMarkerChooseActivity.class.getName(), choose.getComponent().getClassName());

        // The distance watermark is chosen and stamped on the photo.
        backend.answerData("POST", "/water/list", "[{\"id\":1,\"type\":4,\"name\":\"距离\",\"textLocation\":\"bottom_left,16\"}]");
        WaterMarkerChooseActivity screen = start(WaterMarkerChooseActivity.class, choose);
        RecyclerView menu = screen.findViewById(R.id.water_marker_menus);
        waitUntil(() -> menu.getAdapter().getItemCount() == 1);
        layOut(menu, 1080, 300);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The run's 10500 m shows as 10.50 with the kilometre unit.
        assertEquals("10.50公里", ((TextView) screen.findViewById(R.id.water_marke_text)).getText().toString());
        idle(100);
        click(screen, R.id.complete_btn);
        // Completing saves the stamped picture and finishes the screen with its path under data.
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent stamped = shadowOf(screen).getResultIntent();
        Bitmap picture = BitmapFactory.decodeFile(stamped.getStringExtra("data"));
        assertNotNull(picture);
        // The saved picture is as wide as the markers layer it is drawn from.
        assertEquals(screen.findViewById(R.id.markers_layer).getWidth(), picture.getWidth());
        // A point halfway across and a quarter down, away from the bottom-left text, must still be
        // the photo's blue.
        int top = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 4);
        assertTrue(Color.blue(top) > 200 && Color.red(top) < 60);
        int marked = notBlue(picture);
        // There must be some stamped pixels, but fewer than an eighth of the picture's area, so
        // the text shows without covering the photo. A 1080 px square allows at most 145800
        // sampled pixels.
        assertTrue("stamped pixels: " + marked, marked > 20 && marked < picture.getWidth() * picture.getHeight() / 8);

        // The stamped photo goes back through the camera screen to the list, which opens the post screen with it.
        shadowOf(camera).receiveResult(choose, Activity.RESULT_OK, stamped);
        assertTrue(camera.isFinishing());
        // The camera screen's own result is handed to the list, which opens the post screen.
        shadowOf(runs).receiveResult(select, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        Intent post = started(runs, DynamicNormalPushActivity.class);
        // The first image on the post screen is the stamped file's path.
        assertEquals(stamped.getStringExtra("data"), post.getStringArrayListExtra("IMG").get(0));
        assertTrue(post.getBooleanExtra("is_watermark", false));
    }

    @Test
    public void theCameraStillTakesPicturesAfterTheAppCameBackFromTheBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A controller is kept so the test can drive pause, stop and restart itself.
        ActivityController<SelectWaterMarkActivity> controller = Robolectric.buildActivity(SelectWaterMarkActivity.class).setup();
        SelectWaterMarkActivity camera = controller.get();
        idle(100);
        // The first child of the container is the camera preview view.
        CameraPreview preview = (CameraPreview) ((ViewGroup) camera.findViewById(R.id.camera_view_container)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // Each callback is told that the surface exists, as the system would when the screen first
        // shows.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);

        // Going to the background destroys the preview's surface and coming back creates it anew; Robolectric
        // does not drive SurfaceHolder callbacks, so they are called here as the system would.
        controller.pause().stop();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        controller.restart().start().resume();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);

        assertNotNull(preview.getmCamera());
        // After coming back, the preview holds a camera that is previewing again.
        assertTrue(shadowOf(preview.getmCamera()).isPreviewing());
        click(camera, R.id.take_picture_btn);
        // The complete button turns visible once a picture has been taken.
        waitUntil(() -> camera.findViewById(R.id.complete_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWatermarkPictureKeepsItsShapeOnATemplateTallerThanWide() throws Exception {
        File marker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "marker.png");
        try (FileOutputStream out = new FileOutputStream(marker)) {
            // The watermark picture is 100x50, twice as wide as it is tall.
            Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The template box is 200 wide and 400 tall, the opposite shape; the condition field
        // carries the picture's path.
        backend.answerData("POST", "/water/list", "[{\"id\":1,\"type\":4,\"name\":\"距离\",\"condition\":\"" + marker.getPath()
                + "\",\"width\":200,\"height\":400}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectWaterMarkActivity camera = start(SelectWaterMarkActivity.class);
        RecyclerView menu = camera.findViewById(R.id.water_marker_menus);
        waitUntil(() -> menu.getAdapter().getItemCount() == 1);
        layOut(menu, 1080, 300);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        View image = camera.findViewById(R.id.water_marke_img);
        // The picture is loaded after the click, so the drawable is awaited before the view's size
        // is read.
        waitUntil(() -> ((ImageView) image).getDrawable() != null);
        // The view keeps the picture's width-to-height ratio of 2:1 rather than the template's
        // 1:2.
        assertEquals(image.getLayoutParams().width, 2 * image.getLayoutParams().height);
    }
}
