/* Stand-in for AndEngine: the vertex buffer manager; nothing is drawn here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
