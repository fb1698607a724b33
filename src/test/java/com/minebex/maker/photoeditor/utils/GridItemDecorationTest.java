/*
 * Checks GridItemDecoration's offsets in a two-column grid of four cells, with horizontal space 4,
 * vertical space 6 and edge space 10, once with every edge shown and once with none.
 */
package com.minebex.maker.photoeditor.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridItemDecorationTest {

    /** The offsets of the four cells of a two-column grid. */
    private static Rect[] offsets(boolean edges) {
        final Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 2));
        GridItemDecoration decoration = new GridItemDecoration.Builder(context).setHorizontalSpace(4).setVerticalSpace(6)
                .setEdgeSpace(10).setShowSideEdges(edges).setShowTopEdge(edges).setShowBottomEdge(edges).build();
        grid.addItemDecoration(decoration);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(context)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Measuring runs the stub RecyclerView's layout pass, which sets each child's span index
        // before the offsets are read below; the width is exactly 100 and the height is
        // unspecified.
        grid.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Rect[] offsets = new Rect[4];
        for (int i = 0; i < 4; i++) {
            offsets[i] = new Rect();
            // Child i is the view for adapter position i, because the stub adds one view per
            // position in order.
            decoration.getItemOffsets(offsets[i], grid.getChildAt(i), grid);
        }
        return offsets;
    }

    /**
     * With edges shown, cell 0 gets 10 left and 10 top from the edges, 2 right as half the
     * horizontal space of 4, and 6 bottom as the vertical space. Cell 3, bottom-right, gets 2
     * left, 0 top, and 10 right and bottom. Hiding the edges turns those 10s into 0.
     */
    @Test
    public void spacingGoesBetweenCellsAndEdgeSpaceOnlyOnTheEdgesShown() {
        Rect[] shown = offsets(true);
        assertEquals(new Rect(10, 10, 2, 6), shown[0]);
        assertEquals(new Rect(2, 0, 10, 10), shown[3]);
        Rect[] hidden = offsets(false);
        assertEquals(new Rect(0, 0, 2, 6), hidden[0]);
        assertEquals(new Rect(2, 0, 0, 0), hidden[3]);
    }
}
