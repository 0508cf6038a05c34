package com.selviro.wyboem.ui.home.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Find tab's vendor page, and the Message tab's server notices. */
public class FindMessageTest extends AppTest {

    private static final String VENDOR = "http://www.oem-vendor.example/";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void findTabShowsVendorPageRefreshesAndGoesBackWithinIt() {
        ShadowView.setUseRealDrawTraversals(true);   // the spinner's animation ends in a drawn frame
        try {
            HomeActivity home = homeAsVisitor();
            click(R.id.tab_three);
            View refresh = page(home, FindFragment.class).findViewById(R.id.refresh);
            WebView web = webView(refresh);
            ShadowWebView engine = shadowOf(web);   // keeps no history: the test, as the engine, records each page shown
            assertEquals(VENDOR, engine.getLastLoadedUrl());
            engine.pushEntryToHistory(VENDOR);

            // A link in the page opens in the same view.
            String link = VENDOR + "products";
            assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, link));
            assertEquals(link, engine.getLastLoadedUrl());
            engine.pushEntryToHistory(link);

            // Pulling down loads the vendor page again.
            drag(refresh, 20, 400);
            assertEquals(VENDOR, engine.getLastLoadedUrl());
            engine.pushEntryToHistory(VENDOR);

            // Back goes back within the page while it can; then the page lets the key go.
            assertTrue(backKey());
            assertEquals(link, web.getUrl());
            assertTrue(backKey());
            assertEquals(VENDOR, web.getUrl());
            assertFalse(backKey());
            assertSame(home, host.top());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void messageTabListsSearchesPagesAndOpensNotices() {
        HomeActivity home = homeAsVisitor();
        click(R.id.tab_four);
        View page = page(home, MessageFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View layout = page.findViewById(R.id.refreshLayout);
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("欢迎使用蓝牙万用表", title(list, 0));

        EditText search = page.findViewById(R.id.searchView);
        search.setText("固件");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list.scrollBy(0, 400);   // scrolled before the answer comes: the emptied list binds no old row
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("固件升级说明", title(list, 0));
        page.findViewById(R.id.delete).performClick();
        until(() -> list.getAdapter().getItemCount() == 10);

        // Up past the end loads the next page; down past the top loads the first page again.
        for (int i = 0; i < 5 && list.canScrollVertically(1); i++) drag(layout, list.getBottom() - 20, 20);
        drag(layout, list.getBottom() - 20, 20);
        until(() -> list.getAdapter().getItemCount() == 12);
        Server.Notice notice = new Server.Notice();
        notice.title = "新通知";
        notice.content = "刷新后可见";
        host.server.data.notices.add(0, notice);
        for (int i = 0; i < 5 && list.canScrollVertically(-1); i++) drag(layout, 20, list.getBottom() - 20);
        drag(layout, 20, list.getBottom() - 20);
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("新通知", title(list, 0));

        list.getChildAt(1).performClick();
        host.run(500);
        Intent open = sent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(host.server.url() + "/notice/1", open.getDataString());
    }

    /** The title the row shows once the list is laid out. */
    private String title(RecyclerView list, int row) {
        host.run(100);
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    private static View page(HomeActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }
}
