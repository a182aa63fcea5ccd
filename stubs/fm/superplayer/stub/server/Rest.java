// Stand-in for the app's REST API (https://api.superplayer.fm): app tokens, accounts and sign-in,
// plans and subscriptions, favourites, loves and hates, suggestions, catalogue, play, play reports
// and downloads, answered from the Store.
package fm.superplayer.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import fm.superplayer.stub.server.Store.Account;
import fm.superplayer.stub.server.Store.HttpError;
import fm.superplayer.stub.server.Store.Sub;
import fm.superplayer.stub.server.Store.UserList;
import fm.superplayer.stub.server.StubServer.Req;
import fm.superplayer.stub.server.StubServer.Res;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static fm.superplayer.stub.server.Store.DAY;
import static fm.superplayer.stub.server.Store.o;
import static fm.superplayer.stub.server.Store.str;
import static fm.superplayer.stub.server.Store.strings;

final class Rest {

    private interface Handler {
        Object run(Req r, String[] g, Account caller);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final Store s;
    private final List<Route> routes = new ArrayList<>();

    Rest(Store s) {
        this.s = s;
        on("POST", "/v2/auth/signup", this::signup);
        on("POST", "/accounts/signin", this::signin);
        on("POST", "/accounts", this::create);
        on("POST", "/accounts/reconfirmation-request/([^/]+)", this::reconfirm);
        on("POST", "/accounts/reset-password/request", this::resetPassword);
        on("GET", "/accounts/status", this::status);
        on("POST", "/accounts/([^/]+)/subscriptions", this::checkout);
        on("POST", "/accounts/([^/]+)/subscriptions/([^/]+)", this::couponSubscribe);
        on("PUT", "/accounts/([^/]+)/subscriptions/unsubscribe", this::cancel);
        on("PUT", "/v2/accounts/([^/]+)/subscriptions", this::upgrade);
        on("POST", "/v2/accounts/([^/]+)/subscriptions/trial", this::trial);
        on("GET", "/v1/accounts/([^/]+)/playlists", this::userPlaylists);
        on("GET", "/v1/accounts/([^/]+)/favorites/playlists", this::favorites);
        on("POST", "/v1/accounts/([^/]+)/favorites/playlists/([^/]+)", this::favorite);
        on("DELETE", "/v1/accounts/([^/]+)/favorites/playlists/([^/]+)", this::favorite);
        on("GET", "/v1/accounts/([^/]+)/(loves|hates)/tracks", this::lovesOrHates);
        on("POST", "/v1/accounts/([^/]+)/(loves|hates)/tracks", this::loveOrHate);
        on("DELETE", "/v1/accounts/([^/]+)/(loves|hates)/tracks/([^/]+)", this::loveOrHate);
        on("GET", "/v1/accounts/([^/]+)/suggestions", this::suggestions);
        on("GET", "/v1/categories", this::categories);
        on("GET", "/v1/categories/([^/]+)", this::categories);
        on("GET", "/v1/filters", this::filters);
        on("GET", "/v1/filters/([^/]+)", this::filters);
        on("GET", "/v2/brandedchannels", this::channels);
        on("GET", "/v2/brandedchannels/([^/]+)", this::channel);
        on("GET", "/playlists/([^/]+)", this::oldPlaylist);
        on("GET", "/v2/entities/playlist/([^/]+)", this::entityPlaylist);
        on("GET", "/v2/entities/song/([^/]+)", this::entitySong);
        on("POST", "/v2/play", this::play);
        on("POST", "/v2/play/tracks", this::recordTracks);
        on("POST", "/ads/spots/([^/]+)/reproductions", this::recordSpot);
        on("POST", "/v2/play/offline", this::download);
        on("POST", "/v2/play/offline/remove", this::removeDownloads);
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    Res handle(Req r) {
        Matcher consumer = Pattern.compile("/consumers/([^/]+)").matcher(r.path);
        if ("GET".equals(r.method) && consumer.matches()) {
            if (!strings(s.cat, "consumers").contains(consumer.group(1))) throw new HttpError(404, "ConsumerNotFound", "No consumer " + consumer.group(1));
            String token = s.token("app");
            s.appTokens.add(token);
            return Res.json(200, o("accessToken", token));
        }
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(r.method)) continue;
            String[] g = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
            if (r.headers.containsKey("geolocation")) s.lastGeolocation = r.headers.get("geolocation");
            Object out = route.handler.run(r, g, s.caller(r.authorization));
            return out == null ? new Res(200, "application/json; charset=utf-8", new byte[0]) : Res.json(200, (JsonElement) out);
        }
        throw new HttpError(pathFound ? 405 : 404, "NotFound", r.method + " " + r.path);
    }

    private Account account(String id, Account caller) {
        Account a = s.byId(id);
        if (a == null) a = caller;
        if (a == null) throw new HttpError(404, "AccountNotFound", "No account " + id);
        return a;
    }

    // ---------------------------------------------------------------- accounts

    JsonObject accountJson(Account a, boolean v2) {
        s.refresh(a);
        JsonObject user = o("id", a.id, "name", a.name, "email", a.email, "picture", a.picture, "phone", a.phone, "cpf", a.cpf,
                "preferences", o("emailMarketing", a.emailMarketing, "audioQuality", a.audio, "downloadAudioQuality", a.downloadAudio));
        JsonArray subs = new JsonArray(), devices = new JsonArray();
        for (Sub x : a.subs) subs.add(subJson(x, v2, null));
        for (String d : a.devices.keySet()) devices.add(o("deviceUid", d));
        return o("id", a.id, "providerName", a.providerName, "providerKey", a.providerKey, "email", a.email, "token", a.token,
                "type", a.type, "isAnonymous", a.anonymous, "user", user, "subscription", a.sub == null ? null : subJson(a.sub, v2, null),
                "subscriptions", subs, "devices", devices, "availablePlanType", a.availablePlanType);
    }

    private JsonObject subJson(Sub x, boolean v2, Account withAccount) {
        JsonObject plan = s.plans.get(x.plan);
        JsonObject integrator = o("type", x.integratorType, "id", x.integratorId, "integratorService", x.integratorService);
        if (v2)
            return o("id", x.id, "status", x.status, "price", x.price, "createdAt", Store.date(x.createdAt),
                    "trialFinishAt", x.trialFinishAt == null ? null : Store.date(x.trialFinishAt),
                    "plan", o("key", x.plan, "description", str(plan, "name"), "autoRenewable", x.autoRenewable), "integrator", integrator);
        return o("id", x.id, "status", x.status, "price", x.price, "createdAt", Store.date(x.createdAt), "plan", x.plan,
                "planDescription", str(plan, "name"), "integrator", integrator, "autoRenewable", x.autoRenewable,
                "account", withAccount == null ? null : o("id", withAccount.id, "type", withAccount.type));
    }

    /** Registers the device and answers with its account: the one the provider fields name, else the device's own FREE account. */
    private Object signup(Req r, String[] g, Account caller) {
        Map<String, String> f = Req.form(r.text());
        String provider = f.get("providerName"), key = f.get("providerKey"), device = f.get("deviceUid");
        Account a = null;
        if (provider != null && key != null) {
            a = s.byProvider(provider, key);
            if (a == null) throw new HttpError(404, "AccountNotFound", "No account for " + provider + " " + key);
        } else {
            if (device == null || device.isEmpty()) throw new HttpError(400, "InvalidDevice", "deviceUid is required");
            for (Account x : s.accounts) if (x.anonymous && x.devices.containsKey(device)) a = x;
            if (a == null) {
                a = s.newAccount();
                a.anonymous = true;
            }
        }
        if (device != null) a.devices.put(device, f);
        return o("account", accountJson(a, true));
    }

    private static void checkStatus(Account a) {
        switch (a.status) {
            case "1": throw new HttpError(403, "AccountInactive", "This account is inactive");
            case "2": throw new HttpError(403, "AccountSuspended", "This account is suspended");
            case "4": throw new HttpError(403, "AccountPendingActivation", "Confirm your e-mail first");
            case "5": throw new HttpError(403, "AccountConfirmationExpired", "The confirmation link has expired");
            default:
        }
    }

    private Object signin(Req r, String[] g, Account caller) {
        Map<String, String> f = Req.form(r.text());
        String provider = f.get("providerName"), key = f.get("providerKey");
        if (provider == null || key == null) throw new HttpError(400, "InvalidProvider", "providerName and providerKey are required");
        Account a = s.byProvider(provider, key);
        if (a == null) throw new HttpError(404, "AccountNotFound", "No account for " + key);
        if ("superplayer".equals(provider)) {
            if (!Objects.equals(a.password, f.get("password"))) throw new HttpError(401, "InvalidPassword", "Wrong e-mail or password");
        } else {
            if (f.get("token") == null || f.get("token").isEmpty()) throw new HttpError(401, "InvalidToken", "A provider token is required");
            if (f.get("name") != null) a.name = f.get("name");
            if (f.get("phone") != null) a.phone = f.get("phone");
        }
        checkStatus(a);
        return o("account", accountJson(a, false));
    }

    private Object create(Req r, String[] g, Account caller) {
        Map<String, String> f = Req.form(r.text());
        String provider = f.get("providerName"), key = f.get("providerKey");
        if (provider == null || key == null || !List.of("superplayer", "facebook", "firebase").contains(provider))
            throw new HttpError(400, "InvalidProvider", "providerName and providerKey are required");
        if ("superplayer".equals(provider)) {
            if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "InvalidEmail", "Invalid e-mail");
            if (f.get("password") == null || f.get("password").length() < 6) throw new HttpError(400, "InvalidPassword", "The password needs 6 characters or more");
        }
        if (s.byProvider(provider, key) != null || ("superplayer".equals(provider) && s.byEmail(key) != null))
            throw new HttpError(409, "AccountAlreadyExists", "An account with this " + ("firebase".equals(provider) ? "phone" : "e-mail") + " already exists");
        Account a = s.newAccount();
        a.providerName = provider;
        a.providerKey = key;
        a.email = "firebase".equals(provider) ? null : key;
        a.password = f.get("password");
        a.name = f.get("name");
        a.phone = f.get("phone");
        return accountJson(a, false);
    }

    private Object reconfirm(Req r, String[] g, Account caller) {
        Account a = s.byEmail(g[1]);
        if (a == null) throw new HttpError(404, "AccountNotFound", "No account for " + g[1]);
        if ("3".equals(a.status)) throw new HttpError(400, "AccountAlreadyActive", "This account is already confirmed");
        a.status = "4";
        a.confirmationRequests++;
        return null;
    }

    private Object resetPassword(Req r, String[] g, Account caller) {
        String email = Req.form(r.text()).get("email");
        Account a = email == null ? null : s.byEmail(email);
        if (a == null) throw new HttpError(404, "AccountNotFound", "No account for " + email);
        if (!"superplayer".equals(a.providerName)) throw new HttpError(400, "NoPassword", "This account signs in with " + a.providerName);
        a.resetRequests++;
        return null;
    }

    private Object status(Req r, String[] g, Account caller) {
        String email = r.query.get("email");
        Account a = email == null ? null : s.byEmail(email);
        if (a == null) throw new HttpError(404, "AccountNotFound", "No account for " + email);
        return o("email", a.email, "provider", "facebook".equals(a.providerName) ? "2" : "1", "status", a.status);
    }

    // ---------------------------------------------------------------- plans and subscriptions

    private Sub newSub(Account a, JsonObject plan, String integratorType, String integratorId, String service) {
        Sub x = new Sub();
        x.id = "sub-" + s.nextId();
        x.plan = str(plan, "key");
        x.price = plan.get("price").getAsDouble();
        x.createdAt = System.currentTimeMillis();
        x.status = "active";
        x.autoRenewable = x.price > 0;
        x.integratorType = integratorType;
        x.integratorId = integratorId;
        x.integratorService = service;
        if (plan.has("trialDays") && (plan.has("freeTrial") || !"paid".equals(a.availablePlanType))) {
            x.status = "trialing";
            x.trialFinishAt = x.createdAt + plan.get("trialDays").getAsInt() * DAY;
        }
        a.sub = x;
        a.subs.add(x);
        a.type = str(plan, "type");
        return x;
    }

    /** The card checks a payment gateway would make; the card itself is not kept, only its last four digits. */
    private String card(JsonObject billing, Account a) {
        JsonObject card = billing == null || !billing.has("card") ? null : billing.getAsJsonObject("card");
        if (card == null) throw new HttpError(400, "InvalidCard", "Card data is missing");
        String number = String.valueOf(str(card, "number")).replaceAll("[ -]", "");
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (d < 0 || d > 9) { sum = 1; break; }
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (number.length() < 13 || number.length() > 19 || sum % 10 != 0) throw new HttpError(400, "InvalidCard", "Invalid card number");
        JsonObject exp = card.getAsJsonObject("expiration");
        int month = exp == null ? 0 : exp.get("month").getAsInt(), year = exp == null ? 0 : exp.get("year").getAsInt();
        if (month < 1 || month > 12) throw new HttpError(400, "InvalidCard", "Invalid expiry date");
        if (YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now())) throw new HttpError(400, "CardExpired", "The card has expired");
        if (str(card, "cvc") == null || !str(card, "cvc").matches("\\d{3,4}")) throw new HttpError(400, "InvalidCard", "Invalid security code");
        if (str(card, "carrier") == null || str(card, "carrier").isBlank()) throw new HttpError(400, "InvalidCard", "The cardholder's name is missing");
        if (strings(s.cat, "declinedCards").contains(number)) throw new HttpError(400, "CardDeclined", "The card was declined");
        a.lastFour.add(number.substring(number.length() - 4));
        return number;
    }

    private JsonObject plan(String key) {
        JsonObject plan = key == null ? null : s.plans.get(key);
        if (plan == null || !key.startsWith("droid_")) throw new HttpError(400, "InvalidPlan", "Unknown plan " + key);
        return plan;
    }

    private Object checkout(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        JsonObject co = r.object();
        String coupon = str(co, "coupon");
        // A partner's coupon names its own plan: that one is taken with the coupon, which is checked below.
        JsonObject c = coupon == null ? null : s.coupons.get(coupon.trim().toUpperCase());
        JsonObject plan = c != null && Objects.equals(str(co, "plan"), str(c, "plan")) ? s.plans.get(str(c, "plan")) : plan(str(co, "plan"));
        if (!s.free(a)) throw new HttpError(409, "SubscriptionAlreadyExists", "There is a subscription already");
        JsonObject billing = co.has("billing") ? co.getAsJsonObject("billing") : null;
        card(billing, a);
        if (coupon != null && !coupon.isEmpty() && s.couponProblem(coupon, a) != null) throw new HttpError(400, "InvalidCoupon", "This coupon cannot be used");
        if (str(billing, "cpf") != null || str(co, "cpf") != null) a.cpf = str(billing, "cpf") != null ? str(billing, "cpf") : str(co, "cpf");
        Sub x = newSub(a, plan, "pagarme", "pgm-" + s.nextId(), "pagar.me");
        if (coupon != null && !coupon.isEmpty()) {
            x.coupon = coupon.toUpperCase();
            s.couponUses.computeIfAbsent(x.coupon, k -> new LinkedHashSet<>()).add(a.id);
        }
        a.availablePlanType = "paid";
        return subJson(x, false, a);
    }

    private Object couponSubscribe(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        JsonObject co = r.object();
        String code = str(co, "couponCode");
        Integer problem = s.couponProblem(code, a);
        if (problem != null) {
            String[] codes = {null, "CouponNotFound", "CouponNotActive", "CouponExpired", "CouponUsed"};
            throw new HttpError(400, codes[problem], "This coupon cannot be used");
        }
        JsonObject c = s.coupons.get(code.trim().toUpperCase());
        if (!g[2].equals(str(c, "plan"))) throw new HttpError(400, "CouponPlanMismatch", "This coupon is for another plan");
        if (!s.free(a)) throw new HttpError(409, "SubscriptionAlreadyExists", "There is a subscription already");
        Sub x = newSub(a, s.plans.get(g[2]), "partner", str(c, "partner"), "none");
        x.coupon = str(c, "code");
        s.couponUses.computeIfAbsent(x.coupon, k -> new LinkedHashSet<>()).add(a.id);
        return o("subscription", subJson(x, false, a));
    }

    private Object cancel(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        s.refresh(a);
        if (a.sub == null || "canceled".equals(a.sub.status)) throw new HttpError(400, "SubscriptionNotFound", "There is no subscription to cancel");
        a.sub.status = "canceled";
        a.sub.autoRenewable = false;
        if (!"false".equals(r.query.get("immediately"))) a.type = "freemium";
        return o("type", a.sub.integratorType, "id", a.sub.integratorId, "integratorService", a.sub.integratorService);
    }

    private Object upgrade(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        JsonObject co = r.object();
        JsonObject plan = plan(str(co, "plan"));
        if (s.free(a) || a.sub == null) throw new HttpError(400, "SubscriptionNotFound", "There is no subscription to change");
        if (str(plan, "key").equals(a.sub.plan)) throw new HttpError(400, "SamePlan", "This is the current plan");
        if (co.has("billing")) card(co.getAsJsonObject("billing"), a);
        else if (a.lastFour.isEmpty() && !"partner".equals(a.sub.integratorType)) throw new HttpError(402, "CardRequired", "A card is needed to pay for this plan");
        Sub old = a.sub;
        JsonObject oldPlan = s.plans.get(old.plan);
        int days = oldPlan.get("days").getAsInt();
        int used = (int) ((System.currentTimeMillis() - old.createdAt) / DAY % days), left = days - used;
        double credit = Store.round2(old.price * left / days);
        old.status = "canceled";
        Sub x = newSub(a, plan, old.integratorType, old.integratorId, old.integratorService);
        x.status = "active";
        x.trialFinishAt = null;
        double price = plan.get("price").getAsDouble();
        return o("payed", old.price, "valuePendingForNextBilling", Store.round2(Math.max(0, price - credit)), "creditValue", credit,
                "daysOfCredit", left, "nextBilling", Store.date(System.currentTimeMillis() + left * DAY),
                "plan", o("key", x.plan, "price", price, "integratorService", x.integratorService, "duration", plan.get("days").getAsInt()));
    }

    private Object trial(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        if (!s.free(a)) throw new HttpError(409, "SubscriptionAlreadyExists", "There is a subscription already");
        if ("paid".equals(a.availablePlanType) || !a.subs.isEmpty()) throw new HttpError(400, "TrialNotAvailable", "The free trial was used already");
        newSub(a, s.plans.get("superplayer_trial_7d"), "superplayer", "trial-" + s.nextId(), "none");
        a.availablePlanType = "paidtrial";
        return null;
    }

    // ---------------------------------------------------------------- the account's collections

    private JsonObject userList(String id, String key, String name, List<String> tracks, Account a) {
        String art = s.image("playlist", key);
        JsonArray ts = new JsonArray();
        for (String t : tracks) ts.add(s.track(t, a));
        return o("id", id, "key", key, "name", name, "type", "user_playlist", "isUserPlaylist", true, "custom", true, "artwork", art,
                "arts", o("1x1", art, "2x2", art, "2x1", art), "tracks", ts, "totaltracks", tracks.size());
    }

    private Object userPlaylists(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        JsonArray out = new JsonArray();
        out.add(userList("loved-" + a.id, "loved-" + a.id, "Loved songs", new ArrayList<>(a.loves.keySet()), a));
        for (UserList l : a.lists.values()) out.add(userList(l.key, l.key, l.name, l.tracks, a));
        return out;
    }

    private Object favorites(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        JsonArray out = new JsonArray();
        for (String k : a.favorites) out.add(s.playlist(s.playlists.get(k), a, false));
        return out;
    }

    private Object favorite(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        JsonObject p = s.playlistById(g[2]);
        if (p == null) throw new HttpError(404, "PlaylistNotFound", "No playlist " + g[2]);
        if ("POST".equals(r.method)) a.favorites.add(str(p, "key"));
        else a.favorites.remove(str(p, "key"));
        return null;
    }

    private Object lovesOrHates(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : ("loves".equals(g[2]) ? a.loves : a.hates).entrySet()) {
            JsonObject p = e.getValue() == null ? null : s.playlistById(e.getValue());
            out.add(s.playTrack(e.getKey(), Store.quality(a.audio), "playlist", p == null ? e.getValue() : str(p, "key"), true));
        }
        return out;
    }

    private Object loveOrHate(Req r, String[] g, Account caller) {
        Account a = account(g[1], caller);
        Map<String, String> list = "loves".equals(g[2]) ? a.loves : a.hates, other = "loves".equals(g[2]) ? a.hates : a.loves;
        if ("DELETE".equals(r.method)) {
            list.remove(g[3]);
            return null;
        }
        JsonObject body = r.object();
        String track = str(body, "trackToken");
        if (track == null || !s.tracks.containsKey(track)) throw new HttpError(404, "TrackNotFound", "No track " + track);
        other.remove(track);
        list.put(track, str(body, "playlistId"));
        return null;
    }

    // ---------------------------------------------------------------- suggestions and catalogue

    private List<JsonObject> taggedPlaylists(String tag, Account a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.playlists.values()) if (strings(p, "tags").contains(tag)) l.add(s.playlist(p, a, false));
        return l;
    }

    private Object suggestions(Req r, String[] g, Account caller) {
        int day, hour;
        try {
            day = Integer.parseInt(r.query.get("dayOfWeekId"));
            hour = Integer.parseInt(r.query.get("hour"));
        } catch (RuntimeException e) {
            throw new HttpError(400, "InvalidTime", "dayOfWeekId and hour are required");
        }
        if (day < 1 || day > 7 || hour < 0 || hour > 23) throw new HttpError(400, "InvalidTime", "dayOfWeekId 1-7, hour 0-23");
        Account a = s.byId(g[1]) != null ? s.byId(g[1]) : caller;
        JsonArray out = new JsonArray();
        for (JsonElement e : s.cat.getAsJsonArray("moments")) {
            JsonObject m = e.getAsJsonObject();
            int from = m.get("from").getAsInt(), to = m.get("to").getAsInt();
            boolean inTime = from <= to ? hour >= from && hour <= to : hour >= from || hour <= to;
            if (inTime && (!m.has("days") || strings(m, "days").contains(String.valueOf(day))))
                out.add(o("header", str(m, "header"), "playlists", taggedPlaylists(str(m, "tag"), a), "type", 1));
        }
        if (a != null) {
            Set<String> recent = new LinkedHashSet<>();
            for (int i = a.plays.size() - 1; i >= 0 && recent.size() < 5; i--) {
                JsonObject src = a.plays.get(i).getAsJsonObject("source");
                JsonObject p = src == null ? null : s.playlistById(String.valueOf(str(src, "key")));
                if (p != null) recent.add(str(p, "key"));
            }
            List<JsonObject> ps = new ArrayList<>();
            for (String k : recent) ps.add(s.playlist(s.playlists.get(k), a, false));
            if (!ps.isEmpty()) out.add(o("header", "Listen again", "playlists", ps, "type", 2));
            String last = null;
            for (String k : a.favorites) last = k;
            if (last != null) {
                List<JsonObject> related = new ArrayList<>();
                for (JsonObject p : s.playlists.values())
                    if (!a.favorites.contains(str(p, "key")) && !Collections.disjoint(strings(p, "tags"), strings(s.playlists.get(last), "tags")))
                        related.add(s.playlist(p, a, false));
                if (!related.isEmpty()) out.add(o("header", "Because you follow " + str(s.playlists.get(last), "name"), "playlists", related, "type", 3));
            }
        }
        return out;
    }

    private Object categories(Req r, String[] g, Account caller) {
        if (g.length > 1) {
            JsonObject c = s.categories.get(g[1]);
            // The app asks by the category's id (its "see all" and its deep link), or by key.
            for (JsonObject x : s.categories.values()) if (c == null && g[1].equals(str(x, "id"))) c = x;
            if (c == null) throw new HttpError(404, "CategoryNotFound", "No category " + g[1]);
            return category(c, caller);
        }
        List<JsonObject> all = new ArrayList<>(s.categories.values());
        if ("shuffle".equals(r.query.get("sort"))) Collections.shuffle(all);
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : all.size();
        JsonArray out = new JsonArray();
        for (JsonObject c : all.subList(0, Math.min(limit, all.size()))) out.add(category(c, caller));
        return o("categories", out);
    }

    private JsonObject category(JsonObject c, Account a) {
        JsonArray ps = new JsonArray();
        for (String k : strings(c, "playlists")) ps.add(s.playlist(s.playlists.get(k), a, false));
        return o("id", str(c, "id"), "key", str(c, "key"), "name", str(c, "name"), "playlists", ps);
    }

    private Object filters(Req r, String[] g, Account caller) {
        if (g.length > 1) {
            JsonObject f = s.filters.get(g[1]);
            if (f == null) throw new HttpError(404, "FilterNotFound", "No filter " + g[1]);
            return filter(f, caller);
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : s.filters.values()) out.add(filter(f, caller));
        return out;
    }

    private JsonObject filter(JsonObject f, Account a) {
        String key = str(f, "key");
        JsonArray ps = new JsonArray();
        for (String k : strings(f, "playlists")) ps.add(s.playlist(s.playlists.get(k), a, false));
        return o("key", key, "name", str(f, "name"), "color", str(f, "color"), "description", str(f, "description"),
                "iconUrl", s.image("filter", key), "iconNegativeUrl", s.image("filter-negative", key), "artUrl", s.image("filter-art", key),
                "playlists", ps);
    }

    /** isLinked is sent for link channels only (a url opened in place of the channel's page). */
    private JsonObject channelBrief(JsonObject c) {
        String key = str(c, "key");
        return o("id", str(c, "id"), "key", key, "mobileImg", s.image("channel", key), "name", str(c, "name"), "url", str(c, "url"),
                "urlTarget", str(c, "urlTarget"), "isLinked", c.get("isLinked").getAsBoolean() ? true : null);
    }

    private Object channels(Req r, String[] g, Account caller) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.channels.values())
            if ("true".equals(r.query.get("includeLinked")) || !c.get("isLinked").getAsBoolean()) out.add(channelBrief(c));
        return out;
    }

    private Object channel(Req r, String[] g, Account caller) {
        JsonObject c = s.channels.get(g[1]);
        if (c == null) throw new HttpError(404, "ChannelNotFound", "No branded channel " + g[1]);
        JsonObject h = c.getAsJsonObject("header"), content = c.getAsJsonObject("content");
        JsonArray slides = new JsonArray(), items = new JsonArray();
        for (int i = 1; i <= h.get("slides").getAsInt(); i++)
            slides.add(o("type", "image", "url", s.image("channel-slide", g[1] + "-" + i), "link", str(h, "link")));
        for (String k : strings(c, "playlists")) items.add(o("type", "playlist", "playlist", s.playlist(s.playlists.get(k), caller, false)));
        JsonObject out = channelBrief(c);
        out.add("header", o("text", str(h, "text"), "backgroundColor", str(h, "backgroundColor"), "textColor", str(h, "textColor"), "slideItems", slides));
        out.add("content", o("backgroundColor", str(content, "backgroundColor"), "textColor", str(content, "textColor"),
                "cta", content.get("cta"), "contentItems", items));
        return out;
    }

    private Object oldPlaylist(Req r, String[] g, Account caller) {
        JsonObject p = s.playlistById(g[1]);
        if (p == null) throw new HttpError(404, "PlaylistNotFound", "No playlist " + g[1]);
        return o("playlist", s.oldPlaylist(p, caller, r.query.containsKey("tracks") ? Integer.parseInt(r.query.get("tracks")) : Integer.MAX_VALUE));
    }

    private Object entityPlaylist(Req r, String[] g, Account caller) {
        JsonObject p = s.playlistById(g[1]);
        // The caller's own lists (its loved songs among them) are served under the keys userPlaylists hands out.
        if (p == null && caller != null)
            for (JsonElement l : (JsonArray) userPlaylists(r, new String[]{null, caller.id}, caller)) if (g[1].equals(str(l.getAsJsonObject(), "key"))) return l;
        if (p == null) throw new HttpError(404, "PlaylistNotFound", "No playlist " + g[1]);
        return s.playlist(p, caller, true);
    }

    private Object entitySong(Req r, String[] g, Account caller) {
        JsonObject t = s.tracks.get(g[1]);
        if (t == null) throw new HttpError(404, "TrackNotFound", "No track " + g[1]);
        String album = str(t, "album");
        List<JsonObject> artists = new ArrayList<>();
        for (String ar : strings(t, "artists")) artists.add(o("key", ar, "name", str(s.artists.get(ar), "name")));
        return o("type", "song", "key", g[1], "name", str(t, "name"), "artist", s.artistNames(t), "album", str(s.albums.get(album), "name"),
                "art", s.image("album", album), "thumb", s.image("album", album), "duration", t.get("seconds").getAsDouble(),
                "authors", t.get("authors"), "label", str(t, "label"), "year", t.get("year").getAsInt(), "artists", artists);
    }

    // ---------------------------------------------------------------- play, reports, downloads

    private Object play(Req r, String[] g, Account caller) {
        JsonObject body = r.object();
        JsonArray mix = body.getAsJsonArray("mix");
        if (mix == null || mix.size() == 0) throw new HttpError(400, "EmptyMix", "Nothing to play");
        List<String[]> items = new ArrayList<>();
        for (JsonElement e : mix) {
            JsonObject m = e.getAsJsonObject(), item = m.getAsJsonObject("item");
            if (item != null) items.add(new String[]{str(item, "type"), str(item, "key")});
            else items.add(new String[]{"playlist", str(m, "playlistId")});
        }
        Integer every = body.has("spotInterval") ? body.get("spotInterval").getAsInt() : null;
        return s.mix(items, caller, Store.quality(caller == null ? null : caller.audio), every, null, true);
    }

    private Object recordTracks(Req r, String[] g, Account caller) {
        if (caller == null) throw new HttpError(403, "AccountRequired", "Sign up first");
        JsonArray list = r.object().getAsJsonArray("tracks");
        if (list == null) throw new HttpError(400, "InvalidBody", "tracks is required");
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            String key = str(t, "trackKey");
            if (key == null) throw new HttpError(400, "InvalidTrack", "trackKey is required");
            t.addProperty("receivedAt", Store.date(System.currentTimeMillis()));
            caller.plays.add(t);
            if (s.tracks.containsKey(key) && !(t.has("isSpot") && t.get("isSpot").getAsBoolean())) s.playCounts.merge(key, 1, Integer::sum);
        }
        return null;
    }

    private Object recordSpot(Req r, String[] g, Account caller) {
        JsonObject body = r.object();
        body.addProperty("spot", g[1]);
        body.addProperty("account", caller == null ? null : caller.id);
        s.spotPlays.add(body);
        return null;
    }

    private Object download(Req r, String[] g, Account caller) {
        if (caller == null) throw new HttpError(403, "AccountRequired", "Sign up first");
        if (s.free(caller)) throw new HttpError(403, "PremiumRequired", "Downloads need a subscription");
        JsonObject body = r.object(), item = body.getAsJsonObject("item");
        String type = str(item, "type"), key = str(item, "key"), q = Store.quality(str(body, "audioQuality"));
        JsonObject mix = s.mix(List.<String[]>of(new String[]{type, key}), caller, q, null, null, true);
        long size = 0;
        for (JsonElement t : mix.getAsJsonArray("tracks")) size += StubServer.wav(str(t.getAsJsonObject(), "_key"), q, s.seconds(str(t.getAsJsonObject(), "_key"))).length;
        caller.downloads.put(type + ":" + key, q);
        return o("tracks", mix.get("tracks"), "size", size);
    }

    private Object removeDownloads(Req r, String[] g, Account caller) {
        if (caller == null) throw new HttpError(403, "AccountRequired", "Sign up first");
        int n = 0;
        for (JsonElement e : r.object().getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (caller.downloads.remove(str(it, "type") + ":" + str(it, "key")) != null) n++;
        }
        return new JsonPrimitive(n + " removed");
    }
}
