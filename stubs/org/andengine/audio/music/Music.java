/* Stand-in for AndEngine: the music type; the game declares it and plays none. */
package org.andengine.audio.music;

public class Music {
}
