package com.obvitia.flipper;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dozingcatsoftware.bouncy.util.MathUtils;

import java.util.List;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One bumper, MainActivity.face1[index]: a sprite tagged with the score "value" and a static circle
 * body as wide as it, whose user data "fungo-<index>" the contact listener reads.
 */
public class BumperElement {

	public static void finishCreate(Map params, PhysicsWorld world, VertexBufferObjectManager vbom, Scene scene,
			FixtureDef fixtureDef, TextureRegion region, int index, float basex, float basey) {
		Sprite sprite = Rollover32Element.addSprite((List) params.get("position"), region,
				MathUtils.asInt(params.get("value"), 0), vbom, scene, basex, basey);
		Body body = PhysicsFactory.createCircleBody(world, sprite, BodyDef.BodyType.StaticBody, fixtureDef);
		body.setUserData("fungo-" + index);
		MainActivity.face1[index] = sprite;
	}
}
