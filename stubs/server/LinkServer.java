package server;

import com.tztEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import app.link.BinaryCodec;
import app.link.ParamMap;

/**
 * Stand-in for the broker's quote and trade servers, which are not available. One TCP server
 * speaks the frame app.link.NetworkLink writes and reads:
 * u16 2013 | u32 length of the rest | u16 action | u16 2 | u16 n + request number | u16 n + server
 * name | u32 raw length (0: not deflated) | tztEncrypt(ParamMap body).
 * Each action is a Handler registered under its number (QuoteActions registers the startup and
 * quote ones; other parts add theirs); answers are computed from the Market it keeps.
 * The web pages' requests come as text frames (2003, answerText).
 * Run: java server.LinkServer PORT
 */
public class LinkServer {
	public interface Handler {
		void answer(ParamMap in, ParamMap out) throws Exception;
	}

	public static final int ERR_UNKNOWN_ACTION = -10;
	public final Map<Integer, Handler> handlers = new ConcurrentHashMap<Integer, Handler>();
	public final Market market;
	private ServerSocket listener;
	/** The open connections: stop closes them with the listener, as a server going down does. */
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

	public LinkServer(Market market) {
		this.market = market;
		QuoteActions.register(this);
		TradeActions.register(this);
		HkActions.register(this);
		OptionActions.register(this);
		IpoActions.register(this);
	}

	/** Listens on the loopback address (port 0: any free one) and returns the port. */
	public int start(int port) throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread("LinkServer") {
			public void run() {
				while (!listener.isClosed()) {
					try {
						final Socket s = listener.accept();
						clients.add(s);
						Thread c = new Thread("LinkServer-conn") {
							public void run() {
								serve(s);
							}
						};
						c.setDaemon(true);
						c.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return listener.getLocalPort();
	}

	/** The address clients reach this server at, as the links list it: "host:port&". */
	public String address() {
		return "127.0.0.1:" + listener.getLocalPort() + "&";
	}

	public void stop() throws IOException {
		listener.close();
		for (Socket s : clients) {
			s.close();
		}
	}

	void serve(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] head = new byte[6];
			while (true) {
				in.readFully(head);
				// a frame may come wrapped in an HTTP POST (Connector on a plain link): its headers
				// are skipped and the answer goes back with a status line
				boolean http = new String(head, 0, 4, ParamMap.CHARSET).equals("POST");
				for (int last = 0; http && last != 0x0d0a0d0a;) {
					last = last << 8 | in.readUnsignedByte();
				}
				if (http) {
					in.readFully(head);
				}
				int type = BinaryCodec.readInt(head, 0, 2);
				if (type != 2013 && type != 2003) {
					break;
				}
				byte[] rest = new byte[BinaryCodec.readInt(head, 2, 4)];
				in.readFully(rest);
				byte[] answer = type == 2013 ? answer(rest) : answerText(rest);
				if (http) {
					out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + answer.length + "\r\n\r\n").getBytes(ParamMap.CHARSET));
				}
				out.write(answer);
				out.flush();
			}
		} catch (IOException e) {
			// the client closed the link
		} finally {
			clients.remove(s);
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** Answers one request frame (without its first 6 bytes) with a whole reply frame. */
	byte[] answer(byte[] rest) throws IOException {
		int action = BinaryCodec.readInt(rest, 0, 2);
		int p = 4;
		int n = BinaryCodec.readInt(rest, p, 2);
		String reqNo = new String(rest, p + 2, n, ParamMap.CHARSET);
		p += 2 + n;
		p += 2 + BinaryCodec.readInt(rest, p, 2);
		int rawLen = BinaryCodec.readInt(rest, p, 4);
		p += 4;
		byte[] body = new byte[rest.length - p];
		System.arraycopy(rest, p, body, 0, body.length);
		ParamMap req = new ParamMap();
		ParamMap ans = new ParamMap();
		try {
			body = tztEncrypt.decrypt(body);
			req.parse(rawLen > 0 ? inflate(body, rawLen) : body);
			dispatch(action, req, ans);
			return frame(action, reqNo, ans.toBytes());
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** The action's handler fills the answer (an unknown action is refused); ErrorNo 0 unless it set one. */
	void dispatch(int action, ParamMap req, ParamMap ans) throws Exception {
		ans.setInt("Action", action);
		Handler h = handlers.get(action);
		if (h == null) {
			error(ans, ERR_UNKNOWN_ACTION, "功能号" + action + "暂不支持");
		} else {
			h.answer(req, ans);
		}
		if (ans.getBytes("ErrorNo") == null) {
			ans.setInt("ErrorNo", 0);
		}
	}

	/**
	 * Answers a web page's request (frame 2003, as download.Connector writes it for the local content
	 * server's /reqxml): tztEncrypt of "key=value" lines naming the action; the answer is the same
	 * kind of text, a grid as &lt;GRID0&gt;rows&lt;/GRID0&gt;.
	 */
	byte[] answerText(byte[] body) throws IOException {
		ParamMap req = new ParamMap();
		ParamMap ans = new ParamMap();
		try {
			for (String line : new String(tztEncrypt.decrypt(body), ParamMap.CHARSET).split("\r\n")) {
				if (line.indexOf('=') > 0) {
					req.setString(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
				}
			}
			int action = req.getInt("action", 0);
			dispatch(action, req, ans);
			StringBuilder text = new StringBuilder();
			for (String key : ans.keys()) {
				String name = ans.getName(key), value = ans.getString(key);
				text.append(key.equals("grid") ? "<GRID0>" + value + "</GRID0>" : name + "=" + value + "\r\n");
			}
			byte[] data = tztEncrypt.encrypt(text.toString().getBytes(ParamMap.CHARSET));
			BinaryCodec bc = new BinaryCodec();
			BinaryCodec.writeInt(bc, 2003, 2);
			BinaryCodec.writeInt(bc, data.length, 4);
			bc.write(data, 0, data.length);
			return bc.toByteArray();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public static void error(ParamMap ans, int errorNo, String message) {
		ans.setInt("ErrorNo", errorNo);
		ans.setString("ErrorMessage", message);
	}

	static byte[] frame(int action, String reqNo, byte[] body) throws Exception {
		int rawLen = 0;
		if (body.length > 512) {
			rawLen = body.length;
			Deflater d = new Deflater();
			d.setInput(body);
			d.finish();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			while (!d.finished()) {
				bos.write(buf, 0, d.deflate(buf));
			}
			d.end();
			body = bos.toByteArray();
		}
		body = tztEncrypt.encrypt(body);
		BinaryCodec bc = new BinaryCodec();
		BinaryCodec.writeInt(bc, 2013, 2);
		BinaryCodec.writeInt(bc, 2 + 2 + 2 + reqNo.length() + 2 + 2 + 4 + body.length, 4);
		BinaryCodec.writeInt(bc, action, 2);
		BinaryCodec.writeInt(bc, 2, 2);
		BinaryCodec.writeStringWithShortLength(bc, reqNo);
		BinaryCodec.writeStringWithShortLength(bc, "hq");
		BinaryCodec.writeInt(bc, rawLen, 4);
		bc.write(body, 0, body.length);
		return bc.toByteArray();
	}

	static byte[] inflate(byte[] data, int size) throws Exception {
		Inflater inf = new Inflater();
		inf.setInput(data);
		byte[] out = new byte[size];
		int n = 0;
		while (n < size && !inf.finished()) {
			n += inf.inflate(out, n, size - n);
		}
		inf.end();
		return out;
	}

	public static void main(String[] args) throws Exception {
		LinkServer server = new LinkServer(new Market());
		System.out.println("LinkServer listening on " + server.start(Integer.parseInt(args[0])));
		Thread.currentThread().join();
	}
}
