package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.R;
import com.gc.materialdesign.utils.Utils;

/**
 * ButtonRectangle sets its own values in setDefaultProperties() before the base setup runs, then
 * configures its label and ripple from XML attributes.
 */
public class ButtonRectangle extends Button {
	
	public ButtonRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDefaultProperties();
	}
	
	@Override
	protected void setDefaultProperties(){
		// These fields are assigned before super.setDefaultProperties() is called, so the base
		// setup sees the values for this subclass.
		minWidth=80;
		minHeight=36;
		background=R.drawable.background_button_rectangle;
		super.setDefaultProperties();
	}
	
	
	@Override
	protected void setAttributes(AttributeSet attrs){
		//Color
		int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
		// A resource reference takes precedence over a literal color. -1 is the "attribute absent"
		// sentinel for the reference; a literal color is taken whenever given, white included.
		if(resourceId!=-1){
			setBackgroundColor(this.getResources().getColor(resourceId));
		} else {
			background = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
			if(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background")!=null){
				setBackgroundColor(background);
			}
		}
        // Text
		String text = null;
		resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
		if(resourceId!=-1){
			text = this.getResources().getString(resourceId);
		} else {
			text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		}
        // The label is created and added even when no text is given, so the text color and size
        // steps below always have a view to act on.
        textButton =  new TextView(getContext());
        if(text!=null){
            textButton.setText(text);
        }
        // White bold is the default. A textColor attribute further down replaces the color.
        textButton.setTextColor(Color.WHITE);
        textButton.setTypeface(null, Typeface.BOLD);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.setMargins(
        		Utils.dpToPx(5, getResources()),
        		Utils.dpToPx(5, getResources()),
        		Utils.dpToPx(5, getResources()),
        		Utils.dpToPx(5, getResources()));
        textButton.setLayoutParams(layoutParams);
        this.addView(textButton);
        
        // Text color
        resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", -1);
		if(resourceId!=-1){
			textButton.setTextColor(this.getResources().getColor(resourceId));
		} else {
			int textColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", -1);
			if(textColor!=-1){
				textButton.setTextColor(textColor);
			}
		}
		
        // Text size
		int[] attrsArray = new int[] {android.R.attr.textSize};
		// The TypedArray resolves the dimension with its unit applied and must be recycled after
		// reading. -1 again means unset.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrsArray);
		float textSize = typedArray.getDimension(0, -1);
		typedArray.recycle();
		if(textSize!=-1){
			textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		
		//rippleSpeed
		rippleSpeed = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "rippleSpeed", Utils.dpToPx(6, getResources()));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(x!=-1){
			Rect src = new Rect(
					0,0,
					getWidth()-Utils.dpToPx(6, getResources()),
					getHeight()-Utils.dpToPx(7, getResources()));
			Rect dst = new Rect(
					Utils.dpToPx(6, getResources()), 
					Utils.dpToPx(6, getResources()), 
					getWidth()-Utils.dpToPx(6, getResources()), 
					getHeight()-Utils.dpToPx(7, getResources()));
		    canvas.drawBitmap(makeCircle(),src, dst, null);
			// Requesting a redraw from inside onDraw schedules another frame, so drawing repeats
			// for as long as x is not -1.
			invalidate();
		}
	}
}
