/* Stand-in for the QQ connect SDK (com.tencent.tauth): an error answer. */
package com.tencent.tauth;

public class UiError {
    public int errorCode;

    public UiError(int errorCode) {
        this.errorCode = errorCode;
    }
}
