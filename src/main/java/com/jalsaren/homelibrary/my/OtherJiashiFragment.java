/*
 * Shows the public posts of the user id from the arguments in a paged, refreshable list and
 * handles share, open and like actions on each row. initView reads the token and user id and
 * creates the list. initData then builds the adapter, registers refresh and load-more listeners
 * that post signed requests only when a token exists, and wires the row callbacks. netSuccess adds
 * rows, toggles the empty placeholder and posts a nickname on LiveEventBus. onActivityResult
 * applies the like and comment changes that the detail screen reports back to one row.
 */
package com.jalsaren.homelibrary.my;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LikeBean;
import com.jalsaren.homelibrary.bean.MyHomeBean;
import com.jalsaren.homelibrary.bean.ShareData;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.util.DialogUtil;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherJiashiFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.w)
    TextView w;
    Unbinder unbinder;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * All four callbacks are empty, so share outcomes passed to it from share() have no effect.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * List handed to the adapter; refresh clears it, netSuccess adds to it, and onActivityResult
     * edits rows in it by position.
     */
    private List<MyHomeBean.ResponseBean> datas;
    private OtherJiashiAdapter familytimeAdapter;
    private String token;
    private HashMap<String, Object> hashMap;
    /**
     * Defaults to 0. Load-more raises it, and refresh sets it back to 0 after posting; netFailed
     * leaves it unchanged.
     */
    private int page;
    private int likeCount;
    private static final String TAG = "OtherJiashiFragment";
    private String user_id;
    @BindView(R.id.image_null)
    ImageView imageNull;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");


        // Requires non-null arguments holding "user_id"; without them this line throws.
        user_id = getArguments().getString("user_id");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // initData builds the adapter over this list, so initView has to run before it.
        datas = new ArrayList<>();
    }

    @Override
    public void initData() {
        familytimeAdapter = new OtherJiashiAdapter(datas, getContext());
        rv.setAdapter(familytimeAdapter);
        SmartRefreshLayout.setEnableRefresh(true);
        SmartRefreshLayout.autoRefresh();//第一次进入触发自动刷新
        //设置上拉监听
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                hashMap = new HashMap<>();

                // Page size here is the literal 20.
                hashMap.put("limit", 20);

                hashMap.put("page", page);
                hashMap.put("token", token);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("user_id", user_id);
                // Covers limit, page, token, timestamp and user_id, because "sign" is put
                // afterwards.
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);

                // With an empty token nothing is sent, yet the page still rises and the footer
                // still closes. Example: two pull-ups with no token leave page at 2 and send no
                // request.
                if (!token.isEmpty()) {
                    doPostDatas("user/get_user_public_jiashi_articles", hashMap, MyHomeBean.class);
                }
                SmartRefreshLayout.finishLoadMore();
                familytimeAdapter.notifyDataSetChanged();
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                hashMap = new HashMap<>();

                hashMap.put("limit", 20);

                // Refresh always asks for page 0, whatever the counter holds.
                hashMap.put("page", 0);
                hashMap.put("token", token);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("user_id", user_id);
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                if (!token.isEmpty()) {
                    doPostDatas("user/get_user_public_jiashi_articles", hashMap, MyHomeBean.class);
                }
                SmartRefreshLayout.finishRefresh();
                // Cleared after the request is posted; page goes back to 0, so the next pull-up
                // asks for page 1.
                datas.clear();
                page = 0;
                familytimeAdapter.notifyDataSetChanged();
            }
        });

        // Store of cached book details, read below under keys "cntindex" plus the book id.
        MMKV bookKV = MMKV.mmkvWithID("book");

        if (datas != null) {
            familytimeAdapter.setOnShareClick(new OtherJiashiAdapter.OnShareClick() {
                @Override
                public void onShareListener(int position, List<MyHomeBean.ResponseBean> datas) {
                    ShareData data = new ShareData();
                    // Reads from the list the adapter passes in, not from this.datas.
                    MyHomeBean.ResponseBean responseBean = datas.get(position);
                    data.setTitle(responseBean.getArticle_body());
                    data.setBody(responseBean.getArticle_body());
                    data.setUser_id(responseBean.getUser_id());
                    // getArticle_img() must not be null. A comma-separated value uses its first
                    // entry through ImgUtil.getUrl, and a single value is used as is. Example:
                    // "a.jpg,b.jpg" gives getUrl("a.jpg").
                    if (!responseBean.getArticle_img().isEmpty()) {
                        if (responseBean.getArticle_img().contains(",")) {
                            String url = responseBean.getArticle_img().split(",")[0];
                            data.setImg(ImgUtil.getUrl(url));
                        } else {
                            data.setImg(responseBean.getArticle_img());
                        }
                    }
                    data.setArticle_body(responseBean.getArticle_body());
                    data.setNickname(responseBean.getNickname());
                    data.setMeta_article_id("");
                    data.setShare_info("");
                    data.setArticle_id(String.valueOf(responseBean.getId()));
                    // A post counts as a book post when its body contains "cntindex", or when it
                    // has a fav cntindex that is neither "" nor "0".
                    if(responseBean.getArticle_body().indexOf("cntindex") != -1||(responseBean.getFav() != null && responseBean.getFav().getCntindex() != null && !responseBean.getFav().getCntindex().equals("")&&!responseBean.getFav().getCntindex().equals("0"))){

                        String book_id="";
                        if(responseBean.getArticle_body().indexOf("cntindex") != -1){
                            // Takes the text between the first and second "cntindex". Example:
                            // "Read cntindex123" gives "123".
                            book_id=responseBean.getArticle_body().split("cntindex")[1];
                        }else {
                            book_id=responseBean.getFav().getCntindex();
                        }
                        data.setCntindex(book_id);
                        // Returns null when nothing is cached for that id, and then the book name,
                        // author, description and icon stay unset.
                        TheBookDetailsBean.ResponseBean bookbean =bookKV.decodeParcelable("cntindex"+book_id, TheBookDetailsBean.ResponseBean.class,null);
                        if (bookbean != null) {
                            data.setCntname(bookbean.getCntname());
                            data.setAuthorname(bookbean.getAuthorname());
                            data.setShortdesc(bookbean.getShortdesc());
                            data.setIcon_file(bookbean.getIcon_file());
                        }
                    }

                    data.setUrl("http://share.app.example/share.html?article_id="+responseBean.getId());

                    data.setAvatar(responseBean.getAvatar_img());
                    data.setCreated_at(responseBean.getCreated_at());
                    data.setFrom("院子");

                    // The cast requires the hosting activity to be a BaseActivity; any other type
                    // throws ClassCastException.
                    DialogUtil.INSTANCE.showShareView((BaseActivity) getActivity(),data);

                }
            });

            familytimeAdapter.setOnItemClick(new OtherJiashiAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, List<MyHomeBean.ResponseBean> datas) {
                    Intent intent = new Intent(getContext(), ParticularsActivity.class);
                    intent.putExtra("article_id", datas.get(position).getId());
                    intent.putExtra("position", position);
                    intent.putExtra("101", 102);
                    // Request code 102 matches the check in onActivityResult, which then also
                    // expects result code 202.
                    startActivityForResult(intent, 102);
                }
            });

            familytimeAdapter.setOnLikeListener(new OtherJiashiAdapter.OnLikeListener() {
                @Override
                public void onLikeClick(int position, List<MyHomeBean.ResponseBean> datas, int likes) {
                    OtherJiashiFragment.this.likeCount = likes;
                    HashMap<String, Object> likehashMap = new HashMap<>();
                    // This map, with status 1, is sent only when the row is unliked; the liked
                    // case builds its own map with status 0. netSuccess handles only MyHomeBean,
                    // so neither reply changes the list.
                    likehashMap.put("status", 1);
                    likehashMap.put("token", token);
                    likehashMap.put("article_id", datas.get(position).getId());
                    likehashMap.put("timestamp", ParamsUtils.getTimeStamp());
                    String likeSign2 = ParamsUtils.getSign(likehashMap);
                    likehashMap.put("sign", likeSign2);
                    // The local status flips right after posting, without waiting for a reply, and
                    // the like count is not changed here. A status other than "0" or "1" sends
                    // nothing.
                    if ("0".equals(datas.get(position).getZan_status())) {
                        doPostDatas("user/zan_jiashi_article_comment", likehashMap, HttpResult.class);
                        datas.get(position).setZan_status("1");
                        familytimeAdapter.notifyItemChanged(position);
                    } else if ("1".equals(datas.get(position).getZan_status())) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("status", 0);
                        hashMap.put("token", token);
                        hashMap.put("article_id", datas.get(position).getId());
                        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                        String getSign = ParamsUtils.getSign(hashMap);
                        hashMap.put("sign", getSign);

                        doPostDatas("user/zan_jiashi_article_comment", hashMap, LikeBean.class);
                        datas.get(position).setZan_status("0");
                        familytimeAdapter.notifyItemChanged(position);
                    }

                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_jiashi;
    }


    @Override
    protected void netSuccess(Object value) {

        if (value instanceof MyHomeBean) {
            List<MyHomeBean.ResponseBean> response = ((MyHomeBean) value).getResponse();
            // Same add rule as in the comment list: append when rows exist, otherwise pass the
            // reply to the adapter's addcom.
            if (datas.size() > 0) {
                datas.addAll(response);
            } else {
                familytimeAdapter.addcom(response);
            }
            familytimeAdapter.notifyDataSetChanged();
            if (datas.size() > 0) {
                imageNull.setVisibility(View.GONE);
                w.setVisibility(View.GONE);

                // The first row's nickname is broadcast on the "new_nick_name" channel whenever
                // the list has rows and the reply was not empty.
                if (response.size() > 0) {
                    LiveEventBus.get("new_nick_name").post(response.get(0).getNickname());
                }
            } else {
                imageNull.setVisibility(View.VISIBLE);
                w.setVisibility(View.VISIBLE);

                // An empty nickname is posted when the list stays empty even though the reply had
                // rows.
                if (response.size() > 0) {
                    LiveEventBus.get("new_nick_name").post("");
                }

            }

        }

    }

    @Override
    protected void netFailed(Object value) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null for result 202, since its extras are read without a check.
        if (requestCode == 102 && resultCode == 202) {
            // Missing extras read as 0, so a reply without "zan" or "comment" is handled as the
            // value-0 case below.
            int zan = data.getIntExtra("zan", 0);
            int position = data.getIntExtra("position", 0);
            int comment = data.getIntExtra("comment", 0);

            Log.d(TAG, "onActivityResult: " + zan);
            Log.d(TAG, "onActivityResult:position " + position);

            // zan 1 sets status "1" and lowers the count; zan 0 sets "0" and raises it. Example:
            // count 5 with zan 1 becomes status "1" and count 4.
            if (zan == 1) {
                datas.get(position).setZan_status("1");
                datas.get(position).setZan_count(datas.get(position).getZan_count() - 1);
                familytimeAdapter.notifyItemChanged(position);
            } else if (zan == 0) {
                datas.get(position).setZan_status("0");
                datas.get(position).setZan_count(datas.get(position).getZan_count() + 1);
                familytimeAdapter.notifyItemChanged(position);
            }

            // comment 1 adds one to the row's comment count and comment 0 subtracts one. Example:
            // 3 becomes 4 or 2.
            if (comment == 1) {
                datas.get(position).setComment_count(datas.get(position).getComment_count() + 1);
                familytimeAdapter.notifyItemChanged(position);
            } else if (comment == 0) {
                datas.get(position).setComment_count(datas.get(position).getComment_count() - 1);
                familytimeAdapter.notifyItemChanged(position);
            }
        }

    }


    /**
     * Picks the title, description and thumbnail by checking the body for "cntindex", then "link",
     * then "markid", and otherwise uses the plain post case.
     */
    public void share(SHARE_MEDIA share_media, List<MyHomeBean.ResponseBean> datas, int position) {
        UMWeb web = new UMWeb("http://share.app.example/share.html?article_id=" + datas.get(position).getId());
        // The body and title are read from this.datas, while the id, image and nickname come from
        // the datas parameter, both at the same position.
        if (this.datas.get(position).getArticle_body().indexOf("cntindex") != -1) {
            web.setTitle(this.datas.get(position).getArticle_title());//标题
            web.setDescription("一本值得家人共读的好书");//描述
            web.setThumb(new UMImage(getContext(), datas.get(position).getArticle_img()));  //缩略图
        } else if (this.datas.get(position).getArticle_body().indexOf("link") != -1) {
            web.setTitle(this.datas.get(position).getArticle_title());//标题
            web.setDescription("一篇值得家人共享的好文");//描述
            web.setThumb(new UMImage(getContext(), datas.get(position).getArticle_img()));  //缩略图
        } else if (this.datas.get(position).getArticle_body().indexOf("markid") != -1) {
            // Title is the body text before the first "markid".
            web.setTitle(this.datas.get(position).getArticle_body().split("markid")[0]);//标题
            web.setDescription("这本书这一章很有意思，大家有很多想法~快来看看吧！");//描述
            web.setThumb(new UMImage(getContext(), datas.get(position).getArticle_img()));  //缩略图
        } else {

            // A title is set only when either the body or the title is empty; when both are
            // non-empty none is set.
            if (this.datas.get(position).getArticle_body().equals("")) {
                web.setTitle(this.datas.get(position).getArticle_title());//标题
            } else if (this.datas.get(position).getArticle_title().equals("")) {
                web.setTitle(this.datas.get(position).getArticle_body());//标题
            }
            web.setDescription(datas.get(position).getNickname() + " 一条精彩的家时分享给你，这一刻，只愿和你分享");//描述

            String article_img = datas.get(position).getArticle_img();
            // Each loop pass uses imgs[0] with spaces removed, so the thumbnail is always the
            // first image. Example: "a.jpg, b.jpg" gives "a.jpg".
            String[] imgs = article_img.split(",");

            for (int i = 0; i < imgs.length; i++) {
                String shareimg = imgs[0].replace(" ", "");
                Log.d(TAG, "share: " + shareimg);
                web.setThumb(new UMImage(getContext(), shareimg));
            }
        }


        // Runs the share with umShareListener, whose callbacks are empty.
        new ShareAction(getActivity()).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the bindings can be released only once.
        unbinder.unbind();
    }
}
