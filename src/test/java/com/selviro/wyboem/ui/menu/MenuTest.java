/*
 * Follows the side menu opened by R.id.left: its rows hand web pages to the browser, the about
 * screen shows the version and shares a link through a chooser, the language switch recreates
 * home, and feedback reaches the server. The opened helper picks out intents that leave the app
 * through host.external.
 */
package com.selviro.wyboem.ui.menu;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The menu's manual, user guide, FAQ, about and language, and feedback. */
public class MenuTest extends AppTest {

    @Test
    public void menuOpensManualGuideFaqAndAbout() {
        homeAsVisitor();
        click(R.id.left);
        assertEquals(host.server.url() + "/page/manual", opened(R.id.explain).getDataString());
        assertEquals(host.server.url() + "/page/guide", opened(R.id.use_tip).getDataString());
        assertEquals("https://www.bilibili.com/video/av74740677", opened(R.id.normal_question).getDataString());

        assertTrue(tap(R.id.about) instanceof AboutActivity);
        assertEquals("1.0", text(R.id.vision));
        click(R.id.share);
        Intent share = sent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://multimeter.example:8081/share/OEM.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The locale is Simplified Chinese, so the switch to English shows in both the tab title and
     * the menu.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void languageSwitchRestartsHomeInEnglish() {
        HomeActivity home = homeAsVisitor();
        assertEquals("数据", tab(home));
        click(R.id.left);
        assertEquals("跟随系统", text(R.id.now_language));

        tap(R.id.language);
        HomeActivity english = (HomeActivity) click(R.id.english);
        // Switching language rebuilds home: the click yields a new HomeActivity and the old one is
        // destroyed.
        assertNotSame(home, english);
        assertTrue(home.isDestroyed());
        assertEquals("Data", tab(english));
        click(R.id.left);
        assertEquals("English", text(R.id.now_language));
        assertEquals("Menu", text(R.id.title_name));
    }

    @Test
    public void feedbackReachesServerAndEmptyIsRefused() {
        homeAsUser("menufeed1", "feed11");
        click(R.id.left);
        tap(R.id.about);
        click(R.id.suggestion);
        click(R.id.commit);
        sawToast(R.string.no_suggestion);
        type(R.id.content, "希望增加蓝牙自动重连");
        click(R.id.commit);
        sawToast(R.string.commit_success);
        // Only one opinion on the server shows that the empty attempt never reached it.
        assertEquals(1, host.server.opinions.size());
        assertEquals("menufeed1", host.server.opinions.get(0).userName);
        assertEquals("希望增加蓝牙自动重连", host.server.opinions.get(0).content);
    }

    /** The ACTION_VIEW intent a menu row hands to the browser. */
    private Intent opened(int row) {
        // The size before the tap marks where the new intent lands, so intents sent by earlier
        // rows are not picked up.
        int before = host.external.size();
        tap(row);
        until(() -> host.external.size() > before);
        Intent intent = host.external.get(before);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    private static String tab(HomeActivity home) {
        // The first item of the bottom bar is the Data tab, whose title follows the language.
        return ((BottomNavigationView) home.findViewById(R.id.navigation_view)).getMenu().getItem(0).getTitle().toString();
    }
}
