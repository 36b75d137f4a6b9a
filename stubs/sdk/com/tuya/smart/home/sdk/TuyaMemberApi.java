/* Part of the Tuya SDK stand-in (the real SDK is not served here): adds home members to the in-memory TuyaMemoryStore. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;

public final class TuyaMemberApi {
    private final TuyaMemoryStore store;

    TuyaMemberApi(TuyaMemoryStore store) {
        this.store = store;
    }

    /** Adds account as a member of an existing home; an unknown home or empty account is an error. */
    public void addMember(long homeId, String countryCode, String account, String name, boolean admin,
                          ITuyaMemberResultCallback callback) {
        MemberBean member = null;
        String errorCode = null;
        synchronized (store) {
            if (!store.homes.containsKey(homeId)) {
                errorCode = "HOME_NOT_EXIST";
            } else if (account == null || account.isEmpty()) {
                errorCode = "PARAM_ILLEGAL";
            } else {
                member = new MemberBean();
                member.setMemberId(store.newMemberId());
                member.setHomeId(homeId);
                member.setAccount(account);
                member.setNickName(name);
                member.setAdmin(admin);
                store.members.add(member);
            }
        }
        if (callback == null) {
            return;
        }
        final MemberBean added = member;
        final String code = errorCode;
        store.deliver(() -> {
            if (added != null) {
                callback.onSuccess(added);
            } else {
                callback.onError(code, "cannot add " + account + " to home " + homeId);
            }
        });
    }
}
