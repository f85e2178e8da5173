/* Stand-in for AndEngine: a line between two points in scene coordinates. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {
	private final float mX2, mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(Math.min(pX1, pX2), Math.min(pY1, pY2), Math.abs(pX2 - pX1), Math.abs(pY2 - pY1),
				pVertexBufferObjectManager);
		this.mX = pX1;
		this.mY = pY1;
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getX1() {
		return this.mX;
	}

	public float getY1() {
		return this.mY;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}
}
