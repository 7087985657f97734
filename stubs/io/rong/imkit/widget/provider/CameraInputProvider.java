// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.provider.CameraInputProvider (plain stand-in, no
// RongCloud server): the "camera" plugin button; a click opens the system camera when one is present.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import io.rong.imkit.RongContext;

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
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = view.getContext();
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
