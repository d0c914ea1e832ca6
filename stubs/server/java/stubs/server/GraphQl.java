// Stand-in for the shop backend: the GraphQL endpoint (/pythia/graphql, /pythia-cdn/graphql)
// that the app's Apollo client calls. Not the real backend.
package stubs.server;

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
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the operation documents the app sends, against fields the areas register.
 *
 * <p>Requests come as Apollo Android 2 sends them: a POST of {@code {operationName, variables,
 * query, extensions}} (or a GET with the same as parameters). With automatic persisted queries
 * the first call carries only {@code extensions.persistedQuery.sha256Hash}; an unknown hash gets
 * the {@code PersistedQueryNotFound} error, and the client sends the document with the hash,
 * which is then kept.
 *
 * <p>The document is parsed (operations, fields with aliases and arguments, variables, inline
 * fragments, named fragments, {@code @skip}/{@code @include}) and only the fields it selects are
 * returned, so each generated query class gets the shape its reader expects. Values come from
 * {@link Node}s (fields computed from arguments) or from plain JSON out of the data file.
 * {@code __typename} is the type the value names (a node's type, a JSON object's own
 * {@code __typename}); else the type condition of the first fragment selected on it (Apollo
 * reads a fragment only when {@code __typename} matches it); else the field name with a capital
 * first letter.
 */
final class GraphQl {

    /** A field computed from its arguments (variables already substituted) and the request. */
    interface Resolver {
        Object resolve(JsonObject args, ShopServer.Request request) throws Exception;
    }

    /** An object whose fields are computed on demand; a null type is inferred from the document. */
    static final class Node {
        final String typename;
        final Map<String, Resolver> fields = new LinkedHashMap<>();

        Node(String typename) {
            this.typename = typename;
        }

        Node field(String name, Resolver resolver) {
            fields.put(name, resolver);
            return this;
        }
    }

    static String str(JsonObject args, String name, String fallback) {
        JsonElement v = args.get(name);
        return v == null || v.isJsonNull() ? fallback : v.getAsString();
    }

    static int integer(JsonObject args, String name, int fallback) {
        JsonElement v = args.get(name);
        return v == null || v.isJsonNull() ? fallback : v.getAsInt();
    }

    final Node query = new Node("Query");
    final Node mutation = new Node("Mutation");
    private final Map<String, String> persisted = new ConcurrentHashMap<>();

    JsonObject execute(ShopServer.Request request) {
        JsonObject body = request.jsonObject();
        if ("GET".equals(request.method)) {
            body = new JsonObject();
            for (String name : new String[] {"operationName", "query", "variables", "extensions"}) {
                String value = request.params.get(name);
                if (value != null) {
                    body.add(name, name.equals("variables") || name.equals("extensions")
                            ? JsonParser.parseString(value) : new JsonPrimitive(value));
                }
            }
        }
        String document = body.has("query") && !body.get("query").isJsonNull() ? body.get("query").getAsString() : null;
        String hash = null;
        if (body.has("extensions") && body.getAsJsonObject("extensions").has("persistedQuery")) {
            hash = body.getAsJsonObject("extensions").getAsJsonObject("persistedQuery").get("sha256Hash").getAsString();
        }
        if (document == null && hash != null) {
            document = persisted.get(hash);
            if (document == null) {
                return error("PersistedQueryNotFound");
            }
        } else if (document != null && hash != null) {
            persisted.put(hash, document);
        }
        if (document == null) {
            return error("no query");
        }
        String operationName = body.has("operationName") && !body.get("operationName").isJsonNull()
                ? body.get("operationName").getAsString() : null;
        JsonObject variables = body.has("variables") && body.get("variables").isJsonObject()
                ? body.getAsJsonObject("variables") : new JsonObject();
        try {
            Document doc = new Parser(document).document();
            Operation op = doc.operation(operationName);
            Run run = new Run(doc, variables, request);
            JsonObject out = new JsonObject();
            out.add("data", run.object(op.mutation ? mutation : query, op.selections, "Query"));
            if (!run.errors.isEmpty()) {
                System.err.println("shop stand-in: GraphQL " + operationName + " errors " + run.errors);
                out.add("errors", run.errors);
            }
            return out;
        } catch (Exception e) {
            System.err.println("shop stand-in: GraphQL " + operationName + " failed: " + e);
            return error(String.valueOf(e.getMessage()));
        }
    }

    private static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject out = new JsonObject();
        out.add("errors", errors);
        return out;
    }

    // ---- executing ----

    private static final class Run {
        final Document doc;
        final JsonObject variables;
        final ShopServer.Request request;
        final JsonArray errors = new JsonArray();

        Run(Document doc, JsonObject variables, ShopServer.Request request) {
            this.doc = doc;
            this.variables = variables;
            this.request = request;
        }

        JsonElement object(Object value, List<Selection> selections, String typename) throws Exception {
            if (value == null || value instanceof JsonNull) {
                return JsonNull.INSTANCE;
            }
            if (value instanceof List || value instanceof JsonArray) {
                JsonArray out = new JsonArray();
                Iterable<?> items = value instanceof JsonArray ? (JsonArray) value : (List<?>) value;
                for (Object item : items) {
                    out.add(object(item, selections, typename));
                }
                return out;
            }
            String explicit = typeOf(value);
            String type = explicit != null ? explicit : firstCondition(selections, typename);
            Map<String, List<Field>> fields = new LinkedHashMap<>();
            collect(selections, type, explicit != null, fields);
            JsonObject out = new JsonObject();
            for (Map.Entry<String, List<Field>> e : fields.entrySet()) {
                // Fields sharing a response key are merged, but only the first one's arguments are
                // used. GraphQL validation requires such fields to have the same name and
                // arguments and rejects the document otherwise; no such check happens here.
                Field field = e.getValue().get(0);
                if (field.name.equals("__typename")) {
                    out.addProperty(e.getKey(), type);
                    continue;
                }
                Object child;
                try {
                    child = fieldValue(value, field);
                } catch (Exception ex) {
                    // The error entry holds only a message. The GraphQL response format also gives
                    // a field error a path (and locations), and this entry has neither.
                    JsonObject error = new JsonObject();
                    error.addProperty("message", field.name + ": " + ex);
                    errors.add(error);
                    child = null;
                }
                List<Selection> sub = new ArrayList<>();
                for (Field f : e.getValue()) {
                    sub.addAll(f.selections);
                }
                out.add(e.getKey(), sub.isEmpty() ? leaf(child) : object(child, sub, capital(field.name)));
            }
            return out;
        }

        Object fieldValue(Object value, Field field) throws Exception {
            if (value instanceof Node) {
                Resolver r = ((Node) value).fields.get(field.name);
                // A field the node does not define is logged and yields null, and execution goes
                // on. A GraphQL server rejects such a document at validation and runs none of it.
                if (r == null) {
                    System.err.println("shop stand-in: no GraphQL field " + ((Node) value).typename + "." + field.name);
                }
                return r == null ? null : r.resolve(arguments(field.arguments), request);
            }
            if (value instanceof JsonObject) {
                return ((JsonObject) value).get(field.name);
            }
            return null;
        }

        /** The type of an object that names none: the first fragment's type condition, else the fallback. */
        String firstCondition(List<Selection> selections, String fallback) {
            for (Selection s : selections) {
                if (s instanceof Fragment) {
                    Fragment f = (Fragment) s;
                    String on = f.name != null ? doc.fragments.get(f.name).typeCondition : f.typeCondition;
                    if (on != null) {
                        return on;
                    }
                }
            }
            return fallback;
        }

        void collect(List<Selection> selections, String type, boolean strict, Map<String, List<Field>> into) {
            for (Selection s : selections) {
                if (!included(s.directives)) {
                    continue;
                }
                if (s instanceof Field) {
                    Field f = (Field) s;
                    into.computeIfAbsent(f.alias != null ? f.alias : f.name, k -> new ArrayList<>()).add(f);
                } else if (s instanceof Fragment) {
                    Fragment f = (Fragment) s;
                    List<Selection> inner = f.selections;
                    String on = f.typeCondition;
                    if (f.name != null) {
                        Fragment named = doc.fragments.get(f.name);
                        inner = named.selections;
                        on = named.typeCondition;
                    }
                    // When the value names no type itself (strict false), every fragment's
                    // selections are merged whatever its type condition. GraphQL instead applies a
                    // fragment only when its condition matches the object's runtime type.
                    if (on == null || !strict || on.equals(type)) {
                        collect(inner, type, strict, into);
                    }
                }
            }
        }

        boolean included(Map<String, Map<String, Object>> directives) {
            for (Map.Entry<String, Map<String, Object>> d : directives.entrySet()) {
                JsonElement cond = value(d.getValue().get("if"));
                boolean flag = cond != null && cond.isJsonPrimitive() && cond.getAsBoolean();
                if (d.getKey().equals("skip") && flag || d.getKey().equals("include") && !flag) {
                    return false;
                }
            }
            return true;
        }

        JsonObject arguments(Map<String, Object> args) {
            JsonObject out = new JsonObject();
            args.forEach((k, v) -> out.add(k, value(v)));
            return out;
        }

        JsonElement value(Object literal) {
            if (literal instanceof Variable) {
                JsonElement v = variables.get(((Variable) literal).name);
                return v == null ? JsonNull.INSTANCE : v;
            }
            if (literal instanceof List) {
                JsonArray a = new JsonArray();
                ((List<?>) literal).forEach(x -> a.add(value(x)));
                return a;
            }
            if (literal instanceof Map) {
                JsonObject o = new JsonObject();
                ((Map<?, ?>) literal).forEach((k, v) -> o.add((String) k, value(v)));
                return o;
            }
            return literal == null ? JsonNull.INSTANCE : (JsonElement) literal;
        }

        /** The type the value names itself (a node's type or a JSON object's __typename), or null. */
        static String typeOf(Object value) {
            if (value instanceof Node) {
                return ((Node) value).typename;
            }
            if (value instanceof JsonObject && ((JsonObject) value).has("__typename")) {
                return ((JsonObject) value).get("__typename").getAsString();
            }
            return null;
        }

        static JsonElement leaf(Object value) {
            if (value == null) {
                return JsonNull.INSTANCE;
            }
            if (value instanceof JsonElement) {
                return (JsonElement) value;
            }
            return Shop.GSON.toJsonTree(value);
        }

        static String capital(String name) {
            return Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
    }

    // ---- parsing ----

    private static final class Document {
        final List<Operation> operations = new ArrayList<>();
        final Map<String, Fragment> fragments = new LinkedHashMap<>();

        Operation operation(String name) {
            for (Operation op : operations) {
                // With no operation name, the first operation in the document is returned. The
                // GraphQL spec allows an omitted name only when the document holds exactly one
                // operation, and otherwise makes it a request error.
                if (name == null || name.equals(op.name)) {
                    return op;
                }
            }
            throw new IllegalArgumentException("unknown operation " + name);
        }
    }

    private static final class Operation {
        String name;
        boolean mutation;
        List<Selection> selections;
    }

    private abstract static class Selection {
        Map<String, Map<String, Object>> directives = new LinkedHashMap<>();
    }

    private static final class Field extends Selection {
        String alias;
        String name;
        Map<String, Object> arguments = new LinkedHashMap<>();
        List<Selection> selections = new ArrayList<>();
    }

    /** An inline fragment (name null) or a fragment spread / definition (name set). */
    private static final class Fragment extends Selection {
        String name;
        String typeCondition;
        List<Selection> selections = new ArrayList<>();
    }

    private static final class Variable {
        final String name;

        Variable(String name) {
            this.name = name;
        }
    }

    private static final class Parser {
        final String src;
        int pos;

        Parser(String src) {
            this.src = src;
        }

        Document document() {
            Document doc = new Document();
            while (!peek().isEmpty()) {
                if (peek().equals("{")) {
                    Operation op = new Operation();
                    op.selections = selectionSet();
                    doc.operations.add(op);
                } else if (peek().equals("fragment")) {
                    next();
                    Fragment f = new Fragment();
                    f.name = next();
                    expect("on");
                    f.typeCondition = next();
                    f.directives = directives();
                    f.selections = selectionSet();
                    doc.fragments.put(f.name, f);
                } else {
                    Operation op = new Operation();
                    // Only the keyword "mutation" selects the mutation root. A "subscription" or
                    // "query" keyword runs against the query node, whereas GraphQL routes
                    // subscriptions to a separate subscription root.
                    op.mutation = next().equals("mutation");
                    if (!peek().equals("(") && !peek().equals("{") && !peek().equals("@")) {
                        op.name = next();
                    }
                    if (peek().equals("(")) {
                        // Variable definitions, including any default values, are skipped here. A
                        // variable absent from the request therefore reads as null, whereas the
                        // GraphQL spec substitutes the declared default.
                        skipVariableDefinitions();
                    }
                    directives();
                    op.selections = selectionSet();
                    doc.operations.add(op);
                }
            }
            return doc;
        }

        void skipVariableDefinitions() {
            int depth = 0;
            do {
                String t = next();
                if (t.equals("(")) {
                    depth++;
                } else if (t.equals(")")) {
                    depth--;
                }
            } while (depth > 0);
        }

        List<Selection> selectionSet() {
            expect("{");
            List<Selection> out = new ArrayList<>();
            while (!peek().equals("}")) {
                out.add(selection());
            }
            next();
            return out;
        }

        Selection selection() {
            if (peek().equals("...")) {
                next();
                Fragment f = new Fragment();
                if (peek().equals("on")) {
                    next();
                    f.typeCondition = next();
                } else if (!peek().equals("{") && !peek().equals("@")) {
                    f.name = next();
                    f.directives = directives();
                    return f;
                }
                f.directives = directives();
                f.selections = selectionSet();
                return f;
            }
            Field f = new Field();
            f.name = next();
            if (peek().equals(":")) {
                next();
                f.alias = f.name;
                f.name = next();
            }
            if (peek().equals("(")) {
                f.arguments = arguments();
            }
            f.directives = directives();
            if (peek().equals("{")) {
                f.selections = selectionSet();
            }
            return f;
        }

        Map<String, Object> arguments() {
            expect("(");
            Map<String, Object> out = new LinkedHashMap<>();
            while (!peek().equals(")")) {
                String name = next();
                expect(":");
                out.put(name, value());
            }
            next();
            return out;
        }

        Map<String, Map<String, Object>> directives() {
            Map<String, Map<String, Object>> out = new LinkedHashMap<>();
            while (peek().equals("@")) {
                next();
                String name = next();
                out.put(name, peek().equals("(") ? arguments() : new LinkedHashMap<>());
            }
            return out;
        }

        Object value() {
            String t = next();
            switch (t) {
                case "$":
                    return new Variable(next());
                case "[": {
                    List<Object> list = new ArrayList<>();
                    while (!peek().equals("]")) {
                        list.add(value());
                    }
                    next();
                    return list;
                }
                case "{": {
                    Map<String, Object> map = new LinkedHashMap<>();
                    while (!peek().equals("}")) {
                        String name = next();
                        expect(":");
                        map.put(name, value());
                    }
                    next();
                    return map;
                }
                case "true":
                case "false":
                    return new JsonPrimitive(Boolean.parseBoolean(t));
                case "null":
                    return JsonNull.INSTANCE;
                default:
                    if (t.startsWith("\"")) {
                        return JsonParser.parseString(t);
                    }
                    if (Character.isDigit(t.charAt(0)) || t.charAt(0) == '-') {
                        return JsonParser.parseString(t);
                    }
                    return new JsonPrimitive(t); // enum value
            }
        }

        void expect(String token) {
            String t = next();
            if (!t.equals(token)) {
                throw new IllegalArgumentException("expected " + token + " but found " + t + " at " + pos);
            }
        }

        String peek() {
            int saved = pos;
            String t = next();
            pos = saved;
            return t;
        }

        /** The next token; "" at the end. Commas, white space and comments are skipped. */
        String next() {
            while (pos < src.length()) {
                char c = src.charAt(pos);
                if (c == '#') {
                    while (pos < src.length() && src.charAt(pos) != '\n') {
                        pos++;
                    }
                } else if (Character.isWhitespace(c) || c == ',' || c == '\ufeff') {
                    pos++;
                } else {
                    break;
                }
            }
            if (pos >= src.length()) {
                return "";
            }
            int start = pos;
            char c = src.charAt(pos);
            if (src.startsWith("...", pos)) {
                pos += 3;
            } else if (c == '"') {
                pos++;
                while (src.charAt(pos) != '"') {
                    pos += src.charAt(pos) == '\\' ? 2 : 1;
                }
                pos++;
            } else if (Character.isDigit(c) || c == '-') {
                pos++;
                while (pos < src.length()
                        && (Character.isLetterOrDigit(src.charAt(pos)) || ".+-".indexOf(src.charAt(pos)) >= 0)) {
                    pos++;
                }
            } else if (Character.isLetter(c) || c == '_') {
                pos++;
                while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '_')) {
                    pos++;
                }
            } else {
                pos++;
            }
            return src.substring(start, pos);
        }
    }
}
