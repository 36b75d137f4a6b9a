/* Stand-in for the Umeng push SDK (not served here): the activity a vendor push channel opens on a notification click.
 * As the SDK does, onCreate hands the clicked message (the intent, its JSON in the "body" extra) to onMessage;
 * no vendor channel exists here, so only an intent that a caller built with a "body" carries one. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getStringExtra("body") != null) {
            onMessage(getIntent());
        }
    }

    /** Receives the clicked message's intent. */
    public void onMessage(Intent intent) {
    }
}
