// Stand-in for the Tencent QQ open SDK, not served on Maven Central: only the members this app calls.
package com.tencent.tauth;

/**
 * Failure of a QQ request.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
