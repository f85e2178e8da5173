/* Stand-in for AndEngine: the HUD is a scene over the camera that gets each touch first. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
