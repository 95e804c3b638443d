/*
 * Runs a background thread that owns one plain or SSL socket to a rotating list of server
 * addresses and exchanges framed, encrypted and optionally deflated packets. Callers enqueue
 * requests. The thread drains the pending list, writing each request with up to ten seconds of
 * reconnects, and moves it to the sent list. It then polls the socket, reads frames and matches
 * each reply to a sent request by request number. Both lists are guarded by the object's monitor,
 * which also carries the wake-up between enqueue and the idle wait.
 */
package app.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.tztEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class NetworkLink extends Thread {
    /**
     * Window, counted from a request's sentTime, in which writeRequest keeps reconnecting and
     * retrying. After it the request fails with the send-failed message.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;
    /**
     * Passed to Socket.connect for every attempt, whether direct or through the proxy.
     */
    private static final int CONNECT_TIMEOUT_SHORT_MS = 5000;
    /**
     * Age past which resendTimedOut treats a sent request without a reply as timed out.
     */
    private static final int RESEND_TIMEOUT_MS = 20000;
    /**
     * Shared by all links. The first initConnectivity call sets it, and the network checks read
     * it.
     */
    private static ConnectivityManager connectivityManager = null;
    public static final String PROXY_HOST_A = "";
    public static final String PROXY_HOST_B = "";
    public static final String MSG_SEND_FAILED = "发送数据失败，请检查网络通讯状态是否良好！";
    public static final String APN_SUFFIX = "";
    public static final String MSG_REPLY_TIMEOUT = "等待应答超时，请检查网络通讯状态是否良好！";
    public static final String MSG_NETWORK_DOWN = "网络似乎是不通的！";
    public static String ACTION_CLOSE_HQ = "com.zalravel.closehqconnectreceiver";
    public static String ACTION_CLOSE_TRADE = "com.zalravel.closetradeconnectreceiver";
    public static String ACTION_CLOSE_INFO = "com.zalravel.closeinfoconnectreceiver";
    private static String defaultHost = "";
    /**
     * Registered in initConnectivity and unregistered in shutdown, which nulls it so a second
     * shutdown does not unregister again.
     */
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver closeReceiver;
    private AddressEntry[] addresses;
    /**
     * Requests already written and awaiting a reply, in send order. It is read and changed only
     * through synchronized helpers.
     */
    private ArrayList<NetRequest> sentRequests = new ArrayList<>();
    /**
     * Requests waiting to be written. enqueue appends to it, and run takes from the front.
     */
    private ArrayList<NetRequest> pendingRequests = new ArrayList<>();
    private String host = "";
    // -1 before a connection: switchAddress then starts at the list's first address
    private int addressIndex = -1;
    private int port = 7778;
    private int defaultPort = 7778;
    private boolean useSsl = false;
    boolean useProxy = false;
    private String proxyHost = "";
    /**
     * Set once a packet arrives. While it is true, a reconnect stays on the current address. A
     * failed write clears it, so the next connect moves on.
     */
    private boolean responded = false;
    /**
     * Set by setAddresses while a socket is open. The run loop then resets the rotation and drops
     * the connection at its next idle pass.
     */
    private boolean addressChanged = false;
    private Context receiverContext;
    /**
     * Package-visible because CloseReceiver checks it before closing.
     */
    Socket socket = null;
    private InputStream input = null;
    private OutputStream output = null;
    /**
     * Zero until the first packet arrives. writeRequest only considers the proxy while it is zero,
     * and getLatency returns -1.
     */
    long lastRecvTime = 0;
    private long lastSendTime = 0;
    private boolean running = true;
    /**
     * Taken from replies and echoed in every later request header. It stays empty until a reply
     * carries a non-empty name.
     */
    private String serverName = "";

    class AddressEntry {
        String host;
        int port;

        AddressEntry() {
        }
    }

    /**
     * The thread is started last, after the address list is parsed, because it may connect as soon
     * as work arrives. The port falls back to 7778 for entries without one.
     */
    public NetworkLink(Context context, String addressList, int sslMode) {
        initConnectivity(context);
        this.useSsl = sslMode == 1;
        parseAddresses(addressList, this.defaultPort);
        start();
    }

    public NetworkLink(Context context, String addressList, int defaultPort, int sslMode) {
        initConnectivity(context);
        this.useSsl = sslMode == 1;
        this.defaultPort = defaultPort;
        parseAddresses(addressList, this.defaultPort);
        start();
    }

    private void initConnectivity(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        }
        // Only the first call registers the receiver. Later calls keep the existing one.
        if (this.connectivityReceiver == null) {
            this.connectivityReceiver = new ConnectivityReceiver(this);
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            // on the application, unregistered from it whichever activity closes the link
            this.receiverContext = context.getApplicationContext();
            this.receiverContext.registerReceiver(this.connectivityReceiver, filter);
        }
    }

    /**
     * Forces a trailing '&' before splitting the list on '&'. Each entry is host or host:port.
     * "a:81" gives host a and port 81, while "a:x" or "a" gives the fallback port. An entry
     * starting with ':' is kept whole as the host. If the split yields no entries, the previous
     * list stays in place.
     */
    public void parseAddresses(String addressList, int fallbackPort) {
        if (!addressList.endsWith("&")) {
            addressList = String.valueOf(addressList) + "&";
        }
        String[] addrStrs = BinaryCodec.splitString(addressList, '&');
        if (addrStrs.length > 0) {
            this.addresses = new AddressEntry[addrStrs.length];
            for (int i = 0; i < addrStrs.length; i++) {
                int index = addrStrs[i].indexOf(":");
                this.addresses[i] = new AddressEntry();
                if (index > 0) {
                    this.addresses[i].host = addrStrs[i].substring(0, index);
                    this.addresses[i].port = parseIntOr(addrStrs[i].substring(index + 1, addrStrs[i].length()), fallbackPort);
                } else {
                    this.addresses[i].host = addrStrs[i];
                    this.addresses[i].port = fallbackPort;
                }
            }
        }
    }

    /**
     * Any parse failure, including null or empty text, returns the fallback.
     */
    public int parseIntOr(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (Exception ex) {
            return fallback;
        }
    }

    /**
     * The receiver is unregistered and the socket closed before the thread is stopped. Queued and
     * sent requests are then failed before their lists are dropped, so every waiting callback gets
     * the reply-timeout message.
     */
    public void shutdown(Context context) {
        if (this.connectivityReceiver != null) {
            this.receiverContext.unregisterReceiver(this.connectivityReceiver);
            this.connectivityReceiver = null;
        }
        closeConnection();
        stopThread();
        failQueued();
        this.pendingRequests = null;
        failSent();
        this.sentRequests = null;
        log("LinkQuit!");
    }


    public String getEndpoint() {
        return String.valueOf(this.host) + ":" + this.port;
    }


    /** Wakes the idle link, which then checks its connection with a heartbeat. */
    public void refresh() { wakeUp(); }

    public int getPort() {
        return this.port;
    }

    /**
     * Advances addressIndex in a ring and copies that entry into host and port. With three
     * addresses the index goes -1, 0, 1, 2, 0. With no list, host and port keep their values.
     */
    private void switchAddress() {
        if (this.addresses != null && this.addresses.length > 0) {
            this.addressIndex = (this.addressIndex + 1) % this.addresses.length;
            this.host = this.addresses[this.addressIndex].host;
            this.port = this.addresses[this.addressIndex].port;
        }
        log(new StringBuilder("ChangeAddress: ").append(this.host).append(":").append(this.port).toString());
    }

    /**
     * With a socket open, the reset is deferred to the run loop so the current connection is not
     * torn down from another thread. Otherwise the rotation restarts at once at the first address.
     */
    public void setAddresses(String addressList) {
        parseAddresses(addressList, this.defaultPort);
        if (this.socket != null) {
            this.addressChanged = true;
        } else {
            this.addressIndex = -1;
            this.responded = false;
        }
        log(new StringBuilder("SetAddrList: ").append(addressList).toString());
    }


    /**
     * With more than 20 requests already waiting, every queued and sent request is failed and the
     * connection closed before the new one is added. The new request is then the only one pending.
     * notify ends an idle wait in run.
     */
    public synchronized void enqueue(NetRequest request) {
        if (this.pendingRequests.size() > 20) {
            failQueued();
            failSent();
            closeConnection();
        }
        this.pendingRequests.add(request);
        wakeUp();
    }

    private synchronized int queuedCount() {
        return this.pendingRequests.size();
    }

    /**
     * An index past the end is ignored because failQueued, called from another thread, may have
     * emptied the list while the request was being written.
     */
    private synchronized void removeQueued(int idx) {
        if (idx < pendingRequests.size()) {
            pendingRequests.remove(idx);
        }
    }

    /**
     * Removes the front element as many times as the list held at the start. Callbacks run while
     * the monitor is held; a callback that enqueues re-enters the same lock on the same thread.
     */
    public synchronized void failQueued() {
        int i;
        try {
            int count = this.pendingRequests.size();
            for (i = 0; i < count; i = i + 1) {
                NetRequest request = this.pendingRequests.get(0);
                this.pendingRequests.remove(0);
                request.fail(MSG_REPLY_TIMEOUT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the index is past the end, which sendAt treats as nothing to send.
     */
    private synchronized NetRequest queuedAt(int idx) {
        return idx < this.pendingRequests.size() ? this.pendingRequests.get(idx) : null;
    }

    private synchronized int sentCount() {
        return this.sentRequests.size();
    }

    private synchronized void removeSent(int i) {
        if (i < this.sentRequests.size()) this.sentRequests.remove(i);
    }

    /**
     * Same draining as failQueued, applied to requests that were written but not answered.
     */
    public synchronized void failSent() {
        int i;
        try {
            int count = this.sentRequests.size();
            for (i = 0; i < count; i = i + 1) {
                NetRequest request = this.sentRequests.get(0);
                this.sentRequests.remove(0);
                request.fail(MSG_REPLY_TIMEOUT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike queuedAt, this has no bounds check. Callers only pass indices below sentCount.
     */
    private synchronized NetRequest sentAt(int idx) {
        return this.sentRequests.get(idx);
    }

    private synchronized void addSent(NetRequest request) {
        this.sentRequests.add(request);
    }

    public long crc32(byte[] body) {
        CRC32 crc32 = new CRC32();
        crc32.update(body);
        return crc32.getValue();
    }

    /**
     * If encoding throws, the request is dropped without a callback, because run removes it from
     * the front of the queue anyway.
     */
    private void sendAt(int idx) {
        NetRequest request = queuedAt(idx);
        if (request != null) {
            byte[] body;
            try {
                body = encodeRequest(request);
            } catch (Exception ex) {
                return;
            }
            writeRequest(request, body);
        }
    }

    /**
     * Retries until the request is 10 seconds past its sentTime. Each failure closes the socket
     * and fails the request at once if no network is active. On a WAP mobile network, proxy mode
     * is switched on only while on the first address with nothing ever received. Any other network
     * turns proxy mode off.
     */
    private void writeRequest(NetRequest request, byte[] body) {
        while (this.running) {
            if (System.currentTimeMillis() - request.sentTime < CONNECT_TIMEOUT_MS) {
                try {
                    if (!connectSocket()) {
                        throw new Exception(APN_SUFFIX);
                    }
                    // In proxy mode each packet is preceded by an HTTP POST header whose
                    // Content-Length is the packet size.
                    if (this.useProxy) {
                        this.output.write(buildHeader(body.length, host, Integer.toString(port)).getBytes());
                    }
                    this.output.write(body);
                    this.output.flush();
                    // The request joins the sent list only after a successful flush. run then
                    // removes it from the pending list.
                    addSent(request);
                    this.lastSendTime = System.currentTimeMillis();
                    return;
                } catch (Exception ex) {
                    closeConnection();
                    if (!isNetworkAvailable()) {
                        request.fail(MSG_NETWORK_DOWN);
                        return;
                    }
                    if (isWapNetwork()) {
                        if (this.addressIndex == 0 && this.lastRecvTime == 0) {
                            this.useProxy = true;
                            log("SendTcpData: 尝试使用WAP方式连接！");
                        }
                    } else {
                        this.useProxy = false;
                    }
                    // Cleared so that the next connectSocket advances to the next address instead
                    // of retrying the failed one.
                    this.responded = false;
                    try {
                        Thread.sleep(10L);
                    } catch (Exception ex2) {
                    }
                }
            } else {
                if (request == null) {
                    continue;
                }
                closeConnection();
                request.fail(MSG_SEND_FAILED);
                return;
            }
        }
    }

    /**
     * Clearing running ends every loop in the thread. interrupt cuts short a wait or sleep it may
     * be blocked in.
     */
    public void stopThread() {
        this.running = false;
        interrupt();
    }

    @Override
    public void run() throws NullPointerException {
        // Each pass first writes every pending request, which can block for up to 10 seconds per
        // request. With nothing awaiting a reply, it idles up to 59 seconds. After the idle wait
        // it applies a deferred address change or sends a heartbeat. With replies outstanding, it
        // reads a packet if one can be read, or else checks for timeouts.
        while (this.running) {
            try {
                // sendAt always works on index 0 and removeQueued then drops it, whether the write
                // succeeded, failed or the encoding threw.
                while (queuedCount() > 0) {
                    sendAt(0);
                    removeQueued(0);
                }
                if (sentCount() <= 0) {
                    waitIdle();
                    if (this.addressChanged) {
                        this.addressIndex = -1;
                        this.responded = false;
                        this.addressChanged = false;
                        closeConnection();
                    } else if (this.useProxy || queuedCount() > 0) {
                    } else {
                        sendHeartBeat();
                    }
                    continue;
                } else {
                    try {
                        // Without an open stream no reply can arrive, so every sent request is
                        // failed.
                        if (this.input == null) {
                            failSent();
                            continue;
                        } else {
                            int available = this.input.available();
                            // With SSL any non-negative count, zero included, leads to readPacket,
                            // which then blocks on the socket. A plain socket reads only when
                            // bytes are already buffered.
                            if ((!this.useSsl || available < 0) && (this.useSsl || available <= 0)) {
                                if (!resendTimedOut()) {
                                    Thread.sleep(1L);
                                    continue;
                                } else {
                                    continue;
                                }
                            } else {
                                readPacket();
                                continue;
                            }
                        }
                    } catch (Exception ex) {
                        // A read failure closes the socket and still checks timeouts, so requests
                        // that have passed 20 seconds are resolved.
                        log(APN_SUFFIX + ex.getMessage());
                        closeConnection();
                        resendTimedOut();
                    }
                }
            } catch (Exception ex2) {
                log("Run2: " + ex2.getMessage());
                continue;
            }
            // Reached only after the inner catch, because every other path continues the loop
            // first.
            try {
                Thread.sleep(10L);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Walks from the end so that removeSent(i) never shifts an entry still to be visited. Each
     * request older than 20 seconds is removed and the socket closed. A request with resent set is
     * queued again once with a fresh sentTime; any other request fails. Returns whether any
     * request was queued again.
     */
    private boolean resendTimedOut() {
        boolean requeued = false;
        long now = System.currentTimeMillis();
        for (int i = sentCount() - 1; i >= 0; i--) {
            NetRequest request = sentAt(i);
            long sendDelta = now - request.sentTime;
            if (sendDelta > RESEND_TIMEOUT_MS) {
                log("CheckReSend: 通讯超时! Action=" + request.action + ",nDelta=" + sendDelta);
                removeSent(i);
                closeConnection();
                if (request.resent) {
                    request.resent = false;
                    request.sentTime = now;
                    enqueue(request);
                    requeued = true;
                } else {
                    request.fail(MSG_REPLY_TIMEOUT);
                }
            }
        }
        return requeued;
    }

    private boolean connectSocket() {
        try {
            // A new socket is opened when there is none, it is closed in either direction, or in
            // proxy mode when nothing has arrived for 9 seconds.
            if (this.socket == null || !this.socket.isConnected() || this.socket.isOutputShutdown() || this.socket.isInputShutdown() || (this.useProxy && System.currentTimeMillis() - this.lastRecvTime > 9000)) {
                if (!this.responded) {
                    switchAddress();
                }
                log(new StringBuilder("Connect: ").append(this.host).append(":").append(port).append(", IsProxy=").append(useProxy).append(", IsSSL=").append(useSsl).toString());
                if (!this.useSsl) {
                    this.socket = new Socket();
                } else {
                    this.socket = new SslSocketFactory().createSocket();
                }
                if (!this.useProxy) {
                    this.socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_SHORT_MS);
                } else {
                    // The proxy is reached on port 443 with SSL and 80 without. The real host and
                    // port go only into the HTTP header.
                    this.socket.connect(new InetSocketAddress(proxyHost, this.useSsl ? 443 : 80), CONNECT_TIMEOUT_SHORT_MS);
                }
                this.input = this.socket.getInputStream();
                this.output = this.socket.getOutputStream();
            }
            // Also returns true when the existing socket is kept. Only an IOException during
            // connect gives false.
            return true;
        } catch (IOException ex) {
            log("Connect: " + ex.getMessage());
            return false;
        }
    }

    /**
     * Reads the six-byte prefix in full, then exactly the declared number of body bytes in chunks
     * of at most 8192. A stream that ends early throws, and run then closes the connection.
     */
    private void readPacket() throws Exception {
        if (this.useProxy) {
            skipHttpPreamble();
        }
        int acc = 0;
        byte[] buffer = new byte[6];
        do {
            try {
                int bytesRead = this.input.read(buffer, acc, 6 - acc);
                if (bytesRead < 0) {
                    throw new Exception();
                }
                acc += bytesRead;
            } catch (Exception ex) {
                log("OnRecievedData: " + ex.getMessage());
                throw new Exception(ex.getMessage());
            }
        } while (acc < 6);
        // The prefix starts with the two-byte marker 2013. Bytes DD 07 decode to 0xDD + (0x07 <<
        // 8) = 221 + 1792 = 2013.
        if (readInt(buffer, 0, 2) != 2013) {
            throw new Exception(APN_SUFFIX);
        }
        int bodyLen = readInt(buffer, 2, 4);
        // A negative length, possible when the top byte's high nibble is set, or one too large to
        // add 6 to, is rejected.
        if (bodyLen < 0 || bodyLen > Integer.MAX_VALUE - 6) {
            throw new Exception(APN_SUFFIX);
        }
        int totalLen = bodyLen + 6;
        // The starting capacity is capped so that a large declared length does not reserve its
        // whole size in advance.
        ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(totalLen, 8192));
        received.write(buffer, 0, 6);
        byte[] chunk = new byte[8192];
        int bytesRead;
        for (acc = 6; acc < totalLen; acc += bytesRead) {
            try {
                bytesRead = this.input.read(chunk, 0, Math.min(chunk.length, totalLen - acc));
                if (bytesRead <= 0) {
                    throw new Exception();
                }
            } catch (Exception ex) {
                throw new Exception(ex.getMessage());
            }
            received.write(chunk, 0, bytesRead);
        }
        byte[] packet = received.toByteArray();
        // Any complete frame confirms the current address and feeds the latency figure, even if no
        // request matches it.
        this.responded = true;
        this.lastRecvTime = System.currentTimeMillis();
        // With nothing awaiting a reply, the frame is discarded.
        if (sentCount() > 0) {
            dispatchPacket(packet);
        }
    }

    /**
     * The reply's request number comes from the string field parsed by parsePacket. A frame that
     * matches no sent request is dropped silently.
     */
    private void dispatchPacket(byte[] packet) throws Exception {
        StringBuffer stringBuffer = new StringBuffer();
        byte[] data = parsePacket(packet, stringBuffer);
        if (data == null) {
            log(APN_SUFFIX);
            return;
        }
        int reqNo = parseIntOr(stringBuffer.toString(), -1);
        if (reqNo <= 0) {
            log("OnDealReceiveData: reqNo is empty!");
            return;
        }
        int count = sentCount();
        for (int i = 0; i < count; i++) {
            NetRequest request = sentAt(i);
            if (request != null) {
                if (request.reqNo == reqNo) {
                    removeSent(i);
                    request.complete(data);
                    return;
                }
            }
        }
    }

    // Little-endian integer, each byte assembled from its low and high nibble.
    public static int readInt(byte[] data, int offset, int n) throws Exception {
        // Each byte's two nibbles land in the same 8-bit slot, so the result equals the unsigned
        // bytes combined little-endian. For n = 4, a high nibble of 8 or more in the last byte
        // gives a negative value.
        int value = 0;
        for (int i = 0; i < n; i++) {
            byte b = data[i + offset];
            value = (value + ((b & 15) << (i * 8))) + (((b >> 4) & 15) << ((i * 8) + 4));
        }
        return value;
    }

    public static int readIntOr(byte[] data, int offset, int len) {
        try {
            return readInt(data, offset, len);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Each byte becomes one char with its unsigned value. Reading stops at the first zero byte or
     * after maxLen bytes.
     */
    public static String readString(byte[] data, int offset, int maxLen) throws Exception {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < maxLen; i++) {
            char c = (char) (data[i + offset] & 0xff);
            if (c != 0) {
                sb.append(c);
            } else {
                return sb.toString();
            }
        }
        return sb.toString();
    }

    /**
     * Validates the frame against the layout encodeRequest writes. The layout is a 2-byte marker,
     * a 4-byte length, a 2-byte field, a constant 2, a length-prefixed request-number string, a
     * length-prefixed server name and a 4-byte inflated size, followed by the encrypted data. It
     * appends the request number to stringBuffer and returns the decrypted, inflated data, or null
     * on any mismatch or exception.
     */
    private byte[] parsePacket(byte[] packet, StringBuffer stringBuffer) {
        try {
            if (readInt(packet, 0, 2) != 2013) {
                return null;
            }
            int dataLen = readInt(packet, 2, 4);
            // The declared length must cover exactly the bytes after the six-byte prefix. Zero is
            // rejected as a frame without content.
            if (dataLen == 0 || dataLen + 6 != packet.length) {
                return null;
            }
            int reqNo = readInt(packet, 6, 2);
            if (reqNo < 0 || reqNo > 65535) {
                return null;
            }
            // The field must hold 2, the same constant encodeRequest writes at this offset.
            if (readInt(packet, 8, 2) != 2) {
                return null;
            }
            int len = readIntOr(packet, 10, 2);
            if (len < 0) {
                return null;
            }
            stringBuffer.append(readString(packet, 12, len));
            int offset = 12 + len;
            len = readIntOr(packet, offset, 2);
            offset += 2;
            if (len < 0) {
                return null;
            }
            String sn = readString(packet, offset, len);
            if (sn != null) {
                // A non-empty name replaces serverName, which later requests then carry in their
                // header.
                if (sn.length() > 0) this.serverName = sn;
            }
            // Zero means the data was sent uncompressed, as encodeRequest does for bodies of 512
            // bytes or fewer. Otherwise the value is how many bytes the decrypted data inflates
            // to.
            int compressedLen = readInt(packet, len + offset, 4);
            int dataOffset = offset + (len + 4);
            byte[] encrypted = new byte[(packet.length - dataOffset)];
            System.arraycopy(packet, dataOffset, encrypted, 0, encrypted.length);
            packet = tztEncrypt.decrypt(encrypted);
            if (compressedLen > 0) {
                packet = decompress(packet, 0, compressedLen);
            }
            return packet;
        } catch (Exception ex) {
            log("CheckRecData2013: " + ex.getMessage());
            return null;
        }
    }

    /**
     * Deflates the whole array in 512-byte steps. finish is called first, so the loop ends when
     * all output has been produced.
     */
    public static byte[] compress(byte[] data) {
        Deflater compresser = new Deflater();
        compresser.setInput(data);
        compresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
        try {
            byte[] buf = new byte[512];
            while (!compresser.finished()) {
                bos.write(buf, 0, compresser.deflate(buf));
            }
            compresser.end();
            byte[] compressed = bos.toByteArray();
            bos.close();
            return compressed;
        } catch (Exception ex) {
            ex.printStackTrace();
            return data;
        }
    }

    /**
     * Inflates at most size bytes and stops early when inflate returns 0, for example when the
     * input is used up. The Inflater is released on both the normal and the throwing path.
     */
    public static byte[] decompress(byte[] data, int offset, int size) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] chunk = new byte[8192];
        Inflater decompresser = new Inflater();
        decompresser.setInput(data, offset, data.length - offset);
        int n = 0;
        while (true) {
            if (n < size) {
                try {
                    int inflated = decompresser.inflate(chunk, 0, Math.min(chunk.length, size - n));
                    if (inflated <= 0) {
                        break;
                    }
                    output.write(chunk, 0, inflated);
                    n += inflated;
                } catch (Throwable th) {
                    decompresser.end();
                    throw th;
                }
            } else {
                break;
            }
        }
        decompresser.end();
        return output.toByteArray();
    }

    /**
     * Writes a zero-length array. Only a write that throws leads to closing the connection.
     */
    private void sendHeartBeat() {
        if (this.output != null) {
            byte[] b = new byte[0];
            try {
                this.output.write(b);
                log("SendHeartBeat: OK!");
            } catch (Exception e) {
                log("SendHeartBeat: " + e.getMessage());
                closeConnection();
            }
        }
    }

    /**
     * A body over 512 bytes is deflated and its original length placed in the header. A 600-byte
     * body sends 600 there, while a 512-byte body is sent as is with 0. The possibly deflated body
     * is then encrypted.
     */
    private final byte[] encodeRequest(NetRequest request) throws Exception {
        byte[] body = request.getData();
        if (body == null) {
            return null;
        }

        int uncompressedLen = 0;
        if (body.length > 512) {
            uncompressedLen = body.length;
            body = compress(body);
        }

        byte[] encryptedBody = tztEncrypt.encrypt(body);
        // Counts everything after the six-byte prefix, matching readPacket's bodyLen + 6. Each
        // string is counted as its bytes plus two, and 4 covers the action and the constant 2. For
        // request number 15, an empty server name and 100 encrypted bytes, this is 2 + 2 + 4 + 2 +
        // 4 + 100 = 114.
        int packetLen = Integer.toString(request.reqNo).getBytes().length + 2 + 4 + (serverName.getBytes().length + 2) + 4 + encryptedBody.length;
        BinaryCodec bc = new BinaryCodec();
        BinaryCodec.writeInt(bc, 2013, 2);
        BinaryCodec.writeInt(bc, packetLen, 4);
        BinaryCodec.writeInt(bc, request.action, 2);
        BinaryCodec.writeInt(bc, 2, 2);
        BinaryCodec.writeStringWithShortLength(bc, Integer.toString(request.reqNo));
        BinaryCodec.writeStringWithShortLength(bc, serverName);
        BinaryCodec.writeInt(bc, uncompressedLen, 4);

        byte[] header = bc.toByteArray();
        byte[] result = new byte[header.length + encryptedBody.length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(encryptedBody, 0, result, header.length, encryptedBody.length);
        return result;
    }

    /**
     * Runs under the same monitor as waitIdle, so a request added before the wait starts is seen
     * by the isEmpty check.
     */
    private synchronized void wakeUp() {
        notify();
    }

    /**
     * Waits only when nothing is pending, so a request queued just before this call is not left
     * for 59 seconds. An interrupt from stopThread ends the wait.
     */
    private synchronized void waitIdle() {
        try {
            if (this.pendingRequests.isEmpty()) wait(59000);
        } catch (Exception e) {
        }
    }

    /**
     * Closes and nulls each stream and the socket separately, so a failure closing one does not
     * keep the others open. Calling it twice is harmless and only logs the second form.
     */
    public final void closeConnection() {
        if (this.input != null) {
            try {
                this.input.close();
            } catch (Exception e) {
            }
            this.input = null;
        }
        if (this.output != null) {
            try {
                this.output.close();
            } catch (Exception e2) {
            }
            this.output = null;
        }
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (Exception e3) {
            }
            this.socket = null;
            log("CloseConnection: " + this.host + ":" + this.port + "");
            return;
        }
        log("CloseConnection: " + this.host + ":" + this.port + " Closed!");
    }

    /**
     * True only for a mobile network whose lowercased extra info ends in the APN suffix. As a side
     * effect it picks proxyHost, choosing PROXY_HOST_A for one APN name and PROXY_HOST_B for any
     * other.
     */
    final boolean isWapNetwork() {
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null || activeNetInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        String extraInfo = activeNetInfo.getExtraInfo();
        if (extraInfo != null) {
            extraInfo = extraInfo.toLowerCase(Locale.CHINA);
        }
        if (extraInfo != null && extraInfo.substring(extraInfo.length() - 3).equals(APN_SUFFIX)) {
            if (extraInfo.equals("ctwap")) {
                this.proxyHost = PROXY_HOST_A;
            } else {
                this.proxyHost = PROXY_HOST_B;
            }
            return true;
        }
        return false;
    }

    /**
     * Counts a network as usable when it is available or connecting, not only when it is fully
     * connected.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && (networkInfo.isAvailable() || networkInfo.isConnectedOrConnecting());
    }

    /**
     * Host and X-Online-Host both name the real server while the socket itself is connected to the
     * proxy. The blank line ends the header before the binary packet.
     */
    private final String buildHeader(int length, String host, String port) {
        return new StringBuilder("POST / HTTP/1.1\r\n").append("Connection: Keep-Alive\r\n").append("Accept: application/octet-stream, */*\r\n").append("Content-Type: application/octet-stream\r\n").append("User-Agent: Nokia6610/1.0 (5.52) Profile/MIDP-1.0 Configuration/CLDC-1.0\r\n").append("X-Online-Host: ").append(host).append(":").append(port).append("\r\n").append("Host: ").append(host).append(":").append(port).append("\r\n").append("Content-Length: ").append(length).append("\r\n").append("\r\n").toString();
    }

    // Skips the proxy's HTTP response header up to the blank line.
    private final void skipHttpPreamble() throws Exception {
        // Returns once the bytes CR LF CR LF have been read, leaving the stream at the first byte
        // of the frame. End of stream throws.
        while (true) {
            int read = this.input.read();
            if (read < 0) {
                throw new Exception();
            } else if (read == 13 && this.input.read() == 10 && this.input.read() == 13 && this.input.read() == 10) {
                return;
            }
        }
    }

    public void log(String message) {
        // Each line is prefixed with this link's hash code, so output from several links can be
        // told apart.
        Log.i("Link", new StringBuilder(String.valueOf(hashCode())).append("-").append(message).toString());
    }

    /**
     * Returns -1 until the first packet arrives. Otherwise it is the last receive time minus the
     * last send time, which is negative when a send followed the last receipt.
     */
    public long getLatency() {
        return this.lastRecvTime <= 0 ? -1 : this.lastRecvTime - this.lastSendTime;
    }

    public BroadcastReceiver getCloseReceiver() {
        return this.closeReceiver;
    }

    /**
     * Creates the receiver at most once. getCloseReceiver returns null until this has been called.
     */
    public void createCloseReceiver() {
        if (this.closeReceiver == null) {
            this.closeReceiver = new CloseReceiver(this);
        }
    }

}
