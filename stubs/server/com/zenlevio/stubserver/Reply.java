package com.zenlevio.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reply envelopes of the backend stand-in; every reply carries recode. */
public final class Reply {

    private Reply() {
    }

    /** {"recode":200,"message":"success","result":result} */
    public static Map<String, Object> ok(Object result) {
        return of(200, "success", result);
    }

    /** {"recode":recode,"message":message} */
    public static Map<String, Object> code(int recode, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recode", recode);
        m.put("message", message);
        return m;
    }

    /** The envelope with a result (left out when null) and further flat keys. */
    public static Map<String, Object> of(int recode, String message, Object result, Object... flatKeyValues) {
        Map<String, Object> m = code(recode, message);
        if (result != null) {
            m.put("result", result);
        }
        for (int i = 0; i + 1 < flatKeyValues.length; i += 2) {
            m.put(String.valueOf(flatKeyValues[i]), flatKeyValues[i + 1]);
        }
        return m;
    }

    /** A bare entity: the fields of row beside recode 200 and message. */
    static Map<String, Object> bare(Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        m.putAll(code(200, "success"));
        return m;
    }
}
