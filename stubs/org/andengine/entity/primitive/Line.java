/* Stand-in for AndEngine: a line between two points in scene coordinates. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {
	/**
	 * Keeps no line width, unlike AndEngine's Line, whose width defaults to 1.
	 */
	public Line(final float pX1, final float pY1, final float pX2, final float pY2,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1, pVertexBufferObjectManager);
	}

	public float getX1() {
		return this.mX;
	}

	public float getY1() {
		return this.mY;
	}

	public float getX2() {
		return this.mX + this.mWidth;
	}

	public float getY2() {
		return this.mY + this.mHeight;
	}
}
