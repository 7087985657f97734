/*
 * Drives the three screens a finished run can be shared from, each opened with the intent that
 * ViewJump builds on a bare host activity. The @Before method signs a user in and fills one share
 * bean, which the card and long-image tests both pass along. The replay test builds its own track.
 * Results are checked through what the screens leave behind: view text, toasts, the last
 * media-scanner broadcast, the saved file's pixels, logged share errors and started intents.
 * Native graphics mode gives real pixel data, which the colour checks on saved pictures need.
 */
package com.cyveren.running.genA.social;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.cyveren.running.R;
import com.cyveren.running.activity.DynamicsAddActivity;
import com.cyveren.running.activity.ShareCardImageActivity;
import com.cyveren.running.activity.ShareLongImageActivity;
import com.cyveren.running.activity.SmoothMoveActivity;
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.run.PointData;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished run shared from the result screen, as a card, as a long image and as a replay of its track. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareRunTest extends SocialBase {
    /**
     * The test application. Its recorded broadcasts hold the media-scanner requests that
     * scannedFile reads.
     */
    private Application app;
    private RunRecordShareBean run;

    /**
     * Runs before each test. The bean's values are the source of every figure the card test reads
     * back.
     */
    @Before
    public void finishedRun() throws Exception {
        app = RuntimeEnvironment.getApplication();
        signInA("7", "小跑");
        // What ResultActivity puts in the bean for a finished run.
        run = new RunRecordShareBean();
        // The card test later finds this non-null rank id in the dynamics post. The long-image
        // test clears it.
        run.setRankId("r1");
        // 5236 metres is 5.236 km, which shows as "5.24" at two places.
        run.setDistance(5236);
        // 1805 seconds is 30 × 60 + 5, so the card shows "00:30:05".
        run.setDuration(1805);
        // The card shows "321.45", so the kcal figure is cut to two places rather than rounded,
        // which would give 321.46.
        run.setKcal(321.456);
        // 345 seconds is 5 minutes 45 seconds, shown as 5'45".
        run.setPace(345);
        run.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-03-04 07:30").getTime());
    }

    @Test
    public void aRunCardIsShownSavedAndShared() throws Exception {
        ShareCardImageActivity card = start(ShareCardImageActivity.class, jump(true));
        // The first time, a guide over the window points at the card; a tap takes it away.
        idle(100);
        // The parent of rl_root is the window's content frame. A second child there is the guide,
        // and the frame is back to one child once the guide's tap is handled.
        ViewGroup content = (ViewGroup) card.findViewById(R.id.rl_root).getParent();
        assertEquals(2, content.getChildCount());
        content.getChildAt(1).performClick();
        assertEquals(1, content.getChildCount());
        // The guide's flag read by getYinDao2 must be false after the tap.
        assertFalse(SharedPreferenceUtils.getYinDao2(card));
        assertEquals("5.24", text(card, R.id.tv_distance));
        assertEquals("00:30:05", text(card, R.id.tv_time));
        assertEquals("5'45\"", text(card, R.id.tv_speed));
        assertEquals("321.45", text(card, R.id.tv_kcal));
        assertEquals("2026年03月04日 07:30", text(card, R.id.tv_date));
        assertEquals("小跑", text(card, R.id.tv_name));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_dynamics).getVisibility());

        // Tapping the card picks another of the card backgrounds; "自定义背景" takes one from the gallery.
        ImageView background = card.findViewById(R.id.main_image);
        // This uses tap rather than click, so the debounced listener accepts it. The background
        // must be non-null afterwards, whichever picture was picked.
        tap(card, R.id.card_view);
        assertNotNull(background.getDrawable());
        tap(card, R.id.custom_bg);
        // The custom-background tap must start the picture selector for a result, which the test
        // answers itself below.
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        String red = redPicture();
        // The drawable held before the result is kept, so the wait ends only once the red picture
        // has replaced it, not on the earlier background.
        Drawable before = background.getDrawable();
        // The selector's result is fed back as one local item whose path is the red file.
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(red, null, red))));
        waitUntil(() -> background.getDrawable() != null && background.getDrawable() != before);

        View cardView = card.findViewById(R.id.card_view);
        // The card is laid out square with a non-zero side. The saved picture's width is checked
        // against that side.
        assertTrue(cardView.getWidth() > 0 && cardView.getWidth() == cardView.getHeight());
        tap(card, R.id.ll_download);
        assertEquals("保存本地成功!", lastToast());
        // The saved file is the one named in the last media-scanner broadcast, and it decodes at
        // the card's width.
        Bitmap saved = BitmapFactory.decodeFile(scannedFile().getPath());
        assertEquals(cardView.getWidth(), saved.getWidth());
        // The centre pixel must be strongly red and low in blue, which shows the custom background
        // went into the saved picture. Its hex value is the failure message.
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 150 && Color.blue(middle) < 80);

        // No WeChat client here; with one, the share SDK stand-in fails and the screen only logs it.
        tap(card, R.id.ll_wechat);
        assertEquals("请先安装微信客户端!", lastToast());
        // Registering the package makes the install check pass, so the second tap reaches the
        // share call, whose error is read from the log.
        installWeChat();
        tap(card, R.id.ll_wechat);
        assertEquals("Wechat client is not installed", lastShareError());

        tap(card, R.id.ll_dynamics);
        // The dynamics button opens the post screen with type 13 and the whole share bean,
        // serialised through the intent. Its rank id must survive the trip.
        Intent post = started(card, DynamicsAddActivity.class);
        assertEquals(13, post.getIntExtra("type", 0));
        assertEquals("r1", ((RunRecordShareBean) post.getSerializableExtra("runRecordShareBean")).getRankId());
    }

    @Test
    public void aLongImageIsShownSavedAndShared() throws Exception {
        // ResultActivity leaves the long picture it drew in AppData before it jumps.
        Bitmap picture = Bitmap.createBitmap(300, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The long screen reads its picture from AppData. A 300 × 900 blue bitmap lets the saved
        // width be checked as 300.
        AppData.getInstance().setCurrentShareBitmap(picture);
        // The rank id is cleared for this screen, and its dynamics button is expected to be
        // hidden.
        run.setRankId(null);
        // This is built with an ActivityController rather than start, so the test can drive the
        // screen through pause, stop and destroy at the end.
        org.robolectric.android.controller.ActivityController<ShareLongImageActivity> controller =
                Robolectric.buildActivity(ShareLongImageActivity.class, jump(false)).setup();
        ShareLongImageActivity screen = controller.get();
        assertEquals("生成长图", text(screen, R.id.tv_title));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_dynamics).getVisibility());

        tap(screen, R.id.ll_download);
        assertEquals("保存本地成功!", lastToast());
        // widthOf reads only the file header, so 300 confirms that the saved file keeps the
        // bitmap's full width.
        assertEquals(300, widthOf(scannedFile()));

        tap(screen, R.id.ll_qq);
        // This target shows a toast when its client is missing.
        assertEquals("请先安装QQ客户端!", lastToast());
        tap(screen, R.id.ll_sina);
        // Nothing is installed for this target, yet the tap reaches the share call, and its error
        // is read from the log.
        assertEquals("SinaWeibo client is not installed", lastShareError());

        tap(screen, R.id.back_icon);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the bitmap taken from AppData is recycled, so the screen owns that
        // picture once it has shown it.
        assertTrue(picture.isRecycled());
    }

    @Test
    public void aReplayDrawsTheTrackAfterAPauseToItsEnd() throws Exception {
        // A run paused once (points 3 and 4) and then run on to its end at point 7.
        RunRecordData record = new RunRecordData();
        record.setDistance(350);
        record.setEndTime(run.getEndTime());
        List<PointData> points = new ArrayList<>();
        // Eight points step 0.0005 degrees north at a fixed longitude. Points 3 and 4 are flagged
        // as paused.
        for (int i = 0; i < 8; i++) {
            PointData point = new PointData();
            point.setLatitude(30.0 + i * 0.0005);
            point.setLongitude(120.0);
            point.setPause(i == 3 || i == 4);
            points.add(point);
        }
        record.setPoints(points);
        // A bare activity hosts the ViewJump call. The intent it starts is then used to open the
        // replay.
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        ViewJump.toSmoothMoveActivity(result, record);
        SmoothMoveActivity replay = start(SmoothMoveActivity.class, started(result, SmoothMoveActivity.class));
        // A second of looper time lets the replay draw its track.
        idle(1000);
        List<LatLng> drawn = new ArrayList<>();
        // Points from every polyline on the map are gathered, however many segments the track was
        // split into.
        for (Object overlay : ((MapView) replay.findViewById(R.id.map)).getMap().getOverlays()) {
            if (overlay instanceof Polyline) drawn.addAll(((Polyline) overlay).getPoints());
        }
        // 8 points less the 2 paused ones leaves 6. The sixth drawn point is point 7, at 30.0 + 7
        // × 0.0005 = 30.0035, so the track reaches the run's end after the pause.
        assertEquals(6, drawn.size());
        assertEquals(30.0035, drawn.get(5).latitude, 1e-9);
    }

    /** The intent ViewJump builds from the result screen. */
    private Intent jump(boolean card) throws InterruptedException {
        // Each call makes a fresh host activity, and the started intent is read from its shadow,
        // so the extras are exactly what ViewJump put in.
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        if (card) {
            ViewJump.toShareCardImageActivity(result, run);
        } else {
            ViewJump.toShareLongImageActivity(result, run);
        }
        return started(result, card ? ShareCardImageActivity.class : ShareLongImageActivity.class);
    }

    /** The picture the screen last asked the media scanner to add to the gallery. */
    private File scannedFile() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is read, and it must be the scan request, so any broadcast sent
        // after the save would fail this check.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File file = new File(scan.getData().getPath());
        // A zero-length file fails here, so a save that created the file but never wrote it is
        // caught.
        assertTrue(file.length() > 0);
        return file;
    }

    /** A red picture in the gallery. */
    private String redPicture() throws Exception {
        // A 200 × 200 solid red PNG is written to the cache directory. Its path goes into the
        // selector's result.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int widthOf(File jpeg) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth from the header and returns no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), bounds);
        return bounds.outWidth;
    }

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    private static String lastShareError() {
        // The tag is matched exactly, including its trailing space.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareDispatcherTool: onError ");
        // This fails with a clear message when nothing was logged, rather than with an index error
        // below.
        assertTrue("the share was not answered", logs.size() > 0);
        return logs.get(logs.size() - 1).msg;
    }
}
