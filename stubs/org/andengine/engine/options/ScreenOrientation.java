/* Stand-in for AndEngine: the screen orientations. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
