/*
 * Plain data holder for one station. It is Serializable, so it can be put in an Intent or a
 * Bundle. Gson fills its public fields by name, and FavoritesDatabase stores each field in a
 * column of the same name.
 */
package com.jalretor.de.honduras.gratis.en.vivo.models;

import java.io.Serializable;

/**
 * One station. The field names are the keys of the search API's JSON.
 */
public class Radio implements Serializable {

    public String radio_id;
    public String radio_name;
    public String category_name;
    public String radio_image;
    public String radio_url;

    public Radio() {
    }

    /**
     * Only the id is set; all other fields stay null.
     */
    public Radio(String radio_id) {
        this.radio_id = radio_id;
    }

    public Radio(String radio_id, String radio_name, String category_name, String radio_image, String radio_url) {
        this.radio_id = radio_id;
        this.radio_name = radio_name;
        this.category_name = category_name;
        this.radio_image = radio_image;
        this.radio_url = radio_url;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public String getRadio_image() {
        return radio_image;
    }
}
