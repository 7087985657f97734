/*
 * Hosts the Find tab: a set of entries that each start an activity, plus three badge images that
 * show when new content is waiting. On view creation the fragment binds its views, builds a
 * FindController, subscribes to two Rong message classes and asks the controller to load three
 * message tags. The results come back through onLoadMsgSuccess, which sets badge visibility per
 * tag. Incoming messages in onReceive trigger another loadMsg for the message's object name, so
 * live updates take the same path. onDestroyView undoes the binding, the subscriptions and the
 * controller, and each new view repeats the setup.
 */
package com.cyveren.running.find.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.ScanQRCodeActivity;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.fragment.LazyFragment;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.compaigns.activity.CampaignsListActivity;
import com.cyveren.running.find.contactslist.activity.ContactsListActivity;
import com.cyveren.running.find.helper.HelperActivity;
import com.cyveren.running.find.marathonenroll.activity.MarathonEventListSupportWxpayActivity;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonListActivity;
import com.cyveren.running.find.nearby.activity.NearPeopleGroupsActivity;
import com.cyveren.running.find.ranking.activity.RankingActivity;
import com.cyveren.running.find.runonlive.marathonlist.activity.OnliveMarathonListActivity;

import io.rong.imkit.ContactsMessage;
import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.PPEventEntity;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPLivePushEntity;
import io.rong.imkit.RongIMRecevierSubscriber;

import java.util.Map;

public class FindFragment extends LazyFragment implements View.OnClickListener, MsgLoadListener, RongIMRecevierSubscriber<ObjectNameProvider> {

    /**
     * Badge for the marathon list entry; an EVENT:TxtMsg result with an entity shows it, and
     * opening the entry hides it.
     */
    @Bind(R.id.new_flag)
    ImageView mMarathonLineFlag;
    /**
     * Badge for the below-line entry; its tag holds the PPLivePushEntity that made it visible, so
     * the click handler can mark that entity hidden.
     */
    @Bind(R.id.below_line_new_flag)
    ImageView mMarathonOnliveFlag;
    /**
     * Badge for the contacts entry, driven by the num_watermark count in a REGF:TxtMsg result.
     */
    @Bind(R.id.new_contacts)
    ImageView mContactsFlag;

    /**
     * Built in each onCreateView from this fragment, which implements MsgLoadListener, and
     * released in onDestroyView.
     */
    private FindController mController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Binding must come before initLayout, because load results write the flag fields.
        ButterKnife.bind(this, view);
        // onDestroyView releases both, so each new view makes them again
        mController = new FindController(this);
        // 注册接收消息的观察者
        RongMessageManager.getInstance().addDispatchSubscriber(this, PPEventMessage.class);
        RongMessageManager.getInstance().addDispatchSubscriber(this, ContactsMessage.class);

        initLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the three flag fields; the same two message classes added in
        // onCreateView are then unsubscribed.
        ButterKnife.unbind(this);
        //解绑观察者
        RongMessageManager.getInstance().removeDispatchSubscriber(this, PPEventMessage.class);
        RongMessageManager.getInstance().removeDispatchSubscriber(this, ContactsMessage.class);
        mController.release();
    }

    private void initLayout() {

        // Each tag matches a case in onLoadMsgSuccess: LIVEPUSH:TxtMsg_Save drives the below-line
        // badge, EVENT:TxtMsg the marathon badge and REGF:TxtMsg the contacts badge.
        mController.loadMsg("LIVEPUSH:TxtMsg_Save");
        mController.loadMsg("EVENT:TxtMsg");
        mController.loadMsg("REGF:TxtMsg");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Hiding the badge also flags the entity kept in the view's tag as find-hidden and saves it,
     * so a later LIVEPUSH:TxtMsg_Save result, which checks isFindHide, keeps the badge gone. The
     * list activity starts whether or not the badge was showing.
     */
    @NonNull
    @OnClick(R.id.marathon_below_line)
    public void belowLineMarathon() {

        if (mMarathonOnliveFlag.getVisibility() == View.VISIBLE) {

            mMarathonOnliveFlag.setVisibility(View.GONE);

            PPLivePushEntity livePushEntity = (PPLivePushEntity) mMarathonOnliveFlag.getTag();

            if (livePushEntity != null) {

                livePushEntity.setFindHide(true);
                UserManager.saveLivePushEntity(livePushEntity);
            }
        }

        startActivity(new Intent(getActivity(), OnliveMarathonListActivity.class));
    }

    /**
     * Hides the badge and saves a null event in place of the stored one before opening the
     * marathon list.
     */
    @NonNull
    @OnClick(R.id.marathon_line)
    public void marathonLine() {

        if (mMarathonLineFlag.getVisibility() == View.VISIBLE) {

            mMarathonLineFlag.setVisibility(View.GONE);
            UserManager.saveEventEntity((PPEventEntity) null);
        }

        startActivity(new Intent(getActivity(), MarathonListActivity.class));
    }

    @OnClick(R.id.ranking_list)
    public void viewRankingList() {
        startActivity(new Intent(getActivity(), RankingActivity.class));
    }

    @NonNull
    @OnClick(R.id.people_nearby)
    public void nearbyPeople() {
        startActivity(new Intent(getActivity(), NearPeopleGroupsActivity.class));
    }

    /**
     * Hides the contacts badge without saving anything, so it returns when a later REGF:TxtMsg
     * result reports a positive num_watermark; type 1 is passed to ContactsListActivity.
     */
    @NonNull
    @OnClick(R.id.phone_list)
    public void toContactsList() {
        mContactsFlag.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), ContactsListActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @NonNull
    @OnClick(R.id.scan_code)
    public void toScanQRCode() {
        startActivity(new Intent(getActivity(), ScanQRCodeActivity.class));
    }

    /**
     * Opens the help page in HelperActivity, passing the TITLE and URL extras, with the URL built
     * on WEB_BASE_URL.
     */
    @NonNull
    @OnClick(R.id.find_custome_service)
    public void onClickHelper() {
        Intent intent = new Intent(getActivity(), HelperActivity.class);
        intent.putExtra("TITLE", "帮助");
        intent.putExtra("URL", URLConstants.WEB_BASE_URL + "/document/help?type=1");
        startActivity(intent);
    }

    /**
     * Passes the marathon event list page under KEY_URL; the activity reads it in initData and
     * loads it in its web view.
     */
    @NonNull
    @OnClick(R.id.marathon_enroll)
    public void onClickMarathonEnroll() {
        Intent intent = new Intent(getActivity(), MarathonEventListSupportWxpayActivity.class);
        intent.putExtra(MarathonEventListSupportWxpayActivity.KEY_URL, URLConstants.MARATHON_BASE_URL + "/mobile/marathon/eventList?type=appweb");
        startActivity(intent);
    }

    @NonNull
    @OnClick(R.id.campaigns)
    public void openCampaignsList() {
        startActivity(new Intent(getActivity(), CampaignsListActivity.class));
    }

    /**
     * Dispatches on the tag that was given to loadMsg; a null or unknown tag changes nothing. Each
     * value is cast per tag, so the controller must deliver a PPEventEntity, a PPLivePushEntity or
     * a Map for the three tags respectively.
     */
    @Override
    public void onLoadMsgSuccess(String tag, Object values) {

        if (tag != null) {

            switch (tag) {

                case "EVENT:TxtMsg":
                    PPEventEntity eventEntity = (PPEventEntity) values;

                    if (eventEntity != null) {

                        mMarathonLineFlag.setVisibility(View.VISIBLE);
                    }
                    break;

                case "LIVEPUSH:TxtMsg_Save":
                    PPLivePushEntity livePushEntity = (PPLivePushEntity) values;

                    // A null or find-hidden live push hides the badge; otherwise the entity is
                    // kept on the view's tag for belowLineMarathon.
                    if (livePushEntity != null && !livePushEntity.isFindHide()) {

                        mMarathonOnliveFlag.setVisibility(View.VISIBLE);
                        mMarathonOnliveFlag.setTag(livePushEntity);

                    } else {

                        mMarathonOnliveFlag.setVisibility(View.GONE);
                    }
                    break;

                case "REGF:TxtMsg":
                    Map<String, Object> msgsParams = (Map<String, Object>) values;

                    // The count decides the badge: num_watermark 3 shows it, and 0 hides it.
                    if ((Integer) msgsParams.get("num_watermark") > 0) {
                        mContactsFlag.setVisibility(View.VISIBLE);
                    } else {
                        mContactsFlag.setVisibility(View.GONE);
                    }
                    break;

            }
        }

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("FragmentRecycle", "setUserVisibleHint:" + isVisibleToUser + "Find");
    }

    //接收到消息
    @Override
    public void onReceive(ObjectNameProvider msg) {

        if (msg != null) {

            // The message's object name doubles as the load tag, so a pushed message reloads
            // through the controller and reaches onLoadMsgSuccess; a null message or an empty name
            // is ignored.
            String tag = msg.getObjName();

            if (!TextUtils.isEmpty(tag)) {

                mController.loadMsg(tag);
            }
        }

    }
}
