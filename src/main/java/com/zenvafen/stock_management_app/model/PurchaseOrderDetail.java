/*
 * Holds one purchase order row: order, product and vendor serial numbers, product and vendor
 * names, a date string with its day, month and year parts, two quantities, unit price and total
 * amount. It has only the implicit no-argument constructor, so every value comes from public field
 * access or setters.
 */
package com.zenvafen.stock_management_app.model;

public class PurchaseOrderDetail {
    public String pur_date;
    public String pur_order_sr_no;
    public String pur_pro_sr_no;
    public String pur_vendor_sr_no;
    public String pro_name;
    /**
     * pro_quantity is an int, separate from the long pur_pro_quantity further down; nothing here
     * links the two.
     */
    public int pro_quantity;

    public String getPur_dd() {
        return pur_dd;
    }

    public void setPur_dd(String pur_dd) {
        this.pur_dd = pur_dd;
    }

    /**
     * The date parts are declared next to their accessors; like every object field here, they
     * start as null.
     */
    public String pur_dd;

    public String getPur_mm() {
        return pur_mm;
    }

    public void setPur_mm(String pur_mm) {
        this.pur_mm = pur_mm;
    }

    public String pur_mm;

    public String getPur_yyyy() {
        return pur_yyyy;
    }

    public void setPur_yyyy(String pur_yyyy) {
        this.pur_yyyy = pur_yyyy;
    }

    public String pur_yyyy;

    public int getPro_quantity() {
        return pro_quantity;
    }

    public void setPro_quantity(int pro_quantity) {
        this.pro_quantity = pro_quantity;
    }

    public String getPur_order_sr_no() {
        return pur_order_sr_no;
    }

    public void setPur_order_sr_no(String pur_order_sr_no) {
        this.pur_order_sr_no = pur_order_sr_no;
    }

    public String getPur_pro_sr_no() {
        return pur_pro_sr_no;
    }

    public void setPur_pro_sr_no(String pur_pro_sr_no) {
        this.pur_pro_sr_no = pur_pro_sr_no;
    }

    public String getPur_vendor_sr_no() {
        return pur_vendor_sr_no;
    }

    public void setPur_vendor_sr_no(String pur_vendor_sr_no) {
        this.pur_vendor_sr_no = pur_vendor_sr_no;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String vendor_name;

    public long pur_pro_quantity;
    public Double pur_pro_price;
    /**
     * total_amount holds whatever is set; it is not derived here from price and quantity.
     */
    public Double total_amount;

    public long getPur_pro_quantity() {
        return pur_pro_quantity;
    }

    public void setPur_pro_quantity(long pur_pro_quantity) {
        this.pur_pro_quantity = pur_pro_quantity;
    }

    public Double getPur_pro_price() {
        return pur_pro_price;
    }

    public void setPur_pro_price(Double pur_pro_price) {
        this.pur_pro_price = pur_pro_price;
    }

    public Double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(Double total_amount) {
        this.total_amount = total_amount;
    }

    public String getPur_date() {
        return pur_date;
    }

    public void setPur_date(String pur_date) {
        this.pur_date = pur_date;
    }
}
