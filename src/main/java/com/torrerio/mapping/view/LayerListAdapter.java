/*
 * An Android list adapter that shows a map's layers as an indented tree of groups and leaves that
 * can be expanded and collapsed. The constructor builds the tree from the map's layers with
 * LayerTreeUtils and flattens its visible part into visibleLayers, and every row position refers
 * to that flattened list. Each row is wrapped in a SwipeMenuLayout with a swipe menu. Its
 * ViewHolder keeps the row's current position and sends icon clicks either to adapter operations
 * (expand, hide, remove) or to its own toggles, which flip Layer flags and the icon ids stored on
 * the LayerItem. After each change to the tree, visibleLayers is rebuilt from layers before
 * notifyDataSetChanged, so positions keep matching what the list shows.
 */
package com.torrerio.mapping.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerio.mapping.Layer;
import com.torrerio.mapping.Map;
import com.torrerio.mapping.ResourceLoader;

import java.util.List;

import com.torrerio.mapping.R;

/**  图层列表的适配器类 */
class LayerListAdapter extends BaseAdapter {
	
	/* 上下文对象 */  	
  	protected Context context;
  	
  	// 要渲染的图层列表数据
	protected List<LayerItem> layers;

	// 当前可见的图层列表数据
	protected List<LayerItem> visibleLayers;

	// 图层列表的布局生成器
	protected LayoutInflater inflater; 
    
    // Map对象
    Map mapView;
	
	/**
	 * 初始化图层列表适配器
	 * 
	 * @param listView {@link ListView} 对象，表示实际渲染的列表控件
	 * @param context {@link Context} 对象，表示 Activity 上下文
	 * @param mapView {@link Map} 对象，表示地图
	 * @param initialLevel 生成图层树时使用的级别参数
	 */
	public LayerListAdapter(ListView listView, Context context, Map mapView, int initialLevel) {
		
		super();
		
		this.context = context;
		this.mapView = mapView;

		// 生成图层列表
		layers = LayerTreeUtils.buildLayerTree(mapView.getLayers(), initialLevel);

		// 收集可见的图层
		visibleLayers = LayerTreeUtils.collectVisible(layers);

		inflater = LayoutInflater.from(context);
		
		// 为列表项添加单击事件监听器.	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Tapping anywhere on a row goes to the adapter's expand toggle, so a group opens or
			// closes and a leaf tap changes nothing.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {						
				// 切换图层的展开状态
				toggleVisible(position);
			}
		});
	
	}
	
	/**
	 * 从图层列表中删除一个图层
	 * 
	 * @param position 要删除的图层在列表中的位置索引
	 */
	public void removeLayer(int position) {
		
		// 删除对应的图层
		LayerTreeUtils.groupLayers(position, mapView, visibleLayers, layers);
		
		// 重新生成可见的图层列表
		visibleLayers = LayerTreeUtils.collectVisible(layers);
		
		// 通知图层列表的数据已更改
		notifyDataSetChanged();
		
	}
	
	/**
	 * 隐藏图层列表中的一个图层
	 * 
	 * @param position 要隐藏的图层在列表中的位置索引
	 */
	public void hideItem(int position) {
		
		// 收缩图层
		LayerTreeUtils.ungroupLayer(position, visibleLayers, layers);

		// 重新生成可见的图层列表
		visibleLayers = LayerTreeUtils.collectVisible(layers);
		
		// 通知图层列表的数据已更改
		notifyDataSetChanged();

	}
	
	/**
	 * 移动图层列表中的一个图层的位置
	 * 
	 * @param fromPosition 要移动的图层在列表中的位置索引
	 * @param toPosition 要移动的目标位置索引
	 */
	public void moveLayer(int fromPosition, int toPosition) {
		
		// When both positions are equal, nothing is moved, the list is not rebuilt and the map is
		// not refreshed.
		if (fromPosition != toPosition) {	
			
			// 移动图层
			LayerTreeUtils.moveLayer(fromPosition, toPosition, mapView, visibleLayers, layers);
			
			// 重新生成可见的图层列表
			visibleLayers = LayerTreeUtils.collectVisible(layers);
			
			// 刷新地图
			mapView.refresh();
			
			// 通知图层列表的数据已更改
			notifyDataSetChanged();
			
		}
		
	}
	
	/**
	 * 切换图层列表中的一个图层的展开状态
	 * 
	 * @param position 要切换的图层在列表中的位置索引
	 */
	public void toggleVisible(int position) {
		
		// The position indexes visibleLayers, so it must lie in 0 to getCount()-1, or get throws.
		// For a collapsed group, flipping expanded and rebuilding inserts its children right after
		// it; a second call removes them again.
		LayerItem entry = visibleLayers.get(position);	
		
		// 切换分组图层的展开状态
		if(entry != null && !entry.isLeaf()) {
			
			// 切换展开收缩状态
			entry.setExpanded(!entry.isExpanded());
			
			// 重新生成可见的图层列表
			visibleLayers = LayerTreeUtils.collectVisible(layers);
			
			// 通知图层列表的数据已更改
			notifyDataSetChanged();
			
		}
		
	}
	
	/**
	 * 折叠图层列表中的一个图层
	 * 
	 * @param position 要折叠的图层在列表中的位置索引
	 */
	public void collapseItem(int position) {
		
		// Unlike toggleVisible, this only ever sets the group collapsed, so calling it on an
		// already collapsed group just rebuilds the same list.
		LayerItem entry = visibleLayers.get(position);	
		
		// 折叠分组图层
		if(entry != null && !entry.isLeaf()) {
			
			// 标记为合拢状态
			entry.setExpanded(false);
			
			// 重新生成可见的图层列表
			visibleLayers = LayerTreeUtils.collectVisible(layers);
			
			// 通知图层列表的数据已更改
			notifyDataSetChanged();
			
		}
		
	}

	 
	@Override
	public int getCount() {
		
		// Counts only what visibleLayers holds, so children of collapsed groups are not included.
		return visibleLayers.size();
		
	}

	@Override
	public Object getItem(int position) {
		
		return visibleLayers.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		
		// The id is just the position, so an item's id changes when rows above it are expanded,
		// collapsed or removed.
		return position;
		
	}

	/**
	 * Binds the row, then indents its name area by 30 pixels per level: a level-2 item gets left
	 * padding 60, a level-0 item gets 0, and the other sides get 1.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		// 获取图层信息
		LayerItem item = visibleLayers.get(position);
		
		// 建立图层列表的项视图
		view = bindView(item, position, view, parent);	
		
		// 设置图层名称区域的padding属性，以便根据层级加缩进
		view.findViewById(R.id.ly_layer_list).setPadding(30 * item.getLevel(), 1, 1, 1);
		
		return view;
	
	}
	
	/**
	 * Reuses a recycled row when ListView passes one; otherwise it creates a new one. In both
	 * cases it then binds every icon and the name from the entry, so nothing shown comes from the
	 * row's previous item.
	 */
	private View bindView(LayerItem entry, int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		// A new row wraps two inflated layouts in one SwipeMenuLayout and stores its ViewHolder as
		// the tag, so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			
			// 获取列表项布局对应的xml文件
			View mainView = ResourceLoader
					.loadView(context, R.layout.ui_layer_list_item, null);
			
			// 获取列表项菜单布局对应的xml文件
			View menuView = ResourceLoader
					.loadView(context, R.layout.swipe_menuview_item, null);

			// 对mainView进行修饰，即加上需要的自定义功能
			SwipeMenuLayout swipeLayout = new SwipeMenuLayout(mainView, menuView, null, null);
			// The menu opens with a leftward swipe of the row.
			swipeLayout.setDirection(1);
			swipeLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The return value of handleTouchEvent decides whether the row consumes the
					// touch.
					return ((SwipeMenuLayout) v).handleTouchEvent(event);
				}
			});
			// 得到包装过的View重新赋值给convertView
			convertView = swipeLayout;

			// The position is set on both paths because a recycled row may now show a different
			// item; the click handlers read holder.position when the click happens.
			swipeLayout.setPosition(position);
			
			holder = new ViewHolder(this, convertView);
			holder.setPosition(position);
			convertView.setTag(holder);
			
		} else {
			
			((SwipeMenuLayout) convertView).setPosition(position);
			// The cast relies on recycled views being rows this adapter created, which always
			// carry a ViewHolder tag.
			holder = (ViewHolder) convertView.getTag();
			holder.setPosition(position);
			
		}	
		
		// 绑定图标的显示效果
		if (entry.getExpandIconId() == -1) {
			// An id of -1 means no icon. The expand icon is made INVISIBLE so it keeps its space
			// and names stay aligned across leaves and groups, while the other optional icons use
			// GONE and take no space.
			holder.expandIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.expandIcon.setVisibility(View.VISIBLE);
			holder.expandIcon.setImageDrawable(loadDrawable(entry.getExpandIconId()));
		}
		
		if (entry.getEditableIconId() == -1) {
			holder.editableIcon.setVisibility(View.GONE);
		} else {
			holder.editableIcon.setVisibility(View.VISIBLE);
			holder.editableIcon.setImageDrawable(loadDrawable(entry.getEditableIconId()));
		}
		
		if (entry.getEditableToggleIconId() == -1) {
			holder.editableToggleIcon.setVisibility(View.GONE);
		} else {
			holder.editableToggleIcon.setVisibility(View.VISIBLE);
			holder.editableToggleIcon.setImageDrawable(loadDrawable(entry.getEditableToggleIconId()));
		}
		
		if (entry.getSelectableIconId() == -1) {
			holder.selectableIcon.setVisibility(View.GONE);
		} else {
			holder.selectableIcon.setVisibility(View.VISIBLE);
			holder.selectableIcon.setImageDrawable(loadDrawable(entry.getSelectableIconId()));
		}
		
		if (entry.getSelectableToggleIconId() == -1) {
			holder.selectableToggleIcon.setVisibility(View.GONE);
		} else {
			holder.selectableToggleIcon.setVisibility(View.VISIBLE);
			holder.selectableToggleIcon.setImageDrawable(loadDrawable(entry.getSelectableToggleIconId()));
		}
		
		// This swipe-menu button is shown only for group rows.
		if (entry.isLeaf()) {
			holder.redIcon.setVisibility(View.GONE);
		} else {
			holder.redIcon.setVisibility(View.VISIBLE);
		}
		
		// These three icons are set without a -1 check, so every entry must supply a valid id for
		// them.
		holder.visibleIcon.setImageDrawable(loadDrawable(entry.getVisibleIconId()));
		holder.typeIcon.setImageDrawable(loadDrawable(entry.getTypeIconId()));
        holder.visibleToggleIcon.setImageDrawable(loadDrawable(entry.getVisibleToggleIconId()));
		
		// 绑定图层名称文本的显示效果
		holder.nameText.setText(entry.getName());
	    return convertView;
	    
	}
	
	/**
	 * 加载图标
	 * 
	 * @param id 资源id
	 */
	Drawable loadDrawable(int id) {
		
		// 通过 id 加载图标
		return ResourceLoader.getResources(context).getDrawable(id);

	}
	 
	/**
	 * Holds one row's views and its current position, and handles all of that row's icon clicks.
	 */
	class ViewHolder {

		SwipeMenuLayout itemView;
		int position;
		final LayerListAdapter adapter;
		
		ImageView expandIcon;
		ImageView visibleIcon;
	 	ImageView selectableIcon;  //可选定
	 	ImageView editableIcon; //可编辑
		ImageView legendIcon;
		ImageView typeIcon;
		TextView nameText;
		
		ImageView visibleToggleIcon;  // 可见性
		ImageView selectableToggleIcon;
		ImageView editableToggleIcon;
	    ImageView extraIcon;
	    
	    ImageView redIcon;
	    ImageView moreIcon;
		
		/**
		 * 从列表项视图中获取各个控件
		 * 
		 * @param resource 列表项视图
		 */
		public ViewHolder(LayerListAdapter layerListAdapter, View resource) {
			
			adapter = layerListAdapter;
			position = 0;
			itemView = null;
			itemView = (SwipeMenuLayout) resource;

			expandIcon = (ImageView) resource.findViewById(R.id.img_expansion);
			visibleIcon = (ImageView) resource.findViewById(R.id.img_layer_visible);
			selectableIcon = (ImageView) resource.findViewById(R.id.img_layer_selectable);
			editableIcon = (ImageView) resource.findViewById(R.id.img_layer_edit);
			legendIcon = (ImageView) resource.findViewById(R.id.img_layer_catch);
			typeIcon = (ImageView) resource.findViewById(R.id.img_layer_type);
			nameText = (TextView) resource.findViewById(R.id.txt_layer_name);
			
			// clickListener is already non-null here because field initializers run before the
			// constructor body.
			expandIcon.setOnClickListener(clickListener);
			visibleIcon.setOnClickListener(clickListener);
			selectableIcon.setOnClickListener(clickListener);
			editableIcon.setOnClickListener(clickListener);
			legendIcon.setOnClickListener(clickListener);
			
			visibleToggleIcon= (ImageView) resource.findViewById(R.id.img_swipe_layer_visible);
			selectableToggleIcon = (ImageView) resource.findViewById(R.id.img_swipe_layer_selectable);
			editableToggleIcon = (ImageView) resource.findViewById(R.id.img_swipe_layer_edit);
			extraIcon = (ImageView) resource.findViewById(R.id.img_swipe_layer_catch);
			
			redIcon = (ImageView) resource.findViewById(R.id.img_swipe_cancel_group);
			moreIcon = (ImageView) resource.findViewById(R.id.img_swipe_new_group);
			
			visibleToggleIcon.setOnClickListener(clickListener);
			selectableToggleIcon.setOnClickListener(clickListener);
			editableToggleIcon.setOnClickListener(clickListener);
			extraIcon.setOnClickListener(clickListener);
			
			redIcon.setOnClickListener(clickListener);
			moreIcon.setOnClickListener(clickListener);
			
		}
		
		// 按钮单击事件
		android.view.View.OnClickListener clickListener =new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {

				// Each view has one id, so at most one of these independent ifs matches a click.
				int id=v.getId();
				
				// 展开图标
				if(id == R.id.img_expansion) {				
					// The expand icon calls the adapter's toggleVisible, which switches the
					// expanded state; the visibility icons below call the holder's own
					// toggleVisible, which switches layer visibility despite the same name.
					adapter.toggleVisible(position);				
				}
				
				// 可见性
				if(id == R.id.img_swipe_layer_visible) {
					// The swipe menu is closed before its action runs.
					itemView.close();
					toggleVisible(position);					
				}
				if(id == R.id.img_layer_visible) {				
					toggleVisible(position);				
				}
				
				// 可选定
				if(id == R.id.img_swipe_layer_selectable) {
					itemView.close();
					toggleSelectable(position);					
				}
				if(id == R.id.img_layer_selectable) {				
					toggleSelectable(position);				
				}
				
				// 可编辑
				if(id == R.id.img_swipe_layer_edit) {
					itemView.close();
					toggleEditable(position);					
				}
				if(id == R.id.img_layer_edit) {				
					toggleEditable(position);				
				}

				// 隐藏图层项
				if(id == R.id.img_swipe_cancel_group) {	
					itemView.close();
					adapter.hideItem(position);										
				}
				
				// 移除图层
				if(id == R.id.img_swipe_new_group) {					
					itemView.close();
					adapter.removeLayer(position);					
				}
			}		
		};
		
		/**
		 * 
		 * 设置当前操作的itemView的位置
		 */
		public void setPosition(int position){
			this.position = position;		
		}

		
		/**
		 * 切换可见性
		 * 
		 * @param position 要切换的图层在列表中的位置索引
		 */
		final void toggleVisible(int position) {
			
			// getItem reads from visibleLayers, so position must match the item currently shown in
			// this row.
			LayerItem entry = (LayerItem) adapter.getItem(position);	
			Layer layer = entry.getLayer();
					
			// Besides flipping the layer flag, the new icon ids are stored on the entry, so a
			// later rebind of this row shows the same state.
			if (layer.isVisible()) {				
				layer.setVisible(false);	
				entry.setVisibleIconId(R.drawable.com_layer_invisible);
				entry.setVisibleToggleIconId(R.drawable.com_layer_invisible_2);
			}
			else {				
				layer.setVisible(true);	
				entry.setVisibleIconId(R.drawable.com_layer_visible);
				entry.setVisibleToggleIconId(R.drawable.com_layer_visible_2);
			}
		
			// 刷新地图
			adapter.mapView.refresh();
			
			// The icons are updated directly instead of through notifyDataSetChanged, so only this
			// row is redrawn.
			visibleIcon.setImageDrawable(adapter.loadDrawable(entry.getVisibleIconId()));
			visibleToggleIcon.setImageDrawable(adapter.loadDrawable(entry.getVisibleToggleIconId()));

		}
		
		/**
		 * 切换可选定性
		 * 
		 * @param position 要切换的图层在列表中的位置索引
		 */
		final void  toggleSelectable(int position) {
			
			LayerItem entry = (LayerItem) adapter.getItem(position);
			Layer layer = entry.getLayer();
			
			if (layer.isSelectable()) {
				layer.setSelectable(false);	
				entry.setSelectableIconId(R.drawable.com_layer_unselectable);
				entry.setSelectableToggleIconId(R.drawable.com_layer_unselectable_2);			
			}
			else {
				layer.setSelectable(true);	
				entry.setSelectableIconId(R.drawable.com_layer_selectable);
				entry.setSelectableToggleIconId(R.drawable.com_layer_selectable_2);
			}
			
			selectableIcon.setImageDrawable(adapter.loadDrawable(entry.getSelectableIconId()));
			selectableToggleIcon.setImageDrawable(adapter.loadDrawable(entry.getSelectableToggleIconId()));
		}
		
		/**
		 * 切换可编辑性
		 * 
		 * @param position 要切换的图层在列表中的位置索引
		 */
		final void  toggleEditable(int position) {
			
			LayerItem entry = (LayerItem) adapter.getItem(position);
			Layer layer = entry.getLayer();
			
			if (layer.isEditable()) {
				layer.setEditable(false);	
				entry.setEditableIconId(R.drawable.com_layer_unedit);
				entry.setEditableToggleIconId(R.drawable.com_layer_unedit_2);		
			}
			else {
				layer.setEditable(true);	
				
				// Turning editing on also runs applyDefaultLayouts over the whole tree, not just
				// over this entry.
				LayerTreeUtils.applyDefaultLayouts(adapter.layers);
				
				entry.setEditableIconId(R.drawable.com_layer_edit);
				entry.setEditableToggleIconId(R.drawable.com_layer_edit_2);
			}
			
			// 通知图层列表的数据已更改
			adapter.notifyDataSetChanged();
			
		}
	  }
	
	}
