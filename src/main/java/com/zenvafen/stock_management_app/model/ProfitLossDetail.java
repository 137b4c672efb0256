/*
 * Carries one month's figures: opening stock, sales, purchase, expense, profit or loss and stock
 * on hand, with the month held as a string. Fields are public and also have getters and setters;
 * none of the values are computed here.
 */
package com.zenvafen.stock_management_app.model;

public class ProfitLossDetail {
    public String Month;
    /**
     * These boxed Double fields start as null, not zero, until set.
     */
    public Double OpeningStock;

    public Double getStockOnHand() {
        return StockOnHand;
    }

    public void setStockOnHand(Double stockOnHand) {
        StockOnHand = stockOnHand;
    }

    public Double getProfitLoss() {
        return ProfitLoss;
    }

    public void setProfitLoss(Double profitLoss) {
        ProfitLoss = profitLoss;
    }

    public Double getExpense() {
        return Expense;
    }

    public void setExpense(Double expense) {
        Expense = expense;
    }

    public Double getPurchase() {
        return Purchase;
    }

    public void setPurchase(Double purchase) {
        Purchase = purchase;
    }

    public Double getSales() {
        return Sales;
    }

    public void setSales(Double sales) {
        Sales = sales;
    }

    public Double getOpeningStock() {
        return OpeningStock;
    }

    public void setOpeningStock(Double openingStock) {
        OpeningStock = openingStock;
    }

    public String getMonth() {

        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    /**
     * The remaining figures are declared here, below the accessors that use them.
     */
    public Double Sales;
    public Double Purchase;
    public Double Expense;
    public Double ProfitLoss;
    public Double StockOnHand;
}
