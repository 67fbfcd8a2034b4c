/*
 * Shows one consultant's profile: a collapsing header with portrait, name, rating and counts, a
 * ViewPager of fragments below it, and chat and follow buttons. onCreate reads the consultant id
 * and area from the intent and builds the pages: detail and comments always, Q&A list and ins
 * comments only when isHkConsult is false. It then wires FragmentsPagerAdapter and
 * ScrollSyncController and requests the consultant detail. showConsultInfo fills the header from
 * the cached SpecificConsultTable row and passes the JSON to the detail fragment. List scrolling
 * moves the header through onListScrolled, and page changes re-align the new page's list to the
 * visible header height. The chat and follow buttons check the local MyFriendsTable to choose
 * between a FriendProcessor add request and opening the chat or an unfollow prompt.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CommentProcessor;
import net.velvovex.api.ConsultProcessor;
import net.velvovex.api.FriendProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.QuestionBean;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.SpecificConsultTable;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.NotificationHelper;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.listener.CommentListener;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.AppUtils;
import net.velvovex.util.FriendUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ConfirmPopup;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ConsultDetailAty2 extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CommentListener {

	@InjectView(R.id.iv_portrait)
	RoundImageView portraitView;
	
	@InjectView(R.id.iv_check_status)
	ImageView checkStatusIcon;
	
	@InjectView(R.id.tv_nick_name)
	TextView nickNameView;
	
	@InjectView(R.id.tv_fans)
	TextView fansView;
	
	@InjectView(R.id.rb_consult_score)
	RatingBar scoreBar;
	
	@InjectView(R.id.tv_accepted)
	TextView acceptedCountView;
	
	@InjectView(R.id.txt_accepted)
	private TextView acceptedLabel;
	
	@InjectView(R.id.ll_two_btn)
	private View twoButtonLayout;

	@InjectView(R.id.btn_chat)
	private TextView chatButton;
	
	/**
	 * Its text and background are switched in onCreate to match whether the consultant is already
	 * followed.
	 */
	@InjectView(R.id.txt_consult_detail_fucos)
	TextView focusButton;
	
	/**
	 * view_focus为key，以下为连，控制其显隐
	 */
	@InjectView(R.id.view_focus)
	private View focusView;
	@InjectView(R.id.view_lien_pro)
	private View lienProView;
	@InjectView(R.id.view_lien_left)
	private View lienLeftView;
	@InjectView(R.id.view_lien_right)
	private View lienRightView;
	
	@InjectView(R.id.tv_review_tips)
	TextView reviewTipsView;
	
	//Fragments of ViewPager
	ConsultDetailFragment detailFragment;
	private CommentFragment commentFragment;
	private ConsultDetailQaListFragment qaListFragment;
	private InsCommentFragment insCommentFragment;

	ConfirmPopup popup;
	Context context = null;
	
	
	/**
	 * Set to -1 when the intent carries no consult_id, which disables chat and follow and skips
	 * the detail request.
	 */
	long consultId = 0;
	private boolean fromFriendsList = false;
	JSONObject detailJson = null;
	/**
	 * True for consultArea 1 and false for 2; it decides whether the Q&A and ins-comment pages
	 * exist.
	 */
	boolean isHkConsult = false;
	int consultArea = 2;
	/**
	 * sendText comes from the send_to_consult_txt extra; imageUrl is resolved in showConsultInfo
	 * and reused for the portrait preview and the chat user.
	 */
	String sendText = "", imageUrl = "";
	
	@InjectView(R.id.root_view) View rootView = null;
	@InjectView(R.id.viewpager_question) ViewPager viewPager = null;
	@InjectView(R.id.header_view) private View headerView = null;
	@InjectView(R.id.whole_header_view) private View wholeHeaderView = null;
	@InjectView(R.id.suspended_bar) private View suspendedBar = null;
	private ScrollSyncController scrollController = null;

	/**
	 * headerHeight is the full header; hideHeaderHeight is the most the header may move up while
	 * scrolling.
	 */
	private int headerHeight, hideHeaderHeight;

	private FragmentsPagerAdapter pagerAdapter = null;
	List<Fragment> fragments = null;
	
	private List<OnRefreshListener> refreshListeners = null;

	/**
	 * Reads the cached consultant row by user_id and closes the helper before binding. With no
	 * cached row, 0 is stored in the consult prefs under the consult id and the views are left
	 * unchanged.
	 */
	static void showConsultInfo( ConsultDetailAty2 aty ) {
		Context context = aty.context;
		SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper( aty.context );
		SpecificConsultTable profileTable = new SpecificConsultTable( helper );
		aty.detailJson = profileTable.queryFirst( "user_id = ? ", new String[] { String.valueOf( aty.consultId ) } );
		profileTable.closeHelper();
		if( aty.detailJson == null ) {
			aty.appManager.getConsultPrefs().putLong( String.valueOf( aty.consultId ), 0L );
		} else {
			String imagePath = aty.detailJson.optString( "image_url", "" );
			// The stored image path is turned into a full URL together with the current app token
			// before loading.
			aty.imageUrl = NetworkUtil.resolveUrl( imagePath, AppManager.getApp().getAppBean().getToken() );
			ImageLoader.getInstance().displayImage( aty.imageUrl, aty.portraitView, ImageOptions.Defaults.portraitNoSex, null );
			if( aty.isHkConsult ) {
				aty.checkStatusIcon.setVisibility( View.GONE );
				aty.reviewTipsView.setTextColor( aty.getResources().getColor( R.color.white ) );
				aty.reviewTipsView.setText( "关注 " + aty.detailJson.optString( "atte_num", "" ) );
			} else {
				aty.checkStatusIcon.setVisibility( View.VISIBLE );
				aty.checkStatusIcon.setImageResource( ConsultBean.getCertIconRes( aty.detailJson.optInt( "cert_sts", 0 ), aty.isHkConsult ) );
			}
			aty.scoreBar.setRating( AppUtils.toStarRating( aty.detailJson.optDouble( "score", 0.0 ) ) );
			// Area 1 shows the best-answer count in the accepted-count view; any other area shows
			// pro_score there.
			if( aty.consultArea == 1 ) {
				aty.acceptedCountView.setText( aty.detailJson.optString( "best_answer_count", "0" ) );
			} else {
				aty.acceptedCountView.setText( aty.detailJson.optString( "pro_score", "0" ) );
			}
			aty.nickNameView.setText( aty.detailJson.optString( "nick_nm", "" ) );
			aty.fansView.setText( aty.detailJson.optString( "atte_num", "" ) );
			int bestAnswerCount = aty.detailJson.optInt( "best_answer_count" );
			int answerCount = aty.detailJson.optInt( "answer_count" );
			if( answerCount != 0 ) {
				new DecimalFormat( "0%" ).format( bestAnswerCount * 1.0 / answerCount );
			}
			// The detail fragment is bound only once it is attached; before that the JSON stays
			// available through getDetailJson.
			if( aty.detailFragment != null && aty.detailFragment.isAdded() ) {
				aty.detailFragment.bindDetail( aty.detailJson );
			}
		}
	}

	/**
	 * The follow notice goes to the consultant, both ids are looked up as chat users, and then the
	 * chat opens.
	 */
	static void openChat( ConsultDetailAty2 aty ) {
		FriendUtils.sendFollowNotice( "" + aty.consultId );
		NotificationHelper.resolveUser( aty.context, "" + aty.userInfo.getUserId() );
		NotificationHelper.resolveUser( aty.context, "" + aty.consultId );
		ChatManager.getInstance().login( aty, new XIMUser( "" + aty.consultId, aty.nickNameView.getText().toString(), aty.imageUrl ) );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.aty_consult_detail_2 );

		context = this;
		
		// onSetup injects the views, so it must run before the area handling below uses
		// acceptedLabel and the focus views.
		onSetup();
		
		Intent it = this.getIntent();
		this.consultId = it.getLongExtra( "consult_id", -1 );
		this.consultArea = it.getIntExtra( "consult_area", 2 );
		// Area 1 relabels the accepted count and hides the focus block and its divider lines;
		// INVISIBLE keeps their space in the layout.
		if(this.consultArea == 1){
			this.acceptedLabel.setText("被采纳");
			this.focusView.setVisibility(View.INVISIBLE);
			this.lienProView.setVisibility(View.INVISIBLE);
			this.lienLeftView.setVisibility(View.INVISIBLE);
			this.lienRightView.setVisibility(View.INVISIBLE);
		}
		Bundle bundle = it.getExtras();
		if( null != bundle ) {
			sendText = bundle.getString( "send_to_consult_txt", "" );
		}
		// An area other than 1 or 2 leaves isHkConsult false.
		if( 2 == consultArea ) { // 顾问
			isHkConsult = false;
		} else if( 1 == consultArea ){ // 港行
			isHkConsult = true;
		}

		fromFriendsList = it.getBooleanExtra( "from_frends_list", false );
		// Opened from a portrait click, the chat and follow buttons are hidden.
		if(it.getBooleanExtra( "portrait_click", false )){
			this.twoButtonLayout.setVisibility(View.GONE);
		}
		// Page order matters: 0 detail, 1 comments, 2 Q&A list, 3 ins comments, and onPageSelected
		// switches on these indexes; with isHkConsult only pages 0 and 1 exist.
		fragments = new ArrayList<Fragment>();
		
		detailFragment = new ConsultDetailFragment();
		Bundle args = new Bundle();
		args.putBoolean("key_is_hk_consult", isHkConsult);
		detailFragment.setArguments(args);
		fragments.add(detailFragment);

		commentFragment = new CommentFragment();
		args = new Bundle();
		args.putLong(CommentFragment.PARAM_CONSULT_ID, consultId);
		commentFragment.setArguments(args);
		fragments.add(commentFragment);
		
		if(!isHkConsult){
			qaListFragment = new ConsultDetailQaListFragment();
			qaListFragment.setFragmentId(100);
			args = new Bundle();
			args.putLong("user_id", consultId);
			args.putSerializable("question_type", QuestionBean.QuestionType.MY_ANSWERED);
			qaListFragment.setArguments(args);
			fragments.add(qaListFragment);
		}
		
		if(!isHkConsult){
			insCommentFragment = new InsCommentFragment();
			args = new Bundle();
			args.putLong("consult_id", consultId);
			insCommentFragment.setArguments(args);
			fragments.add(insCommentFragment);
		}
		
		// Created after every fragment exists, because the adapter's constructor calls setListener
		// on each; this activity is the listener.
		pagerAdapter = new FragmentsPagerAdapter( getSupportFragmentManager(), this );
		
		// A limit equal to the page count keeps every page alive, so onPageSelected can align each
		// page's list directly.
		this.viewPager.setOffscreenPageLimit( fragments.size() );
		this.viewPager.setOnPageChangeListener( this );
		this.viewPager.setAdapter( pagerAdapter );

		scrollController = new ScrollSyncController( this, this.suspendedBar, this.consultArea );
		scrollController.setPageTitleListener(new PageTitleListener(this));
		scrollController.selectPage( 0 );
		
		if( -1 == consultId ) {
			this.chatButton.setEnabled( false );
			this.focusButton.setEnabled( false );
		} else {
			this.loadingDialog.show();
			// The detail request carries the area, id, update timestamp 0 and the from-friends
			// flag; ConsultDetailLoadListener handles the reply.
			new ConsultProcessor().setRequestType(ConsultProcessor.RequestType.GET_CONSULT_DETAIL).setRegionType(this.consultArea).setUserId(this.consultId).setUpdateTmtp(0).setFlag(this.fromFriendsList).setCallback(new ConsultDetailLoadListener(this)).execute();
			// A row for this consultant in the local MyFriendsTable means the user already follows
			// them, and the follow button label is set to match.
			if(userInfo.isLoggedIn() && !userInfo.isConsultant()){
				final MyFriendsTable dbHelper = new MyFriendsTable(DatabaseManager.getInstance().getHelper(this, userInfo.getUserId()+""));
				JSONObject json = dbHelper.queryFirst("`user_id`=?", new String[]{ consultId + "" });
				dbHelper.closeHelper();
				if (json == null ){
					this.focusButton.setText("添加关注");
					this.focusButton.setBackgroundResource(R.color.blue_navigation_btn);
				}else {
					this.focusButton.setText("取消关注");
					this.focusButton.setBackgroundResource(R.color.gray_no_focus);
				}
			}
		}
		
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		injectViews();
		
		this.widget = ( findViewById( R.id.ll_actionbar_root ) != null ) ? new ActionBarHelper( this ) : null;
		this.widget.setTitle( "顾问详情" );
		
		headerHeight = getResources().getDimensionPixelSize( R.dimen.consult_detail_header_height);
		hideHeaderHeight = getResources().getDimensionPixelSize(R.dimen.consult_detail_hide_header_height);
		
		this.portraitView.setOnClickListener(this);
		this.chatButton.setOnClickListener(this);
		this.focusButton.setOnClickListener(this);
	}
	
	public final JSONObject getDetailJson() {
		return detailJson;
	}
	
	public static void doNothing() {
	}

	@Override
	public void onClick( View v ) {
		switch( v.getId() ) {
			case R.id.iv_portrait:
				Intent intent = new Intent();
				intent.putExtra( "img_default_res_id", R.drawable.portrait_nosex );
				intent.putExtra( "img_url", imageUrl );
				intent.setClass( context, ImgPreviewAty.class );
				startActivity( intent );
				break;

			case R.id.btn_chat:
				// Type 0 is sent to login and nothing else happens.
				if(this.userInfo.getType() == 0){
					ToastUtil.show(R.string.toast_before_login);
					startActivity(new Intent(this, LoginAty.class));
					return;
				}
				// Only type 1 with a valid id can start a chat; types 2 and 3 get a toast, and
				// other types do nothing.
				if(this.userInfo.getType() == 1
						&& consultId != -1) {
					HashMap<String, String> values = new HashMap<String, String>();
					values.put("consult_detail_chat", "找顾问-顾问详情-在线咨询-" + this.userInfo.getUserId());
					MobclickAgent.onEvent(this, "consult_detail_chat", values);
					final MyFriendsTable dbHelper = new MyFriendsTable(DatabaseManager.getInstance().getHelper( this, userInfo.getUserId() + "" ));
					JSONObject json = dbHelper.queryFirst("`user_id`=?", new String[]{ consultId + "" });
					dbHelper.closeHelper();
					// A consultant missing from the local MyFriendsTable is added as a friend first,
					// and AddFriendListener carries on from there.
					if(json == null){
						this.loadingDialog.show();
						new FriendProcessor().setRequestType(FriendProcessor.FriendRequestType.ADD_FRIEND).setDestUserId(consultId).setCallback( new AddFriendListener(this) ).execute();
					}else{
						// The chat partner's id and name are stored on userInfo before the chat
						// login.
						userInfo.setChatUserId(consultId);
						userInfo.setChatUserName(this.nickNameView.getText().toString());
						NotificationHelper.resolveUser(context, userInfo.getUserId() + "");
						NotificationHelper.resolveUser(context, consultId + "");
						// A browse notice goes to the consultant only when text was passed in for
						// the consultant.
						if(!(this.sendText == null || this.sendText.length() == 0)){
							FriendUtils.sendBrowseNotice(consultId+"", this.sendText);
						}
						ChatManager.getInstance().login(this, new XIMUser(consultId + "", this.nickNameView.getText().toString(), this.imageUrl));
					}
				}else if(this.userInfo.getType() == 3
						|| this.userInfo.getType() == 2) {
					ToastUtil.show("暂未开通顾问间的咨询，敬请期待");
				}
				break;

			case R.id.txt_consult_detail_fucos:
				if(this.userInfo.getType() == 0){
					ToastUtil.show(R.string.toast_before_login);
					startActivity(new Intent(this, LoginAty.class));
					return;
				}
				// Follow handling uses the same type rules as chat.
				if(this.userInfo.getType() == 1
						&& consultId != -1) {
					final MyFriendsTable dbHelper = new MyFriendsTable(DatabaseManager.getInstance().getHelper( this, userInfo.getUserId() + "" ));
					JSONObject json = dbHelper.queryFirst("`user_id`=?", new String[]{ consultId + "" });
					dbHelper.closeHelper();
					// Not followed yet: an ADD_FRIEND request is sent and FollowListener handles
					// the reply.
					if (json == null  ){
						HashMap<String, String> values = new HashMap<String, String>();
						values.put("consult_detail_add", "找顾问-顾问详情-添加关注-" + this.userInfo.getUserId());
						MobclickAgent.onEvent(this, "consult_detail_add", values);
						this.loadingDialog.show();
						new FriendProcessor().setRequestType(FriendProcessor.FriendRequestType.ADD_FRIEND).setDestUserId(consultId).setCallback( new FollowListener(this) ).execute();
					}else{
						// Already followed: a confirm popup anchored on the portrait asks about
						// unfollowing, and the window is dimmed to alpha 0.5 while it shows.
						this.popup = new ConfirmPopup(this);
						this.popup.setMessage("您确定取消关注吗？").setButtons(new String[] { "确定", "取消" }).setListener( new UnfollowDialogListener(this) );
						WindowManager.LayoutParams params = getWindow().getAttributes();
						params.alpha = 0.5f;
						getWindow().setAttributes(params);
						this.popup.show(this.portraitView);
					}
				}else if(this.userInfo.getType() == 3
						|| this.userInfo.getType() == 2) {
					ToastUtil.show("暂未开通顾问间的咨询，敬请期待");
				}
				break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
        // The inited flag is cleared before the request, so one setting of the flag triggers at
        // most one GET_COMMENT refresh.
        if(AppManager.getApp().inited) {
        	AppManager.getApp().inited = false;
        	if(this.userInfo.getType() == 1
					&& consultId != -1){
        		// The comment request uses the chat user id stored on userInfo, not consultId.
        		new CommentProcessor().setRequestType( CommentProcessor.CommentRequestType.GET_COMMENT ).setAgtUserId(this.appInstance.getUserInfo().getChatUserId()).setCallback(new CommentRefreshListener(this)).execute();
        	}
        }
	}

	@Override
	public final void onListScrolled( AbsListView lv, int actionbarAlpha ) {
		if( this.viewPager.getCurrentItem() == 2 ) {
			int scrollY = computeScrollOffset( lv );
			scrollY = Math.min( scrollY, hideHeaderHeight );
			this.wholeHeaderView.setTranslationY( -scrollY );
		} else if( this.viewPager.getCurrentItem() == actionbarAlpha ) {
			int scrollY = computeScrollOffset( lv );
			scrollY = Math.min( scrollY, hideHeaderHeight );
			this.wholeHeaderView.setTranslationY( -scrollY );
		}
	}

	public final void resetHeaderTranslation() {
		this.wholeHeaderView.setTranslationY( 0 );
	}
	
	/**
	 * Turns the list position into a pixel offset. With first visible position 0 it is just -top;
	 * past it the spacer header counts as headerHeight and every other row as the first child's
	 * height. Example: position 3, top -20, height 100, headerHeight 300 gives 20 + 2*100 + 300 =
	 * 520. An empty list gives 0.
	 */
	private int computeScrollOffset( AbsListView lv ) {
		int scrollY = 0;

		View c = lv.getChildAt(0);
		if( c == null ) {
			return scrollY;
		}

		int firstVisiblePosition = lv.getFirstVisiblePosition();
		int top = c.getTop();
		if( firstVisiblePosition == 0 ) {
			scrollY = -top;
		} else {
			scrollY = -top + ( firstVisiblePosition - 1 ) * c.getHeight() + headerHeight;
		}
		return scrollY;
	}
	
	@Override
	public void onPageScrolled( int arg0, float arg1, int arg2 ) {
		scrollController.syncScroll( arg0 );
	}

	@Override
	public void onPageSelected( int index ) {
		if( null != scrollController ) {
			scrollController.selectPage( index );
		}

		int rest_y = (int)( this.headerView.getHeight() + this.wholeHeaderView.getTranslationY() );
		if( index == 0 ) {
			this.detailFragment.scrollToOffset( rest_y );
		} else if( index == 1 ) {
			this.commentFragment.alignHeader( rest_y );
		} else if( index == 2 ) {
			// The Q&A and ins-comment fragments are null when isHkConsult, hence the guards.
			if(!isHkConsult)
				this.qaListFragment.scrollToOffset( rest_y );
		} else if(index == 3){
			if(!isHkConsult)
				this.insCommentFragment.adjustPosition( rest_y );
		}
	}

	@Override
	public void onPageScrollStateChanged( int index ) {
	}
	
	/**
	 * Serves pages from the fragments list and, in its constructor, gives every created fragment
	 * the same CommentListener.
	 */
	final class FragmentsPagerAdapter extends FragmentPagerAdapter {

		public FragmentsPagerAdapter( FragmentManager fm, CommentListener listener ) {
			super( fm );

			detailFragment.setListener( listener );
			commentFragment.setListener(listener);
			if(!isHkConsult){
				qaListFragment.setListener(listener);
				insCommentFragment.setListener(listener);
			}
		}

		@Override
		public final Fragment getItem( int position ) {
			return fragments.get( position );
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}
	}
	
	/**
	 * Same visible-header value that onPageSelected computes, for fragments that need to align
	 * themselves.
	 */
	public final int getHeaderOffset() {
		return (int)( this.headerView.getHeight() + this.wholeHeaderView.getTranslationY() );
	}

	/** 各分页刷新的回调 */
	interface OnRefreshListener {
	}
}
