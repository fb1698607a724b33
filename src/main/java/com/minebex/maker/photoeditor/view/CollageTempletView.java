/*
 * Draws the outline of a collage layout. It fits a draw area of the layout's aspect ratio in the
 * center of the view, builds one path from the layout's blocks, strokes that path and then fills
 * the rest of the fitted area around it. Changed layout passes feed the view bounds to
 * updateViewRect, which stores them and then runs computeLayout followed by rebuildPath. Once the
 * first layout has happened, setTemplet reruns both steps and setRoundRadius reruns the path step.
 * The paints, the path and both rects are shared between these steps and onDraw, and nothing is
 * drawn until initialized is set.
 */
package com.minebex.maker.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.app.CollageLayout;
import com.minebex.maker.photoeditor.utils.AppUtils;
import com.minebex.maker.photoeditor.utils.PathUtils;

public class CollageTempletView extends View {
    private int code;
    private TempletData data;
    private Paint dstPaint;
    /**
     * Fitted draw area in view coordinates, without the stroke inset; onDraw fills it around the
     * path with dstPaint.
     */
    private RectF dstRect;
    private Paint fillPaint;
    /**
     * Becomes true after the first computed layout; while it is false, onDraw draws nothing and
     * the setters skip their recompute or redraw.
     */
    private boolean initialized;
    private String msg;
    private Paint paint;
    private Path path;
    /**
     * Stroke width read once from a dimension resource; computeLayout also moves drawRect inward
     * by half of it at each edge the fitted area touches.
     */
    private final float pathWidth;
    /**
     * Passed to PathUtils.buildPath for every block and used for the corners of the filled
     * dstRect; zero gives square corners.
     */
    private float roundRadius;
    private CollageLayout templet;
    boolean guard;
    /**
     * Bounds from the last layout that triggered a recompute; null until then unless setViewRect
     * stores one.
     */
    private RectF viewRect;

    public static class TempletData {
    }

    public CollageTempletView(Context context) {
        this(context, null);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    /**
     * The path passed in becomes the one rebuildPath resets and refills, so its contents are
     * discarded at the next layout or radius change.
     */
    public void setPath(Path path) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.path = path;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public Paint getPaint() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.paint;
    }

    public void setPaint(Paint paint) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.paint = paint;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public Paint getFillPaint() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.fillPaint;
    }

    public void setFillPaint(Paint fillPaint) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.fillPaint = fillPaint;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public Paint getDstPaint() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.dstPaint;
    }

    public void setDstPaint(Paint dstPaint) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.dstPaint = dstPaint;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    /**
     * Setting false hides the drawing and makes the next changed layout recompute even when the
     * bounds equal viewRect.
     */
    public void setInit(boolean init) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.initialized = init;
    }

    /**
     * Stroke-inset copy of the fitted area; its left and top are the path origin in onDraw, and
     * its width and height are what each block is built at.
     */
    private RectF drawRect;

    /**
     * Returns the live object that computeLayout overwrites in place, so a caller holding it sees
     * later layouts.
     */
    public RectF getDrawRect() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.drawRect;
    }

    /**
     * computeLayout writes into whichever object is held here, so a rect passed in is changed by
     * the next layout.
     */
    public void setDrawRect(RectF drawRect) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.drawRect = drawRect;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public RectF getDstRect() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.dstRect;
    }

    public CollageTempletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public CollageTempletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.roundRadius = 0.0f;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.pathWidth = getResources().getDimension(R.dimen.collage_templet_line_width);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // The paints are anti-aliased. The stroke paint starts opaque white.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.paint.setColor(Color.WHITE);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.paint.setStrokeWidth(this.pathWidth);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // Fills the path inside the mask layer; under SRC_OUT only its alpha decides what is cut
        // out, so its color does not show within dstRect.
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.fillPaint.setColor(Color.BLACK);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.fillPaint.setStyle(Paint.Style.FILL);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // SRC_OUT keeps the source only where the layer is empty, so the round rect drawn with
        // this paint covers the fitted area except where the path was just filled.
        this.dstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.dstPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.dstPaint.setColor(Color.BLACK);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.dstPaint.setStyle(Paint.Style.FILL);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.path = new Path();
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.drawRect = new RectF();
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.dstRect = new RectF();
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout rechecks the bounds, and updateViewRect does no work when they
        // equal the stored ones.
        if (changed) {
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            updateViewRect(AppUtils.getViewBounds(this));
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
        }
    }

    private void updateViewRect(RectF currentRect) {
        // The initialized check comes first so that viewRect, which may still be null before the
        // first layout, is not dereferenced.
        if (!this.initialized || !this.viewRect.equals(currentRect)) {
            this.initialized = true;
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            // viewRect must be stored before computeLayout, which compares the fitted area's right
            // and bottom against this.viewRect.
            this.viewRect = currentRect;
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            computeLayout(currentRect);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            rebuildPath();
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
        }
    }

    public void setMsg(String msg) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.msg = msg;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public CollageLayout getTemplet() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.templet;
    }

    public Path getPath() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.initialized) {
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            // The translation is undone before the mask is drawn, because dstRect is in view
            // coordinates while the path is relative to drawRect.
            int state = canvas.save();
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            canvas.translate(this.drawRect.left, this.drawRect.top);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            canvas.drawPath(this.path, this.paint);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            canvas.restoreToCount(state);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            // Mask the area of dstRect outside the templet path
            int countCanvas = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // The offscreen layer opened just above holds only the path fill, so SRC_OUT ignores
            // the stroke and anything drawn beneath this view; restoring it at the end composites
            // the result back.
            int stateDst = canvas.save();
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            canvas.translate(this.drawRect.left, this.drawRect.top);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            canvas.drawPath(this.path, this.fillPaint);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            canvas.restoreToCount(stateDst);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            // Inside dstRect this paints dstPaint's color where the path was not filled and clears
            // the filled path area, so the stroke drawn earlier stays visible there.
            canvas.drawRoundRect(this.dstRect, this.roundRadius, this.roundRadius, this.dstPaint);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            canvas.restoreToCount(countCanvas);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
        }
    }

    public RectF getViewRect() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.viewRect;
    }

    /**
     * Stores bounds without recomputing; the next changed layout recomputes only if the new bounds
     * differ from these or nothing is initialized yet.
     */
    public void setViewRect(RectF rect) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.viewRect = rect;
    }

    public String getMsg() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.msg;
    }

    /**
     * Before the first layout the value is only stored, and the first updateViewRect picks it up;
     * after that the area is refit to the new aspect ratio within the stored viewRect and the path
     * is rebuilt.
     */
    public void setTemplet(CollageLayout templet) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.templet = templet;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        if (this.initialized) {
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            computeLayout(this.viewRect);
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            rebuildPath();
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
        }
    }

    /**
     * The stroke and the fill around the path share this color, while fillPaint's copy matters
     * only through its alpha; before the first layout the color is simply kept for the first draw.
     */
    public void setColor(int color) {
        this.paint.setColor(color);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.dstPaint.setColor(color);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.fillPaint.setColor(color);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        if (this.initialized) {
            requestLayout();
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            invalidate();
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
        }
    }

    public void setDstRect(RectF dstRect) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.dstRect = dstRect;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public float getPathWidth() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.pathWidth;
    }

    public void setCode(int code) {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.code = code;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    public float getRoundRadius() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        return this.roundRadius;
    }

    /**
     * Clears and refills the shared path in place, adding one subpath per block in index order;
     * with no templet the path stays empty, so onDraw strokes nothing and fills all of dstRect.
     */
    private void rebuildPath() {
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.path.reset();
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        if (this.templet != null) {
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            int count = this.templet.getCount();
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            for (int i = 0; i < count; i++) {
                if (AppUtils.isEnabled()) {
                    this.guard = false;
                }
                Path buildPath = PathUtils.buildPath(this.templet.getBlock(i), this.drawRect.width(), this.drawRect.height(), this.roundRadius, this.templet.getBounds());
                this.path.addPath(buildPath);
            }
        }
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // invalidate schedules onDraw with the new path; the layout request does no work in
        // onLayout when the bounds come back unchanged.
        requestLayout();
        invalidate();
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
    }

    private void computeLayout(RectF currentRect) {
        float viewWidth = currentRect.width();
        float viewHeight = currentRect.height();
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // With no templet the 1:1 entry of aspectRatios is used.
        float ratio = CollageLayout.aspectRatios[CollageLayout.AspectRatio.RATIO_1_1.ordinal()];
        if (this.templet != null) {
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            ratio = CollageLayout.aspectRatios[this.templet.getRatio().ordinal()];
        }
        float drawHeight;
        float drawWidth;
        // The ratio is width over height. For a 1000x500 view and a ratio of 1.0, 2.0 >= 1.0 gives
        // a 500x500 area, while a taller view takes the else branch and keeps the full width. A
        // zero width or height makes both sizes zero instead of throwing, since float division
        // gives Infinity or NaN.
        if (viewWidth / viewHeight >= ratio) {
            drawWidth = viewHeight * ratio;
            if (AppUtils.isEnabled()) {
                this.guard = false;
            }
            drawHeight = viewHeight;
        } else {
            drawHeight = viewWidth / ratio;
            drawWidth = viewWidth;
        }
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // Centering splits the slack on the fitted axis evenly, so in the 500x500 example left is
        // 250 and top is 0.
        float left = (viewWidth - drawWidth) / 2.0f;
        float top = (viewHeight - drawHeight) / 2.0f;
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        float right = drawWidth + left;
        float bottom = drawHeight + top;
        // dstRect keeps the untrimmed area, and only drawRect below is inset for the stroke.
        this.dstRect.set(left, top, right, bottom);
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // Keep the stroke inside the view where the draw area touches its edges
        if (left == 0.0f) {
            left += this.pathWidth / 2.0f;
        }
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        if (top == 0.0f) {
            top += this.pathWidth / 2.0f;
        }
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        // Exact float equality holds because a full-span area gives left = 0 and right = viewWidth
        // with no rounding; in the 500x500 example only top and bottom match, so each moves inward
        // by pathWidth / 2.
        if (right == this.viewRect.width()) {
            right -= this.pathWidth / 2.0f;
        }
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        if (bottom == this.viewRect.height()) {
            bottom -= this.pathWidth / 2.0f;
        }
        if (AppUtils.isEnabled()) {
            this.guard = false;
        }
        this.drawRect.set(left, top, right, bottom);
    }

    public int getCode() {

        return this.code;
    }

    /**
     * Only the path is rebuilt, since the radius does not change the fitted area; before the first
     * layout the value is stored for the first build.
     */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        if (this.initialized) {

            rebuildPath();
        }
    }

    public TempletData getData() {

        return this.data;
    }

    public void setData(TempletData data) {

        this.data = data;
    }
}
