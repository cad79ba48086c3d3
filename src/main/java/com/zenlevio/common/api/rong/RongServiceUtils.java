/*
 * Hands out one lazily created RongApiService. The synchronized getter stops two concurrent first
 * calls from each seeing null and building separate instances, and setIsDebug(false) runs only at
 * creation.
 */
package com.zenlevio.common.api.rong;

public class RongServiceUtils {
    private static RongApiService sApiService;

    public static synchronized RongApiService getApiService() {
        if (sApiService == null) {
            sApiService = new RongApiService();
            sApiService.setIsDebug(false);
        }
        return sApiService;
    }
}
