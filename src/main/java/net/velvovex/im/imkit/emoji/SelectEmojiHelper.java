/*
 * Drives an emoji picker. The constructor finds a ViewPager and a dot strip inside the given view
 * and splits the known emojis into pages of up to twenty plus a trailing delete key. Each page
 * gets a GridView with its own FaceAdapter and one dot. Page changes move the enabled dot and
 * record the current page, which onItemClick uses to pick the adapter for a tapped cell. Taps
 * reach the listener as a deletion or as a SpannableString.
 */
package net.velvovex.im.imkit.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectEmojiHelper implements AdapterView.OnItemClickListener{
    private Context context;
    private ViewPager mViewPager;
    /**
     * pageViews and faceAdapters share indexes: entry i of each belongs to page i.
     */
    private ArrayList<View> pageViews;
    private LayoutInflater mInflater;
    private List<FaceAdapter> faceAdapters;
    private View mFaceView;
    private OnFaceOprateListener mOnFaceOprateListener;

    LinearLayout mIndexContainer; // 下方指示器容器
    // 每页显示数量；
    private int pageSize = 20;

    private List<EmojiBean> mMsgEmojiData = new ArrayList<EmojiBean>(); // 单纯表情数据
    public List<List<EmojiBean>> mPageEmojiDatas = new ArrayList<List<EmojiBean>>(); // 所有分页后数据
    private final static String TAG = SelectEmojiHelper.class.getSimpleName();
    /**
     * previousPosition is the dot currently enabled; currentPosition is the page whose adapter
     * serves clicks.
     */
    int previousPosition = 0;
    int currentPosition = 0;

    public interface OnFaceOprateListener {

        /**
         * 表情选中的响应处理
         * 
         * @param spannableString
         */
        public void onFaceSelected(SpannableString spannableString);

        /**
         * 删除表情的响应处理
         */
        public void onFaceDeleted();
    }

    public SelectEmojiHelper(Context context, View faceView) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        mFaceView = faceView;
        mViewPager = (ViewPager) mFaceView.findViewById(R.id.face_viewpager);
        mIndexContainer = (LinearLayout) mFaceView.findViewById(R.id.msg_face_index_view); // 下方指示器容器
        // parseData must run before initView, because the pager and dots are built from
        // mPageEmojiDatas.
        parseData();
        initView();
    }

    /**
     * Order matters: dots are counted from pageViews, so initViewPager runs first, and initData
     * then attaches those same views to the pager.
     */
    private void initView() {
        initViewPager();
        initPoints();
        initData();
    }

    private void initViewPager() {
        pageViews = new ArrayList<View>();
        faceAdapters = new ArrayList<FaceAdapter>();
        GridView gridView;
        for (int i = 0; i < mPageEmojiDatas.size(); i++) {
            gridView = (GridView) mInflater.inflate(R.layout.msg_face_gridview, null);
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            FaceAdapter faceAdapter = new FaceAdapter(context, mPageEmojiDatas.get(i));
            gridView.setAdapter(faceAdapter);
            faceAdapters.add(faceAdapter);
            // Every grid shares this one listener, and onItemClick picks the adapter from
            // currentPosition rather than from the clicked parent.
            gridView.setOnItemClickListener(this);
            pageViews.add(gridView);
        }
    }

    private void initPoints() {
        mIndexContainer.removeAllViews();
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(12, 12);
        // getDimension already returns pixels, and applying COMPLEX_UNIT_PX leaves the value
        // unchanged, so the margin is the dimension's pixel size; the dots are fixed at 12 by 12
        // pixels.
        pointParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimension(R.dimen.spacing_cn_msg), context.getResources().getDisplayMetrics());
        for (int ii = 0; ii < pageViews.size(); ii++) {
            mIndexContainer.addView(initPoint(pointParams));
        }
        if (mIndexContainer.getChildCount() > 0) {
            mIndexContainer.getChildAt(0).setEnabled(true);
        }
    }

    private ImageView initPoint(LinearLayout.LayoutParams params) {
        ImageView point = new ImageView(context);
        point.setBackgroundResource(R.drawable.ic_point_chat_emoji_selector);
        point.setLayoutParams(params);
        // Every dot starts disabled. initPoints enables the first one, then onPageSelected moves it.
        point.setEnabled(false);
        return point;
    }

    private void initData() {
        mViewPager.setAdapter(new ViewPagerAdapter(pageViews));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Turns off the old dot before enabling the new one, so when previousPosition
                // equals position the dot still ends enabled.
                mIndexContainer.getChildAt(previousPosition).setEnabled(false);
                mIndexContainer.getChildAt(position).setEnabled(true);
                previousPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    // 所有表情信息
    private void parseData() {
        JSONArray array;
        EmojiBean bean;
        try {
            array = new JSONArray(EmojiParser.emojiDataJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);

                // The lookup is by name in the "net.velvovex" package. Unknown names return 0 and
                // are skipped, the same filter EmojiParser uses.
                int drawableId = context.getResources().getIdentifier(object.optString(EmojiParser.KEY_ID), "drawable",
                        "net.velvovex");
                if (object != null && drawableId != 0) {
                    bean = new EmojiBean();
                    bean.setId(drawableId);
                    bean.setCharacter(object.optString(EmojiParser.KEY_NAME, ""));
                    mMsgEmojiData.add(bean);
                }
            }
            // The page count rounds up. For example, 34 emojis: 2 pages. For 40 emojis: 2 pages.
            // For 0 emojis: 1 page.
            int totalpage = Math.max(1, (mMsgEmojiData.size() + pageSize - 1) / pageSize);
            for (int i = 0; i < totalpage; i++) {
                mPageEmojiDatas.add(getData(i));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Slices one page from the flat list and appends the delete key. With 34 emojis, page 1 starts
     * at 20 and its end of 40 is clamped to 34, giving 14 emojis plus delete; with no emojis, page
     * 0 holds only the delete key.
     */
    private List<EmojiBean> getData(int page) {
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;

        if (endIndex > mMsgEmojiData.size()) {
            endIndex = mMsgEmojiData.size();
        }
        List<EmojiBean> list = new ArrayList<EmojiBean>();
        list.addAll(mMsgEmojiData.subList(startIndex, endIndex));
        // 加入删除图标
        EmojiBean emojiBean = new EmojiBean();
        // The delete key is marked only by this resource id, which onItemClick compares against to
        // detect a delete tap.
        emojiBean.setId(R.drawable.btn_chat_emoji_delete);
        list.add(emojiBean);
        return list;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the current page's adapter, so the last position on each
        // page is its delete key.
        EmojiBean emojiBean = (EmojiBean) faceAdapters.get(currentPosition).getItem(position);

        // A delete tap fires onFaceDeleted and then still reaches the character check below.
        if (emojiBean.getId() == R.drawable.btn_chat_emoji_delete) {
            if (mOnFaceOprateListener != null) {
                mOnFaceOprateListener.onFaceDeleted();
            }
        }

        String str = emojiBean.getCharacter();
        if (str != null) {
            // Builds a span that shows the emoji image over its name text, and that span is passed
            // to onFaceSelected.
            SpannableString spannableString = EmojiParser.getInstance().addFace(context, emojiBean.getId(), str);
            Log.d(TAG, spannableString.toString());
            if (mOnFaceOprateListener != null) {
                mOnFaceOprateListener.onFaceSelected(spannableString);
            }
        }
    }



    /**
     * Until a listener is set, taps have no effect outside this class, since both callbacks check
     * for null.
     */
    public void setFaceOpreateListener(OnFaceOprateListener face) {
        mOnFaceOprateListener = face;
    }
}
