/*
 * Parses two JSON replies with plain Gson into Response<List<User>>. The first is a 200 whose
 * result is a two-user list with paging fields; the second is a 1001 refusal with a message and a
 * null result.
 */
package com.zenlevio.common.datasources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlevio.common.models.entities.User;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The reply envelope as Retrofit's Gson reads it: {"recode", "message", "result"} plus paging.
 */
public class ResponseTest {

    /**
     * The anonymous TypeToken keeps the generic type, so Gson builds User objects in the list
     * rather than untyped maps.
     */
    private static final Type USERS = new TypeToken<Response<List<User>>>() {
    }.getType();

    @Test
    public void envelopeCodeMessageAndResult() {
        Response<List<User>> ok = new Gson().fromJson("{\"recode\":200,\"message\":\"success\","
                + "\"result\":[{\"userId\":11,\"userName\":\"张明\"},{\"userId\":12,\"userName\":\"李华\"}],"
                + "\"page\":2,\"pageSize\":20,\"totalSize\":45}", USERS);
        assertTrue(ok.isSuccessed());
        assertEquals("success", ok.mMsg);
        assertEquals(2, ok.mData.size());
        assertEquals(Integer.valueOf(12), ok.mData.get(1).userId);
        assertEquals("李华", ok.mData.get(1).userName);
        assertEquals(2, ok.mPage);
        assertEquals(20, ok.mPageSize);
        assertEquals(45, ok.mTotalSize);

        Response<List<User>> refused = new Gson().fromJson("{\"recode\":1001,\"message\":\"验证码错误\",\"result\":null}", USERS);
        // isSuccessed is true for 200 and false for 1001, and a null result stays null in mData.
        assertFalse(refused.isSuccessed());
        assertEquals(1001, refused.mCode);
        assertEquals("验证码错误", refused.mMsg);
        assertNull(refused.mData);
    }
}
