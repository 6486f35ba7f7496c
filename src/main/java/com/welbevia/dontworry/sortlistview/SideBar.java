/*
 * Draws the 27 entries of LETTERS in equal rows down the view and maps a touch's vertical position
 * to one of them. Moving onto a new row highlights it, tells the listener once and shows the
 * letter in the optional TextView. Lifting or cancelling clears the highlight and hides that
 * TextView, and both the listener and the TextView may be left unset.
 */
package com.welbevia.dontworry.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and "#") index down the side of a sorted list. Touching a letter tells the listener
 * and shows the letter in the given TextView until the finger lifts.
 */
public class SideBar extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * Is -1 while nothing is touched; otherwise it is the LETTERS index drawn in the highlight
	 * colour.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// A view 540 px high gives 540 / 27 = 20 px per row.
		float rowHeight = (float) getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Text size is 80% of the smaller of row height and view width, so each letter fits its
		// cell.
		paint.setTextSize(Math.min(rowHeight * 0.8f, width * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			float x = (width - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits 80% of the way down row i: with 20 px rows, "A" is drawn at 16 and
			// "B" at 36.
			canvas.drawText(LETTERS[i], x, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With y = 250 on a 540 px view, 250 / 540 * 27 = 12.5, which truncates to 12, giving "M".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onLetterChanged(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Consuming every event keeps the later move and up events of the gesture coming to this
		// view.
		return true;
	}
}
