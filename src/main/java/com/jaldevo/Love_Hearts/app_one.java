/*
 * A settings row that replaces the default preference view with its own layout, filled with fixed
 * description text and an image. The two constructors let it be created in code or inflated from
 * preference XML. Clicks are handled by the hosting settings screen, not here.
 */
package com.jaldevo.Love_Hearts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class app_one extends Preference {
	
   TextView desc;
   ImageView image;
   String  mDescription;
   Drawable img=null;

   public app_one(Context context)
   {
     super(context, null);        
   }

   public app_one(Context context, AttributeSet attrs)
   {   
     super(context, attrs);   
   } 

   @Override
   protected View onCreateView(ViewGroup parent)
   {
     LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     // The layout is inflated afresh on each call, and desc and image are repointed to the newest
     // views.
     View layout = mInflater.inflate(R.layout.app_one, null);

	 desc = layout.findViewById(R.id.appOne_description_text);
	 image = layout.findViewById(R.id.image_one);
	 desc.setText("Like us on Facebook");
	 image.setImageResource(R.drawable.app_one_img);
	 
     return layout;
   }
}
