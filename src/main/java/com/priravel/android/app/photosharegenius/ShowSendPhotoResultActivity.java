/*
 * Shows the outcome of a photo send, taken from the PHOTO_SENDING_RESULT intent extra. On success
 * it shows a success mark, the uploaded URL and a take-another-photo button that opens
 * MainActivity. Any other value, including a missing extra, shows the failure mark with empty URL
 * text and a try-again button that finishes this activity. The home button always opens
 * MainActivity.
 */
package com.priravel.android.app.photosharegenius;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.priravel.android.app.photosharegenius.constant.CommonConstants;
import com.priravel.android.app.photosharegenius.constant.CommonKeys;

public class ShowSendPhotoResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.send_photo_result);
		
		ImageView photoSendResultIndicator = findViewById(R.id.photoSendResultIndicator);
		
		Button nextActionBtn = findViewById(R.id.nextActionBtn);
		
		TextView captionForPhotoUrlTv = findViewById(R.id.captionForPhotoUrl);
		TextView photoUrlTv = findViewById(R.id.photoUrl);
		
		// Kept final so the click listener below can branch on the same value.
		final String photoSendingResult = getIntent().getStringExtra(CommonKeys.PHOTO_SENDING_RESULT);
		// Comparing from the constant side keeps a missing (null) extra from throwing; null falls
		// to the failure branch.
		if (CommonConstants.ACTION_RESULT_SUCCESS.equals(photoSendingResult)) {
			photoSendResultIndicator.setImageResource(R.drawable.successful_mark);
			
			nextActionBtn.setText(R.string.take_another_photo);
			
			String photoUploadedUrl = getIntent().getStringExtra(CommonKeys.PHOTO_UPLOADED_URL);
			
			captionForPhotoUrlTv.setText(R.string.for_show_photo_click);
			photoUrlTv.setText(photoUploadedUrl);
		}
		else {
			photoSendResultIndicator.setImageResource(R.drawable.failed_mark);
			
			nextActionBtn.setText(R.string.try_again);
			
			// The caption and URL views are cleared on failure, so no stale link is shown.
			captionForPhotoUrlTv.setText("");
			photoUrlTv.setText("");
		}
		
		nextActionBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (CommonConstants.ACTION_RESULT_SUCCESS.equals(photoSendingResult)) {
					Intent intent = new Intent(v.getContext(), MainActivity.class);
					startActivity(intent);
				}
				else {
					// Finishing returns to the activity that opened this one, such as
					// SendPhotoActivity, so the user can send again.
					ShowSendPhotoResultActivity.this.finish();
				}
			}
		});
		
		Button goHomeBtn = findViewById(R.id.goHomeBtn);
		goHomeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), MainActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Paired with onPause for the analytics agent's session tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
}
