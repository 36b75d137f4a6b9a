/* Stand-in for the WeChat OpenSDK (billing is not rebuilt here): the request base class. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
