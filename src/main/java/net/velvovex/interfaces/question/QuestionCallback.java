package net.velvovex.interfaces.question;

import net.velvovex.bean.PageBean;
import net.velvovex.bean.QuestionBean.QuestionType;
import net.velvovex.callback.JsonCallback;

/**
 * 问答列表的加载: 按问题类型和用户分页请求, 结果交给回调
 */
public interface QuestionCallback {

	/**
	 * 某用户某类问题的一页
	 */
	void loadQuestions(QuestionType type, long userId, PageBean page, JsonCallback callback);

	/**
	 * 当前用户的问题列表第一页
	 */
	void loadMyQuestions(QuestionType type, PageBean page, JsonCallback callback);

	/**
	 * 当前用户的问题列表下一页
	 */
	void loadMoreMyQuestions(QuestionType type, PageBean page, JsonCallback callback);

	/**
	 * 其他用户的问题列表第一页, 记下类型和用户供加载更多
	 */
	void loadUserQuestions(QuestionType type, long userId, PageBean page, JsonCallback callback);

	/**
	 * 其他用户的问题列表下一页 (类型和用户同上次 loadUserQuestions)
	 */
	void loadMoreUserQuestions(PageBean page, JsonCallback callback);
}
