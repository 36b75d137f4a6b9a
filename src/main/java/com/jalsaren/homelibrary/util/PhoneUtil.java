package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.jalsaren.homelibrary.bean.PhoneDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts (needs READ_CONTACTS).
 */
public class PhoneUtil {

    private final Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /** Every contact number with its display name; empty when the contacts can't be read. */
    public List<PhoneDto> getPhone() {
        List<PhoneDto> phoneDtos = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                phoneDtos.add(new PhoneDto(cursor.getString(0), number == null ? "" : number.replace(" ", "").replace("-", "")));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return phoneDtos;
    }
}
