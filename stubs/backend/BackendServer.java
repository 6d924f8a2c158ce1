/*
 * Stand-in for the app's REST backend and for the device-session service the fraud library posts
 * to. Neither can be had, so this small server on the JDK's com.sun.net.httpserver serves every
 * call the app makes, at one base URL, with its state in memory seeded from server-data.json. It
 * checks tokens and their expiry, the app version and each body, keeps accounts, merchants and
 * their stock, orders, wallets, sell batches and coupons, and answers from that state. The links it
 * hands out point at itself. Nothing it sends by e-mail or text message leaves it: such messages
 * are kept in its outbox.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;

public class BackendServer {

    /**
     * Starts the server on the loopback address at the given port (0 for a free one), prints its
     * base URL and serves until the process ends.
     */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    public static BackendServer start(int port) throws IOException {
        InputStream seed = BackendServer.class.getResourceAsStream("/server-data.json");
        JsonObject data = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        return new BackendServer(port, data);
    }

    // ---- state ----------------------------------------------------------------------------

    /** One registered consumer, who is also a seller. */
    public static class Account {
        public final String id;
        public final String sellerId;
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String phone;
        public String emailVerifiedDate;
        public String phoneVerifiedDate;
        public boolean forcePasswordUpdate;
        public BigDecimal sellLimit;
        public boolean payPalDisqualified;
        /** The card on file as UserData reads it, or null. */
        public JsonObject billing;
        public final List<JsonObject> payoutMethods = new ArrayList<>();
        public final List<Code> wallet = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Batch> batches = new ArrayList<>();
        public final List<JsonObject> tickets = new ArrayList<>();
        String phoneCode;
        String emailHash;

        Account(String id, String sellerId) {
            this.id = id;
            this.sellerId = sellerId;
        }
    }

    /** A gift card code held in a wallet. */
    public static class Code {
        public final String id;
        public final String merchantId;
        public final String accountNumber;
        public final String pin;
        public BigDecimal lastKnownBalance;
        /** What the card really holds now; a balance inquiry reads it. */
        public BigDecimal actualBalance;
        public String balanceDate;
        public final String datePurchased;
        public boolean hidden;
        public final boolean uploaded;

        Code(String id, String merchantId, String accountNumber, String pin, BigDecimal balance, String date, boolean uploaded) {
            this.id = id;
            this.merchantId = merchantId;
            this.accountNumber = accountNumber;
            this.pin = pin;
            this.lastKnownBalance = balance;
            this.actualBalance = balance;
            this.balanceDate = date;
            this.datePurchased = date;
            this.uploaded = uploaded;
        }
    }

    /** A buying order: the units of each product it takes from stock. */
    public static class Order {
        public final String number;
        public final Map<String, Integer> quantities = new LinkedHashMap<>();
        public boolean confirmed;
        public String dateConfirmed;
        public final List<Code> codes = new ArrayList<>();

        Order(String number) {
            this.number = number;
        }
    }

    /** A sell batch: the cards sold or listed and the payout method. */
    public static class Batch {
        public final String number;
        public final String paymentMethodId;
        public final List<JsonObject> codes = new ArrayList<>();
        public boolean confirmed;
        public String dateConfirmed;
        public String sessionId;

        Batch(String number, String paymentMethodId) {
            this.number = number;
            this.paymentMethodId = paymentMethodId;
        }
    }

    /** An e-mail or text message the server sent. */
    public static class Message {
        public final String to;
        public final String text;

        Message(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    private final HttpServer http;
    private final String baseUrl;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;
    private final String keyFingerprint;

    private final String clientId;
    private final String clientSecret;
    /** The lowest app version the server still accepts. */
    public volatile String minAppVersion;
    public volatile int appTokenSeconds;
    public volatile int accessTokenSeconds;
    public volatile int refreshTokenSeconds;

    private final Map<String, Long> appTokens = new HashMap<>();
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    private final Map<String, Object[]> refreshTokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    /** sku -> [merchant id, balance, price, quantity] */
    private final Map<String, Object[]> stock = new LinkedHashMap<>();
    private final Map<String, JsonObject> couponMerchants = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    public final List<Message> outbox = Collections.synchronizedList(new ArrayList<Message>());
    private int sequence = 1000;

    private BackendServer(int port, JsonObject data) throws IOException {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
            keyFingerprint = hex(MessageDigest.getInstance("SHA-1").digest(keyPair.getPublic().getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        JsonObject client = data.getAsJsonObject("client");
        clientId = client.get("id").getAsString();
        clientSecret = client.get("secret").getAsString();
        minAppVersion = data.get("min_app_version").getAsString();
        appTokenSeconds = data.get("app_token_seconds").getAsInt();
        accessTokenSeconds = data.get("access_token_seconds").getAsInt();
        refreshTokenSeconds = data.get("refresh_token_seconds").getAsInt();
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            merchants.put(merchant.get("id").getAsString(), merchant);
            for (JsonElement line : merchant.getAsJsonArray("stock")) {
                JsonObject product = line.getAsJsonObject();
                stock.put(product.get("sku").getAsString(), new Object[]{merchant.get("id").getAsString(),
                        product.get("balance").getAsBigDecimal(), product.get("price").getAsBigDecimal(), product.get("quantity").getAsInt()});
            }
        }
        for (JsonElement element : data.getAsJsonArray("coupon_merchants")) {
            couponMerchants.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject seed = element.getAsJsonObject();
            Account account = createAccount(seed.get("email").getAsString(), seed.get("password").getAsString(),
                    seed.get("first_name").getAsString(), seed.get("last_name").getAsString(), seed.get("phone").getAsString());
            account.sellLimit = seed.get("sell_limit").getAsBigDecimal();
            if (seed.get("email_verified").getAsBoolean()) {
                account.emailVerifiedDate = now();
            }
            if (seed.get("phone_verified").getAsBoolean()) {
                account.phoneVerifiedDate = now();
            }
            if (seed.has("billing")) {
                account.billing = storedCard(seed.getAsJsonObject("billing"));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Account account(String email) {
        return accounts.get(email.toLowerCase(Locale.US));
    }

    /** The units of a product left in stock. */
    public synchronized int stockQuantity(String sku) {
        return (Integer) stock.get(sku)[3];
    }

    // ---- HTTP plumbing ----------------------------------------------------------------------

    /** A reply other than success, with its JSON body. */
    private static class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, String message) {
            this(status, obj("message", message));
        }

        HttpError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** One call: its path parameters, query, body and bearer token. */
    private class Request {
        final HttpExchange exchange;
        final Matcher path;
        final Map<String, String> query = new HashMap<>();
        final String rawBody;

        Request(HttpExchange exchange, Matcher path) throws IOException {
            this.exchange = exchange;
            this.path = path;
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                    }
                }
            }
            rawBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        }

        String param(int group) {
            return path.group(group);
        }

        JsonObject body() {
            try {
                JsonElement parsed = new JsonParser().parse(rawBody);
                if (parsed.isJsonObject()) {
                    return parsed.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // Reported below.
            }
            throw new HttpError(400, "The request body must be a JSON object.");
        }

        String token() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
        }

        /** The signed-in user the token belongs to; 401 for a missing, unknown or expired one. */
        Account user() {
            Object[] session = accessTokens.get(token());
            if (session == null || (Long) session[1] < System.currentTimeMillis()) {
                throw new HttpError(401, "The session has expired.");
            }
            return (Account) session[0];
        }

        /** The app's own token; 401 for a missing, unknown or expired one. */
        void app() {
            Long expires = appTokens.get(token());
            if (expires == null || expires < System.currentTimeMillis()) {
                throw new HttpError(401, "The application is not logged in.");
            }
        }

        /** The user when the token is a user's; otherwise the app's token must be good. */
        Account userOrApp() {
            if (accessTokens.containsKey(token())) {
                return user();
            }
            app();
            return null;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] reply;
        String type = "application/json";
        try {
            Object result = null;
            boolean found = false;
            synchronized (this) {
                if (routes.isEmpty()) {
                    defineRoutes();
                }
                for (Route route : routes) {
                    Matcher matcher = route.path.matcher(exchange.getRequestURI().getPath());
                    if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                        result = route.handler.handle(new Request(exchange, matcher));
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                throw new HttpError(404, "No such resource.");
            }
            if (result instanceof byte[]) {
                reply = (byte[]) result;
                type = "image/png";
            } else {
                reply = (result == null ? new JsonObject() : (JsonElement) result).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            reply = e.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            reply = obj("message", "The request could not be read: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    // ---- routes -----------------------------------------------------------------------------

    private void defineRoutes() {
        final String id = "([^/]+)";
        route("POST", "/applications/logins", new Handler() {
            public Object handle(Request r) {
                return appLogin(r.body());
            }
        });
        route("POST", "/consumers/logins", new Handler() {
            public Object handle(Request r) {
                r.app();
                return userLogin(r.body());
            }
        });
        route("POST", "/consumers/logins/refreshes", new Handler() {
            public Object handle(Request r) {
                return refresh(r.body());
            }
        });
        route("POST", "/consumers/registration", new Handler() {
            public Object handle(Request r) {
                r.app();
                return register(r.body());
            }
        });
        route("POST", "/consumers/logins/password-reset-request", new Handler() {
            public Object handle(Request r) {
                return requestReset(r.body());
            }
        });
        route("POST", "/consumers/logins/password-reset-confirmation", new Handler() {
            public Object handle(Request r) {
                return confirmReset(r.body());
            }
        });
        route("GET", "/consumers/" + id, new Handler() {
            public Object handle(Request r) {
                return consumer(own(r));
            }
        });
        route("GET", "/consumers/" + id + "/billing", new Handler() {
            public Object handle(Request r) {
                Account account = own(r);
                if (account.billing == null) {
                    throw new HttpError(404, "No card on file.");
                }
                return account.billing;
            }
        });
        route("POST", "/consumers/" + id + "/billing", new Handler() {
            public Object handle(Request r) throws Exception {
                return saveCard(own(r), r.body());
            }
        });
        route("GET", "/consumers/" + id + "/public-key", new Handler() {
            public Object handle(Request r) {
                own(r);
                return publicKey();
            }
        });
        route("GET", "/sellers/" + id + "/public-key", new Handler() {
            public Object handle(Request r) {
                ownSeller(r);
                return publicKey();
            }
        });
        route("POST", "/sellers/" + id + "/ach", new Handler() {
            public Object handle(Request r) throws Exception {
                return addAch(ownSeller(r), r.body());
            }
        });
        route("POST", "/sellers/" + id + "/paypal", new Handler() {
            public Object handle(Request r) {
                return addPayPal(ownSeller(r), r.body());
            }
        });
        route("POST", "/consumers/" + id + "/profile", new Handler() {
            public Object handle(Request r) {
                return updateProfile(own(r), r.body());
            }
        });
        route("POST", "/consumers/" + id + "/phone-verification", new Handler() {
            public Object handle(Request r) {
                Account account = own(r);
                required(r.body(), "verification_method_name");
                account.phoneCode = String.valueOf(100000 + random.nextInt(900000));
                outbox.add(new Message(account.phone, "Your verification code is " + account.phoneCode));
                return null;
            }
        });
        route("POST", "/consumers/" + id + "/phone-verification/code", new Handler() {
            public Object handle(Request r) {
                return verifyPhone(own(r), r.body());
            }
        });
        route("POST", "/consumers/" + id + "/email-verification", new Handler() {
            public Object handle(Request r) {
                Account account = own(r);
                account.emailHash = UUID.randomUUID().toString().replace("-", "");
                outbox.add(new Message(account.email, "https://www.store.example/verify-email?hash=" + account.emailHash));
                return null;
            }
        });
        route("POST", "/consumers/" + id + "/email-verification/hash", new Handler() {
            public Object handle(Request r) {
                Account account = own(r);
                String hash = required(r.body(), "hash");
                if (account.emailHash == null || !account.emailHash.equals(hash)) {
                    throw new HttpError(400, "This verification link is not valid.");
                }
                account.emailVerifiedDate = now();
                account.emailHash = null;
                return null;
            }
        });
        route("GET", "/sellers/" + id, new Handler() {
            public Object handle(Request r) {
                return seller(ownSeller(r));
            }
        });
        route("GET", "/consumers/" + id + "/codes", new Handler() {
            public Object handle(Request r) {
                return wallet(own(r), r.query.get("merchant"));
            }
        });
        route("PUT", "/codes/" + id + "/hidden", new Handler() {
            public Object handle(Request r) {
                ownCode(r.user(), r.param(1)).hidden = true;
                return null;
            }
        });
        route("POST", "/codes/" + id + "/balance-inquiry", new Handler() {
            public Object handle(Request r) {
                return balanceInquiry(ownCode(r.user(), r.param(1)));
            }
        });
        route("POST", "/merchants/" + id + "/codes", new Handler() {
            public Object handle(Request r) {
                Account account = r.userOrApp();
                if (account == null) {
                    throw new HttpError(401, "Sign in to add a card to your wallet.");
                }
                return uploadCard(account, merchant(r.param(1)), r.body());
            }
        });
        route("GET", "/merchants/search", new Handler() {
            public Object handle(Request r) {
                r.userOrApp();
                return searchBuyable(r.query);
            }
        });
        route("GET", "/merchants/featured", new Handler() {
            public Object handle(Request r) {
                r.userOrApp();
                JsonArray items = new JsonArray();
                for (JsonObject merchant : merchants.values()) {
                    if (merchant.get("featured").getAsBoolean()) {
                        items.add(merchantJson(merchant));
                    }
                }
                return obj("_embedded", obj("items", items));
            }
        });
        route("GET", "/merchants/" + id + "/stock-levels", new Handler() {
            public Object handle(Request r) {
                r.userOrApp();
                return stockLevels(merchant(r.param(1)));
            }
        });
        route("GET", "/merchants/" + id + "/intake-form", new Handler() {
            public Object handle(Request r) {
                r.user();
                return obj("fields", merchant(r.param(1)).getAsJsonArray("intake_form"));
            }
        });
        route("GET", "/images/" + id + "\\.png", new Handler() {
            public Object handle(Request r) {
                return placeholderPng(r.param(1));
            }
        });
        route("POST", "/consumers/" + id + "/orders", new Handler() {
            public Object handle(Request r) {
                return createOrder(own(r), r.body());
            }
        });
        route("GET", "/consumers/" + id + "/orders", new Handler() {
            public Object handle(Request r) {
                return orderHistory(own(r), r.query);
            }
        });
        route("POST", "/orders/" + id + "/confirmation", new Handler() {
            public Object handle(Request r) {
                return confirmOrder(r.user(), r.param(1));
            }
        });
        route("GET", "/orders/" + id + "/totals", new Handler() {
            public Object handle(Request r) {
                Order order = ownOrder(r.user(), r.param(1));
                return obj("total_balance", orderTotal(order, 1), "grand_total", orderTotal(order, 2));
            }
        });
        route("GET", "/orders/" + id + "/payment-profile", new Handler() {
            public Object handle(Request r) {
                Account account = r.user();
                ownOrder(account, r.param(1));
                if (account.billing == null) {
                    throw new HttpError(404, "No card on file.");
                }
                JsonObject profile = account.billing.deepCopy();
                profile.addProperty("email", account.email);
                return obj("payment_profile", profile);
            }
        });
        route("GET", "/consumers/" + id + "/intake-merchants", new Handler() {
            public Object handle(Request r) {
                own(r);
                return merchantList(r.query.get("name"), false);
            }
        });
        route("GET", "/consumers/" + id + "/upload-merchants", new Handler() {
            public Object handle(Request r) {
                own(r);
                return merchantList(r.query.get("name"), true);
            }
        });
        route("POST", "/sellers/" + id + "/offer-inquiry", new Handler() {
            public Object handle(Request r) {
                JsonObject body = r.body();
                ownSeller(r);
                return offer(merchant(required(body, "merchant")), required(body, "balance"));
            }
        });
        route("POST", "/sellers/" + id + "/batches", new Handler() {
            public Object handle(Request r) {
                return createBatch(ownSeller(r), r.body());
            }
        });
        route("GET", "/sellers/" + id + "/batches", new Handler() {
            public Object handle(Request r) {
                return sellHistory(ownSeller(r), r.query);
            }
        });
        route("POST", "/batches/" + id + "/confirm", new Handler() {
            public Object handle(Request r) {
                Account account = r.user();
                Batch batch = ownBatch(account, r.param(1));
                if (batch.confirmed) {
                    throw new HttpError(400, "This sale is already confirmed.");
                }
                JsonElement session = r.body().get("lorvara_session_id");
                batch.sessionId = session == null || session.isJsonNull() ? null : session.getAsString();
                batch.confirmed = true;
                batch.dateConfirmed = now();
                return batchJson(batch);
            }
        });
        route("GET", "/batches/" + id, new Handler() {
            public Object handle(Request r) {
                return batchJson(ownBatch(r.user(), r.param(1)));
            }
        });
        route("POST", "/consumers/" + id + "/tickets", new Handler() {
            public Object handle(Request r) {
                return ticket(own(r), r.body());
            }
        });
        route("POST", "/tickets", new Handler() {
            public Object handle(Request r) {
                return ticket(r.userOrApp(), r.body());
            }
        });
        route("GET", "/api/feed/partner/getMerchantCouponSummary/all(?:/([^/]*))?/?", new Handler() {
            public Object handle(Request r) {
                return couponSummary(r.param(1), r.query);
            }
        });
        route("GET", "/api/feed/partner/getCouponsByMerchant/" + id, new Handler() {
            public Object handle(Request r) {
                JsonObject merchant = couponMerchants.get(r.param(1));
                if (merchant == null) {
                    throw new HttpError(404, "No such merchant.");
                }
                return obj("coupons", coupons(merchant));
            }
        });
        route("POST", "/api/v2.0/session", new Handler() {
            public Object handle(Request r) {
                requiredHeader(r, "X-PublicKey");
                r.body();
                String session = UUID.randomUUID().toString();
                sessions.put(session, r.rawBody);
                return obj("SessionId", session);
            }
        });
        route("POST", "/api/v2.0/session/" + id + "/detail", new Handler() {
            public Object handle(Request r) {
                requiredHeader(r, "X-PublicKey");
                if (!sessions.containsKey(r.param(1))) {
                    throw new HttpError(404, "No such session.");
                }
                sessions.put(r.param(1), sessions.get(r.param(1)) + "\n" + r.body());
                return obj("SessionId", r.param(1));
            }
        });
    }

    // ---- sessions and accounts --------------------------------------------------------------

    private JsonObject appLogin(JsonObject body) {
        checkClient(body, "client_id", "client_secret");
        JsonObject check = body.getAsJsonObject("application_version_check");
        if (check == null || !"android".equals(string(check, "operating_system"))
                || compareVersions(string(check, "version"), minAppVersion) < 0) {
            throw new HttpError(403, "This version of the app is no longer supported. Please update.");
        }
        String token = newToken();
        long expires = expiry(appTokenSeconds);
        appTokens.put(token, expires);
        return obj("access_token", tokenJson(token, expires));
    }

    private JsonObject userLogin(JsonObject body) {
        checkClient(body, "client_id", "client_secret");
        Account account = accounts.get(required(body, "username").toLowerCase(Locale.US));
        if (account == null || !account.password.equals(required(body, "password"))) {
            throw new HttpError(400, "The e-mail or password is not correct.");
        }
        return session(account);
    }

    private JsonObject refresh(JsonObject body) {
        checkClient(body, "client_id", "client_secret");
        Object[] session = refreshTokens.remove(required(body, "refresh_token"));
        if (session == null || (Long) session[1] < System.currentTimeMillis()) {
            throw new HttpError(401, "The session has expired.");
        }
        JsonObject tokens = session((Account) session[0]);
        return obj("access_token", tokens.get("access_token"), "refresh_token", tokens.get("refresh_token"));
    }

    /** New user tokens and everything the app needs to know of the account and its links. */
    private JsonObject session(Account account) {
        String access = newToken();
        long accessExpires = expiry(accessTokenSeconds);
        accessTokens.put(access, new Object[]{account, accessExpires});
        String refresh = newToken();
        long refreshExpires = expiry(refreshTokenSeconds);
        refreshTokens.put(refresh, new Object[]{account, refreshExpires});

        String c = "/consumers/" + account.id;
        String s = "/sellers/" + account.sellerId;
        JsonObject consumerLinks = obj(
                "post_order", link(c + "/orders"),
                "post_order_by_target_amount", link(c + "/orders/by-amount"),
                "merchants_available_for_virtual_intake", link(c + "/intake-merchants"),
                "preferences", link(c + "/preferences"),
                "sell_cycle", link(c + "/sell-cycle"),
                "create_ticket", link(c + "/tickets"),
                "merchants_available_for_upload", link(c + "/upload-merchants"),
                "get_billing_data", link(c + "/billing"),
                "save_billing_data", link(c + "/billing"),
                "get_new_public_key", link(c + "/public-key"),
                "get_consumers_merchants_search", link("/merchants/search"),
                "get_consumer_intake_codes", link(c + "/intake-codes"),
                "post_consumer_intake_codes_reject", link(c + "/intake-codes/reject"),
                "post_consumer_intake_codes_accept", link(c + "/intake-codes/accept"),
                "get_consumer_orders", link(c + "/orders"),
                "get_consumer_merchants_orders", link(c + "/merchant-orders"),
                "consumer_profile", link(c + "/profile"),
                "consumer_phone_verification", link(c + "/phone-verification"),
                "consumer_phone_verification_code", link(c + "/phone-verification/code"),
                "consumer_email_verification", link(c + "/email-verification"),
                "consumer_email_verification_hash", link(c + "/email-verification/hash"),
                "consumer_verification", link(c));
        JsonObject seller = obj("id", account.sellerId, "wallet_id", account.wallet.isEmpty() ? null : account.id,
                "sell_limit", money(account.sellLimit),
                "_links", obj("self", link(s), "seller_acquisition_batch", link(s + "/batches"),
                        "seller_paypal_data", link(s + "/paypal"), "get_new_public_key", link(s + "/public-key"),
                        "seller_ach_data", link(s + "/ach"), "payee_acquisition_batches", link(s + "/batches")));
        JsonObject consumer = obj("id", account.id, "username", account.email, "first_name", account.firstName,
                "last_name", account.lastName, "phone", account.phone, "force_password_update", account.forcePasswordUpdate,
                "consumer_verification", verification(account), "_links", consumerLinks, "_embedded", obj("seller", seller));
        return obj("access_token", tokenJson(access, accessExpires), "refresh_token", tokenJson(refresh, refreshExpires),
                "_links", obj("refresh", link("/consumers/logins/refreshes"), "consumer", link(c)),
                "_embedded", obj("consumer", consumer));
    }

    private JsonArray verification(Account account) {
        JsonArray array = new JsonArray();
        array.add(obj("email_verification", obj("date_completed", account.emailVerifiedDate),
                "phone_verification", obj("date_completed", account.phoneVerifiedDate)));
        return array;
    }

    private JsonObject consumer(Account account) {
        return obj("id", account.id, "email", account.email, "consumer_verification", verification(account));
    }

    private JsonObject register(JsonObject body) {
        String email = string(body, "username");
        String password = string(body, "password");
        String phone = string(body, "phone_number");
        Map<String, String> errors = new LinkedHashMap<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("username", "Enter a valid e-mail address.");
        } else if (accounts.containsKey(email.toLowerCase(Locale.US))) {
            errors.put("username", "An account with this e-mail already exists.");
        }
        if (password == null || !strong(password)) {
            errors.put("password", "Use at least 9 characters with a lower-case and an upper-case letter and a digit.");
        }
        if (isBlank(string(body, "first_name"))) {
            errors.put("first_name", "Enter your first name.");
        }
        if (isBlank(string(body, "last_name"))) {
            errors.put("last_name", "Enter your last name.");
        }
        if (phone == null || !phone.matches("\\d{10}")) {
            errors.put("phone_number", "Enter a 10-digit phone number.");
        }
        if (!errors.isEmpty()) {
            JsonObject children = new JsonObject();
            for (Map.Entry<String, String> error : errors.entrySet()) {
                JsonArray messages = new JsonArray();
                messages.add(error.getValue());
                children.add(error.getKey(), obj("errors", messages));
            }
            throw new HttpError(400, obj("message", "The account could not be created.", "errors", obj("children", children)));
        }
        Account account = createAccount(email, password, string(body, "first_name"), string(body, "last_name"), phone);
        return obj("id", account.id);
    }

    private Account createAccount(String email, String password, String firstName, String lastName, String phone) {
        Account account = new Account("c" + (++sequence), "s" + sequence);
        account.email = email;
        account.password = password;
        account.firstName = firstName;
        account.lastName = lastName;
        account.phone = phone;
        account.sellLimit = new BigDecimal("250.00");
        accounts.put(email.toLowerCase(Locale.US), account);
        return account;
    }

    private JsonObject requestReset(JsonObject body) {
        Account account = accounts.get(required(body, "username").toLowerCase(Locale.US));
        if (account == null) {
            throw new HttpError(400, "No account uses this e-mail address.");
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        resetTokens.put(token, account.email);
        outbox.add(new Message(account.email, required(body, "reset_url") + "?token=" + token));
        return null;
    }

    private JsonObject confirmReset(JsonObject body) {
        String email = resetTokens.get(required(body, "token_id"));
        if (email == null) {
            throw new HttpError(400, "This reset code is not valid.");
        }
        String password = required(body, "password");
        if (!strong(password)) {
            throw new HttpError(400, "Use at least 9 characters with a lower-case and an upper-case letter and a digit.");
        }
        resetTokens.remove(body.get("token_id").getAsString());
        Account account = accounts.get(email.toLowerCase(Locale.US));
        account.password = password;
        account.forcePasswordUpdate = false;
        return null;
    }

    private JsonObject updateProfile(Account account, JsonObject body) {
        String phone = string(body, "phone");
        if (phone != null) {
            if (!phone.replaceAll("\\D", "").matches("\\d{10}")) {
                JsonArray messages = new JsonArray();
                messages.add("Enter a 10-digit phone number.");
                throw new HttpError(400, obj("message", "The profile could not be saved.",
                        "errors", obj("children", obj("phone", obj("errors", messages)))));
            }
            String digits = phone.replaceAll("\\D", "");
            if (!digits.equals(account.phone)) {
                account.phone = digits;
                account.phoneVerifiedDate = null;
            }
        }
        if (!isBlank(string(body, "first_name"))) {
            account.firstName = string(body, "first_name");
        }
        if (!isBlank(string(body, "last_name"))) {
            account.lastName = string(body, "last_name");
        }
        return null;
    }

    private JsonObject verifyPhone(Account account, JsonObject body) {
        String code = required(body, "code");
        if (account.phoneCode == null || !account.phoneCode.equals(code)) {
            throw new HttpError(400, "The code is not valid.");
        }
        account.phoneCode = null;
        account.phoneVerifiedDate = now();
        return obj("id", "pv" + (++sequence), "phone_verification_method", obj("name", "sms"), "phone_number", account.phone,
                "code", code, "hash", UUID.randomUUID().toString(), "attempts", "1", "date_created", now(),
                "date_completed", account.phoneVerifiedDate);
    }

    // ---- cards, keys and payouts ------------------------------------------------------------

    private JsonObject publicKey() {
        String body = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(keyPair.getPublic().getEncoded());
        return obj("fingerprint", keyFingerprint, "key", "-----BEGIN PUBLIC KEY-----\n" + body + "\n-----END PUBLIC KEY-----");
    }

    private String decrypt(JsonObject body, String key) throws Exception {
        if (!keyFingerprint.equals(string(body, "public_key_fingerprint"))) {
            throw new HttpError(400, "The data was encrypted with an unknown key.");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] encrypted = Base64.getMimeDecoder().decode(required(body, key));
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private JsonObject saveCard(Account account, JsonObject body) throws Exception {
        String number = decrypt(body, "account_number").replaceAll("\\s", "");
        String cvn = decrypt(body, "cvn");
        if (!luhn(number) || !cvn.matches("\\d{3,4}")) {
            throw new HttpError(400, "The card could not be verified.");
        }
        if (!number.startsWith(required(body, "card_first_digits")) || !number.endsWith(required(body, "card_last_digits"))) {
            throw new HttpError(400, "The card could not be verified.");
        }
        JsonObject card = obj("first_name", required(body, "first_name"), "last_name", required(body, "last_name"),
                "address1", required(body, "address1"), "address2", string(body, "address2"), "city", required(body, "city"),
                "state", required(body, "state"), "zip", required(body, "zip"), "card_type", required(body, "card_type"),
                "account_number", number, "expiration_month", required(body, "expiration_month"),
                "expiration_year", required(body, "expiration_year"));
        account.billing = storedCard(card);
        return null;
    }

    /** The card as it is handed back: only its last four digits show. */
    private JsonObject storedCard(JsonObject card) {
        JsonObject stored = card.deepCopy();
        String number = card.get("account_number").getAsString();
        stored.addProperty("account_number", "************" + number.substring(number.length() - 4));
        if (stored.get("address2") == null || stored.get("address2").isJsonNull()) {
            stored.remove("address2");
        }
        return stored;
    }

    private JsonObject addAch(Account account, JsonObject body) throws Exception {
        if (account.sellLimit.compareTo(new BigDecimal("300")) <= 0) {
            throw new HttpError(400, "Bank payouts are only open to bulk sellers.");
        }
        String number = decrypt(body, "account_number");
        String routing = required(body, "bank_transit_number");
        if (!number.matches("\\d{4,17}") || !routing.matches("\\d{9}")) {
            throw new HttpError(400, "The bank account is not valid.");
        }
        int methodId = ++sequence;
        account.payoutMethods.add(obj("id", String.valueOf(methodId), "name", "ACH ****" + number.substring(number.length() - 4)));
        return obj("id", methodId, "profile", obj("account_number", "****" + number.substring(number.length() - 4),
                "account_type", required(body, "account_type")));
    }

    private JsonObject addPayPal(Account account, JsonObject body) {
        if (account.payPalDisqualified) {
            throw new HttpError(400, "PayPal is not available for this account.");
        }
        String email = required(body, "paypal_email");
        required(body, "paypal_first_name");
        required(body, "paypal_last_name");
        String methodId = String.valueOf(++sequence);
        account.payoutMethods.add(obj("id", methodId, "name", "PayPal " + email));
        return obj("id", methodId, "payment_method", "paypal", "paypal_email", email);
    }

    private JsonObject seller(Account account) {
        JsonArray methods = new JsonArray();
        for (JsonObject method : account.payoutMethods) {
            methods.add(obj("is_active", true, "id", method.get("id"), "payment_method", obj("name", method.get("name"))));
        }
        return obj("id", account.sellerId, "sell_limit", money(account.sellLimit),
                "is_pay_pal_disqualified", account.payPalDisqualified, "active_payment_methods", methods);
    }

    // ---- merchants, stock and orders --------------------------------------------------------

    private JsonObject merchant(String id) {
        JsonObject merchant = merchants.get(id);
        if (merchant == null) {
            throw new HttpError(404, "No such merchant.");
        }
        return merchant;
    }

    private int available(String merchantId) {
        int count = 0;
        for (Object[] line : stock.values()) {
            if (line[0].equals(merchantId)) {
                count += (Integer) line[3];
            }
        }
        return count;
    }

    private JsonObject merchantJson(JsonObject merchant) {
        String id = merchant.get("id").getAsString();
        JsonArray categories = new JsonArray();
        for (JsonElement category : merchant.getAsJsonArray("categories")) {
            categories.add(obj("name", category));
        }
        JsonObject links = obj("stock_levels", link("/merchants/" + id + "/stock-levels"),
                "code_intake_form", link("/merchants/" + id + "/intake-form"));
        if (merchant.get("upload").getAsBoolean()) {
            links.add("post_consumer_merchant_code", link("/merchants/" + id + "/codes"));
        }
        JsonObject json = obj("id", id, "name", merchant.get("name"), "slug", merchant.get("slug"),
                "logo_url", baseUrl + "/images/" + id + ".png", "savings_percentage", merchant.get("savings_percentage"),
                "total_listings_available", available(id), "categories", categories, "_links", links);
        JsonObject listing = merchant.getAsJsonObject("listing");
        json.addProperty("is_listing_model_enabled", listing != null);
        if (listing != null) {
            json.add("listing_commission_percentage", listing.get("commission"));
            json.add("max_listing_model_savings_percentage", listing.get("max"));
            json.add("avg_listing_model_savings_percentage", listing.get("avg"));
            json.add("min_listing_model_savings_percentage", listing.get("min"));
        }
        return json;
    }

    private static boolean nameMatches(JsonObject merchant, String query) {
        String wanted = query == null ? "" : query.replace(" ", "").toLowerCase(Locale.US);
        return merchant.get("name").getAsString().replace(" ", "").toLowerCase(Locale.US).contains(wanted);
    }

    /** Merchants with cards in stock whose name holds the query, spaces and case aside. */
    private JsonObject searchBuyable(Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject merchant : merchants.values()) {
            if (nameMatches(merchant, query.get("name")) && available(merchant.get("id").getAsString()) > 0) {
                found.add(merchant);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject merchant : page(found, query)) {
            String id = merchant.get("id").getAsString();
            BigDecimal best = null;
            for (Object[] line : stock.values()) {
                if (line[0].equals(id) && (Integer) line[3] > 0) {
                    BigDecimal saving = BigDecimal.ONE.subtract(((BigDecimal) line[2]).divide((BigDecimal) line[1], 4, RoundingMode.HALF_UP));
                    best = best == null || saving.compareTo(best) > 0 ? saving : best;
                }
            }
            items.add(obj("merchant", merchantJson(merchant), "max_savings_percent", best, "total_listings_available", available(id)));
        }
        return obj("items", items);
    }

    /** Merchants that buy cards, or that take cards into wallets. */
    private JsonObject merchantList(String name, boolean upload) {
        JsonArray items = new JsonArray();
        for (JsonObject merchant : merchants.values()) {
            if (nameMatches(merchant, name) && (!upload || merchant.get("upload").getAsBoolean())) {
                items.add(merchantJson(merchant));
            }
        }
        return obj("_embedded", obj("items", items));
    }

    private JsonObject stockLevels(JsonObject merchant) {
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, Object[]> line : stock.entrySet()) {
            Object[] values = line.getValue();
            if (values[0].equals(merchant.get("id").getAsString()) && (Integer) values[3] > 0) {
                lines.add(obj("balance", money((BigDecimal) values[1]), "price", money((BigDecimal) values[2]),
                        "quantity", values[3], "product_api_sku", line.getKey()));
            }
        }
        return obj("_embedded", lines);
    }

    /** Buying needs a card on file and a verified phone and e-mail; stock must cover the order. */
    private JsonObject createOrder(Account account, JsonObject body) {
        if (account.billing == null) {
            throw new HttpError(400, "Add a credit card before you check out.");
        }
        if (account.phoneVerifiedDate == null || account.emailVerifiedDate == null) {
            throw new HttpError(400, "Verify your phone and e-mail before you check out.");
        }
        Order order = new Order("O" + (++sequence));
        JsonArray items = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("items")) {
            String sku = required(element.getAsJsonObject(), "sku");
            int quantity = element.getAsJsonObject().get("quantity").getAsInt();
            Object[] line = stock.get(sku);
            if (line == null || quantity < 1 || (Integer) line[3] < quantity) {
                throw new HttpError(400, "Some of these cards are no longer available.");
            }
            order.quantities.put(sku, quantity);
            items.add(obj("quantity", quantity, "name", merchants.get(line[0]).get("name"), "price", money((BigDecimal) line[2]), "sku", sku));
        }
        if (order.quantities.isEmpty()) {
            throw new HttpError(400, "The order is empty.");
        }
        account.orders.add(order);
        return obj("order_number", order.number, "items", items,
                "_links", obj("totals", link("/orders/" + order.number + "/totals"),
                        "confirmation", link("/orders/" + order.number + "/confirmation")));
    }

    /** Takes the cards from stock into the buyer's wallet and charges the card on file. */
    private JsonObject confirmOrder(Account account, String number) {
        Order order = ownOrder(account, number);
        if (order.confirmed) {
            throw new HttpError(400, "This order is already confirmed.");
        }
        for (Map.Entry<String, Integer> item : order.quantities.entrySet()) {
            if ((Integer) stock.get(item.getKey())[3] < item.getValue()) {
                throw new HttpError(400, "An error occurred while processing your order: some cards sold out.");
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> item : order.quantities.entrySet()) {
            Object[] line = stock.get(item.getKey());
            line[3] = (Integer) line[3] - item.getValue();
            JsonObject merchant = merchants.get(line[0]);
            for (int i = 0; i < item.getValue(); i++) {
                Code code = new Code("k" + (++sequence), (String) line[0], digits(16), digits(4), (BigDecimal) line[1], now(), false);
                order.codes.add(code);
                account.wallet.add(code);
            }
            JsonArray categories = new JsonArray();
            for (JsonElement category : merchant.getAsJsonArray("categories")) {
                categories.add(obj("name", category));
            }
            items.add(obj("quantity", item.getValue(), "product", obj("price", money((BigDecimal) line[2]),
                    "balance", money((BigDecimal) line[1]), "sku", item.getKey(),
                    "_embedded", obj("merchant", obj("name", merchant.get("name"), "categories", categories)))));
        }
        order.confirmed = true;
        order.dateConfirmed = now();
        return obj("order", obj("order_number", order.number, "consumer_order_items", items));
    }

    /** The value (which 1) or the price (which 2) of all units of an order. */
    private String orderTotal(Order order, int which) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> item : order.quantities.entrySet()) {
            total = total.add(((BigDecimal) stock.get(item.getKey())[which]).multiply(new BigDecimal(item.getValue())));
        }
        return money(total);
    }

    private JsonObject orderHistory(Account account, Map<String, String> query) {
        List<Order> confirmed = new ArrayList<>();
        for (int i = account.orders.size() - 1; i >= 0; i--) {
            if (account.orders.get(i).confirmed) {
                confirmed.add(account.orders.get(i));
            }
        }
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 15;
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        JsonArray items = new JsonArray();
        for (Order order : page(confirmed, query)) {
            JsonArray codes = new JsonArray();
            for (Code code : order.codes) {
                JsonObject merchant = merchants.get(code.merchantId);
                codes.add(obj("id", code.id, "disposition_price", priceOf(order, code), "disposition_balance", money(code.lastKnownBalance),
                        "merchant", obj("name", merchant.get("name"), "logo_url", baseUrl + "/images/" + code.merchantId + ".png"),
                        "_links", obj("get_consumer_order", link("/orders/" + order.number + "/payment-profile"))));
            }
            items.add(obj("total_price", orderTotal(order, 2), "date_confirmed", order.dateConfirmed, "status", "completed",
                    "order_number", order.number, "total_balance", orderTotal(order, 1), "codes", codes));
        }
        JsonObject links = new JsonObject();
        if (page * limit < confirmed.size()) {
            links.add("next", link("/consumers/" + account.id + "/orders?limit=" + limit + "&page=" + (page + 1)));
        }
        return obj("_embedded", obj("items", items), "_links", links);
    }

    private String priceOf(Order order, Code code) {
        for (String sku : order.quantities.keySet()) {
            Object[] line = stock.get(sku);
            if (line[0].equals(code.merchantId) && ((BigDecimal) line[1]).compareTo(code.lastKnownBalance) == 0) {
                return money((BigDecimal) line[2]);
            }
        }
        return money(code.lastKnownBalance);
    }

    // ---- wallet -----------------------------------------------------------------------------

    private JsonObject wallet(Account account, String merchantId) {
        JsonArray items = new JsonArray();
        for (Code code : account.wallet) {
            if (merchantId != null && !merchantId.equals(code.merchantId)) {
                continue;
            }
            JsonObject merchant = merchants.get(code.merchantId);
            JsonObject codeJson = obj("plaintext_account_number", code.accountNumber, "plaintext_pin_number", code.pin,
                    "last_known_balance", money(code.lastKnownBalance), "encoding", "code128", "barcode", code.accountNumber,
                    "balance_verification_date", code.balanceDate,
                    "_links", obj("balance_inquiry", link("/codes/" + code.id + "/balance-inquiry"),
                            "put_consumer_code_hidden", link("/codes/" + code.id + "/hidden")),
                    "_embedded", obj("in_progress_balance_inquiries", false, "is_consumer_uploaded", code.uploaded,
                            "latest_balance_inquiry_successful", true));
            items.add(obj("status", "available", "is_hidden", code.hidden, "date_purchased", code.datePurchased,
                    "merchant", obj("id", code.merchantId, "name", merchant.get("name"),
                            "logo_url", baseUrl + "/images/" + code.merchantId + ".png",
                            "_links", obj("stock_levels", link("/merchants/" + code.merchantId + "/stock-levels"))),
                    "code", codeJson));
        }
        return obj("_embedded", obj("items", items));
    }

    private JsonObject balanceInquiry(Code code) {
        code.lastKnownBalance = code.actualBalance;
        code.balanceDate = now();
        return obj("id", "bi" + (++sequence), "token", UUID.randomUUID().toString(),
                "code", obj("balance_verification_date", code.balanceDate, "last_known_balance", money(code.lastKnownBalance)));
    }

    /** A card of one's own added to the wallet: each field of the merchant's form must pass. */
    private JsonObject uploadCard(Account account, JsonObject merchant, JsonObject body) {
        if (!merchant.get("upload").getAsBoolean()) {
            throw new HttpError(400, "This merchant's cards cannot be added to a wallet.");
        }
        checkIntakeFields(merchant, body);
        BigDecimal balance = body.get("last_known_balance") == null ? null : body.get("last_known_balance").getAsBigDecimal();
        if (balance == null || balance.signum() <= 0) {
            throw new HttpError(400, "Enter the card's balance.");
        }
        Code code = new Code("k" + (++sequence), merchant.get("id").getAsString(), fieldContaining(body, "account"),
                fieldContaining(body, "pin"), balance.setScale(2, RoundingMode.HALF_UP), now(), true);
        account.wallet.add(code);
        return null;
    }

    private void checkIntakeFields(JsonObject merchant, JsonObject values) {
        for (JsonElement element : merchant.getAsJsonArray("intake_form")) {
            JsonObject field = element.getAsJsonObject();
            String value = string(values, field.get("serialized_property_name").getAsString());
            boolean isRequired = field.get("is_required").isJsonPrimitive() && field.get("is_required").getAsBoolean();
            if (isBlank(value)) {
                if (isRequired) {
                    throw new HttpError(400, field.get("user_friendly_name").getAsString() + " is required.");
                }
                continue;
            }
            if (field.get("length").isJsonPrimitive()) {
                boolean lengthMatches = false;
                for (String length : field.get("length").getAsString().split(",")) {
                    lengthMatches |= value.length() == Integer.parseInt(length.trim());
                }
                if (!lengthMatches) {
                    throw new HttpError(400, field.get("user_friendly_name").getAsString() + " has the wrong length.");
                }
            }
        }
    }

    private static String fieldContaining(JsonObject values, String part) {
        for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
            if (entry.getKey().contains(part) && entry.getValue().isJsonPrimitive()) {
                return entry.getValue().getAsString();
            }
        }
        return null;
    }

    // ---- selling ----------------------------------------------------------------------------

    /** The merchant's rate of the balance, or why no offer is made. */
    private JsonObject offer(JsonObject merchant, String balanceText) {
        BigDecimal balance;
        try {
            balance = new BigDecimal(balanceText);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "The balance is not a number.");
        }
        String rejection = balanceRejection(merchant, balance);
        if (rejection != null) {
            return obj("reject_reason", obj("message", rejection));
        }
        return obj("offer", money(offerFor(merchant, balance)));
    }

    private String balanceRejection(JsonObject merchant, BigDecimal balance) {
        if (balance.compareTo(merchant.get("min_balance").getAsBigDecimal()) < 0) {
            return "We buy " + merchant.get("name").getAsString() + " cards from $" + merchant.get("min_balance").getAsString() + ".";
        }
        if (balance.compareTo(merchant.get("max_balance").getAsBigDecimal()) > 0) {
            return "We buy " + merchant.get("name").getAsString() + " cards up to $" + merchant.get("max_balance").getAsString() + ".";
        }
        return null;
    }

    private static BigDecimal offerFor(JsonObject merchant, BigDecimal balance) {
        return balance.multiply(merchant.get("sell_rate").getAsBigDecimal()).setScale(2, RoundingMode.DOWN);
    }

    /**
     * A sale of cards to sell now and to list, paid to one of the seller's payout methods; the
     * balances together must stay within the seller's limit.
     */
    private JsonObject createBatch(Account account, JsonObject body) {
        String method = required(body, "payment_method");
        boolean known = false;
        for (JsonObject payout : account.payoutMethods) {
            known |= payout.get("id").getAsString().equals(method);
        }
        if (!known) {
            throw new HttpError(400, "Choose one of your payout methods.");
        }
        Batch batch = new Batch("B" + (++sequence), method);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : body.getAsJsonArray("codes")) {
            JsonObject code = element.getAsJsonObject();
            JsonObject merchant = merchant(required(code, "merchant"));
            BigDecimal balance = new BigDecimal(required(code, "claimed_balance"));
            String rejection = balanceRejection(merchant, balance);
            if (rejection != null) {
                throw new HttpError(400, rejection);
            }
            if (isBlank(string(code, "account_number"))) {
                throw new HttpError(400, "Every card needs its number.");
            }
            total = total.add(balance);
            boolean listing = "listing".equals(string(code, "acquisition_model"));
            BigDecimal offer = listing ? new BigDecimal(required(code, "listing_price")) : offerFor(merchant, balance);
            batch.codes.add(obj("id", "a" + (++sequence), "account_number", code.get("account_number"),
                    "pin_number", code.get("pin_number"), "code_number", "N" + sequence, "merchant", merchant.get("name"),
                    "offer_amount", money(offer), "balance", money(balance), "verified_balance", null,
                    "date_acquired", now(), "date_accepted", null, "date_offer_expires", null,
                    "batch_number", batch.number, "is_balance_inquiry_in_progress", false,
                    "acquisition_model", listing ? "listing" : "sell_now"));
        }
        if (batch.codes.isEmpty()) {
            throw new HttpError(400, "The sale holds no cards.");
        }
        if (total.compareTo(account.sellLimit) > 0) {
            throw new HttpError(400, "These cards are above your selling limit of $" + money(account.sellLimit) + ".");
        }
        account.batches.add(batch);
        return obj("_links", obj("confirm_batch", link("/batches/" + batch.number + "/confirm"), "self", link("/batches/" + batch.number)));
    }

    private JsonObject batchJson(Batch batch) {
        JsonArray codes = new JsonArray();
        for (JsonObject code : batch.codes) {
            codes.add(code);
        }
        return obj("batch_number", batch.number, "is_under_review", !batch.confirmed, "acquisition_codes", codes);
    }

    private JsonObject sellHistory(Account account, Map<String, String> query) {
        List<Batch> confirmed = new ArrayList<>();
        for (int i = account.batches.size() - 1; i >= 0; i--) {
            if (account.batches.get(i).confirmed) {
                confirmed.add(account.batches.get(i));
            }
        }
        JsonArray items = new JsonArray();
        for (Batch batch : page(confirmed, query)) {
            BigDecimal balance = BigDecimal.ZERO;
            BigDecimal offer = BigDecimal.ZERO;
            for (JsonObject code : batch.codes) {
                balance = balance.add(code.get("balance").getAsBigDecimal());
                offer = offer.add(code.get("offer_amount").getAsBigDecimal());
            }
            items.add(obj("batch_number", batch.number, "total_balance", money(balance), "total_offer_amount", money(offer),
                    "date_confirmed", batch.dateConfirmed, "acquisition_count", batch.codes.size(),
                    "_links", obj("self", link("/batches/" + batch.number)),
                    "payee", obj("email", account.email, "first_name", account.firstName, "last_name", account.lastName, "phone", account.phone)));
        }
        return obj("_embedded", obj("items", items));
    }

    // ---- support and coupons ----------------------------------------------------------------

    private JsonObject ticket(Account account, JsonObject body) {
        if (isBlank(string(body, "message"))) {
            throw new HttpError(400, "Write your message.");
        }
        if (account != null) {
            account.tickets.add(body);
        }
        outbox.add(new Message("support", body.toString()));
        return null;
    }

    private JsonArray couponSummary(String query, Map<String, String> params) {
        String wanted = query == null ? null : decode(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject merchant : couponMerchants.values()) {
            if (wanted == null || nameMatches(merchant, wanted)) {
                found.add(merchant);
            }
        }
        JsonArray summary = new JsonArray();
        for (JsonObject merchant : page(found, params)) {
            String id = merchant.get("id").getAsString();
            summary.add(obj("id", id, "name", merchant.get("name"), "url", merchant.get("url"),
                    "logo_url", baseUrl + "/images/" + id + ".png", "coupon_term", merchant.get("coupon_term"),
                    "feed_merchant_id", merchant.get("feed_merchant_id"), "coupon_count", merchant.getAsJsonArray("coupons").size(),
                    "primary_category", merchant.get("category")));
        }
        return summary;
    }

    private JsonArray coupons(JsonObject merchant) {
        JsonArray coupons = new JsonArray();
        for (JsonElement element : merchant.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            JsonElement image = coupon.get("coupon_image_url");
            if (image.isJsonPrimitive()) {
                coupon.addProperty("coupon_image_url", baseUrl + "/images/" + image.getAsString() + ".png");
            }
            coupons.add(coupon);
        }
        return coupons;
    }

    // ---- helpers ----------------------------------------------------------------------------

    private Account own(Request r) {
        Account account = r.user();
        if (!account.id.equals(r.param(1))) {
            throw new HttpError(403, "This is another user's resource.");
        }
        return account;
    }

    private Account ownSeller(Request r) {
        Account account = r.user();
        if (!account.sellerId.equals(r.param(1))) {
            throw new HttpError(403, "This is another seller's resource.");
        }
        return account;
    }

    private static Code ownCode(Account account, String id) {
        for (Code code : account.wallet) {
            if (code.id.equals(id)) {
                return code;
            }
        }
        throw new HttpError(404, "No such code.");
    }

    private static Order ownOrder(Account account, String number) {
        for (Order order : account.orders) {
            if (order.number.equals(number)) {
                return order;
            }
        }
        throw new HttpError(404, "No such order.");
    }

    private static Batch ownBatch(Account account, String number) {
        for (Batch batch : account.batches) {
            if (batch.number.equals(number)) {
                return batch;
            }
        }
        throw new HttpError(404, "No such sale.");
    }

    private void checkClient(JsonObject body, String idKey, String secretKey) {
        if (!clientId.equals(string(body, idKey)) || !clientSecret.equals(string(body, secretKey))) {
            throw new HttpError(401, "Unknown client.");
        }
    }

    private static void requiredHeader(Request r, String name) {
        if (isBlank(r.exchange.getRequestHeaders().getFirst(name))) {
            throw new HttpError(401, name + " is missing.");
        }
    }

    /** The page of the list that "page" and "limit" ask for; all of it without them. */
    private static <T> List<T> page(List<T> list, Map<String, String> query) {
        if (!query.containsKey("limit")) {
            return list;
        }
        int limit = Integer.parseInt(query.get("limit"));
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int from = Math.min(list.size(), (page - 1) * limit);
        return list.subList(from, Math.min(list.size(), from + limit));
    }

    private JsonObject link(String path) {
        return obj("href", baseUrl + path);
    }

    private JsonObject tokenJson(String token, long expires) {
        return obj("id", token, "expires", dateFormat.format(new Date(expires)));
    }

    private String now() {
        return dateFormat.format(new Date());
    }

    private static long expiry(int seconds) {
        return (System.currentTimeMillis() / 1000 + seconds) * 1000;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean strong(String password) {
        return password.length() >= 9 && password.matches(".*[a-z].*") && password.matches(".*[A-Z].*") && password.matches(".*\\d.*");
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Compares dotted version numbers part by part, so "1.10" is above "1.9". */
    static int compareVersions(String a, String b) {
        if (a == null) {
            return -1;
        }
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i].replaceAll("\\D", "0")) : 0;
            int r = i < right.length ? Integer.parseInt(right[i].replaceAll("\\D", "0")) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject object, String key) {
        String value = string(object, key);
        if (isBlank(value)) {
            throw new HttpError(400, key + " is required.");
        }
        return value;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Builds a JSON object from key and value pairs; a value may be a string, number, boolean or element. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            JsonElement element;
            if (value == null) {
                element = JsonNull.INSTANCE;
            } else if (value instanceof JsonElement) {
                element = (JsonElement) value;
            } else if (value instanceof Number) {
                element = new JsonPrimitive((Number) value);
            } else if (value instanceof Boolean) {
                element = new JsonPrimitive((Boolean) value);
            } else {
                element = new JsonPrimitive(value.toString());
            }
            object.add((String) pairs[i], element);
        }
        return object;
    }

    /** A 48 by 48 PNG of one solid colour, chosen by the name. */
    private static byte[] placeholderPng(String name) {
        int size = 48;
        int hash = name.hashCode();
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            int row = y * (size * 3 + 1);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (64 + (hash & 0x7f));
                raw[row + 2 + x * 3] = (byte) (64 + ((hash >> 8) & 0x7f));
                raw[row + 3 + x * 3] = (byte) (64 + ((hash >> 16) & 0x7f));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
