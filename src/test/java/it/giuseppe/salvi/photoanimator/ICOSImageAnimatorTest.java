/*
 * Runs the PhotoAnimator in an activity with the B4A runtime classes, checking the bitmap shown,
 * the slide animations, the images' scale type and the click events. The animator helper binds it
 * to a module class whose underscore methods become event subs. moveX samples an animation at its
 * start and end to describe the slide as text.
 */
package it.giuseppe.salvi.photoanimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import it.giuseppe.salvi.anim.ScaleTypeWrapper;
import it.giuseppe.salvi.anim.TypeAnim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the PhotoAnimator in a B4A program. */
@RunWith(RobolectricTestRunner.class)
public class ICOSImageAnimatorTest {
	/** A program's module with both event subs. */
	public static class Program {
		/**
		 * Static counters, so the click test resets them before clicking.
		 */
		static int clicks, longClicks;

		public static String _anim1_click() {
			clicks++;
			return "";
		}

		public static String _anim1_longclick() {
			longClicks++;
			return "";
		}
	}

	private ICOSImageAnimator animator(Class<?> module) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "test", module.getName());
		// Registers _anim1_click and _anim1_longclick under their lower-case names, where events
		// raised for Anim1 find them.
		ba.loadHtSubs(module);
		ICOSImageAnimator animator = new ICOSImageAnimator();
		animator.Initialize(ba, "Anim1");
		activity.setContentView(animator.getObject());
		return animator;
	}

	/** The horizontal move of an animation, from its start to its end. */
	static String moveX(Animation a) {
		Transformation t = new Transformation();
		float[] v = new float[9];
		// Gives the animation a 100 px size for any relative values. The first getTransformation
		// fixes the start time at 0, so the call at getDuration() samples the end.
		a.initialize(100, 100, 100, 100);
		a.getTransformation(0, t);
		t.getMatrix().getValues(v);
		// MTRANS_X is the horizontal translation in the 3x3 matrix.
		float from = v[Matrix.MTRANS_X];
		a.getTransformation(a.getDuration(), t);
		t.getMatrix().getValues(v);
		return from + " -> " + v[Matrix.MTRANS_X] + " in " + a.getDuration() + " ms";
	}

	@Test
	public void showsABitmapAndPushesRight() {
		ICOSImageAnimator animator = animator(Program.class);
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		animator.setSetBitmap(bitmap);
		animator.setSetDuration(400);
		animator.setSetHorizontalSlide(300);
		animator.Animate(TypeAnim.PushRight);
		ImageView shown = (ImageView) animator.getObject().getCurrentView();
		assertSame(bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		// With a 300 px slide over 400 ms, the new image comes in from -300 to 0 and the old one
		// leaves from 0 to 300.
		assertEquals("-300.0 -> 0.0 in 400 ms", moveX(animator.getObject().getInAnimation()));
		assertEquals("0.0 -> 300.0 in 400 ms", moveX(animator.getObject().getOutAnimation()));
	}

	@Test
	public void scaleTypeSetAfterInitializeReachesTheImages() {
		ICOSImageAnimator animator = animator(Program.class);
		animator.setScaleType(ScaleTypeWrapper.Center_Crop);
		// Both child images are checked, since the scale type is set only after Initialize.
		for (int i = 0; i < 2; i++)
			assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) animator.getObject().getChildAt(i)).getScaleType());
	}

	@Test
	public void clickEventsReachTheProgramOnlyWhereItsSubsExist() {
		ICOSImageAnimator animator = animator(Program.class);
		Program.clicks = Program.longClicks = 0;
		animator.getObject().performClick();
		animator.getObject().performLongClick();
		assertEquals(1, Program.clicks);
		assertEquals(1, Program.longClicks);
		// Object has no subs, so no click listener is expected and a long click reports as not
		// handled.
		ICOSImageAnimator silent = animator(Object.class);
		assertFalse(silent.getObject().hasOnClickListeners());
		assertFalse(silent.getObject().performLongClick());
	}
}
