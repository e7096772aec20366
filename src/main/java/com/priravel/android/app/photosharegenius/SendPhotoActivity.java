/*
 * Uploads one photo file and then texts its link to a list of phone numbers. The file and the
 * numbers arrive as intent extras. A click on the send button shows a blocking progress dialog and
 * disables both buttons. It then runs the upload and the sending on a background thread. Either
 * way, showPhotoSendResult closes the dialog and opens ShowSendPhotoResultActivity with a success
 * or failure code and the URL. onStart turns the buttons back on when this screen is shown again.
 */
package com.priravel.android.app.photosharegenius;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mobclick.android.MobclickAgent;
import com.priravel.android.app.photosharegenius.constant.CommonConstants;
import com.priravel.android.app.photosharegenius.constant.CommonKeys;
import com.priravel.android.app.photosharegenius.util.CommonUtils;
import com.priravel.android.app.photosharegenius.util.VolumeServiceUtil;
import com.priravel.api.resource.volume.STVolume;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class SendPhotoActivity extends Activity {
	
	private File _photoFile = null;
	private EditText _photoDescriptionEt;
	private Button _sendPhotoBtn;
	private Button _goHomeBtn;
	private ProgressDialog _progressDialog;
	private ArrayList<String> _receiverPhoneNumbers;
	/**
	 * Written by the background thread and read by showPhotoSendResult; it is reset to empty
	 * before each upload, so a failed run reports an empty URL.
	 */
	private String _uploadedFileUrl = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_photo);
		
		// Both extras are required: getExtras() or either value being missing would fail here or
		// when sending.
		_photoFile = (File)getIntent().getExtras().get(CommonKeys.QUALIFIED_LATEST_PHOTO_FILE_KEY);
		_receiverPhoneNumbers = (ArrayList<String>)getIntent().getExtras().get(CommonKeys.USER_INPUTED_PHONE_NUMBER);
		
		_photoDescriptionEt = findViewById(R.id.photoDescription);
		
		_sendPhotoBtn = findViewById(R.id.sendPhotoBtn);
		_sendPhotoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SendPhotoActivity.this, "send_photo");
				
				String title = SendPhotoActivity.this.getResources().getString(R.string.sending_photo);
				String message = SendPhotoActivity.this.getResources().getString(R.string.please_wait);
				
				// Indeterminate and not cancelable, so the user cannot dismiss it while the upload
				// runs.
				_progressDialog = ProgressDialog.show(v.getContext(), title, message, true, false);
				
				// Blocks a second send or leaving this screen until the result screen is shown.
				_goHomeBtn.setClickable(false);
				_sendPhotoBtn.setClickable(false);
				
				Thread thread = new Thread() {

					@Override
					public void run() {
						
						_uploadedFileUrl = "";
						
						try {
							STVolume volume = VolumeServiceUtil.getVolumeInstance();
							// No volume instance means the upload cannot start, so failure is
							// reported and no SMS is sent.
							if (volume == null) {
								showPhotoSendResult(SendPhotoActivity.this, CommonConstants.ACTION_RESULT_FAILURE);
								return;
							}
							
							String fileName = _photoFile.getName();
							InputStream fis = new FileInputStream(_photoFile);
							// The file size is cast to int for writeUrl, which limits the stated
							// length to the int range.
							int length = (int)_photoFile.length();
							
							try {
								_uploadedFileUrl = volume.writeUrl(fileName, fis, length, "image/jpeg");
							} finally {
								fis.close();
							}
						}
						catch (Exception e) {
							e.printStackTrace();
							
							showPhotoSendResult(SendPhotoActivity.this, CommonConstants.ACTION_RESULT_FAILURE);
							
							return;
						}
						
						String photoDescriptionString =
							_photoDescriptionEt.getText().toString();
						// A blank description adds nothing to the SMS. Otherwise it is wrapped in
						// the your_friend_tell_you string and ends with a period added if needed.
						if (CommonUtils.isBlankString(photoDescriptionString)) {
							photoDescriptionString = "";
						}
						else {
							photoDescriptionString = SendPhotoActivity.this.getResources().getString(
									R.string.your_friend_tell_you, photoDescriptionString);
							if (!photoDescriptionString.endsWith(".")) {
								photoDescriptionString = photoDescriptionString + ".";
							}
						}
						
						// The photo_sharing_notify_sms_content template gets the uploaded URL as
						// its first argument and the description text as its second.
						String smsContent = 
							SendPhotoActivity.this.getResources().getString(
									R.string.photo_sharing_notify_sms_content,
									_uploadedFileUrl, photoDescriptionString);
						
						// Every receiver gets the same text; sending is not checked, so success is
						// reported once the loop ends.
						for (String phoneNumber : _receiverPhoneNumbers) {
							sendSMS(phoneNumber, smsContent);
						}
						
						showPhotoSendResult(SendPhotoActivity.this, CommonConstants.ACTION_RESULT_SUCCESS);
					}
				};
				
				thread.start();
			}
		});
		
		_goHomeBtn = findViewById(R.id.goHomeBtn);
		_goHomeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), MainActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Runs on the upload thread in every outcome. It closes the dialog and passes the current
	 * _uploadedFileUrl along with the result code.
	 */
	private void showPhotoSendResult(Context context, String opResult) {
		_progressDialog.dismiss();
		
		/*
		 * Show send photo result.
		 */
		Intent intent = new Intent(context, ShowSendPhotoResultActivity.class);
		intent.putExtra(CommonKeys.PHOTO_SENDING_RESULT, opResult);
		intent.putExtra(CommonKeys.PHOTO_UPLOADED_URL, _uploadedFileUrl);
    	startActivity(intent);
	}
	
	private void sendSMS(String phoneNumber, String message) {
		SmsManager sms = SmsManager.getDefault();
		
		// A long message is sent as several SMS parts
		ArrayList<String> dividedMessages = sms.divideMessage(message);
		// Each part is sent on its own with no sent or delivery intents, so delivery is never
		// reported back.
		for (String dividedMessage : dividedMessages) {
			sms.sendTextMessage(phoneNumber, null, dividedMessage, null, null);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Buttons disabled during a send are enabled again when the user comes back here, for
		// example after the result screen finishes on failure.
		_goHomeBtn.setClickable(true);
		_sendPhotoBtn.setClickable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
}
