/*
 * Exercises the healthy-points tab end to end against the stub server: the balance, its history,
 * the activity lists by type and city, QR redemption between a customer and a merchant, the points
 * claim form and the login gates. pointsTab starts a new MainAty on that tab for each call.
 * openActivity, openScanner, scanPicture and addPicture chain the list, detail, scanner and
 * gallery steps. Image input always comes from a Bitmap given to answerPicker. Switching accounts
 * with loginOnScreen inside one test plays two phones in the same process, and pushOrderDone hands
 * a push message straight to MessageReceiver.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.net.URL;

import net.velvovex.scanner.ScannerAty;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.CitySelectAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.healthypoint.ConvertPointAty;
import net.velvovex.ui.healthypoint.ExchangePointAty;
import net.velvovex.ui.healthypoint.ExerciseDetailAty;
import net.velvovex.ui.healthypoint.ExerciseListAty;
import net.velvovex.ui.healthypoint.MyHealthyPointAty;
import net.velvovex.ui.healthypoint.QRCodeShowAty;
import net.velvovex.ui.healthypoint.ScanOtherResultAty;
import net.velvovex.ui.healthypoint.ScanResultAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.QrCodeUtils;
import net.velvovex.xgpush.MessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Healthy points tab: points, history, activities, QR orders, claims, scanner, account (jobs 39-45). */
public class PointsJobsTest extends AppTestCase {

	@Test
	public void pointsAndRules() throws Exception {
		// Before any login the tab shows a balance of 0.
		MainAty guest = pointsTab();
		assertEquals("0", text(guest, R.id.tv_point));

		loginOnScreen("13800000001", "123456");
		// A new MainAty is started after the login so the tab reads the signed-in user. The
		// balance still arrives asynchronously, which is why the test waits for 120.
		MainAty main = pointsTab();
		final TextView points = (TextView) tabView(main, R.id.tv_point);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "120".equals(points.getText().toString());
			}
		}));

		tabView(main, R.id.btn_point_instruction).performClick();
		String url = started(BrowserAty.class).getStringExtra("url");
		// The instruction page is fetched over the network, so the check covers the text actually
		// served and not only the started URL.
		assertTrue(read(new URL(url).openStream()).contains("积分可在合作健身场馆"));
	}

	@Test
	public void pointsHistory() {
		loginOnScreen("13800000001", "123456");
		MainAty main = pointsTab();
		tabView(main, R.id.btn_my_point).performClick();
		Intent intent = started(MyHealthyPointAty.class);
		MyHealthyPointAty mine = Host.launch(MyHealthyPointAty.class, intent);
		// waitRows waits until a row with the given title appears, because the records come from
		// the server after launch.
		waitRows(records(mine), "南山健身中心月卡体验");
		assertTrue(rows(records(mine)).contains("保单积分奖励"));
		// The history screen shows the same 120 as the tab for this account.
		assertEquals("120", text(mine, R.id.tv_point));

		// unchanged history: the server sends no rows (ret_cd 4) and the stored ones show
		MyHealthyPointAty again = Host.launch(MyHealthyPointAty.class, intent);
		// Opening the history again with the same intent still shows the rows stored from the
		// first visit.
		waitRows(records(again), "保单积分奖励");
		// A count of 2 shows the stored rows are shown once, not added again to an empty reply.
		assertEquals(2, records(again).getAdapter().getCount());
	}

	@Test
	public void pointsHistoryNeedsLogin() throws Exception {
		MyHealthyPointAty guest = Host.launch(MyHealthyPointAty.class,
				new Intent(RuntimeEnvironment.getApplication(), MyHealthyPointAty.class));
		// With no user, the history screen shows its logged-out view, and that view's login button
		// opens LoginAty.
		assertEquals(View.VISIBLE, guest.findViewById(R.id.unlogin_view).getVisibility());
		guest.findViewById(R.id.btn_login).performClick();
		started(LoginAty.class);
	}

	@Test
	public void activitiesByTypeAndCity() {
		MainAty main = pointsTab();
		tabView(main, R.id.btn_fitness).performClick();
		Intent intent = started(ExerciseListAty.class);
		// The fitness button passes its type to the list as catg_id 1.
		assertEquals(1, intent.getIntExtra("catg_id", 0));
		ExerciseListAty list = Host.launch(ExerciseListAty.class, intent);
		ListView exercises = exercises(list);
		waitRows(exercises, "南山健身中心月卡体验");
		// A row of another type is absent, so the list is filtered by the button's type.
		assertFalse(rows(exercises).contains("羽毛球场两小时")); // another type

		// the title picks the city
		list.widget.getTitleView().performClick();
		// Tapping the title starts the city picker for a result, with "from" set to 3.
		ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(3, pick.intent.getIntExtra("from", 0));
		final CitySelectAty picker = Host.launch(CitySelectAty.class, pick.intent);
		// The hot-city grid is only there after the picker has loaded, so the test waits for the
		// view to exist.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return picker.findViewById(R.id.gvHotCity) != null;
			}
		}));
		GridView hot = (GridView) picker.findViewById(R.id.gvHotCity);
		hot.performItemClick(null, 2, 2); // 广州市
		// The picker's result is delivered by hand. The list then reloads for the chosen city and
		// drops the previous city's rows.
		shadowOf(list).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		waitRows(exercises, "瑜伽课一次");
		assertFalse(rows(exercises).contains("南山健身中心月卡体验"));
		assertEquals("广州市", list.widget.getTitleView().getText().toString());

		clickRow(exercises, rowOf(exercises, "瑜伽课一次"));
		// The detail fills in asynchronously, so the test waits for its title before checking rule
		// and address.
		final ExerciseDetailAty detail = Host.launch(ExerciseDetailAty.class, started(ExerciseDetailAty.class));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "瑜伽课一次".equals(text(detail, R.id.txt_title));
			}
		}));
		// The rule line joins the points price and the cash price into one text.
		assertEquals("150积分并支付现金80.00元", text(detail, R.id.txt_rule));
		assertEquals("广州市越秀区中山五路8号", text(detail, R.id.txt_exact_address));
		assertEquals(View.GONE, detail.findViewById(R.id.rl_other).getVisibility());
	}

	// The customer shows the code, the merchant scans it, the push reports the result
	@Test
	public void redeemPointsByQrCode() throws Exception {
		loginOnScreen("13800000001", "123456");
		// The customer opens a sport activity, and the QR code screen renders the order code into
		// an ImageView.
		ExerciseDetailAty detail = openActivity(pointsTab(), R.id.btn_sport, "羽毛球场两小时");
		detail.findViewById(R.id.btn_qrcode).performClick();
		final QRCodeShowAty code = Host.launch(QRCodeShowAty.class, started(QRCodeShowAty.class));
		final ImageView qr = (ImageView) code.findViewById(R.id.iv_qrcode);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return qr.getDrawable() instanceof BitmapDrawable;
			}
		}));
		// The rendered bitmap is kept so the merchant account can later scan exactly the picture
		// the customer's screen showed.
		Bitmap picture = ((BitmapDrawable) qr.getDrawable()).getBitmap();

		// the merchant's phone
		loginOnScreen("laowang", "654321");
		// After switching to the merchant account in the same process, the scanner decodes the
		// kept picture as if it came from the gallery.
		ScannerAty scanner = openScanner();
		scanPicture(scanner, picture);
		ScanResultAty result = Host.launch(ScanResultAty.class, started(ScanResultAty.class));
		assertEquals(View.VISIBLE, result.findViewById(R.id.ll_success).getVisibility());
		assertEquals("100", text(result, R.id.tv_exchange_point));
		// The server balance drops from 120, as pointsAndRules shows for this customer, by the 100
		// exchanged, leaving 20.
		assertEquals(20, StubServer.findUser("13800000001").get("points").getAsInt());

		// back on the customer's phone the push 1901 arrives
		loginOnScreen("13800000001", "123456");
		dropStarted();
		// The push for the code's order makes the code screen finish and open ConvertPointAty with
		// the outcome.
		pushOrderDone(code);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return code.isFinishing();
			}
		}));
		ConvertPointAty done = Host.launch(ConvertPointAty.class, started(ConvertPointAty.class));
		assertEquals("兑换成功", text(done, R.id.txt_convert_status));
		// The remaining points on the result screen match the server's 20.
		assertEquals("剩余积分：20", text(done, R.id.tv_rest_point));
		assertEquals("羽毛球场两小时", text(done, R.id.txt_exercise_info));

		// the code is used up: a second scan fails
		loginOnScreen("laowang", "654321");
		// Scanning the same picture again fails because the order code has already been used.
		scanPicture(openScanner(), picture);
		ScanResultAty again = Host.launch(ScanResultAty.class, started(ScanResultAty.class));
		assertEquals(View.VISIBLE, again.findViewById(R.id.ll_fail).getVisibility());
		assertEquals("二维码已失效", text(again, R.id.tv_fail_reason));
	}

	@Test
	public void qrCodeOnlyForCustomersWithEnoughPoints() {
		ExerciseDetailAty guest = openActivity(pointsTab(), R.id.btn_fitness, "南山健身中心月卡体验");
		guest.findViewById(R.id.btn_qrcode).performClick();
		// A guest tapping the code button is sent to LoginAty.
		started(LoginAty.class);

		loginOnScreen("13800000001", "123456");
		ExerciseDetailAty poor = openActivity(pointsTab(), R.id.btn_fitness, "南山健身中心月卡体验");
		poor.findViewById(R.id.btn_qrcode).performClick(); // 300 points, the user has 120
		// A customer without enough points gets a popup with a confirm button instead of the code
		// screen.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertNotNull(popup.getContentView().findViewById(R.id.btn_confirm));

		loginOnScreen("13900000001", "123456");
		ExerciseDetailAty consultant = openActivity(pointsTab(), R.id.btn_sport, "羽毛球场两小时");
		dropStarted();
		consultant.findViewById(R.id.btn_qrcode).performClick();
		// A consultant account gets a toast, and no screen is started.
		assertEquals("暂未开通顾问优惠", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// Rule: logged out, the code screen asks for nothing and so shows no loading.
	@Test
	public void qrCodeLoggedOutShowsNoLoading() {
		// Opening the code screen with a goods_id but no signed-in user sends no request, so the
		// loading dialog never shows.
		QRCodeShowAty code = Host.launch(QRCodeShowAty.class,
				new Intent(RuntimeEnvironment.getApplication(), QRCodeShowAty.class).putExtra("goods_id", 1));
		Host.settle();
		assertFalse(code.loadingDialog.isShowing());
	}

	@Test
	public void scanOtherCode() {
		// The app's own QrCodeUtils encodes a plain URL. Since that is not an order code, the
		// scanner sends it to ScanOtherResultAty, which shows the raw text.
		scanPicture(openScanner(), QrCodeUtils.createQrBitmap("http://site.example/invite.html", 300, 300));
		ScanOtherResultAty other = Host.launch(ScanOtherResultAty.class, started(ScanOtherResultAty.class));
		assertEquals("http://site.example/invite.html", text(other, R.id.tv_scan_result));
	}

	@Test
	public void claimPointsForPolicy() {
		loginOnScreen("13800000001", "123456");
		MainAty main = pointsTab();
		tabView(main, R.id.btn_exchange_point).performClick();
		final ExchangePointAty claim = Host.launch(ExchangePointAty.class, started(ExchangePointAty.class));

		// Each submit is refused with a toast for the first field still missing, in this order:
		// applicant, consultant, premium, chat screenshot, policy image. The test fills them one
		// by one.
		claim.findViewById(R.id.btn_submit).performClick();
		assertEquals(claim.getString(R.string.healthy_point_plz_input_applicant), ShadowToast.getTextOfLatestToast());
		claim.findViewById(R.id.btn_applicant).performClick();
		// The applicant is typed into a popup form and copied to the screen when its OK button is
		// clicked.
		View form = latestPopup().getContentView();
		((EditText) form.findViewById(R.id.ppw_et_content)).setText("小明");
		form.findViewById(R.id.ppw_btn_ok).performClick();
		assertEquals("小明", text(claim, R.id.tv_applicant));

		claim.findViewById(R.id.btn_submit).performClick();
		assertEquals(claim.getString(R.string.healthy_point_plz_choose_consult), ShadowToast.getTextOfLatestToast());
		claim.findViewById(R.id.btn_consult).performClick();
		ListView consultants = (ListView) latestPopup().getContentView().findViewById(R.id.listview);
		clickRow(consultants, rowOf(consultants, "张伟"));
		assertEquals("张伟", text(claim, R.id.tv_consult));

		claim.findViewById(R.id.btn_submit).performClick();
		assertEquals(claim.getString(R.string.healthy_point_plz_input_premium), ShadowToast.getTextOfLatestToast());
		((EditText) claim.findViewById(R.id.tv_premium)).setText("1000");
		claim.findViewById(R.id.btn_submit).performClick();
		assertEquals(claim.getString(R.string.healthy_point_plz_upload_chat_screenshot), ShadowToast.getTextOfLatestToast());

		// Any bitmap works as an image here, and QrCodeUtils is just a handy way to make one.
		Bitmap picture = QrCodeUtils.createQrBitmap("保单", 200, 200);
		addPicture(claim, R.id.btn_add_chat_screenshot, picture);
		addPicture(claim, R.id.btn_add_chat_screenshot, picture);
		// After the second chat screenshot the add button is hidden, so no more screenshots can be
		// added.
		assertEquals(View.GONE, claim.findViewById(R.id.btn_add_chat_screenshot).getVisibility());
		claim.findViewById(R.id.btn_submit).performClick();
		assertEquals(claim.getString(R.string.healthy_point_plz_upload_policy_img), ShadowToast.getTextOfLatestToast());
		addPicture(claim, R.id.btn_add_policy_contract, picture);

		claim.findViewById(R.id.btn_submit).performClick();
		// Submission is asynchronous. The test waits until the latest popup is the one-button
		// confirmation that shows after a successful submit.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				PopupWindow popup = latestPopup();
				return popup.isShowing() && popup.getContentView().findViewById(R.id.ppw_btn_one_ok) != null;
			}
		}));
		View done = latestPopup().getContentView();
		assertEquals(claim.getString(R.string.healthy_point_submit), ((TextView) done.findViewById(R.id.ppw_txt_title)).getText().toString());
		// Dismissing the confirmation closes the claim screen.
		done.findViewById(R.id.ppw_btn_one_ok).performClick();
		assertTrue(claim.isFinishing());
	}

	@Test
	public void claimNeedsLogin() {
		ExchangePointAty claim = Host.launch(ExchangePointAty.class,
				new Intent(RuntimeEnvironment.getApplication(), ExchangePointAty.class));
		// With no user, the claim screen shows its logged-out view, and its login button opens
		// LoginAty.
		assertEquals(View.VISIBLE, claim.findViewById(R.id.unlogin_view).getVisibility());
		claim.findViewById(R.id.btn_login).performClick();
		started(LoginAty.class);
	}

	// Helpers ---------------------------------------------------------------------------------

	private static MainAty pointsTab() {
		// Every call starts the app again with a new MainAty and selects the points tab. Callers
		// use it after a login so the tab reflects the current account.
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_healthypoint).performClick();
		Host.settle();
		return main;
	}

	private static ListView records(MyHealthyPointAty mine) {
		// PullToRefreshListView wraps the real ListView. getRefreshableView returns the inner one,
		// whose adapter holds the rows.
		return ((PullToRefreshListView) mine.findViewById(R.id.lv_point_record)).getRefreshableView();
	}

	private static ListView exercises(ExerciseListAty list) {
		return ((PullToRefreshListView) list.findViewById(R.id.lv_exercise)).getRefreshableView();
	}

	/** Opens an activity of the type button's list (城市 深圳市) and waits for its detail. */
	private static ExerciseDetailAty openActivity(MainAty main, int typeButton, final String title) {
		tabView(main, typeButton).performClick();
		ExerciseListAty list = Host.launch(ExerciseListAty.class, started(ExerciseListAty.class));
		ListView exercises = exercises(list);
		// The rows come from the server, so waitRows must succeed before rowOf can find the
		// title's position.
		waitRows(exercises, title);
		clickRow(exercises, rowOf(exercises, title));
		// The detail fills in asynchronously, and the method returns only once its title matches
		// the row clicked.
		final ExerciseDetailAty detail = Host.launch(ExerciseDetailAty.class, started(ExerciseDetailAty.class));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return title.equals(text(detail, R.id.txt_title));
			}
		}));
		return detail;
	}

	/** The scanner, opened by the points tab's left action-bar button. */
	private static ScannerAty openScanner() {
		MainAty main = pointsTab();
		dropStarted();
		// The scanner is reached from the points tab's left action-bar button, which is why a new
		// tab is opened first.
		tabView(main, R.id.btn_actionbar_left).performClick();
		return Host.launch(ScannerAty.class, started(ScannerAty.class));
	}

	/** Picks the picture from the gallery on the scanner. */
	private static void scanPicture(ScannerAty scanner, Bitmap picture) {
		// The gallery button starts a picker, and answerPicker answers it with the given bitmap as
		// the chosen image.
		scanner.findViewById(R.id.btn_scan_gallery).performClick();
		answerPicker(scanner, picture);
	}

	/** Adds a picture from the gallery with the add button and waits for its upload. */
	private static void addPicture(final ExchangePointAty claim, int addButton, Bitmap picture) {
		claim.findViewById(addButton).performClick();
		// The add button opens a popup. Its second line is the choice that starts the picker
		// answered on the next line.
		latestPopup().getContentView().findViewById(R.id.btn_second_line).performClick();
		answerPicker(claim, picture);
		// Each picture is uploaded straight away. Waiting for the loading dialog to close keeps
		// the next add or submit from overlapping the upload.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return !claim.loadingDialog.isShowing();
			}
		}));
	}

	/**
	 * XG delivers the server's push 1901 (order done, state 0) for the order of the code shown;
	 * the order's serial is the one the server gave the screen (read from it).
	 */
	private static void pushOrderDone(QRCodeShowAty code) throws Exception {
		String tranSn = (String) get(code, "tranSn");
		// A non-empty serial shows the server had answered the code screen's request before the
		// push is built.
		assertFalse(tranSn.isEmpty());
		// This is the action the XG push library broadcasts with. The intent is addressed to the
		// app's own package.
		Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
		push.setPackage(code.getPackageName());
		push.putExtra("type", "text");
		// custom_content holds JSON whose "msg" value is itself JSON text, hence the double
		// escaping. With serial S the extra reads
		// {"msg":"{\"cmd\":1901,\"state\":0,\"tran_sn\":\"S\"}"}.
		push.putExtra("custom_content", "{\"msg\":\"{\\\"cmd\\\":1901,\\\"state\\\":0,\\\"tran_sn\\\":\\\""
				+ tranSn + "\\\"}\"}");
		// the system hands the broadcast to the receiver the manifest declares
		new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
	}
}
