/*
 * Lists the phone's contacts and marks which ones belong to app users. Once READ_CONTACTS is
 * granted, the controller loads the contacts into onLoadSuccess; their normalized 11-digit numbers
 * go in one comma-joined string to checkInvalide, and the returned number-to-user map is attached
 * to each contact before the adapter shows the list. Row actions come back as Messages whose arg1
 * is the adapter position, leading to following a user, sending an SMS invite or opening a user's
 * home page. A successful follow advances that user's friend code and redraws the list.
 */
package com.cyveren.running.find.addfriend.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.addfriend.adapter.PhoneContactAdapter;
import com.cyveren.running.find.addfriend.controller.PhoneContactController;
import com.cyveren.running.find.addfriend.controller.PhoneContactView;
import com.cyveren.running.find.addfriend.entity.PhoneContactRequest;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;
import java.util.Map;

public class PhoneContactsListActivity extends WithCommonBarActivity implements PhoneContactView {
    public static final String TAG = "PhoneContacts";
    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    /**
     * Message codes the adapter's handler sends; arg1 carries the row position.
     */
    public static final int TO_CONCERN = 2;
    public static final int TO_INVITE = 3;
    public static final int TO_HOMEPAGE = 4;

    /**
     * Matched in onRequestPermissionsResult to resume loading once the user grants access.
     */
    public static final int REQUEST_CONTACT_PERMISSION = 0x5;

    // 自定义封装类的list
    private List<PhoneContactRequest> mPhoneContactRequestList;
    private PhoneContactAdapter mPhoneContactAdapter;

    private PhoneContactController mController;

    @Override
    public boolean handleMessage(Message msg) {

        // Every message is reported handled, including unknown codes.
        switch (msg.what) {
            case TO_CONCERN:
                int position = msg.arg1;
                toConcernAction(position);
                break;

            case TO_INVITE:
                int i = msg.arg1;
                sendInviteAction(i);
                break;

            case TO_HOMEPAGE:
                int index = msg.arg1;
                // arg1 indexes the adapter's current data; the user id comes from that contact's
                // matched entity.
                List<PhoneContactRequest> list = mPhoneContactAdapter.getData();
                OtherUserInfoEntity user = list.get(index).getRunUserEntity();
                Intent intent = new Intent(this, OtherHomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_userId", user.getId());
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        // Starts with no data; rows appear only after the match request succeeds or fails.
        mPhoneContactAdapter = new PhoneContactAdapter(null, this, getUserActionHandler());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPhoneContactAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contacts_list);
        setToolbarTitle(getString(R.string.phone_contacts));
        ButterKnife.bind(this);
        // Created before checkoutPermission, since both load paths call into it.
        mController = new PhoneContactController(this, this);

        initLayout();
        checkoutPermission();
    }

    private void checkoutPermission() {
        // Below API 23 the permission is granted at install, so loading starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                mController.loadPhoneContacts();
            } else {
                // The answer arrives in onRequestPermissionsResult with this request code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_CONTACT_PERMISSION);
            }

        } else {
            mController.loadPhoneContacts();
        }
    }

    @Override
    public void onLoadSuccess(List<PhoneContactRequest> phoneContactRequestList) {
        this.mPhoneContactRequestList = phoneContactRequestList;
        // Contacts are not shown yet; display waits for the match result.
        requstInvalideService();
    }

    private void requstInvalideService() {

        String params = buildContactStr();
        if (mController != null) {
            // The dialog is hidden in both onInvalideSuccess and onInvalideFailed.
            showDialog();
            mController.checkInvalide(params);
        }
    }

    private String buildContactStr() {
        StringBuffer buffer = new StringBuffer();
        for (PhoneContactRequest phoneContactRequest : mPhoneContactRequestList) {
            // Strips dashes, the +86 prefix and spaces: "+86 138-0013-8000" becomes "13800138000"
            // and is kept, while "010-1234" becomes "0101234", only 7 digits, and is dropped.
            String phoneStr = phoneContactRequest.getMoblie().replace("-", "").replace("+86", "")
                    .replace(" ", "");
            if (phoneStr.length() == 11) {
                buffer.append(phoneStr).append(",");
            }
        }
        // Removes the trailing comma, so "a,b," becomes "a,b"; with no valid number the result is
        // an empty string.
        return (buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
    }

    @Override
    public void onInvalideSuccess(Map<String, OtherUserInfoEntity> map) {
        hideDialog();
        if (mPhoneContactRequestList != null) {
            for (PhoneContactRequest request : mPhoneContactRequestList) {
                // Uses the same normalization as buildContactStr so the keys line up; a contact
                // absent from the map gets a null user.
                OtherUserInfoEntity entity = map.get(request.getMoblie().replace("-", "")
                        .replace("+86", "").replace(" ", ""));
                request.setRunUserEntity(entity);
            }
        }

        mPhoneContactAdapter.setData(mPhoneContactRequestList);
        mPhoneContactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalideFailed() {
        hideDialog();
        // Shows the loaded contacts without match data so the list is not left empty.
        mPhoneContactAdapter.setData(mPhoneContactRequestList);
        mPhoneContactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is empty when the request is interrupted, which falls into the toast
        // branch.
        if (requestCode == REQUEST_CONTACT_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (mController != null) {
                mController.loadPhoneContacts();
            } else {
                ToastUtils.getInstance().show("请允许【跑跑】获取您的手机联系人,以便查找您的跑跑好友！");
            }
        } else {
            ToastUtils.getInstance().show("请允许【跑跑】获取您的手机联系人,以便查找您的跑跑好友！");
        }

    }

    private void toConcernAction(int index) {
        List<PhoneContactRequest> list = mPhoneContactAdapter.getData();
        // Only contacts matched to a user can be followed; the index travels on to
        // onConcernSuccess to update the same row.
        OtherUserInfoEntity userInfoEntity = list.get(index).getRunUserEntity();
        if (userInfoEntity != null) {
            if (mController != null) {
                mController.concern(userInfoEntity.getId(), index);
            }
        }
    }

    private void sendInviteAction(int position) {

        List<PhoneContactRequest> list = mPhoneContactAdapter.getData();
        String number = list.get(position).getMoblie();
        String contents = getString(R.string.invite_sms_msg) + "http://web.running-app.example/runRunning/download";

        // The smsto URI opens a messaging app addressed to the raw, unnormalized number, with the
        // invite text and download link prefilled.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", contents);
        startActivity(intent);
    }

    private void updateInfo(int position) {
        List<PhoneContactRequest> list = mPhoneContactAdapter.getData();
        OtherUserInfoEntity userInfoEntity = list.get(position).getRunUserEntity();
        if (userInfoEntity != null) {

            // Friend code 0 becomes 1 and 2 becomes 3; other codes stay unchanged.
            if (userInfoEntity.getFriend() == 0) {
                userInfoEntity.setFriend(1);
            } else if (userInfoEntity.getFriend() == 2) {
                userInfoEntity.setFriend(3);
            }

            // Redraws the whole list, since the entity object was changed in place.
            mPhoneContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConcernSuccess(int position) {
        hideDialog();
        updateInfo(position);
    }

    @Override
    public void onConcernFailed() {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
