/*
 * Stand-in for the old Android support library's RecyclerView (not served on Maven Central). A
 * small working replacement: it creates and binds one holder for every adapter position (no
 * recycling, no scrolling of its own), lays them out as a vertical list, or in rows of the
 * GridLayoutManager's span count where an item whose width is MATCH_PARENT takes a whole row,
 * leaves each decoration's item offsets around every item and lets decorations draw under them.
 * The notify calls rebind: notifyItemChanged on the main looper's next turn.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<Rect> frames = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Unlike the library, whose setAdapter accepts null to detach the adapter, this stub
     * dereferences the argument, so null throws a NullPointerException.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holders.add(holder);
            addView(holder.itemView);
            ((LayoutParams) holder.itemView.getLayoutParams()).position = position;
            adapter.onBindViewHolder(holder, position);
        }
        requestLayout();
    }

    // Like the real one, the rebind runs later, after the caller has finished its changes.
    void rebind(final int position) {
        post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (position >= 0 && position < holders.size()) {
                    adapter.onBindViewHolder(holders.get(position), position);
                    requestLayout();
                    invalidate();
                }
            }
        });
    }

    private Rect offsetsOf(View child) {
        Rect sum = new Rect();
        for (ItemDecoration decoration : decorations) {
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, child, this);
            sum.left += offsets.left;
            sum.top += offsets.top;
            sum.right += offsets.right;
            sum.bottom += offsets.bottom;
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / spanCount;
        int top = getPaddingTop();
        int rowHeight = 0;
        int span = 0;
        frames.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) child.getLayoutParams();
            // The library's GridLayoutManager gives every item a span of 1 unless a SpanSizeLookup
            // says otherwise. This stub instead gives the whole row to any item whose width is
            // MATCH_PARENT.
            params.spanSize = params.width == LayoutParams.MATCH_PARENT ? spanCount : 1;
            if (span + params.spanSize > spanCount) {
                top += rowHeight;
                rowHeight = 0;
                span = 0;
            }
            params.spanIndex = span;
            Rect offsets = offsetsOf(child);
            int childWidth = cellWidth * params.spanSize - offsets.left - offsets.right;
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(childWidth, 0), MeasureSpec.EXACTLY), 0, params.width),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int left = getPaddingLeft() + cellWidth * span + offsets.left;
            frames.add(new Rect(left, top + offsets.top, left + child.getMeasuredWidth(), top + offsets.top + child.getMeasuredHeight()));
            rowHeight = Math.max(rowHeight, offsets.top + child.getMeasuredHeight() + offsets.bottom);
            span += params.spanSize;
        }
        setMeasuredDimension(width, resolveSize(top + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < frames.size(); i++) {
            Rect frame = frames.get(i);
            getChildAt(i).layout(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new GridLayoutManager.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GridLayoutManager.LayoutParams(new MarginLayoutParams(getContext(), attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new GridLayoutManager.LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof GridLayoutManager.LayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * The library's ViewHolder throws IllegalArgumentException for a null itemView; this stub
         * stores it without a check.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    /**
     * The library's ItemDecoration also has onDrawOver, drawn after the children. This stub has no
     * such hook, so only onDraw runs.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }

        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        int position;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewLayoutPosition() {
            return position;
        }
    }
}
