/*
 * Edits the current user's shipping address. On create, it loads the saved addresses for the
 * account and fills the form from the last one. The area and zip code can be filled from
 * ChooseAreaListActivity. onComplete trims and checks the five inputs, splits the area text back
 * into province, city and area, and posts the model. When the save succeeds, it returns the detail
 * address to the caller and finishes. Each request is wrapped in showDialog and hideDialog.
 */
package com.cyveren.running.myprofile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.myprofile.entity.UserAddressRequestModel;
import com.cyveren.running.myprofile.entity.UserAddressResponseEntity;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ModifyAddressActivity extends WithCommonBarActivity {

    @Bind(R.id.area_info_layout)
    RelativeLayout mAreaInfoLayout;
    @Bind(R.id.area_info_tv)
    EditText mAreaInfoTv;
    @Bind(R.id.zip_code_tv)
    EditText mZipCodeTv;
    @Bind(R.id.cargo_receiver_tv)
    EditText mCargoReceiverTv;
    @Bind(R.id.telphone_tv)
    EditText mTelPhoneTv;
    @Bind(R.id.detail_tv)
    EditText mDetailTv;

    /**
     * Request code for the area picker, matched in onActivityResult.
     */
    public static final int CHOOSE_AREA_REQUEST = 1;

    private UserAddressResponseEntity mResponseModel;

    private ProfileService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.address));

        // The service must exist before initLayout, because loadData calls it straight away.
        service = new ProfileService(this);

        initLayout();
    }

    @Override
    protected void initLayout() {
        loadData();
    }

    private void loadData() {
        showDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("accountId", UserManager.getCurrentUser().getId());
        // onSuccess casts the result to a list of address entities and passes it to the helper
        // method.
        service.requestAddress(URLConstants.BASE_URL + "/basic/user/getAddress", requestParams, new ResultCallback() {
            public void onAddressListLoaded(List<UserAddressResponseEntity> addressList) {
                hideDialog();
                // An empty list leaves the form blank. Otherwise the last entry is used; with
                // three addresses, that is index 2.
                if (addressList.size() > 0) {
                    mResponseModel = addressList.get(addressList.size() - 1);
                    setData(mResponseModel);
                }
            }

            @Override
            public void onSuccess(Object result) {
                onAddressListLoaded((List<UserAddressResponseEntity>) result);
            }

            @Override
            public void onFailed(String message) {
                // A failure only closes the dialog, and the form stays empty.
                hideDialog();
            }
        });
    }

    private void setData(UserAddressResponseEntity mResponseModel) {
        mCargoReceiverTv.setText(mResponseModel.getName());
        mTelPhoneTv.setText(mResponseModel.getPhone());
        mDetailTv.setText(mResponseModel.getAddress());
        // Joining with single spaces makes the format that onComplete splits back into three
        // parts. For example, "P C A".
        mAreaInfoTv.setText(mResponseModel.getProvince() + " " + mResponseModel.getCity() + " " + mResponseModel.getArea());
        mZipCodeTv.setText(mResponseModel.getZipCode());
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void chooseAreaInfo(View view) {
        Intent intent = new Intent(this, ChooseAreaListActivity.class);
        // The picked area and zip code come back through onActivityResult.
        startActivityForResult(intent, CHOOSE_AREA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or missing data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_AREA_REQUEST:
                // The area text is read from the "data" extra and the zip code from "zipCode".
                // Both overwrite whatever the user typed.
                String area = data.getStringExtra("data");
                String zipCode = data.getStringExtra("zipCode");
                mAreaInfoTv.setText(area);
                mZipCodeTv.setText(zipCode);
        }
    }

    public void onComplete(View view) {
        // invalidate() is true only when all five trimmed fields are non-empty.
        if (!invalidate()) {
            ToastUtils.getInstance().show(getString(R.string.info_complete));
            return;
        }
        // This counts trimmed characters, like the other checks.
        if (getText(mTelPhoneTv).length() != 11) {
            ToastUtils.getInstance().show(getString(R.string.mobile_error));
            return;
        }
        UserAddressRequestModel requestModel = new UserAddressRequestModel();
        requestModel.setName(getText(mCargoReceiverTv));
        requestModel.setPhone(getText(mTelPhoneTv));
        requestModel.setZipCode(getText(mZipCodeTv));
        requestModel.setAddress(getText(mDetailTv));
        requestModel.setAccountId(UserManager.getCurrentUser().getId());
        String areaInfo = getText(mAreaInfoTv);
        // The area must split on single spaces into exactly three parts. "P C A" passes. "P  C A",
        // with a double space, yields an empty part, making four, and is rejected, as is a
        // two-word area.
        String[] info = areaInfo.split(" ");
        if (info.length != 3) {
            ToastUtils.getInstance().show(getString(R.string.area_error));
            return;
        }
        requestModel.setProvince(info[0]);
        requestModel.setCity(info[1]);
        requestModel.setArea(info[2]);
        // The request wraps the filled model and has its target URL set before it is sent.
        HttpRequest dataRequest = new HttpRequest<>(requestModel);
        dataRequest.setUrl(URLConstants.BASE_URL + "/basic/user/address");

        showDialog();
        service.saveAddress(dataRequest, new ResultCallback() {
            public void onAddressSaved(KVEntry data) {
                hideDialog();
                Intent intent = new Intent();
                // The caller receives the trimmed detail address under "data" with RESULT_OK, and
                // the screen then closes.
                intent.putExtra("data", getText(mDetailTv));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSuccess(Object result) {
                onAddressSaved((KVEntry)result);
            }

            @Override
            public void onFailed(String message) {
                // On failure only the dialog closes, so the user stays on the form and can retry.
                hideDialog();
            }
        });
    }

    /**
     * A field holding only spaces counts as empty, because getText trims it first.
     */
    private boolean invalidate() {
        return !TextUtils.isEmpty(getText(mCargoReceiverTv)) &&
                !TextUtils.isEmpty(getText(mTelPhoneTv)) &&
                !TextUtils.isEmpty(getText(mAreaInfoTv)) &&
                !TextUtils.isEmpty(getText(mDetailTv)) &&
                !TextUtils.isEmpty(getText(mZipCodeTv));
    }

    @NonNull
    private String getText(EditText view) {
        return view.getText().toString().trim();
    }
}
