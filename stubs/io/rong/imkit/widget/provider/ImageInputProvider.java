// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.provider.ImageInputProvider (plain stand-in, no
// RongCloud server): the "pictures" plugin button; a click opens the system picture picker, and the picture
// picked is sent to the conversation as an ImageMessage.
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    public ImageInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "图片";
    }

    @Override
    public void onPluginClick(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Conversation conversation = getCurrentConversation();
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || conversation == null) {
            return;
        }
        RongIM.getInstance().sendImageMessage(conversation.getConversationType(), conversation.getTargetId(),
                ImageMessage.obtain(data.getData(), data.getData()), "[图片]", null, null);
    }
}
