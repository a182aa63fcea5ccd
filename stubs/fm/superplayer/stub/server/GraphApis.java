// Stand-in for the app's GraphQL services: play (play.superplayer.fm and the promotion music host
// play.streamco.example), search (search.superplayer.fm), user and user suggestions
// (user.musicservice.example, user.streamco.example), highlights (highlights.streamco.example) and
// promotions (203.0.113.10). Each root field is answered from the Store; GraphQl picks the fields.
package fm.superplayer.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fm.superplayer.stub.server.GraphQl.Error;
import fm.superplayer.stub.server.Store.Account;
import fm.superplayer.stub.server.Store.Enrolment;
import fm.superplayer.stub.server.Store.UserList;
import fm.superplayer.stub.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static fm.superplayer.stub.server.Store.o;
import static fm.superplayer.stub.server.Store.str;
import static fm.superplayer.stub.server.Store.strings;

final class GraphApis {

    private final Store s;

    GraphApis(Store s) {
        this.s = s;
    }

    JsonObject handle(String service, Req r) {
        Account a = s.caller(r.authorization);
        JsonObject body = r.object();
        return GraphQl.execute(str(body, "query"), body.get("variables"), (op, field, args, vars) -> {
            switch (service) {
                case "play": return play(field, args, a);
                case "search": return search(field, args, a);
                case "user": return user(op, field, args, vars, a);
                case "highlights": return highlights(field);
                default: return promotions(field, args, a);
            }
        });
    }

    private static String arg(JsonObject args, String... names) {
        for (String n : names) if (args.has(n) && !args.get(n).isJsonNull()) return args.get(n).getAsString();
        return null;
    }

    /** The first of these arguments or, as the app's builders sometimes name one thing twice, variables that is an object. */
    private static JsonObject input(JsonObject args, JsonObject vars, String... names) {
        for (JsonObject from : List.of(args, vars))
            for (String n : names)
                if (from.has(n) && from.get(n).isJsonObject()) {
                    JsonObject o = from.getAsJsonObject(n);
                    return o.has(n) && o.get(n).isJsonObject() ? o.getAsJsonObject(n) : o;
                }
        return null;
    }

    private static Error unknown(String field) {
        return new Error(400, "Cannot query field \"" + field + "\"");
    }

    // ---------------------------------------------------------------- play

    private JsonObject artistFull(String key) {
        JsonObject a = s.artistBrief(key);
        List<String> top = new ArrayList<>(s.tracksOfArtist(key));
        top.sort(Comparator.comparing(t -> -s.playCounts.getOrDefault(t, 0)));
        JsonArray tracks = new JsonArray(), albums = new JsonArray(), playlists = new JsonArray(), related = new JsonArray();
        for (String t : top) tracks.add(s.track(t, null));
        String latest = null;
        for (JsonObject al : s.albums.values())
            if (key.equals(str(al, "artist"))) {
                albums.add(s.albumBrief(str(al, "key")));
                if (latest == null || str(al, "release").compareTo(str(s.albums.get(latest), "release")) > 0) latest = str(al, "key");
            }
        for (String p : s.playlistsWithArtist(key)) playlists.add(brief(s.playlists.get(p)));
        for (String r : s.relatedArtists(key)) related.add(s.artistBrief(r));
        a.add("top_tracks", tracks);
        a.add("latest_album", latest == null ? null : s.albumBrief(latest));
        a.add("albums", albums);
        a.add("playlists", playlists);
        a.add("related_artists", related);
        return a;
    }

    private JsonObject albumFull(String key) {
        JsonObject al = s.albumBrief(key);
        String artist = str(s.albums.get(key), "artist"), genre = str(s.artists.get(artist), "genre");
        JsonArray tracks = new JsonArray(), related = new JsonArray();
        for (String t : s.tracksOfAlbum(key)) tracks.add(s.track(t, null));
        for (JsonObject x : s.albums.values()) {
            String other = str(x, "artist");
            if (!key.equals(str(x, "key")) && (artist.equals(other) || s.relatedArtists(artist).contains(other) || genre.equals(str(s.artists.get(other), "genre"))))
                related.add(s.albumBrief(str(x, "key")));
        }
        al.add("tracks", tracks);
        al.add("related_albums", related);
        return al;
    }

    /** A playlist with the search schema's names (source_id, is_premium, kind) beside the model's. */
    private JsonObject brief(JsonObject p) {
        JsonObject j = s.playlist(p, null, false);
        j.addProperty("source_id", str(p, "id"));
        j.addProperty("is_premium", p.get("premium").getAsBoolean());
        j.addProperty("kind", "playlist");
        j.add("tags", p.get("tags"));
        return j;
    }

    private JsonElement play(String field, JsonObject args, Account a) {
        String key = arg(args, "withKey", "fromArtistKey", "toArtistKey");
        switch (field) {
            case "artist":
                if (!s.artists.containsKey(key)) throw new Error(404, "No artist " + key);
                return artistFull(key);
            case "album":
                if (!s.albums.containsKey(key)) throw new Error(404, "No album " + key);
                return albumFull(key);
            case "albums": case "artistsRelated": case "playlistsRelated": {
                if (!s.artists.containsKey(key)) throw new Error(404, "No artist " + key);
                JsonObject full = artistFull(key);
                return full.get(field.equals("albums") ? "albums" : field.equals("artistsRelated") ? "related_artists" : "playlists");
            }
            case "play": {
                JsonElement mix = args.get("mix");
                List<String[]> items = new ArrayList<>();
                for (JsonElement m : mix.isJsonArray() ? mix.getAsJsonArray() : List.of(mix))
                    items.add(new String[]{str(m.getAsJsonObject(), "type"), str(m.getAsJsonObject(), "key")});
                String q = Store.quality(arg(args, "audioQuality") != null ? arg(args, "audioQuality") : a == null ? null : a.audio);
                return s.mix(items, a, q, null, arg(args, "startByTrackKey"), false);
            }
            default:
                throw unknown(field);
        }
    }

    // ---------------------------------------------------------------- search

    /** 100 for the whole name, 80 for its start, 60 for a word in it, 0 when it does not match. */
    private static int score(String query, String name) {
        String q = Store.fold(query).trim(), n = Store.fold(name);
        if (q.isEmpty()) return 0;
        return n.equals(q) ? 100 : n.startsWith(q) ? 80 : n.contains(q) ? 60 : 0;
    }

    private List<JsonObject> ranked(Map<String, JsonObject> all, String query, java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject x : all.values()) {
            int sc = score(query, str(x, "name"));
            if (sc == 0) for (String ar : x.has("artist") ? List.of(str(x, "artist")) : strings(x, "artists")) sc = Math.max(sc, score(query, str(s.artists.get(ar), "name")) / 2);
            if (sc > 0) {
                JsonObject j = view.apply(x);
                j.addProperty("relevance", sc);
                hits.add(j);
            }
        }
        hits.sort(Comparator.comparing(j -> -j.get("relevance").getAsInt()));
        return hits;
    }

    /** Playlist hits by group: NAME (its name), its own group GENRE, MOMENT or TERM (one of its tags), TERM (its description), ARTIST (an artist in it). */
    private Map<String, List<JsonObject>> playlistGroups(String query) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        String q = Store.fold(query).trim();
        for (JsonObject p : s.playlists.values()) {
            Map<String, Integer> in = new LinkedHashMap<>();
            if (score(query, str(p, "name")) > 0) in.put("NAME", score(query, str(p, "name")));
            for (String t : strings(p, "tags")) if (!q.isEmpty() && Store.fold(t).contains(q)) in.put(str(p, "group"), Store.fold(t).equals(q) ? 70 : 50);
            if (!q.isEmpty() && Store.fold(str(p, "description")).contains(q)) in.putIfAbsent("TERM", 40);
            for (String t : strings(p, "tracks"))
                for (String ar : strings(s.tracks.get(t), "artists")) if (score(query, str(s.artists.get(ar), "name")) > 0) in.put("ARTIST", 30);
            in.forEach((type, rel) -> {
                JsonObject j = brief(p);
                j.addProperty("relevance", rel);
                groups.computeIfAbsent(type, k -> new ArrayList<>()).add(j);
            });
        }
        groups.values().forEach(l -> l.sort(Comparator.comparing(j -> -j.get("relevance").getAsInt())));
        return groups;
    }

    private static JsonObject group(List<JsonObject> items, int max) {
        int rel = items.isEmpty() ? 0 : items.get(0).get("relevance").getAsInt();
        return o("relevance", rel, "items", items.subList(0, Math.min(max, items.size())));
    }

    private JsonElement search(String field, JsonObject args, Account a) {
        String query = arg(args, "query");
        if (query == null) throw new Error(400, "query is required");
        List<JsonObject> playlists = ranked(s.playlists, query, this::brief), artists = ranked(s.artists, query, x -> s.artistBrief(str(x, "key"))),
                albums = ranked(s.albums, query, x -> s.albumBrief(str(x, "key"))), tracks = ranked(s.tracks, query, x -> s.track(str(x, "key"), a));
        switch (field) {
            case "top": {
                int max = args.has("maxResultsByKind") ? args.get("maxResultsByKind").getAsInt() : 3;
                int maxPlaylists = args.has("maxPlaylistsByKind") ? args.get("maxPlaylistsByKind").getAsInt() : max;
                List<JsonObject> groups = new ArrayList<>();
                for (Map.Entry<String, List<JsonObject>> e : playlistGroups(query).entrySet()) {
                    JsonObject g = group(e.getValue(), maxPlaylists);
                    g.addProperty("type", e.getKey());
                    groups.add(g);
                }
                groups.sort(Comparator.comparing(g -> -g.get("relevance").getAsInt()));
                int best = groups.isEmpty() ? 0 : groups.get(0).get("relevance").getAsInt();
                return o("playlistSection", o("relevance", best, "groups", groups), "playlists", group(playlists, max),
                        "artists", group(artists, max), "tracks", group(tracks, max), "albums", group(albums, max));
            }
            case "playlists": {
                String type = arg(args, "type");
                if (type == null) return el(playlists);
                return el(playlistGroups(query).getOrDefault(type, Collections.emptyList()));
            }
            case "tracks": return el(tracks);
            case "artists": return el(artists);
            case "albums": return el(albums);
            default: throw unknown(field);
        }
    }

    private static JsonElement el(List<JsonObject> l) {
        return Store.el(l);
    }

    // ---------------------------------------------------------------- user and suggestions

    private JsonObject userList(UserList l, Account a) {
        JsonArray tracks = new JsonArray();
        for (String t : l.tracks) tracks.add(s.track(t, a));
        return o("key", l.key, "name", l.name, "tracks", tracks);
    }

    private JsonObject preferences(Account a) {
        return o("audioQuality", a.audio, "downloadAudioQuality", a.downloadAudio, "emailMarketing", a.emailMarketing);
    }

    private static String prefValue(JsonElement e) {
        String q = Store.quality(e.getAsString());
        return q.equals("EQ") ? "eco" : q.equals("HQ") ? "high" : "normal";
    }

    private JsonElement user(String op, String field, JsonObject args, JsonObject vars, Account a) {
        switch (field) {
            case "validateCoupon": {
                String code = arg(args, "code");
                Integer problem = s.couponProblem(code, a);
                if (problem != null) throw new Error(problem, new String[]{null, "Coupon not found", "Coupon not active", "Coupon expired", "Coupon already used"}[problem]);
                JsonObject c = s.coupons.get(code.trim().toUpperCase()), plan = s.plans.get(str(c, "plan"));
                return o("partner", s.partner(s.partners.get(str(c, "partner"))),
                        "plan", o("key", str(plan, "key"), "price", plan.get("price").getAsDouble(), "type", str(c, "type"), "level", str(c, "level")));
            }
            case "subscriptionPartners": {
                JsonArray out = new JsonArray();
                for (JsonObject p : s.partners.values()) out.add(s.partner(p));
                return out;
            }
            default:
        }
        if (a == null) throw new Error(401, "Sign up first: no account in Authorization");
        switch (field) {
            case "playlists": {
                String key = arg(args, "key", "withKey") != null ? arg(args, "key", "withKey") : arg(vars, "key", "withKey");
                JsonArray out = new JsonArray();
                for (UserList l : a.lists.values()) if (key == null || key.equals(l.key)) out.add(userList(l, a));
                if (key != null && out.size() == 0) throw new Error(404, "No user playlist " + key);
                return out;
            }
            case "playlist": {
                JsonObject data = input(args, vars, "data");
                String name = str(data, "name"), key = str(data, "key");
                if (name == null || name.isBlank()) throw new Error(400, "A playlist needs a name");
                UserList l;
                if (key == null) {
                    l = new UserList();
                    l.key = "up-" + s.nextId();
                    a.lists.put(l.key, l);
                } else if ((l = a.lists.get(key)) == null) throw new Error(404, "No user playlist " + key);
                l.name = name.trim();
                return userList(l, a);
            }
            case "removePlaylist": {
                String key = arg(args, "key") != null ? arg(args, "key") : arg(vars, "key");
                return Store.el(a.lists.remove(key) != null);
            }
            case "addTrackToPlaylist": case "removeTrackFromPlaylist": {
                JsonObject data = input(args, vars, "data");
                if (data == null) throw new Error(400, "data is required");
                UserList l = a.lists.get(str(data, "playlistKey"));
                String track = str(data, "trackKey");
                if (l == null) throw new Error(404, "No user playlist " + str(data, "playlistKey"));
                if (!s.tracks.containsKey(track)) throw new Error(404, "No track " + track);
                if (field.startsWith("remove")) return Store.el(l.tracks.remove(track));
                return Store.el(!l.tracks.contains(track) && l.tracks.add(track));
            }
            case "preferences": {
                JsonObject in = op.equals("mutation") ? input(args, vars, "data") : null;
                if (in != null) {
                    if (in.has("audioQuality")) a.audio = prefValue(in.get("audioQuality"));
                    if (in.has("downloadAudioQuality")) a.downloadAudio = prefValue(in.get("downloadAudioQuality"));
                    if (in.has("emailMarketing")) a.emailMarketing = in.get("emailMarketing").getAsBoolean();
                } else if (op.equals("mutation")) throw new Error(400, "preferences need data");
                return preferences(a);
            }
            case "suggestions": {
                JsonArray out = new JsonArray();
                List<String> favorites = new ArrayList<>(a.favorites);
                Collections.reverse(favorites);
                for (String f : favorites.subList(0, Math.min(3, favorites.size()))) {
                    JsonObject fav = s.playlists.get(f);
                    JsonArray ps = new JsonArray();
                    for (JsonObject p : s.playlists.values()) {
                        List<String> shared = new ArrayList<>(strings(p, "tags"));
                        shared.retainAll(strings(fav, "tags"));
                        if (a.favorites.contains(str(p, "key")) || shared.isEmpty()) continue;
                        JsonObject j = s.playlist(p, a, false);
                        String art = s.image("playlist", str(p, "key"));
                        j.add("arts", o("art1x1", art, "art2x1", art, "art2x2", art));
                        j.add("suggestion", o("reason", "Also " + String.join(", ", shared), "playlist", s.playlist(fav, a, false)));
                        ps.add(j);
                    }
                    if (ps.size() > 0) out.add(o("header", "Because you follow " + str(fav, "name"), "playlists", ps));
                }
                return out;
            }
            default:
                throw unknown(field);
        }
    }

    // ---------------------------------------------------------------- highlights

    private JsonElement highlights(String field) {
        if (!field.equals("highlights")) throw unknown(field);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.cat.getAsJsonArray("highlights")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.getAsJsonObject("media").addProperty("url", s.image("highlight", str(h, "_id")));
            out.add(h);
        }
        return out;
    }

    // ---------------------------------------------------------------- promotions

    private Enrolment enrolment(String promotion, Account a, String cpf) {
        Map<String, Enrolment> m = s.enrolments.getOrDefault(promotion, Map.of());
        if (cpf != null) return m.get("cpf:" + cpf.replaceAll("\\D", ""));
        if (a == null) return null;
        for (Enrolment en : m.values()) if (a.id.equals(en.accountId)) return en;
        return null;
    }

    private JsonObject promotion(JsonObject p, Account a) {
        String key = str(p, "key");
        Enrolment en = enrolment(key, a, null);
        JsonObject j = o("key", key, "title", str(p, "title"), "subtitle", str(p, "subtitle"), "description", str(p, "description"),
                "image", s.image("promotion", key), "status", str(p, "status"), "start_at", str(p, "start_at"), "end_at", str(p, "end_at"),
                "raffled_at", str(p, "raffled_at"), "subscriber_only", p.get("subscriber_only").getAsBoolean(),
                "user_enrollment", en == null ? null : o("key", en.key, "keys", en.numbers));
        JsonArray prizes = new JsonArray(), steps = new JsonArray(), stories = new JsonArray();
        int n = 0;
        for (String prize : strings(p, "prizes")) prizes.add(o("text", prize, "image", s.image("prize", key + "-" + ++n)));
        n = 0;
        for (String step : strings(p, "steps")) steps.add(o("order", String.valueOf(++n), "description", step));
        for (JsonElement st : p.getAsJsonArray("stories")) stories.add(story(p, st.getAsJsonObject()));
        String t = str(p, "cta");
        JsonObject track = s.tracks.get(t);
        j.add("prizes", prizes);
        j.add("steps", steps);
        j.add("rules", p.get("rules"));
        j.add("call_to_action", o("type", "play", "action", o("key", t, "title", str(track, "name"), "album", str(s.albums.get(str(track, "album")), "name"),
                "artist", s.artistNames(track), "art", s.image("album", str(track, "album")), "media", s.media(t, "LQ"))));
        j.add("media_files", o("video", p.has("video") ? o("thumb", s.image("video", key), "url", s.base + "/media/" + t + ".wav?q=LQ") : null,
                "story", stories.size() > 0 ? stories.get(0) : null));
        if (p.has("winners")) {
            JsonObject w = p.getAsJsonObject("winners");
            JsonArray items = new JsonArray();
            for (JsonElement row : w.getAsJsonArray("items")) items.add(o("values", row));
            j.add("prize_winners", o("layout_config", o("columns", w.getAsJsonArray("headers").size(), "columns_weight", w.get("columns_weight")),
                    "headers", w.get("headers"), "items", items));
        }
        return j;
    }

    private JsonObject story(JsonObject p, JsonObject st) {
        String key = str(p, "key");
        JsonArray medias = new JsonArray();
        int n = 0;
        for (String type : strings(st, "medias"))
            medias.add(o("type", type, "url", type.equals("video") ? s.base + "/media/" + str(p, "cta") + ".wav?q=LQ" : s.image("story", str(st, "key") + "-" + ++n)));
        return o("key", str(st, "key"), "promotion", o("key", key, "title", str(p, "title"), "image", s.image("promotion", key)), "medias", medias);
    }

    private JsonObject promotionOrFail(String key) {
        JsonObject p = key == null ? null : s.promotions.get(key);
        if (p == null) throw new Error(404, "No promotion " + key);
        return p;
    }

    private JsonElement promotions(String field, JsonObject args, Account a) {
        switch (field) {
            case "promotions": {
                String filter = arg(args, "filterBy");
                JsonArray out = new JsonArray();
                for (JsonObject p : s.promotions.values()) {
                    String status = str(p, "status");
                    if (filter == null || filter.equals(status) || (filter.equals("Finished") && status.equals("Raffled"))) out.add(promotion(p, a));
                }
                return out;
            }
            case "userPromotions": {
                JsonArray out = new JsonArray();
                for (JsonObject p : s.promotions.values()) if (enrolment(str(p, "key"), a, null) != null) out.add(promotion(p, a));
                return out;
            }
            case "stories": {
                JsonArray out = new JsonArray();
                for (JsonObject p : s.promotions.values())
                    if (!str(p, "status").equals("Finished") && !str(p, "status").equals("Raffled"))
                        for (JsonElement st : p.getAsJsonArray("stories")) out.add(story(p, st.getAsJsonObject()));
                return out;
            }
            case "promotionDetails":
                return promotion(promotionOrFail(arg(args, "byKey")), a);
            case "subscribe": {
                JsonObject p = promotionOrFail(arg(args, "toTeaserKey"));
                if (a == null) throw new Error(401, "Sign up first: no account in Authorization");
                return Store.el(str(p, "status").equals("Teaser") && s.teaserAlerts.add(str(p, "key") + "|" + a.id));
            }
            case "enroll": {
                JsonObject p = promotionOrFail(arg(args, "toPromotionKey"));
                if (a == null) throw new Error(401, "Sign up first: no account in Authorization");
                if (!str(p, "status").equals("Active")) throw new Error(409, "This promotion is not open for enrolment");
                if (p.get("subscriber_only").getAsBoolean() && s.free(a)) throw new Error(403, "This promotion is for subscribers");
                String cpf = arg(args, "toCpf"), key = str(p, "key");
                Enrolment en = enrolment(key, a, cpf);
                if (en == null) en = enrolment(key, a, null);
                if (en == null) {
                    en = new Enrolment();
                    en.key = "enr-" + s.nextId();
                    en.accountId = a.id;
                    en.cpf = cpf == null ? null : cpf.replaceAll("\\D", "");
                    int count = a.type.equals("superpremium") ? 3 : s.free(a) ? 1 : 2;
                    for (int k = 0; k < count; k++) {
                        int number = s.nextNumber.merge(key, 1, Integer::sum) - 1 + p.get("firstNumber").getAsInt();
                        en.numbers.add(String.format("%05d", number));
                    }
                    s.enrolments.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(en.cpf != null ? "cpf:" + en.cpf : "acc:" + a.id, en);
                }
                return Store.el(en.numbers);
            }
            case "userEnrollment": {
                Enrolment en = enrolment(str(promotionOrFail(arg(args, "byPromotionKey")), "key"), a, arg(args, "toCpf"));
                return en == null ? null : o("key", en.key, "keys", en.numbers);
            }
            default:
                throw unknown(field);
        }
    }
}
