/*
 * Reads phone entries from the device contacts provider and keeps those whose number passes
 * TextNumCheckUtil.isPhone once spaces and hyphens are removed. The constructor's Context supplies
 * the content resolver; each getPhone call runs a fresh query and closes the cursor in a finally
 * block.
 */
package com.cyveren.running.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.cyveren.running.entities.PhoneDto;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    private Context context;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<PhoneDto> getPhone() {
        List<PhoneDto> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(phoneUri, new String[]{NUM
                , NAME}, null, null, null);
        try {
        while (cursor.moveToNext()) {
            String number = cursor.getString(cursor.getColumnIndex(NUM));
            // Example: "12 34-56" becomes "123456" before the check; rows that fail are skipped,
            // so the name column is read only for kept rows.
            number=number.replaceAll(" ","");
            if (number.contains("-")){
                number=number.replaceAll("-","");
            }
            LogUtils.d("sajdka:",number);

            if (!TextNumCheckUtil.isPhone(number)) {
                continue;
            }
            String name = cursor.getString(cursor.getColumnIndex(NAME));
            list.add(new PhoneDto(name,number));
        }
        } finally {
            cursor.close();
        }
        return list;
    }
}
