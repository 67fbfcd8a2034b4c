/*
 * A DialogFragment that shows a card image with a share button and a cancel button. onCreateView
 * drops the title bar and inflates share_card_layout. It wires each button to a listener built
 * with this fragment and puts the bitmap field into the share_card ImageView.
 */
package net.velvovex.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import net.velvovex.R;

/**
 * 
 * the dialog ui for card share 
 */
public class ShareCardDialog extends DialogFragment {
	private Button shareButton ;
	private Button cancelButton ;
	private Bitmap bitmap ;
	
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	 
	    }
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        super.onCreateView(inflater, container, savedInstanceState);
	        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, and
	        // DialogFragment sets that content after onCreateView returns.
	        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	        View v = inflater.inflate(R.layout.share_card_layout, null);

	        shareButton = (Button)v.findViewById(R.id.share_button);
	        cancelButton = (Button)v.findViewById(R.id.cancel_button);
	        
	        shareButton.setOnClickListener(new ShareCardDialogNoopListener(this));
	        cancelButton.setOnClickListener(new ShareCardDialogDismissListener(this));
	        
	        ImageView card = (ImageView)v.findViewById(R.id.share_card);
	        
	        // A null bitmap leaves the card image empty.
	        card.setImageBitmap(bitmap);

	        return v;
	    }
	
}
