/*
 * Keeps a shopping cart and a per-brand payment summary in a local SQLite database, opened
 * writable on each construction through the inner SimpleSQLiteOpenHelper. Each cart row in the
 * brands table holds one item with its brand and event; each row in brands_payment holds a brand's
 * count and total price. The database handle is static, so every instance shares the one opened
 * last. Every method runs directly on that handle, with no transactions. The *Exist lookups return
 * the matched value, or an empty string when nothing matches, and the getAll/getpayment readers
 * turn rows back into model objects.
 */
package com.ralbedor.pinnaclelive.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.Models.Orders;
import com.ralbedor.pinnaclelive.Utility.SOP;

import java.util.ArrayList;

public class DataBaseHelper {

    static String TAG = "SqlDatabase";
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "brandsManager";
    // Table names
    private static final String TABLE_BRANDS = "brands";
    private static final String TABLE_BRANDS_PAYMENT = "brands_payment";

    // Brands Table Columns names
    private static final String KEY_SID = "database_id";
    private static final String KEY_EVENT_ID = "event_id";
    private static final String KEY_BRAND_ID = "brand_id";
    private static final String KEY_BRAND_NAME = "brand_name";
    private static final String KEY_BRAND_IMAGE = "brand_image";
    private static final String KEY_ITEM_NAME = "item_name";
    private static final String KEY_ITEM_ID = "item_id";
    private static final String KEY_ITEM_PRICE = "item_price";
    private static final String KEY_ITEM_COUNT = "item_count";
    private static final String KEY_ITEM_TOTAL = "item_total";

    // Payment Table Columns names
    private static final String KEY_PAY_ID = "database_pay_id";
    private static final String KEY_PAY_EVENT_ID = "pay_event_id";
    private static final String KEY_PAY_BRAND_ID = "pay_brand_id";
    private static final String KEY_PAY_BRAND_NAME = "pay_brand_name";
    private static final String KEY_PAY_BRAND_IMAGE = "pay_brand_image";
    private static final String KEY_PAY_BRAND_ITEM_ID = "pay_item_id";
    private static final String KEY_BRAND_COUNT = "brand_count";
    private static final String KEY_BRAND_PRICE = "brand_price";

    /**
     * Every column except the integer key is TEXT, so prices, counts and totals come back as
     * strings and counts are parsed on read. It has no IF NOT EXISTS, so it only runs from
     * onCreate, when the file is new.
     */
    String CREATE_BRANDS_TABLE = "CREATE TABLE " + TABLE_BRANDS + "("
            + KEY_SID + " INTEGER PRIMARY KEY," + KEY_EVENT_ID + " TEXT,"
            + KEY_BRAND_ID + " TEXT," + KEY_BRAND_NAME + " TEXT,"
            + KEY_BRAND_IMAGE + " TEXT," + KEY_ITEM_NAME + " TEXT,"
            + KEY_ITEM_ID + " TEXT," + KEY_ITEM_PRICE + " TEXT,"
            + KEY_ITEM_COUNT + " TEXT," + KEY_ITEM_TOTAL + " TEXT" + ")";

    /**
     * IF NOT EXISTS lets createTableIfNotExist run this again on a database that already has the
     * table without raising an error.
     */
    String CREATE_BRANDS_PAYMENT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_BRANDS_PAYMENT + "("
            + KEY_PAY_ID + " INTEGER PRIMARY KEY," + KEY_PAY_EVENT_ID + " TEXT,"
            + KEY_PAY_BRAND_ID + " TEXT," + KEY_PAY_BRAND_NAME + " TEXT,"
            + KEY_PAY_BRAND_IMAGE + " TEXT," + KEY_PAY_BRAND_ITEM_ID + " TEXT,"
            + KEY_BRAND_COUNT + " TEXT," + KEY_BRAND_PRICE + " TEXT" + ")";


    /**
     * Static: each new DataBaseHelper replaces it, and every instance, old or new, then works on
     * the handle opened most recently.
     */
    private static SQLiteDatabase _sqLiteDatabase;
    private SQLiteOpenHelper _openHelper;


    /**
     * getWritableDatabase creates the file and runs onCreate the first time, or onUpgrade if the
     * stored version is lower, before any method here can query.
     */
    public DataBaseHelper(Context context) {
        _openHelper = new SimpleSQLiteOpenHelper(context, DATABASE_NAME + ".db", null, DATABASE_VERSION);
        _sqLiteDatabase = _openHelper.getWritableDatabase();
    }
    private SQLiteDatabase getSQLiteDatabase() {
        return _sqLiteDatabase;
    }


    /**
     * Returns an open cursor over every row of tableName; the caller owns it and must close it.
     * The table name is spliced into the SQL, so it has to be a valid table name.
     */
    public Cursor mGetCursorDetails(String tableName) throws SQLException {
        Cursor mCur = _sqLiteDatabase.rawQuery("select * from " + tableName, null);
        return mCur;
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the row, as SQLiteDatabase.insert reports.
     */
    long mInsertRecords(String tableName, ContentValues contentValues) throws SQLException {
        return _sqLiteDatabase.insert(tableName, null, contentValues);
    }


    /**
     * Only the value is bound as a parameter; key and tableName are concatenated into the WHERE
     * clause. Returns how many rows changed, which is zero when no row holds that value.
     */
    public long mUpdateRecords(String key, String value, String tableName, ContentValues contentValues) throws SQLException {
        return _sqLiteDatabase.update(tableName, contentValues, key + "=?", new String[]{String.valueOf(value)});
    }


    /**
     * Checks the match count instead of reading rows, so one match or many duplicates both give
     * true. The cursor is closed before returning.
     */
    public boolean isRecordExists(String searchKey, String searchKeyValue, String tableName) throws SQLException {

        boolean hasObject = false;

        Cursor cursor = _sqLiteDatabase.rawQuery("select * from " + tableName + " where " + searchKey + " = ?",
                new String[]{String.valueOf(searchKeyValue)});

        if (cursor.getCount() > 0)
            hasObject = true;
        else
            hasObject = false;

        cursor.close();
        return hasObject;
    }

    /**
     * True only when at least one row was removed. A null id passes through String.valueOf as the
     * text null, so it matches only a row holding that text.
     */
    public boolean deleteRow(String deleteColumn, String id, String tableName) throws SQLException {

        return _sqLiteDatabase.delete(tableName, deleteColumn + "=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * A null WHERE clause removes every row; an already empty table gives false.
     */
    public boolean deleteAllRecords(String tableName) throws SQLException {
        return _sqLiteDatabase.delete(tableName, null, null) > 0;
    }


    /**
     * Always inserts a new cart row, even if one for the same item already exists; SQLite assigns
     * the database_id key. Returns the new row id or -1.
     */
    public long addCart(CategoryDetalis categoryDetails) {
        SOP.printLog(TAG, "KEY_ITEM_TOTAL--" + KEY_ITEM_TOTAL);

        ContentValues values = new ContentValues();

        values.put(KEY_EVENT_ID, categoryDetails.getEvent_id());
        values.put(KEY_BRAND_ID, categoryDetails.getBrand_id());
        values.put(KEY_BRAND_NAME, categoryDetails.getBrand_name());
        values.put(KEY_BRAND_IMAGE, categoryDetails.getBrand_image());
        values.put(KEY_ITEM_ID, categoryDetails.getId());
        values.put(KEY_ITEM_NAME, categoryDetails.getName());
        values.put(KEY_ITEM_PRICE, categoryDetails.getPrice());
        values.put(KEY_ITEM_COUNT, categoryDetails.getCount());
        values.put(KEY_ITEM_TOTAL, categoryDetails.getTotal());
        SOP.printLog(TAG, "values-----------" + values.toString());
        return _sqLiteDatabase.insert(TABLE_BRANDS, null, values);
    }

    /**
     * The item id goes into pay_item_id and the item's total into brand_price, so the payment row
     * starts with the figures of the item it was built from.
     */
    public long addBrand(CategoryDetalis categoryDetails) {

        ContentValues values = new ContentValues();

        values.put(KEY_PAY_EVENT_ID, categoryDetails.getEvent_id());
        values.put(KEY_PAY_BRAND_ID, categoryDetails.getBrand_id());
        values.put(KEY_PAY_BRAND_NAME, categoryDetails.getBrand_name());
        values.put(KEY_PAY_BRAND_IMAGE, categoryDetails.getBrand_image());
        values.put(KEY_PAY_BRAND_ITEM_ID, categoryDetails.getId());
        values.put(KEY_BRAND_COUNT, categoryDetails.getCount());
        values.put(KEY_BRAND_PRICE, categoryDetails.getTotal());

        return _sqLiteDatabase.insert(TABLE_BRANDS_PAYMENT, null, values);
    }

    /**
     * Counts rows, not quantities: three rows with a count of 2 each give 3.
     */
    public int getCartCount() {
        Cursor cursor = null;
        int count = 0;
        cursor = _sqLiteDatabase.rawQuery(
                "SELECT  * FROM " + TABLE_BRANDS, null);

        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }
    /**
     * Same row count as getCartCount, over the payment table.
     */
    public int getpaymentsize() {
        Cursor cursor = null;
        int count = 0;
        cursor = _sqLiteDatabase.rawQuery(
                "SELECT  * FROM " + TABLE_BRANDS_PAYMENT, null);

        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }


    /**
     * Builds one CategoryDetalis per cart row, in the order SQLite returns them.
     */
    public ArrayList<CategoryDetalis> getAllCartValues() {
        ArrayList<CategoryDetalis> dataDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = _sqLiteDatabase.rawQuery("SELECT  * FROM " + TABLE_BRANDS, null);
            if (cursor != null) {

                // An empty result reports after-last, so nothing is read and the empty list is
                // returned. Otherwise moveToFirst puts the cursor on the first row for the loop.
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        CategoryDetalis carttDetails = new CategoryDetalis();

                        carttDetails.setEvent_id(cursor.getString(cursor.getColumnIndex(KEY_EVENT_ID)));
                        carttDetails.setBrand_id(cursor.getString(cursor.getColumnIndex(KEY_BRAND_ID)));
                        carttDetails.setBrand_name(cursor.getString(cursor.getColumnIndex(KEY_BRAND_NAME)));
                        carttDetails.setBrand_image(cursor.getString(cursor.getColumnIndex(KEY_BRAND_IMAGE)));
                        carttDetails.setId(cursor.getString(cursor.getColumnIndex(KEY_ITEM_ID)));
                        carttDetails.setName(cursor.getString(cursor.getColumnIndex(KEY_ITEM_NAME)));
                        carttDetails.setPrice(cursor.getString(cursor.getColumnIndex(KEY_ITEM_PRICE)));
                        // The count sits in a TEXT column, so it is parsed back, and "2.0" becomes
                        // 2.0. A missing or non-numeric value throws; the catch prints it and the
                        // rows gathered before it are returned.
                        carttDetails.setCount(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_ITEM_COUNT))));
                        carttDetails.setTotal(cursor.getString(cursor.getColumnIndex(KEY_ITEM_TOTAL)));

                        dataDetailsArrayList.add(carttDetails);
                        cursor.moveToNext();
                        SOP.printLog("SQLITE", "contacts" + dataDetailsArrayList);
                    }
                }

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor when an exception skipped the close inside the try.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return dataDetailsArrayList;
    }

    /**
     * Reads payment rows into Orders the same way; pay_item_id is not copied into the result.
     */
    public ArrayList<Orders> getpaymentorders() {
        ArrayList<Orders> dataDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = _sqLiteDatabase.rawQuery("SELECT  * FROM " + TABLE_BRANDS_PAYMENT, null);
            if (cursor != null) {

                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        Orders carttDetails = new Orders();

                        carttDetails.setEvent_id(cursor.getString(cursor.getColumnIndex(KEY_PAY_EVENT_ID)));
                        carttDetails.setBrand_id(cursor.getString(cursor.getColumnIndex(KEY_PAY_BRAND_ID)));
                        carttDetails.setBrand_name(cursor.getString(cursor.getColumnIndex(KEY_PAY_BRAND_NAME)));
                        carttDetails.setBrand_img(cursor.getString(cursor.getColumnIndex(KEY_PAY_BRAND_IMAGE)));
                        // Parsed like the cart count; a value that fails to parse ends the loop
                        // through the catch, and the list built so far is returned.
                        carttDetails.setBrand_qty(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_BRAND_COUNT))));
                        carttDetails.setTotal_price(cursor.getString(cursor.getColumnIndex(KEY_BRAND_PRICE)));

                        dataDetailsArrayList.add(carttDetails);
                        cursor.moveToNext();
                        SOP.printLog("SQLITE", "orders" + dataDetailsArrayList);
                    }
                }

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return dataDetailsArrayList;
    }

    /**
     * Rewrites every column of each cart row whose item_id equals cart.getId(). Returns the number
     * of rows changed, which is zero when the item is not yet in the cart.
     */
    public int updateCart(CategoryDetalis cart) {
        ContentValues values = new ContentValues();

        values.put(KEY_EVENT_ID, cart.getEvent_id());
        values.put(KEY_BRAND_ID, cart.getBrand_id());
        values.put(KEY_BRAND_NAME, cart.getBrand_name());
        values.put(KEY_BRAND_IMAGE, cart.getBrand_image());
        values.put(KEY_ITEM_ID, cart.getId());
        values.put(KEY_ITEM_NAME, cart.getName());
        values.put(KEY_ITEM_PRICE, cart.getPrice());
        values.put(KEY_ITEM_COUNT, cart.getCount());
        values.put(KEY_ITEM_TOTAL, cart.getTotal());
        // updating row
        return _sqLiteDatabase.update(TABLE_BRANDS, values, KEY_ITEM_ID + " = ?",
                new String[]{String.valueOf(cart.getId())});
    }


    /**
     * Changes only brand_price, on every payment row with this brand id; count and the other
     * columns keep their values.
     */
    public int update_pay_brand(String brand_id, String total_price) {
        ContentValues values = new ContentValues();
        values.put(KEY_BRAND_PRICE, total_price);
        // updating row
        return _sqLiteDatabase.update(TABLE_BRANDS_PAYMENT, values, KEY_PAY_BRAND_ID + " = ?",
                new String[]{String.valueOf(brand_id)});
    }


    /**
     * Returns the event_id of the last matching cart row, which equals the argument whenever any
     * row matches, or an empty string when none does.
     */
    public String EventExist(String event_id) {
        String eventid = "";

        try {
            Cursor c12 = _sqLiteDatabase.query(TABLE_BRANDS, null, KEY_EVENT_ID + "=?",
                    new String[]{String.valueOf(event_id)}, null, null, null);

            if (c12 != null) {
                if (!c12.isAfterLast()) {
                    c12.moveToFirst();
                    while (!c12.isAfterLast()) {
                        eventid = c12.getString(c12.getColumnIndex(KEY_EVENT_ID));
                        c12.moveToNext();
                    }
                }
                c12.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventid;

    }

    /**
     * The same lookup keyed on brand_id in the cart table: returns the argument back if any cart
     * item has this brand, else an empty string.
     */
    public String BrandExist(String brand_id) {
        String brandid = "";
        Cursor c12 = null;
        try {
            c12 = _sqLiteDatabase.query(TABLE_BRANDS, null, KEY_BRAND_ID + "=?",
                    new String[]{String.valueOf(brand_id)}, null, null, null);

            if (c12 != null) {
                if (!c12.isAfterLast()) {
                    c12.moveToFirst();
                    while (!c12.isAfterLast()) {
                        brandid = c12.getString(c12.getColumnIndex(KEY_BRAND_ID));
                        c12.moveToNext();
                    }
                }
                c12.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c12 != null && !c12.isClosed()) {
                c12.close();
            }
        }
        return brandid;
    }

    /**
     * Looks up brand_id in the payment table instead of the cart, and prints the result to
     * standard output before returning it.
     */
    public String PayBrandExist(String brand_id) {
        String brandid = "";
        Cursor c12 = null;
        try {

            c12 = _sqLiteDatabase.query(TABLE_BRANDS_PAYMENT, null, KEY_PAY_BRAND_ID + "=?",
                    new String[]{String.valueOf(brand_id)}, null, null, null);

            if (c12 != null) {
                if (!c12.isAfterLast()) {
                    c12.moveToFirst();
                    while (!c12.isAfterLast()) {
                        brandid = c12.getString(c12.getColumnIndex(KEY_PAY_BRAND_ID));
                        c12.moveToNext();
                    }
                }
                c12.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c12 != null && !c12.isClosed()) {
                c12.close();
            }
        }
        System.out.println("paycount" + brandid);

        return brandid;

    }


    /**
     * Returns itemid when that item is already a cart row, else an empty string.
     */
    public String ItemExist(String itemid) {
        String mitemid = "";
        Cursor c12 = null;

        try {
            c12 = _sqLiteDatabase.query(TABLE_BRANDS, null, KEY_ITEM_ID + "=?",
                    new String[]{String.valueOf(itemid)}, null, null, null);

            if (c12 != null) {
                if (!c12.isAfterLast()) {
                    c12.moveToFirst();
                    while (!c12.isAfterLast()) {
                        mitemid = c12.getString(c12.getColumnIndex(KEY_ITEM_ID));
                        c12.moveToNext();
                    }
                }
                c12.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c12 != null && !c12.isClosed()) {
                c12.close();
            }
        }
        return mitemid;

    }

    /**
     * Does not sum. The loop overwrites totalprice on each row, so if brand 7 has cart rows with
     * totals 50 then 80, it returns 80, the item_total of the last row visited. No match gives an
     * empty string.
     */
    public String TotalPrice(String brandId) {
        String totalprice = "";
        Cursor c12 = null;

        try {
            c12 = _sqLiteDatabase.query(TABLE_BRANDS, null, KEY_BRAND_ID + "=?",
                    new String[]{String.valueOf(brandId)}, null, null, null);

            if (c12 != null) {
                if (!c12.isAfterLast()) {
                    c12.moveToFirst();
                    while (!c12.isAfterLast()) {
                        totalprice = c12.getString(c12.getColumnIndex(KEY_ITEM_TOTAL));
                        c12.moveToNext();
                    }
                }
                c12.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c12 != null && !c12.isClosed()) {
                c12.close();
            }
        }
        return totalprice;

    }

    /**
     * Deletes every cart row but keeps the table; execSQL reports no count.
     */
    public void TruncateCartDB() {
        _sqLiteDatabase.execSQL("delete from  " + TABLE_BRANDS);

    }

    public void TruncateBrandDB() {
        _sqLiteDatabase.execSQL("delete from  " + TABLE_BRANDS_PAYMENT);

    }

    /**
     * Removes every cart row for this item id and leaves other items alone; nothing happens when
     * none match.
     */
    public void deleteEntry(String item_id) {
        _sqLiteDatabase.delete(TABLE_BRANDS, KEY_ITEM_ID + " = ?", new String[]{String.valueOf(item_id)});
    }


    /**
     * Runs the IF NOT EXISTS statement, so brands_payment is created only when absent and existing
     * rows are untouched.
     */
    public void createTableIfNotExist() {

        _sqLiteDatabase.execSQL(CREATE_BRANDS_PAYMENT_TABLE);

    }


    /**
     * An inner class, so onCreate can read the outer instance's CREATE statements.
     */
    private class SimpleSQLiteOpenHelper extends SQLiteOpenHelper {
        SimpleSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * The framework calls this only when the database file is first created; it builds both
         * tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Create Local Db Tables
            db.execSQL(CREATE_BRANDS_TABLE);
            db.execSQL(CREATE_BRANDS_PAYMENT_TABLE);
        }

        /**
         * Called when DATABASE_VERSION exceeds the stored version. Both tables are dropped with
         * their rows and rebuilt by onCreate, so no data is carried over.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // on upgrade drop older tables
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BRANDS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BRANDS_PAYMENT);

            // create new tables
            onCreate(db);
        }
    }

}
