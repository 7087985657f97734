/*
 * Shows and edits one group's settings inside GroupInfoActivity. After the views are bound, it
 * takes the group id from the activity and asks GroupController for the group info; on success it
 * loads the members and fills the labels, toggles and member grid. Edits to name, card, address,
 * join type and notice go out to other activities or bottom sheets and come back through
 * onActivityResult or selection callbacks, which update the labels and send the change through the
 * controller. The push and top toggles read their state from the Rong IM client and write it
 * through ConversationSettings, while a dispatch subscription keeps the join-apply badge current.
 */
package com.cyveren.running.group.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.fragment.CommonListBottomSheet;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.communicate.chat.utils.ConversationSettings;
import com.cyveren.running.find.creategroup.activity.CreateGroupChooseLocationActivity;
import com.cyveren.running.find.creategroup.fragment.AddGroupTypeChooseFragment;
import com.cyveren.running.group.callback.GroupInfoCallback;
import com.cyveren.running.group.activity.AddMemberActivity;
import com.cyveren.running.group.activity.ChatRecordActivity;
import com.cyveren.running.group.activity.GroupApplyListActivity;
import com.cyveren.running.group.activity.GroupAssignmentActivity;
import com.cyveren.running.group.activity.GroupCardActivity;
import com.cyveren.running.group.activity.GroupDeleteMemberActivity;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.group.activity.GroupMemberActivity;
import com.cyveren.running.group.activity.GroupNameActivity;
import com.cyveren.running.group.activity.GroupNoticeListActivity;
import com.cyveren.running.group.activity.GroupQrcodeActivity;
import com.cyveren.running.group.activity.ImageRecordActivity;
import com.cyveren.running.group.adapter.MemberGridAdapter2;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.utils.GroupCacheUtils;
import com.cyveren.running.group.entity.ApplyMessageEntity;
import com.cyveren.running.group.entity.GroupInfoEntity;
import com.cyveren.running.group.entity.GroupMessage;
import com.cyveren.running.group.entity.MemberEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupInfoFragment extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, GroupInfoCallback, RongIMRecevierSubscriber<ApplyMessageEntity> {

	@Bind(R.id.group_notice_content)
	TextView group_notice;

	@Bind(R.id.group_join_content)
	TextView mTypeView;
	@Bind(R.id.group_member_list)
	GridView gridView;
	@Bind(R.id.group_name_tv)
	TextView mName;
	@Bind(R.id.group_my_card)
	TextView mCard;
	@Bind(R.id.group_member_count)
	TextView mCount;
	@Bind(R.id.group_join_type)
	RelativeLayout typeLayout;
	@Bind(R.id.group_area)
	RelativeLayout areaLayout;
	@Bind(R.id.group_assignment)
	RelativeLayout assignmentLayout;
	@Bind(R.id.group_join_apply)
	RelativeLayout applyLayout;
	@Bind(R.id.group_join_apply_num)
	TextView mApplyCount;
	@Bind(R.id.group_accept_msg_push_toggle)
	ToggleButton mPushMsgBtn;
	@Bind(R.id.group_stick_toggle)
	ToggleButton mTopMsgBtn;
	@Bind(R.id.address_label)
	TextView mAddressLabel;
	@Bind(R.id.alia_label)
	TextView mAliaView;

	/**
	 * Taken from GroupInfoActivity in onAttach. It is used for loading info and members and for
	 * leaving the group; most other actions use groupInfoEntity.getId() instead.
	 */
	private String mGroupId;
	/**
	 * Starts at 0, is set from the loaded group info in updateUI and changes when a type is picked
	 * in selectAddType.
	 */
	private int mAddType = 0;
	public static final int GROUP_INFO = 2;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult. Card edit
	 * uses 0, address picking 2 and name edit 3, and the notice list is started with a literal 1.
	 */
	public static final int SELECT_ADDRESS = 2;
	public static final int MODIFY_CARD_REQUEST = 0;
	public static final int MODIFY_NAME_REQUEST = 3;
	/**
	 * Starts as an empty entity so it is non-null before loading finishes; onLoadGroupInfoSuccess
	 * replaces it wholesale.
	 */
	GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
	/**
	 * Created in onCreateView with this fragment as its GroupInfoCallback, so load results come
	 * back to onLoadGroupInfoSuccess and onLoadMemberInfoSuccess.
	 */
	GroupController controller;
	/**
	 * Holds the apply-message count last read by updateMsg; it is only displayed here.
	 */
	private int unReadMsgNumber = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.fragment_group_info, container, false);
		ButterKnife.bind(this, rootview);
		// 获取的不断更新的未读数
		RongMessageManager.getInstance().addDispatchSubscriber(this, GroupMessage.class);
		initLayout();
		controller = new GroupController(getActivity(), this);
		controller.loadGroupInfo(mGroupId);
		return rootview;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the addDispatchSubscriber call in onCreateView, using the same message class.
		RongMessageManager.getInstance().removeDispatchSubscriber(this, GroupMessage.class);
	}

	/**
	 * Reads the shared apply-message map from UserManager. The badge shows only when a group-apply
	 * message entry exists, and the count is capped for display: 120 shows "99+", 7 shows "7".
	 */
	public void updateMsg() {
		Map<String, Object> msgMap = UserManager.getApplyMessageMap();
		ApplyMessageEntity applyMsg = (ApplyMessageEntity) msgMap.get("GroupApply:TxtMsg");
		unReadMsgNumber = (Integer) msgMap.get("num_apply_msg");
		if (applyMsg != null) {
			mApplyCount.setVisibility(View.VISIBLE);
			mApplyCount.setText(unReadMsgNumber > 99 ? "99+" : String.valueOf(unReadMsgNumber));
		} else {
			mApplyCount.setVisibility(View.GONE);
		}
	}

	public void initLayout() {
		// Calls onAttach directly to pull the group id from the activity before onCreateView calls
		// loadGroupInfo. The toggle listeners are set after this, so the later setChecked calls in
		// checkMessageStatus and checkTopStatus also fire onCheckedChanged and write the state
		// back.
		onAttach(getActivity());
		updateMsg();
		mPushMsgBtn.setOnCheckedChangeListener(this);
		mTopMsgBtn.setOnCheckedChangeListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casts the host to GroupInfoActivity, so any other host fails here with a
		// ClassCastException.
		mGroupId = ((GroupInfoActivity) activity).getGroupId();
	}

	@Override
	public void onLoadGroupInfoSuccess(GroupInfoEntity info) {
		// Stores the entity first, because updateUI and the later fillMember owner check both read
		// groupInfoEntity. The member request is sent before the UI update, and its result arrives
		// in onLoadMemberInfoSuccess.
		groupInfoEntity = info;
		controller.loadGroupMembers(mGroupId);
		updateUI();
	}

	public void updateUI() {
		// Join way 0 shows the open-join label; any other value shows the second label. mAddType
		// keeps the raw value so selectAddType can preselect it.
		mAddType = groupInfoEntity.getJoinway();
		if (groupInfoEntity.getJoinway() == 0) {
			mTypeView.setText(getActivity().getString(R.string.add_group_type_all));
		} else {
			mTypeView.setText(getActivity().getString(R.string.add_group_type_den));
		}
		// A fixed suffix is appended to the member count. The address label joins province, city,
		// area and address with no separators, and the alias label falls back to the street
		// address when no alias is set.
		mCount.setText(groupInfoEntity.getUserNum() + "人");
		mAddressLabel.setText(groupInfoEntity.getProvince() + groupInfoEntity.getCity() + groupInfoEntity.getArea()
				+ groupInfoEntity.getAddress());
		if (!TextUtils.isEmpty(groupInfoEntity.getAlias())) {
			mAliaView.setText(groupInfoEntity.getAlias());
		} else {
			mAliaView.setText(groupInfoEntity.getAddress());
		}
		mName.setText(groupInfoEntity.getName());
		// The card shows the user's group nickname, or the account nick when the entity has none.
		if (TextUtils.isEmpty(groupInfoEntity.getCurrenUser())) {
			mCard.setText(UserManager.getCurrentUser().getNick());
		} else {
			mCard.setText(groupInfoEntity.getCurrenUser());
		}
		if (groupInfoEntity.getAnnouncement() == null) {
			group_notice.setText(getActivity().getString(R.string.ac_group_notice_list_no));
		} else {
			if (!TextUtils.isEmpty(groupInfoEntity.getAnnouncement().getContent())) {
				// Text longer than 48 characters is cut to its first 45 plus "...", so a
				// 60-character notice shows 45 characters and "...". Text of 48 or fewer
				// characters shows whole, and empty content shows a fixed placeholder.
				if (groupInfoEntity.getAnnouncement().getContent().length() > 48) {
					group_notice.setText(groupInfoEntity.getAnnouncement().getContent().substring(0, 45) + "...");
				} else {
					group_notice.setText(groupInfoEntity.getAnnouncement().getContent());
				}
			} else {
				if (TextUtils.isEmpty(groupInfoEntity.getAnnouncement().getContent())) {
					group_notice.setText("图片~~");
				}
			}
		}
		// Only owners keep the assignment and apply rows visible; nothing in this class makes them
		// visible again.
		if (!groupInfoEntity.isOnwer()) {
			assignmentLayout.setVisibility(View.GONE);
			applyLayout.setVisibility(View.GONE);
		}
		// Both status reads are asynchronous, and their results set the toggles from Rong
		// callbacks.
		checkMessageStatus();
		checkTopStatus();
	}

	public void checkMessageStatus() {
		// Checked means DO_NOT_DISTURB. A null status or an error leaves the toggle as it was.
		RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(Conversation.ConversationType.GROUP,
				groupInfoEntity.getId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
					@Override
					public void onSuccess(Conversation.ConversationNotificationStatus ns) {
						updatePushToggle(ns);
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {

					}

					private void updatePushToggle(Conversation.ConversationNotificationStatus ns) {
						if (ns != null) {
							mPushMsgBtn.setChecked(ns == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
						}
					}
				});
	}

	public void checkTopStatus() {
		// A null conversation unchecks the top toggle; an error leaves it unchanged.
		RongIM.getInstance().getRongIMClient().getConversation(Conversation.ConversationType.GROUP,
				groupInfoEntity.getId(), new RongIMClient.ResultCallback<Conversation>() {

					@Override
					public void onSuccess(Conversation conversation) {
						updateTopToggle(conversation);
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {

					}

					void updateTopToggle(Conversation conversation) {
						if (conversation != null) {
							mTopMsgBtn.setChecked(conversation.isTop());
						} else {
							mTopMsgBtn.setChecked(false);
						}
					}
				});
	}

	// At most eight members, then an "add" entry and, for the owner, a "delete" entry
	public void fillMember(final List<MemberEntity> list) {
		// For 12 members the grid gets 8 members plus the add tile, which is 9 cells, or 10 for
		// the owner with the delete tile. For 3 members it gets 4 or 5 cells.
		final List<MemberEntity> gridMembers = new ArrayList<>();
		if (list.size() > 8) {
			for (int i = 0; i < 8; i++) {
				gridMembers.add(list.get(i));
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				gridMembers.add(list.get(i));
			}
		}
		// The add and delete tiles are blank entities that the click handler tells apart only by
		// equality of their image URL, so these URLs must match the checks below.
		MemberEntity addEntity = new MemberEntity();
		addEntity.setNickname("");
		addEntity.setNick("");
		addEntity.setImage("http://static.app.example/icons/member_add.png");
		gridMembers.add(addEntity);

		if (groupInfoEntity.isOnwer()) {
			MemberEntity delEntity = new MemberEntity();
			delEntity.setNickname("");
			delEntity.setNick("");
			delEntity.setImage("http://static.app.example/icons/member_delete.png");
			gridMembers.add(delEntity);
		}
		MemberGridAdapter2 adapter = new MemberGridAdapter2(gridMembers, getActivity());

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Calls equals on getImage() for every tapped cell, so each member's image must be
			// non-null. Any cell that is neither special tile opens that member's page.
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Positions index gridMembers, the same list the adapter shows.
				if (gridMembers.get(position).getImage().equals("http://static.app.example/icons/member_add.png")) {
					Intent intent = new Intent(getActivity(), AddMemberActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("data", groupInfoEntity.getId());
					intent.putExtra("name", groupInfoEntity.getName());
					intent.putExtra("image", groupInfoEntity.getImg());
					startActivity(intent);
				} else {
					if (gridMembers.get(position).getImage().equals("http://static.app.example/icons/member_delete.png")) {
						Intent intent = new Intent(getActivity(), GroupDeleteMemberActivity.class);
						intent.putExtra("name", groupInfoEntity.getName());
						intent.putExtra("data", groupInfoEntity.getId());
						intent.putExtra("owner_id", groupInfoEntity.getUserId());
						startActivity(intent);
					} else {
						onViewOtherHomePage(gridMembers.get(position).getUserId());
					}
				}
			}
		});
	}

	/**
	 * Opens the user's own dynamics list when the tapped member is the current user, and otherwise
	 * that member's home page. Both receive the id under key_userId.
	 */
	private void onViewOtherHomePage(String otherUserId) {
		final String myUserId = UserManager.getCurrentUser().getId();
		boolean isMySelf = TextUtils.equals(otherUserId, myUserId);
		Intent intent = new Intent(getActivity(), isMySelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("key_userId", isMySelf ? myUserId : otherUserId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent datas) {
		final Activity activity = getActivity();
		if (resultCode == Activity.RESULT_OK && datas != null) {
			switch (requestCode) {
			case MODIFY_CARD_REQUEST:
				String card = datas.getStringExtra("data");
				mCard.setText(card);
				break;
			case SELECT_ADDRESS:
				address = datas.getStringExtra("address");
				// Reads longitude under the key "longtitude", which must match what the location
				// activity puts; missing coordinates default to 0. The labels are then filled the
				// same way as in updateUI, and the new address is sent to the controller.
				mLongitude = datas.getDoubleExtra("longtitude", .0);
				mLatitude = datas.getDoubleExtra("latitude", .0);
				mCity = datas.getStringExtra("city");
				mProvince = datas.getStringExtra("province");
				mArea = datas.getStringExtra("area");
				mAlia = datas.getStringExtra("alia");
				mAddressLabel.setText(mProvince + mCity + mArea + address);
				mAliaView.setText(TextUtils.isEmpty(mAlia) ? address : mAlia);
				controller.updateGroupAddress(groupInfoEntity, mProvince, mCity, mArea, address, mAlia, mLongitude,
						mLatitude);
				break;
			case 1:
				boolean isEdit = datas.getBooleanExtra("is_edit", false);
				if (isEdit) {
					controller.loadGroupInfo(mGroupId);
				}
				break;
			case MODIFY_NAME_REQUEST:
				String name = datas.getStringExtra("data");
				mName.setText(name);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Holds the last place picked through SELECT_ADDRESS; it is written and passed on only in
	 * onActivityResult.
	 */
	private String address;
	private double mLatitude;
	private double mLongitude;
	private String mCity;
	private String mProvince;
	private String mArea;
	private String mAlia;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.group_accept_msg_push_toggle:
			if (isChecked) {
				ConversationSettings.setNotificationStatus(Conversation.ConversationType.GROUP,
						groupInfoEntity.getId(), Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
			} else {
				ConversationSettings.setNotificationStatus(Conversation.ConversationType.GROUP,
						groupInfoEntity.getId(), Conversation.ConversationNotificationStatus.NOTIFY);
			}
			break;
		case R.id.group_stick_toggle:
			if (isChecked) {
				ConversationSettings.setTop(Conversation.ConversationType.GROUP, groupInfoEntity.getId(), true);
			} else {
				ConversationSettings.setTop(Conversation.ConversationType.GROUP, groupInfoEntity.getId(), false);
			}
			break;
		default:
			break;
		}

	}

	@NonNull
	@OnClick(R.id.group_notice_content)
	public void viewGroupNoticeList() {
		// Started with request code 1 so that case 1 in onActivityResult can reload after an edit.
		// The transition animation is turned off with zero resources.
		Intent intent = new Intent(getActivity(), GroupNoticeListActivity.class);
		intent.putExtra("data", groupInfoEntity.getId());
		intent.putExtra("owner", groupInfoEntity.isOnwer());
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(0, 0);
	}

	@NonNull
	@OnClick(R.id.group_name)
	public void viewGroupName() {
		// Only the owner may rename the group; others get a toast. The starting value is the
		// trimmed label text, so a name set by an earlier result is what gets edited.
		if (!groupInfoEntity.isOnwer()) {
			Toast.makeText(getActivity(), getActivity().getString(R.string.only_qunzhu_changname), Toast.LENGTH_SHORT)
					.show();
		} else {
			String name = mName.getText().toString().trim();
			Intent intent = new Intent(getActivity(), GroupNameActivity.class);
			intent.putExtra("content", name);
			intent.putExtra("id", groupInfoEntity.getId());
			intent.putExtra("owner", groupInfoEntity.getOnwer());
			intent.putExtra("image", groupInfoEntity.getImg());
			startActivityForResult(intent, MODIFY_NAME_REQUEST);
		}
	}

	@NonNull
	@OnClick(R.id.group_card)
	public void viewGroupCard() {
		// The current card label text is the starting value, and the result returns under
		// MODIFY_CARD_REQUEST.
		String content = mCard.getText().toString().trim();
		Intent intent = new Intent(getActivity(), GroupCardActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("data", groupInfoEntity.getUserId());
		intent.putExtra("id", groupInfoEntity.getId());
		intent.putExtra("image", groupInfoEntity.getCurrenUserImg());
		startActivityForResult(intent, MODIFY_CARD_REQUEST);
	}

	@NonNull
	@OnClick(R.id.group_member_more)
	public void viewMoreMember() {
		Intent intent = new Intent(getActivity(), GroupMemberActivity.class);
		intent.putExtra("data", groupInfoEntity.getId());
		startActivity(intent);
	}

	@NonNull
	@OnClick(R.id.group_join_type)
	public void selectAddType() {
		// The picker opens preselected with mAddType. On selection, the label and mAddType change
		// at once and the controller is asked to save the new join way.
		if (!groupInfoEntity.isOnwer()) {
			Toast.makeText(getActivity(), getActivity().getString(R.string.only_qunzhu_changeWay), Toast.LENGTH_SHORT)
					.show();
		} else {
			AddGroupTypeChooseFragment fragment = AddGroupTypeChooseFragment.getInstance(mAddType);
			fragment.setOnSelectedDelegate(new AddGroupTypeChooseFragment.OnTypeSelectedListener() {
				@Override
				public void onTypeSelected(int type, String title) {
					mAddType = type;
					mTypeView.setText(title);
					controller.updateJoinWay(groupInfoEntity, mAddType);
				}
			});
			fragment.show(getChildFragmentManager(), "show fragment");
		}
	}

	@NonNull
	@OnClick(R.id.group_area)
	public void viewGroupArea() {
		if (!groupInfoEntity.isOnwer()) {
			// Only the owner may change the address; the picked place returns under
			// SELECT_ADDRESS.
			Toast.makeText(getActivity(), getActivity().getString(R.string.only_change_address), Toast.LENGTH_SHORT)
					.show();
		} else {
			startActivityForResult(new Intent(getActivity(), CreateGroupChooseLocationActivity.class), SELECT_ADDRESS);
		}
	}

	@NonNull
	@OnClick(R.id.group_assignment)
	public void viewAssignmentOwner() {
		Intent intent = new Intent(getActivity(), GroupAssignmentActivity.class);
		intent.putExtra("data", groupInfoEntity.getId());
		startActivity(intent);
	}

	@NonNull
	@OnClick(R.id.group_join_apply)
	public void viewGroupApplyList() {
		// Clears the stored apply messages and hides the badge before opening the list.
		UserManager.clearApplyMessages();
		mApplyCount.setVisibility(View.GONE);
		Intent intent = new Intent(getActivity(), GroupApplyListActivity.class);
		intent.putExtra("data", groupInfoEntity.getId());
		intent.putExtra("group_name", groupInfoEntity.getName());
		startActivity(intent);
	}

	@NonNull
	@OnClick(R.id.group_qr_code)
	public void viewGroupQrcode() {
		Intent intent = new Intent(getActivity(), GroupQrcodeActivity.class);
		intent.putExtra("data", groupInfoEntity.getId());
		intent.putExtra("group_no", groupInfoEntity.getRunningcode());
		intent.putExtra("group_name", groupInfoEntity.getName());
		intent.putExtra("group_image", groupInfoEntity.getImg());
		startActivity(intent);
	}

	@NonNull
	@OnClick(R.id.group_communicate_record)
	public void viewChatRecord() {
		Intent intent = new Intent(getActivity(), ChatRecordActivity.class);
		intent.putExtra("data", groupInfoEntity.getId());
		intent.putExtra("group_name", groupInfoEntity.getName());
		intent.putExtra("group_image", groupInfoEntity.getImage());
		startActivity(intent);
	}

	@NonNull
	@OnClick(R.id.group_communicate_image)
	public void viewImageRecord() {
		Intent intent = new Intent(getActivity(), ImageRecordActivity.class);
		intent.putExtra("data", groupInfoEntity.getId());
		startActivity(intent);
	}

	@NonNull
	@OnClick(R.id.group_complain)
	public void complainGroup() {
		// Passes the chosen index and text from the complaints array to reportGroup and then
		// closes the sheet. This sheet uses getFragmentManager, while the other sheets use the
		// child manager.
		final String[] items = getResources().getStringArray(R.array.complaints_items);
		final CommonListBottomSheet sheet = CommonListBottomSheet.getInstance(items);
		sheet.setmDelegate(new CommonListBottomSheet.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int id, String reasons) {
				controller.reportGroup(groupInfoEntity, id, reasons);
				sheet.dismiss();
			}
		});
		sheet.show(getFragmentManager(), "show complaints dialog");
	}

	@NonNull
	@OnClick(R.id.group_communicate_record_delete)
	public void deleteChatRecord() {
		deleteChatAction();
	}

	@NonNull
	@OnClick(R.id.group_quit_btn)
	public void quitGroup() {
		// Confirming runs sendMessage; cancelling does nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("确定要退出本群吗？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendMessage();
			}
		});
		builder.show();
	}

	public void deleteChatAction() {
		// Only a callback type of 1 clears the group's messages; any other selection does nothing.
		DeleteGroupChatRecordFragment fragment = DeleteGroupChatRecordFragment.getInstance(mAddType);
		fragment.setOnSelectedDelegate(new DeleteGroupChatRecordFragment.ClearRecordCallback() {
			@Override
			public void onSelected(int type, String title) {
				if (type == 1) {
					ConversationSettings.clearMessages(Conversation.ConversationType.GROUP, groupInfoEntity.getId());
				}
			}
		});
		fragment.show(getChildFragmentManager(), "show fragment");
	}

	public void sendMessage() {
		// Sends the group a notice naming the leaver, using the group card or else the account
		// nick. Only after that send succeeds does it call exitGroup and clear the cached group
		// data and messages. On failure it shows a toast if the fragment is still attached, and
		// the user stays in the group.
		InformationNotificationMessage message = InformationNotificationMessage
				.obtain((TextUtils.isEmpty(groupInfoEntity.getCurrenUser()) ? UserManager.getCurrentUser().getNick()
						: groupInfoEntity.getCurrenUser()) + "退出了群组");
		RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, mGroupId, message, null, null,
				new RongIMClient.SendMessageCallback() {
					@Override
					public void onSuccess(Integer messageId) {
						controller.exitGroup(mGroupId);
						GroupCacheUtils.clearGroupData(mGroupId);
						GroupCacheUtils.clearGroupMessages(mGroupId);
					}

					@Override
					public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "退出群组失败，请重试", Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	@Override
	public void onLoadMemberInfoSuccess(List<MemberEntity> list) {
		fillMember(list);
	}

	@Override
	public void onReceive(ApplyMessageEntity message) {
		// Moves to the UI thread before updateMsg touches mApplyCount; getActivity() must be
		// non-null when a message arrives.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				updateMsg();
			}
		});
	}
}
