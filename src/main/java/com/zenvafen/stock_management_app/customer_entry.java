/*
 * Adds a new customer or edits an existing one with the same form. The mode comes from the default
 * SharedPreferences. When the Registered flag is true, the form is filled from the customer list
 * entry at the stored position, and saving calls UpdateCustomer with that customer's serial
 * number; otherwise saving calls AddCustomerList. isValid must pass before either database call.
 * After saving, the screen either returns to its caller or opens customer_detail_list.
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

import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Customer;

import java.util.List;

public class customer_entry extends AppCompatActivity {

    EditText cname,ccomp,cadd,cmobil,cemail;
    Button add_customer;
    DatabaseHelper helper;
    /**
     * Loaded once in onCreate; both the prefill and the update index into it with position.
     */
    List<Customer> customerList;
    SharedPreferences sharedPref;
    /**
     * Edit-mode flag read once in onCreate; changes to the preferences made later are not seen by
     * this instance.
     */
    Boolean Registered;
    int id;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_entry);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cname=findViewById(R.id.cname);
        ccomp=findViewById(R.id.ccomp);
        cadd=findViewById(R.id.cadd);
        cmobil=findViewById(R.id.cmobile);
        cemail=findViewById(R.id.cemail);

        helper=new DatabaseHelper(customer_entry.this);
        customerList=helper.getCustomerList();
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Registered=sharedPref. getBoolean("Registered", false);
        id=sharedPref.getInt("id",0);
        // position defaults to 1 when the key is absent, and it is used directly as a list index.
        position=sharedPref.getInt("position",1);
        if (Registered)
        {
            Log.e("reg", String.valueOf(Registered));
            // Prefill needs the list to hold more than position entries, or get throws
            // IndexOutOfBoundsException.
            cname.setText(customerList.get(position).getCustomer_name());
            ccomp.setText(customerList.get(position).getCustomer_company_nm());
            cadd.setText(customerList.get(position).getCustomer_address());
            cmobil.setText(customerList.get(position).getCustomer_mo_no());
            cemail.setText(customerList.get(position).getCustomer_email_id());
        }else {
            Log.e("reg11", String.valueOf(Registered));
        }

        add_customer=findViewById(R.id.add_customer);
        add_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written unless every field passes isValid, which also marks the first
                // failing field with an error.
                if (!isValid())
                    return;
                if (Registered)
                {
                    // The row to update is chosen by the customer's serial number taken from the
                    // list, not by position itself.
                    boolean update = helper.UpdateCustomer(String.valueOf(customerList.get(position).getCustomer_sr_no()),cname.getText().toString().trim(),ccomp.getText().toString().trim(),
                            cadd.getText().toString().trim(),cmobil.getText().toString().trim(),cemail.getText().toString().trim());
                    if (update) {
                        Toast.makeText(getApplicationContext(), "Update Successfully", Toast.LENGTH_SHORT).show();
                        cname.setText("");
                        ccomp.setText("");
                        cadd.setText("");
                        cmobil.setText("");
                        cemail.setText("");

                    }
                    else
                        Toast.makeText(getApplicationContext(),"Failed to Update",Toast.LENGTH_SHORT).show();
                    // The list screen opens whether or not the update succeeded; failure only
                    // shows a toast.
                    Intent intent=new Intent(getApplicationContext(),customer_detail_list.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    boolean inserted = helper.AddCustomerList(cname.getText().toString().trim(),ccomp.getText().toString().trim(),
                            cadd.getText().toString().trim(),cmobil.getText().toString().trim(),cemail.getText().toString().trim());
                    if (inserted) {
                        Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
                        cname.setText("");
                        ccomp.setText("");
                        cadd.setText("");
                        cmobil.setText("");
                        cemail.setText("");
                    }else
                        Toast.makeText(getApplicationContext(),"Failed",Toast.LENGTH_SHORT).show();
                    // The extra "customer" marks a caller that wants control back, so finish()
                    // alone returns to it; without the extra a fresh customer list is started.
                    if (getIntent().hasExtra("customer"))
                    {
                        finish();
                    }else {
                        Intent intent=new Intent(getApplicationContext(),customer_detail_list.class);
                        startActivity(intent);
                        finish();
                    }
                }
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

    /**
     * Checks the fields top to bottom and stops at the first failure, so only one error shows at a
     * time.
     */
    private boolean isValid() {

        if (cname.getText().toString().trim().equals(""))
        {
            cname.setError("Customer Name is required");
            return false;
        }
        if (ccomp.getText().toString().trim().equals(""))
        {
            ccomp.setError("Customer Company Name is required");
            return false;
        }
        if (cadd.getText().toString().trim().equals(""))
        {
            cadd.setError("Customer Address Is required");
            return false;
        }
        // This empty test uses the raw text: "   " passes here but then fails the trimmed length
        // test below with length 0.
        if (cmobil.getText().toString().equals(""))
        {
            cmobil.setError("Mobile Number is required");
            return false;
        }
        // The trimmed length, as saved, must be 6 to 13 inclusive. A 10-digit number passes; 5
        // digits or 14 characters fail.
        if (cmobil.getText().toString().trim().length()<6 || cmobil.getText().toString().trim().length()>13)
        {
            cmobil.setError("Not Valid Number");
            return false;
        }
        // Spaces alone pass this raw check and then fail the pattern, which tests the trimmed
        // text.
        if (cemail.getText().toString().equals(""))
        {
            cemail.setError("Email id is required");
            return false;
        }
        // matches() requires the whole trimmed text to fit the address pattern, so extra words
        // around an address fail.
        if (!Patterns.EMAIL_ADDRESS.matcher(cemail.getText().toString().trim()).matches()) {
            cemail.setError("Please Enter a valid Email");
            // Only this check also moves focus to the failing field.
            cemail.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
