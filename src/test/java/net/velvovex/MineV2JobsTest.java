/*
 * Tests the account ("mine") fragments, the healthy-points screens, the social-insurance fragment
 * and the private chat screen under Robolectric. Fragments are attached to a bare BaseActivity, or
 * to MainAty where the fragment needs its host, and each click is checked by the intent it starts.
 * Loads are awaited with Host.idleUntil, or the waitText helper built on it, never a fixed delay.
 * Side effects are read back from prefs: the per-user prefs of user 10001 and the app-wide
 * all_social_url.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import net.velvovex.base.BaseActivity;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.AppBean;
import net.velvovex.bean.UserBean;
import net.velvovex.fragment.MineConsultFragment;
import net.velvovex.fragment.MineCustomerFragment;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.scanner.ScannerAty;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.CitySelectAty;
import net.velvovex.ui.HKInsuAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.PrivateChatAty;
import net.velvovex.ui.consult.CommentListAty;
import net.velvovex.ui.consult.ReviewAty;
import net.velvovex.ui.healthypoint.ExerciseListAty;
import net.velvovex.ui.healthypoint.HealthyPointAty;
import net.velvovex.ui.healthypoint.HealthyPointFragmentTmp;
import net.velvovex.ui.social.SocialInsuAty;
import net.velvovex.ui.social.SocialInsuDetailAty;
import net.velvovex.ui.social.SocialInsuFragmentTmp;
import net.velvovex.ui.user.CheckInfoAty;
import net.velvovex.ui.user.FavouriteAty;
import net.velvovex.ui.user.MineBaseFragment;
import net.velvovex.ui.user.MineConsultFragmentTmp;
import net.velvovex.ui.user.MineCustomerFragmentTmp;
import net.velvovex.ui.user.SettingAty;
import net.velvovex.ui.user.UserInfoCustomerAty;
import net.velvovex.widget.web.WebVirtualBtn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The other version's account pages, healthy points, social insurance and Rong chat (jobs 80, 81, 83). */
public class MineV2JobsTest extends AppTestCase {

	// The "mine" fragments of a consultant: profile (2029/2008) and review count (1208).
	@Test
	public void consultantPagesAsFragments() {
		loginOnScreen("13900000001", "123456");
		// The same checks run against both fragment classes of each pair, so the two have to
		// behave alike.
		for (BaseFragment page : new BaseFragment[] { new MineConsultFragmentTmp(), new MineConsultFragment() }) {
			final View view = attach(page).getView();
			// The evaluate label carries the review count only after the load, so the test waits
			// for it before checking the other fields.
			assertTrue(Host.idleUntil(new Host.Check() {
				public boolean ok() {
					return "客户评价（2）".equals(text(view, R.id.btn_evaluate));
				}
			}));
			assertEquals("张伟", text(view, R.id.txt_user_nick));
			assertEquals("1", text(view, R.id.txt_fans));
			view.findViewById(R.id.btn_evaluate).performClick();
			// The consultant id reaches the review list as a long extra.
			assertEquals(30001L, started(CommentListAty.class).getLongExtra("consult_id", 0));
			view.findViewById(R.id.btn_check_status).performClick();
			started(CheckInfoAty.class);
		}
	}

	// The customer's fragments; the first feedback chat with 5250 also adds the service.
	@Test
	public void customerPagesAsFragments() {
		loginOnScreen("13800000001", "123456");
		for (BaseFragment page : new BaseFragment[] { new MineCustomerFragmentTmp(), new MineCustomerFragment() }) {
			// The flag is set back to true on every pass. Without that, the second fragment would
			// start with it already cleared, and the check below would prove nothing about it.
			AppManager.getUserPrefs("10001").putBoolean(UserBean.firstOpenKefu, true);
			View view = attach(page).getView();
			assertEquals("13800000001", text(view, R.id.txt_user_name));
			view.findViewById(R.id.btn_edit_information).performClick();
			started(UserInfoCustomerAty.class);
			view.findViewById(R.id.btn_advice_back).performClick();
			// Feedback opens a single chat with target 5250 and clears the first-open flag.
			assertEquals("5250", started(SingleChatActivity.class).getStringExtra("targetId"));
			assertFalse(AppManager.getUserPrefs("10001").getBoolean(UserBean.firstOpenKefu, true));
			view.findViewById(R.id.btn_setting).performClick();
			started(SettingAty.class);
		}
	}

	// MineBaseFragment's links.
	@Test
	public void mineBaseLinks() {
		loginOnScreen("13800000001", "123456");
		// Mine is a concrete subclass, because MineBaseFragment is abstract.
		View view = attach(new Mine()).getView();
		assertEquals("13800000001", text(view, R.id.tv_user_name));
		view.findViewById(R.id.btn_favorite).performClick();
		started(FavouriteAty.class);
		view.findViewById(R.id.btn_social).performClick();
		started(SocialInsuAty.class);
		view.findViewById(R.id.btn_setting).performClick();
		started(SettingAty.class);
		view.findViewById(R.id.btn_velvovex_service).performClick();
		assertEquals("5250", started(SingleChatActivity.class).getStringExtra("targetId"));
	}

	// HealthyPointAty and its fragment show the points of 1301; their links.
	@Test
	public void healthyPointScreens() throws Exception {
		loginOnScreen("13800000001", "123456");
		// Points are zeroed first, so the 120 that appears has to come from the load.
		app().getUserInfo().setPoints(0);
		HealthyPointAty aty = Host.launch(HealthyPointAty.class, new Intent(app(), HealthyPointAty.class));
		waitText(aty.findViewById(R.id.tv_point), "120");
		aty.findViewById(R.id.btn_actionbar_right).performClick();
		started(ScannerAty.class);
		aty.findViewById(R.id.btn_fitness).performClick();
		assertEquals(1, started(ExerciseListAty.class).getIntExtra("catg_id", 0));
		aty.findViewById(R.id.btn_point_instruction).performClick();
		String url = started(BrowserAty.class).getStringExtra("url");
		// The instruction URL is fetched for real and its page is checked for the expected text.
		assertTrue(read(new java.net.URL(url).openStream()).contains("积分可在合作健身场馆"));

		// Zeroed again, so the fragment's 120 is its own load and not the activity's.
		app().getUserInfo().setPoints(0);
		View view = attach(new HealthyPointFragmentTmp()).getView();
		waitText(view.findViewById(R.id.tv_point), "120");
		view.findViewById(R.id.btn_actionbar_left).performClick();
		started(ScannerAty.class);
	}

	// Logged out, HealthyPointAty shows 0 and no scan button; a login reloads the points.
	@Test
	public void healthyPointReloadsOnLogin() {
		HealthyPointAty aty = Host.launch(HealthyPointAty.class, new Intent(app(), HealthyPointAty.class));
		// Logged out, the screen shows 0 at once and hides the scan button.
		assertEquals("0", text(aty, R.id.tv_point));
		assertEquals(View.GONE, aty.findViewById(R.id.tv_actionbar_right).getVisibility());
		loginOnScreen("13800000001", "123456");
		// The open activity picks up the login and reloads without being launched again.
		waitText(aty.findViewById(R.id.tv_point), "120");
	}

	// SocialInsuFragmentTmp: 2027/2106 for the city from CityHelper, pages and items.
	@Test
	public void socialInsuranceFragment() {
		View view = attach(new SocialInsuFragmentTmp()).getView();
		// The city label is set on attach, before any load.
		assertEquals("深圳市", text(view, R.id.tv_actionbar_left));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The social URLs are stored in the app prefs under the city's code. Waiting for
				// that code means the load has finished.
				return AppManager.getInstance().getPrefs().getString("all_social_url", "").contains("440300");
			}
		}));
		Host.settle();
		view.findViewById(R.id.ll_social_college).performClick();
		assertEquals(str(R.string.feature_unactivate), ShadowToast.getTextOfLatestToast());
		view.findViewById(R.id.ll_social_fund).performClick();
		// The fund item opens the detail screen with origin 6.
		assertEquals(6, started(SocialInsuDetailAty.class).getIntExtra("origin", 0));
		view.findViewById(R.id.btn_social_balance).performClick();
		Intent balance = started(BrowserAty.class);
		assertEquals("http://site.example/shebao/440300/1.html", balance.getStringExtra("url"));
		// The balance page carries a WebVirtualBtn delegate for the browser.
		assertTrue(balance.getParcelableExtra("delegate") instanceof WebVirtualBtn);
		view.findViewById(R.id.btn_actionbar_right).performClick();
		started(HKInsuAty.class);

		// the city button picks another city; its broadcast reloads the page
		view.findViewById(R.id.btn_actionbar_left).performClick();
		Intent pick = started(CitySelectAty.class);
		// from=2 tells the city screen which caller opened it.
		assertEquals(2, pick.getIntExtra("from", 0));
		chooseHotCity(Host.launch(CitySelectAty.class, pick), "广州市");
		// The same fragment view updates, and the stored URLs switch to the new city's code.
		waitText(view.findViewById(R.id.tv_actionbar_left), "广州市");
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return AppManager.getInstance().getPrefs().getString("all_social_url", "").contains("440100");
			}
		}));
	}

	// "find a consultant" switches MainAty to the consultant tab; another host cannot.
	@Test
	public void socialFindConsultNeedsMainAty() {
		// Hosted by a plain BaseActivity, the item can only show the not-activated toast.
		attach(new SocialInsuFragmentTmp()).getView().findViewById(R.id.ll_social_find_consult).performClick();
		assertEquals(str(R.string.feature_unactivate), ShadowToast.getTextOfLatestToast());

		MainAty main = startApp();
		SocialInsuFragmentTmp social = new SocialInsuFragmentTmp();
		// Added into MainAty's tab_content, the fragment has MainAty as its host and can switch
		// its tab.
		main.getSupportFragmentManager().beginTransaction().add(R.id.tab_content, social).commitNow();
		social.getView().findViewById(R.id.ll_social_find_consult).performClick();
		// The consultant tab's fragment becomes visible.
		assertTrue(main.fragments.get(AppBean.MainTab.CONSULT.id).isVisible());
		// settle lets the posted tab work finish before the test ends.
		Host.settle();
	}

	// The Rong private chat started by its URI: title, review, close.
	@Test
	public void rongPrivateChat() {
		loginOnScreen("13800000001", "123456");
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("rong://net.velvovex/conversation/private?targetId=30001&title=张伟"));
		PrivateChatAty chat = Host.launch(PrivateChatAty.class, intent);
		View root = chat.findViewById(R.id.actionBar).getRootView();
		// The title is searched across every text under the root view, not one fixed id.
		assertTrue(Host.texts(root).contains("张伟"));

		// The first ImageButton in the bar opens the review screen with the chat target's id and
		// nick.
		find(chat.findViewById(R.id.actionBar), ImageButton.class).performClick();
		Intent review = started(ReviewAty.class);
		assertEquals("30001", review.getStringExtra("agt_user_id"));
		assertEquals("张伟", review.getStringExtra("agt_nick_nm"));

		((ViewGroup) chat.findViewById(R.id.actionBar)).getChildAt(0).performClick();
		assertTrue(chat.isFinishing());
	}

	// Helpers --------------------------------------------------------------------------------

	/** The host's page of the abstract MineBaseFragment. */
	public static class Mine extends MineBaseFragment {
	}

	/** Attaches the fragment to a plain BaseActivity, as a host would. */
	private static <T extends Fragment> T attach(T fragment) {
		// No arguments and no settle here, so callers wait for loads themselves. The fragment
		// comes back with its own type.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	/**
	 * The view must be a TextView. The failure message is the expected text.
	 */
	private static void waitText(final View view, final String text) {
		assertTrue(text, Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return text.equals(((TextView) view).getText().toString());
			}
		}));
	}

	/**
	 * Depth-first search that checks the view itself before its children. It returns the first
	 * match, or null when none is found.
	 */
	private static <T extends View> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
