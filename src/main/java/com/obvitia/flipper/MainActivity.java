/*
 * Runs one pinball table level as an AndEngine game activity with Box2D physics. onCreate reads
 * the saved level number. onCreateEngineOptions fixes a camera of about 768 by 1184 pixels, and
 * onCreateResources loads the sounds and textures. onCreateScene then reads
 * tables/table<level>.json, builds the walls, rollovers, bumpers, targets, two motor-driven
 * flippers and a launch barrier, and registers a per-frame handler. That handler scores by sprite
 * overlap tests and also runs ball drain and respawn, the special mode and extra balls.
 * beginContact scores bumper hits from Box2D contacts, and onSceneTouchEvent drives the flippers;
 * all of them share state through fields such as scoretot, numeropalle, darimuovere and the launch
 * flags iniziox, lancio and okpronto.
 */
package com.obvitia.flipper;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.dozingcatsoftware.bouncy.util.JSONUtils;
import com.dozingcatsoftware.bouncy.util.MathUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class MainActivity extends SimpleBaseGameActivity implements IAccelerationListener, IOnSceneTouchListener,
		IOnAreaTouchListener, ContactListener {

	/**
	 * Camera size in pixels, set in onCreateEngineOptions. FieldLayout divides it by the table
	 * size to get the pixel scale, and every y coordinate from the layout is flipped against
	 * CAMERA_HEIGHT.
	 */
	public static int CAMERA_WIDTH ;
	public static int CAMERA_HEIGHT ;
	/**
	 * Shared fixture with density 1, elasticity 0.5 and friction 0.5; the element-specific
	 * fixtures are built later in onCreateScene.
	 */
	private static final FixtureDef FIXTURE_DEF =

	/* density, elasticity, friction */

	PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
	/** table units to pixels */
	private float basex, basey;
	/** variables from configuration */
	private int numeropalle, bonuspalla, flagbonuspalla, BumperG, buca, Nrolloverrosso, messaggi, moltiplicaspecial,
			nrot, nrol, nrorr, tespecial, Nrollover32;
	/**
	 * Score threshold for the next extra ball, which is due once scoretot reaches base +
	 * bonuspalla; base then moves up by bonuspalla. With bonuspalla 20000 the awards fall at
	 * 20000, 40000 and so on.
	 */
	int base = 0;
	/**
	 * One-shot permit for addpalla: it is set to 1 just before each addpalla call and cleared by
	 * it, so each request draws a single icon.
	 */
	int aggiungo;
	/** counters cycling over the field elements */
	private int rolloverRossoIndex, luceIndex, roll1Index, iit, bumperIndex;
	/**
	 * Cycles over 1 .. Nrollover32 - 1 so that the update handler tests a single top rollover per
	 * frame; slot 0 is never tested.
	 */
	private int roll1BallIndex = 0;
	/**
	 * Incremented by addFace for each ball created.
	 */
	private int mFaceCount = 0;
	/**
	 * Written by getdensi together with the instance field density.
	 */
	public static float displayDensity;
	private Scene mScene;
	private List flippers;
	private TextureRegion audioon, audiooff;
	private BoundCamera camera;
	private float launchX, launchY, xmex, ymex, height1, width1, xspecial, yspecial, rectX, rectY, colorr, colorg,
			colorb, angolospecial;

	/** runtime */
	private Body body, mGroundBody, aaabar;

	private Line mialineabar;
	private Sprite face, bar, bar1, bar2;
	private Text mScoreText, mMessageText;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mCircleFaceTextureRegion;
	private TiledTextureRegion mBoxFaceTextureRegion;
	HUD yourHud;
	private PhysicsWorld mPhysicsWorld;
	private Font mFont;
	private Sound specialsound, esplosione, ding, sile, magic, magicout, pallaok;
	private Music mExplosionSound;
	/**
	 * iniziox is 1 once the ball has passed a launch barrier sensor, and stops those sensors from
	 * firing again. nessuno and nessuno1 gate extra-ball awards: a pending ball is added only in a
	 * frame where the matching flag is 0.
	 */
	private Object mMouseJointActive;
	/**
	 * iniziox is reset to 0 on drain and when the ball touches bar2.
	 */
	private int iniziox, nessuno, nessuno1;
	private FixtureDef ballFixtureDef;
	private FixtureDef wallFixtureDef;
	private FixtureDef arcFixtureDef;
	private Rectangle ground, roof, left, right;
	private TextureRegion flipper, rolloverfile, rolloverrosso, sfondo, bumperfile, fashion, flippermob, flippermob2,
			flippstop, molla, sensorebarriera, barriera, specialimg;
	/**
	 * mostratesto asks for a message rebuild after a target hit. contaflipper counts flipper
	 * entries read from the layout. mioaudio is 1 when sound is on. contaalfa counts hidden
	 * targets, and flagspecial is 1 while special mode is active.
	 */
	private int mostratesto, contaflipper, mioaudio, contaalfa, contaimpulsi, flagspecial, scoretot;
	/**
	 * Icons for the spare balls along the bottom edge. Slots 1..9 are used, so there are at most
	 * ten balls in all, counting the one in play.
	 */
	private Sprite[] spritepalla;
	/**
	 * Bumper sprites, indexed by the number after the '-' in a "fungo-N" body user data string in
	 * beginContact.
	 */
	public static Sprite[] face1;
	private float rappo0, rappo01, lare, alre;
	/**
	 * revoluteJoint is the left flipper (touches on the left half), revoluteJoint1 the right
	 * flipper and revoluteJoint3 the launch barrier built by barri.
	 */
	private RevoluteJoint revoluteJoint, revoluteJoint1, revoluteJoint3;
	private RevoluteJointDef revoluteJointDef1;
	/**
	 * Flipper anchor points in pixels, measured from the bottom of the table. The first flipper
	 * entry sets fli1, and each later one overwrites fli2 and lunflipper.
	 */
	private float fli1cx, fli1cy, fli2cx, fli2cy, lunflipper;
	int cambiatesto;
	private int inizio, livello;
	private Map allParameters;
	/**
	 * Launch barrier geometry from the "LaunchBarrier" wall entry: end points in pixels, the scale
	 * of its sprite and angles in degrees. angobar0 becomes the lower limit of the barrier joint.
	 */
	private float scalabar, barrieray0, barrierax0, barrieray1, barrierax1, angobar, angobar0;
	private int primo;
	private Joint motore;
	private Map PlayoutMap;
	private String special;
	private String text;
	/**
	 * dacambiare is the bumper last lit by a hit; its colour is restored from colorep1 on the next
	 * bumper hit. dacambiare1 is the top rollover last hit.
	 */
	private Sprite dacambiare, dacambiare1;
	/**
	 * kick holds the value read from the last rollover or light entry. kick1 is the bumper
	 * strength that impulseForBall scales to.
	 */
	private float kick, kick1;
	private Sprite spec;
	private Sprite spritemolla;
	/**
	 * Top rollovers, bumpers, lights, targets and red rollovers are kept in static arrays sized by
	 * counts in FieldLayout. The update handler reads them by index starting at 1.
	 */
	public static Sprite[] roll1;
	static Sprite[] luce;
	public static Sprite[] tessere;
	public static Sprite[] rollrosso;
	public static int nidt = 0;
	private Sprite spriteaudioon, spriteaudioff;
	/**
	 * lancio is 1 for a launch request waiting for the next frame; it is set when the spring
	 * button is released. okpronto and abbassa are raised when the ball passes the barrier and
	 * cleared on drain or on touching bar2, so a launch cannot fire twice.
	 */
	private int lancio = 0, okpronto = 0, abbassa;
	public float density;
	/**
	 * Number text put into the on-screen message: either the next bonus threshold or the count of
	 * targets still standing.
	 */
	String mancano = " ";
	public static TextureRegion tes;
	int stringResId = 0;
	private int potenza;
	/**
	 * Set to 1 when the special is reached.
	 */
	int speciallight;
	/**
	 * The three pending flags request an extra ball from the special, from the special-mode target
	 * and from the score bonus. Any award clears all three.
	 */
	private int specialAddPending;
	private int sensorAddPending;
	private int bonusAddPending;
	/**
	 * Index of the rightmost spare-ball icon, which equals the number of spares. On a drain it is
	 * the icon removed, and addpalla moves it to the new icon.
	 */
	private int darimuovere;
	private Rectangle lll;
	private Body lll1, lll2;
	private int nidr, nidrr;
	public int max;

	/**
	 * Saved copy of the colour of the last bumper hit, so that it can be restored when the next
	 * bumper is hit.
	 */
	private Color rollocolorp;

	private Color colorep1;
	private int schermo;
	/**
	 * Colour given to the top rollovers each time the Bonusroll set is completed. Green toggles
	 * each time, so the colour swaps between red (1,0,0) and yellow (1,1,0).
	 */
	private float colorRed = 1;
	private float colorGreen = 0;
	private float colorBlue = 0;
	/**
	 * Digits of top rollovers not yet hit, starting from the layout's "Bonusroll" value.
	 */
	String stringaroll32;
	private float mGravityX, mGravityY;

	/** loads the current level number */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The level number picks both the background image and the table JSON file.
		livello = preferenze.load_live(getApplicationContext());
	}

	/**
	 * Stores the display density in both the field and the static displayDensity.
	 */
	public float getdensi() {
		// Display density from the resources' metrics; for example 2.0 on a screen with two pixels
		// per dp.
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		return displayDensity = density;
	}

	/**
	 * Reads the asset tables/table<level>.json line by line, for example tables/table3.json for
	 * level 3. The lines are joined without separators, which JSON tolerates. Any I/O or parse
	 * failure is rethrown unchecked and stops scene creation.
	 */
	Map readFieldLayout(int pLevel) {
		try {
			String name = "tables/table" + pLevel + ".json";
			InputStream fin = getBaseContext().getAssets().open(name);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			StringBuilder buffer = new StringBuilder();
			while (true) {
				String line = br.readLine();
				if (line == null)
					break;
				buffer.append(line);
			}
			fin.close();
			return JSONUtils.mapFromJSONString(buffer.toString());
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Sets the scale from table units to pixels and reads counts and positions. With width 20 and
	 * a 768-pixel camera, basex is 38.4. Absent counts default to 1. The keys special, launch,
	 * rectpoint and mexpoint must be present, or the casts and get calls throw.
	 */
	public void FieldLayout(Map pFieldLayoutMap) {

		// read field specifications
		width1 = MathUtils.asFloat(pFieldLayoutMap.get("width"), 20);
		height1 = MathUtils.asFloat(pFieldLayoutMap.get("height"), 30);
		basex = CAMERA_WIDTH / width1;
		basey = CAMERA_HEIGHT / height1;
		numeropalle = MathUtils.asInt(pFieldLayoutMap.get("numballs"), 1);
		// The ball in play is not shown as an icon, so the spares number one less than
		// numeropalle.
		darimuovere = numeropalle - 1;
		// The ball sprite radius in pixels. For ballradius 0.5 and basex 38.4 it is 0.5 × 1.5 ×
		// 38.4 = 28.8.
		raggioball = MathUtils.asFloat(pFieldLayoutMap.get("ballradius")) * 1.5f * basex;
		BumperG = MathUtils.asInt(pFieldLayoutMap.get("BumperG"), 1);
		Nrollover32 = MathUtils.asInt(pFieldLayoutMap.get("Nollover32"), 1);
		buca = MathUtils.asInt(pFieldLayoutMap.get("buca"), 1);
		messaggi = MathUtils.asInt(pFieldLayoutMap.get("messaggi"), 1);
		nrorr = MathUtils.asInt(pFieldLayoutMap.get("Nrollrosso"), 1);
		nrot = MathUtils.asInt(pFieldLayoutMap.get("Ntessere"), 1);
		nrol = MathUtils.asInt(pFieldLayoutMap.get("Nluce"), 1);
		stringaroll32 = (String) pFieldLayoutMap.get("Bonusroll");
		bonuspalla = MathUtils.asInt(pFieldLayoutMap.get("BonuspallaV"), 1);
		tespecial = MathUtils.asInt(pFieldLayoutMap.get("Tesseraspecial"), 1);

		flagbonuspalla = 0;
		allParameters = pFieldLayoutMap;

		// SPECIAL
		Map specMapz = (Map) allParameters.get("special");

		List<Number> posspe = (List) specMapz.get("position");
		angolospecial = MathUtils.asFloat(specMapz.get("angolo"));
		xspecial = MathUtils.asFloat(posspe.get(0)) * basex;
		yspecial = MathUtils.asFloat(posspe.get(1)) * basey;
		// LAUNCH
		List<Number> posla = (List) ((Map) allParameters.get("launch")).get("position");
		launchX = MathUtils.asFloat(posla.get(0)) * basex;
		launchY = MathUtils.asFloat(posla.get(1)) * basey;
		// Rect
		Map rectMapz = (Map) allParameters.get("rectpoint");
		List<Number> poslar = (List) rectMapz.get("position");
		List<Number> poslar1 = (List) rectMapz.get("dim");
		// The score box position and size stay in pixels as given. The message point is scaled
		// later, when its Text is created.
		rectX = MathUtils.asFloat(poslar.get(0));
		rectY = MathUtils.asFloat(poslar.get(1));
		lare = MathUtils.asFloat(poslar1.get(0));
		alre = MathUtils.asFloat(poslar1.get(1));
		// Point
		List<Number> poslarm = (List) ((Map) allParameters.get("mexpoint")).get("position");
		xmex = MathUtils.asFloat(poslarm.get(0));
		ymex = MathUtils.asFloat(poslarm.get(1));
		// The arrays are sized here, before the element entries below are created.
		face1 = new Sprite[BumperG];
		roll1 = new Sprite[Nrollover32];
		rollrosso = new Sprite[nrorr];
		luce = new Sprite[nrol];
		tessere = new Sprite[nrot];

		// Flipper entries have no "class" key, so createFromParameters only records their
		// positions; initJoints later builds the bodies from them.
		flippers = addFieldElements(pFieldLayoutMap, "flippers");
		addFieldElements(pFieldLayoutMap, "elements");

	}

	/** draws scene according to layout */
	List addFieldElements(Map pFieldLayoutMap, String pKey) {

		// Each map in the list under the given key becomes one element. Entries that are not maps
		// are skipped, and a missing key yields an empty loop through listForKey.
		List elements = new ArrayList();
		for (Object obj : listForKey(pFieldLayoutMap, pKey)) {
			if (obj instanceof Map) {
				Map params = (Map) obj;
				createFromParameters(params);
			}
		}
		return elements;
	}

	/**
	 * Dispatches on "class". A class name containing a dot matches no branch and creates nothing.
	 * Any exception is rethrown unchecked.
	 */
	public void createFromParameters(Map pParamsMap) {
		try {
			if (pParamsMap.containsKey("class")) {
				String className = (String) pParamsMap.get("class");
				if (className.indexOf('.') == -1) {
					// no package, so use current package
					if (className.equals("WallElement")) {
						lineabarriera = WallElement.finishCreate(pParamsMap, mPhysicsWorld, getVertexBufferObjectManager(), mScene, wallFixtureDef, basex, basey, contaflipper, CAMERA_HEIGHT, CAMERA_WIDTH);
						// containsValue tests every value for equality, so an entry tagged
						// "LaunchBarrierSensor" does not match "LaunchBarrier". Each tag selects
						// only its own branch.
						if (pParamsMap.containsValue("LaunchBarrier")) {
							List<Number> posla = (List) pParamsMap.get("position");
							// The four position numbers are the barrier's two end points. barri
							// later anchors the barrier at the first one.
							barrierax0 = MathUtils.asFloat(posla.get(0)) * basex;
							barrieray0 = MathUtils.asFloat(posla.get(1)) * basey;
							barrierax1 = MathUtils.asFloat(posla.get(2)) * basex;
							barrieray1 = MathUtils.asFloat(posla.get(3)) * basey;
							angobar0 = MathUtils.asFloat(pParamsMap.get("ang"));
							scalabar = MathUtils.asFloat(pParamsMap.get("scala"));
						}
						if (pParamsMap.containsValue("LaunchBarrierSensor")) {
							List<Number> posla = (List) pParamsMap.get("position");
							float sbarrierax0 = MathUtils.asFloat(posla.get(0)) * basex;
							float sbarrieray0 = MathUtils.asFloat(posla.get(1)) * basey;
							angobar = MathUtils.asFloat(pParamsMap.get("ang"));
							// Sensor sprite used only for overlap tests. Its screen y is
							// CAMERA_HEIGHT - y + 8; for y 300 on a 1184-pixel camera that is 892.
							bar = new Sprite(sbarrierax0, CAMERA_HEIGHT - (sbarrieray0 - 8), sensorebarriera,
									getVertexBufferObjectManager());
							bar.setRotationCenter(0, 0);
							bar.setRotation(angobar);
							mScene.attachChild(bar);
						}
						if (pParamsMap.containsValue("LaunchBarrierSensor1")) {
							List<Number> posla = (List) pParamsMap.get("position");
							float sbarrierax0 = MathUtils.asFloat(posla.get(0)) * basex;
							float sbarrieray0 = MathUtils.asFloat(posla.get(1)) * basey;
							angobar = MathUtils.asFloat(pParamsMap.get("ang"));
							bar1 = new Sprite(sbarrierax0, CAMERA_HEIGHT - (sbarrieray0 - 8), sensorebarriera,
									getVertexBufferObjectManager());
							bar1.setRotationCenter(0, 0);
							bar1.setRotation(angobar);
							mScene.attachChild(bar1);
						}
						if (pParamsMap.containsValue("LaunchBarrierSensor0")) {
							List<Number> posla = (List) pParamsMap.get("position");
							float sbarrierax0 = MathUtils.asFloat(posla.get(0)) * basex;
							float sbarrieray0 = MathUtils.asFloat(posla.get(1)) * basey;
							// bar2 is always turned to -90 degrees. Touching it resets the launch
							// state in the update handler.
							bar2 = new Sprite(sbarrierax0, CAMERA_HEIGHT - (sbarrieray0 - 8), sensorebarriera,
									getVertexBufferObjectManager());
							bar2.setRotationCenter(0, 0);
							bar2.setRotation(-90);
							mScene.attachChild(bar2);
						}
					}
					if (className.equals("WallArcElement")) {
						WallArcElement.finishCreate(pParamsMap, mPhysicsWorld, getVertexBufferObjectManager(), mScene,
								arcFixtureDef, basex, basey, contaflipper, CAMERA_HEIGHT, CAMERA_WIDTH);
					}
					if (className.equals("Rollover32")) {

						kick = MathUtils.asFloat(pParamsMap.get("kick"));
						// Rollover ids are numbered from 1 in layout order and passed to the
						// element.
						nidr++;
						Rollover32Element.finishCreate(pParamsMap, mPhysicsWorld, getVertexBufferObjectManager(), mScene,
								wallFixtureDef, rolloverfile, nidr, basex, basey);

					}
					nidrr = 0;
					if (className.equals("Rolloverrosso")) {
						kick = MathUtils.asFloat(pParamsMap.get("kick"));
						nidrr++;
						RolloverRossoElement.finishCreate(pParamsMap, mPhysicsWorld, getVertexBufferObjectManager(),
								mScene, wallFixtureDef, rolloverrosso, nidrr, basex, basey);
					}
					if (className.equals("Luce")) {
						kick = MathUtils.asFloat(pParamsMap.get("kick"));
						RolloverLuceElement.finishCreate(pParamsMap, mPhysicsWorld, getVertexBufferObjectManager(),
								mScene, wallFixtureDef, rolloverfile, 1, basex, basey);
					}
					if (className.equals("GruppoTessereElement")) {
						kick = MathUtils.asFloat(pParamsMap.get("id"));
						GruppoTessereElement.finishCreate(pParamsMap, mPhysicsWorld, getVertexBufferObjectManager(),
								mScene, wallFixtureDef, basex, basey, CAMERA_HEIGHT, CAMERA_WIDTH);
					}
					if (className.equals("BumperElement")) {
						kick1 = MathUtils.asFloat(pParamsMap.get("kick"));
						// Bumper ids also start at 1, matching the "fungo-N" index used in
						// beginContact.
						bumperIndex++;
						BumperElement.finishCreate(pParamsMap, mPhysicsWorld, getVertexBufferObjectManager(), mScene,
								wallFixtureDef, bumperfile, bumperIndex, basex, basey);
					}

				}
			} else {

				// no class given: it is a flipper
				contaflipper++;
				// The first flipper entry sets the left anchor. Every later entry overwrites the
				// right anchor and the flipper length, so the last one wins.
				if (contaflipper == 1) {
					List pos = (List) pParamsMap.get("position");
					fli1cx = MathUtils.asFloat(pos.get(0)) * basex;
					fli1cy = MathUtils.asFloat(pos.get(1)) * basey;

				} else {
					List pos = (List) pParamsMap.get("position");
					fli2cx = MathUtils.asFloat(pos.get(0)) * basex;
					fli2cy = MathUtils.asFloat(pos.get(1)) * basey;
					lunflipper = (MathUtils.asFloat(pParamsMap.get("length"))) * basex;
				}
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Returns the list stored under the key, or an immutable empty list when the key is absent.
	 */
	static List listForKey(Map pLayoutMap, String pKey) {
		return pLayoutMap.containsKey(pKey) ? (List) pLayoutMap.get(pKey) : Collections.EMPTY_LIST;
	}

	/** setup of the main part of the screen (camera and screen resolution) */
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Scales the screen to a logical 768 × 1184 area. rappo0 = 768 / width, so width × rappo0
		// comes back to about 768 on any device, up to float rounding before the int cast.
		// FillResolutionPolicy then stretches this to the whole display.
		Display displaysc = getWindowManager().getDefaultDisplay();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		int mappa = 768;
		int mappa1 = 1184;
		// Display.getSize needs API level 13. Older devices take the getWidth/getHeight path,
		// which gives the same numbers.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Point size = new Point();
			displaysc.getSize(size);
			int width = size.x;
			int height = size.y;
			primo = 1;
			rappo0 = (float) mappa / width;
			rappo01 = (float) mappa1 / height;
			CAMERA_WIDTH = (int) (width * rappo0);
			CAMERA_HEIGHT = (int) (height * rappo01);
		} else {
			// before Honeycomb
			rappo0 = (float) mappa / displaysc.getWidth();
			rappo01 = (float) mappa1 / displaysc.getHeight();
			CAMERA_WIDTH = (int) (displaysc.getWidth() * rappo0);
			CAMERA_HEIGHT = (int) (displaysc.getHeight() * rappo01);
		}
		this.camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), this.camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;
	}

	/**
	 * Consumes only down events on registered scene touch areas, such as the ball sprite. Other
	 * actions return false.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {
			return true;
		}

		return false;
	}

	/** for each pointer down, whether it went down on the right half */
	private final SparseBooleanArray pressedRight = new SparseBooleanArray();

	/** movements of the flippers */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Touches before the physics world exists are ignored and return false.
		if (this.mPhysicsWorld != null) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// The screen is split at its middle: the right half drives revoluteJoint1 and the
				// left half revoluteJoint. The two joints use opposite speed signs, and each sign
				// flips on release. A torque of 300 replaces the 10 set at creation. The pointer
				// keeps that half until it lifts, even if it slides across the middle.
				pressedRight.put(pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX() >= CAMERA_WIDTH / 2);
				if (pressedRight.get(pSceneTouchEvent.getPointerID())) {
					revoluteJoint1.setMotorSpeed(4000.0f);
					revoluteJoint1.setMaxMotorTorque(300.0f);
				} else {
					revoluteJoint.setMotorSpeed(-4000.0f);
					revoluteJoint.setMaxMotorTorque(300.0f);
				}
				return true;
			case TouchEvent.ACTION_UP:
				// Clears colpo whenever a pointer lifts.
				colpo = 0;
				// cambiamento direzioni flipper
				if (pressedRight.get(pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX() >= CAMERA_WIDTH / 2)) {
					revoluteJoint1.setMotorSpeed(-4000.0f);
					revoluteJoint1.setMaxMotorTorque(300.0f);
				} else {
					revoluteJoint.setMotorSpeed(4000.0f);
					revoluteJoint.setMaxMotorTorque(300.0f);
				}
				pressedRight.delete(pSceneTouchEvent.getPointerID());
				return true;
			case TouchEvent.ACTION_MOVE:

				// While a finger moves, the motor of its flipper is driven up again, using the
				// same stored half.
				if (pressedRight.get(pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX() >= CAMERA_WIDTH / 2)) {
					revoluteJoint1.setMotorSpeed(4000.0f);
					revoluteJoint1.setMaxMotorTorque(300.0f);
				} else {
					revoluteJoint.setMotorSpeed(-4000.0f);
					revoluteJoint.setMaxMotorTorque(300.0f);
				}
				return true;
			}

			return false;

		}
		return false;
	}

	/** ignored accelerometer */
	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

	}

	/**
	 * Back starts the lancio activity and then ends the whole process, so no game state survives.
	 */
	@Override
	public void onBackPressed() {
		Context context = getBaseContext();
		Intent myIntent = new Intent(context, lancio.class);
		startActivity(myIntent);
		System.exit(0);
	}

	/**
	 * The sensor values are not used: each accelerometer event sets gravity to a fixed (0.01, 9).
	 * That replaces the standard gravity set when the world was built.
	 */
	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		final Vector2 gravity = Vector2Pool.obtain(0.01f, 9);

		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);

	}

	@Override
	public void onResumeGame() {

		// Enabling the sensor on resume is what makes onAccelerationChanged, and with it the
		// gravity setting, run.
		super.onResumeGame();
		this.enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {

		// Pausing ends the process, so a game cannot be resumed after the activity leaves the
		// foreground.
		super.onPauseGame();
		System.exit(0);
	}

	@Override
	protected void onCreateResources() {

		/* Load all the sounds this game needs. */
		MusicFactory.setAssetBasePath("drawable/");
		// If a sound fails to load, only the log records it and that field stays null.
		SoundFactory.setAssetBasePath("drawable/");
		try {

			this.esplosione = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "mouseclick.wav");
			this.ding = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "upshort.wav");
			this.sile = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "mouseclick.wav");
			this.magic = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "magical_5.ogg");

			this.magicout = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "magical_4.ogg");
			this.pallaok = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "coin_drop.ogg");
			this.specialsound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "birdNight.wav");

		} catch (final IOException e) {
			Debug.e(e);
		}
		FontFactory.setAssetBasePath("font/");

		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "ARIALBD.TTF",
				24, true, -1);
		this.mFont.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("drawable/");

		/* Textures. */

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		// Each image gets its own atlas, sized to the image and placed at 0,0. The atlas is loaded
		// and the field then reused for the next one; the regions keep their atlas.
		this.mCircleFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas,
				this, "ball1.png", 0, 0);

		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 768, 1184, TextureOptions.DEFAULT);
		// The background image is chosen by level, for example sfo-2.png for level 2.
		this.sfondo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,"sfo-"+livello+".png", 0,
				0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 25, 8, TextureOptions.DEFAULT);
		tes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,"target.png", 0,
				0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 85, 22, TextureOptions.BILINEAR);
		this.flippermob = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"flipper.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1, 1, TextureOptions.BILINEAR);
		this.flippstop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"stop.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 85, 22, TextureOptions.BILINEAR);
		this.flippermob2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"flipper2.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		this.bumperfile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"bunper1.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		this.rolloverfile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"rol32.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 3, 100, TextureOptions.BILINEAR);
		this.sensorebarriera = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"sensorebarriera.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 3, 53, TextureOptions.BILINEAR);
		this.barriera = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"barriera.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.rolloverrosso = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"rolrosso.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 21, 21, TextureOptions.BILINEAR);
		this.specialimg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "special.png",
				0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 75, TextureOptions.BILINEAR);
		this.molla = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "go.png",
				0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;

		// sound on/off icons
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
		this.audioon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"sound_on.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
		this.audiooff = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this,
				"sound_off.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		this.mBitmapTextureAtlas = null;

	}

	private float raggioball;
	private Line lineabarriera;

	/**
	 * Order matters here. The physics world and fixtures must exist before FieldLayout, which
	 * hands them to the element creators. FieldLayout must run before barri and the initJoints
	 * calls, which read the positions it sets.
	 */
	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		// The message starts with the first bonus threshold. With base 0 that is bonuspalla
		// itself.
		mancano = Integer.toString(base + bonuspalla);
		stringResId = getResources().getIdentifier("Stringa1_" + livello, "string", getPackageName());
		final Sprite sfobg = new Sprite(0, 0, this.sfondo, this.getVertexBufferObjectManager());
		sfobg.setWidth(CAMERA_WIDTH);
		sfobg.setHeight(CAMERA_HEIGHT);
		this.mScene.setBackground(new SpriteBackground(sfobg));

		this.mScene.setOnSceneTouchListener(this);
		this.mScene.setOnAreaTouchListener(this);
		// Gravity points along +y, which is down on screen, because Box2D coordinates are the
		// pixel coordinates divided by 32.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.STANDARD_GRAVITY), false);
		this.mPhysicsWorld.setContactListener(this);
		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		arcFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0f, 0.0f);
		ballFixtureDef = PhysicsFactory.createFixtureDef(0.15f, 0.0f, 0f);
		// cambiatesto wraps to 1 once it reaches the layout's messaggi count.
		if (cambiatesto >= messaggi) {
			cambiatesto = 1;
		}
		PlayoutMap = readFieldLayout(livello);
		FieldLayout(PlayoutMap);

		this.yourHud = new HUD();
		// Launch button in the HUD's bottom-right corner. Releasing it sets lancio, and the update
		// handler fires the ball on the next frame.
		spritemolla = new Sprite(CAMERA_WIDTH - molla.getWidth(), CAMERA_HEIGHT - molla.getHeight(), molla,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent1, final float pTouchAreaLocalX1,
					final float pTouchAreaLocalY1) {
				if (pSceneTouchEvent1.isActionDown()) {

					lancio = 0;

				}
				if (pSceneTouchEvent1.isActionUp()) {
					lancio = 1;
				}
				return true;
			}
		};
		// audio interface

		spriteaudioon = new Sprite(CAMERA_WIDTH - audioon.getWidth(), 0, audioon, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent2, final float pTouchAreaLocalX1,
					final float pTouchAreaLocalY1) {
				// Only the visible audio icon is registered as a touch area, so a single tap
				// toggles once. The new state is saved to preferences.
				if (pSceneTouchEvent2.isActionDown()) {
					spriteaudioon.setVisible(false);
					yourHud.unregisterTouchArea(spriteaudioon);
					yourHud.registerTouchArea(spriteaudioff);
					mioaudio = 0;
					preferenze.save_musica(mioaudio, getApplicationContext());
					spriteaudioff.setVisible(true);
				}
				return true;
			}
		};
		spriteaudioff = new Sprite(CAMERA_WIDTH - audiooff.getWidth(), 0, audiooff, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent4, final float pTouchAreaLocalX1,
					final float pTouchAreaLocalY1) {
				if (pSceneTouchEvent4.isActionDown()) {
					spriteaudioon.setVisible(true);
					yourHud.unregisterTouchArea(spriteaudioff);
					mioaudio = 1;
					preferenze.save_musica(mioaudio, getApplicationContext());
					yourHud.registerTouchArea(spriteaudioon);
					spriteaudioff.setVisible(false);
				}
				return true;
			}
		};

		// Restores the saved audio choice and registers only the matching icon.
		mioaudio = preferenze.load_musica(getApplicationContext());
		if (mioaudio == 1) {
			spriteaudioff.setVisible(false);
			spriteaudioon.setVisible(true);
			yourHud.registerTouchArea(spriteaudioon);
		} else {
			spriteaudioff.setVisible(true);
			spriteaudioon.setVisible(false);
			yourHud.registerTouchArea(spriteaudioff);
		}
		yourHud.registerTouchArea(spritemolla);
		yourHud.attachChild(spritemolla);
		yourHud.attachChild(spriteaudioon);
		yourHud.attachChild(spriteaudioff);
		this.camera.setHUD(yourHud);
		// Registering the physics world as an update handler makes it step with every scene frame.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// The launch barrier and both flippers are built from positions that FieldLayout has just
		// read.
		barri(mScene);
		initJoints(mScene);
		initJoints1(mScene);

		final Rectangle sforect = new Rectangle(rectX, rectY, lare, alre, this.getVertexBufferObjectManager());
		sforect.setColor(0, 0, 1);
		// message text
		mMessageText = new Text(xmex * basex, CAMERA_HEIGHT - (ymex * basey), this.mFont,
				mancano + " " + getResources().getString(stringResId), 50, this.getVertexBufferObjectManager());

		// The message is placed at the scaled mexpoint, measured from the bottom, with a buffer of
		// 50 characters.
		mMessageText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mMessageText.setAlpha(1.0f);
		mMessageText.setScale(1.2f);
		mMessageText.setColor(1f, 0, 0);

		// score text
		mScoreText = new Text(rectX + 15, 5, this.mFont, "       " + scoretot, "XXXXXXXXXXXXXX".length(),
				this.getVertexBufferObjectManager());
		// The score text has room for 14 characters and sits 15 pixels inside the score box's left
		// edge.
		mScoreText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScoreText.setAlpha(1.0f);
		mScoreText.setScale(1.4f);
		mScoreText.setColor(1f, 1f, 1f);
		mScene.attachChild(sforect);

		mScene.attachChild(mScoreText);
		mScene.attachChild(mMessageText);


		// special
		spec = new Sprite(xspecial, CAMERA_HEIGHT - yspecial, specialimg, this.getVertexBufferObjectManager());
		// The special indicator turns red while special mode is on.
		spec.setScale(2);
		spec.setRotation(angolospecial);
		mScene.attachChild(spec);
		// ////palla
		addFace(launchX, CAMERA_HEIGHT - launchY);

		// remaining balls shown at the bottom
		spritepalla = new Sprite[10];
		// Spare icons go from x 20 to the right, 1.1 radii apart. With raggioball 28.8 they sit at
		// 20, 51, 82 and so on, after the int cast.
		int spx = 20;
		final int spy = CAMERA_HEIGHT - 50;
		for (int nop = 1; nop < numeropalle; nop++) {
			spritepalla[nop] = new Sprite(spx, spy, this.mCircleFaceTextureRegion, this.getVertexBufferObjectManager());
			float setsca = raggioball / 64;
			spritepalla[nop].setScale(setsca);
			mScene.attachChild(spritepalla[nop]);
			spx = (int) (spritepalla[nop].getX() + raggioball * (1.1));
		}

		// The one-second timer callback is empty.
		this.mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

			}
		}));

		// Per-frame game logic. Each check below uses the ball sprite's bounds against field
		// sprites rather than Box2D contacts.
		mScene.registerUpdateHandler(new IUpdateHandler() {
			private Color pColor;

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// The threshold is checked every frame. A score that crosses it raises the pending
				// flag only while fewer than ten balls exist, but base advances either way.
				if ((flagbonuspalla == 0) && (scoretot >= (base + bonuspalla))) {
					if (numeropalle < 10) {
						bonusAddPending = 1;
					}
					base = base + bonuspalla;
				} // fine controllo nuove palle
				// A ball whose sprite y passes the bottom edge of the camera has drained.
				if (face.getY() > CAMERA_HEIGHT) {
					// disattivo la funzione di lancio in corso
					if (mioaudio == 1) {
						magicout.play();
					}
					inizio = 0;
					iniziox = 0;
					lancio = 0;
					okpronto = 0;

					// Leaving special mode on drain clears the target bonus and restores the saved
					// colour of the special sprite.
					if (flagspecial == 1) {
						flagspecial = 0;
						moltiplicaspecial = 0;

						spec.setColor(pColor);

					}
					// A spare remains: its icon and the lost ball are removed and a new ball is
					// spawned at the launch point. Any failure here also ends the game.
					if (darimuovere > 0) {
						try {
							// The best score for each level is kept in preferences and overwritten
							// only when beaten.
							int ibridopunti = preferenze.load_punti(getApplicationContext(), livello);

							if (scoretot > ibridopunti) {
								preferenze.save_punti(getApplicationContext(), livello, scoretot);
							}

							mScene.detachChild(spritepalla[darimuovere]);
							spritepalla[darimuovere].dispose();

							darimuovere = darimuovere - 1;
							numeropalle = numeropalle - 1;

							// The old ball's connector, body, touch area and sprite are all
							// removed before addFace replaces face and body.
							mPhysicsWorld.unregisterPhysicsConnector(
									mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face));
							mPhysicsWorld.destroyBody(body);
							mScene.unregisterTouchArea(face);
							mScene.detachChild(face);
							addFace(launchX, CAMERA_HEIGHT - launchY);

						} catch (Exception e) {

							Context context = getBaseContext();
							Intent myIntent = new Intent(context, lancio.class);
							startActivity(myIntent);
							System.exit(0);

						}

					}
					else {
						// No spare remains: the score is saved, then the lancio activity starts
						// and the process exits.
						int ibridopunti = preferenze.load_punti(getApplicationContext(), livello);

						if (scoretot > ibridopunti) {
							preferenze.save_punti(getApplicationContext(), livello, scoretot);
						}
						Context context = getBaseContext();
						Intent myIntent = new Intent(context, lancio.class);
						startActivity(myIntent);
						System.exit(0);
					}

				}// fine controllo palle fuori

				// //parte il controllo sulla barriera/////////

				if (face.collidesWith(bar2)) {
					iniziox = 0;
					okpronto = 0;
					abbassa = 0;
				}

				// Cycles over 1 .. nrorr - 1, one red rollover per frame. With nrorr 4 the order
				// is 1, 2, 3, 1. With nrorr 1 the index becomes 1, which the bounds check skips.
				if (rolloverRossoIndex == nrorr - 1) {
					rolloverRossoIndex = 0;
				}
				rolloverRossoIndex++;
				if ((rolloverRossoIndex < nrorr) && (face.collidesWith(rollrosso[rolloverRossoIndex]))) {
					// The first red rollover touched after launch runs the barrier motor at -1000
					// with torque 360, which drives the barrier toward its lower limit. It also
					// marks the launch as done.
					if (iniziox == 0) {

						if (mioaudio == 1) {
							magic.play();
						}
						iniziox = 1;
						lancio = 1;
						okpronto = 1;
						abbassa = 1;
						revoluteJoint3.setMotorSpeed(-1000.0f);
						revoluteJoint3.setMaxMotorTorque(360.0f);
						System.gc();
					}
					// A rollover with a positive tag scores that tag each frame the ball overlaps
					// it. impulsecorrezione is called here only for its side effect of storing the
					// rollover's colour.
					if (rollrosso[rolloverRossoIndex].getTag() > 0) {
						rollrosso[rolloverRossoIndex].setColor(1.0f, 1f, 1f);
						if (mioaudio == 1) {
							ding.play();
						}
						scoretot = scoretot + rollrosso[rolloverRossoIndex].getTag();
						cambiatesto++;
						mScoreText.setText(Integer.toString(scoretot));

						impulsecorrezione(rollrosso[rolloverRossoIndex]);
					}
				}

				contaalfa = 0;
				// Targets 1 .. nrot - 1: a visible target (alpha 1) that the ball touches is
				// hidden and scores its tag plus moltiplicaspecial. After the loop, nessuno
				// reflects only the last visible target checked.
				for (int ii = 1; (ii <= (nrot - 1)); ii++) {

					if (tessere[ii].getAlpha() == 1) {
						if (face.collidesWith(tessere[ii])) {
							try {
								tessere[ii].setAlpha(0);
							} catch (Exception e) {
							}

							scoretot = scoretot + tessere[ii].getTag() + moltiplicaspecial;

							if (mioaudio == 1) {
								sile.play();
							}
							mostratesto = 1;
							nessuno = 1;
						} else {
							nessuno = 0;
						}

					}

					// Targets hidden earlier and those hidden this frame are both counted.
					if (tessere[ii].getAlpha() == 0) {

						contaalfa = contaalfa + 1;

					}
				}

				if (mostratesto == 1) {
					mostratesto = 0;

					mScoreText.setText(Integer.toString(scoretot));
					// The count of targets still standing. With nrot 6 and two hidden it is 5 - 2
					// = 3.
					mancano = Integer.toString((nrot - 1) - (contaalfa));
					stringResId = getResources().getIdentifier("Stringa2_" + livello, "string", getPackageName());

					text = String.format(getString(stringResId), mancano);

				}

				// In special mode, touching the target numbered tespecial asks for an extra ball,
				// subject to the ten-ball cap.
				if (flagspecial == 1) {
					if (face.collidesWith(tessere[tespecial])) {
						if (numeropalle < 10) {
							sensorAddPending = 1;
						}

					}
					else {

						nessuno1 = 0;
					}

				}
				// all targets hit: special bonus
				if (contaalfa == (nrot - 1)) {
					int bonusspecial = 5000;
					flagspecial = 1;
					// A copy, saved so the drain handler can restore the special sprite's colour:
					// setColor changes the sprite's own colour object.
					pColor = new Color(spec.getColor());
					spec.setColor(1.0f, 0, 0);
					if (mioaudio == 1) {
						specialsound.play();
					}

					scoretot = scoretot + bonusspecial;

					mancano = Integer.toString(base + bonuspalla);
					stringResId = getResources().getIdentifier("Stringa1_" + livello, "string", getPackageName());

					text = String.format(getString(stringResId), mancano);

					mScoreText.setText(Integer.toString(scoretot));
					specialAddPending = 1;
					speciallight = 1;

				}

				// modifica controllo cambio colore luci

				if (flagspecial == 0) {
					// Outside special mode, one light per frame gets a random red and green with
					// full blue; indices cycle over 1 .. nrol - 1.
					if (luceIndex == nrol - 1) {
						luceIndex = 0;
					}
					luceIndex++;
					if (luceIndex < (nrol)) {
						final float pRed = (float) Math.random();
						final float pGreen = (float) Math.random();
						try {
							luce[luceIndex].setColor(pRed, pGreen, 1f);
						} catch (Exception e) {

						}
					}
				}
				// special
				if (flagspecial == 1) {

					// In special mode the lights turn red and the top rollovers magenta, one each
					// per frame. The targets are shown again, and each later hit adds 1500.
					if (luceIndex == nrol - 1) {
						luceIndex = 0;
					}
					luceIndex++;
					if (luceIndex < (nrol)) {
						try {
							luce[luceIndex].setColor(1.0f, 0, 0);
						} catch (Exception e) {

						}
					}

					if (roll1Index == Nrollover32 - 1) {
						roll1Index = 0;
					}
					roll1Index++;
					if (roll1Index < Nrollover32) {
						roll1[roll1Index].setColor(1.0f, 0, 1);
					}
					for (int iic = 1; iic < nrot; iic++) {
						try {
							tessere[iic].setAlpha(1);
						} catch (Exception e) {

						}
						contaalfa = 0;
					}

					moltiplicaspecial = 1500;

					// The extra ball is granted only in a frame where no target was hit.
					// numeropalle is raised first, so addpalla receives the new total.
					if (specialAddPending == 1)
					{
						if ((nessuno == 0)) {
							nessuno = 1;
							numeropalle = numeropalle + 1;
							aggiungo = 1;
							addpalla(numeropalle);
							specialAddPending = 0;
							sensorAddPending = 0;
							bonusAddPending = 0;
						}
					}
					if (sensorAddPending == 1)
					{
						if ((nessuno1 == 0)) {
							nessuno1 = 1;
							numeropalle = numeropalle + 1;
							aggiungo = 1;
							addpalla(numeropalle);
							specialAddPending = 0;
							sensorAddPending = 0;
							bonusAddPending = 0;
						}
					}

				}

				// The score bonus ball follows the same nessuno gate, inside or outside special
				// mode.
				if (bonusAddPending == 1)
				{
					if ((nessuno == 0)) {
						nessuno = 1;
						numeropalle = numeropalle + 1;
						aggiungo = 1;
						addpalla(numeropalle);
						specialAddPending = 0;
						sensorAddPending = 0;
						bonusAddPending = 0;
					}
				}

				// Cycles over 1 .. Nrollover32 - 1, one top rollover per frame, in the same way as
				// the red rollover index.
				if (roll1BallIndex == Nrollover32 - 1) {
					roll1BallIndex = 0;
				}
				roll1BallIndex++;
				if ((roll1BallIndex < Nrollover32) && (face.collidesWith(roll1[roll1BallIndex]))) {
					// The rollover numbered buca kicks the ball with an impulse of (-10, 10), left
					// and down on screen.
					if (roll1BallIndex == buca) {
						Vector2 v = new Vector2(-10, 10);
						body.applyLinearImpulse(v, body.getWorldCenter(), true);
						if (Vector2Pool.obtain().hashCode() > 0) {
							Vector2Pool.recycle(v);
						}
					}

					final float pRed = (float) Math.random();
					final float pGreen = (float) Math.random();
					int bonusroll = 0;

					if (dacambiare != null) {
						dacambiare.setColor(pRed, pGreen, 1f);
					}
					if (mioaudio == 1) {
						ding.play();
					}
					// Removes every occurrence of the rollover's number from the string. Starting
					// from "1-2-3-4-5-6-7-8-9", hitting all nine leaves the eight dashes, which
					// award 1000 and refill the string.
					stringaroll32 = stringaroll32.replace(Integer.toString(roll1BallIndex), "");

					if (stringaroll32.equals("--------")) {
						bonusroll = 1000;
						stringaroll32 = "1-2-3-4-5-6-7-8-9";
						colorRed = 1;
						if (colorGreen == 0) {
							colorGreen = 1;
						} else
							colorGreen = 0;
						colorBlue = 0;
						roll1[roll1BallIndex].setColor(colorRed, colorGreen, colorBlue);

					}
					scoretot = scoretot + roll1[roll1BallIndex].getTag() + bonusroll;
					mancano = Integer.toString(base + bonuspalla);
					stringResId = getResources().getIdentifier("Stringa1_" + livello, "string", getPackageName());
					// costruisco la stringa
					text = String.format(getString(stringResId), mancano);
					mScoreText.setText(Integer.toString(scoretot));
					roll1[roll1BallIndex].setColor(colorRed, colorGreen, colorBlue);
					dacambiare1 = roll1[roll1BallIndex];
				}
				// Passing either launch sensor for the first time marks the launch as done. Unlike
				// the red rollover, this does not move the barrier.
				if ((face.collidesWith(bar) && iniziox == 0)) {

					if (mioaudio == 1) {
						magic.play();

					}
					iniziox = 1;
					lancio = 1;
					okpronto = 1;
					abbassa = 1;
					System.gc();
				}
				if ((face.collidesWith(bar1) && iniziox == 0)) {

					if (mioaudio == 1) {
						magic.play();
					}
					iniziox = 1;
					lancio = 1;
					okpronto = 1;
					abbassa = 1;

					System.gc();
				}
				// A pending launch is always consumed, but it fires only while okpronto is 0. It
				// releases the barrier motor and kicks the ball by (0, -56), which is upward
				// because y grows downward.
				if (lancio == 1) {

					lancio = 0;
					if ((inizio == 0) && (okpronto == 0)) {

						revoluteJoint3.setMotorSpeed(0.0f);
						revoluteJoint3.setMaxMotorTorque(0.0f);
						Vector2 v = new Vector2(0, -56);
						body.applyLinearImpulse(v, body.getWorldCenter(), true);
						if (Vector2Pool.obtain().hashCode() > 0) {
							Vector2Pool.recycle(v);
						}
					}
				}

				// The message text is rewritten every frame from text, which the scoring branches
				// rebuild.
				mMessageText.setText(text);

			}

			@Override
			public void reset() {

			}

		});

		// text must be set before the first frame, since onUpdate passes it to setText every
		// frame.
		mancano = Integer.toString(base + bonuspalla);
		stringResId = getResources().getIdentifier("Stringa1_" + livello, "string", getPackageName());
		// costruisco la stringa
		text = String.format(getString(stringResId), mancano);
		return this.mScene;
	}

	/**
	 * Spawns a ball at the given pixel point, with y already flipped by the caller. It replaces
	 * the face and body fields, so the old ball must be removed first, as the drain handler does.
	 */
	private void addFace(final float pX, final float pY) {
		this.mFaceCount++;

		this.face = new Sprite(pX, pY, this.mCircleFaceTextureRegion, this.getVertexBufferObjectManager());
		// 64 : raggioball = 1 : scale
		float setsca = raggioball / 64;
		face.setScale(setsca);

		this.body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.face, BodyDef.BodyType.DynamicBody, ballFixtureDef);

		// beginContact classifies bodies by the first five characters of this user data.
		this.body.setUserData("palla");

		this.mScene.registerTouchArea(this.face);
		this.mScene.attachChild(this.face);

		// The connector copies body position and rotation to the sprite on each physics step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.face, this.body, true, true));

	}

	/**
	 * Left flipper: a static box made from the 1 × 1 stop image, and a dynamic flipper box at the
	 * same pixel point, joined at that point converted to metres (pixels / 32). Limits are ±20
	 * degrees and the torque is 10, so the flipper only rests against a limit until a touch raises
	 * the torque to 300.
	 */
	private void initJoints(final Scene scene) {
		// flipper0
		float inpalDensity = 0.4f;
		float inpalElasticity = 0.2f;
		float inpalFriction = 0.2f;
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(inpalDensity, inpalElasticity, inpalFriction);

		float anchorFaceX = fli1cx;
		float anchorFaceY = CAMERA_HEIGHT - fli1cy;
		// Base anchor for pole
		Sprite anchorFace = new Sprite(anchorFaceX, anchorFaceY, this.flippstop, this.getVertexBufferObjectManager());

		Body anchorBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, anchorFace, BodyDef.BodyType.StaticBody,
				objectFixtureDef);
		anchorBody.setUserData("fisso2");

		// Rotating pole
		Sprite movingFace = new Sprite(anchorFaceX, anchorFaceY, this.flippermob, this.getVertexBufferObjectManager());
		Body movingBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, movingFace, BodyDef.BodyType.DynamicBody,
				objectFixtureDef);
		movingBody.setUserData("flippers");

		scene.attachChild(anchorFace);
		scene.attachChild(movingFace);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(anchorFace, anchorBody, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(movingFace, movingBody, true, true));
		// Joint which does the actual connecting
		final Vector2 vec = Vector2Pool.obtain(anchorFaceX / PIXEL_TO_METER_RATIO_DEFAULT,
				anchorFaceY / PIXEL_TO_METER_RATIO_DEFAULT);
		final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.initialize(anchorBody, movingBody, vec);
		if (Vector2Pool.obtain().hashCode() > 0) {
			Vector2Pool.recycle(vec);
		}
		// Joint limits
		revoluteJointDef.enableMotor = true;
		revoluteJointDef.enableLimit = true;
		revoluteJointDef.lowerAngle = (float) -Math.toRadians(20);
		revoluteJointDef.upperAngle = (float) Math.toRadians(20);
		revoluteJointDef.maxMotorTorque = 10;
		revoluteJoint = (RevoluteJoint) this.mPhysicsWorld.createJoint(revoluteJointDef);
		// Set motor speed
		revoluteJoint.setMotorSpeed(100);

	}

	/**
	 * Right flipper: the moving box starts 20 pixels higher on screen than its anchor. The joint's
	 * reference angle of 180 degrees mirrors its rest pose, and the ±20 degree limits are measured
	 * from that. No motor speed is set until the first touch.
	 */
	private void initJoints1(final Scene scene) {
		// flipper1
		float inpalDensity = 0.4f;
		float inpalElasticity = 0.2f;
		float inpalFriction = 0.2f;
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(inpalDensity, inpalElasticity, inpalFriction);
		float fissoanchorFaceX = fli2cx;
		float fissoanchorFaceY = CAMERA_HEIGHT - fli2cy;

		float anchorFaceX = fli2cx;
		float anchorFaceY = CAMERA_HEIGHT - (fli2cy + 20);
		// Base anchor for pole
		Sprite flip3 = new Sprite(fissoanchorFaceX, fissoanchorFaceY, this.flippstop,
				this.getVertexBufferObjectManager());

		Body anchorBody1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, flip3, BodyDef.BodyType.StaticBody,
				objectFixtureDef);
		anchorBody1.setUserData("fisso1");

		// Rotating pole
		Sprite movingFace1 = new Sprite(anchorFaceX, anchorFaceY, this.flippermob2, this.getVertexBufferObjectManager());
		Body movingBody1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, movingFace1, BodyDef.BodyType.DynamicBody,
				objectFixtureDef);

		movingBody1.setUserData("flipperd");

		scene.attachChild(flip3);
		scene.attachChild(movingFace1);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(flip3, anchorBody1, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(movingFace1, movingBody1, true, true));
		// Joint which does the actual connecting
		final Vector2 vec = Vector2Pool.obtain(fissoanchorFaceX / PIXEL_TO_METER_RATIO_DEFAULT,
				fissoanchorFaceY / PIXEL_TO_METER_RATIO_DEFAULT);
		final RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		revoluteJointDef2.initialize(anchorBody1, movingBody1, vec);
		if (Vector2Pool.obtain().hashCode() > 0) {
			Vector2Pool.recycle(vec);
		}
		// Joint limits
		revoluteJointDef2.enableMotor = true;
		revoluteJointDef2.referenceAngle = (float) Math.toRadians(180);
		revoluteJointDef2.enableLimit = true;
		revoluteJointDef2.lowerAngle = (float) -Math.toRadians(20);
		revoluteJointDef2.upperAngle = (float) Math.toRadians(20);
		revoluteJointDef2.maxMotorTorque = 10;
		revoluteJoint1 = (RevoluteJoint) this.mPhysicsWorld.createJoint(revoluteJointDef2);

	}

	/**
	 * Plays the ding when sound is on and returns a fixed vector (3, 1).
	 */
	Vector2 impulseForBallx() {
		if (mioaudio == 1) {
			ding.play();
		}

		return new Vector2(3, 1);

	}

	/**
	 * Keeps only the x part of a vector of length 1/3 pointing from the sprite to the ball. An
	 * offset of (3, 4) gives mag 5, scale 1/15 and the result (0.2, 0).
	 */
	Vector2 impulseForBall3(Sprite pegBody) {

		Vector2 ballpos = this.body.getWorldCenter();
		float ix = ballpos.x - pegBody.getX();
		float iy = (ballpos.y - pegBody.getY());

		float mag = (float) Math.sqrt(ix * ix + iy * iy);
		float scale = 0.5f / (1.5f * mag);
		return new Vector2(ix * scale, 0);

	}

	/**
	 * Impulse along the line from the bumper sprite's position (pixels, 32 a metre) to the ball's
	 * centre (metres). Its length is kick1 / 2 whatever the distance: an offset of (30, 40) gives
	 * mag 50 and the vector (0.3, 0.4) × kick1.
	 */
	Vector2 impulseForBall(Sprite pegBody) {
		Vector2 ballpos = this.body.getWorldCenter();
		float ix = ballpos.x - pegBody.getX() / PIXEL_TO_METER_RATIO_DEFAULT;
		float iy = (ballpos.y - pegBody.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
		float mag = (float) Math.sqrt(ix * ix + iy * iy);
		float scale = kick1 / (2 * mag);

		return new Vector2(ix * scale, iy * scale);

	}

	/**
	 * Returns a vector of length 5 pointing from the sprite toward the ball; an offset of (6, 8)
	 * gives (3, 4). It also stores the sprite's colour components in colorr, colorg and colorb.
	 */
	Vector2 impulsecorrezione(Sprite pegBody) {
		Vector2 ballpos = this.body.getWorldCenter();
		float ix = ballpos.x - pegBody.getX();
		float iy = (ballpos.y - pegBody.getY());
		float mag = (float) Math.sqrt(ix * ix + iy * iy);
		float scale = 10 / (2 * mag);

		Color coloprec = pegBody.getColor();
		colorr = coloprec.getRed();
		colorg = coloprec.getGreen();
		colorb = coloprec.getBlue();

		return new Vector2(ix * scale, iy * scale);

	}

	/**
	 * Launch barrier: a static anchor 2 pixels right of the barrier's first end point and a
	 * dynamic bar scaled by scalabar, joined there. Its limits run from angobar0 to 90 degrees.
	 * The motor has no torque until a red rollover sets 360, and a launch sets speed and torque
	 * back to zero.
	 */
	private void barri(final Scene scene) {
		float inpalDensity = 0.02f;
		float inpalElasticity = 0.5f;
		float inpalFriction = 0.3f;

		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(inpalDensity, inpalElasticity, inpalFriction);

		float anchorFaceX = barrierax0 + 2;

		float anchorFaceY = CAMERA_HEIGHT - (barrieray0 - 2.2f);
		// Base anchor for pole
		Sprite anchorFace = new Sprite(anchorFaceX, anchorFaceY, this.flippstop, this.getVertexBufferObjectManager());

		final Body anchorBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, anchorFace,
				BodyDef.BodyType.StaticBody, objectFixtureDef);

		// Rotating pole
		final Sprite movingFace = new Sprite(anchorFaceX, anchorFaceY, this.barriera, this.getVertexBufferObjectManager());
		movingFace.setScale(scalabar);
		anchorBody.setUserData("barrierafissa");
		final Body movingBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, movingFace,
				BodyDef.BodyType.DynamicBody, objectFixtureDef);
		movingBody.setUserData("barriera");
		scene.attachChild(anchorFace);
		scene.attachChild(movingFace);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(anchorFace, anchorBody, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(movingFace, movingBody, true, true));
		// Joint which does the actual connecting
		final Vector2 vec = Vector2Pool.obtain(anchorFaceX / PIXEL_TO_METER_RATIO_DEFAULT,
				anchorFaceY / PIXEL_TO_METER_RATIO_DEFAULT);
		final RevoluteJointDef revoluteJointDef3 = new RevoluteJointDef();
		revoluteJointDef3.initialize(anchorBody, movingBody, vec);
		if (Vector2Pool.obtain().hashCode() > 0) {
			Vector2Pool.recycle(vec);
		}
		// Joint limits
		revoluteJointDef3.enableMotor = true;
		revoluteJointDef3.referenceAngle = (float) Math.toRadians(0);
		revoluteJointDef3.enableLimit = true;
		revoluteJointDef3.lowerAngle = (float) Math.toRadians(angobar0);
		revoluteJointDef3.upperAngle = (float) Math.toRadians(90);
		revoluteJoint3 = (RevoluteJoint) this.mPhysicsWorld.createJoint(revoluteJointDef3);

	}

	/**
	 * Only body A's user data decides the case, so every body in a contact must carry user data of
	 * at least five characters. Bumpers use "fungo-N", where N indexes face1.
	 */
	@Override
	public void beginContact(final Contact contact) {

		final Body pBodyA = contact.getFixtureA().getBody();
		final Body pBodyB = contact.getFixtureB().getBody();
		String sub1 = pBodyA.getUserData().toString().substring(0, 5);
		String sub2 = pBodyB.getUserData().toString().substring(0, 5);
		String[] nume = pBodyA.getUserData().toString().split("-");

		if (sub1.equals("elast")) {
			impulseForBallx();
			if (mioaudio == 1) {
				ding.play();
			}

		} else if (sub1.equals("fungo")) {
			// The previous bumper gets its saved colour back before colorep1 is overwritten with
			// the colour of the bumper hit now.
			if (dacambiare != null) {
				dacambiare.setColor(colorep1);
			}
			scoretot = scoretot + face1[Integer.valueOf(nume[1])].getTag();
			cambiatesto++;
			mScoreText.setText(Integer.toString(scoretot));
			mancano = Integer.toString(base + bonuspalla);
			stringResId = getResources().getIdentifier("Stringa1_" + livello, "string", getPackageName());
			// costruisco la stringa
			text = String.format(getString(stringResId), mancano);

			// The ball is pushed away from the bumper with strength kick1 / 2, and the bumper
			// turns yellow until the next bumper hit.
			Vector2 impulse = impulseForBall(face1[Integer.valueOf(nume[1])]);
			colorep1 = new Color(face1[Integer.valueOf(nume[1])].getColor());
			face1[Integer.valueOf(nume[1])].setColor(0.996f, 0.854f, 0.2039f);
			if (impulse != null) {

				if (mioaudio == 1) {
					esplosione.play();
				}
				dacambiare = face1[Integer.valueOf(nume[1])];
				this.body.applyLinearImpulse(impulse, this.body.getWorldCenter(), true);

				if (Vector2Pool.obtain().hashCode() > 0) {
					Vector2Pool.recycle(impulse);
				}

			}

		}

	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	/**
	 * Cleared on every touch release.
	 */
	private int colpo = 0;

	/**
	 * npa is the new ball total. The icon goes one radius to the right of slot npa - 2, into slot
	 * npa - 1; a third ball, for example, fills slot 2 beside slot 1. A second ball has no icon
	 * beside it (the ball in play has none), so it takes the first place, x 20. darimuovere then
	 * points at it, so it is the first removed on a drain. The aggiungo flag lets each request add
	 * only one icon. Any failure is swallowed, so with npa below 2 nothing is drawn.
	 */
	public void addpalla(int npa) {
		// The cap of ten matches the size of spritepalla. Clearing all pending flags here stops a
		// second award in the same frame.
		if ((npa <= 10) && (aggiungo == 1)) {
			aggiungo = 0;
			specialAddPending = 0;
			sensorAddPending = 0;
			bonusAddPending = 0;
			try {
				final int spx = (npa == 2) ? 20 : (int) (spritepalla[npa - 2].getX() + raggioball);
				spritepalla[npa - 1] = new Sprite(spx, CAMERA_HEIGHT - 50, this.mCircleFaceTextureRegion,
						this.getVertexBufferObjectManager());
				float setsca = raggioball / 64;
				spritepalla[npa - 1].setScale(setsca);

				darimuovere = npa - 1;
				mScene.attachChild(spritepalla[npa - 1]);
				if (mioaudio == 1) {
					pallaok.play();
				}

			} catch (Exception e) {
			}

		}
	}
	
	
	/**
	 * Converts dp to pixels, rounding to the nearest pixel. 10 dp at density 2.0 gives 20, and 3
	 * dp at 1.5 gives 4.5, which rounds to 5.
	 */
	public int dpToPx(int dp)
	{
	    float density = getApplicationContext().getResources().getDisplayMetrics().density;
	    return Math.round(dp * density);
	    
	}
	

}
