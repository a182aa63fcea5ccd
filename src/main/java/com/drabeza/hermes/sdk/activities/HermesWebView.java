package com.drabeza.hermes.sdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "url" extra in a web view. Back goes back through the pages it opened;
 * from the first page it closes, handing the last page's URL ("url") back as an OK result.
 */
public class HermesWebView extends Activity {

	/**
	 * An activity that opens HermesWebView and gets its result (request code 8787).
	 */
	public interface IHermesWebViewActivityForResult {
	}

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		Intent result = new Intent();
		result.putExtra("url", webView.getUrl());
		setResult(RESULT_OK, result);
		finish();
	}
}
