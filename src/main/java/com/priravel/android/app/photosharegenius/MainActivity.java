/*
 * Start screen that takes a photo with the device camera and hands it to InputReceiverActivity. A
 * button click creates a directory for the current date, picks a file named by the current time in
 * milliseconds and asks the camera app to write the image there. onActivityResult then forwards
 * that file unless the capture was cancelled. The chosen file is the only state; it is kept in
 * _photoFile and saved in onSaveInstanceState so that onCreate can restore it.
 */
package com.priravel.android.app.photosharegenius;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.mobclick.android.MobclickAgent;
import com.priravel.android.app.photosharegenius.constant.CommonConstants;
import com.priravel.android.app.photosharegenius.constant.CommonKeys;
import com.priravel.android.app.photosharegenius.util.CommonUtils;

import java.io.File;

public class MainActivity extends Activity {
	private final static int PICK_FROM_CAMERA = 1;
	/**
	 * Set just before the camera is launched and read back in onActivityResult to say which file
	 * holds the new photo.
	 */
	private File _photoFile = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		// A capture under way survives the activity being recreated while the camera is in front.
		if (savedInstanceState != null) {
			_photoFile = (File) savedInstanceState.getSerializable(CommonKeys.QUALIFIED_LATEST_PHOTO_FILE_KEY);
		}

		/**
		 * initialize it's status
		 */
		Button startPhotoBtn = findViewById(R.id.startPhotoImgBtn);
		startPhotoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(MainActivity.this, "take_photo");

				String curDateStr = CommonUtils.getCurStandardDateString();
				// One subdirectory per date string from getCurStandardDateString; mkdirs also
				// creates any missing parent directories.
				File curPhotoSavedDir = new File(CommonConstants.PHOTO_ROOT_DIRECTORY + curDateStr + "/");
				if (!curPhotoSavedDir.exists()) {
					curPhotoSavedDir.mkdirs();
				}

				// The millisecond timestamp gives a name such as 1234567890123.jpg inside the date
				// directory.
				_photoFile = new File(String.format(curPhotoSavedDir.getAbsolutePath() + "/%d.jpg", System
						.currentTimeMillis()));
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT set, the camera app writes the full image to this file.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(_photoFile));

				MainActivity.this.startActivityForResult(intent, PICK_FROM_CAMERA);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On a cancelled capture the user stays on this screen and nothing is forwarded.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		switch (requestCode) {
		case PICK_FROM_CAMERA:
			Intent intent = new Intent(MainActivity.this, InputReceiverActivity.class);
			// File is Serializable, so it travels as an extra; InputReceiverActivity reads it back
			// under the same key.
			intent.putExtra(CommonKeys.QUALIFIED_LATEST_PHOTO_FILE_KEY, _photoFile);
			startActivity(intent);

			break;
		default:
			;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Mirrors the restore in onCreate, so a photo path chosen before the activity was
		// recreated is still known when the camera result arrives.
		outState.putSerializable(CommonKeys.QUALIFIED_LATEST_PHOTO_FILE_KEY, _photoFile);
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
