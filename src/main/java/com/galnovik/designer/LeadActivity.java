/*
 * Feeds the view flow from an adapter whose page count is the length of its drawable array, and
 * each page is built as a fresh stretched image.
 */
package com.galnovik.designer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnovik.uikit.GalnovikViewFlow;

/**
 * Guide screen that shows fixed images in a GalnovikViewFlow set to lead mode.
 */
public class LeadActivity extends BaseActivity
{
	GalnovikViewFlow flow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lead_layout);
		
		init();
		
	}
	
	private void init()
	{
		flow = (GalnovikViewFlow)findViewById(R.id.leadFlow);
		flow.setAdapter(new LeadAdapter(this));
		flow.setLeadMode(true);
	}
	
	class LeadAdapter extends BaseAdapter
	{
		BaseActivity context;
		/**
		 * Page order follows this array, and adding a drawable adds a page because getCount
		 * returns its length.
		 */
		int []leads = new int[] {R.drawable.y_1,R.drawable.y_2,R.drawable.y_3};
		
		public LeadAdapter(BaseActivity content){
			context = content;
		}
		
		@Override
		public int getCount()
		{
			return leads.length;
		}

		@Override
		public Object getItem(int position)
		{
			// No item objects or ids are kept, so pages are identified only by position.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// convertView is ignored, so every call makes a new ImageView. FIT_XY stretches the
			// image to the view's bounds without keeping its aspect ratio.
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(leads[position]);
			return image;
		}
		
		
	}

}
