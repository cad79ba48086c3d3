/*
 * Pins down the answers of Utils' validators and date helpers on inputs at their edges and just
 * past them, so a change to a pattern, a length limit or a date rule shows up here.
 */
package com.zenlevio.common.utilities;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Utils' input checks (as their callers read them) and its date helpers.
 */
public class UtilsTest {

    @Test
    public void formatChecksAreTrueForValidInput() {
        assertTrue(Utils.isPhone("13800000001"));
        assertFalse(Utils.isPhone("12800000001"));
        assertFalse(Utils.isPhone("1380000000"));

        assertTrue(Utils.isPassword("abc123"));
        // isPassword bounds: 6 and 16 characters pass, 5 and 17 fail, and an underscore is refused
        // even at a valid length.
        assertTrue(Utils.isPassword("abcdefgh12345678"));
        assertFalse(Utils.isPassword("abc12"));
        assertFalse(Utils.isPassword("abcdefgh123456789"));
        assertFalse(Utils.isPassword("abc_123"));

        // Both card lengths are accepted: 15 digits, and 18 with an X as the last character.
        // 440304199001011234 differs from an accepted number only in its last digit, so the test
        // expects that digit to be checked and not just the length.
        assertTrue(Utils.isIdCard("110105491231002"));
        assertTrue(Utils.isIdCard("11010519491231002X"));
        assertTrue(Utils.isIdCard("440304199001011233"));
        assertFalse(Utils.isIdCard("440304199001011234"));
        assertFalse(Utils.isIdCard("4403041990010112"));

        // The two 19-digit numbers differ only in the last digit, so a checksum over the digits is
        // expected. The 15-digit number is refused.
        assertTrue(Utils.checkBankCard("6222020200112233446"));
        assertFalse(Utils.checkBankCard("6222020200112233445"));
        assertFalse(Utils.checkBankCard("411111111111111"));
    }

    /** These four answer true when the input must be refused; a caller then shows its message. */
    @Test
    public void lengthAndCodeChecksAreTrueForRefusedInput() {
        // Each limit is tried at the largest accepted length and at one past it: 15 name
        // characters, 20 digits, 50 message characters.
        assertFalse(Utils.isTrueName(repeat('张', 15)));
        assertTrue(Utils.isTrueName(repeat('张', 16)));
        assertFalse(Utils.isComLink(repeat('1', 20)));
        assertTrue(Utils.isComLink(repeat('1', 21)));
        assertFalse(Utils.isMessage(repeat('好', 50)));
        assertTrue(Utils.isMessage(repeat('好', 51)));

        // isRecommend lets an empty string and letters mixed with digits pass. It refuses a
        // hyphen, and it refuses 21 characters.
        assertFalse(Utils.isRecommend(""));
        assertFalse(Utils.isRecommend("AB12cd"));
        assertTrue(Utils.isRecommend("AB-12"));
        assertTrue(Utils.isRecommend(repeat('A', 21)));
    }

    @Test
    public void dateHelpers() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // A birth date exactly 30 years back, given with a time part, gives 30. One day later the
        // birthday has not come yet, so the age is 29; a bare date is accepted too, and text that
        // is not a date gives an empty string.
        assertEquals("30", Utils.changeAge(day.format(birth.getTime()) + " 00:00:00"));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("29", Utils.changeAge(day.format(birth.getTime())));
        assertEquals("", Utils.changeAge("未知"));

        // The date part is kept and the time becomes a half-day label: 11:59 is morning and 12:00
        // is afternoon, so noon itself counts as afternoon. Text that is not a date comes back as
        // it is, and null gives an empty string.
        assertEquals("2017-12-20 上午", Utils.changeString("2017-12-20 11:59:00"));
        assertEquals("2017-12-20 下午", Utils.changeString("2017-12-20 12:00"));
        assertEquals("待定", Utils.changeString("待定"));
        assertEquals("", Utils.changeString(null));

        // A full timestamp is cut down to minutes, and a bare date is left unchanged.
        assertEquals("2017-12-20 10:20", Utils.subString("2017-12-20 10:20:30.0"));
        assertEquals("2017-12-20", Utils.subString("2017-12-20"));
    }

    /**
     * Builds n copies of c by filling a char array of NULs and replacing them.
     */
    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }
}
