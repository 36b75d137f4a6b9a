/*
 * Shows one catalog page: it loads the child catalogs of the parent id passed in its arguments,
 * lists them in a RecyclerView with pull-to-refresh, and opens AllBooksActivity for a tapped
 * catalog when checkLogin passes. Catalog and card-redeem requests both go through doPostDatas
 * with a signed parameter map, and their results come back to netSuccess, which tells them apart
 * by result type. initView must run before initData, since it binds the views and creates
 * namelist, the list handed to the adapter and refilled in place on each response. A popup opened
 * from the month icon takes a card code, posts it for redemption and dims the window while shown.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.base.ObservedApis;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LibrariesBean;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class LibraricsVPFragment extends BaseFragment {
    private static final String TAG="LibraricsVPFragment";
    /**
     * Catalog rows from the latest LibrariesBean response; getClassificationDetail iterates over
     * it, so it stays null until the first successful catalog load.
     */
    private List<LibrariesBean.Data> classify;
    private String loginType;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.month)
    ImageView month;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    Unbinder unbinder;
    /**
     * Page number sent by getClassificationDetail; each refresh resets it to 0.
     */
    private int page;
    /**
     * Parent catalog id read from the "id" argument; the first load and every refresh send it as
     * parentid.
     */
    private int id;
    /**
     * The list object given to the adapter; it is only changed in place with clear and addAll,
     * never reassigned.
     */
    private ArrayList<LibrariesBean.Data> namelist;
    private String token;
    private LibaraicsAdapter libaraicsAdapter;
    /**
     * Set anew by each showCardCodePopup call; the popup's own click handlers dismiss through this
     * field.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_librarics_vp;
    }

    @Override
    protected void initView(View inflate) {
        unbinder = ButterKnife.bind(this, inflate);
        namelist = new ArrayList<>();
    }

    @Override
    public void initData() {

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Requires an arguments bundle, which LibrariesFragment supplies; a bundle without the
        // "id" key gives 0.
        id = getArguments().getInt("id");
        // An empty string means no stored token; getLoginType dereferences token, so this
        // assignment has to come before the adapter is built below.
        token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentid",id);
        map.put("token",token);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed over parentid, token and timestamp before "sign" itself is put in
        // the map, so it never covers its own value; every request in this file keeps that order.
        String sign = ParamsUtils.getSign(map);
        map.put("sign",sign);
        // The response arrives in netSuccess, which calls notifyDataSetChanged on
        // libaraicsAdapter, so the adapter assigned just below must exist by then.
        doPostDatas("user/get_catalogs",map,LibrariesBean.class);
        // The login type is fixed when the adapter is made; a token stored later does not change
        // it for this adapter.
        libaraicsAdapter = new LibaraicsAdapter(getContext(),namelist,getLoginType());
        rv.setAdapter(libaraicsAdapter);
        //刷新属性
        SmartRefreshLayout.setEnableRefresh(true);
        SmartRefreshLayout.autoRefresh();
        // On refresh, the request is sent first and namelist is cleared afterwards. netSuccess
        // replaces the rows, so this clear only empties the list until the response arrives.
        // finishRefresh runs at once and does not wait for the response.
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("parentid",id);
                map.put("token",token);
                map.put("timestamp",ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(map);
                map.put("sign",sign);
                doPostDatas("user/get_catalogs",map,LibrariesBean.class);
                SmartRefreshLayout.finishRefresh();
                namelist.clear();
                page=0;
                libaraicsAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Returns "" when a token is stored; with no token it returns "oauth" if hasSim is true for
     * the context and kv.decodeString("login", "") is non-empty, otherwise "login". token must
     * already be set, or the equals call throws.
     */
    public String getLoginType() {
        if (token.equals("")){
            if (hasSim(Objects.requireNonNull(getContext())) && !kv.decodeString("login" ,"").equals("")){
                return "oauth";
            }else {
                return "login";
            }
        }else {
            return "";
        }
    }

    @Override
    protected void netSuccess(Object data) {
        // Each successful response replaces the rows shown before. The item
        // click listener is set again on each success and replaces the one set before.
        if (data instanceof LibrariesBean){
            // Replaces classify with this response's rows; getClassificationDetail reads that
            // field.
            classify = ((LibrariesBean) data).getResponse();
            // Animates the row changes made by the clear, addAll and notify that follow.
            TransitionManager.beginDelayedTransition(rv);
            namelist.clear();
            namelist.addAll(classify);
            libaraicsAdapter.notifyDataSetChanged();
            libaraicsAdapter.setOnAllItemClick(new LibaraicsAdapter.OnAllItemClick() {
                @Override
                public void onAllClickListener(int position, List<LibrariesBean.Data> namelist) {
                    if (checkLogin()){
                        Intent intent=new Intent(getContext(), AllBooksActivity.class);
                        // The namelist here is the callback parameter supplied by the adapter,
                        // shadowing the field; the title and the catalogindex sent as "id" both
                        // come from its row at position.
                        intent.putExtra("title",namelist.get(position).getCatalogname());
                        intent.putExtra("id",namelist.get(position).getCatalogindex());
                        startActivity(intent);
                    }
                }
            });
        }
        // A HttpResult comes from the card-redeem request in showCardCodePopup; its message is
        // shown as a toast.
        if (data instanceof HttpResult){
            HttpResult httpResult=(HttpResult) data;
            ToastUtil.showToast(getContext(),httpResult.getMsg());
        }
    }
    /**
     * Requests books for each catalog in classify one after another via concatMap, four per
     * catalog at the current page. classify must have been set by netSuccess first, since RxJava
     * rejects a null iterable with a NullPointerException.
     */
    private void getClassificationDetail() {
        Retrofit retrofit=new Retrofit.Builder().baseUrl("http://library.example/api/").build();
        ObservedApis observedApis = retrofit.create(ObservedApis.class);
        Observable.fromIterable(classify)
                .concatMap(new Function<LibrariesBean.Data, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> apply(LibrariesBean.Data data) throws Exception {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("catalogindex",data.getCatalogindex());
                        map.put("page", page);
                        map.put("limit",4);
                        map.put("token",token);
                        map.put("timestamp",ParamsUtils.getTimeStamp());
                        String sign = ParamsUtils.getSign(map);
                        map.put("sign",sign);
                        Observable<ResponseBody> books = observedApis.getBooks(map);
                        return books;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
    @Override
    protected void netFailed(Object error) {
        // The same fixed toast is shown for any failure, the catalog load included.
        ToastUtil.showToast(getContext(),"券码错误");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; the views must not be touched after
        // this.
        unbinder.unbind();
    }

    @OnClick({R.id.delete, R.id.month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // The delete icon hides itself and the month icon together; nothing in this class
                // shows them again.
                month.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                break;
            case R.id.month:
                showCardCodePopup();
                break;
            default:
        }
    }

    private void showCardCodePopup() {
        // A new popup and content view are built on each click, replacing the previous popupWindow
        // reference.
        View pop = LayoutInflater.from(this.getActivity()).inflate(R.layout.month, null, false);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the code field receive keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 dimming however the popup is closed.
                backgroundAlpha(1f);
            }
        });
        // rv only supplies the window to attach to; the popup fills the screen from the top-left
        // corner.
        popupWindow.showAtLocation(rv,Gravity.NO_GRAVITY,0,0);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Dims the host activity's whole window to 40% opacity while the popup is up.
        backgroundAlpha(0.4f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        EditText Text=(EditText)pop.findViewById(R.id.Text);
        ImageView get=(ImageView)pop.findViewById(R.id.get);
        pop.findViewById(R.id.game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()){
                Uri uri = Uri.parse("http://demo.mall.10010.com:8104/cms/esender/index.html");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.setData(uri);
                startActivity(intent);}
            }
        });
        Text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 15 characters, that is 16 or more, switches the icon to the enabled
                // image; only the image changes, and the click handler below does not check the
                // length.
                if (Text.getText().toString().length() > 15) {
                    get.setBackground(getResources().getDrawable(R.mipmap.get));
                } else {
                    get.setBackground(getResources().getDrawable(R.mipmap.no_get));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                // Sends the field text as typed; the response is handled in netSuccess as a
                // HttpResult.
                map.put("card_code",Text.getText().toString());
                map.put("token",token);
                map.put("timestamp",ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(map);
                map.put("sign",sign);
                doPostDatas("user/user_redeem_card",map,HttpResult.class);
                if (popupWindow!=null){
                    // Closes the popup at once, without waiting for the redeem response.
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        // A tap on the popup's root view outside the children that handle clicks closes it.
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });

    }
    /**
     * Sets the alpha of the host activity's window, 0.4 while the popup shows and 1 to restore;
     * the fragment must be attached, since getActivity() is dereferenced.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(params);
    }
}
