// Stands in for a carrier sign-in SDK page helper (cn.com.chinatelecom.account.lib.ui): the page's script bridge.
package cn.com.chinatelecom.account.lib.ui;

/**
 * Exposed to the page as "JSKitOnClient". The stand-in offers the page nothing to call, so no
 * sign-in can come from it.
 */
class JSKitOnClient {
}
