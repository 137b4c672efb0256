/*
 * Backs the currency picker list, showing each entry as "country (currency)". Tapping a row saves
 * the currency and a "firstclick" flag to the "currencyfile" preferences and opens MainActivity;
 * splash reads that flag to choose its next screen, and ExpenseAdapter reads the saved currency as
 * its amount prefix. setFilter swaps in a copy of a filtered list and redraws.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.stock_management_app.MainActivity;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.Currencymodel;

import java.util.ArrayList;

public class ListAdapter1 extends ArrayAdapter<Currencymodel> {
    Context mctx;
    ArrayList<Currencymodel> currencymodelslist;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public ListAdapter1(Context mctx, ArrayList<Currencymodel> currencymodelslist)
    {
        super(mctx, R.layout.cur_item,currencymodelslist);
        this.mctx=mctx;
        this.currencymodelslist=currencymodelslist;
    }
    @Override
    public int getCount()
    {
        // Counts the adapter's own list field, so after setFilter the row count follows the
        // filtered list.
        return currencymodelslist.size();
    }
    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent)
    {
        LayoutInflater layoutInflater=LayoutInflater.from(mctx);
       // A new row is inflated on every call and the recycled view is not reused, which is why the
       // ViewHolder lint check is suppressed.
       View view1=layoutInflater.inflate(R.layout.cur_item,null);
        final Currencymodel currencymodel=currencymodelslist.get(position);
        pref   = mctx.getSharedPreferences("currencyfile", Context.MODE_PRIVATE);
        editor = pref.edit();
        TextView textView= view1.findViewById(R.id.cid);
        textView.setText(currencymodel.getCountry()+" ("+currencymodel.getCurrency()+")");
        LinearLayout ll= view1.findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("currencymode",currencymodel.getCurrency());
                ListAdapter1.this.editor.putBoolean("firstclick", true);
                ListAdapter1.this.editor.putString("currency", currencymodel.getCurrency());

                // commit writes synchronously, so both values are stored before MainActivity
                // starts.
                ListAdapter1.this.editor.commit();

                Intent intent=new Intent(ListAdapter1.this.mctx, MainActivity.class);
                mctx.startActivity(intent);
            }
        });
        return view1;
    }
    public void setFilter(ArrayList<Currencymodel> currencymodels)
    {
        // Copies into a new list, so the adapter does not keep the list passed in.
        currencymodelslist=new ArrayList<>();
        currencymodelslist.addAll(currencymodels);
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so they change whenever the filter changes the list.
        return position;
    }
}
