package com.zenvafen.stock_management_app.model;

/**
 * One product row: id, name, barcode, image bytes, colour, size and description. The empty
 * constructor is used where only the id, name and image are filled in through the setters.
 */
public class Add_PRODUCTS {
    private int id, size;
    private String name, barcode, color, desc;
    private byte[] image;

    public Add_PRODUCTS(int id, String name, String barcode, byte[] image, String color, int size, String desc) {
        this.id = id;
        this.name = name;
        this.barcode = barcode;
        this.image = image;
        this.color = color;
        this.size = size;
        this.desc = desc;
    }

    public Add_PRODUCTS() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public String getDesc() {
        return desc;
    }
}
