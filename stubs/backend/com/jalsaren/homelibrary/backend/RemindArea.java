/*
 * Stand-in for the app's backend, answering from memory: the reminder screens' paths (RemindApis).
 * user/get_hot_words (SentenceResponse). The reminders themselves are posts (article_type "1"):
 * FamilyArea keeps them, with the families; user/upload_img is UserArea's.
 */
package com.jalsaren.homelibrary.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RemindArea implements Area {

    /** The hot words the create screen offers, highest weight first once sorted by the app. */
    private static final String[][] HOT_WORDS = {
            {"记得按时吃药", "9"}, {"早点回家吃饭", "8"}, {"生日快乐", "7"}, {"多喝水，注意休息", "6"},
            {"天冷了，记得添衣", "5"},
    };

    @Override
    public void register(Api api) {
        api.handle("user/get_hot_words", this::hotWords);
    }

    /** SentenceResponse: [{sentence_body, weight}]. */
    private Object hotWords(ApiCall call) throws ApiError {
        call.user();
        List<Map<String, Object>> r = new ArrayList<>();
        for (String[] w : HOT_WORDS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sentence_body", w[0]);
            m.put("weight", Integer.parseInt(w[1]));
            r.add(m);
        }
        return r;
    }
}
