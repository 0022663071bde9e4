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
 * Base of the buttons: a minimum size and a background from a(), a label, and a ripple that grows
 * from the touch point, one frame from b() for each onDraw.
 */
public abstract class b_2 extends RelativeLayout {
	/** Minimum width and height in dp. */
	protected int c;
	protected int d_3;
	/** The background: a drawable id, or a colour from XML. */
	protected int e_3;
	/** How far the ripple grows each frame, in pixels. */
	protected float f;
	/** The label. */
	protected TextView l;
	/** The ripple's centre; m is -1 while no ripple runs. */
	protected float m = -1;
	protected float n = -1;
	/** The ripple's radius. */
	private float o;

	public b_2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setAttributes(attrs);
	}

	protected abstract void setAttributes(AttributeSet attrs);

	protected void a() {
		setMinimumWidth(Utils.dpToPx(c, getResources()));
		setMinimumHeight(Utils.dpToPx(d_3, getResources()));
		// A colour given in XML paints the background drawable that replaces it.
		Drawable given = getBackground();
		setBackgroundResource(e_3);
		if (given instanceof ColorDrawable) {
			setBackgroundColor(((ColorDrawable) given).getColor());
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		if (getBackground() instanceof GradientDrawable) {
			((GradientDrawable) getBackground().mutate()).setColor(color);
		} else {
			super.setBackgroundColor(color);
		}
	}

	public void setText(String text) {
		l.setText(text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			m = event.getX();
			n = event.getY();
			o = 0;
			invalidate();
		}
		// The view's own handling still delivers the click to the listener.
		return super.onTouchEvent(event);
	}

	/**
	 * The ripple's next frame: a light circle that grows by f, until it covers the button and m
	 * goes back to -1.
	 */
	public Bitmap b() {
		Bitmap frame = Bitmap.createBitmap(getWidth() - Utils.dpToPx(6, getResources()),
				getHeight() - Utils.dpToPx(7, getResources()), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0x55FFFFFF);
		new Canvas(frame).drawCircle(m, n, o, paint);
		o += f;
		if (o > Math.hypot(getWidth(), getHeight())) {
			m = -1;
			n = -1;
		}
		return frame;
	}
}
