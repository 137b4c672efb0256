package com.zenvafen.stock_management_app.model;

/**
 * One entry of the currency list: its id, the country and the currency symbol.
 */
public class Currencymodel {
    private int id;
    private String country, currency;

    public Currencymodel(int id, String country, String currency) {
        this.id = id;
        this.country = country;
        this.currency = currency;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }
}
