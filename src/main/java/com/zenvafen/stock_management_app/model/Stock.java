package com.zenvafen.stock_management_app.model;

public class Stock {
    /**
     * These fields are static, so all Stock objects share one set of values. Each constructor call
     * or setter replaces them for every instance.
     */
    public static int stock_id, stock_pr_id, stock_pr_quantity, stock_status;
    public static String stock_pr_name;

    /**
     * Assigning through this reaches the shared static fields, so building a second Stock changes
     * what the first one returns.
     */
    public Stock(int stock_id, int stock_pr_id, String stock_pr_name, int stock_pr_quantity, int stock_status) {
        this.stock_id = stock_id;
        this.stock_pr_id = stock_pr_id;
        this.stock_pr_name = stock_pr_name;
        this.stock_pr_quantity = stock_pr_quantity;
        this.stock_status = stock_status;
    }

    public static int getStock_id() {
        return stock_id;
    }

    public static void setStock_id(int stock_id) {
        Stock.stock_id = stock_id;
    }

    public static int getStock_pr_id() {
        return stock_pr_id;
    }

    public static void setStock_pr_id(int stock_pr_id) {
        Stock.stock_pr_id = stock_pr_id;
    }

    public static String getStock_pr_name() {
        return stock_pr_name;
    }

    public static void setStock_pr_name(String stock_pr_name) {
        Stock.stock_pr_name = stock_pr_name;
    }

    public static int getStock_pr_quantity() {
        return stock_pr_quantity;
    }

    public static void setStock_pr_quantity(int stock_pr_quantity) {
        Stock.stock_pr_quantity = stock_pr_quantity;
    }

    public static int getStock_status() {
        return stock_status;
    }

    public static void setStock_status(int stock_status) {
        Stock.stock_status = stock_status;
    }
}
