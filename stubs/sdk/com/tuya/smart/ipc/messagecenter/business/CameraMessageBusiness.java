/* Stand-in for the Tuya camera message-center CameraMessageBusiness (not served here): answers alarm queries (categories, alarm days of a month, a day's messages page by page) from the in-memory TuyaMemoryStore, which has no messages until something adds them. Replies arrive on the main looper. */
package com.tuya.smart.ipc.messagecenter.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaMemoryStore;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Answers the camera alarm queries from the in-memory TuyaMemoryStore and posts each reply to the
 * main looper, unlike the Tuya SDK class, which sends these requests to the Tuya cloud; until a
 * test adds messages, the day and list queries find nothing.
 */
public class CameraMessageBusiness extends Business {
    private static final String API_CLASSIFY = "alarmDetectionClassify";
    private static final String API_DAYS = "alarmDetectionDaysByMonth";
    private static final String API_LIST = "alarmDetectionMessageList";

    private final TuyaMemoryStore store = TuyaMemoryStore.get();

    /** The alarm categories of a camera. */
    public void queryAlarmDetectionClassify(String devId, ResultListener<ArrayList<CameraMessageClassifyBean>> listener) {
        ArrayList<CameraMessageClassifyBean> result;
        synchronized (store) {
            // Unless a test changes the store's list, this is the one category the store creates
            // with an empty code list, not categories served by the cloud.
            result = new ArrayList<>(store.messageClassifies);
        }
        succeed(listener, result, API_CLASSIFY);
    }

    /** jsonParam: {"msgSrcId": devId, "timeZone": "+08:00", "month": "2024-3"}; replies with the days of that month that have messages. */
    public void queryAlarmDetectionDaysByMonth(String jsonParam, ResultListener<JSONArray> listener) {
        JSONObject param;
        int year;
        int month;
        try {
            param = JSON.parseObject(jsonParam);
            String[] parts = param.getString("month").split("-");
            year = Integer.parseInt(parts[0].trim());
            month = Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            fail(listener, new JSONArray(), API_DAYS, "bad parameters: " + jsonParam);
            return;
        }
        TimeZone zone = zoneOf(param.getString("timeZone"));
        Set<Integer> days = new TreeSet<>();
        for (CameraMessageBean m : store.cameraMessagesOf(param.getString("msgSrcId"))) {
            Calendar c = Calendar.getInstance(zone);
            c.setTimeInMillis(m.getTime() * 1000L);
            if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month) {
                days.add(c.get(Calendar.DAY_OF_MONTH));
            }
        }
        JSONArray result = new JSONArray();
        result.addAll(days);
        succeed(listener, result, API_DAYS);
    }

    /**
     * jsonParam: {"msgSrcId", "startTime", "endTime" (seconds, inclusive), "limit", "offset", "msgCodes" (optional)};
     * replies with {"datas": [messages, newest first], "totalCount": n}.
     */
    public void getAlarmDetectionMessageList(String jsonParam, ResultListener<JSONObject> listener) {
        JSONObject param;
        try {
            param = JSON.parseObject(jsonParam);
        } catch (RuntimeException e) {
            fail(listener, new JSONObject(), API_LIST, "bad parameters: " + jsonParam);
            return;
        }
        long start = seconds(param.getLongValue("startTime"));
        long end = param.containsKey("endTime") ? seconds(param.getLongValue("endTime")) : Long.MAX_VALUE;
        int limit = param.containsKey("limit") ? param.getIntValue("limit") : 100;
        int offset = Math.max(0, param.getIntValue("offset"));
        Set<String> codes = new HashSet<>();
        JSONArray codeArray = param.getJSONArray("msgCodes");
        if (codeArray != null) {
            for (int i = 0; i < codeArray.size(); i++) {
                codes.add(codeArray.getString(i));
            }
        }
        List<CameraMessageBean> matching = new ArrayList<>();
        for (CameraMessageBean m : store.cameraMessagesOf(param.getString("msgSrcId"))) {
            if (m.getTime() >= start && m.getTime() <= end && (codes.isEmpty() || codes.contains(m.getMsgCode()))) {
                matching.add(m);
            }
        }
        matching.sort((a, b) -> Integer.compare(b.getTime(), a.getTime()));
        JSONArray datas = new JSONArray();
        for (int i = offset; i < matching.size() && datas.size() < limit; i++) {
            datas.add(JSON.toJSON(matching.get(i)));
        }
        JSONObject result = new JSONObject();
        result.put("datas", datas);
        result.put("totalCount", matching.size());
        succeed(listener, result, API_LIST);
    }

    /** Treats values that look like milliseconds as milliseconds. */
    private static long seconds(long value) {
        return value > 100_000_000_000L ? value / 1000 : value;
    }

    private static TimeZone zoneOf(String offset) {
        if (offset != null && offset.matches("[+-]\\d{1,2}:\\d{2}")) {
            return TimeZone.getTimeZone("GMT" + offset);
        }
        return TimeZone.getDefault();
    }

    private <T> void succeed(ResultListener<T> listener, T result, String api) {
        if (listener != null) {
            store.deliver(() -> listener.onSuccess(new BusinessResponse(true, null, null, api), result, api));
        }
    }

    private <T> void fail(ResultListener<T> listener, T empty, String api, String message) {
        if (listener != null) {
            store.deliver(() -> listener.onFailure(new BusinessResponse(false, "PARAM_ILLEGAL", message, api), empty, api));
        }
    }
}
