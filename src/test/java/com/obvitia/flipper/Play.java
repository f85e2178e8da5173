package com.obvitia.flipper;

import static com.obvitia.flipper.MainActivityTest.get;
import static com.obvitia.flipper.MainActivityTest.idle;
import static com.obvitia.flipper.MainActivityTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, mvn -q test -Dtest=Play: does the phone's part. It starts the launcher, taps
 * Play, starts the activity this asked for and plays a few seconds, printing what the table shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private MainActivity table;

	@Test
	public void play() {
		lancio launcher = Robolectric.buildActivity(lancio.class).setup().get();
		System.out.println("launcher started: " + launcher.getClass().getSimpleName());
		launcher.findViewById(R.id.gioca).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		System.out.println("Play tapped, it starts " + started.getComponent().getShortClassName());
		table = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		idle(500);
		show("table started");
		press(MainActivity.CAMERA_WIDTH - 20, MainActivity.CAMERA_HEIGHT - 20, 100);
		idle(400);
		show("GO tapped");
		for (int i = 0; i < 4; i++) {
			press(100, 800, 300);
			show("left flipper held and released");
			press(MainActivity.CAMERA_WIDTH - 200, 800, 300);
			show("right flipper held and released");
		}
	}

	/** touches a camera point, holds it for the given milliseconds of game time and releases it */
	private void press(float x, float y, long millis) {
		touch(table, MotionEvent.ACTION_DOWN, x, y);
		idle(millis);
		touch(table, MotionEvent.ACTION_UP, x, y);
		idle(200);
	}

	private void show(String step) {
		Sprite ball = (Sprite) get(table, "face");
		System.out.printf("%-32s score: %-6s message: %-28s balls: %s  ball at (%.0f, %.0f)%n", step,
				((Text) get(table, "mScoreText")).getText().toString().trim(), ((Text) get(table, "mMessageText")).getText(),
				get(table, "numeropalle"), ball.getX(), ball.getY());
	}
}
