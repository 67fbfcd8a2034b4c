/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): image of a Weibo post. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
