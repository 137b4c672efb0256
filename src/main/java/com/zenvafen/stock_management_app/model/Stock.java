/*
 * Represents one stock row as mutable data, built in a single step by the five-argument
 * constructor, with a getter and setter for each field.
 */
package com.zenvafen.stock_management_app.model;

public class Stock {
    /**
     * One stock row: its id, the product's id and name, the quantity and the status.
     */
    public int stock_id, stock_pr_id, stock_pr_quantity, stock_status;
    public String stock_pr_name;

    /**
     * The arguments follow a different order from the field declaration, with the product name
     * third, so new Stock(1, 7, "Pen", 40, 1) sets stock_id 1, stock_pr_id 7, the name "Pen",
     * quantity 40 and status 1.
     */
    public Stock(int stock_id, int stock_pr_id, String stock_pr_name, int stock_pr_quantity, int stock_status) {
        this.stock_id = stock_id;
        this.stock_pr_id = stock_pr_id;
        this.stock_pr_name = stock_pr_name;
        this.stock_pr_quantity = stock_pr_quantity;
        this.stock_status = stock_status;
    }

    public int getStock_id() {
        return stock_id;
    }

    public void setStock_id(int stock_id) {
        this.stock_id = stock_id;
    }

    public int getStock_pr_id() {
        return stock_pr_id;
    }

    public void setStock_pr_id(int stock_pr_id) {
        this.stock_pr_id = stock_pr_id;
    }

    public String getStock_pr_name() {
        return stock_pr_name;
    }

    public void setStock_pr_name(String stock_pr_name) {
        this.stock_pr_name = stock_pr_name;
    }

    public int getStock_pr_quantity() {
        return stock_pr_quantity;
    }

    /**
     * There is no bounds check, so any int, including zero or a negative value, is stored.
     */
    public void setStock_pr_quantity(int stock_pr_quantity) {
        this.stock_pr_quantity = stock_pr_quantity;
    }

    public int getStock_status() {
        return stock_status;
    }

    public void setStock_status(int stock_status) {
        this.stock_status = stock_status;
    }
}
