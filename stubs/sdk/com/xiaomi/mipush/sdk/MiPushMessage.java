/* Stand-in for the Xiaomi push SDK (not served here): a Mi push message; the stand-in never receives one. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
