/* Stand-in for AndEngine: the surface fills the screen, as the engine's content view does. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
