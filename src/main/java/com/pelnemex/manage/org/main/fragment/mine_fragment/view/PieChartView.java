/*
 * Keeps an ordered list of items, each with a label, an integer value and a colour, and draws them
 * as stroked arcs around one ring. onDraw sums the positive values and shrinks the ring so labels
 * fit beside it. It then walks the list once, giving each positive item a share of the degrees
 * left after the gaps and placing its label at the middle of its sector. Setters clamp or store a
 * value and invalidate; addItemType appends to the list.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each item takes a sector proportional to its value, sectors are separated by a gap of
 * {@code cell} degrees, the hole is {@code innerRadius} of the outer radius, and each sector's label
 * ("name value%") is drawn outside the ring, {@code textPadding} px away.
 */
public class PieChartView extends View {

    /**
     * widget is both the sector's weight and the number printed before the % sign, not its
     * computed share: values 30 and 10 print 30% and 10% though they fill 75% and 25%.
     */
    public static class ItemType {
        final String type;
        final int widget;
        final int color;

        public ItemType(String type, int widget, int color) {
            this.type = type;
            this.widget = widget;
            this.color = color;
        }
    }

    private final List<ItemType> items = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int cell = 0;
    /**
     * Hole radius as a fraction of the outer radius, clamped to 0..0.95 by setInnerRadius.
     */
    private float innerRadius = 0.5f;
    private int textPadding = 10;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE style lets one drawArc per item paint a ring segment whose width is set in
        // onDraw.
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(28);
    }

    public void setCell(int cell) {
        this.cell = Math.max(0, cell);
        invalidate();
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = Math.max(0f, Math.min(innerRadius, 0.95f));
        invalidate();
    }

    public void setItemTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        invalidate();
    }

    public void addItemType(ItemType itemType) {
        if (itemType != null) {
            items.add(itemType);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height the view asks for three quarters of its width: 400 wide gives
        // 300 tall.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * 3 / 4;
        setMeasuredDimension(width, Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        // Negative values count as zero, so they cannot shrink the total.
        for (ItemType item : items) total += Math.max(0, item.widget);
        if (total == 0) return;

        float textRoom = textPaint.getTextSize() * 3 + textPadding;
        // Leaves three text sizes plus padding at each side and one text size plus padding above
        // and below: a 400x300 view with text 28 and padding 10 gives min(200 - 94, 150 - 38) =
        // 106.
        float outer = Math.min(getWidth() / 2f - textRoom, getHeight() / 2f - textPaint.getTextSize() - textPadding);
        // On a view too small for the labels, the ring falls back to the full half-side and the
        // labels can overlap it.
        if (outer <= 0) outer = Math.min(getWidth(), getHeight()) / 2f;
        float ringWidth = outer * (1 - innerRadius);
        // The stroke is centred on the oval, so drawing at the middle radius puts the ring between
        // innerRadius * outer and outer.
        float mid = outer - ringWidth / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
        arcPaint.setStrokeWidth(ringWidth);

        int shown = 0;
        for (ItemType item : items) if (item.widget > 0) shown++;
        // A lone sector gets no gap, so it closes into a full circle.
        float gap = shown > 1 ? cell : 0;
        // With 3 items and a cell of 5, 345 degrees are shared out.
        float available = 360f - gap * shown;
        float start = -90f;
        for (ItemType item : items) {
            if (item.widget <= 0) continue;
            // A weight of 30 out of a total of 60 with 345 degrees available gives 172.5 degrees.
            float sweep = available * item.widget / total;
            arcPaint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, false, arcPaint);

            // The label is anchored at the sector's mid-angle, textPadding beyond the outer edge.
            double angle = Math.toRadians(start + sweep / 2);
            float lx = cx + (float) Math.cos(angle) * (outer + textPadding);
            float ly = cy + (float) Math.sin(angle) * (outer + textPadding);
            String label = item.type + " " + item.widget + "%";
            // Labels on the right half extend rightward and those on the left extend leftward, so
            // the text runs away from the ring.
            textPaint.setTextAlign(Math.cos(angle) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            // Adding a third of the text size lowers the baseline so the text sits roughly centred
            // on the anchor point.
            canvas.drawText(label, lx, ly + textPaint.getTextSize() / 3, textPaint);
            // Advancing by sweep plus gap leaves a gap after every sector, the last included, so
            // shown gaps plus available degrees come back round to 360.
            start += sweep + gap;
        }
    }
}
