// Stand-in for Play Services Vision's com.google.android.gms.vision.text.Text (Play Services are
// not served here): a piece of recognized text (block, line or word) and its parts.
package com.google.android.gms.vision.text;

import java.util.List;

public interface Text {
    String getValue();

    List<? extends Text> getComponents();
}
