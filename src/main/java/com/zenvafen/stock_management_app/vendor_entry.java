/*
 * Adds a new vendor or edits an existing one in a single form. On start it reads the "Registered"
 * flag and a list position from default shared preferences; when the flag is true it fills the
 * form from that row of the vendor list loaded from DatabaseHelper, and saving updates that
 * vendor, otherwise saving adds a new one. isValid must pass before any write. After saving, the
 * screen either just closes, when started with a "vendor" extra, or opens Vendor_Detail_List and
 * closes. A banner ad is shown only when a network is active.
 */
package com.zenvafen.stock_management_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Vendor;

import java.util.List;

public class vendor_entry extends AppCompatActivity {
    EditText vname, vcomp, vmobil, vadd, vemail;
    Button add_vendr;
    DatabaseHelper helper;
    List<Vendor> vendorList;
    SharedPreferences sharedPref;
    /**
     * Decides between edit and add mode for the whole life of the screen; read once in onCreate.
     */
    Boolean Registered;
    int id;
    /**
     * Index into vendorList, not a vendor id; the vendor number used for updates is read from the
     * row at this index.
     */
    int position;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_entry);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vname = findViewById(R.id.vname);
        vcomp = findViewById(R.id.vcomp);
        vadd = findViewById(R.id.vadd);
        vmobil = findViewById(R.id.mobile);
        vemail = findViewById(R.id.vemail);
        helper=new DatabaseHelper(vendor_entry.this);
        // Loaded once; both the prefill and the update read from this snapshot by position.
        vendorList=helper.getVendorList();
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Registered = sharedPref.getBoolean("Registered", false);
        id = sharedPref.getInt("id", 0);
        // If no position is stored, the default 1 selects the second vendor in the list.
        position = sharedPref.getInt("position", 1);
        if (Registered==true)
        {
            Log.e("reg", String.valueOf(Registered));
            vname.setText(vendorList.get(position).getVendor_name());
            vcomp.setText(vendorList.get(position).getVendor_company_nm());
            vadd.setText(vendorList.get(position).getVendor_address());
            vmobil.setText(vendorList.get(position).getVendor_mo_no());
            vemail.setText(vendorList.get(position).getVendor_email_id());
        }
        else
        {
            Log.e("reg11", String.valueOf(Registered));
        }
        add_vendr=findViewById(R.id.add_vendor);
        add_vendr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field checks trim the text, as the saved values below are trimmed.
                if (!isValid())
                {
                    return;
                }
                if (Registered==true)
                {

                   // The update is keyed by the vendor number of the row at the stored position,
                   // passed as a string.
                   Boolean isupdated=helper.UpdateVendor(String.valueOf(vendorList.get(position).getVendor_sr_no()),vname.getText().toString().trim(),vcomp.getText().toString().trim()
                    ,vadd.getText().toString().trim(),vmobil.getText().toString().trim(),vemail.getText().toString().trim());
                    if (isupdated)
                    {
                        Toast.makeText(vendor_entry.this, "Update Successfully", Toast.LENGTH_SHORT).show();
                        vname.setText("");
                        vcomp.setText("");
                        vadd.setText("");
                        vmobil.setText("");
                        vemail.setText("");
                    }  else
                    {
                        Toast.makeText(vendor_entry.this, "Failed to Update", Toast.LENGTH_SHORT).show();
                    }
                    // Runs whether or not the update succeeded, so a failure shows its toast and
                    // still returns to the list.
                    Intent intent=new Intent(vendor_entry.this,Vendor_Detail_List.class);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    boolean isdone = helper.AddVendorList(vname.getText().toString().trim(), vcomp.getText().toString().trim()
                            , vadd.getText().toString().trim(), vmobil.getText().toString().trim(), vemail.getText().toString().trim());

                    if (isdone) {
                        Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
                        vname.setText("");
                        vcomp.setText("");
                        vadd.setText("");
                        vmobil.setText("");
                        vemail.setText("");
                    } else
                        {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                    // A caller that passes a "vendor" extra gets control back by closing this
                    // screen; other callers are sent to the vendor list.
                    if (getIntent().hasExtra("vendor"))
                    {
                        finish();
                        }

                else
                        {
                        Intent intent=new Intent(vendor_entry.this,Vendor_Detail_List.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // Only when a network is active is the banner loaded and its container made visible;
        // otherwise the container keeps the visibility set in the layout.
        if (isNetworkConnected()) {
        LinearLayout lin_main = findViewById(R.id.lin_main);
            AdView mAdViewList = findViewById(R.id.adViewList);
            AdsUtils.showBannerAds(AdsUtils.initBannerAds(),mAdViewList);
        lin_main.setVisibility(View.VISIBLE);
        }
    }
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only checks that some network is active, not that it reaches the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Fields are checked top to bottom and the first failure stops the check, so only one error
     * shows at a time. A value made only of spaces fails the empty checks.
     */
    private boolean isValid()
    {
        if (vname.getText().toString().trim().equals(""))
        {
            vname.setError("Vendor Name is required");
            return false;
        } else if (vcomp.getText().toString().trim().equals(""))
        {
            vcomp.setError("Vendor Company Name is required");
            return false;
        } else if (vadd.getText().toString().trim().equals(""))
        {
            vadd.setError("Vendor Address Is required");
            return false;
        }
        else if (vmobil.getText().toString().equals(""))
        {
            vmobil.setError("Mobile Number is required");
            return false;
        } else if (vmobil.getText().toString().trim().length() <6 || vmobil.getText().toString().trim().length() > 13)
        {
            vmobil.setError("Not Valid Number");
            return false;
        } else if (vemail.getText().toString().equals(""))
        {
            vemail.setError("Email id is required");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(vemail.getText().toString().trim()).matches())
        {
            vemail.setError("Please Enter a valid Email");
            vemail.requestFocus();
            return false;
        }
        return true;

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action bar's up arrow to the same handling as the back button.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
