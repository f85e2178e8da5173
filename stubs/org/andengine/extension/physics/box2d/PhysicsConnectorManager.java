/* Stand-in for AndEngine's Box2D extension: the connectors of a world, found by their shape. */
package org.andengine.extension.physics.box2d;

import org.andengine.entity.shape.Shape;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
