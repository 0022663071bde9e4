/*
 * Subclasses fill minWidth, minHeight, background and rippleSpeed in setAttributes, then need
 * setDefaultProperties to apply them. A touch down sets the ripple centre and resets the radius;
 * each makeCircle call draws one frame and grows the radius until it passes the button's diagonal,
 * when x goes back to -1.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.utils.Utils;

/**
 * Base of the buttons: a minimum size and a background from setDefaultProperties(), a label, and
 * a ripple that grows from the touch point, one frame from makeCircle() for each onDraw.
 */
public abstract class Button extends RelativeLayout {
	/** Minimum width and height in dp. */
	protected int minWidth;
	protected int minHeight;
	/** The background: a drawable id, or a colour from XML. */
	protected int background;
	/** How far the ripple grows each frame, in pixels. */
	protected float rippleSpeed;
	/** The label. */
	protected TextView textButton;
	/** The ripple's centre; x is -1 while no ripple runs. */
	protected float x = -1;
	protected float y = -1;
	/** The ripple's radius. */
	private float radius;

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup skips onDraw by default; without this the ripple would never be drawn.
		setWillNotDraw(false);
		// Runs inside the super constructor, before subclass field initialisers, so an initialiser
		// on a subclass field would overwrite what setAttributes set.
		setAttributes(attrs);
	}

	protected abstract void setAttributes(AttributeSet attrs);

	protected void setDefaultProperties() {
		setMinimumWidth(Utils.dpToPx(minWidth, getResources()));
		setMinimumHeight(Utils.dpToPx(minHeight, getResources()));
		// A colour given in XML paints the background drawable that replaces it.
		Drawable given = getBackground();
		// This replaces the XML background, so the old one had to be read first.
		setBackgroundResource(background);
		if (given instanceof ColorDrawable) {
			setBackgroundColor(((ColorDrawable) given).getColor());
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		// mutate keeps the colour change from reaching other views that share this drawable's
		// state.
		if (getBackground() instanceof GradientDrawable) {
			((GradientDrawable) getBackground().mutate()).setColor(color);
		} else {
			super.setBackgroundColor(color);
		}
	}

	public void setText(String text) {
		textButton.setText(text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
			radius = 0;
			invalidate();
		}
		// The view's own handling still delivers the click to the listener.
		return super.onTouchEvent(event);
	}

	/**
	 * The ripple's next frame: a light circle that grows by rippleSpeed, until it covers the button
	 * and x goes back to -1.
	 */
	public Bitmap makeCircle() {
		// Width and height must stay above 6 dp and 7 dp, or createBitmap gets a size of zero or
		// less and throws.
		Bitmap frame = Bitmap.createBitmap(getWidth() - Utils.dpToPx(6, getResources()),
				getHeight() - Utils.dpToPx(7, getResources()), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0x55FFFFFF);
		new Canvas(frame).drawCircle(x, y, radius, paint);
		radius += rippleSpeed;
		// With a 200 by 100 px button the diagonal is about 223.6; at rippleSpeed 10 the frames
		// draw radii 0 to 220 and the 23rd ends the ripple.
		if (radius > Math.hypot(getWidth(), getHeight())) {
			x = -1;
			y = -1;
		}
		return frame;
	}
}
