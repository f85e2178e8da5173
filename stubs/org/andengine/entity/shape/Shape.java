/*
 * Stand-in for AndEngine: a rectangular shape. Overlap and containment test the bounding box of
 * its four corners after scale and rotation.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shape extends Entity {
	protected float mWidth, mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.setSize(pWidth, pHeight);
	}

	private void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mRotationCenterX = this.mScaleCenterX = pWidth / 2;
		this.mRotationCenterY = this.mScaleCenterY = pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.setSize(pWidth, this.mHeight);
	}

	public void setHeight(final float pHeight) {
		this.setSize(this.mWidth, pHeight);
	}

	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	/**
	 * This does nothing here, while AndEngine stores the blend factors and uses them when drawing.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	/** the centre in scene coordinates: the middle, moved by scale and rotation */
	public float[] getSceneCenterCoordinates() {
		final float[] b = this.getBounds();
		return new float[] { (b[0] + b[2]) / 2, (b[1] + b[3]) / 2 };
	}

	/** min x, min y, max x, max y of the four corners in scene coordinates */
	public float[] getBounds() {
		final double r = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		final float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 4; i++) {
			final float x = this.mScaleCenterX + (((i == 1 || i == 2) ? this.mWidth : 0) - this.mScaleCenterX) * this.mScaleX
					- this.mRotationCenterX;
			final float y = this.mScaleCenterY + ((i >= 2 ? this.mHeight : 0) - this.mScaleCenterY) * this.mScaleY
					- this.mRotationCenterY;
			final float sx = this.mX + this.mRotationCenterX + x * cos - y * sin;
			final float sy = this.mY + this.mRotationCenterY + x * sin + y * cos;
			b[0] = Math.min(b[0], sx);
			b[1] = Math.min(b[1], sy);
			b[2] = Math.max(b[2], sx);
			b[3] = Math.max(b[3], sy);
		}
		return b;
	}

	/**
	 * AndEngine tests the rotated rectangles themselves, so tilted shapes whose boxes overlap may
	 * collide here but not there.
	 */
	public boolean collidesWith(final Shape pOther) {
		final float[] a = this.getBounds(), b = pOther.getBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	public boolean contains(final float pX, final float pY) {
		final float[] b = this.getBounds();
		return pX >= b[0] && pX <= b[2] && pY >= b[1] && pY <= b[3];
	}
}
