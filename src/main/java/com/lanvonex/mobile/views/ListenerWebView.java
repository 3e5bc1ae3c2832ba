/*
 * WebView subclass offering the three standard WebView constructors, each passing its arguments
 * straight to the superclass, plus a nested listener type and methods for setting a listener and
 * resetting.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ListenerWebView extends WebView {

    public ListenerWebView(Context context) {
        super(context);
    }

    public ListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(WebViewListener listener) {
    }

    public void reset() {
    }

    public interface WebViewListener {
    }
}
