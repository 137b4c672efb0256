/*
 * Holds one vendor's six string values behind private fields, created either in full through the
 * six-argument constructor or empty and then filled through setters.
 */
package com.zenvafen.stock_management_app.model;

public class Vendor {
    private String vendor_name,vendor_company_nm,vendor_address,vendor_mo_no,vendor_email_id,vendor_sr_no;

    /**
     * vendor_sr_no is the first argument here although it is declared last, and the remaining five
     * follow declaration order, so new Vendor("V1", "n", "c", "a", "m", "e") sets vendor_sr_no to
     * "V1" and vendor_email_id to "e".
     */
    public Vendor(String vendor_sr_no,String vendor_name, String vendor_company_nm, String vendor_address, String vendor_mo_no, String vendor_email_id) {
        this.vendor_sr_no=vendor_sr_no;
        this.vendor_name = vendor_name;
        this.vendor_address = vendor_address;
        this.vendor_company_nm = vendor_company_nm;
        this.vendor_mo_no = vendor_mo_no;
        this.vendor_email_id = vendor_email_id;
    }

    /**
     * Leaves all six fields null, so a getter called before its matching setter returns null.
     */
    public Vendor() {

    }

    public String getVendor_sr_no() {
        return vendor_sr_no;
    }

    public void setVendor_sr_no(String vendor_sr_no) {
        this.vendor_sr_no = vendor_sr_no;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getVendor_company_nm() {
        return vendor_company_nm;
    }

    public void setVendor_company_nm(String vendor_company_nm) {
        this.vendor_company_nm = vendor_company_nm;
    }

    public String getVendor_address() {
        return vendor_address;
    }

    public void setVendor_address(String vendor_address) {
        this.vendor_address = vendor_address;
    }

    public String getVendor_mo_no() {
        return vendor_mo_no;
    }

    public void setVendor_mo_no(String vendor_mo_no) {
        this.vendor_mo_no = vendor_mo_no;
    }

    public String getVendor_email_id() {
        return vendor_email_id;
    }

    /**
     * Like every setter here, this stores the string as given, with no format or null check.
     */
    public void setVendor_email_id(String vendor_email_id) {
        this.vendor_email_id = vendor_email_id;
    }
}
