/* Stand-in for AndEngine: one accelerometer reading. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] mValues;

	public AccelerationData(final float[] pValues) {
		this.mValues = pValues.clone();
	}

}
