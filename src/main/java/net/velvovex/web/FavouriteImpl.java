/*
 * Holds the favourite state of one news item or product shown in a web page, and toggles that
 * state when the user taps the favourite button. The constructor keeps the item's JSON as a string
 * and reads its id. For a logged-in user it also looks the id up in that user's local favourites
 * database to set the starting state. click picks one of four server requests based on the current
 * state and the item type. Each success callback flips the in-memory flag, swaps the icon, mirrors
 * the change into the local database, calls notifyChange and re-enables the clicked view; each
 * error callback only shows a toast and re-enables the view.
 */
package net.velvovex.web;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.MallProcessor;
import net.velvovex.api.NewsProcessor;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteNewsDao;
import net.velvovex.database.FavouriteProductDao;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The item's JSON is held as a String rather than a JSONObject, because org.json's JSONObject is
 * not Serializable and this class must be.
 */
public class FavouriteImpl extends BaseFavourite implements Serializable{
    private static final long serialVersionUID = -1535550620050387775L;

    /**
     * Type codes for the constructor's type argument; they decide whether the news or the product
     * database and request are used.
     */
    public static final int VALE_TYPE_NEWS = 1;
    public static final int VALE_TYPE_PRODUCT = 2;
    public static final String KEY_ID = "id";

    /**
     * Id read from the "id" key of the item JSON. It is 0 when the key is absent, and then the
     * constructor makes no database lookup.
     */
    long mId;
    private int mType;
    /**
     * Full item JSON as text. It is reparsed by addProduct and deleteProduct to get area_id, and
     * it is stored unchanged in the local favourite rows.
     */
    String mData;

    private boolean HAS_FAVOURITE_BTN = true; //web上的收藏按钮一直显示

    /**
     * Captured once in the constructor. If the user logs in later, this object still treats them
     * as logged out, so click only shows the login toast.
     */
    private boolean IS_LOGIN = false;

    /**
     * Starts from the local database lookup. After that it changes only inside server success
     * callbacks, so a failed request leaves it as it was.
     */
    boolean IS_MY_FAVOURITE = false;

    public FavouriteImpl(int type, JSONObject data) {
        mType = type;
        mData = data.toString();
        Context context = AppManager.getApp().getApplicationContext();
        UserBean user = AppManager.getApp().getUserInfo();

        // optLong falls back to 0 for a missing or non-numeric id, which skips both database
        // lookups below.
        mId = data.optLong(KEY_ID, 0);

        // When logged out the constructor returns early. IS_MY_FAVOURITE stays false and no
        // database helper is opened.
        if(!user.isLoggedIn()){
            IS_LOGIN = false;
            return;
        }else{
            IS_LOGIN = true;
        }

        if(mType == VALE_TYPE_NEWS){
           //判断新闻是否收藏
            if(mId != 0){
                DatabaseManager dm = DatabaseManager.getInstance();
                // The helper is keyed by the user id as a string, so each user's favourites live
                // in a separate database.
                SQLiteOpenHelper helper = dm.getHelper(context, String.valueOf(user.getUserId()));
                FavouriteNewsDao dao = new FavouriteNewsDao(helper);
                IS_MY_FAVOURITE = dao.contains(mId);
            }
        }else if(mType == VALE_TYPE_PRODUCT){
            //判断产品是否收藏
            if(mId != 0){
                // Products are matched on id plus area_id. For example, id 7 with area 1 and id 7
                // with area 2 count as two separate favourites.
                int areaId = data.optInt("area_id", 0);
                DatabaseManager dm = DatabaseManager.getInstance();
                SQLiteOpenHelper helper = dm.getHelper(context, String.valueOf(user.getUserId()));
                FavouriteProductDao dao = new FavouriteProductDao(helper);
                IS_MY_FAVOURITE = dao.contains(mId, areaId);
            }
        }

    }

    @Override
    public boolean hasFavouriteBtn() {
        return HAS_FAVOURITE_BTN;
    }

    @Override
    public boolean isMyFavourite() {
        return IS_MY_FAVOURITE;
    }

    /**
     * The tap handler. It refuses logged-out users, otherwise it routes to add or delete according
     * to IS_MY_FAVOURITE and mType.
     */
    @Override
    public void click(View view, final ImageView iv_favourite) {
        if(!IS_LOGIN){
            toast("请登录！");
            return;
        }

        // The view stays disabled until a request callback re-enables it, so a second tap cannot
        // start a parallel add and delete for the same item.
        view.setEnabled(false);

        if(IS_MY_FAVOURITE){
            if(mType == VALE_TYPE_NEWS){
                deleteNews(view, iv_favourite);
            }else if(mType == VALE_TYPE_PRODUCT){
                deleteProduct(view, iv_favourite);
            }
        }else{
            if(mType == VALE_TYPE_NEWS){
                addNews(view, iv_favourite);
            }else if(mType == VALE_TYPE_PRODUCT){
                addProduct(view, iv_favourite);
            }

        }
    }

    /**
     * Sends the add-news request while a loading dialog is shown. On success it records the
     * favourite locally.
     */
    private void addNews(final View view, final ImageView iv_favourite){
        Context context = view.getContext();
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        new NewsProcessor().setRequestType(NewsProcessor.RequestType.ADD_FAVOURITE_NEWS)
                .setNewsId(mId)
                .setCallback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        IS_MY_FAVOURITE = true;
                        iv_favourite.setImageResource(R.drawable.favourite_active);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        //保存到数据库
                        Context context = AppManager.getApp().getApplicationContext();
                        UserBean user = AppManager.getApp().getUserInfo();
                        DatabaseManager dm = DatabaseManager.getInstance();
                        SQLiteOpenHelper helper = dm.getHelper(context, String.valueOf(user.getUserId()));
                        FavouriteNewsDao dao = new FavouriteNewsDao(helper);
                        // The insert runs only if no row exists yet. Each insert reporting 0 or
                        // fewer rows is tried again, up to three attempts in all. The last result
                        // is not checked, and the callback carries on to notify and re-enable
                        // either way.
                        if (!dao.contains(mId)) {
                            int row = dao.insert(mId, mData, 0);
                            if (row <= 0) {
                                row = dao.insert(mId, mData, 0);
                                if (row <= 0) {
                                    row = dao.insert(mId, mData, 0);
                                }
                            }
                        }
                        // notifyChange runs after the local database is updated, so listeners that
                        // re-read the database see the new row.
                        notifyChange();

                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        toast("收藏失败");
                        view.setEnabled(true);
                    }
                }).execute();
    }

    /**
     * Adds a product favourite on the server, passing the area_id from the stored JSON. For areas
     * 1 and 2 it then fetches the product detail before storing the row locally.
     */
    private void addProduct(final View view, final ImageView iv_favourite) {
        JSONObject json = null;
        try {
            json = new JSONObject(mData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // area_id defaults to 0 when absent. That sends 0 to the server and takes the else branch
        // on success.
        final int areaId = json.optInt("area_id", 0);

        Context context = view.getContext();
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        new MallProcessor().setRequestType(MallProcessor.RequestType.ADD_FAVOURITE_PRODUCT)
                .setInsId(mId)
                .setAreaId(areaId)
                .setCallback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The dialog is handed on still showing; the detail request dismisses it.
                        // Area 2 goes to getCnInsDetail and area 1 to getHkInsDetail. Any other
                        // area only updates the flag and icon, so no local row is written for it.
                        if (areaId == 2) {
                            getCnInsDetail(view, iv_favourite, dialog, json);
                        } else if (areaId == 1) {
                            getHkInsDetail(view, iv_favourite, dialog, json);
                        } else {
                            IS_MY_FAVOURITE = true;
                            iv_favourite.setImageResource(R.drawable.favourite_active);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            notifyChange();
                            view.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        toast("收藏失败");
                        view.setEnabled(true);
                    }
                }).execute();
    }

    /**
     * Second step of adding an area-2 product. It requests the product detail, and on success
     * fills the local row's title, logo, minimum price and comment count from that response. If
     * the detail request fails, IS_MY_FAVOURITE stays false and the icon is unchanged, even though
     * the add request itself succeeded.
     */
    final void getCnInsDetail(final View view, final ImageView iv_favourite, final LoadingDialog dialog, JSONObject json) {
        new MallProcessor().setRequestType(MallProcessor.RequestType.GET_CN_INS_DETAIL)
                .setInsId(mId)
                .setCallback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        IS_MY_FAVOURITE = true;
                        iv_favourite.setImageResource(R.drawable.favourite_active);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        //保存到数据库
                        Context context = AppManager.getApp().getApplicationContext();
                        UserBean user = AppManager.getApp().getUserInfo();
                        DatabaseManager dm = DatabaseManager.getInstance();
                        SQLiteOpenHelper helper = dm.getHelper(context, String.valueOf(user.getUserId()));
                        FavouriteProductDao dao = new FavouriteProductDao(helper);
                        // The area is fixed at 2 here, which matches the only branch that calls
                        // this method.
                        if (!dao.contains(mId, 2)) {
                            // Missing detail fields are stored as an empty string or 0 rather than
                            // failing the insert. The call is repeated up to three times while it
                            // reports 0 or fewer rows.
                            int row = dao.insert(mId, 2, 0, obj.optString(KEY_TITLE, ""),
                                    obj.optString(KEY_LOGO, ""), obj.optString(KEY_MIN_PRICE, ""), obj.optInt(KEY_COMMENT_COUNT, 0), mData);
                            if (row <= 0) {
                                row = dao.insert(mId, 2, 0, obj.optString(KEY_TITLE, ""),
                                        obj.optString(KEY_LOGO, ""), obj.optString(KEY_MIN_PRICE, ""), obj.optInt(KEY_COMMENT_COUNT, 0), mData);
                                if (row <= 0) {
                                    row = dao.insert(mId, 2, 0, obj.optString(KEY_TITLE, ""),
                                            obj.optString(KEY_LOGO, ""), obj.optString(KEY_MIN_PRICE, ""), obj.optInt(KEY_COMMENT_COUNT, 0), mData);
                                }
                            }
                        }
                        notifyChange();

                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        toast("收藏失败");
                        view.setEnabled(true);
                    }
                }).execute();
    }

    /**
     * Same two-step flow as getCnInsDetail, for area 1, using the HK detail request.
     */
    final void getHkInsDetail(final View view, final ImageView iv_favourite, final LoadingDialog dialog, JSONObject json) {
        new MallProcessor().setRequestType(MallProcessor.RequestType.GET_HK_INS_DETAIL)
                .setInsId(mId)
                .setCallback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        IS_MY_FAVOURITE = true;
                        iv_favourite.setImageResource(R.drawable.favourite_active);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        //保存到数据库
                        Context context = AppManager.getApp().getApplicationContext();
                        UserBean user = AppManager.getApp().getUserInfo();
                        DatabaseManager dm = DatabaseManager.getInstance();
                        SQLiteOpenHelper helper = dm.getHelper(context, String.valueOf(user.getUserId()));
                        FavouriteProductDao dao = new FavouriteProductDao(helper);
                        // The area is fixed at 1 to match the branch in addProduct that calls this
                        // method.
                        if (!dao.contains(mId, 1)) {
                            int row = dao.insert(mId, 1, 0, json.optString(KEY_TITLE, ""),
                                    json.optString(KEY_LOGO, ""), json.optString(KEY_MIN_PRICE, ""),
                                    json.optInt(KEY_COMMENT_COUNT, 0), mData);
                            if (row <= 0) {
                                row = dao.insert(mId, 1, 0, json.optString(KEY_TITLE, ""),
                                        json.optString(KEY_LOGO, ""), json.optString(KEY_MIN_PRICE, ""),
                                        json.optInt(KEY_COMMENT_COUNT, 0), mData);
                                if (row <= 0) {
                                    row = dao.insert(mId, 1, 0, json.optString(KEY_TITLE, ""),
                                            json.optString(KEY_LOGO, ""), json.optString(KEY_MIN_PRICE, ""),
                                            json.optInt(KEY_COMMENT_COUNT, 0), mData);
                                }
                            }
                        }
                        notifyChange();

                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        toast("收藏失败");
                        view.setEnabled(true);
                    }
                }).execute();
    }


    /**
     * Sends the remove-news request. On success it clears the flag, restores the plain icon and
     * removes the local row.
     */
    private void deleteNews(final View view, final ImageView iv_favourite){
        Context context = view.getContext();
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        new NewsProcessor().setRequestType(NewsProcessor.RequestType.DEL_FAVOURITE_NEWS)
                .setNewsId(mId)
                .setCallback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        IS_MY_FAVOURITE = false;
                        iv_favourite.setImageResource(R.drawable.favourite_text);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        //从数据库删除
                        Context context = AppManager.getApp().getApplicationContext();
                        UserBean user = AppManager.getApp().getUserInfo();
                        DatabaseManager dm = DatabaseManager.getInstance();
                        SQLiteOpenHelper helper = dm.getHelper(context, String.valueOf(user.getUserId()));
                        FavouriteNewsDao dao = new FavouriteNewsDao(helper);
                        // The delete runs only if a row is present. Each delete reporting 0 or
                        // fewer rows is tried again, up to three attempts in all.
                        if (dao.contains(mId)) {
                            int row = dao.delete(mId);
                            if (row <= 0) {
                                row = dao.delete(mId);
                                if (row <= 0) {
                                    row = dao.delete(mId);
                                }
                            }
                        }
                        notifyChange();

                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        toast("取消失败");
                        view.setEnabled(true);
                    }
                }).execute();
    }

    /**
     * Removes a product favourite in a single request. Unlike adding, it makes no detail call, and
     * it uses the stored area_id both for the server request and for the local row key.
     */
    private void deleteProduct(final View view, final ImageView iv_favourite) {
        JSONObject json = null;
        try {
            json = new JSONObject(mData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same area_id is used for the server request and the local delete below, so both
        // target the same id-plus-area pair.
        final int areaId = json.optInt("area_id", 0);

        Context context = view.getContext();
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        new MallProcessor().setRequestType(MallProcessor.RequestType.DEL_FAVOURITE_PRODUCT)
                .setInsId(mId)
                .setAreaId(areaId)
                .setCallback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        IS_MY_FAVOURITE = false;
                        iv_favourite.setImageResource(R.drawable.favourite_text);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        //从数据库删除
                        Context context = AppManager.getApp().getApplicationContext();
                        UserBean user = AppManager.getApp().getUserInfo();
                        DatabaseManager dm = DatabaseManager.getInstance();
                        SQLiteOpenHelper helper = dm.getHelper(context, String.valueOf(user.getUserId()));
                        FavouriteProductDao dao = new FavouriteProductDao(helper);
                        // The local row is matched on id plus area_id, for example (7, 2). A row
                        // stored under another area is left in place.
                        if (dao.contains(mId, areaId)) {
                            int row = dao.delete(mId, areaId);
                            if (row <= 0) {
                                row = dao.delete(mId, areaId);
                                if (row <= 0) {
                                    row = dao.delete(mId, areaId);
                                }
                            }
                        }
                        notifyChange();

                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        toast("取消失败");
                        view.setEnabled(true);
                    }
                }).execute();
    }

    /**
     * All user-facing messages in this class go through ToastUtil.
     */
    private void toast( String msg){
        ToastUtil.show(msg);
    }


}
