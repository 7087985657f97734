/*
 * Fills one page of the records pager with a single BreakRecord and the signed-in user's profile.
 * getInstance stores the record under the "data" argument. onCreateView inflates and binds the
 * layout, then initView reads the record back and sets the event, best time and increase texts.
 * The name, running code and avatar come from the locally stored user info, looked up by the
 * current user's id, with Glide loading the avatar.
 */
package com.cyveren.running.runrecord.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.run.entity.BreakRecord;

public class BreakRecordListFragment extends Fragment {


    @Bind(R.id.img_head_record)
    CircleImageView imgHeadRecord;
    @Bind(R.id.text_name_record)
    TextView textNameRecord;
    @Bind(R.id.text_id_record)
    TextView textIdRecord;
    @Bind(R.id.rel_info)
    RelativeLayout relInfo;
    @Bind(R.id.time_best_record)
    TextView timeBestRecord;
    @Bind(R.id.text_event_record)
    TextView textEventRecord;
    @Bind(R.id.increase_record)
    TextView increaseRecord;
    private BreakRecord breakRecord;

    public static BreakRecordListFragment getInstance(BreakRecord breakRecord) {
        BreakRecordListFragment fragment = new BreakRecordListFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", breakRecord);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_break_record_list, container, false);
        ButterKnife.bind(this, view);
        // initView must follow binding because it writes to the bound text views and image.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void initView() {
        if (getArguments() != null) {
            breakRecord = (BreakRecord) getArguments().getSerializable("data");
            // Appending an empty string turns each value into text; a null value would be shown as
            // "null".
            textEventRecord.setText(breakRecord.getEvent() + "");
            timeBestRecord.setText(breakRecord.getBest() + "");
            increaseRecord.setText(breakRecord.getIncrease() + "");
            UserInfoEntity user = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
            // Glide ties the load to this fragment's lifecycle and center-crops the image to fill
            // the circular view.
            Glide.with(this).load(user.getImage()).centerCrop().into(imgHeadRecord);
            textNameRecord.setText(user.getNick());
            textIdRecord.setText("ID:" + user.getRunningcode());
        }
    }
}
