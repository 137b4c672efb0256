/*
 * Form screen that either adds a new expense or edits an existing one, chosen by the Registered
 * flag in the default shared preferences. In edit mode the expense list is read from
 * DatabaseHelper and the entry at the saved position fills the title, date, amount and description
 * fields. The date field opens a picker that writes dd/MM/yyyy text. On save, isValid checks the
 * fields, the date text is split into day, month and year parts, and the record is inserted or
 * updated before a new ExpenseList is started and this screen finishes.
 */
package com.zenvafen.stock_management_app;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Expense;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Expense_entry extends AppCompatActivity {

    EditText e_date, e_title, e_desc, e_amount;
    Button btn_exp_add;
    /**
     * Last picked date as dd/MM/yyyy text, set by the picker listener.
     */
    String month_name2;
    /**
     * Day, month and year parts of the date text, two-digit day and month and four-digit year,
     * stored alongside the full text.
     */
    String dd, mm, yyyy;
    DatabaseHelper helper;
    /**
     * Captured at creation and never changed, so the picker always opens on the day this screen
     * was created.
     */
    final Calendar myCalendar = Calendar.getInstance();

    List<Expense> expenseList;
    SharedPreferences sharedPref;

    int id;
    Boolean Registered;
    /**
     * Index into expenseList of the expense being edited; defaults to 1 when no position was
     * saved.
     */
    int position;
    /**
     * Result of the last successful parse in isValid, compared against the current time.
     */
    Date date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_entry);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper = new DatabaseHelper(this);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // True selects edit mode; the list screen clears these preferences before opening this
        // form, so coming from there it is false.
        Registered = sharedPref.getBoolean("Registered",false);
        id = sharedPref.getInt("id",0);
        position = sharedPref.getInt("position",1);
        expenseList = helper.getExpenseList();

        e_title = findViewById(R.id.e_title);
        e_date = findViewById(R.id.e_date);
        e_desc = findViewById(R.id.e_desc);
        e_amount = findViewById(R.id.e_amount);
        btn_exp_add = findViewById(R.id.btn_exp_add);

        if(Registered){
            Log.e("reg", String.valueOf(Registered));
            // Each field is filled from the same list entry whose id the update later uses.
            e_title.setText(expenseList.get(position).getTitle());
            e_date.setText(expenseList.get(position).getDate());
            e_amount.setText((expenseList.get(position).getAmount()));
            e_desc.setText(expenseList.get(position).getDesc());}
        else {
            Log.e("reg11", String.valueOf(Registered));

        }

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A fresh local Calendar shadows the field, which is why the field keeps its
                // creation-time value.
                Calendar myCalendar = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's month, and the MM pattern turns it
                // into the one-based month shown.
                myCalendar.set(year, monthOfYear, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                month_name2 = sdf.format(myCalendar.getTime());
                // Splitting the formatted text on slashes yields three parts in day, month, year
                // order.
                String[] separated = month_name2.split("/");
                dd = separated[0];
                mm = separated[1];
                yyyy = separated[2];
                Log.e("array", dd + "\n" + mm + "\n" + yyyy);
                Log.e("name", month_name2);
                Log.e("name", month_name2);
                e_date.setText(month_name2);
            }

        };

        e_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(Expense_entry.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btn_exp_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A failed check leaves the form as is, with the error already shown on the
                // offending field.
                if (!isValid()) {
                    return;
                } else {
                    if (Registered){

                        Log.e("ddd", dd + "\n" + mm + "\n" + yyyy);

                        // The parts are re-read from the field text, which in edit mode was filled
                        // from the stored date, so that text must have the same dd/MM/yyyy shape.
                        String[] separated =  e_date.getText().toString().split("/");
                        dd = separated[0];
                        mm = separated[1];
                        yyyy = separated[2];
                        Log.e("array", dd + "\n" + mm + "\n" + yyyy);

                        // The stored id of the entry at position identifies the row; the title is
                        // trimmed but the description and amount are saved as typed.
                        boolean entry = helper.updateExpense(String.valueOf(expenseList.get(position).getId()),e_title.getText().toString().trim(),e_desc.getText().toString(),e_date.getText().toString(),dd, mm, yyyy, e_amount.getText().toString());

                        if (entry) {
                            Toast.makeText(getApplicationContext(), "Update Successfully", Toast.LENGTH_SHORT).show();
                            e_title.setText("");
                            e_date.setText("");
                            e_desc.setText("");
                            e_amount.setText("");
                        } else {
                            Toast.makeText(getApplicationContext(), "Failed to Update", Toast.LENGTH_SHORT).show();
                        }
                        // Whether or not the update succeeded, the form opens a freshly loaded
                        // list and closes itself.
                        Intent i = new Intent(getApplicationContext(), ExpenseList.class);
                        startActivity(i);
                        finish();


                    }else {
                        // The parts are taken from the text as in edit mode, since a recreated
                        // screen keeps the text but not the parts onDateSet set.
                        String[] separated =  e_date.getText().toString().split("/");
                        dd = separated[0];
                        mm = separated[1];
                        yyyy = separated[2];
                        Log.e("ddd11111", dd.replaceFirst("0","") + "\n" + mm + "\n" + yyyy);

                        // Inserts a new record with the full date text plus its three parts and
                        // reports whether the insert succeeded.
                        boolean entry = helper.Add_EXPENSE_ENTRY(e_title.getText().toString().trim(), e_desc.getText().toString(), e_date.getText().toString(), dd, mm, yyyy, e_amount.getText().toString());

                        if (entry) {
                            Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                            e_title.setText("");
                            e_date.setText("");
                            e_desc.setText("");
                            e_amount.setText("");
                            onBackPressed();
                        } else {
                            Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after both success and failure, so the user lands on a reloaded
                        // list either way.
                        Intent i = new Intent(getApplicationContext(), ExpenseList.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });

        if (isNetworkConnected()) {
            LinearLayout lin_main = findViewById(R.id.lin_main);
            final AdView mAdView = findViewById(R.id.adViewList);
            AdRequest adRequest = AdsUtils.initBannerAds();
            AdsUtils.showBannerAds(adRequest,mAdView);
            lin_main.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Fields are checked in order title, date, description, amount, then the date against now, and
     * only the first problem found is reported.
     */
    private boolean isValid() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
        try{
            // A parse failure is only logged, leaving date at its previous value.
            date = sdf.parse(e_date.getText().toString());
            Log.e("month_name2",  new SimpleDateFormat("dd/MM/yyyy").format(date) );
        }catch (ParseException e){
            e.printStackTrace();
        }
        if (e_title.getText().toString().equals("")) {
            e_title.setError("Expense Title is required");
            return false;
        } else if (e_date.getText().toString().equals("")) {
            e_date.setError("Expense date is required");
            Toast.makeText(this, "date is required", Toast.LENGTH_SHORT).show();
            return false;
        } else if (e_desc.getText().toString().equals("")) {
            e_desc.setError("Expense Description is required");
            return false;
        } else if (e_amount.getText().toString().equals("")) {
            e_amount.setError("Expense Amount is required");
            return false;
        } else if(!date.before(c.getTime())) {
            Toast.makeText(this, "Future date not allowed", Toast.LENGTH_SHORT).show();
            e_date.setError("Future date not allowed");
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
