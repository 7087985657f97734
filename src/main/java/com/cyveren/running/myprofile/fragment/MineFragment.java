/*
 * Shows the signed-in user's profile page: avatar, name, ID, signature, level bar and animated
 * totals for distance, time and gold. It also links to the user's records, medals, dynamics,
 * marathons, QR code, settings and purse. The controller is made in onCreate, and views are bound
 * and given listeners in onViewCreated. The LazyFragment callbacks fill the page: on first
 * visibility it uses the cached user record plus a network reload, and later visibility only
 * re-reads the cache. Replies arrive through the MineView callbacks, which skip updating once the
 * fragment is detached, and a profile edit returning RESULT_OK triggers a fresh network load.
 */
package com.cyveren.running.myprofile.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyveren.running.common.fragment.LazyFragment;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.ViewWrapper;
import com.cyveren.running.common.widget.RiseNumberTextView;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonListActivity;
import com.cyveren.running.medal.MedalAcitivity;
import com.cyveren.running.myprofile.activity.MineQrcodeActivity;
import com.cyveren.running.myprofile.activity.MyInfomationActivity;
import com.cyveren.running.myprofile.activity.MyselfRecordActivity;
import com.cyveren.running.myprofile.dialog.SetSpaceDialog;
import com.cyveren.running.myprofile.controllers.MineController;
import com.cyveren.running.myprofile.controllers.MineView;
import com.cyveren.running.purse.mypurse.activity.PurseHomeActivity;
import com.cyveren.running.run.service.RunServiceManager;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.cyveren.running.setting.main.SettingActivity;
import com.openeyes.base.utils.ToastUtils;

public class MineFragment extends LazyFragment implements View.OnClickListener, MineView {

	@Bind(R.id.run_record)
	TextView runRecordTv;
	@Bind(R.id.my_accomplishments)
	TextView myAccomplishmentTv;
	@Bind(R.id.my_dynymics)
	TextView dynamicTv;
	@Bind(R.id.my_record)
	TextView myRecordTv;
	@Bind(R.id.my_marathon)
	TextView myMarathonTv;
	@Bind(R.id.my_qrcode)
	TextView myQcodeTv;
	@Bind(R.id.setting_btn)
	TextView settingBtn;
	@Bind(R.id.mine_profile_layout)
	RelativeLayout mineProfieLayout;
	@Bind(value = R.id.avarta_img)
	CircleImageView mAvartaImg;// 头像
	@Bind(value = R.id.user_name)
	TextView mUserNameView;// 用户名
	@Bind(value = R.id.sex_age_label)
	TextView mSexAgeTextView; // 性别、年龄
	@Bind(value = R.id.paopao_number)
	TextView mRunningNumView; // 用户 ID 号
	@Bind(value = R.id.signature_label)
	TextView mSignatureTextView; // 个性签名
	@Bind(value = R.id.level_number)
	TextView mLevelTextView;
	@Bind(value = R.id.level_progress_bar)
	View mLevelProgressView;

	@Bind(value = R.id.kms_sum)
	RiseNumberTextView mKmSumView;
	@Bind(value = R.id.hours_sum)
	RiseNumberTextView mTimeSumView;
	@Bind(value = R.id.gold_sum)
	RiseNumberTextView mGlodView;

	/**
	 * Request code shared by the profile-layout click that starts the edit screen and by
	 * onActivityResult, which reloads user info when that screen returns RESULT_OK.
	 */
	public static final int REQUEST_MODIFY_USERINFO = 2;

	private MineController mController;

	/**
	 * Reset to 0 whenever more than 1000 ms pass between taps.
	 */
	int mAddClickNum = 0;// 设置空间隐藏按钮，添加点击时间次数
	/**
	 * Time in ms of the previous hidden-button tap. Starting at 0 makes the first tap always count
	 * as a fresh start.
	 */
	long mLastSystemTime = 0;

	/**
	 * Shows the locally stored record for the current user at once when one exists, so the page is
	 * filled before any network reply. With isNetWorkLoad true it also asks the controller to load
	 * the same user, passing the id as both arguments; the reply arrives in onloadUserSuccess.
	 */
	private void initData(boolean isNetWorkLoad) {
		String currUid = UserManager.getCurrentUser().getId();
		UserInfoEntity infoEntity = UserInfoDao.getUserInfo(currUid);
		if (infoEntity != null) {
			updateUI(infoEntity);
		}
		if (isNetWorkLoad) {
			mController.loadUserInfo(currUid, currUid);
		}

	}

	/**
	 * Routes clicks on these eight views to onClick. This must run after ButterKnife.bind in
	 * onViewCreated, or the fields are still null.
	 */
	private void initLayout() {
		runRecordTv.setOnClickListener(this);
		myAccomplishmentTv.setOnClickListener(this);
		dynamicTv.setOnClickListener(this);
		myRecordTv.setOnClickListener(this);
		myMarathonTv.setOnClickListener(this);
		myQcodeTv.setOnClickListener(this);
		settingBtn.setOnClickListener(this);
		mineProfieLayout.setOnClickListener(this);
	}

	/**
	 * A null class is ignored; otherwise the activity starts with no extras.
	 */
	private void openActivityByName(Class activity) {
		if (activity != null) {
			Intent intent = new Intent(getActivity(), activity);
			startActivity(intent);
		}
	}

	/**
	 * 按积分计算离下一等级的进度，重新设置 用户名下的进度条
	 */
	private void resetLabelBar(int totalTime, int secondtoNetLvTime) {
		// The full bar width is the screen width in pixels, scaled by totalTime/secondtoNetLvTime
		// in integer math. Multiplying first keeps the fraction from truncating to 0, e.g. 1080 *
		// 300 / 600 = 540 px.
		int width = getActivity().getResources().getDisplayMetrics().widthPixels;
		// A zero next-level value gives an empty bar instead of a division by zero.
		if (secondtoNetLvTime != 0)
			width = width * totalTime / secondtoNetLvTime;
		else
			width = 0;

		// ObjectAnimator drives the wrapper's width property from 0 to the computed value over
		// 1000 ms, so the bar grows from empty on every UI refresh.
		ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWrapper(mLevelProgressView), "width", 0, width);
		anim.setDuration(1000);
		anim.start();
	}

	/**
	 * Returns early when views are not bound yet, checked through the avatar field alone.
	 */
	private void updateUI(UserInfoEntity infoEntity) {
		if (mAvartaImg == null) {
			return;
		}
		String avartaUrl = infoEntity.getImage();
		// Any vip value other than 1 is shown as 0.
		mAvartaImg.setVip(infoEntity.getVip() == 1 ? 1 : 0);
		// An empty or null image path loads a fixed default photo address instead, without
		// centerCrop.
		if (!TextUtils.isEmpty(avartaUrl)) {
			Glide.with(getActivity()).load(avartaUrl).centerCrop().into(mAvartaImg);
		} else {
			Glide.with(getActivity()).load("http://www.avatar-host.example/images/default_photo.png").into(mAvartaImg);
		}

		mUserNameView.setText(infoEntity.getNick());
		mRunningNumView.setText("ID " + infoEntity.getRunningcode());
		mSignatureTextView.setText(infoEntity.getSignature());
		mLevelTextView.setText("Lv." + infoEntity.getLv());

		int sex = infoEntity.getSex();
		// The label shows the age DateUtils computes from the stored birth string, read with
		// pattern yyyy-MM-dd HH:mm:ss; sex only picks the icon and background.
		mSexAgeTextView.setText(String.valueOf(DateUtils.calculateAge(infoEntity.getAge(), "yyyy-MM-dd HH:mm:ss")));
		// Sex 0 selects the female icon and background; every other value gets the male ones.
		mSexAgeTextView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
		mSexAgeTextView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);

		// The gold total counts up to the stored value over 1000 ms each time updateUI runs.
		mGlodView.setIntTarget(infoEntity.getPaopaoPay());
		mGlodView.setDuration(1000);
		mGlodView.start();

		// Bar progress compares total points against the points needed for the next level.
		resetLabelBar(infoEntity.getTotalJifen(), infoEntity.getNextLvJifen());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from the profile-edit request reloads; it shows the cache and
		// then asks the network.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_MODIFY_USERINFO:
				initData(true);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
        // Dispatches by id for the eight views wired in initLayout; any other id is ignored.
        switch (v.getId()) {
        case R.id.setting_btn:
            openActivityByName(SettingActivity.class);
            break;
        case R.id.mine_profile_layout:
            // Started for result with REQUEST_MODIFY_USERINFO so that onActivityResult can refresh
            // the header after an edit. The fade transition is applied to the host activity right
            // after the start.
            Intent intent1 = new Intent(getContext(), MyInfomationActivity.class);
            startActivityForResult(intent1, REQUEST_MODIFY_USERINFO);
            getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            break;
        case R.id.run_record:
            // While a run is in progress the record list is not opened; a toast is shown and the
            // method returns.
            if (RunServiceManager.getInstance().isRunning()) {
                ToastUtils.show("正在跑步中，请结束跑步");
                return;
            }
            UserInfoEntity infoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
            // Without a cached user record the click does nothing. Otherwise the list gets the
            // user id under data and the avatar path under key_imgpath.
            if (infoEntity != null) {
                Intent intent2 = new Intent(getActivity(), RunRecordListActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("data", infoEntity.getId());
                bundle1.putString("key_imgpath", infoEntity.getImage());
                intent2.putExtras(bundle1);
                startActivity(intent2);
            }
            break;
        case R.id.my_accomplishments:
            openActivityByName(MedalAcitivity.class);
            break;
        case R.id.my_dynymics:
            Intent intent3 = new Intent(getActivity(), SelfDynamicListActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("key_userId", UserManager.getCurrentUser().getId());
            intent3.putExtras(bundle2);
            startActivity(intent3);
            break;
        case R.id.my_record:
            openActivityByName(MyselfRecordActivity.class);
            break;
        case R.id.my_marathon:
            Intent intent = new Intent(getActivity(), MarathonListActivity.class);
            // The marathon list receives the integer 1 under the data key.
            intent.putExtra("data", 1);
            startActivity(intent);
            break;
        case R.id.my_qrcode:
            openActivityByName(MineQrcodeActivity.class);
            break;
        }
	}

	/**
	 * Bound by the view binder through a debounced listener; only the purse id is handled.
	 */
	@OnClick(R.id.my_purse)
	public void onClickLineView(View view) {
		switch (view.getId()) {
		case R.id.my_purse:
			startActivity(new Intent(getContext(), PurseHomeActivity.class));
			break;
		}
	}

	/**
	 * 连续快速点击超过六次时，弹出设置空间对话框
	 */
	@OnClick(R.id.set_space_hide_btn)
	public void onClickOpenSetSpace(View view) {
		// Taps 1000 ms or less apart count up, and the first tap after a longer gap resets the
		// counter to 0. The check therefore first runs on the eighth quick tap (counter 7) and
		// again on each further quick tap until a pause resets it.
		long currentTime = System.currentTimeMillis();
		if (currentTime - mLastSystemTime > 1000) {
			mAddClickNum = 0;
			mLastSystemTime = currentTime;
		} else {
			mAddClickNum++;
			mLastSystemTime = currentTime;
			if (mAddClickNum > 6) {

				// The dialog opens only when the application reports a run in progress; otherwise
				// a toast is shown and the counter keeps its value.
				boolean isRunning = RunningApplication.getInstance().checkIsRunning();

				if (isRunning) {
					SetSpaceDialog dialog = new SetSpaceDialog(getActivity(), null);
					dialog.show();
				} else {
					ToastUtils.show("没有在跑步！！");
				}

			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller gets the activity and this fragment as its MineView; every load call
		// below needs it set here.
		mController = new MineController(getActivity(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are bound in onViewCreated, not here.
		return inflater.inflate(R.layout.fragment_mine, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check guards a controller that was never created.
		if (mController != null) {
			mController.destroy();
		}
	}

	@Override
	protected void onFragmentFirstVisible() {
		// First visibility: cached data, a network user load and the run totals.
		initData(true);
		mController.loadRunData();
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		if (isVisible) {
			// Later visibility re-reads only the cache but still reloads the run totals.
			initData(false);
			mController.loadRunData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come before initLayout, which uses the bound fields.
		ButterKnife.bind(this, view);
		initLayout();

	}

	@Override
	public void onloadRunDataSuccess(RunRecordSumEntity sumRunRecordEntity) {
		// Skipped when detached. Each total is formatted by NumberFormatUtils with 1000 for
		// distance or 3600 for duration and 1, then parsed back to a float, so the text must parse
		// as a plain number.
		if (getActivity() != null) {
			mKmSumView.setFloatTarget(Float.parseFloat(NumberFormatUtils.format(sumRunRecordEntity.getDistance(), 1000, 1)));
			mKmSumView.setDuration(1000);
			mKmSumView.start();

			// Duration is widened to float before formatting; both counters animate over 1000 ms.
			mTimeSumView.setFloatTarget(Float.parseFloat(NumberFormatUtils.format(sumRunRecordEntity.getDuration() * 1F, 3600, 1)));
			mTimeSumView.setDuration(1000);
			mTimeSumView.start();
		}
	}

	@Override
	public void onloadUserSuccess(UserInfoEntity infoEntity) {
		// The network reply is ignored when the fragment is no longer attached.
		if (getActivity() != null) {
			updateUI(infoEntity);
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Adds nothing to the superclass; visibility work happens in onFragmentVisibleChange.
		super.setUserVisibleHint(isVisibleToUser);

	}

}
