/*
 * Builds parameters for news, banner, FAQ and news-favourite commands, and applies side effects
 * for two responses before passing each to BaseProcessor. The caller sets a RequestType plus
 * whichever of newsId, content, catgId or faqId that type reads, and buildParams and
 * handleResponse both branch on that type. A successful category response is cached whole in
 * preferences. A successful favourite-news list is saved to the current user's local database
 * before the base handler sees it.
 */
package net.velvovex.api;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteNewsDao;
import net.velvovex.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Usage <br/>
 * <pre>
 * 1. 内地新闻Banner轮播图
 * 2. 内地新闻
 * 3. 香港新闻
 * 4. 获取香港顾问列表的 banner 信息
 * 5. 香港FAQ详情, 注意:传参数faqId
 * 6. 香港新闻的Banner轮播图
 * 7. 获取内地新闻类型
 * 8. 添加收藏新闻，注意:传参数newsId
 * 9. 删除收藏新闻，注意:传参数newsId
 * 10. 获取收藏新闻列表
 * 11. 新闻点赞
 * 12. 获取新闻点赞情况
 * 13. 评论新闻，注意:传参数newsId和content
 * </pre>
 */
public final class NewsProcessor extends BaseProcessor {

    public enum RequestType {
        // CMD_ID = 1107
        GET_CN_NEWS_BANNER,
        // CMD_ID = 1108
        GET_CN_NEWS,
        // CMD_ID = 1101
        GET_HK_NEWS,
        // CMD_ID = 1112
        GET_HK_CONSULT_LIST_BANNER_MSG,
        // CMD_ID = 1105
        GET_HK_FAQ_DETAIL,
        // CMD_ID = 1100
        GET_HK_NEWS_BANNER,
        // CMD_ID = 1113
        GET_CN_NEWS_CATG,
        // CMD_ID = 1114
        ADD_FAVOURITE_NEWS,
        // CMD_ID = 1115
        DEL_FAVOURITE_NEWS,
        // CMD_ID = 1116
        GET_FAVOURITE_NEWS_LIST,
        // CMD_ID = 1135
        NEWS_SUPPORT,
        // CMD_ID = 1137 
        GET_NEWS_SUPPORT,
        // CMD_ID = 1138 
        COMMENT_NEWS
    }


    /**
     * Must be set before buildParams runs; with null, no branch matches and the map stays empty.
     */
    private RequestType requestType = null;

    /**
     * -99 marks that no category was chosen, and GET_CN_NEWS and GET_HK_NEWS then omit catg_id
     * entirely.
     */
    private int catgId = -99;

    /**
     * Sent as id by GET_HK_FAQ_DETAIL, including the default -1 when setFaqId was never called.
     */
    private int faqId = -1;

    /**
     * Sent as news_id by the add, delete, support, support-query and comment commands.
     */
    private long newsId;

    /**
     * Sent as cntt only by COMMENT_NEWS.
     */
    private String content;


    public final NewsProcessor setNewsId(final long newsId) {
        this.newsId = newsId;
        return this;
    }

    public final NewsProcessor setContent(final String content) {
        this.content = content;
        return this;
    }

    @Override
    protected final void handleResponse(final JSONObject response) {
        if (requestType == RequestType.GET_CN_NEWS_CATG) {
            if (response.optInt("ret_cd", -153) == 0) {
                // Stores the raw JSON text under cn_news_catg only on ret_cd 0, so a failed call
                // leaves any earlier saved categories in place.
                AppManager.getInstance().getPrefs().putString("cn_news_catg", response.toString());
            }
        } else if (requestType == RequestType.GET_FAVOURITE_NEWS_LIST) {
            int ret_cd = response.optInt("ret_cd", -153);
            JSONArray array = null;
            if (ret_cd == 0) {
                array = response.optJSONArray("item");
            }
            // Without a successful item array, the base handler runs here and the method returns,
            // so the base call at the end does not run a second time.
            if (array == null) {
                super.handleResponse(response);
                return;
            }
            final UserBean user = AppManager.getApp().getUserInfo();
            // The database helper is keyed by the user id string, so favourites are kept per user;
            // clearCache follows the save so the class-level cache is emptied once the new rows
            // are written.
            SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(
                    AppManager.getApp(), String.valueOf(user.getUserId()));
            FavouriteNewsDao favouriteNewsDao = new FavouriteNewsDao(helper);
            favouriteNewsDao.save(array);
            FavouriteNewsDao.clearCache();
        }
        super.handleResponse(response);
    }


    @Override
    public final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The user is fetched even for commands that send no user fields; only the favourite,
        // support and comment branches read it.
        final UserBean user = AppManager.getApp().getUserInfo();
        if (RequestType.GET_CN_NEWS_BANNER == requestType) {
            params.put("cmd", 1107);
        } else if (RequestType.GET_CN_NEWS == requestType) {
            params.put("cmd", 1108);
            if (catgId != -99) {
                params.put("catg_id", catgId);
            }
        } else if (RequestType.GET_HK_CONSULT_LIST_BANNER_MSG == requestType) {
            params.put("cmd", 1112);
        } else if (RequestType.GET_HK_FAQ_DETAIL == requestType) {
            params.put("cmd", 1105);
            params.put("id", faqId);
        } else if (RequestType.GET_HK_NEWS_BANNER == requestType) {
            params.put("cmd", 1100);
        } else if (RequestType.GET_HK_NEWS == requestType) {
            params.put("cmd", 1101);
            if (catgId != -99) {
                params.put("catg_id", catgId);
            }
        } else if (requestType == RequestType.GET_CN_NEWS_CATG) {
            params.put("cmd", 1113);
        } else if (requestType == RequestType.ADD_FAVOURITE_NEWS) {
            params.put("cmd", 1114);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("news_id", newsId);
        } else if (requestType == RequestType.DEL_FAVOURITE_NEWS) {
            params.put("cmd", 1115);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("news_id", newsId);
        } else if (requestType == RequestType.GET_FAVOURITE_NEWS_LIST) {
            params.put("cmd", 1116);
            // The list is always for the logged-in user, because dest_user_id comes from the
            // current user and not from a field.
            params.put("dest_user_id", user.getUserId());
        } else if (requestType == RequestType.NEWS_SUPPORT) {
            params.put("cmd", 1135);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("news_id", newsId);
        } else if (requestType == RequestType.GET_NEWS_SUPPORT) {
            params.put("cmd", 1137);
            params.put("news_id", newsId);
        } else if (requestType == RequestType.COMMENT_NEWS) {
            params.put("cmd", 1138);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("nick_nm", user.getNickName());
            params.put("user_typ", user.getType());
            String imgUrl = user.getImageUrl();
            // A null or empty avatar URL leaves head_url out; otherwise the URL is passed through
            // NetworkUtil.resolveUrl with the app bean's token before sending.
            if (imgUrl == null || imgUrl.length() == 0) {
            } else {
                params.put("head_url", NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken()));
            }
            params.put("news_id", newsId);
            params.put("cntt", content);
        }
        return params;
    }


    public final NewsProcessor setRequestType(final RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public final NewsProcessor setCatgId(final int catgId) {
        this.catgId = catgId;
        return this;
    }

    public final NewsProcessor setFaqId(final int faqId) {
        this.faqId = faqId;
        return this;
    }
}
