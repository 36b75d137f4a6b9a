/*
 * Shows a list of posts, each a MyHomeBean.ResponseBean, in the discover_item layout and decides
 * per post which sections appear: an image grid, a voice clip, a video thumbnail, a
 * bookmarked-chapter card, a book card, a shared-article card, or a nested shared post. Book and
 * chapter details are first read from the MMKV store "book". When they are absent, a signed
 * Retrofit request fetches them, draws them and stores them under the same key, so later binds of
 * that post skip the network. Tapping an image opens a full-screen PopupWindow pager, and
 * LiveEventBus events let a back-key event close the nested post's viewer. Like, row and share
 * taps go to listeners set through the setters, and the like count is changed in place first.
 */
package com.jalsaren.homelibrary.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.ObservedApis;
import com.jalsaren.homelibrary.bean.BookMarkBean;
import com.jalsaren.homelibrary.bean.MyHomeBean;
import com.jalsaren.homelibrary.bean.ParticularsBean;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.discover.DiscoverImageAdapter;
import com.jalsaren.homelibrary.familydynamics.createdynamics.ImageBean;
import com.jalsaren.homelibrary.familydynamics.createdynamics.PartiAdapter;
import com.jalsaren.homelibrary.familylibraries.VideoPlayActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer;
import com.jalsaren.homelibrary.util.DurationUtil;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OtherJiashiAdapter extends RecyclerView.Adapter {
    private OnItemClick onItemClick;
    /**
     * This is the same list object passed to the constructor, so addcom and the like click change
     * the caller's list.
     */
    private List<MyHomeBean.ResponseBean> data;
    private Context context;
    private static final String TAG = "FamilytimeAdapter";
    /**
     * Each request below builds a new Retrofit client against this root.
     */
    private static final String BASE_URL = "https://library-api.example/api/";
    private SharedPreferences user;
    /**
     * The token is read once, in the constructor. Requests send "1" in its place when it is empty.
     */
    private String token;
    /**
     * Holds book details under "cntindex"+index and chapter details under "markid"+id. The network
     * callbacks fill it, and binds read it before making any request.
     */
    private MMKV bookKV;
    /**
     * The single player instance, handed to DurationUtil for each voice clip.
     */
    private AudioPlayer autoPlayer;
    /**
     * The image viewer most recently opened from a nested post's grid; the KEYCODE_BACK observer
     * and the pager tap dismiss whatever popup this holds.
     */
    PopupWindow popupWindow;
    /**
     * Optional; when null, tapping the like icon does nothing.
     */
    public OnLikeListener onLikeListener;


    public OtherJiashiAdapter(List<MyHomeBean.ResponseBean> data, Context context) {
        this.data = data;
        this.context = context;
        user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        bookKV = MMKV.mmkvWithID("book");
        autoPlayer = AudioPlayer.getInstance(context);
        // The context is cast to LifecycleOwner, so the adapter must be built with a
        // lifecycle-aware context such as an activity, and the observer is tied to that owner. On
        // each "KEYCODE_BACK" event it closes the viewer in popupWindow and posts false to
        // "need_intercept_back", undoing the true that setImageRecycler posts when it opens the
        // viewer.
        LiveEventBus.get("KEYCODE_BACK", String.class).observe((LifecycleOwner) context, s -> {
            popupWindow.dismiss();
            LiveEventBus.get("need_intercept_back").post(false);
        });
    }

    /**
     * Replaces every row with the given posts and redraws the whole list; a null argument leaves
     * the current rows as they are.
     */
    public void addcom(List<MyHomeBean.ResponseBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row inflates the same discover_item layout; the view-type argument is not read.
        return new MyAdapter(LayoutInflater.from(context).inflate(R.layout.discover_item, viewGroup, false));
    }

    /**
     * Fills one row in a fixed order in which later steps can undo earlier visibility choices. The
     * image grid shown for a non-empty article_img is hidden again when the body contains
     * "markid", "cntindex" or "link", or when the repost lookup answers with a book, article or
     * post prefix. Sections are reset near the start because holders are reused across rows. The
     * callbacks below run later on the network's reply, after this method has returned.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final MyAdapter vh = (MyAdapter) viewHolder;
        // article_img is a comma-separated list of image paths, and an empty string means the post
        // has no grid.
        String url = data.get(i).getArticle_img();
        vh.topic.setVisibility(View.GONE);
        if (url.equals("")) {
            vh.rl.setVisibility(View.GONE);
        } else {
            vh.rl.setVisibility(View.VISIBLE);
            ArrayList<ImageBean> mDatas = new ArrayList<>();
            // A new three-column layout manager and adapter are created on each bind, so the grid
            // never keeps a previous row's images.
            vh.rl.setLayoutManager(new GridLayoutManager(context, 3));
            DiscoverImageAdapter adapter = new DiscoverImageAdapter(mDatas, context);
            // For example, "a.jpg, b.jpg" becomes two ImageBeans with ids 0 and 1 and paths
            // "a.jpg" and "b.jpg", because spaces are stripped before adding.
            String[] s = url.split(",");
            for (int j = 0; j < s.length; j++) {

                String replace = s[j].replace(" ", "");
                Log.d("lcze", "s1: " + replace);
                mDatas.add(new ImageBean(j, replace));
                adapter.notifyDataSetChanged();
            }

            vh.rl.setAdapter(adapter);
            // A tap on a grid image opens a full-screen ViewPager over all of this post's images,
            // starting at the tapped position.
            adapter.setOnItemClick(new DiscoverImageAdapter.OnItemClick() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onClickListener(int position, ArrayList<ImageBean> s) {
                    LinearLayout view1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup7, null, false);
                    PopupWindow popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    popupWindow.showAtLocation(vh.rl, Gravity.NO_GRAVITY, 0, 0);
                    ViewPager vpImage = view1.findViewById(R.id.vp_image);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    ArrayList<String> urlList = new ArrayList<>();
                    for (int j = 0; j < s.size(); j++) {

                        urlList.add(s.get(j).getImg());
                    }
                    // One look_image page is inflated per URL, and PartiAdapter pairs pages with
                    // URLs by index.
                    ArrayList<View> mData = new ArrayList<>();
                    for (int j = 0; j < s.size(); j++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.look_image, null, false);
                        mData.add(view);
                    }
                    PartiAdapter mAdapter = new PartiAdapter(mData, urlList, context, position);
                    vpImage.setAdapter(mAdapter);
                    vpImage.setCurrentItem(position);

                    // A tap inside the pager closes this popup.
                    mAdapter.setOnItemClick(new PartiAdapter.OnItemClick() {
                        @Override
                        public void onClickListener(int position) {
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        }
        // The voice section appears only for a non-null, non-empty article_voice; otherwise it is
        // hidden so a reused holder does not keep an earlier clip.
        if (data.get(i).getArticle_voice() != null && !data.get(i).getArticle_voice().isEmpty()) {
            vh.recordLayout.setVisibility(View.VISIBLE);
            // The animated record_play image is loaded and then stopped after 500 ms, which leaves
            // a still frame until playback starts.
            Glide.with(context).asGif().load(R.mipmap.record_play).into(vh.recordImg);
            vh.recordImg.postDelayed(() -> {
                // Any failure of the cast or the stop, such as the image not having loaded yet, is
                // only printed.
                try {
                    ((GifDrawable) vh.recordImg.getDrawable()).stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 500);
            try {
                // Gives the clip path, its views and the shared player to DurationUtil. An
                // exception there is printed, and the rest of the row still binds.
                DurationUtil.INSTANCE.setDuration(data.get(i).getArticle_voice(), vh.recordLayout, vh.recordTv, vh.recordImg, autoPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vh.recordLayout.setVisibility(View.GONE);
        }
        // The thumbnail is loaded through ImgUtil. A tap starts VideoPlayActivity with the
        // resolved URL under "video_path".
        if (data.get(i).getArticle_video() != null && !data.get(i).getArticle_video().isEmpty()) {
            vh.videoLayout.setVisibility(View.VISIBLE);
            ImgUtil.loadImg(context, data.get(i).getArticle_video(), vh.videoImg);
            vh.videoLayout.setOnClickListener(view -> {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("video_path", ImgUtil.getUrl(data.get(i).getArticle_video()));
                context.startActivity(intent);
            });
        } else {
            vh.videoLayout.setVisibility(View.GONE);
        }
        // Only "0" and "1" set the icon; any other value leaves the icon from the holder's
        // previous row.
        if (data.get(i).getSex().equals("0")) {
            vh.sex.setImageResource(R.mipmap.nan);
        } else if (data.get(i).getSex().equals("1")) {
            vh.sex.setImageResource(R.mipmap.nv);
        }

        // The book and article cards start hidden and the title starts visible; the body checks
        // below and the repost lookup may change this.
        vh.book.setVisibility(View.GONE);
        vh.goodArticle.setVisibility(View.GONE);
        vh.dynameicsTitle.setVisibility(View.VISIBLE);
        vh.dynameicsName.setText(data.get(i).getNickname());
        vh.dynameicsTitle.setText(data.get(i).getArticle_title());
        // With an empty title, the body stands in: a body containing "link" gets the fixed
        // caption, and any other body is shown whole.
        if (data.get(i).getArticle_title().equals("")) {
            if (data.get(i).getArticle_body().indexOf("link") != -1) {
                vh.dynameicsTitle.setText("一篇值得家人共享的好文");
            } else {
                vh.dynameicsTitle.setText(data.get(i).getArticle_body());
            }

        }
        // A body of the form text + "markid" + id is a chapter bookmark. For example, "Nice
        // partmarkid42" splits into "Nice part", shown as the title, and the id "42", which keys
        // the cache and the request.
        if (data.get(i).getArticle_body().indexOf("markid") != -1) {
            vh.rl.setVisibility(View.GONE);
            vh.book.setVisibility(View.VISIBLE);
            String s = data.get(i).getArticle_body();
            String[] markIds = s.split("markid");
            vh.dynameicsTitle.setText(markIds[0]);
            // A stored entry fills the card at once, with no request.
            BookMarkBean.ResponseBean responseBean = bookKV.decodeParcelable("markid" + markIds[1], BookMarkBean.ResponseBean.class, null);
            if (responseBean != null) {
                Glide.with(context).load(responseBean.getIcon_file()).into(vh.librariesImage);
                vh.librariesTitle.setText(responseBean.getChaptertitle());
                vh.librariesAuthor.setText(responseBean.getCreated_at());
                vh.librariesBriefIntroduction.setText("这本书这一章很有意思，大家有很多想法~快来看看吧！");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("mark_id", markIds[1]);
                if (token.equals("")) {
                    map.put("token", "1");
                } else {
                    map.put("token", token);
                }
                Log.d(TAG, "onBindViewHolder: " + markIds[1]);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                // getSign sees only the entries put before it, so any new parameter must be added
                // above this line.
                map.put("sign", ParamsUtils.getSign(map));
                // No converter is added, so the reply arrives as a raw ResponseBody and is parsed
                // with Gson by hand.
                retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .build();
                ObservedApis api = retrofit.create(ObservedApis.class);
                Call<ResponseBody> call = api.postData4(map);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                // string() consumes the body, and an empty reply skips both
                                // drawing and caching.
                                String body = response.body().string();
                                Log.d(TAG, "onResponse: " + body);
                                if (!body.equals("")) {
                                    Gson gson = new Gson();
                                    BookMarkBean bookMarkBean = gson.fromJson(body, BookMarkBean.class);
                                    BookMarkBean.ResponseBean responseBean = bookMarkBean.getResponse();
                                    // The holder may have been rebound to another row while the
                                    // request ran, so the card is drawn only if it still shows row
                                    // i. The result is stored either way, so the next bind of this
                                    // row reads it from the cache.
                                    if (vh.getAdapterPosition() == i) {
                                        Glide.with(context).load(responseBean.getIcon_file()).into(vh.librariesImage);
                                        vh.librariesTitle.setText(responseBean.getChaptertitle());
                                        vh.librariesAuthor.setText(responseBean.getCreated_at());
                                        vh.librariesBriefIntroduction.setText("这本书这一章很有意思，大家有很多想法~快来看看吧！");
                                    }
                                    bookKV.encode("markid" + markIds[1], responseBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                    }
                });
            }


        }
        // For example, a body ending in "cntindex7" passes "7" to setBookView, which hides the
        // grid and fills the book card.
        if (data.get(i).getArticle_body().indexOf("cntindex") != -1) {
            String s = data.get(i).getArticle_body();
            String[] cntIndex = s.split("cntindex");
            setBookView(cntIndex[1], vh);
        }
        // The nested-post section starts hidden; the repost lookup below may show it.
        vh.dynamicLl.setVisibility(View.GONE);
        // A body containing "link" shows the article card. Its title is copied from dynameicsTitle
        // as set above, and its image is loaded from the whole article_img string.
        if (data.get(i).getArticle_body().indexOf("link") != -1) {
            vh.rl.setVisibility(View.GONE);
            vh.goodArticle.setVisibility(View.VISIBLE);
            vh.goodarticleTitle.setText(vh.dynameicsTitle.getText().toString());
            Glide.with(context).load(data.get(i).getArticle_img()).into(vh.allgoodImage);
        }
        // A positive fav_id marks a repost. postData7 fetches details by this post's id, and the
        // title's prefix decides which card shows them.
        if (data.get(i).getFav_id() > 0) {
            Map<String, Object> map = new HashMap<>();
            if (token.equals("")) {
                map.put("token", "1");
            } else {
                map.put("token", token);
            }
            map.put("article_id", data.get(i).getId());
            map.put("timestamp", ParamsUtils.getTimeStamp());
            map.put("sign", ParamsUtils.getSign(map));
            retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .build();
            ObservedApis api = retrofit.create(ObservedApis.class);
            Call<ResponseBody> call = api.postData7(map);
            // The title is read at bind time so the callback can test its prefix.
            String title = data.get(i).getArticle_title();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            if (body != null) {
                                Gson gson = new Gson();
                                ParticularsBean particularsBean = gson.fromJson(body, ParticularsBean.class);
                                ParticularsBean.ResponseBean responseBean1 = particularsBean.getResponse();
                                //好书
                                if (title.startsWith("好书：")) {
                                    // The "好书：" branch shows the book card from the reply's
                                    // cntindex and drops the prefix from the shown title.
                                    setBookView(String.valueOf(responseBean1.getCntindex()), vh);
                                    vh.dynameicsTitle.setText(data.get(i).getArticle_title().replace("好书：", ""));
                                } else if (title.startsWith("好文：")) {//好文
                                    // The "好文：" branch shows the article card with the reply's
                                    // favourite title and image.
                                    vh.rl.setVisibility(View.GONE);
                                    vh.goodArticle.setVisibility(View.VISIBLE);
                                    vh.goodarticleTitle.setText(responseBean1.getFavorite_title());
                                    Glide.with(context).load(responseBean1.getArticle_img()).into(vh.allgoodImage);
                                    vh.dynameicsTitle.setText(data.get(i).getArticle_title().replace("好文：", ""));

                                } else if (title.startsWith("动态：")) {//动态分享
                                    // The "动态：" branch shows the nested-post section, and a title
                                    // left empty once the prefix is removed is hidden.
                                    vh.rl.setVisibility(View.GONE);
                                    vh.dynamicLl.setVisibility(View.VISIBLE);
                                    vh.dynameicsTitle.setText(data.get(i).getArticle_title().replace("动态：", ""));
                                    if (vh.dynameicsTitle.getText().length() == 0) {
                                        vh.dynameicsTitle.setVisibility(View.GONE);
                                    }
                                    Map<String, Object> map = new HashMap<>();
                                    if (token.equals("")) {
                                        map.put("token", "1");
                                    } else {
                                        map.put("token", token);
                                    }
                                    // If the fetched post is itself a repost (is_fav), its fav_id
                                    // is requested; otherwise its own article_id is requested.
                                    // Only this one further level is followed.
                                    if (responseBean1.isIs_fav()) {
                                        map.put("article_id", responseBean1.getFav_id());
                                    } else {
                                        map.put("article_id", responseBean1.getArticle_id());
                                    }
                                    map.put("timestamp", ParamsUtils.getTimeStamp());
                                    map.put("sign", ParamsUtils.getSign(map));
                                    retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                                            .baseUrl(BASE_URL)
                                            .build();
                                    ObservedApis api = retrofit.create(ObservedApis.class);
                                    Call<ResponseBody> call1 = api.postData7(map);
                                    call1.enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            try {
                                                if (response.isSuccessful()) {
                                                    String body = response.body().string();
                                                    if (body != null) {
                                                        Gson gson = new Gson();
                                                        ParticularsBean particularsBean = gson.fromJson(body, ParticularsBean.class);
                                                        ParticularsBean.ResponseBean responseBean = particularsBean.getResponse();

                                                        // The nested post's body goes to dynamicTv. Its
                                                        // images, if any, go to dynamicRl through
                                                        // setImageRecycler, with 40 passed to that grid's
                                                        // adapter.
                                                        vh.dynamicTv.setText(responseBean.getArticle_body());
                                                        if (!responseBean.getArticle_img().equals("")) {
                                                            vh.dynamicRl.setVisibility(View.VISIBLE);
                                                            setImageRecycler(vh.dynamicRl, responseBean.getArticle_img(), 40);
                                                        } else {
                                                            vh.dynamicRl.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            Log.e(TAG, "onFailure: " + t.getMessage());
                                        }
                                    });


                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            });
        }
        // The date, comment count and like count are shown as the values stored in the row.
        vh.dynameicsTime.setText(data.get(i).getCreated_at());
        vh.comment.setText(data.get(i).getComment_count() + "");
        vh.iv_hodeimge.setText(data.get(i).getZan_count() + "");
        String avatar_img = data.get(i).getAvatar_img();
        // The path "/default_avatar.png" shows the local icon, and any other avatar is loaded
        // cropped to a circle.
        if (!avatar_img.equals("/default_avatar.png")) {
            Glide.with(context).load(avatar_img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vh.dynameicsIv);
        } else {
            vh.dynameicsIv.setImageResource(R.mipmap.not_network_icon);
        }
        // A zan_status of "0" shows the like icon in color_9f, and any other value shows the other
        // icon and color. A null status leaves the holder's previous state.
        if (data.get(i).getZan_status() != null) {
            if (data.get(i).getZan_status().equals("0")) {
                vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_9f));
                vh.likeIv.setImageResource(R.mipmap.like);
            } else {
                vh.likeIv.setImageResource(R.mipmap.no_like);
                vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_7c));

            }
        }
        // The count is adjusted before notifying: when zan_status is "0" it drops by one,
        // otherwise it rises by one, so 5 becomes 4 or 6. The new count is written into the row
        // and shown. zan_status is not changed here, and the listener receives the position, the
        // list and the new count.
        vh.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeListener != null) {
                    if ("0".equals(data.get(i).getZan_status())) {
                        vh.iv_hodeimge.setText(data.get(i).getZan_count() - 1 + "");
                        data.get(i).setZan_count(data.get(i).getZan_count() - 1);
                    } else {
                        vh.iv_hodeimge.setText(data.get(i).getZan_count() + 1 + "");
                        data.get(i).setZan_count(data.get(i).getZan_count() + 1);
                    }
                    onLikeListener.onLikeClick(i, data, data.get(i).getZan_count());
                }


            }
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap passes the position and the whole list, and it does nothing while no
                // listener is set.
                if (onItemClick != null) {
                    onItemClick.onClickListener(i, data);
                }
            }
        });

        vh.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A share tap reports the same position and list, and it does nothing while no
                // listener is set.
                if (onShareClick != null) {
                    onShareClick.onShareListener(i, data);
                }
            }
        });
    }

    /**
     * Fills rv with a three-column grid from a comma-separated path string, skipping entries equal
     * to "add" once spaces are removed. Ids keep each entry's original index, so "add,b.jpg" gives
     * a single image with id 1. count is passed on to DiscoverImageAdapter.
     */
    private void setImageRecycler(RecyclerView rv, String articleImg, int count) {
        ArrayList<ImageBean> imageBeans = new ArrayList<>();
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        DiscoverImageAdapter adapter = new DiscoverImageAdapter(imageBeans, context, count);
        String[] s = articleImg.split(",");
        for (int j = 0; j < s.length; j++) {
            String s1 = s[j].replace(" ", "");
            if (!s1.equals("add")) {
                Log.d("lcze", "s1: " + s1);
                imageBeans.add(new ImageBean(j, s1));
            }
        }
        adapter.notifyDataSetChanged();
        rv.setAdapter(adapter);
        adapter.setOnItemClick(new DiscoverImageAdapter.OnItemClick() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onClickListener(int position, ArrayList<ImageBean> s) {
                // True is posted before the viewer opens, and the dismiss listener posts false, so
                // back-key interception lasts only while this viewer is open. Keeping the popup in
                // the field lets the constructor's KEYCODE_BACK observer close it.
                LiveEventBus.get("need_intercept_back").post(true);
                LinearLayout view1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup7, null, false);
                popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setOnDismissListener(() -> LiveEventBus.get("need_intercept_back").post(false));
                popupWindow.showAtLocation(rv, Gravity.NO_GRAVITY, 0, 0);
                ViewPager vpImage = view1.findViewById(R.id.vp_image);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                ArrayList<String> urlList = new ArrayList<>();
                for (int j = 0; j < s.size(); j++) {

                    urlList.add(s.get(j).getImg());
                }
                ArrayList<View> mData = new ArrayList<>();
                for (int j = 0; j < s.size(); j++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.look_image, null, false);
                    mData.add(view);
                }
                PartiAdapter mAdapter = new PartiAdapter(mData, urlList, context, position);
                vpImage.setAdapter(mAdapter);
                vpImage.setCurrentItem(position);

                mAdapter.setOnItemClick(new PartiAdapter.OnItemClick() {
                    @Override
                    public void onClickListener(int position) {
                        // This dismisses the popup held in the field, which is the most recently
                        // opened viewer.
                        popupWindow.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Shows the book card for a content index and hides the image grid. Details come from bookKV
     * under "cntindex"+index when stored; otherwise a signed postData3 request fetches them, fills
     * the card and stores them. The context is cast to Activity, so the adapter must live in an
     * activity. Image loads are skipped once that activity is finishing or destroyed, because
     * Glide.with rejects a destroyed activity.
     */
    private void setBookView(String cntIndex, MyAdapter vh) {
        vh.rl.setVisibility(View.GONE);
        vh.book.setVisibility(View.VISIBLE);
        TheBookDetailsBean.ResponseBean response = bookKV.decodeParcelable("cntindex" + cntIndex, TheBookDetailsBean.ResponseBean.class, null);
        if (response != null) {
            if (!isDestroy((Activity) context)) {
                Glide.with(context).load(response.getIcon_file()).into(vh.librariesImage);
            }
            vh.librariesTitle.setText(response.getCntname());
            vh.librariesAuthor.setText(response.getAuthorname());
            vh.librariesBriefIntroduction.setText(response.getShortdesc());
        } else {
            Map<String, Object> map1 = new HashMap<>();
            if (token.equals("")) {
                map1.put("token", "1");
            } else {
                map1.put("token", token);
            }
            map1.put("cntindex", cntIndex);
            map1.put("timestamp", ParamsUtils.getTimeStamp());
            map1.put("sign", ParamsUtils.getSign(map1));
            retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .build();
            ObservedApis api = retrofit.create(ObservedApis.class);
            Call<ResponseBody> call = api.postData3(map1);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            if (body != null) {

                                Gson gson = new Gson();
                                TheBookDetailsBean bookBean = gson.fromJson(body, TheBookDetailsBean.class);
                                TheBookDetailsBean.ResponseBean responseBean = bookBean.getResponse();
                                // The reply can arrive after the activity has closed, so the check
                                // is repeated here rather than relying on the one at bind time.
                                if (!isDestroy((Activity) context)) {
                                    Glide.with(context).load(responseBean.getIcon_file()).into(vh.librariesImage);
                                }
                                vh.librariesTitle.setText(responseBean.getCntname());
                                vh.librariesAuthor.setText(responseBean.getAuthorname());
                                vh.librariesBriefIntroduction.setText(responseBean.getShortdesc());
                                // Stored under the same key read above, so later binds of any row
                                // with this index skip the request.
                                bookKV.encode("cntindex" + cntIndex, responseBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns true for a null, finishing or destroyed activity. The destroyed check runs only on
     * API 17 and later, where isDestroyed exists.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Holds one discover_item row's views. The constructor's ButterKnife.bind fills the annotated
     * fields through OtherJiashiAdapter$MyAdapter_ViewBinding.
     */
    public static class MyAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.dynameics_iv)
        ImageView dynameicsIv;
        @BindView(R.id.dynameics_name)
        TextView dynameicsName;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.dynameics_time)
        TextView dynameicsTime;
        @BindView(R.id.dynameics_title)
        TextView dynameicsTitle;
        @BindView(R.id.libraries_image)
        ImageView librariesImage;
        @BindView(R.id.libraries_title)
        TextView librariesTitle;
        @BindView(R.id.yinhao)
        ImageView yinhao;
        @BindView(R.id.libraries_author)
        TextView librariesAuthor;
        @BindView(R.id.libraries_brief_introduction)
        TextView librariesBriefIntroduction;
        @BindView(R.id.book)
        RelativeLayout book;
        @BindView(R.id.goodarticle_title)
        TextView goodarticleTitle;
        @BindView(R.id.allgood_image)
        ImageView allgoodImage;
        @BindView(R.id.good_article)
        RelativeLayout goodArticle;
        @BindView(R.id.rl)
        RecyclerView rl;
        @BindView(R.id.iv_hodeimge)
        TextView iv_hodeimge;//讃の数量
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.card)
        LinearLayout card;
        @BindView(R.id.topic)
        TextView topic;
        @BindView(R.id.like_iv)
        ImageView likeIv;
        @BindView(R.id.VoiceBook)
        ImageView VoiceBook;
        /**
         * Bound to the id fl_report, the one field whose name differs from its id.
         */
        @BindView(R.id.fl_report)
        FrameLayout report;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.like_click)
        View likeClick;
        @BindView(R.id.comment_click)
        View commentClick;
        @BindView(R.id.share_click)
        View shareClick;
        @BindView(R.id.recordLayout)
        LinearLayout recordLayout;
        @BindView(R.id.recordImg)
        ImageView recordImg;
        @BindView(R.id.recordTv)
        TextView recordTv;
        @BindView(R.id.dynamicLl)
        LinearLayout dynamicLl;
        @BindView(R.id.dynamicTv)
        TextView dynamicTv;
        @BindView(R.id.dynamicRl)
        RecyclerView dynamicRl;
        @BindView(R.id.videoLayout)
        FrameLayout videoLayout;
        @BindView(R.id.videoImg)
        ImageView videoImg;
        @BindView(R.id.videoPlay)
        ImageView videoPlay;

        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            // This must run after super so the fields are set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null turns off row taps.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped position together with the whole backing list.
     */
    public interface OnItemClick {
        void onClickListener(int position, List<MyHomeBean.ResponseBean> data);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public interface OnLikeListener {
        /**
         * likes is the count after the adjustment made in the click handler.
         */
        void onLikeClick(int position, List<MyHomeBean.ResponseBean> data, int likes);
    }

    /**
     * Optional; when null, tapping the share icon does nothing.
     */
    private OnShareClick onShareClick;

    public void setOnShareClick(OnShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }

    public interface OnShareClick {
        void onShareListener(int position, List<MyHomeBean.ResponseBean> data);
    }
}
