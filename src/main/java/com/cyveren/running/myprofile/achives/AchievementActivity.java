/*
 * Shows the user's achievements in two grids, unlocked and still locked, and opens a run record
 * when an unlocked one is tapped. onCreate binds the views and builds both adapters and the
 * localized names in initLayout, then asks ProfileService for the account's achievements.
 * generateData matches each returned key against mKeys to build the unlocked list and removes
 * those names from the full list of nine locked ones. Tapping an unlocked item asks
 * RunRecordController for the total run data of its running id, and onloadTotalRunDataSuccess
 * starts RunRecordActivity with that record.
 */
package com.cyveren.running.myprofile.achives;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.adapter.AchivementAdapter;
import com.cyveren.running.myprofile.entity.AchiecementEntity;
import com.cyveren.running.myprofile.service.ProfileService;
import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.controller.RunRecordController;
import com.cyveren.running.runrecord.controller.RunRecordControllerCallback;
import com.cyveren.running.runrecord.entity.MarathonInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AchievementActivity extends WithCommonBarActivity implements RunRecordControllerCallback {

    @Bind(R.id.completed_no_data)
    TextView mCompletedNoDataView;
    @Bind(R.id.not_completed_no_data)
    TextView mNotCompletedNoDataView;

    private RunRecordController mRunController;
    private ProfileService mService;
    private AchivementAdapter notCompleteAchiveAdapter;
    private AchivementAdapter completedAchieveAdapter;
    /**
     * Filled in initLayout in the same order as mKeys and the two icon arrays, so one index picks
     * the name, key and icons of one achievement.
     */
    private String[] achieveName;

    //未完成的成就
    @Bind(R.id.not_complete_achievement)
    com.cyveren.running.common.view.GridViewInScroll notCompleteView;

    //已完成的成就
    @Bind(R.id.completed_achievement)
    com.cyveren.running.common.view.GridViewInScroll completedView;
    /**
     * Locked icons, where index i belongs to mKeys[i].
     */
    private int[] notcompleteIcons = {R.drawable.cj01, R.drawable.cj02, R.drawable.cj03, R.drawable.cj04, R.drawable.cj05, R.drawable.cj06, R.drawable.cj07, R.drawable.cj08, R.drawable.cj09};
    /**
     * Unlocked icons, in the same order as notcompleteIcons.
     */
    private int[] completedIcons = {R.drawable.cj1, R.drawable.cj2, R.drawable.cj3, R.drawable.cj4, R.drawable.cj5, R.drawable.cj6, R.drawable.cj7, R.drawable.cj8, R.drawable.cj9};
    /**
     * Keys as the server returns them from getAchieved. All four arrays must keep nine entries in
     * matching order, or generateData pairs the wrong icon and name, or indexes past the end.
     */
    private String[] mKeys = {"ONE", "DAY7", "DAY30", "DAY100", "KM5", "KM10", "HALF", "FULL", "KM100"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
        mService = new ProfileService(this);
        mRunController = new RunRecordController(this, this);
        setToolbarTitle(getString(R.string.my_accomplishments));
        // initLayout must run before loadData, because generateData uses achieveName and both
        // adapters, which initLayout creates.
        initLayout();
        loadData();
    }

    private void generateData(List<AchiecementEntity> entities) {
        List<AchiecementEntity> completedEntities = new ArrayList<>();
        List<AchiecementEntity> notCompletedEntities = new ArrayList<>();
        //未完成的成就生成
        for (int i = 0; i < mKeys.length; i++) {
            AchiecementEntity achiecementEntity = new AchiecementEntity(notcompleteIcons[i], achieveName[i]);
            notCompletedEntities.add(achiecementEntity);
        }
        //已完成的成就生成
        for (int i = 0; i < entities.size(); i++) {
            for (int j = 0; j < mKeys.length; j++) {
                if (entities.get(i).getAchieved().equals(mKeys[j])) {
                    AchiecementEntity achiecementEntity = new AchiecementEntity(completedIcons[j], achieveName[j],
                            entities.get(i).getRunningId());
                    completedEntities.add(achiecementEntity);
                }
            }
        }

        //完成的成就从未完成的成就里删除
        for (int i = 0; i < completedEntities.size(); i++) {
            for (int j = 0; j < notCompletedEntities.size(); j++) {
                if (completedEntities.get(i).getName().equals(notCompletedEntities.get(j).getName())) {
                    notCompletedEntities.remove(j);
                }
            }
        }

        // Both lists are replaced and both grids refreshed. A grid with an empty list shows the
        // empty view set for it in initLayout.
        notCompleteAchiveAdapter.setEntities(notCompletedEntities);
        completedAchieveAdapter.setEntities(completedEntities);
        notCompleteAchiveAdapter.notifyDataSetChanged();
        completedAchieveAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Expects a logged-in user, because the result of getCurrentUser is used without a null
        // check.
        String userId = UserManager.getCurrentUser().getId();
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        // On success both grids are rebuilt. On failure only a toast with the message is shown,
        // and the grids keep what they had.
        mService.loadAchievements(URLConstants.BASE_URL + "/basic/user/achieved", params, new ResultCallback<List<AchiecementEntity>>() {
            @Override
            public void onSuccess(List<AchiecementEntity> entities) {
                generateData(entities);
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(AchievementActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initLayout() {

        // Read here and not in a field initializer because getString needs the activity's context.
        achieveName = new String[]{getString(R.string.finish_one), getString(R.string.seven_all), getString(R.string.all_thirty), getString(R.string.all_hun),
                getString(R.string.morethan_five), getString(R.string.morethan_ten), getString(R.string.bancheng_finish), getString(R.string.quancheng_finish), getString(R.string.chaoji_finish)};

        // Both adapters start without entities, and generateData fills them once the request
        // returns.
        notCompleteAchiveAdapter = new AchivementAdapter(this, null);
        notCompleteView.setAdapter(notCompleteAchiveAdapter);
        notCompleteView.setEmptyView(mNotCompletedNoDataView);
        completedAchieveAdapter = new AchivementAdapter(this, null);
        completedView.setAdapter(completedAchieveAdapter);
        completedView.setEmptyView(mCompletedNoDataView);
        // Only unlocked items react to a tap, because only they carry a running id.
        completedAchieveAdapter.setOnItemClickListener(new AchivementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AchiecementEntity entity = completedAchieveAdapter.getEntity(position);
                if (entity != null) {
                    // The record comes back through onloadTotalRunDataSuccess, since this activity
                    // was passed as the controller's callback in onCreate.
                    mRunController.loadTotalRunData(entity.getRunningId());
                }
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, so this screen takes no action on them.
        return false;
    }

    @Override
    public void onloadKmsData(List<RunRecordPerKmEntity> entities) {

    }

    @Override
    public void onloadLocalSuccess(List<RunKmRequestEntity> requestEntities, List<RunRecordPerKmEntity> recordPerKmEntities, RunSumRequestEntity runSumRequestEntity, RecordListItem recordListItem) {

    }

    @Override
    public void onShowAppealDialog(int sumMETA) {

    }

    @Override
    public void onShowAppealingDialog(int sumMETA) {

    }

    @Override
    public void onShowAppealFailedDialog(int sumMETA) {

    }

    @Override
    public void onRenderMarathonInfo(MarathonInfoEntity entity) {

    }

    @Override
    public void onloadTotalRunDataSuccess(RecordListItem recordListItem) {
        Intent intent = null;
        // A null record opens nothing. The bundle carries the record, its id, its owner's account
        // id and the current user's image path.
        if (recordListItem != null) {
            intent = new Intent(this, RunRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", recordListItem);
            bundle.putString("data", recordListItem.getId());
            bundle.putString("key_userId", recordListItem.getAccountId());
            bundle.putString("key_imgpath", UserManager.getCurrentUser().getImage());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
