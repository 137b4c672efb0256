/*
 * Shows customers in a RecyclerView with delete, edit and expand-for-details controls on each row.
 * The constructor opens one writable database, used both for a raw check of the sales table and,
 * through DatabaseHelper, for deletes and reloads. Deleting is refused when any sales row refers
 * to the customer; otherwise a confirmation dialog deletes the row, reloads the full list from the
 * database and redraws. Editing writes the row's id and position into default shared preferences,
 * then opens customer_entry and finishes the current activity.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvafen.stock_management_app.DatabaseHelper;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.customer_entry;
import com.zenvafen.stock_management_app.model.Customer;

import java.util.List;

public class CstmrAdpt extends RecyclerView.Adapter<CstmrAdpt.MyViewHolder>
{
    /**
     * Replaced by a fresh database copy after each delete, so later binds read the reloaded list
     * rather than the list the caller passed in.
     */
    List<Customer> customerList;
    Context context;
    DatabaseHelper db;
    /**
     * Held for the adapter's lifetime; the sales check in each delete click queries it directly.
     */
    SQLiteDatabase sdb;
    public CstmrAdpt(Context context, List<Customer> customerList)
    {
        this.customerList=customerList;
        this.context=context;
        db=new DatabaseHelper(context);
        sdb = db.getWritableDatabase();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        // Inflating with a null parent drops the layout root's own size, so the next two lines set
        // full width and content height explicitly.
        View view= LayoutInflater.from(context).inflate(R.layout.customer_list_item,null,false);
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position)
    {
        final Customer item=customerList.get(position);
        holder.cname.setText(item.getCustomer_name());

        holder.cdelete.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Read from the item captured at bind time, so the check and the delete both act on
               // the customer shown in this row.
               String cu_id = item.getCustomer_sr_no();
               Log.e("cu_id1",cu_id);
               try {
                   // Only the count of matching rows is used: any sale linked to this customer
                   // number blocks the delete.
                   String query = "SELECT * FROM " + db.TABLE_SALES + " WHERE " + db.S_CSTMR_SR_NO + " = ?";
                   Log.e(DatabaseHelper.class.getName(), query);
                   Cursor cursor = sdb.rawQuery(query, new String[]{cu_id});
                   Log.e("ccc", "SELECT * FROM " + DatabaseHelper.TABLE_SALES + " where sal_customer_sr_no=" + cu_id + " ");
                   int sales = cursor.getCount();
                   cursor.close();
                   // Example: a customer with two sales gives sales = 2 and only a toast; with
                   // zero sales the confirmation dialog opens.
                   if(sales>0){
                       Toast.makeText(context, "Customer already in Sales list, You can't delete this item", Toast.LENGTH_LONG).show();
                   } else{

                       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                       alertDialogBuilder.setMessage("Do you want to delete this item?");
                       // Not cancelable, so back or an outside tap cannot dismiss it; the user
                       // must pick yes or no.
                       alertDialogBuilder.setCancelable(false);
                       alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                               Log.e("yes", "yes");
                               // The customer number is stored as a string and parsed to an int
                               // here; this runs when yes is tapped, outside the try around the
                               // query.
                               db.deleteCustomer(Integer.parseInt(item.getCustomer_sr_no()));
                               // The whole list is reloaded rather than one row removed, so
                               // positions and the item count match the database after the delete.
                               customerList = db.getCustomerList();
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

               }catch (Exception e){
                   e.printStackTrace();
               }

           }
       });

       // Reset on every bind because holders are recycled. The tag, not the image, records
       // collapsed ("pic1") or expanded ("pic2"), and the details start hidden.
       holder.cmore.setImageResource(R.drawable.ic_arrow);
       holder.cmore.setTag("pic1");
       holder.more_detail.setVisibility(View.GONE);

        holder.cedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(CstmrAdpt.this.context.getApplicationContext());
                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putBoolean("Registered",true);
                // Uses the position captured when this holder was bound, read from customerList at
                // the time of the click.
                editor.putInt("id", Integer.parseInt(customerList.get(position).getCustomer_sr_no()));
                editor.putInt("position",position);
                editor.apply();
                Intent intent=new Intent(context,customer_entry.class);
                // Starts customer_entry; the next line then closes the list screen, which requires
                // the adapter's context to be an Activity.
                context.startActivity(intent);
                ((Activity)context).finish();

            }
        });
        // Loaded on each bind and shared by this row's expand and collapse clicks.
        final Animation slide_down = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        final Animation slide_up = AnimationUtils.loadAnimation(context, R.anim.slide_up);

        holder.cmore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A null or "pic2" tag falls into the collapse branch.
                if (holder.cmore.getTag() != null && holder.cmore.getTag().toString().equals("pic1"))
                {
                    holder.more_detail.setVisibility(View.VISIBLE);
                    holder.cmore.setImageResource(R.drawable.arrow_up);
                    holder.cmore.setTag("pic2");

                    // Detail texts are filled only when expanding, from the item captured at bind.
                    holder.ccomp.setText(item.getCustomer_company_nm());
                    holder.cadd.setText(item.getCustomer_address());
                    holder.cphn.setText(item.getCustomer_mo_no());
                    holder.cmail.setText(item.getCustomer_email_id());
                    holder.more_detail.startAnimation(slide_down);

                } else
                {
                    holder.more_detail.setVisibility(View.GONE);
                    holder.cmore.setImageResource(R.drawable.ic_arrow);
                    holder.cmore.setTag("pic1");
                    holder.more_detail.startAnimation(slide_up);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return customerList.size();
    }

    /**
     * Looks up each row view once per holder, so binds only set text, images and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView cname,ccomp,cadd,cphn,cmail;
        ImageView cedit,cdelete,cmore;
        LinearLayout more_detail;
        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            cname=itemView.findViewById(R.id.cname);
            ccomp=itemView.findViewById(R.id.ccomp);
            cadd=itemView.findViewById(R.id.cadd);
            cphn=itemView.findViewById(R.id.cphn);
            // The email text view has the id cemail.
            cmail=itemView.findViewById(R.id.cemail);
            cedit=itemView.findViewById(R.id.cedit);
            cdelete=itemView.findViewById(R.id.cdelete);
            cmore=itemView.findViewById(R.id.cmore);
            more_detail=itemView.findViewById(R.id.more_detail);
        }
    }
}
