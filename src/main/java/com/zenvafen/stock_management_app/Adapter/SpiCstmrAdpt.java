/*
 * Supplies customer names to a drop-down or auto-complete view through ArrayAdapter. getView
 * inflates the given row layout when no recycled view is passed, writes the customer's name into
 * its vname text view and tags the view with the Customer object. getFilter returns namefilter,
 * whose convertResultToString turns a chosen Customer into its name for the text field.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.Customer;

import java.util.ArrayList;
import java.util.List;

public class SpiCstmrAdpt extends ArrayAdapter<Customer> {
    Context context;
    int resource;
    List<Customer> customerList;
    LayoutInflater inflater;
    public SpiCstmrAdpt(@NonNull Context context, int resource, List<Customer> customerList) {
        super(context, resource,customerList);
        this.context = context;
        this.customerList = customerList;
        this.resource = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * performFiltering returns the whole customerList as values whatever the constraint, so typing
     * does not narrow the customers offered.
     */
    Filter namefilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Customer) resultValue).getCustomer_name();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            filterResults.values = customerList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Only a result with a positive count is appended to the adapter's items; the redraw
            // is requested either way.
            if (results != null && results.count > 0) {
                addAll((ArrayList<Customer>) results.values);
            }
            notifyDataSetChanged();
        }
    };

    @NonNull
    @Override
    public Filter getFilter() {
        return namefilter;
    }
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
        }
        Customer customers=customerList.get(position);
        TextView saveCustomer = convertView.findViewById(R.id.vname);
        saveCustomer.setText(customers.getCustomer_name());
        // The tag lets a selection handler read the Customer back from the row view.
        convertView.setTag(customers);

        return convertView;
    }

}
