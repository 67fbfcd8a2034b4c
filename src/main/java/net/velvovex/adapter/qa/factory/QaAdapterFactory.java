/*
 * Chooses the list adapter for a Q&A request type. Every request type yields a
 * QuestionListAdapter, and the type is converted to a QuestionType, which decides whether unread
 * counts show.
 */
package net.velvovex.adapter.qa.factory;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

import net.velvovex.adapter.question.QuestionListAdapter;
import net.velvovex.api.QaProcessor;
import net.velvovex.bean.QuestionBean;

import org.json.JSONObject;

/**
 * 问答列表页按请求类型取列表适配器
 */
public final class QaAdapterFactory {

	private QaAdapterFactory() {
	}

	/**
	 * 最佳答案、待解决等问题列表都用问题列表项; 未读数只在我的提问/我的回答中显示
	 */
	public static BaseAdapter create(Context context, QaProcessor.RequestType requestType, List<JSONObject> items) {
		return new QuestionListAdapter(context, items, QuestionBean.QuestionType.fromRequestType(requestType));
	}
}
