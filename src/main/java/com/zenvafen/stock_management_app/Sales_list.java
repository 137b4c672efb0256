/*
 * Lists open sales in a RecyclerView. onCreate opens a writable database through DatabaseHelper
 * and runs one raw join over the sales, product and customer tables. It turns each row into a
 * SaleOrderDetail with a computed line total and hands the list to SaleOrdrAdpt. The add button
 * and the back path both wipe the default SharedPreferences, so the next screen starts without
 * keys left from earlier screens. The helper opened in onCreate is closed in onDestroy, so db must
 * not be used after that.
 */
package com.zenvafen.stock_management_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvafen.stock_management_app.Adapter.SaleOrdrAdpt;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.SaleDetail;
import com.zenvafen.stock_management_app.model.SaleOrderDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Sales_list extends AppCompatActivity  {

    RecyclerView saleRecycle;
    DatabaseHelper helper;
    ImageView fab_sale_add;

    SaleOrdrAdpt saleOrdrAdpt;
    /**
     * Rows built from the join query, in cursor order; the adapter gets this same list object.
     */
    List<SaleOrderDetail> saleOrderDetailList;
    SQLiteDatabase db;
    Date convertedDate;

    /**
     * Loaded from helper.getSale() and only logged and read by index below; the adapter shows
     * saleOrderDetailList instead.
     */
    List<SaleDetail> saleDetailList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        saleRecycle = findViewById(R.id.sales_rcycle);
        helper = new DatabaseHelper(Sales_list.this);
        // One writable handle kept for the rawQuery below; it comes from the helper that onDestroy
        // closes.
        db = helper.getWritableDatabase();
        saleRecycle.setLayoutManager(new LinearLayoutManager(this));

        fab_sale_add = findViewById(R.id.sale_add);
        fab_sale_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every key in the default preferences before leaving, then finish()
                // removes this list from the back stack, so Back from the entry screen does not
                // return to this instance.
                SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.clear();
                editor.commit();
                Intent intent=new Intent(getApplicationContext(),Sales_Entry.class);
                startActivity(intent);
                finish();
            }
        });

        saleDetailList =  helper.getSale();
        Log.e("purchase", String.valueOf(saleDetailList));
        saleOrderDetailList = new ArrayList<>();

        // open sales (status 0) joined with product and customer names
        String query = "SELECT p.pro_name ,c."+DatabaseHelper.CUSTOMER_NAME+", sale.* From "
                +DatabaseHelper.TABLE_SALES+" sale "
                +" INNER JOIN product_data p on sale."+DatabaseHelper.S_PRO_SR_NO+" = p.pro_sr_no"
                + " INNER JOIN "+DatabaseHelper.CUSTOMER_TABLE+" c on sale."+DatabaseHelper.S_CSTMR_SR_NO+" = c."+DatabaseHelper.CUSTOMER_SR_NO
                + " WHERE sale."+DatabaseHelper.S_STATUS+" = 0 " ;
        Log.e("queryyyy",query);
        // Both joins are INNER, so a sale whose product or customer serial number has no match is
        // left out of the list entirely.
        Cursor cursor = db.rawQuery(query,null);
        // With no rows the loop is skipped and the adapter gets an empty list.
        if (cursor.getCount()>0)
        {
            cursor.moveToFirst();
            do
            {
                SaleOrderDetail saleOrderDetail = new SaleOrderDetail();
                String sal_order_sr_no = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_ORDR_SR_NO));
                String s_date = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_DATE));
                // pro_name comes from the product alias; the other columns come from sale.* and
                // the customer alias, looked up through the DatabaseHelper column constants.
                String pro_name = cursor.getString(cursor.getColumnIndex("pro_name"));
                String sal_pro_sr_no = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_PRO_SR_NO));
                // The value is read as an int and then widened to long.
                long pro_quantity = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.S_PRO_QUANTITY));
                Double pro_price = cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.S_PRO_PRICE));
                // The line total is computed here, not read from the table: quantity 3 at price
                // 2.5 gives 7.5.
                Double total_amount = pro_quantity*pro_price;
                String customer_name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.CUSTOMER_NAME));
                String sal_customer_sr_no = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_CSTMR_SR_NO));
                String str_dd = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_DD));
                String str_mm = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_MM));
                String str_yyyy = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_YYYY));

                Log.e("str_date", s_date);
                Log.e("pro_quantity",String.valueOf(pro_quantity));
                saleOrderDetail.setSal_order_sr_no(sal_order_sr_no);
                saleOrderDetail.setSal_pro_sr_no(sal_pro_sr_no);
                saleOrderDetail.setSal_customer_sr_no(sal_customer_sr_no);
                saleOrderDetail.setSal_yyyy(str_yyyy);
                saleOrderDetail.setSal_mm(str_mm);
                saleOrderDetail.setSal_dd(str_dd);

                Log.e("order_sr_no",sal_order_sr_no+"\nname\t"+pro_name);
                saleOrderDetail.setSal_date(s_date);
                saleOrderDetail.setPro_name(pro_name);
                saleOrderDetail.setSal_pro_quantity(pro_quantity);
                saleOrderDetail.setSal_pro_price(pro_price);
                saleOrderDetail.setTotal_amount(total_amount);
                saleOrderDetail.setCustomer_name(customer_name);
                saleOrderDetailList.add(saleOrderDetail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        for (int i = 0; i<saleOrderDetailList.size();i++)
        {
            Log.e("pn_no",saleDetailList.get(i).getSal_pro_sr_no()+"\nname\t"+saleOrderDetailList.get(i).getPro_name() );
        }
        // The adapter receives the list built above, empty when the query found no open sales.
        saleOrdrAdpt = new SaleOrdrAdpt(Sales_list.this, saleOrderDetailList);
        saleRecycle.setAdapter(saleOrdrAdpt);

        //ads
        if (isNetworkConnected()) {
            LinearLayout lin_main = findViewById(R.id.lin_main);
            AdsUtils.showBannerAds(AdsUtils.initBannerAds(), findViewById(R.id.adViewList));
            lin_main.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns true when getActiveNetworkInfo() returns any network; it does not test whether that
     * network reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() !=null){
            return  true;
        }else {
            return  false;
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back path, so both clear the preferences.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        // super runs first and finishes the activity; the preferences are still cleared afterwards
        // in the same call.
        super.onBackPressed();
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper, and with it the database that db came from.
        helper.close();
    }

}
