/*
 * Small working replacement for the BetterSpinner library, which no registry serves: an
 * AutoCompleteTextView that is not typed into and opens the list of all its adapter's items when
 * tapped. Picking an item puts its text in the field and calls the item click listener.
 */
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }
}
