/*
 * Dialog listing the rank race grades from RunRecord's upload bean. The constructor inflates and
 * binds the layout, and sizes the window to full width and a fixed height. It then centres the
 * window with an animation style and fills the list once through init. Later reset calls refill
 * the same list through the handler.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.adapter.RankRaceGradeListAdapter;
import com.cyveren.running.bean.RankGradeUser;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class RankDialog extends Dialog {


    public Context mContext;
    public View mRootView;
    @BindView(R.id.listView)
    ListView listView;

    RankRaceGradeListAdapter adapter;
    List<RankGradeUser> list = new ArrayList<>();

    public RankDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rank, null);
        ButterKnife.bind(this, mRootView);
        setContentView(mRootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 280 passed through DensityUtils.dip2px rather than a raw pixel count.
        lp.height = DensityUtils.dip2px(getContext(), 280);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        init();
    }

    public void init() {
        list.clear();
        // Needs RunRecord to hold an upload rank bean when the dialog is built.
        list.addAll(RunRecord.getInstance().getUploadRankRaceBean().getList());
        adapter = new RankRaceGradeListAdapter(list, getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void reset() {
        mWeakHandler.sendEmptyMessage(0);
    }

    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter was given this same list instance in init.
                    list.clear();
                    list.addAll(RunRecord.getInstance().getUploadRankRaceBean().getList());
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
}
