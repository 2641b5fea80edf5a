package com.studio.components.library;

import android.view.View;

/**
 * Holds the cell's position from creation and forwards clicks to GridLibrary.downloadItemAt.
 */
final class GridItemClickListener implements View.OnClickListener {
    final GridLibrary library;
    private final int position;

    GridItemClickListener(GridLibrary library, int position) {
        this.library = library;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        GridLibrary.downloadItemAt(library, position);
    }
}
