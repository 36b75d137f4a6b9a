/*
 * Carries the envelope and a list of banner entries, and each TopicTopBean can be put in an Intent
 * or Bundle as a Parcelable. The parcel constructor reads the three strings in the order
 * writeToParcel writes them, and CREATOR rebuilds single items and arrays. The public no-argument
 * constructor makes an empty bean with every field null.
 */
package com.jalsaren.homelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply of user/get_swiper_activity: the yard's banner activities. */
public class TopicTopData {

    private int code;
    private String message;
    private List<TopicTopBean> response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TopicTopBean> getResponse() {
        return response;
    }

    public static class TopicTopBean implements Parcelable {
        private String activity_img;
        private String activity_detail_img;
        private String topic_id;

        public TopicTopBean() {
        }

        /**
         * The order is activity_img, activity_detail_img, topic_id. It must stay in step with
         * writeToParcel, or the fields arrive swapped.
         */
        protected TopicTopBean(Parcel in) {
            activity_img = in.readString();
            activity_detail_img = in.readString();
            topic_id = in.readString();
        }

        public static final Creator<TopicTopBean> CREATOR = new Creator<TopicTopBean>() {
            @Override
            public TopicTopBean createFromParcel(Parcel in) {
                return new TopicTopBean(in);
            }

            @Override
            public TopicTopBean[] newArray(int size) {
                return new TopicTopBean[size];
            }
        };

        public String getActivity_img() {
            return activity_img;
        }

        public String getActivity_detail_img() {
            return activity_detail_img;
        }

        public String getTopic_id() {
            return topic_id;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(activity_img);
            dest.writeString(activity_detail_img);
            dest.writeString(topic_id);
        }
    }
}
