/* Stand-in for the Tuya SDK ActivatorModelEnum (not served here): the pairing mode; the app uses EZ (smart-config) mode. */
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ
}
