/*
 * Lets the user pick people and groups to forward a picture or a dynamic post to, and returns the
 * chosen ids to the caller. onCreate binds views, creates the user service and group controller,
 * then initLayout requests one user or group record per chat conversation; each answer is appended
 * to the shared entities list through updateUI. Picks from ChooseFriendHandler messages and from
 * the two search screens collect in the Ids, groupIds and nicks lists. showDialog asks for
 * confirmation: confirming returns the id lists and finishes, while a clear=true cancel rolls back
 * picks using the kept counts.
 */
package com.cyveren.running.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.FriendAdapter;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.entity.SendEntity;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.SendToFriendDialog;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.find.addfriend.activity.SearchPeopleActivity;
import com.cyveren.running.find.contactslist.activity.MutiSelectContactsListActivity;
import com.cyveren.running.group.callback.GroupInfoCallback;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupInfoEntity;
import com.cyveren.running.group.entity.MemberEntity;
import com.cyveren.running.myprofile.service.UserInfoService;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendActivity extends WithCommonBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GroupInfoCallback {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int SEARCH_PEOPLE = 4;
    public static final int SEARCH_FRIEND = 5;
    /**
     * Intent keys: when IS_DYNAMIC is true the dialog sends the serializable DYNAMIC entry instead
     * of the "data" image string.
     */
    public static final String IS_DYNAMIC = "is_dynamic";
    public static final String DYNAMIC = "dynamic";
    @Bind(R.id.chooseFriend_list)
    ListView mListView;
    @Bind(R.id.chooseFriend_more)
    TextView moreBtn;
    @Bind(R.id.chooseFriend_cancel)
    TextView cancelBtn;
    @Bind(R.id.chooseFriend_back_image)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.chooseFriend_confirm)
    TextView mConfirm;
    /**
     * Handed to every FriendAdapter that is built; the message codes it acts on are VIEW_CLICK,
     * VIEW_CHECKED and VIEW_UNCHECKED.
     */
    ChooseFriendHandler mHandler = new ChooseFriendHandler();
    private UserInfoService service;
    /**
     * Backs every FriendAdapter; updateUI appends one entry per answered user or group request.
     */
    private List<UserInfoEntity> entities = new ArrayList<UserInfoEntity>();
    GroupController controller;
    List<Conversation> conversations = new ArrayList<>();
    /**
     * nicks holds names of people and groups together in pick order, so its positions line up with
     * neither id list; only Ids (people) and groupIds (groups) are returned.
     */
    List<String> nicks = new ArrayList<>();
    List<String> Ids = new ArrayList<>();
    List<String> groupIds = new ArrayList<>();
    FriendAdapter friendAdapter;
    String image;
    boolean isDynamic=false;
    DynamicEntity dynamicEntity;
    /**
     * How many entries of each list survive when a clear=true dialog is cancelled.
     */
    private int keptIds, keptGroupIds, keptNicks;


    /**
     * Message what codes understood by ChooseFriendHandler.
     */
    public static final int VIEW_UNCHECKED = 3;
    public static final int VIEW_CHECKED = 2;
    public static final int VIEW_CLICK = 1;


    /**
     * Returns false for every message; list selections are handled by ChooseFriendHandler instead.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches the adapter to multi-select mode 1, swaps more/back for cancel/confirm, and
            // starts from an empty selection.
            case R.id.chooseFriend_more:
                friendAdapter.setSelectMode(1);
                moreBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.GONE);
                mConfirm.setVisibility(View.VISIBLE);
                friendAdapter.notifyDataSetChanged();
                clearSelected();

                break;
            // Back to mode 0; whatever was checked is discarded.
            case R.id.chooseFriend_cancel:
                friendAdapter.setSelectMode(0);
                moreBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                mBack.setVisibility(View.VISIBLE);
                mConfirm.setVisibility(View.GONE);
                friendAdapter.notifyDataSetChanged();
                clearSelected();
                break;
            case R.id.chooseFriend_back_image:
                finish();
                break;
            case R.id.chooseFriend_confirm:
                // 发送给选中的好友或者群
                if (Ids.size() == 0&&groupIds.size()==0) {
                    ToastUtils.getInstance().show("请选择转发对象");
                } else {

                    // clear=false, so cancelling the dialog keeps the checked picks and the user
                    // can go on editing the selection.
                    showDialog(false);
                }
                break;
        }
    }

    /**
     * Also zeroes the kept counts, so a later clear=true cancel rolls back everything added after
     * this point.
     */
    public void clearSelected() {
        keptIds = keptGroupIds = keptNicks = 0;
        groupIds.clear();
        Ids.clear();
        nicks.clear();
    }

    public void searchFriend(View v) {
        Intent it = new Intent(this, SearchPeopleActivity.class);
        it.putExtra("isNeedBack", true);
        startActivityForResult(it, SEARCH_PEOPLE);
        overridePendingTransition(0, 0);
    }

    public void createNewCommunicate(View v) {
        Intent it = new Intent(this, MutiSelectContactsListActivity.class);
        it.putExtra("need", true);
        startActivityForResult(it, SEARCH_FRIEND);
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both searches are ignored unless the screen returned RESULT_OK together with data.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SEARCH_PEOPLE:
                    OtherUserInfoEntity entity = (OtherUserInfoEntity) data.getSerializableExtra("data");
                    // Snapshot the sizes before adding, so a cancel removes only this pick; e.g.
                    // with Ids holding 2 checked people, keptIds becomes 2 and a cancel shrinks
                    // Ids back to 2.
                    keptIds = Ids.size();
                    keptGroupIds = groupIds.size();
                    keptNicks = nicks.size();
                    // An entry whose sex is neither SEX_MALE nor SEX_FEMALE is filed as a group.
                    if (entity.getSex() == GlobalContants.SEX_MALE || entity.getSex() == GlobalContants.SEX_FEMALE) {
                        nicks.add(entity.getNick());
                        Ids.add(entity.getId());
                    } else {
                        nicks.add(entity.getNick());
                        groupIds.add(entity.getId());

                    }
                    showDialog(true);
                    break;
                // No snapshot here: a cancel uses whatever kept counts are current, e.g. after
                // clearSelected they are 0 and cancelling empties all three lists, earlier picks
                // included.
                case SEARCH_FRIEND:
                    // Groups are added first, then friends, each adding one name to nicks per id.
                    List<GroupInfo> groups = (List<GroupInfo>) data.getSerializableExtra("groups");
                    for (int i = 0; i < groups.size(); i++) {
                        groupIds.add(groups.get(i).getId());
                        nicks.add(groups.get(i).getName());
                    }
                    List<OtherUserInfoEntity> friends = (List<OtherUserInfoEntity>) data.getSerializableExtra("friends");
                    for (int i = 0; i < friends.size(); i++) {
                        Ids.add(friends.get(i).getId());
                        nicks.add(friends.get(i).getNick());
                    }
                    showDialog(true);
                    break;
            }
        }
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        // The adapter starts empty and is not yet attached; the list view first gets an adapter
        // when updateUI runs.
        friendAdapter = new FriendAdapter(this, entities, mHandler);
        image = intent.getStringExtra("data");
        dynamicEntity=(DynamicEntity)intent.getSerializableExtra(DYNAMIC);
        isDynamic=intent.getBooleanExtra(IS_DYNAMIC,false);
        conversations = RongIM.getInstance().getConversationList();
        if (conversations != null) {
            for (int i = 0; i < conversations.size(); i++) {
                // Conversation type value 3 goes to the group lookup, every other type to the user
                // lookup; each answered lookup adds one row.
                if (conversations.get(i).getConversationType().getValue() == 3) {
                    getGroupInfo(conversations.get(i).getTargetId());
                } else {
                    getUserInfo(conversations.get(i).getTargetId());
                }
            }
            // Listeners are attached only when the conversation list is not null; otherwise more,
            // cancel, back and confirm have no click handling.
            moreBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
            mBack.setOnClickListener(this);
            mConfirm.setOnClickListener(this);
        }


    }

    /**
     * clear decides whether cancelling drops the picks added since the kept counts were taken
     * (all of them when nothing was kept). Confirm returns whatever the lists
     * hold at that moment.
     */
    public void showDialog(final boolean clear) {
        SendEntity entity = new SendEntity();
        if(isDynamic){
            entity.setDynamicEntity(dynamicEntity);
            entity.setDynamic(true);
        }else{
            entity.setImage(image);
        }
        // The dialog shows every name picked so far, people and groups together.
        entity.setNick(nicks);

        final SendToFriendDialog dialog = SendToFriendDialog.newInstance(entity);
        dialog.setListener(new SendToFriendDialog.ActionListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                if (clear) {
                    dropUnkept();
                }
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent intent1 = new Intent();
                // The ArrayList casts hold because both fields are created as ArrayList; the ids
                // go back under "group" and "person".
                intent1.putStringArrayListExtra("group", (ArrayList<String>) groupIds);
                intent1.putStringArrayListExtra("person", (ArrayList<String>) Ids);
                setResult(RESULT_OK, intent1);
                finish();
            }
        });
        dialog.show(getFragmentManager(), "show share dialog");
    }


    /**
     * Removes each list's tail from its kept count onward; Math.min keeps the start in range when
     * unchecking shrank a list below its count, e.g. keptIds 2 with Ids size 1 gives subList(1,1),
     * which removes nothing. Counts then return to 0.
     */
    private void dropUnkept() {
        Ids.subList(Math.min(keptIds, Ids.size()), Ids.size()).clear();
        groupIds.subList(Math.min(keptGroupIds, groupIds.size()), groupIds.size()).clear();
        nicks.subList(Math.min(keptNicks, nicks.size()), nicks.size()).clear();
        keptIds = keptGroupIds = keptNicks = 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 初始化ListView
     */
    public void updateUI(UserInfoEntity entity) {
        // Each answer rebuilds the adapter over the same growing list and reattaches it, so rows
        // appear in the order responses arrive.
        entities.add(entity);
        friendAdapter = new FriendAdapter(this, entities, mHandler);
        mListView.setAdapter(friendAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);

    }

    /**
     * Created with the looper of the thread building the activity, so it updates the lists and
     * shows the dialog on that thread.
     */
    public class ChooseFriendHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A tap adds one pick and opens the dialog at once; the kept counts are not
                // refreshed, so with counts at 0 a cancel empties all three lists.
                case VIEW_CLICK:
                    UserInfoEntity entity = (UserInfoEntity) msg.obj;
                    if (entity.getSex() == GlobalContants.SEX_MALE || entity.getSex() == GlobalContants.SEX_FEMALE) {
                        nicks.add(entity.getNick());
                        Ids.add(entity.getId());
                    } else {
                        nicks.add(entity.getNick());
                        groupIds.add(entity.getId());
                    }
                    showDialog(true);

                    break;
                // Checking only records the pick; the dialog waits for confirm.
                case VIEW_CHECKED:
                    UserInfoEntity usrEntity = (UserInfoEntity) msg.obj;
                    if (usrEntity.getSex() == GlobalContants.SEX_MALE || usrEntity.getSex() == GlobalContants.SEX_FEMALE) {
                        nicks.add(usrEntity.getNick());
                        Ids.add(usrEntity.getId());
                    } else {
                        nicks.add(usrEntity.getNick());
                        groupIds.add(usrEntity.getId());
                    }
                    break;
                // List.remove(Object) drops the first equal element, so when two picks share a
                // nick the earlier name goes.
                case VIEW_UNCHECKED:
                    UserInfoEntity uncheck = (UserInfoEntity) msg.obj;
                    if (uncheck.getSex() == GlobalContants.SEX_MALE || uncheck.getSex() == GlobalContants.SEX_FEMALE) {
                        nicks.remove(uncheck.getNick());
                        Ids.remove(uncheck.getId());
                    } else {
                        nicks.remove(uncheck.getNick());
                        groupIds.remove(uncheck.getId());
                    }
                    break;
            }
        }
    }

    public void getUserInfo(String id) {
        RequestParams params = new RequestParams();
        // Both accountId and ownId carry the looked-up id; a null or failed answer adds no row.
        params.put("accountId", id);
        params.put("ownId", id);
        // service must already exist, which onCreate ensures by creating it before initLayout.
        service.getUser(URLConstants.BASE_URL + "/basic/user/getUser", params, new NetCallback<UserInfoEntity>() {

            public void showUser(UserInfoEntity u) {
                if (u == null) {
                    return;
                }
                updateUI(u);
            }

            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                showUser(userInfoEntity);
            }

            @Override
            public void onFailed(String failedMsg) {

            }
        });

    }

    public void getGroupInfo(String gId) {
        // The answer comes back through onLoadGroupInfoSuccess, since this activity is passed to
        // the controller and implements GroupInfoCallback.
        controller.loadGroupInfo(gId);
    }

    @Override
    public void onLoadMemberInfoSuccess(List<MemberEntity> users) {

    }

    @Override
    public void onLoadGroupInfoSuccess(GroupInfoEntity groupInfo) {
        if (groupInfo != null) {
            // The group is shown as an ordinary row with its address as the signature line; its
            // sex value is what the handler's sex test uses to file its id under groupIds.
            UserInfoEntity entity = new UserInfoEntity();
            entity.setNick(groupInfo.getName());
            entity.setLv(groupInfo.getLevel());
            entity.setSignature("群地址：" + groupInfo.getAddress());
            entity.setImage(groupInfo.getImg());
            entity.setSex(3);
            entity.setId(groupInfo.getId());
            updateUI(entity);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend);
        ButterKnife.bind(this);
        mTitle.setText(R.string.send_to_friend);
        service = new UserInfoService(this);
        controller = new GroupController(this, this);
        initLayout();
    }


}
