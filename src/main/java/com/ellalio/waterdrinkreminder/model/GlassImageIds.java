/*
 * Mutable holder for one drawable resource id. The glass selection dialogs collect these in
 * display order.
 */
package com.ellalio.waterdrinkreminder.model;

public class GlassImageIds {

    private int glassImageId;


    public GlassImageIds(int glassImageId) {
        this.glassImageId = glassImageId;
    }


    public int getGlassImageId() {
        return this.glassImageId;
    }


    public void setGlassImageId(int glassImageId) {
        this.glassImageId = glassImageId;
    }

}
