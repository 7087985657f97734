/*
 * Lists the run records that RunDataRecordSqUtils.selectAll returns and uploads them all on one
 * button tap. oneKeyUpload starts one upload per record through UploadManager, with this activity
 * as the listener. uploadRunDataSuccess counts the successes, and when the count reaches the list
 * size it empties the list, refreshes the adapter and hides the ll container.
 */
package com.cyveren.running.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.UploadRunRecordAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.UploadBean;
import com.cyveren.running.core.UploadManager;
import com.cyveren.running.greendao.gen.RunDataRecordSqUtils;
import com.cyveren.running.run.RunDataDb;
import com.cyveren.running.utils.ToastUtils;

import java.util.List;

public class UploadHistoryRunRecordActivity extends BaseActivity implements UploadManager.UploadListener {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @Override

    public int getLayoutId() {
        return R.layout.activity_upload_history_run_record;
    }
    List<RunDataDb> runDataDbList;
    UploadRunRecordAdapter adapter;
    /**
     * Successful uploads since the last one-key tap; compared with the list size to detect
     * completion.
     */
    int recordSize;

    @Override
    public void initView() {
        tvTitle.setText("待同步记录");
        runDataDbList = RunDataRecordSqUtils.getInstance().selectAll();
        // The adapter is created only when there are records; an empty or null result leaves the
        // list without one.
        if (runDataDbList!=null && runDataDbList.size()>0){
            adapter = new UploadRunRecordAdapter(runDataDbList,this);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    private void oneKeyUpload(){
        if (runDataDbList!=null && runDataDbList.size()>0){
            // Reset before any upload starts, so counts from an earlier partial run do not carry
            // over.
            recordSize = 0;
            for (RunDataDb dataDb:runDataDbList){
                // All uploads are started back to back, and each result comes back separately
                // through uploadRunDataSuccess.
                UploadManager.getInstance().uploadHistoryRunData(dataDb,this);
            }
        }else{
            ToastUtils.show(this,"暂无可上传记录!");
        }
    }

    @OnClick({R.id.back_icon, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_upload:
                oneKeyUpload();
                break;
        }
    }

    @Override
    public void uploadRunDataSuccess(UploadBean uploadBean) {
        recordSize++;
        // With three records, the third success makes recordSize 3 and triggers the cleanup; with
        // fewer successes, the list stays on screen.
        if (recordSize == runDataDbList.size()){
            runDataDbList.clear();
            adapter.notifyDataSetChanged();
            ll.setVisibility(View.INVISIBLE);
            ToastUtils.show(this,"一键上传成功!");
        }
    }
}
