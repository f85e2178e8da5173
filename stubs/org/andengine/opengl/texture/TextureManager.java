/* Stand-in for AndEngine: the texture manager; nothing is uploaded here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
