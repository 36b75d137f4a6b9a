/*
 * Adapter for a row of sign-in days in which position i stands for the date listDay.get(i) and
 * shows its day number. Each day is shown as signed in the history, missed, or still open, along
 * with the points a sign-in there would earn. The constructor makes today a zero-based index and
 * derives the streak from the newest history record. onBindViewHolder first resets the recycled
 * holder to its layout defaults, then applies those states using the score settings in
 * signPointsResponse.
 */
package com.jalsaren.homelibrary.my.vip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.SignPointsBean;
import com.jalsaren.homelibrary.bean.SignUpHistoryBean;
import com.jalsaren.homelibrary.util.ParamsUtils;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SignAdapter";
    private Context mContext;
    private ArrayList<String> listDay;
    private int today;
    private OnItemClick onItemClick;
    private List<SignUpHistoryBean.ResponseBean> record;
    private SignPointsBean.ResponseBean signPointsResponse;
    private int continuousDay = 0;//连续签到的天数
    private String[] mS;//切割时间
    private int recordSize;//签到历史的相应条数

    public SignAdapter(Context mContext, ArrayList<String> listDay, int today, List<SignUpHistoryBean.ResponseBean> record, SignPointsBean.ResponseBean signPointsResponse) {
        this.mContext = mContext;
        this.listDay = listDay;
        // Positions below this value count as past days, so passing 3 makes positions 0 and 1 past
        // and point pricing starts at position 2.
        this.today = today - 1;
        this.record = record;
        this.signPointsResponse = signPointsResponse;
        recordSize = record.size();
        if (recordSize > 0) {
            // The streak counts only when the newest record, record.get(0), matches yesterday's
            // date on the first ten characters of its timestamp. Its score_num divided by
            // signup_score gives the streak, e.g. 30 / 10 = 3; otherwise continuousDay stays 0.
            // record must not be null, since its size is read first.
            if (record.get(0).getCreated_at().substring(0, 10).equals(ParamsUtils.getYesterdayDate())) {
                continuousDay = record.get(0).getScore_num() / signPointsResponse.getSignup_score();
            }
        }

    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_integral)
        ImageView ivIntegral;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;
        @BindView(R.id.rl)
        RelativeLayout rl;

        @BindView(R.id.right)
        ImageView right;

        @BindView(R.id.old)
        ImageView old;

        final ColorStateList dayColors;
        final Drawable rlBackground;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout's original text colors and background are kept so onBindViewHolder can
            // restore them when a holder that showed a signed or missed day is reused.
            dayColors = tvDay.getTextColors();
            rlBackground = rl.getBackground();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyHolder myHolder = (MyHolder) viewHolder;
        myHolder.tvDay.setText(String.valueOf(i + 1));
        myHolder.rl.setBackground(myHolder.rlBackground);
        myHolder.right.setVisibility(View.GONE);
        myHolder.old.setVisibility(View.GONE);
        myHolder.ivIntegral.setVisibility(View.VISIBLE);
        myHolder.tvIntegral.setVisibility(View.VISIBLE);
        myHolder.tvDay.setTextColor(myHolder.dayColors);
        Log.d(TAG, "onBindViewHolder: " + record);
        if (recordSize > 0) {
            // Each record's date part, the text before the first space of created_at, is compared
            // with this position's date; records with no timestamp are skipped.
            for (int j = 0; j < recordSize; j++) {
                if (record.get(j).getCreated_at() != null) {
                    mS = record.get(j).getCreated_at().split(" ");
                    if (listDay.get(i).equals(mS[0])) {
                        myHolder.rl.setBackgroundResource(R.drawable.news_page_3c);
                        myHolder.right.setVisibility(View.VISIBLE);
                        myHolder.ivIntegral.setVisibility(View.GONE);
                        myHolder.tvIntegral.setVisibility(View.GONE);
                        myHolder.old.setVisibility(View.GONE);
                        myHolder.tvDay.setTextColor(0xff333333);
                        // A signed day gets no point text, so the method stops here.
                        return;
                    } else if (i < today) {
                        myHolder.old.setVisibility(View.VISIBLE);
                        myHolder.right.setVisibility(View.GONE);
                        myHolder.tvIntegral.setVisibility(View.INVISIBLE);
                        myHolder.tvDay.setTextColor(0xff999999);
                    }
                }
            }
        } else if (i < today) {
            myHolder.old.setVisibility(View.VISIBLE);
            myHolder.right.setVisibility(View.GONE);
            myHolder.tvIntegral.setVisibility(View.INVISIBLE);
            myHolder.tvDay.setTextColor(0xff999999);
        }
        // Points for today and later days are the base score plus the streak bonus plus
        // signup_increase_score for each day beyond today. For example, signup_score 10, increase
        // 5, continuousDay 2, today 3 and i 5 give 10 + 10 + 10 = 30. Past positions keep whatever
        // point text the holder already had.
        if (today != 7 && i >= today) {
            myHolder.tvIntegral.setText(new StringBuffer().append(signPointsResponse.getSignup_score() + continuousDay * signPointsResponse.getSignup_increase_score() + signPointsResponse.getSignup_increase_score() * (i - today)));
        } else if (today == 7) {
            myHolder.tvIntegral.setText(new StringBuffer().append(signPointsResponse.getSignup_score() + continuousDay * signPointsResponse.getSignup_increase_score() + signPointsResponse.getSignup_increase_score() * i));
        }
    }

    @Override
    public int getItemCount() {
        return listDay.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int position, List<String> list);
    }
}
