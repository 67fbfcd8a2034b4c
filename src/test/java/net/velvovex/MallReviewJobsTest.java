/*
 * Drives the mall and product-review screens end to end under Robolectric. Each test logs in or
 * starts the app through AppTestCase, launches an activity with Host.launch, clicks its views,
 * then relaunches the intent that the click started to reach the next screen. Asynchronous loads
 * are awaited by polling with Host.idleUntil, through the waitRows, waitText and waitToast
 * helpers, not by fixed delays. State that outlives one screen sits in the app prefs (the product
 * the compare screen expects) and in the favourites database, which is opened under the logged-in
 * user's id. reviewsOf and writeFor build the extras that the review list and write screens read.
 */
package net.velvovex;

import static net.velvovex.ConsultJobsTest.waitGone;
import static net.velvovex.LoginJobsTest.finished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import net.velvovex.base.BaseActivity;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteInsCommentDao;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.mall.InsCompareAty;
import net.velvovex.ui.mall.MallFragment;
import net.velvovex.ui.mall.MallInsFragment;
import net.velvovex.ui.mall.MallInsListAty;
import net.velvovex.ui.mall.comment.CNInsCommentListAty;
import net.velvovex.ui.mall.comment.InsCommentDetailAty;
import net.velvovex.ui.mall.comment.InsCommentListAty;
import net.velvovex.ui.mall.comment.WriteInsCommentAty;
import net.velvovex.ui.user.LoginAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The other version's mall and product reviews (jobs 75-77). */
public class MallReviewJobsTest extends AppTestCase {

	/**
	 * GOOD is submitted as the satisfied text and is then found again by matching row text, so it
	 * has to differ from every seeded review.
	 */
	private static final String GOOD = "重疾和轻症都保，轻症还能豁免后面的保费，条款写得明白。";
	/**
	 * BAD fills the unsatisfied field on every fillReview call.
	 */
	private static final String BAD = "保费比同类产品高一些，附加险要另外买。";

	// A certified consultant reviews a product; the review shows in the list, in its
	// detail, and can be kept as a favourite.
	@Test
	public void reviewAProduct() {
		// Logging in through the login screen comes first, because the write button sends a
		// logged-out user to login (see reviewerMustBeLoggedIn).
		loginOnScreen("13900000001", "123456");
		// The list loads asynchronously, so the test waits for a seeded row and the starting 4.00
		// score before it clicks anything.
		CNInsCommentListAty list = Host.launch(CNInsCommentListAty.class, reviewsOf(CNInsCommentListAty.class, 1));
		ListView reviews = (ListView) list.findViewById(R.id.lv_cn_ins_comment_list);
		waitRows(reviews, "轻症豁免保费，条款清楚。");
		waitText(list, R.id.tv_comment_point, "4.00");

		list.findViewById(R.id.btn_actionbar_right).performClick();
		// started() hands back the exact intent, so it can be launched here and passed again to
		// receiveResult below.
		Intent toWrite = started(WriteInsCommentAty.class);
		WriteInsCommentAty write = Host.launch(WriteInsCommentAty.class, toWrite);
		fillReview(write, GOOD);
		write.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(write));
		// RESULT_OK is what the list screen gets back in the next step.
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

		// receiveResult plays back the write screen's RESULT_OK to the list, as if it had returned
		// normally. The waits below expect the list to reload only after this delivery.
		shadowOf(list).receiveResult(toWrite, Activity.RESULT_OK, null);
		waitRows(reviews, GOOD);
		// fillReview rates 5, 4 and 4, a mean of about 4.33. Averaged with the seeded 4.00 over
		// the two reviews counted below, that gives (4.00 + 4.33) / 2 ≈ 4.17.
		waitText(list, R.id.tv_comment_point, "4.17");
		assertEquals("2", text(list, R.id.tv_comment_sum));
		// Once the user has a review, the right button's label becomes the change-review string.
		assertEquals(str(R.string.cn_ins_change_comment), text(list, R.id.tv_actionbar_right));
		// the twin list shows it too
		InsCommentListAty twin = Host.launch(InsCommentListAty.class, reviewsOf(InsCommentListAty.class, 1));
		// The review must show in both list activities, because they load the same product id.
		waitRows((ListView) twin.findViewById(R.id.lv_cn_ins_comment_list), GOOD);

		// rowOf finds the row position by its text. The click starts the detail screen, whose
		// intent is launched on the next line.
		clickRow(reviews, rowOf(reviews, GOOD));
		InsCommentDetailAty detail = Host.launch(InsCommentDetailAty.class, started(InsCommentDetailAty.class));
		waitText(detail, R.id.tv_guarantee, "保障全面，轻症也有赔付。");
		assertEquals("平安福重疾险", text(detail, R.id.tv_ins));
		assertEquals("张伟", text(detail, R.id.tv_name));
		// 4.3 is 13/3 rounded to one decimal, the mean of the three ratings that fillReview set.
		assertEquals("4.3", text(detail, R.id.tv_count));
		assertEquals(5f, ((RatingBar) detail.findViewById(R.id.rb_guarantee)).getRating(), 0);

		// The right button toggles the favourite. The first click stores it and the second removes
		// it, and each state is read straight from the database.
		detail.findViewById(R.id.btn_actionbar_right).performClick();
		waitToast("收藏成功");
		assertTrue(favourites().isFavourite(1, 2));
		detail.findViewById(R.id.btn_actionbar_right).performClick();
		waitToast("已取消收藏");
		assertFalse(favourites().isFavourite(1, 2));
	}

	@Test
	public void compareTwoProducts() {
		startApp();
		// The compare screen reads the opened product from this pref, so it has to be written
		// before launch. A pref whose id differs from the intent's refuses to load (see
		// compareNeedsTheOpenedProduct).
		AppManager.getInstance().getPrefs().putString("select_product",
				"{\"id\":1,\"tit\":\"平安福重疾险\",\"cntt_nm\":\"pingan_fu\",\"co_id\":102}");
		// as BizHandler.goToCompare opens it from the product page
		Intent intent = new Intent(app(), InsCompareAty.class);
		// The "type" extra carries the product id and its category list as JSON.
		intent.putExtra("type", "{\"id\":1,\"catg\":[12,17]}");
		InsCompareAty compare = Host.launch(InsCompareAty.class, intent);
		ListView others = (ListView) compare.findViewById(R.id.lv_product_compare);
		waitRows(others, "太平洋百万医疗险");
		waitRows(others, "国寿康宁终身重疾险");
		// The opened product is left out of the list of products to compare against.
		assertFalse(rows(others).contains("平安福重疾险"));
		assertEquals("中国平安", text(compare, R.id.txt_company));

		// The compare URL joins the pref product's cntt_nm as sp and the ticked row's as dp.
		rowView(others, "国寿康宁终身重疾险").findViewById(R.id.btn_compare).performClick();
		compare.findViewById(R.id.btn_go_compare).performClick();
		assertEquals("http://site.example/product/html/compare.html?sp=pingan_fu&dp=guoshou_kangning",
				started(BrowserAty.class).getStringExtra("url"));
	}

	// Categories, then a category's products narrowed by the filter.
	@Test
	public void mallByCategoryWithFilter() {
		startApp();
		Bundle args = new Bundle();
		// The area id travels to MallFragment only as a fragment argument.
		args.putInt("key_area_id", 2);
		View mall = attach(new MallFragment(), args);
		ListView categories = (ListView) shown(mall, R.id.lv_mall_list);
		waitRows(categories, "重疾保险");
		// Nine categories are expected for area 2.
		assertEquals(9, categories.getAdapter().getCount());

		clickRow(categories, rowOf(categories, "重疾保险"));
		MallInsListAty list = Host.launch(MallInsListAty.class, started(MallInsListAty.class));
		ListView products = (ListView) list.findViewById(R.id.lv_mall_list);
		waitRows(products, "平安福重疾险");
		waitRows(products, "国寿康宁终身重疾险");
		assertFalse(rows(products).contains("太平洋百万医疗险"));

		// Filter item 0 narrows by company, and its first option clears that narrowing again. Item
		// 1 keeps only products that can be bought online.
		pick(list, 0, "中国人寿");
		waitGone(products, "平安福重疾险");
		assertTrue(rows(products).contains("国寿康宁终身重疾险"));
		pick(list, 0, "不限");
		waitRows(products, "平安福重疾险");
		pick(list, 1, "支持在线购买");
		waitGone(products, "国寿康宁终身重疾险");
		assertTrue(rows(products).contains("平安福重疾险"));
	}

	// The brand page lists the companies with products, each opening its products.
	@Test
	public void mallByBrand() {
		startApp();
		View mall = attach(new MallFragment(), new Bundle());
		// This button switches the mall to its brand page, which is put into fl_consult_parent.
		// shown() is called inside the check, so each poll finds the list again.
		mall.findViewById(R.id.btn_fans).performClick();
		Host.settle();
		final View content = mall.findViewById(R.id.fl_consult_parent);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rows((ListView) shown(content, R.id.lv_mall_list)).contains("新华保险");
			}
		}));
		ListView brands = (ListView) shown(content, R.id.lv_mall_list);
		// Four companies are expected on the brand page.
		assertEquals(4, brands.getAdapter().getCount());

		clickRow(brands, rowOf(brands, "中国平安"));
		Intent intent = started(MallInsListAty.class);
		// key_type 2 marks a company's product list. That is the case in which the filter bar
		// stays hidden, as checked below.
		assertEquals(2, intent.getIntExtra("key_type", 0));
		MallInsListAty list = Host.launch(MallInsListAty.class, intent);
		ListView products = (ListView) list.findViewById(R.id.lv_mall_list);
		waitRows(products, "平安福重疾险");
		assertFalse(rows(products).contains("国寿康宁终身重疾险"));
		// a company's list has no filter bar
		assertEquals(View.GONE, list.findViewById(R.id.filter).getVisibility());
	}

	// Rules the jobs rest on --------------------------------------------------------------------

	@Test
	public void shortReviewIsRefused() {
		loginOnScreen("13900000001", "123456");
		WriteInsCommentAty write = Host.launch(WriteInsCommentAty.class, writeFor(1));
		// Only the satisfied field is filled, and the toast reports its length of 2.
		type(write, R.id.et_satistied, "不错");
		write.findViewById(R.id.btn_submit).performClick();
		assertEquals("已经输入2字，超过50字才可以发表成功", ShadowToast.getTextOfLatestToast());
		Host.settle();
		// The screen stays open after the refused submit: it is not finishing.
		assertFalse(write.isFinishing());
	}

	@Test
	public void secondReviewChangesTheFirst() {
		loginOnScreen("13900000001", "123456");
		WriteInsCommentAty first = Host.launch(WriteInsCommentAty.class, writeFor(1));
		// With no earlier review the title is the plain review one. The second launch below shows
		// the change title instead.
		assertEquals("点评", text(first, R.id.tv_actionbar_title));
		fillReview(first, GOOD);
		first.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(first));

		WriteInsCommentAty again = Host.launch(WriteInsCommentAty.class, writeFor(1));
		assertEquals("修改点评", text(again, R.id.tv_actionbar_title));
		// The earlier review is loaded into the form, both its text and its price rating of 4.
		waitText(again, R.id.et_satistied, GOOD);
		assertEquals(4f, ((RatingBar) again.findViewById(R.id.rb_price)).getRating(), 0);
		type(again, R.id.et_satistied, GOOD + "续保也方便。");
		again.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(again));

		CNInsCommentListAty list = Host.launch(CNInsCommentListAty.class, reviewsOf(CNInsCommentListAty.class, 1));
		ListView reviews = (ListView) list.findViewById(R.id.lv_cn_ins_comment_list);
		waitRows(reviews, GOOD + "续保也方便。");
		// The edit replaces the earlier text rather than adding a row, so the count stays at 2:
		// the seeded review plus this one.
		assertFalse(rows(reviews).contains(GOOD));
		waitText(list, R.id.tv_comment_sum, "2");
	}

	@Test
	public void reviewerMustBeLoggedIn() {
		// Product 3 has no reviews, so the count reads 0 and the no-rank view shows.
		CNInsCommentListAty list = Host.launch(CNInsCommentListAty.class, reviewsOf(CNInsCommentListAty.class, 3));
		waitText(list, R.id.tv_comment_sum, "0");
		assertEquals(View.VISIBLE, list.findViewById(R.id.view_no_rank).getVisibility());
		list.findViewById(R.id.btn_actionbar_right).performClick();
		started(LoginAty.class);
	}

	@Test
	public void compareNeedsTheOpenedProduct() {
		// The pref holds product 2 while the intent asks for product 1. That mismatch is what
		// brings up the toast.
		AppManager.getInstance().getPrefs().putString("select_product", "{\"id\":2,\"cntt_nm\":\"guoshou_kangning\"}");
		Intent intent = new Intent(app(), InsCompareAty.class);
		intent.putExtra("type", "{\"id\":1,\"catg\":[12]}");
		Host.launch(InsCompareAty.class, intent);
		assertEquals("请重新进入产品详情", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoriesAreKeptForTheRank() {
		View page = attach(new MallInsFragment(), null);
		ListView categories = (ListView) page.findViewById(R.id.lv_mall_list);
		waitRows(categories, "意外保险");
		clickRow(categories, rowOf(categories, "意外保险"));
		Intent intent = started(MallInsListAty.class);
		// The category id the rank relies on is passed on as key_id, 16 here.
		assertEquals(16, intent.getIntExtra("key_id", 0));

		// a review of 新华综合意外险 ranks it first among the 意外保险 products
		loginOnScreen("13900000002", "123456");
		WriteInsCommentAty write = Host.launch(WriteInsCommentAty.class, writeFor(4));
		fillReview(write, GOOD);
		write.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(write));
		CNInsCommentListAty list = Host.launch(CNInsCommentListAty.class, reviewsOf(CNInsCommentListAty.class, 4));
		waitText(list, R.id.tv_comment_rank_num, "1");
		assertEquals("个意外保险", text(list, R.id.tv_ins_catg_name));
	}

	// Helpers ----------------------------------------------------------------------------------

	/** The review list of a product, with the extras BizHandler.goToInsComment puts. */
	private static Intent reviewsOf(Class<? extends Activity> cls, long insId) {
		// id is put as a long, and co_id and cntt_url are fixed, whatever insId is.
		Intent intent = new Intent(app(), cls);
		intent.putExtra("id", insId);
		intent.putExtra("tit", "产品点评");
		intent.putExtra("co_id", 102);
		intent.putExtra("cntt_url", "pingan_fu");
		return intent;
	}

	private static Intent writeFor(long insId) {
		Intent intent = new Intent(app(), WriteInsCommentAty.class);
		// The write screen needs only the product id, under ins_id.
		intent.putExtra("ins_id", insId);
		return intent;
	}

	/**
	 * Fills every text field and sets the ratings to 5, 4 and 4. Tests that check scores depend on
	 * these numbers.
	 */
	private static void fillReview(WriteInsCommentAty write, String good) {
		type(write, R.id.et_satistied, good);
		type(write, R.id.et_unsatistied, BAD);
		type(write, R.id.et_guarantee, "保障全面，轻症也有赔付。");
		type(write, R.id.et_price, "价格中等。");
		type(write, R.id.et_service, "理赔快。");
		((RatingBar) write.findViewById(R.id.rb_guarantee)).setRating(5);
		((RatingBar) write.findViewById(R.id.rb_price)).setRating(4);
		((RatingBar) write.findViewById(R.id.rb_service)).setRating(4);
	}

	/** Attaches the fragment, as a host would, to a plain activity of the app. */
	private static View attach(Fragment fragment, Bundle args) {
		// Arguments have to be set before the fragment is added. A null Bundle means no arguments.
		fragment.setArguments(args);
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// commitNow runs the add at once, so getView is ready by the time this method returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// settle lets the work posted while the view was created run before the caller looks at
		// the view.
		Host.settle();
		return fragment.getView();
	}

	/** Opens the filter bar's item and picks the row showing the text. */
	private static void pick(MallInsListAty list, int item, String row) {
		// The bar may stay hidden until the list's first load, so the test waits for it to show
		// before clicking.
		final View bar = list.findViewById(R.id.filter);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return bar.getVisibility() == View.VISIBLE;
			}
		}));
		// buttons and dividers alternate
		((ViewGroup) bar).getChildAt(item * 2).performClick();
		// The options list lives in the popup that the click just opened.
		ListView options = (ListView) latestPopup().getContentView().findViewById(R.id.listview);
		clickRow(options, rowOf(options, row));
	}

	private static void waitText(final Activity activity, final int id, final String text) {
		// If the wait fails, the message shows the text the view actually had.
		assertTrue(text + " not in " + AppTestCase.text(activity, id), Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return text.equals(AppTestCase.text(activity, id));
			}
		}));
	}

	private static void waitToast(final String text) {
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	/**
	 * The database helper is keyed by the logged-in user's id as a string, so a user must be
	 * logged in. A fresh DAO each call reads the current rows.
	 */
	private static FavouriteInsCommentDao favourites() {
		return new FavouriteInsCommentDao(DatabaseManager.getInstance().getHelper(app(),
				String.valueOf(AppManager.getApp().getUserInfo().getUserId())));
	}
}
