/*
 * Shows every stored expense in a vertical list, loaded once from DatabaseHelper when the screen
 * is created, and offers a button that opens Expense_entry for a new expense. Before that button
 * opens the entry screen, and whenever the user leaves with back or the up arrow, all default
 * shared preferences are cleared, so the entry screen finds no saved edit selection and starts in
 * add mode. A banner ad is requested only when an active network exists.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.stock_management_app.Adapter.ExpenseAdapter;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Expense;

import java.util.List;

public class ExpenseList extends AppCompatActivity {

    RecyclerView exp_recycle;
    DatabaseHelper db;
    List<Expense> expenseList;
    ExpenseAdapter expenseAdapter;
    ImageView add_exp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        exp_recycle = findViewById(R.id.exp_recycle);
        exp_recycle.setLayoutManager(new LinearLayoutManager(this));
        db = new DatabaseHelper(this);

        // The list is read only here and is not reloaded later, so Expense_entry starts a new
        // instance of this screen after saving to show the change.
        expenseList = db.getExpenseList();
        expenseAdapter = new ExpenseAdapter(ExpenseList.this , expenseList);
        exp_recycle.setAdapter(expenseAdapter);

        add_exp = findViewById(R.id.add_expense);

        add_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("exppp" , "expp");
                // Clearing every key removes Registered, id and position, which Expense_entry
                // reads with defaults false, 0 and 1, so it opens empty for a new expense.
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.clear();
                editor.commit();

                Intent intent = new Intent(ExpenseList.this.getApplicationContext(), Expense_entry.class);
                intent.putExtra("next", "next");
                startActivity(intent);
                // Ends this list; the entry screen starts a fresh one after it saves.
                finish();
            }
        });

        // The ad container lin_main stays hidden unless a network is active; then the banner is
        // requested and the container is shown.
        if (isNetworkConnected()) {
            LinearLayout lin_main = findViewById(R.id.lin_main);
            final AdView mAdView = findViewById(R.id.adViewList);
            AdRequest adRequest = AdsUtils.initBannerAds();
            AdsUtils.showBannerAds(adRequest, mAdView);
            lin_main.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Counts any active network as connected, without checking that it can reach the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the same preferences as the add button after the default back handling, so a
        // later visit to the entry screen does not start with a leftover edit selection.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ExpenseList.this);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.commit();
    }
}
