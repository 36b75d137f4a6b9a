/* Part of the Tuya SDK stand-in (the real SDK is not served here): device sharing in the in-memory TuyaMemoryStore: shares this account's devices with other accounts, lists and revokes them, and drops shares received. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.ShareIdBean;

import java.util.ArrayList;
import java.util.List;

public final class TuyaDeviceShareApi {
    private final TuyaMemoryStore store;

    TuyaDeviceShareApi(TuyaMemoryStore store) {
        this.store = store;
    }

    /**
     * Shares the listed devices of home homeId with userAccount. Every device must be owned by that home; the
     * account keeps one member id across all devices shared with it.
     */
    public void addShare(long homeId, String countryCode, String userAccount, ShareIdBean shareIdBean,
                         boolean autoSharing, ITuyaResultCallback<SharedUserInfoBean> callback) {
        // The autoSharing flag is ignored here, so only the listed devices are shared. In the SDK
        // it also shares devices added to the home later. Any non-empty account is accepted
        // without checking that such a user exists.
        String error = null;
        SharedUserInfoBean result = null;
        synchronized (store) {
            List<String> devIds = shareIdBean == null ? null : shareIdBean.getDevIds();
            if (userAccount == null || userAccount.isEmpty()) {
                error = "account is required";
            } else if (!store.homes.containsKey(homeId)) {
                error = "no home " + homeId;
            } else if (devIds == null || devIds.isEmpty()) {
                error = "no devices to share";
            } else {
                for (String devId : devIds) {
                    TuyaMemoryStore.Device d = store.findDevice(devId);
                    if (d == null || d.receivedShare || d.homeId != homeId) {
                        error = "device " + devId + " is not in home " + homeId;
                        break;
                    }
                }
            }
            if (error == null) {
                long memberId = -1;
                for (List<SharedUserInfoBean> list : store.sharesByDevice.values()) {
                    for (SharedUserInfoBean b : list) {
                        if (userAccount.equals(b.getUserName())) {
                            memberId = b.getMemeberId();
                        }
                    }
                }
                if (memberId < 0) {
                    memberId = store.newMemberId();
                }
                for (String devId : devIds) {
                    List<SharedUserInfoBean> list = store.sharesByDevice.get(devId);
                    if (list == null) {
                        list = new ArrayList<>();
                        store.sharesByDevice.put(devId, list);
                    }
                    boolean present = false;
                    for (SharedUserInfoBean b : list) {
                        present |= b.getMemeberId() == memberId;
                    }
                    if (!present) {
                        list.add(userInfo(memberId, userAccount, countryCode));
                    }
                }
                result = userInfo(memberId, userAccount, countryCode);
            }
        }
        if (callback == null) {
            return;
        }
        final SharedUserInfoBean shared = result;
        final String message = error;
        store.deliver(() -> {
            if (shared != null) {
                callback.onSuccess(shared);
            } else {
                callback.onError("SHARE_FAILED", message);
            }
        });
    }

    /** Replies with the accounts devId is shared with (empty when none). */
    public void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> callback) {
        List<SharedUserInfoBean> result = new ArrayList<>();
        synchronized (store) {
            List<SharedUserInfoBean> list = store.sharesByDevice.get(devId);
            if (list != null) {
                for (SharedUserInfoBean b : list) {
                    result.add(userInfo(b.getMemeberId(), b.getUserName(), b.getCountryCode()));
                }
            }
        }
        if (callback != null) {
            store.deliver(() -> callback.onSuccess(result));
        }
    }

    /** Stops sharing devId with the account of memberId. */
    public void disableDevShare(String devId, long memberId, IResultCallback callback) {
        boolean removed = false;
        synchronized (store) {
            List<SharedUserInfoBean> list = store.sharesByDevice.get(devId);
            if (list != null) {
                removed = list.removeIf(b -> b.getMemeberId() == memberId);
            }
        }
        reply(callback, removed, "device " + devId + " is not shared with member " + memberId);
    }

    /** Drops a device another account shared to this one. */
    public void removeReceivedDevShare(String devId, IResultCallback callback) {
        boolean removed = false;
        synchronized (store) {
            TuyaMemoryStore.Device d = store.findDevice(devId);
            if (d != null && d.receivedShare) {
                store.removeDevice(devId);
                removed = true;
            }
        }
        reply(callback, removed, "no received share " + devId);
    }

    private void reply(IResultCallback callback, boolean ok, String error) {
        if (callback == null) {
            return;
        }
        store.deliver(() -> {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError("SHARE_NOT_EXIST", error);
            }
        });
    }

    private static SharedUserInfoBean userInfo(long memberId, String userName, String countryCode) {
        SharedUserInfoBean bean = new SharedUserInfoBean();
        bean.setMemeberId(memberId);
        bean.setUserName(userName);
        bean.setCountryCode(countryCode);
        return bean;
    }
}
