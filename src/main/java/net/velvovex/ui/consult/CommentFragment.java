/*
 * Shows a consultant's comment list in a ListView inside the detail pager, with a blank header row
 * as tall as the activity's collapsing header so the first comment starts below it. onCreateView
 * injects the views, adds a hidden footer, reads the consult id from the arguments, starts the
 * first page request through CommentProcessor and installs an adapter over the comments list. The
 * loading and loaded flags and pageBean hold paging state, and the static requestComments and
 * markLoaded helpers let other classes in this package start a page load or set the loaded flag.
 * The activity calls alignHeader when this page is selected.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.CommentListAdapter;
import net.velvovex.api.CommentProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.bean.PageBean;
import net.velvovex.listener.CommentListener;
import net.velvovex.util.Logger;

import org.json.JSONObject;

public class CommentFragment extends BaseFragment {

	@InjectView(R.id.lv_consult_comment)
	ListView commentList;
	@InjectView(R.id.iv_no_comment)
	ImageView noCommentView;
	Context mContext;
	/**
	 * Added as a non-selectable footer and kept GONE here, so it takes no space until something
	 * shows it.
	 */
	View footerView;
	CommentListAdapter commentAdapter;
	List<JSONObject> comments;
	private View headerView = null;

	/**
	 * Set by the activity's pager adapter through setListener.
	 */
	CommentListener detailListener = null;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View v = inflater.inflate( R.layout.fragment_comment_list , null );
		
		autoInjectAllView(v);
		
		mContext = mActivity;
		footerView = LayoutInflater.from( mContext ).inflate( R.layout.footer_pull_up, null );
		// Passing false as isSelectable to addFooterView keeps the footer from acting as a list
		// item.
		footerView.setVisibility( LinearLayout.GONE );
		commentList.addFooterView( footerView, null, false );

		commentList.setOverScrollMode( View.OVER_SCROLL_NEVER );
		commentList.setDividerHeight( 0 );
		commentList.setOnScrollListener( new CommentScrollListener( this ) );

		// The empty-list image is centred and pushed down by the hidden-header height, so it sits
		// below the collapsed header instead of behind it.
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT );
		int topMargin = getResources().getDimensionPixelSize( R.dimen.consult_detail_hide_header_height );
		rp.addRule( RelativeLayout.CENTER_HORIZONTAL );
		rp.setMargins( 0, topMargin, 0, 0 );
		noCommentView.setLayoutParams( rp );

		// This spacer is as tall as the activity's header and takes list position 0, which is why
		// alignHeader selects position 1 for the first comment.
		headerView = new LinearLayout(getActivity());
		@SuppressWarnings("deprecation")
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT, getResources().getDimensionPixelSize( R.dimen.consult_detail_header_height ) );
		headerView.setLayoutParams( lp );
		commentList.addHeaderView(headerView);
		
		Bundle args = this.getArguments();
		// Without arguments consultId stays 0 and no comment request is made.
		if( null != args ) {
			this.consultId = args.getLong( PARAM_CONSULT_ID, 0 );
			loadComments( this.pageBean );
		}
		comments = new ArrayList<JSONObject>();
		// The adapter flag is true only when consultId equals the logged-in user's id.
		if(this.consultId == this.mUserInfo.getUserId()) {
			this.commentAdapter = new CommentListAdapter(mActivity, this.comments, true);
		}else {
			this.commentAdapter = new CommentListAdapter(mActivity, this.comments, false);
		}
		
		commentList.setAdapter(this.commentAdapter);

		return v;
	}
	
	public static final String PARAM_CONSULT_ID = "consult_id";
	boolean loading = false, loaded = false;
	PageBean pageBean = new PageBean();
	private Long consultId = 0L;

	static void requestComments( CommentFragment fragment, PageBean pageBean ) {
		fragment.loadComments( pageBean );
	}

	static boolean markLoaded( CommentFragment fragment ) {
		fragment.loaded = true;
		return true;
	}
	
	/**
	 * Shows the loading dialog, sets loading, then sends a GET_COMMENT_LIST request for consultId
	 * and the given page; CommentLoadListener receives both this fragment and that page.
	 */
	private void loadComments( final PageBean pageBean ) {
		this.mLoadingDialog.show();
		this.loading = true;

		new CommentProcessor().setRequestType( CommentProcessor.CommentRequestType.GET_COMMENT_LIST ).setUserId( this.consultId ).setPage( pageBean ).setCallback( new CommentLoadListener(this, pageBean) ).execute();
	}
	
	@Override
	public void setUserVisibleHint( boolean isVisibleToUser ) {
		super.setUserVisibleHint( isVisibleToUser );
		// Page start and end are reported to analytics as the pager shows or hides this fragment.
		if( isVisibleToUser ) {
			MobclickAgent.onPageStart( TAG );
		} else {
			MobclickAgent.onPageEnd( TAG );
		}
	}
	
	public final void setListener( CommentListener listener ) {
		this.detailListener = listener;
	}
	
	/**
	 * With no comments the activity's header translation goes back to 0. Otherwise the first
	 * comment (position 1, after the spacer) is placed top pixels from the list top, e.g. top 150
	 * puts it 150px down. If top is 0 and the list is already past position 0, the list is left as
	 * it is.
	 */
	public final void alignHeader( int top ) {
		Logger.log( TAG, "adjustPosition" );
		if( null != commentList ) {
			if( null == comments || comments.size() == 0 ) {
				( ( ConsultDetailAty2 )mActivity ).resetHeaderTranslation();
			} else {
				if( top != 0 || commentList.getFirstVisiblePosition() <= 0 ) {
					commentList.setSelectionFromTop( 1, top );
				}
			}
		}
	}
}
