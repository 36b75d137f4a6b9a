/*
 * Shows one book's detail page and drives shelving, buying, collecting and sharing that book.
 * initView reads the login token and the book index, taken from a deep-link path segment or from
 * intent extras, then request() records a footstep and fetches the detail. Every server reply
 * comes back through netSuccess, which branches on the reply's class. The detail reply fills the
 * views and wires the shelf, buy and collect buttons. Other replies reload favorite folders, start
 * an Alipay or WeChat payment, store a shelf id or cache coupons. A purchase runs showPayDialog or
 * showTicketDialog, then buy_member_product, then checkPayResult, whose detail refetch shows the
 * bought state and, through isGoToPay, a one-time success dialog.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.AndroidScheduler;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.AddFootBean;
import com.jalsaren.homelibrary.bean.BaseData;
import com.jalsaren.homelibrary.bean.BookShelvesData;
import com.jalsaren.homelibrary.bean.BuyVipBean;
import com.jalsaren.homelibrary.bean.CollectPublicData;
import com.jalsaren.homelibrary.bean.CreatedymicsBean;
import com.jalsaren.homelibrary.bean.DicoverBean;
import com.jalsaren.homelibrary.bean.FolderBean;
import com.jalsaren.homelibrary.bean.FolderData;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.ShareData;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.bean.TicketData;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.jalsaren.homelibrary.familylibraries.bookreading.ReadTheDetailsActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer;
import com.jalsaren.homelibrary.familylibraries.listenbook.BookInfo;
import com.jalsaren.homelibrary.familylibraries.listenbook.BookMediaPlayer.Status;
import com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.PlayerService;
import com.jalsaren.homelibrary.floatingview.FloatingMagnetView;
import com.jalsaren.homelibrary.floatingview.FloatingView;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.my.SetMessage;
import com.jalsaren.homelibrary.my.vip.OpenVipActivity;
import com.jalsaren.homelibrary.pay.PayResult;
import com.jalsaren.homelibrary.util.DialogUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.SwitchButton;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Requests go out through doPostDatas with an endpoint, a parameter map and a reply class.
 * netSuccess tells the replies apart by those same classes, so adding a request with a new reply
 * class needs a matching branch there.
 */
public class TheBookDetailsActivity extends BaseActivity {

    /**
     * Log tag used by the request and read-page logging below.
     */
    private static final String TAG = "TheBookDetailsActivity";
    /**
     * onActivityResult compares the result's request code with this value, and a match builds the
     * floating audio player.
     */
    private final int REQUEST_DIALOG_PERMISSION = 1001;
    /**
     * Price badge; it is set INVISIBLE once the detail reply says the book is bought.
     */
    @BindView(R.id.a)
    ImageView priceIv;
    /**
     * Built on the first share tap from the detail reply then held, so later detail replies do not
     * change what is shared.
     */
    private ShareData shareData;
    /**
     * Holds only tickets whose card type is "0" (see the TicketData branch). Coupon purchases
     * spend the first entry, and both coupon-success paths remove index 0 locally.
     */
    private ArrayList<TicketData.TicketBean> ticketList;
    /**
     * Each dialog is built on first use and reused afterwards, so the view setup in its bind
     * listener is written once per instance.
     */
    private TDialog payDialog, info1Dialog, ticketDialog;
    private EditText createEdit;
    private TDialog collectDialog;
    private TDialog createDialog;
    private RecyclerView collectRecycler;
    /**
     * Signed detail-request parameters built in request(). onResume and checkPayResult resend this
     * same map, so it keeps the timestamp and sign computed there.
     */
    private HashMap<String, Object> map;
    @BindView(R.id.share)
    ImageView share;
    /**
     * Inflated in initFloatingView and handed to the FloatingView singleton in initFloatWindow.
     */
    FloatingMagnetView floatView;
    /**
     * cntindex comes from the deep link's first path segment, else from the "cntindex" extra. When
     * cntindexlist is present it replaces cntindex in the footstep, detail and shelf requests.
     * Purchase, read-count, coupon and share code use cntindex.
     */
    private String cntindex, cntindexlist;
    /**
     * Cover URL passed in the intent; when it is null, the cover is loaded from the detail reply
     * instead.
     */
    private String image;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.events)
    TextView events;
    @BindView(R.id.book_read)
    TextView bookRead;
    @BindView(R.id.book_read_count)
    TextView bookReadCount;
    /**
     * Read from the "user" shared preferences. An empty value sends the user to LoginActivity.
     */
    private String token;
    /**
     * Latest detail reply; it stays null until the first reply arrives. The click handlers and
     * dialogs read it directly, so they depend on that reply being present.
     */
    private TheBookDetailsBean.ResponseBean response;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.w)
    TextView copyrightText;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.read)
    TextView read;
    @BindView(R.id.catalogue)
    TextView catalogue;
    @BindView(R.id.shelf)
    TextView shelf;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.bookname)
    TextView bookname;
    @BindView(R.id.synopsis)
    TextView synopsis;
    @BindView(R.id.bookimage)
    ImageView bookimage;
    @BindView(R.id.VoiceBook)
    ImageView VoiceBook;
    private CollectAdapter collectAdapter;
    /**
     * Taken from the intent at start, then overwritten by every detail reply.
     */
    private String favorite_id;
    /**
     * Stored user profile decoded from kv. initView uses only its expiry time, to set isVip.
     */
    private UserInfo userInfo;
    @BindView(R.id.rlMainLayout)
    RelativeLayout rlMainLayout;
    /** 是否正在跳转支付,直接刷新 */
    private boolean isGoToPay;
    /** 购买完成弹框，是否展示一次 */
    private boolean displayOnce;
    /**
     * Purchase parameters shared by every buy path and reused across clicks. Each path overwrites
     * "type" and "cntindex", and the coupon path also puts "ticket_id".
     */
    private HashMap<String, Object> payMap;
    /**
     * Set just before create_favorites is posted and cleared after its reply. An empty value makes
     * the CollectPublicData branch ignore the reply. The literal "favComment" marks a save with no
     * typed message.
     */
    private String favComment = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_the_book_details;
    }


    @BindView(R.id.iv_shelf)
    ImageView iv_shelf;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.iv_catalogue)
    ImageView iv_catalogue;
    /**
     * MMKV store named "read_count". It keeps one random base read count per book, under
     * "read_count" followed by cntindex.
     */
    private MMKV readCountKV;

    {
        // An instance initializer runs before any lifecycle callback, so payMap and readCountKV
        // exist before initView or the click handlers use them.
        payMap = new HashMap<>();
        readCountKV = MMKV.mmkvWithID("read_count");
    }

    @Override
    protected void initView() {

        // Views must be bound before any @BindView field is touched below.
        ButterKnife.bind(this);

        // On API 23 and up, the layout draws under the status bar with dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        token = sp.getString("token", "");
        // With no token, the login screen is opened and the activity is asked to finish. finish()
        // does not return from this method, so the statements below still run.
        if (token.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // The null default means userInfo is null when no profile is stored. The try below then
        // throws inside its block and is caught.
        userInfo = (UserInfo) kv.decodeParcelable("user_info", UserInfo.class,null);
        // isVip becomes true only when the first ten characters of expire_time, parsed as
        // yyyy-MM-dd, fall after the current time. Any exception, such as a null profile, a short
        // string or a parse error, leaves the field's initial value true in place.
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            isVip = fmt.parse(userInfo.getExpire_time().substring(0, 10)).getTime() > System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ticketList = new ArrayList<>();
        Intent intent = getIntent();
        // A deep-link Uri takes priority. Its first path segment is the book index, and a Uri with
        // no segments throws inside the try, leaving cntindex null so the extra is used.
        Uri data = intent.getData();
        if (data != null) {
            try {
                //获取cntindex
                cntindex = data.getPathSegments().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cntindex == null) {
            cntindex = intent.getStringExtra("cntindex");
        }

        // Optional alternate index. When it is non-null, the detail, footstep and shelf requests
        // send it instead of cntindex.
        cntindexlist = intent.getStringExtra("cntindexlist");
        favorite_id = intent.getStringExtra("Favorite_id");

        image = intent.getStringExtra("image");
        // Shows the passed cover at once instead of waiting for the detail reply.
        Glide.with(this).load(image).into(bookimage);
        // Sends the footstep and detail requests and builds the map field that onResume reuses.
        request();



    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    /**
     * Refetches the detail each time the page resumes. Returning from a reader, a payment app or
     * another screen therefore refreshes the read, shelf and bought states, and a pending
     * isGoToPay is resolved by that reply.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doPostDatas("user/get_book_detail", map, TheBookDetailsBean.class);
    }
    /**
     * Starts true and is changed only by the expiry check in initView.
     */
    private boolean isVip=true;

    /**
     * Rotation animator for the floating player's cover icon. It stays null until the cover
     * drawable has loaded.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Builds a floating mini-player for the book currently held by AudioPlayer, showing its cover
     * and a play/pause and close control. Everything is inside one try, so any exception, such as
     * a missing book info, leaves the window unbuilt and is only printed.
     */
    private void initFloatingView() {
        try {
            BookInfo bookinfo = AudioPlayer.getInstance(this).getBookinfo();
            floatView = (FloatingMagnetView) LayoutInflater.from(this).inflate(R.layout.window_float, null);
            ImageView ivIcon = (ImageView) floatView.findViewById(R.id.iv_icon);
            Status status = AudioPlayer.getInstance(TheBookDetailsActivity.this).getStatus();
            // Glide delivers the cover asynchronously, so the animator is created only in
            // onResourceReady. Play taps that come earlier see objectAnimator as null and skip the
            // animation calls.
            Glide.with(this).asDrawable().load(bookinfo.getBookCover()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivIcon.setImageDrawable(resource);
                    objectAnimator = ObjectAnimator.ofFloat(ivIcon, "rotation", 0f, 360f);
                    // One full turn takes 5000 ms.
                    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    objectAnimator.setInterpolator(new LinearInterpolator());//不停顿
                    objectAnimator.setDuration(5000);
                    objectAnimator.start();
                    // If the player was paused when the window was built, the animation starts and
                    // pauses at once, so the icon stays still until play is tapped.
                    if(status== Status.PAUSED){
                        objectAnimator.pause();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            LinearLayout ivPlay = (LinearLayout) floatView.findViewById(R.id.ll_play);
            ImageView ivPlay_play=(ImageView) floatView.findViewById(R.id.iv_play);
            LinearLayout ivclose = (LinearLayout) floatView.findViewById(R.id.ll_close);
            // Close removes the floating view and stops the player service, which ends playback.
            ivclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ivIcon.getAnimation()!=null){
                        ivIcon.clearAnimation();
                    }
                    //关闭悬浮球并停止播放
                    FloatingView.get().remove();
                    PlayerService.stopPlayerService(TheBookDetailsActivity.this);
                }
            });


            // The button image reflects the player status read when the window was built: a play
            // image when paused, a pause image for any other status.
            if (status == Status.PAUSED) {
                ivPlay_play.setImageResource(R.mipmap.float_window_play);
            } else  {
                ivPlay_play.setImageResource(R.mipmap.float_window_pause);
            }

            ivPlay.setOnClickListener(new View.OnClickListener() {
                // isPlay starts true unless the player is already playing, so the first tap
                // matches the current player status.
                private boolean isPlay = status != Status.STARTED;
                @Override
                public void onClick(View v) {
                    // The status is read again on each tap, because playback may have changed
                    // since the window was built.
                    Status status = AudioPlayer.getInstance(TheBookDetailsActivity.this).getStatus();
                    // When switching to playing, a paused player is resumed and a stopped one is
                    // started; other statuses only change the icon. When switching to paused, the
                    // service is paused only if the player is STARTED.
                    if (isPlay) {
                        isPlay = false;
                        ivPlay_play.setImageResource(R.mipmap.float_window_pause);
                        if (status == Status.PAUSED) {
                            PlayerService.resumeService(TheBookDetailsActivity.this);
                        } else if (status == Status.STOPPED) {
                            PlayerService.startPlayerService(TheBookDetailsActivity.this);

                        }
                        if (objectAnimator != null) {
                            objectAnimator.resume();
                        }
                    } else {
                        isPlay = true;
                        ivPlay_play.setImageResource(R.mipmap.float_window_play);
                        if (status == Status.STARTED) {
                            PlayerService.pauseService(TheBookDetailsActivity.this);
                            if (objectAnimator != null) {
                                objectAnimator.pause();
                            }
                        }
                    }
                }
            });

            // Hands the built view to FloatingView only after all its listeners are set.
            initFloatWindow();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Registers floatView with the FloatingView singleton and anchors it bottom-start. The margins
     * are 13 on the left and 500 on the bottom, in the pixel units FrameLayout.LayoutParams uses.
     */
    private void initFloatWindow() {
        FloatingView.get().customView(floatView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;//浮动窗左下显示
        layoutParams.setMargins(13, layoutParams.topMargin, layoutParams.rightMargin, 500);//浮动窗显示距离

        FloatingView.get().layoutParams(layoutParams);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying REQUEST_DIALOG_PERMISSION build the floating player. The result
        // code is not checked.
        if (requestCode == REQUEST_DIALOG_PERMISSION){
            initFloatingView();
        }
    }

    /**
     * Loads coupons of type "0" early, so ticketList is filled before the pay dialog counts them.
     */
    @Override
    protected void initData() {
        HashMap<String, Object> ticketMap = new HashMap<>();
        ticketMap.put("type", "0");
        doPostDatas("user/get_my_tickets", getDataMap(ticketMap), TicketData.class);
    }

    @Override
    public void onIFailed(String model) {
        super.onIFailed(model);
    }

    @Override
    protected void netSuccess(Object obj) {
        // create_fav_fold replies as BaseData. After a folder is created, the folder list is
        // fetched again so the new folder shows in the collect dialog.
        if (obj instanceof BaseData) {
            doPostDatas("user/get_fav_folds", getDataMap(), FolderData.class);
        } else if (obj instanceof FolderData) {
            FolderData folderData = (FolderData) obj;
            // The first two folders from the server are dropped before display. The reply must
            // therefore hold at least two entries, or remove(0) throws IndexOutOfBoundsException.
            // collectAdapter must also exist already; it is created when the collect dialog binds.
            folderData.getResponse().remove(0);
            folderData.getResponse().remove(0);
            collectAdapter.setListAll(folderData.getResponse());
        } else if (obj instanceof TheBookDetailsBean) {
            response = ((TheBookDetailsBean) obj).getResponse();
            // The reply's favorite id replaces whatever came in the intent.
            favorite_id = response.getFavorite_id();

            // Animates the text and visibility changes made below as one layout transition.
            TransitionManager.beginDelayedTransition(rlMainLayout);
            // 是否加入书架
            if (response.isIs_shelf()) {
                shelf.setText("已加入书架");
            } else {
                shelf.setText("加入书架");
            }
            // cnttype 5 marks an audio book: the main button reads as listening and the voice
            // badge shows. The read/continue wording below is then skipped for this type.
            if(response.getCnttype()==5){
                read.setText("开始听书");
                VoiceBook.setVisibility(View.VISIBLE);
            }
            else{
                read.setText("开始阅读");
                VoiceBook.setVisibility(View.GONE);
            }


            // 是否阅读，没阅读过显示“开始阅读”，已阅读“继续阅读”
            if (response.getCnttype() != 5) { // 听书不显示已读或未读
                if (response.isIs_read()) {
                    read.setText("继续阅读");
                } else {
                    read.setText("开始阅读");
                }
            }

            // 是否购买
            boolean isB = response.isIs_bought();
            // For a bought book the price texts are cleared, the badge is hidden and the buy
            // button turns into a grey, inert "bought" label. tv_buy's click handler checks for
            // exactly this text.
            if (isB) {
                events.setBackground(getResources().getDrawable(R.drawable.news_page_66ff));
                price.setText("");
                price2.setText("");
                events.setVisibility(View.VISIBLE);
                priceIv.setVisibility(View.INVISIBLE);
                events.setText("已购");
                tv_buy.setTextColor( 0xFFD4D4D4);
                tv_buy.setText("已购此书");
                tv_buy.setBackground(getResources().getDrawable(R.drawable.book_bought));
                // A bought book not yet on the shelf is added automatically. The label and flag
                // are set before the server answers, and the new shelf id arrives later in the
                // BookShelvesData branch.
                if (!response.isIs_shelf()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", token);
                    if (cntindexlist!= null){
                        map.put("cntindex", cntindexlist);
                    }else{
                        map.put("cntindex", cntindex);
                    }
                    map.put("timestamp", ParamsUtils.getTimeStamp());
                    String sign = ParamsUtils.getSign(map);
                    map.put("sign", sign);
                    doPostDatas("user/create_book_shelves", map, BookShelvesData.class);
                    shelf.setText("已加入书架");
                    response.setIs_shelf(true);
                }

            } else {
                // Prices are in cents, as keepTwoDecimalPlaces divides by 100. With price 0 and
                // original 1990, the page shows "￥19.90" with no tag. With price 990 and original
                // 1990, it shows a struck "￥19.90" followed by " · ￥9.90" and a promotion tag.
                // With both 0, it shows the free label and tag.
                if (response.getPrice() == 0 && response.getOriginal_price() != 0) {
                    events.setVisibility(View.GONE);
                    price.setText("￥" + keepTwoDecimalPlaces(response.getOriginal_price()));
                } else if (response.getPrice() != 0) {
                    // The strike-through is added to the existing paint flags, and nothing in
                    // this class clears it afterwards.
                    price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    price.setText("￥" + keepTwoDecimalPlaces(response.getOriginal_price()));
                    events.setBackground(getResources().getDrawable(R.drawable.news_page_66ff));
                    events.setText("促销");
                    price2.setText(" · ￥" + keepTwoDecimalPlaces(response.getPrice()));
                } else if (response.getPrice() == 0 && response.getOriginal_price() == 0) {
                    events.setBackground(getResources().getDrawable(R.drawable.news_page_66ff));
                    price.setText("免费");
                    events.setVisibility(View.VISIBLE);
                    events.setText("免费");

                }
            }
            // Falls back to the server cover only when no cover URL came with the intent.
            if(image==null){
                Glide.with(TheBookDetailsActivity.this).load(response.getIcon_file()).into(bookimage);
            }

            // 本地保存一个随机的基础阅读数，与服务端阅读数相加显示
            int readCount = readCountKV.decodeInt("read_count"+cntindex,0);
            // 0 means no base is stored yet. nextInt(600) + 400 gives 400 to 999, which is saved
            // so the same book keeps its base. For example, a base of 512 plus 30 server reads
            // displays 542.
            if(readCount==0){
                readCount = new Random().nextInt(600) + 400;
                readCountKV.encode("read_count"+cntindex,readCount);

            }

            bookReadCount.setText( (readCount + response.getBook_read_count())+"");
            bookname.setText(response.getCntname());// 书名
            // 作者和出版商
            if (!response.getAuthorname().equals("null")) {
                author.setText(response.getAuthorname());
            } else {
                author.setText(response.getCpcompanyname());
            }
            copyrightText.setText("本作品由“" + response.getCpcompanyname() + "”提供，法律责任由其承担，若含有不良信息，请与“客服”联系。");
            synopsis.setText(response.getShortdesc());//  概要;
            // Status "1" shows the no_collect image. The favorite save below sets the same image
            // and the same status value locally.
            if (response.getStatus().equals("1")) {
                collect.setImageResource(R.mipmap.no_collect);
            } else {
                collect.setImageResource(R.mipmap.collect);
            }
        // 加入或移出书架
        View.OnClickListener shelfClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.isIs_shelf()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", response.getShelf_id());
                    map.put("token", token);
                    map.put("timestamp", ParamsUtils.getTimeStamp());
                    map.put("sign", ParamsUtils.getSign(map));
                    doPostDatas("user/delete_book_shelves", map, HttpResult.class);
                    ToastUtil.showToast(TheBookDetailsActivity.this, "已从书架中删除");
                    shelf.setText("加入书架");
                    response.setIs_shelf(false);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", token);
                    if (cntindexlist != null) {
                        map.put("cntindex", cntindexlist);
                    } else {
                        map.put("cntindex", cntindex);
                    }
                    map.put("timestamp", ParamsUtils.getTimeStamp());
                    map.put("sign", ParamsUtils.getSign(map));
                    doPostDatas("user/create_book_shelves", map, BookShelvesData.class);
                    ToastUtil.showToast(TheBookDetailsActivity.this, "添加到书架成功");
                    shelf.setText("已加入书架");
                    response.setIs_shelf(true);
                }
            }
        };
        shelf.setOnClickListener(shelfClickListener);
        iv_shelf.setOnClickListener(shelfClickListener);
        // A label already reading "bought" ends the tap. A book with any non-zero price opens the
        // pay dialog. A free book is bought directly with type "3" and no payment step.
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_buy.getText().equals("已购此书")){
                    return;
                }
                if (response.getPrice() > 0||response.getOriginal_price() > 0) {
                    showPayDialog();
                } else {
                    payMap.put("type", "3");
                    payMap.put("cntindex", cntindex);
                    doPostDatas("user/buy_member_product", getDataMap(payMap), BuyVipBean.class);
                    ToastUtil.showToast(TheBookDetailsActivity.this,"购书成功");
                }
            }
        });
            // 收藏
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCollectDialog();
                }
            });
            // isGoToPay is set by the payment paths, and the next detail reply clears it.
            // displayOnce is never reset, so the success dialog can appear at most once per
            // activity instance, and only when the refreshed reply says the book is bought.
            if (isGoToPay) {
                isGoToPay = false;
                if (displayOnce) {
                    return;
                }
                displayOnce = true;

                if (response.isIs_bought()) {
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_buy_book_success)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.5f)
                            .setDialogAnimationRes(R.style.animate_dialog)
                            .setCancelableOutside(true)
                            .addOnClickListener(R.id.click)
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        tDialog.dismiss();
                                        goToReadPage();
                                }
                            })
                            .create()
                            .show();
                }

            }
        } else if (obj instanceof CollectPublicData) {
            // An empty favComment means the reply did not follow this page's save action, so it is
            // ignored.
            if (favComment.isEmpty()) {
                return;
            }
            CollectPublicData collectPublicData = (CollectPublicData) obj;
            // Builds a feed item from the new article id and the stored user profile. It is titled
            // with the displayed book name and carries this book's index.
            DicoverBean.ResponseBean responseBean = new DicoverBean.ResponseBean();

            UserInfo userInfo = kv.decodeParcelable("user_info", UserInfo.class);
            responseBean.setId(collectPublicData.getResponse().getArticle_id());
            responseBean.setUser_id(userInfo.getId());
            responseBean.setSex(userInfo.getSex());
            responseBean.setNickname(userInfo.getNickname());
            responseBean.setAvatar_img(userInfo.getAvatar_img());
            responseBean.setZan_status("1");
            responseBean.setComment_count(0);
            responseBean.setArticle_title("好书：" + bookname.getText().toString());
            // The "favComment" marker means the user typed nothing, so no article body is set.
            if (!favComment.equals("favComment")) {
                responseBean.setArticle_body(favComment);
            }

            DicoverBean.ResponseBean.FavBean favBean = new DicoverBean.ResponseBean.FavBean();
            favBean.setCntindex(cntindex);
            responseBean.setFav(favBean);

            // When the public switch of the selected folder is on, subscribers of
            // "activity_particulars_update" are notified with a null payload.
            if (collectAdapter.getSwitch().equals("1")) {
                LiveEventBus.get("activity_particulars_update").post(null);
            }
            favComment = "";
        } else if (obj instanceof CreatedymicsBean) {
            // Reply to create_jiashi_article. shareChannel picks the platform: 1 WeChat chat, 2
            // WeChat moments, 3 QQ, 4 Sina Weibo. Any other value shares nothing.
            CreatedymicsBean dydy = (CreatedymicsBean) obj;
            response1 = dydy.getResponse();
            // 在对应的分享
            if(shareChannel==1){
                share(SHARE_MEDIA.WEIXIN,response1.getId());
            }else if(shareChannel==2){
                share(SHARE_MEDIA.WEIXIN_CIRCLE,response1.getId());
            }else if(shareChannel==3){
                share(SHARE_MEDIA.QQ,response1.getId());
            }else if(shareChannel==4){
                share(SHARE_MEDIA.SINA,response1.getId());
            }
        } else if (obj instanceof BuyVipBean) {
            // The loading shown by the pay dialog ends here. payType, set by the dialog that sent
            // the request, decides how the reply's order data is used.
            endLoading();
            switch (payType) {
                case PAY_ALIPAY:
                    // PayTask.payV2 blocks until the Alipay flow returns, so it runs on the io
                    // scheduler. Its result map is handled on the main thread.
                    Single.create(new SingleOnSubscribe<Map<String, String>>() {
                        @Override
                        public void subscribe(SingleEmitter<Map<String, String>> emitter) throws Exception {
                            PayTask alipay = new PayTask(TheBookDetailsActivity.this);
                            Map<String, String> result = alipay.payV2(((BuyVipBean) obj).getResponse(), true);
                            emitter.onSuccess(result);
                            isGoToPay = true;
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidScheduler.mainThread())
                            .subscribe(new Consumer<Map<String, String>>() {
                                @Override
                                public void accept(Map<String, String> rawResult) throws Exception {
                                    PayResult payResult = new PayResult(rawResult);
                                    payResult.getResult();
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        // Only a successful status with isGoToPay set triggers the
                                        // detail refetch. Errors from the Single reach an empty
                                        // consumer and are dropped.
                                        if (isGoToPay) {
                                            checkPayResult();
                                        }
                                        ToastUtil.showToast(TheBookDetailsActivity.this,"购书成功");
                                    } else {
                                        ToastUtil.showToast(TheBookDetailsActivity.this,"购书失败");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                    break;
                case PAY_WECHAT:
                    // The reply is a JSON object whose fields are copied one-to-one into PayReq.
                    // Any missing field throws, and the catch skips the payment. The WeChat
                    // outcome is not returned here; when this activity resumes, its detail refetch
                    // meets isGoToPay.
                    JSONObject result = null;
                    try {
                        result = new JSONObject(((BuyVipBean) obj).getResponse());
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(TheBookDetailsActivity.this, "appid", false);
                        wxApi.registerApp("WECHAT_APP_ID");

                        PayReq payReq = new PayReq();
                        payReq.appId = result.getString("appid");
                        payReq.partnerId = result.getString("partnerid");
                        payReq.prepayId = result.getString("prepayid");
                        payReq.packageValue = result.getString("package");
                        payReq.nonceStr = result.getString("noncestr");
                        payReq.timeStamp = result.getString("timestamp");
                        payReq.sign = result.getString("sign");
                        //调用api接口发送数据到微信
                        wxApi.sendReq(payReq);
                        isGoToPay = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // A coupon purchase needs no external app. The spent coupon is dropped locally,
                // and the detail refetch shows the bought state.
                case PAY_COUPON:
                    isGoToPay = true;
                    ticketList.remove(0);
                    checkPayResult();
                    break;
            }
        } else if (obj instanceof BookShelvesData) {
            // Removal sends the id of the shelf row that this add made.
            if (((BookShelvesData) obj).getCode() == 0) {
                response.setShelf_id(String.valueOf(((BookShelvesData) obj).getResponse().getId()));
            }
        } else if (obj instanceof TicketData) {
            // The list is cleared before filtering, so repeated coupon fetches from initData and
            // showInfoDialog do not duplicate entries.
            TicketData ticketData = (TicketData) obj;
            ArrayList<TicketData.TicketBean> rawList = ticketData.getResponse();
            ticketList.clear();
            for (TicketData.TicketBean ticketBean : rawList) {
                if (ticketBean.getCard_ticket_type().equals("0")){
                    ticketList.add(ticketBean);

                }
            }
        }
    }

    /**
     * 检查支付结果，以保证全新的权益信息
     */
    private void checkPayResult() {
        // Sends the detail request again through getDataMap(map). Its reply reaches the
        // TheBookDetailsBean branch, where isGoToPay decides whether the purchase dialog appears.
        doPostDatas("user/get_book_detail", getDataMap(map), TheBookDetailsBean.class);

    }

    /**
     * Bottom sheet for saving the book into a favorites folder. Both save buttons start
     * unclickable, and CollectAdapter enables them once a folder row is bound as selected, so a
     * save always follows a folder pick.
     */
    private void showCollectDialog() {
        if (collectDialog == null) {
            collectDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_new_collect)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.5f)
                    .setScreenWidthAspect(this, 1.0f)
                    .setScreenHeightAspect(this, 0.78F)
                    .setDialogAnimationRes(R.style.animate_dialog)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            saveTv = viewHolder.getView(R.id.save);
                            saveTv1 = viewHolder.getView(R.id.save1);

                            saveTv.setClickable(false);
                            saveTv1.setClickable(false);
                            TextView title = viewHolder.getView(R.id.title);
                            title.setText("收藏好书");
                            collectRecycler = viewHolder.getView(R.id.public_recycler);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(TheBookDetailsActivity.this);
                            collectRecycler.setLayoutManager(layoutManager);
                            collectAdapter = new CollectAdapter(TheBookDetailsActivity.this);
                            collectRecycler.setAdapter(collectAdapter);
                            // Folders are requested only with a token. Their reply fills
                            // collectAdapter through the FolderData branch.
                            if (!token.equals("")) {
                                doPostDatas("user/get_fav_folds", getDataMap(), FolderData.class);
                            }
                        }
                    })
                    .addOnClickListener(R.id.cancel, R.id.save, R.id.save2,R.id.save1)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.save2:
                                    showCreateDialog();
                                    break;
                                case R.id.save:
                                case R.id.save1:
                                    // The sign is computed after every other field is in the map,
                                    // so adding a field after this point would leave it out of the
                                    // signature. The message, switches and folder id all come from
                                    // views CollectAdapter captured when the folder was picked.
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    String message = collectAdapter.getMessage();
                                    hashMap.put("token", token);
                                    hashMap.put("article_id", "");
                                    hashMap.put("favorite_from", 2);
                                    hashMap.put("tag", "2");
                                    hashMap.put("favorite_link", "");
                                    hashMap.put("is_public", collectAdapter.getSwitch());
                                    hashMap.put("add_to_mine", collectAdapter.getSwitch1());
                                    hashMap.put("fav_comment", message);
                                    hashMap.put("fold_id", collectAdapter.getCheckId());
                                    hashMap.put("cntindex", response.getCntindex());
                                    hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                                    hashMap.put("sign", ParamsUtils.getSign(hashMap));

                                    Log.d(TAG, "onClick: " + hashMap.toString());
                                    // An empty message is replaced by the marker so the
                                    // CollectPublicData reply is still handled; it only skips the
                                    // article body.
                                    if (message.isEmpty()) {
                                        favComment = "favComment";
                                    } else {
                                        favComment = message;
                                    }
                                    doPostDatas("user/create_favorites", hashMap, CollectPublicData.class);
                                    //收藏
                                    collect.setImageResource(R.mipmap.no_collect);
                                    Toast.makeText(TheBookDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                    response.setStatus("1");
                                    tDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        collectDialog.show();
    }
    private TextView saveTv1;
    private TextView saveTv;
    /**
     * Small centred dialog for naming a new favorites folder. A name equal to any loaded folder's
     * name is refused with a toast. A valid name is posted to create_fav_fold, whose BaseData
     * reply reloads the folder list.
     */
    private void showCreateDialog() {
        if (createDialog == null) {
            createDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.activity_folder_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.5f)
                    .setScreenWidthAspect(this, 0.72f)
                    .setDialogAnimationRes(R.style.animate_dialog)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            createEdit = viewHolder.getView(R.id.msg1);
                        }
                    })
                    .addOnClickListener(R.id.cancel, R.id.save2)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.save2:

                                    String string = createEdit.getText().toString();
                                    // 文件夹名不能与已有的重复
                                    boolean check = true;
                                    // Compares against the adapter's current list, which excludes
                                    // the two folders dropped in the FolderData branch.
                                    for (FolderBean f : collectAdapter.getList()) {
                                        if (f.getFold_name().equals(string)) {
                                            check = false;
                                            break;
                                        }
                                    }
                                    if (check) {
                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        hashMap.put("token", token);
                                        hashMap.put("fold_name", string);
                                        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                                        hashMap.put("sign", ParamsUtils.getSign(hashMap));
                                        doPostDatas("user/create_fav_fold", hashMap, BaseData.class);
                                        createEdit.getText().clear();
                                        tDialog.dismiss();
                                    } else {
                                        ToastUtil.showToast(TheBookDetailsActivity.this, "文件夹名不能重复");
                                    }

                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        createDialog.show();
        // The 300 ms delay gives the dialog time to bind createEdit before the soft keyboard is
        // requested for it.
        rlMainLayout.postDelayed(()->{
            InputMethodManager inputMethodManager = (InputMethodManager) createEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(createEdit,0);
        },300);
    }

    @OnClick({R.id.read, R.id.back, R.id.iv_catalogue, R.id.catalogue, R.id.share, R.id.book_read, R.id.book_read_count,R.id.bookimage})
    public void onViewClicked(View view) {
        // Every button handled here, except back, is ignored until a detail response with a book
        // name has arrived.
        if (view.getId() != R.id.back && (response == null || TextUtils.isEmpty(response.getCntname()))) return;
        switch (view.getId()) {
            case R.id.back:
                // Returns result code 9 with extra "a" = 1 to the caller before closing.
                Intent intent = new Intent(TheBookDetailsActivity.this, LibraricsVPFragment.class);
                intent.putExtra("a", 1);
                setResult(9, intent);
                finish();
                break;

            case R.id.book_read://本书阅读榜
            case R.id.book_read_count:
                if (response != null) {
                    Intent intent1 = new Intent(this, ReadTheDetailsActivity.class);
                    intent1.putExtra("cntindex", String.valueOf(response.getCntindex()));
                    startActivity(intent1);
                }
                break;

            case R.id.share://分享
                // The share data is built only once, from the first reply present at tap time;
                // later detail replies do not update it.
                if (response != null) {
                    if (shareData == null){
                        shareData = new ShareData();
                        shareData.setTitle("《" + response.getCntname() + "》");
                        shareData.setBody("cntindex");
                        shareData.setImg(response.getIcon_file());

                        shareData.setCntindex(response.getCntindex());
                        shareData.setIcon_file(response.getIcon_file());
                        shareData.setCntname(response.getCntname());
                        shareData.setAuthorname(response.getAuthorname());
                        shareData.setShortdesc(response.getShortdesc());

                        shareData.setUrl("http://share.example/book_detail?cntindex=" + response.getCntindex());

                    }
                    DialogUtil.INSTANCE.showShareView(this, shareData);

                }
                 break;
            case R.id.bookimage:
            case R.id.read: // 阅读
                goToReadPage();
                break;
            case R.id.iv_catalogue:
            case R.id.catalogue://目录
                Intent intentcatalogue = new Intent(this, SectionActivity.class);
                // The catalogue gets the book index and chapter count from the current reply.
                intentcatalogue.putExtra("cntindex", String.valueOf(response.getCntindex()));
                intentcatalogue.putExtra("chapternum", response.getChapter_count());
                startActivity(intentcatalogue);
                break;
        }
    }

    /**
     * 打开阅读页，听书类型（cnttype 为 5）打开听书页
     */
    private void goToReadPage() {
        // Reads response before its null check, so callers must ensure a reply exists.
        // onViewClicked guards this, and the success dialog only opens from a reply.
        if (response.getCnttype() != 5) {
            Intent intent1 = new Intent(this, ReadingBooksActivity.class);
            intent1.putExtra("cntindex", String.valueOf(response.getCntindex()));
            intent1.putExtra("chapternum", response.getChapter_count());
            intent1.putExtra("cntname", response.getCntname());
            intent1.putExtra("Icon_file",response.getIcon_file());
            startActivity(intent1);
        } else {
            if (response != null) {
                Intent intent1 = new Intent(TheBookDetailsActivity.this, ListenToBookActivity.class);
                intent1.putExtra("cntindex", String.valueOf(response.getCntindex()));
                intent1.putExtra("listen_chapter", response.getListen_chapter());
                Log.d(TAG, "onViewClicked: "+response.getListen_chapter());
                intent1.putExtra("cntname", response.getCntname());
                intent1.putExtra("chapter_count",response.getChapter_count());
                intent1.putExtra("Icon_file",response.getIcon_file());
                intent1.putExtra("authorname",response.getAuthorname());
                startActivity(intent1);
            }
        }
    }


    /**
     * Centred dialog showing the price, title and author, which also refreshes the coupon list.
     * Every click dismisses it at the end of the click handler.
     */
    private void showInfoDialog() {
        if (info1Dialog == null) {
            info1Dialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_info_book)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.5f)
                    .setScreenWidthAspect(this, 0.75f)
                    .setDialogAnimationRes(R.style.PopWindowAnimStyle)
                    .setCancelableOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tv_price, keepTwoDecimalPlaces(response.getPrice()));
                            viewHolder.setText(R.id.tv_name, response.getCntname());
                            viewHolder.setText(R.id.tv_author, response.getAuthorname());
                            HashMap<String, Object> ticketMap = new HashMap<>();
                            ticketMap.put("type", "0");
                            doPostDatas("user/get_my_tickets", getDataMap(ticketMap), TicketData.class);
                        }
                    })
                    .addOnClickListener(R.id.vip, R.id.iv_close,R.id.tv_buy)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.vip:
                                    // The stored expiry is cut at its first space, so the page
                                    // receives only the date part. Without a stored value, it
                                    // receives the not-opened label instead.
                                    String data = kv.decodeString("expire_time", null);
                                    if (data != null) {
                                        String[] split = data.split(" ");
                                        Intent intent1 = new Intent(TheBookDetailsActivity.this, OpenVipActivity.class);
                                        intent1.putExtra("expirationTime", split[0]);
                                        startActivity(intent1);
                                    } else {
                                        Intent intent2 = new Intent(TheBookDetailsActivity.this, OpenVipActivity.class);
                                        intent2.putExtra("expirationTime", "未开通");
                                        startActivity(intent2);
                                    }
                                    break;
                                case R.id.tv_buy:
                                    tDialog.dismiss();
                                    showPayDialog();
                                case R.id.iv_close:

                                    break;

                            }
                            tDialog.dismiss();
                        }
                    })
                    .create();
            info1Dialog.show();
        } else {
            info1Dialog.show();
        }
    }

    /**
     * Turns a price in cents into a two-decimal string: 1990 gives "19.90", 5 gives "0.05" and 0
     * gives "0.00". The "#0" part keeps at least one integer digit.
     */
    private String keepTwoDecimalPlaces(int price1) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String format = decimalFormat.format(price1 / 100.0);
        Log.w("tag", format);
        return format;
    }

    /**
     * 票数量
     */
    private int ticketCount;
    /**
     * Bottom sheet offering Alipay, WeChat or a coupon. Alipay sends type "1" and WeChat type "2",
     * and both show a loading that the BuyVipBean branch or netFailed ends. Every click, including
     * the coupon row, dismisses this sheet.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_buy_book)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.5f)
                    .setScreenWidthAspect(this, 1.0f)
                    .setDialogAnimationRes(R.style.animate_dialog)
                    .setCancelableOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView view = viewHolder.getView(R.id.tv_price);
                            view.setText(keepTwoDecimalPlaces(response.getPrice()));
                            ticketCount = ticketList.size();
                            // With no coupons, the whole coupon row and its divider are hidden, so
                            // the ticket dialog cannot be reached from here.
                            if (ticketCount == 0) {
                                viewHolder.getView(R.id.tv_unicom).setVisibility(View.GONE);
                                viewHolder.getView(R.id.tv_unicom_summary).setVisibility(View.GONE);
                                viewHolder.getView(R.id.iv_unicom).setVisibility(View.GONE);
                                viewHolder.getView(R.id.click_unicom).setVisibility(View.GONE);
                                viewHolder.getView(R.id.v_unicom).setVisibility(View.GONE);

                            } else {
                                TextView tvUnicom = viewHolder.getView(R.id.tv_unicom_summary);
                                tvUnicom.setText("需要1张，还有" + ticketCount + "张书券");
                            }
                        }
                    })
                    .addOnClickListener(R.id.click_unicom, R.id.tv_alipay, R.id.tv_wechat,R.id.iv_close)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_alipay:
                                    payType = PAY_ALIPAY;
                                    showLoading("正在打开...");
                                    payMap.put("type", "1");
                                    payMap.put("cntindex", cntindex);
                                    doPostDatas("user/buy_member_product", getDataMap(payMap), BuyVipBean.class);

                                    break;
                                case R.id.tv_wechat:
                                    payType = PAY_WECHAT;
                                    showLoading("正在打开...");
                                    payMap.put("type", "2");
                                    payMap.put("cntindex", cntindex);
                                    doPostDatas("user/buy_member_product", getDataMap(payMap), BuyVipBean.class);
                                    break;
                                // Opens the coupon dialog, which sends the actual purchase
                                // request.
                                case R.id.click_unicom:
                                    showTicketDialog();
                            }
                            tDialog.dismiss();
                        }
                    })
                    .create();
            payDialog.show();
        } else {
            payDialog.show();
        }
    }

    /**
     * 1=支付宝 2=微信 0=优惠券
     */
    private int payType;
    /**
     * 1=支付宝 2=微信 0=优惠券
     */
    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WECHAT = 2;

    private static final int PAY_COUPON = 0;

    /**
     * Confirms paying with a coupon. Buy sends type "3" with the first coupon's id, so ticketList
     * must be non-empty. Success is handled by the PAY_COUPON branch of netSuccess or by code 0 in
     * netFailed, and both remove that first coupon.
     */
    private void showTicketDialog() {

        if (ticketDialog == null) {
            ticketDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_buy_book_ticket)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.5f)
                    .setScreenWidthAspect(this, 1.0f)
                    .setDialogAnimationRes(R.style.animate_dialog)
                    .setCancelableOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Leaves the layout's own text in place when ticketCount is 0.
                            if (ticketCount > 0) {
                                TextView moneyCount = viewHolder.getView(R.id.member_price);
                                moneyCount.setText("还有" + ticketCount + "张书券");
                            }
                        }
                    })
                    .addOnClickListener(R.id.buy_level, R.id.back, R.id.iv_close)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.buy_level:
                                    payType = PAY_COUPON;
                                    payMap.put("type", "3");
                                    payMap.put("cntindex", cntindex);
                                    payMap.put("ticket_id", ticketList.get(0).getId());
                                    //取第一张券，直接请求，扣减
                                    doPostDatas("user/buy_member_product", getDataMap(payMap), BuyVipBean.class);

                                    break;
                                case R.id.back:
                                    break;
                            }
                            tDialog.dismiss();
                        }
                    })
                    .create();
            ticketDialog.show();
        } else {
            ticketDialog.show();
        }
    }

    /**
     * Posts a public family article about this book, but only after a detail reply with a
     * catalogue name exists. The CreatedymicsBean reply then shares the book on the platform
     * chosen by shareChannel.
     */
    private void createjiashi() {
        if (response != null && response.getCatalogname() != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("article_body", "一本值得家人共读的好书~" + "cntindex" + cntindex);
            hashMap.put("article_title", "《" + response.getCntname() + "》");
            hashMap.put("article_img", response.getIcon_file());
            hashMap.put("is_public", 1);
            hashMap.put("timestamp", ParamsUtils.getTimeStamp());
            hashMap.put("token", token);
            String sign = ParamsUtils.getSign(hashMap);
            hashMap.put("sign", sign);
            doPostDatas("user/create_jiashi_article", hashMap, CreatedymicsBean.class);

        }
    }
    private CreatedymicsBean.ResponseBean response1;

    /**
     * umeng的分享
     */
    public void share(SHARE_MEDIA share_media,int articleId) {

        UMWeb web = new UMWeb("http://share.example/book_detail?cntindex=" + cntindex);
        web.setTitle("《"+response.getCntname()+"》");//标题
        web.setDescription("一本值得家人共读的好书");//描述
        UMImage image = new UMImage(this, response.getIcon_file());
        web.setThumb(image);  //缩略图

        new ShareAction(TheBookDetailsActivity.this)
                .setPlatform(share_media)
                .withText("我正在用家时，等你来！").withMedia(web)
                .setCallback(new SetMessage().umshare(TheBookDetailsActivity.this)).share();
    }

    /**
     * Platform code read by the CreatedymicsBean branch: 1 to 4, any other value shares nothing.
     */
    private int shareChannel;

    /**
     * Ends the loading first, then looks at "error_data" in kv. A JSON error whose code is 0 is
     * treated as a successful coupon purchase: the coupon is removed and the detail refetched.
     * Parsing problems are caught and printed.
     */
    @Override
    protected void netFailed(Object errString) {
        endLoading();
        Log.e(TAG, "netFailed: " + errString.toString());
        //需要知道错误码
        try {
            String error_data = kv.decodeString("error_data", "");
            if (!error_data.isEmpty()){
                int code = new JSONObject(error_data).getInt("code");
                switch (code) {
                    case 0:
                        //优惠券兑换
                        isGoToPay = true;
                        ticketList.remove(0);
                        checkPayResult();
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the footstep first, then the detail request. The signed detail parameters are kept in
     * map for onResume and checkPayResult.
     */
    private void request() {
        map = new HashMap<>();
        //加入足迹
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("article_id", "");
        stringStringHashMap.put("link", 0);
        stringStringHashMap.put("step_from", 2);
        if (cntindexlist != null) {
            stringStringHashMap.put("cntindex", cntindexlist);
        } else {
            stringStringHashMap.put("cntindex", cntindex);
        }
        stringStringHashMap.put("token", token);
        stringStringHashMap.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed over the map before the sign key itself is added.
        String sign1 = ParamsUtils.getSign(stringStringHashMap);
        stringStringHashMap.put("sign", sign1);
        doPostDatas("user/create_footsteps", stringStringHashMap, AddFootBean.class);


        map.put("token", token);
        if (cntindexlist != null) {
            map.put("cntindex", cntindexlist);
        } else {
            map.put("cntindex", cntindex);
        }
        map.put("timestamp", ParamsUtils.getTimeStamp());
        String sign = ParamsUtils.getSign(map);
        map.put("sign", sign);
        doPostDatas("user/get_book_detail", map, TheBookDetailsBean.class);

    }
    /**
     * Single-choice folder list for the collect dialog. A click stores the chosen folder's id and
     * captures that row's two switches and message box. The dialog's save handler later reads
     * those captured views.
     */
    private class CollectAdapter extends HelperRecyclerViewAdapter<FolderBean> {
        /**
         * -1 means no folder has been picked yet.
         */
        private int checkPosition = -1;
        private int checkId = -1;
        private SwitchButton switchButton;
        private SwitchButton switchButton1;

        private EditText editText;

        public CollectAdapter(Context context) {
            super(context, R.layout.dialog_new_collect_item);
        }

        /**
         * These getters use views captured on selection, so calling them before any row is clicked
         * throws NullPointerException. The collect dialog avoids this by keeping save unclickable
         * until then.
         */
        private String getMessage() {
            return editText.getText().toString();
        }

        private String getSwitch() {
            if (switchButton.isChecked())
                return "1";
            return "0";
        }

        private String getSwitch1() {
            if (switchButton1.isChecked())
                return "1";
            return "0";
        }

        private int getCheckId() {
            return checkId;
        }


        @Override
        protected void setListener(HelperRecyclerViewHolder viewHolder, final int position, final FolderBean item) {
            super.setListener(viewHolder, position, item);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选中新的文件夹时记住它的开关和留言输入框
                    if (checkPosition != position) {
                        checkPosition = position;
                        notifyDataSetChanged();
                        checkId = item.getId();
                        switchButton = viewHolder.getView(R.id.switchBt);
                        switchButton1 = viewHolder.getView(R.id.switchBt1);
                        editText = viewHolder.getView(R.id.msg);
                    }
                }
            });
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, FolderBean item) {
            viewHolder.setText(R.id.msg1, item.getFold_name());

            // The selected row shows its message box and both switches. It also enables and tints
            // the two save buttons the first time a selection is bound.
            if (position == checkPosition) {
                viewHolder.setVisible(R.id.msg, true)
                        .setVisible(R.id.line, true)
                        .setVisible(R.id.switchBt, true)
                        .setVisible(R.id.switchTv, true)
                        .setVisible(R.id.switchBt1, true)
                        .setVisible(R.id.switchTv1, true);
                viewHolder.getView(R.id.checked).setSelected(true);
                if(!saveTv.isClickable()){
                    saveTv.setClickable(true);
                    saveTv1.setClickable(true);
                    saveTv.setTextColor(0xFF18C4D3);
                    saveTv1.setTextColor(0xFF18C4D3);
                }

            } else {
                viewHolder.setVisible(R.id.msg, false)
                        .setVisible(R.id.line, false)
                        .setVisible(R.id.switchBt1, false)
                        .setVisible(R.id.switchTv1, false)
                        .setVisible(R.id.switchBt, false)
                        .setVisible(R.id.switchTv, false);
                viewHolder.getView(R.id.checked).setSelected(false);
            }
            // The second row (position 1) gets the shared-with-family caption; every other row
            // gets the only-me caption.
            if (position==1){
                viewHolder.setText(R.id.desc,"共享给家人的内容");
            }else{
                viewHolder.setText(R.id.desc,"仅自己可见");
            }


            SwitchButton switchBt = viewHolder.getView(R.id.switchBt);
            // When the bound row is the selected one, its switch state is copied into the captured
            // switch, so getSwitch reads the latest value. The inequality check skips redundant
            // setChecked calls.
            switchBt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void OnCheckedChanged(boolean isChecked) {
                    if (checkPosition == position) {
                        if (switchButton.isChecked() != isChecked) {
                            switchButton.setChecked(isChecked);
                        }
                    }
                }
            });
            SwitchButton switchBt1 = viewHolder.getView(R.id.switchBt1);
            switchBt1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void OnCheckedChanged(boolean isChecked) {
                    if (checkPosition == position) {
                        if (switchButton1.isChecked() != isChecked) {
                            switchButton1.setChecked(isChecked);
                        }
                    }
                }
            });
        }
    }
}
