/*
 * Token reply from the rong service; isSuccess treats only code 200 as success.
 */
package com.zenlevio.common.api.rong;

import java.io.Serializable;

@SuppressWarnings("unused")
public class User implements Serializable {

    public int code;
    public String token;
    public String userId;

    /**
     * A code that is never set stays at 0, so isSuccess returns false.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
