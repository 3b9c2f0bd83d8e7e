/*
 * Searchable menu for the main field map that adds a crop year item. When fields are grouped by
 * crop, the item is shown with a default title, and its title can be changed later. Tapping it
 * notifies the MainFieldMap parent, and the result is still decided by the superclass.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.fragments.map.MainFieldMap;
import com.elnezo.android.fragments.map.MapMainFragment;

public class MapMenuMainSearchable extends MapMenuSearchable 
{
    private MenuItem cropYear;
    private String defaultCropYear;
    
	public MapMenuMainSearchable(Context context, MapMainFragment parent, String defaultCropYear) 
	{
		super(context, parent);
		
		this.defaultCropYear = defaultCropYear;
	}
	
    @Override
	boolean onOptionsItemSelected(MenuItem item)
	{
		// There is no early return, so the superclass still receives the crop year item and
		// decides what is returned.
		if(item.getItemId() == R.id.crop_year)
		{
			((MainFieldMap)parent).switchCropYearClicked();
		}
		
		return super.onOptionsItemSelected(item);
	}
    
	@Override
	void onPrepareOptionsMenu(Menu menu) 
	{
		super.onPrepareOptionsMenu(menu);
		
		// cropYear is assigned only in this branch, so setCropYearTitle depends on this branch
		// having run at least once.
		if(MainActivity.getFieldGroupBy(context) == R.id.display_by_crop)
		{
			cropYear = menu.findItem(R.id.crop_year);
			cropYear.setVisible(true);
			cropYear.setTitle(defaultCropYear);
		}
	}
	
	public void setCropYearTitle(String title)
	{
	    cropYear.setTitle(title);
	}
}
