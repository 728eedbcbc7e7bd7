// Stand-in for Play Services Vision's com.google.android.gms.vision.text.Line (Play Services are
// not served here): a line of recognized text; its value is its words joined by " ", its
// components are its Elements (words).
package com.google.android.gms.vision.text;

import android.text.TextUtils;

import java.util.List;

public class Line implements Text {
    private final List<Element> elements;

    Line(List<Element> elements) {
        this.elements = elements;
    }

    @Override
    public String getValue() {
        return TextUtils.join(" ", elements);
    }

    @Override
    public List<? extends Text> getComponents() {
        return elements;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
