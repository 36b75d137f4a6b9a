/*
 * Shows a signed-in user's own family posts in a paged list with year-month sticky headers, loaded
 * with signed POST requests to "user/get_jiashi_articles". initView reads the saved credentials
 * and asks for the first page, and initData wires the adapter, load-more, the create button and
 * the header decoration. netSuccess appends each returned page to the shared data list and, on
 * code 100012, forces a re-login. Creating a post returns through onActivityResult, which can call
 * setrefresh to reload from page 0. Long-pressing a post sends a delete request and removes it
 * from the list.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.MyHomeBean;
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreatedynamicsActivity;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qdx.stickyheaderdecoration.NormalDecoration;

public class MyHomeFragment extends BaseFragment {
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl)
    RecyclerView rl;
    private MyHomeAdapter myHome_adapter;
    private HashMap<String, Object> hashMap;
    private int page;
    private String token;
    private String login;//判断是否登陆
    private String id;
    private NormalDecoration normalDecoration;
    /**
     * Backing list shared by the adapter, the header decoration and the delete handler; pages are
     * appended to it and setrefresh empties it.
     */
    private List<MyHomeBean.ResponseBean> data = new ArrayList<>();
    /**
     * Holds the last "a" extra from the create screen; here it is only written to the log.
     */
    private int anInt;
    private static final String TAG = "MyHomeFragment";
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Every value falls back to an empty string, so later code tests for "" rather than null.
        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
         token = user.getString("token", "");
         login = user.getString("login", "");
        id = user.getString("id", "");
        rl.setLayoutManager(new LinearLayoutManager(getContext()));

        //接口一开始加载
        hashMap = new HashMap<>();
        hashMap.put("limit", 20);
        hashMap.put("page", page);
        hashMap.put("token", token);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        hashMap.put("user_id", id);
        // The sign is built from the other parameters and added last, so it is not part of its own
        // input.
        String sign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", sign);

        // This first request goes out even when the token is empty, unlike the load-more and
        // refresh paths.
        doPostDatas("user/get_jiashi_articles", hashMap, MyHomeBean.class);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_home;
    }

    @Override
    public void initData() {
        myHome_adapter = new MyHomeAdapter(getContext(), data);
        rl.setAdapter(myHome_adapter);

        // Pull-to-refresh is turned off, so only load-more and setrefresh add or reload data.
        SmartRefreshLayout.setEnableRefresh(false);

        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //接口的加载
                page++;
                hashMap = new HashMap<>();
                hashMap.put("limit", 20);
                hashMap.put("page", page);
                hashMap.put("token", token);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("user_id", id);
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                if (!token.isEmpty()) {
                    doPostDatas("user/get_jiashi_articles", hashMap, MyHomeBean.class);
                }


                // Loading is marked finished as soon as the request is issued, without waiting for
                // its response.
                SmartRefreshLayout.finishLoadMore();
                myHome_adapter.notifyDataSetChanged();
            }
        });



        if (myHome_adapter != null) {
            myHome_adapter.setOnCreateClick(new MyHomeAdapter.OnCreateClick() {
                @Override
                public void onCreatrListener(int position) {
                    // With no token, the user goes to OauthActivity when a SIM is present and the
                    // saved login flag is set, and to LoginActivity otherwise; request code 2 is
                    // the one onActivityResult checks.
                    if (token.equals("")) {
                        if (hasSim(getContext()) && !login.equals("")) {
                            startActivity(new Intent(getContext(), OauthActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(getContext(), CreatedynamicsActivity.class);
                        startActivityForResult(intent, 2);
                    }
                }
            });
        }


        normalDecoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                // Headers are named only for positions below size minus 2 with a dated previous
                // item; every other position gets null.
                if (pos + 1 != data.size()) {
                    if (pos +2 < data.size()) {
                        if (pos > 0 && data.get(pos - 1).getCreated_at() != null) {
                            if (pos > 0) {
                                // Header shows year-month of the previous item's date
                                String createTimeDate = data.get(pos - 1).getCreated_at().split(" ")[0];
                                String[] split = createTimeDate.split("-");
                                // Splitting split[1] on "-" again changes nothing, since the
                                // earlier split already removed every "-".
                                String[] split1 = split[1].split("-");
                                return split[0] + "-" + split1[0];

                            } else {
                                return null;
                            }
                        }
                    }

                }

                return null;
            }

        };
        normalDecoration.setTextSize(40);
        normalDecoration.setHeaderHeight(90);

        rl.addItemDecoration(normalDecoration);


    }

    /**
     * Only t == 1 does anything: it asks for page 0, empties the list and resets the page counter
     * so later load-more calls go on from page 1.
     */
    public void setrefresh(int t) {
        if (t == 1) {
            hashMap = new HashMap<>();
            hashMap.put("limit", 20);
            hashMap.put("page", 0);
            hashMap.put("token", token);
            hashMap.put("timestamp", ParamsUtils.getTimeStamp());
            hashMap.put("user_id", id);
            String sign = ParamsUtils.getSign(hashMap);
            hashMap.put("sign", sign);
            //接口的加载
            //刷新
            if (!TextUtils.isEmpty(token)) {
                doPostDatas("user/get_jiashi_articles", hashMap, MyHomeBean.class);
            }

            // The list is cleared after the request is issued; rows from its response are appended
            // to the emptied list if they arrive after this point.
            if (!data.isEmpty()) {
                data.clear();
            }
            page = 0;
            myHome_adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code 2 used when opening CreatedynamicsActivity; only result code 10
        // with extra "a" equal to 1 triggers a reload.
        if (requestCode == 2 && resultCode == 10) {
            int result = data.getIntExtra("a", 0);

            String num = data.getStringExtra("num");
            if (num != null) {
                Log.d(TAG, "onActivityResult: "+num);
            }
            if (result == 1) {
                setrefresh(1);
            }

            anInt = result;


        }
    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof MyHomeBean) {

            // Each page is appended to what is already shown; an empty page adds nothing but the
            // adapter is still notified.
            List<MyHomeBean.ResponseBean> response = ((MyHomeBean) data).getResponse();
            Log.d(TAG, "netSuccess:anInt" + anInt);
            if (response.size() > 0) {
                    this.data.addAll(response);
            }
            myHome_adapter.notifyDataSetChanged();

            int code = ((MyHomeBean) data).getCode();
            // Code 100012 means the account signed in elsewhere: the dialog cannot be dismissed by
            // back or an outside tap, and confirming wipes the saved "user" data, opens login and
            // finishes the host activity.
            if(code==100012){

                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("此账号已在其他地方登录")
                        .setMessage("请重新登录")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clear(getActivity());
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                getActivity().finish();

                            }
                        }).create();
                alertDialog.show();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);


            }




            // These click handlers are set again on every successful list response, each time
            // replacing the previous ones.
            myHome_adapter.setOnItemClick(new MyHomeAdapter.OnItemClick() {
                @Override
                public void onClickListener(int pos, int article_id) {
                    // Without a token, tapping a post opens OauthActivity; otherwise
                    // ParticularsActivity gets the post's article_id.
                    if (token.equals("")) {
                        startActivity(new Intent(getContext(), OauthActivity.class));
                    } else {
                        Intent intent = new Intent(getContext(), ParticularsActivity.class);
                        intent.putExtra("article_id", article_id);

                        startActivity(intent);

                    }
                }
            });

            myHome_adapter.setOnItemLongClick(new MyHomeAdapter.OnItemLongClick() {
                @Override
                public void onLongClickListener(int pos, int article_id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    AlertDialog dialog = builder.setMessage("是否删除这条家时")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The delete request carries its own signed map, separate from
                                    // the paging map in the field hashMap.
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("article_id", article_id);
                                    hashMap.put("token", token);
                                    hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                                    String newSign = ParamsUtils.getSign(hashMap);
                                    hashMap.put("sign", newSign);
                                    doPostDatas("user/delete_jiashi_article", hashMap, HttpResult.class);
                                    // The adapter position is one ahead of the list index, so
                                    // position 3 removes data index 2; out-of-range positions
                                    // leave the list unchanged. The row is removed and success is
                                    // shown right after sending, before the server replies.
                                    if (pos - 1 < MyHomeFragment.this.data.size() && pos - 1 > -1) {
                                        MyHomeFragment.this.data.remove(pos - 1);
                                        myHome_adapter.notifyDataSetChanged();
                                        ToastUtil.showToast(getContext(), "删除成功");
                                    }
                                }
                            }).create();

                    dialog.show();


                }
            });


        }

    }
    /**
     * Wipes every key in the "user" preferences, token included; commit writes synchronously
     * before startActivity runs.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor user = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        user.clear();
        user.commit();
    }
    /**
     * Shows a centred dialog at full screen width and a quarter of its height with "成长值+" plus
     * num; any bound view click dismisses it.
     */
    private void popupnum(String num) {
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.get_num)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(getActivity(), 1)
                .setScreenHeightAspect(getActivity(), 0.25f)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView viewById = viewHolder.itemView.findViewById(R.id.num);
                        viewById.setText("成长值+"+num);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        tDialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void netFailed(Object data) {
        Log.d(TAG, "netFailed: "+data.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone.
        unbinder.unbind();
    }
}
