/*
 * ImageView with rounded corners. draw renders the normal view into an offscreen ARGB_8888 bitmap,
 * cuts the four corner wedges out of it with a DST_OUT paint, copies the result onto the real
 * canvas and recycles the bitmap. Each corner method builds a closed path from the corner point
 * along both edges and back over a quarter of an ellipse with radii radiusX and radiusY.
 */
package com.welbevia.dontworry.ui.wangcheng.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
	 
    private int radiusX = 10;   // 圆角水平半径
    private int radiusY = 10;   // 圆角垂直半径
 
    private Paint paint;
    private Paint paintLayer;
 
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }
 
    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }
 
    /**
     * 初始化一些信息
     *
     */
    @SuppressLint("Recycle")
	private void initPaints(Context context, AttributeSet attrs) {
        if(attrs == null) {
            // 代码中创建，需要将 dp 转换成 px
            float density = context.getResources().getDisplayMetrics().density;
            // Only when attrs is null are the radii treated as dp: at density 2.0 they become 20
            // px, while a view inflated from layout XML keeps 10 raw pixels.
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
        }

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever this paint draws, by the paint's alpha;
        // white is opaque, so the corners become fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        paintLayer = new Paint();
        // A null xfermode means the layer is drawn with normal source-over blending.
        paintLayer.setXfermode(null);   // 重新混合
    }
 
    @Override
    public void draw(Canvas canvas) {
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        // Drawing into the layer first keeps the cut-out from erasing whatever already lies
        // beneath this view on the parent canvas.
        super.draw(layerCanvas);

        drawTopLeftCorner(layerCanvas);
        drawTopRightCorner(layerCanvas);
        drawBottomLeftCorner(layerCanvas);
        drawBottomRightCorner(layerCanvas);

        canvas.drawBitmap(layer, 0, 0, paintLayer);
        layer.recycle();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        // With radii 10 the oval spans 0,0 to 20,20; the arc starts at its top point (10,0), where
        // the path already is, and sweeps back 90 degrees to the left point (0,10), so closing the
        // path encloses only the corner wedge.
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90f, -90f);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, radiusX * 2 + 0, getHeight()), 90f, 90f);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0f, 90f);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), radiusY * 2 + 0), -90f, 90f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
