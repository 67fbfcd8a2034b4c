package net.velvovex.core.store;

import net.velvovex.bean.QuestionBean.QuestionType;

/**
 * 我的问答本地记录的查询
 */
public interface QuestionStore {

	/**
	 * 该问题是否在当前用户此类记录中 (如 MY_ASKED: 是否我提的问题)
	 */
	boolean containsQuestion(QuestionType type, long questionId);
}
