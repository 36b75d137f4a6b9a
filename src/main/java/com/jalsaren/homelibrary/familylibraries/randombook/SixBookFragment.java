/*
 * Shows a preview grid of random books for one library style, three per row, under the style's
 * title, and leads to the full list. initView reads the saved token and login and the style's id,
 * book_number and title from its arguments. It then posts a signed "user/get_random_book" request
 * and wires the header row. netSuccess shows the SixBookBean reply through SixBookAdapter. The
 * header row and every book cell follow one rule: without a token they open OauthActivity or
 * LoginActivity, and with one they open GetBookActivity for the whole style.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.SixBookBean;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;

import java.util.HashMap;
import java.util.List;

public class SixBookFragment extends BaseFragment {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.In_a_batch)
    ImageView InABatch;
    @BindView(R.id.ll)
    LinearLayout ll;
    Unbinder unbinder;
    private String token;
    private HashMap<String, Object> hashMap;
    /**
     * Style id and book count from the arguments, kept in fields because the click handlers pass
     * them to GetBookActivity.
     */
    private int id;
    private int book_number;
    private String login;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_six_book;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Read once here; unlike MoreBookVPFragment, the click handlers below use these values
        // without reading the preferences again.
        SharedPreferences share = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = share.getString("token", "");
        login = share.getString("login", "");
        rl.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Needs the arguments set by RandomBookFragment; id and book_number read as 0 if the
        // bundle lacks them.
        Bundle arguments = getArguments();
        id = arguments.getInt("id");
        String title = arguments.getString("title");
        book_number = arguments.getInt("book_number");
        text.setText(title);
        hashMap = new HashMap<>();
        if (token.equals("")) {
            hashMap.put("token", "1");
        } else {
            hashMap.put("token", token);
        }
        hashMap.put("id", id);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign covers token, id and timestamp, and it is added to the map only after it is
        // computed.
        String sign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", sign);
        doPostDatas("user/get_random_book", hashMap, SixBookBean.class);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (token.equals("")) {
                    // Without a token, a reader with a SIM and a saved login value goes to
                    // OauthActivity; otherwise the reader goes to LoginActivity.
                    if (hasSim(getContext()) && !login.equals("")) {
                        startActivity(new Intent(getContext(), OauthActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } else {
                    // GetBookActivity gets the style id and book count, not one particular book.
                    Intent intent = new Intent(getContext(), GetBookActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("book_number", book_number);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof SixBookBean) {
            List<SixBookBean.ResponseBean> response = ((SixBookBean) data).getResponse();
            // An empty reply leaves the grid without an adapter, so nothing is shown and no item
            // clicks are wired.
            if (response.size() > 0) {
                // The Activity is passed so SixBookAdapter can skip image loads once that activity
                // is destroyed.
                SixBookAdapter sixBookAdapter = new SixBookAdapter(getActivity(), response);
                rl.setAdapter(sixBookAdapter);
                sixBookAdapter.setOnItemClick(new SixBookAdapter.OnItemClick() {
                    @Override
                    public void onClickListener(int pos, List<SixBookBean.ResponseBean> list) {
                        if (token.equals("")) {
                            if (hasSim(getContext()) && !login.equals("")) {
                                startActivity(new Intent(getContext(), OauthActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        } else {
                            Intent intent = new Intent(getContext(), GetBookActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("book_number", book_number);
                            startActivity(intent);
                        }

                    }
                });


            }
        }
    }

    @Override
    protected void netFailed(Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView.
        unbinder.unbind();
    }
}
