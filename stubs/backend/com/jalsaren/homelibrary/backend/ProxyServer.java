/*
 * Stand-in for the app's backend, answering from memory: the socket side. It listens on 127.0.0.1
 * as an HTTP proxy for any host. Plain http arrives as proxy requests with absolute URIs; https
 * arrives as CONNECT, which it answers itself: it terminates TLS with a certificate for the named
 * host (signed by the stand-in's own CA) and reads the requests inside the tunnel. Nothing is
 * forwarded anywhere: every request is answered by the stand-in.
 */
package com.jalsaren.homelibrary.backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.net.ssl.SSLSocket;

/** The listening socket, the per-connection loop and the CONNECT/TLS step. */
final class ProxyServer {

    private final Certificates certificates;
    private final Function<HttpMessage, HttpMessage.Answer> handler;
    private final ServerSocket server;
    private final ExecutorService pool;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;

    ProxyServer(Certificates certificates, Function<HttpMessage, HttpMessage.Answer> handler) throws IOException {
        this.certificates = certificates;
        this.handler = handler;
        this.server = new ServerSocket();
        this.server.setReuseAddress(true);
        this.server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 64);
        AtomicInteger n = new AtomicInteger();
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        Thread acceptor = new Thread(this::acceptLoop, "backend-stand-in-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                open.add(s);
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (running) {
                    System.out.println("[backend] accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(120_000);
            // The first request is read unbuffered, so that nothing past it (a TLS ClientHello
            // after CONNECT) is taken from the socket before the TLS layer reads it.
            InputStream raw = socket.getInputStream();
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            HttpMessage first = HttpMessage.read(raw, null, -1, out);
            if (first == null) {
                return;
            }
            if ("CONNECT".equals(first.method)) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                tunnel(socket, first.host, first.port);
            } else {
                loop(first, new BufferedInputStream(raw), out, null, -1);
            }
        } catch (SocketTimeoutException | SocketException ignored) {
            // idle keep-alive connection closed, or the client went away
        } catch (IOException e) {
            if (running) {
                System.out.println("[backend] connection ended: " + e);
            }
        } finally {
            open.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Terminates TLS for {@code host} on the accepted socket and serves the requests inside. */
    private void tunnel(Socket socket, String host, int port) throws IOException {
        SSLSocket tls = (SSLSocket) certificates.serverContextFor(host).getSocketFactory()
                .createSocket(socket, host, port, true);
        tls.setUseClientMode(false);
        open.add(tls);
        try {
            tls.startHandshake();
            InputStream in = new BufferedInputStream(tls.getInputStream());
            OutputStream out = new BufferedOutputStream(tls.getOutputStream());
            HttpMessage first = HttpMessage.read(in, host, port, out);
            if (first != null) {
                loop(first, in, out, host, port);
            }
        } finally {
            open.remove(tls);
            tls.close();
        }
    }

    private void loop(HttpMessage request, InputStream in, OutputStream out, String tunnelHost, int tunnelPort)
            throws IOException {
        while (request != null && running) {
            HttpMessage.Answer answer;
            try {
                answer = handler.apply(request);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
                answer = HttpMessage.Answer.text(500, "backend stand-in failed: " + e);
            }
            boolean close = "close".equalsIgnoreCase(request.header("connection"));
            HttpMessage.write(out, answer, "HEAD".equals(request.method), close);
            if (close) {
                return;
            }
            request = HttpMessage.read(in, tunnelHost, tunnelPort, out);
        }
    }
}
