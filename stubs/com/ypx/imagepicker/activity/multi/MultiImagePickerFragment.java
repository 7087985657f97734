// Stand-in for YImagePicker's MultiImagePickerFragment: the multi-image picker page. It reads the
// device's images of the configured types from the media store, shows them in a grid grouped into
// folders, lets the user select up to the maximum, and hands the selection to the listener.
package com.ypx.imagepicker.activity.multi;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ypx.imagepicker.activity.PickerActivityManager;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiImagePickerFragment extends Fragment implements IReloadExecutor {
    public static final String KEY_PRESENTER = "ypx_presenter";
    public static final String KEY_CONFIG = "ypx_config";
    private static final String ALL_FOLDER = "全部图片";

    private IPickerPresenter mPresenter;
    private MultiSelectConfig mConfig;
    private OnImagePickCompleteListener mListener;
    private PickerUiConfig mUiConfig;
    private PickerControllerView mTitleBar;
    private PickerControllerView mBottomBar;
    private PickerItemAdapter mAdapter;
    private RecyclerView mFolderList;
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private final ArrayList<ImageItem> mShown = new ArrayList<>();
    private final Map<String, List<ImageItem>> mFolders = new LinkedHashMap<>();
    private String mCurrentFolder = ALL_FOLDER;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static MultiImagePickerFragment newInstance(IPickerPresenter presenter, MultiSelectConfig config,
                                                       OnImagePickCompleteListener listener) {
        MultiImagePickerFragment fragment = new MultiImagePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PRESENTER, presenter);
        args.putSerializable(KEY_CONFIG, config);
        fragment.setArguments(args);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            PickerActivityManager.addActivity((Activity) context);
        }
    }

    @Override
    public void onDetach() {
        PickerActivityManager.removeActivity(getActivity());
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mPresenter = args != null ? (IPickerPresenter) args.getSerializable(KEY_PRESENTER) : null;
        mConfig = args != null ? (MultiSelectConfig) args.getSerializable(KEY_CONFIG) : null;
        if (mConfig == null) {
            mConfig = new MultiSelectConfig();
        }
        Context context = inflater.getContext();
        mUiConfig = mPresenter != null ? mPresenter.getUiConfig(context) : new PickerUiConfig();
        PickerUiProvider provider = mUiConfig.getPickerUiProvider();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mUiConfig.getPickerBackgroundColor());
        mTitleBar = provider.getTitleBar(context);
        if (mTitleBar != null) {
            root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTitleBar.setTitle(mCurrentFolder);
        }
        FrameLayout body = new FrameLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mBottomBar = provider.getBottomBar(context);
        if (mBottomBar != null) {
            root.addView(mBottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        int columns = Math.max(1, mConfig.getColumnCount());
        int itemSize = context.getResources().getDisplayMetrics().widthPixels / columns;
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, columns));
        mAdapter = new PickerItemAdapter(mSelected, mPresenter, provider, itemSize);
        mAdapter.setOnItemClickListener(new PickerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageItem item, int position) {
                onImageClick(item);
            }
        });
        grid.setAdapter(mAdapter);
        body.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mFolderList = new RecyclerView(context);
        mFolderList.setLayoutManager(new LinearLayoutManager(context));
        mFolderList.setBackgroundColor(0xffffffff);
        mFolderList.setVisibility(View.GONE);
        FrameLayout.LayoutParams folderLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                mUiConfig.getFolderListOpenDirection() == PickerUiConfig.DIRECTION_BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
        if (mUiConfig.getFolderListOpenDirection() == PickerUiConfig.DIRECTION_BOTTOM) {
            folderLp.topMargin = mUiConfig.getFolderListOpenMaxMargin();
        } else {
            folderLp.bottomMargin = mUiConfig.getFolderListOpenMaxMargin();
        }
        body.addView(mFolderList, folderLp);

        hookBar(mTitleBar);
        hookBar(mBottomBar);
        updateBars();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadImages();
    }

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        mListener = listener;
    }

    private void hookBar(PickerControllerView bar) {
        if (bar == null) {
            return;
        }
        if (bar.getBackView() != null) {
            bar.getBackView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        if (bar.getCompleteView() != null) {
            bar.getCompleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    complete();
                }
            });
        }
        if (bar.getFolderToggleView() != null) {
            bar.getFolderToggleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFolderList.setVisibility(mFolderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    private void updateBars() {
        if (mTitleBar != null) {
            mTitleBar.onSelectionChanged(mSelected, mConfig);
        }
        if (mBottomBar != null) {
            mBottomBar.onSelectionChanged(mSelected, mConfig);
        }
    }

    private void loadImages() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final DialogInterface progress = mPresenter != null
                ? mPresenter.showProgressDialog(getActivity(), ProgressSceneEnum.loadMediaItem) : null;
        final List<String> mimeTypes = new ArrayList<>();
        for (MimeType type : mConfig.getMimeTypes()) {
            mimeTypes.add(type.toString());
        }
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImageItem> items = null;
                try {
                    items = queryImages(context, mimeTypes);
                } catch (SecurityException e) {
                    items = null;
                }
                final List<ImageItem> result = items;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        if (!isAdded()) {
                            return;
                        }
                        if (result == null) {
                            if (mListener instanceof OnImagePickCompleteListener2) {
                                ((OnImagePickCompleteListener2) mListener).onPickFailed(new PickerError(PickerError.MEDIA_NOT_FOUND));
                            }
                            return;
                        }
                        showImages(result);
                    }
                });
            }
        }, "ImagePicker-loader");
        loader.start();
    }

    private static List<ImageItem> queryImages(Context context, List<String> mimeTypes) {
        List<ImageItem> items = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < mimeTypes.size(); i++) {
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
        }
        // This query reads only the images table, so any video types in the config match nothing
        // here, unlike YImagePicker, which also lists videos.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                mimeTypes.isEmpty() ? null : selection.toString(), mimeTypes.isEmpty() ? null : mimeTypes.toArray(new String[0]),
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                long id = cursor.getLong(0);
                item.path = cursor.getString(1);
                item.width = cursor.getInt(2);
                item.height = cursor.getInt(3);
                item.mimeType = cursor.getString(4);
                item.time = cursor.getLong(5) * 1000;
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                item.setUriPath(uri.toString());
                item.setStickers(null);
                items.add(item);
                ImageItemFolder.put(item, cursor.getString(6));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    private void showImages(List<ImageItem> items) {
        mFolders.clear();
        mFolders.put(ALL_FOLDER, new ArrayList<>(items));
        for (ImageItem item : items) {
            String folder = ImageItemFolder.get(item);
            if (folder == null) {
                continue;
            }
            List<ImageItem> list = mFolders.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                mFolders.put(folder, list);
            }
            list.add(item);
        }
        mFolderList.setAdapter(new FolderAdapter());
        showFolder(ALL_FOLDER);
    }

    private void showFolder(String folder) {
        mCurrentFolder = folder;
        mShown.clear();
        List<ImageItem> list = mFolders.get(folder);
        if (list != null) {
            mShown.addAll(list);
        }
        mAdapter.refreshData(mShown);
        if (mTitleBar != null) {
            mTitleBar.setTitle(folder);
        }
        if (mFolderList.getAdapter() != null) {
            mFolderList.getAdapter().notifyDataSetChanged();
        }
    }

    private void onImageClick(ImageItem item) {
        // Every tap is passed to the presenter as a tap on the check box, whereas YImagePicker
        // passes false when the picture itself is tapped rather than its check box.
        if (mPresenter != null && mPresenter.interceptItemClick(getActivity(), item, mSelected, mShown, mConfig,
                mAdapter, true, this)) {
            return;
        }
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else {
            if (mConfig.getSelectMode() == BaseSelectConfig.MODE_SINGLE) {
                mSelected.clear();
            } else if (mSelected.size() >= mConfig.getMaxCount()) {
                if (mPresenter != null) {
                    mPresenter.overMaxCountTip(getContext(), mConfig.getMaxCount());
                }
                return;
            }
            mSelected.add(item);
        }
        mAdapter.notifyDataSetChanged();
        updateBars();
        if (mConfig.getSelectMode() == BaseSelectConfig.MODE_SINGLE && mConfig.isSinglePickAutoComplete() && !mSelected.isEmpty()) {
            complete();
        }
    }

    private void complete() {
        if (mSelected.isEmpty()) {
            if (mPresenter != null) {
                mPresenter.tip(getContext(), "请选择图片");
            }
            return;
        }
        if (mPresenter != null && mPresenter.interceptPickerCompleteClick(getActivity(), mSelected, mConfig)) {
            return;
        }
        if (mListener != null) {
            mListener.onImagePickComplete(new ArrayList<>(mSelected));
        }
    }

    private void cancel() {
        if (mPresenter != null && mPresenter.interceptPickerCancel(getActivity(), mSelected)) {
            return;
        }
        if (mListener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) mListener).onPickFailed(new PickerError(PickerError.CANCEL));
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void reloadPickerWithList(List<ImageItem> selectedList) {
        mSelected.clear();
        if (selectedList != null) {
            mSelected.addAll(selectedList);
        }
        mAdapter.notifyDataSetChanged();
        updateBars();
    }

    /** The folder each loaded image came from. */
    private static final class ImageItemFolder {
        private static final Map<ImageItem, String> FOLDERS = new java.util.WeakHashMap<>();

        static synchronized void put(ImageItem item, String folder) {
            FOLDERS.put(item, folder);
        }

        static synchronized String get(ImageItem item) {
            return FOLDERS.get(item);
        }
    }

    private class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> mNames = new ArrayList<>(mFolders.keySet());

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PickerFolderItemView view = mUiConfig.getPickerUiProvider().getFolderItemView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String name = mNames.get(position);
            List<ImageItem> list = mFolders.get(name);
            ImageItem cover = list == null || list.isEmpty() ? null : list.get(0);
            ((PickerFolderItemView) holder.itemView).bindFolder(name, list == null ? 0 : list.size(), cover, mPresenter,
                    name.equals(mCurrentFolder));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFolderList.setVisibility(View.GONE);
                    showFolder(name);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNames.size();
        }
    }
}
