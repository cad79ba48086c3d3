/*
 * Builds one shared ApiService on first use, with debug off; the synchronized getter stops
 * concurrent first calls from building two.
 */
package com.zenlevio.common.api;

public class ServiceUtils {
    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = new ApiService();
            sApiService.setIsDebug(false);
        }
        return sApiService;
    }
}
