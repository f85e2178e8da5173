/* Stand-in for AndEngine: the camera's size and its HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class BoundCamera {
	private final float mWidth, mHeight;
	private HUD mHUD;

	/**
	 * pX and pY are ignored here, while AndEngine's camera starts at that position.
	 */
	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}
}
