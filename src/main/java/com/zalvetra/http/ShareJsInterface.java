/*
 * Lets JavaScript in a web page start a share: toShare is exposed to scripts and passes the url,
 * title and description to a new UMShare built for the held activity.
 */
package com.zalvetra.http;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zalvetra.utils.UMShare;

public class ShareJsInterface {
	Activity mActivity;

	public ShareJsInterface(Activity activity){
		this.mActivity = activity;
	}

	@JavascriptInterface
	public void toShare(String url, String title, String description) {
		new UMShare(mActivity).share(url, title, description);
	}
}
