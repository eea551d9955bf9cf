/*
 * Steps a PaintArea's sprite through the frame indices in animSet. startAnimation attaches the
 * target, sets its first frame and arms the animation. After that, animation() is called once per
 * tick and moves one frame forward every endSpeed+1 calls. When timePeriod is positive, checkTime
 * also re-arms a stopped animation after that many milliseconds.
 */
package sk.minotra.gigajump.game;

import sk.minotra.gigajump.MainCanvas;

public class Animation
{
	private PaintArea obj;
	private boolean startAnimation = false;
	private long startTime;
	private long timePeriod;
	private boolean rotateAnimation;
	private int animNumb = 0;
	private int speed = 0;
	private int endSpeed = 2;
	private int[] animSet;
	
	public Animation(int[] animSet, int endSpeed)
	{
		this.animSet = animSet;
		this.endSpeed = endSpeed;
	}
	public boolean isRunning()
	{
		return startAnimation;
	}

	public void startAnimation(PaintArea obj, int startImg, boolean rotate, long timePer)
	{
		MainCanvas.trace("startAnimation in");
		if(startAnimation){
			MainCanvas.trace("animation running");
			return;
		}
		this.obj = obj;
		// The speed counter is not reset here, so the first frame change can come sooner than a
		// full endSpeed+1 ticks.
		this.obj.spriteFrame = startImg;
		animNumb = 0;
		startAnimation = true;
		rotateAnimation = rotate;
		timePeriod = timePer;
		if(timePeriod>0){ startTime = System.currentTimeMillis();} 
	}
	
	public void stopAnimation()
	{
		startAnimation = false;
	}
	
	/**
	 * With endSpeed 2, speed goes 0 to 1 to 2 over three calls, so frames change on every third
	 * call. Returns true when the last frame of animSet has been shown. A non-rotating animation
	 * stops there.
	 */
	public boolean animation()
	{
		boolean eventFired = false;
		if((timePeriod>0) && checkTime()){
			startAnimation = true;
		}
		if(!startAnimation){
			MainCanvas.trace("startAnimation false");
		} else if (speed<endSpeed){
			speed++;
		} else{
			speed = 0;
			obj.spriteFrame = animSet[animNumb];
			MainCanvas.trace("animation set Frame");
			if(animNumb<(animSet.length-1)){
				animNumb++;
			} else {
				if(!rotateAnimation){
					startAnimation = false;
				}
				animNumb = 0;
				eventFired = true;
			}
		}
		return eventFired;
	}

	public boolean checkTime()
	{
		long curTime = System.currentTimeMillis();
		long timePer = curTime-startTime;
		if(timePer>timePeriod){
			startTime = curTime;
			return true;
		}
		return false;
	}
}
