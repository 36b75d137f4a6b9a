/* Stand-in for the Tuya SDK INeedLoginListener (not served here): told when the Tuya session has expired and the user must log in again. */
package com.tuya.smart.sdk.api;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
