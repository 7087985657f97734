/*
 * Covers putting a sticker on a picture for a post, with graphics drawn natively so that the saved
 * picture's pixels can be checked. Gallery is a content provider that serves one blue 400x300
 * picture to the photo picker. The first test picks that picture, drags and pinches the sticker in
 * the viewer, posts, and then checks the saved JPEG's pixels and the requests sent. The second
 * test opens the viewer with no post screen callback, drops the sticker on the bin, and checks
 * that the viewer opens a post screen with an unmarked picture. touch and pinch build one- and
 * two-finger events; find walks the view tree.
 */
package com.cyveren.running.genA.run;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.activity.DynamicsAddActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.entities.User;
import com.cyveren.running.imagecrop.activity.SelectPhotosActivity;
import com.cyveren.running.imagecrop.activity.ViewPhotosActivity;
import com.cyveren.running.imagecrop.fragment.StickerSelectDialog;
import com.cyveren.running.imagecrop.stickerview.StickerLayout;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A picture picked for a post gets a sticker, and the picture with the sticker drawn on it is posted. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPhotoTest extends AppTest {

    /** The phone's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by each test before the provider is queried; it is static so it can be set before
         * any provider instance exists.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uses whatever projection the caller gives, but the row below has seven values, so
            // MatrixCursor.addRow throws unless the projection has exactly seven columns in the
            // order the values assume.
            MatrixCursor cursor = new MatrixCursor(projection);
            // lastModified is in milliseconds; dividing by 1000 gives seconds.
            cursor.addRow(new Object[]{1L, photo.getAbsolutePath(), 400, 300, "image/png", photo.lastModified() / 1000, "Camera"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every open returns the same picture read-only, whatever mode was asked for.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The gallery cannot be changed: insert gives no row, and delete and update touch
            // nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPictureGetsAMovedStickerAndIsPostedWithIt() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Gallery.photo = bluePicture();
        // "media" is the MediaStore authority, so queries for the phone's images reach Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        backend.answerData("POST", "/api-f/files/upload", "{\"url\":\"http://img/1.jpg\"}");
        // The post endpoint answers with the new post's id as a JSON string.
        backend.answerData("POST", "/api-run/dynamic/add", "\"d1\"");

        // The square's "post" button opens the post screen; its + cell opens the picker.
        DynamicsAddActivity post = start(DynamicsAddActivity.class, new Intent(app, DynamicsAddActivity.class)
                .putExtra("photos", new ArrayList<ImageItem>()).putExtra("type", 10));
        LinearLayout cells = post.findViewById(R.id.gridLayout);
        // The last cell of the row is the + cell that opens the picker.
        cells.getChildAt(cells.getChildCount() - 1).performClick();
        SelectPhotosActivity picker = start(SelectPhotosActivity.class, started(post, SelectPhotosActivity.class));
        // The picker's photo grid, found as the first RecyclerView on the screen.
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class, null);
        // Waits until the grid shows at least one cell from the gallery.
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        idle(100);
        // The next button is found by its text, which counts 1 picked picture out of 9.
        find(picker.getWindow().getDecorView(), TextView.class, "下一步(1/9)").performClick();

        ViewPhotosActivity viewer = start(ViewPhotosActivity.class, started(picker, ViewPhotosActivity.class));
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_page)).getText().toString());
        // The sticker lands in the middle of the picture; a finger drags it up and left.
        StickerLayout layer = putSticker(viewer);
        // The centre of the layer, where the new sticker lands.
        float cx = layer.getWidth() / 2f, cy = layer.getHeight() / 2f;
        // Confirms the layer has been laid out before its size is used to place touches.
        assertTrue(layer.getWidth() > 200);
        touch(layer, MotionEvent.ACTION_DOWN, cx, cy);
        // The drag goes in two moves, ending 80 px left of and 40 px above the centre.
        touch(layer, MotionEvent.ACTION_MOVE, cx - 40, cy - 20);
        touch(layer, MotionEvent.ACTION_MOVE, cx - 80, cy - 40);
        touch(layer, MotionEvent.ACTION_UP, cx - 80, cy - 40);
        // Two fingers on it spread from 20 to 40 px apart: twice the size.
        float x = cx - 80, y = cy - 40;
        touch(layer, MotionEvent.ACTION_DOWN, x - 10, y);
        // A second finger goes down: the pointer index 1 is shifted into the action's index bits,
        // and the fingers start at x − 10 and x + 10, 20 px apart.
        pinch(layer, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, x + 10, y);
        // Both fingers move out to x ± 20, 40 px apart, twice the starting gap, so the sticker
        // doubles.
        pinch(layer, MotionEvent.ACTION_MOVE, x - 20, x + 20, y);
        // Finger index 1 lifts first, and the remaining finger lifts on the next line.
        pinch(layer, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, x + 20, y);
        touch(layer, MotionEvent.ACTION_UP, x - 20, y);
        click(viewer, R.id.tv_next);
        idle(100);
        // With the post screen open, next closes the viewer instead of starting a new post screen.
        assertTrue(viewer.isFinishing());

        // Back on the post screen the picture is the one with the sticker; it is uploaded and posted.
        type(post, R.id.et_detail, "贴纸");
        click(post, R.id.btn_submit);
        waitUntil(() -> backend.lastRequestTo("/api-run/dynamic/add") != null);
        // The stickered picture is saved as a JPEG in the app's external files folder, and exactly
        // one must be there.
        File[] saved = app.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // The upload body carries the saved file's name, tying the posted picture to that file.
        assertTrue(backend.lastRequestTo("/api-f/files/upload").body.contains(saved[0].getName()));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is as wide as the layer, not the 400 px source.
        assertEquals(layer.getWidth(), picture.getWidth());
        // The posted picture field is the upload's URL, followed by the saved picture's width and
        // height as query parameters.
        assertEquals("http://img/1.jpg?width=" + picture.getWidth() + "&height=" + picture.getHeight(),
                backend.lastRequestTo("/api-run/dynamic/add").form().get("picture"));
        // The 96 px sticker, moved and grown to 192 px: red from x - 96 to x + 96, the picture beyond.
        assertRed(picture.getPixel((int) x, (int) y));
        // After the drag the sticker is centred on (x, y) with a half-size of 96 px: (x + 80, y +
        // 80) lies inside it, and (x + 110, y + 110) lies 14 px beyond its edge.
        assertRed(picture.getPixel((int) x + 80, (int) y + 80));
        assertBlue(picture.getPixel((int) x + 110, (int) y + 110));
    }

    @Test
    public void aStickerDraggedOntoTheBinIsLeftOutAndWithNoPostScreenOpenOneIsOpened() throws Exception {
        ImageItem item = new ImageItem();
        item.path = bluePicture().getPath();
        item.width = 400;
        item.height = 300;
        ArrayList<ImageItem> photos = new ArrayList<>();
        photos.add(item);
        // With no callback set, next has to open a post screen itself.
        ViewPhotosActivity.setCallBackMedia(null); // the post screen that set it is gone
        ViewPhotosActivity viewer = start(ViewPhotosActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewPhotosActivity.class).putExtra("photos", photos).putExtra("curIndex", 0));
        StickerLayout layer = putSticker(viewer);
        View bin = viewer.findViewById(R.id.iv_delete);
        // The bin shows only while a sticker is being held.
        assertEquals(View.GONE, bin.getVisibility());
        touch(layer, MotionEvent.ACTION_DOWN, layer.getWidth() / 2f, layer.getHeight() / 2f);
        assertEquals(View.VISIBLE, bin.getVisibility());
        float binX = (bin.getLeft() + bin.getRight()) / 2f, binY = (bin.getTop() + bin.getBottom()) / 2f;
        touch(layer, MotionEvent.ACTION_MOVE, binX, binY);
        touch(layer, MotionEvent.ACTION_UP, binX, binY);
        assertEquals(View.GONE, bin.getVisibility());
        // Dropped on the bin, the sticker is gone from the layer at that point.
        assertEquals(null, layer.getStickerManager().getSticker(binX, binY));
        click(viewer, R.id.tv_next);

        Intent post = started(viewer, DynamicsAddActivity.class);
        assertEquals(13, post.getIntExtra("type", 0));
        ImageItem sent = ((ArrayList<ImageItem>) post.getSerializableExtra("photos")).get(0);
        Bitmap picture = BitmapFactory.decodeFile(sent.getStickerUrl());
        // The saved picture is plain blue both at the drop point and at the centre where the
        // sticker first landed.
        assertBlue(picture.getPixel((int) binX, (int) binY));
        assertBlue(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    /** Opens the sticker sheet and picks the one sticker the app has; returns the layer it went on. */
    private static StickerLayout putSticker(ViewPhotosActivity viewer) {
        idle(1000);
        click(viewer, R.id.ll_face);
        idle(500);
        // The sticker sheet is a fragment found under an empty tag.
        StickerSelectDialog dialog = (StickerSelectDialog) viewer.getSupportFragmentManager().findFragmentByTag("");
        GridView stickers = dialog.getView().findViewById(R.id.grid_view);
        assertEquals(1, stickers.getAdapter().getCount());
        // Clicks item 0 using the adapter's own view for that item.
        stickers.performItemClick(stickers.getAdapter().getView(0, null, stickers), 0, 0);
        idle(100);
        return viewer.findViewById(R.id.sticker_layout);
    }

    /** A signed-in runner and a 400x300 blue picture on the phone. */
    private static File bluePicture() throws Exception {
        User user = new User();
        user.setId("7");
        user.setNick("跑友");
        AppData.getInstance().saveUserData(user);
        AppData.getInstance().setTokenData(new TokenInfo());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blue.png");
        Bitmap blue = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private static void assertRed(int pixel) {
        // The margins allow for JPEG compression shifting the colours slightly.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 180 && Color.blue(pixel) < 100);
    }

    private static void assertBlue(int pixel) {
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 180 && Color.red(pixel) < 100);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // One pointer at (x, y), with its down time and event time both set to now.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain takes events from a shared pool.
        event.recycle();
    }

    private static void pinch(View view, int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        float[] xs = {x0, x1};
        for (int i = 0; i < 2; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Two pointers with ids 0 and 1; the action's index bits pick which of them an up or down
        // refers to.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first view of the given type under root, with the given text if one is given. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // A null text matches any view of the type; when a text is given, the view is cast to
        // TextView, so text may only be given for TextView types.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        // Searches depth-first with children in order, so the first match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
