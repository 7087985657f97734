/*
 * Lets the user pick people from three paged AddMemberFragment lists and invite them to a group.
 * The add button collects each fragment's selected ids. Fans ids are added as members through
 * GroupController, and their names go into GroupCacheUtils when the controller reports agreement.
 * Ids in userIds and nearIds each receive a private Rong invite carrying the group id, image and
 * name. Tabs and pager stay in step through mCurrentItem and updateViewPager.
 */
package com.cyveren.running.group.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.adapter.FragmentAdapter;
import com.cyveren.running.common.core.runim.core.RongMessageSendHelper;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.group.callback.GroupInfoView;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.utils.GroupCacheUtils;
import com.cyveren.running.group.entity.GroupInfoEntity;
import com.cyveren.running.group.entity.GroupProfileEntity;
import com.cyveren.running.group.fragment.AddMemberFragment;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class AddMemberActivity extends WithCommonBarActivity implements
        ViewPager.OnPageChangeListener, GroupInfoView {

    public static final String TYPE = "type";
    /**
     * Intent extra keys for the group name and image; the group id itself arrives under the key
     * "data".
     */
    public static final String NAME = "name";
    public static final String IMAGE = "image";
    public static final int TYPE_VIEW = 1;
    /**
     * Index of the shown page, from 0 to 2. Both tab clicks and pager swipes write it, and
     * updateViewPager reads it.
     */
    private int mCurrentItem = 0;
    private FragmentAdapter mFragmentAdapter;
    @Bind(R.id.concern_tab)
    TextView mConcernTabView;
    @Bind(R.id.fans_tab)
    TextView mFansTabView;
    @Bind(R.id.black_list_tab)
    TextView mNearTabView;
    @Bind(R.id.member_add_contact_btn)
    TextView mAddContactBtn;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator_view)
    RetangleIndicatorView mIndicatorView;

    /**
     * Passed to each fragment at creation; nothing here changes it from TYPE_VIEW.
     */
    private int mType = TYPE_VIEW;

    GroupController controller;
    private String mGroupId;
    private String name;
    private String image;
    /**
     * Selection lists start empty and are replaced from the fragments on each add click. userIds
     * and nearIds receive invites, fansIds are added as members, and fansName is cached after the
     * add is agreed.
     */
    private List<String> userIds = new ArrayList<>();
    private List<String> fansIds = new ArrayList<>();
    private List<String> fansName = new ArrayList<>();
    private List<String> nearIds = new ArrayList<>();
    private List<String> users= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        // Binding must follow setContentView and come before initLayout, which uses mViewPager.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.add_group_count));
        // The activity acts as both the context and the GroupInfoView that receives the
        // controller's callbacks.
        controller = new GroupController(this, this);
        initLayout();
    }

    /**
     * Sends one private invite per id in userIds, each carrying the same profile built from the
     * id, image and name read in initLayout.
     */
    private void sendFollowCard() {
        GroupProfileEntity entity = new GroupProfileEntity(mGroupId, image, name);
        if (userIds.size()>0) {
            for (int i = 0; i < userIds.size(); i++) {
                RongMessageSendHelper.sendInviteJoinGroup(userIds.get(i), Conversation.ConversationType.PRIVATE, entity);
            }
        }
    }

    /**
     * Same as sendFollowCard, but for the ids in nearIds.
     */
    private void sendNearCard() {
        GroupProfileEntity entity = new GroupProfileEntity(mGroupId, image, name);
        if (nearIds.size()>0) {
            for (int i = 0; i < nearIds.size(); i++) {
                RongMessageSendHelper.sendInviteJoinGroup(nearIds.get(i), Conversation.ConversationType.PRIVATE, entity);
            }
        }
    }

    /**
     * Moves the pager to mCurrentItem and activates exactly one tab; for example, 1 activates only
     * the fans tab.
     */
    private void updateViewPager() {
        mViewPager.setCurrentItem(mCurrentItem);

        mConcernTabView.setActivated(mCurrentItem == 0);
        mFansTabView.setActivated(mCurrentItem == 1);
        mNearTabView.setActivated(mCurrentItem == 2);
    }

    @Override
    protected void initLayout() {
        // The group id, name and image must be read here before any invite can be built; a missing
        // extra leaves the value null.
        mGroupId = getIntent().getStringExtra("data");
        name = getIntent().getStringExtra(NAME);
        image = getIntent().getStringExtra(IMAGE);
        // Three pages in fixed order, whose first argument is the page index; the order matches
        // the tab indexes in updateViewPager.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AddMemberFragment.getInstance(0, mType));
        fragmentList.add(AddMemberFragment.getInstance(1, mType));
        fragmentList.add(AddMemberFragment.getInstance(2, mType));

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps all three pages alive, so their fragments still exist when
        // onAddContact reads their selections.
        mViewPager.setOffscreenPageLimit(3);
    }

    @OnClick(R.id.member_add_contact_btn)
    public void onAddContact(View view) {
        // Reads the fragments registered with the support fragment manager by position. A null or
        // empty list skips straight to the empty-selection check.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() != 0) {
            // Visits positions 0 up to size - 2 and casts each one to AddMemberFragment.
            for (int i = 0; i < fragmentList.size() - 1; i++) {
                Fragment fragment = fragmentList.get(i);
                AddMemberFragment addMemberFragment = (AddMemberFragment) fragment;
                // Position 0 fills userIds, 1 fills both fansIds and fansName, and 2 fills
                // nearIds.
                if (i == 0) {
                    userIds = addMemberFragment.getSelectedIds();
                } else if (i == 2) {
                    nearIds = addMemberFragment.getSelectedIds();
                }else if (i == 1) {
                    fansIds = addMemberFragment.getSelectedIds();
                    fansName = addMemberFragment.getSelectedNames();
                }
            }
        }
        // A toast asks for a selection when all three lists are empty. Otherwise each non-empty
        // list runs its own action in order: add fans as members, then invite nearIds, then invite
        // userIds.
        if (userIds.size() == 0 && nearIds.size() == 0 && fansIds.size() == 0) {
            ToastUtils.getInstance().show("请选择要添加成员");
        } else {
            if (fansIds.size() > 0) {
                addMember();
            }
            if (nearIds.size() > 0) {
                sendNearCard();
            }
            if (userIds.size() > 0) {
                sendFollowCard();
            }
        }
    }

    public void onLoadGroupInfoSuccess(GroupInfoEntity entity) {

    }

    @Override
    public void onLoadGroupSimpleInfoSuccess(GroupInfoEntity entity) {

    }

    @Override
    public void onUpdateGroupSuccess() {

    }

    @Override
    public void onApplyJoinGroup() {

    }

    @Override
    public void onAgreeJoinGroup() {
        // Runs after the controller's add succeeds and caches the names selected on the fans page
        // for this group.
        GroupCacheUtils.addMembers(mGroupId,fansName);
    }

    /**
     * Joins fansIds with commas and drops the trailing one; ["7","9"] builds "7,9," and sends
     * "7,9". It needs a non-empty fansIds, because an empty builder makes substring(0, -1) throw.
     */
    public void addMember() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fansIds.size(); i++) {
            builder.append(fansIds.get(i)).append(",");
        }
        controller.addMembers(mGroupId,name,builder.substring(0,builder.length() - 1));
    }

    /**
     * Maps a tab's view id to its page index and syncs. An unknown id keeps the current index but
     * still re-applies it.
     */
    public void switchFragment(View view) {
        if (view.getId() == R.id.concern_tab) {
            mCurrentItem = 0;
        } else if (view.getId() == R.id.fans_tab) {
            mCurrentItem = 1;
        } else if (view.getId() == R.id.black_list_tab) {
            mCurrentItem = 2;
        }
        updateViewPager();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // Gives the indicator the leftmost visible page and its scroll fraction on every scroll
        // frame.
        mIndicatorView.setPositionOffset(i, v);
    }

    @Override
    public void onPageSelected(int pages) {
        // Keeps the tabs in step with swipes; the setCurrentItem inside updateViewPager then
        // targets the page that is already selected.
        mCurrentItem = pages;
        updateViewPager();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
