/*
 * Shows a month-by-month table of purchase value, sales value, expenses, opening stock and closing
 * stock for a purchase year picked in an action-bar spinner. AsyncSelectYear fills the static
 * year_array with distinct purchase years, newest first, and the spinner lists them. Each
 * selection starts AsyncProfitLoss with that year. That task saves every December closing in the
 * "year" SharedPreferences under the next year's key, then builds twelve rows from those saved
 * openings and the month totals of TOTAL_PURCHASE_PRICE, TOTAL_SALES_PRICE and
 * TOTAL_EXPENSE_PRICE. Every query runs on the static sdb that onCreate opens, so the static stock
 * helpers need an activity to have been created first.
 */
package com.zenvafen.stock_management_app;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenvafen.stock_management_app.Adapter.ProLossAdapter;
import com.zenvafen.stock_management_app.model.ProfitLossDetail;

import java.util.ArrayList;
import java.util.List;

import static com.zenvafen.stock_management_app.DatabaseHelper.EXPENSES_AMOUNT;
import static com.zenvafen.stock_management_app.DatabaseHelper.EXPENSES_MM;
import static com.zenvafen.stock_management_app.DatabaseHelper.EXPENSES_TABLE;
import static com.zenvafen.stock_management_app.DatabaseHelper.EXPENSES_YYYY;
import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_MM;
import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_PRO_PRICE;
import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_PRO_QUANTITY;
import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_PRO_SR_NO;
import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_YYYY;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_MM;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_PRO_PRICE;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_PRO_QUANTITY;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_PRO_SR_NO;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_YYYY;
import static com.zenvafen.stock_management_app.DatabaseHelper.TABLE_SALES;

public class Profit_Loss extends AppCompatActivity {

    RecyclerView proloss_recycle;
    ProgressDialog dialog;
    /**
     * Static so the static helpers below can query it. It is assigned only in onCreate, so calling
     * one of them before any instance exists makes sdb.rawQuery throw a NullPointerException.
     */
    static SQLiteDatabase sdb;
    /**
     * year_array holds purchase years as text, newest first. The spinner shows it and
     * GET_PREVIOUS_STOCK_ON_HAND indexes it, so index 0 is the latest year.
     */
    static ArrayList<String> year_array, month_of_year_array;
    /**
     * Raw ArrayAdapter over year_array. It is created in onCreateOptionsMenu, and AsyncSelectYear
     * notifies it once the years are added.
     */
    ArrayAdapter adapter;
    /**
     * spinner_year_result is the selected year as text and spinner_year_result_position is its
     * index in year_array.
     */
    String spinner_year_result, spinner_year_result1, month;
    DatabaseHelper db;
    List<ProfitLossDetail> profitLossDetailList;
    ProLossAdapter proLossAdapter;
    /**
     * Serial number of the product being valued in the first pass, concatenated into that pass's
     * queries as a number.
     */
    int pro_sr_no;

    /**
     * Year being walked by the first pass, counting up one at a time to the last purchase year.
     */
    int all_year;
    /**
     * Earliest purchase year and the earliest month purchased in it. In that year, months up to
     * first_month open at zero, and months before it also close at zero.
     */
    int first_year;
    int first_month;
    int spinner_year_result_position, spinner_year_result_position1, next_month;
    /**
     * Values of the row being built in the second pass. MonthlyStockOnHand carries each month's
     * closing into the next month's opening.
     */
    Double total_purchase,
            total_sales,
            total_expense,
            FinalMonthOpeningStock = 0.0,
            MonthlyStockOnHand = 0.0,
            stockonhand = 0.0,
            openingStock = 0.0;

    /**
     * Running opening and closing of the first pass, kept apart from the second pass's fields.
     */
    Double MonthlyStockOnHand1 = 0.0,
            stockonhand1 = 0.0,
            openingStock1 = 0.0;

    /**
     * Cost and units bought before the current month. The first pass's per-product step uses them
     * as a fallback average cost.
     */
    Double total_prev_quan = 0.0,
            total_prev_price = 0.0;


    /**
     * Scratch values of the first pass's per-product step, overwritten for each product and month.
     */
    Double
    Stock_on_hand_productWise = 0.0,
            Total_Current_Purchase_Price = 0.0,
            cur_pur_quantity = 0.0,
            Total_Purchase_Price_Previous_month = 0.0,
            prev_month_pur_quantity = 0.0,
            Total_Purchase_Price_Previous_Year = 0.0,
            prev_year_pur_quantity = 0.0,
            Total_Sale_Price_Previous = 0.0,
            Total_Current_sale_Price = 0.0,
            cur_sale_quantity = 0.0,
            prev_sale_quantity = 0.0,
            stock_left = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit__loss);


        // Shown at once. A task's onPostExecute dismisses it, and shows the message of a task that
        // failed.
        dialog = new ProgressDialog(this);
        dialog.show();

        proloss_recycle = findViewById(R.id.proloss_recycle);
        db = new DatabaseHelper(this);
        // One writable handle, shared through the static field by this activity's tasks and by the
        // static helpers.
        sdb = db.getWritableDatabase();
        year_array = new ArrayList<String>();
        month_of_year_array = new ArrayList<String>();
        // The adapter holds this same list instance. Each task fills its own rows, and its
        // onPostExecute copies them into this list and notifies the adapter.
        profitLossDetailList = new ArrayList<>();
        proloss_recycle.setLayoutManager(new LinearLayoutManager(this));
        proLossAdapter = new ProLossAdapter(this, profitLossDetailList);
        Log.e("profitLossDetailList", profitLossDetailList.toArray() + "\n" + profitLossDetailList.size());
        proloss_recycle.setAdapter(proLossAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.pro_year_menu, menu);

        // The spinner exists only as the action view of this inflated menu item, so loading the
        // years and handling selections both start here.
        MenuItem spinnerItem = menu.findItem(R.id.pro_year_menu);
        Spinner pro_year_spinner = (Spinner) MenuItemCompat.getActionView(spinnerItem);


        // Appends to year_array in the background. The adapter created next wraps that same list,
        // and the task's onPostExecute notifies it once the years are in.
        new AsyncSelectYear().execute("");
        adapter = new ArrayAdapter(this, R.layout.pro_yearsmenu_spinnerrow, year_array);
        pro_year_spinner.setAdapter(adapter);

        pro_year_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes into year_array, which is sorted newest first. Each selection recomputes
                // the whole year, which is handed to the task.
                spinner_year_result = year_array.get(position);
                spinner_year_result_position = position;
                Log.e("spinner_year_result", spinner_year_result);
                // execute() runs AsyncTasks one at a time on a shared background thread, so a year
                // picked while another task is running waits for it to finish.
                new AsyncProfitLoss().execute(spinner_year_result);
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return true;
    }

    /**
     * The Up arrow in the action bar behaves the same as Back.
     */
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    /**
     * Builds the rows of the year it is given in two passes, and shows them in
     * profitLossDetailList when done. The first walks every purchase year and stores each December
     * closing as the next year's opening. The second walks the selected year month by month and
     * reads those stored values, so it depends on the first pass having run.
     */
    private class AsyncProfitLoss extends AsyncTask<String, Void, String> {

        List<ProfitLossDetail> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only a successful run replaces the rows, so a failed run leaves the previous table
            // on screen.
            if (s.equals("")) {
                profitLossDetailList.clear();
                profitLossDetailList.addAll(rows);
                proLossAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(Profit_Loss.this, s, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Shadows the activity field of the same name. Both hold the selected year as text,
            // which Integer.parseInt reads below.
            String spinner_year_result = strings[0];

            try {

                // One row per distinct purchase year. The first pass covers the years from the
                // year in the first row to the year in the last row.
                String s1 = "select pur_year from Purchase_Entry group by pur_year";
                Cursor C1 = sdb.rawQuery(s1, null);

                if (C1.getCount() > 0) {
                    // Every year from the first to the last purchase year is walked, so a year
                    // without purchases still carries its December closing into the next one.
                    C1.moveToLast();
                    int last_year = C1.getInt(C1.getColumnIndex(PURC_YYYY));
                    C1.moveToFirst();
                    // Starts one below the first year because the do-while increments before use.
                    // A first year Y gives Y, Y+1, and so on, and the loop stops after the
                    // iteration where all_year equals last_year.
                    all_year = C1.getInt(C1.getColumnIndex(PURC_YYYY)) - 1;
                    do {
                        all_year++;
                        Log.e("all_year", String.valueOf(all_year));


                        // The earliest year and its earliest month are looked up again for every
                        // walked year, though neither depends on all_year.
                        Cursor cur_firstyear = sdb.rawQuery("select pur_year from Purchase_Entry  order by pur_year asc limit 1", null);
                        Log.e("first_year", "select pur_year from Purchase_Entry  order by pur_year asc limit 1");
                        if (cur_firstyear.getCount() > 0) {
                            cur_firstyear.moveToFirst();
                            do {
                                first_year = cur_firstyear.getInt(cur_firstyear.getColumnIndex(PURC_YYYY));
                                Log.e("first_year11", Integer.toString(first_year));

                            }
                            while (cur_firstyear.moveToNext());

                        }
                        cur_firstyear.close();


                        // If no row comes back, first_month keeps the value left by an earlier
                        // run, or the int default 0.
                        Cursor cur_monthrec = sdb.rawQuery("select distinct pur_month  from Purchase_Entry where pur_year=" + first_year + " order by pur_month asc limit 1", null);
                        Log.e("month_record", "select distinct pur_month from Purchase_Entry where pur_year=" + first_year + " order by pur_month asc limit 1");

                        if (cur_monthrec.getCount() > 0) {

                            cur_monthrec.moveToFirst();

                            do {


                                first_month = cur_monthrec.getInt(cur_monthrec.getColumnIndex(PURC_MM));
                                Log.e("first_month11", Integer.toString(first_month));

                            }

                            while (cur_monthrec.moveToNext());


                        } else {

                            Log.e("no rec", "no rec");

                        }
                        cur_monthrec.close();

                        for (int i = 1; i <= 12; i++) {

                            final String MON;
                            // MON is the two-digit text form of the month used in the queries.
                            // Padding keeps text comparisons such as pur_month < '10' in month
                            // order, since '09' < '10' while '9' > '10'.
                            if (i <= 9) {


                                MON = "0" + i;

                            } else {

                                MON = "" + i;
                            }
                            String YYYY = String.valueOf(all_year);

                            int MM = i;


                            // In the earliest year, months up to and including the first purchase
                            // month open at zero. With first_month 3, months 1 to 3 start from 0.
                            if (first_year == all_year && first_month >= MM) {

                                openingStock1 = 0.00;
                                Log.e("opp1", String.valueOf(openingStock1));


                            }

                            // Value of all purchases and of all sales in this month, each a sum of
                            // quantity times price. They drive the running stock below.
                            Double purchase_total = TOTAL_PURCHASE_PRICE(YYYY, MON);

                            Double sales_total = TOTAL_SALES_PRICE(YYYY, MON);

                            TOTAL_EXPENSE_PRICE(YYYY, MON);

                            // Values this month's stock movement for each product in product_data,
                            // writing the results into the scratch fields one product after
                            // another.
                            Cursor cur_product = sdb.rawQuery("SELECT pro_sr_no FROM product_data", null);
                            if (cur_product.getCount() > 0) {
                                cur_product.moveToFirst();
                                Log.e("total_products", "" + cur_product.getCount());

                                do {

                                    pro_sr_no = cur_product.getInt(cur_product.getColumnIndex("pro_sr_no"));


                                    //privious month
                                    final Cursor cur_prev_month = sdb.rawQuery("SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_sr_no + " and " + PURC_MM + "<'" + MON + "' and " + PURC_YYYY + "=" + YYYY + "", null);
                                    Log.e("query_prev_month", "SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_sr_no + " and " + PURC_MM + "<'" + MON + "' and " + PURC_YYYY + "=" + YYYY + "");
                                    if (cur_prev_month.getCount() > 0) {
                                        cur_prev_month.moveToFirst();

                                        do {
                                            Total_Purchase_Price_Previous_month = cur_prev_month.getDouble(cur_prev_month.getColumnIndex(PURC_PRO_PRICE));
                                            prev_month_pur_quantity = cur_prev_month.getDouble(cur_prev_month.getColumnIndex(PURC_PRO_QUANTITY));


                                            Log.e("prev_price_month", String.valueOf(Total_Purchase_Price_Previous_month));
                                            Log.e("prev_quantity_month", prev_month_pur_quantity + "   month:" + MON);


                                        } while (cur_prev_month.moveToNext());

                                    }

                                    cur_prev_month.close();


                                    // previous year

                                    final Cursor cur_previous_year = sdb.rawQuery("SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_sr_no + "  and " + PURC_YYYY + "<" + YYYY + "",null);
                                    Log.e("query_prev_year", "SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_sr_no + " and  " + PURC_YYYY + "<" + YYYY + "");
                                    if (cur_previous_year.getCount() > 0) {
                                        cur_previous_year.moveToFirst();

                                        do {
                                            Total_Purchase_Price_Previous_Year = cur_previous_year.getDouble(cur_previous_year.getColumnIndex(PURC_PRO_PRICE));
                                            prev_year_pur_quantity = cur_previous_year.getDouble(cur_previous_year.getColumnIndex(PURC_PRO_QUANTITY));


                                            Log.e("prev_price_year", String.valueOf(Total_Purchase_Price_Previous_Year));
                                            Log.e("prev_quantity_year", prev_year_pur_quantity + "   month:" + MON);


                                        } while (cur_previous_year.moveToNext());

                                    }

                                    cur_previous_year.close();

                                    // Everything bought before the current month. For example, 8
                                    // units costing 40 this year plus 12 units costing 60 in
                                    // earlier years give 20 units costing 100.
                                    total_prev_price = Total_Purchase_Price_Previous_month + Total_Purchase_Price_Previous_Year;
                                    total_prev_quan = prev_month_pur_quantity + prev_year_pur_quantity;

                                    // Current Month


                                    final Cursor cur_pur_pro_pric_avg = sdb.rawQuery("SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_sr_no + " and " + PURC_MM + "=" + MON + " and " + PURC_YYYY + "=" + YYYY, null);
                                    Log.e("cur_pur_pro_pric_avg", "SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_sr_no + " and " + PURC_MM + "=" + MON + " and " + PURC_YYYY + "=" + YYYY);
                                    if (cur_pur_pro_pric_avg.getCount() > 0) {
                                        cur_pur_pro_pric_avg.moveToFirst();

                                        do {
                                            Total_Current_Purchase_Price = cur_pur_pro_pric_avg.getDouble(cur_pur_pro_pric_avg.getColumnIndex(PURC_PRO_PRICE));
                                            cur_pur_quantity = cur_pur_pro_pric_avg.getDouble(cur_pur_pro_pric_avg.getColumnIndex(PURC_PRO_QUANTITY));


                                            Log.e("Avg_pur_price_current", Total_Current_Purchase_Price + "     month:" + MON + "    pro_id : " + pro_sr_no);

                                            Log.e("cur_pur_quan", String.valueOf(cur_pur_quantity));

                                        } while (cur_pur_pro_pric_avg.moveToNext());

                                    }

                                    cur_pur_pro_pric_avg.close();


                                    // Units of this product sold in the current month, and their
                                    // sale value.
                                    final Cursor cur_sale_pro_pric_avg = sdb.rawQuery("SELECT " + S_PRO_SR_NO + ",sum(" + S_PRO_QUANTITY + ") as " + S_PRO_QUANTITY + ", sum( " + S_PRO_PRICE + " *  " + S_PRO_QUANTITY + " ) as " + S_PRO_PRICE + " from " + TABLE_SALES + " where " + S_PRO_SR_NO + " = " + pro_sr_no + " and " + S_MM + "=" + MON + " and " + S_YYYY + "=" + YYYY, null);
                                    Log.e("cur_sale_pro_pric_avg", "SELECT " + S_PRO_SR_NO + ",sum(" + S_PRO_QUANTITY + ") as " + S_PRO_QUANTITY + ", sum( " + S_PRO_PRICE + " *  " + S_PRO_QUANTITY + " ) as " + S_PRO_PRICE + " from " + TABLE_SALES + " where " + S_PRO_SR_NO + " = " + pro_sr_no + " and " + S_MM + "=" + MON + " and " + S_YYYY + "=" + YYYY);
                                    if (cur_sale_pro_pric_avg.getCount() > 0) {
                                        cur_sale_pro_pric_avg.moveToFirst();

                                        do {
                                            Total_Current_sale_Price = cur_sale_pro_pric_avg.getDouble(cur_sale_pro_pric_avg.getColumnIndex(S_PRO_PRICE));
                                            cur_sale_quantity = cur_sale_pro_pric_avg.getDouble(cur_sale_pro_pric_avg.getColumnIndex(S_PRO_QUANTITY));


                                            Log.e("Avg_sale_price_current", Total_Current_sale_Price + "     month:" + MON + "    pro_id : " + pro_sr_no);

                                            Log.e("cur_sale_quan", String.valueOf(cur_sale_quantity));

                                        } while (cur_sale_pro_pric_avg.moveToNext());

                                    }

                                    cur_sale_pro_pric_avg.close();


                                    // product wise stock
                                    if (cur_pur_quantity > 0) {

                                        Stock_on_hand_productWise = (cur_pur_quantity - cur_sale_quantity) * (Total_Current_Purchase_Price / cur_pur_quantity);

                                        Log.e("Stock_on_hand_iff", String.valueOf(Stock_on_hand_productWise));

                                    } else if (cur_sale_quantity > 0) {

                                        Stock_on_hand_productWise = (cur_pur_quantity - cur_sale_quantity) * (total_prev_price / total_prev_quan);

                                        Log.e("Stock_on_hand_elsee", String.valueOf(Stock_on_hand_productWise));
                                    }


                                } while (cur_product.moveToNext());

                            }
                            cur_product.close();


                            // Running closing: an opening of 100 with purchases of 50 and sales of
                            // 30 gives 120. In January this sum uses openingStock1 as the previous
                            // December left it, before the stored value is read below.
                            stockonhand1 = openingStock1 + purchase_total - sales_total;

                            // Months before the first purchase month of the earliest year close at
                            // zero. The first month itself, where first_month == MM, takes the
                            // else branch and gets a real closing.
                            if (first_year == all_year && first_month > MM) {
                                Log.e("firsttt_month", String.valueOf(first_month) + "\t" + MM);
                                MonthlyStockOnHand = 0.00;
                            } else {

                                Log.e("firsttt_monthh", String.valueOf(first_month) + "\t" + MM);
                                // January's opening is replaced by the value stored when the
                                // previous year's December was processed. The first year has no
                                // previous December; its January opens at zero, as set above.
                                if (MM == 1 && first_year != all_year) {
                                    Log.e("i==333", String.valueOf(MM));

                                    SharedPreferences preferences1 = getSharedPreferences("year", MODE_PRIVATE);
                                    String yearvalue = preferences1.getString("FinalMonthOpeningStock" + all_year, "");
                                    Log.e("yerar", "FinalMonthOpeningStock" + all_year + "\t" + yearvalue);

                                    // If nothing is stored under this key, the empty default makes
                                    // Double.valueOf throw a NumberFormatException, and the catch
                                    // ends the task with that message.
                                    openingStock1 = Double.valueOf(yearvalue);

                                    Log.e("oop11", String.valueOf(openingStock1));


                                }

                                if (MM < 12) {
                                    Log.e("i==22", String.valueOf(MM));

                                    // If any of the three is negative, openingStock1 is not
                                    // advanced, so the next month starts from the same opening.
                                    if (purchase_total >= 0 && sales_total >= 0 && openingStock1 >= 0) {

                                        MonthlyStockOnHand1 = stockonhand1;
                                        Log.e("mmh1", String.valueOf(MonthlyStockOnHand1));

                                        openingStock1 = MonthlyStockOnHand1;

                                    }
                                } else if (MM == 12) {

                                    // In December the closing advances with no sign check. It is
                                    // saved under all_year + 1, the key that the next year's
                                    // January reads above.
                                    MonthlyStockOnHand1 = stockonhand1;
                                    openingStock1 = MonthlyStockOnHand1;

                                    FinalMonthOpeningStock = MonthlyStockOnHand1;

                                    Log.e("mmh3", String.valueOf(MonthlyStockOnHand1));
                                    Log.e("FinalMonthOpeningSt11" + (all_year + 1), String.valueOf(FinalMonthOpeningStock));


                                    SharedPreferences preferences = getSharedPreferences("year", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();

                                    editor.putString("FinalMonthOpeningStock" + (all_year + 1), String.valueOf(FinalMonthOpeningStock));

                                    // commit writes the value before returning, and later
                                    // iterations of this loop read that key back.
                                    editor.commit(); // commit changes

                                }
                            }

                        }
                    } while (all_year < last_year);
                }
                C1.close();

                // Second pass, over the selected year only. The earliest year and month are read
                // again with the same queries as the first pass.
                Cursor cur_firstyear1 = sdb.rawQuery("select pur_year from Purchase_Entry  order by pur_year asc limit 1", null);
                if (cur_firstyear1.getCount() > 0) {
                    cur_firstyear1.moveToFirst();
                    do {
                        first_year = cur_firstyear1.getInt(cur_firstyear1.getColumnIndex(PURC_YYYY));

                    }
                    while (cur_firstyear1.moveToNext());

                }
                cur_firstyear1.close();


                Cursor cur_monthrec1 = sdb.rawQuery("select distinct pur_month  from Purchase_Entry where pur_year=" + first_year + " order by pur_month asc limit 1", null);

                if (cur_monthrec1.getCount() > 0) {

                    cur_monthrec1.moveToFirst();

                    do {


                        first_month = cur_monthrec1.getInt(cur_monthrec1.getColumnIndex(PURC_MM));

                    }

                    while (cur_monthrec1.moveToNext());


                } else {

                    Log.e("no rec", "no rec");

                }
                cur_monthrec1.close();
                for (int i = 1; i <= 12; i++) {

                    ProfitLossDetail profitLossDetail = new ProfitLossDetail();

                    final String MON;
                    if (i <= 9) {


                        MON = "0" + i;

                    } else {

                        MON = "" + i;
                    }
                    // Selected year used in the queries. Integer.parseInt below throws on
                    // non-numeric text, and the catch turns that into the result message.
                    String YYYY = String.valueOf(spinner_year_result);

                    int MM = i;
                    Log.e("month1111", MON + "\t" + MM);


                    // Same zero-opening rule as the first pass. Other months open at the previous
                    // month's closing in MonthlyStockOnHand: with first_month 3 in the earliest
                    // year, month 4 opens at month 3's closing.
                    if (first_year == Integer.parseInt(spinner_year_result) && first_month >= MM) {

                        openingStock = 0.00;
                        Log.e("opp1", String.valueOf(openingStock));


                    } else {
                        openingStock = MonthlyStockOnHand;
                        // Outside the earliest year, January instead opens at the value saved
                        // under this year's key, which the first pass wrote for the previous
                        // December.
                        if (MM == 1 && first_year != Integer.parseInt(spinner_year_result)) {



                            SharedPreferences preferences = getSharedPreferences("year", MODE_PRIVATE);
                            String year = preferences.getString("FinalMonthOpeningStock" + spinner_year_result, "");
                            Log.e("yerar", "FinalMonthOpeningStock222" + spinner_year_result + "\t" + year);

                            openingStock = Double.valueOf(year);

                            Log.e("ooppp11", String.valueOf(openingStock));



                        }
                    }



                    total_purchase = TOTAL_PURCHASE_PRICE(YYYY, MON);

                    total_sales = TOTAL_SALES_PRICE(YYYY, MON);

                    total_expense = TOTAL_EXPENSE_PRICE(YYYY, MON);


                    // This becomes MonthlyStockOnHand unless the first-month rule below zeroes it,
                    // and the next iteration reads it as its opening.
                    stockonhand = openingStock + total_purchase - total_sales;


                    Log.e("firsttt_monthh", String.valueOf(first_month) + "\t" + MM);
                    // With first_month 3 in the earliest year, months 1 and 2 close at 0, while
                    // month 3 closes at 0 + purchases - sales.
                    if (first_year == Integer.parseInt(spinner_year_result) && first_month > MM) {

                        MonthlyStockOnHand = 0.00;

                        Log.e("mostock", String.valueOf(MonthlyStockOnHand));



                    } else {

                        MonthlyStockOnHand = stockonhand;

                        // December's closing is saved again under the following year's key,
                        // overwriting whatever the first pass stored there.
                        if (MM == 12) {

                            MonthlyStockOnHand = stockonhand;

                            FinalMonthOpeningStock = MonthlyStockOnHand;

                            Log.e("mmh3", String.valueOf(MonthlyStockOnHand));





                            SharedPreferences preferences = getSharedPreferences("year", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();

                            editor.putString("FinalMonthOpeningStock" + (Integer.parseInt(spinner_year_result) + 1), String.valueOf(FinalMonthOpeningStock));

                            editor.commit(); // commit changes

                            Log.e("FinalMonthOpeningStock11" + (Integer.parseInt(spinner_year_result) + 1), String.valueOf(FinalMonthOpeningStock));

                        }
                    }


                    // The month goes in as its two-digit text. Expense appears only in the row and
                    // has no part in either stock value.
                    profitLossDetail.setMonth(MON);
                    profitLossDetail.setPurchase(total_purchase);
                    profitLossDetail.setSales(total_sales);
                    profitLossDetail.setExpense(total_expense);
                    profitLossDetail.setOpeningStock(openingStock);
                    profitLossDetail.setStockOnHand(MonthlyStockOnHand);

                    rows.add(profitLossDetail);

                    Log.e("iiii", String.valueOf(i));

                }

            } catch (Exception e) {
                // Any exception ends the task. Its message, or "error" when the message is empty,
                // becomes the result that onPostExecute shows.
                if (e.getMessage().equals("")) {
                    return "error";
                } else {
                    return e.getMessage();
                }
            }


            return "";
        }
    }


    /**
     * Sales value of a month: quantity times price, summed over sales entries. The inner join
     * keeps only entries whose product is in product_data. The month is matched as quoted text and
     * the year as a number. A month with no sales sums to NULL, which getDouble reads as 0.0, so
     * the result is never null.
     */
    public Double TOTAL_SALES_PRICE(String year, String month) {

        Double sales_total = 0.00;
        String salquery = "SELECT sum( (sal." + S_PRO_QUANTITY + ") * ( sal." + S_PRO_PRICE + " ) ) as " + S_PRO_QUANTITY
                + " FROM product_data p  INNER JOIN " + TABLE_SALES + " sal on sal." + S_PRO_SR_NO + " = p.pro_sr_no"
                + " WHERE sal." + S_MM + "='" + month+"' AND sal."+ S_YYYY + "="+year;


        Log.e("sale_qry", salquery);
        Cursor sal = sdb.rawQuery(salquery, null);
        if (sal.getCount() > 0) {
            sal.moveToFirst();

            sales_total = sal.getDouble(sal.getColumnIndex(S_PRO_QUANTITY));


        }
        sal.close();


        return sales_total;
    }

    /**
     * Purchase counterpart of TOTAL_SALES_PRICE: quantity times price over purchase entries of the
     * month whose product is in product_data, with 0.0 when none match. The result column reuses
     * the quantity column's name as its alias.
     */
    private Double TOTAL_PURCHASE_PRICE(String year, String month) {


        Double purchase_total = 0.00;

        String purchasequery = "SELECT sum( (pur." + PURC_PRO_QUANTITY + ") * ( pur." + PURC_PRO_PRICE
                + " ) ) as " + PURC_PRO_QUANTITY + " FROM product_data p  INNER JOIN Purchase_Entry"
                + " pur on pur." + PURC_PRO_SR_NO + " = p.pro_sr_no"
                + " WHERE pur." + PURC_MM + "='" + month + "' AND pur." + PURC_YYYY + "=" + year;

        Log.e("query", purchasequery);

        Cursor pur = sdb.rawQuery(purchasequery, null);

        if (pur.getCount() > 0) {
            pur.moveToFirst();

            purchase_total = pur.getDouble(pur.getColumnIndex(PURC_PRO_QUANTITY));


        }
        pur.close();


        return purchase_total;

    }

    /**
     * Sum of expense amounts for the quoted month and numeric year, with no join. A month without
     * expenses gives 0.0.
     */
    public Double TOTAL_EXPENSE_PRICE(String year, String month) {

        Double totalexpense = 0.00;

        String expensequery = "Select sum(" + EXPENSES_AMOUNT + ") as "+EXPENSES_AMOUNT+" from " + EXPENSES_TABLE + " where "+EXPENSES_MM +"='"+month+"' and "+EXPENSES_YYYY+"="+year;
        Log.e("qryyy_exp_sum", expensequery);
        Cursor exp = sdb.rawQuery(expensequery, null);
        if (exp.getCount() > 0) {
            exp.moveToFirst();

            totalexpense = exp.getDouble(exp.getColumnIndex(EXPENSES_AMOUNT));
            Log.e("total_expense_price", String.valueOf(totalexpense));

        }
        exp.close();


        return totalexpense;


    }


    /**
     * Reads the distinct purchase years, newest first, and appends them to year_array, which the
     * spinner's adapter displays.
     */
    private class AsyncSelectYear extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage(" please wait.");
            dialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equals("")) {
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(Profit_Loss.this, s, Toast.LENGTH_SHORT).show();
            }
            if (dialog.isShowing())
                dialog.dismiss();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                String query = "select DISTINCT   " + PURC_YYYY + "  AS " + PURC_YYYY + " from Purchase_Entry"
                        + " order by " + PURC_YYYY + " DESC";

                Log.e("select year query", query);
                Cursor cur = sdb.rawQuery(query, null);
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    do {
                        // Years are read as text, so the spinner shows them as stored, and
                        // onItemSelected passes that same text to AsyncProfitLoss.
                        year_array.add(cur.getString(cur.getColumnIndex(PURC_YYYY)));

                    } while (cur.moveToNext());
                }
                cur.close();


            } catch (Exception e) {

                if (e.getMessage().equals("")) {
                    return "error";
                } else {
                    return e.getMessage();
                }
            }


            return "";
        }
    }

    /**
     * Stock value at the end of December for year_array[spindex], starting from the value returned
     * for spindex + 1. Because year_array is newest first, a higher index is an earlier year, so
     * the recursion climbs to the oldest year, and every level queries each product for each of 12
     * months.
     */
    public static Double GET_PREVIOUS_STOCK_ON_HAND(int spindex) {
        Log.e("spinner_loop", String.valueOf(spindex));

        Double stockonhand = 0.00;
        Double stockonhand1 = 0.00;
        // Recursion stops at the last index, the oldest year, which starts from 0. With three
        // years, index 0 calls 1, which calls 2, which makes no further call.
        if (spindex < year_array.size() - 1) {

            stockonhand = GET_PREVIOUS_STOCK_ON_HAND(spindex + 1);
            Log.e("previous stock ",""+stockonhand);

            Log.e("month_stock", String.valueOf(stockonhand));

            stockonhand1 = stockonhand;

        }
        String MON = "0";
        for (int i = 1; i <= 12; i++) {
            try {
                if (i <= 9) {


                    MON = "0" + i;

                } else {

                    MON = "" + i;
                }

                // A spindex past the end makes this get throw inside the try. The loop then breaks
                // and 0 is returned.
                String YYYY = ""+year_array.get(spindex);
                String MM = MON;
                String date = YYYY + "-" + MM;
                double sum = 0;
                Log.e("date", date);

                // Adds up the value of every product in product_data at the end of this month. The
                // date string is only logged.
                final Cursor cur_today_stock_category = sdb.rawQuery("SELECT pro_sr_no FROM product_data", null);

                if (cur_today_stock_category.getCount() > 0) {
                    cur_today_stock_category.moveToFirst();
                    do {

                        sum += STOCK_ON_HAND_PRODUCTWISE(YYYY, MM, cur_today_stock_category.getInt(cur_today_stock_category.getColumnIndex("pro_sr_no")));


                    } while (cur_today_stock_category.moveToNext());

                }
                cur_today_stock_category.close();

                // Each month's sum is the stock on hand at that month's end, so it replaces the
                // last one. A NaN sum, from a 0 / 0 per-unit price, is skipped.
                if (!Double.isNaN(sum)) {
                    stockonhand = sum;

                }

                // Only December's closing becomes the result. If an exception breaks the loop
                // earlier, the value from spindex + 1, or 0 for the oldest year, is returned.
                if (i == 12) {

                    stockonhand1 = stockonhand;
                }
            } catch (Exception e) {

                // The error is logged and the month loop stops, leaving stockonhand1 as it was.
                if (e.getMessage().equals("")) {
                    Log.e("error", e.getMessage());
                } else {
                    Log.e("error", e.getMessage());
                }

                break;
            }
        }


        return stockonhand1;
    }


    /**
     * Value of one product's remaining stock at the end of month_from of year date: units purchased
     * minus units sold up to then, times the average purchase cost per unit. pro_id is concatenated
     * into the queries as a number.
     */
    public static Double STOCK_ON_HAND_PRODUCTWISE(String date, String month_from, int pro_id) {

        Double stock_on_hand = 0.00, Total_Purchase_Price_Previous = 0.00, Total_Current_Purchase_Price = 0.0, cur_pur_quantity = 0.00,
                prev_pur_quantity = 0.00, cur_sale_quantity = 0.00, prev_sale_quantity = 0.00;

        // purchases up to the given month
        String cur_purchase_query = "SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_id + " and " + PURC_MM + "<='" + month_from + "' and " + PURC_YYYY + "=" + date;
        final Cursor cur_purchase_price_avg = sdb.rawQuery(cur_purchase_query, null);
        Log.e("cur_pur_pro_pric_avg", cur_purchase_query);

        if (cur_purchase_price_avg.getCount() > 0) {
            cur_purchase_price_avg.moveToFirst();

            // The aggregate returns one row even for a product with no matching entries, and its
            // NULL sums read as 0.0.
            Total_Current_Purchase_Price = cur_purchase_price_avg.getDouble(cur_purchase_price_avg.getColumnIndex(PURC_PRO_PRICE));
            cur_pur_quantity = cur_purchase_price_avg.getDouble(cur_purchase_price_avg.getColumnIndex(PURC_PRO_QUANTITY));
            Log.e("Avg_pur_price_current" + month_from + "-" + pro_id, "" + Total_Current_Purchase_Price);
            Log.e("cur_pur_quan", String.valueOf(cur_pur_quantity));

        }
        cur_purchase_price_avg.close();

        // purchases of the earlier years
        String prev_purchase_query = "SELECT " + PURC_PRO_SR_NO + ",sum(" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + ", sum( " + PURC_PRO_PRICE + " *  " + PURC_PRO_QUANTITY + " ) as " + PURC_PRO_PRICE + " from Purchase_Entry where " + PURC_PRO_SR_NO + " = " + pro_id + " and " + PURC_YYYY + "<" + date;
        final Cursor prev_purchase_price_avg = sdb.rawQuery(prev_purchase_query, null);
        Log.e("cur_pur_pro_pric_avg", prev_purchase_query);

        if (prev_purchase_price_avg.getCount() > 0) {
            prev_purchase_price_avg.moveToFirst();

            Total_Purchase_Price_Previous = prev_purchase_price_avg.getDouble(prev_purchase_price_avg.getColumnIndex(PURC_PRO_PRICE));
            prev_pur_quantity = prev_purchase_price_avg.getDouble(prev_purchase_price_avg.getColumnIndex(PURC_PRO_QUANTITY));
            Log.e("Avg_pur_price_prev" + month_from + "-" + pro_id, "" + Total_Purchase_Price_Previous);
            Log.e("prev_pur_quantity", String.valueOf(prev_pur_quantity));

        }
        prev_purchase_price_avg.close();

        // sales up to the given month
        String cur_sales_query = "SELECT " + S_PRO_SR_NO + ",sum(" + S_PRO_QUANTITY + ") as " + S_PRO_QUANTITY + ", sum( " + S_PRO_PRICE + " *  " + S_PRO_QUANTITY + " ) as " + S_PRO_PRICE + " from " + TABLE_SALES + " where " + S_PRO_SR_NO + " = " + pro_id + " and " + S_MM + "<='" + month_from + "' and " + S_YYYY + "=" + date;
        final Cursor cur_sales_price_avg = sdb.rawQuery(cur_sales_query, null);
        Log.e("cur_pur_pro_pric_avg", cur_sales_query);

        if (cur_sales_price_avg.getCount() > 0) {
            cur_sales_price_avg.moveToFirst();

            // The sale value is only logged, because stock is valued at purchase cost.
            Double Total_Current_Sale_Price = cur_sales_price_avg.getDouble(cur_sales_price_avg.getColumnIndex(S_PRO_PRICE));
            cur_sale_quantity = cur_sales_price_avg.getDouble(cur_sales_price_avg.getColumnIndex(S_PRO_QUANTITY));
            Log.e("Avg_sale_price_current" + month_from + "-" + pro_id, "" + Total_Current_Sale_Price);
            Log.e("cur_sale_quantity", String.valueOf(cur_sale_quantity));

        }

        cur_sales_price_avg.close();

        // sales of the earlier years
        String prev_sales_query = "SELECT " + S_PRO_SR_NO + ",sum(" + S_PRO_QUANTITY + ") as " + S_PRO_QUANTITY + ", sum( " + S_PRO_PRICE + " *  " + S_PRO_QUANTITY + " ) as " + S_PRO_PRICE + " from " + TABLE_SALES + " where " + S_PRO_SR_NO + " = " + pro_id + " and " + S_YYYY + "<" + date;
        final Cursor prev_sales_price_avg = sdb.rawQuery(prev_sales_query, null);
        Log.e("cur_pur_pro_pric_avg", prev_sales_query);

        if (prev_sales_price_avg.getCount() > 0) {
            prev_sales_price_avg.moveToFirst();

            Double Total_Sale_Price_Previous = prev_sales_price_avg.getDouble(prev_sales_price_avg.getColumnIndex(S_PRO_PRICE));
            prev_sale_quantity = prev_sales_price_avg.getDouble(prev_sales_price_avg.getColumnIndex(S_PRO_QUANTITY));
            Log.e("Avg_sale_price_prev" + month_from + "-" + pro_id, "" + Total_Sale_Price_Previous);
            Log.e("prev_sale_quantity", String.valueOf(prev_sale_quantity));

        }

        prev_sales_price_avg.close();


        // With no sales in any year, the stock is the full purchase cost: 10 units costing 50
        // earlier plus 10 costing 70 this year give 120.
        if (cur_sale_quantity == 0 && prev_sale_quantity == 0) {

            stock_on_hand = stock_on_hand + (Total_Current_Purchase_Price + Total_Purchase_Price_Previous);

        } else {

            // Otherwise the remaining units are valued at the average cost of all purchases. In
            // the example above that is 120 / 20 = 6, and with 5 sold, 15 × 6 = 90. With sales but
            // no purchases this division is 0 / 0.
            Double per_price = (Total_Purchase_Price_Previous + Total_Current_Purchase_Price) / (cur_pur_quantity + prev_pur_quantity);
            Log.e("per_price", String.valueOf(per_price));

            Double left_pro = cur_pur_quantity + prev_pur_quantity - (cur_sale_quantity + prev_sale_quantity);
            Log.e("left_pro", String.valueOf(left_pro));

            stock_on_hand = stock_on_hand + left_pro * per_price;
        }

        return stock_on_hand;


    }


    /**
     * Units sold in a month over all sales entries, with no join. MON is placed unquoted, so
     * SQLite reads it as a number. getLong truncates a fractional sum, so 2.5 becomes 2, and a
     * NULL sum reads as 0.
     */
    public static long CURRENT_SALES_QUANTITY1(String YYYY, String MON) {
        long totalCount = 0;
        String query = "SELECT sum (" + S_PRO_QUANTITY + ") as " + S_PRO_QUANTITY + " FROM " + TABLE_SALES + " WHERE " + S_MM + "=" + MON + " and " + S_YYYY + "=" + YYYY;

        Log.e("c_p_q", query);
        Cursor cur = sdb.rawQuery(query, null);
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            // The aggregate yields a single row, so this body runs once.
            do {

                totalCount = cur.getLong(cur.getColumnIndex(S_PRO_QUANTITY));

            } while (cur.moveToNext());

        }
        cur.close();

        Log.e("Current Total sale ", MON + "-" + "\t" + totalCount);

        return totalCount;


    }

    /**
     * Units of one product bought in exactly month MM of year YYYY, not before it. The join keeps
     * only entries whose product is in product_data.
     */
    private static long PREVIOUS_PURCHASE_QUANTITY(String YYYY, String MM, int PRODUCT_SR_NO) {
        long totalCount = 0;

        String query = "select sum(pur." + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + " FROM "
                + "Purchase_Entry pur INNER JOIN product_data p on pur."
                + PURC_PRO_SR_NO + "=p.pro_sr_no where " + "pur." + PURC_MM + "=" + MM + " AND"
                + " pur." + PURC_YYYY + "=" + YYYY + " AND p.pro_sr_no=" + PRODUCT_SR_NO;

        Log.e("pre_p_q", query);
        Cursor cur3 = sdb.rawQuery(query, null);

        if (cur3.getCount() > 0) {
            cur3.moveToFirst();

            do {

                totalCount = cur3.getLong(cur3.getColumnIndex(PURC_PRO_QUANTITY));
            } while (cur3.moveToNext());

        }
        cur3.close();
        Log.e("Previous Total Purchase", totalCount + "\n" + MM + "-" + PRODUCT_SR_NO);

        return totalCount;


    }

    /**
     * Units of one product sold in month MM of year YYYY, counting only entries whose product is
     * in product_data, truncated to a long.
     */
    public static long CURRENT_SALES_QUANTITY(String YYYY, String MM, int PRODUCT_SR_NO) {
        long totalCount = 0;


        String query = "SELECT sum (sal." + S_PRO_QUANTITY + ") as " + S_PRO_QUANTITY + " FROM product_data p  INNER JOIN " + TABLE_SALES + " sal on sal." + S_PRO_SR_NO + " = p.pro_sr_no WHERE sal." + S_MM + "=" + MM + " and sal." + S_YYYY + "=" + YYYY + " and p.pro_sr_no=" + PRODUCT_SR_NO;

        Log.e("c_p_q", query);
        Cursor cur = sdb.rawQuery(query, null);
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            do {

                totalCount = cur.getLong(cur.getColumnIndex(S_PRO_QUANTITY));

            } while (cur.moveToNext());

        }
        cur.close();

        Log.e("Current Total sale ", MM + "-" + PRODUCT_SR_NO + "\t" + totalCount);

        return totalCount;


    }


    /**
     * Units of one product bought in month MM of year YYYY through the same join, truncated to a
     * long, with 0 when none match.
     */
    public static long CURRENT_PURCHASE_QUANTITY(String YYYY, String MM, int PRODUCT_SR_NO) {

        long totalCount = 0;


        String query = "SELECT sum (pur." + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + " FROM product_data p  INNER JOIN Purchase_Entry pur on pur." + PURC_PRO_SR_NO + " = p.pro_sr_no WHERE pur." + PURC_MM + "=" + MM + " and pur." + PURC_YYYY + "=" + YYYY + " and p.pro_sr_no=" + PRODUCT_SR_NO;

        Log.e("c_p_q", query);
        Cursor cur = sdb.rawQuery(query, null);
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            do {

                totalCount = cur.getLong(cur.getColumnIndex(PURC_PRO_QUANTITY));

            } while (cur.moveToNext());

        }
        cur.close();
        Log.e("Current Total Purchase ", MM + "-" + PRODUCT_SR_NO + "\t" + totalCount);

        return totalCount;


    }

    /**
     * Units bought in a month across all purchase entries, with no join, so entries for products
     * missing from product_data count too.
     */
    public static long CURRENT_PURCHASE_QUANTITY1(String YYYY, String MM ) {

        long totalCount = 0;


        String query = "SELECT sum (" + PURC_PRO_QUANTITY + ") as " + PURC_PRO_QUANTITY + " FROM Purchase_Entry WHERE " + PURC_MM + "=" + MM + " and " + PURC_YYYY + "=" + YYYY ;

        Log.e("c_p_q", query);
        Cursor cur = sdb.rawQuery(query, null);
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            do {

                totalCount = cur.getLong(cur.getColumnIndex(PURC_PRO_QUANTITY));

            } while (cur.moveToNext());

        }
        cur.close();
        Log.e("Current Total Purchase ", MM + "-" + "\t" + totalCount);

        return totalCount;


    }

}
