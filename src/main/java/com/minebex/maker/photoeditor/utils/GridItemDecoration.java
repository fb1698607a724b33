/*
 * Puts gaps between the cells of a RecyclerView laid out by a GridLayoutManager and paints those
 * gaps. getItemOffsets works out each cell's four gaps from its span index, span size and adapter
 * position. onDraw calls it again for every attached child to know which strips to paint. Sizes,
 * colours and which outer edges show all come from the Builder, which the decoration keeps and
 * reads on every call.
 */
package com.minebex.maker.photoeditor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the cells of a grid, drawn in its colours: horizontalSpace between columns,
 * verticalSpace between rows, and edgeSpace on the outer edges that are shown.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Kept by reference, not copied, so a setter called on the Builder after build() changes how
     * this decoration lays out and draws.
     */
    private final Builder builder;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = params.getViewLayoutPosition();
        int sideEdge = builder.showSideEdges ? builder.edgeSpace : 0;
        // Neighbours split the inner gap: with horizontalSpace 5 a cell takes 5 / 2 = 2 on its
        // left and its left neighbour 5 - 2 = 3 on its right, so odd sizes still add up to the
        // full gap.
        outRect.left = params.getSpanIndex() == 0 ? sideEdge : builder.horizontalSpace / 2;
        // A cell ends its row when span index plus span size reaches spanCount, so a cell spanning
        // the whole row gets the side edge on both sides.
        outRect.right = params.getSpanIndex() + params.getSpanSize() == spanCount ? sideEdge : builder.horizontalSpace - builder.horizontalSpace / 2;
        outRect.top = position < spanCount && builder.showTopEdge ? builder.edgeSpace : 0;
        // Only the first spanCount positions get a top edge and only the last spanCount a bottom
        // one; every other cell carries the whole vertical gap below itself, so rows end up
        // verticalSpace apart.
        if (position >= parent.getAdapter().getItemCount() - spanCount) {
            outRect.bottom = builder.showBottomEdge ? builder.edgeSpace : 0;
        } else {
            outRect.bottom = builder.verticalSpace;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        Rect offsets = new Rect();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) child.getLayoutParams();
            // The side strips cover only the child's height, while the top and bottom strips run
            // from left to right and so also fill the corners.
            int left = child.getLeft() - offsets.left;
            int right = child.getRight() + offsets.right;
            // Outer side strips take edgeColor and inner ones horizontalColor, judged by the same
            // span tests as the offsets; top and bottom strips, outer edges included, take
            // verticalColor.
            fill(canvas, params.getSpanIndex() == 0 ? builder.edgeColor : builder.horizontalColor,
                    left, child.getTop(), child.getLeft(), child.getBottom());
            fill(canvas, params.getSpanIndex() + params.getSpanSize() == spanCount ? builder.edgeColor : builder.horizontalColor,
                    child.getRight(), child.getTop(), right, child.getBottom());
            fill(canvas, builder.verticalColor, left, child.getTop() - offsets.top, right, child.getTop());
            fill(canvas, builder.verticalColor, left, child.getBottom(), right, child.getBottom() + offsets.bottom);
        }
    }

    private void fill(Canvas canvas, int color, int left, int top, int right, int bottom) {
        // Strips of zero or negative size are skipped, such as the side strips when side edges are
        // hidden; the one shared Paint is recoloured before each draw.
        if (right > left && bottom > top) {
            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Colours and spaces start at 0 and all three edge flags start shown; spaces go straight into
     * the offset Rect, so they are in pixels.
     */
    public static class Builder {
        private final Context context;
        private int horizontalColor;
        private int verticalColor;
        private int edgeColor;
        private int horizontalSpace;
        private int verticalSpace;
        private int edgeSpace;
        private boolean showTopEdge = true;
        private boolean showBottomEdge = true;
        private boolean showSideEdges = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The colour is resolved from resources at once, so the builder holds the colour value and
         * not the resource id.
         */
        public Builder setHorizontalColorRes(int colorRes) {
            horizontalColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setVerticalColorRes(int colorRes) {
            verticalColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setEdgeColorRes(int colorRes) {
            edgeColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setHorizontalSpace(int space) {
            horizontalSpace = space;
            return this;
        }

        public Builder setVerticalSpace(int space) {
            verticalSpace = space;
            return this;
        }

        public Builder setEdgeSpace(int space) {
            edgeSpace = space;
            return this;
        }

        public Builder setShowTopEdge(boolean show) {
            showTopEdge = show;
            return this;
        }

        public Builder setShowBottomEdge(boolean show) {
            showBottomEdge = show;
            return this;
        }

        public Builder setShowSideEdges(boolean show) {
            showSideEdges = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
