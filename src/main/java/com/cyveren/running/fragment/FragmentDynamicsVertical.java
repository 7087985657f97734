/*
 * Shows a paged, pull-to-refresh list of posts in a ListView and a bottom-sheet dialog for reading
 * and writing two-level comments on a chosen post. Post pages come from DynamicsListPresenter and
 * arrive in getDynamicListSuccess, which replaces or appends rows depending on mPageNum. For
 * comments, datas holds the comment tree as currently shown and datasAll holds the full tree.
 * dataSort flattens datas into the data list that the dialog adapter renders. Likes, replies and
 * "more" clicks change the trees, rebuild data and notify the adapter. initView must run first,
 * because it creates commentControl, mRecyclerViewUtil and the dialog that every comment path
 * uses.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyveren.running.R;
import com.cyveren.running.adapter.CommentDialogMutiAdapter;
import com.cyveren.running.adapter.DynamicsVerticalAdapter;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.CommentListData;
import com.cyveren.running.bean.CommentMoreBean;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.bean.FirstLevelBean;
import com.cyveren.running.bean.SecondLevelBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.DynamicsListContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.inteface.CommentControl;
import com.cyveren.running.inteface.DynamicClick;
import com.cyveren.running.inteface.DynamicClickImplement;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.presenter.DynamicsListPresenter;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.RecyclerViewUtil;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.widget.DynamicShareDialog;
import com.cyveren.running.widget.InputTextMsgDialog;
import com.cyveren.running.widget.MyEmptyView;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh layout's refresh and load-more listener, the
 * adapter's click callback for posts, the comment adapter's load-more listener and the share
 * dialog's action target.
 */
public class FragmentDynamicsVertical extends BaseMvpFragment<DynamicsListPresenter> implements DynamicsListContact.View, OnLoadMoreListener, OnRefreshListener, DynamicClick, BaseQuickAdapter.RequestLoadMoreListener, DynamicShareDialog.DoDynamicAction {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backs the post adapter; the setTop, setPublic and deleteDynamic methods search it by id, so
     * it must track the rows on screen.
     */
    List<DynamicBean> list = new ArrayList<>();
    private DynamicsVerticalAdapter adapter;
    /**
     * Read from the "type" argument; loadData only requests posts when it is 0.
     */
    private int type = 0;
    MyEmptyView myEmptyView;

    /**
     * Passes type through the arguments Bundle so initView can read it back after the fragment is
     * recreated.
     */
    public static FragmentDynamicsVertical newInstance(int type) {
        FragmentDynamicsVertical fragment = new FragmentDynamicsVertical();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_dynamics_vertical;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter is created and attached here rather than injected, so loadData's null
        // check only protects calls made before initView.
        mPresenter = new DynamicsListPresenter();
        mPresenter.attachView(this);
        type = getArguments().getInt("type", 0);
        adapter = new DynamicsVerticalAdapter(getContext(), list, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The empty view is added to the ListView's parent before setEmptyView, because the
        // ListView only toggles its visibility and does not place it in the layout.
        myEmptyView = new MyEmptyView(getContext(), 7, 1);
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new MyHeader(getContext()));
        // Translate style makes the footer slide with the content while loading more.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Both helpers must exist before initCommentDialog, which calls initListener and uses
        // mRecyclerViewUtil.
        commentControl = new CommentControl();
        mRecyclerViewUtil = new RecyclerViewUtil();
        //初始化评论dialog
        initCommentDialog();


    }

    /**
     * Each time the page becomes visible and user data is present, it reloads from page 1, so
     * switching back to this tab refreshes the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("setUserVisibleHint:", "FragmentDynamicsVertical--" + isVisibleToUser);
        if (isVisibleToUser && AppData.getInstance().getUserData() != null) {
            mPageNum = 1;
            loadData();
        }
    }

    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page arrives.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;

    /**
     * Page numbering is shared by refresh and load-more; a refresh resets mPageNum to 1 before
     * calling this.
     */
    public void loadData() {
        if (0 == type) {
            if (mPresenter != null) mPresenter.getConcernDynamicList(mPageNum, mPageSize);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The footer is closed after 300 ms no matter when or whether the request returns. The
        // page requested is whatever mPageNum was advanced to by the last non-empty result.
        refreshLayout.finishLoadMore(300);
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(300);
        mPageNum = 1;
        loadData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Every received post is marked as followed before display. Page 1 replaces the rows, and
     * later pages are appended. Because mPageNum grows only on a non-empty result, an empty page
     * leaves it unchanged, so the next load-more asks for the same page again.
     */
    @Override
    public void getDynamicListSuccess(List<DynamicBean> dataBeanList) {
        for (DynamicBean bean : dataBeanList) {
            bean.setMyFollow(true);
        }
        if (mPageNum == 1) {
            adapter.setDatas(dataBeanList);
            list.clear();
            // The field now points at the received list itself, so later edits by id act on this
            // page-1 list and on pages appended after it.
            list = dataBeanList;
        } else {
            adapter.addData(dataBeanList);
            list.addAll(dataBeanList);
        }
        adapter.notifyDataSetChanged();
        if (dataBeanList.size() > 0) mPageNum++;
    }


    @Override
    public void onError(Throwable throwable) {

    }


    @Override
    public void getDynamicListFailed(String message) {
    }

    @Override
    public void goActivityById(String id, int type, boolean isNormal, String title, String url, String image, int isLink) {
        // Repeated quick taps are dropped so only one screen is opened.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            new DynamicClickImplement(getContext()).goActivityById(id, type, isNormal, title, url, image, isLink);
        }
    }

    @Override
    public void goDynamicDetail(DynamicBean dynamicBean) {
        ViewJump.toDynamicDetail(getContext(), null, dynamicBean.getId());
    }

    /**
     * The local row whose id matches is replaced with the updated bean, and the ListView is
     * redrawn.
     */
    @Override
    public void setTop(DynamicBean dynamicBean) {
        for (int i = 0; i < list.size(); i++) {
            if (dynamicBean.getId().equals(list.get(i).getId())) {
                list.set(i, dynamicBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPublic(DynamicBean dynamicBean) {
        for (int i = 0; i < list.size(); i++) {
            if (dynamicBean.getId().equals(list.get(i).getId())) {
                list.set(i, dynamicBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rows are matched by id and removed from the backing list, then the ListView is redrawn.
     */
    @Override
    public void deleteDynamic(DynamicBean dynamicBean) {
        for (int i = 0; i < list.size(); i++) {
            if (dynamicBean.getId().equals(list.get(i).getId())) {
                list.remove(i);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private BottomSheetDialog bottomSheetDialog;
    private CommentDialogMutiAdapter bottomSheetAdapter;

    DynamicBean dynamicBean;
    CommentControl commentControl;
    private RecyclerView recylerView;
    private TextView tvCommentNum;
    MyEmptyView commentEmptyView;
    /**
     * 一级楼层
     */
    private static final int FIRST_CONTENT = 1;
    /**
     * 二级楼层
     */
    private static final int SECOND_CONTENT = 2;
    /**
     * 更多楼层
     */
    private static final int QUERY_MORE = 3;
    /**
     * data is the flattened comment list the dialog adapter renders, and dataAll is the same
     * flattening of datasAll. datas holds the shown first-level comments, each with its shown
     * replies. datasAll holds every first-level comment with every reply.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private List<MultiItemEntity> dataAll = new ArrayList<>();
    private List<FirstLevelBean> datas = new ArrayList<>();
    List<FirstLevelBean> datasAll = new ArrayList<>();
    /**
     * Last drag offset reported by the bottom sheet, read when it settles to decide on dismissal.
     */
    private float slideOffset = 0;
    private RecyclerViewUtil mRecyclerViewUtil;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Flat index just past the comment being replied to, taken as that bean's positionCount plus
     * 1. It is used to scroll the new reply into view.
     */
    private int positionCount = 0;
    /**
     * Number of extra replies revealed per "more" click.
     */
    private int pageSize = 3;

    /**
     * All four comment lists are cleared and rebuilt before the dialog opens. With datas empty,
     * dataSort adds a single type-4 placeholder item, so stale comments from another post never
     * show while the request is pending.
     */
    @Override
    public void goDynamicComment(final DynamicBean dynamicBean) {
        this.dynamicBean = dynamicBean;
        if (null != tvCommentNum)
            tvCommentNum.setText(dynamicBean.getCmNums() + "条评论");
        datasAll.clear();
        datas.clear();
        data.clear();
        dataAll.clear();
        dataSort(0);
        bottomSheetAdapter.notifyDataSetChanged();
        slideOffset = 0;
        bottomSheetDialog.show();

        //刷新一下评论数据
        commentControl.getCommentList(dynamicBean.getId(), new ApiCallBack() {
            @Override
            public void callSuccess(Object commentData) {
                CommentListData commentData1 = (CommentListData) commentData;
                if (commentData1.getDatasAll().size() == 0) {
                    commentEmptyView.setVisibility(View.VISIBLE);
                } else {
                    commentEmptyView.setVisibility(View.GONE);
                }
                datasAll.clear();
                datas.clear();
                data.clear();
                dataAll.clear();
                datasAll.addAll(commentData1.getDatasAll());
                datas.addAll(commentData1.getDatas());
                dataSort(0);
                bottomSheetAdapter.notifyDataSetChanged();
                slideOffset = 0;
            }

            @Override
            public void callFailed(String message) {
                commentEmptyView.setVisibility(View.VISIBLE);
                ToastUtils.show(getContext(), message);
            }
        });
    }

    @Override
    public void goShare(DynamicBean dynamicBean) {
        // The share dialog reports post actions back through this fragment's DoDynamicAction
        // methods.
        DynamicShareDialog dialog = DynamicShareDialog.getInstance(dynamicBean);
        dialog.setDoDynamicAction(this);
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * 评论
     */
    private void initCommentDialog() {
        // The dialog is built once and reused for every post, and goDynamicComment only swaps its
        // data.
        if (bottomSheetDialog != null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.dialog_bottomsheet_iv_close);
        recylerView = (RecyclerView) view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rlComment = (RelativeLayout) view.findViewById(R.id.rl_comment);
        tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);

        if (null != dynamicBean)
            tvCommentNum.setText(dynamicBean.getCmNums() + "条评论");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position of -1 sends addComment down the top-level comment branch.
                initInputTextMsgDialog(null, false, null, -1);
            }
        });
        // The adapter keeps the data list object, so data must always be cleared and refilled in
        // place, never reassigned, for notifyDataSetChanged to show changes.
        bottomSheetAdapter = new CommentDialogMutiAdapter(getContext(), data);
        recylerView.setHasFixedSize(true);
        recylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        closeDefaultAnimator(recylerView);
        bottomSheetAdapter.setOnLoadMoreListener(this, recylerView);
        recylerView.setAdapter(bottomSheetAdapter);

        commentEmptyView = new MyEmptyView(getContext(), 14, 1);
        commentEmptyView.setVisibility(View.GONE);
        ((ViewGroup) recylerView.getParent()).addView(commentEmptyView);

        initListener();
        // Closing the dialog resets the drag offset, input scroll offset and reply position, so
        // the next post starts from a clean state.
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.dialog) {
            @Override
            public void dismiss() {
                super.dismiss();
                slideOffset = 0;
                offsetY = 0;
                positionCount = 0;
            }
        };
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Clears the default sheet background so the layout's own background shows.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        //得到behavior
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height equal to the screen height makes the collapsed state show the whole sheet.
        mDialogBehavior.setPeekHeight(getWindowHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hiding by drag is turned back into collapsed, so the sheet only closes
                    // through the threshold check or dismiss.
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // 下滑超过阈值时关闭
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                FragmentDynamicsVertical.this.slideOffset = slideOffset;
            }
        });
    }


    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                //允许的点击事件
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // The clicked child view's tag must hold an Integer row kind matching
                    // FIRST_CONTENT, SECOND_CONTENT or QUERY_MORE.
                    int type = (int) view.getTag();
                    switch (type) {
                        case FIRST_CONTENT:
                            if (view.getId() == R.id.rl_group) {
                                // The row's parent view is passed so its top edge can be used to
                                // scroll the comment into place above the input box.
                                initInputTextMsgDialog((View) view.getParent(),
                                        false, bottomSheetAdapter.getData().get(position), position);

                            } else if (view.getId() == R.id.ll_like) {
                                final FirstLevelBean bean = (FirstLevelBean) bottomSheetAdapter.getData().get(position);
                                // On success the like is toggled locally. For example, likeCount 5
                                // with isLike 0 becomes 6 with isLike 1. The bean is then written
                                // back at its first-level index, which dataSort stored with
                                // setPosition.
                                commentControl.praise(bean.getId(), dynamicBean.getId(), 1, new ApiCallBack() {
                                    @Override
                                    public void callSuccess(Object data) {
                                        long likeCount = bean.getLikeCount() + (bean.getIsLike() == 0 ? 1 : -1);
                                        bean.setLikeCount(likeCount);
                                        int isLike = bean.getIsLike() == 0 ? 1 : 0;
                                        bean.setIsLike(isLike);
                                        datas.set(bean.getPosition(), bean);
                                        dataSort(0);
                                        bottomSheetAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void callFailed(String message) {

                                    }
                                });
                            }
                            break;
                        case SECOND_CONTENT:
                            //点击该楼图标回复的功能
                            if (view.getId() == R.id.rl_group) {
                                initInputTextMsgDialog(view, true,
                                        bottomSheetAdapter.getData().get(position), position);

                            } else if (view.getId() == R.id.ll_like) {
                                final SecondLevelBean bean = (SecondLevelBean) bottomSheetAdapter.getData().get(position);
                                commentControl.praise(bean.getId(), dynamicBean.getId(), 1, new ApiCallBack() {
                                    @Override
                                    public void callSuccess(Object data) {
                                        long likeCount = bean.getLikeCount() + (bean.getIsLike() == 0 ? 1 : -1);
                                        LogUtils.d("likeCount:", likeCount + "");
                                        bean.setLikeCount(likeCount);
                                        int isLike = bean.getIsLike() == 0 ? 1 : 0;
                                        bean.setIsLike(isLike);
                                        // Replies are written back into their parent in datas,
                                        // using the parent index and child index that dataSort
                                        // stored on the bean.
                                        datas.get(bean.getPosition()).getSecondLevelBeans().set(bean.getChildPosition(), bean);
                                        dataSort(0);
                                        bottomSheetAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void callFailed(String message) {

                                    }
                                });
                            }
                            break;
                        case QUERY_MORE:
                            //查看更多楼
                            final CommentMoreBean moreBean = (CommentMoreBean) bottomSheetAdapter.getData().get(position);
                            // The item just above the "more" row is the last reply shown. The next
                            // pageSize replies are taken from datasAll after it. For example, with
                            // 2 replies shown (childPosition 1) and 7 in total, indices 2 to 4 are
                            // copied. The next click copies 5 and 6, clamped by toIndex, and then
                            // dataSort adds no more row because 7 equals 7.
                            final SecondLevelBean bean = (SecondLevelBean) bottomSheetAdapter.getData().get(position - 1);
                            int childPosition = bean.getChildPosition();
                            int start = childPosition + 1;
                            int end = start + pageSize;
                            LogUtils.d("moreBean:", moreBean.toString() + "  childPosition= " + start);
                            FirstLevelBean firstLevelBean = datasAll.get(moreBean.getPosition());
                            List<SecondLevelBean> secondLevelBeans = new ArrayList<>();
                            int toIndex = firstLevelBean.getSecondLevelBeans().size() < end ? firstLevelBean.getSecondLevelBeans().size() : end;
                            secondLevelBeans.addAll(firstLevelBean.getSecondLevelBeans().subList(start, toIndex));
                            for (SecondLevelBean bean1 : secondLevelBeans) {
                                datas.get(moreBean.getPosition()).getSecondLevelBeans().add(bean1);
                            }
                            dataSort(0);
                            bottomSheetAdapter.notifyDataSetChanged();

                            break;
                    }
                }

            }
        });
        if (mRecyclerViewUtil != null) {
            // Scroll listener setup is delegated to RecyclerViewUtil for the comment list.
            mRecyclerViewUtil.initScrollListener(recylerView);
        }
    }

    private int offsetY = 0;

    /**
     * dismissInputDialog always leaves inputTextMsgDialog null, so a new dialog is built on every
     * call and its listener captures this call's isReply, t and pos.
     */
    private void initInputTextMsgDialog(View itemView, final boolean isReply, final MultiItemEntity t, final int pos) {
        dismissInputDialog();
        if (null != itemView) {
            // The list scrolls up by the row's top so the target comment sits at the top while
            // typing, and the listener's dismiss scrolls back by the same amount.
            offsetY = itemView.getTop();
            scrollLocation(offsetY);
        } else {
            offsetY = 0;
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog_center);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isReply, t, pos, msg);
                }


                @Override
                public void dismiss() {
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }


    /**
     * A pos of 0 or more replies to an existing first- or second-level comment and adds the reply
     * under that first-level comment. A negative pos posts a new top-level comment.
     */
    private void addComment(final boolean isReply, MultiItemEntity t, int pos, final String msg) {
        final String name = AppData.getInstance().getUserData().getNick();
        final String headImg = AppData.getInstance().getUserData().getImage();
        if (pos >= 0) {
            //已经存在的回复信息,可能是根回复或是子回复
            String userId = null;
            String commentId = null;
            final int finalPos;
            String nickName = "跑跑用户";

            if (t instanceof FirstLevelBean) {
                FirstLevelBean bean = (FirstLevelBean) t;
                userId = bean.getUserId();
                commentId = bean.getId();
                // The reply will appear just after the last row of this comment's group, so the
                // scroll target is that group's positionCount plus 1.
                positionCount = bean.getPositionCount() + 1;
                finalPos = bean.getPosition();
                nickName = bean.getUserName();
            } else if (t instanceof SecondLevelBean) {
                SecondLevelBean bean = (SecondLevelBean) t;
                userId = bean.getUserId();
                commentId = bean.getId();
                positionCount = bean.getPositionCount() + 1;
                finalPos = bean.getPosition();
                nickName = bean.getUserName();
            } else {
                // For any other item type, the reply goes under the first comment with null user
                // and comment ids.
                finalPos = 0;
            }
            final String finalNickName = nickName;
            commentControl.addComment(commentId, msg, dynamicBean.getId(), userId, isReply, new ApiCallBack() {
                @Override
                public void callSuccess(Object data) {
                    // The server returns the new comment's id as a String in data, and the
                    // displayed count is raised locally instead of refetched.
                    dynamicBean.setCmNums(dynamicBean.getCmNums() + 1);
                    if (null != tvCommentNum)
                        tvCommentNum.setText(dynamicBean.getCmNums() + "条评论");
                    commentEmptyView.setVisibility(View.GONE);
                    SecondLevelBean bean = new SecondLevelBean();
                    bean.setReplyUserName(finalNickName);
                    bean.setIsReply(isReply ? 1 : 0);
                    bean.setContent(msg);
                    bean.setHeadImg(headImg);
                    bean.setCreateTime(System.currentTimeMillis());
                    bean.setIsLike(0);
                    bean.setUserName(name);
                    bean.setId((String) data);
                    bean.setPosition(positionCount);
                    int childIndex = datas.get(finalPos).getSecondLevelBeans().size();
                    datas.get(finalPos).getSecondLevelBeans().add(bean);
                    // In datasAll the reply is inserted at the index just past the shown replies,
                    // so the shown replies stay the leading part of the full list and later "more"
                    // slices still start after them.
                    datasAll.get(finalPos).getSecondLevelBeans().add(childIndex, bean);
                    dataSort(0);
                    bottomSheetAdapter.notifyDataSetChanged();
                    // The delay lets the rebuilt list lay out before scrolling. If the target is
                    // at or past the last item, it scrolls to the last item with
                    // Integer.MIN_VALUE, which LinearLayoutManager treats as no offset; otherwise
                    // it scrolls to the target offset by the list height.
                    recylerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) recylerView.getLayoutManager()).scrollToPositionWithOffset(positionCount >= FragmentDynamicsVertical.this.data.size() - 1 ? FragmentDynamicsVertical.this.data.size() - 1 : positionCount,
                                    positionCount >= FragmentDynamicsVertical.this.data.size() - 1 ? Integer.MIN_VALUE : recylerView.getHeight());
                        }
                    }, 100);
                }

                @Override
                public void callFailed(String message) {
                    ToastUtils.show(getContext(), message);
                }
            });

        } else {
            // 根楼已存在回复 添加,插入到位置0

            commentControl.addComment(null, msg, dynamicBean.getId(),
                    dynamicBean.getAcId(), false,
                    new ApiCallBack() {

                        @Override
                        public void callSuccess(Object data) {
                            dynamicBean.setCmNums(dynamicBean.getCmNums() + 1);
                            if (null != tvCommentNum)
                                tvCommentNum.setText(dynamicBean.getCmNums() + "条评论");
                            commentEmptyView.setVisibility(View.GONE);
                            FirstLevelBean bean = new FirstLevelBean();
                            bean.setUserName(name);
                            // The id is the one the server gave the new comment.
                            bean.setId((String) data);
                            bean.setHeadImg(headImg);
                            bean.setCreateTime(System.currentTimeMillis());
                            bean.setContent(msg);
                            bean.setLikeCount(0);
                            bean.setSecondLevelBeans(new ArrayList<SecondLevelBean>());
                            // The new comment goes to index 0 in both trees so they stay aligned
                            // by first-level index, and the list then jumps to the top.
                            datas.add(0, bean);
                            datasAll.add(0, bean);
                            dataSort(0);
                            bottomSheetAdapter.notifyDataSetChanged();
                            //置顶
                            recylerView.scrollToPosition(0);
                        }

                        @Override
                        public void callFailed(String message) {
                            ToastUtils.show(getContext(), message);
                        }
                    });
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * 隐藏聊天输入框
     */
    private void dismissInputDialog() {
        // Dismiss and cancel both run, and the field is cleared so the next input dialog is built
        // fresh.
        if (null != inputTextMsgDialog) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * Scroll failures are only printed, so a failed scroll never interrupts showing or closing the
     * input dialog.
     */
    public void scrollLocation(int offset) {
        try {
             recylerView.smoothScrollBy(0, offset);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //构建组装数据集合
    private void dataSort(int position) {
        if (datas.isEmpty()) {
            // An empty tree yields one type-4 item and returns before data is cleared, so callers
            // clear data first to avoid leftover rows.
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }

        // A position above 0 keeps existing rows and only appends comments from that index on;
        // every call shown here passes 0, which fully rebuilds.
        if (position <= 0) data.clear();
        //首先获取已存在的dataList.size
        int size = data.size();

        for (int j = 0; j < datas.size(); j++) {
            if (j >= position) {
                FirstLevelBean allBean = datas.get(j);
                if (allBean == null) {
                    continue;
                }
                allBean.setPosition(j);
                // Each first-level comment adds 2 to the running size, and its replies add one
                // each.
                size += 2;
                // 当前数据通栏视图主数据共占用2
                List<SecondLevelBean> secondLevelBeanList = allBean.getSecondLevelBeans();
                if (secondLevelBeanList != null && !secondLevelBeanList.isEmpty()) {
                    int lengh = secondLevelBeanList.size();
                    size += lengh;
                    allBean.setPositionCount(size);
                    data.add(allBean);
                    for (int childPosition = 0; childPosition < lengh; childPosition++) {
                        SecondLevelBean secondLevelBean = secondLevelBeanList.get(childPosition);
                        secondLevelBean.setChildPosition(childPosition);
                        secondLevelBean.setPosition(j);
                        secondLevelBean.setPositionCount(size);
                        data.add(secondLevelBean);
                    }
                    if (lengh < datasAll.get(j).getSecondLevelBeans().size()) {
                        CommentMoreBean bean = new CommentMoreBean();
                        bean.setPosition(j);
                        bean.setPositionCount(size);
                        bean.setTotalCount(allBean.getTotalCount());
                        data.add(bean);
                    }
                } else {
                    allBean.setPositionCount(size);
                    data.add(allBean);
                }
            }
        }

        dataAllSort(position);
    }


    //关闭默认的增删改动画
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        // All item animations are turned off so full rebuilds through notifyDataSetChanged redraw
        // in place without fades or moves. The cast requires the default SimpleItemAnimator.
        if (null == recyclerView) return;
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Comments arrive in one response, so the adapter is told right away that nothing more
        // will load, and true hides the end-of-list view.
        bottomSheetAdapter.loadMoreEnd(true);
    }

    /**
     * 获取屏幕高度(px)
     */
    private int getWindowHeight() {
        // Height in pixels from the resources' display metrics, used as the sheet's peek height.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    //构建组装数据集合
    private void dataAllSort(int position) {
        if (datasAll.isEmpty()) {
            dataAll.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }

        if (position <= 0) dataAll.clear();
        //首先获取已存在的dataList.size
        int size = dataAll.size();

        for (int j = 0; j < datasAll.size(); j++) {
            if (j >= position) {
                FirstLevelBean allBean = datasAll.get(j);
                if (allBean == null) {
                    continue;
                }
                allBean.setPosition(j);
                size += 2;
                // 当前数据通栏视图主数据共占用2
                List<SecondLevelBean> secondLevelBeanList = allBean.getSecondLevelBeans();
                if (secondLevelBeanList != null && !secondLevelBeanList.isEmpty()) {
                    int lengh = secondLevelBeanList.size();
                    size += lengh;
                    allBean.setPositionCount(size);
                    dataAll.add(allBean);
                    for (int childPosition = 0; childPosition < lengh; childPosition++) {
                        SecondLevelBean secondLevelBean = secondLevelBeanList.get(childPosition);
                        secondLevelBean.setChildPosition(childPosition);
                        secondLevelBean.setPosition(j);
                        secondLevelBean.setPositionCount(size);
                        dataAll.add(secondLevelBean);
                    }
                    if (lengh < datasAll.get(j).getSecondLevelBeans().size()) {
                        CommentMoreBean bean = new CommentMoreBean();
                        bean.setPosition(j);
                        bean.setPositionCount(size);
                        bean.setTotalCount(allBean.getTotalCount());
                        dataAll.add(bean);
                    }
                } else {
                    allBean.setPositionCount(size);
                    dataAll.add(allBean);
                }
            }
        }
    }
}
