/*
 * Serializable holder for one category; an unset id defaults to -1 and text fields to empty.
 */
package com.jalretor.de.honduras.gratis.en.vivo.models;

import java.io.Serializable;

public class Category implements Serializable {

    public int cid = -1;
    public String category_name = "";
    public String category_image = "";
    public String radio_count = "";
}
