/*
 * Holds one sale line: order, product and customer serial numbers, quantity, unit price and
 * status. The date is kept both whole and as day, month and year parts. It matches the purchase
 * line record with a customer in place of the vendor, filled by the ten-argument constructor or by
 * setters after the empty one.
 */
package com.zenvafen.stock_management_app.model;

public class SaleDetail {
    public String sal_date;
    public String sal_order_sr_no;
    public Double sal_pro_price;
    /**
     * Quantity is a primitive long defaulting to 0; the Double price defaults to null.
     */
    public long sal_pro_quantity;
    public String sal_pro_sr_no;
    public String sal_status;
    public String sal_customer_sr_no;
    public String sal_dd;

    /**
     * Arguments come as order, product, customer, quantity, date, day, month, year, price, status,
     * and pro_selling_amt goes into sal_pro_price. The date string and its parts are kept as
     * passed, with nothing checking that they match.
     */
    public SaleDetail(String sal_order_sr_no, String sal_pro_sr_no, String sal_customer_sr_no, long sal_pro_quantity, String sal_date ,String sal_dd,String sal_mm,String sal_yyyy, Double pro_selling_amt, String sal_status) {
        this.sal_date = sal_date;
        this.sal_order_sr_no = sal_order_sr_no;
        this.sal_pro_price = pro_selling_amt;
        this.sal_pro_quantity = sal_pro_quantity;
        this.sal_pro_sr_no = sal_pro_sr_no;
        this.sal_status = sal_status;
        this.sal_customer_sr_no = sal_customer_sr_no;
        this.sal_dd = sal_dd;
        this.sal_mm = sal_mm;
        this.sal_yyyy = sal_yyyy;
    }
    public String getSal_dd() {
        return sal_dd;
    }

    public void setSal_dd(String sal_dd) {
        this.sal_dd = sal_dd;
    }

    public String getSal_mm() {
        return sal_mm;
    }

    public void setSal_mm(String sal_mm) {
        this.sal_mm = sal_mm;
    }

    public String getSal_yyyy() {
        return sal_yyyy;
    }

    public void setSal_yyyy(String sal_yyyy) {
        this.sal_yyyy = sal_yyyy;
    }

    /**
     * The month and year fields are declared after their accessors, yet the constructor above sets
     * them.
     */
    public String sal_mm;
    public String sal_yyyy;

    public SaleDetail() {

    }

    public String getSal_date() {
        return sal_date;
    }

    public void setSal_date(String sal_date) {
        this.sal_date = sal_date;
    }

    public String getSal_order_sr_no() {
        return sal_order_sr_no;
    }

    public void setSal_order_sr_no(String sal_order_sr_no) {
        this.sal_order_sr_no = sal_order_sr_no;
    }

    public Double getSal_pro_price() {
        return sal_pro_price;
    }

    public void setSal_pro_price(Double sal_pro_price) {
        this.sal_pro_price = sal_pro_price;
    }

    public long getSal_pro_quantity() {
        return sal_pro_quantity;
    }

    public void setSal_pro_quantity(long sal_pro_quantity) {
        this.sal_pro_quantity = sal_pro_quantity;
    }

    public String getSal_pro_sr_no() {
        return sal_pro_sr_no;
    }

    public void setSal_pro_sr_no(String sal_pro_sr_no) {
        this.sal_pro_sr_no = sal_pro_sr_no;
    }

    public String getSal_status() {
        return sal_status;
    }

    public void setSal_status(String sal_status) {
        this.sal_status = sal_status;
    }

    public String getSal_customer_sr_no() {
        return sal_customer_sr_no;
    }

    public void setSal_customer_sr_no(String sal_customer_sr_no) {
        this.sal_customer_sr_no = sal_customer_sr_no;
    }
}
