/*
 * Shows one feed post on a single screen: an image banner, the author row with a follow button,
 * likes, location, a card chosen by the post's type, and a two-level comment list under it. The
 * post comes either serialized in the intent or fetched by id. Both paths then run initData for
 * the header and showList for the comments. Comments live in two index-aligned lists: datas holds
 * the replies on show, and datasAll holds every reply. dataSort flattens datas into the adapter's
 * row list after each change. The shared-element enter transition is held back until the image
 * loader broadcasts START_TRANSTION or the fetch fails, and a fast swipe from the left edge goes
 * back.
 */
package com.cyveren.running.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyveren.running.R;
import com.cyveren.running.adapter.CommentDialogMutiAdapter;
import com.cyveren.running.adapter.DynamicsVerticalAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.CommentListData;
import com.cyveren.running.bean.CommentMoreBean;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.bean.DynamicBeanData;
import com.cyveren.running.bean.FirstLevelBean;
import com.cyveren.running.bean.SecondLevelBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.inteface.CommentControl;
import com.cyveren.running.inteface.DynamicClickImplement;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideSquareImageLoader;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.RecyclerViewUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.widget.BannerView;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.CommentLongClickDialog;
import com.cyveren.running.widget.DynamicShareDialog;
import com.cyveren.running.widget.InputTextMsgDialog;
import com.cyveren.running.widget.LikeView;
import com.cyveren.running.widget.MyEmptyView;
import com.cyveren.running.widget.MyRecyclerView;
import com.cyveren.running.widget.RatioImageView;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态页面
 */
public class DynamicDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, DynamicShareDialog.DoDynamicAction {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.icon_point)
    ImageButton iconPoint;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bannerView)
    BannerView bannerView;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.likeView)
    LikeView likeView;
    @BindView(R.id.marathonView)
    RelativeLayout marathonView;
    @BindView(R.id.head_img_mine)
    CircleImageView headImgMine;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rankView)
    LinearLayout rankView;

    /**
     * The comment list. It shows the flattened rows in data, with first-level comments, their
     * replies and "more" rows.
     */
    @BindView(R.id.rv_lists)
    MyRecyclerView rv_dialog_lists;
    /**
     * Built in showList over the data list itself, so rebuilding data and calling
     * notifyDataSetChanged is how every change reaches the screen.
     */
    private CommentDialogMutiAdapter bottomSheetAdapter;
    /**
     * Adapter rows rebuilt by dataSort from datas: each comment, then its visible replies, then a
     * CommentMoreBean row when replies are hidden. When there are no comments it holds a single
     * row of item type 4.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Same flattening as data, built by dataAllSort from datasAll.
     */
    private List<MultiItemEntity> dataAll = new ArrayList<>();
    /**
     * First-level comments with only the replies on show. Index i here and in datasAll is the same
     * comment, and each visible reply list is a prefix of the full one.
     */
    private List<FirstLevelBean> datas = new ArrayList<>();
    /**
     * First-level comments with every reply as loaded. The "more" click copies the next page of
     * replies from here into datas.
     */
    List<FirstLevelBean> datasAll = new ArrayList<>();

    /**
     * Makes the network calls of this screen: post detail, comment list, praise, add and delete
     * comment.
     */
    CommentControl commentControl;
    ClipboardManager clipboardManager;
    @BindView(R.id.image)
    RatioImageView image;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_avg_speed)
    TextView tvAvgSpeed;
    @BindView(R.id.tv_avg_time)
    TextView tvAvgTime;
    @BindView(R.id.iv_guiji)
    ImageView ivGuiji;
    @BindView(R.id.runRecordView)
    RelativeLayout runRecordView;
    @BindView(R.id.tv_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.iv_double_heart)
    ImageView ivDoubleHeart;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    private float slideOffset = 0;

    /**
     * Frame animation of the double-tap heart. It is replaced on every double tap and stopped by
     * the delayed hide in doDoubleClickLike.
     */
    AnimationDrawable animationDrawable;
    /**
     * Row index to scroll to after adding or deleting a comment. It is computed before the request
     * and read later in the delayed scroll, so one pending request at a time keeps it correct.
     */
    private int positionCount = 0;
    /**
     * Replies added per click on a "more" row.
     */
    private int pageSize = 5;
    private RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Distance the list was scrolled to bring the tapped row up when the input dialog opened; the
     * dialog's dismiss scrolls back by the same amount.
     */
    private int offsetY;
    MyEmptyView myEmptyView;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Two taps closer than this many milliseconds count as a double tap.
     */
    private static final long DOUBLE_TIME = 1000;//双击判断的时间间隔
    /**
     * Static, so the last tap time is shared by every instance of this activity and kept across
     * recreation.
     */
    private static long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Sets up the transition and receiver, then loads the post. The header and list are only built
     * once a DynamicBean is in hand.
     */
    @Override
    public void initView() {
        // The receiver is registered before the transition is postponed, so the image loader's
        // start signal can release it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlideSquareImageLoader.START_TRANSTION);
        registerReceiver(broadcastReceiver, intentFilter);
        // The enter transition waits until startPostponedEnterTransition is called, either by the
        // receiver or by the fetch failure below. Until then the shared element does not animate
        // in.
        postponeEnterTransition();
        getWindow().setSharedElementsUseOverlay(true);
        // The exit callback makes the shared element opaque before its snapshot is taken; see
        // TransitionCallBack.
        setExitSharedElementCallback(new TransitionCallBack());
        commentControl = new CommentControl();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // A post passed in the intent is shown at once with no detail request.
        if (getIntent().hasExtra("dynamicBean")) {
            dynamicBean = (DynamicBean) getIntent().getSerializableExtra("dynamicBean");

            initData();
            mRecyclerViewUtil = new RecyclerViewUtil();
            showList();
        } else {
            // Only an id is passed, so the post is fetched first and the same three steps run in
            // the success callback.
            dynamicId = getIntent().getStringExtra("dynamicId");
            commentControl.getDynamicDetail(dynamicId, new ApiCallBack() {
                @Override
                public void callSuccess(Object o) {
                    dynamicBean = (DynamicBean) o;
                    initData();
                    mRecyclerViewUtil = new RecyclerViewUtil();
                    showList();
                }

                @Override
                public void callFailed(String errorMsg) {
                    // On failure dynamicBean stays null, and neither the header nor the list is
                    // built. The postponed transition is still released so the screen is not left
                    // waiting.
                    ToastUtils.show(DynamicDetailActivity.this, errorMsg);
                    startPostponedEnterTransition();
                }
            });

        }
    }


    /**
     * Resumes the postponed enter transition when the image loader broadcasts START_TRANSTION; any
     * other action is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GlideSquareImageLoader.START_TRANSTION)) {
                startPostponedEnterTransition();
            }
        }
    };


    /**
     * Fills the header, banner, like and location rows, the type-specific card and the
     * comment-count footer from dynamicBean. dynamicBean and the logged-in user data must both be
     * present.
     */
    private void initData() {
        // The follow button is hidden on the user's own post; otherwise its text and colours show
        // the current follow state.
        if (dynamicBean.getAcId().equals(AppData.getInstance().getUserData().getId())) {
            tvConcern.setVisibility(View.GONE);
        } else {
            tvConcern.setVisibility(View.VISIBLE);
            if (dynamicBean.isMyFollow()) {
                tvConcern.setText("已关注");
                tvConcern.setTextColor(Color.parseColor("#ffffff"));
                tvConcern.setBackgroundResource(R.drawable.paopao_btn);
            } else {
                tvConcern.setText("关注");
                tvConcern.setTextColor(Color.parseColor("#000000"));
                tvConcern.setBackgroundResource(R.drawable.paopao_btn_yellow);
            }
        }
        GlideUtils.loadCircleImage(this, dynamicBean.getUserPhoto(), headImg);
        tvName.setText(dynamicBean.getUserNick());
        tvTime.setText(DateConvertUtil.getDynamicDisplayTime(dynamicBean.getCreateDate()));
        // coverList and titles are built as parallel lists, one empty title per image, because the
        // banner takes both.
        List<String> coverList = new ArrayList<>();
        String coverPhoto;
        // A blank cover becomes "", so the split below still runs and gives a single empty entry.
        if (StringUtils.isBlank(dynamicBean.getCoverPhoto())) {
            coverPhoto = "";
        } else {
            coverPhoto = dynamicBean.getCoverPhoto();
        }
        List<String> titles = new ArrayList<>();
        //表示图片有多张
        if (coverPhoto.contains(",")) {
            // Several images arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives two
            // entries. Java's split drops trailing empty parts, so a cover of only commas gives an
            // empty list.
            String[] temp = coverPhoto.split(",");
            for (String s : temp) {
                coverList.add(s);
                titles.add("");
            }
        } else {
            coverList.add(coverPhoto);
            titles.add("");
        }
        //重新定义图片宽高

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getBanner().getLayoutParams();
        // The banner always spans the screen width, and only the height is derived below.
        params.width = DensityUtils.getScreenW(this);
        String urlStr = null;
        // coverList can be empty after splitting a string of commas. urlStr then stays null and
        // the square size is used.
        if (coverList.size() > 0) {
            urlStr = coverList.get(0);
        }
        //绘制默认大小
        if (StringUtils.isBlank(urlStr)) {
            // No first image, so the banner is square: a 720 px width gives a 720 px height.
            params.height = (int) (params.width * 1.0f / 1.0f);
        } else {
            //根据宽高比绘制大小
            if (urlStr.contains("width") && urlStr.contains("height")) {
                // Size is read by name from the first URL's query, in either order, e.g.
                // "x.jpg?width=1080&height=1440". Both values are parsed as float and truncated.
                int width = (int) DynamicsVerticalAdapter.getUrlParam(urlStr, "width");
                int height = (int) DynamicsVerticalAdapter.getUrlParam(urlStr, "height");
                // Keeps the source aspect ratio. With 1080x1440 on a 720 px screen, height = 1440
                // * (720 / 1080) = 960. Without both values it is 4:3.
                params.height = width > 0 && height > 0 ? (int) (height * ((params.width + 0.0f) / width)) : (int) (params.width * 3.0f / 4);
            } else {
                // The URL carries no size, so the height is 3/4 of the width, e.g. 720 gives 540.
                params.height = (int) (params.width * 3.0f / 4);
            }
        }

        bannerView.initBanner(params, coverList, titles);
        // A banner tap goes to doDoubleClickLike. One tap only records its time, and a second tap
        // within DOUBLE_TIME likes the post.
        bannerView.getBanner().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //双击点赞
                doDoubleClickLike();
            }
        });
        bannerView.start();
        tvName.setText(dynamicBean.getUserNick());
        // The text row shows only for non-blank content, and taps on it also count toward the
        // double-tap like.
        if (!StringUtils.isBlank(dynamicBean.getContent())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dynamicBean.getContent());
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDoubleClickLike();
                }
            });
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so the like row keeps its layout when the count is zero.
        if (dynamicBean.getPraiseNums() <= 0) {
            tvLike.setVisibility(View.INVISIBLE);
        } else {
            tvLike.setVisibility(View.VISIBLE);
            tvLike.setText(String.valueOf(dynamicBean.getPraiseNums()));
        }
        likeView.like(dynamicBean.isPraise());
        // After the like button is clicked, the post is praised with type 0. The count and flag
        // change locally only when the server accepts.
        likeView.setLikeAction(new LikeView.LikeAction() {
            @Override
            public void afterLikeClick() {
                commentControl.praise(null, dynamicBean.getId(), 0, new ApiCallBack() {
                    @Override
                    public void callSuccess(Object o) {
                        // The change is read from the flag before it flips: 5 likes while liked
                        // gives 4, and 5 while not liked gives 6.
                        int num = dynamicBean.getPraiseNums() + (dynamicBean.isPraise() ? -1 : 1);
                        if (num <= 0) {
                            tvLike.setVisibility(View.INVISIBLE);
                        } else {
                            tvLike.setVisibility(View.VISIBLE);
                            tvLike.setText(String.valueOf(num));
                        }
                        // The count is stored before the flag is flipped because the line above
                        // read the old flag.
                        dynamicBean.setPraiseNums(num);
                        dynamicBean.setIsPraise(!dynamicBean.isPraise());
                        likeView.like(dynamicBean.isPraise());
                    }

                    @Override
                    public void callFailed(String errorMsg) {

                    }
                });
            }
        });
        // Tapping the count acts like tapping the heart button.
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeView.getBtnLike().performClick();
            }
        });

        // Builds "city·address". The address is only added when a city is present, and the row is
        // hidden when no city is present.
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtils.isBlank(dynamicBean.getCity())) {
            stringBuffer.append(dynamicBean.getCity());
            if (!StringUtils.isBlank(dynamicBean.getAddress())) {
                stringBuffer.append("·");
                stringBuffer.append(dynamicBean.getAddress());
            }
        }

        if (!StringUtils.isBlank(stringBuffer.toString())) {
            tvLocation.setText(stringBuffer.toString());
            llLocation.setVisibility(View.VISIBLE);
        } else {
            llLocation.setVisibility(View.GONE);
        }

        // The post type picks which card is shown: 10 none, 11 the event card, 12 the rank
        // invitation, 13 the run record. Any other value hides all three.
        switch (dynamicBean.getType()) {
            case 10:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.GONE);
                runRecordView.setVisibility(View.GONE);
                break;
            case 11:
                marathonView.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                runRecordView.setVisibility(View.GONE);
                // Type 11 reads dynamicBean.getData() with no null check, so these posts must
                // carry data.
                GlideUtils.loadRoundCircleImage(this, dynamicBean.getData().getImage(), image, R.mipmap.no_banner_bg);
                // The card container takes the width and height from the image's layout params so
                // both are the same size.
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) marathonView.getLayoutParams();
                imageParams.width = image.getLayoutParams().width;
                imageParams.height = image.getLayoutParams().height;
                marathonView.setLayoutParams(imageParams);

                if (dynamicBean.getData().getTitle() != null) {
                    title.setText(dynamicBean.getData().getTitle());
                } else {
                    title.setText("");
                }
                String statusStr = "";
                // Every state starts with the normal badge style; only state 1 switches to the
                // selected background and black text.
                status.setBackgroundResource(R.drawable.status_nomal);
                status.setTextColor(Color.parseColor("#FFFFFFFF"));
                // States -1, 0 and 3 all show the same "not open yet" text. A state outside -1..5
                // leaves the badge empty.
                switch (dynamicBean.getData().getState()) {
                    case -1:
                        statusStr = "报名未开始";
                        break;
                    case 0:
                        statusStr = "报名未开始";
                        break;
                    case 1:
                        statusStr = "报名进行中";
                        status.setBackgroundResource(R.drawable.status_select);
                        status.setTextColor(Color.parseColor("#FF000000"));
                        break;
                    case 2:
                        statusStr = "报名已结束";
                        break;
                    case 3:
                        statusStr = "报名未开始";
                        break;
                    case 4:
                        statusStr = "赛事进行中";
                        break;
                    case 5:
                        statusStr = "赛事已结束";
                        break;
                    default:
                        break;
                }
                status.setText(statusStr);
                desc.setText("还有精美奖牌和纪念品等着你");
                break;
            case 12:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.VISIBLE);
                runRecordView.setVisibility(View.GONE);
                tvRankTitle.setText(dynamicBean.getUserNick() + "邀请您参加排位赛");
                break;
            case 13:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.GONE);
                // Type 13 shows the run card only when data is present and hides it otherwise.
                DynamicBeanData runBean = dynamicBean.getData();
                if (runBean != null) {
                    runRecordView.setVisibility(View.VISIBLE);
                    // Distance is divided by 1000.0 before formatting, e.g. 5234 becomes 5.234
                    // before StringUtils rounds it.
                    tvDistance.setText(StringUtils.getTwoPointRoundedStr(runBean.getDistance() / 1000.0));
                    tvAvgSpeed.setText(StringUtils.transMinSec(runBean.getPace()));
                    tvAvgTime.setText(StringUtils.getTimeFormater(runBean.getDuration(), true));
                    // Run types above 2 get a fixed icon instead of the loaded cover. The break
                    // leaves the whole switch, so the cover load below is skipped.
                    if (runBean.getType() > 2) {
                        ivGuiji.setImageResource(R.mipmap.icon_shineipao);
                        break;
                    }
                    GlideUtils.loadImage(this, runBean.getCoverPhoto(),
                            ivGuiji, R.mipmap.icon_guiji, R.mipmap.icon_guiji);
                } else {
                    runRecordView.setVisibility(View.GONE);
                }

                break;
            default:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.GONE);
                runRecordView.setVisibility(View.GONE);
                break;
        }
        // The footer shows the current user's avatar and the post's comment and like counts.
        // Visibility of the like count set above is not changed here.
        GlideUtils.loadCircleImage(this, AppData.getInstance().getUserData().getImage(), headImgMine);
        tvCommentNum.setText(String.valueOf(dynamicBean.getCmNums()));
        tvLike.setText(String.valueOf(dynamicBean.getPraiseNums()));
        likeView.like(dynamicBean.isPraise());
        tvComment.setText(String.valueOf(dynamicBean.getCmNums()));
    }

    /**
     * Null until the intent extra is read or the detail request succeeds. Most handlers below use
     * it without a null check.
     */
    DynamicBean dynamicBean;
    String dynamicId;

    /**
     * Total length in milliseconds of the heart animation, summed from its frames on each double
     * tap.
     */
    int duration = 0;
    /**
     * Runs the delayed hide of the heart after the animation's length.
     */
    WeakHandler handler = new WeakHandler();

    /**
     * Counts a tap as the second of a double tap when it comes within DOUBLE_TIME of the previous
     * one. It then plays the heart animation and likes the post if it is not liked yet. Every tap
     * updates lastClickTime, so with taps at 0, 600 and 1300 ms the second and third both trigger.
     */
    public void doDoubleClickLike() {
        // Reset so the frame sum below starts from zero on each double tap.
        duration = 0;
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (timeInterval < DOUBLE_TIME) {
            //双击事件
            ivDoubleHeart.setVisibility(View.VISIBLE);
            ivDoubleHeart.clearAnimation();
            ivDoubleHeart.setBackgroundResource(R.drawable.double_like_anim);
            animationDrawable = (AnimationDrawable) ivDoubleHeart.getBackground();
            animationDrawable.setOneShot(true);
            // The animation starts on the view's next run of its message queue, after the new
            // background is attached. The like click only happens when the post is not yet
            // praised, so a double tap never removes a like.
            ivDoubleHeart.post(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.start();
                    if (!dynamicBean.isPraise()) {
                        likeView.getBtnLike().performClick();
                    }

                }
            });

            //获取动画总时长，通过Handler，动画运行完需要处理的事情(隐藏显示帧动画的ImageView)
            for (int frame = 0; frame < animationDrawable.getNumberOfFrames(); ++frame) {
                duration += animationDrawable.getDuration(frame);
            }
            // Hides the heart once all frames have played, e.g. 10 frames of 50 ms hide it after
            // 500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                    ivDoubleHeart.clearAnimation();
                    ivDoubleHeart.setVisibility(View.GONE);
                }
            }, duration);

        }
        //让lastClickTime=currentTime，然后继续判断第三次点击，第四次点击
        lastClickTime = currentTime;
    }

    /**
     * 删除动态
     */
    @Override
    public void deleteDynamic(DynamicBean mDynamic) {

        // Called back from the share dialog after a delete; this screen only closes itself and
        // sends no request.
        finish();
    }

    @Override
    public void setTop(DynamicBean dynamicBean) {

    }

    @Override
    public void setPublic(DynamicBean dynamicBean) {

    }

    /**
     * Builds the adapter and empty view, attaches listeners, then loads the comments. The first
     * rebuild of data happens in the success callback.
     */
    private void showList() {


        bottomSheetAdapter = new CommentDialogMutiAdapter(this, data);

        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(this));
        // Turns item animations off, since every change here ends in notifyDataSetChanged over the
        // whole list.
        closeDefaultAnimator(rv_dialog_lists);
        // Load-more is wired up, but onLoadMoreRequested ends it at once because all comments
        // arrive in one response.
        bottomSheetAdapter.setOnLoadMoreListener(this, rv_dialog_lists);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);


        // The empty view is added beside the list in its parent rather than set on the adapter. It
        // is shown when the server returns no comments or the request fails.
        myEmptyView = new MyEmptyView(this, 12, 1);
        myEmptyView.setVisibility(View.GONE);

        ((ViewGroup) rv_dialog_lists.getParent()).addView(myEmptyView);
        // Listeners are attached before the request so rows are clickable as soon as they appear.
        initListener();
        // The response carries both the full comments and the visible subset. They are appended to
        // datasAll and datas in matching order, then flattened by dataSort(0).
        commentControl.getCommentList(dynamicBean.getId(), new ApiCallBack() {
            @Override
            public void callSuccess(Object o) {
                CommentListData commentListData = (CommentListData) o;
                // Emptiness is judged by the full list, so a response with no comments shows the
                // empty view.
                if (commentListData.getDatasAll().size() == 0) {
                    myEmptyView.setVisibility(View.VISIBLE);
                } else {
                    myEmptyView.setVisibility(View.GONE);
                }
                datasAll.addAll(commentListData.getDatasAll());
                datas.addAll(commentListData.getDatas());
                dataSort(0);
                bottomSheetAdapter.notifyDataSetChanged();
            }

            @Override
            public void callFailed(String errorMsg) {
                myEmptyView.setVisibility(View.VISIBLE);
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);
            }
        });

    }

    /**
     * Wires the long-press and tap handlers for comment rows. Each handled child view carries its
     * row's item type as an Integer tag, read by the casts below.
     */
    private void initListener() {
        bottomSheetAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated presses within the throttle window are ignored; the press is still
                // consumed.
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // 1 一级评论 2 二级评论
                    switch ((int) view.getTag()) {
                        case FirstLevelBean.ITEM_TYPE:
                        case SecondLevelBean.ITEM_TYPE:
                            int id = view.getId();
                            if (id == R.id.rl_group) {
                                // position indexes the adapter rows, so it points into data, not
                                // into datas.
                                MultiItemEntity multiItemEntity = bottomSheetAdapter.getData().get(position);
                                String userIdStr = "";
                                String content = "";
                                String cId = "";
                                if (multiItemEntity instanceof FirstLevelBean) {
                                    FirstLevelBean firstLevelBean = ((FirstLevelBean) multiItemEntity);
                                    userIdStr = firstLevelBean.getUserId();
                                    content = firstLevelBean.getContent();
                                    cId = firstLevelBean.getId();
                                } else if (multiItemEntity instanceof SecondLevelBean) {
                                    SecondLevelBean secondLevelBean = ((SecondLevelBean) multiItemEntity);
                                    userIdStr = secondLevelBean.getUserId();
                                    content = secondLevelBean.getContent();
                                    cId = secondLevelBean.getId();
                                }
                                // The user's own comment on someone else's post gets no long-press
                                // dialog. The user's own comment on their own post, and any
                                // comment by someone else, do get one.
                                if (userIdStr.equals(AppData.getInstance().getUserData().getId())) {
                                    if (!dynamicBean.getAcId().equals(AppData.getInstance().getUserData().getId())) {
                                        // Consumes the long press without showing a dialog.
                                        return true;
                                    }
                                    CommentLongClickDialog commentLongClickDialog = CommentLongClickDialog.
                                            newInstance(userIdStr, dynamicBean.getAcId(), true);
                                    // Final copies so the anonymous callback can capture them.
                                    String finalContent = content;
                                    String finalCId = cId;
                                    commentLongClickDialog.setSelectPosition(new CommentLongClickDialog.SelectPosition() {
                                        @Override
                                        public void select(String action) {
                                            switch (action) {
                                                // The delete choice in this dialog only shows a
                                                // toast; removal through deleteComment is reached
                                                // from the tap dialog.
                                                case "复制":
                                                    //复制
                                                    ClipData clipData = ClipData.newPlainText("Label", finalContent);
                                                    clipboardManager.setPrimaryClip(clipData);
                                                    ToastUtils.show(DynamicDetailActivity.this, "复制成功!");
                                                    break;
                                                case "举报":
                                                    //举报
                                                    //跳转举报页面，举报类型为动态评论
                                                    ViewJump.toJubaoActivity(DynamicDetailActivity.this, dynamicBean.getAcId(), 2, finalCId);
                                                    break;
                                                case "删除":
                                                    //删除
                                                    ToastUtils.show(DynamicDetailActivity.this, "删除!");
                                                    break;
                                            }
                                        }
                                    });
                                    commentLongClickDialog.show(getSupportFragmentManager(), "");
                                } else {
                                    CommentLongClickDialog commentLongClickDialog = CommentLongClickDialog.
                                            newInstance(userIdStr, dynamicBean.getAcId(), true);
                                    String finalContent = content;
                                    String finalCId = cId;
                                    commentLongClickDialog.setSelectPosition(new CommentLongClickDialog.SelectPosition() {
                                        @Override
                                        public void select(String action) {
                                            switch (action) {
                                                case "复制":
                                                    //复制
                                                    ClipData clipData = ClipData.newPlainText("Label", finalContent);
                                                    clipboardManager.setPrimaryClip(clipData);
                                                    ToastUtils.show(DynamicDetailActivity.this, "复制成功!");
                                                    break;
                                                case "举报":
                                                    //举报
                                                    ViewJump.toJubaoActivity(DynamicDetailActivity.this, dynamicBean.getAcId(), 2, finalCId);
                                                    break;
                                            }
                                        }
                                    });

                                    commentLongClickDialog.show(getSupportFragmentManager(), "");
                                }
                            }
                            break;
                    }
                }
                // Always true, so a long press never also fires the tap listener.
                return true;
            }
        });

        // Taps on a comment body open a reply or an action dialog. Taps on a like area toggle the
        // like, and taps on a "more" row reveal the next page of replies.
        bottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // 1 一级评论 2 二级评论 3 更多评论
                    switch ((int) view.getTag()) {
                        case FirstLevelBean.ITEM_TYPE:
                            int id = view.getId();
                            // On the user's own first-level comment a dialog offers reply, copy
                            // and delete. On anyone else's comment the reply input opens at once,
                            // with no hint.
                            if (id == R.id.rl_group) {
                                String userIdStr = "";
                                String content = "";
                                MultiItemEntity multiItemEntity = bottomSheetAdapter.getData().get(position);
                                if (multiItemEntity instanceof FirstLevelBean) {
                                    FirstLevelBean firstLevelBean = ((FirstLevelBean) multiItemEntity);
                                    userIdStr = firstLevelBean.getUserId();
                                    content = firstLevelBean.getContent();
                                } else if (multiItemEntity instanceof SecondLevelBean) {
                                    SecondLevelBean secondLevelBean = ((SecondLevelBean) multiItemEntity);
                                    userIdStr = secondLevelBean.getUserId();
                                    content = secondLevelBean.getContent();
                                }
                                if (userIdStr.equals(AppData.getInstance().getUserData().getId())) {
                                    CommentLongClickDialog commentLongClickDialog = CommentLongClickDialog.newInstance(userIdStr, dynamicBean.getAcId(), false);
                                    String finalContent = content;
                                    commentLongClickDialog.setSelectPosition(new CommentLongClickDialog.SelectPosition() {
                                        @Override
                                        public void select(String action) {
                                            switch (action) {
                                                case "回复":
                                                    //回复
                                                    initInputTextMsgDialog((View) view.getParent(), null, false, bottomSheetAdapter.getData().get(position), position);
                                                    break;
                                                case "复制":
                                                    //复制
                                                    ClipData clipData = ClipData.newPlainText("Label", finalContent);
                                                    clipboardManager.setPrimaryClip(clipData);
                                                    ToastUtils.show(DynamicDetailActivity.this, "复制成功!");
                                                    break;
                                                case "删除":
                                                    //删除
                                                    deleteComment(bottomSheetAdapter.getData().get(position), position);
                                                    break;
                                            }
                                        }
                                    });

                                    commentLongClickDialog.show(getSupportFragmentManager(), "");
                                } else {
                                    initInputTextMsgDialog((View) view.getParent(), null, false, bottomSheetAdapter.getData().get(position), position);
                                }


                            } else if (id == R.id.ll_like) {
                                FirstLevelBean firstLevelBean = (FirstLevelBean) bottomSheetAdapter.getData().get(position);

                                commentControl.praise(firstLevelBean.getId(), dynamicBean.getId(), 1, new ApiCallBack() {
                                    @Override
                                    public void callSuccess(Object o) {
                                        // Count 3 and isLike 0 become 4 and 1; count 4 and isLike
                                        // 1 become 3 and 0.
                                        firstLevelBean.setLikeCount(firstLevelBean.getLikeCount() + (firstLevelBean.getIsLike() == 0 ? 1 : -1));
                                        firstLevelBean.setIsLike(firstLevelBean.getIsLike() == 0 ? 1 : 0);
                                        // getPosition is the comment's index in datas, set by the
                                        // last dataSort.
                                        datas.set(firstLevelBean.getPosition(), firstLevelBean);
                                        dataSort(0);
                                        bottomSheetAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void callFailed(String errorMsg) {

                                    }
                                });

                            }
                            break;
                        case SecondLevelBean.ITEM_TYPE:
                            int id1 = view.getId();
                            // Replies to a reply pass isReply true. For someone else's reply, the
                            // hint is "回复@" plus that reply author's nickname.
                            if (id1 == R.id.rl_group) {
                                String userId = "";
                                String content = "";
                                String userNickName = "";
                                MultiItemEntity entity = bottomSheetAdapter.getData().get(position);
                                if (entity instanceof FirstLevelBean) {
                                    FirstLevelBean firstLevelBean = ((FirstLevelBean) entity);
                                    userId = firstLevelBean.getUserId();
                                    content = firstLevelBean.getContent();
                                    userNickName = firstLevelBean.getUserName();
                                } else if (entity instanceof SecondLevelBean) {
                                    SecondLevelBean secondLevelBean = ((SecondLevelBean) entity);
                                    userId = secondLevelBean.getUserId();
                                    content = secondLevelBean.getContent();
                                    userNickName = secondLevelBean.getUserName();
                                }
                                if (userId.equals(AppData.getInstance().getUserData().getId())) {
                                    CommentLongClickDialog commentLongClickDialog = CommentLongClickDialog.newInstance(userId, dynamicBean.getAcId(), false);
                                    String finalContent = content;
                                    commentLongClickDialog.setSelectPosition(new CommentLongClickDialog.SelectPosition() {
                                        @Override
                                        public void select(String action) {
                                            switch (action) {
                                                case "回复":
                                                    //回复
                                                    initInputTextMsgDialog(view, null, true, bottomSheetAdapter.getData().get(position), position);
                                                    break;
                                                case "复制":
                                                    //复制
                                                    ClipData clipData = ClipData.newPlainText("Label", finalContent);
                                                    clipboardManager.setPrimaryClip(clipData);
                                                    ToastUtils.show(DynamicDetailActivity.this, "复制成功!");
                                                    break;
                                                case "删除":
                                                    //删除
                                                    deleteComment(bottomSheetAdapter.getData().get(position), position);
                                                    break;
                                            }
                                        }
                                    });

                                    commentLongClickDialog.show(getSupportFragmentManager(), "");
                                } else {
                                    String str = "回复@" + userNickName;
                                    initInputTextMsgDialog(view, str, true, bottomSheetAdapter.getData().get(position), position);
                                }
                            } else if (id1 == R.id.ll_like) {
                                // The toggled reply is written back through its parent index and
                                // childPosition, both set by dataSort.
                                SecondLevelBean secondLevelBean = (SecondLevelBean) bottomSheetAdapter.getData().get(position);

                                commentControl.praise(secondLevelBean.getId(), dynamicBean.getId(), 1, new ApiCallBack() {
                                    @Override
                                    public void callSuccess(Object o) {
                                        long num = secondLevelBean.getLikeCount() + (secondLevelBean.getIsLike() == 0 ? 1 : -1);
                                        LogUtils.d("likeCount:", String.valueOf(num));
                                        secondLevelBean.setLikeCount(num);
                                        secondLevelBean.setIsLike(secondLevelBean.getIsLike() == 0 ? 1 : 0);
                                        datas.get(secondLevelBean.getPosition()).getSecondLevelBeans().set(secondLevelBean.getChildPosition(), secondLevelBean);
                                        dataSort(0);
                                        bottomSheetAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void callFailed(String errorMsg) {

                                    }
                                });
                            }
                            break;

                        // Copies the next pageSize replies from datasAll into the visible list.
                        // With 3 shown (children 0 to 2) of 10, a click adds 3..7, and the next
                        // adds 8..9, clamped to the size.
                        case CommentMoreBean.ITEM_TYPE:
                            //点击更多评论
                            CommentMoreBean commentMoreBean = (CommentMoreBean) bottomSheetAdapter.getData().get(position);
                            // dataSort only adds a "more" row after a comment that shows at least
                            // one reply, so the row before it is always that comment's last
                            // visible reply.
                            MultiItemEntity entityPre = bottomSheetAdapter.getData().get(position - 1);
                            int childStart = ((SecondLevelBean) entityPre).getChildPosition() + 1;
                            int childEnd = childStart + pageSize;


                            LogUtils.d("moreBean:", commentMoreBean.toString() + "  childPosition= " + childStart);
                            FirstLevelBean firstLevelBean = datasAll.get(commentMoreBean.getPosition());
                            List<SecondLevelBean> secondLevelBeanList = new ArrayList<>();
                            // The end index is clamped to the full reply count so subList never
                            // runs past it.
                            secondLevelBeanList.addAll(firstLevelBean.getSecondLevelBeans().subList(childStart, firstLevelBean.getSecondLevelBeans().size() < childEnd ? firstLevelBean.getSecondLevelBeans().size() : childEnd));
                            for (SecondLevelBean secondLevelBean : secondLevelBeanList) {
                                datas.get(commentMoreBean.getPosition()).getSecondLevelBeans().add(secondLevelBean);
                            }

                            // After the rebuild the "more" row disappears once the visible count
                            // reaches the full count.
                            dataSort(0);
                            bottomSheetAdapter.notifyDataSetChanged();

                            break;
                    }
                }
            }
        });
        // mRecyclerViewUtil is assigned just before showList in both paths of initView, so it is
        // set by this point.
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);
        }
    }

    /**
     * Opens a fresh input dialog for a comment or reply. view is the row to bring up, or null for
     * a comment on the post itself. position -1 later makes addComment post a top-level comment.
     */
    private void initInputTextMsgDialog(View view, String str, final boolean isReply, final MultiItemEntity multiItemEntity, final int position) {

        // Any earlier dialog is dismissed and dropped so its listener, bound to another row,
        // cannot send.
        dismissInputDialog();

        // offsetY is reset so a post-level comment, with no view, scrolls neither way.
        offsetY = 0;
        if (view != null) {
            offsetY = view.getTop();
            // Scrolls the list down by the row's top so the row moves toward the top, e.g. a row
            // at 420 px scrolls 420 px; dismiss scrolls back by -420.
            scrollLocation(offsetY);
        }
        inputTextMsgDialog = new InputTextMsgDialog(DynamicDetailActivity.this, R.style.dialog_center);
        if (str != null) {
            inputTextMsgDialog.setHint(str);
        }
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // The text is sent with the row and position captured when the dialog was opened.
                addComment(isReply, multiItemEntity, position, msg);
            }

            @Override
            public void dismiss() {
                scrollLocation(-offsetY);
            }
        });
        showInputTextMsgDialog();

    }

    /**
     * Deletes a comment or reply on the server, then removes it from both lists at the same
     * indexes and scrolls near where it was. The scroll target is computed before the request from
     * the counts set by dataSort.
     */
    private void deleteComment(MultiItemEntity entity, int position) {
        String id = null;
        SecondLevelBean bean = null;
        int pos = 0;
        if (entity instanceof FirstLevelBean) {
            FirstLevelBean firstLevelBean = (FirstLevelBean) entity;
            id = firstLevelBean.getId();
            pos = firstLevelBean.getPosition();
            // For a comment whose positionCount is 5 and which shows 3 replies, the target is 5 -
            // 3 = 2.
            positionCount = firstLevelBean.getPositionCount() - datas.get(pos).getSecondLevelBeans().size();
        } else if (entity instanceof SecondLevelBean) {
            bean = (SecondLevelBean) entity;
            id = bean.getId();
            pos = bean.getPosition();
            // For a reply the target is one less than its parent thread's positionCount.
            positionCount = bean.getPositionCount() - 1;
        }
        int finalPos = pos;
        SecondLevelBean finalSecondLevelBean = bean;
        commentControl.deleteComment(id, new ApiCallBack() {
            @Override
            public void callSuccess(Object o) {
                ToastUtils.show(DynamicDetailActivity.this, "删除成功!");
                if (entity instanceof SecondLevelBean) {

                    // The same childPosition works in both lists because the visible replies are a
                    // prefix of the full list.
                    datas.get(finalPos).getSecondLevelBeans().remove(finalSecondLevelBean.getChildPosition());
                    datasAll.get(finalPos).getSecondLevelBeans().remove(finalSecondLevelBean.getChildPosition());

                    dataSort(0);
                    bottomSheetAdapter.notifyDataSetChanged();
                    // Runs 100 ms after the notify call. Past the last row it scrolls to that row
                    // with Integer.MIN_VALUE, LinearLayoutManager's "no offset" value. Otherwise
                    // it puts the target row's top at the list's bottom edge, e.g. with 12 rows a
                    // target of 5 gets offset equal to the height and 11 goes to the last row.
                    rv_dialog_lists.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) rv_dialog_lists.getLayoutManager()).
                                    scrollToPositionWithOffset(positionCount >= data.size() - 1 ? data.size() - 1 : positionCount, positionCount >= data.size() - 1 ? Integer.MIN_VALUE : rv_dialog_lists.getHeight());

                        }
                    }, 100);
                } else {
                    // Removing a first-level comment drops it at the same index from both lists,
                    // keeping them aligned.
                    datas.remove(finalPos);
                    datasAll.remove(finalPos);

                    dataSort(0);
                    bottomSheetAdapter.notifyDataSetChanged();
                    rv_dialog_lists.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) rv_dialog_lists.getLayoutManager()).
                                    scrollToPositionWithOffset(positionCount >= data.size() - 1 ? data.size() - 1 : positionCount, positionCount >= data.size() - 1 ? Integer.MIN_VALUE : rv_dialog_lists.getHeight());

                        }
                    }, 100);
                }

            }

            @Override
            public void callFailed(String errorMsg) {

            }
        });
    }

    /**
     * Sends a reply when position is 0 or more, or a top-level comment on the post when it is -1.
     * On success the new entry is inserted locally instead of reloading the list.
     */
    private void addComment(boolean isReplyBool, MultiItemEntity entity, int position, String msg) {
        String userName = AppData.getInstance().getUserData().getNick();
        String headImage = AppData.getInstance().getUserData().getImage();
        if (position >= 0) {
            //回复评论
            String userId = null;
            String id = null;
            // Used as the reply-to name only if the entity is neither comment kind.
            String replyUserName = "跑跑用户";
            int pos = 0;
            if (entity instanceof FirstLevelBean) {
                FirstLevelBean firstLevelBean = ((FirstLevelBean) entity);
                userId = firstLevelBean.getUserId();
                id = firstLevelBean.getId();
                // The scroll target is one past the thread's last counted row, so the new reply
                // comes into view.
                positionCount = firstLevelBean.getPositionCount() + 1;
                pos = firstLevelBean.getPosition();
                replyUserName = firstLevelBean.getUserName();

            } else if (entity instanceof SecondLevelBean) {
                SecondLevelBean secondLevelBean = ((SecondLevelBean) entity);
                userId = secondLevelBean.getUserId();
                id = secondLevelBean.getId();
                positionCount = secondLevelBean.getPositionCount() + 1;
                pos = secondLevelBean.getPosition();
                replyUserName = secondLevelBean.getUserName();
            }
            String finalReplyUserName = replyUserName;
            int finalPos = pos;
            commentControl.addComment(id, msg, dynamicBean.getId(), userId, isReplyBool, new ApiCallBack() {
                @Override
                public void callSuccess(Object o) {
                    // The server returns the new comment's id as a String.
                    String pId = (String) o;
                    SecondLevelBean second = new SecondLevelBean();
                    second.setReplyUserName(finalReplyUserName);
                    second.setIsReply(isReplyBool ? 1 : 0);
                    second.setContent(msg);
                    second.setHeadImg(headImage);
                    second.setCreateTime(System.currentTimeMillis());
                    second.setIsLike(0);
                    second.setId(pId);
                    second.setUserName(userName);
                    second.setUserId(AppData.getInstance().getUserData().getId());
                    // Temporary; dataSort below sets the reply's position to its parent's index.
                    second.setPosition(positionCount);

                    // Added after the visible replies, and at the same index in the full list, so
                    // the visible replies stay a prefix of the full list.
                    datas.get(finalPos).getSecondLevelBeans().add(second);
                    datasAll.get(finalPos).getSecondLevelBeans().add(datas.get(finalPos).getSecondLevelBeans().size() - 1, second);
                    dataSort(0);

                    bottomSheetAdapter.notifyDataSetChanged();
                    // Same delayed clamped scroll as after a delete, using the target set before
                    // the request.
                    rv_dialog_lists.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) rv_dialog_lists.getLayoutManager()).
                                    scrollToPositionWithOffset(positionCount >= data.size() - 1 ? data.size() - 1 : positionCount, positionCount >= data.size() - 1 ? Integer.MIN_VALUE : rv_dialog_lists.getHeight());

                        }
                    }, 100);

                }

                @Override
                public void callFailed(String errorMsg) {
                    ToastUtils.show(DynamicDetailActivity.this, errorMsg);
                }
            });


        } else {
            //接口 评论动态
            commentControl.addComment(null, msg, dynamicBean.getId(), dynamicBean.getAcId(), false, new ApiCallBack() {
                @Override
                public void callSuccess(Object o) {
                    // The first comment hides the empty view shown for an empty list.
                    if (null != myEmptyView) {
                        myEmptyView.setVisibility(View.GONE);
                    }
                    FirstLevelBean first = new FirstLevelBean();
                    first.setUserName(userName);
                    // This id is replaced a few lines below with the id the server returned.
                    first.setId("" + (bottomSheetAdapter.getItemCount() + 1));
                    first.setHeadImg(headImage);
                    first.setCreateTime(System.currentTimeMillis());
                    first.setContent(msg);
                    first.setLikeCount(0);

                    first.setSecondLevelBeans(new ArrayList<SecondLevelBean>());
                    first.setId((String) o);
                    first.setUserName(userName);
                    first.setUserId(AppData.getInstance().getUserData().getId());

                    // New comments go first in both lists, which keeps them aligned. The list then
                    // scrolls to the top to show the new comment.
                    datas.add(0, first);
                    datasAll.add(0, first);
                    dataSort(0);
                    bottomSheetAdapter.notifyDataSetChanged();
                    //需要跳转到顶部
                    rv_dialog_lists.scrollToPosition(0);
                }

                @Override
                public void callFailed(String errorMsg) {
                    ToastUtils.show(DynamicDetailActivity.this, errorMsg);
                }
            });

        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }


    /**
     * Dismisses the dialog only if it is showing, cancels it and clears the field. The next open
     * always builds a new one.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * 按偏移量滑动列表
     *
     * @param offset 偏移量
     */
    public void scrollLocation(int offset) {
        try {
            rv_dialog_lists.smoothScrollBy(0, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens datas into the adapter rows and stamps each bean with the indexes later handlers
     * read: position is the comment's index, childPosition the reply's index, and positionCount a
     * running row count. With A showing 2 of 5 replies and B with none, the rows are A, r0, r1,
     * more, B. A's positionCount is 0+2+2=4 (also used by its replies and more row) and B's is
     * 4+2=6.
     */
    private void dataSort(int startPosition) {

        // With no comments, one row of item type 4 is appended and the method returns. data is
        // cleared first, and dataAllSort is skipped.
        if (datas.isEmpty()) {
            data.clear();
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }
        // Every caller passes 0, which clears data and rebuilds it from the first comment. A
        // larger value keeps the rows and appends only comments from that index on.
        if (startPosition <= 0) {
            data.clear();
        }
        int count = data.size();
        for (int i = 0, size = datas.size(); i < size; i++) {
            if (i >= startPosition) {
                FirstLevelBean firstLevelBean = datas.get(i);
                if (firstLevelBean != null) {
                    firstLevelBean.setPosition(i);

                    count += 2;
                    List<SecondLevelBean> secondLevelBeans = firstLevelBean.getSecondLevelBeans();
                    // A comment with no visible replies gets no "more" row, even if datasAll holds
                    // replies for it.
                    if (secondLevelBeans == null || secondLevelBeans.isEmpty()) {

                        firstLevelBean.setPositionCount(count);
                        data.add(firstLevelBean);
                        continue;
                    }
                    count += secondLevelBeans.size();

                    firstLevelBean.setPositionCount(count);
                    data.add(firstLevelBean);
                    for (int j = 0, sizeS = secondLevelBeans.size(); j < sizeS; j++) {
                        SecondLevelBean secondLevelBean = secondLevelBeans.get(j);
                        secondLevelBean.setChildPosition(j);
                        secondLevelBean.setPosition(i);
                        secondLevelBean.setPositionCount(count);
                        data.add(secondLevelBean);
                    }
                    // A "more" row is added when datasAll, at the same index, holds more replies
                    // than are on show. This needs both lists to have the same length and order.
                    if (secondLevelBeans.size() < datasAll.get(i).getSecondLevelBeans().size()) {
                        CommentMoreBean commentMoreBean = new CommentMoreBean();
                        commentMoreBean.setPosition(i);
                        commentMoreBean.setPositionCount(count);
                        commentMoreBean.setTotalCount(firstLevelBean.getTotalCount());
                        data.add(commentMoreBean);
                    }
                }
            }
        }
        // dataAll is rebuilt from datasAll after every data rebuild.
        dataAllSort(startPosition);
    }

    /**
     * Flattens datasAll into dataAll in the same way as dataSort. With no comments it appends one
     * type-4 row and returns without clearing dataAll first.
     */
    private void dataAllSort(int startPosition) {
        if (datasAll.isEmpty()) {
            dataAll.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }
        if (startPosition <= 0) {
            dataAll.clear();
        }
        int count = dataAll.size();
        for (int i = 0, size = datasAll.size(); i < size; i++) {
            if (i >= startPosition) {
                FirstLevelBean firstLevelBean = datasAll.get(i);
                if (firstLevelBean != null) {
                    firstLevelBean.setPosition(i);

                    count += 2;
                    List<SecondLevelBean> secondLevelBeans = firstLevelBean.getSecondLevelBeans();
                    if (secondLevelBeans == null || secondLevelBeans.isEmpty()) {

                        firstLevelBean.setPositionCount(count);
                        dataAll.add(firstLevelBean);
                        continue;
                    }
                    count += secondLevelBeans.size();

                    firstLevelBean.setPositionCount(count);
                    dataAll.add(firstLevelBean);
                    for (int j = 0, sizeS = secondLevelBeans.size(); j < sizeS; j++) {
                        SecondLevelBean secondLevelBean = secondLevelBeans.get(j);
                        secondLevelBean.setChildPosition(j);
                        secondLevelBean.setPosition(i);
                        secondLevelBean.setPositionCount(count);
                        dataAll.add(secondLevelBean);
                    }
                    // This compares datasAll's reply list with itself, so in this pass no "more"
                    // row is ever added.
                    if (secondLevelBeans.size() < datasAll.get(i).getSecondLevelBeans().size()) {
                        CommentMoreBean commentMoreBean = new CommentMoreBean();
                        commentMoreBean.setPosition(i);
                        commentMoreBean.setPositionCount(count);
                        commentMoreBean.setTotalCount(firstLevelBean.getTotalCount());
                        dataAll.add(commentMoreBean);
                    }
                }
            }
        }
    }

    /**
     * Every comment is already loaded by getCommentList, so a load-more request only refreshes and
     * ends loading.
     */
    @Override
    public void onLoadMoreRequested() {
        bottomSheetAdapter.notifyDataSetChanged();
        bottomSheetAdapter.loadMoreEnd(true);
    }

    @OnClick({R.id.back_icon, R.id.icon_point, R.id.ll_user, R.id.marathonView, R.id.rankView, R.id.tv_say_some, R.id.rl_comment, R.id.runRecordView, R.id.tv_concern})
    public void onViewClicked(View view) {
        // Fast repeated clicks are dropped before any action runs.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_icon:
                    back();
                    break;
                case R.id.icon_point:
                    shareDynamic();
                    break;
                case R.id.ll_user:
                    // Only this case checks dynamicBean for null; the other cases read it
                    // directly.
                    if (dynamicBean != null) {
                        ViewJump.toOtherUserInfoActivity(this, dynamicBean.getAcId(), dynamicBean.getUserNick(), dynamicBean.getUserPhoto());

                    }
                    break;
                case R.id.marathonView:
                    // The event card passes the enroll flag from the post's data.
                    new DynamicClickImplement(this).
                            goActivityById(dynamicBean.getData().getId(), dynamicBean.getType(), dynamicBean.getData().isEnroll(),
                                    null, null, null, -1);
                    break;
                case R.id.rankView:
                    new DynamicClickImplement(this).
                            goActivityById(dynamicBean.getData().getId(), dynamicBean.getType(), false, null, null, null, -1);
                    break;
                case R.id.tv_say_some:
                case R.id.rl_comment:
                    // No row, no hint and position -1 make this a top-level comment on the post.
                    initInputTextMsgDialog(null, null, false, null, -1);
                    break;
                case R.id.runRecordView:
                    // The run card passes the author and the run type so the next screen knows
                    // whose record it opens.
                    new DynamicClickImplement(this).
                            goActivityById(dynamicBean.getData().getId(), dynamicBean.getType(), false, dynamicBean.getAcId(), dynamicBean.getUserNick(),
                                    dynamicBean.getUserPhoto(), dynamicBean.getData().getType());
                    break;
                case R.id.tv_concern:
                    // Acts only when visible; the button is hidden on the user's own post.
                    if (tvConcern.getVisibility() == View.VISIBLE) {
                        addConcern();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * This activity is the dialog's DoDynamicAction, so its delete, top and public callbacks come
     * back to the methods above.
     */
    public void shareDynamic() {
        DynamicShareDialog dynamicShareDialog = DynamicShareDialog.getInstance(dynamicBean);
        dynamicShareDialog.setDoDynamicAction(this);
        dynamicShareDialog.show(getSupportFragmentManager(), "");

    }

    /**
     * One endpoint toggles following the post's author. The label comes from the reply text:
     * "关注成功" means now followed, and any other text with code 1 means unfollowed. Failures and
     * other codes leave the button unchanged.
     */
    public void addConcern() {
        RetrofitClient.getInstance().getApi().addCancel(dynamicBean.getAcId(), dynamicBean.getUserNick())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> bean) {

                        if (bean.getCode() == 1) {
                            if (bean.getData().equals("关注成功")) {
                                tvConcern.setText("已关注");
                                tvConcern.setBackgroundResource(R.drawable.tv_concern_each_bg);
                                tvConcern.setTextColor(Color.parseColor("#999999"));
                            } else {
                                tvConcern.setText("关注");
                                tvConcern.setBackgroundResource(R.drawable.tv_concern_bg);
                                tvConcern.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
    }

    public void back() {
        // Finishes through the shared-element return transition where available, instead of a
        // plain finish.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * A copy of the latest ACTION_DOWN, taken with obtain because the framework may reuse the
     * original event after dispatch. The previous copy is recycled before it is replaced.
     */
    private MotionEvent mActionDownEvent;
    /**
     * Created on the first touch and fed every event; recycled in onDestroy.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Detects a back swipe before the normal dispatch. It needs a press within 50 px of the left
     * edge, a release at least 300 px further right, and a horizontal speed at least the system's
     * minimum fling velocity. Down at x=20 and up at x=400 moves 380 px and passes. The event
     * always reaches super as well.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (mActionDownEvent != null) {
                    mActionDownEvent.recycle();
                }
                mActionDownEvent = MotionEvent.obtain(ev); //构建新的对象。
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                // The id of pointer index 0 selects whose velocity is read.
                int fulingId = ev.getPointerId(0);
                int maximumVelocity = ViewConfiguration.get(this).
                        getScaledMaximumFlingVelocity();

                int minimumVelocity = ViewConfiguration.get(this).
                        getScaledMinimumFlingVelocity();
                // 以每秒 1000 个像素为单位计算速度
                mVelocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                float xVelocity = mVelocityTracker.getXVelocity(fulingId);

                // 从左边缘快速右滑时返回
                if (mActionDownEvent != null && mActionDownEvent.getX() <= 50 &&
                        ev.getX() - mActionDownEvent.getX() >= 300 &&
                        Math.abs(xVelocity) >= minimumVelocity) {
                    // Uses the default back handling, which is not overridden here.
                    onBackPressed();
                }

            }

        } catch (NullPointerException e) {
            // A NullPointerException in the tracking is printed and ignored so the event still
            // dispatches.
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    //去除Item动画
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        // A null list is ignored. Otherwise the item animator must be a SimpleItemAnimator for the
        // cast below, as RecyclerView's default one is.
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onDestroy() {
        // Undoes what initView and the touch code set up: the receiver registered there, the
        // banner's auto-play and the velocity tracker.
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        if (null != bannerView) {
            bannerView.stopAutoPlay();
        }
        if (null != mVelocityTracker) {
            mVelocityTracker.recycle();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class TransitionCallBack extends SharedElementCallback {
        @Override
        public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
            sharedElement.setAlpha(1);
            return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        }
    }
}
