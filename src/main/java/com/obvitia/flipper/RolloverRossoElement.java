package com.obvitia.flipper;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dozingcatsoftware.bouncy.util.MathUtils;

import java.util.List;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The group of red rollovers: one red sprite for each of "positions", filling
 * MainActivity.rollrosso from index on, each tagged with the score "value".
 */
public class RolloverRossoElement {

	public static void finishCreate(Map params, PhysicsWorld world, VertexBufferObjectManager vbom, Scene scene,
			FixtureDef fixtureDef, TextureRegion region, int index, float basex, float basey) {
		int value = MathUtils.asInt(params.get("value"), 0);
		for (Object pos : (List) params.get("positions")) {
			MainActivity.rollrosso[index] = Rollover32Element.addSprite((List) pos, region, value, vbom, scene, basex,
					basey);
			MainActivity.rollrosso[index++].setColor(1, 0, 0);
		}
	}
}
