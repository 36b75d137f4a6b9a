/*
 * Stand-in for the app's backend, answering from memory: the camera screens' one path of their own.
 * user/set_user_tuya {token, user_id}: the app tells the backend that user_id now has a camera (Tuya)
 * account, which it registered for them before sharing a camera; the mark is kept in the user's
 * extra as "is_tuya" = 1, and the family lists answer it as GetMyFamiliesBean.ResponseBean.is_tuya.
 * (Shared users' profiles come from UserArea's user/get_other_personal_info.)
 */
package com.jalsaren.homelibrary.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CameraArea implements Area {

    @Override
    public void register(Api api) {
        api.handle("user/set_user_tuya", this::setUserTuya);
    }

    /** 1 when {@code user} has been reported as having a camera account. */
    public static int isTuya(Store.User user) {
        return Integer.valueOf(1).equals(user.extra.get("is_tuya")) ? 1 : 0;
    }

    /** Marks user_id as having a camera account; TuyaLoginBean (response only logged). */
    private Object setUserTuya(ApiCall call) throws ApiError {
        call.user();
        Store.User subject = call.store.userById(call.require("user_id"));
        if (subject == null) {
            throw new ApiError(Api.NOT_FOUND, "用户不存在");
        }
        subject.extra.put("is_tuya", 1);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_id", subject.id);
        r.put("is_tuya", 1);
        return Reply.ok("设置成功", r);
    }
}
