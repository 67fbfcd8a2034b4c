/* Stand-in for the QQ connect SDK (com.tencent.tauth): answer of a login, share or user-info call. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
