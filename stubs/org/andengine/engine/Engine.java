/*
 * Stand-in for AndEngine: while started, runs a frame about every 1/60 s on the main Looper
 * (engine handlers, then the scene, then the camera's HUD) and routes touches, in camera
 * coordinates, to the HUD first and then to the scene. It renders nothing.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public class Engine {
	private static final long FRAME_MILLISECONDS = 16;

	private final BoundCamera mCamera;
	/**
	 * Always created here; in AndEngine the manager exists only when EngineOptions ask for sound,
	 * and otherwise getSoundManager throws IllegalStateException.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrame;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastFrame) / 1000f;
			Engine.this.mLastFrame = now;
			Engine.this.onUpdate(secondsElapsed);
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrame = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		if (this.mCamera.getHUD() != null) {
			this.mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/** each pointer's down, up and move, scaled from the view's pixels to the camera */
	public boolean onTouch(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
		final int action = pMotionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				this.onTouch(TouchEvent.ACTION_MOVE, pMotionEvent, i, pViewWidth, pViewHeight);
			}
		} else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			this.onTouch(action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP,
					pMotionEvent, pMotionEvent.getActionIndex(), pViewWidth, pViewHeight);
		} else {
			this.onTouch(action, pMotionEvent, pMotionEvent.getActionIndex(), pViewWidth, pViewHeight);
		}
		return true;
	}

	private void onTouch(final int pAction, final MotionEvent pMotionEvent, final int pPointerIndex,
			final int pViewWidth, final int pViewHeight) {
		final TouchEvent touchEvent = new TouchEvent(pAction, pMotionEvent.getPointerId(pPointerIndex),
				pMotionEvent.getX(pPointerIndex) * this.mCamera.getWidth() / pViewWidth,
				pMotionEvent.getY(pPointerIndex) * this.mCamera.getHeight() / pViewHeight);
		final HUD hud = this.mCamera.getHUD();
		if (this.mScene != null && (hud == null || !hud.onSceneTouchEvent(touchEvent))) {
			this.mScene.onSceneTouchEvent(touchEvent);
		}
	}
}
