/*
 * Represents one favouritable item, either news or a product, kept as its JSON text plus its
 * numeric id. The constructor checks whether the logged-in user already has the item favourited,
 * using that user's local database. click then picks one of four server requests from the login
 * state, the favourite state and the type. Each request shows a LoadingDialog and hands this
 * object, the views and the dialog to a listener. getCnInsDetail and getHkInsDetail are
 * package-visible helpers that request product detail with listeners of their own.
 */
package net.velvovex.web;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

import net.velvovex.AppManager;
import net.velvovex.api.MallProcessor;
import net.velvovex.api.NewsProcessor;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteNewsDao;
import net.velvovex.database.FavouriteProductDao;
import net.velvovex.bean.UserBean;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Favourite，包含媒体收藏和商品收藏
 */
public class FavoriteImpl extends BaseFavourite implements Serializable {
	private static final long serialVersionUID = -1535550620050387775L;

	public static final String KEY_ID = "id";
	public static final String KEY_AREA_ID = "area_id";

	/**
	 * Type codes given to the constructor; any other value matches no branch in the constructor or
	 * in click.
	 */
	public static final int VALE_TYPE_NEWS = 1;
	public static final int VALE_TYPE_PRODUCT = 2;

	/**
	 * Always true here; hasFavouriteBtn returns it.
	 */
	private boolean HAS_FAVOURITE_BTN = true;

	/**
	 * 收藏类型
	 */
	private int mType;

	/**
	 * 收藏数据
	 */
	String mData;

	/**
	 * 收藏id
	 */
	long mId;
	/**
	 * 是否已经登陆
	 */
	private boolean IS_LOGIN;
	/**
	 * 是否对应type的	我的收藏
	 */
	boolean IS_MY_FAVOURITE; 

	/**
	 * Constructor <br/>
	 * <br/>
	 * 
	 * @param type
	 *            该Item对应的数据类型
	 * @param data
	 *            JSON格式数据串
	 */
	public FavoriteImpl(int type, JSONObject data) {
		mType = type;
		// Kept as text so the product add and delete requests can parse it again later to read
		// area_id.
		mData = data.toString();
		Context context = AppManager.getApp().getApplicationContext();
		UserBean userBean = AppManager.getApp().getUserInfo();
		// A missing id gives 0, and 0 skips the local check, so IS_MY_FAVOURITE stays false.
		mId = data.optLong(KEY_ID, 0);
		if (userBean.isLoggedIn()) {
			// 如果已经登陆，判断是否为收藏
			IS_LOGIN = true;
			if (mType == VALE_TYPE_NEWS) {
				if (mId != 0) {
					// The helper is keyed by the user id as a string (user 42 gives "42"), so
					// favourite lookups are kept per user.
					SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(context, String.valueOf(userBean.getUserId()));
					FavouriteNewsDao newsDao = new FavouriteNewsDao(helper);
					IS_MY_FAVOURITE = newsDao.contains(mId);
				}
			} else if (mType == VALE_TYPE_PRODUCT) {
				if (mId != 0) {
					// Product favourites are matched on the id and the area together; a missing
					// area_id is looked up as 0.
					int areaId = data.optInt(KEY_AREA_ID, 0);
					SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(context, String.valueOf(userBean.getUserId()));
					FavouriteProductDao insDao = new FavouriteProductDao(helper);
					IS_MY_FAVOURITE = insDao.contains(mId, areaId);
				}
			}
		} else {
			// Login state is captured once, so logging in later does not change this object, and
			// click keeps asking the user to log in.
			IS_LOGIN = false;
		}
	}

	/**
	 * 本类是否有浏览器的收藏按钮，默认有收藏按钮
	 */
	@Override
	public boolean hasFavouriteBtn() {
		return HAS_FAVOURITE_BTN;
	}

	/**
	 * 是否为我的收藏
	 */
	@Override
	public boolean isMyFavourite() {
		return IS_MY_FAVOURITE;
	}

	/**
	 * 点击收藏按钮
	 */
	@Override
	public void click(View btnFavourite, ImageView ivFavourite) {
		if (!IS_LOGIN) {
			toast("请登录！");
		} else {
			// The button is disabled before any request starts, so repeated taps cannot start a
			// second request; the listener is given the button.
			btnFavourite.setEnabled(false);
			// An item already favourited is removed; otherwise it is added.
			if (IS_MY_FAVOURITE) {
				if (mType == VALE_TYPE_NEWS) {
					deleteNews(btnFavourite, ivFavourite);
				} else if (mType == VALE_TYPE_PRODUCT) {
					deleteProduct(btnFavourite, ivFavourite);
				}
			} else {
				if (mType == VALE_TYPE_NEWS) {
					addNews(btnFavourite, ivFavourite);
				} else if (mType == VALE_TYPE_PRODUCT) {
					addProduct(btnFavourite, ivFavourite);
				}
			}
		}
	}

	/**
	 * 添加媒体收藏
	 * 
	 * @param btnFavourite
	 * @param ivFavourite
	 */
	private void addNews(View btnFavourite, ImageView ivFavourite) {
		Context context = btnFavourite.getContext();
		LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();

		NewsProcessor processor = new NewsProcessor();
		// The listener gets this object, the icon, the button and the dialog, in that order.
		processor.setRequestType(NewsProcessor.RequestType.ADD_FAVOURITE_NEWS).setNewsId(mId).setListener(new AddNewsListener(this, ivFavourite, btnFavourite, loadingDialog)).execute();
	}

	/**
	 * 添加商品收藏
	 * 
	 * @param btnFavourite
	 * @param ivFavourite
	 */
	private void addProduct(View btnFavourite, ImageView ivFavourite) {
		JSONObject addObj = null;
		try {
			// Parses the stored JSON text again, because only the string is kept and the area id
			// is needed for the request.
			addObj = new JSONObject(mData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Defaults to 0, the same default the constructor uses, so add and lookup agree on the
		// area.
		int areaId = addObj.optInt(KEY_AREA_ID, 0);

		Context context = btnFavourite.getContext();
		LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		MallProcessor processor = new MallProcessor();
		// The product listener also takes the area id, and it takes the button before the icon,
		// unlike the news listener.
		processor.setRequestType(MallProcessor.RequestType.ADD_FAVOURITE_PRODUCT).setInsId(mId).setAreaId(areaId).setListener(new AddProductListener(this, areaId, btnFavourite, ivFavourite, loadingDialog)).execute();
	}

	/**
	 * 收藏商品，获取国内商品详情
	 * 
	 * @param btnFavourite
	 * @param ivFavourite
	 * @param loadingDialog
	 * @param addObj
	 */
	final void getCnInsDetail(View btnFavourite, ImageView ivFavourite, LoadingDialog loadingDialog, JSONObject addObj) {
		MallProcessor processor = new MallProcessor();
		// Domestic product detail is requested by mId alone, without an area id.
		processor.setRequestType(MallProcessor.RequestType.GET_CN_INS_DETAIL).setInsId(mId).setListener(new GetCnInsDetailListener(this, ivFavourite, btnFavourite, loadingDialog)).execute();
	}

	/**
	 * 收藏商品，获取国外商品详情
	 * 
	 * @param btnFavourite
	 * @param ivFavourite
	 * @param loadingDialog
	 * @param addObj
	 */
	final void getHkInsDetail(View btnFavourite, ImageView ivFavourite, LoadingDialog loadingDialog, JSONObject addObj) {
		MallProcessor processor = new MallProcessor();
		// Same request as getCnInsDetail but for the non-domestic detail type, again keyed only by
		// mId.
		processor.setRequestType(MallProcessor.RequestType.GET_HK_INS_DETAIL).setInsId(mId).setListener(new GetHkInsDetailListener(this, ivFavourite, btnFavourite, loadingDialog)).execute();
	}

	/**
	 * 删除媒体收藏
	 * 
	 * @param btnFavourite
	 * @param ivFavourite
	 */
	private void deleteNews(View btnFavourite, ImageView ivFavourite) {
		Context context = btnFavourite.getContext();
		LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		NewsProcessor processor = new NewsProcessor();
		processor.setRequestType(NewsProcessor.RequestType.DEL_FAVOURITE_NEWS).setNewsId(mId).setListener(new DeleteNewsListener(this, ivFavourite, btnFavourite, loadingDialog)).execute();
	}

	/**
	 * 删除商品收藏
	 * 
	 * @param btnFavourite
	 * @param ivFavourite
	 */
	private void deleteProduct(View btnFavourite, ImageView ivFavourite) {
		JSONObject delObj = null;
		try {
			delObj = new JSONObject(mData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// When area_id is absent, deletion sends 0, as adding and the constructor check do.
		int areaId = delObj.optInt(KEY_AREA_ID, 0);
		Context context = btnFavourite.getContext();
		LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		MallProcessor processor = new MallProcessor();
		processor.setRequestType(MallProcessor.RequestType.DEL_FAVOURITE_PRODUCT).setInsId(mId).setAreaId(areaId)
				.setListener(new DeleteProductListener(this, areaId, ivFavourite, btnFavourite, loadingDialog)).execute();
	}

	/**
	 * 提示信息
	 * 
	 * @param text
	 */
	private void toast(String text) {
		ToastUtil.show(text);
	}

	/**
	 * 提示信息
	 * 
	 * @param resId
	 */
	private void toast(int resId) {
		// Overload for string resource ids.
		ToastUtil.show(resId);
	}
}
