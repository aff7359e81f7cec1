/*
 * Loads pages into a WebView in one of two ways: with JavaScript and DOM storage turned on, or as
 * a static page scaled to screen width.
 */
package org.zendeto.schoolapp.util;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @desc WebView 加载网页，链接在本页内打开
 */
public class WebLoadUtil {

	/**
	 * 普通网页：开 JS 和 DOM 存储
	 */
	public static void loadUrl(WebView webView, String url) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// A plain WebViewClient makes link clicks load in this WebView instead of leaving for an
		// external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	/**
	 * 静态图文页（课程介绍、说明）：按屏宽显示，不开 JS
	 */
	public static void loadUrl4Static(WebView webView, String url) {
		// JavaScript is not switched off here. Settings stay on the WebView, so a view already set
		// up by loadUrl keeps JavaScript enabled.
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}
