/* Stand-in for AndEngine: a shape with an area. */
package org.andengine.entity.shape;

public interface IAreaShape {
	float getWidth();

	float getHeight();
}
