// Stands in for a carrier sign-in SDK page helper (cn.com.chinatelecom.account.lib.ui): one cookie to set.
package cn.com.chinatelecom.account.lib.ui;

class CookieEntry {
    String domain;
    String cookie;

    CookieEntry(WebViewActivity activity, String domain, String cookie) {
        this.domain = domain;
        this.cookie = cookie;
    }
}
