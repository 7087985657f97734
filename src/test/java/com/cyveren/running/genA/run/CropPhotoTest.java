/*
 * Checks the photo-crop screen from start to finish. A 400x300 PNG is written to the cache and
 * handed to EditPhotoActivity as an ImageItem, along with a target size and a list position, and
 * then the confirm button is pressed. The crop comes back as a CropImageEvent on the default
 * EventBus. It reaches onCropped because the base class registers this test instance before each
 * test.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cyveren.running.R;
import com.cyveren.running.imagecrop.activity.EditPhotoActivity;
import com.cyveren.running.imagecrop.util.CropImageEvent;
import com.ypx.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CropPhotoTest extends GenARunBase {
    /**
     * Stays null until the crop event arrives; the assertions read it only after the confirm click
     * and a short idle.
     */
    private CropImageEvent cropped;

    @Subscribe
    public void onCropped(CropImageEvent event) {
        cropped = event;
    }

    @Test
    public void aPictureIsCroppedAndHandedBack() throws Exception {
        File picture = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        item.width = 400;
        item.height = 300;
        Intent intent = new Intent(app, EditPhotoActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("width", 400);
        intent.putExtra("height", 300);
        // The event must carry this position back unchanged, as the assertion on getPosition
        // checks.
        intent.putExtra("position", 2);
        EditPhotoActivity edit = start(EditPhotoActivity.class, intent);
        idle(500);
        click(edit, R.id.tv_sure);
        idle(100);
        assertNotNull(cropped);
        assertEquals(2, cropped.getPosition());
        assertTrue(new File(cropped.getSelectList().get(0).getCropUrl()).exists());
        // The crop is written to a new file, while the item keeps the source picture's path as its
        // URI path.
        assertEquals(picture.getAbsolutePath(), cropped.getSelectList().get(0).getUriPath());
    }
}
