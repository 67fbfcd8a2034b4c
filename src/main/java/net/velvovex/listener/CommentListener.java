package net.velvovex.listener;

import android.widget.AbsListView;

/**
 * 详情页各分页列表的滚动回调：宿主据此移动共用的头部
 */
public interface CommentListener {
	/**
	 * @param listView 发生滚动的列表
	 * @param pageIndex 该列表所在的分页序号
	 */
	void onListScrolled(AbsListView listView, int pageIndex);
}
