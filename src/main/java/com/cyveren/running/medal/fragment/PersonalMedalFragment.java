/*
 * Shows the detail page for one medal: its image, title, remarks and award date, a position
 * counter, and the current user's avatar, nickname and ID. getInstance packs the medal, its
 * position, the total count, a status and a marathon marker into the arguments. onCreateView binds
 * the views, and initView unpacks those arguments before setData fills the views. The look button
 * then opens either a marathon detail screen or a run record screen, depending on whether the
 * marathon marker is set.
 */
package com.cyveren.running.medal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonDetailActivity;
import com.cyveren.running.medal.entity.MedalEntity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;

/**
 * 个人勋章
 */
public class PersonalMedalFragment extends Fragment {
    @Bind(R.id.img_frg_person)
    ImageView imgFrgPerson;
    @Bind(R.id.current_frg_person)
    TextView currentFrgPerson;
    @Bind(R.id.title_frg_person)
    TextView titleFrgPerson;
    @Bind(R.id.remarks_frg_person)
    TextView remarksFrgPerson;
    @Bind(R.id.time_frg_person)
    TextView timeFrgPerson;
    @Bind(R.id.look_frg_person)
    TextView lookFrgPerson;
    @Bind(R.id.logo_mine_medal)
    ImageView logoMineMedal;
    @Bind(R.id.bottom_logo_person)
    RelativeLayout bottomLogoPerson;
    @Bind(R.id.linear_container)
    LinearLayout linearContainer;
    @Bind(R.id.view_frg_medal)
    View viewFrgMedal;
    @Bind(R.id.img_head_medal)
    CircleImageView imgHeadMedal;
    @Bind(R.id.text_name_medal)
    TextView textNameMedal;
    @Bind(R.id.text_id_medal)
    TextView textIdMedal;
    @Bind(R.id.rel_info_medal)
    RelativeLayout relInfoMedal;
    @Bind(R.id.time_frg_person_temp)
    TextView timeFrgPersonTemp;
    /**
     * index arrives zero-based and is turned one-based in setData; type holds the value stored
     * under the status key.
     */
    private int index, type;
    private int maxSum;
    private MedalEntity.DataBean.AchievedsBean achievedsBean;
    private String marathonType;//是否是马拉松信息
    private UserInfoEntity entity;

    /**
     * obtain is stored under the key status and later read back into type.
     */
    public static PersonalMedalFragment getInstance(int index, int maxSum, MedalEntity.DataBean.AchievedsBean achievedsBean, int obtain, String marathonType) {
        PersonalMedalFragment fragment = new PersonalMedalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", obtain);
        bundle.putInt("index", index);
        bundle.putInt("maxSum", maxSum);
        bundle.putSerializable("data", achievedsBean);
        bundle.putString("marathonType", marathonType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData() {
        // User info comes from the local store keyed by the current user's id and is kept in
        // entity, because onViewClicked needs its id and image.
        entity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
        Glide.with(this).load(entity.getImage()).placeholder(R.drawable.default_photo).error(R.drawable.default_photo).centerCrop().into(imgHeadMedal);
        textNameMedal.setText(entity.getNick());
        textIdMedal.setText("ID:" + entity.getRunningcode());
        if (!TextUtils.isEmpty(achievedsBean.getCreateDate())) {
            // The date is expected as a date part, a space, then the rest; the date part must
            // split on '-' into at least three fields (year, month, day), or the array access
            // below throws.
            String[] split = achievedsBean.getCreateDate().split(" ");
            String[] dateParts = split[0].split("-");
            timeFrgPersonTemp.setText("于" + dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日获得此枚勋章");
            timeFrgPerson.setText(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日");
        }
        // Type 2 hides the counter and the date and shows the button with the sign-up text only
        // when a marathon marker is present; any other type shows the button, the date and the
        // counter.
        if (type == 2) {
            if (!TextUtils.isEmpty(marathonType)) {
                lookFrgPerson.setVisibility(View.VISIBLE);
                lookFrgPerson.setText("我要报名");
            } else {
                lookFrgPerson.setVisibility(View.GONE);
            }
            timeFrgPerson.setVisibility(View.GONE);
            currentFrgPerson.setVisibility(View.GONE);
        } else {
            lookFrgPerson.setVisibility(View.VISIBLE);
            timeFrgPerson.setVisibility(View.VISIBLE);
            currentFrgPerson.setVisibility(View.VISIBLE);
        }
        // Turns the zero-based index into a one-based position, e.g. index 0 with maxSum 5 shows
        // 1/5; initView re-reads index from the arguments before each call, so recreating the view
        // does not keep counting up.
        index++;
        currentFrgPerson.setText(index + "/" + maxSum);
        Glide.with(getContext().getApplicationContext())
                .load(achievedsBean.getUrl())
                .into(imgFrgPerson);
        // Title and remarks are overwritten only when non-empty, so otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(achievedsBean.getContent()))
            titleFrgPerson.setText(achievedsBean.getContent());
        if (!TextUtils.isEmpty(achievedsBean.getRemarks()))
            remarksFrgPerson.setText(achievedsBean.getRemarks());
    }

    protected void initView() {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            maxSum = getArguments().getInt("maxSum");
            type = getArguments().getInt("status");
            achievedsBean = (MedalEntity.DataBean.AchievedsBean) getArguments().getSerializable("data");
            marathonType = getArguments().getString("marathonType");
        }
        setData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and then bound, so initView can use the view fields before the
        // view is returned.
        View view = inflater.inflate(R.layout.fragment_personal_medal, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.look_frg_person)
    public void onViewClicked() {
        // A non-empty marathon marker opens the marathon detail with the medal's marathon id;
        // otherwise the run record screen gets the run id plus the user's id and image from the
        // entity loaded in setData.
        if (!TextUtils.isEmpty(marathonType)) {
            Intent intent = new Intent(RunningApplication.getAppContext(), MarathonDetailActivity.class);
            intent.putExtra("data", achievedsBean.getRunMarathonId());
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), RunRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("data", achievedsBean.getRunningId());
            bundle.putString("key_userId", entity.getId());
            bundle.putString("key_imgpath", entity.getImage());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }
}
