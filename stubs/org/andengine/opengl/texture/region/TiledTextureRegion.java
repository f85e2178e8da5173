/* Stand-in for AndEngine: a region cut into tiles; the game declares one and makes none. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion {
}
