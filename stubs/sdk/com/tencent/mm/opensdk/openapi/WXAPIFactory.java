/* Stand-in for the WeChat OpenSDK (billing is not rebuilt here): WeChat is never installed, so
 * registerApp and sendReq answer false and nothing is paid. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI(stand-in)", "sendReq: WeChat is not installed");
                return false;
            }
        };
    }
}
