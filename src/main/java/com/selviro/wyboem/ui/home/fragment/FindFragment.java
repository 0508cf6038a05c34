/*
 * Shows a remote web page inside the fragment through AgentWeb, with pull-to-refresh and support
 * for the page's file inputs. init builds the web view into the layout's frame and loads the start
 * page, and the refresh gesture reloads it through the same prepared instance. When the page asks
 * for a file, FilePickWebChromeClient stores the page's callback in a field and launches a system
 * picker. onActivityResult then delivers the chosen Uri to the pending callback and clears it. A
 * new request of the same kind is ignored while its callback is still stored.
 */
package com.selviro.wyboem.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseFragment;
import com.selviro.wyboem.widget.ScrollSwipeRefreshLayout;
import com.selviro.yscocomodule.util.StringUtil;

public class FindFragment extends BaseFragment {
    /**
     * Shared by both pickers so onActivityResult can recognise its own results.
     */
    public static final int REC_REQUESTCODE = 1;
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Kept after the first load so a refresh can call go again without rebuilding the view.
     */
    AgentWeb.PreAgentWeb preAgentWeb;
    private AgentWeb mAgentWeb;
    @BindView(R.id.article_detail_web_view)
    FrameLayout articleDetailWebView;
    @BindView(R.id.refresh)
    ScrollSwipeRefreshLayout refresh;
    /**
     * Loads every followed link in this same WebView; returning true keeps the system from handing
     * it to another app.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view_withrefresh;
    }

    @Override
    protected void init() {
        loadUrl("http://www.oem-vendor.example/");
        refresh.setOnRefreshListener(() -> {
            loadUrlAgain();
            // The spinner is hidden after a fixed 1000 ms, whether or not the page has finished
            // loading.
            refresh.postDelayed(() -> refresh.setRefreshing(false), 1000);
        });
    }

    private void loadUrlAgain() {
        mAgentWeb = preAgentWeb.go("http://www.oem-vendor.example/");
    }

    /**
     * Each call builds a new AgentWeb filling articleDetailWebView and replaces preAgentWeb and
     * mAgentWeb; loadUrlAgain depends on the preAgentWeb set here.
     */
    public void loadUrl(String url) {
        preAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(articleDetailWebView, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator(0xffffff)// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready();
        mAgentWeb = preAgentWeb.go(url);
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // Set after AgentWeb has created the WebView, so file chooser requests reach
        // FilePickWebChromeClient.
        webView.setWebChromeClient(new FilePickWebChromeClient());
        refresh.setViewGroup(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setDisplayZoomControls(false);// 不显示缩放按钮
        webSettings.setUseWideViewPort(true);// 扩大比例的缩放此方法接收一个布尔值，并确定WebView是否以正常的窗口缩放
        webSettings.setLoadWithOverviewMode(true);
        // 设置WebView是否使用概览模式加载页面。当使用一个WebView，用户可缩放的情况下，
        // 此时的WebView加载页面。网页宽超出WebView宽度时，缩小网页以适应屏幕宽度。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 单列显示
    }

    /**
     * AgentWeb gets the first chance to consume the key; the base fragment handles it only when
     * AgentWeb declines or nothing has loaded yet.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null) {
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class FilePickWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams
                fileChooserParams) {
            // A pick is already pending, so this request is not answered and no picker opens.
            if (mFilePathCallback != null) {
                return true;
            }
            mFilePathCallback = filePathCallback;
            // Only the first accept type decides: for example, image/png opens the image picker,
            // and anything else opens the all-files picker.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                String type = fileChooserParams.getAcceptTypes()[0];

                if (type.contains("image")) {
                    selectImage();
                } else {
                    selectFile();
                }
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
            // An empty accept type, as passed by the one-argument overload, falls back to the
            // all-files picker.
            if (!StringUtil.isEmpty(acceptType) && acceptType.contains("image")) {
                selectImage();
            } else {
                selectFile();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

    }

    private void selectFile() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(i, REC_REQUESTCODE);
    }

    private void selectImage() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(i, REC_REQUESTCODE);
    }

    /**
     * On success with data, the array callback takes precedence over the single-Uri one. On cancel
     * or missing data, the finally block answers whichever callback is pending with a placeholder
     * result, so the page is not left waiting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REC_REQUESTCODE) {
            try {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    Uri resultSet = intent.getData();//获取返回
                    if (null != mFilePathCallback) {
                        mFilePathCallback.onReceiveValue(new Uri[]{resultSet});
                    } else {
                        mUploadMessage.onReceiveValue(resultSet);
                    }
                    // Clearing both here keeps the finally block from answering the same callback
                    // twice.
                    mFilePathCallback = null;
                    mUploadMessage = null;
                }
            } catch (Exception e) {
                if (null != mFilePathCallback) {
                    mFilePathCallback.onReceiveValue(new Uri[]{Uri.parse("")});
                    mFilePathCallback = null;
                } else if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(Uri.parse(""));
                    mUploadMessage = null;
                }
            } finally {
                if (null != mFilePathCallback) {
                    mFilePathCallback.onReceiveValue(new Uri[]{Uri.parse("")});
                    mFilePathCallback = null;
                } else if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(Uri.parse(""));
                    mUploadMessage = null;
                }
            }
        } else {
            // A result for another request code still releases any pending upload callback.
            if (null != mFilePathCallback) {
                mFilePathCallback.onReceiveValue(new Uri[]{Uri.parse("")});
                mFilePathCallback = null;
            } else if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(Uri.parse(""));
                mUploadMessage = null;
            }
        }
    }
}
