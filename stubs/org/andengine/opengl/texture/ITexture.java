/* Stand-in for AndEngine: a texture that can be loaded. */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
