package com.zenlevio.common.api.rong;

import com.zenlevio.common.api.ApiService;

/**
 * The ApiService of RongServiceUtils, with the IM token service added.
 */
public class RongApiService extends ApiService {

    public RongService rongService() {
        return create(RongService.class);
    }
}
