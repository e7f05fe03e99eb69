/*
 * Pages the app list for a paging view: each adapter position is one page holding up to GridRow ×
 * GridColumn apps, built as a vertical container of horizontal rows. Icons come from
 * MainActivity.mAppReader and views from App's builders.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AppAdapter extends BaseAdapter
{
	private List<App> mApps;
	
	public AppAdapter(List<App> lstApps)
	{
		mApps = lstApps;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		Context context = parent.getContext();
		// A recycled page is reused, but its children are removed and rebuilt on every call.
		LinearLayout ctContainer = (LinearLayout)v;
		
		if (ctContainer == null)
		{
			ctContainer = new LinearLayout(context);
			ctContainer.setOrientation(LinearLayout.VERTICAL);
			ctContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
					ViewGroup.LayoutParams.FILL_PARENT));
		}
		ctContainer.removeAllViews();
		// First app of this page; with a 4 × 4 grid, position 2 starts at index 32.
		int index = position * Dimension.GridRow * Dimension.GridColumn;
		
		for (int i = 0; i < Dimension.GridRow; i++)
		{
			int id = index + i * Dimension.GridColumn;			
			// The last page may hold fewer rows and a short final row.
			if (id >= mApps.size())
				break;
			
			LinearLayout ctAppContainer = new LinearLayout(context);
			App.FormatAppContainer(ctAppContainer);
			
			for (int j = 0; j < Dimension.GridColumn; j++)
			{
				if (id + j >= mApps.size())
					break;
				App app = mApps.get(id + j);
				TextView ctAppView = App.BuildAppView(context, app, 
						MainActivity.mAppReader.GetAppIcon(app));			
				ctAppContainer.addView(ctAppView);
			}
			ctContainer.addView(ctAppContainer);
		}
		return ctContainer;
	}
	
	@Override
	public int getCount() 
	{
		int num = mApps.size();
		int divisor = Dimension.GridRow * Dimension.GridColumn;
		// Ceiling division: 17 apps on 16-app pages give 1 + 1 = 2 pages; 0 apps give 0.
		return (num / divisor + (num % divisor != 0 ? 1 : 0));
	}

	@Override
	public Object getItem(int position) 
	{	
		// Items are not exposed; getView works out its apps from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
}
