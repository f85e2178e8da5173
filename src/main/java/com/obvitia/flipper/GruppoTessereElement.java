package com.obvitia.flipper;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dozingcatsoftware.bouncy.util.MathUtils;

import java.util.List;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The group of targets: one standing target (alpha 1) from MainActivity.tes for each of
 * "positions", filling MainActivity.tessere from slot 1, each tagged with the score "value".
 */
public class GruppoTessereElement {

	public static void finishCreate(Map params, PhysicsWorld world, VertexBufferObjectManager vbom, Scene scene,
			FixtureDef fixtureDef, float basex, float basey, int cameraHeight, int cameraWidth) {
		int value = MathUtils.asInt(params.get("value"), 0);
		int index = 1;
		for (Object pos : (List) params.get("positions")) {
			MainActivity.tessere[index++] = Rollover32Element.addSprite((List) pos, MainActivity.tes, value, vbom,
					scene, basex, basey);
		}
	}
}
