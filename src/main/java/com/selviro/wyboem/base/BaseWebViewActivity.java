/*
 * Shows a titled page in a WebView whose address is fetched from the server. init reads a
 * WebViewBean from the intent to set the title and content type. getUrl then requests the URL for
 * that type, and its success callback moves to the UI thread to load the page with JavaScript
 * enabled.
 */
package com.selviro.wyboem.base;

import android.webkit.WebView;

import butterknife.BindView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.bean.WebViewBean;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.ui.menu.param.GetUrlParam;
import com.selviro.wyboem.widget.TitleBar;

public class BaseWebViewActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.web_view)
    WebView wb_content;

    /**
     * Set in init before getUrl reads it as the content name of the request.
     */
    String type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        // The "value" extra must be a WebViewBean. If it is absent, webViewBean is null and
        // getType throws.
        WebViewBean webViewBean = (WebViewBean) getIntent().getSerializableExtra("value");

        type = webViewBean.getType();
        title.setTitle(webViewBean.getTitleResId());

        getUrl();

    }

    private void getUrl() {
        GetUrlParam param = new GetUrlParam();
        param.contentName = type;
        getHttp().getUrl(param, new RequestListener<DataMessageDTO>() {
            @Override
            public void onSuccess(DataMessageDTO data) {
                // WebView methods must run on the UI thread, so loading is posted there rather
                // than done in the callback.
                runOnUiThread(()->{
                    // The payload is cast to String; any other payload type throws
                    // ClassCastException.
                    loadUrl((String) data.getData());
                });
            }
        });
    }

    private void loadUrl(String url) {
        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.loadUrl(url);
    }


}
