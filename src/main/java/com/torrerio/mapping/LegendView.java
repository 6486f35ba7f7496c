package com.torrerio.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

/**
 * A grid view that displays the items of a legend.

 *
 * For example:
 * <pre>
 *   1.Add&lt;com.torrerio.mapping.LegendView
 *                     		android:id="@+id/legend"
 *		       				android:layout_width="150dp"
 *		       				android:layout_height="match_parent"
 *		       				android:background="#EBF2F5"
 *		       				android:drawSelectorOnTop="true"
 *		       				android:numColumns="1"  &gt;
 *		               &lt;/com.torrerio.mapping.LegendView&gt;
 * 	to .xml;
 *   2.Import the "com.torrerio.mapping.LegendView" Control;
 *   3.Show LegendView Control;
 *       LegendView view = (LegendView)findViewById(R.id.legend);
 *       	legend.connectLegendView(view);
 * </pre>
 */
public class LegendView extends GridView {

	Vector<LegendItem> items = new Vector<LegendItem>();
	Context context;
	int rowHeight;
	int textColor, textSize;
	private Handler handler = new Handler();;
	
	/**
	 * @param context Application environment.
	 *
	 */
	public LegendView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	/**
	 * @param context Application environment.
	 *
	 */
	public LegendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		setClickable(false);
		textColor = 0xff000000;
		rowHeight = 30;
		textSize = 15;
		
		float density = context.getResources().getDisplayMetrics().density;
		// The default of 30 is in dp and is turned into pixels here. For example, a density of 2.0
		// gives 60 px. setRowHeight takes pixels and applies no scaling.
		rowHeight *= density;
	}

	void setItems(Vector<LegendItem> items) {
		this.items = items;
		updateAdapter();
	}
	
	/**
	 * Sets the height of each item in legend.
	 * @param in Row height.
	 *
	 */
	public void setRowHeight(int in) {
		// Row height, text color and text size are read only when a row layout is built, so
		// changes show after the next setItems.
		rowHeight = in;
	}
	
	/**
	 * Sets the text color of each item in legend.
	 * @param in Text color.
	 *
	 */
	public void setTextColor(int in) {
		textColor = in;
	}
	
	/**
	 * Sets the text size of each item in legend.
	 * @param in Text size.
	 *
	 */
	public void setTextSize(int in) {
		textSize = in;
	}
	
	
	private void updateAdapter(){
		// setAdapter is posted to the handler of the thread that built the view. A new adapter is
		// made on every update.
		handler.post(new Runnable() {
			@Override
			public void run() {
			    setAdapter(new LegendItemAdapter(LegendView.this));	
			}
		});
	}
	
	class LegendItemAdapter extends BaseAdapter {
		final  LegendView view;	
        LegendItemAdapter(LegendView view) {
        	this.view = view;
        }

        public int getCount() {
            // The adapter reads view.items at call time, so a later setItems changes what it
            // returns.
            return view.items != null ? view.items.size() : 0;
        }

        public Object getItem(int position) {
            // Rows read from view.items directly, so no item object is handed out here.
            return null; // not used
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their holder in the tag. Only caption and icon are reset for each
            // position.
            if (convertView == null) {
                LegendItemLayout layout = new LegendItemLayout(view, view.context);
        		convertView =  layout;
        		holder = new ViewHolder();
        		holder.captionView = layout.caption;
        		holder.iconView = layout.icon;
        		convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String caption= view.items.get(position).getCaption();
            holder.captionView.setText(caption);
            
            Bitmap image= view.items.get(position).getBitmap();
            holder.iconView.setImageBitmap(image);          
            return convertView;
        }
		class ViewHolder {
			ViewHolder() {
				captionView = null;
				iconView = null;
			}
			public TextView captionView;
			public ImageView iconView;
		}	
	}

	// Layout of one legend row: icon followed by caption
	class LegendItemLayout extends LinearLayout {
		final  LegendView view;
		TextView caption; 
		ImageView icon;
		public LegendItemLayout(LegendView view, Context context) {
			super(context);
			this.view = view;
			buildLayout(context);
		}
		private void buildLayout(Context context) {
			this.setOrientation(LinearLayout.HORIZONTAL);
			this.setGravity(Gravity.CENTER_VERTICAL);
			icon = new ImageView(context);
			this.addView(icon, view.rowHeight, view.rowHeight);
			caption = new TextView(context);
			caption.setTextColor(view.textColor);
			// Text size is given in dp, while row height is in pixels.
			caption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)view.textSize);
			caption.setGravity(Gravity.CENTER_VERTICAL);
			this.addView(caption, LayoutParams.WRAP_CONTENT, view.rowHeight);
		}
	}
}
