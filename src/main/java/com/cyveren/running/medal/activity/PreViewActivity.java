/*
 * Builds its layout in code: the picture fills the height left above a white bar holding the share
 * and close buttons. It registers with the default EventBus in onCreate and unregisters in
 * onDestroy. onBitmapEvent, run on the main thread, stores the bitmap, shows it and enables share.
 * Share writes the bitmap as a JPEG to the cache directory, hands its path to ShareToActivity and
 * closes this screen.
 */
package com.cyveren.running.medal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyveren.running.medal.entity.BitmapEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share preview: the screen that opened it captures its card a moment later and posts it as a
 * BitmapEvent; the picture is shown here with "share" (saves it and opens ShareToActivity with the
 * file path under "bitmap") and "close".
 */
public class PreViewActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mPreviewView;
    private Button mShareButton;
    private Button mCloseButton;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // ARGB: black at alpha 0xCC (204 of 255), so the screen behind shows through dimly.
        root.setBackgroundColor(0xCC000000);
        root.setGravity(Gravity.CENTER);
        mPreviewView = new ImageView(this);
        mPreviewView.setAdjustViewBounds(true);
        // Height 0 with weight 1 gives the image all height left after the button bar.
        root.addView(mPreviewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        mShareButton = new Button(this);
        mShareButton.setText("分享");
        // Stays disabled until a bitmap arrives; onClick also checks mBitmap.
        mShareButton.setEnabled(false);
        mCloseButton = new Button(this);
        mCloseButton.setText("关闭");
        mShareButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        buttons.addView(mShareButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mCloseButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        setContentView(root);
        // A non-sticky subscriber only receives events posted after it registers.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBitmapEvent(BitmapEvent event) {
        // A null bitmap is ignored, keeping any earlier picture and the share button's state.
        if (event.getBitmap() == null) {
            return;
        }
        mBitmap = event.getBitmap();
        mPreviewView.setImageBitmap(mBitmap);
        mShareButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseButton) {
            finish();
        } else if (v == mShareButton && mBitmap != null) {
            // The timestamp gives each share its own file name.
            File file = new File(getCacheDir(), "share_preview_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream before the path is handed on.
            try (FileOutputStream out = new FileOutputStream(file)) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                // On a write failure the screen stays open, so share can be tried again.
                return;
            }
            Intent intent = new Intent(this, ShareToActivity.class);
            intent.putExtra("bitmap", file.getAbsolutePath());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
