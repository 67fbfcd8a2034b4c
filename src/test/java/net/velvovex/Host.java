package net.velvovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, for the tests and the start command: runs the main looper while the app's
 * requests come back, starts the activities the app asks for, and reads what a screen shows.
 */
public final class Host {

	public interface Check {
		boolean ok();
	}

	private Host() {
	}

	/** Idles the main looper until the check holds; false after 10 seconds. */
	public static boolean idleUntil(Check check) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (check.ok()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Idles the looper a little, for requests that end in nothing visible. */
	public static void settle() {
		final long end = System.currentTimeMillis() + 300;
		idleUntil(new Check() {
			public boolean ok() {
				return System.currentTimeMillis() > end;
			}
		});
	}

	/** The next activity the app asked to start, or null when it asked for none in 10 seconds. */
	public static Intent nextStarted() {
		final Intent[] next = new Intent[1];
		idleUntil(new Check() {
			public boolean ok() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Starts, as the system would, the activity the intent names. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the next activity the app asked for; null when there is none. */
	@SuppressWarnings("unchecked")
	public static Activity follow() {
		Intent intent = nextStarted();
		if (intent == null) {
			return null;
		}
		try {
			return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the shown TextViews (buttons included) below the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (text.length() > 0) {
				out.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
