/*
 * Lets the user edit the name shown for one family member and save it to the server. initView
 * reads the login token from the "user" preferences and the member's id and current name from the
 * Intent, fills the text field and opens the keyboard shortly after. Tapping the finish icon posts
 * a signed request, and the base class later calls netSuccess or netFailed with the reply. On
 * success, a "fragment_family_time_update" event is broadcast so other screens can reload, and the
 * screen closes.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.RelationNameBean;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ChangeRemarkActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.finish)
    ImageView finish;
    @BindView(com.jalsaren.homelibrary.R.id.nickname)
    EditText nickname;
    @BindView(com.jalsaren.homelibrary.R.id.toobar)
    Toolbar toobar;

    /**
     * Read once in initView and sent with every save request from this screen.
     */
    private String token;


    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_change_remark;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //设置沉浸式
        int currentapiVersion = Build.VERSION.SDK_INT;
        // The light status bar flag exists from API 23 (M) on, so older devices keep their default
        // status bar.
        if (currentapiVersion >= Build.VERSION_CODES.M ){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        // Falls back to an empty string when no token has been stored.
        token = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");
        Intent intent = getIntent();
        // The click listener below captures user_id, so the id sent is the one this screen was
        // opened with.
        String user_id = intent.getStringExtra("user_id");
        String userName = intent.getStringExtra("user_name");

        nickname.requestFocus();
        nickname.setFocusable(true);
        nickname.setText(userName);

        //延时执行，等文字显示出来后再弹出键盘
        final Timer keyboardTimer = new Timer();
        // A 100 ms delay gives the prefilled text time to show before the soft keyboard opens.
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer is cancelled inside its only task, which lets its background thread
                // end after this single run.
                keyboardTimer.cancel();
                //自动弹出键盘
                InputMethodManager imm = (InputMethodManager) nickname.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(nickname, 0);
            }
        }, 100);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field's text is sent as it is, including an empty string.
                String s = nickname.getText().toString();
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", token);
                params.put("nickname", s);
                params.put("user_id", user_id);
                params.put("timestamp", ParamsUtils.getTimeStamp());
                // The sign is added last, so getSign sees a map that already holds the token,
                // nickname, user_id and timestamp.
                params.put("sign", ParamsUtils.getSign(params));
                doPostDatas("user/set_family_relation", params, RelationNameBean.class);
                // The update event and finish() follow in netSuccess, once the server replies.

            }
        });

    }


    @Override
    protected void initData() {

    }

    /**
     * Only a successful reply broadcasts the update event and closes the screen.
     */
    @Override
    protected void netSuccess(Object data) {
        LiveEventBus.get("fragment_family_time_update").post("");
        finish();
    }

    /**
     * On failure the screen stays open with the edited text, so the user can tap finish again.
     */
    @Override
    protected void netFailed(Object data) {
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }
}
