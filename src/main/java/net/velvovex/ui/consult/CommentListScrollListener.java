/*
 * Loads the next page of comments when the list comes to rest with its last item visible. It acts
 * only when no load is running, and it checks for an available network first. If the activity is
 * finished it hides the footer; otherwise it sets loading, shows the footer and calls loadComments
 * with the shared pageParams, and CommentListCallback later clears loading.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;

import net.velvovex.R;
import net.velvovex.util.ToastUtil;

final class CommentListScrollListener implements AbsListView.OnScrollListener {

    final CommentListAty activity;


    CommentListScrollListener(CommentListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!activity.loading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // No active network, or one that is not available, counts as offline and only
                // shows a toast.
                boolean net = activeNetInfo != null ? activeNetInfo.isAvailable() : false;
                if (net) {
                    if(activity.finished) {
                        activity.footerView.setVisibility(View.GONE);
                    } else {
                        // loading is set before the request so further idle events cannot start a
                        // second load.
                        activity.loading = true;
                        activity.footerView.setVisibility(View.VISIBLE);
                        activity.loadComments(activity.pageParams);
                    }
                } else {
                    ToastUtil.show(activity, R.string.network_useless);
                }

            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
