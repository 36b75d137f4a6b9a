/*
 * Loads the reading status of family members for the book given by the cntindex argument and lists
 * it with FamilyReadingAdapter. initView binds the views and reads the saved token, and initData
 * posts a signed request. netSuccess then either fills the list and wires the like and look-all
 * callbacks, or on an empty result replaces the list with a prompt that opens MyFamilyActivity.
 * Like taps post a second signed request and flip the row's can_zan flag in the same list the
 * adapter shows.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.GetBookReadsSatusBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.familydynamics.MyFamilyActivity;
import com.jalsaren.homelibrary.familylibraries.MoreNotesActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;

import java.util.HashMap;
import java.util.List;

public class FamilyReadingFragment extends BaseFragment {
    /**
     * Released in onDestroyView; the bound fields rl and wx are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.wx)
    TextView wx;
    Unbinder unbinder1;
    private String token;
    private String cntindex;
    private FamilyReadingAdapter familyReadingAdapter;

    @Override
    protected void initView(View inflate) {
        unbinder = ButterKnife.bind(this, inflate);
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // An empty string is stored when no token has been saved; initData relies on this field
        // already being set.
        token = sp.getString("token", "");
        rl.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when the fragment has no arguments, and the null is then put into the
            // request map as is.
            cntindex = arguments.getString("cntindex");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("type", "1");
        params.put("cntindex", cntindex);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        // getSign receives the map with every other parameter already in it, so anything added
        // after this line would not be seen by it.
        params.put("sign", ParamsUtils.getSign(params));
        doPostDatas("user/get_book_read_status", params, GetBookReadsSatusBean.class);
    }

    @Override
    protected void netSuccess(Object response) {
        // Any response that is not a GetBookReadsSatusBean, such as the HttpResult of a like
        // request, is ignored here.
        if (response instanceof GetBookReadsSatusBean) {
            List<GetBookReadsSatusBean.ResponseBean> responseBeans = ((GetBookReadsSatusBean) response).getResponse();
            if (responseBeans.size() > 0) {
                familyReadingAdapter = new FamilyReadingAdapter(getContext(), responseBeans);
                rl.setAdapter(familyReadingAdapter);
                familyReadingAdapter.setOnLikeListener(new FamilyReadingAdapter.OnLikeListener() {
                    @Override
                    public void onLikeClick(final int postion, List<GetBookReadsSatusBean.ResponseBean> data, int zancount) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("token", token);
                        params.put("user_id", data.get(postion).getUser_id());
                        params.put("cntindex", cntindex);
                        params.put("timestamp", ParamsUtils.getTimeStamp());
                        params.put("sign", ParamsUtils.getSign(params));
                        doPostDatas("user/zan_book_user", params, HttpResult.class);
                        // notifyDataSetChanged only schedules a rebind, so the can_zan flip below
                        // is in place before the rows are redrawn; the adapter has already changed
                        // the count before this callback runs.
                        familyReadingAdapter.notifyDataSetChanged();
                        if (data.get(postion).isCan_zan()) {
                            data.get(postion).setCan_zan(false);
                        } else {
                            data.get(postion).setCan_zan(true);
                        }
                    }
                });
                familyReadingAdapter.setOnLookAllListener(new FamilyReadingAdapter.OnLookAllListener() {
                    @Override
                    public void onLookAllClick(int postion, List<GetBookReadsSatusBean.ResponseBean> data) {
                        Intent intent = new Intent(getContext(), MoreNotesActivity.class);
                        intent.putExtra("user_id", data.get(postion).getUser_id());
                        // getBook_mark() is non-null here because the adapter fires this callback
                        // only when book_mark and its body exist; its cntindex is sent as a string
                        // extra.
                        intent.putExtra("cntindex", String.valueOf(data.get(postion).getBook_mark().getCntindex()));
                        startActivity(intent);
                    }
                });

            } else {
                wx.setVisibility(View.VISIBLE);
                rl.setVisibility(View.GONE);
                // With nobody listed, tapping the prompt opens MyFamilyActivity.
                wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), MyFamilyActivity.class));
                    }
                });
            }
        }
    }

    @Override
    protected void netFailed(Object response) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_reading;
    }

}
