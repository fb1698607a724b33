/*
 * Stand-in for the old Android support library's GridLayoutManager (not served on Maven Central):
 * tells the stand-in RecyclerView to lay its items out in rows of spanCount cells.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // Unchecked here; the real one rejects spanCount below 1.
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** Where RecyclerView placed an item: its first cell in the row and how many cells it takes. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        int spanIndex;
        int spanSize = 1;

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getSpanIndex() {
            return spanIndex;
        }

        public int getSpanSize() {
            return spanSize;
        }
    }
}
