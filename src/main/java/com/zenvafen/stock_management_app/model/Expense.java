package com.zenvafen.stock_management_app.model;

/**
 * One expense row. The date is given whole and split into day, month and year; only the whole
 * date is read back.
 */
public class Expense {
    private int id;
    private String title, desc, date, amount;

    public Expense(int id, String title, String desc, String date, String dd, String mm, String yyyy, String amount) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.date = date;
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
