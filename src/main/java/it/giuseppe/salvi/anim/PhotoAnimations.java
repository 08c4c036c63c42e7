/*
 * Builds ready-to-run Android view animations: each public method creates a fresh Animation or
 * AnimationSet and returns it for the caller to start on a view. The effects are fades, slides,
 * spins, scales and combinations of these. The builders share no state beyond the public fields
 * mDuration, HSlide and VSlide, which are read at the moment a builder is called, so a caller sets
 * them first and then asks for an animation. Most sets pair a rotation, alpha or scale with a
 * pixel translation, share one AccelerateInterpolator, and are reset before being returned.
 * Changing a field later does not alter an animation already built.
 */
package it.giuseppe.salvi.anim;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

/**
 * None of the builders return this instance; each creates new Animation objects, and the instance
 * supplies only the duration and slide distances those objects copy.
 */
public class PhotoAnimations extends Animation {
	
	/**
	 * Passes the four sizes straight to Animation.initialize on this instance; the builders below
	 * do not read these sizes, so HSlide and VSlide still have to be set separately.
	 */
	public PhotoAnimations(int width, int height, int parentWidth, int parentHeight) {
		initialize(width, height, parentWidth, parentHeight);
	}

	/**
	 * Keeps the Context; mDuration, HSlide and VSlide start at zero and must be set before a
	 * builder is called, or every animation has zero length and no movement.
	 */
	public PhotoAnimations(Context cxt){
		context=cxt;
	}
	
	/**
	 * Calls reset() on this instance; mDuration, HSlide and VSlide keep their defaults of zero.
	 */
	public PhotoAnimations(Animation animate) {
		reset();
	}


	protected int mDirection = 0;

	/**
	 * Length in milliseconds given to every animation and child that a builder creates;
	 * Animation.setDuration throws IllegalArgumentException for a negative value, so keep it at
	 * zero or above.
	 */
	public long mDuration;
	/**
	 * Horizontal slide distance in pixels, used with Animation.ABSOLUTE, so it is an offset from
	 * the view's laid-out position; the sign in each builder picks the side, e.g. with 300 a left
	 * entry starts at x = -300 and ends at 0.
	 */
	public int HSlide;
	/**
	 * Vertical slide distance in pixels, under the same rules as HSlide: positive offsets are
	 * below the view's position and negative ones above, because screen y grows downward.
	 */
	public int VSlide;
	
	BA ba;
	Context context;

	/**
	 * Alpha from fully transparent to opaque over mDuration; fillAfter keeps its default of false,
	 * so once the run ends the animation stops applying and the view is drawn with its own alpha.
	 */
	public Animation FadeIn() {
		
		Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
		animation1.setDuration(mDuration);
		// reset clears any start time and ended state so the new object begins from its first
		// frame when the caller starts it.
		animation1.reset();

		return animation1;

	}

	/**
	 * Mirror of FadeIn, from 1 to 0; as there, fillAfter stays false, so the view is drawn at full
	 * alpha again once the fade is over unless the caller hides it.
	 */
	public Animation FadeOut() {
		
		Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
		animation1.setDuration(mDuration);
		animation1.reset();

		return animation1;

	}
	
	/**
	 * Spins the view one full turn counter-clockwise about its centre while sliding it in from
	 * HSlide pixels left of its place to its place.
	 */
	public Animation SpinSlideFromLeftIn() {
		
		// true makes the set share its interpolator with every child, so the
		// AccelerateInterpolator set below drives both the rotation and the translation with the
		// same timing.
		AnimationSet animationSet = new AnimationSet(true);

		// RELATIVE_TO_SELF 0.5 on both axes puts the pivot at the view's centre; 0 to -360 degrees
		// is one counter-clockwise turn, since positive angles turn clockwise on screen.
		RotateAnimation rotateAnimation =new RotateAnimation(0, -360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		// Arguments are fromX, toX, fromY, toY in ABSOLUTE pixels: x goes from -HSlide to 0 and y
		// stays at 0.
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, -HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		// fillAfter is set on each child; the set's own fill flags are left at their defaults.
		animation.setFillAfter(true);
				
		// AccelerateInterpolator with its default factor maps time t to t squared: at half of
		// mDuration the progress is 0.25, so with HSlide 300 the view is at x = -225 and turned
		// -90 degrees.
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	
	/**
	 * Reverse of SpinSlideFromLeftIn: one clockwise turn (0 to 360) while moving from the view's
	 * place to HSlide pixels left of it.
	 */
	public Animation SpinSlideFromLeftOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Same spin as the left entry, but the slide starts HSlide pixels to the right (positive x)
	 * and ends at the view's place.
	 */
	public Animation SpinSlideFromRightIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, -360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	
	/**
	 * One clockwise turn while leaving to the right, x from 0 to +HSlide pixels.
	 */
	public Animation SpinSlideFromRightOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * One counter-clockwise turn while entering from above: y runs from -VSlide to 0 and x stays
	 * 0.
	 */
	public Animation SpinSlideFromUpIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, -360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -VSlide,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	
	/**
	 * One clockwise turn while leaving upward, y from 0 to -VSlide.
	 */
	public Animation SpinSlideFromUpOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Enters from below, y from +VSlide to 0, with one counter-clockwise turn.
	 */
	public Animation SpinSlideFromDownIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, -360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, VSlide,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	
	/**
	 * Leaves downward, y from 0 to +VSlide, with one clockwise turn.
	 */
	public Animation SpinSlideFromDownOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	
	/**
	 * Grows the view from nothing to full size about its centre while turning it twice
	 * counter-clockwise (0 to -720 degrees); there is no translation.
	 */
	public Animation SpinIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, -720,Animation.RELATIVE_TO_SELF, 0.5f,
																			  Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);

		// Scale 0 to 1 on both axes with the pivot at the centre, so the view expands outward from
		// its middle point and has no visible size at the first frame.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,								
								  Animation.RELATIVE_TO_SELF,
								  0.5f,
								  Animation.RELATIVE_TO_SELF,
								  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);

		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(scaleAnimation);
		// The interpolator is set after the children are added; because the set was built with
		// sharing on, it still reaches both children.
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Reverse of SpinIn: two clockwise turns (0 to 720) while shrinking from full size to zero
	 * about the centre.
	 */
	public Animation SpinOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotateAnimation =new RotateAnimation(0, 720,Animation.RELATIVE_TO_SELF, 0.5f,
																			  Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(mDuration);
		rotateAnimation.setFillAfter(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,								
								  Animation.RELATIVE_TO_SELF,
								  0.5f,
								  Animation.RELATIVE_TO_SELF,
								  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);

		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Fades from 0 to 1 while sliding in from HSlide pixels to the left; with the shared
	 * accelerate timing, at half the duration the view is a quarter opaque and a quarter of the
	 * way in.
	 */
	public Animation SlideFadeFromLeftIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, -HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
		
	/**
	 * Fades out while moving from the view's place to HSlide pixels left of it.
	 */
	public Animation SlideFadeFromLeftOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Fade-in paired with entry from the right, x from +HSlide to 0.
	 */
	public Animation SlideFadeFromRightIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Fade-out paired with exit to the right, x from 0 to +HSlide.
	 */
	public Animation SlideFadeFromRightOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Fade-in paired with entry from above, y from -VSlide to 0.
	 */
	public Animation SlideFadeFromUpIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -VSlide,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Fade-out paired with exit upward, y from 0 to -VSlide.
	 */
	public Animation SlideFadeFromUpOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Fade-in paired with entry from below, y from +VSlide to 0.
	 */
	public Animation SlideFadeFromDownIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, VSlide,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Fade-out paired with exit downward, y from 0 to +VSlide.
	 */
	public Animation SlideFadeFromDownOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphAnimation.setDuration(mDuration);
		alphAnimation.setFillAfter(true);
		
		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphAnimation);
		animationSet.addAnimation(animation);
		
		animationSet.reset();

		return animationSet;
	}
	

	/**
	 * A single TranslateAnimation with no set, so the interpolator goes on it directly; the view
	 * moves rightward from -HSlide to its place, entering from the left.
	 */
	public Animation PushRightIn() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, -HSlide,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Travels leftward from the view's place to -HSlide.
	 */
	public Animation PushRightOut() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, -HSlide,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	
	/**
	 * Enters from the right, moving leftward from +HSlide to 0.
	 */
	public Animation PushLeftIn() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, HSlide,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Travels rightward from the view's place to +HSlide.
	 */
	public Animation PushLeftOut() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, HSlide,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Enters from above, moving downward from -VSlide to 0.
	 */
	public Animation PushDownIn() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, -VSlide,
			Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Travels upward from the view's place to -VSlide.
	 */
	public Animation PushDownOut() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, -VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Enters from below, moving upward from +VSlide to 0.
	 */
	public Animation PushUpIn() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, VSlide,
			Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Travels downward from the view's place to +VSlide.
	 */
	public Animation PushUpOut() {
		
		Animation animation =new TranslateAnimation(
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, 0,
			Animation.ABSOLUTE, VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Slides in from -HSlide to 0 while growing from zero to full size about the view's centre;
	 * both children share the accelerate timing, so at half time the scale is 0.25 and the view is
	 * still three quarters of HSlide from its place.
	 */
	public Animation CurvedPathRightIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, -HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		ScaleAnimation scaleAnimation =new ScaleAnimation(0f, 1f, 0f, 1f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
				
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Leaves to the right, x from 0 to +HSlide, while shrinking to zero about the centre.
	 */
	public Animation CurvedPathRightOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		ScaleAnimation scaleAnimation =new ScaleAnimation(1f, 0f, 1f, 0f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
		
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Enters from the right, x from +HSlide to 0, while growing from zero about the centre.
	 */
	public Animation CurvedPathLeftIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		ScaleAnimation scaleAnimation =new ScaleAnimation(0f, 1f, 0f, 1f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
		
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Leaves to the left, x from 0 to -HSlide, while shrinking to zero about the centre.
	 */
	public Animation CurvedPathLeftOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -HSlide,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		ScaleAnimation scaleAnimation =new ScaleAnimation(1f, 0f, 1f, 0f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
		
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Enters from above, y from -VSlide to 0, while growing from zero about the centre.
	 */
	public Animation CurvedPathDownIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -VSlide,
				Animation.ABSOLUTE, 0);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		ScaleAnimation scaleAnimation =new ScaleAnimation(0f, 1f, 0f, 1f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
		
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Leaves downward, y from 0 to +VSlide, while shrinking to zero about the centre.
	 */
	public Animation CurvedPathDownOut() {
		
		AnimationSet animationSet = new AnimationSet(true);

		Animation animation =new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		ScaleAnimation scaleAnimation =new ScaleAnimation(1f, 0f, 1f, 0f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
		
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Enters from below while growing from zero about the centre.
	 */
	public Animation CurvedPathUpIn() {
		
		AnimationSet animationSet = new AnimationSet(true);

		// The four-float TranslateAnimation constructor takes pixel deltas, the same as ABSOLUTE
		// in the other builders: x stays 0 and y runs from VSlide to 0.
		Animation animation =new TranslateAnimation(
				0.0f,0.0f,
				VSlide,0.0f);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		ScaleAnimation scaleAnimation =new ScaleAnimation(0f, 1f, 0f, 1f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
		
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	/**
	 * Leaves upward, y from 0 to -VSlide, while shrinking to zero; building the translation before
	 * the set has no effect on the result.
	 */
	public Animation CurvedPathUpOut() {
		
		Animation animation =new TranslateAnimation(
				0.0f,0.0f,
				0.0f,-VSlide);
		
		animation.setDuration(mDuration);
		animation.setFillAfter(true);
		
		AnimationSet animationSet = new AnimationSet(true);

		ScaleAnimation scaleAnimation =new ScaleAnimation(1f, 0f, 1f, 0f,								
				  Animation.RELATIVE_TO_SELF,
				  0.5f,
				  Animation.RELATIVE_TO_SELF,
				  0.5f);

		scaleAnimation.setDuration(mDuration);
		scaleAnimation.setFillAfter(true);
		
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animationSet.addAnimation(scaleAnimation);
		
		animationSet.reset();

		return animationSet;
	}
	
	
	/**
	 * Scales only the width from 0 to 1; the four-argument ScaleAnimation pivots at the view's
	 * top-left corner, so the view unfolds from its left edge.
	 */
	public Animation TurnFromLeft() {
		
		ScaleAnimation animation = new ScaleAnimation(0f, 1f, 1f, 1f);
		animation.setDuration(mDuration);
		// With fill enabled and fillBefore false, the first frame is not held before the animation
		// starts; fillAfter stays false, so after the end the view is drawn at its own size.
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Width from 1 to 0 about the left edge, so the view folds toward its left side and is drawn
	 * at full width again once finished.
	 */
	public Animation TurnToLeft() {
		
		ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 1f);
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Pivot RELATIVE_TO_SELF 1 on both axes is the bottom-right corner; only x changes, so the
	 * view unfolds from its right edge.
	 */
	public Animation TurnFromRight() {
		
		ScaleAnimation animation = new ScaleAnimation(0f, 1f, 1f, 1f, RELATIVE_TO_SELF, 1, RELATIVE_TO_SELF, 1);
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Width from 1 to 0 about the right edge, folding the view toward its right side.
	 */
	public Animation TurnToRight() {
		
		ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 1f, RELATIVE_TO_SELF, 1, RELATIVE_TO_SELF, 1);
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Height from 0 to 1 about the top-left pivot, so the view unfolds downward from its top edge.
	 */
	public Animation TurnFromTop() {
		
		ScaleAnimation animation = new ScaleAnimation(1f, 1f, 0f, 1f);
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Height from 1 to 0 about the top edge, folding the view upward.
	 */
	public Animation TurnToTop() {
		
		ScaleAnimation animation = new ScaleAnimation(1f, 1f, 1f, 0f);
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Height from 0 to 1 about the bottom-right pivot, so the view unfolds upward from its bottom
	 * edge.
	 */
	public Animation TurnFromBottom() {
		
		ScaleAnimation animation = new ScaleAnimation(1f, 1f, 0f, 1f, RELATIVE_TO_SELF, 1, RELATIVE_TO_SELF, 1);
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Height from 1 to 0 toward the bottom edge; the x pivot is ABSOLUTE 1 pixel rather than
	 * relative, which gives the same result because the x scale stays at 1 and any pivot then
	 * leaves x unchanged.
	 */
	public Animation TurnToBottom() {
		
		ScaleAnimation animation = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.ABSOLUTE, 1, RELATIVE_TO_SELF, 1);
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillBefore(false);
		
		return animation;
	}
	
	/**
	 * Shrinks both axes from 1 to 0 toward a point centred horizontally and ABSOLUTE 0.5 pixel
	 * from the top; for a 200 x 100 view the pivot is (100, 0.5), so the view collapses onto its
	 * top centre.
	 */
	public Animation ZeroMarginToUp() {
		
		ScaleAnimation animation =new ScaleAnimation(1f, 0f, 
						 1f, 0f,								
								  Animation.RELATIVE_TO_SELF,
								  0.5f,
								  Animation.ABSOLUTE,
								  0.5f);
	
		animation.setDuration(mDuration);
		// Only fill is enabled here; fillBefore keeps its default of true and fillAfter its
		// default of false, so the view returns to full size after the end.
		animation.setFillEnabled(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Grows both axes from 0 to 1 out of the bottom centre: RELATIVE_TO_SELF 0.5 and 1 give a
	 * pivot of (100, 100) for a 200 x 100 view.
	 */
	public Animation ZeroMarginFromDown() {
		
		ScaleAnimation animation =new ScaleAnimation(0f, 1f, 
								 0f, 1f,								
								  Animation.RELATIVE_TO_SELF,
								  0.5f,
								  Animation.RELATIVE_TO_SELF,
								  1f);
	
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Grows both axes from 0 to 1 out of the top centre, using the same half-pixel ABSOLUTE y
	 * pivot as ZeroMarginToUp.
	 */
	public Animation ZeroMarginFromUp() {
		
		ScaleAnimation animation =new ScaleAnimation(0f, 1f, 
								 0f, 1f,								
								  Animation.RELATIVE_TO_SELF,
								  0.5f,
								  Animation.ABSOLUTE,
								  0.5f);
	
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
	
	/**
	 * Shrinks both axes from 1 to 0 onto the bottom centre, the reverse of ZeroMarginFromDown.
	 */
	public Animation ZeroMarginToDown() {
		
		ScaleAnimation animation =new ScaleAnimation(1f, 0f, 
								 1f, 0f,								
								  Animation.RELATIVE_TO_SELF,
								  0.5f,
								  Animation.RELATIVE_TO_SELF,
								  1f);
	
		animation.setDuration(mDuration);
		animation.setFillEnabled(true);
				
		animation.setInterpolator(new AccelerateInterpolator());
		
		animation.reset();
		
		return animation;
	}
}
