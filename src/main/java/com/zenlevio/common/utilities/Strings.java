package com.zenlevio.common.utilities;

/**
 * String helpers.
 */
public class Strings {

    /**
     * True for null, empty or whitespace-only text, e.g. " " or an empty Editable.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
