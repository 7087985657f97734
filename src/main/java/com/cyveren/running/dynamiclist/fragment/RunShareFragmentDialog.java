/*
 * Shows a centred share dialog for one feed entry, described by a ShareItemEntity, and sends it
 * either to outside platforms or as an in-app chat message. Callers build the entity with
 * generateShareEntity, which fills title, text, image and web link according to the entry's type,
 * and pass it to newInstance. onCreate reads the entity back from the arguments, and onCreateView
 * binds the views and wires their clicks. A click on one of four external buttons shares through
 * ShareHelper and closes the dialog at once. The mPao button opens ChooseFriendActivity, and the
 * chosen users and groups are then messaged through RongIM.
 */
package com.cyveren.running.dynamiclist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ChooseFriendActivity;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import io.rong.imkit.DynamicShareMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound TextViews act as buttons, and this dialog is the click listener for all five of them.
 */
public class RunShareFragmentDialog extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.share_wechat)
    TextView mWechatFriendShareView;
    @Bind(R.id.share_wechat_comments)
    TextView mWechatCommentsShareView;
    @Bind(R.id.sina)
    TextView mSinaShareView;
    @Bind(R.id.qq)
    TextView mQQShareView;
    @Bind(R.id.pao)
    TextView mPao;


    /**
     * Holds the entity deserialised from the "data" argument in onCreate; every share path reads
     * it.
     */
    private ShareItemEntity mShareEntity;

    /**
     * Called when a share counts as done, just before the dialog dismisses itself.
     */
    public interface PushFinishListener {
        void onFinish();
    }

    /**
     * The entry must have a non-null user, because getUser() is dereferenced before the type is
     * checked. Types 1 to 6 each fill the fields differently. Any other type returns an entity
     * that holds only the dynamic entry. Type 4 returns null when the entry has no run.
     */
    public static ShareItemEntity generateShareEntity(DynamicEntity entity) {
        ShareItemEntity shareEntity = new ShareItemEntity();
        String userId = entity.getUser().getId();
        shareEntity.setDynamicEntity(entity);
        int type = entity.getType();
        // A run entry links to its route page, built from the run id and the author's user id.
        if (type == 4) {
            RecordListItem run = entity.getRun();
            if (run != null) {
                shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/runRunning/getRoute?runningId=" + run.getId() + "&accountId=" + userId);
                shareEntity.setImageUrl(entity.getThumbnail());
                String distanceStr = NumberFormatUtils.format(run.getDistance(), 1000, 2);
                String durationStr = DateUtils.formatDuration(run.getDuration());
                String paceStr = DateUtils.formatPace(run.getPace());
                String kcal = NumberFormatUtils.format(run.getKcal(), 1000, 1);
                // The run statistics become the text when the entry has a picture or has no text
                // of its own; otherwise the user's own text is kept.
                if (!TextUtils.isEmpty(entity.getPicture()) || TextUtils.isEmpty(entity.getContent())) {
                    shareEntity.setContent("用时:" + durationStr + "\n 平均配速:" + paceStr + "/公里" + "\n消耗：" + kcal + "大卡");
                } else {
                    shareEntity.setContent(entity.getContent());
                }

                shareEntity.setTitle("我用 跑跑 跑了" + distanceStr + "公里,不服来战！");
            } else {
                // Shows a toast and returns null instead of a half-filled entity, so callers must
                // check for null.
                ToastUtils.getInstance().show("获取跑步数据出错");
                shareEntity = null;
            }
        } else if (type == 2) {
            // An empty text gets a fixed title and text, while a non-empty text is shared as it is
            // under the app's generic title.
            if (TextUtils.isEmpty(entity.getContent())) {
                shareEntity.setTitle("我在跑跑中分享了图片");
                shareEntity.setContent("分享图片");
            } else {
                shareEntity.setTitle("跑跑-与众不同的运动软件");
                shareEntity.setContent(entity.getContent());
            }
            shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/dynamic/getById?id=" + entity.getId());
            String picture = entity.getPicture();
            if (!TextUtils.isEmpty(picture)) {
                // Picture holds a comma-separated list, and only the first item is used as the
                // image; for example, "a.jpg,b.jpg" gives "a.jpg".
                String[] s = picture.split(",");
                shareEntity.setImageUrl(s[0]);
            }

        } else if (type == 1) {
            shareEntity.setTitle("跑跑-与众不同的运动软件");
            shareEntity.setContent(entity.getContent());
            shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/dynamic/getById?id=" + entity.getId());
            shareEntity.setImageUrl("http://static.example/app/icon096.png");


        } else if (type == 3) {
            shareEntity.setTitle("跑跑-与众不同的运动软件");
            shareEntity.setContent(TextUtils.isEmpty(entity.getContent()) ? "分享视频" : entity.getContent());
            shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/dynamic/getById?id=" + entity.getId());
            shareEntity.setImageUrl(entity.getThumbnail());
        } else if (type == 5) {
            shareEntity.setTitle(getShareLiveVideoTitle(entity.getUser().getNick()));
            shareEntity.setContent(getSubShareTitle(entity.getUser().getNick(), entity.getContent(), entity.getUser().getRunningcode()));
            shareEntity.setImageUrl(entity.getUser().getImage());
            shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/live/videoLive?liveId=" + entity.getLiveId());
        } else if (type == 6) {
            shareEntity.setTitle(getShareLivePathTitle(entity.getUser().getNick()));
            shareEntity.setContent(
                    getSubShareTitle(entity.getUser().getNick(), entity.getContent(), entity.getUser().getRunningcode()));
            shareEntity.setImageUrl(entity.getUser().getImage());
            // getLive().getLive() == 1 selects the live-route page; any other value selects the
            // live-end page. Both use the same liveId parameter.
            shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + (entity.getLive().getLive() == 1 ? "/runRunning/liveRoute?liveId=" :
                    "/runRunning/liveEnd?liveId=") + entity.getLiveId());
        }
        return shareEntity;
    }

    public static String getShareLivePathTitle(String nick) {
        return nick + "正在直播跑步";
    }

    public static String getShareLiveVideoTitle(String nick) {
        return nick + "正在直播视频";
    }

    /**
     * The three getSubShareTitle overloads add, in turn, only the nick, then the running code,
     * then the entry's content as well. The nick is wrapped in double quotes in each of them.
     */
    public static String getSubShareTitle(String nick) {
        return "\"" + nick + "\"" + "正在直播中释放洪荒之力,快来围观~";
    }

    public static String getSubShareTitle(String nick, int runningCode) {
        return "\"" + nick + "\"" + "正在直播(跑跑号:" + runningCode + ")正在直播中释放洪荒之力,快来围观~";
    }

    public static String getSubShareTitle(String nick, String content, int runningCode) {
        return "\"" + nick + "\"" + "正在直播" + content + "(跑跑号:" + runningCode + ")正在直播中释放洪荒之力,快来围观~";
    }

    /**
     * The entity travels as a Serializable argument, which lets onCreate rebuild it after the
     * fragment is recreated.
     */
    public static RunShareFragmentDialog newInstance(ShareItemEntity shareEntity) {
        RunShareFragmentDialog fragment = new RunShareFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", shareEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Notifies the listener, if one is set, before dismissing. Every external share and every
     * successful chat send ends here.
     */
    private void onShareSuccess() {
        if (pushFinishFragmentListener != null) {
            pushFinishFragmentListener.onFinish();
        }
        dismiss();
    }

    /**
     * Must run after ButterKnife.bind, because it touches the bound views and reads mShareEntity,
     * which onCreate has set by then.
     */
    public void initLayout() {
        // mPao is only made visible here, for dynamic entries; otherwise it keeps the visibility
        // it has in the layout.
        if (mShareEntity.isDynamic()) {
            mPao.setVisibility(View.VISIBLE);
        }

        mWechatFriendShareView.setOnClickListener(this);
        mWechatCommentsShareView.setOnClickListener(this);
        mSinaShareView.setOnClickListener(this);
        mQQShareView.setOnClickListener(this);
        mPao.setOnClickListener(this);
    }

    /**
     * Optional; when it is null, onShareSuccess only dismisses.
     */
    private PushFinishListener pushFinishFragmentListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call made by the mPao click. Results
        // that are cancelled or have no data are ignored.
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    // The returned "person" and "group" lists replace the current recipient lists
                    // before sendMessage runs.
                    userIds = data.getStringArrayListExtra("person");
                    groupIds = data.getStringArrayListExtra("group");
                    sendMessage();
                    break;

            }
        }
    }
    /**
     * Recipient lists, empty until a friend-picker result arrives. Each send callback clears the
     * list it was sending to.
     */
    List<String> userIds=new ArrayList<>();
    List<String> groupIds=new ArrayList<>();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setPushFinishFragmentListener(PushFinishListener pushFinishFragmentListener) {
        this.pushFinishFragmentListener = pushFinishFragmentListener;
    }

    @Override
    public void onClick(View v) {
        // The same parameters, built from mShareEntity, serve all four external targets.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(4);
        shareParams.setTitle(mShareEntity.getTitle());
        shareParams.setText(mShareEntity.getContent());
        shareParams.setImageUrl(mShareEntity.getImageUrl());
        shareParams.setUrl(mShareEntity.getWebUrl());
        switch (v.getId()) {
            case R.id.share_wechat:
                // Each external button passes its own channel number. onShareSuccess is called
                // right after share returns, without waiting for the platform to confirm.
                ShareHelper.share(1, shareParams);

                onShareSuccess();
                break;
            case R.id.share_wechat_comments:
                ShareHelper.share(2, shareParams);
                onShareSuccess();
                break;
            case R.id.sina:
                ShareHelper.share(3, shareParams);
                onShareSuccess();
                break;
            case R.id.qq:
                ShareHelper.share(4, shareParams);
                onShareSuccess();
                break;
            // Does not dismiss here; the dialog stays open until a chat send succeeds in
            // sendMessage.
            case R.id.pao:
                Intent intent = new Intent(getActivity(), ChooseFriendActivity.class);
                // Only the raw dynamic entry is passed on, not the share texts built for outside
                // platforms.
                intent.putExtra("dynamic", mShareEntity.getDynamicEntity());
                intent.putExtra("is_dynamic", true);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance, so a fragment created any other way has no entity
        // to read.
        mShareEntity = (ShareItemEntity) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removes the title bar; this has to happen before the dialog's content is set up.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(
                R.layout.fragment_share_dynamic_fragment_dialog, container, false);
        // Binding has to come before initLayout, which dereferences the bound views.
        ButterKnife.bind(this, rootView);
        initLayout();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window alertDialogWindow = getDialog().getWindow();
        alertDialogWindow.setGravity(Gravity.CENTER);
        // The window is 80% of the screen width, for example 864 px on a 1080 px screen, and its
        // height wraps the content.
        int w = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f);
        alertDialogWindow.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
        // A colour of 0 is fully transparent, so only the layout's own background is drawn.
        alertDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Sends the dynamic entry as a chat message to each chosen user in a private conversation and
     * to each chosen group in a group conversation.
     */
    public void sendMessage() {
        // Does nothing when neither list has any recipients.
        if (userIds.size() == 0&&groupIds.size() == 0) {
            return;
        }
        // One message, holding the entry serialised to JSON with Gson, is built once and reused
        // for every recipient.
        DynamicShareMessage message = DynamicShareMessage.obtain(new Gson().toJson(mShareEntity.getDynamicEntity()));
        if (userIds.size() > 0) {
            for (int i = 0; i < userIds.size(); i++) {
                Message imMessage = Message.obtain(userIds.get(i), Conversation.ConversationType.PRIVATE, message);

                // When RongIM.getInstance() returns null, the send to this recipient is skipped
                // with no feedback.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().sendMessage(imMessage,
                            "我在跑跑中分享了动态", null, new IRongCallback.ISendMediaMessageCallback() {

                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    ToastUtils.getInstance().show("发送成功");
                                    userIds.clear();
                                    RunShareFragmentDialog.this.onShareSuccess();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                }

                                @Override
                                public void onProgress(Message message, int i) {

                                }

                                @Override
                                public void onCanceled(Message message) {

                                }
                            });
                }
            }
        }
        if (groupIds.size() > 0) {

            for (int i = 0; i < groupIds.size(); i++) {
                // Same flow as the private sends, but keyed by group id and using the group
                // conversation type.
                Message imMessage = Message.obtain(groupIds.get(i), Conversation.ConversationType.GROUP, message);
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().sendMessage(imMessage,
                            "我在跑跑中分享了动态", null, new IRongCallback.ISendMediaMessageCallback() {

                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    ToastUtils.getInstance().show("发送成功");
                                    groupIds.clear();
                                    onShareSuccess();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                }

                                @Override
                                public void onProgress(Message message, int i) {

                                }

                                @Override
                                public void onCanceled(Message message) {

                                }
                            });
                }
            }
        }
    }

}
