/*
 * Toggles the favourite state of the question, using hasFavorite as it stands at the moment of the
 * tap.
 */
package net.velvovex.ui.qa;

import android.view.View;

/**
 * 收藏按钮: 已收藏则取消, 否则收藏
 */
final class FavoriteClickListener implements View.OnClickListener {
	final QuestionDetailAty aty;

	FavoriteClickListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onClick(View v) {
		if (aty.hasFavorite) {
			aty.deleteFavorite();
		} else {
			aty.addFavorite();
		}
	}
}
