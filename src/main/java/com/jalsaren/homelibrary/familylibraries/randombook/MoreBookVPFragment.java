/*
 * Shows one library style's random books in a two-column grid and lets the reader fetch a new
 * batch. initView reads the saved token and login, sets the title from the arguments and posts a
 * signed "user/get_random_book" request. netSuccess takes the MoreBookBean reply, builds an
 * adapter for it and wires taps on items. The request map is kept in a field so the batch button
 * can send it again. A tap sends a reader without a token to OauthActivity or LoginActivity, and
 * one with a token to TheBookDetailsActivity.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.MoreBookBean;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreBookVPFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.In_a_batch)
    TextView InABatch;
    @BindView(R.id.text)
    TextView text;
    private String token;
    /**
     * Holds the books of the latest reply; it is cleared before each batch request and refilled in
     * netSuccess.
     */
    private ArrayList<MoreBookBean.ResponseBean> data;
    /**
     * Built once in initView and reused by every batch request, so later requests carry the same
     * timestamp and sign.
     */
    private HashMap<String, Object> hashMap;
    private MoreBookAdapter moreBookAdapter;
    private String login;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_random_book_v;
    }

    @Override
    protected void initView(View viewId) {
        unbinder = ButterKnife.bind(this, viewId);
        // Both values default to empty strings when nothing is saved, and the checks below treat
        // that as logged out.
        SharedPreferences share = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = share.getString("token", "");
        login = share.getString("login","");
        rl.setLayoutManager(new GridLayoutManager(getContext(), 2));
        Bundle arguments = getArguments();
        // Needs the arguments RandomBookFragment puts (id, book_number, title); a missing id reads
        // as 0.
        int id = arguments.getInt("id");
        String title = arguments.getString("title");
        data = new ArrayList<>();
        text.setText(title);
        hashMap = new HashMap<>();
        if (token.equals("")) {
            hashMap.put("token", "1");
        } else {
            hashMap.put("token", token);
        }
        hashMap.put("id", id);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed before it is put into the map, so it is taken over token, id and
        // timestamp only.
        String sign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", sign);
        doPostDatas("user/get_random_book", hashMap, MoreBookBean.class);
    }

    @Override
    public void initData() {
        InABatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing here and refilling in netSuccess keeps books from earlier batches from
                // piling up in this list.
                data.clear();
                doPostDatas("user/get_random_book", hashMap, MoreBookBean.class);
            }
        });
    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof MoreBookBean) {
            List<MoreBookBean.ResponseBean> response = ((MoreBookBean) data).getResponse();
            // A new adapter is made for every reply, so the item listener below is set again each
            // time; the grid shows the reply list itself.
            moreBookAdapter = new MoreBookAdapter(getContext(), response);
            rl.setAdapter(moreBookAdapter);
            this.data.addAll(response);
            moreBookAdapter.notifyDataSetChanged();
            moreBookAdapter.setOnItemClick(new MoreBookAdapter.OnItemClick() {
                @Override
                public void onClickListener(int pos, List<MoreBookBean.ResponseBean> list) {
                    // Preferences are read again on each tap, so a login finished after the page
                    // loaded takes effect without reloading it.
                    SharedPreferences share = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                    token = share.getString("token", "");
                    login = share.getString("login","");
                    if (token.equals("")) {
                        // Without a token, a reader with a SIM (as hasSim reports) and a saved
                        // login value goes to OauthActivity; everyone else goes to LoginActivity.
                        if (hasSim(getContext())&&!login.equals("")) {
                            startActivity(new Intent(getContext(), OauthActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(getContext(), TheBookDetailsActivity.class);
                        // cntindex is passed as a String, and image carries the book's icon file
                        // to the details screen.
                        intent.putExtra("cntindex", String.valueOf(list.get(pos).getCntindex()));
                        intent.putExtra("image",list.get(pos).getIcon_file());
                        startActivity(intent);
                    }

                }
            });

        }
    }
    @Override
    protected void netFailed(Object data) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }
}
