/*
 * Shows one row per catalog from LibrariesBean.Data, each with the catalog name and a nested list
 * of its books. Binding a row sends a signed request for up to four books of that catalog. When
 * the reply arrives on the main thread, the row's inner RecyclerView is filled with a BookAdapter.
 * Tapping a book opens its detail screen or a login screen, depending on loginType. Tapping the
 * collect control adds or removes a favorite through okpost2 or okpost, which change the book's
 * status on success, and the 'all' text forwards taps to an optional listener.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.ObservedApis;
import com.jalsaren.homelibrary.bean.BooksBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LibrariesBean;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LibaraicsAdapter extends RecyclerView.Adapter {
    /**
     * Outer catalog rows; getItemCount reads this list's size, so it must not be null.
     */
    private List<LibrariesBean.Data> data;
    private Context context;
    ArrayList<BooksBean> booksBeans = new ArrayList<>();
    private static final String TAG = "LibaraicsAdapter";
    /**
     * Decides what a book tap does: empty or null opens the book details, "oauth" opens
     * OauthActivity, and any other value opens LoginActivity.
     */
    private String loginType;
    /**
     * Asks the server through postData6 to remove a favorite, using a map the caller has already
     * signed. The callback executor runs the reply on the main thread, so it may show a Toast and
     * refresh the adapter. Only when the body parses and its code is 0 does it set the book at
     * position to status "0" and redraw the inner adapter. An unsuccessful HTTP status or any
     * other code changes nothing, and a network failure is only logged.
     */
    private void okpost(final HashMap<String, Object> treeMap, final List<BooksBean.ResponseBean> data, final int position, final RecyclerView.Adapter adapter) {
        ObservedApis jauth = new Retrofit.Builder().callbackExecutor(ContextCompat.getMainExecutor(context)).baseUrl("https://library-api.example/api/")
                .build().create(ObservedApis.class);
        Call<ResponseBody> call = jauth.postData6(treeMap);
        Log.d(TAG, "onBindViewHolder: " + treeMap.keySet());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body at once and can throw IOException, which
                        // the catch below handles.
                        String s = response.body().string();
                        if (s != null) {
                            Gson gson = new Gson();
                            HttpResult catalogsBean = gson.fromJson(s, HttpResult.class);
                            if (catalogsBean.getCode() == 0) {
                            Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                            data.get(position).setStatus("0");
                            adapter.notifyDataSetChanged();
                                Log.d(TAG, "onResponse: " + catalogsBean.getCode());
                            }
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage() );
            }
        });
    }
    /**
     * Works like okpost but adds a favorite through postData5. On code 0 it sets the book's status
     * to "1", so the next tap on that book takes the removal branch.
     */
    private void okpost2(final HashMap<String, Object> treeMap, final List<BooksBean.ResponseBean> data, final int position, final RecyclerView.Adapter adapter) {
        ObservedApis jauth = new Retrofit.Builder().callbackExecutor(ContextCompat.getMainExecutor(context)).baseUrl("https://library-api.example/api/")
                .build().create(ObservedApis.class);
        Call<ResponseBody> call = jauth.postData5(treeMap);
        Log.d(TAG, "onBindViewHolder: " + treeMap.keySet());
                call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String s = response.body().string();
                        if (s != null) {
                            Gson gson = new Gson();
                            HttpResult catalogsBean = gson.fromJson(s, HttpResult.class);
                            if (catalogsBean.getCode() == 0) {
                                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                                data.get(position).setStatus("1");
                                adapter.notifyDataSetChanged();
                                Log.d(TAG, "onResponse: " + catalogsBean.getCode());
                            }
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage() );
            }
        });
    }
    /**
     * Sent as the page parameter of every row's book request.
     */
    int page;
    /**
     * Swaps the list reference without notifying the view, so the caller must trigger a redraw
     * afterwards.
     */
    public void setData(List<LibrariesBean.Data> data) {
        this.data = data;
    }


    public LibaraicsAdapter(Context context, List<LibrariesBean.Data> data, String loginType) {
        this.context = context;
        this.data = data;
        this.loginType = loginType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibaraicsAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.librarics_item, parent, false));
    }


    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rl)
        RecyclerView rl;
        @BindView(R.id.all)
        TextView all;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Sets the catalog name at once, then starts a new book request for this row on every bind.
     * The nested list fills only when that reply comes back.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LibaraicsAdapter.MyHolder viewHolder = (LibaraicsAdapter.MyHolder) holder;
        viewHolder.title.setText(data.get(position).getCatalogname());
        HashMap<String, Object> treeMap = new HashMap<>();
        treeMap.put("catalogindex", data.get(position).getCatalogindex());
        treeMap.put("page", page);
        // Each row asks for at most four books.
        treeMap.put("limit", 4);
        SharedPreferences user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // If no token has been stored, an empty string is sent.
        final String token = user.getString("token", "");
        treeMap.put("token", token);
        treeMap.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed only after every other entry is in the map, so a parameter added
        // below this line would not be part of what getSign was given.
        treeMap.put("sign", ParamsUtils.getSign(treeMap));
        //创建请求数据接口的对象
        Retrofit build = new Retrofit.Builder().callbackExecutor(ContextCompat.getMainExecutor(context))
                .baseUrl("https://library-api.example/api/")
                .build();
        ObservedApis api = build.create(ObservedApis.class);
        //创建一个Call对象，调用我们定义的方法，然后put我们需要传递的参数
        Call<ResponseBody> call = api.postData2(treeMap);
        // A new tag object is made on every bind. If the holder is recycled and rebound to another
        // catalog before this reply returns, the tag no longer matches and onResponse drops the
        // stale reply, so one catalog's books never land in another catalog's row.
        final Object bindTag = new Object();
        viewHolder.itemView.setTag(bindTag);
        Log.d(TAG, "onBindViewHolder: " + treeMap.keySet());
        call.enqueue(new Callback<ResponseBody>() {
            private BookAdapter bookAdapter;

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // This is a reference comparison, so only the tag from the latest bind of this
                // holder passes.
                if (viewHolder.itemView.getTag() != bindTag) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                            String s = response.body().string();
                            /**
                             * 把返请过来的json数据进行封装并用适配器适配
                             */
                            if (s != null) {
                                Gson gson = new Gson();
                                BooksBean bgBean = gson.fromJson(s, BooksBean.class);

                                if (bgBean != null) {
                                    final List<BooksBean.ResponseBean> data = bgBean.getResponse();
                                    // A new layout manager and BookAdapter replace whatever an
                                    // earlier bind of this holder left in the inner list.
                                    viewHolder.rl.setLayoutManager(new LinearLayoutManager(context));
                                    bookAdapter = new BookAdapter(context, data);
                                    viewHolder.rl.setAdapter(bookAdapter);
                                    bookAdapter.setOnItemClick(new BookAdapter.OnItemClick() {
                                        @Override
                                        public void onClickListener(int position, List<BooksBean.ResponseBean> data) {
                                            // TextUtils.isEmpty treats null as empty, so having no
                                            // login type also opens the details screen with the
                                            // book's index, icon and favorite id.
                                            if (TextUtils.isEmpty(loginType)) {
                                                Intent intent = new Intent(context, TheBookDetailsActivity.class);
                                                intent.putExtra("cntindex", data.get(position).getCntindex());
                                                intent.putExtra("image", data.get(position).getIcon_file());
                                                intent.putExtra("Favorite_id", data.get(position).getFavorite_id());
                                                context.startActivity(intent);
                                            } else {
                                                if (loginType.equals("oauth")) {
                                                    context.startActivity(new Intent(context, OauthActivity.class));
                                                } else {
                                                    context.startActivity(new Intent(context, LoginActivity.class));
                                                }
                                            }

                                        }
                                    });
                                }

                            }
                    }
                    // bookAdapter is set only when a successful body was read and parsed to a
                    // non-null bean, so after an HTTP error no collect listener is attached.
                    if (bookAdapter != null) {
                    bookAdapter.setOnCollectClick(new BookAdapter.OnCollectClick() {
                        @Override
                        public void onCollectClickListener(int position, List<BooksBean.ResponseBean> data) {
                            // The book's status sets the direction: "1" removes the favorite by
                            // its favorite id, "0" adds one for its cntindex, and any other value
                            // does nothing. getStatus() must not return null here, or equals
                            // throws.
                            if(data.get(position).getStatus().equals("1")){
                                HashMap<String, Object> treeMap = new HashMap<>();
                                treeMap.put("id", data.get(position).getFavorite_id());
                                treeMap.put("token", token);
                                treeMap.put("timestamp", ParamsUtils.getTimeStamp());
                                treeMap.put("sign", ParamsUtils.getSign(treeMap));
                                okpost(treeMap,data,position,bookAdapter);
                                // This redraw runs right away. The status itself changes only
                                // later, in okpost's callback, which redraws again.
                                bookAdapter.notifyDataSetChanged();
                            }else if(data.get(position).getStatus().equals("0")){
                                //收藏
                                final HashMap<String, Object> treeMap = new HashMap<>();
                                treeMap.put("token", token);
                                treeMap.put("article_id", 0);
                                treeMap.put("favorite_from", 2);
                                treeMap.put("tag", 0);
                                treeMap.put("favorite_link", 0);
                                treeMap.put("cntindex", data.get(position).getCntindex());
                                treeMap.put("timestamp", ParamsUtils.getTimeStamp());
                                treeMap.put("sign", ParamsUtils.getSign(treeMap));
                                okpost2(treeMap,data,position,bookAdapter);
                                bookAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    }
                }catch(IOException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request is only logged, and the row's inner list is left as it was.
                Log.e(TAG, "onFailure: "+t.getMessage() );
            }
        });
        // Forwards the outer row position and the whole catalog list to the optional 'all'
        // listener, which is read at tap time.
        viewHolder.all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAllItemClick != null) {
                    onAllItemClick.onAllClickListener(position, data);
                }
            }
        });
    }




    public interface OnAllItemClick {
        void onAllClickListener(int position, List<LibrariesBean.Data> data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    private OnAllItemClick onAllItemClick;

    /**
     * Replaces any earlier listener; passing null makes 'all' taps do nothing.
     */
    public void setOnAllItemClick(OnAllItemClick onItemClick) {
        this.onAllItemClick = onItemClick;
    }


}
