/*
 * Checks how a network scene reports its reply to `OnSceneCallBack`. `record` keeps the arguments,
 * the thread that ran the callback and a call count, and `await` polls until a call arrives. It
 * then requires exactly one call, made on the main looper thread. The cases covered are a success
 * with status 1, a failure from the server with its message, a body that is not JSON, and a
 * stopped server.
 */
package com.galnovik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnovik.designer.logic.DoLoginScene;
import com.galnovik.designer.logic.FeedBackScene;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A scene's reply reaches its callback once, on the main thread, as status 1, the server's failure, bad JSON or no server. */
@RunWith(RobolectricTestRunner.class)
public class SceneReplyTest {

	private Backend backend;
	/**
	 * Slot 0 holds the result or the failure code, slot 1 the message (null on success), and slot
	 * 2 the scene that replied.
	 */
	private final Object[] got = new Object[3];
	private Thread callbackThread;
	private int calls;

	private final OnSceneCallBack callback = new OnSceneCallBack() {
		public void OnSuccess(Object result, NetSceneBase scene) {
			record(result, null, scene);
		}

		public void OnFailed(int result, String msg, NetSceneBase scene) {
			record(result, msg, scene);
		}
	};

	private void record(Object a, Object b, Object scene) {
		got[0] = a;
		got[1] = b;
		got[2] = scene;
		callbackThread = Thread.currentThread();
		calls++;
	}

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private void await() {
		TestSupport.waitFor(() -> calls > 0);
		assertEquals(1, calls);
		// The threads are compared by identity, so a callback run on a pool thread fails the test.
		assertTrue(callbackThread == android.os.Looper.getMainLooper().getThread());
	}

	@Test
	public void successAndServerFailure() {
		FeedBackScene scene = new FeedBackScene();
		scene.doScene(callback, "1", "tester", "nice app");
		await();
		assertEquals(1, ((BaseJsonItem) got[0]).status);
		assertTrue(got[2] == scene);

		// Reset before the next scene, since `await` requires exactly one call.
		calls = 0;
		new DoLoginScene().doScene(callback, "nobody-here", "wrong");
		await();
		assertTrue(got[0] instanceof Integer);
		assertTrue((Integer) got[0] != 1);
		assertEquals("用户名或密码错误", got[1]);
	}

	@Test
	public void badJsonAndNoServer() {
		FeedBackScene scene = new FeedBackScene();
		scene.SetCallBack(callback);
		// Points the scene at an image file, so the reply body cannot be parsed as JSON. The scene
		// runs on the pool directly, without the parameters that `doScene` would set.
		scene.targetUrl = backend.root().replace("index.php/", "img/avatar_alice.png");
		ThreadPoolUtils.execute(scene);
		await();
		assertEquals(NetConst.JsonParaseError, got[0]);

		calls = 0;
		// Stopping the backend before sending makes the connection fail instead of returning a
		// reply.
		backend.stop();
		FeedBackScene down = new FeedBackScene();
		down.doScene(callback, "1", "tester", "nice app");
		await();
		assertEquals(NetConst.NetConnectError, got[0]);
	}
}
