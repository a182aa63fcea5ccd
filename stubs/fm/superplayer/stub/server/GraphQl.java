// Stand-in for the GraphQL engine behind the app's GraphQL services: parses the operation text the
// app's builders and raw strings write (operation type and name, variable definitions, fields,
// aliases, arguments with variables and literals, nested selections, inline fragments), runs each
// root field through a resolver and answers exactly the selected fields.
package fm.superplayer.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQl {

    /** A field, or an inline fragment ("... on Type") when fragment is set. */
    static final class Field {
        final String alias, name;
        final Map<String, Object> args;
        final List<Field> selection;
        final boolean fragment;
        final int at;

        Field(String alias, String name, Map<String, Object> args, List<Field> selection, boolean fragment, int at) {
            this.alias = alias;
            this.name = name;
            this.args = args;
            this.selection = selection;
            this.fragment = fragment;
            this.at = at;
        }

        String key() {
            return alias != null ? alias : name;
        }
    }

    /** An error the answer reports in "errors" with its integer code. */
    static final class Error extends RuntimeException {
        final int code;

        Error(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Resolver {
        JsonElement resolve(String operation, String field, JsonObject args, JsonObject variables);
    }

    private static final class Var {
        final String name;

        Var(String name) {
            this.name = name;
        }
    }

    private final String s;
    private int i;
    String operation = "query";

    private GraphQl(String s) {
        this.s = s;
    }

    /** {"data": {...}} with "errors" only when there are some. */
    static JsonObject execute(String query, JsonElement variables, Resolver resolver) {
        JsonObject vars = new JsonObject();
        if (variables != null && variables.isJsonPrimitive()) variables = JsonParser.parseString(variables.getAsString());
        if (variables != null && variables.isJsonObject()) vars = variables.getAsJsonObject();
        JsonObject data = new JsonObject();
        JsonArray errors = new JsonArray();
        GraphQl p = new GraphQl(query == null ? "" : query);
        List<Field> root;
        try {
            root = p.document();
        } catch (Error e) {
            errors.add(p.error(e, p.i));
            // On a syntax error the answer still holds "data" as an empty object, whereas the
            // GraphQL specification leaves "data" out when an error comes before execution starts.
            return Store.o("data", data, "errors", errors);
        }
        for (Field f : root) {
            try {
                JsonObject args = args(f.args, vars);
                JsonElement v = resolver.resolve(p.operation, f.name, args, vars);
                data.add(f.key(), project(slice(v, args), f.selection, vars, scale(args, null)));
            } catch (Error e) {
                errors.add(p.error(e, f.at));
                data.add(f.key(), JsonNull.INSTANCE);
            } catch (Store.HttpError e) {
                errors.add(p.error(new Error(e.status, e.getMessage()), f.at));
                data.add(f.key(), JsonNull.INSTANCE);
            }
        }
        JsonObject out = Store.o("data", data);
        if (errors.size() > 0) out.add("errors", errors);
        return out;
    }

    private JsonObject error(Error e, int at) {
        int line = 1, column = 1;
        for (int k = 0; k < at && k < s.length(); k++, column++) if (s.charAt(k) == '\n') { line++; column = 0; }
        JsonArray loc = new JsonArray();
        loc.add(Store.o("line", line, "column", column));
        return Store.o("code", e.code, "message", e.getMessage(), "locations", loc);
    }

    // ---------------------------------------------------------------- answering

    private static String scale(JsonObject args, String inherited) {
        JsonElement e = args.get("imageScale");
        return e != null && e.isJsonPrimitive() ? e.getAsString() : inherited;
    }

    /** limit, first and after cut lists, on any field. */
    private static JsonElement slice(JsonElement v, JsonObject args) {
        if (v == null || !v.isJsonArray()) return v;
        int from = args.has("after") ? args.get("after").getAsInt() : 0, n = v.getAsJsonArray().size();
        int count = args.has("first") ? args.get("first").getAsInt() : args.has("limit") ? args.get("limit").getAsInt() : n;
        JsonArray out = new JsonArray();
        for (int k = Math.max(0, from); k < n && out.size() < count; k++) out.add(v.getAsJsonArray().get(k));
        return out;
    }

    private static JsonElement project(JsonElement v, List<Field> selection, JsonObject vars, String scale) {
        if (v == null || v.isJsonNull()) return JsonNull.INSTANCE;
        if (v.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) out.add(project(e, selection, vars, scale));
            return out;
        }
        if (v.isJsonPrimitive()) {
            String text = v.getAsJsonPrimitive().isString() ? v.getAsString() : "";
            return scale != null && text.contains("/images/") && !text.contains("?") ? new JsonPrimitive(text + "?scale=" + scale) : v;
        }
        JsonObject o = v.getAsJsonObject();
        if (selection.isEmpty()) return o;
        JsonObject out = new JsonObject();
        for (Field f : selection) {
            if (f.fragment) {
                // The fragment's type condition is never checked, so its fields are merged into
                // every object; the GraphQL specification applies them only to objects of that
                // type.
                project(o, f.selection, vars, scale).getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
                continue;
            }
            JsonObject args = args(f.args, vars);
            // A nested __typename is looked up as an ordinary key and comes back null unless the
            // data holds that key, unlike the specification's meta-field, which gives the object's
            // type name.
            out.add(f.key(), project(slice(o.get(f.name), args), f.selection, vars, scale(args, scale)));
        }
        return out;
    }

    private static JsonObject args(Map<String, Object> raw, JsonObject vars) {
        JsonObject out = new JsonObject();
        raw.forEach((k, v) -> out.add(k, value(v, vars)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static JsonElement value(Object v, JsonObject vars) {
        if (v instanceof Var) return vars.has(((Var) v).name) ? vars.get(((Var) v).name) : JsonNull.INSTANCE;
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<Object>) v) a.add(value(x, vars));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            ((Map<String, Object>) v).forEach((k, x) -> o.add(k, value(x, vars)));
            return o;
        }
        return (JsonElement) v;
    }

    // ---------------------------------------------------------------- parsing

    private List<Field> document() {
        ws();
        if (peek() != '{') {
            operation = name();
            // Only query and mutation are accepted here, although the GraphQL specification also
            // defines subscription operations.
            if (!operation.equals("query") && !operation.equals("mutation")) throw new Error(400, "Unknown operation type " + operation);
            ws();
            if (peek() != '(' && peek() != '{') name();
            if (eat('(')) while (!eat(')')) {
                expect('$');
                name();
                expect(':');
                type();
                // A variable's default value is parsed and then dropped, so a variable the request
                // leaves out resolves to null rather than to its default as the specification
                // requires.
                if (eat('=')) value();
            }
        }
        List<Field> root = selection();
        ws();
        if (i < s.length()) throw new Error(400, "Unexpected text after the operation");
        return root;
    }

    private void type() {
        if (eat('[')) {
            type();
            expect(']');
        } else name();
        eat('!');
    }

    private List<Field> selection() {
        expect('{');
        List<Field> out = new ArrayList<>();
        while (!eat('}')) {
            ws();
            int at = i;
            if (eat('.')) {
                expect('.');
                expect('.');
                // Named fragment spreads are not supported: a spread whose next word is not "on"
                // throws here, and a fragment definition fails either as an unknown operation type
                // or as text after the operation.
                if (!name().equals("on")) throw new Error(400, "Expected 'on' in an inline fragment");
                String type = name();
                out.add(new Field(null, type, Map.of(), selection(), true, at));
                continue;
            }
            String alias = null, name = name();
            if (eat(':')) {
                alias = name;
                name = name();
            }
            Map<String, Object> args = new LinkedHashMap<>();
            if (eat('(')) while (!eat(')')) {
                String k = name();
                expect(':');
                args.put(k, value());
            }
            ws();
            // Directives such as @include and @skip are not parsed; an "@" after a field ends in a
            // syntax error when the next name is read.
            out.add(new Field(alias, name, args, peek() == '{' ? selection() : List.of(), false, at));
        }
        return out;
    }

    private Object value() {
        ws();
        char c = peek();
        if (c == '$') {
            i++;
            return new Var(name());
        }
        if (c == '"') return new JsonPrimitive(string());
        if (c == '[') {
            i++;
            List<Object> l = new ArrayList<>();
            while (!eat(']')) l.add(value());
            return l;
        }
        if (c == '{') {
            i++;
            Map<String, Object> m = new LinkedHashMap<>();
            while (!eat('}')) {
                String k = name();
                expect(':');
                m.put(k, value());
            }
            return m;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = i++;
            while (i < s.length() && (Character.isDigit(s.charAt(i)) || ".eE+-".indexOf(s.charAt(i)) >= 0)) i++;
            String n = s.substring(start, i);
            return new JsonPrimitive(n.matches("-?\\d+") ? (Number) Long.parseLong(n) : (Number) Double.parseDouble(n));
        }
        String word = name();
        switch (word) {
            case "true": return new JsonPrimitive(true);
            case "false": return new JsonPrimitive(false);
            case "null": return JsonNull.INSTANCE;
            default: return new JsonPrimitive(word);   // an enum value
        }
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        i++;
        while (i < s.length() && s.charAt(i) != '"') {
            char c = s.charAt(i++);
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = s.charAt(i++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 'r': b.append('\r'); break;
                case 't': b.append('\t'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(e);
            }
        }
        if (!eat('"')) throw new Error(400, "Unterminated string");
        return b.toString();
    }

    private void ws() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') i++;
            else if (c == '#') while (i < s.length() && s.charAt(i) != '\n') i++;
            else break;
        }
    }

    private char peek() {
        return i < s.length() ? s.charAt(i) : '\0';
    }

    private boolean eat(char c) {
        ws();
        if (peek() != c) return false;
        i++;
        return true;
    }

    private void expect(char c) {
        if (!eat(c)) throw new Error(400, "Syntax error: expected '" + c + "' at " + i);
    }

    private String name() {
        ws();
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
        if (start == i) throw new Error(400, "Syntax error: expected a name at " + i);
        return s.substring(start, i);
    }
}
