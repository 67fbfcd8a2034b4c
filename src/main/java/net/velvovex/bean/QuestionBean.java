/*
 * Maps each kind of personal question list to its numeric id, the QaProcessor request that fetches
 * it, its title string resource and the local table class that stores it; fromRequestType finds
 * the kind that belongs to a request type.
 */
package net.velvovex.bean;

import net.velvovex.R;
import net.velvovex.api.QaProcessor;
import net.velvovex.database.MyAcceptedTable;
import net.velvovex.database.MyAnsweredTable;
import net.velvovex.database.MyAskedTable;
import net.velvovex.database.MyFavoriteTable;
import net.velvovex.database.QuestionTable;
import net.velvovex.database.MyUnacceptTable;

public final class QuestionBean {

	public enum QuestionType {
		MY_ASKED(1, QaProcessor.RequestType.GET_MY_ASKED_QUESTIONS, R.string.qa_question, MyAskedTable.class),
		MY_UNACCEPT(2, QaProcessor.RequestType.GET_MY_UNACCEPT_QUESTIONS, R.string.qa_wait_me_accept, MyUnacceptTable.class),
		MY_FAVORITE(3, QaProcessor.RequestType.GET_MY_FAVORITE_QUESTIONS, R.string.qa_favorite, MyFavoriteTable.class),
		MY_ANSWERED(4, QaProcessor.RequestType.GET_MY_ANSWERED_QUESTIONS, R.string.qa_answer, MyAnsweredTable.class),
		MY_ACCEPTED(5, QaProcessor.RequestType.GET_MY_ACCEPTED_QUESTIONS, R.string.qa_was_accepted, MyAcceptedTable.class);

		/**
		 * Every constant passes all four values to the constructor, so these initial values are
		 * always replaced.
		 */
		public int id = 0;
		public QaProcessor.RequestType requestType = QaProcessor.RequestType.GET_MY_FAVORITE_QUESTIONS;
		public int titleId = R.string.qa_favorite;
		public Class<? extends QuestionTable> table = null;

		QuestionType(int id, QaProcessor.RequestType requestType,
				int titleId, Class<? extends QuestionTable> table) {
			this.id = id;
			this.requestType = requestType;
			this.titleId = titleId;
			this.table = table;
		}

		public static QuestionType fromRequestType(
				QaProcessor.RequestType requestType) {
			// Scans the constants in declaration order and returns the first match; a null or
			// unmatched request type yields MY_FAVORITE.
			QuestionType type = MY_FAVORITE;
			for (QuestionType temp : values()) {
				if (requestType == temp.requestType) {
					type = temp;
					break;
				}
			}
			return type;
		}
	}

}
