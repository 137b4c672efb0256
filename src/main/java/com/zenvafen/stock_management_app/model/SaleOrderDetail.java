/*
 * Holds one sale-order line as plain mutable data: product, customer, price, quantity, total and
 * date values, each reachable through a getter and setter pair or directly through its public
 * field. No method computes or checks anything, so every value, total_amount included, is whatever
 * the caller last stored.
 */
package com.zenvafen.stock_management_app.model;

public class SaleOrderDetail {
    /**
     * No constructor is declared, so only the implicit no-argument one exists and every String
     * field starts as null until it is set.
     */
    public String pro_name,sal_order_sr_no,sal_pro_sr_no,sal_customer_sr_no,customer_name,pur_status,customer_sr_no;
    /**
     * sal_date and the three split fields are stored independently, and setting one never updates
     * the others, so callers must keep them consistent.
     */
    public String sal_date,sal_dd,sal_mm,sal_yyyy;
    /**
     * pro_quantity (int) and sal_pro_quantity (long) are separate fields with separate accessors,
     * and writing one leaves the other unchanged.
     */
    public int pro_quantity;
    /**
     * These boxed Double fields start as null, so unboxing a getter result into a double before
     * the matching setter has run throws NullPointerException.
     */
    public Double sal_pro_price,total_amount;
    public long sal_pro_quantity;

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public int getPro_quantity() {
        return pro_quantity;
    }

    public void setPro_quantity(int pro_quantity) {
        this.pro_quantity = pro_quantity;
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

    public String getSal_customer_sr_no() {
        return sal_customer_sr_no;
    }

    public void setSal_customer_sr_no(String sal_customer_sr_no) {
        this.sal_customer_sr_no = sal_customer_sr_no;
    }

    public Double getTotal_amount() {
        return total_amount;
    }

    /**
     * The total is stored as given, not derived: a price of 2.5 and a quantity of 4 do not make it
     * 10.0 unless the caller sets that value.
     */
    public void setTotal_amount(Double total_amount) {
        this.total_amount = total_amount;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getPur_status() {
        return pur_status;
    }

    public void setPur_status(String pur_status) {
        this.pur_status = pur_status;
    }

    public String getCustomer_sr_no() {
        return customer_sr_no;
    }

    public void setCustomer_sr_no(String customer_sr_no) {
        this.customer_sr_no = customer_sr_no;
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
}
