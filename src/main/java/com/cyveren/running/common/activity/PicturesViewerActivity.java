/*
 * Shows images from a comma-separated path string in a zoomable pager, starting at a given index,
 * with an "n/total" counter that is hidden for a single image. A tap on a photo closes the viewer,
 * and a long press opens a menu: send to friends, save to gallery, and, when is_communicate is
 * set, save and open the dynamic-post screen. Sending goes through ChooseFriendActivity for a
 * result. The returned person and group id lists are stored, saveImage saves the current image,
 * and sendMessage sends the saved path to each id through RongIM. mCurrentPostion is set from the
 * extras, updated on page change and read by every menu action.
 */
package com.cyveren.running.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.listdialog.ListDialog;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;
import com.yancy.imageselector.utils.ImageSaver;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.image.HackyViewPager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class PicturesViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        View.OnLongClickListener,
        ListDialog.OnItemSelectListener,
        PhotoViewAttacher.OnViewTapListener {
    /**
     * KEY_IMAGES holds all paths joined by commas in one string; KEY_POSITION is the zero-based
     * starting page.
     */
    public static final String KEY_IMAGES = "IMAGES";
    public static final String KEY_POSITION = "initPosition";

    /**
     * Set once from the number of paths and used as the counter's denominator.
     */
    private int mCount;
    @Bind(R.id.view_pager)
    HackyViewPager mViewPager;
    @Bind(R.id.pic_number_text)
    TextView mPicNumberView;

    private int mCurrentPostion;
    private String[] mImagePaths;
    /**
     * Request code for the friend chooser; PERSON and GROUP are the result extras carrying id
     * lists.
     */
    public static final int SELECT_PEOPLE = 1;
    public static final String PERSON = "person";
    public static final String GROUP = "group";
    public static final String IS_COMMUNICATE = "is_communicate";
    /**
     * Replaced by the chooser's result lists in onActivityResult; a successful send callback
     * clears the matching list.
     */
    List<String> Ids = new ArrayList<>();
    List<String> groupIds = new ArrayList<>();
    boolean isCommunicate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures_viewer);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initViewPager() {
        // The counter is hidden for a single image and set only when there are two or more.
        mPicNumberView.setVisibility(mImagePaths.length == 1 ? View.GONE : View.VISIBLE);
        // 单图不显示
        if (mImagePaths.length > 1) {
            updatePicNumberView();
        }
        mViewPager.setAdapter(new PicsViewPagerAdapter());
        mViewPager.setFocusable(true);
        // Set after the adapter so the target page exists. The listener is added afterwards, so
        // this jump does not fire onPageSelected; that is why the counter was set directly above.
        mViewPager.setCurrentItem(mCurrentPostion);
        mViewPager.addOnPageChangeListener(this);
    }

    private void updatePicNumberView() {
        // The index is zero-based. The expression is evaluated left to right, so the integer
        // addition happens before the string joins; index 2 of 5 shows "3/5".
        mPicNumberView.setText(mCurrentPostion + 1 + "/" + mCount);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        // The loading dialog is hidden in instantiateItem as soon as a page view is created, not
        // when its bitmap finishes loading.
        showDialog();
        Bundle extras = getIntent().getExtras();
        String imagePaths = extras.getString(KEY_IMAGES);
        mCurrentPostion = extras.getInt(KEY_POSITION, 0);
        isCommunicate = extras.getBoolean(IS_COMMUNICATE, false);
        // Splits on commas, so "a.jpg,b.jpg" gives two pages.
        mImagePaths = imagePaths.split(",");

        if (mImagePaths == null) {
            finish();
        } else {
            mCount = mImagePaths.length;
            initViewPager();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Only SELECT_PEOPLE is handled. The chosen id lists must be stored before saveImage,
            // because sendMessage reads them when the save succeeds.
            switch (requestCode) {
                case SELECT_PEOPLE:
                    Ids = data.getStringArrayListExtra(PERSON);
                    groupIds = data.getStringArrayListExtra(GROUP);
                    saveImage();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        // The item order must match the indices in onSelect: 0 sends, 1 saves and 2 posts. The
        // third item appears only when isCommunicate is true.
        if (!isCommunicate)
            new ListDialog(this, "", new String[]{"发送给跑友", "保存到手机"}, this).show();
        else
            new ListDialog(this, "", new String[]{"发送给跑友", "保存到手机", "发送到动态圈"}, this).show();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the shown page index so the counter and the menu actions act on the image on
        // screen.
        mCurrentPostion = position;
        updatePicNumberView();
    }

    @Override
    public void onSelect(int position, String item) {
        // The menu acts on the current page, read at selection time.
        final String activeImagePath = mImagePaths[mCurrentPostion];
        if (position == 0) {
            sendToFriend(activeImagePath);
        } else if (position == 1) {
            ImageSaver.saveToGallery(PicturesViewerActivity.this, activeImagePath, new com.yancy.imageselector.callback.OnSaveImageListener() {
                @Override
                public void onSaveSuccess(String imagePath) {
                    ToastUtils.getInstance().show("保存成功!");
                }

                @Override
                public void onSaveFailure(String imagePath) {
                }
            });
        } else if (position == 2) {
            // Passed to DynamicNormalPushActivity under "IMG", holding only the path handed to
            // callback onSaveSuccess.
            final ArrayList<String> selectedImages = new ArrayList<>();
            // The image is saved first, and the post screen opens only after a successful save,
            // using the saved path; a failed save does nothing.
            ImageSaver.saveToGallery(PicturesViewerActivity.this, activeImagePath, new com.yancy.imageselector.callback.OnSaveImageListener() {
                @Override
                public void onSaveSuccess(String imagePath) {
                    selectedImages.add(imagePath);
                    Intent i = new Intent(PicturesViewerActivity.this, DynamicNormalPushActivity.class);
                    i.putStringArrayListExtra("IMG", selectedImages);
                    startActivity(i);
                }

                @Override
                public void onSaveFailure(String imagePath) {
                }

            });

        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Only taps that land on a PhotoView close the viewer.
        if (view instanceof PhotoView) {
            finish();
        }
    }

    class PicsViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the same PhotoView that instantiateItem added and returned for this
            // position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mImagePaths == null ? 0 : mImagePaths.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.setZoomable(true);
            // A minimum scale below 1 lets the user zoom out slightly past the fitted size.
            photoView.setMinimumScale(0.8f);
            photoView.setLongClickable(true);
            photoView.setOnLongClickListener(PicturesViewerActivity.this);
            photoView.setOnViewTapListener(PicturesViewerActivity.this);
            // Glide loads the image asynchronously into this page's own PhotoView, so a page can
            // appear blank until its bitmap is ready.
            Glide.with(container.getContext())
                    .load(mImagePaths[position]).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            photoView.setImageBitmap(resource);
                        }
                    });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // This runs for every page created; the first call is the one that dismisses the
            // dialog opened in initLayout.
            hideDialog();
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the view itself, so identity comparison is
            // enough.
            return view == object;
        }

    }

    /**
     * Called from onActivityResult after the chooser's id lists have been stored.
     */
    public void saveImage() {

        // The path handed to callback onSaveSuccess is the one sent to the chosen friends and groups.
        String activeImagePath = mImagePaths[mCurrentPostion];
        ImageSaver.saveToGallery(PicturesViewerActivity.this, activeImagePath, new com.yancy.imageselector.callback.OnSaveImageListener() {
            @Override
            public void onSaveSuccess(String imagePath) {
                sendMessage(imagePath);
            }

            @Override
            public void onSaveFailure(String imagePath) {
            }
        });
    }

    public void sendMessage(String path) {
        // Nothing is sent when the chooser returned no people and no groups.
        if (Ids.size() == 0 && groupIds.size() == 0)
            return;
        Uri imageUri = Uri.parse("file://" + path);
        ImageMessage imageMessage = ImageMessage.obtain(imageUri, imageUri, false);


        if (Ids.size() > 0) {
            for (int i = 0; i < Ids.size(); i++) {
                // One private image send per chosen person id; attach, progress and error results
                // are ignored.
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, Ids.get(i), imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    }

                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int i) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        ToastUtils.getInstance().show("发送成功");
                        // A successful private send empties Ids; errors leave the list as it was.
                        Ids.clear();
                    }
                });
            }
        }

        if (groupIds.size() > 0) {
            for (int i = 0; i < groupIds.size(); i++) {
                // The same loop for group ids, using the GROUP conversation type.
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.GROUP, groupIds.get(i), imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    }

                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int i) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        ToastUtils.getInstance().show("发送成功");
                        groupIds.clear();
                    }
                });
            }
        }


    }

    public void sendToFriend(String activeImagePath) {
        // The current image path goes to the chooser as "data"; its answer returns through
        // onActivityResult with SELECT_PEOPLE.
        Intent intent = new Intent(this, ChooseFriendActivity.class);
        intent.putExtra("data", activeImagePath);
        startActivityForResult(intent, SELECT_PEOPLE);
        // Zero animation ids switch to the chooser with no transition.
        overridePendingTransition(0, 0);
    }
}
