/*
 * Pins Md5AES.encryption to 32 lowercase hex digits of a fixed password.
 */
package com.selviro.yscocomodule.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 密码摘要：MD5小写十六进制
 */
public class Md5AESTest {

    @Test
    public void digestIsLowerCaseMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5AES.encryption("123456"));
    }
}
