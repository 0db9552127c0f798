package com.beldavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;

import net.cyvenor.sdk.CyvenorFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.GameServer;

/** Host setup shared by the tests: the stand-in server, the device id, media info, and screen changes. */
public abstract class GameTestCase {

	public static final String DEVICE_ID = "358240051111110";

	private static Map<Field, Object> freshStatics;

	private static final List<MainActivity> started = new ArrayList<>();

	protected GameServer server;

	/**
	 * Each test is a new start of the program: the static fields of Global and of the offer-wall
	 * SDK's factory go back to their first values.
	 */
	private static void resetStatics() throws IllegalAccessException {
		boolean first = freshStatics == null;
		if (first) {
			freshStatics = new HashMap<>();
		}
		for (Class<?> type : new Class<?>[] { Global.class, CyvenorFactory.class }) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				if (first) {
					freshStatics.put(field, copy(field.get(null)));
				} else {
					field.set(null, copy(freshStatics.get(field)));
				}
			}
		}
	}

	private static Object copy(Object value) {
		if (value instanceof int[]) {
			return ((int[]) value).clone();
		}
		return value instanceof HashMap ? new HashMap<>((HashMap<?, ?>) value) : value;
	}

	@Before
	public void startHost() throws Exception {
		server = new GameServer(0);
		server.start();
		System.setProperty("moerpg.server", server.baseUrl());
		setUpDevice();
	}

	/** The device: a fresh process, media that loads, and a device id. */
	static void setUpDevice() throws Exception {
		resetStatics();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
	}

	/**
	 * The start's ping is handled before the test ends, so that it does not reach the next test.
	 * Work a test leaves running still finds a server setting on this machine, never the default address.
	 */
	@After
	public void stopHost() throws Exception {
		for (MainActivity main : started) {
			((Thread) read(main, "thread")).join();
		}
		started.clear();
		idle();
		server.stop();
		stopServerSetting();
	}

	/** A screen's private field, or a class's static one when the target is the class. */
	protected static Object read(Object target, String name) throws Exception {
		Field field = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target instanceof Class ? null : target);
	}

	/** Points the server setting at a port where nothing listens. */
	protected static void stopServerSetting() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("moerpg.server", "http://127.0.0.1:" + socket.getLocalPort() + "/moerpgweb/");
		}
	}

	protected static ActivityController<MainActivity> startProgram() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		started.add(main.get());
		return main;
	}

	/** Starts the program and opens a scene the way the screens do: Global.scene is set and MainActivity resumes. */
	protected static <T extends Activity> ActivityController<T> openScene(int scene) throws ClassNotFoundException {
		return openScene(startProgram(), scene);
	}

	protected static <T extends Activity> ActivityController<T> openScene(ActivityController<MainActivity> main, int scene)
			throws ClassNotFoundException {
		shadowOf(main.get()).getNextStartedActivity();
		Global.scene = scene;
		returnTo(main);
		return openNext(main.get());
	}

	/** A tap on a canvas screen at its 480x800 coordinates. */
	protected static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A hardware key press: down, then up. */
	protected static void press(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** A click on the layout's button with this label, through its android:onClick wiring. */
	protected static void clickButton(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	protected static void clickDialog(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	protected static DatabaseAdapter database() {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		db.open();
		return db;
	}

	protected static String nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() == null ? intent.getData().toString() : intent.getComponent().getClassName();
	}

	/** Builds the activity the given one started last, with the intent it started it with. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> ActivityController<T> openNext(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity started by " + from);
		}
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** What MainActivity does when the screen on top of it finishes: it resumes and opens the next scene. */
	protected static void returnTo(ActivityController<MainActivity> main) {
		main.pause().stop().restart().start().resume();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs posted work until the condition holds, for work that a thread hands to the UI thread. */
	protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("condition not met in 10 s");
	}

	/** Waits for the threads that run the given screen's run(), such as the title's version check, then runs what they posted. */
	protected static void awaitRun(Class<? extends Runnable> screen) throws InterruptedException {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().equals(screen.getName()) && frame.getMethodName().equals("run")) {
					thread.getKey().join();
					break;
				}
			}
		}
		idle();
	}

	protected static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String messageOf(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}
}
