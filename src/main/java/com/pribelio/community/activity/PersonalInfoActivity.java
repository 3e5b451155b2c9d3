/*
 * Profile screen that hosts PersonalInfoFragment and runs the avatar change. takePhoto opens the
 * camera, writing to tempPhotoFile, under request 9528. That result, or one with request 28, goes
 * to startCrop, which opens CropImageActivity under request 958. The bitmap returned for 958 is
 * kept in photoBitmap, and uploadAvatar posts the user's cached photo file. Results with request
 * 9076 carry a ModifyInfo that the fragment applies. As FragmentHost, the screen hides the loading
 * indicator and shows a toast on success or failure.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.base.loading.LoadingHelper;
import com.pribelio.base.util.HttpUtils;
import com.pribelio.base.util.NetworkUtils;
import com.pribelio.community.R;
import com.pribelio.community.cropper.CropUtils;
import com.pribelio.community.fragment.ModifyInfo;
import com.pribelio.community.fragment.PersonalInfoFragment;
import com.pribelio.community.image2.BitmapManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoActivity extends TitleActivity implements FragmentHost {

	PersonalInfoFragment infoFragment;
	 public static String tempPhotoName = "temp_photo.jpg";
	/**
	 * Chosen in onCreate: the external storage root when it is mounted, otherwise the app's files
	 * folder.
	 */
	private File tempPhotoFile;
	private Bitmap photoBitmap;
	


	 /**
	  * A non-null intent means a gallery pick, and the whole result intent is forwarded. null
	  * means a camera shot, and only tempPhotoFile's path is passed, so onCreate must have set
	  * that file first.
	  */
	 private void startCrop(Intent intent) {
	        
	        Intent cropIntent = new Intent(this, CropImageActivity.class);
	        if (intent != null) {
	        	cropIntent.putExtra("type", "gallery");
	        	cropIntent.putExtra("intent", intent);
	        }else {
	        	cropIntent.putExtra("path", tempPhotoFile.getPath());
	        	cropIntent.putExtra("type", "camera");
			}
	        
	   
	        // 958 is the request code that onActivityResult handles as the crop result.
	        startActivityForResult(cropIntent , 958);
	 }
	
	/**
	 * The upload sends the user's cached file from BitmapManager, not photoBitmap. It runs on its
	 * own thread; the widget shows photoBitmap, on the UI thread, only if the upload returns true.
	 */
	private void uploadAvatar(){
		final Map map = new HashMap<String, String>();
		map.put("uid", UserSettings.getInstance().getUserId());
		// The uploaded file is the user's cache file from BitmapManager, keyed by user id.
		final String path = BitmapManager.getInstance().getCacheFile(UserSettings.getInstance().getUserId(), PersonalInfoActivity.this).toString();
		new Thread(new Runnable() {
			public void run() {
				// The upload runs off the UI thread. When it returns false, nothing is shown.
				if(HttpUtils.upload("http://upload.example/Community/upload/upload_user_photo.php",map,path)){
					// View and toast changes go back to the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							infoFragment.avatarWidget.savePhoto();
							infoFragment.avatarWidget.getPhoto().setImageBitmap(photoBitmap);
							Toast.makeText(context, "修改头像成功", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void onSuccess(Object result) {
		String message = (String) result;
		showModifySuccess(message);

	}

	@Override
	public void onFailure(String message) {
		LoadingHelper.hide(this);
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showModifySuccess(String message) {
		LoadingHelper.hide(this);
		Toast toast = Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT);
		toast.show();
	}

	public void takePhoto() {
		String status = Environment.getExternalStorageState();
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// The output is tempPhotoFile when external storage is mounted, otherwise
			// CropUtils.fallbackUri.
			cameraIntent.putExtra("output", Environment.MEDIA_MOUNTED.equals(status) ? Uri.fromFile(tempPhotoFile) : CropUtils.fallbackUri);
			cameraIntent.putExtra("return-data", true);
			startActivityForResult(cameraIntent, 9528);
		} catch (Exception e) {
			// A failure to launch the camera is only logged.
			Log.d(tag, "cannot take picture", e);
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results that are not RESULT_OK are ignored entirely, including the super call.
    	if (resultCode == Activity.RESULT_OK) {
    		 switch (requestCode) {
    		 case 28:
                 startCrop(data);
                 break;
    		 case 958:
    			// The crop result is read from the "extra-data" extra. When it is null, no upload
    			// starts.
    			photoBitmap = (Bitmap) data.getExtras().getParcelable("extra-data");
                 if (photoBitmap != null) {
                	 uploadAvatar();
 				} 
                 break;
			case 9076:
				ModifyInfo info = (ModifyInfo) data.getSerializableExtra("modify_info");
				infoFragment.onModifyResult(info);
				infoFragment.applyValue(info);
				break;
			case 9528:
				startCrop(null);
				break;
			}
    		 super.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Being offline only shows a toast. The screen is still built.
		if (!NetworkUtils.isConnected(this)){
			Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
		}
		titleText.setText("个人资料");
		infoFragment = new PersonalInfoFragment();
		replaceFragment(R.id.title_container, infoFragment);
		
		 if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
	            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), tempPhotoName);
	        } else {
	            tempPhotoFile = new File(getFilesDir(), tempPhotoName);
	        }
		
	}

	@Override
	protected void onDestroy() {
		setResult(Activity.RESULT_CANCELED);
		super.onDestroy();
	}

}
