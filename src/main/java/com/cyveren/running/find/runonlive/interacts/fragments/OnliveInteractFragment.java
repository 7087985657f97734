/*
 * Hosts the comment list of a live run event, sends new comments and replies, and shows the event
 * time and the runner and viewer counts for the current live mode. The host makes it through
 * getInstance; onCreate reads the arguments, onCreateView binds the views, and onViewCreated lays
 * them out and loads page 1 through the InteractController, which answers through the InteractView
 * callbacks. Pull-down refresh and load-more both go through loadDatas and mPageNo. A reply target
 * is set by a row tap, sent with the next input, and cleared after success, failure or cancel.
 */
package com.cyveren.running.find.runonlive.interacts.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.dynamicdetail.fragment.BottomInputFragment;
import com.cyveren.running.find.runonlive.interacts.adapter.CommentAdapter;
import com.cyveren.running.find.runonlive.interacts.controller.InteractController;
import com.cyveren.running.find.runonlive.interacts.controller.InteractView;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.widget.RunGoneTimeView;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Locale;

public class OnliveInteractFragment extends Fragment implements BottomInputFragment.OnCommentInputListener, BGARefreshLayout.BGARefreshLayoutDelegate, ItemClickListener, InteractView {

    private static final String KEY_PADDING_TOP = "padding_top_height";
    private static final String KEY_EVENTID = "key_event_id";
    private static final String KEY_LIVE_FLAG = "key_live_flag";

    /**
     * Click types the row holder passes to onClickItem; only TYPE_COMMENT is acted on here.
     */
    public static final int TYPE_TO_USER_HOME = 1;
    public static final int TYPE_COMMENT = 2;

    @Bind(R.id.top_space)
    Space mTopSpace;

    @Bind(R.id.running_people_num)
    TextView mRunPeopleNumView;

    @Bind(R.id.running_gone_time)
    RunGoneTimeView mRunGoneTimeView;

    @Bind(R.id.view_people_num)
    TextView mViewPeopleNumView;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;

    @Bind(R.id.event_time)
    TextView mEventTimeView;

    /**
     * Live mode from the arguments: 1 and 3 show the event date, 2 shows the running clock; only 3
     * takes refreshFinishViewNumber and only 2 takes refreshViewNumber.
     */
    private int mLiveFlag;
    private String mEventId;
    /**
     * Next page to request; starts at 1 and moves on only after a non-empty page.
     */
    private int mPageNo = 1;

    /**
     * Reply target: null or empty for a comment that answers nobody, otherwise taken from the
     * tapped row in onClickItem.
     */
    private String mCommentId;
    private String mCommentNick;

    private CommentAdapter mAdapter;
    /**
     * Height in pixels of the blank space kept above the content, read from KEY_PADDING_TOP.
     */
    private int mTopPadding = 0;

    private InteractController mController;
    /**
     * Set in getInstance and not kept in the arguments bundle; a recreated fragment takes its
     * host in onCreate.
     */
    protected RunOnliveView mDataProvider;

    /**
     * Padding, event id and live flag go into the arguments bundle for onCreate to read back; the
     * provider goes only into the field.
     */
    public static OnliveInteractFragment getInstance(int paddingTop, String eventId, RunOnliveView dataProvider, int liveFlag) {

        OnliveInteractFragment fragment = new OnliveInteractFragment();
        fragment.mDataProvider = dataProvider;

        Bundle b = new Bundle();
        b.putInt(KEY_PADDING_TOP, paddingTop);
        b.putString(KEY_EVENTID, eventId);
        b.putInt(KEY_LIVE_FLAG, liveFlag);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is read without a null check, so every instance needs arguments, as
        // getInstance sets them.
        mTopPadding = bundle.getInt(KEY_PADDING_TOP);
        mEventId = bundle.getString(KEY_EVENTID);
        mLiveFlag = bundle.getInt(KEY_LIVE_FLAG);
        // A fragment the system made again, after its host was recreated, has no provider from
        // getInstance: its host is the provider.
        if (mDataProvider == null) {
            mDataProvider = (RunOnliveView) getActivity();
        }
        // The controller gets this fragment as its InteractView, so load and comment results come
        // back to the callbacks below.
        mController = new InteractController(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onlive_interact, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mController.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLayout must run before loadDatas, because the load callbacks write into mAdapter,
        // which initLayout creates.
        initLayout();
        loadDatas(true);
    }

    /**
     * Needs initLayout to have run, since it uses mAdapter. Modes 1 and 3 show the provider's
     * marathon start date in a new format and ignore eventStartDate; any other mode gives
     * eventStartDate to the running clock. marathonStartDate goes to the adapter in every mode.
     */
    public void setEventData(String eventStartDate, String marathonStartDate) {

        if(mLiveFlag == 1 ||
                mLiveFlag == 3) {
            if(mDataProvider.getMarathon() != null){
                mEventTimeView.setText(DateUtils.convertFormat(mDataProvider.getMarathon().getMatchStartDate(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy年MM月dd日"));
            }
        }else {
            mRunGoneTimeView.setStartDate(eventStartDate);
        }

        mAdapter.setEventDate(marathonStartDate);
        mAdapter.notifyDataSetChanged();
    }

    private void initLayout() {

        // A flag outside 1–3 leaves both views at their layout visibility.
        if(mLiveFlag == 1) {
            mRunGoneTimeView.setVisibility(View.GONE);
            mEventTimeView.setVisibility(View.VISIBLE);
        }else if(mLiveFlag == 2) {
            mRunGoneTimeView.setVisibility(View.VISIBLE);
            mEventTimeView.setVisibility(View.GONE);
        }else if(mLiveFlag == 3) {
            mRunGoneTimeView.setVisibility(View.GONE);
            mEventTimeView.setVisibility(View.VISIBLE);
        }

        // A one-pixel-wide space of mTopPadding height reserves that many pixels above the
        // content; the params type expects a RelativeLayout parent.
        mTopSpace.setLayoutParams(new RelativeLayout.LayoutParams(1, mTopPadding));

        // The adapter starts with null data, and this fragment is its ItemClickListener, so row
        // taps reach onClickItem.
        mAdapter = new CommentAdapter(null, this, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setPullDownRefreshEnable(true);
        // The delegate receives pull-down and load-more events, handled by the two methods below.
        mRefreshLayout.setDelegate(this);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadDatas(false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadDatas(true);
    }

    @OnClick(R.id.to_comment_float)
    protected void send() {
        // Clearing mCommentId makes the next input a new comment; mCommentNick keeps its old
        // value.
        mCommentId = null;
        showInput("");
    }

    public void loadDatas(boolean isRefresh) {
        // A refresh restarts at page 1. Load-more reuses mPageNo, which the previous non-empty
        // page already advanced. Pages hold 10 comments.
        mPageNo = isRefresh? 1 : mPageNo;
        // After pages 1 and 2 came back non-empty, mPageNo is 3, so load-more asks for page 3 with
        // page size 10.
        RequestParams rp = new RequestParams();
        rp.put("eventId", mEventId);
        rp.put("pageNo", mPageNo);
        rp.put("pageSize", 10);
        mController.loadComments(rp, isRefresh);
    }

    @Override
    public void loadDataSuccess(List<CommentEntity> list, boolean isRefresh) {

        // A refresh replaces the adapter's data; load-more appends the new page to the list the
        // adapter already holds.
        if(isRefresh)
            mAdapter.setData(list);
        else
            mAdapter.getData().addAll(list);

        mAdapter.notifyDataSetChanged();

        // The counter moves only on a non-empty page, so after an empty result the next load-more
        // asks for the same page again.
        if(list != null && list.size() > 0) {
            mPageNo ++;
        }

        // Both end calls run whichever load finished, and the null check covers a result that
        // arrives after the view fields were cleared.
        if(mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void loadDataFailed(String msg) {

        ToastUtils.getInstance().show(msg);

        if(mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Each call shows a new input fragment through the child fragment manager, and its results
     * return to this fragment through OnCommentInputListener.
     */
    private void showInput(String hint) {
        BottomInputFragment fragment = BottomInputFragment.getInstance(hint);
        fragment.setOnCommentInputListener(this);
        fragment.show(getChildFragmentManager(), "show input");
    }

    @Override
    public void onInputContent(String content) {

        // mCommentId and mCommentNick carry the reply target from onClickItem, or null or empty
        // values after send or clearCacheFlag; the author id comes from mDataProvider.
        mController.sendComment(
                content,
                mEventId,
                mCommentId,
                mCommentNick,
                mDataProvider.getCurrentUserId());
    }

    @Override
    public void onInputNull() {
        ToastUtils.getInstance().show("评论内容不能为空");
    }

    public void onCancell() {
        clearCacheFlag();
    }

    /**
     * Marks no reply target with empty strings, while send uses null for mCommentId.
     */
    public void clearCacheFlag() {
        mCommentId = "";
        mCommentNick = "";
    }

    @Override
    public void onClickItem(int pos, int clickType) {

        CommentEntity entity = null;

        // Only row taps open the input; avatar taps with TYPE_TO_USER_HOME do nothing here.
        if(clickType == TYPE_COMMENT) {

            //减去顶部视图
            entity = mAdapter.getData().get(pos-1);
            // pos counts the header row, so pos 1 is data index 0; the target is stored before the
            // input opens so that onInputContent sends it.
            mCommentId = entity.getId();
            mCommentNick = entity.getNick();

            if(null != entity) {
                showInput("回复:" + entity.getNick());
            }else {
                showInput("");
            }

        }
    }

    @Override
    public void onCommentSuccess(CommentEntity entity) {
        // The new comment goes to index 0 of the data, which is adapter row 1 because row 0 is the
        // header.
        mAdapter.getData().add(0, entity);
        mAdapter.notifyItemInserted(1);
        clearCacheFlag();
    }

    @Override
    public void onCommentFailed(String msg) {
        clearCacheFlag();
    }

    /**
     * Only mode 3 takes these counts, with texts built from string resources.
     */
    public void refreshFinishViewNumber(Integer viewUserNum, Integer userRunning) {
        if(mLiveFlag == 3) {
            mRunPeopleNumView.setText(userRunning+getString(R.string.people_run));
            mViewPeopleNumView.setText(viewUserNum+getString(R.string.people_watch));
        }
    }

    /**
     * Only mode 2 takes these counts, each shown with a fixed text suffix.
     */
    public void refreshViewNumber(Integer viewUserNum, Integer userRunning) {
        if(mLiveFlag == 2) {
            mViewPeopleNumView.setText(viewUserNum+"人正在观看");
            mRunPeopleNumView.setText(userRunning+"人正在跑步");
        }
    }

    public void toRereshData() {
        if(null != mRefreshLayout) {
            // The refresh layout reports this to onBGARefreshLayoutBeginRefreshing, which reloads
            // from page 1.
            mRefreshLayout.beginRefreshing();
        }
    }

    /**
     * Unlike refreshViewNumber and refreshFinishViewNumber, this and updateRunnerNum write their
     * counts in every mode.
     */
    public void updateViewNumber(int number) {
        mViewPeopleNumView.setText(String.format(Locale.CHINA, "%d人正在观看", number));
    }

    public void updateRunnerNum(int number) {
        mRunPeopleNumView.setText(number+"人正在跑步");
    }

    public void refreshTopInfo(RunUserInfo entity) {
        // Only header row 0 is redrawn, while updateFirstUser below redraws the whole list.
        mAdapter.setFirstUser(entity);
        mAdapter.notifyItemChanged(0);
    }

    public void updateFirstUser(RunUserInfo info) {
        mAdapter.setFirstUser(info);
        mAdapter.notifyDataSetChanged();
    }
}
