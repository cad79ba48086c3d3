/*
 * Bank card record rebuilt from a local database row: from reads a cursor whose columns follow
 * BankQuery.PROJECTION.
 */
package com.zenlevio.common.models.entities;

import android.database.Cursor;

public class Bank extends Entity {
    public String bankCartNumber;
    public String bankName;

    /**
     * Reads by fixed index and skips _id, so the cursor must already be on a row of a query using
     * BankQuery.PROJECTION.
     */
    public static Bank from(Cursor cursor) {
        Bank result = new Bank();
        result.bankCartNumber = cursor.getString(BankQuery.BANKCARDNUMBER);
        result.bankName = cursor.getString(BankQuery.BANKNAME);
        return result;
    }

    /**
     * Each index equals its column's position in PROJECTION; change both together.
     */
    public interface BankQuery {
        String[] PROJECTION = {
                "_id",
                "bankCardNumber",
                "bankName"
        };

        int _ID = 0;
        int BANKCARDNUMBER = 1;
        int BANKNAME = 2;
    }
}
