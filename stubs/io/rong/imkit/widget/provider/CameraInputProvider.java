// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.provider.CameraInputProvider (plain stand-in, no
// RongCloud server): the "camera" plugin button; a click opens the system camera, and the photo it answers with
// (its "data" picture) is kept in the cache folder and sent to the conversation as an ImageMessage.
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    public CameraInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_camera, null);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "拍照";
    }

    @Override
    public void onPluginClick(View view) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Conversation conversation = getCurrentConversation();
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (resultCode != Activity.RESULT_OK || photo == null || conversation == null || getContext() == null) {
            return;
        }
        File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        RongIM.getInstance().sendImageMessage(conversation.getConversationType(), conversation.getTargetId(),
                ImageMessage.obtain(uri, uri), "[图片]", null, null);
    }
}
