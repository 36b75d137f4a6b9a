/* Stand-in for the Umeng push SDK (not served here): the activity a vendor push channel opens on a notification click.
 * No vendor channel exists here, so onMessage is never called by the stand-in; subclasses may override it. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {

    /** Receives the clicked message's intent. The stand-in never delivers one. */
    public void onMessage(Intent intent) {
    }
}
