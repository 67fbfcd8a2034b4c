package net.velvovex.interfaces.question;

import net.velvovex.bean.QuestionBean.QuestionType;

/**
 * 我的问答本地记录: 已读标记与同步
 */
public interface FavoriteRepository {

	/**
	 * 该问题的新回答已读 (清除未读数 UC)
	 */
	void markAsRead(QuestionType type, long questionId);

	/**
	 * 将加载到的"我的"问题列表写入本地记录
	 */
	void syncRecords();
}
