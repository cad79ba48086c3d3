package com.zenlevio.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlevio.common.models.entities.Bank;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The local SQLite database "medical.db": the friend cache, the shop cart, the bank cards and the
 * count of name changes. Every row carries the id of the user it belongs to, and the reads return
 * only the logged-in user's rows. Each method opens the database itself; open() and close() are
 * optional.
 */
public class MedicalDbAdapter {
    private static final String DATABASE_NAME = "medical.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FRIENDS = "friends";
    private static final String TABLE_CART = "cart";
    private static final String TABLE_BANK = "bank";
    private static final String TABLE_FLAG = "name_flag";

    private final DatabaseHelper mDbHelper;

    public MedicalDbAdapter(Context context) {
        mDbHelper = new DatabaseHelper(context.getApplicationContext());
    }

    public void open() {
        mDbHelper.getWritableDatabase();
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * The logged-in user's friends, in the order they were saved.
     */
    public List<User> loadFriends() {
        List<User> friends = new ArrayList<>();
        Cursor cursor = db().query(TABLE_FRIENDS, User.FriendQuery.PROJECTION, "userId = ?",
                new String[]{currentUserId()}, null, null, "_id");
        while (cursor.moveToNext()) {
            friends.add(User.from(cursor));
        }
        cursor.close();
        return friends;
    }

    /**
     * Replaces the user's friends with the given list; each friend's userId goes into friendId.
     */
    public void saveFriends(String userId, List<User> friends) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(TABLE_FRIENDS, "userId = ?", new String[]{userId});
            for (User friend : friends) {
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("friendId", friend.userId);
                values.put("userType", friend.userType);
                values.put("userName", friend.userName);
                values.put("photoId", friend.photoId);
                values.put("photoPath", friend.photoPath);
                values.put("phone", friend.phone);
                values.put("appId", friend.appId);
                values.put("authentication", friend.authentication);
                db.insert(TABLE_FRIENDS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Puts the goods into the user's cart or updates its row: name, image, price, number and flag
     * ("1" in the cart, "0" with number 0).
     */
    public void changeCart(String userId, String goodsId, String goodsName, String goodsImage,
                           String goodsPrice, String goodsNum, String flag) {
        ContentValues values = new ContentValues();
        values.put("goodsName", goodsName);
        values.put("goodsImageShow", goodsImage);
        values.put("goodsPrice", goodsPrice);
        values.put("goodsNum", goodsNum);
        values.put("flag", flag);
        String[] args = {userId, goodsId};
        if (db().update(TABLE_CART, values, "userId = ? AND goodsId = ?", args) == 0) {
            values.put("userId", userId);
            values.put("goodsId", goodsId);
            db().insert(TABLE_CART, null, values);
        }
    }

    /**
     * Number of different goods in the logged-in user's cart (rows with flag "1").
     */
    public int cartNumber() {
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + TABLE_CART + " WHERE userId = ? AND flag = '1'",
                new String[]{currentUserId()});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * All cart rows of the logged-in user, flag "0" ones included.
     */
    public List<Goods> selectCart() {
        List<Goods> goods = new ArrayList<>();
        Cursor cursor = db().query(TABLE_CART, Goods.GoodQuery.PROJECTION, "userId = ?",
                new String[]{currentUserId()}, null, null, "_id");
        while (cursor.moveToNext()) {
            goods.add(Goods.from(cursor));
        }
        cursor.close();
        return goods;
    }

    /**
     * Sum of price times number over the rows with flag "1", rounded to whole units.
     */
    public int total_money() {
        double total = 0;
        for (Goods goods : selectCart()) {
            if ("1".equals(goods.flag)) {
                total += Double.parseDouble(goods.goodsPrice) * Double.parseDouble(goods.goodsNum);
            }
        }
        return (int) Math.round(total);
    }

    /**
     * Removes these goods from the logged-in user's cart.
     */
    public void deleteCart(List<String> goodsIds) {
        for (String goodsId : goodsIds) {
            db().delete(TABLE_CART, "userId = ? AND goodsId = ?", new String[]{currentUserId(), goodsId});
        }
    }

    /**
     * Adds the card to the user's cards, or renames its bank if the number is there already.
     */
    public void changeBank(String userId, String cardNumber, String bankName) {
        ContentValues values = new ContentValues();
        values.put("bankName", bankName);
        String[] args = {userId, cardNumber};
        if (db().update(TABLE_BANK, values, "userId = ? AND bankCardNumber = ?", args) == 0) {
            values.put("userId", userId);
            values.put("bankCardNumber", cardNumber);
            db().insert(TABLE_BANK, null, values);
        }
    }

    /**
     * The logged-in user's cards in the order they were added; empty, never null.
     */
    public List<Bank> selectBank() {
        List<Bank> banks = new ArrayList<>();
        Cursor cursor = db().query(TABLE_BANK, Bank.BankQuery.PROJECTION, "userId = ?",
                new String[]{currentUserId()}, null, null, "_id");
        while (cursor.moveToNext()) {
            banks.add(Bank.from(cursor));
        }
        cursor.close();
        return banks;
    }

    /**
     * Removes all cards of the logged-in user.
     */
    public void clearBank() {
        db().delete(TABLE_BANK, "userId = ?", new String[]{currentUserId()});
    }

    /**
     * How often the user has changed the name here; 0 when never.
     */
    public int selectFlag(String userId) {
        Cursor cursor = db().query(TABLE_FLAG, new String[]{"flag"}, "userId = ?",
                new String[]{userId}, null, null, null);
        int flag = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return flag;
    }

    public void changeFlag(String userId, int flag) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("flag", flag);
        db().replace(TABLE_FLAG, null, values);
    }

    private SQLiteDatabase db() {
        return mDbHelper.getWritableDatabase();
    }

    private static String currentUserId() {
        return String.valueOf(AccountManager.getCurrentUser().userId);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FRIENDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL,"
                    + " friendId INTEGER, userType TEXT, userName TEXT, photoId INTEGER, photoPath TEXT, phone TEXT,"
                    + " appId TEXT, authentication INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_CART + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL,"
                    + " goodsId TEXT NOT NULL, goodsName TEXT, goodsImageShow TEXT, goodsPrice TEXT, goodsNum TEXT,"
                    + " flag TEXT, UNIQUE (userId, goodsId))");
            db.execSQL("CREATE TABLE " + TABLE_BANK + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL,"
                    + " bankCardNumber TEXT NOT NULL, bankName TEXT, UNIQUE (userId, bankCardNumber))");
            db.execSQL("CREATE TABLE " + TABLE_FLAG + " (userId TEXT PRIMARY KEY, flag INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
