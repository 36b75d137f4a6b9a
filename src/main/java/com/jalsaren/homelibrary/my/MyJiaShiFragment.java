/*
 * Lists the posts fetched for the stored user id in a paged, pull-to-refresh list and handles
 * sharing, liking, deleting and opening each post. initView reads the token and user id and
 * prepares the list. initData then builds the adapter, wires the refresh and load-more listeners,
 * starts a refresh and attaches the row callbacks; initData relies on the rv, datas and token
 * values that initView sets. Every request goes through doPostDatas, and list pages come back in
 * netSuccess, which appends them and switches the empty-state views. onActivityResult patches a
 * single row after the detail screen returns.
 */
package com.jalsaren.homelibrary.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalsaren.homelibrary.util.ToastUtil;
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

/**
 * 家时
 */

public class MyJiaShiFragment extends BaseFragment {

    private static final String TAG = "MyJiaShiFragment";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    private MyJiaShiAdapter myJiaShiAdapter;
    /**
     * Page index of the last load-more request; refresh resets it to 0 and load-more increments it
     * before building the request.
     */
    private int page;
    /**
     * Session token and user id are read once in initView from the "user" preferences and default
     * to an empty string; an empty token suppresses the list requests.
     */
    private String token;
    /**
     * Rows shown in the list: netSuccess appends fetched pages, refresh clears it, and the
     * activity-result handler indexes into it by adapter position.
     */
    private List<MyHomeBean.ResponseBean> datas;
    /**
     * Rebuilt from scratch on every refresh and load-more, so no parameter from an earlier request
     * carries over.
     */
    private HashMap<String, Object> hashMap;
    private String id;
    private int likeCount;
    Unbinder unbinder;
    /**
     * The empty-state image and emptyHint are shown together, only when the list is empty after a
     * page arrives.
     */
    @BindView(R.id.image_null)
    ImageView imageNull;
    @BindView(R.id.w)
    TextView emptyHint;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_jia_shi;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first because every @BindView field, rv included, is null until
        // ButterKnife fills it; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        id = user.getString("id", "");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        datas = new ArrayList<>();

    }

    @Override
    public void initData() {

        myJiaShiAdapter = new MyJiaShiAdapter(datas,getActivity());

        rv.setAdapter(myJiaShiAdapter);
        SmartRefreshLayout.setEnableRefresh(true);

        // Starts the refresh animation, which leads to onRefresh requesting the first page.
        SmartRefreshLayout.autoRefresh();


        SmartRefreshLayout
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Incremented before the request is built, so after a refresh (page 0) the
                        // first load-more asks for page 1, the next for page 2.
                        page++;
                        hashMap = new HashMap<>();
                        hashMap.put("limit", 20);
                        hashMap.put("page", page);
                        hashMap.put("token", token);
                        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                        hashMap.put("user_id", id);
                        // The signature covers limit, page, token, timestamp and user_id and is
                        // only then stored under "sign", so it is never part of its own input; any
                        // parameter put after this line is left out of the signed set.
                        String sign = ParamsUtils.getSign(hashMap);
                        hashMap.put("sign", sign);
                        // With no stored token the request is skipped, but the indicator below is
                        // still closed.
                        if (!token.isEmpty()) {
                            doPostDatas("user/get_user_public_jiashi_articles", hashMap, MyHomeBean.class);
                        }
                        // Called as soon as doPostDatas returns, not from netSuccess.
                        SmartRefreshLayout.finishLoadMore();
                        if (myJiaShiAdapter!=null) {


                            myJiaShiAdapter.notifyDataSetChanged();
                        }
                    }

                })
                .setOnRefreshListener(new OnRefreshListener() {

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        hashMap = new HashMap<>();
                        hashMap.put("limit", 20);
                        // Refresh always asks for page 0 with the same limit of 20.
                        hashMap.put("page", 0);
                        hashMap.put("token", token);
                        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                        hashMap.put("user_id", id);
                        String sign = ParamsUtils.getSign(hashMap);
                        hashMap.put("sign", sign);
                        if (!token.isEmpty()) {
                            doPostDatas("user/get_user_public_jiashi_articles", hashMap, MyHomeBean.class);
                        }
                        SmartRefreshLayout.finishRefresh();
                        // Clears the rows and resets the counter so the next load-more starts
                        // again from page 1.
                        datas.clear();
                        page = 0;
                        if (myJiaShiAdapter!=null) {


                            myJiaShiAdapter.notifyDataSetChanged();
                        }
                    }
                });


        // Store of book details keyed by "cntindex" plus the index, read when a shared post refers
        // to a book.
        MMKV book = MMKV.mmkvWithID("book");

        if (myJiaShiAdapter!=null) {


        /* *分享
         **/
            myJiaShiAdapter.setOnShareClick(new MyJiaShiAdapter.OnShareClick() {
                @Override
                public void onShareListener(int position, List<MyHomeBean.ResponseBean> data) {
                    // Builds a ShareData for the tapped row and hands it to the share dialog;
                    // title and body both carry the post text.
                    ShareData shareData=new ShareData();
                    MyHomeBean.ResponseBean bean=data.get(position);
                    shareData.setTitle(bean.getArticle_body());
                    shareData.setBody(bean.getArticle_body());
                    shareData.setUser_id(bean.getUser_id());
                    shareData.setArticle_body(bean.getArticle_body());
                    shareData.setNickname(bean.getNickname());
                    shareData.setMeta_article_id("");
                    shareData.setShare_info("");
                    shareData.setArticle_id(String.valueOf(bean.getId()));
                    // For a comma-separated image list only the first entry is used, passed
                    // through ImgUtil.getUrl; a single entry is stored as given, and an empty
                    // string leaves no image set.
                    if (!bean.getArticle_img().isEmpty()){
                        if (bean.getArticle_img().contains(",")) {
                            String[] split = bean.getArticle_img().split(",");
                            shareData.setImg(ImgUtil.getUrl(split[0]));
                        }else {
                            shareData.setImg(bean.getArticle_img());
                        }
                    }
                    // A post refers to a book when its body contains "cntindex" or its fav entry
                    // has a cntindex other than empty or "0"; the body marker is preferred when
                    // both exist.
                    if (bean.getArticle_body().indexOf("cntindex")!=-1||(bean.getFav()!=null&&bean.getFav().getCntindex()!=null&&!bean.getFav().getCntindex().equals("")&&!bean.getFav().getCntindex().equals("0"))) {
                        String cntindex=null;
                        if (bean.getArticle_body().indexOf("cntindex")!=-1){
                            // Takes the text after the first marker, e.g. body "note cntindex42"
                            // gives "42".
                            cntindex = bean.getArticle_body().split("cntindex")[1];
                        }else {
                            cntindex=bean.getFav().getCntindex();
                        }
                        shareData.setCntindex(cntindex);
                        // Cached details, if present, fill in name, author, description and icon;
                        // without a cached entry the share goes out without them.
                        TheBookDetailsBean.ResponseBean responseBean = book.decodeParcelable("cntindex" + cntindex, TheBookDetailsBean.ResponseBean.class, null);
                        if (responseBean != null) {
                            shareData.setCntname(responseBean.getCntname());
                            shareData.setAuthorname(responseBean.getAuthorname());
                            shareData.setShortdesc(responseBean.getShortdesc());
                            shareData.setIcon_file(responseBean.getIcon_file());
                        }


                    }
                    shareData.setUrl("http://app.example/share.html?article_id="+bean.getId());
                    shareData.setAvatar(bean.getAvatar_img());
                    shareData.setCreated_at(bean.getCreated_at());
                    shareData.setFrom("院子");
                    DialogUtil.INSTANCE.showShareView((BaseActivity) getActivity(),shareData);

                }
            });
    /*
     *点击条目
     */
            myJiaShiAdapter.setOnItemClick(new MyJiaShiAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, List<MyHomeBean.ResponseBean> data) {
                    // Opens the detail screen with request code 101; the position extra comes back
                    // in the result so onActivityResult can update the same row.
                    Intent intent = new Intent(getContext(), ParticularsActivity.class);
                    intent.putExtra("article_id", data.get(position).getId());
                    intent.putExtra("position", position);
                    intent.putExtra("101", 101);
                    startActivityForResult(intent, 101);
                }
            });
    /*
     *点赞
     */
            myJiaShiAdapter.setOnLikeListener(new MyJiaShiAdapter.OnLikeListener() {
                @Override
                public void onLikeClick(int position, List<MyHomeBean.ResponseBean> data, int likes) {

                    likeCount = likes;
                    // This map always carries status 1 and is used only for liking; the unlike
                    // branch builds its own map with status 0.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("status", 1);
                    hashMap.put("token", token);
                    hashMap.put("article_id", data.get(position).getId());
                    hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                    String sign1 = ParamsUtils.getSign(hashMap);
                    hashMap.put("sign", sign1);

                    // zan_status "0" sends a like and marks the row liked, and "1" sends an
                    // unlike; any other value does nothing. The row is updated locally right after
                    // the request without waiting for a reply, and its count is not touched here.
                    if ("0".equals(data.get(position).getZan_status())) {
                        doPostDatas("user/zan_jiashi_article_comment", hashMap, HttpResult.class);
                        data.get(position).setZan_status("1");
                        myJiaShiAdapter.notifyItemChanged(position);
                    } else if ("1".equals(data.get(position).getZan_status())) {
                        HashMap<String, Object> hashMap1 = new HashMap<>();
                        hashMap1.put("status", 0);
                        hashMap1.put("token", token);
                        hashMap1.put("article_id", data.get(position).getId());
                        hashMap1.put("timestamp", ParamsUtils.getTimeStamp());
                        String sign = ParamsUtils.getSign(hashMap1);
                        hashMap1.put("sign", sign);
                        doPostDatas("user/zan_jiashi_article_comment", hashMap1, LikeBean.class);
                        data.get(position).setZan_status("0");
                        myJiaShiAdapter.notifyItemChanged(position);
                    }

                }
            });

        /**
         * 点击删除
         */
            myJiaShiAdapter.setOnItemDeleteClick(new MyJiaShiAdapter.OnItemDeleteClick() {
                @Override
                public void onClickListenter(int position, List<MyHomeBean.ResponseBean> data) {
                    // Asks for confirmation; the cancel button does nothing.
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("是否删除这条动态")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HashMap<String, Object> deleteMap = new HashMap<>();
                                    deleteMap.put("article_id", data.get(position).getId());
                                    deleteMap.put("token", token);
                                    deleteMap.put("timestamp", ParamsUtils.getTimeStamp());
                                    String deleteSign = ParamsUtils.getSign(deleteMap);
                                    deleteMap.put("sign", deleteSign);
                                    doPostDatas("user/delete_jiashi_article", deleteMap, HttpResult.class);
                                    // The row is removed and the toast shown as soon as the
                                    // request is issued; netSuccess does not react to the
                                    // HttpResult reply.
                                    data.remove(position);

                                    // A full refresh is used because removing a row shifts the
                                    // positions of every row after it.
                                    myJiaShiAdapter.notifyDataSetChanged();
                                    ToastUtil.showToast(getContext(),"删除成功");

                                }
                            })
                            .create();
                    alertDialog.show();
                }
            });
        }
    }
    @Override
    protected void netSuccess(Object result) {
        // Only list pages are handled; like, unlike and delete replies arrive as HttpResult or
        // LikeBean and fall through.
        if (result instanceof MyHomeBean){
            List<MyHomeBean.ResponseBean> response = ((MyHomeBean) result).getResponse();
            // When rows already exist the page is appended to datas; for an empty list it is
            // handed to the adapter's addcom instead.
            if (datas.size()>0) {


                datas.addAll(response);
            }else {
                myJiaShiAdapter.addcom(response);
            }
            // An empty page switches load-more into its no-more-data state.
            if (response.size()==0){
                SmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            Log.d(TAG, "netSuccess: "+datas.size());
            Log.d(TAG, "netSuccess: "+response.size());
            myJiaShiAdapter.notifyDataSetChanged();
            // The empty-state image and hint are shown only when datas is still empty after the
            // page is processed.
            if (datas.size()>0) {
                imageNull.setVisibility(View.GONE);
                emptyHint.setVisibility(View.GONE);
            }else {
                imageNull.setVisibility(View.VISIBLE);
                emptyHint.setVisibility(View.VISIBLE);
            }
        }






    }

    /**
     * Failures are ignored: no message and no change to the list or the empty-state views.
     */
    @Override
    protected void netFailed(Object msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen (request 101) returned with result code 201 are
        // applied.
        if (requestCode == 101 && resultCode == 201) {
            // Missing extras default to 0, so a result without "zan" or "comment" takes the 0
            // branch, and a missing position targets the first row.
            int zan = data.getIntExtra("zan", 0);
            int position = data.getIntExtra("position", 0);
            int comment = data.getIntExtra("comment", 0);
            Log.d(TAG, "onActivityResult: " + zan);
            Log.d(TAG, "onActivityResult:position " + position);
            if (zan == 1) {
                datas.get(position).setZan_status("1");
                int count = datas.get(position).getZan_count() - 1;
                datas.get(position).setZan_count(count);
                myJiaShiAdapter.notifyItemChanged(position);

            } else if (zan == 0) {
                datas.get(position).setZan_status("0");
                int count = datas.get(position).getZan_count() + 1;
                datas.get(position).setZan_count(count);
                myJiaShiAdapter.notifyItemChanged(position);
            }
            // comment 1 adds one to the row's comment count and 0 removes one; e.g. a count of 3
            // becomes 4 or 2.
            if (comment == 1) {
                int count = datas.get(position).getComment_count() + 1;
                datas.get(position).setComment_count(count);
                myJiaShiAdapter.notifyItemChanged(position);

            } else if (comment == 0) {
                int count = datas.get(position).getComment_count() - 1;
                datas.get(position).setComment_count(count);
                myJiaShiAdapter.notifyItemChanged(position);
            }

        }

    }

    /**
     * 友盟分享
     */
    public void share(SHARE_MEDIA shareMedia, List<MyHomeBean.ResponseBean> data, int position) {
        // The body's marker decides title and description, checked in the order "cntindex",
        // "link", "markid", then plain text.
        UMWeb web = new UMWeb("http://app.example/share.html?article_id="+data.get(position).getId());
        if (datas.get(position).getArticle_body().indexOf("cntindex")!=-1) {
            web.setTitle(datas.get(position).getArticle_title());
            web.setDescription("一本值得家人共读的好书");
            web.setThumb(new UMImage(getContext(), data.get(position).getArticle_img()));
        }else if (datas.get(position).getArticle_body().indexOf("link")!=-1){
            web.setTitle(datas.get(position).getArticle_title());
            web.setDescription("一篇值得家人共享的好文");
            web.setThumb(new UMImage(getContext(), data.get(position).getArticle_img()));
        }
        else if(datas.get(position).getArticle_body().indexOf("markid")!=-1){
            // The title is the text before the first marker, e.g. "Chapter notes markid7" gives
            // "Chapter notes ".
            web.setTitle(datas.get(position).getArticle_body().split("markid")[0]);
            web.setDescription("这本书这一章很有意思，大家有很多想法~快来看看吧！");
            web.setThumb(new UMImage(getContext(), data.get(position).getArticle_img()));

        }
        else {
            // A plain post takes its title from whichever of body and title is present: an empty
            // body uses the title, otherwise an empty title uses the body.
            if (datas.get(position).getArticle_body().equals("")) {
                web.setTitle(datas.get(position).getArticle_title());
            } else if (datas.get(position).getArticle_title().equals("")) {
                web.setTitle(datas.get(position).getArticle_body());
            }
            web.setDescription(data.get(position).getNickname()+" 一条精彩的家时分享给你，这一刻，只愿和你分享");
            String article_img = data.get(position).getArticle_img();
            // The thumbnail is the first entry of a comma-separated list, else the single image,
            // both through ImgUtil.getUrl; with no image the app icon is used.
            if (article_img.contains(",")) {
                String[] split = article_img.split(",");
                web.setThumb(new UMImage(getContext(), ImgUtil.getUrl(split[0])));

            } else if (!article_img.isEmpty()) {
                web.setThumb(new UMImage(getContext(), ImgUtil.getUrl(article_img)));
            } else {
                web.setThumb(new UMImage(getContext(), R.mipmap.icon));

            }
        }


        // Sends the web page through Umeng to the chosen platform and reports back to
        // umShareListener.
        new ShareAction(getActivity()).setPlatform(shareMedia).withMedia(web).setCallback(umShareListener).share();


    }

    /**
     * All callbacks are empty, so start, success, error and cancel of a share produce no feedback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind would throw.
        unbinder.unbind();
    }



}
