/*
 * Stand-in for the app's backend, answering from memory: the in-memory store that every answer is
 * computed from. It holds users, login tokens, SMS codes, one-key (carrier) phone tokens and stored
 * files; later areas keep their own state in it through part(...), so that reset() clears all.
 * Callers lock the store (synchronized on it) while they read and change it; the API does so around
 * every handler.
 */
package com.jalsaren.homelibrary.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Store {

    /** How long an SMS code may be used after it was sent. */
    public static final Duration SMS_CODE_LIFETIME = Duration.ofMinutes(5);
    /** The avatar path a new user gets; SetMessage.setavatar_img swaps it for a local icon. */
    public static final String DEFAULT_AVATAR = "/default_avatar.png";

    /** A user of the app. Fields the profile answers read; later areas keep more in {@link #extra}. */
    public static final class User {
        public final String id;
        public final String phone;
        public String nickname = "";
        public String avatarImg = DEFAULT_AVATAR;
        /** "0" male, "1" female, "" unset. */
        public String sex = "";
        /** "yyyy-MM-dd" or "". */
        public String birthday = "";
        public String personDesc = "";
        public final long registeredAt;
        /** VIP expiry as "yyyy-MM-dd HH:mm:ss", null without VIP. */
        public String expireTime;
        public int score;
        public int isQinqingCard;
        public final Map<String, Object> extra = new LinkedHashMap<>();

        User(String id, String phone, long registeredAt) {
            this.id = id;
            this.phone = phone;
            this.registeredAt = registeredAt;
        }
    }

    /** An SMS code as sent. */
    public static final class SmsCode {
        public final String phone;
        public final String code;
        public final long sentAt;
        public boolean used;

        SmsCode(String phone, String code, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** An SMS message the stand-in "sent" (printed to stdout). */
    public static final class Sms {
        public final String phone;
        public final String text;
        public final long sentAt;

        Sms(String phone, String text, long sentAt) {
            this.phone = phone;
            this.text = text;
            this.sentAt = sentAt;
        }
    }

    /** A stored file, served by GET at its path on any host. */
    public static final class StoredFile {
        public final String path;
        public final String contentType;
        public final byte[] bytes;
        /** The uploading user's id, null for the stand-in's own files. */
        public final String ownerId;

        StoredFile(String path, String contentType, byte[] bytes, String ownerId) {
            this.path = path;
            this.contentType = contentType;
            this.bytes = bytes;
            this.ownerId = ownerId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long clockOffsetMillis;
    private int nextUserId;
    private int nextFileId;
    private int nextArticleId;
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<Sms> smsLog = new ArrayList<>();
    private final Map<String, String> phoneTokens = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();

    Store() {
        clear();
    }

    /** Empties the store (as at start): no users, tokens, codes or uploads; the default avatar file. */
    public synchronized void clear() {
        clockOffsetMillis = 0;
        nextUserId = 10001;
        nextFileId = 1;
        nextArticleId = 1;
        usersById.clear();
        usersByPhone.clear();
        tokens.clear();
        smsCodes.clear();
        smsLog.clear();
        phoneTokens.clear();
        files.clear();
        parts.clear();
        putFile(DEFAULT_AVATAR, "image/png", solidPng(96, 96, 0xC8D2DC), null);
    }

    // ------------------------------------------------------------------------------------------
    // Clock: the machine's real time (not the sandbox's fake clock), plus what tests add.

    public synchronized long now() {
        return Instant.now().toEpochMilli() + clockOffsetMillis;
    }

    /** Moves the stand-in's clock on, e.g. to let an SMS code expire. */
    public synchronized void advanceClock(Duration d) {
        clockOffsetMillis += d.toMillis();
    }

    public String formatTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        return f.format(new Date(millis));
    }

    // ------------------------------------------------------------------------------------------
    // Users and tokens

    public synchronized User userById(String id) {
        return id == null ? null : usersById.get(id);
    }

    public synchronized User userByPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    public synchronized List<User> users() {
        return Collections.unmodifiableList(new ArrayList<>(usersById.values()));
    }

    /** The user of {@code phone}, created (registered now) on first use. */
    public synchronized User userForPhone(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User("js_" + nextUserId++, phone, now());
            usersById.put(u.id, u);
            usersByPhone.put(phone, u);
        }
        return u;
    }

    /**
     * A fresh login token for {@code user}. One session per user: the user's earlier tokens stop
     * working (they then answer 100012, "logged in elsewhere", as MyHomeFragment reads it).
     */
    public synchronized String newToken(User user) {
        tokens.values().removeIf(id -> id.equals(user.id));
        String token = hex(16);
        tokens.put(token, user.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : usersById.get(tokens.get(token));
    }

    /** The token a user is logged in with, null when logged out. */
    public synchronized String tokenOf(User user) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(user.id)) {
                return e.getKey();
            }
        }
        return null;
    }

    public synchronized boolean revokeToken(String token) {
        return tokens.remove(token) != null;
    }

    // ------------------------------------------------------------------------------------------
    // SMS codes and carrier (one-key) tokens

    /** Makes a new 6-digit code for {@code phone} (replacing any earlier one) and logs the SMS. */
    public synchronized SmsCode sendSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        SmsCode c = new SmsCode(phone, code, now());
        smsCodes.put(phone, c);
        String text = "您的验证码是 " + code + "，" + SMS_CODE_LIFETIME.toMinutes() + "分钟内有效，请勿泄露。";
        smsLog.add(new Sms(phone, text, c.sentAt));
        System.out.println("[SMS to " + phone + "] " + text);
        return c;
    }

    public synchronized SmsCode smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized boolean isExpired(SmsCode c) {
        return now() - c.sentAt > SMS_CODE_LIFETIME.toMillis();
    }

    public synchronized List<Sms> smsLog() {
        return Collections.unmodifiableList(new ArrayList<>(smsLog));
    }

    /** What the carrier SDK would hand the app for {@code phone}: a one-time token login accepts. */
    public synchronized String issuePhoneToken(String phone) {
        String t = "carrier-" + hex(12);
        phoneTokens.put(t, phone);
        return t;
    }

    /** The phone of a carrier token, used up by this call; null if unknown. */
    public synchronized String takePhoneToken(String token) {
        return token == null ? null : phoneTokens.remove(token);
    }

    // ------------------------------------------------------------------------------------------
    // Files

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    /** The id of a new post: family and yard posts are articles of one numbering, as the app opens either by its id. */
    public synchronized int nextArticleId() {
        return nextArticleId++;
    }

    /** Keeps an upload under a new path "/uploads/<n>-<name>" and returns it. */
    public synchronized StoredFile storeUpload(String filename, String contentType, byte[] bytes, String ownerId) {
        String safe = filename == null ? "" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty() || safe.startsWith(".")) {
            safe = "file" + safe;
        }
        String path = "/uploads/" + (nextFileId++) + "-" + safe;
        return putFile(path, contentType, bytes, ownerId);
    }

    public synchronized StoredFile putFile(String path, String contentType, byte[] bytes, String ownerId) {
        StoredFile f = new StoredFile(path, contentType, bytes, ownerId);
        files.put(path, f);
        return f;
    }

    // ------------------------------------------------------------------------------------------
    // Later areas' state

    /**
     * The state object of type {@code type}, made by {@code make} on first use; cleared by
     * {@link #clear()}. Areas added later keep their records here (posts, families, books ...).
     */
    public synchronized <T> T part(Class<T> type, Supplier<T> make) {
        return type.cast(parts.computeIfAbsent(type, k -> make.get()));
    }

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x & 0xFF));
        }
        return sb.toString();
    }

    /** A PNG of one colour, written by hand (no AWT needed). */
    static byte[] solidPng(int w, int h, int rgb) {
        try {
            java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13);
            ihdr.putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(png, "IHDR", ihdr.array());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
