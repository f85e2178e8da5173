/* Stand-in for AndEngine's Box2D extension: the default scale between pixels and Box2D metres. */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
