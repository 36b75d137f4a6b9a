/*
 * Shows a three-column grid of randomly offered books for one library, picked by the "id" intent
 * extra, and lets the user claim, open or listen to them. initData reads the token that initView
 * loads and attaches the adapter to the grid that initView sets up. initData sends two signed
 * POSTs, one for the book list and one for library styles, and netSuccess handles each reply by
 * its runtime type. When a claim succeeds (an HttpResult with code 0), both requests are sent
 * again, so the grid and the count refresh.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.base.CreateFavoritesBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LibraryStyleBean;
import com.jalsaren.homelibrary.bean.SixBookBean;
import com.jalsaren.homelibrary.familylibraries.LibrariesFragment;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetBookActivity extends BaseActivity {
    private static final String TAG = "GetBookActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.toobar)
    Toolbar toobar;
    @BindView(com.jalsaren.homelibrary.R.id.rv)
    RecyclerView rv;
    @BindView(com.jalsaren.homelibrary.R.id.count)
    TextView count;
    @BindView(com.jalsaren.homelibrary.R.id.bookstore)
    TextView bookstore;
    /**
     * Signed parameters of the random-book request; kept so a successful claim can resend this
     * exact request, with its first timestamp and sign.
     */
    private HashMap<String, Object> hashMap;
    private int statusCode;
    /**
     * Backing list shared with the adapter, which holds this same reference, so rows added here
     * appear in the grid after a notify.
     */
    private ArrayList<SixBookBean.ResponseBean> data;
    private String token;
    private ArrayList<Integer> integers;
    /**
     * Library id from the launching intent; sent with the requests and matched against the library
     * styles to pick the count shown.
     */
    private int id;
    private GetBookAdapter getBookAdapter;
    private int book_number;


    @Override
    protected void initView() {
        // Binding fills rv and the other view fields, so it has to come before rv is used below.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 一些低版本不支持这个方法的
            View decorView = getWindow().getDecorView();
            // Layout-fullscreen lets content draw under the status bar, and the light-status-bar
            // flag switches its icons to a dark colour.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        // Empty string when no token is saved; initData checks for that value.
        token = user.getString("token", "");

        // Three books per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        book_number = intent.getIntExtra("book_number", 0);
        data = new ArrayList<>();
        hashMap = new HashMap<>();

        // Without a token the random-book request sends "1" in its place, while the style request
        // below sends the raw token in both cases.
        if (token.equals("")) {
            hashMap.put("token", "1");
        } else {
            hashMap.put("token", token);
        }
        hashMap.put("id", id);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign covers token, id and timestamp, so it is computed after they are all in the map
        // and added last.
        String sign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", sign);
        doPostDatas("user/get_random_book", hashMap, SixBookBean.class);


        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("token", token);
        hashMap1.put("timestamp", ParamsUtils.getTimeStamp());
        String sign1 = ParamsUtils.getSign(hashMap1);
        hashMap1.put("sign", sign1);
        doPostDatas("user/get_book_library_style", hashMap1, LibraryStyleBean.class);

        // The adapter starts with the empty data list, and the replies in netSuccess fill it.
        getBookAdapter = new GetBookAdapter(this, data, book_number);
        rv.setAdapter(getBookAdapter);

    }

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_get_book;
    }

    /**
     * Checks the reply's runtime class: SixBookBean fills the grid and installs the click
     * handlers, HttpResult from a claim refreshes both lists, and LibraryStyleBean updates the
     * count label.
     */
    @Override
    protected void netSuccess(Object data1) {

        if (data1 instanceof SixBookBean) {
            List<SixBookBean.ResponseBean> response = ((SixBookBean) data1).getResponse();
            // The first reply is copied into data. Later replies go through addcom, which clears
            // and refills that same list, so each reply replaces the grid instead of adding to it.
            if (data.size() > 0) {
                getBookAdapter.addcom(response);
            } else {
                data.addAll(response);
            }

            getBookAdapter.notifyDataSetChanged();
            integers = new ArrayList<>();
            // The handlers are set again on every book-list reply; each replaces the previous one
            // and captures this reply's response list.
            getBookAdapter.setOnGetBookClick(new GetBookAdapter.OnGetBookClick() {
                @Override
                public void onClickListener(int position, List<SixBookBean.ResponseBean> datas) {
                    {
                        HashMap<String, Object> objectObjectHashMap = new HashMap<>();

                        objectObjectHashMap.put("token", token);
                        objectObjectHashMap.put("cntindex", datas.get(position).getCntindex());
                        objectObjectHashMap.put("id", id);
                        objectObjectHashMap.put("timestamp", ParamsUtils.getTimeStamp());
                        String sign2 = ParamsUtils.getSign(objectObjectHashMap);
                        objectObjectHashMap.put("sign", sign2);

                        // Status "1" (shown with the claim icon) means the book can be claimed:
                        // choose_book is posted, then create_book_shelves adds it to the shelf,
                        // and the "added to shelf" toast shows before either reply arrives.
                        if (datas.get(position).getChoosestatus().equals("1")) {
                            doPostDatas("user/choose_book", objectObjectHashMap, HttpResult.class);
                            getBookAdapter.notifyDataSetChanged();

                            HashMap<String, Object> stringIntegerHashMap = new HashMap<>();
                            stringIntegerHashMap.put("token", token);
                            stringIntegerHashMap.put("cntindex", datas.get(position).getCntindex());
                            stringIntegerHashMap.put("timestamp", ParamsUtils.getTimeStamp());
                            String sign1 = ParamsUtils.getSign(stringIntegerHashMap);
                            stringIntegerHashMap.put("sign", sign1);
                            doPostDatas("user/create_book_shelves", stringIntegerHashMap, CreateFavoritesBean.class);
                            ToastUtil.showToast(GetBookActivity.this, "已加入书架");
                        }
                        // Status "3" (shown with the reading icon) opens the book: cnttype 5 goes
                        // to the listening screen with chapter, name, cover and author; any other
                        // type goes to the details screen.
                        if (datas.get(position).getChoosestatus().equals("3")) {

                            if (datas.get(position).getCnttype() != 5) {

                                Intent intent = new Intent(GetBookActivity.this, TheBookDetailsActivity.class);
                                intent.putExtra("cntindex", String.valueOf(response.get(position).getCntindex()));
                                intent.putExtra("image", datas.get(position).getIcon_file());
                                startActivity(intent);

                            } else {
                                if (response != null) {
                                    Intent intent = new Intent(GetBookActivity.this, ListenToBookActivity.class);
                                    intent.putExtra("cntindex", String.valueOf(datas.get(position).getCntindex()));
                                    intent.putExtra("listen_chapter", datas.get(position).getListen_chapter());
                                    intent.putExtra("cntname", datas.get(position).getCntname());
                                    intent.putExtra("Icon_file", datas.get(position).getIcon_file());
                                    intent.putExtra("authorname", datas.get(position).getAuthorname());
                                    startActivity(intent);
                                }
                            }


                        }

                        // Status "2" only shows a "claim limit reached" toast.
                        if (datas.get(position).getChoosestatus().equals("2")) {
                            ToastUtil.showToast(GetBookActivity.this, "领取已达上限");
                        }
                    }
                }
            });
            // A tap on the cover opens the book the same way as status "3", whatever its claim
            // status is.
            getBookAdapter.setOnItemClick(new GetBookAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, List<SixBookBean.ResponseBean> data) {
                    if (data.get(position).getCnttype() != 5) {
                        Intent intent = new Intent(GetBookActivity.this, TheBookDetailsActivity.class);
                        intent.putExtra("cntindex", String.valueOf(response.get(position).getCntindex()));
                        intent.putExtra("image", data.get(position).getIcon_file());
                        startActivity(intent);
                    } else {
                        if (response != null) {
                            Intent intent = new Intent(GetBookActivity.this, ListenToBookActivity.class);
                            intent.putExtra("cntindex", String.valueOf(data.get(position).getCntindex()));
                            intent.putExtra("listen_chapter", data.get(position).getListen_chapter());
                            intent.putExtra("cntname", data.get(position).getCntname());
                            intent.putExtra("Icon_file", data.get(position).getIcon_file());
                            intent.putExtra("authorname", data.get(position).getAuthorname());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        if (data1 instanceof HttpResult) {
            // Code 0 counts as success: the saved hashMap resends the random-book request, and a
            // new style request refreshes the count.
            if (((HttpResult) data1).getCode() == 0) {
                doPostDatas("user/get_random_book", hashMap, SixBookBean.class);

                HashMap<String, Object> hashMap1 = new HashMap<>();
                hashMap1.put("token", token);
                hashMap1.put("timestamp", ParamsUtils.getTimeStamp());
                String sign1 = ParamsUtils.getSign(hashMap1);
                hashMap1.put("sign", sign1);
                doPostDatas("user/get_book_library_style", hashMap1, LibraryStyleBean.class);
            }
        }
        if (data1 instanceof LibraryStyleBean) {

            List<LibraryStyleBean.ResponseBean> response = ((LibraryStyleBean) data1).getResponse();
            // Finds the style entry whose id equals this library's id and shows its book_number,
            // for example "12 本 ". With no match, the label keeps its layout text.
            for (int i = 0; i < response.size(); i++) {

                if (response.get(i).getId() == id) {
                    int bookNumber = response.get(i).getBook_number();
                    count.setText(bookNumber + " 本 ");
                }
            }
        }

    }

    @Override
    protected void netFailed(Object data) {

    }

    /**
     * Handles clicks from the back icon and the bookstore text: back closes the screen, and
     * bookstore starts LibrariesFragment through an Intent.
     */
    @OnClick({R.id.back, com.jalsaren.homelibrary.R.id.bookstore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.jalsaren.homelibrary.R.id.bookstore:

                startActivity(new Intent(GetBookActivity.this, LibrariesFragment.class));

                break;
        }
    }
}
