/*
 * Feeds an ExpandableListView with one group row per category, showing the category's name and an
 * arrow icon. Because getChildrenCount returns 0 for every group, expanding a group shows nothing
 * beneath it, and getChildView only ever returns an empty inflated layout. The category list is
 * held by reference, so changes the caller makes to it appear once the list is refreshed.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.R;

import java.util.ArrayList;

public class MenuExpandableAdapter extends BaseExpandableListAdapter {

	public double selectCount=0;
	
    private Context context;
    private ArrayList<CategoryDetalis> menuRestaurantses;
    
	/**
	 * Stores the caller's list itself rather than a copy.
	 */
	public MenuExpandableAdapter( Context context, ArrayList<CategoryDetalis> menuRestaurantses) {
		
		this.context=context;
		this.menuRestaurantses=menuRestaurantses;
		
	}
	
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View vi,
			ViewGroup parent) {
		// Inflates menu_items without a parent when there is no view to reuse, and returns it
		// without filling it.
		if (vi == null) {
			vi = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.menu_items, null);
			
		}
		return vi;
		
	
		
	}
	
	
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns no child object, which matches the zero child count below.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return menuRestaurantses.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Both branches give the list size, so an empty list yields 0 groups.
		if (menuRestaurantses.size() > 0) {
			return menuRestaurantses.size();
		}

		else
			return 0;
		
		
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
	
		// Reuses convertView when the list provides one, and inflates the submenu row only when it
		// does not.
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.submenu, null);
		}
		TextView name_txt = (TextView) convertView.findViewById(R.id.rest_name);
		ImageView dropdown=(ImageView) convertView.findViewById(R.id.arrow);
		name_txt.setText(menuRestaurantses.get(groupPosition).getName());
		

		// Both branches set the same dropdown drawable, so the arrow looks the same whether the
		// group is open or closed.
		if (isExpanded) {
			dropdown.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.dropdown));
			
		} else {
			dropdown.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.dropdown));
			
		}
		

		return convertView;
		
	}



	@Override
	public boolean hasStableIds() {
		// Ids are the group and child positions, which stay stable only while the list is not
		// reordered.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
