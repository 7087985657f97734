/*
 * Shows the device's JPEG and PNG images in a grid and turns a chosen one into a watermarked
 * picture. Loading waits until the page first becomes visible, and on Android 6 and above until
 * storage permission is granted. A picked image, from a grid message posted to the handler or from
 * the system picker, is cropped square into a new file and passed to WaterMarkerChooseActivity.
 * The path that comes back goes to SelectWaterMarkActivity, which closes with it. mOutUri carries
 * the crop output path between starting the crop and its result.
 */
package com.cyveren.running.watermarker.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.fragment.LazyFragment;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.watermarker.adapter.WaterMarkImageAdapter;
import com.cyveren.running.watermarker.activity.SelectWaterMarkActivity;
import com.cyveren.running.watermarker.activity.WaterMarkerChooseActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends LazyFragment implements View.OnClickListener {


    /**
     * These request codes tell the picker, crop, watermark-editor and permission results apart in
     * the callbacks below; VIEW_PICTURES is instead the handler message code that carries an image
     * path.
     */
    private static final int REQUEST_ALBUM_OK = 1;
    public static final int ADD_WATER_MARK = 2;
    public static final int VIEW_PICTURES = 3;
    public static final int REQUEST_READ_STORAGE = 4;
    private WaterMarkImageAdapter imageAdapter;
    private List<String> img_path = new ArrayList<>();
    private Uri mOutUri;

    /**
     * Handed to the grid adapter in init; a VIEW_PICTURES message must carry the image path string
     * in obj, and any other code is ignored.
     */
    private class WaterMarkHandler extends Handler {
        private WaterMarkHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIEW_PICTURES:
                    addWaterMark((String) msg.obj);
                    return;
                default:
                    return;
            }
        }
    }

    @Bind({R.id.category_button})
    TextView category_button;

    @Bind({R.id.grid_image})
    GridView grid_image;

    @Bind({R.id.footer_layout})
    View popupAnchorView;

    @Bind({R.id.time_text})
    TextView time_text;
    private WaterMarkHandler mHandler = new WaterMarkHandler();

    /**
     * Set once init starts, so later visibility changes do not reload the grid or ask for
     * permission again.
     */
    private boolean mHasInitComp = false;


    private void checkoutPermission() {
        // Below Android 6 permission is granted at install, so the grid loads at once; on newer
        // versions a missing permission defers init to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {//是否有读取手机外部存储权限
                //已经获取到外部存储的权限
                init();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , REQUEST_READ_STORAGE);
            }
        }else{
            init();
        }
    }


    /**
     * An empty path does nothing. Otherwise the crop output goes to a Paopao folder on external
     * storage, named by the current time in milliseconds plus .jpg so each crop gets a new file.
     */
    public void addWaterMark(String paths) {
        if(!TextUtils.isEmpty(paths)){
            Uri sourceUri = Uri.parse(paths);

            File file =new File(Environment.getExternalStorageDirectory(), "Paopao");
            if (!file.exists()) {
                file.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            mOutUri = Uri.fromFile(new File(file, fileName));
            // The fragment is passed so the crop result arrives in this fragment's
            // onActivityResult with Crop.REQUEST_CROP.
            Crop.of(sourceUri, mOutUri).asSquare().start(getActivity(), AlbumFragment.this);
        }

    }

    public void init() {
        mHasInitComp = true;
        ContentResolver cr = getActivity().getContentResolver();
        try {
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "mime_type=? OR mime_type=?", new String[]{"image/jpeg", "image/png"}, "_id DESC");
            while (cursor.moveToNext()) {
                img_path.add("file://" + cursor.getString(cursor.getColumnIndex("_data")));
            }
            cursor.close();
        } catch (Exception e) {
            // Any failure here only shows a toast; the adapter is still set up below with whatever
            // paths were collected.
            ToastUtils.getInstance().show("未授权跑跑读取手机存储权限，请去系统设置中打开权限");
        }
        imageAdapter = new WaterMarkImageAdapter(img_path, getActivity(), mHandler);
        grid_image.setAdapter(imageAdapter);
        category_button.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // Only successful results are handled; cancelled ones are dropped silently.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The crop output was written to mOutUri, so its file path, not data, is sent to
                // the watermark editor under the extra bimap.
                case Crop.REQUEST_CROP:
                    if (mOutUri != null) {
                        path = mOutUri.getPath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        Intent intent = new Intent(getActivity(), WaterMarkerChooseActivity.class);
                        intent.putExtra("bimap", path);
                        startActivityForResult(intent, ADD_WATER_MARK);
                        return;
                    }
                    return;
                case REQUEST_ALBUM_OK:
                    if (data != null) {
                        // The picker returns a content URI, which is cropped just like a grid
                        // selection.
                        addWaterMark(data.getData().toString());
                        return;
                    }
                    return;
                case ADD_WATER_MARK:
                    if (data != null) {
                        // The editor returns its output path in the data extra; an empty path
                        // shows a toast and keeps this screen open.
                        path = data.getStringExtra("data");
                        if (TextUtils.isEmpty(path)) {
                            Toast.makeText(getActivity(), "未生成水印图片", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            ((SelectWaterMarkActivity) getActivity()).sendImage(path);
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_button:
                Intent intent = new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM_OK);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Starts loading the first time the page becomes visible, so the grid is built only once.
        if (isVisible && !mHasInitComp) {
            checkoutPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_STORAGE://是否获取到读取外部存储权限
                // An empty results array, as when the request is interrupted, leaves the grid
                // unloaded until the next visibility change checks again.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        init();
                    } else {
                        ToastUtils.getInstance().show("未授权跑跑读取手机存储权限，请去系统设置中打开权限");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
