/*
 * Drives the phone-contacts page in three steps: it reads every phone number from the address book
 * into PhoneContactRequest entries, sends comma-joined numbers to the server to learn which belong
 * to app users, and follows one chosen user. Reading contacts is synchronous on the calling
 * thread, while the two server calls answer later through JSON callbacks. Each result goes to the
 * view only if it is still set, and every server failure, whether a code other than 1 or a request
 * error, ends in the matching failed call.
 */
package com.cyveren.running.find.addfriend.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.addfriend.entity.PhoneContactRequest;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone-contacts page: reads the address book, asks the server which numbers belong to app
 * users (/friends/getMobileUser) and follows one of them (/friends/follow).
 */
public class PhoneContactController {
    /**
     * Checked for null before each call, since answers may arrive after the screen is gone.
     */
    private PhoneContactView view;
    private Context context;

    public PhoneContactController(PhoneContactView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Reads every phone number with its contact's display name. Needs READ_CONTACTS; without it,
     * or with no contacts, the list is empty.
     */
    public void loadPhoneContacts() {
        List<PhoneContactRequest> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // No selection, arguments or sort order, so all phone rows come back in provider
            // order; a contact with two numbers yields two entries.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Indexes 0 and 1 follow the projection order, name then number; reordering
                    // the projection needs these changed too.
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    // Rows without a number are skipped; a null name is kept.
                    if (number != null) {
                        contacts.add(new PhoneContactRequest(number, name));
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Called even when the list is empty, so the view always gets an answer.
        if (view != null) {
            view.onLoadSuccess(contacts);
        }
    }

    /**
     * @param mobiles the numbers to check, joined by commas
     */
    public void checkInvalide(String mobiles) {
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        // The server reads one comma-joined string, for example "13800000000,13900000000".
        params.put("mobiles", mobiles);
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.INVALIDE_PHONE_LIST, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (view == null) {
                    return;
                }
                // Only code 1 counts as success; any other code calls onInvalideFailed.
                if (response.optInt("code") == 1) {
                    // data lists the users found; each is keyed by its mobile number
                    Map<String, OtherUserInfoEntity> map = new HashMap<>();
                    JSONArray users = response.optJSONArray("data");
                    // A missing data array still counts as success and gives the view an empty
                    // map.
                    if (users != null) {
                        Gson gson = new Gson();
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            if (user != null) {
                                // Keyed by each user's mobile field; a later user with the same
                                // mobile replaces an earlier one.
                                map.put(user.optString("mobile"), gson.fromJson(user.toString(), OtherUserInfoEntity.class));
                            }
                        }
                    }
                    view.onInvalideSuccess(map);
                } else {
                    view.onInvalideFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.onInvalideFailed();
                }
            }
        });
    }

    /**
     * Follows the user; position is the list row, handed back on success.
     */
    public void concern(String userId, final int position) {
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("cuid", userId);
        // Sent as a fixed value on every follow; this method never sends another.
        params.put("follow", 0);
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.CONCERN_FRIEND, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (view == null) {
                    return;
                }
                // Only code 1 counts as success; the row position is handed back so the view can
                // update that row.
                if (response.optInt("code") == 1) {
                    view.onConcernSuccess(position);
                } else {
                    view.onConcernFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.onConcernFailed();
                }
            }
        });
    }
}
