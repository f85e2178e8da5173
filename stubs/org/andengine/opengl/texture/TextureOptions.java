/* Stand-in for AndEngine: how a texture is filtered. */
package org.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT, BILINEAR
}
