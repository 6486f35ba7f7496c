/*
 * Renders dynamic map elements (points, lines, polygons, text, cluster markers and charts) onto an
 * Android Canvas through one shared Paint that each draw method resets first. updatePixelPoints
 * must run first: it converts every element's geographic nodes to pixels in a single batch and
 * stores them in each element's pixel node vector. drawElement picks a routine by element type.
 * Each routine also stores its pivot pixel in the element's maxShowScale and scaleOffset.
 * drawLabels then reads that pivot to place names, so labels belong after the elements are drawn.
 */
package com.torrerio.mapping.dyn;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;

import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.mapping.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class Drawing {
	Map map;
	Paint paint;
	Matrix matrix;
	/**
	 * Layer-wide opacity that multiplies every style alpha, e.g. 128 * 200 / 255 gives 100 with
	 * integer division.
	 */
	private int alpha = 255;
	private double scale = 0.0;
	private Rect rect = new Rect(-100,-100,-100,-100); //It's a rect out of window.
	private Point pixelPoint = new Point();
	/**
	 * Scratch point reused by the translate-animation offset in drawLine and drawPolygon.
	 */
	private Point2D geoPoint = new Point2D();
	
	public Drawing(Map map) {
		this.map = map;
	    paint = new Paint();
		matrix = new Matrix();
	}
	
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	
	public int getAlpha() {
		return this.alpha;
	}
	
	/**
	 * Builds one flat list of geographic points and a parallel list of how many points each
	 * element gave. Only one conversion call is needed, and the results are handed back in the
	 * same order.
	 */
	public void updatePixelPoints(List<DynamicElement> elements) {
		int count = elements.size();
		List<Integer> counts = new ArrayList<Integer>();
		
		Point2Ds pts = new Point2Ds();
		for (int i = 0; i < count; ++i) {
			DynamicElement element = elements.get(i);
			switch(element.getType()){
				// Single-anchor types contribute only their first geographic point.
				case POINT:
				case TEXT:
				case PieChart:
				case BarChart:
				case LineChar:
				{
					counts.add(1);
					pts.add(element.getGeoPoints().getItem(0));
				}
				break;
				default:
				{
					int nodeCount = element.getGeoPoints().getCount();
					counts.add(nodeCount);
					for(int j = 0; j < nodeCount; ++j){
						pts.add(element.getGeoPoints().getItem(j));
					}
				}
				break;
			}
		}
		
		// Example: a point and a three-node line give counts [1, 3], so result 0 goes to the point
		// and results 1 to 3 go to the line's nodes 0 to 2.
		ArrayList<com.torrerio.data.Point> converts
				= map.convertToPiexl(pts);
		
		int index = 0;
		for (int i = 0; i < count; ++i) {
			DynamicElement element = elements.get(i);
			int size = counts.get(i).intValue();
			for (int j = 0; j < size; ++j) {
				// Vector.set replaces an existing slot, so each element's pixel node vector must
				// already hold at least as many entries as its count.
				element.getPixelNodes().set(j, converts.get(index));
				++index;
			}
		}
		
		this.scale = map.getScale();
	}
	
	/**
	 * A null element draws nothing; types with no case here are drawn only if they are charts.
	 */
	public void drawElement(Canvas canvas, DynamicElement element) {
		if(element != null){
			switch(element.getType()){
				case POINT:
					drawPoint(canvas, (DynamicPoint)element);
					break;
				case LINE:
					drawLine(canvas, (DynamicLine)element);
					break;
				case POLYGON:
					drawPolygon(canvas, (DynamicPolygon)element);
					break;
				case TEXT:
					drawText(canvas, (DynamicText)element);
					break;
				case Polymerizer:
					drawPolymerizer(canvas, (DynamicPolymerizer)element);
					break;
				default:
					if (element instanceof DynamicChart) {
						drawChart(canvas, (DynamicChart)element);
					}
					break;
			}
		}
	}
	
	private void drawPoint(Canvas canvas, DynamicPoint element){
		paint.reset();
		DynamicStyle style = element.getStyle();
		// Combines the layer alpha with the style alpha; see the alpha field.
		int style_alpha = this.alpha * style.getAlpha()/255;
		paint.setAlpha(style_alpha);
		
		paint.setAntiAlias(true);
		Bitmap bitmapcursor = style.getBackground();
		
		Point pixelPoint = element.getPixelNodes().get(0);
		
		if(null != bitmapcursor){
			int nWidth = bitmapcursor.getWidth();
			int nHeight = bitmapcursor.getHeight();
			
			// Centers the bitmap on the point; e.g. a 40x20 bitmap at (100,100) gives left 80 and
			// top 90.
			float left = pixelPoint.getX() - nWidth /2;
			float top = pixelPoint.getY() - nHeight /2;
			element.maxShowScale  = pixelPoint.getX();
			element.scaleOffset   = pixelPoint.getY();
			float angle = style.getAngle();
			float scale = style.getScale();
						
			// Rotation and scale pivot on the anchor pixel, and save/restore keeps them from
			// reaching later elements.
			canvas.save();
			canvas.rotate(angle, pixelPoint.getX(), pixelPoint.getY());
			canvas.scale(scale, scale, pixelPoint.getX(), pixelPoint.getY());
			
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			// A zero-sized bitmap is drawn without alignment, and the canvas is restored before
			// the early return.
			if(nWidth == 0 || nHeight == 0){
				canvas.drawBitmap(bitmapcursor,left, top, paint) ;
				canvas.restore();				
				return;
			}
			DynamicAlignment alignment = element.getAlignment();
			switch(alignment){
			case LEFT_TOP:
				// Each alignment moves the centered position by a further half width or height;
				// LEFT_TOP in the example above draws at (60,100).
				canvas.drawBitmap(bitmapcursor,(left - nWidth/2) , (top+nHeight/2), paint) ;
				break;
			case TOP:
				canvas.drawBitmap(bitmapcursor,left , (top+nHeight/2), paint) ;
				break;
			case RIGHT_TOP:
				canvas.drawBitmap(bitmapcursor,(left + nWidth/2) , (top+nHeight/2), paint) ;
				break;
			case LEFT_BOTTOM:
				canvas.drawBitmap(bitmapcursor,(left - nWidth/2) , (top-nHeight/2), paint) ;
				break;
			case BOTTOM:
				canvas.drawBitmap(bitmapcursor,left , (top-nHeight/2), paint) ;
				break;
			case RIGHT_BOTTOM:
				canvas.drawBitmap(bitmapcursor,(left + nWidth/2) , (top-nHeight/2), paint) ;
				break;
			case LEFT:
				canvas.drawBitmap(bitmapcursor,(left-nWidth/2) , top, paint) ;
				break;
			case RIGHT:
				canvas.drawBitmap(bitmapcursor,(left+nWidth/2) , top, paint) ;
				break;
			case CENTER:
				canvas.drawBitmap(bitmapcursor,left , top, paint) ;
				break;
			default:break;
			}
						
			canvas.restore();
		} else {
			// Without a bitmap the point is a circle in the line color whose diameter is the style
			// size. Alpha is applied again after setColor because setting a color also replaces
			// the paint's alpha.
			paint.setColor(style.getLineColor());
			int style_alpha1 = this.alpha * style.getAlpha()/255;
			paint.setAlpha(style_alpha1);
			canvas.save();
			canvas.rotate(style.getAngle(), pixelPoint.getX(),
					pixelPoint.getY());
			canvas.scale(style.getScale(), style.getScale(),
					pixelPoint.getX(), pixelPoint.getY());
		
			paint.setAntiAlias(true);
			float x = pixelPoint.getX();
			float y = pixelPoint.getY();
			float radius = style.getSize() / 2.0f;
			element.maxShowScale  = x;
			element.scaleOffset   = y;
			canvas.drawCircle(x, y, radius, paint);

			canvas.restore();
		}
	}
	
	private void drawLine(Canvas canvas, DynamicLine line) {
		int j = 0;
		DynamicStyle style = line.getStyle();
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(style.getSize());
	
		paint.setAntiAlias(true);
		
		// A background bitmap becomes a repeating shader that replaces the plain line color.
		if(null != style.getBackground()){
			BitmapShader shader = new BitmapShader(style.getBackground(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); 
			paint.setShader(shader);
		}else{
			paint.setColor(style.getLineColor());
		}
		
		int style_alpha = this.alpha * style.getAlpha()/255;
		paint.setAlpha(style_alpha);
		
		int nodeCount = line.getGeoPoints().getCount();
		if (nodeCount > 0) {
			/*
			 * Use the element's bounds' center as the pivot point.
			 */
			Point2D center = line.getBounds().getCenter();
			// The pivot is the bounds center converted to pixels, not any single node; with no
			// nodes nothing is drawn and the pivot fields keep their old values.
			Point mapViewPoint = map.mapToPixel(center);
			Vector<Point> points = line.getPixelNodes();
			float angle = style.getAngle();
			float scale = style.getScale();
			line.maxShowScale = mapViewPoint.getX();
			line.scaleOffset  = mapViewPoint.getY();
			
			canvas.save();

			canvas.rotate(angle, mapViewPoint.getX(),
					mapViewPoint.getY());
			canvas.scale(scale, scale, mapViewPoint.getX(),
					mapViewPoint.getY());
			
			if(null != line.getAnimator()){
				// Type 3 is the translate animator. During its run the whole canvas is shifted by
				// the pixel distance between the center and the center moved by the animator's
				// geographic delta, so the cached pixel nodes need no new conversion.
				if(line.getAnimator().getType() == 3){
					TranslateAnimator anim = (TranslateAnimator)line.getAnimator();
					if(null != anim && line.getAnimator().isAnimating()){
						geoPoint.setX(center.getX() + anim.getDeltaX());
						geoPoint.setY(center.getY() + anim.getDeltaY());
						pixelPoint = map.mapToPixel(geoPoint);
						canvas.translate(pixelPoint.getX() - mapViewPoint.getX(), pixelPoint.getY() - mapViewPoint.getY());
					}
				}
			}
		
			paint.setAntiAlias(true);
			if (1 == nodeCount) { // 若该线对象由一个顶点组成
				canvas.drawPoint(points.get(j).getX(), points.get(j)
						.getY(), paint);
			} else {
				Path path = new Path();
				// Each entry in parts is the node count of one part, and j walks the flat pixel
				// node list across parts. Example: parts [2, 3] draws nodes 0 to 1, then nodes 2
				// to 4, each part as its own stroked path.
				ArrayList<Integer> parts = line.getPart();
				int partSize = parts.size();
				for (int i = 0; i < partSize; ++i) {
					path.reset();
					path.moveTo(points.get(j).getX(), points.get(j).getY());// 首点
					int pointCount = parts.get(i).intValue();
					for (int k = 1; k < pointCount; ++k) {
						++j;
						path.lineTo(points.get(j).getX(), points.get(j).getY()); // 中间点
					}
					++j;
					canvas.drawPath(path, paint);
				}
			}
			
			canvas.restore();
		}
	}
	
	private void drawPolygon(Canvas canvas, DynamicPolygon polygon) {
		int j = 0;
		DynamicStyle style = polygon.getStyle();
		int nodeCount = polygon.getGeoPoints().getCount();
		if (nodeCount > 0) {
			/*
			 * Use the element's bounds' center as the pivot point.
			 */
			Point2D center = polygon.getBounds().getCenter();
			Point mapViewPoint = map.mapToPixel(center);
			
			Vector<Point> points = polygon.getPixelNodes();
			float angle = style.getAngle();
			float scale = style.getScale();
			polygon.maxShowScale = mapViewPoint.getX();
			polygon.scaleOffset  = mapViewPoint.getY();

			canvas.save();
			canvas.rotate(angle, mapViewPoint.getX(),
					mapViewPoint.getY());
			canvas.scale(scale, scale, mapViewPoint.getX(),
					mapViewPoint.getY());
			
			if(null != polygon.getAnimator()){
				if(polygon.getAnimator().getType() == 3){
					TranslateAnimator anim = (TranslateAnimator)polygon.getAnimator();
					if(null != anim && polygon.getAnimator().isAnimating()){
						geoPoint.setX(center.getX() + anim.getDeltaX());
						geoPoint.setY(center.getY() + anim.getDeltaY());
						pixelPoint = map.mapToPixel(geoPoint);
						canvas.translate(pixelPoint.getX() - mapViewPoint.getX(), pixelPoint.getY() - mapViewPoint.getY());
					}
				}
			}
			
			paint.setAntiAlias(true);
			// One node draws a single point and two nodes draw a segment, both in the line color.
			if (1 == nodeCount) { // 若由一个顶点组成
				paint.reset();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				if(null != style.getBackground()){
					BitmapShader shader = new BitmapShader(style.getBackground(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); 
					paint.setShader(shader);
				}else{
					paint.setColor(style.getLineColor());
				}
				int style_alpha = this.alpha * style.getAlpha()/255;
				paint.setAlpha(style_alpha);
				canvas.drawPoint(points.get(0).getX(), points.get(0).getY(), paint);
			} else if (2 == nodeCount) { // 若由两个顶点组成
				paint.reset();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				if(null != style.getBackground()){
					BitmapShader shader = new BitmapShader(style.getBackground(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); 
					paint.setShader(shader);
				}else{
					paint.setColor(style.getLineColor());
				}
				int style_alpha = this.alpha * style.getAlpha()/255;
				paint.setAlpha(style_alpha);
				canvas.drawLine(points.get(0).getX(), points.get(0).getY(),points.get(1).getX(), points.get(1).getY(),paint);
			} else {
				// Unlike drawLine, the path is not reset between rings, so all rings join one
				// path; the path's fill type decides whether inner rings appear as holes.
				Path path = new Path();
				ArrayList<Integer> parts = polygon.getPart();
				int size = parts.size();
				for (int i = 0; i < size; ++i) {
					path.moveTo(points.get(j).getX(), points.get(j).getY());// 首点
					int pointCount = parts.get(i).intValue();
					for (int k = 1; k < pointCount; ++k) {
						++j;
						path.lineTo(points.get(j).getX(), points.get(j).getY()); // 中间点
					}
					++j;
					// Once the path holds every ring, it is filled with the back color and then
					// stroked with the line color, both at the combined opacity. The paint is reset between the two, so
					// the fill shader does not reach the outline.
					path.close();
					if (i < size - 1)
						continue;
					paint.reset();
					paint.setStyle(Paint.Style.FILL);
					paint.setAntiAlias(true);
					if(null != style.getBackground()){
						BitmapShader shader = new BitmapShader(style.getBackground(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); 
						paint.setShader(shader);
					}else{
						// The fill uses the back color, while the one-node and two-node cases
						// above use the line color.
						paint.setColor(style.getBackColor());
					}
					int style_alpha = this.alpha * style.getAlpha()/255;
					paint.setAlpha(style_alpha);
					canvas.drawPath(path, paint); // 填充
					
					paint.reset();
					paint.setColor(style.getLineColor());
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(style.getSize());
					int style_alpha1 = this.alpha * style.getAlpha()/255;
					paint.setAlpha(style_alpha1);
					paint.setAntiAlias(true);
					canvas.drawPath(path, paint); // 空心
				}
			}
			
			canvas.restore();
		}
	}
	
	private void drawText(Canvas canvas, DynamicText dText){
		
		DynamicStyle style = dText.getStyle();
		String strText = dText.getText();
		Point pixelPoint = dText.getPixelNodes().get(0);
		
			// Empty or null text returns before the paint or canvas is touched, so the label pivot
			// is not updated.
			if(strText == null || strText.isEmpty()){
				return;
			}
			
			paint.reset();
			paint.setColor(style.getTextColor());
			// Sizes below 5 fall back to 20 pixels.
			float textSize = (style.getSize() < 5 ? 20.0f : style.getSize());
			paint.setTextSize(textSize);	
			
			paint.setAntiAlias(true);
			
			int style_alpha = this.alpha * style.getAlpha()/255;
			paint.setAlpha(style_alpha);

			float angle = style.getAngle();
			float scale = style.getScale();

			canvas.save();
			canvas.rotate(angle, pixelPoint.getX(), pixelPoint.getY());
			canvas.scale(scale, scale, pixelPoint.getX(), pixelPoint.getY());
			// After the paint reset the text is left-aligned, so the anchor pixel is the start of
			// the baseline.
			canvas.drawText(strText, pixelPoint.getX(), pixelPoint.getY(), paint);
			dText.maxShowScale = pixelPoint.getX();
			dText.scaleOffset  = pixelPoint.getY();
			canvas.restore();
	}
	
	/**
	 * Draws a cluster marker: a white ring of radius 30, a translucent red disc over it, and the
	 * label centered by a rough digit-count shift.
	 */
	private void drawPolymerizer(Canvas canvas, DynamicPolymerizer polymerizer){
		String label = polymerizer.getLabel();
		Point point = polymerizer.getPixelNodes().get(0);
		
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);		
		canvas.drawCircle(point.getX(), point.getY(), 30, paint);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		paint.setAlpha(160);
		canvas.drawCircle(point.getX(), point.getY(), 30, paint);
		
		TextPaint pt = new TextPaint();
		pt.setTextSize(25);
		Rect rect = new Rect();
		pt.getTextBounds(label, 0, label.length() - 1, rect);
		paint.setColor(Color.WHITE);
		paint.setTextSize(25);
		paint.setAlpha(255);
		// Shift the label left by one step for each extra digit
		int vecRecX = point.getX() - 4;
		// The label must parse as an integer, or Integer.valueOf throws NumberFormatException.
		// Example: "123" loops twice, so x becomes point x - 4 - 16 = x - 20.
		int i = Integer.valueOf(label);
		while (i / 10 != 0) {
			vecRecX = vecRecX - 8;
			i = i / 10;
		}
		// The +7 pushes the baseline down so the digits sit near the circle's middle.
		canvas.drawText(label, vecRecX, point.getY() + 7, paint);
	}
	
    private void drawChart(Canvas canvas, DynamicChart chart) {
    	paint.reset();
		Point point = chart.getPixelNodes().get(0);
		// The chart draws itself at its first pixel node with a freshly reset shared paint.
		chart.drawChartAt(canvas, point.getX(), point.getY(), paint);
    }
	
	/**
	 * Draws element names on top of the elements, using a local Paint so the shared one is
	 * untouched. Elements whose names are hidden are skipped unless force is true, and so are
	 * elements with no name.
	 */
	void drawLabels(Canvas canvas, List<DynamicElement> elements, boolean force) {
		if (null == elements) {
			return;
		}
		
		int count = elements.size();
		Paint paint = new Paint();
		
		float[] coord = new float[2];
		
		for (int i = 0; i < count; ++i) {
			DynamicElement element = elements.get(i);
			if (!force && !element.nameVisible) {
				continue;
			}
			
			if (null == element.name || element.name.isEmpty()) {
				continue;
			}
			
			paint.setTextSize(element.nameSize);
			paint.setColor(element.nameColor);
			// computeLabelAlign writes the text position into coord, which is then used for this
			// element's drawText.
			paint.setTextAlign(computeLabelAlign(coord, element));
			paint.setAntiAlias(true);
			
			canvas.save();
			canvas.drawText(element.name, coord[0], coord[1], paint);
			canvas.restore();
		}
	}
	
	/**
	 * Turns the element's stored pivot pixel and name alignment into a text position in coord and
	 * a Paint alignment. A null element or array leaves coord unchanged and returns CENTER.
	 */
	private Paint.Align computeLabelAlign(float[] coord, DynamicElement element) {
		Paint.Align align = Paint.Align.CENTER;
		
		if (null == element || null == coord) {
			return align;
		}
		
		Paint paint = new Paint();
		paint.setTextSize(element.nameSize);
		paint.setColor(element.nameColor);
		paint.setAntiAlias(true);
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		float fontHeight = fm.descent - fm.ascent;
		float vecRecX = 0f, vecRecY = 0f;
		
		// The base position sits gap pixels above the pivot. Example: style size 10 gives gap 7,
		// so pivot (50,50) starts at (50,43). TOP then moves it to y 36 and BOTTOM to y 50.
		float gap = element.getStyle().getSize() / 2.0f + 2.0f;
		vecRecX    = element.maxShowScale;
		vecRecY    = element.scaleOffset - gap;
		
		switch (element.nameTextAlign) {
			case TOP:
				vecRecY = vecRecY - gap;
				break;
			case BOTTOM:
				vecRecY = vecRecY + gap;
				break;
			case LEFT:
				// Side and center alignments add half the font height so the text sits lower
				// around the base position.
				vecRecY = vecRecY + fontHeight / 2;
				align = Paint.Align.LEFT;
				break;
			case RIGHT:
				vecRecY = vecRecY + fontHeight / 2;
				align = Paint.Align.RIGHT;
				break;
			// Corner cases shift x by gap as well; the left cases get LEFT alignment and the right
			// cases RIGHT.
			case LEFT_TOP:
				vecRecY = vecRecY - gap;
				vecRecX = vecRecX - gap;
				align = Paint.Align.LEFT;
				break;
			case LEFT_BOTTOM:
				vecRecY = vecRecY + gap;
				vecRecX = vecRecX + gap;
				align = Paint.Align.LEFT;
				break;
			case RIGHT_TOP:
				vecRecY = vecRecY - gap;
				vecRecX = vecRecX - gap;
				align = Paint.Align.RIGHT;
				break;
			case RIGHT_BOTTOM:
				vecRecY = vecRecY + gap;
				vecRecX = vecRecX + gap;
				align = Paint.Align.RIGHT;
				break;
			case CENTER:
				vecRecY = vecRecY + fontHeight / 2;
				break;
			default:
				break;
		}
		
		coord[0] = vecRecX;
		coord[1] = vecRecY;
		
		return align;
	}
}
