/*
 * Keeps a shop's products, vendors, customers, purchases, sales, expenses and stock counts in one
 * local SQLite database, and turns its rows into the app's model objects. The column-name
 * constants feed both the CREATE TABLE statements in onCreate and every insert, update, delete and
 * query. Each getter reads columns by position, so the getters depend on the column order in
 * onCreate. Every method opens the database through getWritableDatabase, which creates the tables
 * on first use. Writes report success as a boolean, reads return a new list built from a
 * full-table cursor, and the only cross-table read joins purchase entries to products.
 */
package com.zenvafen.stock_management_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvafen.stock_management_app.model.Add_PRODUCTS;
import com.zenvafen.stock_management_app.model.Customer;
import com.zenvafen.stock_management_app.model.Expense;
import com.zenvafen.stock_management_app.model.PurchaseDetail;
import com.zenvafen.stock_management_app.model.SaleDetail;
import com.zenvafen.stock_management_app.model.Stock;
import com.zenvafen.stock_management_app.model.Vendor;

import java.util.ArrayList;
import java.util.List;

/**
 * Version 1 is handed to SQLiteOpenHelper, so onCreate runs once when Stock.db does not exist yet,
 * and onUpgrade runs only if that number is raised. Each method fetches the helper's open database
 * rather than holding its own.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // PRODUCT TABLE..............................

    public static final String DBNAME = "Stock.db";
    /**
     * Product columns are listed in the order onCreate declares them. getProductList reads them by
     * index 0 to 6, so a new column anywhere but the end would shift those indexes.
     */
    public static final String TABLE_PRODUCTLIST = "product_data";
    /**
     * Serial number of a product. deleteProduct and UpdateProduct match on it, and
     * getProdataForSaleFrmPurchase compares it with a purchase entry's product serial.
     */
    public static final String COL_1 = "pro_sr_no";
    public static final String COL_2 = "pro_name";
    public static final String COL_3 = "pro_barcode";
    /**
     * Holds the raw image bytes given to AddProductList or UpdateProduct, read back with getBlob.
     */
    public static final String COL_4 = "pro_image";
    public static final String COL_5 = "pro_color";
    /**
     * Size is declared VARCHAR and written as a String, yet getProductList reads it with getInt,
     * so SQLite converts the text: a stored "42" comes back as 42.
     */
    public static final String COL_6 = "pro_size";
    public static final String COL_7 = "pro_desc";

    /**
     * Product status defaults to 1 on insert; no method in this class writes it, and
     * getProductList does not read it.
     */
    public static String PRODUCT_STATUS = "pro_status";

    // VENDORS TABLE...................

    public static String V_NAME = "vendor_name";
    /**
     * Vendor columns in table order; getVendorList reads indexes 0 to 5, so the status column at
     * index 6 never reaches a Vendor object.
     */
    public static String V_COMP_NAME = "vendor_company_nm";
    public static String V_ADDRESS = "vendor_address";
    public static String V_MO_NO = "vendor_mo_no";
    public static String V_EMAIL_ID = "vendor_email_id";
    public static String V_TABLE = "vendor_table";
    public static String V_SR_NO = "vendor_sr_no";
    /**
     * Defaults to 1 on insert and is never set by AddVendorList or UpdateVendor.
     */
    public static String V_STATUS = "vendor_status";


    // PURCHASE ENTRY TABLE...................
    public static final String TABLE_PURCHASEENTRY = "Purchase_Entry";
    /**
     * The order serial uses AUTOINCREMENT, so SQLite never reuses an id, even after deletePurchase
     * removes the newest entry. getPurchase reads it as text at index 0.
     */
    public static String PURC_ORDR_SR_NO = "pur_order_sr_no";  //AI
    /**
     * Product and vendor serials are stored as VARCHAR text with no foreign key constraint, so
     * deleting a product or vendor leaves its purchase rows in place.
     */
    public static String PURC_PRO_SR_NO = "pur_pro_sr_no";    //Product table se
    public static String PURC_VNDR_SR_NO = "pur_vendor_sr_no";    //Vendor table se
    /**
     * The full date and its day, month and year parts are separate text columns, each filled by
     * the caller. Nothing here checks that the parts agree with the full date.
     */
    public static String PURC_DATE = "pur_date";
    public static String PURC_DD = "pur_dates";
    public static String PURC_MM = "pur_month";
    public static String PURC_YYYY = "pur_year";
    /**
     * The price column has INTEGER affinity but receives a Double. SQLite stores 250.0 as the
     * integer 250 and 12.5 as the REAL 12.5, and getPurchase reads both back with getDouble.
     */
    public static String PURC_PRO_PRICE = "pur_pro_price";
    /**
     * The default 0 applies only when an insert omits the column. Add_Purchase_Entry always puts a
     * value, so a null Long is stored as NULL.
     */
    public static String PURC_PRO_QUANTITY = "pur_pro_quantity";
    /**
     * Purchase status defaults to 0, whereas the product, vendor, customer, expense and stock
     * status columns default to 1; no method here sets it.
     */
    public static String PURC_STATUS = "pur_status";


    // SALES ENTRY TABLE..........................

    public static String S_ORDR_SR_NO = "sal_order_sr_no";  //AI
    /**
     * Sales columns mirror the purchase layout with a customer serial in place of the vendor
     * serial, so getSale reads the same indexes as getPurchase.
     */
    public static String S_PRO_SR_NO = "sal_pro_sr_no";     //Product table se
    public static String S_CSTMR_SR_NO = "sal_customer_sr_no";   //Customer table se
    public static String S_PRO_QUANTITY = "sal_pro_quantity";
    public static String S_DATE = "sal_date";
    public static String S_DD = "sal_dates";
    public static String S_MM = "sal_month";
    public static String S_YYYY = "sal_year";
    /**
     * Same affinity rule as the purchase price: a Double 99.0 is stored as 99 and 99.5 as 99.5,
     * and both come back through getDouble.
     */
    public static String S_PRO_PRICE = "sal_pro_price";
    /**
     * Defaults to 0 and is never written by Add_Sales_Entry or UpdateSale.
     */
    public static String S_STATUS = "sal_status";

    // SALES ENTRY TABLE..........................

    public static String TABLE_SALES = "sales_table";

    // CUSTOMER TABLE...........................

    public static String CUSTOMER_NAME = "customer_name";
    /**
     * The customer table has the same shape and column order as the vendor table, so the customer
     * methods mirror the vendor methods.
     */
    public static String CUSTOMER_COMPANY_NAME = "customer_company_nm";
    public static String CUSTOMER_ADDRESS = "customer_address";
    public static String CUSTOMER_MO_NO = "customer_mo_no";
    public static String CUSTOMER_EMAIL_ID = "customer_email_id";
    public static String CUSTOMER_TABLE = "customer_table";
    public static String CUSTOMER_SR_NO = "customer_sr_no";
    /**
     * Defaults to 1 and is not read by getCustomerList, which stops at index 5.
     */
    public static String CUSTOMER_STATUS = "customer_status";

    // EXPENSES TABLE


    public static String EXPENSES_TABLE = "expenses_table";
    /**
     * Integer key that deleteExpense and updateExpense match on; getExpenseList reads it with
     * getInt.
     */
    public static String EXPENSES_SR_NO = "expenses_sr_no";
    public static String EXPENSES_TITLE = "expenses_title";
    public static String EXPENSES_DESC = "expenses_desc";
    public static String EXPENSES_DATE = "expenses_date";
    public static String EXPENSES_DD = "expenses_dates";
    public static String EXPENSES_MM = "expenses_month";
    public static String EXPENSES_YYYY = "expenses_year";
    /**
     * The amount arrives as a String but the column has INTEGER affinity. "250" is stored as the
     * integer 250 and read back as "250", while "12.50" becomes the REAL 12.5 and is read back as
     * "12.5".
     */
    public static String EXPENSES_AMOUNT = "expenses_amount";
    /**
     * Defaults to 1 and lies outside the indexes 0 to 7 that getExpenseList reads.
     */
    public static String EXPENSES_STATUS = "expenses_status";


   //STOCK TABLE


    public static String STOCK_TABLE = "stock_table";
    /**
     * Row key of a stock entry; UpdateStockData matches on this, not on the product id.
     */
    public static String STOCK_ID = "stock_id";
    /**
     * Declared INTEGER, unlike the text product serials in the purchase and sales tables, and not
     * unique. Two addStockData calls for one product leave two rows.
     */
    public static String STOCK_PRO_ID = "stock_pro_id";
    public static String STOCK_PRO_NAME = "stock_pro_name";
    /**
     * Has no default, so only the value addStockData or UpdateStockData puts is ever stored.
     */
    public static String STOCK_PRO_QUANTITY = "stock_pro_quant";
    /**
     * Defaults to 1. It is the one status column read back, at index 4 in getStockList.
     */
    public static String STOCK_STATUS = "stock_status";



    /**
     * Passes the file name and version 1 with the default cursor factory. Nothing is opened until
     * the first getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Products, vendors, customers, expenses and stock use INTEGER PRIMARY KEY without
        // AUTOINCREMENT, so SQLite hands out the highest rowid plus one. With ids 1, 2 and 3,
        // deleting 3 lets the next insert get 3 again.
        db.execSQL( " CREATE TABLE " + TABLE_PRODUCTLIST + "( " + COL_1 + " INTEGER PRIMARY KEY," + COL_2 + " VARCHAR," + COL_3 + " VARCHAR," + COL_4 + " BLOG," + COL_5 + " VARCHAR," +
                COL_6 + " VARCHAR," + COL_7 + " VARCHAR," +  PRODUCT_STATUS + " INTEGER DEFAULT 1 )");
        db.execSQL( " CREATE TABLE " + V_TABLE + "( " + V_SR_NO + " INTEGER PRIMARY KEY," + V_NAME + " VARCHAR," + V_COMP_NAME + " VARCHAR," +
                V_ADDRESS + " VARCHAR," + V_MO_NO + " VARCHAR," + V_EMAIL_ID + " VARCHAR," + V_STATUS + " INTEGER DEFAULT 1 )");
        // AUTOINCREMENT here keeps purchase ids rising: with ids 1, 2 and 3, deleting 3 still
        // gives the next insert id 4.
        db.execSQL("create table " + TABLE_PURCHASEENTRY + "(" + PURC_ORDR_SR_NO + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                PURC_PRO_SR_NO + " VARCHAR," + PURC_VNDR_SR_NO + " VARCHAR," + PURC_PRO_QUANTITY + " INTEGER DEFAULT 0," + PURC_DATE + " VARCHAR," +
                PURC_DD + " VARCHAR,"  + PURC_MM + " VARCHAR," + PURC_YYYY + " VARCHAR," + PURC_PRO_PRICE + " INTEGER DEFAULT 0," + PURC_STATUS + " INTEGER DEFAULT 0)");
        db.execSQL( " CREATE TABLE " + CUSTOMER_TABLE + "( " + CUSTOMER_SR_NO + " INTEGER PRIMARY KEY," +
                CUSTOMER_NAME + " VARCHAR," + CUSTOMER_COMPANY_NAME + " VARCHAR," +
                CUSTOMER_ADDRESS + " VARCHAR," + CUSTOMER_MO_NO + " VARCHAR," + CUSTOMER_EMAIL_ID + " VARCHAR," + CUSTOMER_STATUS + " INTEGER DEFAULT 1 )");
        db.execSQL("create table " + TABLE_SALES + "(" + S_ORDR_SR_NO + " INTEGER PRIMARY KEY AUTOINCREMENT," + S_PRO_SR_NO + " VARCHAR," + S_CSTMR_SR_NO
        + " VARCHAR," + S_PRO_QUANTITY + " INTEGER DEFAULT 0," + S_DATE + " VARCHAR,"
        + S_DD + " VARCHAR," + S_MM + " VARCHAR," + S_YYYY + " VARCHAR," + S_PRO_PRICE + " INTEGER DEFAULT 0," + S_STATUS + " INTEGER DEFAULT 0)");
        db.execSQL( " CREATE TABLE " + EXPENSES_TABLE + "( " + EXPENSES_SR_NO + " INTEGER PRIMARY KEY," + EXPENSES_TITLE + " VARCHAR," + EXPENSES_DESC + " VARCHAR," +
                EXPENSES_DATE + " VARCHAR," + EXPENSES_DD + " VARCHAR," + EXPENSES_MM + " VARCHAR," + EXPENSES_YYYY + " VARCHAR," + EXPENSES_AMOUNT + " INTEGER DEFAULT 0," +
                EXPENSES_STATUS + " INTEGER DEFAULT 1)");

        // Stock has no defaults for product id, name or quantity, so a row holds only what the
        // caller supplied.
        db.execSQL( "CREATE TABLE "+STOCK_TABLE+"( "+STOCK_ID+" INTEGER PRIMARY KEY,"+ STOCK_PRO_ID +" INTEGER,"+STOCK_PRO_NAME+" VARCHAR,"+ STOCK_PRO_QUANTITY +" INTEGER,"
        +STOCK_STATUS +" INTEGER DEFAULT 1)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all seven tables and rebuilds them through onCreate, so every stored row is lost
        // whenever the version number rises. The drop order does not matter because no table
        // references another.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTLIST);
        db.execSQL("DROP TABLE IF EXISTS " + V_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PURCHASEENTRY);
        db.execSQL("DROP TABLE IF EXISTS " + CUSTOMER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALES);
        db.execSQL("DROP TABLE IF EXISTS " + EXPENSES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + STOCK_TABLE);
        onCreate(db);
    }


    // ADD_PRODUCT.............................................................
    public boolean AddProductList(String p1, String p2, byte[] p3, String p4, String p5, String p6) {
        // p1 to p6 map in order to name, barcode, image, color, size and description. The key is
        // omitted so SQLite assigns it, and status takes its default of 1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_2, p1);
        cv.put(COL_3, p2);
        cv.put(COL_4, p3);
        cv.put(COL_5, p4);
        cv.put(COL_6, p5);
        cv.put(COL_7, p6);
        // insert returns the new rowid, or -1 when the row could not be written, and -1 is the
        // only result mapped to false.
        long result = db.insert(TABLE_PRODUCTLIST, null, cv);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    // GET_PRODUCT..................................................................
    public List<Add_PRODUCTS> getProductList() {
        // A writable database is opened even for this read, which also creates the tables if this
        // is the first call.
        SQLiteDatabase rwb = this.getWritableDatabase();
        List<Add_PRODUCTS> productlist = new ArrayList<Add_PRODUCTS>();
        Cursor cursor = rwb.rawQuery("Select * from " + TABLE_PRODUCTLIST, null);
        // On an empty table moveToFirst leaves the cursor past the end, so the loop never runs and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Indexes follow onCreate: 0 serial, 1 name, 2 barcode, 3 image, 4 color, 5 size and 6
            // description; status at 7 is skipped.
            Add_PRODUCTS add_PRODUCTS = new Add_PRODUCTS(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getBlob(3),
                    cursor.getString(4),
                    cursor.getInt(5),
                    cursor.getString(6));
            productlist.add(add_PRODUCTS);
            cursor.moveToNext();
        }
        cursor.close();
        return productlist;
    }

    //DELETE PRODUCT..............................
    public boolean deleteProduct(int id) {
        // The int id is joined straight into the clause, so 7 gives "pro_sr_no=7". The result is
        // true only when a row was removed, so an unknown id yields false.
        String where = COL_1 + "=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_PRODUCTLIST, where, null) > 0;
    }

    //UPDATE PRODUCT DATA.........................

    public boolean UpdateProduct(String id, String name, String barcode, byte[] image, String color, String size, String desc) {
        // Rewrites all six editable columns and leaves the serial and status untouched. The String
        // id goes unquoted into the where clause, so it must be numeric text such as "7".
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_2, name);
        cv.put(COL_3, barcode);
        cv.put(COL_4, image);
        cv.put(COL_5, color);
        cv.put(COL_6, size);
        cv.put(COL_7, desc);
        Log.e("cv", String.valueOf(cv));
        String where = COL_1 + "=" + id;
        // The row count from update is not checked. True comes back even when no product has this
        // id, and the same holds in UpdateVendor, UpdateCustomer and updateExpense.
        db.update(TABLE_PRODUCTLIST, cv, where, null);
        return true;
    }

    //ADD_VENDOR..............................................................................
    public boolean AddVendorList(String p1, String p2, String p3, String p4, String p5) {
        // p1 to p5 map in order to name, company name, address, mobile number and email; the
        // serial is assigned by SQLite.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(V_NAME, p1);
        cv.put(V_COMP_NAME, p2);
        cv.put(V_ADDRESS, p3);
        cv.put(V_MO_NO, p4);
        cv.put(V_EMAIL_ID, p5);
        // -1 from insert is the only failure signal, turned into false.
        long result = db.insert(V_TABLE, null, cv);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    //GET_VENDOR..............................................................
    public List<Vendor> getVendorList() {
        // Reads every vendor row in whatever order SQLite returns them, since the query has no
        // ORDER BY.
        SQLiteDatabase rwb = this.getWritableDatabase();
        List<Vendor> vendorlist = new ArrayList<>();
        Cursor cursor = rwb.rawQuery("Select * from " + V_TABLE, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Vendor receives the serial as text at index 0, followed by name, company name,
            // address, mobile number and email at indexes 1 to 5.
            Vendor vendor = new Vendor(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5)
            );
            vendorlist.add(vendor);
            cursor.moveToNext();
        }
        cursor.close();
        return vendorlist;
    }

    //DELETE VENDOR.....................................................................................
    public boolean deleteVendor(int id) {
        // Removes one vendor by serial and returns false when no row had that id. Purchase entries
        // naming the vendor stay.
        String where = V_SR_NO + "=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(V_TABLE, where, null) > 0;
    }

    //UPDATE VENDOR DATA................................................................................

    public boolean UpdateVendor(String id, String name, String compName, String address, String mobNo, String emailId) {
        // Replaces the five contact columns of the vendor whose serial equals id; serial and
        // status are untouched.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(V_NAME, name);
        cv.put(V_COMP_NAME, compName);
        cv.put(V_ADDRESS, address);
        cv.put(V_MO_NO, mobNo);
        cv.put(V_EMAIL_ID, emailId);
        Log.e("cv", String.valueOf(cv));
        String where = V_SR_NO + "=" + id;
        db.update(V_TABLE, cv, where, null);
        return true;
    }

    /**
     * Stores one purchase of a product from a vendor. The quantity comes as a Long and the total
     * price as a Double, the order serial comes from AUTOINCREMENT, and status takes 0.
     */
    public boolean Add_Purchase_Entry(String pProSrNo, String pVendorSrNo, Long pQuantity, String date, String dd, String mm, String yyyy, Double totalprice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(PURC_PRO_SR_NO, pProSrNo);
        cv.put(PURC_VNDR_SR_NO, pVendorSrNo);
        cv.put(PURC_PRO_QUANTITY, pQuantity);
        cv.put(PURC_DATE, date);
        cv.put(PURC_DD, dd);
        cv.put(PURC_MM, mm);
        cv.put(PURC_YYYY, yyyy);
        cv.put(PURC_PRO_PRICE, totalprice);
        // Maps -1, the insert failure value, to false; any new id counts as success.
        long result = db.insert(TABLE_PURCHASEENTRY, null, cv);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Lists every purchase entry without filtering on status, in the order SQLite returns them.
     */
    public List<PurchaseDetail> getPurchase() {
        SQLiteDatabase rwb = this.getWritableDatabase();
        List<PurchaseDetail> purchaselist = new ArrayList<>();
        Cursor cursor = rwb.rawQuery("Select * from " + TABLE_PURCHASEENTRY, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Indexes follow the purchase table: order serial, product serial and vendor serial as
            // text, quantity as long at 3, the four date columns at 4 to 7, price as double at 8
            // and status as text at 9.
            PurchaseDetail purchaseDetail = new PurchaseDetail(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getLong(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getDouble(8), cursor.getString(9));
            purchaselist.add(purchaseDetail);
            cursor.moveToNext();
        }
        cursor.close();
        return purchaselist;
    }


    //DELETE PURCHASE.....................................................................................
    public boolean deletePurchase(int id) {
        // Deletes one purchase by order serial and reports whether a row went; the stock table is
        // not changed here.
        String where = PURC_ORDR_SR_NO + "=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_PURCHASEENTRY, where, null) > 0;
    }

    //UPDATE PURCHASE DATA................................................................................

    public boolean UpdatePurchase(String pOrderSrNo, String pProSrNo, String pVendorSrNo, Long pQuantity, String date, String dd, String mm, String yyyy, Double totalprice) {
        // Overwrites every purchase column except the order serial and status.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(PURC_PRO_SR_NO, pProSrNo);
        cv.put(PURC_VNDR_SR_NO, pVendorSrNo);
        cv.put(PURC_PRO_QUANTITY, pQuantity);
        cv.put(PURC_DATE, date);
        cv.put(PURC_DD, dd);
        cv.put(PURC_MM, mm);
        cv.put(PURC_YYYY, yyyy);
        cv.put(PURC_PRO_PRICE, totalprice);
        Log.e("cv", String.valueOf(cv));
        String where = PURC_ORDR_SR_NO + "=" + pOrderSrNo;
        db.update(TABLE_PURCHASEENTRY, cv, where, null);
        // The second update writes the same values again. Its row count, 1 for an existing order
        // and 0 for an unknown one, is only logged, and the method returns true either way.
        int result2 = db.update(TABLE_PURCHASEENTRY, cv, where, null);
        Log.e("qq", String.valueOf(result2));
        return true;
    }


    //ADD CUSTOMER..................................................
    public boolean AddCustomerList(String p1, String p2, String p3, String p4, String p5) {
        // p1 to p5 map in order to name, company name, address, mobile number and email, matching
        // the vendor insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(CUSTOMER_NAME, p1);
        cv.put(CUSTOMER_COMPANY_NAME, p2);
        cv.put(CUSTOMER_ADDRESS, p3);
        cv.put(CUSTOMER_MO_NO, p4);
        cv.put(CUSTOMER_EMAIL_ID, p5);
        // -1 from insert means the row was not written and becomes false.
        long result = db.insert(CUSTOMER_TABLE, null, cv);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    //GET_CUSTOMER................................................
    public List<Customer> getCustomerList() {
        // Reads all customer rows with no ORDER BY or status filter.
        SQLiteDatabase rwb = this.getWritableDatabase();
        List<Customer> customerlist = new ArrayList<>();
        Cursor cursor = rwb.rawQuery("Select * from " + CUSTOMER_TABLE, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Indexes 0 to 5 give serial, name, company name, address, mobile number and email;
            // status at 6 is not read.
            Customer customer = new Customer(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5)
            );
            customerlist.add(customer);
            cursor.moveToNext();
        }
        cursor.close();
        return customerlist;
    }

    //DELETE CUSTOMER.....................................................................................
    public boolean deleteCustomer(int id) {
        // Deletes by serial and returns true only when a row matched; sales entries for the
        // customer remain.
        String where = CUSTOMER_SR_NO + "=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(CUSTOMER_TABLE, where, null) > 0;
    }

    //UPDATE CUSTOMER DATA................................................................................

    public boolean UpdateCustomer(String id, String name, String compName, String address, String mobNo, String emailId) {
        // Replaces the customer's five contact columns; the id must be numeric text because it is
        // placed unquoted in the clause.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(CUSTOMER_NAME, name);
        cv.put(CUSTOMER_COMPANY_NAME, compName);
        cv.put(CUSTOMER_ADDRESS, address);
        cv.put(CUSTOMER_MO_NO, mobNo);
        cv.put(CUSTOMER_EMAIL_ID, emailId);
        Log.e("cv", String.valueOf(cv));
        String where = CUSTOMER_SR_NO + "=" + id;
        db.update(CUSTOMER_TABLE, cv, where, null);
        return true;
    }

    /**
     * Stores one sale of a product to a customer; the order serial comes from AUTOINCREMENT and
     * status takes 0.
     */
    public boolean Add_Sales_Entry(String pProSrNo, String pCustomerSrNo, Long pQuantity, String date, String dd, String mm, String yyyy, Double totalprice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(S_PRO_SR_NO, pProSrNo);
        cv.put(S_CSTMR_SR_NO, pCustomerSrNo);
        cv.put(S_PRO_QUANTITY, pQuantity);
        // String.valueOf turns a null date into the four-letter text "null" rather than SQL NULL,
        // unlike Add_Purchase_Entry, which stores NULL.
        cv.put(S_DATE, String.valueOf(date));
        cv.put(S_DD, dd);
        cv.put(S_MM, mm);
        cv.put(S_YYYY, yyyy);
        cv.put(S_PRO_PRICE, totalprice);
        // Only -1 from insert is reported as failure.
        long result = db.insert(TABLE_SALES, null, cv);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    //GET SALE STOCK..................................................................
    public List<SaleDetail> getSale() {
        // Returns every sale row in the order SQLite gives them.
        SQLiteDatabase rwb = this.getWritableDatabase();
        List<SaleDetail> salelist = new ArrayList<>();
        Cursor cursor = rwb.rawQuery("Select * from " + TABLE_SALES, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Indexes match getPurchase, with the customer serial at 2 instead of the vendor
            // serial.
            SaleDetail saleDetail = new SaleDetail(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getLong(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getDouble(8),
                    cursor.getString(9));
            salelist.add(saleDetail);
            cursor.moveToNext();
        }
        cursor.close();
        return salelist;
    }

    //DELETE SALE.....................................................................................
    public boolean deleteSale(int id) {
        // Removes one sale by order serial and returns whether a row was deleted.
        String where = S_ORDR_SR_NO + "=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_SALES, where, null) > 0;
    }

    //UPDATE Sales DATA................................................................................

    public boolean UpdateSale(String pOrderSrNo, String pProSrNo, String pCustomerSrNo, Long pQuantity, String date, String dd, String mm, String yyyy, Double totalprice) {
        // Rewrites all sale columns except the order serial and status.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(S_PRO_SR_NO, pProSrNo);
        cv.put(S_CSTMR_SR_NO, pCustomerSrNo);
        cv.put(S_PRO_QUANTITY, pQuantity);
        // As in Add_Sales_Entry, a null date is written as the text "null".
        cv.put(S_DATE, String.valueOf(date));
        cv.put(S_DD, dd);
        cv.put(S_MM, mm);
        cv.put(S_YYYY, yyyy);
        cv.put(S_PRO_PRICE, totalprice);
        Log.e("cv", String.valueOf(cv));
        String where = S_ORDR_SR_NO + "=" + pOrderSrNo;
        db.update(TABLE_SALES, cv, where, null);
        // The repeated update's row count is only logged; true is returned even when no sale has
        // that serial.
        int result2 = db.update(TABLE_SALES, cv, where, null);
        Log.e("qq", String.valueOf(result2));
        return true;
    }


    //GET PRODUCTS DATA FROM PURCHASE FOR SALE.......................................................................

    public List<Add_PRODUCTS> getProdataForSaleFrmPurchase() {
        // Builds a product list for the sale screens from products that have at least one purchase
        // entry.
        SQLiteDatabase sdb = this.getWritableDatabase();
        List<Add_PRODUCTS> proList = new ArrayList<>();
        // The comparison mixes a VARCHAR serial with an INTEGER key, so SQLite applies numeric
        // affinity to the text side and "5" matches 5. The join yields one row per purchase entry,
        // so a product bought in three entries appears three times, and products never purchased
        // are left out.
        String query="select  p." +COL_1
                +",p." +COL_2
                +",p." +COL_4
                +" from "+TABLE_PURCHASEENTRY
                +" pur inner join  "+TABLE_PRODUCTLIST
                +" p where pur."+PURC_PRO_SR_NO +"=p."+COL_1;
        Log.e("query",query);
        Cursor cursor= sdb.rawQuery(query,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Add_PRODUCTS add_PRODUCTS = new Add_PRODUCTS();
            // The key is read as text and parsed back to int; since the column is INTEGER, the
            // text is always digits.
            String id = cursor.getString(0);
            String name = cursor.getString(1);
            byte[] image = cursor.getBlob(2);
            // Logs the array's default toString, its type and hash, not the image bytes.
            Log.e("img", image.toString());
            // Only id, name and image are set; the other fields keep whatever the no-argument
            // constructor gives them.
            add_PRODUCTS.setId(Integer.parseInt(id));
            add_PRODUCTS.setName(name);
            add_PRODUCTS.setImage(image);
            proList.add(add_PRODUCTS);
            cursor.moveToNext();
        }
        cursor.close();
        return proList;
    }


    //ADD Expense ENTRY.............................................................................

    public boolean Add_EXPENSE_ENTRY(String e_title, String e_desc, String date, String dd, String mm, String yyyy, String e_amount) {
        // The put order does not matter because ContentValues is keyed by column name; the table's
        // own order decides the read indexes.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EXPENSES_TITLE, e_title);
        cv.put(EXPENSES_DATE, date);
        cv.put(EXPENSES_DD, dd);
        cv.put(EXPENSES_MM, mm);
        cv.put(EXPENSES_YYYY, yyyy);
        cv.put(EXPENSES_DESC, e_desc);
        // The amount is stored under INTEGER affinity, so numeric text becomes a number in the
        // table.
        cv.put(EXPENSES_AMOUNT, e_amount);
        // -1 from insert maps to false.
        long result = db.insert(EXPENSES_TABLE, null, cv);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    //GET_EXPENSE.............................................................................
    public List<Expense> getExpenseList() {
        // Reads all expense rows, including any whose status is not 1.
        SQLiteDatabase rwb = this.getWritableDatabase();
        List<Expense> expenselist = new ArrayList<>();
        Cursor cursor = rwb.rawQuery("Select * from " + EXPENSES_TABLE, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Expense gets the serial as int, then title, description, full date, day, month, year
            // and amount as text at indexes 1 to 7.
            Expense expense = new Expense(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7)
            );
            expenselist.add(expense);
            cursor.moveToNext();
        }
        cursor.close();
        return expenselist;
    }

    //DELETE EXPENSE.................................................................................
    public boolean deleteExpense(int id) {
        // Deletes one expense by serial and returns true only if a row was removed.
        String where = EXPENSES_SR_NO + "=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(EXPENSES_TABLE, where, null) > 0;
    }

    //UPDATE EXPENSE DATA................................................................................

    public boolean updateExpense(String id, String tname, String desc, String date, String dd, String mm, String yyyy, String amount) {
        // Rewrites title, description, the four date columns and amount for the expense whose
        // serial equals id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EXPENSES_TITLE, tname);
        cv.put(EXPENSES_DATE, date);
        cv.put(EXPENSES_DD, dd);
        cv.put(EXPENSES_MM, mm);
        cv.put(EXPENSES_YYYY, yyyy);
        cv.put(EXPENSES_DESC, desc);
        cv.put(EXPENSES_AMOUNT, amount);
        Log.e("cv", String.valueOf(cv));
        String where = EXPENSES_SR_NO + "=" + id;
        db.update(EXPENSES_TABLE, cv, where, null);
        return true;
    }


    //ADD_STOCK..............................................................................
    public boolean addStockData(int sPro_id, String sPro_name, int sPro_quant) {
        // Inserts a new stock row on every call, even when the product already has one;
        // UpdateStockData is the way to change an existing row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(STOCK_PRO_ID, sPro_id);
        cv.put(STOCK_PRO_NAME, sPro_name);
        cv.put(STOCK_PRO_QUANTITY, sPro_quant);
        Log.e("cv_stock_adddatsa",String.valueOf(cv));
        // -1 from insert maps to false; otherwise the new stock id exists.
        long result = db.insert(STOCK_TABLE, null, cv);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Changes the product id, name and quantity of the stock row whose stock id is sId.
     */
    public boolean UpdateStockData(int sId, int sPro_id, String sPro_name, int sPro_quant) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(STOCK_PRO_ID, sPro_id);
        cv.put(STOCK_PRO_NAME, sPro_name);
        cv.put(STOCK_PRO_QUANTITY, sPro_quant);
        Log.e("cv_stock_updataea",String.valueOf(cv));
        long result = db.update(STOCK_TABLE, cv, STOCK_ID+"="+sId, null);
        // Returns false when no row matched, for example sId 9 when no stock row has id 9.
        if (result == 0) {
            return false;
        } else {
            return true;
        }
    }

    //GET_STOCK..................................................................................
    public List<Stock> getStockList() {
        // Reads every stock row, one per addStockData call that has not been removed.
        SQLiteDatabase rwb = this.getWritableDatabase();
        List<Stock> stockList = new ArrayList<>();
        Cursor cursor = rwb.rawQuery("Select * from " + STOCK_TABLE, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Stock receives all five columns: id, product id, name, quantity and status.
            Stock stock = new Stock(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getInt(4)
            );
            stockList.add(stock);
            cursor.moveToNext();
        }
        cursor.close();
        return stockList;
    }

    //DELETE STOCK.................................................................................
    public boolean deleteStock() {
        // Takes no id and passes no where clause, so it removes every stock row, not just one.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(STOCK_TABLE, null, null) > 0;
    }


}
