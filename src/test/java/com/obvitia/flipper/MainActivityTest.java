/*
 * Robolectric tests that build MainActivity with an accelerometer added, then drive it as a player
 * would. touch sends window touches, and idle moves the main Looper's clock so engine frames and
 * physics run. Private fields are read and written by reflection, and put places the ball body
 * directly. Best scores and the sound choice are checked through preferenze in the same
 * application context.
 */
package com.obvitia.flipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.color.Color;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Each job of the table, played through touches, frames and physics on table1.json. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The application context, whose SharedPreferences the activity also reads and writes through
	 * preferenze.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity table;

	@Before
	public void start() {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the activity is built, so a default sensor exists when
		// the table starts; accelerometerReadingSetsGravity sends its reading to the listeners
		// registered then.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		table = controller.get();
		// At one frame per 16 ms this runs about 18 frames, so each test starts from a built,
		// settled table.
		idle(300);
	}

	@Test
	public void launcherPlayStartsTheTable() {
		lancio launcher = Robolectric.buildActivity(lancio.class).setup().get();
		launcher.findViewById(R.id.gioca).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tableStartBuildsEveryPart() {
		Sprite[][] groups = { MainActivity.face1, MainActivity.roll1, MainActivity.rollrosso, MainActivity.luce,
				MainActivity.tessere };
		int[] sizes = { 4, 10, 4, 6, 5 };
		for (int g = 0; g < groups.length; g++) {
			assertEquals(sizes[g], groups[g].length);
			// Slot 0 is skipped because the groups are filled from slot 1; tessere's 5 slots
			// therefore hold 4 targets.
			for (int i = 1; i < sizes[g]; i++) {
				assertNotNull(groups[g][i]);
			}
		}
		for (String part : new String[] { "revoluteJoint", "revoluteJoint1", "revoluteJoint3", "spec", "bar", "bar1",
				"bar2" }) {
			assertNotNull(part, get(part));
		}
		Sprite[] icons = (Sprite[]) get("spritepalla");
		assertTrue(icons[1] != null && icons[2] != null && icons[3] == null);
		assertEquals("0", text("mScoreText").trim());
		assertEquals("Extra ball at 10000 points", text("mMessageText"));
		// launchX is compared with the sprite's left edge, within half a pixel.
		assertEquals((float) get("launchX"), ball().getX(), 0.5f);
		assertTrue(ball().getY() > MainActivity.CAMERA_HEIGHT - 120);
	}

	@Test
	public void goLaunchesTheBallAndLanePassageBlocksASecondLaunch() {
		float restY = ball().getY();
		tapGo();
		idle(80);
		// The ball must rise over 300 px within about 100 ms of game time: the 20 ms inside tapGo
		// plus 80.
		assertTrue(ball().getY() < restY - 300);
		assertEquals(1, get("okpronto"));
		put(384, 500);
		tapGo();
		// With the ball moved mid-table and okpronto at 1, a second GO must leave its speed under
		// 5.
		assertTrue(body().getLinearVelocity().len() < 5);
	}

	@Test
	public void launchedBallCrossesTheFieldAndDrainsUntouched() {
		tapGo();
		// Bounded at 40 waits of 500 ms, so at most 20 s of game time, while the first ball is
		// still in play.
		for (int i = 0; i < 40 && (int) get("numeropalle") == 3; i++) {
			idle(500);
		}
		assertEquals(2, get("numeropalle"));
		assertTrue((int) get("scoretot") > 0);
	}

	@Test
	public void touchingEachHalfSwingsItsFlipper() {
		RevoluteJoint left = (RevoluteJoint) get("revoluteJoint"), right = (RevoluteJoint) get("revoluteJoint1");
		touch(table, MotionEvent.ACTION_DOWN, 100, 900);
		idle(150);
		// A MOVE within the same half must keep the flipper held.
		touch(table, MotionEvent.ACTION_MOVE, 120, 900);
		idle(150);
		// The left flipper reads below -15° while held and above 15° once released; the right one,
		// checked below, has the opposite signs.
		assertTrue(Math.toDegrees(left.getJointAngle()) < -15);
		touch(table, MotionEvent.ACTION_UP, 120, 900);
		idle(300);
		assertTrue(Math.toDegrees(left.getJointAngle()) > 15);
		touch(table, MotionEvent.ACTION_DOWN, MainActivity.CAMERA_WIDTH - 150, 900);
		idle(300);
		assertTrue(Math.toDegrees(right.getJointAngle()) > 15);
		touch(table, MotionEvent.ACTION_UP, MainActivity.CAMERA_WIDTH - 150, 900);
		idle(300);
		assertTrue(Math.toDegrees(right.getJointAngle()) < -15);
	}

	@Test
	public void bumperScoresTintsAndKicksTheBallAway() {
		Sprite bumper = MainActivity.face1[1];
		float[] c = bumper.getSceneCenterCoordinates();
		// In scene coordinates y grows downward, so the ball starts 45 px below the bumper's
		// centre; positive x and y velocity afterwards mean it was pushed right and down.
		put(c[0], c[1] + 45);
		idle(50);
		assertEquals(100, get("scoretot"));
		assertTrue(body().getLinearVelocity().x > 2 && body().getLinearVelocity().y > 5);
		assertEquals(0.854f, bumper.getColor().getGreen(), 0.001f);
		assertEquals("100", text("mScoreText"));
	}

	@Test
	public void redRolloverScoresTurnsWhiteAndShutsTheGateUntilTheNextLaunch() {
		RevoluteJoint gate = (RevoluteJoint) get("revoluteJoint3");
		Sprite last = MainActivity.rollrosso[3];
		// rollrosso[3] is the last of its four slots, since slot 0 is unused.
		on(last);
		idle(40);
		assertTrue((int) get("scoretot") >= 200);
		// Green back at 1 means the red tint set at creation is gone.
		assertEquals(1f, last.getColor().getGreen(), 0);
		assertEquals(-1000f, gate.getMotorSpeed(), 0);
		put(384, 500);
		idle(500);
		// After 500 ms the gate must rest at its lower limit, within 0.05 rad.
		assertEquals(gate.getLowerLimit(), gate.getJointAngle(), 0.05f);
		put(384, 500);
		tapGo();
		assertTrue(body().getLinearVelocity().len() < 5);
		// Back to the launch spot: launchY counts up from the bottom, so it is taken from
		// CAMERA_HEIGHT, and the 32 on each axis moves from the spot's corner to the centre that
		// put expects.
		put((float) get("launchX") + 32, MainActivity.CAMERA_HEIGHT - (float) get("launchY") + 32);
		idle(100);
		assertEquals(0, get("okpronto"));
		tapGo();
		// With okpronto reset, GO launches again: negative y velocity is upward, and the gate's
		// torque is released.
		assertTrue(body().getLinearVelocity().y < -50);
		assertEquals(0f, gate.getMaxMotorTorque(), 0);
	}

	@Test
	public void targetsFallAndAllDownGiveSpecialAndExtraBalls() {
		for (int i = 1; i <= 4; i++) {
			on(MainActivity.tessere[i]);
			idle(20);
			if (i < 4) {
				assertEquals(0f, MainActivity.tessere[i].getAlpha(), 0);
				assertEquals(i * 100, get("scoretot"));
				assertEquals((4 - i) + " targets left", text("mMessageText"));
			}
			// Moves the ball off each target before the next hit.
			put(384, 500);
			idle(20);
		}
		// Worked: four hits at 100 each, plus the 5000 special, give 5400.
		assertEquals(400 + 5000, get("scoretot"));
		assertEquals(1, get("flagspecial"));
		assertEquals(0f, ((Sprite) get("spec")).getColor().getGreen(), 0);
		// Unlike targets 1 to 3, which were checked at alpha 0, the fourth reads 1 once the group
		// is complete.
		assertEquals(1f, MainActivity.tessere[4].getAlpha(), 0);
		idle(100);
		for (int i = 1; i <= 5; i++) {
			assertEquals(0f, MainActivity.luce[i].getColor().getBlue(), 0);
		}
		assertEquals(4, get("numeropalle"));
		assertNotNull(((Sprite[]) get("spritepalla"))[3]);
		on(MainActivity.tessere[2]);
		idle(16);
		// A hit after the special must add at least 1600 to the 5400.
		assertTrue((int) get("scoretot") >= 5400 + 1600);
		put(384, 500);
		idle(20);
		assertEquals(5, get("numeropalle"));
	}

	@Test
	public void rolloversScoreKickAndAllNineGiveABonusAndRefill() throws Exception {
		for (int k = 1; k <= 9; k++) {
			on(MainActivity.roll1[k]);
			set("roll1BallIndex", k - 1);
			// 16 ms is about one frame, enough for the rollover to be checked.
			idle(16);
			// Worked: k 3 gives 150, and k 9 gives 450 plus the 1000 bonus, so 1450.
			assertEquals(k * 50 + (k == 9 ? 1000 : 0), get("scoretot"));
			if (k == 5) {
				// Only the fifth rollover is expected to kick the ball left, faster than 50.
				assertTrue(body().getLinearVelocity().x < -50);
			}
		}
		assertEquals("1-2-3-4-5-6-7-8-9", get("stringaroll32"));
		assertEquals(1f, MainActivity.roll1[9].getColor().getGreen(), 0);
		// a layout whose count leaves roll1 with slot 0 alone
		MainActivity.roll1 = new Sprite[1];
		set("Nrollover32", 1);
		set("roll1BallIndex", 0);
		// No assertion follows: the test passes if frames run over this layout without throwing.
		idle(50);
	}

	@Test
	public void everyBonusStepOfScoreAddsABallUpToTen() throws Exception {
		set("scoretot", 10000);
		// Reaching 10000 adds a fourth ball and shows icon 3.
		idle(20);
		assertEquals(4, get("numeropalle"));
		assertNotNull(((Sprite[]) get("spritepalla"))[3]);
		set("numeropalle", 10);
		set("scoretot", 20000);
		idle(20);
		// At ten balls the next bonus step adds none.
		assertEquals(10, get("numeropalle"));
	}

	@Test
	public void drainKeepsTheBestScoreAndTheLastDrainReturnsToTheLauncher() throws Exception {
		preferenze.save_punti(context, 1, 5000);
		set("scoretot", 1234);
		Sprite oldBall = ball(), icon = ((Sprite[]) get("spritepalla"))[2];
		// 100 px below the screen, so the ball drains on the next frames.
		put(384, MainActivity.CAMERA_HEIGHT + 100);
		idle(20);
		assertEquals(2, get("numeropalle"));
		assertTrue(!((Scene) get("mScene")).getChildren().contains(icon));
		assertNotSame(oldBall, ball());
		assertEquals((float) get("launchX"), ball().getX(), 0.5f);
		// 1234 is below the stored 5000, so the best stays.
		assertEquals(5000, preferenze.load_punti(context, 1));
		set("scoretot", 6000);
		put(384, MainActivity.CAMERA_HEIGHT + 100);
		idle(20);
		// 6000 beats 5000 and is stored at the drain.
		assertEquals(6000, preferenze.load_punti(context, 1));
		set("scoretot", 10000);
		idle(20);
		// The 10000 bonus restores the icon removed by the first drain.
		assertTrue(((Scene) get("mScene")).getChildren().contains(((Sprite[]) get("spritepalla"))[1]));
		put(384, MainActivity.CAMERA_HEIGHT + 100);
		idle(20);
		assertEquals(1, get("numeropalle"));
		set("scoretot", 11000);
		put(384, MainActivity.CAMERA_HEIGHT + 100);
		// The last drain ends the process, which expectExit turns into an exception; the best
		// score is stored before that, and the launcher is started.
		expectExit(() -> idle(20));
		assertEquals(11000, preferenze.load_punti(context, 1));
		assertLauncherStarted(table);
	}

	@Test
	public void speakerTapSwapsIconsAndStoresTheChoiceLoadedAtStart() {
		Sprite on = (Sprite) get("spriteaudioon"), off = (Sprite) get("spriteaudioff");
		// A tap near the top right corner toggles sound.
		touch(table, MotionEvent.ACTION_DOWN, MainActivity.CAMERA_WIDTH - 30, 30);
		assertTrue(!on.isVisible() && off.isVisible());
		assertEquals(0, preferenze.load_musica(context));
		touch(table, MotionEvent.ACTION_DOWN, MainActivity.CAMERA_WIDTH - 30, 30);
		assertTrue(on.isVisible() && !off.isVisible());
		assertEquals(1, preferenze.load_musica(context));
		preferenze.save_musica(0, context);
		// table is reassigned, so get reads the new activity, which must load the stored 0.
		table = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, get("mioaudio"));
		assertTrue(((Sprite) get("spriteaudioff")).isVisible());
	}

	@Test
	public void backAndPauseEndTheProcess() {
		expectExit(table::onBackPressed);
		assertLauncherStarted(table);
		// Pausing also ends the process.
		expectExit(controller::pause);
	}

	@Test
	public void accelerometerReadingSetsGravity() {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 1, 2, 3 }).build());
		PhysicsWorld world = (PhysicsWorld) get("mPhysicsWorld");
		// The reading (1, 2, 3) must give gravity (0.01, 9).
		assertEquals(0.01f, world.getGravity().x, 1e-6);
		assertEquals(9f, world.getGravity().y, 1e-6);
	}

	@Test
	public void lightsTakeARandomBlueTint() {
		for (int i = 1; i <= 5; i++) {
			Color color = MainActivity.luce[i].getColor();
			assertEquals(1f, color.getBlue(), 0);
			// The tint is random, so a draw leaving both red and green at 1 would fail this check.
			assertTrue(color.getRed() < 1 || color.getGreen() < 1);
		}
	}

	private void assertLauncherStarted(Activity activity) {
		// Reads the next started activity from the application's shadow.
		assertEquals(lancio.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	/** runs the step under a SecurityManager that turns System.exit into a SecurityException */
	private static void expectExit(Runnable step) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			// Allowing every other permission means only exit is refused, and the finally block
			// can put the old manager back.
			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			step.run();
			// fail throws AssertionError, not SecurityException, so the catch below does not
			// swallow it.
			fail("the process was not ended");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
	}

	private void tapGo() {
		// The GO spot is 20 px in from the bottom right corner of the camera.
		touch(table, MotionEvent.ACTION_DOWN, MainActivity.CAMERA_WIDTH - 20, MainActivity.CAMERA_HEIGHT - 20);
		touch(table, MotionEvent.ACTION_UP, MainActivity.CAMERA_WIDTH - 20, MainActivity.CAMERA_HEIGHT - 20);
		idle(20);
	}

	/** one touch at a camera point, through the activity's window */
	static void touch(Activity activity, int action, float x, float y) {
		View view = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		// Camera units are scaled to view pixels; Engine.onTouch scales them back by camera size
		// over view size.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / MainActivity.CAMERA_WIDTH,
				y * view.getHeight() / MainActivity.CAMERA_HEIGHT, 0));
	}

	static void idle(long millis) {
		// Moves the paused main Looper's clock forward and runs every task that falls due,
		// including the engine frames posted each 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Object get(Object object, String name) {
		try {
			// getDeclaredField sees only MainActivity's own fields; a missing name fails the test
			// through the AssertionError.
			Field field = MainActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private Object get(String name) {
		return get(table, name);
	}

	private void set(String name, int value) throws Exception {
		Field field = MainActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		// setInt works only for int fields.
		field.setInt(table, value);
	}

	private String text(String name) {
		return ((Text) get(name)).getText().toString();
	}

	private Sprite ball() {
		return (Sprite) get("face");
	}

	private Body body() {
		return (Body) get("body");
	}

	/** the ball's centre at a scene point, at rest */
	private void put(float x, float y) {
		// Scene pixels are divided by 32 to give the body's position in metres.
		body().setTransform(x / 32, y / 32, 0);
		body().setLinearVelocity(0, 0);
	}

	private void on(Sprite sprite) {
		float[] c = sprite.getSceneCenterCoordinates();
		put(c[0], c[1]);
	}
}
