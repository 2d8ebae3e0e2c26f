/*
 * Plain holder for one dashboard tile: an id, a drawable resource id and a title, all fixed at
 * construction because there are no setters.
 */
package com.valvolin.model;

public class ModelDashBoard {

    private int id;
    private int drawableId;
    private String title;

    public ModelDashBoard(int id, int drawableId, String title) {
        this.id = id;
        this.drawableId = drawableId;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }
}
