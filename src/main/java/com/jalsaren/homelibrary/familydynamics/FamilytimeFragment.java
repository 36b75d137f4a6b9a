/*
 * Shows a paged two-column grid of articles from followed accounts, fetched from
 * "user/get_my_followee_articles". When nothing comes back it falls back to an empty state with
 * share and SMS invite buttons. initView must run before initData, because it binds the views,
 * reads the token and id from the "user" preferences, and creates the list that the adapter
 * shares. requset wires pull-to-refresh and load-more to signed POST requests. netSuccess appends
 * each returned page to the shared list and switches between the grid and the empty state, and a
 * "fragment_family_time_update" event restarts the refresh.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.MyFamilyBean;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.my.SetMessage;
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 家时光片段
 */
public class FamilytimeFragment extends BaseFragment {
    private final static String TAG = "FamilytimeFragment";
    @BindView(R.id.rl)
    RecyclerView recyclerView;
    @BindView(R.id.wx)
    TextView wechatButton;
    @BindView(R.id.duanxin)
    TextView duanxin;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.q)
    ImageView emptyImage;
    @BindView(R.id.w)
    TextView emptyText;
    /**
     * Backing list shared by reference with familytimeAdapter; refresh clears it and each
     * successful response appends to it, so it holds every page loaded since the last refresh.
     */
    private ArrayList<MyFamilyBean.ResponseBean> data;
    private FamilytimeAdapter familytimeAdapter;
    /**
     * Request parameters, rebuilt from scratch for every refresh or load-more so a sign from an
     * earlier call never remains in the map being signed.
     */
    private HashMap<String, Object> hashMap;
    /**
     * Zero-based index of the last page requested; reset to 0 on refresh and incremented before
     * each load-more request.
     */
    private int page;
    /**
     * Session token; an empty string means logged out, which suppresses requests and sends both
     * invite buttons to LoginActivity.
     */
    private String token;
    /**
     * Current user's id, read once at startup and appended to the shared page in share.
     */
    private String id;
    Unbinder unbinder;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_time;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Both values default to an empty string when absent, and the rest of the fragment treats
        // an empty token as logged out.
        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        id = user.getString("id", "");
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Created here, before initData builds the adapter around it, so the adapter and
        // netSuccess work on the same list object.
        data = new ArrayList<>();
    }

    @Override
    public void initData() {
        familytimeAdapter = new FamilytimeAdapter(data, getContext());
        recyclerView.setAdapter(familytimeAdapter);
        // First load: registers the refresh and load-more handlers and starts a refresh.
        requset();

        //监听fragment发过来的广播
        LiveEventBus.get("fragment_family_time_update", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Each update event calls requset again, which re-registers both handlers and
                // starts a fresh page-0 refresh; the observer is tied to the view lifecycle, so it
                // stops with the view.
                requset();
            }
        });
    }

    @Override
    protected void netSuccess(Object response) {
        // Response types other than MyFamilyBean are ignored.
        if (response instanceof MyFamilyBean) {
            MyFamilyBean myFamilyBean = (MyFamilyBean) response;
            List<MyFamilyBean.ResponseBean> response1 = myFamilyBean.getResponse();
            Log.d(TAG, "netSuccess: " + response1.size());
            // Appends rather than replaces, so a load-more response grows the grid; only refresh
            // clears it.
            data.addAll(response1);
            familytimeAdapter.notifyDataSetChanged();
            // Tests the accumulated list, not this page alone, so an empty later page (e.g. page 2
            // returns 0 items after 40 are loaded) keeps the grid shown.
            if (data.size() > 0 && data != null) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                wechatButton.setVisibility(View.GONE);
                duanxin.setVisibility(View.GONE);

                // The handler reads the article id from the adapter's list at the tapped position
                // and passes it to ParticularsActivity as "article_id".
                familytimeAdapter.setOnItemClick(new FamilytimeAdapter.OnItemClick() {
                    @Override
                    public void onClickListener(int position, List<MyFamilyBean.ResponseBean> response) {
                        Intent intent = new Intent(getContext(), ParticularsActivity.class);
                        intent.putExtra("article_id", response.get(position).getId());
                        startActivity(intent);
                    }
                });
            } else {
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                wechatButton.setVisibility(View.VISIBLE);
                duanxin.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // This replaces the click listener attached to duanxin at binding time, so after
                // an empty result tapping it opens MyFamilyActivity instead of reaching the SMS
                // branch of onViewClicked.
                duanxin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), MyFamilyActivity.class));
                    }
                });
            }
        }
    }

    /**
     * Enables pull-to-refresh, starts a refresh and registers both handlers; they build the same
     * signed parameter set and differ only in the page requested and in whether the list is reset.
     */
    public void requset() {
        //设置下拉刷新
        SmartRefreshLayout.setEnableRefresh(true);
        // Starts a refresh as if the user had pulled down, so the page-0 request runs without user
        // action.
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // limit is the page size of 20 items.
                hashMap = new HashMap<>();
                hashMap.put("limit", 20);
                hashMap.put("page", 0);

                hashMap.put("token", token);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());

                // The sign is computed over limit, page, token and timestamp before it is added,
                // so it never covers itself.
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);

                // Without a token no request is sent, but the list is still cleared below, leaving
                // the grid empty.
                if (!token.isEmpty()) {
                    doPostDatas("user/get_my_followee_articles", hashMap, MyFamilyBean.class);
                }
                // The refresh indicator is closed right after the request is issued, not when the
                // response arrives.
                SmartRefreshLayout.finishRefresh();
                // Clearing and resetting page to 0 means the next load-more asks for page 1; a
                // refresh followed by two load-mores requests pages 0, 1 and 2.
                data.clear();
                page = 0;
                familytimeAdapter.notifyDataSetChanged();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the map is built, and it also advances when no request
                // is sent because the token is empty.
                ++page;
                hashMap = new HashMap<>();
                hashMap.put("limit", 20);
                hashMap.put("page", page);

                hashMap.put("token", token);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());

                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);

                if (!token.isEmpty()) {
                    doPostDatas("user/get_my_followee_articles", hashMap, MyFamilyBean.class);
                }
                // As with refresh, load-more is finished at once; new items appear when netSuccess
                // appends them.
                SmartRefreshLayout.finishLoadMore();
                familytimeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void netFailed(Object code) {
        // Failures are only logged; the list and the view visibility stay as they were.
        Log.e(TAG, "netFailed: " + code.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches the wx and duanxin listeners, so those fields
        // must not be used after this.
        unbinder.unbind();
    }

    /**
     * Both buttons require a login: with an empty token they open LoginActivity instead.
     */
    @OnClick({R.id.wx, R.id.duanxin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx:
                if (token.equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Opens a bottom popup with four share targets. Each one checks through
                    // JudgeAppIsExistUtils that its app is installed, then either calls share with
                    // the matching SHARE_MEDIA value or shows a toast saying the app is missing.
                    QuickPopupBuilder.with(getContext())
                            .contentView(R.layout.popup5)
                            .config(new QuickPopupConfig()
                                    .gravity(Gravity.BOTTOM)
                                    .withClick(R.id.wechat, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            boolean weixinAvilible = JudgeAppIsExistUtils.isWeixinAvilible(getContext());
                                            if (weixinAvilible) {
                                                share(SHARE_MEDIA.WEIXIN);
                                            } else {
                                                ToastUtil.showToast_long(getContext(), "您未安装微信");
                                            }

                                        }
                                    })
                                    .withClick(R.id.circle_of_friends, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Uses the same install check as the wechat entry but
                                            // shares to WEIXIN_CIRCLE.
                                            boolean weixinAvilible = JudgeAppIsExistUtils.isWeixinAvilible(getContext());
                                            if (weixinAvilible) {
                                                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                            } else {
                                                ToastUtil.showToast_long(getContext(), "您未安装微信");
                                            }

                                        }
                                    })
                                    .withClick(R.id.qq, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            boolean installed = JudgeAppIsExistUtils.isQQClientAvailable(getContext());
                                            if (installed) {
                                                share(SHARE_MEDIA.QQ);
                                            } else {
                                                ToastUtil.showToast_long(getContext(), "您未安装QQ");
                                            }

                                        }
                                    })
                                    .withClick(R.id.sina, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            boolean installed = JudgeAppIsExistUtils.isWeiboIAvilible(getContext());
                                            if (installed) {
                                                share(SHARE_MEDIA.SINA);
                                            } else {
                                                ToastUtil.showToast_long(getContext(), "您未安装微博");
                                            }

                                        }
                                    })

                            ).show();
                }
                break;
            case R.id.duanxin:
                if (token.equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {

                    // An smsto URI with no number opens the SMS composer without a recipient;
                    // "sms_body" prefills the invitation text.
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    sendIntent.putExtra("sms_body", "我想家了，快来和我一起记录美好珍贵回忆吧，点击http://promo.example/home  下载【家时APP】，我等你。");
                    startActivity(sendIntent);
                }
                break;
        }
    }

    /**
     * Shares a web page whose address carries the current user's id as the user_id query value,
     * along with a fixed title, description and text; SetMessage().umshare supplies the callback
     * for the share result.
     */
    public void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb("http://promo.example/homeshare.html?user_id=" + id);
        web.setTitle("我想家了，快来和我一起珍藏分享属于我们的美好时刻吧！");//标题
        web.setDescription("记录珍贵回忆，关爱家人成长，分享持家之道，我等你！");//描述
        new ShareAction(getActivity()).setPlatform(platform).withText("我正在用家时，等你来！").withMedia(web).setCallback(new SetMessage().umshare(getContext())).share();
    }
}
