/*
 * Drives an ICOSImageAnimator inside a bare Robolectric activity. It wraps the activity in a BA,
 * sets a 64 by 64 blue bitmap, a 500 ms duration and a 300 horizontal slide, and runs PushRight.
 * It then prints the switcher's in and out animations, each sampled at its start and at its end.
 */
package it.giuseppe.salvi.photoanimator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import anywheresoftware.b4a.BA;
import it.giuseppe.salvi.anim.TypeAnim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example (README): a B4A program's module that puts a PhotoAnimator in its activity, shows a bitmap
 * and animates it, then prints the in and out animations that the switcher holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimatorExample {
	/**
	 * Named for the Photo event prefix given to Initialize. loadHtSubs registers this class's subs
	 * with the BA so that an event can find this sub by name.
	 */
	public static String _photo_click() {
		System.out.println("Photo_Click");
		return "";
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "example", AnimatorExample.class.getName());
		ba.loadHtSubs(AnimatorExample.class);
		ICOSImageAnimator photo = new ICOSImageAnimator();
		photo.Initialize(ba, "Photo");
		activity.setContentView(photo.getObject());
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		photo.setSetBitmap(bitmap);
		photo.setSetDuration(500);
		photo.setSetHorizontalSlide(300);
		photo.Animate(TypeAnim.PushRight);
		System.out.println("Animate(TypeAnim.PushRight)");
		System.out.println("in:  " + describe(photo.getObject().getInAnimation()));
		System.out.println("out: " + describe(photo.getObject().getOutAnimation()));
		photo.getObject().performClick();
	}

	private static String describe(Animation a) {
		Transformation t = new Transformation();
		float[] start = new float[9], end = new float[9];
		// Sizes the animation as if the widget and its parent were both 64 by 64, the bitmap's
		// size, before any sampling.
		a.initialize(64, 64, 64, 64);
		// On an animation that has not started, the first getTransformation takes that time as the
		// start. Time 0 therefore gives the first frame, and getDuration, 500 ms here, gives the
		// last.
		a.getTransformation(0, t);
		t.getMatrix().getValues(start);
		a.getTransformation(a.getDuration(), t);
		t.getMatrix().getValues(end);
		return a.getClass().getSimpleName() + ", x " + start[Matrix.MTRANS_X] + " -> " + end[Matrix.MTRANS_X] + " px in "
				+ a.getDuration() + " ms";
	}
}
