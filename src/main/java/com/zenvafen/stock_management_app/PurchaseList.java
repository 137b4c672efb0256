/*
 * Lists open purchase orders, those with status 0, together with their product and vendor names,
 * in a RecyclerView through PurOrdrAdpt. Each cursor row becomes a PurchaseOrderDetail that
 * carries ids, date parts, quantity, price and a computed total. The add button and the back key
 * both clear every default shared preference. The add button then opens Purchase_Entry with the
 * "next" extra and closes this screen. A banner ad is shown only when a network is active.
 */
package com.zenvafen.stock_management_app;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.stock_management_app.Adapter.PurOrdrAdpt;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.PurchaseDetail;
import com.zenvafen.stock_management_app.model.PurchaseOrderDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseList extends AppCompatActivity {
    PurOrdrAdpt adapter;
    ImageView fab_pur_add;
    List<PurchaseDetail> purchaseDetailList;
    List<PurchaseOrderDetail> purchaseOrderDetailList;
    RecyclerView purchase_rcycle;
    DatabaseHelper helper;
    SQLiteDatabase db;
    Date convertedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        purchase_rcycle = findViewById(R.id.purchase_rcycle);
        helper = new DatabaseHelper(this);
        db = helper.getWritableDatabase();
        purchase_rcycle.setLayoutManager(new LinearLayoutManager(this));
        fab_pur_add = findViewById(R.id.pur_add);
        fab_pur_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first removes any values left by other screens, such as the Registered
                // and position keys used by the product form, before the entry screen opens.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.clear();
                editor.commit();
                Intent i = new Intent(getApplicationContext(), Purchase_Entry.class);
                i.putExtra("next","next");
                startActivity(i);
                finish();
            }
        });

        // This list is only read and logged; the list on screen is built from the join query
        // below.
        purchaseDetailList = helper.getPurchase();
        Log.e("purchase", String.valueOf(purchaseDetailList));


        purchaseOrderDetailList = new ArrayList<PurchaseOrderDetail>();
        PurchaseOrderDetail purchaseOrderDetail;
        // open purchase orders (status 0) with their product and vendor names
        String q = "SELECT p.pro_name ," +"v."+DatabaseHelper.V_NAME+", pur.* From Purchase_Entry pur " +
                " INNER JOIN product_data p " +
                "on pur." + DatabaseHelper.PURC_PRO_SR_NO + " = p.pro_sr_no INNER JOIN "+DatabaseHelper.V_TABLE+ " v on pur."+DatabaseHelper.PURC_VNDR_SR_NO+" = v."+DatabaseHelper.V_SR_NO+
                " WHERE pur."+DatabaseHelper.PURC_STATUS+" = 0 ";
        Log.e("queryyyy", q);
        // The query has no placeholders, so no arguments are passed. The inner joins drop any
        // order whose product or vendor row is missing.
        Cursor cursor = db.rawQuery(q, null);


        // The do-while is entered only when the cursor has rows, so moveToFirst always lands on a
        // row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                purchaseOrderDetail = new PurchaseOrderDetail();
                // Columns are looked up by name. pro_name and the vendor name come from the joined
                // tables, and the rest come from Purchase_Entry.
                String order_sr_no = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_ORDR_SR_NO));
                String p_date = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_DATE));
                String p_name = cursor.getString(cursor.getColumnIndex("pro_name"));
                String p_pro_sr_no = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_PRO_SR_NO));
                // The quantity is read as an int and widened to long, then multiplied by the
                // Double price to give the total; for example, 3 × 12.5 = 37.5.
                long p_quantity = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.PURC_PRO_QUANTITY));
                Double p_price = cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.PURC_PRO_PRICE));
                Double total_amount = p_quantity * p_price;
                String vndrname=cursor.getString(cursor.getColumnIndex(DatabaseHelper.V_NAME));
                String vndr_sr_no=cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_VNDR_SR_NO));
                String dd=cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_DD));
                String mm=cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_MM));
                String yyyy=cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_YYYY));
                purchaseOrderDetail.setPur_order_sr_no(order_sr_no);
                purchaseOrderDetail.setPur_pro_sr_no(p_pro_sr_no);
                purchaseOrderDetail.setPur_vendor_sr_no(vndr_sr_no);
                purchaseOrderDetail.setPur_yyyy(yyyy);
                purchaseOrderDetail.setPur_mm(mm);
                purchaseOrderDetail.setPur_dd(dd);
                Log.e("order_sr_no", order_sr_no+"\n"+"name\t"+p_name);
                purchaseOrderDetail.setPur_date(p_date);
                purchaseOrderDetail.setPro_name(p_name);
                purchaseOrderDetail.setPur_pro_quantity(p_quantity);
                purchaseOrderDetail.setPur_pro_price(p_price);
                purchaseOrderDetail.setTotal_amount(total_amount);
                purchaseOrderDetail.setVendor_name(vndrname);

                purchaseOrderDetailList.add(purchaseOrderDetail);
            } while (cursor.moveToNext());
        }
        // The cursor is closed once all rows are copied, before the adapter receives the list.
        cursor.close();
        adapter = new PurOrdrAdpt(this,purchaseOrderDetailList);
        purchase_rcycle.setAdapter(adapter);

        if (isNetworkConnected()) {
            LinearLayout lin_main=findViewById(R.id.lin_main);
            AdRequest adRequest = AdsUtils.initBannerAds();
            final AdView adView = findViewById(R.id.adViewList);
            AdsUtils.showBannerAds(adRequest, adView);
            lin_main.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Returns true whenever the system reports an active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then all default preferences are cleared, just
        // as the add button does.
        super.onBackPressed();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.clear();
        editor.commit();
    }
}
