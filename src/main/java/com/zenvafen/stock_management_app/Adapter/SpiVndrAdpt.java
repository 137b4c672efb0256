/*
 * Adapts a list of Vendor objects for a dropdown or autocomplete view, showing each vendor's name
 * in one text view of the given row layout. The same list backs both the base ArrayAdapter and
 * getView. Whatever text is typed, the filter hands that whole list back as its result.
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
import com.zenvafen.stock_management_app.model.Vendor;

import java.util.ArrayList;
import java.util.List;

public class SpiVndrAdpt extends ArrayAdapter<Vendor> {
    List<Vendor> vendorList;
    int resource;
    LayoutInflater inflater;
    Context context;
    public SpiVndrAdpt(Context context, int resource, List<Vendor> vendorList) {
        super(context, resource, vendorList);
        this.context = context;
        this.vendorList = vendorList;
        this.resource = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when no recycled view is offered; otherwise the old row is
        // reused and its text overwritten.
        if (convertView == null)
            convertView = inflater.inflate(resource, null);

        Vendor vendor = vendorList.get(position);
        TextView vname = convertView.findViewById(R.id.vname);
        vname.setText(vendor.getVendor_name());
        // Stores the Vendor itself as the row's tag, so code holding the view can get the object
        // back.
        convertView.setTag(vendor);
        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return namefilter;
    }

    Filter namefilter= new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((Vendor)resultValue).getVendor_name();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults=new FilterResults();
            filterResults.values=vendorList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Adds the result values only when the count is above zero; listeners are notified in
            // either case.
            if (filterResults!=null && filterResults.count>0) {
                addAll((ArrayList) filterResults.values);
            }
            notifyDataSetChanged();
        }
    };
}
