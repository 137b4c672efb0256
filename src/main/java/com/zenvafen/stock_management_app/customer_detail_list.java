/*
 * Lists customers from DatabaseHelper.getCustomerList() with CstmrAdpt. The list is read once in
 * onCreate and never reloaded, so changes show only when this activity is created again, as
 * customer_entry does after saving. The add button and back navigation clear the default
 * preferences.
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

import com.zenvafen.stock_management_app.Adapter.CstmrAdpt;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Customer;

import java.util.List;

public class customer_detail_list extends AppCompatActivity {

    RecyclerView recycle;
    DatabaseHelper helper;
    ImageView cu_add;
    List<Customer> customerList;
    CstmrAdpt adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper = new DatabaseHelper(customer_detail_list.this);
        // Single load of the customer list; no later hook refreshes it while this instance lives.
        customerList = helper.getCustomerList();

        recycle = findViewById(R.id.recycle);
        cu_add = findViewById(R.id.cu_add);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CstmrAdpt(customer_detail_list.this, customerList);
        recycle.setAdapter(adapter);


        // Clearing the preferences first makes customer_entry read Registered as false, its
        // default, so it opens in add mode rather than prefilled edit mode.
        cu_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor =sharedPreferences.edit();
                editor.clear();
                editor.commit();
                Intent intent=new Intent(getApplicationContext(),customer_entry.class);
                startActivity(intent);
                // Finishing here means customer_entry starts a new list screen after saving
                // instead of returning to this one.
                finish();

            }
        });
        //ads
        if (isNetworkConnected()) {
            LinearLayout lin_main = findViewById(R.id.lin_main);
            AdsUtils.showBannerAds(AdsUtils.initBannerAds(), findViewById(R.id.adViewList));
            lin_main.setVisibility(View.VISIBLE);
        }

    }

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
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Here the preferences are cleared before super, the reverse of the vendor and sales
        // lists; in both orders the clear happens within this call.
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.commit();
        super.onBackPressed();
    }


}
