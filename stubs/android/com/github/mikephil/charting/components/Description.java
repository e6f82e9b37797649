package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class Description extends ComponentBase {
    /**
     * Starts empty, unlike the library, which starts with a placeholder label.
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
