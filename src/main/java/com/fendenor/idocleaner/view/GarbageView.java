/*
 * Animates four pieces of garbage that each shrink to nothing while sliding toward a shared centre
 * point, as a looping cleaning effect. The constructors inflate the garbage_view layout into this
 * frame and build one AnimationSet per image, each pairing a scale with a translate that repeat
 * forever. showGarbage picks one image by the count modulo 4 and starts its set, so a caller
 * stepping a counter cycles through the images in turn. stopAnimations hides all four and clears
 * their animations. The four image ids must exist in garbage_view, since each is looked up once
 * and then used directly.
 */
package com.fendenor.idocleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vellatia.wifipoint.R;

public class GarbageView extends FrameLayout {
    
    /**
     * Each numbered group of image, set, scale and translate belongs together; set N is only ever
     * started on image N.
     */
    private ImageView garbageImage1;
    private AnimationSet garbageSet1;
    private Animation garbageScale1;
    private Animation garbageTranslate1;
    
    private ImageView garbageImage2;
    private AnimationSet garbageSet2;
    private Animation garbageScale2;
    private Animation garbageTranslate2;
    
    private ImageView garbageImage3;
    private AnimationSet garbageSet3;
    private Animation garbageScale3;
    private Animation garbageTranslate3;
    
    private ImageView garbageImage4;
    private AnimationSet garbageSet4;
    private Animation garbageScale4;
    private Animation garbageTranslate4;

    /**
     * Both constructors end in initAnimations, so the child images and their sets exist as soon as
     * the view is built, whether from code or from XML.
     */
    public GarbageView(Context context) {
        super(context);
        initAnimations();
    }
    
    public GarbageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }
    
    /**
     * Inflates the layout with this view as parent, so the four images become children that
     * findViewById can reach. It then builds four sets with identical timing that differ only in
     * where their translate starts from.
     */
    private void initAnimations() {
        LayoutInflater.from(getContext()).inflate(R.layout.garbage_view, this);
        
        garbageImage1 = (ImageView)findViewById(R.id.garbage_sp1);
        // Scales from full size to zero about the image's top-left corner, since this constructor
        // leaves the pivot at 0,0.
        garbageScale1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        // Each cycle lasts 1200 ms, and RESTART jumps back to full size at the start position
        // instead of playing in reverse.
        garbageScale1.setDuration(1200);
        garbageScale1.setRepeatCount(Animation.INFINITE);
        garbageScale1.setRepeatMode(Animation.RESTART);
        garbageScale1.setFillAfter(true);
        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        garbageSet1 = new AnimationSet(false);
        garbageSet1.addAnimation(garbageScale1);
        // The offset is the centre dimension minus this image's own dimension, so the image
        // travels from where it sits to the centre. For example, a centre x of 100 and an sp1 x of
        // 40 give a move of 60 pixels to the right. getDimension returns pixels scaled for the
        // screen density.
        garbageTranslate1 = new TranslateAnimation(0, getResources().getDimension(R.dimen.garbage_center_x) - getResources().getDimension(R.dimen.garbage_sp1_x), 
                0, getResources().getDimension(R.dimen.garbage_center_y) - getResources().getDimension(R.dimen.garbage_sp1_y));
        garbageTranslate1.setDuration(1200);
        garbageTranslate1.setRepeatCount(Animation.INFINITE);
        garbageTranslate1.setRepeatMode(Animation.RESTART);
        garbageTranslate1.setFillAfter(true);
        garbageSet1.addAnimation(garbageTranslate1);
        
        // Groups 2 to 4 repeat the same setup; only the image id and the start dimensions change.
        garbageImage2 = (ImageView)findViewById(R.id.garbage_sp2);
        garbageScale2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        garbageScale2.setDuration(1200);
        garbageScale2.setRepeatCount(Animation.INFINITE);
        garbageScale2.setRepeatMode(Animation.RESTART);
        garbageScale2.setFillAfter(true);
        garbageSet2 = new AnimationSet(false);
        garbageSet2.addAnimation(garbageScale2);
        garbageTranslate2 = new TranslateAnimation(0, getResources().getDimension(R.dimen.garbage_center_x) - getResources().getDimension(R.dimen.garbage_sp2_x), 
                0, getResources().getDimension(R.dimen.garbage_center_y) - getResources().getDimension(R.dimen.garbage_sp2_y));
        garbageTranslate2.setDuration(1200);
        garbageTranslate2.setRepeatCount(Animation.INFINITE);
        garbageTranslate2.setRepeatMode(Animation.RESTART);
        garbageTranslate2.setFillAfter(true);
        garbageSet2.addAnimation(garbageTranslate2);
        
        garbageImage3 = (ImageView)findViewById(R.id.garbage_sp3);
        garbageScale3 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        garbageScale3.setDuration(1200);
        garbageScale3.setRepeatCount(Animation.INFINITE);
        garbageScale3.setRepeatMode(Animation.RESTART);
        garbageScale3.setFillAfter(true);
        garbageSet3 = new AnimationSet(false);
        garbageSet3.addAnimation(garbageScale3);
        garbageTranslate3 = new TranslateAnimation(0, getResources().getDimension(R.dimen.garbage_center_x) - getResources().getDimension(R.dimen.garbage_sp3_x), 
                0, getResources().getDimension(R.dimen.garbage_center_y) - getResources().getDimension(R.dimen.garbage_sp3_y));
        garbageTranslate3.setDuration(1200);
        garbageTranslate3.setRepeatCount(Animation.INFINITE);
        garbageTranslate3.setRepeatMode(Animation.RESTART);
        garbageTranslate3.setFillAfter(true);
        garbageSet3.addAnimation(garbageTranslate3);
        
        garbageImage4 = (ImageView)findViewById(R.id.garbage_sp4);
        garbageScale4 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        garbageScale4.setDuration(1200);
        garbageScale4.setRepeatCount(Animation.INFINITE);
        garbageScale4.setRepeatMode(Animation.RESTART);
        garbageScale4.setFillAfter(true);
        garbageSet4 = new AnimationSet(false);
        garbageSet4.addAnimation(garbageScale4);
        garbageTranslate4 = new TranslateAnimation(0, getResources().getDimension(R.dimen.garbage_center_x) - getResources().getDimension(R.dimen.garbage_sp4_x), 
                0, getResources().getDimension(R.dimen.garbage_center_y) - getResources().getDimension(R.dimen.garbage_sp4_y));
        garbageTranslate4.setDuration(1200);
        garbageTranslate4.setRepeatCount(Animation.INFINITE);
        garbageTranslate4.setRepeatMode(Animation.RESTART);
        garbageTranslate4.setFillAfter(true);
        garbageSet4.addAnimation(garbageTranslate4);
    }
    
    /**
     * Hides and clears all four images whether or not each is running, so one call stops every set
     * that showGarbage has started. showGarbage makes an image visible again when it restarts it.
     */
    public void stopAnimations() {
        this.garbageImage1.setVisibility(View.GONE);
        this.garbageImage1.clearAnimation();
        this.garbageImage2.setVisibility(View.GONE);
        this.garbageImage2.clearAnimation();
        this.garbageImage3.setVisibility(View.GONE);
        this.garbageImage3.clearAnimation();
        this.garbageImage4.setVisibility(View.GONE);
        this.garbageImage4.clearAnimation();
    }
    
    /**
     * Selects one image from count % 4: counts 0, 4 and 8 pick image 1, count 5 picks image 2, and
     * so on. A negative count gives a negative remainder in Java; e.g. -1 % 4 is -1, so no branch
     * matches and nothing is shown.
     */
    public void showGarbage(int count) {
        if (0 == count % 4) {
            this.garbageImage1.setVisibility(View.VISIBLE);
            this.garbageImage1.startAnimation(this.garbageSet1);
        } else if (1 == count % 4) {
            this.garbageImage2.setVisibility(View.VISIBLE);
            this.garbageImage2.startAnimation(this.garbageSet2);
        } else if (2 == count % 4) {
            this.garbageImage3.setVisibility(View.VISIBLE);
            this.garbageImage3.startAnimation(this.garbageSet3);
        } else if (3 == count % 4) {
            this.garbageImage4.setVisibility(View.VISIBLE);
            this.garbageImage4.startAnimation(this.garbageSet4);
        }
    }

}
