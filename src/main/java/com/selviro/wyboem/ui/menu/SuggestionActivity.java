/*
 * Collects feedback text and sends it with getHttp().commitSuggestion. init attaches a watcher
 * that keeps the counter label matched to the content length. A tap on the commit button runs
 * commitSug, which stops when check returns true. The shared Constans.isLogin flag decides whether
 * sending is allowed.
 */
package com.selviro.wyboem.ui.menu;

import android.support.design.button.MaterialButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.ui.menu.param.SuggestionParam;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.StringUtil;

public class SuggestionActivity extends BaseActivity {
    TitleBar title;
    EditText content;
    TextView text;
    MaterialButton commit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void init() {
        initListener();
        title.setTitle(R.string.suggestion);
    }

    /**
     * Only afterTextChanged acts: it rewrites the counter after each edit, so 12 characters show
     * "12/300". The 300 is display text only; this code sets no length limit.
     */
    private void initListener() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                text.setText(String.format("%s/300", content.getText().length()));
            }
        });
    }

    /**
     * The binding class wires both the counter label and the commit button here; only the commit
     * id leads anywhere.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.commit) {
            commitSug();
        }
    }

    private void commitSug() {
        if (check()) return;
        SuggestionParam param = new SuggestionParam();
        param.content = content.getText().toString();
        // On success only a toast is shown; the text stays in the field and the screen stays open.
        getHttp().commitSuggestion(param, new RequestListener<DataMessageDTO>() {
            @Override
            public void onSuccess(DataMessageDTO mDataMessageDTO) {
                showToast(R.string.commit_success);
            }
        });
    }

    /**
     * Returns true when sending must stop. Empty content is checked before login state, so an
     * empty form shows no_suggestion even when logged out.
     */
    private boolean check() {
        if (StringUtil.isEmpty(content.getText().toString())) {
            showToast(R.string.no_suggestion);
            return true;
        }
        if (!Constans.isLogin) {
            showToast(R.string.not_login);
            return true;
        }
        return false;
    }
}
