package net.velvovex;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import net.velvovex.ui.LaunchAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * README's start command (not part of the normal test run): starts the stand-in server, launches
 * LaunchAty as the launcher would, follows the app through the guide and WelcomeAty to MainAty and
 * prints what each screen and each of the five tabs shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static final int[] TABS = { R.id.ll_tab_msg, R.id.ll_tab_social, R.id.ll_tab_mall,
			R.id.ll_tab_consult, R.id.ll_tab_healthypoint };

	@Test
	public void start() {
		StubServer.start();
		Activity launch = Robolectric.buildActivity(LaunchAty.class).setup().get();
		show("LaunchAty", launch.getWindow().getDecorView());
		ViewPager pager = (ViewPager) launch.findViewById(R.id.app_start_view_pager);
		pager.setCurrentItem(2);
		Host.settle();
		View page = pager.getChildAt(pager.getChildCount() - 1);
		page.findViewById(R.id.btn_enter).performClick();
		Activity welcome = Host.follow();
		show(welcome.getClass().getSimpleName(), welcome.getWindow().getDecorView());
		Activity main = Host.follow();
		Host.settle();
		for (int tab : TABS) {
			View button = main.findViewById(tab);
			button.performClick();
			Host.settle();
			show("MainAty tab " + Host.texts(button), main.findViewById(R.id.tab_content));
		}
	}

	private static void show(String screen, View view) {
		System.out.println("== " + screen);
		for (String text : Host.texts(view)) {
			System.out.println("   " + text);
		}
	}
}
