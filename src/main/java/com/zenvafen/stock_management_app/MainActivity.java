package com.zenvafen.stock_management_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen, opened by splash and by the currency picker. Each button opens one of the app's
 * screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.products, ProductData.class);
        open(R.id.vendors, Vendor_Detail_List.class);
        open(R.id.customers, customer_detail_list.class);
        open(R.id.purchases, PurchaseList.class);
        open(R.id.sales, Sales_list.class);
        open(R.id.expenses, ExpenseList.class);
        open(R.id.profit_loss, Profit_Loss.class);
        open(R.id.product_profit_loss, Profit_Loss1.class);
    }

    private void open(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * splash and select_currency stay below this screen, so back leaves the whole task, as it
     * does in select_currency.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
