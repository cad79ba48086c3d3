// Stands in for the IM demo's friend model (io.rong.app.model.Friend).
package io.rong.app.model;

import android.icu.text.Transliterator;
import android.os.Build;

public class Friend {
    /** A local drawable shown instead of the portrait when positive. */
    public int defaultRes;

    private String userId;
    private String nickname;
    private String portrait;

    public Friend() {
    }

    public Friend(String userId, String nickname, String portrait) {
        this.userId = userId;
        this.nickname = nickname;
        this.portrait = portrait;
    }

    public Friend(String userId, String nickname, String portrait, int portraitRes) {
        this(userId, nickname, portrait);
        this.defaultRes = portraitRes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * The group letter: the nickname's first letter, upper-cased, taking a Chinese character by
     * its pinyin (API 29+); '#' for anything else.
     */
    public char getSearchKey() {
        String name = nickname == null ? "" : nickname.trim();
        if (name.length() > 0 && name.charAt(0) > 0x7f && Build.VERSION.SDK_INT >= 29) {
            name = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name.substring(0, 1));
        }
        char key = name.length() > 0 ? Character.toUpperCase(name.charAt(0)) : '#';
        return key >= 'A' && key <= 'Z' ? key : '#';
    }
}
