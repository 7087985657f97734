/*
 * A shutter press creates a new timestamped JPEG file, gives the system camera a FileProvider URI
 * to write into it, and waits for the result. photoFile is the state shared between the press and
 * onActivityResult. When the camera returns OK and the file exists, the path is wrapped in a
 * one-item ImageItem list for the TakePhotoFinish given through setTakePhotoFinish.
 */
package com.cyveren.running.camerafragment.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.camerafragment.configuration.Configuration;
import com.cyveren.running.imagecrop.camera.util.TakePhotoFinish;
import com.cyveren.running.utils.ToastUtils;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The camera page of the photo picker: the shutter button has the device's camera take a picture
 * into the app's files, and the picture taken goes to the TakePhotoFinish.
 */
public class BaseAnncaFragment extends Fragment {
    private static final String ARG_CONFIGURATION = "configuration";
    private static final int REQUEST_TAKE_PHOTO = 0x101;

    private TakePhotoFinish takePhotoFinish;
    private File photoFile;

    /** Gives the fragment its configuration and returns it. */
    public static Fragment newInstance(BaseAnncaFragment fragment, Configuration configuration) {
        // The configuration is stored as a Serializable argument, so the framework restores it
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTakePhotoFinish(TakePhotoFinish takePhotoFinish) {
        this.takePhotoFinish = takePhotoFinish;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annca_camera, container, false);
        view.findViewById(R.id.iv_take_photo).setOnClickListener(v -> takePhoto());
        return view;
    }

    private void takePhoto() {
        // Falls back to internal files when getExternalFilesDir returns null, which happens when
        // external storage is unavailable.
        File dir = new File(getContext().getExternalFilesDir(null) != null
                ? getContext().getExternalFilesDir(null) : getContext().getFilesDir(), "camera");
        // Creates the camera folder on first use; an existing folder is left as it is.
        dir.mkdirs();
        // The name is IMG_ plus the current time in milliseconds, so presses in different
        // milliseconds never overwrite each other's file.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app cannot write to this app's private file path directly, so the file is
        // shared as a content URI. The authority must match the FileProvider declared for the app,
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.cyveren.running.provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app write access to that URI for this one request.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Starting the intent with no activity to handle it would throw, so a toast is shown
        // instead.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            ToastUtils.show(getContext(), "没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A callback happens only for a successful result of this request, with the file actually
        // written and a receiver set. A cancelled capture or a missing file produces no callback
        // at all.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK
                && photoFile != null && photoFile.exists() && takePhotoFinish != null) {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(ImageItem.withPath(getContext(), photoFile.getAbsolutePath()));
            takePhotoFinish.onGetPhotoList(items);
        }
    }
}
