/*
 * Lets the user pick contacts on three pager pages of MutiSelectContactsListFragment and acts on
 * the choice when the confirm button is pressed. The intent supplies the mode, a list of image URI
 * strings under "data", and a needBack flag that picks both the title and the outcome. On confirm,
 * onAddContact gathers selected ids and entities from the fragment manager's fragments. With
 * needBack set, it returns the chosen users, fans and groups to the caller as a result; otherwise
 * sendToWho sends each image as a Rong IM image message. Tab clicks and swipes share
 * updateViewPager, which keeps the page, the tabs and mCurrentItem aligned.
 */
package com.cyveren.running.find.contactslist.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.find.contactslist.fragment.MutiSelectContactsListFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MutiSelectContactsListActivity extends WithCommonBarActivity implements ViewPager.OnPageChangeListener {
    /**
     * These modes come from the TYPE extra and are passed unchanged to every page fragment.
     */
    public static final int TYPE_VIEW = 1;
    public static final int TYPE_TO_WHO = 2;
    public static final int TYPE_SEND_WHOSE = 3;
    public static final String TYPE = "type";
    /**
     * NEED is the intent extra key for needBack. FRIENDS and GROUPS are the result bundle keys for
     * the returned user and group lists.
     */
    public static final String NEED="need";
    public static final String FRIENDS="friends";
    public static final String GROUPS="groups";

    @Bind(R.id.concern_tab)
    TextView mConcernTabView;
    @Bind(R.id.fans_tab)
    TextView mFansTabView;
    @Bind(R.id.black_list_tab)
    TextView mBlackTabView;
    @Bind(R.id.add_contact_btn)
    TextView mAddContactBtn;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator_view)
    RetangleIndicatorView mIndicatorView;

    private FragmentAdapter mFragmentAdapter;
    private int mType = TYPE_VIEW;
    private int mCurrentItem = 0;
    /**
     * The id lists are filled in onAddContact and read by sendToWho. The sender clears a list
     * after one of its sends succeeds.
     */
    private List<String> uris=new ArrayList<>();
    private List<String> userIds=new ArrayList<>();
    private List<String> fansIds=new ArrayList<>();
    private List<String> groupIds=new ArrayList<>();
    /**
     * Decides, once in onCreate, both the toolbar title and whether confirming returns a result or
     * sends images.
     */
    boolean needBack=false;
    private List<OtherUserInfoEntity> users=new ArrayList<>();
    private List<GroupInfo> groups=new ArrayList<>();
    private List<OtherUserInfoEntity> fans=new ArrayList<>();

    @Override
    protected void initLayout() {
        // The add-contact button serves as the confirm button on this screen.
        mAddContactBtn.setText(getString(R.string.ensure));
        List<Fragment> list = new ArrayList<>();
        list.add(MutiSelectContactsListFragment.getInstance(0, mType));
        list.add(MutiSelectContactsListFragment.getInstance(1, mType));
        list.add(MutiSelectContactsListFragment.getInstance(2, mType));
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts_list);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra(TYPE, TYPE_VIEW);
        // The intent's "data" list replaces the empty list set at the field. sendToWho iterates
        // this list, one image per entry.
        uris=getIntent().getStringArrayListExtra("data");
        needBack=getIntent().getBooleanExtra(NEED,false);
        if(needBack){
            setToolbarTitle(getString(R.string.send_to_friend));
        }else{
            setToolbarTitle(getString(R.string.contacts_list));
        }
        initLayout();
    }

    public void closeActivity(){
        finish();
    }
    @Override
    public boolean handleMessage(android.os.Message msg) {
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator moves with the swipe fraction, as on the plain contacts screen.
        mIndicatorView.setPositionOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        updateViewPager();
    }

    /**
     * 相对应的tag页响应事件
     */
    public void switchFragment(View v) {
        // Any other view id keeps the current page and only re-applies the tab state.
        if (v.getId() == R.id.concern_tab) {
            mCurrentItem = 0;
        } else if (v.getId() == R.id.fans_tab) {
            mCurrentItem = 1;
        } else if (v.getId() == R.id.black_list_tab) {
            mCurrentItem = 2;
        }
        updateViewPager();
    }

    /**
     * Keeps the pager and the three tabs consistent with mCurrentItem.
     */
    private void updateViewPager() {
        mViewPager.setCurrentItem(mCurrentItem);
        mConcernTabView.setActivated(0 == mCurrentItem);
        mFansTabView.setActivated(1 == mCurrentItem);
        mBlackTabView.setActivated(2 == mCurrentItem);
    }

    @OnClick(R.id.add_contact_btn)
    public void onAddContact(View view) {
        // The order of the fragment manager's list decides which fields a fragment fills: index 0
        // fills the user ids and users, 1 the fans, and 2 the groups. Each fragment read is cast
        // to MutiSelectContactsListFragment.
        List<Fragment> fragments=getSupportFragmentManager().getFragments();
        if(fragments!=null && fragments.size()!=0){
            for(int i=0;i<fragments.size()-1;i++){
                MutiSelectContactsListFragment fragment=(MutiSelectContactsListFragment)fragments.get(i);
                if(i==1){
                    fansIds= fragment.getSelectedIds();
                    fans= fragment.getUsers();
                }else if(i==0){
                    userIds=fragment.getSelectedIds();
                    users=fragment.getUsers();
                }else if(i==2){
                    groupIds=fragment.getSelectedIds();
                    groups=fragment.getGroups();
                }
            }
        }
        // Without needBack, the gathered ids drive sending. With needBack, the gathered entity
        // lists go back to the caller.
        if(!needBack){sendToWho();}
        else{
            // Fans are appended to users so the caller receives them under FRIENDS. Choosing 2
            // friends and 1 fan returns 3 users.
            if(fans.size()!=0){
                for(int i=0;i<fans.size();i++){
                    users.add(fans.get(i));
                }
            }
            // If there are no users and no groups, a toast prompts for a recipient and the screen
            // stays open.
            if(users.size()==0 && groups.size()==0){
                ToastUtils.getInstance().show("请选择转发对象");
            }else{
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // Both lists are put into the bundle as Serializable. RESULT_OK tells the caller
                // to read them under FRIENDS and GROUPS.
                bundle.putSerializable(FRIENDS, (Serializable) users);
                bundle.putSerializable(GROUPS, (Serializable) groups);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }

        }
    }
    private void sendToWho() {
        // When nothing is selected, the toast appears and the loops below find no recipient, so
        // nothing is sent and the screen stays open.
        if(userIds.size()==0 && groupIds.size()==0 && fansIds.size()==0){
            ToastUtils.getInstance().show("请选择转发对象");
        }
        // The recipient branches are exclusive. With 2 user ids and 3 group ids, every image goes
        // to the 2 users only, and groups are used only when there are no user or fan ids.
        for(int i=0;i<uris.size();i++){
            // The same parsed URI is passed as both arguments of ImageMessage.obtain.
            ImageMessage content = ImageMessage.obtain(Uri.parse(uris.get(i)), Uri.parse(uris.get(i)));
            if(userIds.size()>0){
                for(int j=0;j<userIds.size();j++){
                    // Sends are asynchronous. The first onSuccess to arrive clears userIds and
                    // finishes the activity, while attach, progress and error callbacks take no
                    // action.
                    RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, userIds.get(j), content, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }

                        @Override
                        public void onProgress(Message message, int i) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                            userIds.clear();
                            finish();
                        }
                    });

                }
            }else{
                // Fans are reached only when no friend ids were gathered. Each is sent to as a
                // private conversation.
                if(fansIds.size()>0){
                    for(int j=0;j<fansIds.size();j++){
                        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, fansIds.get(j), content, null, null, new RongIMClient.SendImageMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }

                            @Override
                            public void onProgress(Message message, int i) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                fansIds.clear();
                                finish();
                            }
                        });

                    }
                }else{
                    // Groups use the GROUP conversation type. An empty groupIds list means nothing
                    // is sent for this image.
                    for(int j=0;j<groupIds.size();j++) {
                        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.GROUP, groupIds.get(j), content, null, null, new RongIMClient.SendImageMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }

                            @Override
                            public void onProgress(Message message, int i) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                groupIds.clear();
                                finish();
                            }
                        });
                    }
                }

            }
        }
    }
}
