/* Stand-in for AndEngine: called once a frame with the seconds since the last one. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
