/* Stand-in for the Huawei HMS Scan Kit (not served here): thrown when a code bitmap cannot be built. */
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    private static final long serialVersionUID = 1L;

    public WriterException(String message) {
        super(message);
    }

    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
