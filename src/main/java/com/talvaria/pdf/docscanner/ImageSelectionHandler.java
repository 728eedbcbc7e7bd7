package com.talvaria.pdf.docscanner;

import android.view.View;

/**
 * Receives a click on a tile of the image picker grid, with the tile's adapter position.
 */
public interface ImageSelectionHandler {
    void onImageSelected(int position, View view);
}
