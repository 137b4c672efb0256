/*
 * Holds one customer record as six strings: serial number, name, company, address, mobile number
 * and email. Each field has a getter and setter, with no checks or conversion.
 */
package com.zenvafen.stock_management_app.model;

public class Customer {
    /**
     * Every field is a string, the serial number included, so no numeric parsing happens here.
     */
    private String customer_sr_no,customer_name,customer_company_nm,customer_address,customer_mo_no,customer_email_id;

    /**
     * Parameters run serial, name, company, address, mobile, email; the assignments come in a
     * different order, but each lands on its matching field.
     */
    public Customer(String customer_sr_no, String customer_name, String customer_company_nm, String customer_address, String customer_mo_no, String customer_email_id) {
        this.customer_sr_no = customer_sr_no;
        this.customer_name = customer_name;
        this.customer_address = customer_address;
        this.customer_company_nm = customer_company_nm;
        this.customer_mo_no = customer_mo_no;
        this.customer_email_id = customer_email_id;
    }

    /**
     * Leaves every field null until setters fill it in.
     */
    public Customer() {

    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_company_nm() {
        return customer_company_nm;
    }

    public void setCustomer_company_nm(String customer_company_nm) {
        this.customer_company_nm = customer_company_nm;
    }

    public String getCustomer_email_id() {
        return customer_email_id;
    }

    public void setCustomer_email_id(String customer_email_id) {
        this.customer_email_id = customer_email_id;
    }

    public String getCustomer_mo_no() {
        return customer_mo_no;
    }

    public void setCustomer_mo_no(String customer_mo_no) {
        this.customer_mo_no = customer_mo_no;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_sr_no() {
        return customer_sr_no;
    }

    public void setCustomer_sr_no(String customer_sr_no) {
        this.customer_sr_no = customer_sr_no;
    }
}
