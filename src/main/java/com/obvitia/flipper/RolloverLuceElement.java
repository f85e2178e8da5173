/*
 * Places one light sprite for each entry of "positions" through Rollover32Element.addSprite with
 * tag 0, so lights score nothing, and stores them in consecutive slots of MainActivity.luce.
 */
package com.obvitia.flipper;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.List;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The group of lights: one sprite for each of "positions", filling MainActivity.luce from index on. */
public class RolloverLuceElement {

	public static void finishCreate(Map params, PhysicsWorld world, VertexBufferObjectManager vbom, Scene scene,
			FixtureDef fixtureDef, TextureRegion region, int index, float basex, float basey) {
		for (Object pos : (List) params.get("positions")) {
			// Stores, then advances: starting at index 1, five positions fill slots 1 to 5, so
			// luce needs index plus the count of slots.
			MainActivity.luce[index++] = Rollover32Element.addSprite((List) pos, region, 0, vbom, scene, basex, basey);
		}
	}
}
