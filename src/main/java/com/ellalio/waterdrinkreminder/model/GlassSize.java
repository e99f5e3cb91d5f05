/*
 * Mutable holder for one glass size label, such as "250 ml". It is paired by list position with a
 * GlassImageIds entry.
 */
package com.ellalio.waterdrinkreminder.model;

public class GlassSize {

    private String glassImageSize;


    public GlassSize(String glassImageSize) {
        this.glassImageSize = glassImageSize;
    }


    public String getGlassImageSize() {
        return this.glassImageSize;
    }


    public void setGlassImageSize(String glassImageSize) {
        this.glassImageSize = glassImageSize;
    }

}
