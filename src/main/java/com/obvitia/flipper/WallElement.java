package com.obvitia.flipper;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dozingcatsoftware.bouncy.util.MathUtils;

import java.util.List;
import java.util.Map;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A straight wall: a line from (x0, y0) to (x1, y1) of "position", in table units with y growing
 * upward, and a static body along it. The body's user data is the entry's "id" ("elast..." rings),
 * or "parete".
 */
public class WallElement {

	public static Line finishCreate(Map params, PhysicsWorld world, VertexBufferObjectManager vbom, Scene scene,
			FixtureDef fixtureDef, float basex, float basey, int contaflipper, int cameraHeight, int cameraWidth) {
		List<Number> pos = (List) params.get("position");
		return addWall(MathUtils.asFloat(pos.get(0)), MathUtils.asFloat(pos.get(1)), MathUtils.asFloat(pos.get(2)),
				MathUtils.asFloat(pos.get(3)), params, world, vbom, scene, fixtureDef, basex, basey, cameraHeight);
	}

	static Line addWall(float x0, float y0, float x1, float y1, Map params, PhysicsWorld world,
			VertexBufferObjectManager vbom, Scene scene, FixtureDef fixtureDef, float basex, float basey,
			int cameraHeight) {
		Line line = new Line(x0 * basex, cameraHeight - y0 * basey, x1 * basex, cameraHeight - y1 * basey, vbom);
		Body body = PhysicsFactory.createLineBody(world, line, fixtureDef);
		body.setUserData(params.containsKey("id") ? params.get("id") : "parete");
		scene.attachChild(line);
		return line;
	}
}
