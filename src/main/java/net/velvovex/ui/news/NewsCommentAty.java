/*
 * Composes and submits a question, an answer or a news comment from one screen, picked by the
 * intent's "request" extra (1, 2 or 3). initViews uses that value to set the title, button text
 * and hint, read the target id, and give the right button a SubmitClickListener. Gallery and
 * camera images come back through onActivityResult. There they are turned into bytes and handed to
 * ImageUploader with a callback that holds this activity. The grid shows imagePaths, where
 * onCreate appends an "add_more" placeholder at the end. askQuestion and answer leave that
 * placeholder out of the URLs they send. photoUri is kept in the saved-state bundle so a camera
 * result can still be found after the activity is recreated.
 */
package net.velvovex.ui.news;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.image.ImageGridAdapter;
import net.velvovex.api.NewsProcessor;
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
 * 发布评论、提问、回答页
 */
public class NewsCommentAty extends BaseActivity {
	@InjectView(R.id.et_write)
	EditText etWrite;
	/**
	 * Backs the image grid; askQuestion and answer send every entry except the last, so three
	 * entries yield two URLs and a lone placeholder yields null.
	 */
	List<String> imagePaths = new ArrayList<String>();

	@InjectView(R.id.gv_img)
	private GridView gvImg;

	ImageGridAdapter imageAdapter;

	/**
	 * Set only for request 3 and questionId only for request 2; in other modes each stays 0.
	 */
	long newsId;
	long questionId;

	/**
	 * photoUri is what case 3 of onActivityResult reads; it is written to and restored from the
	 * instance-state bundle.
	 */
	File photoFile = null; // 拍照图片
	Uri photoUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_ask_and_answer);
		// Views must be injected before initViews, which dereferences etWrite and gvImg.
		injectViews();
		initViews();
		// 末尾占位项，用于添加图片
		imagePaths.add("add_more");
		// initViews has already built imageAdapter over imagePaths, so the grid is refreshed here
		// to show the new placeholder.
		imageAdapter.notifyDataSetChanged();

		gvImg.setOnItemClickListener(new ImageItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of 0 is Activity.RESULT_CANCELED, so cancelled pickers are ignored and only
		// other codes reach the switch.
		if (resultCode != 0) {
			switch (requestCode) {
			case 1: {
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						loadingDialog.show();
						if (uri == null) {
							loadingDialog.dismiss();
							ToastUtil.show(R.string.img_upload_fail);
							break;
						}
						// The picked content Uri is decoded and compressed; a null or empty result
						// is reported with the oversize toast instead of being uploaded.
						byte[] imageBytes = BitmapUtils.compressToMaxKb(BitmapUtils.decodeFromUri(this, uri), 400, 400, 150);
						Logger.log(pageName, "uri  bytes:" + (imageBytes == null ? 0 : imageBytes.length / 1024)
								+ "K");
						if (imageBytes == null || imageBytes.length == 0) {
							loadingDialog.dismiss();
							ToastUtil.show(R.string.img_oversize);
						} else {
							String postUrl = ServerConfig.picUploadUrl;
							new ImageUploader()
									.uploadImage(imageBytes, userInfo.getUserId(), userInfo.getToken(),
											postUrl, new GalleryUploadCallback(this));
						}
					} else {
						ToastUtil.show(R.string.picture_select_fail);
					}
				} else {
					// Returning here skips the super.onActivityResult call at the end, unlike
					// every other path.
					return;
				}
				break;
			}
			case 3: {
				loadingDialog.show();
				if (photoUri != null) {
					// The camera image is read back from the file path of photoUri rather than
					// from the result intent.
					String filePath = photoUri.getPath();
					if (filePath == null || filePath.length() == 0) {
						loadingDialog.dismiss();
						ToastUtil.show(R.string.img_upload_fail);
						break;
					}
					File photo = new File(filePath);
					byte[] imageBytes = FileUtil.readFile(photo.getParent(), photo.getName());
					Logger.log(pageName, "filePath  bytes:" + (imageBytes == null ? 0 : imageBytes.length / 1024)
							+ "K");
					if (imageBytes == null || imageBytes.length == 0) {
						loadingDialog.dismiss();
						ToastUtil.show(R.string.img_oversize);
					} else {
						String postUrl = ServerConfig.picUploadUrl;
						new ImageUploader()
								.uploadImage(imageBytes, userInfo.getUserId(), userInfo.getToken(),
										postUrl, new CameraUploadCallback(this));
					}
				}
				break;
			}
			case 1000:
				// Only result code 1001 is handled; the returned "img_url" is removed by value, so
				// only its first equal entry leaves the list.
				if (resultCode == 1001) {
					if (data != null) {
						String img_url = data.getStringExtra("img_url");
						imagePaths.remove(img_url);
						imageAdapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoUri != null) {
			// MediaStore.EXTRA_OUTPUT is reused as the bundle key, and onRestoreInstanceState
			// looks up the same key.
			outState.putString(MediaStore.EXTRA_OUTPUT, photoUri.toString());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(MediaStore.EXTRA_OUTPUT)) {
			photoUri = Uri.parse(savedInstanceState
					.getString(MediaStore.EXTRA_OUTPUT));
		}
	}

	protected final void initViews() {
		if (findViewById(R.id.ll_actionbar_root) != null) {
			widget = new ActionBarHelper(this);
		} else {
			widget = null;
		}
		//返回按钮是否显示
		widget.resetLeftButton();
		widget.setRightVisible(true);

		// The "target_data" bundle is read only in request 2, for its "QI" long.
		Bundle bundle = getIntent().getBundleExtra("target_data");
		int request = getIntent().getIntExtra("request", 0); // 请求参数

		if (request == 1) {
			widget.setTitle("我要提问");
			widget.setRightText("提问");
			etWrite.setHint(R.string.ask_hint);
		} else if (request == 2) {
			questionId = bundle.getLong("QI", 0);
			widget.setTitle("我要回答");
			widget.setRightText("回答");
			etWrite.setHint(R.string.answer_hint);
		} else if (request == 3) {
			newsId = getIntent().getLongExtra("news_id", 0);
			widget.setTitle("我要评论");
			widget.setRightText("评论");
			etWrite.setHint("我也来评论……");
			// 8 is View.GONE: comments carry no images, and comment() sends none.
			gvImg.setVisibility(8);
		}
		// The 2000-character input limit applies to all three modes.
		etWrite.setFilters(InputFilterUtils.createLengthFilters(2000));

		// The request value is passed on so the submit listener knows which mode it is in.
		widget.setRightClickListener(new SubmitClickListener(this, request));

		imageAdapter = new ImageGridAdapter(this, imagePaths);
		gvImg.setAdapter(imageAdapter);
		// 2 is View.OVER_SCROLL_NEVER, and a ColorDrawable of 0 makes the grid's selection
		// highlight transparent.
		gvImg.setOverScrollMode(2);
		gvImg.setSelector(new ColorDrawable(0));
		gvImg.setOnTouchListener(new ImageGridTouchListener(this));
	}

	// 友盟统计提问、回答事件
	void logQaEvent(boolean isAsk) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (isAsk) {
			map.put("ask_detail", "提问");
			MobclickAgent.onEvent(this, "qa_ask", map);
		} else {
			map.put("answer_detail", "回答");
			MobclickAgent.onEvent(this, "qa_answer", map);
		}
	}

	// 记录我提出的问题
	static void saveAskedQuestion(JSONObject question) {
		JSONObject record = new JSONObject();
		try {
			record.put("QI", question.optLong("QI", 0L));
			record.put("tmtp", question.optLong("tmtp", 0L));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new QuestionService().saveQuestion(QuestionBean.QuestionType.MY_ASKED, record);
	}

	// 记录我回答过的问题
	static void saveAnsweredQuestion(JSONObject question) {
		JSONObject record = new JSONObject();
		try {
			record.put("QI", question.optLong("QI", 0L));
			record.put("tmtp", question.optLong("tmtp", 0L));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new QuestionService().saveQuestion(QuestionBean.QuestionType.MY_ANSWERED, record);
	}

	// 弹出拍照、相册选择菜单
	void showPhotoMenu() {
		// Items are added in a fixed order: take photo first, then gallery.
		JSONArray menuItems = new JSONArray();
		try {
			JSONObject takePhoto = new JSONObject();
			takePhoto.put("model_txt", getResources().getString(R.string.take_photo));
			menuItems.put(takePhoto);
			JSONObject fromGallery = new JSONObject();
			fromGallery.put("model_txt", getResources().getString(R.string.select_from_gallery));
			menuItems.put(fromGallery);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BottomOperatePopup menuPopup = new BottomOperatePopup(this, JsonUtils.toJsonObjectList(menuItems));
		menuPopup.setOperateListener(new PhotoMenuItemClickListener(this));
		if (etWrite != null) {
			// 80 is Gravity.BOTTOM, so the menu opens at the bottom anchored to the input field.
			menuPopup.showAtLocation(etWrite, 80, 0, 0);
		}
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Dims the whole window to half opacity behind the popup.
		attributes.alpha = 0.5F;
		getWindow().setAttributes(attributes);
	}

	// 点击我要回答
	void answer() {
		String content = etWrite.getText().toString().trim();
		// The length is counted after trimming, so "  hello  " counts as 5 and is rejected.
		if (content.length() < 6) {
			ToastUtil.show("回答不少于6个字");
		} else {
			// 最后一项为添加图片占位，不提交
			String[] images = null;
			// A size of 1 means only the placeholder is present, so images stays null and no
			// picture URLs are sent.
			if (imagePaths.size() > 1) {
				images = new String[imagePaths.size() - 1];
				for (int i = 0; i < imagePaths.size() - 1; i++) {
					images[i] = imagePaths.get(i);
				}
			}
			loadingDialog.show();
			new QaProcessor().setRequestType(QaProcessor.RequestType.ANSWER_QUESTION)
					.setQuestionId(questionId)
					.setContent(content)
					.setPicUrls(images)
					.setCallback(new AnswerQuestionCallback(this))
					.execute();
		}
	}

	// 点击我要提问
	void askQuestion() {
		String content = etWrite.getText().toString().trim();
		if (content.length() < 6) {
			ToastUtil.show("提问不少于6个字");
		} else {
			// 最后一项为添加图片占位，不提交
			String[] images = null;
			if (imagePaths.size() > 1) {
				images = new String[imagePaths.size() - 1];
				for (int i = 0; i < imagePaths.size() - 1; i++) {
					images[i] = imagePaths.get(i);
				}
			}
			loadingDialog.show();
			new QaProcessor().setRequestType(QaProcessor.RequestType.ASK_QUESTION)
					.setContent(content)
					.setPicUrls(images)
					.setCallback(new AskQuestionCallback(this))
					.execute();
		}
	}

	// 评论
	void comment() {
		// Comments skip the minimum-length check and send no images; the content is also handed to
		// CommentCallback.
		String content = etWrite.getText().toString().trim();
		loadingDialog.show();
		new NewsProcessor().setRequestType(NewsProcessor.RequestType.COMMENT_NEWS)
				.setNewsId(newsId)
				.setContent(content)
				.setCallback(new CommentCallback(this, content))
				.execute();
	}
}
