/*
 * Contact message between two users, built either with the six-argument constructor or from a
 * database row by from. from and ContactMessageQuery work as a pair: the query gives the
 * projection and each column's position, and from reads those positions. It implements
 * Serializable so instances can be written with Java serialization.
 */
package com.zenlevio.common.models.entities;

import android.database.Cursor;

import java.io.Serializable;

public class ContactMessage implements Serializable {
    /** 命令 */
    public String operation;

    /** 请求人的userId */
    public String sourceUserId;
    /** 收信息的userId */
    public String targetUserId;
    /** 请求人的昵称 */
    public String message;
    /** 正文 */
    public String extra;
    /** 发送时间 */
    public String createAt;

    /**
     * Used by from, which then fills every field itself.
     */
    public ContactMessage() {
    }

    public ContactMessage(String operation, String sourceUserId, String targetUserId,
                          String message, String extra, String createAt) {
        this.operation = operation;
        this.sourceUserId = sourceUserId;
        this.targetUserId = targetUserId;
        this.message = message;
        this.extra = extra;
        this.createAt = createAt;
    }

    /**
     * Copies the six text columns by position; the cursor must already sit on a row and must come
     * from a query using ContactMessageQuery.PROJECTION, or the indices point at the wrong
     * columns. _id is in the projection but is not copied.
     */
    public static ContactMessage from(Cursor cursor) {
        ContactMessage result = new ContactMessage();
        result.operation = cursor.getString(ContactMessageQuery.OPERATION);
        result.sourceUserId = cursor.getString(ContactMessageQuery.SOURCE_USER_ID);
        result.targetUserId = cursor.getString(ContactMessageQuery.TARGET_USER_ID);
        result.message = cursor.getString(ContactMessageQuery.MESSAGE);
        result.extra = cursor.getString(ContactMessageQuery.EXTRA);
        result.createAt = cursor.getString(ContactMessageQuery.CREATE_AT);
        return result;
    }

    public interface ContactMessageQuery {
        String[] PROJECTION = {
                "_id",
                "operation",
                "source_user_id",
                "target_user_id",
                "message",
                "extra",
                "create_at"
        };

        /**
         * Position of each column in PROJECTION, e.g. source_user_id is the third entry, so
         * SOURCE_USER_ID is 2.
         */
        int _ID = 0;
        int OPERATION = 1;
        int SOURCE_USER_ID = 2;
        int TARGET_USER_ID = 3;
        int MESSAGE = 4;
        int EXTRA = 5;
        int CREATE_AT = 6;
    }
}
