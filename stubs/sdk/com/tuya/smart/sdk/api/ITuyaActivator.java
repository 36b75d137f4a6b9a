/* Stand-in for the Tuya SDK ITuyaActivator (not served here): one network-configuration (pairing) session, started and stopped by the app. */
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
