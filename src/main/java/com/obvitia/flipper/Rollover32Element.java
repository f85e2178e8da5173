package com.obvitia.flipper;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dozingcatsoftware.bouncy.util.MathUtils;

import java.util.List;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One numbered rollover, MainActivity.roll1[index]: a sprite whose top left is at "position" and
 * whose tag is the score "value". It has no body; the frame loop checks it by overlap.
 */
public class Rollover32Element {

	public static void finishCreate(Map params, PhysicsWorld world, VertexBufferObjectManager vbom, Scene scene,
			FixtureDef fixtureDef, TextureRegion region, int index, float basex, float basey) {
		MainActivity.roll1[index] = addSprite((List) params.get("position"), region,
				MathUtils.asInt(params.get("value"), 0), vbom, scene, basex, basey);
	}

	/** a sprite at a table position (y growing upward) with its score as tag */
	static Sprite addSprite(List<Number> pos, TextureRegion region, int value, VertexBufferObjectManager vbom,
			Scene scene, float basex, float basey) {
		Sprite sprite = new Sprite(MathUtils.asFloat(pos.get(0)) * basex,
				MainActivity.CAMERA_HEIGHT - MathUtils.asFloat(pos.get(1)) * basey, region, vbom);
		sprite.setTag(value);
		scene.attachChild(sprite);
		return sprite;
	}
}
