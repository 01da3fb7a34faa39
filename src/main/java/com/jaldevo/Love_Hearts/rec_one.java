/*
 * A settings row that draws its own layout instead of the default preference view, setting a fixed
 * description and an image. It has one constructor for code and one for XML inflation. The hosting
 * settings screen handles clicks on it by looking up its key.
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

public class rec_one extends Preference {
	
   TextView desc;
   ImageView image;
   String  mTitle, mDescription;
   Drawable img=null;

   public rec_one(Context context)
   {
     super(context, null);
        
   }
   
   
   public rec_one(Context context, AttributeSet attrs)
   {
     
     super(context, attrs);
     
   } 
   
  
   @Override
   protected View onCreateView(ViewGroup parent)
   {
     LayoutInflater mInflater = (LayoutInflater)
             getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     // This is inflated without a parent on every call, and desc and image then refer to the views
     // of the latest inflation.
     View layout = mInflater.inflate(R.layout.rec_one, null);
 
	 desc = layout.findViewById(R.id.rec_one_description);
	 image = layout.findViewById(R.id.rec_img);
	 desc.setText("More love heart wallpapers for you!");
	 image.setImageResource(R.drawable.rec_img);
	 
     return layout;
   }
}
