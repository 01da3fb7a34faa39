/*
 * A settings row that swaps the default preference view for its own layout, showing fixed
 * description text and an image. It can be built in code or declared in preference XML through the
 * two constructors. Its click behaviour belongs to the settings screen that hosts it.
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

public class app_two extends Preference {
	
   TextView desc;
   ImageView image;
   String  mDescription;
   Drawable img=null;

   public app_two(Context context)
   {
     super(context, null);        
   }
   
   public app_two(Context context, AttributeSet attrs)
   {   
     super(context, attrs);   
   } 

   @Override
   protected View onCreateView(ViewGroup parent)
   {
     LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     // Each onCreateView call inflates a fresh layout and repoints desc and image at its views.
     View layout = mInflater.inflate(R.layout.app_two, null);

	 desc = layout.findViewById(R.id.appTwo_description_text);
	 image = layout.findViewById(R.id.image_two);
	 desc.setText("Join the conversation on Twitter");
	 image.setImageResource(R.drawable.app_two_img);
	 
     return layout;
   }
}
