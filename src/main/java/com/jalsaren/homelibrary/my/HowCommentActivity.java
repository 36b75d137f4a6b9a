/*
 * Screen with a back button and a collect link, both of which close the activity. The collect link
 * first posts an empty string on the LiveEventBus key how_comment_show_collect, so whatever
 * observes that key can react once this screen is gone. onCreate inflates the layout, binds the
 * views with ButterKnife, adjusts the status bar on API 23 and up, and then wires the two click
 * listeners.
 */
package com.jalsaren.homelibrary.my;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.lib.R;

public class HowCommentActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.tl)
    Toolbar tl;
    @BindView(com.jalsaren.homelibrary.R.id.collect)
    TextView collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jalsaren.homelibrary.R.layout.activity_how_comment);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout; back, tl and collect stay null until this call.
        ButterKnife.bind(this);
        //程序状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体黑色
            View decorView = getWindow().getDecorView();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M), which is why this block
            // sits behind the version check.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            StatusBarUtils2.StatusBarLightMode(this);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is an empty string, so observers get only the signal on this key and
                // no data.
                LiveEventBus.get("how_comment_show_collect").post("");
                finish();
            }
        });


    }
}
