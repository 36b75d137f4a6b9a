/* Stand-in for the Lelink casting SDK (not served here): the SDK-binding callback the app implements. */
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
