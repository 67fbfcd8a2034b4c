package net.velvovex.im.imkit.base;

import android.content.Context;

import net.velvovex.im.bean.XIMUser;

/**
 * A list row that supplies its own view type and id and binds itself into holder T.
 */
public interface DisplayListItem<T extends ViewHolder> {
    int getViewType();

    String getId();
    
    XIMUser getTargetUserInfo();

    void onShow(Context context, T vh, String policyName);
}
