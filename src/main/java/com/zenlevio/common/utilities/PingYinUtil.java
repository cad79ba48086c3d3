package com.zenlevio.common.utilities;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese names, from the GB2312 order of the common characters (which is the
 * pinyin order).
 */
public class PingYinUtil {
    /** The first GB2312 character of each initial, in step with INITIALS. */
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The last character of the pinyin-ordered part of GB2312. */
    private static final char LAST_CHAR = '座';
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * One upper-case letter per character, e.g. "张三" gives "ZS" and "Tom" gives "TOM".
     * Characters outside that part of GB2312 are kept as they are.
     */
    public static String converterToFirstSpell(String text) {
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            int code = gbCode(c);
            char initial = Character.toUpperCase(c);
            if (code >= gbCode(FIRST_CHARS.charAt(0)) && code <= gbCode(LAST_CHAR)) {
                for (int i = FIRST_CHARS.length() - 1; i >= 0; i--) {
                    if (code >= gbCode(FIRST_CHARS.charAt(i))) {
                        initial = INITIALS.charAt(i);
                        break;
                    }
                }
            }
            result.append(initial);
        }
        return result.toString();
    }

    /** The two-byte GB2312 code of the character, or -1 if it has none. */
    private static int gbCode(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        return bytes.length == 2 ? ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff) : -1;
    }
}
