// Stand-in for the data behind the app's servers (REST and GraphQL) and the Hermes SDK's server: the
// catalogue read from catalogue.json beside this file, and the state the calls build in memory
// (tokens, accounts, plans and subscriptions, coupons, favourites, loves and hates, plays,
// downloads, user playlists, preferences, promotion enrolments, SDK users).
package fm.superplayer.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {

    static final String CATALOGUE = "stubs/fm/superplayer/stub/server/catalogue.json";
    static final long DAY = 24L * 3600 * 1000;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String base;
    final JsonObject cat;
    final Map<String, JsonObject> artists, albums, tracks, playlists, categories, filters, channels, plans, partners, coupons, promotions;
    final Set<String> appTokens = new LinkedHashSet<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Map<String, Enrolment>> enrolments = new HashMap<>();   // promotion key -> who -> enrolment
    final Map<String, Integer> nextNumber = new HashMap<>();                   // promotion key -> next lucky number
    final Set<String> teaserAlerts = new LinkedHashSet<>();                   // promotion key + "|" + account id
    final Map<String, Set<String>> couponUses = new HashMap<>();               // coupon code -> account ids
    final List<JsonObject> spotPlays = new ArrayList<>();
    final Map<String, Integer> playCounts = new HashMap<>();                   // track key -> reported plays
    String lastGeolocation;                                                   // "longitude,latitude" of the last REST call that sent one
    private final SecureRandom random = new SecureRandom();
    private int serial = 1000;

    static final class Account {
        String id, token, providerName, providerKey, email, password, name, phone, picture, cpf, status = "3";
        boolean anonymous;
        String type = "freemium", availablePlanType = "paidtrial";   // a card trial, as this flavour's plans offer
        Sub sub;
        final List<Sub> subs = new ArrayList<>();
        String audio = "normal", downloadAudio = "normal";
        boolean emailMarketing;
        final Map<String, Map<String, String>> devices = new LinkedHashMap<>();   // deviceUid -> signup fields
        final LinkedHashSet<String> favorites = new LinkedHashSet<>();            // playlist keys
        final LinkedHashMap<String, String> loves = new LinkedHashMap<>(), hates = new LinkedHashMap<>(); // track -> playlist id
        final List<JsonObject> plays = new ArrayList<>();
        final LinkedHashMap<String, String> downloads = new LinkedHashMap<>();    // "type:key" -> audio quality
        final LinkedHashMap<String, UserList> lists = new LinkedHashMap<>();
        final Set<String> lastFour = new LinkedHashSet<>();
        int resetRequests, confirmationRequests;
    }

    static final class Sub {
        String id, plan, status, integratorType, integratorId, integratorService, coupon;
        double price;
        long createdAt;
        Long trialFinishAt;
        boolean autoRenewable;
    }

    static final class UserList {
        String key, name;
        final List<String> tracks = new ArrayList<>();
    }

    static final class Enrolment {
        String key, accountId, cpf;
        final List<String> numbers = new ArrayList<>();
    }

    /** An answer other than 2xx: REST bodies are {"code", "Message"} as the app's APIError reads them. */
    static final class HttpError extends RuntimeException {
        final int status;
        final String code;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    Store(String base) throws IOException {
        this.base = base;
        cat = JsonParser.parseString(new String(Files.readAllBytes(cataloguePath()), StandardCharsets.UTF_8)).getAsJsonObject();
        artists = index("artists", "key");
        albums = index("albums", "key");
        tracks = index("tracks", "key");
        playlists = index("playlists", "key");
        categories = index("categories", "key");
        filters = index("filters", "key");
        channels = index("brandedChannels", "key");
        plans = index("plans", "key");
        partners = index("partners", "id");
        coupons = index("coupons", "code");
        promotions = index("promotions", "key");
        for (JsonElement e : cat.getAsJsonArray("accounts")) {
            JsonObject j = e.getAsJsonObject();
            Account a = newAccount();
            a.providerName = str(j, "providerName") != null ? str(j, "providerName") : "superplayer";
            a.email = str(j, "email");
            a.providerKey = str(j, "providerKey") != null ? str(j, "providerKey") : a.email;
            a.password = str(j, "password");
            a.name = str(j, "name");
            a.phone = str(j, "phone");
            a.status = str(j, "status");
            JsonObject sj = j.has("subscription") ? j.getAsJsonObject("subscription") : null;   // billed elsewhere (a carrier, Apple)
            if (sj != null) {
                Sub x = new Sub();
                x.id = "sub-" + nextId();
                x.plan = str(sj, "plan");
                x.status = "active";
                x.createdAt = System.currentTimeMillis();
                x.integratorType = x.integratorService = str(sj, "integrator");
                x.integratorId = str(sj, "integrator") + "-" + a.id;
                a.sub = x;
                a.subs.add(x);
                a.type = str(plans.get(x.plan), "type");
                a.availablePlanType = "paid";
            }
        }
    }

    /** -Dsuperplayer.catalogue, else the file under stubs/ from the working directory or from target/classes. */
    private static Path cataloguePath() {
        String set = System.getProperty("superplayer.catalogue");
        if (set != null) return Paths.get(set);
        Path here = Paths.get(CATALOGUE);
        if (Files.exists(here)) return here;
        try {
            Path classes = Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return classes.getParent().getParent().resolve(CATALOGUE);
        } catch (Exception e) {
            return here;
        }
    }

    private Map<String, JsonObject> index(String list, String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : cat.getAsJsonArray(list)) m.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject());
        return m;
    }

    // ---------------------------------------------------------------- ids, tokens, accounts

    String token(String prefix) {
        return prefix + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(random.nextInt() & 0xffffff);
    }

    String nextId() {
        return String.valueOf(++serial);
    }

    Account newAccount() {
        Account a = new Account();
        a.id = nextId();
        a.token = token("acc");
        accounts.add(a);
        return a;
    }

    Account byId(String id) {
        for (Account a : accounts) if (a.id.equals(id)) return a;
        return null;
    }

    Account byToken(String token) {
        for (Account a : accounts) if (a.token.equals(token)) return a;
        return null;
    }

    Account byEmail(String email) {
        for (Account a : accounts) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account byProvider(String provider, String key) {
        for (Account a : accounts)
            if (provider.equals(a.providerName) && key.equalsIgnoreCase(a.providerKey)) return a;
        return null;
    }

    /** Ends a free trial whose time is up and starts billing a paid plan whose trial is over. */
    void refresh(Account a) {
        Sub s = a.sub;
        if (s == null || !"trialing".equals(s.status) || s.trialFinishAt == null || s.trialFinishAt > System.currentTimeMillis()) return;
        if (s.price == 0) {
            s.status = "canceled";
            a.type = "freemium";
        } else {
            s.status = "active";
        }
    }

    boolean free(Account a) {
        if (a == null) return true;
        refresh(a);
        return "freemium".equals(a.type);
    }

    /**
     * Checks "Authorization: SUPER " + base64("<socket>:<appToken>[.<accountToken>.<androidId>]") and
     * returns the account it names, or null when it names none.
     */
    Account caller(String authorization) {
        String[] c = null;
        try {
            String plain = new String(java.util.Base64.getDecoder().decode(authorization.substring("SUPER ".length()).trim()), StandardCharsets.UTF_8);
            c = plain.substring(plain.indexOf(':') + 1).split("\\.");
        } catch (RuntimeException ignored) {
            // no header, another scheme, or not base64
        }
        if (c == null || !appTokens.contains(c[0])) throw new HttpError(401, "Unauthorized", "Unknown or missing access token");
        return c.length > 1 ? byToken(c[1]) : null;
    }

    /**
     * The tracks a mix of playables plays, interleaved, without the account's hated tracks, with an
     * ad spot every spotInterval songs for FREE accounts: {"mix": [{key, type, name}], "tracks": [...]}.
     * Old-model answers (REST) name key and type "_key" and "_type".
     */
    JsonObject mix(List<String[]> items, Account a, String quality, Integer spotInterval, String startBy, boolean underscored) {
        JsonArray mixOut = new JsonArray();
        List<List<String[]>> lists = new ArrayList<>();
        for (String[] it : items) {
            String type = it[0], key = it[1], name;
            List<String> keys;
            switch (type == null ? "" : type) {
                case "playlist": {
                    JsonObject p = playlistById(key);
                    if (p == null) throw new HttpError(404, "PlaylistNotFound", "No playlist " + key);
                    key = str(p, "key");
                    name = str(p, "name");
                    keys = strings(p, "tracks");
                    break;
                }
                case "song": case "track": {
                    JsonObject t = tracks.get(key);
                    if (t == null) throw new HttpError(404, "TrackNotFound", "No track " + key);
                    name = str(t, "name");
                    Set<String> radio = new LinkedHashSet<>(List.of(key));
                    radio.addAll(tracksOfAlbum(str(t, "album")));
                    for (String ar : strings(t, "artists")) radio.addAll(tracksOfArtist(ar));
                    keys = new ArrayList<>(radio);
                    break;
                }
                case "artist": case "station": case "artist_station": {
                    if (!artists.containsKey(key)) throw new HttpError(404, "ArtistNotFound", "No artist " + key);
                    name = str(artists.get(key), "name");
                    Set<String> radio = new LinkedHashSet<>(tracksOfArtist(key));
                    if (!"artist".equals(type)) for (String ar : relatedArtists(key)) radio.addAll(tracksOfArtist(ar));
                    keys = new ArrayList<>(radio);
                    break;
                }
                case "album":
                    if (!albums.containsKey(key)) throw new HttpError(404, "AlbumNotFound", "No album " + key);
                    name = str(albums.get(key), "name");
                    keys = tracksOfAlbum(key);
                    break;
                case "user_playlist": {
                    UserList l = a == null ? null : a.lists.get(key);
                    if (l == null && a != null && key.equals("loved-" + a.id)) {
                        name = "Loved songs";
                        keys = new ArrayList<>(a.loves.keySet());
                        break;
                    }
                    if (l == null) throw new HttpError(404, "PlaylistNotFound", "No user playlist " + key);
                    name = l.name;
                    keys = l.tracks;
                    break;
                }
                case "promotion": {
                    JsonObject p = promotions.get(key);
                    if (p == null) throw new HttpError(404, "PromotionNotFound", "No promotion " + key);
                    name = str(p, "title");
                    keys = strings(p, "tracks");
                    break;
                }
                default:
                    throw new HttpError(400, "InvalidType", "Cannot play type " + type);
            }
            JsonObject m = o("key", key, "type", type, "name", name);
            mixOut.add(m);
            List<String[]> l = new ArrayList<>();
            for (String k : keys) l.add(new String[]{k, type, key});
            lists.add(l);
        }
        List<String[]> order = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (int i = 0, left = 1; left > 0; i++) {
            left = 0;
            for (List<String[]> l : lists)
                if (i < l.size()) {
                    left++;
                    String k = l.get(i)[0];
                    if (seen.add(k) && (a == null || !a.hates.containsKey(k))) order.add(l.get(i));
                }
        }
        for (int i = 0; startBy != null && i < order.size(); i++)
            if (order.get(i)[0].equals(startBy)) {
                order.addAll(order.subList(0, i));
                order.subList(0, i).clear();
                break;
            }
        JsonArray out = new JsonArray();
        JsonArray spots = cat.getAsJsonArray("spots");
        int every = spotInterval == null || spotInterval < 1 ? 3 : spotInterval, songs = 0, spot = 0;
        for (String[] t : order) {
            out.add(playTrack(t[0], quality, t[1], t[2], underscored));
            if (free(a) && ++songs % every == 0) out.add(spotTrack(spots.get(spot++ % spots.size()).getAsJsonObject(), quality, underscored, t[1], t[2]));
        }
        return o("mix", mixOut, "tracks", out);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        throw new IllegalArgumentException(v.getClass().getName());
    }

    static String str(JsonObject j, String name) {
        JsonElement e = j == null ? null : j.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<String> strings(JsonObject j, String name) {
        List<String> l = new ArrayList<>();
        if (j != null && j.has(name)) for (JsonElement e : j.getAsJsonArray(name)) l.add(e.getAsString());
        return l;
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Lower case without accents, for search. */
    static String fold(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    // ---------------------------------------------------------------- minted URLs

    String image(String kind, String key) {
        return base + "/images/" + kind + "/" + key + ".png";
    }

    String media(String key, String quality) {
        return base + "/media/" + key + ".wav?q=" + quality;
    }

    /** eco/normal/high (account preferences) or EQ/LQ/HQ (requests) to the media quality code. */
    static String quality(String q) {
        if (q == null) return "LQ";
        switch (q) {
            case "eco": case "EQ": return "EQ";
            case "high": case "HQ": return "HQ";
            default: return "LQ";
        }
    }

    // ---------------------------------------------------------------- catalogue views

    static String length(int seconds) {
        return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }

    JsonObject artistBrief(String key) {
        JsonObject a = artists.get(key);
        return o("key", key, "name", str(a, "name"), "artwork", image("artist", key));
    }

    JsonObject albumBrief(String key) {
        JsonObject al = albums.get(key);
        return o("key", key, "name", str(al, "name"), "artwork", image("album", key), "release", str(al, "release") + "T00:00:00.000Z",
                "artist", artistBrief(str(al, "artist")));
    }

    String artistNames(JsonObject t) {
        List<String> names = new ArrayList<>();
        for (String a : strings(t, "artists")) names.add(str(artists.get(a), "name"));
        return String.join(", ", names);
    }

    /** A track as the current model reads it (never with source: that field is an interface there). */
    JsonObject track(String key, Account a) {
        JsonObject t = tracks.get(key);
        int sec = t.get("seconds").getAsInt();
        List<JsonObject> arts = new ArrayList<>();
        for (String ar : strings(t, "artists")) arts.add(artistBrief(ar));
        String album = str(t, "album");
        String action = a == null ? "none" : a.loves.containsKey(key) ? "loved" : a.hates.containsKey(key) ? "hated" : "none";
        return o("key", key, "name", str(t, "name"), "artwork", image("album", album), "thumb", image("album", album),
                "length", length(sec), "duration", sec, "media", media(key, quality(a == null ? null : a.audio)), "version", "original",
                "artists", arts, "album", o("key", album, "name", str(albums.get(album), "name"), "artwork", image("album", album)),
                "userAction", action);
    }

    /** A track as the old model and the play answers read it: artist and album are names. */
    JsonObject playTrack(String key, String quality, String sourceType, String sourceKey, boolean underscored) {
        JsonObject t = tracks.get(key);
        int sec = t.get("seconds").getAsInt();
        String album = str(t, "album");
        JsonObject j = o("name", str(t, "name"), "artist", artistNames(t), "album", str(albums.get(album), "name"),
                "art", image("album", album), "thumb", image("album", album), "media", media(key, quality),
                "length", length(sec), "duration", sec, "version", "original", "source", o("type", sourceType, "key", sourceKey));
        j.addProperty(underscored ? "_type" : "type", "song");
        j.addProperty(underscored ? "_key" : "key", key);
        return j;
    }

    /** How long a track or spot lasts, in seconds. */
    int seconds(String key) {
        if (tracks.containsKey(key)) return tracks.get(key).get("seconds").getAsInt();
        for (JsonElement e : cat.getAsJsonArray("spots"))
            if (key.equals(str(e.getAsJsonObject(), "key"))) return e.getAsJsonObject().get("seconds").getAsInt();
        return 2;
    }

    /** A spot plays inside a mix: its source is the playlist (type, key) it plays in. */
    JsonObject spotTrack(JsonObject spot, String quality, boolean underscored, String sourceType, String sourceKey) {
        int sec = spot.get("seconds").getAsInt();
        String key = str(spot, "key");
        JsonObject j = o("name", str(spot, "name"), "artist", str(spot, "advertiser"), "album", str(spot, "advertiser"),
                "advertiser", str(spot, "advertiser"), "link", str(spot, "link"), "art", image("spot", key), "thumb", image("spot", key),
                "media", media(key, quality), "length", length(sec), "duration", sec, "version", "spot", "source", o("type", sourceType, "key", sourceKey));
        j.addProperty(underscored ? "_type" : "type", "spot-audio");
        j.addProperty(underscored ? "_key" : "key", key);
        return j;
    }

    /** A playlist as both the current model and the old GenericPlaylist read it. */
    JsonObject playlist(JsonObject p, Account a, boolean withTracks) {
        String key = str(p, "key");
        String art = image("playlist", key);
        JsonObject j = o("id", str(p, "id"), "key", key, "name", str(p, "name"), "type", "playlist", "description", str(p, "description"),
                "color", str(p, "color"), "lockable", p.get("premium").getAsBoolean(), "artwork", art,
                "arts", o("1x1", art, "2x2", art, "2x1", art), "favorite", a != null && a.favorites.contains(key), "custom", false,
                "updated", false, "totaltracks", p.getAsJsonArray("tracks").size(), "minrequiredtracks", 0);
        if (p.has("sponsor")) {
            JsonObject s = p.getAsJsonObject("sponsor");
            j.add("sponsor", o("name", str(s, "name"), "link", str(s, "link"), "logo", image("sponsor", key), "logoReverse", image("sponsor-reverse", key)));
        }
        if (withTracks) {
            JsonArray ts = new JsonArray();
            for (String t : strings(p, "tracks")) ts.add(track(t, a));
            j.add("tracks", ts);
        }
        return j;
    }

    /** A playlist as the old GenericPlaylist reads it, with old-model tracks (_key, _type). */
    JsonObject oldPlaylist(JsonObject p, Account a, int maxTracks) {
        JsonObject j = playlist(p, a, false);
        JsonArray ts = new JsonArray();
        for (String t : strings(p, "tracks"))
            if (ts.size() < maxTracks) ts.add(playTrack(t, quality(a == null ? null : a.audio), "playlist", str(p, "key"), true));
        j.add("tracks", ts);
        return j;
    }

    JsonObject playlistById(String idOrKey) {
        for (JsonObject p : playlists.values()) if (idOrKey.equals(str(p, "id")) || idOrKey.equals(str(p, "key"))) return p;
        return null;
    }

    List<String> tracksOfArtist(String artist) {
        List<String> l = new ArrayList<>();
        for (JsonObject t : tracks.values()) if (strings(t, "artists").contains(artist)) l.add(str(t, "key"));
        return l;
    }

    List<String> tracksOfAlbum(String album) {
        List<String> l = new ArrayList<>();
        for (JsonObject t : tracks.values()) if (album.equals(str(t, "album"))) l.add(str(t, "key"));
        return l;
    }

    /** Artists of the same genre, then artists sharing a track. */
    List<String> relatedArtists(String artist) {
        Set<String> l = new LinkedHashSet<>();
        String genre = str(artists.get(artist), "genre");
        for (JsonObject a : artists.values()) if (genre.equals(str(a, "genre"))) l.add(str(a, "key"));
        for (String t : tracksOfArtist(artist)) l.addAll(strings(tracks.get(t), "artists"));
        l.remove(artist);
        return new ArrayList<>(l);
    }

    List<String> playlistsWithArtist(String artist) {
        List<String> tr = tracksOfArtist(artist), l = new ArrayList<>();
        for (JsonObject p : playlists.values())
            for (String t : strings(p, "tracks")) if (tr.contains(t)) { l.add(str(p, "key")); break; }
        return l;
    }

    /** A partner as PartnerResponse reads it. */
    JsonObject partner(JsonObject p) {
        String id = str(p, "id");
        return o("id", id, "name", str(p, "name"), "helpText", str(p, "helpText"), "cancelationText", str(p, "cancelationText"),
                "additionalInfo", p.get("additionalInfo"),
                "brand", o("thumb", image("partner", id), "thumbNegative", image("partner-negative", id), "original", image("partner-original", id)));
    }

    /** null when the coupon may be redeemed by this account, else the GraphQL code (1 not found, 2 not active, 3 expired, 4 used). */
    Integer couponProblem(String code, Account a) {
        JsonObject c = code == null ? null : coupons.get(code.trim().toUpperCase(Locale.ROOT));
        if (c == null) return 1;
        if ("expired".equals(str(c, "state"))) return 3;
        if (!"active".equals(str(c, "state"))) return 2;
        Set<String> used = couponUses.getOrDefault(str(c, "code"), Set.of());
        if ((c.has("singleUse") && c.get("singleUse").getAsBoolean() && !used.isEmpty()) || (a != null && used.contains(a.id))) return 4;
        return null;
    }
}
