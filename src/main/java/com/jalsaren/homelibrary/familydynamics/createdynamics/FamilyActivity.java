/*
 * Shows the user's family members as a selectable list and sends the chosen people back to the
 * screen that opened it. initView reads the saved token, any earlier selection (the phone,
 * phonename and ids lists) and the caller's "from" tag from the intent. initData then posts two
 * signed requests, one for the pending-request count and one for the family list. Both answers
 * arrive in netSuccess, which tells them apart by bean type. The three selection lists are handed
 * to FamilyAdapter, which edits them in place as rows are tapped. Confirm returns the lists as an
 * activity result and, for known callers, also posts them on a LiveEventBus channel.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.FamilySelectData;
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean;
import com.jalsaren.homelibrary.bean.GetMyFamilyRequestNumberBean;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.jalsaren.homelibrary.familydynamics.FamilyRequestActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyActivity extends BaseActivity {

    private static final String TAG = "FamilyActivity";
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(com.sdk.R.id.title)
    TextView mTitleText;

    /**
     * Together with the next two lists this holds the selection as parallel lists, where index k
     * in each describes the same chosen person. The adapter builds each phone entry as
     * nickname:phone number.
     */
    private ArrayList<String> mPhone;
    private ArrayList<String> mPhonename;
    private ArrayList<String> mIds;
    private FamilyAdapter mFamilyAdapter;
    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    private UserInfo userInfo;
    private String fromType;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }
    /**
     * Rows currently shown. The list is rebuilt from every family-list response after filtering,
     * and the adapter keeps a reference to it.
     */
    private ArrayList<GetMyFamiliesBean.ResponseBean> data;
    /**
     * Set when the intent carries any show_type value. In that mode the adapter refuses to remove
     * the last selected person.
     */
    private boolean isRemind = false;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        // The token falls back to an empty string when none is saved, and it is still sent with
        // both requests.
        SharedPreferences    sharedPreferences = this.getSharedPreferences("user", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        Intent intent = getIntent();
        mPhone = intent.getStringArrayListExtra("phone");
        String showType = intent.getStringExtra("show_type");
        mPhonename = intent.getStringArrayListExtra("phonename");
        mIds = intent.getStringArrayListExtra("ids");
        fromType = intent.getStringExtra("from");
        if (showType != null){
            isRemind = true;
        }
        if (fromType != null){
            // Only RangeFragment changes the title, to "choose family members". Every other caller
            // keeps the layout's title.
            if (fromType.equals("RangeFragment")){
                mTitleText.setText("选择家人");
            }
        }
        // A missing phone list means there was no earlier selection. All three lists then start
        // empty so the adapter has lists to append to.
        if (mPhone == null) {
            mPhone = new ArrayList<>();
            mPhonename = new ArrayList<>();
            mIds = new ArrayList<>();
        }
        // CreatedynamicsActivity hands back its picks without ids.
        if (mIds == null) {
            mIds = new ArrayList<>();
        }
        if (fromType != null){
            // Only these two callers load the stored user_info profile. netSuccess needs it to
            // build the self row for PlusEditActivity.
            if (fromType.equals("PlusEditActivity") || fromType.equals("RangeFragment")){
                userInfo = kv.decodeParcelable("user_info", UserInfo.class);
            }
        }
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Requests the number of pending family requests, which is shown on the badge. The sign is
        // computed from the map as it stands, so it is put after token and timestamp.
        final HashMap<String, Object> getRequestNumParams = new HashMap<>();
        getRequestNumParams.put("token", token);
        getRequestNumParams.put("timestamp", ParamsUtils.getTimeStamp());///时间戳
        getRequestNumParams.put("sign", ParamsUtils.getSign(getRequestNumParams));
        doPostDatas("user/get_my_family_request_number", getRequestNumParams, GetMyFamilyRequestNumberBean.class);

        getData();
        // Any post on activity_family_update reloads the family list, whatever string it carries.
        // The observer follows this activity's lifecycle.
        LiveEventBus.get("activity_family_update", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getData();
            }
        });

    }

    /**
     * Posts a fresh signed request for the family list, with a new timestamp each call. The answer
     * is handled in netSuccess.
     */
    private void getData() {
        final HashMap<String, Object> getFamiliesParams = new HashMap<>();
        getFamiliesParams.put("token", token);
        getFamiliesParams.put("timestamp", ParamsUtils.getTimeStamp());///时间戳
        getFamiliesParams.put("sign", ParamsUtils.getSign(getFamiliesParams));
        doPostDatas("user/get_my_families", getFamiliesParams, GetMyFamiliesBean.class);
    }

    @Override
    protected void netFailed(Object json) {

    }

    @Override
    protected void netSuccess(Object json) {
        if (json instanceof GetMyFamiliesBean) {
            List<GetMyFamiliesBean.ResponseBean> response = ((GetMyFamiliesBean) json).getResponse();
            // The list is cleared before refilling so that a reload does not duplicate rows.
            data.clear();
            for (int i = 0; i < response.size(); i++) {
                // Keeps a member whose status is "2" or who is not registered, and drops everyone
                // else.
                if (response.get(i).getStatus().equals("2") || !response.get(i).isIs_register()) {
                    data.add(response.get(i));
                }
            }
            if (fromType != null){
                if (fromType.equals("PlusEditActivity") || fromType.equals("RangeFragment")){
                    // Only the first row is checked here, and it is dropped when its invited user
                    // id is "0".
                    if (!data.isEmpty() && data.get(0).getInvited_to_user_id().equals("0")){         //移除无效家人
                        data.remove(0);
                    }
                    if (fromType.equals("PlusEditActivity")){         //添加自己
                        // The self row is built from the stored profile with status "2" and an
                        // empty relation, then inserted at index 0 so it is listed first. Its
                        // nickname is "自己", so a name list already holding "自己" makes the adapter
                        // pre-check it.
                        GetMyFamiliesBean.ResponseBean  self  = new GetMyFamiliesBean.ResponseBean();
                        self.setAvatar_img(userInfo.getAvatar_img());
                        self.setInvite_from_nickname("自己");
                        self.setInvited_to_nickname("自己");
                        self.setInvite_from_phonenumber(userInfo.getPhone_number());
                        self.setInvited_to_phonenumber(userInfo.getPhone_number());
                        self.setInvite_from_user_id(userInfo.getId());
                        self.setInvited_to_user_id(userInfo.getId());
                        self.setStatus("2");
                        self.setRelation_name("");
                        data.add(0,self);
                    }

                }
            }
            // Each response gets a new flag array and a new adapter, both sized to the filtered
            // list. The adapter then sets the flag for every row whose nickname already appears in
            // mPhonename.
            boolean[] falg = new boolean[data.size()];
            mFamilyAdapter = new FamilyAdapter(data, this, falg,mPhone,mPhonename,mIds);
            mFamilyAdapter.setIsRemind(isRemind);
            TransitionManager.beginDelayedTransition(rv);
            rv.setAdapter(mFamilyAdapter);
            mFamilyAdapter.notifyDataSetChanged();
            // The adapter hands back the same lists it was given. Reassigning them here keeps the
            // fields pointing at the current selection.
            mFamilyAdapter.setOnItemParticularsClick(new FamilyAdapter.OnItemParticularsClick() {
                @Override
                public void onClickListener(int position, ArrayList<String> phone, ArrayList<String> name) {
                    mPhone = phone;
                    mPhonename = name;
                }
            });
        }
        // A count of 0 hides the badge. Any other count shows it, so 3 appears as "3".
        if (json instanceof GetMyFamilyRequestNumberBean) {
            int response = ((GetMyFamilyRequestNumberBean) json).getResponse();
            if (response == 0) {
                familyRequestNumber.setVisibility(View.GONE);
            } else {
                familyRequestNumber.setBackground(getResources().getDrawable(R.drawable.news_page_32));
                familyRequestNumber.setVisibility(View.VISIBLE);
                familyRequestNumber.setText(response + "");
            }
        }
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.family_request_number)
    TextView familyRequestNumber;
    @BindView(R.id.add_family)
    RelativeLayout addFamily;



    @OnClick({R.id.back, R.id.add_family, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // Result code 16 carries only phone and phonename. The ids travel only inside the
                // FamilySelectData posts.
                Intent intent = new Intent(this, CreatedynamicsActivity.class);
                intent.putStringArrayListExtra("phone", mPhone);
                intent.putStringArrayListExtra("phonename", mPhonename);
                Log.d(TAG, "onViewClicked: " + mPhone);
                setResult(16, intent);
                if(fromType !=null){
                    FamilySelectData  selectData = new FamilySelectData(mPhone,mPhonename,mIds);
                   // RangeFragment picks go to fragment_range_item_desc. Any other non-null from
                   // value, PlusEditActivity included, goes to activity_plus_edit_remind.
                   if (fromType.equals("RangeFragment")){
                       LiveEventBus.get("fragment_range_item_desc").post(selectData);
                   }else{
                       LiveEventBus.get("activity_plus_edit_remind").post(selectData);
                   }
                }
                finish();
                break;
            case R.id.add_family:
                // Returning from FamilyRequestActivity does not refresh this list. It reloads only
                // when activity_family_update is posted.
                Intent intent1 = new Intent(this, FamilyRequestActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
