/*
 * Immutable pairing of a date string with an integer progress value. getDateKey returns the date
 * exactly as passed in.
 */
package com.ellalio.waterdrinkreminder.model;

public class ProgressWithDate {

    private String date;
    private int progress;

    public ProgressWithDate(String date, int progress) {
        this.date = date;
        this.progress = progress;
    }

    public String getDateKey() {
        return date;
    }

    public int getProgress() {
        return progress;
    }
}
