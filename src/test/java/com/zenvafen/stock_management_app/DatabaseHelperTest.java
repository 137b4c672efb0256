/*
 * Exercises DatabaseHelper directly, without screens. One test adds, updates, lists and empties
 * stock rows. The other adds products and purchases and checks which products are offered for
 * sale. Both count rows from an empty start, so they rely on Robolectric giving each test a fresh
 * application and database.
 */
package com.zenvafen.stock_management_app;

import com.zenvafen.stock_management_app.model.Add_PRODUCTS;
import com.zenvafen.stock_management_app.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void stockRowsAreAddedUpdatedListedAndCleared() {
        assertTrue(db.addStockData(1, "Widget", 10));
        assertTrue(db.addStockData(2, "Gadget", 4));
        // After the update, the row for id 2 must hold quantity 7 and status 1, while Widget keeps
        // 10.
        assertTrue(db.UpdateStockData(2, 2, "Gadget", 7));
        List<Stock> stock = db.getStockList();
        assertEquals(2, stock.size());
        assertEquals("Widget", stock.get(0).getStock_pr_name());
        assertEquals(10, stock.get(0).getStock_pr_quantity());
        assertEquals(2, stock.get(1).getStock_pr_id());
        assertEquals(7, stock.get(1).getStock_pr_quantity());
        assertEquals(1, stock.get(1).getStock_status());
        // deleteStock returns true when rows were removed and false once the table is already
        // empty.
        assertTrue(db.deleteStock());
        assertEquals(0, db.getStockList().size());
        assertFalse(db.deleteStock());
    }

    @Test
    public void productsForSaleComeOncePerPurchase() {
        db.AddProductList("Widget", "1", new byte[]{1, 2}, "Red", "10", "A widget");
        db.AddProductList("Gadget", "2", new byte[]{3}, "Blue", "5", "A gadget");
        db.AddProductList("Gizmo", "3", new byte[]{4}, "Green", "1", "A gizmo");
        // The products got ids 1, 2 and 3 in insertion order. Two purchases name id 2 and one
        // names id 1, so the for-sale list holds Gadget twice, Widget once and Gizmo never.
        db.Add_Purchase_Entry("2", "1", 1L, "01/03/2025", "01", "03", "2025", 2.0);
        db.Add_Purchase_Entry("1", "1", 1L, "02/03/2025", "02", "03", "2025", 2.0);
        db.Add_Purchase_Entry("2", "1", 1L, "03/03/2025", "03", "03", "2025", 2.0);
        List<Add_PRODUCTS> forSale = db.getProdataForSaleFrmPurchase();
        assertEquals(3, forSale.size());
        int gadgets = 0;
        for (Add_PRODUCTS product : forSale) {
            assertFalse("Gizmo".equals(product.getName()));
            if (product.getId() == 2) {
                gadgets++;
                assertEquals("Gadget", product.getName());
                assertArrayEquals(new byte[]{3}, product.getImage());
            }
        }
        assertEquals(2, gadgets);
        // Product 3 was never purchased, so it can be deleted. The second call finds no row and
        // returns false.
        assertTrue(db.deleteProduct(3));
        assertFalse(db.deleteProduct(3));
    }
}
