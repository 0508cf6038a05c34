/*
 * Checks the two ways a notice page opens. First, a push-opened broadcast carrying the notice JSON
 * must bring up NotifyWebActivity with the notice's title and URL. Second, notices saved from the
 * same JSON must be listed in NotifListActivity, and tapping a row must open that notice's page.
 * notice builds the JSON from the test server's data, and assertNoticePage compares the screen in
 * front against the same data.
 */
package com.selviro.wyboem.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.NotifyWebActivity;
import com.selviro.wyboem.bean.NotifyBean;
import com.selviro.wyboem.ui.menu.NotifListActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push notice opened, and the stored-notices screen. */
public class PushNoticeTest extends AppTest {

    /** The notice's JSON as the push service carries it, for the server's notice i. */
    private String notice(int i) {
        JsonObject o = new JsonObject();
        o.addProperty("title", host.server.data.notices.get(i).title);
        // The URL points at the test server, so assertNoticePage can match it against the web
        // view's last loaded URL.
        o.addProperty("url", host.server.url() + "/notice/" + i);
        return o.toString();
    }

    /** The notice page in front shows the server's notice i. */
    private void assertNoticePage(int i) {
        Activity top = host.top();
        assertTrue(top instanceof NotifyWebActivity);
        // The title text sits inside the view with id title, so it is looked up within that view.
        TextView title = top.findViewById(R.id.title).findViewById(R.id.title_name);
        assertEquals(host.server.data.notices.get(i).title, title.getText().toString());
        WebView web = webView(top.findViewById(R.id.article_detail_web_view));
        assertEquals(host.server.url() + "/notice/" + i, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void openedPushShowsItsPageAndStoredNoticesOpen() {
        launch();
        // The category is set to the app's package name, so the broadcast reaches the app's push
        // receiver.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(host.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, notice(1));
        host.app().sendBroadcast(push);
        host.run(500);
        assertNoticePage(1);

        // 存下的通知（如收到时那样由 JSON 得来）
        for (int i = 2; i <= 3; i++) {
            new Gson().fromJson(notice(i), NotifyBean.class).save();
        }
        host.start(new Intent(host.app(), NotifListActivity.class), null, -1);
        host.run(500);
        RecyclerView list = host.top().findViewById(R.id.recycler_view);
        // Only notices 2 and 3 were stored, so there are two rows, and row i shows notice i + 2.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.title);
            assertEquals(host.server.data.notices.get(i + 2).title, row.getText().toString());
        }
        // The second row is notice 3, so its page must open.
        list.getChildAt(1).performClick();
        host.run(500);
        assertNoticePage(3);
    }
}
