/*
 * Plots satellites on a sky chart inside its parent SatelliteView. On every draw it sizes a circle
 * from the parent's width, topOffset and bottomOffset. It paints a filled disc, dashed spokes with
 * N/E/S/W labels, two dashed inner rings and a solid outer ring. It then places one labelled dot
 * per satellite by elevation and azimuth. It reads the parent's density, offsets, colours and
 * satellites list, and uses the parent's drawDot for the dots.
 */
package com.torrerio.mapping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.location.GpsSatellite;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

class SkyView extends View {

    /**
     * Parent that owns the satellite list and drawing helpers; its density must already be set
     * when this constructor runs.
     */
    final SatelliteView view;
    private int     ringStroke; // 3 pixel
    private int     ringColor ;
    private int     labelColor ; // white
    private float   labelSize ;

    private int     circleColor;

    private float   centerX;
    private float   centerY;
    private float   radius;
    private int     viewWidth;
    private int     viewHeight;

    public SkyView(SatelliteView view, Context context) {
        super(context);
        this.view = view;
        initSkyView(context);
    }

    private void initSkyView(Context context) {
        ringStroke = 3;
        ringColor = 0xDDC0C0C0;
        labelColor = 0xFFFFFFFF;
        labelSize = 14 * view.density;
        circleColor = 0xFF000041;
        // Fills the parent, so this view's size and coordinates match SatelliteView's.
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Measured on every draw, so size changes and topOffset updates take effect without a
        // layout callback.
        measureSkyView();

        drawBackground(canvas);

        drawCompass(canvas);

        drawRing(canvas, centerX, centerY, radius / 3f, true);
        drawRing(canvas, centerX, centerY, radius / 3f * 2f, true);
        drawRing(canvas, centerX, centerY, radius, false);

        int n = view.satellites.size();
        for (int i = 0; i < n; i++) {
            drawSatellite(canvas, view.satellites.get(i));
        }

        if (isInEditMode()) {
            view.drawDot(canvas, centerX, centerY, ringColor, "11");
        }
    }

    private void measureSkyView() {
        viewWidth = getWidth();
        viewHeight = getHeight();

        // The same sky height the parent computes. Example: 480×800 at density 1 after topOffset
        // became 272 gives h = 480, radius = 240 − 16 = 224 and a centre at (240, 288).
        float h = viewHeight - view.topOffset - view.bottomOffset;

        // Calculations
        if (h <= viewWidth)
            radius = h / 2;
        else
        {
            radius = viewWidth / 2;
        }

        // A margin of 16 density units keeps the outer ring off the area's edges.
        radius -= 16 * view.density;
        centerX = viewWidth / 2;

        // The centre sits below the status block, halfway down the sky area.
        centerY = h / 2 + view.bottomOffset;
    }

    private void drawBackground(Canvas canvas) {
        final Paint paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }


    // Draw the rings
    private void drawRing(Canvas canvas, float centerX, float centerY, float radius, boolean dotted) {
        final Paint paint = new Paint();
        if (dotted) {
            float[] pattern = new float[]{
                    6, 6
            };
            // 6-pixel dashes with 6-pixel gaps and phase 4; the solid outer ring skips this.
            DashPathEffect pe = new DashPathEffect(pattern, 4);
            paint.setPathEffect(pe);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringStroke);
        paint.setColor(ringColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    // Draw radar cross hairs and labels
    private void drawCompass(Canvas canvas) {
        // 0.707 approximates cos 45°, so the four diagonal spokes end on the outer circle.
        final float angle = 0.707f;
        final float[] pattern = new float[]{
                6, 6
        };
        final DashPathEffect pe = new DashPathEffect(pattern, 4);
        final Paint txtpaint = new Paint();
        float lineX = angle * radius;
        float lineY = angle * radius;

        // Eight segments of four floats each, all starting at the centre; drawLines reads each
        // group as two points.
        final float[] pts = new float[]{centerX, centerY, centerX - radius, centerY, //left

                centerX, centerY, centerX + radius, centerY, //right
                centerX, centerY, centerX - lineX, centerY - lineY, //top left
                centerX, centerY, centerX + lineX, centerY + lineY, //bottom right
                centerX, centerY, centerX, centerY - radius, // top

                centerX, centerY, centerX, centerY + radius, // bottom
                centerX, centerY, centerX + lineX, centerY - lineY, //top right
                centerX, centerY, centerX - lineX, centerY + lineY //bottom left
        };

        // Switches this whole view to a software layer before drawing; on releases before
        // Honeycomb this does nothing.
        enableSoftwareLayer(txtpaint);

        float adjust = labelSize;

        txtpaint.setColor(labelColor);
        txtpaint.setStrokeWidth(4 * view.density);
        txtpaint.setTextSize(labelSize);
        txtpaint.setTextAlign(Align.CENTER);
        txtpaint.setAntiAlias(true);


        // Labels sit one label height inside the ring. Each rotation about the centre is undone
        // right after its label, which puts N at top, S at bottom, W left and E right, and leaves
        // the canvas unrotated before the spokes are drawn.
        canvas.drawText("N", centerX, centerY - radius + adjust, txtpaint);
        canvas.rotate(2 * 90f, centerX, centerY);
        canvas.drawText("S", centerX, centerY - radius + adjust, txtpaint);
        canvas.rotate(-2 * 90f, centerX, centerY);

        canvas.rotate(-90f, centerX, centerY);
        canvas.drawText("W", centerX, centerY - radius + adjust, txtpaint);
        canvas.rotate(90f, centerX, centerY);

        canvas.rotate(90f, centerX, centerY);
        canvas.drawText("E", centerX, centerY - radius + adjust, txtpaint);
        canvas.rotate(-90f, centerX, centerY);

        Paint paint = new Paint();
        paint.setColor(ringColor);
        paint.setStrokeWidth(ringStroke);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setPathEffect(pe);
        canvas.drawLines(pts, 0, pts.length, paint);
    }

    @SuppressLint("NewApi")
    private void enableSoftwareLayer(Paint txtpaint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, txtpaint);
    }


    private void drawSatellite(Canvas canvas, GpsSatellite sat) {

        final Paint paint = new Paint();

        float ea = sat.getElevation();
        // r = radius * cos(elevation), so elevation 90° maps to the centre and 0° to the outer
        // ring.
        double r = radius * Math.cos(Math.PI * ea / 180.0);
        // 0° azimuth becomes 450°, straight up at y = centerY − r; 90° becomes 360°, to the right
        // at x = centerX + r. y is subtracted because screen y grows downward.
        double aa = azimuthToRadians(sat.getAzimuth());
        float x = (float) (centerX + Math.cos(aa) * r);
        float y = (float) (centerY - r * Math.sin(aa));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFC0C0C0);
        paint.setAntiAlias(true);
        // Defaults to the GLONASS colour, which is kept for PRNs outside all three ranges; the
        // ranges match updateSatellites.
        int color = view.glonassColor;
        int prnNum = sat.getPrn();
        if (prnNum >= 1 && prnNum <= 32) {
            color = view.gpsColor;
            view.drawDot(canvas, x, y, color, prnNum + "");
        } else if (prnNum >= 65 && prnNum <= 96) {
            color = view.glonassColor;
            view.drawDot(canvas, x, y, color, prnNum + "");
        } else if (prnNum >= 97 && prnNum <= 133) {
            color = view.beidouColor;
            view.drawDot(canvas, x, y, color, prnNum + "");
        } else {
            view.drawDot(canvas, x, y, color, prnNum + "");
        }
    }

    private double azimuthToRadians(float azimuth) {
        // north points up, azimuth runs clockwise
        return Math.PI * (360 - azimuth + 90) / 180.0;
    }
}
