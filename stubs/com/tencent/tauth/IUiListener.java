// Stand-in for the Tencent QQ open SDK, not served on Maven Central: only the members this app calls.
package com.tencent.tauth;

/**
 * Result of a QQ request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
