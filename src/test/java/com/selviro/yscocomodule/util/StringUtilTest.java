/*
 * Checks the StringUtil rules that the register form applies: e-mail and phone formats, and user
 * names of letters, digits and underscore.
 */
package com.selviro.yscocomodule.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 注册表单的用户名和邮箱/手机号规则（RegisterActivity的检查；空字段的提示见AccountTest）
 */
public class StringUtilTest {

    @Test
    public void registerAcceptsEmailOrPhone() {
        assertTrue(StringUtil.isEmail("someone@example.com"));
        assertTrue(StringUtil.isPhone("13812345678"));
        // The OR fails if either check accepts the other's form, or if an address without a domain
        // ending counts as a phone number.
        assertFalse(StringUtil.isEmail("13812345678") || StringUtil.isPhone("someone@example"));
    }

    @Test
    public void userNameIsLettersDigitsUnderscore() {
        assertTrue(StringUtil.isRightUserName("user_01"));
        assertFalse(StringUtil.isRightUserName("user-01"));
        // Chinese characters are rejected, so only Latin letters pass.
        assertFalse(StringUtil.isRightUserName("用户01"));
    }
}
