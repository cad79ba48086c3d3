package com.zenlevio.common.utilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Passwords go to the server as the lower-case hex MD5 of their UTF-8 bytes.
 */
public class SignUtilsTest {

    @Test
    public void md5OfUtf8AsLowerCaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", SignUtils.md5Encode("123456"));
        assertEquals("a8105204604a0b11e916f3879aae3b0b", SignUtils.md5Encode("密码"));
    }
}
