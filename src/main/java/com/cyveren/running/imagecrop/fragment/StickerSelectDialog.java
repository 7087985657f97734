/*
 * Shows a bottom-sheet dialog, half the screen tall, with a grid of the files found under the
 * "sticker" assets folder, and passes the tapped file's asset path to a SelectSticker listener.
 * onCreateView lists that folder into the images list. The adapter and the click handler both read
 * that list, so a grid position maps straight to a list index. Taps are ignored until a listener
 * is set. onStart then stops the sheet from being swiped away once its view is attached.
 */
package com.cyveren.running.imagecrop.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.imagecrop.adapter.StickerImageAdapter;
import com.cyveren.running.utils.DensityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸选择弹窗
 */
public class StickerSelectDialog extends BottomSheetDialogFragment {

    /**
     * Holds asset paths of the form "sticker/<name>". The adapter and the click handler share this
     * one list, so it is the only source for grid positions.
     */
    List<String> images = new ArrayList<>();

    @BindView(R.id.grid_view)
    GridView gridView;

    StickerImageAdapter stickerImageAdapter;

    /**
     * A null listener makes taps on the grid do nothing, so set it before the dialog is shown.
     */
    public SelectSticker selectSticker;

    public void setSelectSticker(SelectSticker selectSticker) {
        this.selectSticker = selectSticker;
    }

    /**
     * The arguments bundle is empty, and nothing in this class reads it back.
     */
    public static StickerSelectDialog getInstance() {
        StickerSelectDialog selectImageDialog = new StickerSelectDialog();
        Bundle args = new Bundle();
        selectImageDialog.setArguments(args);
        return selectImageDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet dismisses the dialog even though swipe-to-hide is turned off in
        // onStart.
        dialog.setCanceledOnTouchOutside(true);


        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps the window from being resized when a soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        );
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sticker_dialog, container, false);
        ButterKnife.bind(this, v);

        // Width fills the parent and height is half the screen height; for example, a 1920 px tall
        // screen gives a 960 px sheet.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenH(getContext()) / 2));

        // Paths are appended, and the adapter receives this same list instance.
        images.addAll(getImagesFile(getContext(), "sticker"));

        stickerImageAdapter = new StickerImageAdapter(images, getContext());

        gridView.setAdapter(stickerImageAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (selectSticker != null) {
                    // Position i indexes images directly because the adapter was built over the
                    // same list.
                    selectSticker.onSelectSticker(images.get(i));
                }
            }
        });

        stickerImageAdapter.notifyDataSetChanged();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        // Posted so it runs after the view has been placed in the sheet container. The parent's
        // layout params are cast to CoordinatorLayout params, and setHideable(false) stops a
        // downward swipe from hiding the sheet.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                bottomSheetBehavior.setHideable(false);
            }
        });
    }

    public interface SelectSticker {
        void onSelectSticker(String filePath);
    }

    /**
     * Returns basePath + "/" + name for each entry AssetManager lists, in the order given. An
     * empty listing or an IOException gives an empty list instead of an error.
     */
    public List<String> getImagesFile(Context context, String basePath) {
        List<String> images = new ArrayList<>();
        try {
            String[] filesName = context.getAssets().list(basePath);
            if (filesName.length > 0) {
                for (String fileName : filesName) {
                    images.add(basePath + "/" + fileName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return images;
    }


    /**
     * Decodes one asset into a Bitmap, using a path relative to the assets root such as
     * "sticker/x.png". It returns null when opening the asset throws an IOException.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getContext().getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }
}
