/*
 * Sends RequestPacket requests over a real quote link to a local LinkServer and checks which
 * answer hook of the page each one reaches. The page is a dynamic proxy of BasePage. Its setData
 * writes the test's stockCode into the packet, and its getData and SetReqErrorMsg calls are queued
 * with their arguments. So each test sets stockCode, sends, then takes the next queued hook
 * through next.
 */
package com.zalravel.android.simple.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zalravel.android.simple.app.AppUtil2;

import app.link.NetworkLink;
import server.LinkServer;
import server.Market;

/** A page's request through RequestPacket and the quote link to the stand-in server, and back into the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestPacketTest {
	private LinkServer server;
	/** The answer hooks called (getData, SetReqErrorMsg), in order: method name, then its arguments. */
	private final BlockingQueue<Object[]> calls = new ArrayBlockingQueue<Object[]>(16);
	private String stockCode;

	/** A page that asks for stockCode in setData and records the answer hooks. */
	private final BasePage page = (BasePage) Proxy.newProxyInstance(BasePage.class.getClassLoader(),
			new Class<?>[] { BasePage.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) {
					if (m.getName().equals("setData")) {
						((RequestPacket) args[0]).setParam("StockCode", stockCode);
					}
					if (m.getName().equals("getData") || m.getName().equals("SetReqErrorMsg")) {
						calls.add(new Object[] { m.getName(), args });
					}
					// Returns a default for each return type, because a null returned for a
					// primitive such as boolean or int would throw NullPointerException out of the
					// proxy call.
					return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
				}
			});

	@Before
	public void start() throws Exception {
		server = new LinkServer(new Market());
		// Port 0 lets the system choose a free port, and start's result is the port the link
		// dials.
		AppUtil2.hqLink = new NetworkLink(RuntimeEnvironment.getApplication(), "127.0.0.1:" + server.start(0), 0);
	}

	@After
	public void stop() throws Exception {
		// Clearing the static link after shutting it down keeps it from reaching later tests.
		AppUtil2.hqLink.shutdown(RuntimeEnvironment.getApplication());
		AppUtil2.hqLink = null;
		server.stop();
	}

	private Object[] next(String hook) throws Exception {
		// The answer can arrive after send returns, so this waits up to ten seconds before failing
		// with the hook's name.
		Object[] call = calls.poll(10, TimeUnit.SECONDS);
		assertTrue("no " + hook, call != null);
		assertEquals(hook, call[0]);
		return (Object[]) call[1];
	}

	@Test
	public void answerReachesGetData() throws Exception {
		stockCode = "600000";
		RequestPacket packet = new RequestPacket(37, 0, page);
		packet.send();
		Object[] args = next("getData");
		assertSame(packet, args[0]);
		assertEquals("浦发银行", packet.response.getString("BinData"));
		assertEquals(Market.SH_A, packet.fields.getInt("NewMarketNo"));
		assertEquals(0, packet.errorNo);
	}

	@Test
	public void negativeErrorNoReachesSetReqErrorMsg() throws Exception {
		stockCode = "999999";
		RequestPacket packet = new RequestPacket(43, 0, page);
		packet.send();
		// For an unknown code the hook receives the message first and the negative error number
		// second, which must equal the packet's errorCode.
		Object[] args = next("SetReqErrorMsg");
		assertTrue((Integer) args[1] < 0);
		assertTrue((String) args[0], ((String) args[0]).contains("999999"));
		assertEquals(args[1], packet.errorCode);
		assertTrue(packet.failed);
	}
}
