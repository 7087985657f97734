/*
 * Pages between three dynamic-list fragments, indexes 0, 1 and 2, in a ViewPager driven by a tab
 * bar; slides a filter panel in and out; and shows a notice banner and a live-push banner.
 * onCreateView binds the views, builds a MessageController with this fragment as its callback,
 * subscribes to three Rong message classes and registers three action names. The controller
 * answers through onLoadMsgSuccess, which routes each payload to updateMsg, updateLiveEvent or
 * updateWaterMark. The child pages are created only in onFragmentFirstVisible, so the pager has no
 * adapter before then. The two banners share state: while the live banner is showing, the notice
 * banner is hidden and updateMsg does nothing.
 */
package com.cyveren.running.dynamiclist.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.fragment.LazyFragment;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.TextFormatUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.listdialog.ListDialog;
import com.cyveren.running.communicate.noticemsg.activity.NoticeListActivity;
import com.cyveren.running.dynamiclist.DynamicListView;
import com.cyveren.running.dynamiclist.listener.BarControllerListener;
import com.cyveren.running.dynamiclist.adapter.DynamicFragmentPagerAdapter;
import com.cyveren.running.dynamiclist.controller.MessageController;
import com.cyveren.running.dynamiclist.controller.MsgLoadCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.widget.DynamicFilterLayout;
import com.cyveren.running.dynamiclist.widget.DynamicTabbar;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;

import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.PPLivePushEntity;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.PPMessage;
import io.rong.imkit.PPMessageEntity;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imkit.WaterMarkMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicFragment extends LazyFragment implements ViewPager.OnPageChangeListener,
        BarControllerListener,
        MsgLoadCallback, DynamicFilterLayout.OnFilterSelectedListener,
        DynamicTabbar.OnTabActionListener, RongIMRecevierSubscriber<ObjectNameProvider> {
    /**
     * Values equal the literal page indexes that initFragment and doTabAction use for the all,
     * city and friend pages.
     */
    public final static int ALL_TYPE = 0;
    public final static int SAME_CITY = 1;
    public final static int FRIEND_TYPE = 2;
    public final static int VIEW_DETAIL_ACTION = 1;
    public final static int PRAISE_ACTION = 2;
    public final static int COMMENT_ACTION = 3;
    public final static int SHARE_ACTION = 4;
    public final static int MENUE_MORE = 5;
    public final static int HOME_PAGE = 6;
    public final static int RETRY_PUBLISH = 7;
    @Bind(R.id.id_main_vp)
    ViewPager mPageVp;
    @Bind(R.id.tab_bar_layout)
    DynamicTabbar mDynamicTabbar;
    @Bind(R.id.filter_layout)
    DynamicFilterLayout mFilterLayout;
    @Bind(R.id.msg_layout)
    RelativeLayout mMsgLayout;
    @Bind(R.id.msg_content)
    TextView mMsgContent;
    @Bind(R.id.msg_user_img)
    ImageView mMsgUserImgView;
    @Bind(R.id.msg_num)
    TextView mMsgNumberView;
    @Bind(R.id.live_msg_layout)
    RelativeLayout mLiveMsgLayout;
    @Bind(R.id.onlive_name)
    TextView mOnLiveNameView;
    @Bind(R.id.live_msg_close_icon)
    ImageView mLiveMsgCloseIcon;
    @Bind(R.id.top_container_layout)
    RelativeLayout mTopContainerLaout;
    private boolean mHide = false;
    /**
     * Starts empty and is replaced in initFragment, so refreshAllFilter reaches no page before the
     * fragment is first shown.
     */
    private List<DynamicListFragment> mFragments = new ArrayList<>();

    private DynamicFragmentPagerAdapter mFragmentAdapter;
    private BarControllerListener mOnBarControllerLisntener;
    /**
     * Only tab taps in doTabAction change this; initFragment opens the pager at this index.
     */
    private int mCurrentIndex = 0;

    private int mScreenHeight;
    private int mActionBarHight;

    private MessageController mController;
    /**
     * The last count read by updateMsg; toNoticeActivity passes it to the notice list as
     * "num_pp_msg".
     */
    private int unReadMsgNumber = 0;

    /**
     * Uses the child fragment manager so the three pages live under this fragment; runs only from
     * onFragmentFirstVisible.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        int[] indexs = new int[]{0, 1, 2};
        for (int index : indexs) {
            DynamicListFragment fragment = DynamicListFragment.getInstance(index);
            mFragments.add(fragment);
        }
        mFragmentAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(mCurrentIndex);
        // The listener is added after setCurrentItem, so this fragment gets no onPageSelected call
        // for the initial page.
        mPageVp.addOnPageChangeListener(this);
        mDynamicTabbar.setOnTabActionListener(this);
    }

    private void initLayout() {
        mFilterLayout.setOnFilterSelectedListener(this);
        // Requires mController, which onCreateView builds just before. These three names are the
        // only ones onLoadMsgSuccess handles.
        mController.register("PP:TxtMsg");
        mController.register("LIVEPUSH:TxtMsg_Save");
        mController.register("WATERMARK:TxtMsg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Measured once per fragment; the filter slide-in starts one full screen height above its
        // resting place.
        mScreenHeight = ScreenUtils.getScreenHeight(getActivity());
        mActionBarHight = ScreenUtils.dp2px(getActivity(), 44.0F);
    }

    /**
     * mController still holds the controller of the last view here; the null check covers a
     * fragment whose view was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mController != null)
            mController.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        ButterKnife.bind(this, view);
        // Each subscription here and the controller are removed in onDestroyView, so they are made
        // again with every view, and the three message types must stay paired with those calls.
        mController = new MessageController(this);
        // These subscriptions deliver dispatched messages of each class to onReceive.
        RongMessageManager.getInstance().addDispatchSubscriber(this, PPMessage.class);
        RongMessageManager.getInstance().addDispatchSubscriber(this, PPLivePushMessage.class);
        RongMessageManager.getInstance().addDispatchSubscriber(this, WaterMarkMessage.class);
        initLayout();
        return view;
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Removes exactly the three subscriptions onCreateView added; release has no null check, so
     * onCreateView must have run first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongMessageManager.getInstance().removeDispatchSubscriber(this, PPMessage.class);
        RongMessageManager.getInstance().removeDispatchSubscriber(this, PPLivePushMessage.class);
        RongMessageManager.getInstance().removeDispatchSubscriber(this, WaterMarkMessage.class);
        mController.release();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps the tab indicator under the finger, e.g. halfway from page 0 to page 1 passes (0,
     * 0.5).
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mDynamicTabbar.setScrollProgress(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps the indicator to the chosen tab with zero offset.
        mDynamicTabbar.setScrollProgress(position, 0.0F);
    }


    public void onHideBar() {

    }

    public void onShowBar() {

    }


    /**
     * A long press on publish skips the chooser dialog and opens the push screen directly with
     * "data_type" true; other long presses are ignored.
     */
    @Override
    public void doLongClickTabAction(DynamicTabbar.TABACTION action) {
        if (action.equals(DynamicTabbar.TABACTION.PUBLISH_DYNAMIC)) {
            Intent intent = new Intent(getActivity(), DynamicNormalPushActivity.class);
            intent.putExtra("data_type", true);
            startActivity(intent);
        }
    }

    /**
     * The three list tabs move the pager to pages 0, 1 and 2, publish opens a two-item chooser,
     * and the filter actions slide the filter panel.
     */
    @Override
    public void doTabAction(DynamicTabbar.TABACTION action) {
        switch (action) {
            case ALL_DYNAMIC:
                mCurrentIndex = 0;
                mPageVp.setCurrentItem(mCurrentIndex);
                break;
            case CITY_DYNAMIC:
                mCurrentIndex = 1;
                mPageVp.setCurrentItem(mCurrentIndex);
                break;
            case FRIEND_DYNAMIC:
                mCurrentIndex = 2;
                mPageVp.setCurrentItem(mCurrentIndex);
                break;

            case PUBLISH_DYNAMIC:
                // The dialog has an empty title; position 0 is the photo option and position 1 the
                // watermark camera option, in array order.
                new ListDialog(getActivity(), "", new String[]{getString(R.string.take_photo), getString(R.string.water_camear)},
                        new ListDialog.OnItemSelectListener() {
                            @Override
                            public void onSelect(int position, String selectType) {
                                if (position == 0) {
                                    ImagePicker.pickImages(getActivity(), new ArrayList<String>(), 1);
                                } else if (position == 1) {
                                    // The watermark path needs the current user's record in the
                                    // local store; if there is none, the selection does nothing.
                                    UserInfoEntity mSelfEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
                                    if (mSelfEntity != null) {
                                        // The watermark flag is reset before the run record list
                                        // opens with the user's id, image path and is_watermark
                                        // true.
                                        UserManager.resetWatermarkFlag();
                                        Intent intent = new Intent(getActivity(), RunRecordListActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", mSelfEntity.getId());
                                        bundle.putString("key_imgpath", mSelfEntity.getImage());
                                        bundle.putBoolean("is_watermark", true);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }).show();
                break;
            case FILTER:
                // Opening only from GONE keeps repeated taps from restarting the slide.
                if (mFilterLayout.getVisibility() == View.GONE) {
                    mFilterLayout.setVisibility(View.VISIBLE);
                    // An explicit start value of -mScreenHeight is needed because a closed panel
                    // is left at -412 or -512 px; the panel slides into place at 0 over 300 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mFilterLayout, "translationY", -mScreenHeight, 0f);
                    animator.setDuration(300);
                    animator.start();
                }
                break;
            case CLOSE_FILTERVIEW:
                if (mFilterLayout.getVisibility() == View.VISIBLE) {
                    // Slides the panel up by 412 px, a translationY value in pixels.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mFilterLayout, "translationY", 0f, -412.0F);
                    animator.setDuration(300);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // GONE is set only when the animation ends, so the panel stays visible
                            // while it slides away.
                            mFilterLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    animator.start();
                }
                break;
        }
    }

    /**
     * Any dispatched message with a non-empty object name has that name registered with the
     * controller, the same call initLayout makes for the three names that onLoadMsgSuccess
     * handles; null messages and empty names are ignored.
     */
    @Override
    public void onReceive(ObjectNameProvider msg) {
        if (msg != null) {
            String action = msg.getObjName();
            if (!TextUtils.isEmpty(action))
                mController.register(action);
        }
    }


    /**
     * If generateShareEntity returns null, no dialog is shown; the dialog is hosted by the child
     * fragment manager and has an empty finish listener.
     */
    public void onShareDynamic(DynamicEntity entity) {
        ShareItemEntity itemEntity = RunShareFragmentDialog.generateShareEntity(entity);
        if (itemEntity != null) {
            RunShareFragmentDialog dialog = RunShareFragmentDialog.newInstance(itemEntity);
            dialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
                @Override
                public void onFinish() {
                }
            });
            dialog.show(getChildFragmentManager(), "show share dialog");
        }
    }

    /**
     * Needs a non-null activity and intent and a non-empty "select_result" list. That list is
     * passed on as "IMG", and the push screen is started from the given activity, not from this
     * fragment.
     */
    public void toPublishImg(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            ArrayList<String> list = intent
                    .getStringArrayListExtra("select_result");
            if (list != null && list.size() > 0) {
                Intent pushIntent = new Intent(activity,
                        DynamicNormalPushActivity.class);
                pushIntent.putStringArrayListExtra("IMG", list);
                activity.startActivity(pushIntent);
            }
        }
    }

    /**
     * Returns this so that calls can be chained after construction.
     */
    public DynamicFragment setmOnBarControllerLisntener(BarControllerListener cListener) {
        this.mOnBarControllerLisntener = cListener;
        return this;
    }

    /**
     * Passes sex and age to every page that implements DynamicListView; pages that don't implement
     * it are skipped.
     */
    private void refreshAllFilter(int sex, int age) {
        if (mFragments != null) {
            for (Fragment f : mFragments) {
                if (f != null && f instanceof DynamicListView) {
                    ((DynamicListView) f).onFilterRefresh(sex, age);
                }
            }
        }
    }

    /**
     * The filter panel calls this with the chosen values. The tab bar is marked closed, the panel
     * slides up 512 px, and the pages reload only after the panel is hidden.
     */
    @Override
    public void onSelect(final int sex, final int age) {
        mDynamicTabbar.setmIsOpen(false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFilterLayout, "translationY", 0f, -512.0F);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mFilterLayout.setVisibility(View.GONE);
                refreshAllFilter(sex, age);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }

    /**
     * The close icon hides the live banner and registers "PP:TxtMsg" again. Because updateMsg does
     * nothing while the live banner is visible, this lets the notice banner come back.
     */
    @OnClick({R.id.live_msg_close_icon, R.id.live_msg_layout})
    public void onLiveClick(View view) {
        switch (view.getId()) {
            case R.id.live_msg_close_icon:
                mLiveMsgLayout.setVisibility(View.GONE);
                mController.register("PP:TxtMsg");
                break;
            case R.id.live_msg_layout:
                // The tag is the entity that updateLiveEvent stored when it showed the banner.
                PPLivePushEntity entity = (PPLivePushEntity) mLiveMsgLayout.getTag();
                mLiveMsgLayout.setVisibility(View.GONE);
                // Marking the entity hidden and saving it makes updateLiveEvent skip it from then
                // on.
                entity.setDynamicHide(true);
                UserManager.saveLivePushEntity(entity);
                if (entity != null) {
                    Intent intent = new Intent(getActivity(), RunOnliveActivity.class);
                    intent.putExtra("key_event_id", entity.getEventId());
                    startActivity(intent);
                }
                break;


        }
    }

    @NonNull
    @OnClick(R.id.msg_layout)
    public void toNoticeActivity() {
        // Marks the notices read and hides the banner before opening the list, which receives the
        // last unread count.
        UserManager.markNoticeRead();
        mMsgLayout.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), NoticeListActivity.class);
        intent.putExtra("num_pp_msg", unReadMsgNumber);
        startActivity(intent);
    }


    /**
     * This is the controller's callback. It casts the payload by action name: a Map for
     * "PP:TxtMsg" and "WATERMARK:TxtMsg", and a PPLivePushEntity for "LIVEPUSH:TxtMsg_Save". Empty
     * and unknown names are ignored.
     */
    @Override
    public void onLoadMsgSuccess(String action, Object ob) {
        if (!TextUtils.isEmpty(action))
            switch (action) {
                case "PP:TxtMsg":
                    updateMsg((Map) ob);
                    break;
                case "LIVEPUSH:TxtMsg_Save":
                    updateLiveEvent((PPLivePushEntity) ob);
                    break;
                case "WATERMARK:TxtMsg":
                    updateWaterMark((Map) ob);
                    break;
            }
    }

    /**
     * Acts only when the tab bar's watermark number is non-zero. The map must carry an integer
     * under "num_watermark"; a value above 0 shows the dot, and 0 or below hides it.
     */
    public void updateWaterMark(Map result) {
        if (mDynamicTabbar.getWaterMarkNum() != 0) {
            int number = (int) result.get("num_watermark");
            if (number > 0) {
                mDynamicTabbar.showWaterMarkDot();
            } else {
                mDynamicTabbar.hideWaterMarkDot();
            }

        }
    }

    /**
     * The live banner takes precedence, so any visible notice banner is hidden first. The entity
     * is kept as the tag for onLiveClick.
     */
    public void updateLiveEvent(PPLivePushEntity entity) {
        if (entity == null || entity.isDynamicHide())
            return;
        if (mMsgLayout.getVisibility() == View.VISIBLE) {
            mMsgLayout.setVisibility(View.GONE);
        }
        mLiveMsgLayout.setVisibility(View.VISIBLE);
        mOnLiveNameView.setText(entity.getValue());
        mLiveMsgLayout.setTag(entity);
    }

    /**
     * The map must carry an integer under "num_pp_msg". The count is stored even when there is no
     * entity under "PP:TxtMsg", and in that case the banner is hidden.
     */
    public void updateMsg(Map result) {
        if (mLiveMsgLayout.getVisibility() == View.VISIBLE)
            return;
        PPMessageEntity entity = (PPMessageEntity) result.get("PP:TxtMsg");
        unReadMsgNumber = (int) result.get("num_pp_msg");
        if (entity != null) {
            mMsgLayout.setVisibility(View.VISIBLE);
            // The text is the sender name, a space, then the type formatted by TextFormatUtils.
            mMsgContent.setText(entity.getName() + " " + TextFormatUtils.formatType(entity.getType()));
            String imgPath = entity.getImg();
            // If the image path is empty, the avatar view is left as it was.
            if (!TextUtils.isEmpty(imgPath)) {
                Glide.with(getActivity()).load(imgPath).into(mMsgUserImgView);
            }
            // The display is capped: 150 shows "99+", while 99 shows "99".
            String num = unReadMsgNumber > 99 ? "99+" : String.valueOf(unReadMsgNumber);
            mMsgNumberView.setText(num);
        } else {
            mMsgLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs every visibility hint at error level under the tag "FragmentRecycle".
        Log.e("FragmentRecycle", "setUserVisibleHint:" + isVisibleToUser + "Dynamic");
    }

    /**
     * The pages are built on first visibility, which defers creating the three child fragments
     * until this tab is shown; the views are already bound by then.
     */
    @Override
    protected void onFragmentFirstVisible() {
        initFragment();
    }
}
