/*
 * Shows one row per month of profit-and-loss figures in a RecyclerView. The constructor keeps the
 * caller's list of ProfitLossDetail records and opens a DatabaseHelper connection.
 * onCreateViewHolder inflates pro_loss_item rows, MyViewHolder looks up their text views once, and
 * onBindViewHolder fills them from the record at the bound position. Amounts are prefixed with the
 * R.string.Rs resource; the currency symbol stored in preferences is only logged here.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.stock_management_app.DatabaseHelper;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.ProfitLossDetail;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ProLossAdapter extends RecyclerView.Adapter<ProLossAdapter.MyViewHolder> {

    /**
     * Backing list read by onBindViewHolder and getItemCount; the adapter keeps the caller's
     * reference, so the caller must notify the adapter after changing the list.
     */
    List<ProfitLossDetail> profitLossDetailList;
    Context context;
    DatabaseHelper helper;
    SQLiteDatabase db;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public ProLossAdapter(Context context, List<ProfitLossDetail> profitLossDetailList) {
        this.context = context;
        this.profitLossDetailList = profitLossDetailList;
        helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    @NonNull
    @Override
    public ProLossAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.pro_loss_item,null,false);
        // Inflating with a null parent drops the layout's own root parameters, so they are set
        // here to make each row fill the RecyclerView's width and wrap its content height.
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ProLossAdapter.MyViewHolder myViewHolder, final int position) {
        ProfitLossDetail proLoss = profitLossDetailList.get(position);
        // US symbols keep the decimal separator a dot on any device locale; the #.## pattern
        // prints at most two decimals and no trailing zeros, so 1500.0 shows as 1500 and 99.999
        // rounds to 100.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        final DecimalFormat decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);

        // The currencyfile preferences are opened on every bind, but their values are only written
        // to the log; the prefix shown on screen comes from R.string.Rs.
        pref = context.getSharedPreferences("currencyfile", Context.MODE_PRIVATE);
        editor = pref.edit();
        Log.e("firstclick", String.valueOf(pref.getBoolean("firstclick",false)));
        Log.e("symbol", pref.getString("currency","currency"));
        myViewHolder.month.setText(proLoss.getMonth());
        myViewHolder.purchase.setText(context.getString(R.string.Rs) + " "  +decimalFormat.format(proLoss.getPurchase()));
        Log.e("sale", String.valueOf(proLoss.getSales()));
        myViewHolder.sale.setText(context.getString(R.string.Rs) + " "  +decimalFormat.format(proLoss.getSales()));

        myViewHolder.expense.setText(context.getString(R.string.Rs) + " " +decimalFormat.format(proLoss.getExpense()));
        // Opening stock and stock on hand are both formatted with the same pattern and prefix as
        // the other amounts, and are logged per position for comparison.
        myViewHolder.stock.setText(context.getString(R.string.Rs) + " " +decimalFormat.format(profitLossDetailList.get(position).getStockOnHand()));
        myViewHolder.open_stock.setText(context.getString(R.string.Rs) + " "  + decimalFormat.format(proLoss.getOpeningStock()));

        Log.e("open_stock"+position,decimalFormat.format(proLoss.getOpeningStock()));
        Log.e("stock_hand"+position,decimalFormat.format(proLoss.getStockOnHand()));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView month, purchase, sale, expense, stock, proloss, open_stock;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            open_stock = itemView.findViewById(R.id.open_stock);
            purchase = itemView.findViewById(R.id.purchase);
            expense = itemView.findViewById(R.id.expense);
            sale = itemView.findViewById(R.id.sale);
            stock = itemView.findViewById(R.id.stock);
            proloss = itemView.findViewById(R.id.pro_loss);
            month = itemView.findViewById(R.id.month);

        }
    }
    @Override
    public int getItemCount() {
        return profitLossDetailList.size();
    }
}
