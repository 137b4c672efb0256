/*
 * Shows the vendors from DatabaseHelper.getVendorList() in a RecyclerView through VndrAdpt, and
 * offers an add button that opens vendor_entry. The list is read in onCreate and read again with a
 * fresh adapter in onResume. This makes it reflect changes made while this screen was in the
 * background. The add button and back navigation both clear the default SharedPreferences.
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

import com.zenvafen.stock_management_app.Adapter.VndrAdpt;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Vendor;

import java.util.List;

public class Vendor_Detail_List extends AppCompatActivity {

    RecyclerView recycle;
    DatabaseHelper helper;
    ImageView ve_add;

    VndrAdpt adapter;
    List<Vendor> vendorList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor__detail_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper=new DatabaseHelper(Vendor_Detail_List.this);
        // This first load is replaced in onResume, which runs right after onCreate, so the list is
        // queried twice on launch.
        vendorList=helper.getVendorList();

        recycle=findViewById(R.id.recycle);
        ve_add=findViewById(R.id.ve_add);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter=new VndrAdpt(Vendor_Detail_List.this, vendorList);
        recycle.setAdapter(adapter);


        // Wipes every default preference key, opens vendor_entry with the extra "next", and
        // finishes this screen so it is not left on the back stack.
        ve_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.clear();
                editor.commit();
               Intent intent=new Intent(getApplicationContext(),vendor_entry.class);
               intent.putExtra("next","next");
               startActivity(intent);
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
    protected void onResume() {
        super.onResume();
        // Re-queries and swaps in a new adapter on every resume; the previous adapter and list are
        // dropped.
        vendorList=helper.getVendorList();
        adapter=new VndrAdpt(Vendor_Detail_List.this, vendorList);
        recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed so the preferences are cleared either way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        // Clearing happens after super has finished the activity, still within this call.
        super.onBackPressed();
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }
}
