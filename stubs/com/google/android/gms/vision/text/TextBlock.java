// Stand-in for Play Services Vision's com.google.android.gms.vision.text.TextBlock (Play Services
// are not served here): a block of recognized text; its value is its lines joined by "\n", its
// components are its Lines.
package com.google.android.gms.vision.text;

import android.text.TextUtils;

import java.util.List;

public class TextBlock implements Text {
    private final List<Line> lines;

    TextBlock(List<Line> lines) {
        this.lines = lines;
    }

    @Override
    public String getValue() {
        return TextUtils.join("\n", lines);
    }

    @Override
    public List<? extends Text> getComponents() {
        return lines;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
