// Stand-in for MPAndroidChart (not served here): the text the chart draws in its bottom right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "";

    public String getText() { return mText; }

    public void setText(String text) { mText = text == null ? "" : text; }
}
