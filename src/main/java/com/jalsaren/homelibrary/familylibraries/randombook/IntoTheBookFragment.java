/*
 * Entry screen with one library image. Tapping it sends users without a saved token to
 * LoginActivity and users with a token on to the libraries screen. The token and the login flag
 * are read once in initData, and the click handler uses those values.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.familylibraries.LibrariesFragment;
import com.jalsaren.homelibrary.login.LoginActivity;

public class IntoTheBookFragment extends BaseFragment {


    @BindView(R.id.Access_to_the_library)
    ImageView AccessToTheLibrary;
    Unbinder unbinder;
    private String mToken;

    @Override
    protected void initView(View view) {
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void initData() {


        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        mToken = user.getString("token", "");
        String login = user.getString("login", "");

        AccessToTheLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three branches for an empty token open LoginActivity; hasSim and the login
                // flag do not change where it goes.
                if (mToken.equals("")) {

                    if (hasSim(getContext())) {
                        if (!login.equals("")) {


                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {

                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }


                } else {
                    startActivity(new Intent(getContext(), LibrariesFragment.class));
                }
            }
        });
    }

    @Override
    protected void netSuccess(Object data) {

    }

    @Override
    protected void netFailed(Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_into_the_book;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed sets the bound image field back to null.
        unbinder.unbind();
    }
}
