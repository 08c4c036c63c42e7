/*
 * Wraps an ImageSwitcher as a view that swaps photos using a chosen pair of animations.
 * Initialization creates the switcher and a PhotoAnimations helper, wires click events only when
 * matching handlers exist, installs this object as the view factory and sets plain fade
 * transitions. Animate then replaces those transitions with animations that myAnimation builds
 * from a numeric code. The duration and slide setters write into the shared PhotoAnimations
 * object. scaleType is kept here so that views made by makeView and views already in the switcher
 * use the same scale type.
 */
package it.giuseppe.salvi.photoanimator;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import it.giuseppe.salvi.anim.PhotoAnimations;
import it.giuseppe.salvi.anim.ScaleTypeWrapper;
import it.giuseppe.salvi.anim.TypeAnim;

@BA.Author("Sample Author")
@BA.ShortName("PhotoAnimator")
@BA.Version(1.30f)
@BA.ActivityObject
public class ICOSImageAnimator extends ViewWrapper <ImageSwitcher> implements ViewSwitcher.ViewFactory{
	
	private PhotoAnimations photoAnim;
	private String eventName;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	public static void LIBRARY_DOC() {
	    
	   }
	public String getVersion() {
		
		return "Photo Animator v1.30\n By Sample Author";
	}
	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
	}
	@Override
	@BA.Hide
	public void innerInitialize(final BA ICOS_BA, final String EventName, boolean keep) {
		// keep false means a fresh wrapper: the helper and the switcher are created only here, so
		// every setter that touches photoAnim or getObject needs this to have run first. The super
		// call passes true so that it works on the switcher set above.
		if (!keep) {
			photoAnim = new PhotoAnimations(ICOS_BA.context);
			setObject(new ImageSwitcher(ICOS_BA.context));
		}
		super.innerInitialize(ICOS_BA, EventName, true);
		this.eventName = EventName;
		this.ICOS_BA = ICOS_BA;
		
		// Listeners are attached only when the app defines the matching sub, so a view with no
		// handlers gets no click handling. The long-click listener returns true, which consumes
		// the event.
		if (ICOS_BA.subExists(eventName + "_click")) {
            getObject().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	ICOS_BA.raiseEvent(getObject(), eventName + "_click");
                }
            });			
		}
		if (ICOS_BA.subExists(eventName + "_longclick")) {
            getObject().setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ICOS_BA.raiseEvent(getObject(), eventName + "_longclick");
					return true;
				}
			});
		}
		// Setting the factory makes the switcher call makeView for its two child views right away,
		// so scaleType must already hold its value at this point.
		getObject().setFactory(this);
		// Default fade transitions, used until Animate replaces them.
		getObject().setInAnimation(AnimationUtils.loadAnimation(ICOS_BA.context,android.R.anim.fade_in));
		getObject().setOutAnimation(AnimationUtils.loadAnimation(ICOS_BA.context, android.R.anim.fade_out));
	}


	public void setSetDuration(long value) {
		photoAnim.mDuration = value;
	}
	/**
	 * Copies the switcher's current layout height into the helper's vertical slide distance; the
	 * view must already have layout params.
	 */
	public void GetVerticalSlide() {
		photoAnim.VSlide = getObject().getLayoutParams().height;
	}
	public void GetHorizontalSlide() {
		photoAnim.HSlide = getObject().getLayoutParams().width;
	}
	public void setSetVerticalSlide(int value) {
		photoAnim.VSlide = value;
	}
	public void setSetHorizontalSlide(int value) {
		photoAnim.HSlide = value;
	}
	
	public void setSetBitmap(Bitmap value) {
		getObject().setImageDrawable(new BitmapDrawable(value));

	}
	/**
	 * Sets the scale type of the ImageViews that the switcher holds and of those made afterwards
	 * by makeView.
	 */
	public void setScaleType(ImageView.ScaleType value) {
		scaleType = value;
		for (int i = 0; i < getObject().getChildCount(); i++)
			((ImageView) getObject().getChildAt(i)).setScaleType(value);

	}
	/**
	 * Returns a holder of the constant values, not the scale type that was last set.
	 */
	public ScaleTypeWrapper getScaleType() {
		return new ScaleTypeWrapper();
	}
	// Anim selects the in animation, Anim + 1 the matching out animation
	public void Animate(int Anim) {
		// Example: Animate(29) sets PushRightIn as the in animation and PushLeftOut as the out
		// animation, from cases 29 and 30.
		getObject().clearAnimation();
		getObject().setInAnimation(myAnimation(Anim));
		getObject().setOutAnimation(myAnimation(Anim+1));
	}
	public void ClearAnimation() {
		getObject().clearAnimation();
	}
	public TypeAnim TypeAnim() {
		return new TypeAnim();
	}
	
	/**
	 * Maps a code to a fresh animation from photoAnim. Codes outside 1 to 58 leave anim null,
	 * which is passed on as is. Some codes share a builder: 2 and 46 both give FadeOut.
	 */
	private Animation myAnimation(int select){
		Animation anim = null;
		switch (select){
			case 1: anim = photoAnim.FadeIn();
			break;
			case 2: anim = photoAnim.FadeOut();
			break;			
			case 3: anim = photoAnim.SpinIn();
			break;
			case 4: anim = photoAnim.SpinOut();
			break;			
			case 5: anim = photoAnim.SpinSlideFromLeftIn();
			break;
			case 6: anim = photoAnim.SpinSlideFromLeftOut();
			break;			
			case 7: anim = photoAnim.SpinSlideFromRightIn();
			break;
			case 8: anim = photoAnim.SpinSlideFromRightOut();
			break;			
			case 9: anim = photoAnim.SpinSlideFromUpIn();
			break;
			case 10: anim = photoAnim.SpinSlideFromUpOut();
			break;			
			case 11: anim = photoAnim.SpinSlideFromDownIn();
			break;
			case 12: anim = photoAnim.SpinSlideFromDownOut();
			break;			
			case 13: anim = photoAnim.CurvedPathLeftIn();
			break;
			case 14: anim = photoAnim.CurvedPathLeftOut();
			break;				
			case 15: anim = photoAnim.CurvedPathRightIn();
			break;
			case 16: anim = photoAnim.CurvedPathRightOut();
			break;				
			case 17: anim = photoAnim.CurvedPathUpIn();
			break;
			case 18: anim = photoAnim.CurvedPathUpOut();
			break;				
			case 19: anim = photoAnim.CurvedPathDownIn();
			break;
			case 20: anim = photoAnim.CurvedPathDownOut();
			break;								
			case 21: anim = photoAnim.PushRightIn();
			break;
			case 22: anim = photoAnim.PushRightOut();
			break;				
			case 23: anim = photoAnim.PushLeftIn();
			break;
			case 24: anim = photoAnim.PushLeftOut();
			break;				
			case 25: anim = photoAnim.PushDownIn();
			break;
			case 26: anim = photoAnim.PushDownOut();
			break;				
			case 27: anim = photoAnim.PushUpIn();
			break;
			case 28: anim = photoAnim.PushUpOut();
			break;											
			case 29: anim = photoAnim.PushRightIn();
			break;
			case 30: anim = photoAnim.PushLeftOut();
			break;				
			case 31: anim = photoAnim.PushLeftIn();
			break;
			case 32: anim = photoAnim.PushRightOut();
			break;		
			case 33: anim = photoAnim.PushUpIn();
			break;
			case 34: anim = photoAnim.PushDownOut();
			break;				
			case 35: anim = photoAnim.PushDownIn();
			break;
			case 36: anim = photoAnim.PushUpOut();
			break;			
			case 37: anim = photoAnim.SlideFadeFromLeftIn();
			break;
			case 38: anim = photoAnim.SlideFadeFromLeftOut();
			break;			
			case 39: anim = photoAnim.SlideFadeFromRightIn();
			break;
			case 40: anim = photoAnim.SlideFadeFromRightOut();
			break;	
			case 41: anim = photoAnim.SlideFadeFromUpIn();
			break;
			case 42: anim = photoAnim.SlideFadeFromUpOut();
			break;			
			case 43: anim = photoAnim.SlideFadeFromDownIn();
			break;
			case 44: anim = photoAnim.SlideFadeFromDownOut();
			break;
			case 45: anim = photoAnim.SpinIn();
			break;
			case 46: anim = photoAnim.FadeOut();
			break;		
			case 47: anim = photoAnim.TurnFromLeft();
			break;
			case 48: anim = photoAnim.TurnToRight();
			break;
			case 49: anim = photoAnim.TurnFromRight();
			break;			
			case 50: anim = photoAnim.TurnToLeft();
			break;
			case 51: anim = photoAnim.TurnFromBottom();
			break;
			case 52: anim = photoAnim.TurnToTop();
			break;
			case 53: anim = photoAnim.TurnFromTop();
			break;
			case 54: anim = photoAnim.TurnToBottom();
			break;				
			case 55: anim = photoAnim.ZeroMarginFromDown();
			break;
			case 56: anim = photoAnim.ZeroMarginToUp();
			break;
			case 57: anim = photoAnim.ZeroMarginFromUp();
			break;
			case 58: anim = photoAnim.ZeroMarginToDown();
			break;	
		}
		return anim;
	}

	private BA ICOS_BA;	
	@Override
	@BA.Hide
	public View makeView() {
		// Each child uses the application context rather than the BA context, fills the switcher
		// and takes the scale type that is current when it is created.
		ImageView appPhoto = new ImageView(BA.applicationContext);
		appPhoto.setScaleType(scaleType);
		appPhoto.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return appPhoto;
	}


}
