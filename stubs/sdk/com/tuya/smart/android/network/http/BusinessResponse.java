/* Stand-in for the Tuya SDK BusinessResponse (not served here): status of a request reply (success flag, error code and message, API name). */
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private final boolean success;
    private final String errorCode;
    private final String errorMsg;
    private final String apiName;

    public BusinessResponse(boolean success, String errorCode, String errorMsg, String apiName) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.apiName = apiName;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getApiName() {
        return apiName;
    }
}
