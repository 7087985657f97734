/*
 * Shows the user's run records in a paged list and returns the tapped one to the calling screen as
 * a RunRecordShareBean under the key runRecord. initView attaches RunRecordListPresenter and asks
 * for the first page. The presenter answers through onLoadRunListSuccess, which replaces or
 * appends adapter data and advances mPageNo. Pull-to-refresh is disabled, so further pages come
 * only from load-more at the bottom. Only records whose running status is 0 can be returned; any
 * other raises a toast.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.SelectRunRecordAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.RunDeleteBean;
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.contract.RunRecordListContact;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.presenter.RunRecordListPresenter;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.widget.MyEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectRunRecordActivity extends BaseMvpActivity<RunRecordListPresenter> implements RunRecordListContact.View ,OnRefreshListener,OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.listView)
    ListView listView;
    SelectRunRecordAdapter runReccordAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<RunRecordItemBean> list = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and grows only when a page comes back non-empty.
     */
    private int mPageNo = 1;//页号
    private int mPageSize = 10;//每页多少
    /**
     * Added beside the list at runtime and shown by the ListView whenever the adapter is empty.
     */
    MyEmptyView myEmptyView;
    @Override
    public int getLayoutId() {

        return R.layout.activity_select_run_record;
    }

    @Override
    public void initView() {
        mPresenter = new RunRecordListPresenter();
        mPresenter.attachView(this);
        int page = 1;
        // The first argument is 1 in every call in this class; mPageNo and mPageSize choose the
        // page, here page 1 of 10 records.
        mPresenter.runList(page, mPageNo, mPageSize);
        tvTitle.setText("选择跑步记录");
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Only load-more is enabled; onRefresh stays registered, but the layout does not start a
        // pull-to-refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        runReccordAdapter = new SelectRunRecordAdapter(this,list);
        listView.setAdapter(runReccordAdapter);
        listView.setOnItemClickListener(this);

        myEmptyView = new MyEmptyView(this,View.GONE,1);
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup)listView.getParent()).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_icon, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            // The right-hand title text is bound for clicks but does nothing.
            case R.id.tv_right:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onLoadRunListSuccess replace the list instead of appending.
        mPageNo = 1;
        mPresenter.runList(1, mPageNo, mPageSize);
        // The spinner closes after 300 ms whether or not the request has answered.
        refreshLayout.finishRefresh(300);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests mPageNo as it stands; the last non-empty page already advanced it, so this asks
        // for the next one.
        mPresenter.runList(1, mPageNo, mPageSize);
        refreshLayout.finishLoadMore(300);
    }

    /**
     * This and the other empty contract callbacks below leave loading, errors and the other
     * results unhandled on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetRunSuccess(RunRecordItemBean data) {

    }

    @Override
    public void onGetRunFailed(String tips) {

    }

    @Override
    public void onLoadRunListSuccess(List<RunRecordItemBean> list) {
        // Page 1 replaces the data: the adapter gets the new list and this.list now points at it.
        // Later pages are appended through the adapter only.
        if (mPageNo == 1) {
            this.list.clear();
            runReccordAdapter.setDatas(list);
            this.list = list;
        } else {
            runReccordAdapter.addData(list);
        }
        runReccordAdapter.notifyDataSetChanged();
        // Trace: page 1 with 10 records sets mPageNo to 2; load-more gets page 2 with 4 records
        // and sets it to 3; an empty page 3 leaves it at 3, so the next load-more asks for page 3
        // again.
        if(list!=null&&list.size()>0){
            mPageNo++;
        }
    }

    @Override
    public void onLoadRunListFailed(String tips) {

    }

    @Override
    public void onLoadRunSumDataSuccess(RunSumBean data) {

    }

    @Override
    public void onLoadRunSumDataFailed(String tips) {

    }

    @Override
    public void onDeleteSuccess(RunDeleteBean data) {

    }

    @Override
    public void onDeleteFailed(String tips) {

    }

    /**
     * 选中状态正常的跑步记录，作为结果返回
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A second tap that FastDoubleClickTools rejects does nothing.
        if(FastDoubleClickTools.isNotFastDoubleClick()){
            RunRecordItemBean bean = list.get(position);
            // Status 0 is the only status accepted; any other record is refused with a toast.
            if(bean.getRunning().getStatus()==0){
                RunRecordShareBean runRecords = new RunRecordShareBean();
                // The running id is passed on as the rank id; the other fields are copied one for
                // one, with dateTime becoming endTime.
                runRecords.setRankId(bean.getRunning().getId());
                runRecords.setMapPicture(bean.getRunning().getMapPicture());
                runRecords.setDistance(bean.getRunning().getDistance());
                runRecords.setKcal(bean.getRunning().getKcal());
                runRecords.setDuration(bean.getRunning().getDuration());
                runRecords.setEndTime(bean.getRunning().getDateTime());
                runRecords.setRunType(bean.getRunning().getRunType());
                Intent intent = new Intent();
                intent.putExtra("runRecord",runRecords);
                // The result goes back to the activity that started this one with RESULT_OK, and
                // finish() ends this screen at once.
                setResult(RESULT_OK,intent);
                finish();
            }else {
                ToastUtils.show(this, "不能选择异常跑步记录!");
            }
        }
    }
}
