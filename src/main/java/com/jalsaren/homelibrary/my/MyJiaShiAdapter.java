/*
 * Shows a user's posts (MyHomeBean.ResponseBean items) in a RecyclerView, one inflated
 * myjiashi_item row per item, with author, title, voice, video, image grid and like and comment
 * counts. onBindViewHolder first resets each recycled row. It then picks which card to reveal from
 * markers in the body ("markid", "cntindex", "link") and, for items with a positive fav id, from
 * prefixes on the title. It also fires Retrofit requests whose callbacks fill those cards later;
 * the row's tag holds the bound item so late responses can check it. setBookView caches book
 * details in the MMKV store "book". Image taps open a full-screen PopupWindow kept in the shared
 * popupWindow field, which a KEYCODE_BACK event on LiveEventBus dismisses. The context must be a
 * LifecycleOwner, and the book paths also cast it to Activity.
 */
package com.jalsaren.homelibrary.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalsaren.homelibrary.util.RoundImageView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MyJiaShiAdapter extends RecyclerView.Adapter {
    private static final String TAG = "FamilytimeAdapter";
    /**
     * Held by reference, not copied. addcom clears and refills this same list, so the list handed
     * to the constructor changes too, and listeners receive it whole.
     */
    private List<MyHomeBean.ResponseBean> data;
    private Context context;
    private OnItemClick onItemClick;
    private OnItemDeleteClick onItemDeleteClick;
    /**
     * Public, unlike the other listeners, so it can be assigned directly as well as through
     * setOnLikeListener.
     */
    public OnLikeListener onLikeListener;
    private OnShareClick onShareClick;
    /**
     * Only the most recently opened image viewer is tracked. Each image tap, in any row, replaces
     * it, and both the back-key observer and the page-tap listeners dismiss whatever it holds at
     * that moment.
     */
    PopupWindow popupWindow;
    private SharedPreferences user;
    /**
     * Read once in the constructor and used by setBookView. onBindViewHolder rereads the
     * preference into a local of the same name on every bind, so its requests see a token stored
     * later.
     */
    private String token;
    /**
     * One player from AudioPlayer.getInstance, passed to every row's voice control.
     */
    private AudioPlayer autoPlayer;
    /**
     * Key-value store with id "book" that maps "cntindex" plus a book index to its parsed details;
     * setBookView both fills and reads it.
     */
    private MMKV bookKV;

    /**
     * A null list is ignored and leaves the rows as they are. Otherwise the contents are swapped
     * in place and every row is rebound, since no finer change notice is sent.
     */
    public void addcom(List<MyHomeBean.ResponseBean> datas) {
        if (datas != null) {
            data.clear();
            data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public MyJiaShiAdapter(List<MyHomeBean.ResponseBean> data, Context context) {
        this.data = data;
        this.context = context;
        // The token default is the empty string, which every request below turns into the token
        // value "1".
        user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        autoPlayer = AudioPlayer.getInstance(context);
        bookKV = MMKV.mmkvWithID("book");
        // The cast needs context to be a LifecycleOwner, and the observer lives as long as that
        // owner. A back-key event closes the open image viewer and posts false on
        // "need_intercept_back".
        LiveEventBus.get("KEYCODE_BACK", String.class).observe((LifecycleOwner) context, message -> {
            popupWindow.dismiss();
            LiveEventBus.get("need_intercept_back").post(false);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets parent's layout params and
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.myjiashi_item, parent, false);
        RecyclerView.ViewHolder hoder = new MyHoder(view);
        return hoder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyHoder vh = (MyHoder) holder;
        // The tag holds the exact bound item. The book callbacks compare it by reference with the
        // item captured when their request was sent, and setBookView reads it, so this must run
        // before any of them.
        vh.itemView.setTag(data.get(position));
        // Reread on every bind and shadowing the token field; the mark and favourite requests
        // below use this value.
        SharedPreferences user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = user.getString("token", "");
        ArrayList<ImageBean> imageList = new ArrayList<>();
        String arcticle_img = data.get(position).getArticle_img();
        // An empty image string hides the grid; later branches may hide it again for book or
        // article cards.
        if (arcticle_img.equals("")) {
            vh.rl.setVisibility(View.GONE);
        } else {
            vh.rl.setVisibility(View.VISIBLE);
        }
        // A fresh three-column layout manager and image adapter are made on every bind, so nothing
        // from a recycled row's grid carries over.
        vh.rl.setLayoutManager(new GridLayoutManager(context, 3));
        DiscoverImageAdapter discoverImageAdapter = new DiscoverImageAdapter(imageList, context);
        // Entries are comma separated and all spaces are stripped. For example, "a.jpg, b.jpg"
        // gives ImageBean(0,"a.jpg") and ImageBean(1,"b.jpg"). An empty string still splits to one
        // empty entry, but the grid is hidden in that case.
        String[] split = arcticle_img.split(",");
        for (int i = 0; i < split.length; i++) {
            String img = split[i];
            img = img.replace(" ", "");
            Log.d("lcze", "s1: " + img);
            imageList.add(new ImageBean(i, img));
            discoverImageAdapter.notifyDataSetChanged();
        }
        vh.rl.setAdapter(discoverImageAdapter);

        // Only "0" and "1" set an icon; any other value leaves whatever icon the recycled row last
        // showed.
        if (data.get(position).getSex().equals("0")) {
            vh.sex.setImageResource(R.mipmap.nan);
        } else if (data.get(position).getSex().equals("1")) {
            vh.sex.setImageResource(R.mipmap.nv);
        }
        // Reset the card views for a recycled row; the body markers and favourite callback below
        // turn on the one that applies.
        vh.book.setVisibility(View.GONE);
        vh.goodArticle.setVisibility(View.GONE);
        vh.dynameicsTitle.setVisibility(View.VISIBLE);
        vh.dynameicsName.setText(data.get(position).getNickname());
        vh.dynameicsTitle.setText(data.get(position).getArticle_title());
        // A voice clip shows the record row. The animated icon is loaded as a GIF and stopped
        // after 500 ms, leaving it still. If the drawable is not yet a GifDrawable by then, the
        // cast throws and the exception is only printed.
        if (data.get(position).getArticle_voice() != null && !data.get(position).getArticle_voice().isEmpty()) {
            vh.recordLayout.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(R.mipmap.record_play).into(vh.recordImg);
            vh.recordImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((GifDrawable) vh.recordImg.getDrawable()).stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
            try {
                // DurationUtil receives the clip and the row's views together with the shared
                // player; any exception it raises is printed and the row still binds.
                DurationUtil.INSTANCE.setDuration(data.get(position).getArticle_voice(), vh.recordLayout, vh.recordTv, vh.recordImg, autoPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vh.recordLayout.setVisibility(View.GONE);
        }
        if (data.get(position).getArticle_video() != null && !data.get(position).getArticle_video().isEmpty()) {
            vh.videoLayout.setVisibility(View.VISIBLE);
            // ImgUtil loads the thumbnail from the video path itself, and the click passes
            // ImgUtil.getUrl of the same path to VideoPlayActivity under "video_path".
            ImgUtil.loadImg(context, data.get(position).getArticle_video(), vh.videoImg);
            vh.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("video_path", ImgUtil.getUrl(data.get(position).getArticle_video()));
                    context.startActivity(intent);
                }
            });
        } else {
            vh.videoLayout.setVisibility(View.GONE);
        }
        if (data.get(position).getArticle_title().equals("")) {
            // With no title, a body carrying the "link" marker gets a fixed title text, and any
            // other body is shown as the title.
            if (data.get(position).getArticle_body().indexOf("link") != -1) {
                vh.dynameicsTitle.setText("一篇值得家人共享的好文");
            } else {
                vh.dynameicsTitle.setText(data.get(position).getArticle_body());
            }
        }
        // The body carries "<title>markid<mark id>" for shared book marks
        if (data.get(position).getArticle_body().indexOf("markid") != -1) {
            vh.rl.setVisibility(View.GONE);
            vh.book.setVisibility(View.VISIBLE);
            // Text before the first marker becomes the title and text after it the mark id. For
            // example, "Great chaptermarkid17" gives the title "Great chapter" and mark_id "17".
            String[] split1 = data.get(position).getArticle_body().split("markid");
            vh.dynameicsTitle.setText(split1[0]);
            HashMap<String, Object> bookMap = new HashMap<>();
            bookMap.put("mark_id", split1[1]);
            // An empty token is sent as "1"; the same rule holds for every request in this class.
            if (token.equals("")) {
                bookMap.put("token", "1");
            } else {
                bookMap.put("token", token);
            }
            Log.d(TAG, "onBindViewHolder: " + split1[1]);
            bookMap.put("timestamp", ParamsUtils.getTimeStamp());
            // The sign is computed from the map as it stands at this point, so it must be put
            // last; any key added after it would not be covered.
            bookMap.put("sign", ParamsUtils.getSign(bookMap));
            // Built without a converter factory, so the call yields a raw ResponseBody that is
            // parsed by hand with Gson below.
            ObservedApis observable = new Retrofit.Builder().baseUrl("http://api.homelibrary.example/api/").build()
                    .create(ObservedApis.class);
            // Captured before the request so the callback can tell whether the row still shows
            // this item.
            MyHomeBean.ResponseBean boundItem = data.get(position);
            retrofit2.Call<ResponseBody> getBookChapter = observable.postData4(bookMap);
            getBookChapter.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            // string() reads and closes the body, so it can be called only once
                            // per response.
                            String body = response.body().string();
                            Log.d(TAG, "onResponse: " + body);
                            if (!body.equals("")) {
                                BookMarkBean.ResponseBean bookMark = new Gson().fromJson(body, BookMarkBean.class)
                                        .getResponse();
                                // If the row was rebound while the request was in flight, the
                                // result belongs to another item and is dropped.
                                if (vh.itemView.getTag() != boundItem) {
                                    return;
                                }
                                // Glide refuses to start a load for a destroyed Activity, so the
                                // cover is skipped in that case while the text views are still
                                // set.
                                if (!isDestroy((Activity) context)) {
                                    Glide.with(context).load(bookMark.getIcon_file()).into(vh.librariesImage);
                                }
                                vh.librariesTitle.setText(bookMark.getChaptertitle());
                                // The author line shows the mark's created_at value, and a fixed
                                // intro text follows it.
                                vh.librariesAuthor.setText(bookMark.getCreated_at());
                                vh.librariesBriefIntroduction
                                        .setText("这本书这一章很有意思，大家有很多想法~快来看看吧！");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            });
        }
        if (data.get(position).getTopic_name() != null && data.get(position).getTopic_name().length() > 0) {
            // The "#" is coloured by HTML font markup and the topic name is appended unescaped, so
            // any markup inside the name is also rendered.
            String topicHtml = "<font color=\"#18c4d3\">#</font>" + data.get(position).getTopic_name();
            vh.topic.setText(Html.fromHtml(topicHtml));
            vh.topic.setVisibility(View.VISIBLE);
        } else {
            vh.topic.setVisibility(View.GONE);
        }
        if (data.get(position).getArticle_body().indexOf("cntindex") != -1) {
            // The index is the text after the first "cntindex" marker; for example, the body
            // "readcntindex905" gives "905".
            String cntindex = data.get(position).getArticle_body().split("cntindex")[1];
            setBookView(cntindex, vh);
        }
        vh.dynamicLl.setVisibility(View.GONE);
        // Runs after the title is settled above because the card copies the title view's current
        // text. The whole image string, unsplit, is loaded as the cover.
        if (data.get(position).getArticle_body().indexOf("link") != -1) {
            vh.rl.setVisibility(View.GONE);
            vh.goodArticle.setVisibility(View.VISIBLE);
            vh.goodarticleTitle.setText(vh.dynameicsTitle.getText().toString());
            Glide.with(context).load(data.get(position).getArticle_img()).into(vh.allgoodImage);
        }

        // Items with a positive fav id fetch the referenced article by this item's id; the title
        // prefix, captured now, decides which card the response fills.
        if (data.get(position).getFav_id() > 0) {
            HashMap<String, Object> map = new HashMap<>();
            if (token.equals("")) {
                map.put("token", "1");
            } else {
                map.put("token", token);
            }
            map.put("article_id", data.get(position).getId());
            map.put("timestamp", ParamsUtils.getTimeStamp());
            map.put("sign", ParamsUtils.getSign(map));
            retrofit2.Call<ResponseBody> goodarticleCall = new Retrofit.Builder().baseUrl("http://api.homelibrary.example/api/").build()
                    .create(ObservedApis.class).postData7(map);
            // The callback tests this captured title for its prefix, but strips the prefix from
            // data.get(position) as it stands when the response arrives.
            String articleTitle = data.get(position).getArticle_title();
            goodarticleCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            if (body != null) {
                                ParticularsBean.ResponseBean responseBean = new Gson()
                                        .fromJson(body, ParticularsBean.class).getResponse();
                                // Book prefix: the response's cntindex goes to setBookView, which
                                // may hit the cache or send its own request.
                                if (articleTitle.startsWith("好书：")) {
                                    setBookView(String.valueOf(responseBean.getCntindex()), vh);
                                    vh.dynameicsTitle
                                            .setText(data.get(position).getArticle_title().replace("好书：", ""));
                                } else if (articleTitle.startsWith("好文：")) {
                                    // Article prefix: the image grid gives way to the article
                                    // card, which is filled from the response's favourite title
                                    // and image.
                                    vh.rl.setVisibility(View.GONE);
                                    vh.goodArticle.setVisibility(View.VISIBLE);
                                    vh.goodarticleTitle.setText(responseBean.getFavorite_title());
                                    Glide.with(context).load(responseBean.getArticle_img()).into(vh.allgoodImage);
                                    vh.dynameicsTitle
                                            .setText(data.get(position).getArticle_title().replace("好文：", ""));
                                } else if (articleTitle.startsWith("动态：")) {
                                    // Post prefix: a second request fetches the referenced post
                                    // itself, and its body and images fill the nested block.
                                    vh.rl.setVisibility(View.GONE);
                                    vh.dynamicLl.setVisibility(View.VISIBLE);
                                    vh.dynameicsTitle
                                            .setText(data.get(position).getArticle_title().replace("动态：", ""));
                                    // A title that was only the prefix leaves an empty title view,
                                    // which is then hidden.
                                    if (vh.dynameicsTitle.getText().length() == 0) {
                                        vh.dynameicsTitle.setVisibility(View.GONE);
                                    }
                                    HashMap<String, Object> dynamicMap = new HashMap<>();
                                    if (token.equals("")) {
                                        dynamicMap.put("token", "1");
                                    } else {
                                        dynamicMap.put("token", token);
                                    }
                                    // When the fetched article is itself a favourite, its fav id
                                    // is followed instead of its article id, and only for this one
                                    // step.
                                    if (responseBean.isIs_fav()) {
                                        dynamicMap.put("article_id", responseBean.getFav_id());
                                    } else {
                                        dynamicMap.put("article_id", responseBean.getArticle_id());
                                    }
                                    dynamicMap.put("timestamp", ParamsUtils.getTimeStamp());
                                    dynamicMap.put("sign", ParamsUtils.getSign(dynamicMap));
                                    retrofit2.Call<ResponseBody> dynamicCall = new Retrofit.Builder()
                                            .baseUrl("http://api.homelibrary.example/api/").build().create(ObservedApis.class)
                                            .postData7(dynamicMap);
                                    dynamicCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(retrofit2.Call<ResponseBody> call,
                                                               Response<ResponseBody> response) {
                                            try {
                                                if (response.isSuccessful()) {
                                                    String body = response.body().string();
                                                    if (body != null) {
                                                        // This inner responseBean shadows the outer one and
                                                        // describes the nested post.
                                                        ParticularsBean.ResponseBean responseBean = new Gson()
                                                                .fromJson(body, ParticularsBean.class).getResponse();
                                                        vh.dynamicTv.setText(responseBean.getArticle_body());
                                                        // An empty image string hides the nested grid; any
                                                        // other value builds the grid through
                                                        // setImageRecycler.
                                                        if (!responseBean.getArticle_img().equals("")) {
                                                            vh.dynamicRl.setVisibility(View.VISIBLE);
                                                            setImageRecycler(vh.dynamicRl, responseBean.getArticle_img(),
                                                                    40);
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
                                        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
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
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            });
        }
        vh.dynameicsTime.setText(data.get(position).getCreated_at());
        // Counts are concatenated with "" to turn the numbers into text; setText with a bare int
        // would be read as a resource id.
        vh.comment.setText(data.get(position).getComment_count() + "");
        vh.iv_hodeimge.setText(data.get(position).getZan_count() + "");
        String iconUrl = data.get(position).getAvatar_img();
        // The default avatar path shows a bundled icon; any other path is loaded with a circle
        // crop.
        if (!iconUrl.equals("/default_avatar.png")) {
            Glide.with(context).load(iconUrl).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(vh.dynameicsIv);
        } else {
            vh.dynameicsIv.setImageResource(R.mipmap.not_network_icon);
        }
        // A null status skips both branches, so the like icon and count colour keep the recycled
        // row's state.
        if (data.get(position).getZan_status() != null) {
            if (data.get(position).getZan_status().equals("0")) {
                vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_9f));
                vh.likeIv.setImageResource(R.mipmap.like);
            } else {
                vh.likeIv.setImageResource(R.mipmap.no_like);
                vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_7c));
            }
        }
        vh.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeListener != null) {
                    // Status "0" lowers the count by one and any other status raises it; for
                    // example, count 5 with status "0" shows 4. The list item's count is updated
                    // but its status is not, and the listener gets the new count. Nothing changes
                    // when no listener is set.
                    if ("0".equals(data.get(position).getZan_status())) {
                        vh.iv_hodeimge.setText(data.get(position).getZan_count() - 1 + "");
                        data.get(position).setZan_count(data.get(position).getZan_count() - 1);
                    } else {
                        vh.iv_hodeimge.setText(data.get(position).getZan_count() + 1 + "");
                        data.get(position).setZan_count(data.get(position).getZan_count() + 1);
                    }
                    onLikeListener.onLikeClick(position, data, data.get(position).getZan_count());
                }
            }
        });
        // Opens a full-screen pager over the grid, with one look_image page per image, starting at
        // the tapped image. Here position is the image index, shadowing the row position.
        discoverImageAdapter.setOnItemClick(new DiscoverImageAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, ArrayList<ImageBean> imageBean) {
                LinearLayout faceLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup7, null,
                        false);
                // Assigned to the shared field so the back-key observer and the page tap can
                // dismiss it. Unlike setImageRecycler's viewer, this one posts nothing on
                // "need_intercept_back".
                popupWindow = new PopupWindow(faceLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.showAtLocation(vh.rl, Gravity.NO_GRAVITY, 0, 0);
                ViewPager viewPager = faceLayout.findViewById(R.id.viewpager_pop);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < imageBean.size(); i++) {
                    list.add(imageBean.get(i).getImg());
                }
                ArrayList<View> viewArrayList = new ArrayList<>();
                for (int i = 0; i < imageBean.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.look_image, null, false);
                    viewArrayList.add(view);
                }
                PartiAdapter partiadapter = new PartiAdapter(viewArrayList, list, context, position);
                viewPager.setAdapter(partiadapter);
                viewPager.setCurrentItem(position);
                partiadapter.setOnItemClick(new PartiAdapter.OnItemClick() {
                    @Override
                    public void onClickListener(int position) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
        // The click listeners capture the position from this bind and pass it together with the
        // whole list.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClickListener(position, data);
                }
            }
        });
        vh.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClick != null) {
                    onShareClick.onShareListener(position, data);
                }
            }
        });
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteClick != null) {
                    onItemDeleteClick.onClickListenter(position, data);
                }
            }
        });
    }

    /**
     * Builds a three-column image grid from a comma-separated string, skipping "add" entries. Ids
     * keep the split index, so "a,add,b" yields ImageBean(0,"a") and ImageBean(2,"b"). The third
     * argument is passed unchanged to DiscoverImageAdapter.
     */
    private void setImageRecycler(RecyclerView rl, String img, int day) {
        ArrayList<ImageBean> imageList = new ArrayList<>();
        rl.setVisibility(View.VISIBLE);
        rl.setLayoutManager(new GridLayoutManager(context, 3));
        DiscoverImageAdapter discoverImageAdapter = new DiscoverImageAdapter(imageList, context, day);
        String[] split = img.split(",");
        for (int i = 0; i < split.length; i++) {
            String img1 = split[i];
            img1 = img1.replace(" ", "");
            if (!img1.equals("add")) {
                Log.d("lcze", "s1: " + img1);
                imageList.add(new ImageBean(i, img1));
            }
        }
        discoverImageAdapter.notifyDataSetChanged();
        rl.setAdapter(discoverImageAdapter);
        discoverImageAdapter.setOnItemClick((position, imageBean) -> {
            // Opening the viewer posts true on "need_intercept_back" and its dismiss listener
            // posts false, pairing with the constructor's back-key observer that closes it.
            LiveEventBus.get("need_intercept_back").post(true);
            LinearLayout faceLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup7, null,
                    false);
            popupWindow = new PopupWindow(faceLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOnDismissListener(() -> LiveEventBus.get("need_intercept_back").post(false));
            popupWindow.showAtLocation(rl, Gravity.NO_GRAVITY, 0, 0);
            ViewPager viewPager = faceLayout.findViewById(R.id.viewpager_pop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < imageBean.size(); i++) {
                list.add(imageBean.get(i).getImg());
            }
            ArrayList<View> viewArrayList = new ArrayList<>();
            for (int i = 0; i < imageBean.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.look_image, null, false);
                viewArrayList.add(view);
            }
            PartiAdapter partiadapter = new PartiAdapter(viewArrayList, list, context, position);
            viewPager.setAdapter(partiadapter);
            viewPager.setCurrentItem(position);
            partiadapter.setOnItemClick(new PartiAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position) {
                    popupWindow.dismiss();
                }
            });
        });
    }

    /**
     * Shows the book card for a book index, from cache when present; requests use the token field
     * read at construction.
     */
    private void setBookView(String cntindex, MyHoder vh) {
        vh.rl.setVisibility(View.GONE);
        vh.book.setVisibility(View.VISIBLE);
        // Book details are cached per cntindex; fetch only on a cache miss
        TheBookDetailsBean.ResponseBean responseBean = bookKV.decodeParcelable("cntindex" + cntindex,
                TheBookDetailsBean.ResponseBean.class, null);
        // decodeParcelable returns the given default, null, when the key is absent; for example,
        // index 905 looks up "cntindex905".
        if (responseBean != null) {
            if (!isDestroy((Activity) context)) {
                Glide.with(context).load(responseBean.getIcon_file()).into(vh.librariesImage);
            }
            vh.librariesTitle.setText(responseBean.getCntname());
            vh.librariesAuthor.setText(responseBean.getAuthorname());
            vh.librariesBriefIntroduction.setText(responseBean.getShortdesc());
        } else {
            HashMap<String, Object> bookMap = new HashMap<>();
            if (token.equals("")) {
                bookMap.put("token", "1");
            } else {
                bookMap.put("token", token);
            }
            bookMap.put("cntindex", cntindex);
            bookMap.put("timestamp", ParamsUtils.getTimeStamp());
            bookMap.put("sign", ParamsUtils.getSign(bookMap));
            ObservedApis observable1 = new Retrofit.Builder().baseUrl("http://api.homelibrary.example/api/").build()
                    .create(ObservedApis.class);
            // Reads the tag set by onBindViewHolder, so the tag must already be set when this
            // runs.
            Object boundItem = vh.itemView.getTag();
            retrofit2.Call<ResponseBody> getTheBookDetails = observable1.postData3(bookMap);
            getTheBookDetails.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            if (body != null) {
                                TheBookDetailsBean.ResponseBean detailsBean = new Gson()
                                        .fromJson(body, TheBookDetailsBean.class).getResponse();
                                // Same recycle guard as the mark request.
                                if (vh.itemView.getTag() != boundItem) {
                                    return;
                                }
                                if (!isDestroy((Activity) context)) {
                                    Glide.with(context).load(detailsBean.getIcon_file())
                                            .into(vh.librariesImage);
                                }
                                vh.librariesTitle.setText(detailsBean.getCntname());
                                vh.librariesAuthor.setText(detailsBean.getAuthorname());
                                vh.librariesBriefIntroduction.setText(detailsBean.getShortdesc());
                                // Cached only after a parsed response passed the tag check, so a
                                // result for a rebound row is not stored.
                                bookKV.encode("cntindex" + cntindex, detailsBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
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
     * ButterKnife.bind finds MyJiaShiAdapter$MyHoder_ViewBinding by name and fills these
     * package-private fields through it.
     */
    public static class MyHoder extends RecyclerView.ViewHolder {
        @BindView(R.id.dynameics_iv)
        RoundImageView dynameicsIv;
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
        TextView iv_hodeimge;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.card)
        LinearLayout card;
        @BindView(R.id.like_iv)
        ImageView likeIv;
        @BindView(R.id.topic)
        TextView topic;
        @BindView(R.id.VoiceBook)
        ImageView VoiceBook;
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

        public MyHoder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns true for null, destroyed (checked on API 17 and up, where isDestroyed exists) or
     * finishing, and false only for a live Activity.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return true;
        } else if (activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Receives the row position captured at bind time and the adapter's own list.
     */
    public interface OnItemClick {
        void onClickListener(int position, List<MyHomeBean.ResponseBean> data);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * likes is the count after the local change made in the like click.
     */
    public interface OnLikeListener {
        void onLikeClick(int position, List<MyHomeBean.ResponseBean> data, int likes);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public interface OnShareClick {
        void onShareListener(int position, List<MyHomeBean.ResponseBean> data);
    }

    public void setOnShareClick(OnShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }

    public void setOnItemDeleteClick(OnItemDeleteClick onItemDeleteClick) {
        this.onItemDeleteClick = onItemDeleteClick;
    }

    /**
     * Takes the same arguments as OnItemClick and is called from the delete icon.
     */
    public interface OnItemDeleteClick {
        void onClickListenter(int position, List<MyHomeBean.ResponseBean> data);
    }
}
