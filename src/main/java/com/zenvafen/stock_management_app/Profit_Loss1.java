/*
 * Shows every product from DatabaseHelper's product list in a vertical RecyclerView through
 * PrdctwiseProLossAdapter, under a Profit/Loss title. A banner ad is loaded, and its container
 * shown, only when a network is active.
 */
package com.zenvafen.stock_management_app;

import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.stock_management_app.Adapter.PrdctwiseProLossAdapter;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Add_PRODUCTS;

import java.util.ArrayList;
import java.util.List;


public class Profit_Loss1 extends AppCompatActivity {
    RecyclerView proloss_recycle;
    SQLiteDatabase db;
    DatabaseHelper helper;
    List<Add_PRODUCTS> addProductsList;
    PrdctwiseProLossAdapter adapter;
    static ArrayList<String> year_array;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit__loss);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profit/Loss");
        helper = new DatabaseHelper(this);
        db = helper.getWritableDatabase();

        proloss_recycle = findViewById(R.id.proloss_recycle);
        proloss_recycle.setLayoutManager(new LinearLayoutManager(this));

        // The list is read once, when the screen is created, and is not reloaded while the screen
        // stays open.
        addProductsList = helper.getProductList();

        adapter = new PrdctwiseProLossAdapter(this, addProductsList);

        proloss_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The ad container lin_main is made visible only after the banner request has been handed
        // to the AdView.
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

    /**
     * Only the default back handling. Unlike the product form and the purchase list, this screen
     * leaves the shared preferences as they are.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
