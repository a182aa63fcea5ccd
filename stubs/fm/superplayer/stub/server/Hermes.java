// Stand-in for the Hermes SDK's server (ad.hermes.example/api and its sandbox, homolog and one-click
// hosts) and its tracker (tracker-host.example): installs and device profiles, scenarios, events,
// feedback, inbox, carrier subscriptions with pincodes, keys, promo codes and the lookup services,
// answered in the SDK's snake_case from state kept here and in the catalogue. Google Play receipts are
// refused: no Google Play confirms them here (unpaid).
package fm.superplayer.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fm.superplayer.stub.server.Store.HttpError;
import fm.superplayer.stub.server.StubServer.Req;
import fm.superplayer.stub.server.StubServer.Res;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.LinkedHashSet;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static fm.superplayer.stub.server.Store.DAY;
import static fm.superplayer.stub.server.Store.o;
import static fm.superplayer.stub.server.Store.str;

final class Hermes {

    static final String RESTORED = "success subscription restored and persisted";

    private final Store s;
    private final JsonObject cat;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> subscriptions = new HashMap<>(), inbox = new HashMap<>();
    final Map<String, String> pins = new HashMap<>(), pinPhones = new HashMap<>();   // msisdn -> pin; user -> msisdn
    final Map<String, String> usedKeys = new HashMap<>();                            // key -> user
    final List<JsonObject> events = new ArrayList<>(), tracker = new ArrayList<>();

    Hermes(Store s) {
        this.s = s;
        cat = s.cat.getAsJsonObject("hermes");
    }

    private static String expiry(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static JsonObject status(int code, String message) {
        return o("status_code", code, "status_message", message);
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement e : cat.getAsJsonArray(list)) if (value != null && value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Events, then tracker posts, in the order they came. */
    List<JsonObject> recorded() {
        List<JsonObject> all = new ArrayList<>(events);
        all.addAll(tracker);
        return all;
    }

    Res handle(Req r) {
        if (r.host.equals("tracker-host.example")) {
            if (!"POST".equals(r.method) || !r.path.matches("/api/tracker/event/(live|sync)/v2")) throw new HttpError(404, "NotFound", r.path);
            JsonObject e = r.object();
            boolean ok = e.has("event_id") && e.get("event_id").isJsonArray() && e.getAsJsonArray("event_id").size() > 0;
            if (ok) tracker.add(o("path", r.path, "request", e));
            return Res.text(200, ok ? "OK" : "INVALID");
        }
        if (!r.path.startsWith("/api/")) throw new HttpError(404, "NotFound", r.path);
        String p = r.path.substring(4);
        JsonElement out = route(r, p);
        if (out == null) throw new HttpError(404, "NotFound", r.method + " " + r.path);
        if (out.isJsonNull()) return new Res(404, "application/json; charset=utf-8", new byte[0]);
        return out.isJsonPrimitive() ? Res.text(200, out.getAsString()) : Res.json(200, out);
    }

    private JsonElement route(Req r, String p) {
        Matcher m;
        String get = "GET", post = "POST";
        if (is(r, post, p, "/1.1/user")) return install(r.object());
        if ((m = match(r, post, p, "/1.0/user/([^/]+)")) != null) return update(m.group(1), r.object());
        if ((m = match(r, get, p, "/1.1/user/([^/]+)")) != null) return users.containsKey(m.group(1)) ? users.get(m.group(1)) : status(1, "user not found");
        if (is(r, get, p, "/event") || is(r, get, p, "/push/open") || is(r, get, p, "/open") || is(r, get, p, "/billing")
                || is(r, get, p, "/banner") || is(r, get, p, "/api/click")) return event(p, r.query);
        if (is(r, post, p, "/feedback")) return feedback(Req.form(r.text()));
        if ((m = match(r, post, p, "/1.0/user/([^/]+)/subscription/google")) != null) return google(m.group(1), r.object());
        if ((m = match(r, post, p, "/1.0/user/([^/]+)/subscription/carrier")) != null) return legacyCarrier(m.group(1), r.object(), false);
        if ((m = match(r, post, p, "/1.0/user/([^/]+)/subscription/carrier/create")) != null) return legacyCarrier(m.group(1), r.object(), true);
        if ((m = match(r, post, p, "/1.1/user/([^/]+)/subscription/carrier/billing")) != null) {
            JsonObject b = r.object();
            String user = m.group(1).equals("mo") ? r.query.get("userId") : m.group(1);
            String msisdn = m.group(1).equals("mo") ? phoneOf(user) : str(b, "msisdn");
            return carrierBilling(user, str(b, "carrier_id"), msisdn, b, "true".equals(r.query.get("showInactives")), true);
        }
        if ((m = match(r, post, p, "/1.1/user/([^/]+)/subscription/carrier/billingInOneClick")) != null) {
            JsonObject b = r.object();
            String msisdn = r.headers.containsKey("msisdn") ? r.headers.get("msisdn") : phoneOf(m.group(1));
            return carrierBilling(m.group(1), str(b, "carrierId"), msisdn, b, false, false);
        }
        if ((m = match(r, post, p, "/1.1/user/([^/]+)/subscription/carrier/cancel")) != null) return cancel(m.group(1), r.object());
        if ((m = match(r, post, p, "/1.0/user/([^/]+)/subscription/carrier/sync")) != null) {
            JsonObject sub = subscription(m.group(1), r.query.get("sku"), r.query.get("msisdn"));
            if (sub == null) return status(1, "subscription not found");
            sub.addProperty("last_sync_date", expiry(System.currentTimeMillis()));
            return status(0, "synchronized");
        }
        if ((m = match(r, post, p, "/1\\.[01]/user/([^/]+)/subscription/carrier/sendPincode")) != null) return sendPincode(m.group(1), r.object());
        if ((m = match(r, get, p, "/1.0/user/([^/]+)/subscription/carrier/verifyPincode")) != null) {
            String phone = pinPhones.get(m.group(1)), pin = r.query.get("pin");
            return phone != null && pin != null && pin.equals(pins.get(phone)) ? status(0, "pincode verified") : status(1, "invalid pincode");
        }
        if ((m = match(r, get, p, "/1.1/user/([^/]+)/subscription/carrier/sequentialIndex")) != null) {
            JsonObject sub = subscription(m.group(1), r.query.get("sku"), r.query.get("msisdn"));
            return sub == null ? status(1, "subscription not found") : o("status_code", 0, "status_message", "ok", "sequential_index", sub.get("sequential_index"));
        }
        if ((m = match(r, get, p, "/1.0/user/([^/]+)/subscription/([^/]+)")) != null) {
            if ("true".equals(r.query.get("refresh_server_response"))) return external(m.group(1));
            JsonObject sub = subscription(m.group(1), m.group(2), null);
            return sub == null ? JsonNull.INSTANCE : sub;
        }
        if ((m = match(r, get, p, "/1.0/user/([^/]+)/subscriptions")) != null) return Store.el(subscriptions.getOrDefault(m.group(1), List.of()));
        if (is(r, post, p, "/1.1/services/subscription/validateKey")) return validateKey(r.object());
        if ((m = match(r, get, p, "/1.1/user/([^/]+)/promocode/validate/([^/]+)")) != null) return promocode(m.group(1), m.group(2));
        if (is(r, get, p, "/1.0/services/geolocationByIP")) return geolocation(r.query.get("ip"));
        if (is(r, get, p, "/1.0/services/findCarrier")) return findCarrier(r.query.get("msisdn"));
        if ((m = match(r, get, p, "/1.1/user/([^/]+)/messages/?")) != null) return messages(m.group(1), r.query);
        if ((m = match(r, get, p, "/1.1/user/([^/]+)/messages/([^/]+)")) != null) {
            for (JsonObject msg : inbox.getOrDefault(m.group(1), List.of()))
                if (m.group(2).equals(str(msg, "inbox_message_id"))) return o("status_code", 0, "status_message", "ok", "element", msg);
            return status(1, "message not found");
        }
        if ((m = match(r, "PUT", p, "/1.1/user/([^/]+)/messages/?")) != null) return updateMessages(m.group(1), r.json());
        return null;
    }

    private static boolean is(Req r, String method, String path, String pattern) {
        return match(r, method, path, pattern) != null;
    }

    private static Matcher match(Req r, String method, String path, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(path);
        return r.method.equals(method) && m.matches() ? m : null;
    }

    // ---------------------------------------------------------------- users, scenarios, events

    private JsonObject install(JsonObject u) {
        if (str(u, "application_id") == null || str(u, "application_id").isEmpty()) return status(1, "application_id is required");
        String id = "hu-" + s.nextId();
        u.addProperty("user_id", id);
        u.add("scenario", cat.getAsJsonArray("scenarios").get(0));
        u.addProperty("created_at", Store.date(System.currentTimeMillis()));
        users.put(id, u);
        long now = System.currentTimeMillis();
        inbox.computeIfAbsent(id, k -> new ArrayList<>()).add(o("inbox_message_id", "msg-" + s.nextId(), "alert", cat.get("welcomeMessage").getAsString(),
                "status", "UNREAD", "inserted_time", now, "expiration_time", now + 30 * DAY, "extra_attribute", "{\"type\":\"welcome\"}"));
        return o("status_code", 0, "status_message", "installed", "user_id", id, "scenario", u.get("scenario"));
    }

    private JsonObject update(String id, JsonObject body) {
        JsonObject u = users.get(id);
        if (u == null) return status(1, "user not found");
        if (body.has("scenario_id")) {
            JsonObject sc = find("scenarios", "id", body.get("scenario_id").getAsString());
            if (sc == null) return status(2, "unknown scenario");
            u.add("scenario", sc);
            return status(0, "scenario updated");
        }
        body.entrySet().forEach(e -> { if (!e.getKey().equals("user_id") && !e.getKey().equals("scenario")) u.add(e.getKey(), e.getValue()); });
        u.addProperty("updated_at", Store.date(System.currentTimeMillis()));
        return status(0, "updated");
    }

    /** /event, /push/open, /open, /billing, /banner, /api/click: a well-formed mid and an application id make it count. */
    private JsonObject event(String path, Map<String, String> q) {
        boolean ok;
        try {
            ok = JsonParser.parseString(q.getOrDefault("mid", "")).isJsonObject() && q.get("application_id") != null && !q.get("application_id").isEmpty();
        } catch (RuntimeException e) {
            ok = false;
        }
        if (path.equals("/push/open") && q.get("push_id") == null) ok = false;
        if (ok) {
            JsonObject e = o("path", path);
            q.forEach(e::addProperty);
            events.add(e);
        }
        return o("success", ok);
    }

    private JsonObject feedback(Map<String, String> f) {
        boolean ok = f.get("application_id") != null && f.getOrDefault("like", "").matches("-?\\d+") && f.getOrDefault("recommend", "").matches("-?\\d+");
        if (ok) {
            JsonObject e = o("path", "/feedback");
            f.forEach(e::addProperty);
            events.add(e);
        }
        return o("success", ok);
    }

    // ---------------------------------------------------------------- subscriptions

    private String phoneOf(String user) {
        JsonObject u = users.get(user);
        return u == null ? null : str(u, "msisdn");
    }

    private JsonObject subscription(String user, String sku, String msisdn) {
        for (JsonObject x : subscriptions.getOrDefault(user, List.of()))
            if ((sku == null || sku.equals(str(x, "external_product_id"))) && (msisdn == null || msisdn.equals(str(x, "msisdn")))) return x;
        return null;
    }

    private JsonObject newSubscription(String user, String sku, String platform, String msisdn, String carrier, double price, String currency, long days) {
        long now = System.currentTimeMillis();
        int index = 1;
        for (List<JsonObject> l : subscriptions.values()) for (JsonObject x : l) if (msisdn != null && msisdn.equals(str(x, "msisdn"))) index++;
        JsonObject x = o("activated_date", expiry(now), "external_product_id", sku, "expiration_date", expiry(now + days * DAY),
                "subscription_type", platform.equals("GOOGLE") ? "GOOGLE" : "CARRIER", "subscription_status", "ACTIVE", "sequential_index", index,
                "renew_count", 0, "price", price, "currency", currency, "external_transaction_id", "tx-" + s.nextId(), "last_renew_date", expiry(now),
                "last_sync_date", expiry(now), "subscription_platform", platform, "msisdn", msisdn, "carrier_id", carrier,
                "receipt_data", Store.GSON.toJson(o("carrier_id", carrier, "phone", msisdn)));
        subscriptions.computeIfAbsent(user, k -> new ArrayList<>()).add(x);
        return x;
    }

    /** A Google Play receipt counts once Google Play confirms its token; there is no Google Play here to ask, so none does (unpaid). */
    private JsonObject google(String user, JsonObject b) {
        if (!users.containsKey(user)) return status(1, "user not found");
        String sku = str(b, "external_product_id");
        if (find("skus", "sku", sku) == null) return status(2, "unknown sku " + sku);
        return status(3, "purchase " + str(b, "external_transaction_id") + " not confirmed by Google Play");
    }

    /** The deprecated carrier calls: /subscription/carrier and /subscription/carrier/create, on the MOZCA platform. */
    private JsonObject legacyCarrier(String user, JsonObject b, boolean create) {
        if (!users.containsKey(user)) return status(1, "user not found");
        String carrier = str(b, "carrier_id"), phone = str(b, "phone");
        if (find("carriers", "id", carrier) == null) return status(2, "unknown carrier " + carrier);
        String sku = create ? "carrier-" + carrier : str(b, "external_subscription_id");
        JsonObject x = subscription(user, sku, phone);
        if (x != null && "ACTIVE".equals(str(x, "subscription_status")))
            return o("status_code", 0, "status_message", RESTORED, "expiration_date", x.get("expiration_date"));
        double price = str(b, "price") == null ? 0 : Double.parseDouble(str(b, "price"));
        x = newSubscription(user, sku, "MOZCA", phone, carrier, price, str(b, "currency") == null ? "USD" : str(b, "currency"), 30);
        return o("status_code", 0, "status_message", "subscription created", "expiration_date", x.get("expiration_date"));
    }

    private static JsonObject carrierAnswer(int code, String reason, String message, JsonObject info) {
        return o("status_code", code, "reason", reason, "message", message, "status_message", message, "carrier_subscription_information", info);
    }

    /** billing (pincode), mo (the user's own number) and billingInOneClick (the carrier vouches for the number). */
    private JsonObject carrierBilling(String user, String carrier, String msisdn, JsonObject b, boolean showInactives, boolean needsPin) {
        if (!users.containsKey(user)) return carrierAnswer(-1, "USER_NOT_FOUND", "user not found", null);
        String sku = str(b, "sku"), pin = str(b, "pincode");
        if (msisdn == null || msisdn.replaceAll("\\D", "").length() < 10 || sku == null) return carrierAnswer(-1, "INVALID_PARAMETERS", "msisdn and sku are required", null);
        if (carrier != null && find("carriers", "id", carrier) == null) return carrierAnswer(-1, "INVALID_CARRIER", "unknown carrier " + carrier, null);
        if (pin != null && !pin.equals(pins.get(msisdn))) return carrierAnswer(-1, "INVALID_PINCODE", "invalid pincode", null);
        if (pin != null) pins.remove(msisdn);
        JsonObject x = subscription(user, sku, msisdn);
        boolean active = x != null && "ACTIVE".equals(str(x, "subscription_status"));
        if (active) return carrierAnswer(0, "SUBSCRIPTION_RESTORED", RESTORED, x);
        JsonObject known = find("skus", "sku", sku);
        if (known == null) return carrierAnswer(-1, "INVALID_SKU", "unknown sku " + sku, null);
        boolean restore = b.has("restore") && b.get("restore").getAsBoolean();
        if (x != null && showInactives && (restore || (needsPin && pin == null))) return carrierAnswer(-1, "SUBSCRIPTION_INACTIVE", "subscription inactive", x);
        if (restore) return carrierAnswer(-1, "SUBSCRIPTION_NOT_FOUND", "no subscription to restore", null);
        if (needsPin && pin == null) return carrierAnswer(-1, "PINCODE_REQUIRED", "send and enter a pincode first", null);
        long days = b.has("promotion_days") && b.get("promotion_days").getAsInt() > 0 ? b.get("promotion_days").getAsLong() : known.get("days").getAsLong();
        x = newSubscription(user, sku, "CARRIER", msisdn, carrier, known.get("price").getAsDouble(), str(known, "currency"), days);
        return carrierAnswer(0, "SUBSCRIPTION_CREATED", "subscription created", x);
    }

    private JsonObject cancel(String user, JsonObject b) {
        JsonObject x = subscription(user, str(b, "sku"), str(b, "msisdn"));
        if (x == null || !"ACTIVE".equals(str(x, "subscription_status"))) return status(1, "subscription not found");
        x.addProperty("subscription_status", "CANCELED");
        return status(0, "subscription canceled");
    }

    /** Sends the pincode by "SMS": it is printed and kept until a subscription uses it. */
    private JsonObject sendPincode(String user, JsonObject b) {
        if (!users.containsKey(user)) return status(1, "user not found");
        String msisdn = str(b, "msisdn"), carrier = str(b, "carrier_id");
        if (msisdn == null || msisdn.replaceAll("\\D", "").length() < 10) return status(2, "invalid msisdn");
        if (find("carriers", "id", carrier) == null) return status(3, "unknown carrier " + carrier);
        if (b.has("restore") && b.get("restore").getAsBoolean() && subscription(user, str(b, "sku"), msisdn) == null) return status(4, "subscription not found");
        String pin = String.format("%04d", (int) (Math.random() * 10000));
        pins.put(msisdn, pin);
        pinPhones.put(user, msisdn);
        System.out.println("[server stand-in] SMS to " + msisdn + ": your pincode is " + pin);
        return status(0, "pincode sent");
    }

    private JsonObject external(String user) {
        for (JsonObject x : subscriptions.getOrDefault(user, List.of()))
            if (!"GOOGLE".equals(str(x, "subscription_platform"))) {
                String inner = Store.GSON.toJson(o("msisdn", str(x, "msisdn"), "status", str(x, "subscription_status"),
                        "expiration_date", str(x, "expiration_date"), "carrier_id", str(x, "carrier_id")));
                return o("status_code", 0, "status_message", "ok", "extra_info", Store.GSON.toJson(o("external_server_response", inner)));
            }
        return status(1, "subscription not found");
    }

    // ---------------------------------------------------------------- keys, promo codes, lookups, inbox

    private JsonObject validateKey(JsonObject b) {
        String key = str(b, "generated_key"), user = str(b, "user_id");
        JsonObject k = find("keys", "key", key);
        if (k == null || !str(k, "sku").equals(str(b, "sku"))) return status(1, "invalid key");
        if (usedKeys.containsKey(key) && !usedKeys.get(key).equals(user)) return status(2, "key already used");
        usedKeys.put(key, user);
        return status(0, "valid key");
    }

    private JsonElement promocode(String user, String code) {
        JsonObject p = find("promocodes", "code", code);
        boolean known = users.containsKey(user) || user.replaceAll("\\D", "").length() >= 10;   // a user id or the user's phone number
        JsonObject out = !known ? status(1, "user not found") : p == null ? status(2, "invalid promocode")
                : o("status_code", 0, "status_message", "valid promocode", "promotion_days", p.get("days"));
        return Store.el(Store.GSON.toJson(out));
    }

    private JsonObject geolocation(String ip) {
        for (JsonElement e : cat.getAsJsonArray("ipRanges"))
            if (ip != null && ip.startsWith(str(e.getAsJsonObject(), "prefix"))) {
                JsonObject out = e.getAsJsonObject().deepCopy();
                out.remove("prefix");
                out.addProperty("status_code", 0);
                return out;
            }
        return status(1, "unknown ip " + ip);
    }

    private JsonObject findCarrier(String msisdn) {
        String digits = msisdn == null ? "" : msisdn.replaceAll("\\D", "");
        JsonObject best = null;
        String bestPrefix = "";
        for (JsonElement e : cat.getAsJsonArray("carriers"))
            for (JsonElement pre : e.getAsJsonObject().getAsJsonArray("prefixes"))
                if (digits.startsWith(pre.getAsString()) && pre.getAsString().length() > bestPrefix.length()) {
                    best = e.getAsJsonObject();
                    bestPrefix = pre.getAsString();
                }
        if (best == null) return o("status_code", 1, "status_message", "carrier not found", "msisdn", digits);
        return o("status_code", 0, "status_message", "ok", "msisdn", digits, "carrier_id", best.get("id"), "carrier_name", str(best, "name"),
                "country_code", str(best, "country"));
    }

    private JsonObject messages(String user, Map<String, String> q) {
        if (!users.containsKey(user)) return status(1, "user not found");
        Set<String> wanted = q.containsKey("status") ? new LinkedHashSet<>(List.of(q.get("status").split(","))) : null;
        long from = q.containsKey("from") ? Long.parseLong(q.get("from")) : 0;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : Integer.MAX_VALUE;
        JsonArray out = new JsonArray();
        for (JsonObject m : inbox.getOrDefault(user, List.of()))
            if ((wanted == null || wanted.contains(str(m, "status"))) && m.get("inserted_time").getAsLong() >= from && out.size() < limit) out.add(m);
        return o("status_code", 0, "status_message", "ok", "elements", out, "count", out.size());
    }

    private JsonObject updateMessages(String user, JsonElement body) {
        if (!users.containsKey(user)) return status(1, "user not found");
        if (body == null || !body.isJsonArray()) throw new HttpError(400, "InvalidBody", "A list of messages is required");
        JsonArray failed = new JsonArray();
        int updated = 0;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject(), mine = null;
            for (JsonObject m : inbox.getOrDefault(user, List.of())) if (str(m, "inbox_message_id").equals(str(in, "inbox_message_id"))) mine = m;
            if (mine == null || str(in, "status") == null) {
                failed.add(in);
                continue;
            }
            mine.addProperty("status", str(in, "status"));
            if ("READ".equals(str(in, "status")) && !mine.has("read_time")) mine.addProperty("read_time", System.currentTimeMillis());
            updated++;
        }
        inbox.getOrDefault(user, new ArrayList<>()).removeIf(m -> "DELETED".equals(str(m, "status")));
        return o("status_code", failed.size() == 0 ? 0 : 1, "status_message", failed.size() == 0 ? "ok" : "some messages were not found",
                "elements", failed, "count", updated);
    }
}
