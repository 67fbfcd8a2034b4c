/*
 * Shows the signed-in user's consultant profile, lets the user edit it field by field, and submits
 * it for review. onCreate reads the consult record from userInfo, binds every row in onSetup, then
 * asks the server for fresh user info through a UserProcessor whose callback wraps this activity.
 * refreshInfo copies userInfo and the consult record into the rows and, outside English mode,
 * enables or disables them according to the record's cert status. Each row click opens a popup or
 * a text-editing activity with a listener object that holds this activity. Image rows set
 * pendingImageField before opening the picker, and onActivityResult and uploadPhoto read it later
 * to decide between cropping and uploading.
 */
package net.velvovex.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.ChatPaths;
import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.bean.UserBean;
import net.velvovex.config.ServerConfig;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;
import net.velvovex.device.StringArrays;
import net.velvovex.network.ImageUploader;
import net.velvovex.util.AppUtils;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.AreaPickerPopup;
import net.velvovex.widget.AvatarPickerPopup;
import net.velvovex.widget.ChoicePopup;
import net.velvovex.widget.CompanyPickerPopup;
import net.velvovex.widget.ConfirmPopup;
import net.velvovex.widget.DatePickerPopup;
import net.velvovex.widget.EditInfoPopup;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoConsultAty extends BaseActivity implements View.OnClickListener {

    /**
     * Alias for this activity, passed to popups, the database helper and intents that need a
     * Context.
     */
    Context context = this;
    /**
     * Assigned only in onCreate. refreshInfo and most pickers read this reference, while the
     * submit and back paths call userInfo.getConsultInfo() again.
     */
    ConsultBean consultBean = null;
    /**
     * Clickable rows. onSetup binds each of them and makes this activity their click listener.
     * refreshInfo disables different subsets of them depending on cert status.
     */
    private View nicknameButton, portraitButton, companyButton, sexButton, hometownButton,
            workingTimeButton, eduButton, schoolButton, idCardButton, birthdayButton,
            serviceAreaButton, certNoButton, wechatButton, honorButton, caseButton,
            eduImageButton = null, workCardButton = null;
    View rootView;
    private TextView userNameText, nickNameText, companyText, sexText, hometownText, wechatText,
            idCardText, certNoText, birthdayText, serviceAreaText, workingTimeText, eduText,
            schoolText, honorText, caseText, tipsView;
    /**
     * Chevron icons beside the editable rows. A cert status of 1 hides them all.
     */
    private ImageView nicknameArrow, companyArrow, sexArrow, hometownArrow,
            workingTimeArrow, eduArrow, schoolArrow, idCardArrow, birthdayArrow,
            serviceAreaArrow, certNoArrow;
    private Button submitButton;
    RoundImageView eduImage, workCardImage;
    private RoundImageView portraitImage;
    /**
     * URLs of the images currently shown. refreshInfo calls ImageLoader only when the new URL
     * differs from the stored one, so repeated refreshes do not reload unchanged images.
     */
    private String lastAvatarUrl = "", lastEduImageUrl = "", lastWorkCardUrl = "";
    /**
     * Created once in onSetup and reused. tipDialog serves the submit button and reviewDialog
     * serves the back-press prompt for user type 3.
     */
    ConfirmPopup tipDialog = null, reviewDialog = null;
    /**
     * Set by onClick to "image_url", "edu_url" or "work_url" just before an image picker opens.
     * onActivityResult sends "image_url" to cropping and the other values to uploadPhoto.
     * uploadPhoto uses the edu upload URL for "edu_url" and the work upload URL for anything else.
     */
    String pendingImageField = null;
    /**
     * True exactly when the user type is 2. It skips all cert-status locking in refreshInfo and
     * switches the hometown picker to province mode.
     */
    private boolean isEnglishMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_info_consult);
        // The consult record is captured before onSetup because the rest of the class reads it
        // through this field.
        consultBean = userInfo.getConsultInfo();

        if (2 == userInfo.getType()) {
            isEnglishMode = true;
        } else {
            isEnglishMode = false;
        }

        // Views and both ConfirmPopups must exist before any callback or refresh touches them, so
        // setup runs before the request is sent.
        onSetup();
        loadingDialog.show();
        // Requests the current user's info for this user type. The listener receives this activity
        // so the response can be applied to the screen.
        new UserProcessor().setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO)//获取用户信息
                .setUserType(userInfo.getType())
                .setListener(new UserInfoConsultCallback(this))
                .execute();
        // For user type 3 the area is 2, and for every other type it is 1. Company lookups by area
        // id in refreshInfo and the company picker use this value.
        areaType = userInfo.getType() == 3 ? 2 : 1;
    }

    private int areaType;

    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        widget.setTitle(getResources().getString(R.string.person_message));

        rootView = (LinearLayout) findViewById(R.id.root);

        userNameText = (TextView) findViewById(R.id.txt_uname);
        nicknameButton = findViewById(R.id.btn_nickname);
        nicknameButton.setOnClickListener(this);
        nickNameText = (TextView) findViewById(R.id.txt_nick_nm);
        TextView real_name = (TextView) findViewById(R.id.txt_real_name);
        // The name label switches text by user type. Only type 2 gets the alternate label.
        if (userInfo.getType() == 2) {
            real_name.setText("英文名");
        } else {
            real_name.setText("真实姓名");
        }
        portraitImage = (RoundImageView) findViewById(R.id.iv_portrait);
        portraitButton = findViewById(R.id.btn_portrait);
        portraitButton.setOnClickListener(this);
        companyButton = (RelativeLayout) findViewById(R.id.btn_company);
        companyButton.setOnClickListener(this);
        sexButton = (RelativeLayout) findViewById(R.id.btn_sex);
        sexButton.setOnClickListener(this);
        idCardButton = (LinearLayout) findViewById(R.id.btn_id_card);
        idCardButton.setOnClickListener(this);
        hometownButton = (RelativeLayout) findViewById(R.id.btn_hometown);
        hometownButton.setOnClickListener(this);
        wechatButton = findViewById(R.id.btn_wechat);
        wechatButton.setOnClickListener(this);
        birthdayButton = (LinearLayout) findViewById(R.id.btn_birthday);
        birthdayButton.setOnClickListener(this);
        serviceAreaButton = (LinearLayout) findViewById(R.id.btn_service_area);
        serviceAreaButton.setOnClickListener(this);
        workingTimeButton = (RelativeLayout) findViewById(R.id.btn_working_time);
        workingTimeButton.setOnClickListener(this);
        eduButton = (RelativeLayout) findViewById(R.id.btn_edu);
        eduButton.setOnClickListener(this);
        schoolButton = (LinearLayout) findViewById(R.id.btn_school);
        schoolButton.setOnClickListener(this);
        certNoButton = (LinearLayout) findViewById(R.id.btn_cert_no);
        certNoButton.setOnClickListener(this);
        eduImage = (RoundImageView) findViewById(R.id.iv_edu_img);
        workCardImage = (RoundImageView) findViewById(R.id.iv_work_card);
        honorButton = findViewById(R.id.btn_honor);
        honorButton.setOnClickListener(this);
        caseButton = (RelativeLayout) findViewById(R.id.btn_case);
        caseButton.setOnClickListener(this);
        eduImageButton = findViewById(R.id.btn_edu_img);
        eduImageButton.setOnClickListener(this);
        workCardButton = findViewById(R.id.btn_work_card);
        workCardButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // Type 2 hides the ID card, service area, school and certificate-upload blocks and has no
        // submit button. Every other type shows submit and hides the birthday and
        // certificate-number rows instead.
        if (userInfo.getType() == 2) {
            ((LinearLayout) findViewById(R.id.btn_id_card)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.btn_service_area)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.btn_school)).setVisibility(View.GONE);
            LinearLayout card = (LinearLayout) findViewById(R.id.ll_upload_card);
            card.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(this);
            LinearLayout birthday = (LinearLayout) findViewById(R.id.btn_birthday);
            LinearLayout certno = (LinearLayout) findViewById(R.id.btn_cert_no);
            birthday.setVisibility(View.GONE);
            certno.setVisibility(View.GONE);
        }

        companyText = (TextView) findViewById(R.id.txt_company);
        sexText = (TextView) findViewById(R.id.txt_sex);
        hometownText = (TextView) findViewById(R.id.txt_hometown);
        idCardText = (TextView) findViewById(R.id.txt_id_card);
        wechatText = (TextView) findViewById(R.id.txt_wechat);
        birthdayText = (TextView) findViewById(R.id.txt_birthday);
        serviceAreaText = (TextView) findViewById(R.id.txt_service_area);
        workingTimeText = (TextView) findViewById(R.id.txt_working_time);
        eduText = (TextView) findViewById(R.id.txt_edu);
        schoolText = (TextView) findViewById(R.id.txt_school);
        certNoText = (TextView) findViewById(R.id.txt_cert_no);
        honorText = (TextView) findViewById(R.id.txt_honor);
        caseText = (TextView) findViewById(R.id.txt_case);

        tipsView = (TextView) findViewById(R.id.txt_tips);

        nicknameArrow = (ImageView) findViewById(R.id.right_arrow_nickname);
        companyArrow = (ImageView) findViewById(R.id.right_arrow_company);
        sexArrow = (ImageView) findViewById(R.id.right_arrow_sex);
        hometownArrow = (ImageView) findViewById(R.id.right_arrow_hometown);
        idCardArrow = (ImageView) findViewById(R.id.right_arrow_id_card);
        serviceAreaArrow = (ImageView) findViewById(R.id.right_arrow_service_area);
        workingTimeArrow = (ImageView) findViewById(R.id.right_arrow_working_time);
        eduArrow = (ImageView) findViewById(R.id.right_arrow_edu);
        schoolArrow = (ImageView) findViewById(R.id.right_arrow_school);
        birthdayArrow = (ImageView) findViewById(R.id.right_arrow_birthday);
        certNoArrow = (ImageView) findViewById(R.id.right_arrow_cert_no);
        // Built here so the dialogs exist before onClick or onBackPressed can use them.
        tipDialog = new ConfirmPopup(this);
        reviewDialog = new ConfirmPopup(this);
    }

    /**
     * Rendered with Html.fromHtml into tipsView whenever cert status 1, 2 or 3 locks the profile.
     */
    private final String restrictedTipHtml = "<font color=\"#666666\">特殊情况且理由充分需要修改资料的，联系客服。</font>"
            + "<br>"
            + "<font color=\"#fc853d\">微信号helpdesk_example</font>";

    /**
     * onResume skips the refresh on its first call, right after onCreate. It refreshes on every
     * later resume, such as returning from UpdateTextAty or CropAty started by this screen.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            refreshInfo();
        }
        firstResume = false;
    }

    /**
     * Repaints every row from userInfo and consultBean, then applies cert-status locking. It runs
     * on each resume after the first and from onSubmitSuccess.
     */
    final void refreshInfo() {
        userNameText.setText(userInfo.getName());
        nickNameText.setText(userInfo.getNickName());
        // The avatar is reloaded only when its URL changes. Display options are chosen from the
        // user's sex, and the URL is resolved together with the app token.
        if (!TextUtils.equals(lastAvatarUrl, userInfo.getImageUrl())) {
            lastAvatarUrl = userInfo.getImageUrl();
            DisplayImageOptions options = AppUtils.getSexAvatarOptions(UserBean.UserSex.fromId(userInfo.getSex()));
            ImageLoader.getInstance().displayImage(
                    NetworkUtil.resolveUrl(lastAvatarUrl, AppManager.getApp().getAppBean().getToken()),
                    portraitImage, options, null);
        }
        // Reads the company name from the local company table for the current area and the
        // record's coId. The helper is closed immediately after the single lookup.
        CompanyTable table = new CompanyTable(new AppDatabaseHelper(context));
        CharSequence coName = table.getNameByAreaAndId(areaType, consultBean.getCoId());
        table.closeHelper();
        boolean nullName = coName == null || coName.length() == 0;
        // When the local table has no name, a 20-item page of companies is requested for this
        // area. The row is still set to the missing name for now.
        if (nullName) {
            PageQuery pageQuery = new PageQuery();
            pageQuery.pageSize = 20;
            AppUtils.requestPage(pageQuery, areaType);
        }
        companyText.setText(coName);
        sexText.setText(UserBean.UserSex.fromId(userInfo.getSex()).name);
        // provId is 1-based. A value of 1 maps to names[0], while 0 or anything past the array
        // length shows the "other province" fallback.
        int provIndex = consultBean.getProvId();
        // The province names are loaded once from resources and cached in a static array shared
        // with other users of StringArrays.
        if (StringArrays.names == null) {
            StringArrays.names = AppInit.getAppContext().getResources()
                    .getStringArray(R.array.provice);
        }
        String name = provIndex - 1 >= 0 && provIndex - 1 < StringArrays.names.length ?
                StringArrays.names[provIndex - 1] : "其他省份";
        hometownText.setText(name);
        idCardText.setText(consultBean.getIdCard());
        wechatText.setText(consultBean.getWechat());
        workingTimeText.setText(AppUtils.formatAge(consultBean.getBgnTmtp()));
        eduText.setText(ConsultBean.EduType.getEdu(consultBean.getEduId()));
        honorText.setText(consultBean.getHonorSay());
        caseText.setText(consultBean.getInsSay());
        // The hometown name from consultBean replaces the province-based text set just above.
        this.hometownText.setText(consultBean.getHometownName());
        // Type 3 fills the ID card, school and service area rows and both certificate images. Each
        // image is loaded only when its URL differs from the last one shown.
        if (3 == userInfo.getType()) {
            this.idCardText.setText(consultBean.getIdCard());
            this.schoolText.setText(consultBean.getSchool());
            this.serviceAreaText.setText(consultBean.getServiceAreaName());
            String eduUrl = consultBean.getEduUrl();
            if (!TextUtils.equals(lastEduImageUrl, eduUrl)) {
                lastEduImageUrl = consultBean.getEduUrl();
                ImageLoader.getInstance().displayImage(
                        NetworkUtil.resolveUrl(lastEduImageUrl, AppManager.getApp().getAppBean().getToken()),
                        eduImage, ImageOptions.Defaults.consultInfo, null);
            }
            String workUrl = consultBean.getWorkUrl();
            if (!TextUtils.equals(lastWorkCardUrl, workUrl)) {
                lastWorkCardUrl = workUrl;
                ImageLoader.getInstance().displayImage(
                        NetworkUtil.resolveUrl(lastWorkCardUrl, AppManager.getApp().getAppBean().getToken()),
                        workCardImage, ImageOptions.Defaults.consultInfo, null);
            }
        } else if (2 == userInfo.getType()) {
            String birthday = AppUtils.formatBirthday(consultBean.getBirthday());
            birthdayText.setText(birthday);
            certNoText.setText(consultBean.getCertNo());
        }
        // Locking applies to every type except English mode, so type 2 rows stay editable whatever
        // the cert status.
        if (!isEnglishMode) {
            // Status 1 hides every chevron and zeroes the right margin of each value text, leaving
            // no gap where the chevron was. It disables most rows and submit, but portrait,
            // WeChat, honor and case stay enabled.
            if (consultBean.getCertStatus() == 1) {
                nicknameArrow.setVisibility(View.GONE);
                companyArrow.setVisibility(View.GONE);
                sexArrow.setVisibility(View.GONE);
                hometownArrow.setVisibility(View.GONE);
                idCardArrow.setVisibility(View.GONE);
                serviceAreaArrow.setVisibility(View.GONE);
                workingTimeArrow.setVisibility(View.GONE);
                eduArrow.setVisibility(View.GONE);
                schoolArrow.setVisibility(View.GONE);
                birthdayArrow.setVisibility(View.GONE);
                certNoArrow.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams company_margin_params = (ViewGroup.MarginLayoutParams) companyText
                        .getLayoutParams();
                company_margin_params.rightMargin = 0;
                companyText.setLayoutParams(company_margin_params);

                ViewGroup.MarginLayoutParams sex_margin_params = (ViewGroup.MarginLayoutParams) sexText
                        .getLayoutParams();
                sex_margin_params.rightMargin = 0;
                sexText.setLayoutParams(sex_margin_params);

                ViewGroup.MarginLayoutParams city_margin_params = (ViewGroup.MarginLayoutParams) hometownText
                        .getLayoutParams();
                city_margin_params.rightMargin = 0;
                hometownText.setLayoutParams(city_margin_params);

                ViewGroup.MarginLayoutParams id_card_margin_params = (ViewGroup.MarginLayoutParams) idCardText
                        .getLayoutParams();
                id_card_margin_params.rightMargin = 0;
                idCardText.setLayoutParams(id_card_margin_params);

                ViewGroup.MarginLayoutParams service_area_margin_params = (ViewGroup.MarginLayoutParams) serviceAreaText
                        .getLayoutParams();
                service_area_margin_params.rightMargin = 0;
                serviceAreaText.setLayoutParams(service_area_margin_params);

                ViewGroup.MarginLayoutParams txt_work_margin_params = (ViewGroup.MarginLayoutParams) workingTimeText
                        .getLayoutParams();
                txt_work_margin_params.rightMargin = 0;
                workingTimeText.setLayoutParams(txt_work_margin_params);

                ViewGroup.MarginLayoutParams edu_margin_params = (ViewGroup.MarginLayoutParams) eduText
                        .getLayoutParams();
                edu_margin_params.rightMargin = 0;
                eduText.setLayoutParams(edu_margin_params);

                ViewGroup.MarginLayoutParams school_margin_params = (ViewGroup.MarginLayoutParams) schoolText
                        .getLayoutParams();
                school_margin_params.rightMargin = 0;
                schoolText.setLayoutParams(school_margin_params);

                ViewGroup.MarginLayoutParams birthday_margin_params = (ViewGroup.MarginLayoutParams) birthdayText
                        .getLayoutParams();
                birthday_margin_params.rightMargin = 0;
                birthdayText.setLayoutParams(birthday_margin_params);

                ViewGroup.MarginLayoutParams certNo_margin_params = (ViewGroup.MarginLayoutParams) certNoText
                        .getLayoutParams();
                certNo_margin_params.rightMargin = 0;
                certNoText.setLayoutParams(certNo_margin_params);

                nicknameButton.setEnabled(false);
                companyButton.setEnabled(false);
                sexButton.setEnabled(false);
                hometownButton.setEnabled(false);
                workingTimeButton.setEnabled(false);
                eduButton.setEnabled(false);
                idCardButton.setEnabled(false);
                birthdayButton.setEnabled(false);
                serviceAreaButton.setEnabled(false);
                schoolButton.setEnabled(false);
                certNoButton.setEnabled(false);
                eduImageButton.setEnabled(false);
                workCardButton.setEnabled(false);
                submitButton.setEnabled(false);
                submitButton.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(Html.fromHtml(restrictedTipHtml));
            } else if (consultBean.getCertStatus() == 2
                    || consultBean.getCertStatus() == 3) {
                nicknameButton.setEnabled(false);
                portraitButton.setEnabled(false);
                companyButton.setEnabled(false);
                sexButton.setEnabled(false);
                hometownButton.setEnabled(false);
                workingTimeButton.setEnabled(false);
                eduButton.setEnabled(false);
                idCardButton.setEnabled(false);
                birthdayButton.setEnabled(false);
                serviceAreaButton.setEnabled(false);
                schoolButton.setEnabled(false);
                certNoButton.setEnabled(false);
                eduImageButton.setEnabled(false);
                workCardButton.setEnabled(false);
                wechatButton.setEnabled(false);
                honorButton.setEnabled(false);
                caseButton.setEnabled(false);
                submitButton.setEnabled(false);
                submitButton.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(Html.fromHtml(restrictedTipHtml));
            } else if (consultBean.getCertStatus() == 0) {
                tipsView.setVisibility(View.GONE);
                submitButton.setEnabled(true);
                submitButton.setVisibility(View.VISIBLE);
            }
        }
        // The type-specific fill runs again after locking. The image loads are skipped this time
        // because the last-URL fields already match.
        if (3 == userInfo.getType()) {
            this.idCardText.setText(consultBean.getIdCard());
            this.schoolText.setText(consultBean.getSchool());
            this.hometownText.setText(consultBean.getHometownName());
            this.serviceAreaText.setText(consultBean.getServiceAreaName());
            String eduUrl = consultBean.getEduUrl();
            if (!TextUtils.equals(lastEduImageUrl, eduUrl)) {
                lastEduImageUrl = consultBean.getEduUrl();
                ImageLoader.getInstance().displayImage(
                        NetworkUtil.resolveUrl(lastEduImageUrl, AppManager.getApp().getAppBean().getToken()),
                        eduImage, ImageOptions.Defaults.consultInfo, null);
            }
            String workUrl = consultBean.getWorkUrl();
            if (!TextUtils.equals(lastWorkCardUrl, workUrl)) {
                lastWorkCardUrl = workUrl;
                ImageLoader.getInstance().displayImage(
                        NetworkUtil.resolveUrl(lastWorkCardUrl, AppManager.getApp().getAppBean().getToken()),
                        workCardImage, ImageOptions.Defaults.consultInfo, null);
            }
        } else if (2 == userInfo.getType()) {
            String birthday = AppUtils.formatBirthday(consultBean.getBirthday());
            birthdayText.setText(birthday);
            certNoText.setText(consultBean.getCertNo());
            this.hometownText.setText(consultBean.getHometownName());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each popup receives a listener object holding this
        // activity, and most cases set the window alpha to 0.5 before showing the popup.
        switch (view.getId()) {
            case R.id.btn_nickname:
                // 输入昵称
                Logger.log(pageName, "nickname");
                // Edits nick_nm with input capped at 12 characters, starting from the trimmed
                // current text. It is shown through show(rootView) without dimming the window.
                EditInfoPopup nicknamePicker = new EditInfoPopup(this, "修改昵称", "nick_nm",
                        nickNameText.getText().toString().trim(),
                        InputFilterUtils.createLengthFilters(12),
                        new ConsultReloadListener(this));
                nicknamePicker.show(rootView);
                break;
            case R.id.btn_portrait:
                // 修改头像
                pendingImageField = "image_url";
                AvatarPickerPopup avatarPicker = new AvatarPickerPopup(context,
                        new UserInfoConsultEmptyPickerListener(this));
                avatarPicker.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                break;
            case R.id.btn_company:
                // Lists local companies whose area_id equals areaType, turning each row into a
                // {model_id, model_txt} object for the picker.
                CompanyTable table = new CompanyTable(new AppDatabaseHelper(context));
                Cursor cursor = table.queryCursor("area_id = ?", new String[]{
                        areaType + ""
                });
                JSONArray companies = new JSONArray();
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            JSONObject company = new JSONObject();
                            company.put("model_id",
                                    cursor.getInt(cursor.getColumnIndex("id")));
                            company.put("model_txt",
                                    cursor.getString(cursor.getColumnIndex("nm")));
                            companies.put(company);
                        }
                    } else {
                        PageQuery pageQuery = new PageQuery();
                        pageQuery.pageSize = 20;
                        AppUtils.requestPage(pageQuery, areaType);
                    }
                    JSONObject pickerData = new JSONObject();
                    pickerData.put("field_name", "co_id");
                    // The current value comes from a fresh userInfo.getConsultInfo() call, not
                    // from the consultBean field captured in onCreate.
                    pickerData.put("field_value", userInfo.getConsultInfo().getCoId());
                    pickerData.put("title", getResources().getString(R.string.company));
                    pickerData.put("field_datas", companies);
                    CompanyPickerPopup companyPicker = new CompanyPickerPopup(context, pickerData,
                            new UserInfoConsultChangedListener(this));
                    WindowManager.LayoutParams params2 = getWindow().getAttributes();
                    params2.alpha = 0.5f;
                    getWindow().setAttributes(params2);
                    companyPicker.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                } catch (JSONException e) {
                    ToastUtil.show(this, R.string.modify_fail);
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including a JSONException, so the helper and the cursor
                    // are always released.
                    table.closeHelper();
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            case R.id.btn_sex:
                try {
                    JSONObject sex = new JSONObject();
                    // Options come from UserSex's JSON string, and the current value is the user's
                    // sex id, not a label.
                    JSONArray sexArray = new JSONArray(UserBean.UserSex.toJsonArrayString());
                    sex.put("field_name", "sex");
                    sex.put("field_value", userInfo.getSex());
                    sex.put("field_datas", sexArray);
                    ChoicePopup sexPicker = new ChoicePopup(context, sex,
                            new UserInfoConsultChangeListener(this));
                    sexPicker.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    WindowManager.LayoutParams params3 = getWindow().getAttributes();
                    params3.alpha = 0.5f;
                    getWindow().setAttributes(params3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_hometown:
                // 籍贯
                String title = getResources().getString(R.string.consult_info_hometown);
                String name;
                int value;
                boolean showedit = false;
                int showwheel = 1;
                // English mode edits prov_id with wheel type 1 and the province flag on. Other
                // modes edit city_id with wheel type 2 and the flag off.
                if (isEnglishMode) {
                    name = "prov_id";
                    value = consultBean.getProvId();
                    showedit = true;
                    showwheel = 1;
                } else {
                    name = "city_id";
                    value = consultBean.getCityId();
                    showedit = false;
                    showwheel = 2;
                }
                showWheelPicker(title, name, value, showwheel, showedit);
                break;
            // Edits id_card, capped at 18 characters, in a popup centered on the dimmed window.
            case R.id.btn_id_card:
                // id card
                EditInfoPopup idCardPicker = new EditInfoPopup(this, "修改身份证号", "id_card",
                        idCardText.getText().toString().trim(),
                        InputFilterUtils.createLengthFilters(18),
                        new ConsultRefreshListener(this));
                WindowManager.LayoutParams params4 = getWindow().getAttributes();
                params4.alpha = 0.5f;
                getWindow().setAttributes(params4);
                idCardPicker.getPopupWindow().showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_wechat:
                // 微信号，长度32
                EditInfoPopup wechatPicker = new EditInfoPopup(this, "修改微信号", "wechat",
                        wechatText.getText().toString().trim(),
                        InputFilterUtils.createLengthFilters(32),
                        new ConsultRetryListener(this));
                // WeChat uses the same centered, dimmed edit popup as the ID card, but with its
                // own listener class.
                WindowManager.LayoutParams params5 = getWindow().getAttributes();
                params5.alpha = 0.5f;
                getWindow().setAttributes(params5);
                wechatPicker.getPopupWindow().showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_birthday:
                // 出生年月日
                JSONObject birthday = new JSONObject();
                // A JSONException is only printed, and the date picker still opens with whatever
                // keys were added before the failure.
                try {
                    birthday.put("title", "出生年月日");
                    birthday.put("field_name", "bday");
                    birthday.put("field_value", consultBean.getBirthday());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DatePickerPopup birthdayPicker = new DatePickerPopup(context, birthday,
                        new ConsultSyncListener(this));
                birthdayPicker.show(rootView);
                break;
            case R.id.btn_service_area:
                // 服务区域
                String title1 = getResources().getString(R.string.consult_info_service_area);
                // The service area picker uses wheel type 3 with the province flag off, and edits
                // srv_area_id.
                showWheelPicker(title1, "srv_area_id", consultBean.getSrvAreaId(), 3, false);
                break;
            case R.id.btn_working_time:
                // 选择从业年限
                showWorkingTimePicker();
                break;
            case R.id.btn_edu:
                // 选择学历
                JSONObject qualification = new JSONObject();
                // Education reuses CompanyPickerPopup with the EduType list. Unlike the company
                // picker, no title is passed.
                try {
                    qualification.put("field_name", "edu_id");
                    qualification.put("field_value", consultBean.getEduId());
                    qualification.put("field_datas", ConsultBean.EduType.toJSONArray());
                    CompanyPickerPopup typePicker = new CompanyPickerPopup(context, qualification,
                            new UserInfoConsultRestrictListener(this));
                    typePicker.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    WindowManager.LayoutParams params10 = getWindow().getAttributes();
                    params10.alpha = 0.5f;
                    getWindow().setAttributes(params10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_school:
                // School is capped at 18 characters and, unlike nickname and ID card, its starting
                // text is not trimmed.
                EditInfoPopup schoolPicker = new EditInfoPopup(this, "修改毕业院校", "school",
                        schoolText.getText().toString(),
                        InputFilterUtils.createLengthFilters(18),
                        new ConsultUpdateListener(this));
                WindowManager.LayoutParams params6 = getWindow().getAttributes();
                params6.alpha = 0.5f;
                getWindow().setAttributes(params6);
                schoolPicker.getPopupWindow().showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_cert_no:
                // 资格证号
                EditInfoPopup certNoPicker = new EditInfoPopup(this, "修改资格证号", "cert_no",
                        certNoText.getText().toString(),
                        InputFilterUtils.createLengthFilters(10),
                        new ConsultFetchListener(this));
                // The certificate number takes numeric input only, capped at 10 characters.
                certNoPicker.useNumericInput();
                certNoPicker.show(rootView);
                break;
            case R.id.btn_honor:
                // Honor text is edited in UpdateTextAty with a 500-character cap. When this screen
                // resumes afterwards, onResume calls refreshInfo.
                Intent honor = new Intent(this, UpdateTextAty.class);
                honor.putExtra("field_name", "honor_say");
                honor.putExtra("field_txt", consultBean.getHonorSay());
                honor.putExtra("field_length", 500);
                honor.putExtra("title",
                        getResources().getString(R.string.honor_name));
                startActivity(honor);
                break;
            case R.id.btn_case:
                // The case text goes to the same editor as honor, adding a hint string and a
                // different title.
                Intent scase = new Intent(this, UpdateTextAty.class);
                scase.putExtra("field_name", "ins_say");
                scase.putExtra("field_txt", consultBean.getInsSay());
                scase.putExtra("field_length", 500);
                scase.putExtra("field_hint", getResources()
                        .getString(R.string.consult_info_service_case));
                scase.putExtra("title", getResources()
                        .getString(R.string.service_case_name));
                startActivity(scase);
                break;
            case R.id.btn_edu_img:
                // Certificate images set pendingImageField before the picker opens. uploadPhoto
                // reads it to choose the upload endpoint.
                pendingImageField = "edu_url";
                AvatarPickerPopup picker = new AvatarPickerPopup(context,
                        new UserInfoConsultSelectListener(this));
                picker.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams params7 = getWindow().getAttributes();
                params7.alpha = 0.5f;
                getWindow().setAttributes(params7);
                break;
            case R.id.btn_work_card:
                pendingImageField = "work_url";
                AvatarPickerPopup picker2 = new AvatarPickerPopup(context,
                        new UserInfoConsultPickListener(this));
                picker2.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams params8 = getWindow().getAttributes();
                params8.alpha = 0.5f;
                getWindow().setAttributes(params8);
                break;
            case R.id.btn_submit:
                // The returned record is discarded. Completeness is checked through ConsultBean's
                // static isProfileComplete.
                userInfo.getConsultInfo();
                if (ConsultBean.isProfileComplete()) {
                    String title2 = "请再次审核你所提交的资料，一旦提交审核，你将无法对"
                            + "<font color=\"#fc853d\">"
                            + "真实姓名、所属公司、性别、籍贯、身份证号、服务区域、从业年限、学历、毕业院校、上传证件</font>"
                            + "等信息进行修改。";
                    // A complete profile gets a two-button confirmation warning that the listed
                    // fields are locked after submission. An incomplete one gets a notice through
                    // a different listener, on the same tipDialog.
                    tipDialog.setTitle(title2).alignTitleLeft()
                            .setButtons(new String[]{
                                    "确认提交", "取消"
                            })
                            .setListener(new ConsultDialogClickListener(this));
                    WindowManager.LayoutParams params9 = getWindow().getAttributes();
                    params9.alpha = 0.5f;
                    getWindow().setAttributes(params9);
                    tipDialog.popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                } else {
                    String title2 = "你的信息还没有填写完整。只有填写完整后才能提交审核。";
                    tipDialog.setTitle(title2).alignTitleLeft()
                            .setListener(new UserInfoConsultDialogListener(this));
                    WindowManager.LayoutParams params9 = getWindow().getAttributes();
                    params9.alpha = 0.5f;
                    getWindow().setAttributes(params9);
                    tipDialog.popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Packs the title, field name, current value, wheel type and province flag into JSON for
     * AreaPickerPopup. The hometown row uses wheel types 1 or 2 and the service area row uses 3.
     */
    private void showWheelPicker(String title, String name, int value, int showType, boolean showEdit) {
        JSONObject data = new JSONObject();
        try {
            data.put("title", title);
            data.put("field_name", name);
            data.put("field_value", value);
            data.put("wheel_type", showType);
            data.put("province_type", showEdit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AreaPickerPopup serviceAreaPicker = new AreaPickerPopup(context, data,
                new UserInfoConsultRefreshListener(this));
        serviceAreaPicker.show(rootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result skips all handling and goes straight to the super call.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // Request code 1 delivers a Uri in the result intent. The avatar is sent to
                // CropAty with that Uri, and other images are decoded and uploaded here.
                case 1:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            if ("image_url".equals(pendingImageField)) {
                                Intent cropIntent = new Intent(context, CropAty.class);
                                cropIntent.setData(uri);
                                cropIntent.putExtra("from", "consult");
                                startActivity(cropIntent);
                            } else {
                                Bitmap bitmap = BitmapUtils.decodeFromUri(context, uri);
                                uploadPhoto(bitmap);
                            }
                        } else {
                            ToastUtil.show(this, R.string.picture_select_fail);
                        }
                    } else {
                        // A null intent returns before the super call at the end of the method.
                        return;
                    }
                    break;
                // Request code 3 carries no Uri. The image is read from ChatPaths.tempImagePath,
                // or for the avatar CropAty is started without data.
                case 3:
                    if ("image_url".equals(pendingImageField)) {
                        Intent cropIntent = new Intent(context, CropAty.class);
                        cropIntent.putExtra("from", "consult");
                        startActivity(cropIntent);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(ChatPaths.tempImagePath);
                        uploadPhoto(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null bitmap only shows an upload-failure toast, without showing or dismissing the loading
     * dialog.
     */
    private void uploadPhoto(Bitmap bmp) {
        if (bmp == null) {
            ToastUtil.show(this, R.string.img_upload_fail);
        } else {
            loadingDialog.show();
            // Compression is handed to BitmapUtils. A null or empty result counts as too large,
            // closing the loading dialog and showing the oversize toast.
            byte[] data = BitmapUtils.compressToMaxKb(bmp, 800, 800, 150);
            if (data != null && data.length != 0) {
                // "edu_url" selects the edu endpoint, and every other value, including "work_url",
                // selects the work endpoint.
                String url = "edu_url".equals(pendingImageField) ? ServerConfig.eduUploadUrl
                        : ServerConfig.workUploadUrl;
                // The upload carries the user id and token. Its callback wraps this activity and
                // handles the response.
                new ImageUploader().uploadImage(data,
                        userInfo.getUserId(),
                        userInfo.getToken(),
                        url,
                        new UserInfoUploadCallback(this));
            } else {
                loadingDialog.dismiss();
                ToastUtil.show(this, R.string.img_oversize);
            }
        }
    }

    /**
     * Builds the working-years options as start timestamps in seconds, so choosing "n years"
     * stores a time n×365 days before now.
     */
    private void showWorkingTimePicker() {
        // 键为开始从业的时间戳（秒）
        final long oneYearSeconds = 1 * 365 * 24 * 60 * 60;
        // LinkedHashMap keeps insertion order, so the picker lists "under 1 year", then 1 to 20
        // years, then "over 20 years".
        Map<Integer, String> workingTimes = new LinkedHashMap<Integer, String>();
        workingTimes.put((int) (System.currentTimeMillis() / 1000 - 0), "1年以下");
        for (int i = 1; i <= 20; i++) {
            // Long arithmetic because oneYearSeconds is long. For i = 2 the key is now −
            // 63,072,000 seconds, narrowed to int for the map key.
            long changedStamp = (System.currentTimeMillis() / 1000 - i * oneYearSeconds);
            workingTimes.put((int) changedStamp, i + "年");
        }
        // The "over 20 years" entry sits 21 years back, using a long literal for the multiplier.
        workingTimes.put((int) (System.currentTimeMillis() / 1000 - 21l * oneYearSeconds),
                "20年以上");
        JSONObject data = new JSONObject();
        JSONArray dataItems = JsonUtils.toJsonArray(workingTimes);
        try {
            data.put("field_name", "bgn_tmtp");
            data.put("field_datas", dataItems);
            data.put("field_value", consultBean.getBgnTmtp());
            CompanyPickerPopup workTimePicker = new CompanyPickerPopup(context, data,
                    new UserInfoConsultRetryListener(this));
            workTimePicker.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // For type 2, a complete profile finishes the activity. Otherwise a popup offers to keep
        // editing or to leave, and its listener receives the popup itself so it can be closed.
        if (userInfo.getType() == 2) {
            if (ConsultBean.isProfileComplete()) {
                AppManager.finishActivity(this);
            } else {
                ConfirmPopup confirm = new ConfirmPopup(this, "您的资料尚未完善,完善资料后才能给用户查看", "",
                        new String[]{
                                "继续完善资料", "下次再说"
                        });
                confirm.setListener(new UserInfoConsultCancelListener(this, confirm));
                confirm.show(rootView);
            }
        } else if (userInfo.getType() == 3) {
            userInfo.getConsultInfo();
            // Type 3 offers submission only for a complete profile whose status is still 0.
            // Otherwise the default back behavior runs.
            if (ConsultBean.isProfileComplete() && userInfo.getConsultInfo().getCertStatus() == 0) {
                reviewDialog.setTitle("您的信息已填写完整，是否提交审核？")
                        .setMessage(
                                "注：一旦提交审核，你将无法对"
                                        + "<font color=\"#fc853d\">"
                                        + "真实姓名、所属公司、性别、籍贯、身份证号、服务区域、从业年限、学历、毕业院校、上传证件</font>"
                                        + "等信息进行修改。")
                        .setButtons(new String[]{
                                "确定", "取消"
                        }).setListener(new UserInfoConsultSubmitDialogListener(this));
                reviewDialog.show(rootView);
            } else {
                // For any user type other than 2 or 3 neither branch runs and the back press is
                // consumed.
                super.onBackPressed();
            }
        }
    }

    /** 下次再说：放弃完善资料，离开本页 */
    final void cancelChanges() {
        AppManager.finishActivity(this);
    }

    /** 返回时不提交审核，离开本页 */
    final void cancelSubmit() {
        AppManager.finishActivity(this);
    }

    /** 提交审核成功：本地认证状态已为 2，按状态锁定资料 */
    final void onSubmitSuccess() {
        // Re-runs the cert-status branch of refreshInfo. With status 2 it disables every row,
        // hides submit and shows the contact tip.
        refreshInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
