/*
 * One screen serves both asking a question and answering one; the request type in the
 * "target_data" bundle picks the title, the hint and the submit path of the right action-bar
 * button. imagePaths backs the image grid and starts with only the "add_more" entry, which the
 * submit helpers treat as the last item and leave out of the URLs they send. Chosen images arrive
 * in onActivityResult, are turned into bytes and uploaded with ImageUploader and
 * AlbumUploadListener, while a result for request 1000 removes a path instead. The static helpers
 * work on the activity passed in and read its fields directly, and tempImageUri is saved and
 * restored across recreation.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velvovex.R;
import net.velvovex.api.QaProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.bean.QuestionBean;
import net.velvovex.config.ServerConfig;
import net.velvovex.network.ImageUploader;
import net.velvovex.service.QuestionService;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.FileUtil;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.BottomOperatePopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问页面 && 回答页面
 *
 */
public class AskAndAnswerAty extends BaseActivity {

    // 已添加所有图片的地址
    List<String> imagePaths = new ArrayList<String>();
    // 图片Adapter
    net.velvovex.adapter.image.ImageGridAdapter imageAdapter;

    // 问题内容编辑框
    @InjectView(R.id.et_write)
    EditText contentEdit;

    // 图片项GridView
    @InjectView(R.id.gv_img)
    private GridView imageGrid;

    // 照相生成的文件
    File tempImageFile = null;
    /**
     * Kept next to tempImageFile; this is the value persisted in onSaveInstanceState and read back
     * by the requestCode 3 branch.
     */
    Uri tempImageUri = null;

    // 问题id
    long questionId;

    // 统计提问/回答事件
    static void trackSubmitEvent(AskAndAnswerAty aty, boolean isAsk) {
        // Records one MobclickAgent event, qa_ask or qa_answer, with a single-entry map naming the
        // action.
        HashMap<String, String> map = new HashMap<String, String>();
        if (isAsk) {
            map.put("ask_detail", "提问");
            MobclickAgent.onEvent(aty, "qa_ask", map);
        } else {
            map.put("answer_detail", "回答");
            MobclickAgent.onEvent(aty, "qa_answer", map);
        }
    }

    // 记录我提问的问题
    static void saveAskedQuestion(JSONObject question) {
        // Only QI and tmtp are kept, each defaulting to 0 when absent, and the record is stored
        // under the MY_ASKED type.
        JSONObject record = new JSONObject();
        try {
            record.put("QI", question.optLong("QI", 0));
            record.put("tmtp", question.optLong("tmtp", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new QuestionService().saveQuestion(QuestionBean.QuestionType.MY_ASKED, record);
    }

    // 记录我回答的问题
    static void saveAnsweredQuestion(JSONObject question) {
        // Same record shape as saveAskedQuestion, stored under MY_ANSWERED instead.
        JSONObject record = new JSONObject();
        try {
            record.put("QI", question.optLong("QI", 0));
            record.put("tmtp", question.optLong("tmtp", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new QuestionService().saveQuestion(QuestionBean.QuestionType.MY_ANSWERED, record);
    }

    // 弹出拍照/相册选择菜单
    static void showImageSourceMenu(AskAndAnswerAty aty) {
        // Menu items are built as JSON objects with a model_txt field, in fixed order: take photo
        // first, gallery second; ImageSourceSelectListener receives the activity to act on the
        // choice.
        JSONArray menuItems = new JSONArray();
        try {
            JSONObject takePhotoItem = new JSONObject();
            takePhotoItem.put("model_txt", aty.getResources().getString(R.string.take_photo));
            menuItems.put(takePhotoItem);
            JSONObject galleryItem = new JSONObject();
            galleryItem.put("model_txt", aty.getResources().getString(R.string.select_from_gallery));
            menuItems.put(galleryItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BottomOperatePopup menuPopup = new BottomOperatePopup(aty, JsonUtils.toJsonObjectList(menuItems));
        menuPopup.setOperateListener(new ImageSourceSelectListener(aty));
        // The popup is anchored at the window bottom through contentEdit, so it is shown only when
        // that view exists.
        if (aty.contentEdit != null) {
            menuPopup.showAtLocation(aty.contentEdit, Gravity.BOTTOM, 0, 0);
        }
        // 背景变暗
        WindowManager.LayoutParams attributes = aty.getWindow().getAttributes();
        attributes.alpha = 0.5F;
        aty.getWindow().setAttributes(attributes);
    }

    // 提交提问
    static void submitQuestion(AskAndAnswerAty aty) {
        String content = aty.contentEdit.getText().toString().trim();
        // Length is counted after trimming, so "  abcde  " counts as 5 characters and is rejected.
        if (content.length() < 6) {
            ToastUtil.show("提问不少于6个字");
        } else {
            String[] imageUrls = null;
            // The last imagePaths entry is the add_more placeholder and is skipped: two uploaded
            // paths plus the placeholder give size 3 and a 2-element array, while the placeholder
            // alone leaves imageUrls null.
            if (aty.imagePaths.size() > 1) {
                imageUrls = new String[aty.imagePaths.size() - 1];
                for (int i = 0; i < aty.imagePaths.size() - 1; i++) {
                    imageUrls[i] = aty.imagePaths.get(i);
                }
            }
            // The loading dialog is shown before the request is sent; the result goes to
            // AskSubmitListener, which is built with this activity.
            aty.loadingDialog.show();
            new QaProcessor().setRequestType(QaProcessor.RequestType.ASK_QUESTION).setContent(content)
                    .setPicUrls(imageUrls).setCallback(new AskSubmitListener(aty)).execute();
        }
    }

    // 提交回答
    static void submitAnswer(AskAndAnswerAty aty) {
        String content = aty.contentEdit.getText().toString().trim();
        // Same six-character rule and image trimming as submitQuestion; the answer request also
        // carries questionId from the launch bundle.
        if (content.length() < 6) {
            ToastUtil.show("回答不少于6个字");
        } else {
            String[] imageUrls = null;
            if (aty.imagePaths.size() > 1) {
                imageUrls = new String[aty.imagePaths.size() - 1];
                for (int i = 0; i < aty.imagePaths.size() - 1; i++) {
                    imageUrls[i] = aty.imagePaths.get(i);
                }
            }
            aty.loadingDialog.show();
            new QaProcessor().setRequestType(QaProcessor.RequestType.ANSWER_QUESTION).setQuestionId(aty.questionId)
                    .setContent(content).setPicUrls(imageUrls).setCallback(new AnswerSubmitListener(aty)).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_ask_and_answer);
        // Views must be injected before initViews, which uses contentEdit and imageGrid.
        super.injectViews();
        initViews();
        // The placeholder is added after initViews has built the adapter, and the adapter is then
        // notified so the grid shows it.
        imagePaths.add("add_more");
        imageAdapter.notifyDataSetChanged();
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip all handling, but super.onActivityResult still runs at the end.
        if(resultCode != RESULT_CANCELED){
            byte[] imageBytes;
            switch (requestCode) {
            case 1:
                // A null Intent returns at once, before the super call at the end is reached.
                if(data == null)
                    return;
                // The Uri from the returned Intent is decoded into a bitmap and compressed before
                // upload; a null Uri shows the picture_select_fail toast.
                Uri uri = data.getData();
                if (uri != null) {
                  // show dialog
                    loadingDialog.show();
            if (uri == null) {  // Failed
                loadingDialog.dismiss();
                ToastUtil.show(R.string.img_upload_fail);
                break;
            }
            // The image is read through compressToMaxKb with 400, 400. A null or empty result is
            // reported as oversize rather than as an upload failure.
            imageBytes = BitmapUtils.compressToMaxKb(BitmapUtils.decodeFromUri(this, uri), 400, 400, 150);
            // The size is logged in whole kilobytes by integer division, so 153600 bytes logs as
            // 150K.
            Logger.log(pageName, "uri  bytes:" + (imageBytes == null ? 0 : imageBytes.length/1024) +"K");
            if (imageBytes == null || imageBytes.length == 0) { // Failed
                loadingDialog.dismiss();
                ToastUtil.show(R.string.img_oversize);
                break;
            }
            String uploadUrl = ServerConfig.picUploadUrl;
            // The bytes are sent with the user's id and token to ServerConfig.picUploadUrl, with
            // AlbumUploadListener as the callback.
            new ImageUploader().uploadImage(imageBytes, userInfo.getUserId(), userInfo.getToken(), uploadUrl, new AlbumUploadListener(this));
                } else {
                    ToastUtil.show(R.string.picture_select_fail);
                }
                break;
            case 3:
                // show dialog
            loadingDialog.show();
            // Reads the whole file behind tempImageUri from disk with no compression step; an
            // empty path or an empty read is reported the same way as in the branch above.
            if (tempImageUri != null) {
                String filePath = tempImageUri.getPath();
                if (TextUtils.isEmpty(filePath)) {   // Failed
                    loadingDialog.dismiss();
                    ToastUtil.show(R.string.img_upload_fail);
                    break;
                }
                File photo = new File(filePath);
                imageBytes = FileUtil.readFile(photo.getParent(), photo.getName());
                Logger.log(pageName, "filePath  bytes:" + (imageBytes == null ? 0 : imageBytes.length/1024) +"K");
                if (imageBytes == null || imageBytes.length == 0) { 
                    loadingDialog.dismiss();
                    ToastUtil.show(R.string.img_oversize);
                    break;
                }
                String uploadUrl = ServerConfig.picUploadUrl;
                new ImageUploader().uploadImage(imageBytes, userInfo.getUserId(), userInfo.getToken(), uploadUrl, new AlbumUploadListener(this));
            }
                break;
            case 1000:
                // Only resultCode 1001 with data removes a path, matched by value through
                // List.remove, which drops the first equal entry or nothing; any other result
                // falls through to default.
                if (resultCode == 1001 && data != null) {
                    String delImgpath = data.getStringExtra("img_url");
                    imagePaths.remove(delImgpath);
                    imageAdapter.notifyDataSetChanged();
                    break;
                }
            default:
                break;
            }
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    // 保存拍照输出地址，页面重建后恢复
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MediaStore.EXTRA_OUTPUT serves here only as the bundle key, and the Uri is stored in its
        // string form.
        if (tempImageUri != null) {
            outState.putString(MediaStore.EXTRA_OUTPUT, tempImageUri.toString());
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(MediaStore.EXTRA_OUTPUT)) {
            // Uri.parse rebuilds the saved Uri so that a result arriving after recreation can
            // still find the file.
            tempImageUri = Uri.parse(savedInstanceState.getString(MediaStore.EXTRA_OUTPUT));
        }
    }

    protected final void initViews() {
        // The layout must contain ll_actionbar_root. widget is used unconditionally
        // below.
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        widget.setRightVisible(true);
        Bundle bundle = getIntent().getBundleExtra("target_data");
        // QI defaults to 0 when absent; only the answer path sends it.
        questionId = bundle.getLong("QI", 0);
        QaProcessor.RequestType requestType = (QaProcessor.RequestType) bundle.getSerializable("request");
        
        // Any request type other than ASK_QUESTION, including a missing one, sets up answer mode.
        if (requestType == QaProcessor.RequestType.ASK_QUESTION) {
            widget.setTitle("我要提问");
            widget.setRightText("提问");
            contentEdit.setHint(R.string.ask_hint);
        } else {
            widget.setTitle("我要回答");
            widget.setRightText("回答");
            contentEdit.setHint(R.string.answer_hint);
        }
        
        contentEdit.setFilters(InputFilterUtils.createLengthFilters(2000)); // 最大输入字数
        
        // SubmitClickListener receives the request type resolved above together with the activity.
        widget.setRightClickListener(new SubmitClickListener(this, requestType));

        // The adapter is built over imagePaths; onCreate and onActivityResult change that list and
        // then call notifyDataSetChanged.
        imageAdapter = new net.velvovex.adapter.image.ImageGridAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // disable clicked item color change
        imageGrid.setSelector(new ColorDrawable(0)); 
        imageGrid.setOnTouchListener(new ImageGridTouchListener(this)); 
    }
}
