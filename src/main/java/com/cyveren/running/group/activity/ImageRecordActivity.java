/*
 * Shows, in a grid, the image messages of one conversation whose id comes from the intent's "data"
 * extra. The user can select several images to save to the gallery, delete, or forward to chosen
 * friends and groups. getImageRecord (at start) and getNewImageRecord (after a delete) take the
 * newest message as an anchor, fetch earlier "RC:ImgMsg" history, and hand the list to an
 * ImageRecordAdapter. The adapter reports taps through the handler from getUserActionHandler, and
 * they arrive in handleMessage as CHECK, UNCHECK or VIEW_PICTURES. The selection lives in the
 * paired lists uris and messageID. Forwarding runs from imageShare to a contact picker (request
 * code 5), then to onActivityResult, which fills Ids and groupIds, and finally to sendMessage.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.contactslist.activity.MutiSelectContactsListActivity;
import com.cyveren.running.group.adapter.ImageRecordAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.yancy.imageselector.callback.OnSaveImageListener;
import com.yancy.imageselector.utils.ImageSaver;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class ImageRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.back_action_image)
    ImageView backAcionView;

    @Bind(R.id.group_image_list)
    GridView gridView;

    @Bind(R.id.choose_btn)
    TextView chooseBtn;
    @Bind(R.id.cancel_btn)
    TextView cancelBtn;
    @Bind(R.id.bottom_rl)
    RelativeLayout bottomView;
    @Bind(R.id.group_notice_list_tip)
    RelativeLayout tip;

    /**
     * Replaced on every reload. The choose and cancel clicks call setCheckMode on whichever
     * adapter is current.
     */
    ImageRecordAdapter myAdapter;

    String groupId;

    /**
     * Holds the result of the latest-message query, which is the anchor for the history fetch.
     */
    List<Message> oldestMessage = new ArrayList<>();
    /**
     * Object name used both to filter history queries and to test whether the anchor message is
     * itself an image.
     */
    String objectName = "RC:ImgMsg";
    /**
     * Raw conversation type value. It is turned into a ConversationType through setValue on every
     * query.
     */
    private int mConversationType = 3;

    /**
     * Values of msg.what that the adapter's handler sends, each handled in handleMessage.
     */
    public static final int CHECK = 1;
    public static final int UNCHECK = 2;
    public static final int VIEW_PICTURES = 3;

    List<Message> chats = new ArrayList<>();
    List<Message> records = new ArrayList<>();

    /**
     * An array copy of uris made in saveShare. onSelect reads it by index.
     */
    private String[] mImagePaths;

    /**
     * uris and messageID are filled together by CHECK and emptied together by cancel and delete.
     * uris holds the string form of each image's uri, and messageID holds its message id.
     */
    private List<String> uris = new ArrayList<>();
    private List<Integer> messageID = new ArrayList<>();
    List<String> Ids = new ArrayList<>();//好友id
    List<String> groupIds = new ArrayList<>();//群组id

    @NonNull
    @OnClick(R.id.image_down)
    public void saveShare() {
        if (uris.size() == 0) {
            ToastUtils.getInstance().show("请选择要下载的照片");
        } else {
            // The array and the loop fill mImagePaths[i] before onSelect(i) reads it. For example,
            // two selected images give an array of length 2 and two separate saves, each with its
            // own success toast.
            mImagePaths = new String[uris.size()];
            for (int i = 0; i < uris.size(); i++) {
                mImagePaths[i] = uris.get(i);
                onSelect(i, uris.get(i));
            }
        }
    }

    @NonNull
    @OnClick(R.id.image_delete)
    public void deleteShare() {
        if (messageID.size() == 0) {
            ToastUtils.getInstance().show("请选择要删除的照片");
        } else {
            // Unboxes the selected ids into the int array that deleteMessages takes.
            int[] ids = new int[messageID.size()];
            for (int j = 0; j < messageID.size(); j++) {
                ids[j] = messageID.get(j);
            }
            RongIMClient.getInstance().deleteMessages(ids);
            uris.clear();
            messageID.clear();
            ToastUtils.getInstance().show("删除照片成功");
            // The grid first gets an adapter built without a list. getNewImageRecord then replaces
            // it with the remaining images.
            myAdapter = new ImageRecordAdapter(null, ImageRecordActivity.this, getUserActionHandler());
            gridView.setAdapter(myAdapter);
            // Leaves selection mode by hiding cancel and the action bar. getNewImageRecord shows
            // choose again if any image remains.
            cancelBtn.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            getNewImageRecord();
        }
    }

    @NonNull
    @OnClick(R.id.image_share)
    public void imageShare() {
        if (uris.size() == 0) {
            ToastUtils.getInstance().show("请选择要分享的照片");
        } else {
            // The picker's chosen groups and friends come back to onActivityResult under request
            // code 5.
            Intent intent = new Intent(ImageRecordActivity.this, MutiSelectContactsListActivity.class);
            intent.putExtra("need", true);
            startActivityForResult(intent, 5);
            // Zero for both animations switches off the transition animation.
            overridePendingTransition(0, 0);
        }
    }

    public void getImageRecord() {
        // Asks for a count of 1, so only the single newest message is fetched, to serve as the
        // anchor.
        oldestMessage = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1);
        // An empty conversation shows the tip and hides choose, and the grid gets no adapter.
        if (oldestMessage.size() == 0) {
            tip.setVisibility(View.VISIBLE);
            chooseBtn.setVisibility(View.GONE);
        } else {
            // The fifth argument of getHistoryMessages is the count, set to the anchor's id plus
            // one. For example, anchor id 41 asks for up to 42 image messages older than it.
            int last = oldestMessage.get(0).getMessageId() + 1;
            chats = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.setValue(mConversationType), groupId, objectName, oldestMessage.get(0).getMessageId(), last);
            // The history query may return null. In that case only the anchor itself can be shown.
            if (chats != null) {
                // The anchor is prepended only when it is an image, because the history query does
                // not include it.
                if (oldestMessage.get(0).getObjectName().equals(objectName)) {
                    chats.add(0, oldestMessage.get(0));
                }
                myAdapter = new ImageRecordAdapter(chats, ImageRecordActivity.this, getUserActionHandler());
                gridView.setAdapter(myAdapter);
            } else {
                chats = new ArrayList<>();
                if (oldestMessage.get(0).getObjectName().equals(objectName)) {
                    chats.add(0, oldestMessage.get(0));
                    myAdapter = new ImageRecordAdapter(chats, ImageRecordActivity.this, getUserActionHandler());
                    gridView.setAdapter(myAdapter);
                } else {
                    tip.setVisibility(View.VISIBLE);
                    chooseBtn.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Rebuilds the grid after a delete. Like getImageRecord, it anchors on the newest message and
     * shows the tip only when no image remains.
     */
    public void getNewImageRecord() {
        List<Message> records = new ArrayList<>();
        List<Message> imageMessages = new ArrayList<>();
        // Unlike getImageRecord, a null or empty result here falls through to the tip branch.
        List<Message> last = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1);
        if (last != null && !last.isEmpty()) {
            int newLast = last.get(0).getMessageId() + 1;
            List<Message> newImage = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.setValue(mConversationType), groupId, objectName, last.get(0).getMessageId(), newLast);
            if (newImage != null) {
                if (last.get(0).getObjectName().equals("RC:ImgMsg")) {
                    newImage.add(0, last.get(0));
                }
                // Copies the history, with the anchor first if it is an image, into the list
                // handed to the adapter.
                for (int i = 0; i < newImage.size(); i++) {
                    imageMessages.add(newImage.get(i));
                }

            } else if (last.get(0).getObjectName().equals("RC:ImgMsg")) {
                imageMessages.add(last.get(0));
            }
        }
        if (!imageMessages.isEmpty()) {
            myAdapter = new ImageRecordAdapter(imageMessages, ImageRecordActivity.this, getUserActionHandler());
            gridView.setAdapter(myAdapter);
            // Choose is made visible here because deleteShare hid the selection UI before this
            // reload.
            chooseBtn.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.VISIBLE);
            chooseBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // The adapter puts the tapped Message in msg.obj. Every value of what returns true.
        switch (msg.what) {
            case CHECK://多选添加图片
                Message message = (Message) msg.obj;
                ImageMessage imageMessage = null;
                MessageContent content = message.getContent();
                if (content instanceof ImageMessage) {
                    imageMessage = (ImageMessage) content;
                }
                Uri imageUri = imageMessage.getLocalUri() != null ? imageMessage.getLocalUri() : imageMessage.getRemoteUri();
                // The remote uri is used only when there is no local copy.
                uris.add(String.valueOf(imageUri));
                // The id is added at the same time as its uri, so the two lists grow together.
                messageID.add(message.getMessageId());
                break;
            case UNCHECK://取消多选添加的图片
                Message messageUncheck = (Message) msg.obj;
                ImageMessage uncheckImageMessage = null;
                MessageContent uncheckMessageContent = messageUncheck.getContent();
                if (uncheckMessageContent instanceof ImageMessage) {
                    uncheckImageMessage = (ImageMessage) uncheckMessageContent;
                }
                Uri uncheckImageUri = uncheckImageMessage.getLocalUri() != null ? uncheckImageMessage.getLocalUri() : uncheckImageMessage.getRemoteUri();
                // Removes the first entry equal to the string form of the same uri that CHECK
                // added.
                uris.remove(String.valueOf(uncheckImageUri));
                for (int i = 0; i < messageID.size(); i++) {
                    // Comparing an Integer with an int unboxes the Integer, so this compares
                    // values rather than references.
                    if (messageID.get(i) == messageUncheck.getMessageId()) {
                        messageID.remove(i);
                    }
                }
                break;
            case VIEW_PICTURES:
                Message viewMessage = (Message) msg.obj;
                MessageContent viewContent = viewMessage.getContent();
                ImageMessage viewImageMessage = null;
                if (viewContent instanceof ImageMessage) {
                    viewImageMessage = (ImageMessage) viewContent;
                }
                // Opens the viewer with the local uri if one exists, otherwise the remote uri.
                viewPictures(String.valueOf(viewImageMessage.getLocalUri() != null ? viewImageMessage.getLocalUri() : viewImageMessage.getRemoteUri()));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        // groupId must be set before getImageRecord runs, because every query uses it as the
        // target.
        groupId = intent.getStringExtra("data");
        // Back, choose and cancel use this activity's onClick. The three action buttons are wired
        // by the generated binder.
        backAcionView.setOnClickListener(this);
        chooseBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        getImageRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            case R.id.choose_btn:
                myAdapter.setCheckMode(1);//进入多选状态
                cancelBtn.setVisibility(View.VISIBLE);
                chooseBtn.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_btn:
                // Mode 0 leaves selection. Clearing both lists ensures the next save, delete or
                // share starts with nothing selected.
                myAdapter.setCheckMode(0);
                chooseBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                uris.clear();
                messageID.clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_record);
        // Binding comes before initLayout, which reads and changes the bound views.
        ButterKnife.bind(this);
        /** 设置标题 */
        mTitleView.setText("聊天图片");
        initLayout();
    }

    /**
     * Grid item clicks do nothing. Image taps reach this activity through the adapter's handler
     * instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * 保存选中的图片
     *
     * @param position 选择图的下表
     * @param path     选中的图片
     */
    public void onSelect(int position, String path) {
        // Saves the path at this index to the gallery. Each success shows a toast, and a failure
        // is silent.
        ImageSaver.saveToGallery(ImageRecordActivity.this, mImagePaths[position], new OnSaveImageListener() {
            @Override
            public void onSaveSuccess(String fileName) {
                ToastUtils.getInstance().show("保存成功!");
            }

            @Override
            public void onSaveFailure(String fileName) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            // Chosen group and friend ids replace the previous contents of groupIds and Ids. Those
            // lists are also cleared in a send success callback.
            case 5:
                // Both lists come from the picker as serialized extras under "groups" and
                // "friends".
                List<GroupInfo> groupInfoEntities = (List<GroupInfo>)
                        data.getSerializableExtra("groups");
                groupIds.clear();
                Ids.clear();
                for (int i = 0; i < groupInfoEntities.size(); i++) {
                    groupIds.add(groupInfoEntities.get(i).getId());
                }
                List<OtherUserInfoEntity> friendsEntities = (List<OtherUserInfoEntity>)
                        data.getSerializableExtra("friends");
                for (int i = 0; i < friendsEntities.size(); i++) {
                    Ids.add(friendsEntities.get(i).getId());
                }

                // Sends the images currently in uris to the targets just stored.
                sendMessage();//发送消息接口

                break;
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage() {
        // When no target is chosen a toast is shown, and the loops below send nothing because both
        // target lists are empty.
        if (Ids.size() == 0 && groupIds.size() == 0) {
            ToastUtils.getInstance().show("请选择转发对象");
        }
        for (int i = 0; i < uris.size(); i++) {
            // The same uri is passed as both thumbnail and full image. One ImageMessage is reused
            // for every target of this image.
            ImageMessage image = ImageMessage.obtain(Uri.parse(uris.get(i)), Uri.parse(uris.get(i)));
            if (Ids.size() > 0) {
                for (int j = 0; j < Ids.size(); j++) {
                    // One send per friend per image. For example, 2 images and 3 friends start 6
                    // sends.
                    RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, Ids.get(j), image, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            Ids.clear();
                            ToastUtils.getInstance().show("发送成功");
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
                }
            }
            if (groupIds.size() > 0) {
                for (int j = 0; j < groupIds.size(); j++) {
                    // Group targets are sent the same image as a GROUP conversation, one send per
                    // group id.
                    RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.GROUP, groupIds.get(j), image, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            groupIds.clear();
                            ToastUtils.getInstance().show("发送成功");
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
                }
            }
        }
    }

    public void viewPictures(String url) {
        // The viewer gets a single url under "IMAGES" with the initial position fixed at 0.
        Intent intent = new Intent(ImageRecordActivity.this, PicturesViewerActivity.class);
        Bundle b = new Bundle();
        int position = 0;
        b.putInt("initPosition", position);
        b.putString("IMAGES", url);
        intent.putExtras(b);
        startActivity(intent);
    }
}
