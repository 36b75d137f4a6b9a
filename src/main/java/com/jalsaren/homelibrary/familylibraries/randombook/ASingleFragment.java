/*
 * Shows one randomly chosen book. initData reads the saved token and login from the "user"
 * preferences, builds a signed request with the book id from the arguments, and posts it to the
 * random-book endpoint. When the response arrives, netSuccess fills in the cover, title and
 * author. It wires the cover to open the book's details and the text below to open the reading
 * screen at the chapter passed in the arguments. Without a saved token, both clicks send the user
 * to a sign-in screen instead.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.ASingleBookBean;
import com.jalsaren.homelibrary.familylibraries.ReadingBooksActivity;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.RoundImageView8dp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ASingleFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.bookimage)
    RoundImageView8dp bookimage;
    @BindView(R.id.bookname)
    TextView bookname;
    @BindView(R.id.author)
    TextView author;
    /**
     * Chapter taken from the arguments in initData and passed unchanged to the reading screen.
     */
    private int read_chapter;
    /**
     * Read once in initData. The click handlers test this stored value, so signing in later takes
     * effect only after initData runs again.
     */
    private String token;
    private String login;
    @BindView(R.id.In_a_batch)
    TextView InABatch;
    private static final String TAG = "ASingleFragment";

    /**
     * Binds the annotated fields to the inflated view; the Unbinder is kept for onDestroyView.
     */
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asingle;
    }

    @Override
    public void initData() {
        // Missing keys read as empty strings, which the rest of the class treats as signed out.
        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token =preferences.getString("token","");
        login=preferences.getString("login","");
        // Arguments must be set; a missing key makes getInt return 0.
        Bundle bundle = getArguments();
        int id = bundle.getInt("id");
        read_chapter = bundle.getInt("read_chapter");
        Map<String, Object> p = new HashMap<String, Object>();
        // An empty token is sent to the server as "1".
        if (token.equals("")){
            p.put("token","1");
        }else {
            p.put("token", token);
        }
        p.put("id",id);
        // The sign is added last because it is computed from the map as filled so far, timestamp
        // included.
        p.put("timestamp", ParamsUtils.getTimeStamp());
        p.put("sign", ParamsUtils.getSign(p));
        doPostDatas("user/get_random_book", p,ASingleBookBean.class);
    }

    @Override
    protected void netFailed(Object response) {

    }

    @Override
    protected void netSuccess(Object response) {
        if (response instanceof ASingleBookBean) {
            List<ASingleBookBean.ResponseBean> list = ((ASingleBookBean) response).getResponse();
            // Each pass overwrites the same views and replaces the listeners, so with several
            // items the last one is shown and used. An empty list leaves the views and clicks
            // unchanged.
            for (int i = 0; i < list.size(); i++) {
                ImgUtil.loadImg(getContext(), list.get(i).getIcon_file(), bookimage);
                bookname.setText(list.get(i).getCntname());
                author.setText(list.get(i).getAuthorname());
                // Both intents are built for each item and captured by the listeners below;
                // cntindex is sent as a string.
                Intent intent = new Intent(getContext(), TheBookDetailsActivity.class);
                intent.putExtra("cntindex", String.valueOf(list.get(i).getCntindex()));
                intent.putExtra("image", list.get(i).getIcon_file());
                Intent intent1 = new Intent(getContext(), ReadingBooksActivity.class);
                intent1.putExtra("cntindex", String.valueOf(list.get(i).getCntindex()));
                Log.d(TAG, "netSuccess: "+read_chapter);
                intent1.putExtra("read_chapter", read_chapter);
                bookimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no token, hasSim together with a saved login chooses OauthActivity;
                        // otherwise LoginActivity opens.
                        if (token.equals("")){
                            if (hasSim(getContext())&&!login.equals("")){
                                startActivity(new Intent(getContext(), OauthActivity.class));
                            }else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }

                        }else {
                            startActivity(intent);
                        }
                    }
                });

                InABatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token.equals("")){
                            if (hasSim(getContext())&&!login.equals("")){
                                startActivity(new Intent(getContext(), OauthActivity.class));
                            }else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        }else {
                            startActivity(intent1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so any callback arriving after this point finds them
        // null.
        unbinder.unbind();
    }

}
