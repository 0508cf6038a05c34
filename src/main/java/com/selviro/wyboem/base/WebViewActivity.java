/*
 * Shows a titled web page whose address is fetched from the server rather than passed in. init
 * reads a WebViewBean from the intent, sets the title and calls getUrl with the bean's type. The
 * success callback hops to the UI thread, where loadUrl builds an AgentWeb inside the frame layout
 * and tunes its WebSettings. onKeyDown lets AgentWeb take key events only once it exists.
 */
package com.selviro.wyboem.base;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.selviro.wyboem.R;
import com.selviro.wyboem.bean.WebViewBean;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.ui.menu.param.GetUrlParam;
import com.selviro.wyboem.widget.TitleBar;

public class WebViewActivity extends BaseActivity {


    /**
     * Taken from the bean in init and sent as the request's contentName.
     */
    String type;

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.article_detail_web_view)
    FrameLayout articleDetailWebView;
    /**
     * Stays null until a successful response reaches loadUrl, so onKeyDown must check it.
     */
    private AgentWeb mAgentWeb;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        // getSerializableExtra returns null when the "value" extra is absent, and the next line
        // would then throw a NullPointerException.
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
            public void onSuccess(DataMessageDTO dataMessageDTO) {
                // The data is cast to String, and loading moves to the UI thread because AgentWeb
                // creates and attaches views.
                runOnUiThread(() -> loadUrl((String) dataMessageDTO.getData()));
            }
        });


    }

    public void loadUrl(String url) {
        // -1 is MATCH_PARENT for both width and height, so the web view fills the frame layout.
        mAgentWeb = AgentWeb.with(this)//传入activity
                .setAgentWebParent(articleDetailWebView, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        //打开js支持
        settings.setJavaScriptEnabled(true);
        //缩放操作
        settings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when AgentWeb used the key, otherwise falls back to the default handling.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
