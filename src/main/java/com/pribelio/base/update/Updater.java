/*
 * Checks a server for a newer app version and offers to download it. checkUpdate queues a Volley
 * string request. VersionResponseListener parses the reply, stores downloadUrl here and calls
 * showUpdateDialog. Network errors and parse failures go to reportError. The dialog's buttons lead
 * to CancelClickListener or DownloadClickListener. DownloadClickListener calls downloadApk, which
 * hands downloadUrl to DownloadManager and saves the download id in AppPreferences, so a response
 * must arrive before the download can start.
 */
package com.pribelio.base.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Html;
import android.view.WindowManager;

import com.android.volley.toolbox.StringRequest;
import com.pribelio.base.app.AppPreferences;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.listener.ErrorListener;
import com.pribelio.base.util.StringUtils;

import java.util.HashMap;

public class Updater {
	private final String tag = "Updater";
	/**
	 * Package-private so the listener classes can read it for dialogs, toasts and the version
	 * lookup.
	 */
	Context context;
	/**
	 * Created by the first showUpdateDialog call and kept afterwards, even after being dismissed.
	 */
	AlertDialog dialog;
	/**
	 * 当前版本是否为最新版本时是否显示提示信息
	 */
	boolean showLatestToast = false;
	private boolean autoCheck = true;
	private UpdateState state = null;
	String downloadUrl = "";
	private ErrorListener errorSink;

	public Updater(Context context, boolean autoCheck) {
		this.context = context;
		this.autoCheck = autoCheck;
		this.showLatestToast = false;
	}

	public Updater(Context context, boolean autoCheck, boolean showToast) {
		this.context = context;
		this.autoCheck = autoCheck;
		this.showLatestToast = showToast;
	}

	public static String apkPath = "/temp.apk";

	/**
	 * 更新app
	 */
	final void downloadApk() {
		DownloadManager dm = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(downloadUrl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// 设置允许使用的网络类型，这里是移动网络和wifi都可以
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		request.setVisibleInDownloadsUi(false); // 不允许显示在下载UI界面
		// enqueue returns at once with an id, and the system download service does the transfer in
		// the background.
		long id = dm.enqueue(request);
		// 保存下载id
		AppPreferences pref = AppPreferences.getInstance();
		pref.putLong("downloadid", id);
	}

	/**
	 * Built while this object is constructed and passed to the dialog builder, so both buttons act
	 * on this Updater.
	 */
	private DialogInterface.OnClickListener positiveListener = new DownloadClickListener(this);

	private DialogInterface.OnClickListener negativeListener = new CancelClickListener(this);

	final void showUpdateDialog(String info) {
		if (context != null) {
			// The message is set only when the dialog is first built, so info passed to later
			// calls is not shown.
			if (dialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("版本更新");
				if (StringUtils.isNotEmpty(info)) {
					builder.setMessage(Html.fromHtml(info));
				}
				builder.setCancelable(false);
				builder.setPositiveButton("更新", positiveListener);
				builder.setNegativeButton("取消", negativeListener);
				dialog = builder.create();
				// TYPE_SYSTEM_ALERT lets the dialog appear from a non-Activity context, but needs
				// the SYSTEM_ALERT_WINDOW permission.
				dialog.getWindow().setType(
						WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			// Skipping show while the dialog is visible keeps repeated responses from reopening
			// it.
			if (!dialog.isShowing() && context != null) {
				dialog.show();
			}
		}
	}
	
	final void reportError(String error) {
		// Without an errorSink, errors are dropped.
		if (this.errorSink != null) {
			this.errorSink.onError(error);
		}
	}

	public void checkUpdate(String product) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("product", product);
		String url = StringUtils.buildUrl(
				"http://www.upgrade.example/Community/ProductUpgrade/info.php",
				params);
		// With this two-listener constructor, Volley sends a GET and delivers the body as a String
		// to VersionResponseListener.
		StringRequest versionRequest = new StringRequest(url, new VersionResponseListener(this), new VersionErrorListener(this));
		// The tag lets queued version checks be cancelled as a group through Volley's cancelAll.
		BaseApplication.getInstance().addToRequestQueue(versionRequest,
				tag);
	}
}
