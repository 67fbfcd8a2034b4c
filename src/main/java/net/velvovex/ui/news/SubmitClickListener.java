/*
 * Routes the submit button to one of three actions on the activity, chosen by the request value
 * fixed when the listener was built.
 */
package net.velvovex.ui.news;

import android.view.View;

/**
 * Submits by request: 1 asks, 2 answers, 3 comments.
 */
final class SubmitClickListener implements View.OnClickListener {
	final NewsCommentAty activity;
	final int request;

	SubmitClickListener(NewsCommentAty activity, int request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void onClick(View v) {
		// Asking and answering are logged before they are sent. Commenting is not logged, and
		// request values other than 1, 2 or 3 do nothing.
		if (request == 1) {
			activity.logQaEvent(true);
			activity.askQuestion();
		} else if (request == 2) {
			activity.logQaEvent(false);
			activity.answer();
		} else if (request == 3) {
			activity.comment();
		}
	}
}
