/*
 * Draws a GPS status panel. The top shows a fix indicator, per-system satellite counts and the
 * current coordinates; a SkyView child plots satellites by position; below a horizon line sits one
 * signal-strength bar per satellite; the bottom holds an SNR colour legend. A GpsTracker, created
 * only outside edit mode, writes location and calls updateSatellites, which sorts satellites into
 * GPS, GLONASS and BeiDou lists by PRN and requests a redraw. Updates start on construction and on
 * attach, and stop on detach or focus loss. onDraw also adjusts topOffset, which SkyView reads to
 * size its circle.
 */
package com.torrerio.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Rect;
import android.location.GpsSatellite;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 功能（有无GPS，GPS接收的卫星个数）
 */

public class SatelliteView extends FrameLayout {

    private int              updateInterval;
    private int              backgroundColor     = 0xFF666666;
    private int              snrLowColor         = 0xFFC0C0C0;
    /**
     * Package-visible so SkyView colours its sky dots the same way as the status rows.
     */
    int                      glonassColor        = 0xFFC0C0C0;
    int                      beidouColor         = 0xFFFFC000;
    int                      gpsColor            = 0xFFFF0000;
    private int              snrMidColor         = 0xFFFF8000;
    private int              snrHighColor        = 0xFF009900;
    float                    density;
    /**
     * Height of the area below the horizon line. onDraw enlarges it when the sky area would be
     * taller than wide, and SkyView reads it to size its circle.
     */
    float                    topOffset;
    float                    bottomOffset;
    private int              viewWidth;
    private int              viewHeight;
    /**
     * Last fix copied in by GpsTracker. It is null until a fix arrives and again after the
     * provider goes out of service.
     */
    Location                 location;
    /**
     * Every satellite from the latest status event, including PRNs that fit none of the three
     * systems; SkyView reads this list directly.
     */
    ArrayList<GpsSatellite>  satellites;
    private Vector<Integer>  gpsPrns;
    private Vector<Integer>  beidouPrns;
    private Vector<Integer>  glonassPrns;

    private SkyView          skyView;
    private GpsTracker       gpsListener;
    private Context          context;

    public SatelliteView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Zero and negative values are ignored. Otherwise updates are stopped and restarted, which
     * re-registers both listeners. gpsListener is null in edit mode, so this is for runtime use
     * only.
     */
    public void setUpdateTime(int updateTime) {
        if (updateTime > 0) {
            this.updateInterval = updateTime;
            gpsListener.onUpdateTime(updateInterval);
            gpsListener.stopLocationUpdates();
            gpsListener.startLocationUpdates();
        }
    }

    public SatelliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SatelliteView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Height left for the sky area. Example at density 1 in a 480×800 view: h = 800 − 72 − 48
        // = 680 exceeds 480, so topOffset becomes 800 − 48 − 480 = 272 and the sky area is square.
        // On the next draw h is 480 and topOffset stays as it is. When h already fits, the
        // assignment leaves topOffset unchanged.
        float h = viewHeight - topOffset - bottomOffset;

        // depending on the dimensions, adjust the topOffset so that circle is a circle!
        if (h <= viewWidth)
            topOffset = viewHeight - bottomOffset - h;
        else
            topOffset = viewHeight - bottomOffset - viewWidth;

        // Status text first, then the horizon at the adjusted topOffset. The SkyView child is
        // drawn after onDraw returns, so it sees the same offset.
        drawStatus(canvas);
        drawHorizon(canvas);

        // The layout editor has no tracker, so 20 full-height sample bars are drawn instead of
        // satellite bars.
        if (isInEditMode()) {
            for (int i = 0; i < 20; i++)
                drawSnrScale(canvas, i);
        } else {
            drawSatellites(canvas);
        }
        drawSnrBar(canvas);
    }

    // stop or restart GPS update by window focus change
    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        // Gaining focus with a tracker restarts updates. Otherwise the per-system lists are
        // cleared and updates stop. The satellites list is kept, so the total count and the bars
        // still show the last data.
        if (hasFocus && gpsListener != null)
            gpsListener.startLocationUpdates();
        else
            clearSatellites();
        super.dispatchWindowFocusChanged(hasFocus);
    }

    @Override
    protected void finalize() throws Throwable {
        clearSatellites();
        super.finalize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with onDetachedFromWindow, which stops updates.
        if (gpsListener != null)
            gpsListener.startLocationUpdates();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearSatellites();
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        this.context = context;
        satellites = new ArrayList<GpsSatellite>();
        if (!isInEditMode()) {
            // Not created in the layout editor, so later uses check gpsListener for null, except
            // setUpdateTime.
            gpsListener = new GpsTracker(this, context);
            gpsListener.startLocationUpdates();
        }
        viewWidth = getWidth();
        viewHeight = getHeight();
        // density must be set before the SkyView is built, since SkyView reads it for its label
        // size. Values below 1 are raised to 1, so no size drops under its base pixel value.
        density = this.context.getResources().getDisplayMetrics().density;
        if (density < 1)
            density = 1;
        bottomOffset = 48 * density; // height of the status block above the sky view
        topOffset = 72 * density; // distance from the horizon line to the bottom of the view
        setBackgroundColor(backgroundColor);
        skyView = new SkyView(this, context);
        addView(skyView);
        updateInterval = 10;
        gpsPrns = new Vector<Integer>();
        beidouPrns = new Vector<Integer>();
        glonassPrns = new Vector<Integer>();
    }

    /**
     * Empties only the three per-system PRN lists, not satellites, and stops the tracker if there
     * is one.
     */
    private void clearSatellites() {
        beidouPrns.clear();
        glonassPrns.clear();
        gpsPrns.clear();
        if (gpsListener != null)
            gpsListener.stopLocationUpdates();
    }

    private void drawStatus(Canvas canvas) {
        final Paint paint = new Paint();
        float dotX;
        float dotOffset; // for vertical adjustment
        float size = 10 * density;
        float textScale = 8 * density; // text height

        paint.setAntiAlias(true);
        paint.setTextAlign(Align.LEFT);

        // fix status  (values - from middle)
        paint.setColor(Color.WHITE);
        // Integer division. The fix label starts at the middle of the view, with its dot 0.8 size
        // units to the left.
        float cx = viewWidth / 2;
        float cy = 18 * size / 10;
        paint.setTextSize(1.2f * size);
        // A white dot and the searching text while there is no fix; a dot in snrHighColor with the
        // fixed text once a location exists.
        if (location == null) {
            drawDot(canvas, cx - 0.8f * size, cy - 0.5f * size, Color.WHITE, null);
            canvas.drawText("定位中...", cx, cy, paint);
        } else {
            drawDot(canvas, cx - 0.8f * size, cy - 0.5f * size, snrHighColor, null);
            canvas.drawText("已定位", cx, cy, paint);
        }

        // satellites from left
        cx = 0.8f * size;
        dotX = cx + 0.3f * size;
        dotOffset = 0.3f * size;
        cy += 1.6f * size;

        paint.setTextSize(textScale);
        paint.setColor(0xFFDDDDDD);

        // The total covers every reported satellite, so it can exceed the sum of the three system
        // rows.
        canvas.drawText("卫星数目: " + satellites.size(), cx, cy, paint);
        cy += density;

        // offset counts the rows drawn so far. A system row appears only when it has satellites,
        // or in edit mode, and offset++ moves the next row down one text height, so absent systems
        // leave no gap. Example: with no GLONASS and 5 GPS satellites, GPS is drawn at offset 1
        // and BDS at offset 2.
        int offset = 1;
        boolean hasBean = isInEditMode();
        int cnt = glonassPrns.size();
        if (cnt > 0 || hasBean) {
            drawDot(canvas, dotX, cy + textScale * offset - dotOffset, glonassColor, null);
            canvas.drawText("GLONASS: " + cnt, dotX + size * 0.6f, cy + textScale * offset++, paint);
        }
        cnt = gpsPrns.size();
        if (cnt > 0 || hasBean) {
            drawDot(canvas, dotX, cy + textScale * offset - dotOffset, gpsColor, null);
            canvas.drawText("GPS: " + cnt, dotX + size * 0.6f, cy + textScale * offset++, paint);
        }
        cnt = beidouPrns.size();
        if (cnt > 0 || hasBean) {
            drawDot(canvas, dotX, cy + textScale * offset - dotOffset, beidouColor, null);
            canvas.drawText("BDS: " + cnt, dotX + size * 0.6f, cy + textScale * offset++, paint);
        }

        paint.setTextAlign(Align.RIGHT);
        // Right-aligned, mirroring the left margin, just below the total line. Longitude is
        // printed before latitude, each cast to float.
        if (location == null) {
            canvas.drawText("坐标：--, --", viewWidth - cx, cy, paint);

        } else {
            canvas.drawText("坐标：" + (float) location.getLongitude()
                            + ", " + (float) location.getLatitude(),
                    viewWidth - cx, cy, paint);
        }
    }

    /**
     * Called by GpsTracker on satellite status events. A null argument returns early and keeps the
     * previous data; otherwise all four lists are rebuilt from scratch. PRNs 1–32 count as GPS,
     * 65–96 as GLONASS and 97–133 as BeiDou. Any other PRN stays in satellites but is counted in
     * no system.
     */
    void updateSatellites(Iterable<GpsSatellite> sats) {
        if (sats == null)
            return;
        beidouPrns.clear();
        glonassPrns.clear();
        gpsPrns.clear();
        satellites.clear();
        for (GpsSatellite sat : sats) {
            satellites.add(sat);
            int number = sat.getPrn();
            if (number >= 1 && number <= 32) {
                gpsPrns.add(number);
            } else if (number >= 65 && number <= 96) {
                glonassPrns.add(number);
            } else if (number >= 97 && number <= 133) {
                beidouPrns.add(number);
            }
        }
        // Requests a redraw so the counts and bars reflect the new lists.
        invalidate();
    }

    // SNR legend bar at the bottom of the view
    private void drawSnrBar(Canvas canvas) {
        float x = 10 * density;
        float cy = 4 * density;
        // The legend baseline sits 12 density units above the bottom. The scale labels go 8 units
        // lower, at 4 units from the bottom.
        float y = (viewHeight - cy) - 8 * density;
        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(10f * density);

        canvas.drawText("SNR:", x, y, paint);

        float barOffset = 40 * density;
        // The bar spans the width minus 40 density units on each side. It is split at 2/10 and
        // 6/10, matching the thresholds 20 and 60 used to colour satellite bars.
        float barWidth = viewWidth - 2 * barOffset;
        float barHeight = 10 * density;
        Path path = new Path();

        //gray part
        path.moveTo(barOffset, y);
        path.lineTo(barOffset + 2 * barWidth / 10, y);
        path.lineTo(barOffset + 2 * barWidth / 10, y - barHeight);
        path.lineTo(barOffset, y - barHeight);
        path.close();
        paint.setColor(snrLowColor);
        canvas.drawPath(path, paint);

        // Middle segment, between the 20 and 60 marks.
        path.reset();
        path.moveTo(barOffset + 2 * barWidth / 10, y);
        path.lineTo(barOffset + 2 * barWidth / 10, y - barHeight);
        path.lineTo(barOffset + 6 * barWidth / 10, y - barHeight);
        path.lineTo(barOffset + 6 * barWidth / 10, y);
        path.close();
        paint.setColor(snrMidColor);
        canvas.drawPath(path, paint);

        //green part
        path.reset();
        path.moveTo(barOffset + 6 * barWidth / 10, y - barHeight);
        path.lineTo(barOffset + 6 * barWidth / 10, y);
        path.lineTo(barOffset + barWidth, y);
        path.lineTo(barOffset + barWidth, y - barHeight);
        path.close();
        paint.setColor(snrHighColor);
        canvas.drawPath(path, paint);

        path.reset();

        y += 8 * density;
        // A small left shift centres the 20 and 60 labels roughly over their split points; 99 is
        // right-aligned to the bar's end.
        float cx = 2 * density;
        paint.setColor(Color.WHITE);
        paint.setTextSize(8f * density);
        canvas.drawText("00", barOffset, y, paint);
        canvas.drawText("20", barOffset + 2 * barWidth / 10 - cx, y, paint);
        canvas.drawText("60", barOffset + 6 * barWidth / 10 - cx, y, paint);
        paint.setTextAlign(Align.RIGHT);
        canvas.drawText("99", barOffset + barWidth, y, paint);
    }

    private void drawSatellites(Canvas canvas) {
        // Bars are placed by list index, not by PRN.
        int n = satellites.size();
        for (int i = 0; i < n; i++)
            drawSatelliteBar(canvas, i, satellites.get(i));
    }

    // signal strength bar of one satellite, with SNR above and PRN below
    private void drawSatelliteBar(Canvas canvas, int number, GpsSatellite sat) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        Rect r = new Rect();

        int satBarWidth;
        // Bar baselines sit 34 density units above the bottom, leaving room for the PRN label and
        // the legend underneath.
        int satBarOffsetY = (int) (22 * density + 12 * density);
        int leaveHeight = (int) (6*density);
        int satBarSpan = (int) (4 * density);
        int y = viewHeight - satBarOffsetY;
        int x;
        // The tallest bar stops leaveHeight below the horizon line, which lies topOffset above the
        // bottom.
        int maxHeight = (int) topOffset - leaveHeight - satBarOffsetY;

        // Bar width
        satBarWidth = (int) (10 * density);
        // Determine bar size
        int h = maxHeight * (int) sat.getSnr() / 100;
        // h uses integer maths and multiplies before dividing: maxHeight 200 with SNR 45.7 gives
        // 200 * 45 / 100 = 90. SNR above 100 is clamped to full height, and SNR 0 still gets a
        // one-density stub so the bar stays visible.
        if (h > maxHeight)
            h = maxHeight;
        if ((int) sat.getSnr() == 0)
            h = (int) density;

        // Colour based on SNR
        if ((int) sat.getSnr() < 20)
            paint.setColor(snrLowColor);
        else if ((int) sat.getSnr() < 60)
            paint.setColor(snrMidColor);
        else
            paint.setColor(snrHighColor);
        r.bottom = y;
        // A quarter-bar inset added to every position.
        int x_a = satBarWidth / 4;
        // even indices go left of the middle, odd ones to the right
        if (number % 2 == 0) {
            // Bars alternate around the centre, 1.5 bar widths apart. With satBarWidth 10 and
            // viewWidth 480, index 0 becomes slot 1 and x = 2 + 240 − 15 = 227, and index 2 gives
            // 212. Index 1 becomes slot 0 and gives 242, and index 3 gives 257.
            number += 2;
            number /= 2;
            x = x_a + (viewWidth / 2 - (number) * (satBarWidth + satBarWidth / 2));
        } else {
            number += 1;
            number /= 2;
            number -= 1;
            x = x_a + (number * (satBarWidth + satBarWidth / 2) + viewWidth / 2);
        }
        // Bars that would start left of 0 or end past viewWidth are skipped with their labels, so
        // with many satellites the outermost ones are not shown.
        if (x >= 0) {
            r.left = x;
            r.right = x + satBarWidth;
            r.top = r.bottom - h;

            // Draw the bar if on screen
            if (r.right <= viewWidth) {
                canvas.drawRect(r, paint);

                // Write the SNR and sat number
                drawLabel(canvas, (int) sat.getSnr() + "", r.left + satBarWidth / 2, r.top - 2 * density);
                // The SNR label sits just above the bar top; the PRN label sits 8 units below the
                // baseline.
                drawLabel(canvas, sat.getPrn() + "", r.left + satBarWidth / 2, r.bottom + 8
                        * density);
            }
        }
    }

    // sample bars shown in edit mode
    private void drawSnrScale(Canvas canvas, int number) {
        final Paint paint = new Paint();
        paint.setColor(snrHighColor);
        paint.setStyle(Paint.Style.FILL);
        Rect r = new Rect();

        // Sample bars run left to right from an 8-unit margin with 5-unit gaps. Each is full
        // height, labelled 99 above and its index below.
        int satBarWidth = (int) (10 * density);
        int satMidBarSpan = (int) (5 * density);
        int satBarSpan = (int) (8 * density);
        int satBarOffsetY = (int) (12 * density + 22 * density);
        int maxHeight = (int) topOffset - satBarWidth - satBarOffsetY;

        r.bottom = viewHeight - satBarOffsetY;
        r.left = number * (satBarWidth + satMidBarSpan) + satBarSpan;
        r.right = r.left + satBarWidth;
        r.top = r.bottom - maxHeight;

        // Draw the bar if on screen
        if (r.right <= viewWidth) {
            canvas.drawRect(r, paint);

            // Write the SNR and sat number
            drawLabel(canvas, "99", r.left + satBarWidth / 2, r.top - 2 * density);
            drawLabel(canvas, "" + number, r.left + satBarWidth / 2, r.bottom + 8 * density);
        }
    }

    // centered white label
    private void drawLabel(Canvas canvas, String label, float x, float y) {


        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        paint.setAntiAlias(true);
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize(8f * density);
        canvas.drawText(label, x, y, paint);
    }

    // filled dot with an optional label below it
    final void drawDot(Canvas canvas, float x, float y, int color, String label) {
        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Radius of 3 density units. A label's baseline goes 10 units below the dot's lower edge.
        float size = 3 * density;
        canvas.drawCircle(x, y, size, paint);
        if (label != null)
            drawLabel(canvas, label, x, y + size + 10 * density);
    }

    private void drawHorizon(Canvas canvas) {
        final Paint paint = new Paint();
        paint.setStrokeWidth(density);
        paint.setColor(0xFF002060); // dark blue
        // Drawn topOffset above the bottom, after onDraw has adjusted that offset.
        canvas.drawLine(0, viewHeight - topOffset, viewWidth, viewHeight - topOffset, paint);
    }
}
