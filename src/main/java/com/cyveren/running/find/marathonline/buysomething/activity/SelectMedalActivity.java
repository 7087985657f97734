/*
 * Shows the goods a user can pick for an event, lets them toggle items and choose sizes, and
 * animates the price totals before moving on to the address screen. onCreate reads the event, user
 * and event name from the intent, binds the views, builds the list and asks GoodsController for
 * goods. The controller answers through the GoodsView callbacks refreshGood, refreshGoodFailed,
 * refreshMoney and notEnableBuyBtn. Row actions reach handleMessage as messages whose arg1 is the
 * row position. Every selection change is sent back to the controller with the current goods and
 * rules so it can recompute the totals, and the result stored by refreshMoney is what
 * ensureAddress passes on.
 */
package com.cyveren.running.find.marathonline.buysomething.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.CommonWebViewActivity;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.listdialog.ListDialog;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.marathonline.buysomething.adapter.GoodsAdapter;
import com.cyveren.running.find.marathonline.buysomething.controller.GoodsView;
import com.cyveren.running.find.marathonline.buysomething.controller.GoodsController;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBean;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBeanNet;
import com.cyveren.running.find.marathonline.buysomething.model.SelectedGoodBean;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonDetailActivity;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.app.ActivityStack;

import java.util.List;
import java.util.Locale;

/**
 * 选择纪念品
 */
public class SelectMedalActivity extends WithCommonBarActivity
                    implements BGARefreshLayout.BGARefreshLayoutDelegate ,GoodsView {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;

    @Bind(R.id.bottom_view)
    LinearLayout mBottomLayout;

    @Bind(R.id.bottom_top_text)
    TextView mBottomTopText;

    @Bind(R.id.bottom_below_text)
    TextView mBottomBelowText;

    @Bind(R.id.description)
    TextView mDescriptionView;

    @Bind(R.id.questions_icon)
    ImageView mQuestionsView;

    private GoodsAdapter mAdapter;
    private String mUserId;
    private String mEventId;
    private String mEventName;
    /**
     * Null until the controller first reports a total; ensureAddress checks it before leaving the
     * screen.
     */
    private SelectedGoodBean mResultGoodBean;
    private GoodsController mController;
    /**
     * Empty until goods load; refreshGood replaces it with the question page address from the
     * response.
     */
    private String mQuestionUrl = "";

    //重新选择尺寸
    public static final int RESET_SIZE = 3;
    //切换选中状态
    public static final int RESET_CHECKED = 1;
    /**
     * Message what codes handled in handleMessage, each carrying a row position in arg1.
     */
    public static final int VIEW_DETAIL = 2;

    /**
     * Intent extra keys read in onCreate; USERID is also the key for the user id in the bundle
     * sent to the address screen.
     */
    public static final String USERID = "userId";
    public static final String EVENTID = "eventId";
    public static final String EVENTNAME = "eventName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_medal);
        setToolbarTitle(getString(R.string.choose_Medal));
        mEventId = getIntent().getStringExtra(EVENTID);
        mUserId = getIntent().getStringExtra(USERID);
        mEventName = getIntent().getStringExtra(EVENTNAME);
        mController = new GoodsController(this,this);
        ButterKnife.bind(this);

        // Views are bound before initLayout because it configures mRecyclerView and
        // mRefreshLayout. loadData runs last so the adapter exists before any controller callback
        // touches it.
        initLayout();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mController.release();
    }

    /**
     * Always requests page 0 with 30 items, so a pull-to-refresh reloads the same first page
     * instead of appending. The answer arrives through refreshGood or refreshGoodFailed.
     */
    private void loadData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("eventId", mEventId);
        requestParams.put("pageNo", 0);
        requestParams.put("pageSize",30);
        requestParams.put("userId", mUserId);
        mController.loadGoods(requestParams);
    }

    @Override
    protected void initLayout() {
        // The adapter starts with no goods and is given the activity's user-action handler; rows
        // appear once refreshGood sets the goods.
        mAdapter = new GoodsAdapter(this, null,getUserActionHandler());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        mRefreshLayout.setDelegate(this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load, so only
        // pull-down refresh is active.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadData();
    }

    @Override
    protected void onClickBack() {
        super.onClickBack();
        // Going back also closes the marathon detail screen held in the activity stack.
        ActivityStack.getInstance().finishActivity(MarathonDetailActivity.class);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case RESET_CHECKED:
                resetChecked(message.arg1);
                break;
            case RESET_SIZE:
                resetSize(message.arg1);
                break;
            case VIEW_DETAIL:
                viewDetail(message.arg1);
                break;
        }
        // Returns true for every message, including unknown codes, so each one counts as handled.
        return true;
    }

    /**
     * Opens the good's web page in the common web view under a goods-detail title; position must
     * index the adapter's current goods.
     */
    private void viewDetail(int position) {
        GoodBean goodBean = mAdapter.getGoods().get(position);
        String url = goodBean.getWebUrl();
        Intent intent = new Intent(this,CommonWebViewActivity.class);
        intent.putExtra("TITLE","商品详情");
        intent.putExtra("URL",url);
        startActivity(intent);
    }

    /**
     * Does nothing when the good has no sizes. Otherwise it shows the size list, and on a pick it
     * stores the chosen index, redraws only that row and asks the controller to recompute the
     * totals.
     */
    private void resetSize(final int position) {
        final GoodBean goodBean = mAdapter.getGoods().get(position);
        final List<String> sizes =goodBean.getSize();
        if (sizes == null || sizes.size() == 0) {
            return;
        }
        ListDialog listDialog = new ListDialog(this,getString(R.string.choose_size),sizes.toArray(new String[]{}),new ListDialog.OnItemSelectListener() {
            @Override
            public void onSelect(int positionSelected,String itemText) {
                goodBean.setSelectedSize(positionSelected);
                mAdapter.notifyItemChanged(position);
                mController.updateSelection(mAdapter.getGoods(),mAdapter.getRules());
            }
        });
        listDialog.show();
    }

    /**
     * Flips the selection; only a newly selected good opens the size dialog. Example: tapping an
     * unselected item with sizes selects it, opens the size list and recomputes the totals at
     * once, then again after a size is picked. Tapping it a second time deselects it without a
     * dialog.
     */
    private void resetChecked(int position) {
        GoodBean goodBean = mAdapter.getGoods().get(position);
        goodBean.setSelected(!goodBean.isSelected());
        if (goodBean.isSelected()) {
            resetSize(position);
        }
        mAdapter.notifyItemChanged(position);
        mController.updateSelection(mAdapter.getGoods(),mAdapter.getRules());
    }

    @Override
    public void refreshGood(GoodBeanNet goodBeanNet) {
        // A null result changes nothing on screen.
        if (goodBeanNet != null) {
            mQuestionsView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goodBeanNet.getDescription())) {
                mDescriptionView.setVisibility(View.VISIBLE);
                mDescriptionView.setText(goodBeanNet.getDescription());
            } else {
                mDescriptionView.setVisibility(View.GONE);
            }
            mQuestionUrl = goodBeanNet.getQuestionUrl();
            mAdapter.setGoods(goodBeanNet.getGoods());
            mAdapter.setRules(goodBeanNet.getRules());
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.endRefreshing();
            // Totals are computed for the freshly loaded goods so the bottom bar reflects the new
            // list straight away.
            mController.updateSelection(goodBeanNet.getGoods(), goodBeanNet.getRules());
        }
    }

    @Override
    public void refreshGoodFailed(String error) {
        mRefreshLayout.endRefreshing();
        // A failed load disables the bottom bar, so ensureAddress cannot be reached until a later
        // refreshMoney enables it again.
        mBottomLayout.setEnabled(false);
    }

    @Override
    public void refreshMoney(SelectedGoodBean resultGoodBean) {
        mResultGoodBean = resultGoodBean;
        // The controller's result is completed with the user, the event and a subject made from
        // the event name plus a fixed suffix, then kept for ensureAddress.
        mResultGoodBean.setUserId(mUserId);
        mResultGoodBean.setSubject(mEventName + "纪念品");
        mResultGoodBean.setmEventId(mEventId);
        mBottomLayout.setEnabled(true);
        // Starting values are read back from the labels: the prefix and unit strings are stripped
        // and the rest is parsed to cents. For example, a top label showing 12.50 gives 1250,
        // which then animates to getMoney(), also in cents.
        int origin = convertMoneyInt(mBottomTopText.getText().toString().replace(getString(R.string.shabi_1), "").replace(getString(R.string.yuan), ""));
        int originBelow = convertMoneyInt(mBottomBelowText.getText().toString().replace(getString(R.string.shabi_2),"").replace(getString(R.string.yuan), ""));
        modifyMonoeyAnim(origin, resultGoodBean.getMoney(), originBelow, resultGoodBean.getOriginMoney());
    }

    @Override
    public void notEnableBuyBtn() {
        mBottomLayout.setEnabled(false);
        int origin = convertMoneyInt(mBottomTopText.getText().toString().replace(getString(R.string.shabi_1), "").replace(getString(R.string.yuan), ""));
        int originBelow = convertMoneyInt(mBottomBelowText.getText().toString().replace(getString(R.string.shabi_2),"").replace(getString(R.string.yuan), ""));
        // Animates both totals down to zero while the buy bar is disabled; mResultGoodBean keeps
        // its last value.
        modifyMonoeyAnim(origin, 0, originBelow, 0);
    }

    /**
     * Runs two 300 ms integer animations side by side, one per label. Each frame turns cents into
     * a two-decimal amount, so 1999 becomes 19.99, placed between the same prefix and unit that
     * the callers strip again.
     */
    public void modifyMonoeyAnim(int firstFrom, int firstTo, int secondFrom,int secondTo) {
        ValueAnimator firstAnimator = ObjectAnimator.ofInt(firstFrom, firstTo);
        firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cents = (Integer) animation.getAnimatedValue();
                // Locale.US keeps a dot as the decimal separator, so convertMoneyInt can parse
                // this text back on the next update.
                mBottomTopText.setText(getString(R.string.shabi_1) + String.format(Locale.US, "%.2f", (cents / 100f)) + getString(R.string.yuan));
            }
        });
        ValueAnimator secondAnimator = ObjectAnimator.ofInt(secondFrom, secondTo);
        secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cents = (Integer) animation.getAnimatedValue();
                mBottomBelowText.setText(getString(R.string.shabi_2) + String.format(Locale.US, "%.2f", (cents / 100f)) + getString(R.string.yuan));
            }
        });
        firstAnimator.setDuration(300);
        secondAnimator.setDuration(300);
        firstAnimator.start();
        secondAnimator.start();
    }

    @NonNull
    @OnClick(R.id.bottom_view)
    protected void ensureAddress() {
        // Null until refreshMoney has run, and in that case only a toast is shown.
        if (mResultGoodBean == null) {
            ToastUtils.getInstance().show("客官别急，纪念品还没到呢");
        } else {
            Intent intent = new Intent(this, EnsureReceptAddressActivity.class);
            Bundle bundle = new Bundle();
            // The address screen receives the prepared selection under the data key, together with
            // the user id.
            bundle.putSerializable("data", mResultGoodBean);
            bundle.putString(USERID, mUserId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.questions_icon)
    protected void viewQustions() {
        Intent intent = new Intent(this,CommonWebViewActivity.class);
        intent.putExtra("TITLE","常见问题");
        // mQuestionUrl is still empty if goods have not loaded yet.
        intent.putExtra("URL",mQuestionUrl);
        startActivity(intent);
    }


    /**
     * Expects a plain number such as 12.50 once the labels are stripped; it multiplies by 100 and
     * casts to int, which truncates toward zero, giving cents such as 1250.
     */
    private int convertMoneyInt(String string) {
        return (int) (Float.valueOf(string) * 100);
    }
}
