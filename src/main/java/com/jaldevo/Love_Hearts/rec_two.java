/*
 * A settings row that replaces the standard preference view with its own layout holding fixed
 * description text and an image. Two constructors support creation in code and from preference
 * XML. Click handling is done by the settings screen, which matches on this entry's key.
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

public class rec_two extends Preference {
	
   TextView desc;
   ImageView image;
   String  mTitle, mDescription;
   Drawable img=null;

   public rec_two(Context context)
   {
     super(context, null);
        
   }
   
   
   public rec_two(Context context, AttributeSet attrs)
   {
     
     super(context, attrs);
     
   } 
   
  
   @Override
   protected View onCreateView(ViewGroup parent)
   {
     LayoutInflater mInflater = (LayoutInflater)
             getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     // A new layout is inflated on every call, so desc and image always point at the most recently
     // created views.
     View layout = mInflater.inflate(R.layout.rec_two, null);
     desc = layout.findViewById(R.id.rec_two_description);
	 image = layout.findViewById(R.id.rec_img_02);
	 desc.setText("More Examplesoft wallpapers from our Google Play storefront");
	 image.setImageResource(R.drawable.rec_img_02);
	 
     return layout;
   }
}
