/*
 * Holds one purchase line: order, product and vendor serial numbers, quantity, unit price and
 * status. The date is kept both as one string and as day, month and year parts. It is a plain data
 * holder with public fields and matching accessors, filled by the ten-argument constructor or by
 * setters after the empty one.
 */
package com.zenvafen.stock_management_app.model;

public class PurchaseDetail {
    public String pur_date;
    public String pur_order_sr_no;
    public Double pur_pro_price;
    /**
     * Quantity is a primitive long, so it defaults to 0, while the Double price defaults to null.
     */
    public long pur_pro_quantity;
    public String pur_pro_sr_no;
    public String pur_status;
    public String pur_dd;
    public String pur_mm;
    public String pur_yyyy;

    /**
     * Arguments come in a different order from the fields: order, product, vendor, quantity, date,
     * day, month, year, price, status. The price arrives as pro_selling_amt and is stored in
     * pur_pro_price. The date string and its parts are stored as given, with no check that they
     * agree.
     */
    public PurchaseDetail(String pur_order_sr_no, String pur_pro_sr_no, String pur_vendor_sr_no, long pur_pro_quantity, String pur_date ,String pur_dd,String pur_mm,String pur_yyyy, Double pro_selling_amt, String pur_status) {
        this.pur_date = pur_date;
        this.pur_order_sr_no = pur_order_sr_no;
        this.pur_pro_price = pro_selling_amt;
        this.pur_pro_quantity = pur_pro_quantity;
        this.pur_pro_sr_no = pur_pro_sr_no;
        this.pur_status = pur_status;
        this.pur_dd = pur_dd;
        this.pur_mm = pur_mm;
        this.pur_yyyy = pur_yyyy;
        this.pur_vendor_sr_no = pur_vendor_sr_no;
    }

    public PurchaseDetail() {

    }
    public String getPur_dd() {
        return pur_dd;
    }

    public void setPur_dd(String pur_dd) {
        this.pur_dd = pur_dd;
    }

    public String getPur_mm() {
        return pur_mm;
    }

    public void setPur_mm(String pur_mm) {
        this.pur_mm = pur_mm;
    }

    public String getPur_yyyy() {
        return pur_yyyy;
    }

    public void setPur_yyyy(String pur_yyyy) {
        this.pur_yyyy = pur_yyyy;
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

    public String getPur_date() {
        return pur_date;
    }

    public void setPur_date(String pur_date) {
        this.pur_date = pur_date;
    }

    public String getPur_vendor_sr_no() {
        return pur_vendor_sr_no;
    }

    public void setPur_vendor_sr_no(String pur_vendor_sr_no) {
        this.pur_vendor_sr_no = pur_vendor_sr_no;
    }

    /**
     * The vendor serial is declared here among the accessors, yet the constructor sets it like the
     * other fields.
     */
    public String pur_vendor_sr_no;

    public String getPur_status() {
        return pur_status;
    }

    public void setPur_status(String pur_status) {
        this.pur_status = pur_status;
    }
}
