/*
 * Fills the product list once in onCreate from DatabaseHelper.getProductList, so the list shows
 * the database as it was when the screen opened. Both ways of leaving wipe the app's default
 * SharedPreferences, which Product_List_Add reads as its edit state: the add button, and back or
 * up. The banner row is shown only when an active network exists.
 */
package com.zenvafen.stock_management_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvafen.stock_management_app.Adapter.PrdctAdapt;
import com.zenvafen.stock_management_app.Utils.AdsUtils;

/**
 * Lists products from DatabaseHelper. The add button leads to Product_List_Add, which reopens this
 * list after saving.
 */
public class ProductData extends AppCompatActivity {

    RecyclerView recycle;
    DatabaseHelper helper;
    ImageView pr_add;
    PrdctAdapt adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new DatabaseHelper(ProductData.this);

        recycle = findViewById(R.id.recycle);
        pr_add = findViewById(R.id.pr_add);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrdctAdapt(ProductData.this, helper.getProductList());
        recycle.setAdapter(adapter);

        pr_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the edit state so Product_List_Add opens in add mode.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                // clear() removes every key in the default preferences, not only the edit fields.
                // commit() writes synchronously, so the form started next already sees them empty.
                editor.clear();
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), Product_List_Add.class);
                intent.putExtra("next", "next");
                startActivity(intent);
                // Finishing here keeps a single list on the back stack, since the form starts a
                // fresh list after saving.
                finish();
            }
        });

        //ads
        if (isNetworkConnected()) {
            LinearLayout lin_main = findViewById(R.id.lin_main);
            // lin_main is made visible only here. Without a network it keeps whatever visibility
            // the layout gives it.
            AdsUtils.showBannerAds(AdsUtils.initBannerAds(), findViewById(R.id.adViewList));
            lin_main.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts, whatever its connection state.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed so that it clears the preferences too.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.clear();
        editor.commit();
    }
}
