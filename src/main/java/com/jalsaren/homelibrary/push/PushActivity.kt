/*
 * Handles taps on push notifications through the Umeng notify-click base activity, always ending
 * on StartActivity and closing itself. onMessage reads the JSON "body" extra, nested as body,
 * custom, article_id, and passes article_id on as an extra; the redirect in onCreate carries none.
 */
package com.jalsaren.homelibrary.push

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jalsaren.homelibrary.StartActivity
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONException
import org.json.JSONObject

class PushActivity : UmengNotifyClickActivity() {
    /**
     * Fully qualified class name, used as the log tag in onMessage.
     */
    private val TAG = PushActivity::class.java.name
    /**
     * Opening from the notification always goes to StartActivity and closes this screen; when
     * super.onCreate handed a message to onMessage, that already forwarded it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        val intent = Intent(this, StartActivity::class.java)
        startActivity(intent)
        finish()
        Log.i("ClickHandler","PushActivity")
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val body: String? = intent?.getStringExtra("body")
        val intent_ = Intent(this, StartActivity::class.java)
        if(body != null) {
            Log.i(TAG, body)
            try {
                // Example: {"body":{"custom":{"article_id":"42"}}} yields "42". A missing key or
                // malformed JSON throws JSONException, which is caught, so StartActivity still
                // opens without the extra.
                val body_ = JSONObject(body).getJSONObject("body")
                val article_id = body_.getJSONObject("custom").getString("article_id")
                intent_.putExtra("article_id", article_id)
            } catch (e: JSONException) {
                Log.w(TAG, "No article_id in push body", e)
            }
        }
        startActivity(intent_)
        finish()
    }
}
