/*
 * Lists the animation codes accepted by the photo animator's Animate call. Every code is odd
 * because Animate uses the code for the incoming image and the code plus one for the outgoing
 * image. For example, PushRight is 29, so Animate builds its pair from cases 29 and 30.
 */
package it.giuseppe.salvi.anim;

public class TypeAnim {
	public static int FadeInOut = 1;
	public static int SpinInOut = 3;
	public static int SpinSlideFromLeft = 5;
	public static int SpinSlideFromRight = 7;
	public static int SpinSlideFromUp = 9;
	public static int SpinSlideFromDown = 11;
	public static int CurvedPathRight = 13;
	public static int CurvedPathLeft = 15;
	public static int CurvedPathDown = 17;
	public static int CurvedPathUp = 19;
	public static int SlideFromLeftInOut = 21;
	public static int SlideFromRightInOut = 23;
	public static int SlideFromUpInOut = 25;
	public static int SlideFromDownInOut = 27;
	public static int PushRight = 29;
	public static int PushLeft = 31;
	public static int PushDown = 33;
	public static int PushUp = 35;
	public static int SlideFadeFromLeftInOut = 37;
	public static int SlideFadeFromRightInOut = 39;
	public static int SlideFadeFromUpInOut = 41;
	public static int SlideFadeFromDownInOut = 43;
	public static int SpinInFadeOut = 45;
	public static int TurnRight = 47;
	public static int TurnLeft = 49;
	public static int TurnUp = 51;
	public static int TurnDown = 53;
	public static int ZeroMarginToUp = 55;
	public static int ZeroMarginToDown = 57;
}
