/*
 * Drives a NetworkLink against a LinkServer started in the same process on loopback, and checks
 * what comes back. The shared listener puts either an error's message or a received ParamMap on
 * the answers queue, and each test polls that queue for up to 10 seconds. Setup starts the server
 * first because the link's address needs the port that start returns. Teardown shuts the link down
 * before stopping the server.
 */
package app.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.LinkServer;
import server.Market;

/** Requests over a NetworkLink to the stand-in server on loopback, in this process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkLinkTest {
	private LinkServer server;
	private NetworkLink link;
	/**
	 * Holds at most four answers; ArrayBlockingQueue.add throws IllegalStateException instead of
	 * blocking when the queue is full.
	 */
	private final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(4);
	private final ResponseListener listener = new ResponseListener() {
		public void onError(Object source, ParamMap sent, String message) {
			answers.add(message);
		}

		public void onResponse(Object source, ParamMap sent, ParamMap received) {
			answers.add(received);
		}
	};

	@Before
	public void start() throws Exception {
		server = new LinkServer(new Market());
		server.market.minute = 30;
		// The value start returns becomes the port in the link's address, so the link always
		// targets the server just started.
		link = new NetworkLink(RuntimeEnvironment.getApplication(), "127.0.0.1:" + server.start(0), 0);
	}

	@After
	public void stop() throws Exception {
		link.shutdown(RuntimeEnvironment.getApplication());
		server.stop();
	}

	private ParamMap ask(int action, String key, String value) throws Exception {
		NetRequest request = new NetRequest(link, action, listener);
		request.setString(key, value);
		request.send();
		// poll returns null after 10 seconds with no answer, and null fails the instanceof check
		// below, so a timeout and an error message both fail with the answer shown.
		Object answer = answers.poll(10, TimeUnit.SECONDS);
		assertTrue("answer to " + action + ": " + answer, answer instanceof ParamMap);
		return (ParamMap) answer;
	}

	@Test
	public void quoteListComesBackDeflated() throws Exception {
		ParamMap quotes = ask(60, "Grid", "600000|4353,1A0001,000002|4609,600036|4353,601318|4353,");
		Market.Stock pufa = server.market.find("600000");
		int last = server.market.last(pufa);
		assertEquals(6, quotes.getInt("ErrorNo"));
		// The price is kept in hundredths: a last of 1205 gives 1205 / 100 = 12 and 1205 % 100 =
		// 5, padded by %02d to 05, so the expected text is 12.05.
		assertTrue(quotes.getString("Grid").contains("浦发银行|" + last / 100 + "." + String.format("%02d", last % 100) + "|"));
		// One NewMarketNo for each requested grid entry, in the request's order, including the
		// entry that was sent without one.
		assertEquals("4353|4352|4609|4353|4353", quotes.getString("NewMarketNo"));
	}

	@Test
	public void requestMarkedForResendIsSentAgainAfterTheTimeout() throws Exception {
		final CountDownLatch first = new CountDownLatch(1);
		// The first call to action 9999 releases the latch and then blocks for 30 s. Any later
		// call returns at once with an empty out map.
		server.handlers.put(9999, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) throws Exception {
				if (first.getCount() > 0) {
					first.countDown();
					Thread.sleep(30000); // the first frame gets no answer
				}
			}
		});
		NetRequest request = new NetRequest(link, 9999, listener);
		request.resent = true;
		request.send();
		// Waits until the server has the first frame, so the clock shift below applies to a
		// request already sent.
		assertTrue(first.await(10, TimeUnit.SECONDS));
		synchronized (link) {
			request.sentTime -= 21000; // past the link's 20 s resend timeout
		}
		// Only the second frame can be answered within this 10 s poll, because the first one stays
		// blocked for 30 s.
		Object answer = answers.poll(10, TimeUnit.SECONDS);
		assertTrue("answer to the resent request: " + answer, answer instanceof ParamMap);
	}
}
