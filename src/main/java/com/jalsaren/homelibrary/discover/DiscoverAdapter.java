/*
 * Shows a discover feed in a RecyclerView, with entries of item type 0 drawn as full post cards
 * and any other type as a topic banner. For each card, onBindViewHolder resets and then fills the
 * voice clip, video, image grid, topic tag, author header, book or bookmark preview,
 * shared-article preview or embedded post, according to the entry's fields and markers in its body
 * text. Book and bookmark details come from an MMKV store named "book". When they are missing
 * there, a Retrofit request fetches them, and the result is cached only if the item view is still
 * tagged with the same entry. Taps go out through four listener interfaces, or start activities
 * directly. The Context must be an Activity that is also a LifecycleOwner.
 */
package com.jalsaren.homelibrary.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.base.ObservedApis;
import com.jalsaren.homelibrary.bean.BookMarkBean;
import com.jalsaren.homelibrary.bean.DicoverBean;
import com.jalsaren.homelibrary.bean.ParticularsBean;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.familydynamics.createdynamics.ImageBean;
import com.jalsaren.homelibrary.familydynamics.createdynamics.PartiAdapter;
import com.jalsaren.homelibrary.familylibraries.VideoPlayActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer;
import com.jalsaren.homelibrary.util.DoPostUtil;
import com.jalsaren.homelibrary.util.DurationUtil;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Raw adapter type, so onBindViewHolder casts the holder according to getItemViewType.
 */
public class DiscoverAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DiscoverAdapter";
    private OnItemClick onItemClick;
    /**
     * The list passed to the constructor, kept as given; listeners receive this same list, and the
     * mutators below change it in place.
     */
    private List<DicoverBean.ResponseBean> response;
    private Context context;
    private OnTopicClick onTopicClick;
    private int itemCount;
    /**
     * Cache store keyed by "markid…", "cntindex…" and "good_link…" prefixes plus an id, read
     * before any network request.
     */
    private MMKV bookKV;
    /**
     * Read once at construction; an empty value is sent as "1" in every request below.
     */
    private final String token;
    private OnShareClick onShareClick;
    /**
     * Set each time an image in a grid is tapped; the back-key observer and page taps dismiss
     * whichever popup was opened last.
     */
    PopupWindow popupWindow;
    public OnLikeListener onLikeListener;

    /**
     * List.add rules apply: i may range from 0 to size, and any other value throws. The whole list
     * is then redrawn.
     */
    public void addItem(int i, DicoverBean.ResponseBean responseBean) {
        response.add(i, responseBean);
        notifyDataSetChanged();
    }

    public void addAll(List<DicoverBean.ResponseBean> list) {
        response.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears first so the new list replaces the old one; the notification comes from addAll.
     */
    public void setAll(List<DicoverBean.ResponseBean> list) {
        response.clear();
        addAll(list);
    }

    /**
     * Unboxing to int selects List.remove(int index); passing the Integer directly would call
     * remove(Object) and look for an equal element instead.
     */
    public void removeItemAt(Integer integer) {
        response.remove((int) integer);
        notifyDataSetChanged();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnShareClick(OnShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }


    /**
     * Shared player instance handed to DurationUtil for each voice clip.
     */
    private AudioPlayer autoPlayer;

    /**
     * The Context is cast to LifecycleOwner and, later, to Activity and BaseActivity, so passing
     * any other kind of Context fails at those casts.
     */
    public DiscoverAdapter(List<DicoverBean.ResponseBean> response, Context context) {
        this.response = response;
        this.context = context;
        token = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        bookKV = MMKV.mmkvWithID("book");
        // Observed for the context's lifecycle. A back-key event dismisses the image popup and
        // posts false to "need_intercept_back", undoing the true posted when the popup opened.
        LiveEventBus.get("KEYCODE_BACK", String.class).observe((LifecycleOwner) context, s -> {
            popupWindow.dismiss();
            LiveEventBus.get("need_intercept_back").post(false);
        });
        autoPlayer = AudioPlayer.getInstance(context);
    }

    public void setOnTopicClick(OnTopicClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }

    /**
     * `i` is the view type from getItemViewType: 0 inflates the post card and every other value
     * inflates the topic banner.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0)
            return new MyAdapter(LayoutInflater.from(context).inflate(R.layout.discover_item, viewGroup, false));
        else
            return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.discover_topic_item, viewGroup, false));
    }

    /**
     * Holders are recycled, so every block of the card is hidden or set again here rather than
     * relying on the state left by a previous entry.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // With no data there is nothing to bind; it also keeps response.get(i) from throwing.
        if (response.size() == 0)
            return;
        DicoverBean.ResponseBean responseBean = response.get(i);
        int type = getItemViewType(i);
        if (type == 0) {
            MyAdapter vh = (MyAdapter) viewHolder;
            vh.line.setVisibility(View.VISIBLE);
            // The bound entry is stored under R.id.card; the async callbacks compare it with their
            // own entry and drop their result if the view now shows another one.
            vh.itemView.setTag(R.id.card, responseBean);

            //录音
            if (responseBean.getArticle_voice() != null && !responseBean.getArticle_voice().isEmpty()) {
                vh.recordLayout.setVisibility(View.VISIBLE);
                Glide.with(context).asGif().load(R.mipmap.record_play).into(vh.recordImg);

                //停止播放
                vh.recordImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The cast fails if the GIF has not finished loading within 500 ms;
                            // the exception is caught and only printed.
                            GifDrawable gifDrawable = (GifDrawable) vh.recordImg.getDrawable();
                            gifDrawable.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
                try {
                    // DurationUtil gets the layout, label, icon and shared player for this clip;
                    // any exception it throws is printed and the rest of the bind goes on.
                    DurationUtil.INSTANCE.setDuration(responseBean.getArticle_voice(), vh.recordLayout, vh.recordTv, vh.recordImg, autoPlayer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                vh.recordLayout.setVisibility(View.GONE);
            }


            //视频
            if (responseBean.getArticle_video() != null && !responseBean.getArticle_video().isEmpty()) {
                vh.videoLayout.setVisibility(View.VISIBLE);
                ImgUtil.loadImg(context, responseBean.getArticle_video(), vh.videoImg);
                vh.videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("video_path", ImgUtil.getUrl(responseBean.getArticle_video()));
                        context.startActivity(intent);
                    }
                });
            } else {
                vh.videoLayout.setVisibility(View.GONE);
            }


            //设置图片内容
            String article_img = responseBean.getArticle_img();
            // An empty image string hides the grid. Otherwise it is a comma-separated path list,
            // and 109 is passed through as the image adapter's type; the embedded post below uses
            // 40.
            if (article_img.equals("")) {
                vh.rl.setVisibility(View.GONE);
            } else {
                setImageRecycler(vh.rl, article_img, 109);
            }
            // Topic tag: the name is prefixed with a coloured "#" through Html.fromHtml, and a tap
            // reports this position and list to onTopicClick.
            if (response.get(i).getTopic_name() != null && response.get(i).getTopic_name().length() > 0) {
                String html = "<font color=\"#18c4d3\">#</font>" + response.get(i).getTopic_name();

                vh.topic.setText(Html.fromHtml(html));
                vh.topic.setVisibility(View.VISIBLE);
                vh.topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTopicClick != null)
                            onTopicClick.onTopicListener(i, response);
                    }
                });
            } else {
                vh.topic.setVisibility(View.GONE);
            }

            // Hidden by default; only the embedded-post branch below shows it again.
            vh.dynamicLl.setVisibility(View.GONE);

            // "0" and "1" choose the two icons; any other value leaves the icon from whatever
            // entry the holder showed before.
            if (responseBean.getSex().equals("0")) {
                vh.sex.setImageResource(R.mipmap.nan);
            } else if (responseBean.getSex().equals("1")) {
                vh.sex.setImageResource(R.mipmap.nv);
            }

            vh.dynameicsName.setText(responseBean.getNickname());
            String icon_url = responseBean.getAvatar_img();
            //加载头像
            ImgUtil.loadAvatarCircleCrop(context, icon_url, vh.dynameicsIv);
            // Followed authors get the full header row with time; everyone else gets the compact
            // avatar and name, with the placeholders shown instead.
            if (responseBean.isIs_following()) {
                vh.dynameicsIv.setVisibility(View.VISIBLE);
                vh.dynameicsName.setVisibility(View.VISIBLE);
                vh.sex.setVisibility(View.VISIBLE);
                vh.dynameicsTime.setVisibility(View.VISIBLE);
                vh.topView.setVisibility(View.VISIBLE);
                vh.littleAvatar.setVisibility(View.GONE);
                vh.littleName.setVisibility(View.GONE);
                vh.littlePlaceholder.setVisibility(View.GONE);
                vh.littlePlaceholder1.setVisibility(View.GONE);
            } else {
                vh.dynameicsIv.setVisibility(View.GONE);
                vh.dynameicsName.setVisibility(View.GONE);
                vh.sex.setVisibility(View.GONE);
                vh.dynameicsTime.setVisibility(View.GONE);
                vh.topView.setVisibility(View.GONE);
                vh.littleAvatar.setVisibility(View.VISIBLE);
                vh.littleName.setVisibility(View.VISIBLE);
                vh.littlePlaceholder.setVisibility(View.VISIBLE);
                vh.littlePlaceholder1.setVisibility(View.VISIBLE);
                ImgUtil.loadAvatarCircleCrop(context, icon_url, vh.littleAvatar);
                vh.littleName.setText(responseBean.getNickname());
            }

            // Both previews are hidden here, and at most one of the branches below shows one
            // again.
            vh.book.setVisibility(View.GONE);
            vh.goodArticle.setVisibility(View.GONE);

            // The title line is hidden only when both title and body are empty.
            if (responseBean.getArticle_title().isEmpty() && responseBean.getArticle_body().isEmpty()) {
                vh.dynameicsTitle.setVisibility(View.GONE);
            } else {
                vh.dynameicsTitle.setVisibility(View.VISIBLE);
            }
            //文章正文
            if (responseBean.getArticle_title().equals("")) {
                if (responseBean.getArticle_body().contains("link")) {
                    vh.dynameicsTitle.setText("一篇值得家人共享的好文");
                } else {
                    vh.dynameicsTitle.setText(responseBean.getArticle_body());
                }
            } else {
                //显示标题
                if (responseBean.getArticle_title().startsWith("好文：")) {
                    vh.dynameicsTitle.setText(responseBean.getArticle_title().replace("好文：", ""));
                } else if (responseBean.getArticle_title().startsWith("好书：")) {
                    vh.dynameicsTitle.setText(responseBean.getArticle_title().replace("好书：", ""));
                } else {
                    vh.dynameicsTitle.setText(responseBean.getArticle_title());
                }

            }
            //bookMark显示
            if (responseBean.getArticle_body().indexOf("markid") != -1) {
                vh.rl.setVisibility(View.GONE);
                vh.book.setVisibility(View.VISIBLE);
                vh.VoiceBook.setVisibility(View.GONE);
                //获取书签id参数
                String[] blocks = responseBean.getArticle_body().split("markid");
                vh.dynameicsTitle.setText(blocks[0]);
                //查看缓存
                BookMarkBean.ResponseBean book = bookKV.decodeParcelable("markid" + blocks[1], BookMarkBean.ResponseBean.class, null);
                if (book != null) {
                    ImgUtil.loadImg(context, book.getIcon_file(), vh.librariesImage);
                    vh.librariesTitle.setText(book.getChaptertitle());
                    vh.librariesAuthor.setText(book.getCreated_at());
                    vh.librariesBriefIntroduction.setText("这本书这一章很有意思，大家有很多想法~快来看看吧！");
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("mark_id", blocks[1]);
                    // Requests always carry a token, with "1" standing in when the user has none.
                    if (token.equals("")) {
                        map.put("token", "1");
                    } else {
                        map.put("token", token);
                    }
                    Log.d(TAG, "onBindViewHolder: " + blocks[1]);
                    map.put("timestamp", ParamsUtils.getTimeStamp());
                    // The sign is computed from the map as filled so far, so it is added last,
                    // after the timestamp.
                    map.put("sign", ParamsUtils.getSign(map));
                    Log.d(TAG, "onBindViewHolder: " + map.keySet());
                    // Built without a converter, so the call yields a raw ResponseBody that is
                    // parsed with Gson by hand.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("https://api.example/api/")
                            .build();
                    ObservedApis observedService = retrofit.create(ObservedApis.class);
                    observedService.postData4(map)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            String s = response.body().string();
                                            Log.d(TAG, "onResponse: " + s);
                                            if (!s.equals("")) {
                                                BookMarkBean bookMarkBean = new Gson().fromJson(s, BookMarkBean.class);
                                                BookMarkBean.ResponseBean markResponse = bookMarkBean.getResponse();
                                                // The view was recycled for another entry, so the
                                                // result is dropped and also not cached; a later
                                                // bind of this entry will request it again.
                                                if (vh.itemView.getTag(R.id.card) != responseBean) return;
                                                ImgUtil.loadImg(context, markResponse.getIcon_file(), vh.librariesImage);
                                                vh.librariesTitle.setText(markResponse.getChaptertitle());
                                                vh.librariesAuthor.setText(markResponse.getCreated_at());
                                                vh.librariesBriefIntroduction.setText("这本书这一章很有意思，大家有很多想法~快来看看吧！");
                                                // Cached only after a successful parse, so the next
                                                // bind of this bookmark skips the request.
                                                bookKV.encode("markid" + blocks[1], markResponse);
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
            } else if (responseBean.getArticle_body().indexOf("cntindex") != -1 || (responseBean.getFav() != null && responseBean.getFav().getCntindex() != null && !responseBean.getFav().getCntindex().equals("") && !responseBean.getFav().getCntindex().equals("0"))) {
                vh.rl.setVisibility(View.GONE);
                //书籍图书信息
                String cntindex;
                vh.book.setVisibility(View.VISIBLE);
                // The body marker wins over fav; for "read thiscntindex7" the index is "7", and
                // the title becomes the text before the marker, or the whole body when it has
                // none.
                if (responseBean.getArticle_body().indexOf("cntindex") != -1) {
                    String[] blocks = responseBean.getArticle_body().split("cntindex");
                    cntindex = blocks[1];
                } else {
                    cntindex = responseBean.getFav().getCntindex();
                }
                vh.dynameicsTitle.setText(responseBean.getArticle_body().split("cntindex")[0]);
                TheBookDetailsBean.ResponseBean details = bookKV.decodeParcelable("cntindex" + cntindex, TheBookDetailsBean.ResponseBean.class, null);
                if (details != null) {
                    // Skips the image load when the activity is finishing or destroyed; the text
                    // fields are still set.
                    if (!isDestroy((Activity) context))
                        ImgUtil.loadImg(context, details.getIcon_file(), vh.librariesImage);
                    // Only cnttype 5 shows the VoiceBook icon, and every other type hides it.
                    if (details.getCnttype() != 5) {
                        vh.VoiceBook.setVisibility(View.GONE);
                    } else {
                        vh.VoiceBook.setVisibility(View.VISIBLE);
                    }
                    vh.librariesTitle.setText(details.getCntname());
                    vh.librariesAuthor.setText(details.getAuthorname());
                    vh.librariesBriefIntroduction.setText(details.getShortdesc());
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (token.equals("")) {
                        map.put("token", "1");
                    } else {
                        map.put("token", token);
                    }
                    map.put("cntindex", cntindex);
                    map.put("timestamp", ParamsUtils.getTimeStamp());
                    map.put("sign", ParamsUtils.getSign(map));
                    // cntindex is assigned in two branches, so it is not effectively final; this
                    // copy lets the callback use it in the cache key.
                    String finalCntindex = cntindex;

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("https://api.example/api/")
                            .build();
                    ObservedApis observedService = retrofit.create(ObservedApis.class);
                    observedService.postData3(map)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            String s = response.body().string();

                                            if (s != null) {
                                                TheBookDetailsBean theBookDetailsBean = new Gson().fromJson(s, TheBookDetailsBean.class);
                                                TheBookDetailsBean.ResponseBean details = theBookDetailsBean.getResponse();
                                                // Same recycled-view check as the bookmark callback:
                                                // a mismatched tag means neither the view nor the
                                                // cache is updated.
                                                if (vh.itemView.getTag(R.id.card) != responseBean) return;
                                                if (!isDestroy((Activity) context))
                                                    ImgUtil.loadImg(context, details.getIcon_file(), vh.librariesImage);
                                                if (details.getCnttype() != 5) {
                                                    vh.VoiceBook.setVisibility(View.GONE);
                                                } else {
                                                    vh.VoiceBook.setVisibility(View.VISIBLE);
                                                }
                                                vh.librariesTitle.setText(details.getCntname());
                                                vh.librariesAuthor.setText(details.getAuthorname());
                                                vh.librariesBriefIntroduction.setText(details.getShortdesc());
                                                bookKV.encode("cntindex" + finalCntindex, details);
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
            } else {
                /**
                 * 好文
                 */
                //链接
                if (responseBean.getArticle_body().indexOf("link") != -1) {
                    vh.rl.setVisibility(View.GONE);
                    vh.goodArticle.setVisibility(View.VISIBLE);
                    vh.allgoodImage.setVisibility(View.VISIBLE);
                    if (vh.dynameicsTitle.getText().toString().length() == 0) {
                        vh.goodarticleTitle.setText("一篇值得家人共享的好文");
                    } else {
                        vh.goodarticleTitle.setText(vh.dynameicsTitle.getText().toString());
                    }

                    // A post image is used when present; otherwise setGoodLinkIcon chooses an icon
                    // for the link's source.
                    if (response.get(i).getArticle_img().length() > 0) {
                        ImgUtil.loadImg(context, response.get(i).getArticle_img(), vh.allgoodImage);
                    } else {
                        setGoodLinkIcon(i, vh);
                    }

                } else if (responseBean.getArticle_title().startsWith("好文")) {
                    vh.rl.setVisibility(View.GONE);
                    vh.goodArticle.setVisibility(View.VISIBLE);
                    vh.allgoodImage.setVisibility(View.VISIBLE);

                    if (responseBean.getFavorite_title().equals("好文：")) {
                        if (responseBean.getFavorite_title().length() == 0)
                            vh.goodarticleTitle.setText("一篇值得家人共享的好文");
                        else
                            vh.goodarticleTitle.setText(responseBean.getArticle_body());
                    } else {
                        if (responseBean.getFavorite_title().replace("好文：", "").length() != 0 || (responseBean.getArticle_title().replace("好文：", "").length() != 0)) {
                            if (responseBean.getFavorite_title().equals(""))
                                vh.goodarticleTitle.setText(responseBean.getArticle_title().replace("好文：", ""));
                            else {
                                vh.goodarticleTitle.setText(responseBean.getFavorite_title().replace("好文：", ""));
                            }
                        } else {
                            vh.goodarticleTitle.setText("一篇值得家人共享的好文");
                        }

                    }
                    if (response.get(i).getFavorite_img().length() > 0) {
                        ImgUtil.loadImg(context, response.get(i).getFavorite_img(), vh.allgoodImage);
                    } else {
                        setGoodLinkIcon(i, vh);
                    }
                } else if ((responseBean.getFav() != null && !responseBean.getFav().getArticle_id().equals(""))) {
                    //文字动态
                    vh.rl.setVisibility(View.GONE);
                    vh.dynamicLl.setVisibility(View.VISIBLE);
                    HashMap<String, Object> parameter = new HashMap<>();
                    if (token.equals("")) {
                        parameter.put("token", "1");
                    } else {
                        parameter.put("token", token);
                    }
                    parameter.put("article_id", responseBean.getFav().getArticle_id());
                    parameter.put("timestamp", ParamsUtils.getTimeStamp());
                    parameter.put("sign", ParamsUtils.getSign(parameter));

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("https://api.example/api/")
                            .build();
                    ObservedApis observedService = retrofit.create(ObservedApis.class);

                    observedService.postData7(parameter)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            String s = response.body().string();
                                            if (s != null) {
                                                ParticularsBean particularsBean = new Gson().fromJson(s, ParticularsBean.class);
                                                ParticularsBean.ResponseBean particulars = particularsBean.getResponse();
                                                // A recycled view is left as it is; nothing is
                                                // cached for embedded posts, so every bind of such
                                                // an entry makes a new request.
                                                if (vh.itemView.getTag(R.id.card) != responseBean) return;
                                                vh.dynamicTv.setText(particulars.getArticle_body());
                                                if (!particulars.getArticle_img().equals("")) {
                                                    vh.dynamicRl.setVisibility(View.VISIBLE);
                                                    setImageRecycler(vh.dynamicRl, particulars.getArticle_img(), 40);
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
            vh.dynameicsTime.setText(responseBean.getCreated_at());
            vh.comment.setText(responseBean.getComment_count() + "");

            // Status "0" pairs the like icon with color_9f, and any other non-null status pairs
            // no_like with color_7c. A null status leaves the previous icon.
            vh.iv_hodeimge.setText(response.get(i).getZan_count() + "");
            if (response.get(i).getZan_status() != null) {
                if (response.get(i).getZan_status().equals("0")) {
                    vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_9f));
                    vh.likeIv.setImageResource(R.mipmap.like);
                } else {
                    vh.likeIv.setImageResource(R.mipmap.no_like);
                    vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_7c));
                }
            }


            //喜欢点击操作
            vh.likeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //喜欢点击
                    if (onLikeListener != null && response.size() > 0) {
                        if ("0".equals(response.get(i).getZan_status())) {
                            vh.iv_hodeimge.setText(response.get(i).getZan_count() - 1 + "");
                            response.get(i).setZan_count(response.get(i).getZan_count() - 1);
                            response.get(i).setZan_status("1");
                            vh.likeIv.setImageResource(R.mipmap.no_like);
                            vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_7c));
                        } else {
                            vh.iv_hodeimge.setText(response.get(i).getZan_count() + 1 + "");
                            response.get(i).setZan_count(response.get(i).getZan_count() + 1);
                            response.get(i).setZan_status("0");
                            vh.likeIv.setImageResource(R.mipmap.like);
                            vh.iv_hodeimge.setTextColor(context.getResources().getColor(R.color.color_9f));
                        }
                        onLikeListener.onLikeClick(i, response, response.get(i).getZan_count());
                    }
                }
            });
            //分享点击操作
            vh.shareClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShareClick != null) {
                        onShareClick.onShareListener(i, response);
                    }
                }
            });

            //评论点击操作
            vh.commentClick.setOnClickListener(v -> {
                if (response.size() == 0)
                    return;
                Intent intent = new Intent(context, ParticularsActivity.class);
                intent.putExtra("article_id", response.get(i).getId());
                intent.putExtra("position", i);
                intent.putExtra("show_keyboard", true);
                ((Activity) context).startActivityForResult(intent, 100);
            });

        } else {
            // Topic banner: blue is set first, so any colour code other than "0", "1" or "2" keeps
            // it.
            TopicViewHolder vh = (TopicViewHolder) viewHolder;
            vh.titleTv.setText(responseBean.getTopic_name());
            vh.countTv.setText(responseBean.getArticles_Count() + "条热评");
            vh.bannerImg.setImageResource(R.mipmap.topic_item_blue);
            switch (responseBean.getColor()) {
                case "0":
                case "1":
                case "2":
                    // Only the three codes that parseInt can read reach this point, so the parse
                    // cannot fail here.
                    int i1 = Integer.parseInt(responseBean.getColor());
                    switch (i1) {
                        case 0:
                            vh.bannerImg.setImageResource(R.mipmap.topic_item_blue);
                            break;
                        case 1:
                            vh.bannerImg.setImageResource(R.mipmap.topic_item_green);
                            break;
                        case 2:
                            vh.bannerImg.setImageResource(R.mipmap.topic_item_purple);
                            break;
                    }
                    break;
            }

        }

        // Set for both holder kinds; a tap reports the bound position only when a listener is set
        // and the list is non-empty.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null && response.size() > 0) {
                    onItemClick.onClickListener(i, response);
                }
            }
        });

    }

    /**
     * 显示对应的link的icon
     *
     * @param i  position
     * @param vh 介绍布局
     */
    private void setGoodLinkIcon(int i, MyAdapter vh) {
        String good_link = bookKV.decodeString("good_link" + response.get(i).getId(), "");
        if (response.get(i).getArticle_title().contains("今日头条") || good_link.equals("toutiao")) {
            ImgUtil.loadImg(context, R.mipmap.discover_good_tt, vh.allgoodImage);
        } else if (response.get(i).getArticle_title().contains("豆瓣") || good_link.equals("douban")) {
            ImgUtil.loadImg(context, R.mipmap.discover_good_db, vh.allgoodImage);
        } else if (response.get(i).getArticle_title().contains("微博") || good_link.equals("weibo")) {
            ImgUtil.loadImg(context, R.mipmap.discover_good_wb, vh.allgoodImage);
        } else if (response.get(i).getArticle_title().contains("抖音") || good_link.equals("douyin")) {
            ImgUtil.loadImg(context, R.mipmap.discover_good_dy, vh.allgoodImage);
        } else if (response.get(i).getArticle_title().contains("百度") || good_link.equals("baidu")) {
            ImgUtil.loadImg(context, R.mipmap.discover_good_bd, vh.allgoodImage);
        } else if (good_link.equals("weixin")) {
            ImgUtil.loadImg(context, R.mipmap.discover_good_wx, vh.allgoodImage);
        } else if (good_link.equals("haowen")) {
            ImgUtil.loadImg(context, R.mipmap.haowen, vh.allgoodImage);
            bookKV.encode("good_link" + response.get(i).getId(), "haowen");
        } else {
            DoPostUtil.INSTANCE.getArticleData((BaseActivity) context, response.get(i).getId(), particularsBean -> {
                if (particularsBean.getResponse().getFav_link().contains("weixin.")) {
                    ImgUtil.loadImg(context, R.mipmap.discover_good_wx, vh.allgoodImage);
                    bookKV.encode("good_link" + response.get(i).getId(), "weixin");
                } else if (particularsBean.getResponse().getFav_link().contains("toutiao.")) {
                    ImgUtil.loadImg(context, R.mipmap.discover_good_tt, vh.allgoodImage);
                    bookKV.encode("good_link" + response.get(i).getId(), "toutiao");
                } else if (particularsBean.getResponse().getFav_link().contains("douyin.")) {
                    ImgUtil.loadImg(context, R.mipmap.discover_good_dy, vh.allgoodImage);
                    bookKV.encode("good_link" + response.get(i).getId(), "douyin");
                } else if (particularsBean.getResponse().getFav_link().contains("douban.")) {
                    ImgUtil.loadImg(context, R.mipmap.discover_good_db, vh.allgoodImage);
                    bookKV.encode("good_link" + response.get(i).getId(), "douban");
                } else if (particularsBean.getResponse().getFav_link().contains("baidu.")) {
                    ImgUtil.loadImg(context, R.mipmap.discover_good_bd, vh.allgoodImage);
                    bookKV.encode("good_link" + response.get(i).getId(), "baidu");
                } else if (particularsBean.getResponse().getFav_link().contains("weibo.")) {
                    ImgUtil.loadImg(context, R.mipmap.discover_good_wb, vh.allgoodImage);
                    bookKV.encode("good_link" + response.get(i).getId(), "weibo");
                } else {
                    ImgUtil.loadImg(context, R.mipmap.haowen, vh.allgoodImage);
                    bookKV.encode("good_link" + response.get(i).getId(), "haowen");
                }
                // The callback's function type expects a return value, and nothing uses it, so
                // null is returned.
                return null;
            });
        }
    }

    /**
     * 设置图片
     *
     * @param rl   图片视图
     * @param path 图片路径
     */
    private void setImageRecycler(RecyclerView rl, String path, int type) {
        ArrayList<ImageBean> imageBeans = new ArrayList<>();
        rl.setVisibility(View.VISIBLE);
        // Installs a new three-column grid on every call, replacing the one set in the holder's
        // constructor.
        rl.setLayoutManager(new GridLayoutManager(context, 3));
        DiscoverImageAdapter imageAdapter = new DiscoverImageAdapter(imageBeans, context, type);
        String[] s1s = path.split(",");
        for (int j = 0; j < s1s.length; j++) {
            String s1 = s1s[j];
            s1 = s1.replace(" ", "");
            if (!s1.equals(("add"))) {
                Log.d("lcze", "s1: " + s1);
                String s = s1.substring(0, s1.length() - 4);
                String s2 = s + "-raw.jpg";
                ImageBean imageBean = new ImageBean(j, s2);
                imageBeans.add(imageBean);
            }
        }
        imageAdapter.notifyDataSetChanged();
        rl.setAdapter(imageAdapter);

        // An image tap opens a full-screen pager popup over the grid. It posts true to
        // "need_intercept_back" so the back key closes the popup, and its dismiss listener posts
        // false again.
        imageAdapter.setOnItemClick((position, images) -> {
            LiveEventBus.get("need_intercept_back").post(true);
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup7, null, false);
            popupWindow = new PopupWindow(inflate, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(rl, Gravity.NO_GRAVITY, 0, 0);
            ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.viewPager);
            // Outside touches dismiss the popup only when it has a background set, so one is given
            // along with setOutsideTouchable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(() -> LiveEventBus.get("need_intercept_back").post(false));
            ArrayList<String> imgUrls = new ArrayList<>();
            for (int j = 0; j < images.size(); j++) {
                imgUrls.add(images.get(j).getImg());
            }

            // ArrayList存放View
            ArrayList<View> views = new ArrayList<>();
            // One inflated page per image, in the same order as imgUrls, so both lists line up by
            // index.
            for (int j = 0; j < images.size(); j++) {
                views.add(LayoutInflater.from(context).
                        inflate(R.layout.look_image, null, false));
            }
            PartiAdapter partiAdapter = new PartiAdapter(views, imgUrls, context, position);
            viewPager.setAdapter(partiAdapter);

            // Opens the pager on the tapped image instead of the first one.
            viewPager.setCurrentItem(position);
            partiAdapter.setOnItemClick(new PartiAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position) {
                    popupWindow.dismiss();
                }
            });
        });
    }

    /**
     * The entry's own itemType decides the holder kind: 0 is a post card and any other value a
     * topic banner.
     */
    @Override
    public int getItemViewType(int position) {
        return response.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    /**
     * The id is just the position, so an item's id changes when items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A null activity counts as destroyed; isDestroyed is only consulted on API 17 and above, so
     * older devices rely on isFinishing alone.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holder for post cards; its fields are filled by ButterKnife.bind in the constructor.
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
        private RecyclerView rl;
        @BindView(R.id.libraries_image)
        ImageView librariesImage;
        @BindView(R.id.libraries_title)
        TextView librariesTitle;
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
        @BindView(R.id.iv_hodeimge)
        TextView iv_hodeimge;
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
        @BindView(R.id.little_avatar)
        ImageView littleAvatar;
        @BindView(R.id.little_name)
        TextView littleName;
        @BindView(R.id.little_placeholder)
        View littlePlaceholder;
        @BindView(R.id.little_placeholder1)
        View littlePlaceholder1;
        @BindView(R.id.top_view)
        LinearLayout topView;


        public MyAdapter(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            rl = view.findViewById(R.id.rl);
            GridLayoutManager layoutManager1 = new GridLayoutManager(view.getContext(), 3);
            layoutManager1.setAutoMeasureEnabled(true);
            rl.setLayoutManager(layoutManager1);
        }

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Holder for topic banners: image, title and count, bound by ButterKnife in the constructor.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_image)
        ImageView bannerImg;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_count)
        TextView countTv;

        public TopicViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Callbacks receive the bound position and the adapter's own list, so changes they make to the
     * list affect what the adapter shows.
     */
    public interface OnItemClick {
        void onClickListener(int i, List<DicoverBean.ResponseBean> data);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * zanCount is the count after the local toggle has been applied.
     */
    public interface OnLikeListener {
        void onLikeClick(int i, List<DicoverBean.ResponseBean> list, int zanCount);
    }

    public interface OnShareClick {
        void onShareListener(int i, List<DicoverBean.ResponseBean> list);
    }

    public interface OnTopicClick {
        void onTopicListener(int i, List<DicoverBean.ResponseBean> data);
    }
}
