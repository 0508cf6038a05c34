package com.selviro.wyboem.base;

import com.selviro.wyboem.bean.NotifyBean;

/**
 * 通知的网页: 标题和地址来自 "value" 里的 NotifyBean (推送打开或通知列表).
 * 布局, 加载和返回键与 WebViewActivity 相同, 控件由 NotifyWebActivity_ViewBinding 绑定.
 */
public class NotifyWebActivity extends WebViewActivity {

    @Override
    protected void init() {
        NotifyBean notifyBean = (NotifyBean) getIntent().getSerializableExtra("value");
        // 推送没有附加内容时为 null
        if (notifyBean == null) {
            finish();
            return;
        }
        title.setTitle(notifyBean.getTitle());
        loadUrl(notifyBean.getUrl());
    }
}
