/* Part of the Tuya SDK stand-in (the real SDK is not served here): account registration against the in-memory TuyaMemoryStore. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;

public final class TuyaUserApi {
    private final TuyaMemoryStore store;

    TuyaUserApi(TuyaMemoryStore store) {
        this.store = store;
    }

    /** Registers uid; an empty uid or password, or a uid already registered, is an error. */
    public void registerAccountWithUid(String countryCode, String uid, String password, IRegisterCallback callback) {
        String errorCode = null;
        String errorMsg = null;
        User user = null;
        synchronized (store) {
            if (uid == null || uid.isEmpty() || password == null || password.isEmpty()) {
                errorCode = "PARAM_ILLEGAL";
                errorMsg = "uid and password are required";
            } else if (store.users.containsKey(uid)) {
                errorCode = "USER_NAME_IS_EXIST";
                errorMsg = "account " + uid + " already exists";
            } else {
                user = new User();
                user.setUid(uid);
                store.users.put(uid, user);
            }
        }
        if (callback == null) {
            return;
        }
        final User registered = user;
        final String code = errorCode;
        final String msg = errorMsg;
        store.deliver(() -> {
            if (registered != null) {
                callback.onSuccess(registered);
            } else {
                callback.onError(code, msg);
            }
        });
    }
}
