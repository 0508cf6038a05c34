package com.selviro.yscocomodule.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 登录/注册表单的字段检查规则（与LoginActivity、RegisterActivity的调用方式相同）
 */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // LoginActivity.isNull: 先put密码，再put账号
    private boolean loginIsNull(String account, String pwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put(pwd, "password empty");
        map.put(account, "account empty");
        return StringUtil.isEmpty(context, map);
    }

    @Test
    public void emptyFieldShowsMessageOfLastEmptyFieldInPutOrder() {
        assertTrue(loginIsNull("", ""));
        assertEquals("account empty", ShadowToast.getTextOfLatestToast());
        assertTrue(loginIsNull("user01", ""));
        assertEquals("password empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filledFieldsPassWithoutToast() {
        assertFalse(loginIsNull("user01", "secret"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anyEmptyValueMakesVarargsEmpty() {
        assertTrue(StringUtil.isEmpty("a@b.com", null, "pwd", "1234"));
        assertTrue(StringUtil.isEmpty("a@b.com", "user01", "", "1234"));
        assertFalse(StringUtil.isEmpty("a@b.com", "user01", "pwd", "1234"));
        assertFalse(StringUtil.isEmpty("null"));
    }

    @Test
    public void registerAcceptsEmailOrPhone() {
        assertTrue(StringUtil.isEmail("someone@example.com"));
        assertTrue(StringUtil.isPhone("13812345678"));
        assertFalse(StringUtil.isEmail("13812345678") || StringUtil.isPhone("someone@example"));
        assertFalse(StringUtil.isEmail("abc") || StringUtil.isPhone("abc"));
    }

    @Test
    public void userNameIsLettersDigitsUnderscore() {
        assertTrue(StringUtil.isRightUserName("user_01"));
        assertFalse(StringUtil.isRightUserName("user-01"));
        assertFalse(StringUtil.isRightUserName("用户01"));
        assertFalse(StringUtil.isRightUserName("user 01"));
    }
}
