package com.cyveren.running.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ChooseFriendActivity;
import com.cyveren.running.common.activity.CommonWebViewActivity;
import com.cyveren.running.common.activity.ModifyEditInfoActivity;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.common.activity.ScanQRCodeActivity;
import com.cyveren.running.common.fragment.LoadingFragment;
import com.cyveren.running.common.view.RotateableView;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared screens in common/ that many parts open. */
public class CommonScreensTest extends AppTest {

    /** The row of the latest ListDialog that reads the given text. */
    private static View dialogRow(String label) {
        // Only the most recent dialog is searched, so the long press that opens it must come right
        // before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog's content holds one container whose direct children are the option rows; each
        // child is cast to TextView, so a child that is not a TextView fails with a
        // ClassCastException rather than being skipped.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (label.contentEquals(((TextView) root.getChildAt(i)).getText())) return root.getChildAt(i);
        }
        // The helper fails here instead of returning null, so a missing option names its label in
        // the failure.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void aWebPageOpensWithItsTitle() throws Exception {
        String url = backend.url() + "/document/help?type=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("TITLE", "帮助").putExtra("URL", url);
        CommonWebViewActivity page = start(CommonWebViewActivity.class, intent);
        WebView web = page.findViewById(R.id.webView);
        // The shadow WebView records what was loaded without fetching it, so this confirms that
        // the URL extra reached the WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Until the engine reports a title, the bar shows the TITLE extra.
        assertEquals("帮助", text(page, R.id.title));

        // Robolectric's WebView loads nothing: the test plays the engine reporting the page's own title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "帮助中心");
        // A title reported by the page replaces the one that came from the intent.
        assertEquals("帮助中心", text(page, R.id.title));

        // Links stay in the page; other schemes go to the system.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.url() + "/document/faq");
        // An http link is loaded in the same WebView, so the last loaded URL moves to it.
        assertEquals(backend.url() + "/document/faq", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086");
        // A tel: link instead starts another activity that carries the same URI as its data.
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePictureViewerPagesThroughThePictures() throws Exception {
        // KEY_IMAGES is one comma-separated string of paths, and KEY_POSITION is the zero-based
        // index to open at, here the second of three.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturesViewerActivity.class)
                .putExtra(PicturesViewerActivity.KEY_IMAGES, "/sdcard/a.jpg,/sdcard/b.jpg,/sdcard/c.jpg")
                .putExtra(PicturesViewerActivity.KEY_POSITION, 1);
        PicturesViewerActivity viewer = start(PicturesViewerActivity.class, intent);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based, so position 1 of 3 pictures reads 2/3.
        assertEquals("2/3", text(viewer, R.id.pic_number_text));

        // Each page change updates the counter, first forward to the last page and then back to
        // the first.
        pager.setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.pic_number_text));
        pager.setCurrentItem(0);
        assertEquals("1/3", text(viewer, R.id.pic_number_text));

        // A long press offers sending the picture shown to friends.
        pager.getChildAt(0).performLongClick();
        // The long press lands on the pager's first child while page 0 is shown, so the friend
        // chooser receives a.jpg in its data extra.
        dialogRow("发送给跑友").performClick();
        Intent choose = started(viewer, ChooseFriendActivity.class);
        assertEquals("/sdcard/a.jpg", choose.getStringExtra("data"));
    }

    @Test
    public void savingAPictureAlreadyInTheGalleryKeepsTheOriginal() throws Exception {
        // The picture already lies in the public Pictures directory, which is the case where
        // saving must leave the original alone and add a copy.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "run.jpg");
        // The file holds arbitrary bytes; the test compares only bytes between the original and
        // the copy.
        byte[] bytes = "a photo of the morning run".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturesViewerActivity.class)
                .putExtra(PicturesViewerActivity.KEY_IMAGES, photo.getPath());
        PicturesViewerActivity viewer = start(PicturesViewerActivity.class, intent);

        ((ViewPager) viewer.findViewById(R.id.view_pager)).getChildAt(0).performLongClick();
        dialogRow("保存到手机").performClick();
        // The test waits for the success toast before it looks at the directory, because the save
        // finishes after the tap returns.
        waitUntil(() -> "保存成功!".equals(lastToast()));

        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        // Every file other than run.jpg counts as a copy; there must be exactly one, with the
        // original's bytes.
        File[] copies = pictures.listFiles((dir, name) -> !name.equals("run.jpg"));
        assertEquals(1, copies.length);
        assertArrayEquals(bytes, Files.readAllBytes(copies[0].toPath()));
    }

    @Test
    public void choosingFriendsReturnsTheChosenOnes() throws Exception {
        signIn("7", "跑友", true);
        // Clearing conversations first makes the two messages received below the only chats the
        // chooser lists.
        RongIMClient.getInstance().clearConversations(null);
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\",\"sex\":1,\"age\":\"1990-01-01 00:00:00\"}");
        backend.answerData("POST", "/group/info", "{\"id\":\"g1\",\"name\":\"周末跑团\",\"address\":\"西湖\",\"img\":\"http://127.0.0.1/g1.png\"}");
        // Receiving one private message and one group message creates the two conversations the
        // chooser lists.
        RongIMClient.getInstance().receiveMessage(Message.obtain("8", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        RongIMClient.getInstance().receiveMessage(Message.obtain("g1", Conversation.ConversationType.GROUP, TextMessage.obtain("周末跑")));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseFriendActivity.class).putExtra("data", "/sdcard/a.jpg");
        ChooseFriendActivity screen = start(ChooseFriendActivity.class, intent);
        ListView list = screen.findViewById(R.id.chooseFriend_list);
        // The list fills only after the conversations are loaded, so the wait is for exactly two
        // rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        idle(100);
        // In single-select mode the cancel button is hidden; the more button switches the screen
        // to multi-select.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.chooseFriend_cancel).getVisibility());

        click(screen, R.id.chooseFriend_more);
        // In multi-select mode, tapping each row's root layout selects it, which here selects both
        // conversations.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.root_layout).performClick();
        }
        idle(100);
        click(screen, R.id.chooseFriend_confirm);
        idle(100);
        // Confirm shows a DialogFragment tagged "show share dialog" in the framework fragment
        // manager, and its userName field lists every chosen name.
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("show share dialog");
        assertNotNull(dialog);
        String names = ((TextView) dialog.getView().findViewById(R.id.userName)).getText().toString();
        assertTrue(names, names.contains("阿飞") && names.contains("周末跑团"));
        // The screen finishes only after the dialog's ensure button is tapped.
        dialog.getView().findViewById(R.id.ensure_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result splits the ids by kind: the private chat's id goes under person and the
        // group's id under group.
        assertEquals(Arrays.asList("8"), result.getStringArrayListExtra("person"));
        assertEquals(Arrays.asList("g1"), result.getStringArrayListExtra("group"));
    }

    @Test
    public void aNewRunnerWithNoChatsCanStillOpenMultiSelect() throws Exception {
        // With no conversations at all, multi-select still opens, and confirm reports that nothing
        // is chosen instead of closing the screen.
        signIn("7", "跑友", true);
        RongIMClient.getInstance().clearConversations(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseFriendActivity.class).putExtra("data", "/sdcard/a.jpg");
        ChooseFriendActivity screen = start(ChooseFriendActivity.class, intent);

        click(screen, R.id.chooseFriend_more);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chooseFriend_confirm).getVisibility());
        click(screen, R.id.chooseFriend_confirm);
        // Confirming with nothing chosen shows a toast and leaves the screen open.
        assertEquals("请选择转发对象", lastToast());
        // Cancel returns the screen to single-select, which brings the more button back.
        click(screen, R.id.chooseFriend_cancel);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chooseFriend_more).getVisibility());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void anEditedValueIsSavedThroughTheServerAndReturned() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/basic/user/personCompelete", "{\"key\":\"nick\",\"value\":\"新名字\"}");
        // LIMIT caps the length at 8 characters, REQUEST_KEY names the form field the value is
        // posted under, and URL is the address it is posted to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyEditInfoActivity.class)
                .putExtra("TITLE", "修改昵称").putExtra("VALUE", "跑友").putExtra("LIMIT", 8)
                .putExtra("REQUEST_KEY", "nick").putExtra("URL", backend.url() + "/basic/user/personCompelete");
        ModifyEditInfoActivity screen = start(ModifyEditInfoActivity.class, intent);
        assertEquals("跑友", text(screen, R.id.value_text));

        // Nine characters exceed the limit of 8, so save is disabled.
        type(screen, R.id.value_text, "一个很长很长的名字");
        assertTrue(!screen.findViewById(R.id.save_btn).isEnabled());
        // The spaces around the name are trimmed away, as the posted and returned value 新名字 shows.
        type(screen, R.id.value_text, " 新名字 ");
        assertTrue(screen.findViewById(R.id.save_btn).isEnabled());
        click(screen, R.id.save_btn);
        waitUntil(screen::isFinishing);
        // The value is posted under the field that REQUEST_KEY names, and the signed-in user's id
        // is added as accountId.
        assertEquals("新名字", backend.lastRequestTo("/basic/user/personCompelete").form().get("nick"));
        assertEquals("7", backend.lastRequestTo("/basic/user/personCompelete").form().get("accountId"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The same trimmed value goes back to the caller in the data extra once the server has
        // accepted it.
        assertEquals("新名字", shadowOf(screen).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void aQrCodeInAPictureIsDecoded() throws Exception {
        signIn("7", "跑友", true);
        // A real QR code is drawn into a PNG, one black or white pixel per matrix cell, so the
        // scanner's decoder has an image to read.
        BitMatrix matrix = new QRCodeWriter().encode("http://127.0.0.1/r?a=u&id=8", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanQRCodeActivity scan = start(ScanQRCodeActivity.class);
        // openLocalPictures starts a picker, and its result is replayed with the PNG's path in the
        // select_result list.
        scan.openLocalPictures(null);
        Intent pick = shadowOf(scan).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(picture.getPath()));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        // The decoded link carries user id 8, so the scanner opens that runner's page with the id
        // in KEY_USERID and then closes itself.
        Intent user = started(scan, OtherHomePageActivity.class);
        assertEquals("8", user.getStringExtra(OtherHomePageActivity.KEY_USERID));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theLoadingIconStopsTurningOnceItsScreenCloses() throws Exception {
        // A bare FragmentActivity hosts the loading dialog, so only the fragment and its icon are
        // involved.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        LoadingFragment.newInstance().show(screen.get().getSupportFragmentManager(), LoadingFragment.TAG);
        idle(100);
        RotateableView icon = ShadowDialog.getLatestDialog().findViewById(R.id.loading);
        // The icon's rotation is read through reflection on its private angle field.
        Field angle = RotateableView.class.getDeclaredField("angle");
        angle.setAccessible(true);

        // After the host is destroyed, the angle must stop changing: its value after 100 ms must
        // equal its value after another 1000 ms of looper time.
        screen.pause().stop().destroy();
        idle(100);
        float closed = angle.getFloat(icon);
        idle(1000);
        assertEquals(closed, angle.getFloat(icon), 0f);
    }

    @Test
    public void theLoadingIconTakesThePicturesSizeWhenGivenItAfterItWasLaidOut() throws Exception {
        // The icon is laid out first and given its background only afterwards, which is the order
        // under test.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RotateableView icon = new RotateableView(screen);
        screen.setContentView(icon);
        idle(100);
        icon.setBackgroundResource(R.drawable.common_loading5_0);
        idle(100);
        // The width is read after a further layout pass, so a view that kept its first measured
        // size would fail here.
        assertEquals(24, icon.getWidth());
    }
}
