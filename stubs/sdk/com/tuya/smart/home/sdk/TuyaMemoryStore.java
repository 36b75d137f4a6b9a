/* In-memory state behind the Tuya SDK stand-in (the real SDK is not served here): users, homes, devices, shares, members, pairing tokens, camera sessions and alarm messages, plus the listeners to notify. Callbacks are posted to the main looper like the real SDK's network replies; tests can read and seed everything here. */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TuyaMemoryStore {

    /** A device as the store keeps it; handed out as DeviceBean snapshots. */
    public static final class Device {
        public String devId;
        public String name;
        /** Owning home; 0 for a device received as a share. */
        public long homeId;
        public boolean online = true;
        public boolean receivedShare;
        public int p2pType = 4;
        public final Map<String, Object> dps = new LinkedHashMap<>();
        /** Data-point ids the camera supports ("119" pan/tilt direction, "116" pan/tilt stop by default). */
        public final Set<String> supportedDps = new LinkedHashSet<>();

        DeviceBean toBean() {
            DeviceBean bean = new DeviceBean();
            bean.setDevId(devId);
            bean.setName(name);
            bean.setOnline(online);
            bean.setShare(receivedShare);
            Map<String, Object> skills = new HashMap<>();
            skills.put("p2pType", p2pType);
            bean.setSkills(skills);
            return bean;
        }
    }

    /** The state of a camera's P2P session. */
    public static final class CameraState {
        public boolean connected;
        public boolean previewing;
        public int mute = 1;
        public int clarity = 4;
        public boolean talking;
        public long talkBytesSent;
        public boolean recording;
        public String recordThumbPath;
        public String recordVideoPath;
        public long recordStartedAt;
        public final List<String> snapshots = new ArrayList<>();
        public final List<String> recordings = new ArrayList<>();
    }

    private static TuyaMemoryStore instance = new TuyaMemoryStore();

    public static synchronized TuyaMemoryStore get() {
        return instance;
    }

    /** Drops all state (for a fresh test). */
    public static synchronized void reset() {
        instance = new TuyaMemoryStore();
    }

    private Handler mainHandler;

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, List<SharedUserInfoBean>> sharesByDevice = new LinkedHashMap<>();
    public final List<MemberBean> members = new ArrayList<>();
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    public final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    public final Map<Long, List<ITuyaHomeDeviceStatusListener>> homeListeners = new HashMap<>();
    public final Map<String, CameraState> cameras = new HashMap<>();
    public final List<CameraMessageBean> cameraMessages = new ArrayList<>();
    public final List<CameraMessageClassifyBean> messageClassifies = new ArrayList<>();

    /** Delay between the pairing steps (device found, bound, activated). */
    public long activationStepDelayMs = 500;
    /** Name and p2pType of the next device a pairing session finds. */
    public String nextActivatedDeviceName = "Smart Camera";
    public int nextActivatedP2pType = 4;
    /** When set, pairing sessions fail with this error code instead of finding a device. */
    public String activationErrorCode;

    private long nextHomeId = 1000;
    private long nextMemberId = 5000;
    private int nextDeviceSeq = 1;
    private int nextTokenSeq = 1;

    private TuyaMemoryStore() {
        CameraMessageClassifyBean all = new CameraMessageClassifyBean();
        all.setMsgCode(new String[0]);
        messageClassifies.add(all);
    }

    // ---- threading ----

    /** Runs r on the main looper, after the current call returns, like a reply from the network. */
    public void deliver(Runnable r) {
        handler().post(r);
    }

    public void deliverDelayed(Runnable r, long delayMs) {
        handler().postDelayed(r, delayMs);
    }

    public void cancel(Runnable r) {
        handler().removeCallbacks(r);
    }

    private synchronized Handler handler() {
        Looper main = Looper.getMainLooper();
        if (mainHandler == null || mainHandler.getLooper() != main) {
            mainHandler = new Handler(main);
        }
        return mainHandler;
    }

    // ---- ids ----

    synchronized long newHomeId() {
        return nextHomeId++;
    }

    public synchronized long newMemberId() {
        return nextMemberId++;
    }

    synchronized String newDeviceId() {
        return String.format("vdev%08d", nextDeviceSeq++);
    }

    synchronized String newToken(long homeId) {
        String token = "tok" + homeId + "x" + (nextTokenSeq++);
        tokens.put(token, homeId);
        return token;
    }

    // ---- homes and devices ----

    /** A fresh snapshot of a home: its own devices and every device shared to this account. */
    public synchronized HomeBean homeSnapshot(long homeId) {
        HomeBean stored = homes.get(homeId);
        if (stored == null) {
            return null;
        }
        HomeBean copy = new HomeBean();
        copy.setHomeId(stored.getHomeId());
        copy.setName(stored.getName());
        List<DeviceBean> own = new ArrayList<>();
        List<DeviceBean> shared = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.receivedShare) {
                shared.add(d.toBean());
            } else if (d.homeId == homeId) {
                own.add(d.toBean());
            }
        }
        copy.setDeviceList(own);
        copy.setSharedDeviceList(shared);
        return copy;
    }

    public synchronized List<HomeBean> homeSnapshots() {
        List<HomeBean> list = new ArrayList<>();
        for (Long id : homes.keySet()) {
            list.add(homeSnapshot(id));
        }
        return list;
    }

    public synchronized Device findDevice(String devId) {
        return devId == null ? null : devices.get(devId);
    }

    /** Adds a device owned by homeId (what a finished pairing does). */
    public synchronized Device addOwnedDevice(long homeId, String name, int p2pType) {
        return addOwnedDevice(newDeviceId(), homeId, name, p2pType);
    }

    synchronized Device addOwnedDevice(String devId, long homeId, String name, int p2pType) {
        Device d = new Device();
        d.devId = devId;
        d.name = name;
        d.homeId = homeId;
        d.p2pType = p2pType;
        d.supportedDps.add("119");
        d.supportedDps.add("116");
        devices.put(d.devId, d);
        return d;
    }

    synchronized Device removeDevice(String devId) {
        sharesByDevice.remove(devId);
        cameras.remove(devId);
        return devices.remove(devId);
    }

    /** Stores a data-point value and reports it as JSON ({"119":"4"}) to the device and home listeners. */
    public void publishDp(String devId, String dpId, Object value) {
        Device d;
        synchronized (this) {
            d = devices.get(devId);
            if (d == null) {
                return;
            }
            d.dps.put(dpId, value);
        }
        String json = "{\"" + dpId + "\":" + (value instanceof String ? "\"" + value + "\"" : String.valueOf(value)) + "}";
        final Device device = d;
        deliver(() -> {
            for (IDevListener l : devListenersOf(devId)) {
                l.onDpUpdate(devId, json);
            }
            for (ITuyaHomeDeviceStatusListener l : homeListenersFor(device)) {
                l.onDeviceDpUpdate(devId, json);
            }
        });
    }

    public synchronized List<IDevListener> devListenersOf(String devId) {
        List<IDevListener> list = devListeners.get(devId);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    synchronized void addDevListener(String devId, IDevListener listener) {
        List<IDevListener> list = devListeners.get(devId);
        if (list == null) {
            list = new ArrayList<>();
            devListeners.put(devId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    synchronized void removeHomeListener(long homeId, ITuyaHomeDeviceStatusListener listener) {
        List<ITuyaHomeDeviceStatusListener> list = homeListeners.get(homeId);
        if (list != null) {
            list.remove(listener);
        }
    }

    synchronized void addHomeListener(long homeId, ITuyaHomeDeviceStatusListener listener) {
        List<ITuyaHomeDeviceStatusListener> list = homeListeners.get(homeId);
        if (list == null) {
            list = new ArrayList<>();
            homeListeners.put(homeId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private synchronized List<ITuyaHomeDeviceStatusListener> homeListenersFor(Device d) {
        List<ITuyaHomeDeviceStatusListener> result = new ArrayList<>();
        for (Map.Entry<Long, List<ITuyaHomeDeviceStatusListener>> e : homeListeners.entrySet()) {
            if (d.receivedShare || e.getKey() == d.homeId) {
                result.addAll(e.getValue());
            }
        }
        return result;
    }

    // ---- cameras and messages ----

    public synchronized CameraState camera(String devId) {
        CameraState state = cameras.get(devId);
        if (state == null) {
            state = new CameraState();
            cameras.put(devId, state);
        }
        return state;
    }

    /** Adds an alarm message (msgSrcId = device id, time in seconds) for the message center to find. */
    public synchronized void addCameraMessage(CameraMessageBean message) {
        cameraMessages.add(message);
    }

    public synchronized List<CameraMessageBean> cameraMessagesOf(String devId) {
        List<CameraMessageBean> list = new ArrayList<>();
        for (CameraMessageBean m : cameraMessages) {
            if (devId != null && devId.equals(m.getMsgSrcId())) {
                list.add(m);
            }
        }
        return list;
    }
}
