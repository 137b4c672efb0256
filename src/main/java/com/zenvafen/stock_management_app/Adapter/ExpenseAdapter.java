/*
 * Lists expenses in a RecyclerView, numbering rows by position and prefixing each amount with the
 * currency symbol stored in the "currencyfile" preferences. Delete asks for confirmation, removes
 * the expense by id, reloads the full list from DatabaseHelper and redraws. Edit writes the
 * expense id and position into default preferences, also passes the id as an intent extra, opens
 * Expense_entry and finishes the current activity.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.stock_management_app.DatabaseHelper;
import com.zenvafen.stock_management_app.Expense_entry;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.Expense;

import java.util.List;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.MyViewHolder>
{
    Context context;
    /**
     * Replaced by a fresh database copy after each delete, so later binds read the reloaded list.
     */
    List<Expense> expenseList;
    DatabaseHelper helper;
    /**
     * Reassigned on every bind from the same "currencyfile" preferences file.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public ExpenseAdapter(Context context, List<Expense> expenseList)
    {
        this.context=context;
        this.expenseList=expenseList;
        this.helper=new DatabaseHelper(context);
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        // Inflated without a parent, so the row's size comes from the layout params set below.
        View v= LayoutInflater.from(context).inflate(R.layout.expense_item,null,false);
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position)
    {
        final Expense item=expenseList.get(position);
        // The label follows list order, not the stored id: the first row reads "Expense Sr no. 1",
        // and rows below a deleted one shift up by one.
        viewHolder.ex_sr_no.setText("Expense Sr no. "+(position+1));

        // The date is shown as the plain string form of whatever getDate returns, without
        // formatting.
        String dateString=String.valueOf(item.getDate());
        Log.e("dt",dateString);
        viewHolder.e_date.setText(dateString);

        viewHolder.e_title.setText(item.getTitle());
        viewHolder.e_desc.setText(item.getDesc());

        pref   = context.getSharedPreferences("currencyfile", Context.MODE_PRIVATE);
        editor = pref.edit();
        Boolean  firstclick=pref.getBoolean("firstclick",false);
        Log.e("firstclick", String.valueOf(firstclick));
        // The symbol is the currency chosen in ListAdapter1; if none is stored yet the amount is
        // prefixed with the word "currency", e.g. "currency 250".
        String currency_symbol=pref.getString("currency", "currency");
        Log.e("symbol", String.valueOf(currency_symbol));
        viewHolder.e_amount.setText(currency_symbol+" "+item.getAmount());
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setMessage("Do you want to delete this item?");
                // Not cancelable, so the user must tap yes or no.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.e("yes", "yes");
                        // Looks up the expense by the position captured at bind time, at the
                        // moment yes is tapped.
                        helper.deleteExpense(expenseList.get(position).getId());
                        // Reloading the whole list keeps the item count and positions in step with
                        // the database.
                        expenseList = helper.getExpenseList();
                        notifyDataSetChanged();
                    }
                });
                alertDialogBuilder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Log.e("no", "no");
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setTitle("Alert Message");
                alertDialog.show();
            }
        });
        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(ExpenseAdapter.this.context.getApplicationContext());
                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putBoolean("Registered",true);
                editor.putInt("id", item.getId());
                editor.putInt("position",position);
                editor.apply();
                Intent intent = new Intent(ExpenseAdapter.this.context, Expense_entry.class);

                // The id is passed both through preferences and in the intent.
                intent.putExtra("id",item.getId());
                // Starts Expense_entry; the next line then closes the list screen, which requires
                // the adapter's context to be an Activity.
                ExpenseAdapter.this.context.startActivity(intent);
                ((Activity)context).finish();
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return expenseList.size();
    }

    /**
     * Holds each row's views, found once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView ex_sr_no,e_date,e_title,e_desc,e_amount;
        ImageView edit,delete;
        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ex_sr_no=itemView.findViewById(R.id.e_sr_no);
            e_date=itemView.findViewById(R.id.e_date);
            e_title=itemView.findViewById(R.id.e_title);
            e_desc=itemView.findViewById(R.id.e_desc);
            e_amount=itemView.findViewById(R.id.e_amount);
            edit=itemView.findViewById(R.id.edit);
            delete=itemView.findViewById(R.id.delete);
        }
    }
}
