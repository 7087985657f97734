/*
 * Shows a centred dialog asking to send a shared item to friends. newInstance stores a SendEntity
 * in the arguments, onCreate reads it back, onCreateView inflates and binds the layout, and
 * onViewCreated fills it, choosing a dynamic-post layout or a plain picture layout. onStart sizes
 * the window, and each button forwards to an ActionListener before dismissing.
 */
package com.cyveren.running.common.widget;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.SendEntity;
import com.cyveren.running.common.utils.ScreenUtils;

/**
 * 发送给好友弹出框
 */
public class SendToFriendDialog extends DialogFragment {

    /**
     * With no listener set, both buttons do nothing and leave the dialog open.
     */
    private ActionListener listener;
    @Bind(R.id.userName)
    TextView mUserName;
    @Bind(R.id.picture_image)
    ImageView mImage;
    @Bind(R.id.dynamic_image)
    ImageView mDynamicImage;
    @Bind(R.id.dynamic_tv)
    TextView mDynamicContent;
    @Bind(R.id.picture_rl)
    RelativeLayout mPictureRL;
    @Bind(R.id.dynamic_rl)
    RelativeLayout mDynamicRL;
    private SendEntity entity;

    /**
     * The entity travels in the arguments under the key "data", so it is restored when the
     * fragment is recreated.
     */
    public static SendToFriendDialog newInstance(SendEntity entity) {
        SendToFriendDialog f = new SendToFriendDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        f.setArguments(bundle);
        return f;
    }

    /**
     * The bound views must already exist here; a missing entity dismisses the dialog at once.
     */
    private void populateViews() {
        if (entity == null) {
            this.dismiss();
            return;
        }
        if (entity.isDynamic()) {
            mDynamicRL.setVisibility(View.VISIBLE);
            // With two or more nicknames, the first two are shown plus a count, so ["A","B","C"]
            // becomes "A，B等3人"; otherwise only the first name is shown.
            if (entity.getNick().size() >= 2) {
                mUserName.setText(entity.getNick().get(0) + "，" + entity.getNick().get(1) + "等" + entity.getNick().size() + "人");
            } else {
                mUserName.setText(entity.getNick().get(0));
            }
            int type = entity.getDynamicEntity().getType();
            String image = entity.getDynamicEntity().getUser().getImage();
            String thumbnail = entity.getDynamicEntity().getThumbnail();
            String picture = entity.getDynamicEntity().getPicture();
            String content = entity.getDynamicEntity().getContent();

            // Types 5 and 6 use the poster's avatar or a default photo; any type not handled in
            // these branches leaves the layout's own image and text.
            if (type == 5 || type == 6) {
                if (!TextUtils.isEmpty(image)) {
                    Glide.with(getActivity()).load(image).into(mDynamicImage);
                } else {
                    Glide.with(getActivity()).load("http://www.app.example/images/default_photo.png").into(mDynamicImage);
                }
                if (!TextUtils.isEmpty(content)) {
                    mDynamicContent.setText(content);
                } else {
                    mDynamicContent.setText("分享直播");
                }
            }
            if (type == 1) {
                Glide.with(getActivity()).load("http://www.app.example/images/icon096.png").into(mDynamicImage);
                if (!TextUtils.isEmpty(content)) {
                    mDynamicContent.setText(content);
                } else {
                    mDynamicContent.setText("跑步就要坚持下去");
                }
            } else if (type == 2 || type == 3 || type == 4) {
                if (!TextUtils.isEmpty(thumbnail)) {
                    Glide.with(getActivity()).load(thumbnail).into(mDynamicImage);
                } else if (TextUtils.isEmpty(thumbnail) && TextUtils.isEmpty(picture)) {
                    Glide.with(getActivity()).load("http://www.app.example/images/icon096.png").into(mDynamicImage);
                } else {
                    Glide.with(getActivity()).load(picture).into(mDynamicImage);
                }
                if (!TextUtils.isEmpty(content)) {
                    mDynamicContent.setText(content);
                } else {
                    mDynamicContent.setText("跑步就要坚持下去");
                }
            }
        } else {
            // In non-dynamic mode, only the picture layout is made visible, and the image falls
            // back to a fixed icon.
            mPictureRL.setVisibility(View.VISIBLE);
            if (entity.getNick().size() >= 2) {
                mUserName.setText(entity.getNick().get(0) + "，" + entity.getNick().get(1) + "等" + entity.getNick().size() + "人");
            } else {
                mUserName.setText(entity.getNick().get(0));
            }

            String image = entity.getImage();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(getActivity()).load(image).into(mImage);
            } else {
                Glide.with(getActivity()).load("http://www.app.example/images/icon096.png").into(mImage);
            }
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.cancel_btn)
    @NonNull
    protected void onCancel() {
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the dialog having been made through newInstance, which sets the
        // arguments.
        entity = (SendEntity) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title has to happen before content is added to the window, which is why it
        // runs before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_send_to_friend_dialog, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so populateViews must not run after this.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ensure_btn)
    @NonNull
    protected void onEnsure() {
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Sets the width to 80% of the screen, so 1080 pixels gives 864, with the height following
        // the content.
        window.setLayout((int)(ScreenUtils.getScreenWidth(getActivity())*0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateViews();
    }

    /**
     * Receives the user's choice; the dialog closes itself after either call.
     */
    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }
}
