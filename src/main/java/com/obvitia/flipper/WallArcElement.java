/*
 * Builds a curved wall from straight chords: it reads centre, radius and angle range, splits the
 * range into equal steps and passes each chord's endpoints, still in table units, to
 * WallElement.addWall, which scales them, flips y and adds a static line body.
 */
package com.obvitia.flipper;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dozingcatsoftware.bouncy.util.MathUtils;

import java.util.List;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A curved wall: "segments" straight walls along the arc of "radius" around "center", from
 * "minangle" to "maxangle" (degrees, counterclockwise from +x, table units with y growing upward).
 */
public class WallArcElement {

	public static void finishCreate(Map params, PhysicsWorld world, VertexBufferObjectManager vbom, Scene scene,
			FixtureDef fixtureDef, float basex, float basey, int contaflipper, int cameraHeight, int cameraWidth) {
		List<Number> center = (List) params.get("center");
		float cx = MathUtils.asFloat(center.get(0));
		float cy = MathUtils.asFloat(center.get(1));
		float radius = MathUtils.asFloat(params.get("radius"));
		double minangle = Math.toRadians(MathUtils.asFloat(params.get("minangle")));
		double maxangle = Math.toRadians(MathUtils.asFloat(params.get("maxangle")));
		// A missing "segments" gives 8; 0 gives no walls, since the loop then never runs.
		int segments = MathUtils.asInt(params.get("segments"), 8);
		double step = (maxangle - minangle) / segments;
		for (int i = 0; i < segments; i++) {
			// For example, minangle 0, maxangle 90 and 2 segments give a step of π/4, so the
			// chords run 0° to 45° and 45° to 90°.
			double a0 = minangle + i * step, a1 = a0 + step;
			// Passing the same params gives every chord the same "id" user data.
			WallElement.addWall(cx + radius * (float) Math.cos(a0), cy + radius * (float) Math.sin(a0),
					cx + radius * (float) Math.cos(a1), cy + radius * (float) Math.sin(a1), params, world, vbom,
					scene, fixtureDef, basex, basey, cameraHeight);
		}
	}
}
