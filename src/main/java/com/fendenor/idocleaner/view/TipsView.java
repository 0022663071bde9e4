/*
 * A dismissible banner with a message, an action button and an optional close icon that can slide
 * down into place and slide back up out of view. XML attributes or setters set the texts, the
 * close icon, the animation mode flags and an auto close delay. show makes the banner visible,
 * optionally animates it in and may schedule a dismiss. dismiss either animates it up and then
 * hides it, or hides it at once. A shared animator listener ties visibility to the animations:
 * visible when the slide-in starts and GONE when the slide-out ends.
 */
package com.fendenor.idocleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatia.wifipoint.R;
import com.gc.materialdesign.views.ButtonRectangle;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class TipsView extends FrameLayout {
	
	/** Top to bottom **/
	public static final int SLIDE_IN = 1;
	/** Bottom to top **/
	public static final int SLIDE_OUT = 2;
	
	private TextView messageView;
	private ButtonRectangle actionButton;
	private ImageView closeButton;
	
	private ObjectAnimator slideInAnimator;
	private ObjectAnimator slideOutAnimator;

	/**
	 * -1 means no resource id, and onFinishInflate then leaves that text as the layout has it.
	 */
	private int messageResId = -1;
	private int actionResId = -1;
	private boolean closeButtonVisible;
	/**
	 * A bit mask of SLIDE_IN and SLIDE_OUT; 3 enables both and 0 neither.
	 */
	private int animationMode;
	/**
	 * Milliseconds before show schedules a dismiss; -1 turns auto close off.
	 */
	private int autoCloseTime = -1;
	
	/**
	 * Both animators share this listener, which tells them apart by identity against the fields.
	 * Only the most recently created animator of each kind therefore changes visibility.
	 */
	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
			if(animation == slideInAnimator) TipsView.this.setVisibility(View.VISIBLE);
		}
		@Override
		public void onAnimationRepeat(Animator animation) {}
		@Override
		public void onAnimationEnd(Animator animation) {
			if(animation == slideOutAnimator) TipsView.this.setVisibility(View.GONE);
		}
		@Override
		public void onAnimationCancel(Animator animation) {}
	};

	public TipsView(Context context) {
		super(context);
		readAttributes(null);
		onFinishInflate();
	}
	public TipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}
	
	/**
	 * Fills the fields that onFinishInflate later reads to set the texts and close icon, then
	 * inflates tips_layout as children of this view.
	 */
	private void readAttributes(AttributeSet attrs) {
		if(attrs != null) {
			TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.TipsView);
			// Defaults: no animation, close button hidden, auto close off at -1, and no message or
			// action text at -1.
			animationMode = attributes.getInt(R.styleable.TipsView_animationMode, 0);
			closeButtonVisible = attributes.getBoolean(R.styleable.TipsView_closeButtonVisible, false);
			autoCloseTime = attributes.getInteger(R.styleable.TipsView_autoCloseTime, -1);
			messageResId = attributes.getResourceId(R.styleable.TipsView_tipsMessage, -1);
			actionResId = attributes.getResourceId(R.styleable.TipsView_actionText, -1);
			attributes.recycle();
		}
		LayoutInflater.from(getContext()).inflate(R.layout.tips_layout, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child views are bound only here, which runs when the view is inflated from XML or made
		// with the one-argument constructor; the setters below depend on it.
		messageView = (TextView)findViewById(R.id.tips_msg);
		actionButton = (ButtonRectangle)findViewById(R.id.action_button);
		closeButton = (ImageView)findViewById(R.id.close_btn);
		setCloseButtonVisible(closeButtonVisible);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		if(messageResId != -1) messageView.setText(messageResId);
		if(actionResId != -1) actionButton.setText(getResources().getString(actionResId));
	}
	
	public void setTipsMessage(String message) {
		messageView.setText(message);
	}
	
	public void setTipsMessage(int messageResId) {
		messageView.setText(messageResId);
	}
	
	public void setActionText(String actionText) {
		actionButton.setText(actionText);
	}
	
	public void setActionText(int actionResId) {
		actionButton.setText(getResources().getString(actionResId));
	}
	
	/**
	 * Wraps the listener so the caller receives this TipsView, not the button, as the clicked
	 * view. A null listener with needClose true turns the button into a plain close button.
	 */
	public void setActionClickListener(final View.OnClickListener listener, final boolean needClose) {
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) listener.onClick(TipsView.this);
				if(needClose) dismiss();
			}
		});
	}
	
	/**
	 * A new animator is built on each call so the distance uses the current height. For example, a
	 * height of 120 moves translationY from 0 to -120 over 500 ms, after which the listener sets
	 * GONE. Without SLIDE_OUT the view is hidden at once and its translation is left as it was.
	 */
	public void dismiss() {
		if((animationMode & SLIDE_OUT) == SLIDE_OUT) {
			slideOutAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
			slideOutAnimator.setDuration(500);
			slideOutAnimator.addListener(animatorListener);
			slideOutAnimator.start();
		} else {
			setVisibility(View.GONE);
		}
	}
	
	/**
	 * The slide distance comes from getHeight, which is 0 before the view has been laid out; a
	 * slide-in at that point covers no distance.
	 */
	public void show() {
		setVisibility(View.VISIBLE); // For many times to show this tips
		if((animationMode & SLIDE_IN) == SLIDE_IN) {
			slideInAnimator = ObjectAnimator.ofFloat(this, "translationY", -getHeight(), 0);
			slideInAnimator.setDuration(500);
			slideInAnimator.addListener(animatorListener);
			slideInAnimator.start();
		} else {
			setTranslationY(0); // A slide-out leaves it one height up
		}
		if(autoCloseTime != -1) {
			// Wait for the slide-in animation before counting down
			int closeDelay = autoCloseTime + ((animationMode & SLIDE_IN) == SLIDE_IN ? 500 : 0);
			// Each show posts its own dismiss, and none is cancelled, so showing twice within the
			// delay leads to two dismiss calls.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			}, closeDelay);
		}
	}
	
	/**
	 * Stores the flag as well as applying it, so onFinishInflate can reapply it. It needs
	 * closeButton to be bound, so it works only after onFinishInflate has run.
	 */
	public void setCloseButtonVisible(boolean closeButtonVisible) {
		this.closeButtonVisible = closeButtonVisible;
		if(closeButtonVisible) closeButton.setVisibility(View.VISIBLE);
		else closeButton.setVisibility(View.GONE);
	}
	
	/**
	 * Read by the next show call; a dismiss that has already been posted keeps its old delay.
	 */
	public void setAutoCloseTime(int closeTime) {
		this.autoCloseTime = closeTime;
	}
	
	/**
	 * Takes effect on the next show or dismiss, since both read the mode when they are called.
	 */
	public void setAnimationMode(int animationMode) {
		this.animationMode = animationMode;
	}
}
