/*
 * Shows a pull-to-refresh feed of shared articles, with a banner of activities above it and topic
 * entries woven in between the articles. A refresh posts a topic request and a banner request.
 * When the topic list arrives it is held back and the first page of articles is requested; each
 * article page is then merged with the held topics and appended to the list the adapter displays.
 * Load-more requests further pages, and the first page plus the banners are cached so the feed can
 * be shown from cache on start. Clicks, likes, shares and banner taps lead to a login screen when
 * no token is stored; otherwise they open detail screens or post to the server, and results from
 * the detail screen patch counts in place.
 */
package com.jalsaren.homelibrary.discover;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.DicoverBean;
import com.jalsaren.homelibrary.bean.DiscoverListCache;
import com.jalsaren.homelibrary.bean.DiscoverTopicData;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LikeBean;
import com.jalsaren.homelibrary.bean.ShareData;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.bean.TopicTopData;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.my.SetMessage;
import com.jalsaren.homelibrary.util.DialogUtil;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.SizeUtils;
import com.jalsaren.homelibrary.util.WrapContentLinearLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class DiscoverFragment extends BaseFragment {
    private static final String TAG = "DiscoverFragment";
    Unbinder unbinder;
    private DiscoverAdapter discoverAdapter;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Backing list handed to the adapter, so the adapter and this fragment share one list; every
     * refresh clears it and each article response appends to it.
     */
    private ArrayList<DicoverBean.ResponseBean> datas;
    private ArrayList<String> image;
    private WrapContentLinearLayoutManager layoutManager;
    private MZBannerView bannerView;
    private View nobannerView;
    /**
     * Banner entries from the last banner response or from the cache; also written into the cache
     * together with the first article page.
     */
    List<TopicTopData.TopicTopBean> bannerList;
    private HashMap<String, Object> hashMap;
    /**
     * Article page last requested: reset to 0 when topics arrive, bumped by each load-more, and
     * restored from a 101 result.
     */
    private int page;
    @BindView(R.id.rl)
    XRecyclerView rl;
    private int likeCount;
    int zanResult;
    private String login;
    /**
     * Empty string when the user is not signed in; every click path and request builder tests for
     * "" to choose between a login screen and a signed-in action.
     */
    private String token;
    private int zana;
    @BindView(R.id.liear)
    LinearLayout rootLayout;
    /**
     * When true, the next article response pins a bean found under key activity_particulars_update
     * to the top; it starts true and the particulars update event sets it again.
     */
    private boolean isNeedAddItem = true;
    /**
     * Topic entries from the last topic response that are still waiting to be placed; each
     * insertion removes the head entry.
     */
    List<DicoverBean.ResponseBean> dataList=new ArrayList<>();
    /**
     * One response's merged batch of articles and topics, cleared and refilled for each response.
     */
    List<DicoverBean.ResponseBean> newList=new ArrayList<>();
    /**
     * Counts articles since the last inserted topic; it is set to -1 when topics arrive so the
     * first topic lands after three articles.
     */
    int inserCounter=0;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Separate MMKV store holding the cached first page under fragment_discover_cache.
     */
    private MMKV cacheKV = MMKV.mmkvWithID("cache");

    @Override
    protected void initView(View view) {
        // Binding must come first, because rl, SmartRefreshLayout and the other bound fields are
        // used right below.
        unbinder = ButterKnife.bind(this, view);
        // Both values default to "", which the rest of the fragment reads as signed out.
        SharedPreferences logindata = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        login = logindata.getString("login", "");
        token = logindata.getString("token", "");

        layoutManager = new WrapContentLinearLayoutManager(getContext());
        rl.setLayoutManager(layoutManager);
        datas = new ArrayList<>();
        image = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            int zan = arguments.getInt("zan", 0);
            Log.d(TAG, "initView: " + zan);
            zana = zan;
        }

        // A post on this key starts a pull-refresh animation, which runs the refresh listener set
        // in initData and so refreshData; the observers are tied to this fragment's lifecycle.
        LiveEventBus.get("fragment_discover_need_update", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                SmartRefreshLayout.autoRefresh();
            }
        });
        // Paging and pulling come from the SmartRefreshLayout, so the list's own load-more is off
        // and its own refresh header is hidden and shrunk to 10 px.
        rl.setLoadingMoreEnabled(false);
        rl.getRefreshHeader().getHeaderView().setVisibility(View.GONE);
        rl.getRefreshHeader().getHeaderView().getLayoutParams().height = 10;
        // The banner layout is added as a header row, so it scrolls with the list; it starts
        // paused and hidden, with the placeholder shown until banner data arrives.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.banner_discover_head, null);
        bannerView = inflate.findViewById(R.id.bannerView);
        nobannerView = inflate.findViewById(R.id.noBanner);
        rl.addHeaderView(inflate);

        bannerView.pause();
        bannerView.setIndicatorVisible(true);
        bannerView.setIndicatorRes(R.drawable.banner_indicator_unselected, R.drawable.banner_indicator_selected);
        // A null payload asks for a full refresh; a bean is inserted at the top at once, and
        // isNeedAddItem is set so the next article response also checks for the stored copy.
        LiveEventBus.get("activity_particulars_update", DicoverBean.ResponseBean.class).observe(this, new Observer<DicoverBean.ResponseBean>() {
            @Override
            public void onChanged(DicoverBean.ResponseBean responseBean) {
                if (responseBean == null) {
                    refreshData();
                } else {
                    discoverAdapter.addItem(0, responseBean);
                    isNeedAddItem = true;
                }
            }
        });
        // The payload is taken as the adapter position to remove.
        LiveEventBus.get("activity_particulars_del", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                discoverAdapter.removeItemAt(integer);
            }
        });
        bannerView.setVisibility(View.GONE);
        nobannerView.setVisibility(View.VISIBLE);
        // initData creates the adapter and starts the first refresh; it must run before the cache
        // block below, which notifies discoverAdapter.
        initData();
        // The cached first page fills the list only while it is still empty, giving content before
        // the network answers; the later topic response clears datas again, replacing the cached
        // rows.
        if (datas.isEmpty()) {
            DiscoverListCache cacheFragmentComment = cacheKV.decodeParcelable("fragment_discover_cache", DiscoverListCache.class, null);
            if (cacheFragmentComment != null) {
                bannerList = cacheFragmentComment.getBannerList();
                if (bannerList != null && !bannerList.isEmpty()) {
                    setBannerView();
                }
                datas.addAll(cacheFragmentComment.getNewList());
                discoverAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        // The null check makes the adapter, its listeners and the first refresh get set up once
        // per fragment instance, even if initData runs again.
        if (discoverAdapter == null) {
            discoverAdapter = new DiscoverAdapter(datas, getActivity());
            discoverAdapter.setOnTopicClick(new DiscoverAdapter.OnTopicClick() {
                @Override
                public void onTopicListener(int position, List<DicoverBean.ResponseBean> dataList) {
                    Intent intent=new Intent(getActivity(),TopicActivity.class);
                    intent.putExtra("topic_id",dataList.get(position).getTopic_id());
                    startActivity(intent);
                }
            });
            rl.setAdapter(discoverAdapter);
            rl.setNestedScrollingEnabled(false);
            SmartRefreshLayout.setEnableRefresh(true);
            refreshData();
            SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // On pull, a visible banner is snapped back to its first page without
                    // animation before reloading.
                    if (bannerView.isShown()) {
                        bannerView.getViewPager().setCurrentItem(0, false);
                    }
                    refreshData();
                }
            }).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The next page is requested with the same limit of 10 used for page 0; the
                    // counter and the held topics carry over, so topics keep being woven in across
                    // pages.
                    page++;

                    hashMap = new HashMap<>();
                    hashMap.put("limit", 10);
                    hashMap.put("page", page);
                    if (!token.equals("")) {
                        hashMap.put("token", token);
                    }
                    hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                    // The sign is computed after all other parameters are in and is added last, so
                    // it covers limit, page, token and timestamp but not itself.
                    String sign = ParamsUtils.getSign(hashMap);
                    hashMap.put("sign", sign);
                    doPostDatas("user/get_public_jiashi_articles", hashMap, DicoverBean.class);
                    // The load-more indicator closes right after posting, not when the response
                    // arrives.
                    SmartRefreshLayout.finishLoadMore();
                    discoverAdapter.notifyDataSetChanged();
                }
            });
            discoverAdapter.setOnLikeListener(new DiscoverAdapter.OnLikeListener() {
                @Override
                public void onLikeClick(int position, List<DicoverBean.ResponseBean> data, int zanCount) {
                    // With no token, a user with a SIM and a stored login value goes to
                    // OauthActivity and anyone else goes to LoginActivity; the share and item
                    // clicks follow the same pattern.
                    if (token.equals("")) {
                        if (hasSim(getContext()) && !login.equals("")) {
                            startActivity(new Intent(getContext(), OauthActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    } else {
                        likeCount = zanCount;
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("status", 1);
                        hashMap.put("token", token);
                        hashMap.put("article_id", data.get(position).getId());
                        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                        // zan_status "1" sends status 1, while "0" overwrites status with 0 before
                        // signing so the sign matches the value sent; any other status value sends
                        // nothing.
                        if (data.get(position).getZan_status().equals("1")) {
                            hashMap.put("sign", ParamsUtils.getSign(hashMap));
                            doPostDatas("user/zan_jiashi_article_comment", hashMap, HttpResult.class);
                        } else if (data.get(position).getZan_status().equals("0")) {
                            hashMap.put("status", 0);
                            hashMap.put("sign", ParamsUtils.getSign(hashMap));
                            doPostDatas("user/zan_jiashi_article_comment", hashMap, LikeBean.class);
                        }
                    }
                }

            });
            // Store of book details keyed "cntindex" plus the book index, read when building a
            // share.
            MMKV cntindexKV = MMKV.mmkvWithID("book");
            discoverAdapter.setOnShareClick(new DiscoverAdapter.OnShareClick() {
                @Override
                public void onShareListener(int position, List<DicoverBean.ResponseBean> shareData) {
                    if (token.equals("")) {
                        if (hasSim(getContext()) && !login.equals("")) {
                            startActivity(new Intent(getContext(), OauthActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    } else {
                        ShareData data = new ShareData();
                        DicoverBean.ResponseBean bean = shareData.get(position);
                        data.setTitle(bean.getArticle_body());
                        data.setBody(bean.getArticle_body());
                        data.setUser_id(bean.getUser_id());
                        data.setArticle_body(bean.getArticle_body());
                        data.setNickname(bean.getNickname());
                        data.setMeta_article_id("");
                        data.setShare_info(bean.getShare_info());
                        data.setArticle_id(bean.getId()+"");

                        // For a comma-separated list, the first entry is resolved with
                        // ImgUtil.getUrl; a single value is used as is, and an empty string leaves
                        // the image unset.
                        if (!bean.getArticle_img().isEmpty()) {
                            if (bean.getArticle_img().contains(",")) {
                                data.setImg(ImgUtil.getUrl(bean.getArticle_img().split(",")[0]));
                            } else {
                                data.setImg(bean.getArticle_img());
                            }
                        }
                        // A book index comes either from the text after the first "cntindex"
                        // marker in the body, or from the fav record when that is neither empty
                        // nor "0"; the body marker wins when both exist. Example: body
                        // "abccntindex42" splits into "abc" and "42", giving "42".
                        if (bean.getArticle_body().indexOf("cntindex") != -1 || (bean.getFav()!=null&&bean.getFav().getCntindex() != null&&!bean.getFav().getCntindex().equals("")&&!bean.getFav().getCntindex().equals("0"))) {
                            String cntindex;
                            if (bean.getArticle_body().indexOf("cntindex") != -1) {
                                cntindex = bean.getArticle_body().split("cntindex")[1];
                            } else {
                                cntindex = bean.getFav().getCntindex();
                            }
                            data.setCntindex(cntindex);
                            // When that book is cached, its name, author, summary and icon are
                            // copied into the share; otherwise those fields stay unset.
                            TheBookDetailsBean.ResponseBean cacheTheBookDetails = cntindexKV.decodeParcelable("cntindex" + cntindex, TheBookDetailsBean.ResponseBean.class, null);
                            if (cacheTheBookDetails != null) {
                                data.setCntname(cacheTheBookDetails.getCntname());
                                data.setAuthorname(cacheTheBookDetails.getAuthorname());
                                data.setShortdesc(cacheTheBookDetails.getShortdesc());
                                data.setIcon_file(cacheTheBookDetails.getIcon_file());
                            }
                        }

                        data.setUrl("http://app.example/share.html?article_id=" + bean.getId());
                        data.setAvatar(bean.getAvatar_img());
                        data.setCreated_at(bean.getCreated_at());
                        data.setFrom("院子");

                        // The host activity is cast to BaseActivity to show the share dialog with
                        // the assembled data.
                        DialogUtil.INSTANCE.showShareView((BaseActivity) getActivity(), data);
                    }


                }
            });
        }

    }

    /**
     * Used by the initial load, pull-to-refresh and the update events; only topics and banners are
     * requested here, and articles follow from the topic response in netSuccess.
     */
    private void refreshData() {
        layoutManager.setRefresh(true);
        if (!token.equals("")) {
            topicMap.put("token", token);
        }
        topicMap.put("timestamp", ParamsUtils.getTimeStamp());
        // topicMap is reused across refreshes, so the previous sign is removed before signing to
        // keep the old signature out of the new one.
        topicMap.remove("sign");
        topicMap.put("sign", ParamsUtils.getSign(topicMap));
        // The refresh indicator closes and the list is emptied before either response comes back;
        // both requests send the same signed map.
        SmartRefreshLayout.finishRefresh();
        datas.clear();
        doPostDatas("user/get_yard_article_topic", topicMap, DiscoverTopicData.class);
        doPostDatas("user/get_swiper_activity", topicMap, TopicTopData.class);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void netSuccess(Object o) {
        // Responses are dispatched by type: banners, topics and article pages.
        if (o instanceof TopicTopData) {
            TransitionManager.beginDelayedTransition(rl);
            bannerList = ((TopicTopData) o).getResponse();
            // An empty banner list swaps the banner for the placeholder.
            if (bannerList.size() > 0) {
                setBannerView();
            } else {
                bannerView.setVisibility(View.GONE);
                nobannerView.setVisibility(View.VISIBLE);
            }
        } else if (o instanceof DiscoverTopicData) {
            dataList.clear();
            TransitionManager.beginDelayedTransition(rl);
            // The new topic list replaces the held one, and each entry is marked item type 1,
            // which the item click handler treats as a topic rather than an article.
            dataList = ((DiscoverTopicData) o).getResponse().getYard_stream_topics();
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setItemType(1);
            }
            hashMap = new HashMap<>();
            hashMap.put("limit", 10);
            hashMap.put("page", 0);

            if (!token.equals("")) {
                hashMap.put("token", token);
            }
            hashMap.put("timestamp", ParamsUtils.getTimeStamp());
            String sign = ParamsUtils.getSign(hashMap);
            hashMap.put("sign", sign);
            SmartRefreshLayout.finishRefresh();
            datas.clear();
            // Page and counter are reset here, so a refresh always restarts at page 0 with the
            // first topic due after three articles.
            page = 0;
            inserCounter=-1;
            doPostDatas("user/get_public_jiashi_articles", hashMap, DicoverBean.class);
        } else if (o instanceof DicoverBean) {
            // This local list holds articles and shadows the field; this.dataList below refers to
            // the held topics.
            List<DicoverBean.ResponseBean> dataList = ((DicoverBean) o).getResponse();
            newList.clear();
            // Each article bumps the counter. At 3, if topics remain, the head topic goes in
            // before the article and the counter returns to 0; at 2 the article's line is hidden.
            // Trace from -1: articles get 0, 1 and 2 (line hidden), then the topic goes in and the
            // fourth article gets 0, and so on, so a topic follows every third article. Once
            // topics run out, the counter passes 3 and keeps climbing, so no more topics or hidden
            // lines are added.
            for (int i = 0; i < dataList.size(); i++) {
                inserCounter++;
                if (inserCounter==3&&this.dataList.size()>0){
                    newList.add(this.dataList.get(0));
                    this.dataList.remove(0);
                    inserCounter=0;
                }
                if (inserCounter==2){
                    dataList.get(i).setShowLine(false);
                }
                newList.add(dataList.get(i));
            }

            TransitionManager.beginDelayedTransition(rl);
            // Only while isNeedAddItem is set, a bean found under key activity_particulars_update
            // goes to the head of this batch and the key is removed, so it is placed once.
            if (isNeedAddItem) {
                DicoverBean.ResponseBean responseBean = kv.decodeParcelable("activity_particulars_update", DicoverBean.ResponseBean.class, null);
                if (responseBean != null) {
                    newList.add(0, responseBean);
                    kv.remove("activity_particulars_update");
                }
                isNeedAddItem = false;
            }
            datas.addAll(newList);
            discoverAdapter.notifyDataSetChanged();
            layoutManager.setRefresh(false);

            // The click listener is set again on every article response and reads the list passed
            // in by the adapter.
            discoverAdapter.setOnItemClick(new DiscoverAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, List<DicoverBean.ResponseBean> dataList) {
                    // Type 0 articles need a token and open ParticularsActivity for result with
                    // the position, which onActivityResult uses to patch that row; topic rows pass
                    // their own id as topic_id after checkLogin.
                    if (dataList.get(position).getItemType()==0){//判断是否是文章类别，整合
                        if (token.equals("")) {
                            if (hasSim(getActivity()) && !login.equals("")) {
                                startActivity(new Intent(getContext(), OauthActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        } else {
                            Intent intent = new Intent(getContext(), ParticularsActivity.class);
                                intent.putExtra("article_id", dataList.get(position).getId());
                                intent.putExtra("position", position);
                                startActivityForResult(intent, 100);

                        }
                    }else {//不是文章类别走的这端
                        if (checkLogin()){
                            Intent intent=new Intent(getContext(),TopicActivity.class);
                            intent.putExtra("topic_id",dataList.get(position).getId());
                            startActivity(intent);
                        }
                    }

                }
            });

            // Only the first page's merged batch is cached, together with the current banners;
            // later pages leave the cache alone.
            if (page == 0) {
                cacheKV.encode("fragment_discover_cache", new DiscoverListCache(newList, bannerList));
            }
        }
    }

    /**
     * Banner pages are built with one BannerViewHolder per page, with 12 dp start and end margins
     * on the pager and no page transformer.
     */
    private void setBannerView() {
        bannerView.setVisibility(View.VISIBLE);
        nobannerView.setVisibility(View.GONE);
        bannerView.setPages(bannerList, () -> new BannerViewHolder());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bannerView.getViewPager().getLayoutParams();
        marginLayoutParams.setMarginStart(SizeUtils.dp2px(getActivity(), 12));
        marginLayoutParams.setMarginEnd(SizeUtils.dp2px(getActivity(), 12));
        bannerView.getViewPager().setPageTransformer(false, null);
        // Moving to page 1 and then back to 0 leaves the pager on its first page after a page
        // change.
        bannerView.getViewPager().setCurrentItem(1, true);
        bannerView.getViewPager().setCurrentItem(0, true);
    }


    /**
     * Parameters for the topic and banner requests, kept across refreshes; refreshData replaces
     * the timestamp and sign each time.
     */
    private Map<String, Object> topicMap = new HashMap<>();

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the list when the user returns, picking up changes made to the shared item
        // objects while away.
        if (discoverAdapter != null) {
            discoverAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds and binds one banner page; the image view made in createView is the one onBind fills.
     */
    public class BannerViewHolder implements MZViewHolder<TopicTopData.TopicTopBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_topic_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, TopicTopData.TopicTopBean data) {
            // 数据绑定
            ImgUtil.loadImg(context, data.getActivity_img(), mImageView);
            // Banner taps require checkLogin and open LongImgActivity with the detail image and
            // the topic id.
            mImageView.setOnClickListener(v -> {
                if (checkLogin()) {
                    Intent intent = new Intent(context, LongImgActivity.class);
                    intent.putExtra("activity_detail_img", data.getActivity_detail_img());
                    intent.putExtra("topic_id", data.getTopic_id());
                    context.startActivity(intent);
                }

            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result 200 from the detail screen, zan 1 sets status "1" and lowers the like count by
        // one, and zan 0 sets "0" and raises it; comment 1 adds one comment and 0 removes one.
        // Missing extras read as 0, so an absent zan raises the like count and an absent comment
        // lowers the comment count. Example: a count of 5 with zan 1 gives status "1" and a count
        // of 4.
        if (requestCode == 100 && resultCode == 200) {
                try {
                    int zan = data.getIntExtra("zan", 0);
                    int discoverPosition = data.getIntExtra("position", 0);
                    int comment = data.getIntExtra("comment", 0);
                    zanResult = zan;
                    Log.d(TAG, "onActivityResult: " + zanResult);
                    Log.d(TAG, "onActivityResult:position " + discoverPosition);
                    if (zanResult == 1) {
                        datas.get(discoverPosition).setZan_status("1");
                            int zan_count = datas.get(discoverPosition).getZan_count() - 1;
                            datas.get(discoverPosition).setZan_count(zan_count);

                    } else if (zanResult == 0) {
                        datas.get(discoverPosition).setZan_status("0");
                            int zan_count = datas.get(discoverPosition).getZan_count() + 1;
                            datas.get(discoverPosition).setZan_count(zan_count);
                    }
                    if (comment == 1) {//评论数量的增加
                        int comment_count = datas.get(discoverPosition).getComment_count() + 1;
                        datas.get(discoverPosition).setComment_count(comment_count);
                    } else if (comment == 0) {
                        int comment_count = datas.get(discoverPosition).getComment_count() - 1;
                        datas.get(discoverPosition).setComment_count(comment_count);
                    }
                    if (discoverAdapter!=null){
                        discoverAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // Result 101 replaces the whole list with data_list, scrolls to data_index shifted by 2
        // for the rows placed before the items, and restores the page so load-more continues after
        // it.
        if (requestCode == 101 && resultCode == 200) {
            datas.clear();
            datas.addAll(data.getParcelableArrayListExtra("data_list"));
            discoverAdapter.notifyDataSetChanged();
            // Posting defers the scroll until the list has taken the new data.
            rl.post(() -> {
                ((LinearLayoutManager) Objects.requireNonNull(rl.getLayoutManager())).scrollToPositionWithOffset(data.getIntExtra("data_index", 0) + 2, 0);
            });
            page = data.getIntExtra("data_page", page);
        }
    }

    @Override
    protected void netFailed(Object o) {
        // Failures are only logged; the list and the indicators stay as they are.
        Log.e(TAG, "netFailed: " + o.toString());
    }

    /**
     * Builds a web share for the article at position and sends it to the given platform through
     * ShareAction, with the callback from SetMessage. Body and title are read from datas while the
     * id and image come from list, so both must hold the same item at that position.
     */
    public void share(SHARE_MEDIA platform, List<DicoverBean.ResponseBean> list, int position) {
        UMWeb web = new UMWeb("http://app.example/share.html?article_id=" + list.get(position).getId());
        // Body markers decide the title and description, checked in order: "cntindex" for a book,
        // "link" for an article, and "markid", where the title is the body text before the first
        // marker; anything else is treated as a plain post.
        if (datas.get(position).getArticle_body().indexOf("cntindex") != -1) {
            web.setTitle(datas.get(position).getArticle_title());
            //标题
            web.setDescription("一本值得家人共读的好书");
            //描述
            UMImage image = new UMImage(getContext(), list.get(position).getArticle_img());
            //网络缩略图
            web.setThumb(image);
        } else if (datas.get(position).getArticle_body().indexOf("link") != -1) {
            web.setTitle(datas.get(position).getArticle_title());
            //标题
            web.setDescription("一篇值得家人共享的好文");
            //描述
            UMImage image = new UMImage(getContext(), list.get(position).getArticle_img());
            //网络缩略图
            web.setThumb(image);
        } else if (datas.get(position).getArticle_body().indexOf("markid") != -1) {
            web.setTitle(datas.get(position).getArticle_body().split("markid")[0]);
            //标题
            web.setDescription("这本书这一章很有意思，大家有很多想法~快来看看吧！");
            //描述
            UMImage image = new UMImage(getContext(), list.get(position).getArticle_img());
            //网络缩略图
            web.setThumb(image);
        } else {
            // An empty body uses the title and an empty title uses the body; when both are set, no
            // title is given.
            if (datas.get(position).getArticle_body().equals("")) {
                web.setTitle(datas.get(position).getArticle_title());
            } else {
                if (datas.get(position).getArticle_title().equals("")) {
                    web.setTitle(datas.get(position).getArticle_body());
                }
            }
            //标题
            web.setDescription(list.get(position).getNickname() + " 一条精彩的家时分享给你，这一刻，只愿和你分享");
            //描述
            String[] img = list.get(position).getArticle_img().split(",");
            // Each pass reads img[0], so the thumbnail is always the first comma-separated image
            // with its spaces stripped.
            for (int i = 0; i < img.length; i++) {
                String image = img[0];
                image = image.replace(" ", "");
                Log.d(TAG, "share: " + image);
                UMImage umImage = new UMImage(getContext(), image);
                web.setThumb(umImage);
            }
        }
        new ShareAction(getActivity())
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new SetMessage().umshare(getContext()))
                .share();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }
}
