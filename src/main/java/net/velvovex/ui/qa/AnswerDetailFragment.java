/*
 * Shows one answer from the JSON passed under "key_data": the author's portrait and nickname, the
 * text, an image grid, the time and an accept control. onCreateView parses the arguments and calls
 * fillViews. If the answer's is_complete flag is 0 or missing, it swaps in the answer cached by
 * the hosting AnswerDetailAty2 through refreshData, which stores the new JSON and fills the views
 * again. fillViews also reads the question's accept state and its asker from that activity, so the
 * fragment expects AnswerDetailAty2 as its host. Callers register accept and user-select callbacks
 * through the two setters.
 */
package net.velvovex.ui.qa;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.adapter.image.ImageGridAdapter;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.bean.UserBean;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回答详情Fragment
 */
public class AnswerDetailFragment extends BaseFragment{

    // 回答人图像
    @InjectView(R.id.iv_portrait)
    private RoundImageView portraitView;

    // 回答人昵称
    @InjectView(R.id.tv_nickname)
    private TextView nicknameView;

    // 回答内容
    @InjectView(R.id.tv_answer_content)
    private TextView answerContent;

    // 回答照片
    @InjectView(R.id.gv_answer_content)
    private GridView answerImageGrid;

    // 采纳为最佳
    @InjectView(R.id.tv_accepted)
    private TextView acceptedView;

    // 回答时间
    @InjectView(R.id.tv_time)
    private TextView answerTime;

    /**
     * Current answer JSON. It is set from the arguments, may then be replaced by the activity
     * cache or by refreshData, and is read on every fillViews pass.
     */
    JSONObject answerData;

    /**
     * Filled only through the setters below; package visibility leaves both readable by other
     * classes in this package.
     */
    AcceptListener acceptListener;
    UserSelectListener userSelectListener;

    /**
     * 接收最佳回答采纳回调接口
     */
    public interface AcceptListener{
        void onAccept(long answerId);
    }

    /**
     * 接收回答者的选择回调接口
     */
    public interface UserSelectListener{
        void onUserSelect(UserBean user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_detail, null);
        super.autoInjectAllView(view);
        // The data arrives as a JSON string argument; a parse failure is only printed, leaving
        // answerData as it was.
        String jsonString = getArguments().getString("key_data");
        try {
            answerData = new JSONObject(jsonString);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // Views are filled from the argument data first, so the partial answer shows even when no
        // cached answer replaces it.
        fillViews();
        // 当前回答为不完整回答时，从Activity中将缓存的数据取出来
        if(answerData.optInt("is_complete", 0) == 0){
            FragmentActivity activity = getActivity();
            if (activity instanceof AnswerDetailAty2){
                JSONObject data = ((AnswerDetailAty2) activity).getCurrentAnswer();
                if(data != null){
                    answerData = data;
                    // refreshData runs fillViews again, so the cached answer overwrites everything
                    // the partial one showed.
                    refreshData(answerData);
                }
            }
        }
        return view;
    }

    /**
     * 填充视图
     */
    private void fillViews(){
        // 获取图片URL列表
        List<String> imgList = null;
        // pic_url is optional: when it is absent or unreadable the list is empty, so the grid code
        // below never receives null.
        try {
            if(answerData.has("pic_url")){
                JSONArray pictureArray = answerData.getJSONArray("pic_url");
                imgList = JsonUtils.toStringList(pictureArray);
            }else{
                imgList = new ArrayList<String>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            imgList = new ArrayList<String>();
        }
        // 获取回答文字内容
        String answer_content = answerData.optString("AC", "");
        // 完整内容为空时改用部分内容
        boolean isHideAnswerText = answer_content == null || answer_content.length() == 0;
        if(!isHideAnswerText){
            answerContent.setText(answer_content);
        }else{
            if(answerData != null){
                // optString with a default returns "" for a missing key, so an answer with neither
                // field shows empty text.
                answerContent.setText(answerData.optString("ACP",""));
            }
        }
        // The grid is hidden when there are no images, but an adapter is set either way, replacing
        // any adapter from an earlier pass.
        if(imgList.size() == 0){
            answerImageGrid.setVisibility(View.GONE);
        }else{
            answerImageGrid.setVisibility(View.VISIBLE);
        }
        answerImageGrid.setAdapter(new ImageGridAdapter(mActivity, imgList));
        long timeStamp = answerData.optLong("tmtp", 0);
        // tmtp is in seconds and is scaled to milliseconds, so tmtp 60 becomes 60000 ms; a missing
        // value gives 0, the epoch.
        Date date = new Date(timeStamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateText = format.format(date);
        answerTime.setText(dateText);
        String headUrl = answerData.optString("head_url","");
        // The portrait URL is resolved with the app token before loading, and the portraitNoSex
        // display options are used.
        String portraitUrl = NetworkUtil.resolveUrl(headUrl, AppManager.getApp().getAppBean().getToken());
        ImageLoader.getInstance().displayImage(portraitUrl, portraitView, ImageOptions.Defaults.portraitNoSex);
        nicknameView.setText(answerData.optString("nick_nm",""));
        portraitView.setOnClickListener(new AnswerPortraitClickListener(this));

        boolean isAccepted = false;
        long acceptedID = 0;
        boolean isQuestioner = false;
        AnswerDetailAty2 activity = null;
        // The accept state, the best answer id and the asker flag all come from the hosting
        // AnswerDetailAty2.
        if(getActivity() instanceof AnswerDetailAty2){
            activity = (AnswerDetailAty2) getActivity();
        }
        isAccepted = activity.hasBestAnswer();
        acceptedID = activity.getBestAnswerId();
        isQuestioner = activity.isAskedByMe();

        // 尚未采纳时，类型为1且是该问题提出者的用户可见采纳按钮
        int currentUserType = mUserInfo.getType();
        if(!isAccepted && currentUserType == 1 && isQuestioner){
            acceptedView.setVisibility(View.VISIBLE);
        }else{
            acceptedView.setVisibility(View.GONE);
        }
        // This check runs after the visibility rule above, so the matching answer shows a
        // non-clickable green label to every viewer; for example, best id 42 with AI 42 shows the
        // label, while AI 43 keeps the earlier result.
        if(isAccepted && acceptedID == answerData.optLong("AI", 0)){
            acceptedView.setVisibility(View.VISIBLE);
            acceptedView.setClickable(false);
            acceptedView.setBackgroundResource(R.drawable.bg_qa_accepted_green_corner);
            acceptedView.setTextColor(getResources().getColor(R.color.white));
            acceptedView.setText("已采纳");
        }

        // The click handler is attached only while nothing is accepted and the viewer asked the
        // question; the user-type check affects only visibility.
        if(!isAccepted && isQuestioner){
            acceptedView.setOnClickListener(new AcceptAnswerClickListener(this));
        }
    }

    /**
     * 刷新界面数据
     */
    public final void refreshData(JSONObject answerData){
        // Replaces the held answer and repaints every view from it; the argument must be non-null
        // because it is logged first.
        Logger.log(TAG, "refreshData:"+answerData.toString());
        this.answerData = answerData;
        fillViews();
    }

    /**
     * 设置最佳回答采纳回调监听器
     */
    public final void setAcceptListener(AcceptListener listener){
        this.acceptListener = listener;
    }

    /**
     * 设置用户选择回调监听器
     */
    public final void setUserSelectListener(UserSelectListener listener){
        this.userSelectListener = listener;
    }
}
