// Stand-in for the app's backend API, the server that RetroApi reaches at cars.api.url. It answers
// every endpoint of RetroService and UDCService with JSON built from stubs/backend/data.json and the
// request's own parameters. Plain HTTP/1.1 on a ServerSocket.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers HTTP requests for the app's backend from JSON read out of stubs/backend/data.json. When
 * start can bind the address, one daemon thread accepts connections and hands each to another
 * daemon thread, which reads one request, replies through answer and closes the socket. A search
 * made by /cars/initialise is kept in SEARCHES under a random id, so /cars/list and /cars/detail
 * give 404 until initialise has returned that id. Prices are a deal's daily rate times the
 * search's days, with rental hours rounded up to whole days and at least one: 25 hours gives 2.
 */
public final class BackendServer {
    private static final int PAGE = 4;
    private static final String CLUSTER = Integer.toHexString(new Random().nextInt(0x10000));
    private static final Gson GSON = new Gson();
    private static final Map<String, Search> SEARCHES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> USER_DATA = new ConcurrentHashMap<>();
    private static JsonObject data;

    private record Search(String id, JsonObject pickup, JsonObject dropoff, String from, String to, long days,
                          JsonObject region) {}

    public static void main(String[] args) throws Exception {
        String baseUrl = System.getProperty("cars.api.url", "http://localhost:8080/");
        start(baseUrl);
        System.out.println("Backend stand-in listening at " + baseUrl);
        Thread.currentThread().join();
    }

    /** Listens on the host and port of baseUrl, unless something listens there already. */
    public static synchronized void start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        ServerSocket listener;
        try {
            listener = new ServerSocket(uri.getPort(), 50, InetAddress.getByName(uri.getHost()));
        } catch (BindException alreadyListening) {
            return;
        }
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"))).getAsJsonObject();
        daemon(() -> {
            while (true) {
                try {
                    Socket client = listener.accept();
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "backend-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** One request per connection: an unknown id gives 404, a missing or bad parameter 400. */
    private static void serve(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            URI target = URI.create(line(in).split(" ")[1]);
            Map<String, String> headers = new HashMap<>();
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                String[] nameValue = header.split(":", 2);
                headers.put(nameValue[0].trim().toLowerCase(Locale.ROOT), nameValue[1].trim());
            }
            String body = new String(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))), UTF_8);
            String status = "200 OK", cookie = "";
            JsonElement reply;
            try {
                reply = answer(target.getPath(), query(target.getRawQuery()), body);
                if (target.getPath().endsWith("session")) cookie = "set-cookie: cluster=" + CLUSTER + "; Path=/; HttpOnly\r\n";
            } catch (NoSuchElementException e) {
                status = "404 Not Found";
                reply = obj("message", e.getMessage());
            } catch (RuntimeException e) {
                status = "400 Bad Request";
                reply = obj("message", e.getMessage());
            }
            byte[] bytes = reply.toString().getBytes(UTF_8);
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\ncontent-type: application/json; charset=utf-8\r\ncontent-length: "
                    + bytes.length + "\r\nconnection: close\r\n" + cookie + "\r\n").getBytes(UTF_8));
            out.write(bytes);
        } catch (IOException | RuntimeException e) {
            // A connection that breaks off before a whole request is dropped.
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new EOFException();
            if (b != '\r') line.append((char) b);
        }
        return line.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
        }
        return query;
    }

    private static JsonElement answer(String path, Map<String, String> q, String body) {
        switch (path) {
            case "/session":
            case "/ads/session":
                need(q, path.equals("/session") ? "key" : "sid");
                need(q, "countryCode");
                return obj("sid", UUID.randomUUID().toString());
            case "/regions":
                return data.get("regions");
            case "/locations":
            case "/flights/destinations":
                return places(need(q, "query"));
            case "/destinations": {
                JsonArray out = new JsonArray();
                for (JsonElement e : places(need(q, "query"))) {
                    JsonObject p = e.getAsJsonObject();
                    out.add(obj("cc", str(p, "cc"), "n", str(p, "displayname"), "k", str(p, "id"), "t", str(p, "loctype"),
                            "tn", p.getAsJsonObject("displayType").get("displayName"), "p", List.of(str(p, "cityname"), str(p, "country"))));
                }
                return out;
            }
            case "/cars/initialise":
                return initialise(q);
            case "/cars/list":
                return list(q);
            case "/cars/detail":
                return detail(q);
            case "/ads/different":
            case "/ads/same":
                return ads(q, JsonParser.parseString(body).getAsJsonObject());
            case "/udc": {
                JsonObject user = JsonParser.parseString(body).getAsJsonObject();
                USER_DATA.put(str(user, "pseudoId"), user);
                return user;
            }
            case "/ipstack": {
                String ip = need(q, "ip");
                for (JsonElement e : data.getAsJsonArray("regions")) {
                    JsonObject region = e.getAsJsonObject();
                    if (!ip.startsWith(str(region, "ipPrefix"))) continue;
                    JsonArray languages = new JsonArray();
                    for (JsonElement code : region.getAsJsonArray("supportedLanguages")) languages.add(obj("code", code));
                    return obj("country_code", str(region, "countryCode"), "location", obj("languages", languages));
                }
                throw new NoSuchElementException("Unknown ip " + ip);
            }
            default:
                return new JsonObject(); // impressions: any other path is counted as seen
        }
    }

    /** The locations whose name holds text, with the fields of LocationListModel and FLIGHTLOCModel. */
    private static JsonArray places(String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("locations")) {
            JsonObject place = e.getAsJsonObject().deepCopy();
            String id = str(place, "id"), name = str(place, "name"), type = str(place, "loctype");
            if (!name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
            place.addProperty("ctid", id);
            place.addProperty("kayakId", id);
            place.addProperty("kayakType", type);
            place.addProperty("displayname", name + ", " + str(place, "country"));
            place.addProperty("shortdisplayname", name);
            place.addProperty("cityonly", str(place, "cityname"));
            if (type.equals("ap")) {
                place.addProperty("airportname", name);
                place.addProperty("ap", str(place, "apicode"));
            }
            place.add("displayType", obj("type", type, "displayName", type.equals("ap") ? "Airport" : "City"));
            out.add(place);
        }
        return out;
    }

    private static JsonElement initialise(Map<String, String> q) {
        need(q, "sid");
        JsonObject pickup = find("locations", "id", need(q, "originctid"));
        String destination = q.getOrDefault("destinationctid", "");
        JsonObject dropoff = destination.isEmpty() ? pickup : find("locations", "id", destination);
        String from = need(q, "pickupdatecano"), to = need(q, "dropoffdatecano");
        long hours = Duration.between(LocalDate.parse(from).atTime(Integer.parseInt(need(q, "pickuphour")), 0),
                LocalDate.parse(to).atTime(Integer.parseInt(need(q, "dropoffhour")), 0)).toHours();
        Search search = new Search(UUID.randomUUID().toString(), pickup, dropoff, from, to, Math.max(1, (hours + 23) / 24),
                find("regions", "countryCode", need(q, "countryCode")));
        SEARCHES.put(search.id(), search);
        return obj("searchid", search.id());
    }

    /** The page of cars from offset c; resultcount is the offset of the next page. */
    private static JsonElement list(Map<String, String> q) {
        Search s = search(q);
        int c = Integer.parseInt(need(q, "c"));
        String currency = need(q, "currency");
        JsonArray cars = data.getAsJsonArray("cars");
        int end = Math.min(cars.size(), c + PAGE);
        JsonArray carset = new JsonArray();
        for (int i = c; i < end; i++) carset.add(car(s, cars.get(i).getAsJsonObject(), currency, flag(q, "providerdata")));
        JsonObject logos = new JsonObject();
        for (JsonElement p : data.getAsJsonArray("providers")) logos.add(str(p.getAsJsonObject(), "code"), obj("horizontalUrl", str(p.getAsJsonObject(), "logoUrl")));
        JsonObject out = obj("error", false, "searchid", s.id(), "shareURL", shareUrl(s), "completed", end == cars.size(),
                "resultcount", end, "carset", carset, "agencyLogos", logos);
        if (flag(q, "getsort")) {
            // Positions of the cars listed so far: all by price, then each car class by price.
            List<Integer> byPrice = IntStream.range(0, end).boxed()
                    .sorted(Comparator.comparingDouble(i -> rate(cheapest(cars.get(i).getAsJsonObject())))).toList();
            Map<String, List<Integer>> sortmap = new LinkedHashMap<>();
            sortmap.put("Cheapest", byPrice);
            for (int i : byPrice) sortmap.computeIfAbsent(carClass(cars.get(i).getAsJsonObject()), k -> new ArrayList<>()).add(i);
            out.add("sortmap", GSON.toJsonTree(sortmap));
        }
        if (flag(q, "includefilters")) out.add("filterData", filters(s, currency));
        return out;
    }

    private static JsonObject car(Search s, JsonObject entry, String currency, boolean withProviders) {
        String id = str(entry, "id");
        JsonObject best = cheapest(entry);
        JsonArray providers = new JsonArray();
        List<Integer> agencies = new ArrayList<>();
        for (JsonElement e : entry.getAsJsonArray("deals")) {
            JsonObject deal = e.getAsJsonObject(), p = find("providers", "code", str(deal, "provider"));
            agencies.add(data.getAsJsonArray("providers").asList().indexOf(p));
            double total = rate(deal) * s.days();
            providers.add(obj("providerCode", str(p, "code"), "name", str(p, "name"), "logoUrl", str(p, "logoUrl"),
                    "url", str(p, "site") + "/book?car=" + id + "&pickup=" + str(s.pickup(), "id") + "&dropoff="
                            + str(s.dropoff(), "id") + "&from=" + s.from() + "&to=" + s.to(),
                    "totalPrice", String.format(Locale.ROOT, "%.2f", total), "displayTotalPrice", money(total, currency),
                    "basePrice", String.format(Locale.ROOT, "%.2f", rate(deal)), "displayBasePrice", money(rate(deal), currency),
                    "currencyCode", currency, "isPayNow", payNow(deal), "rateType", payNow(deal) ? "payNow" : "payAtPickup",
                    "bookingId", id + "-" + str(p, "code"), "checkoutProvider", false, "openInFullBrowser", false));
        }
        JsonObject main = entry.getAsJsonObject("car");
        JsonObject out = obj("id", id, "shareURL", "cars/" + s.id() + "/" + id, "displayTotalPrice", money(rate(best) * s.days(), currency),
                "numProviders", String.valueOf(providers.size()),
                "cheapestProviderName", str(find("providers", "code", str(best, "provider")), "name"), "car", main,
                "agency", obj("providerCode", str(best, "provider"), "pickupLocation", place(s.pickup()), "dropoffLocation", place(s.dropoff())),
                "filter", obj("carClass", List.of(carClasses().indexOf(carClass(entry))), "passengers", main.get("passengers"),
                        "bags", main.get("bags"), "price", Math.round(rate(best) * s.days()), "agency", agencies));
        if (withProviders) out.add("providers", providers);
        return out;
    }

    /** Filter options over all cars of the search; a car's filter holds indices into carClass and agency. */
    private static JsonObject filters(Search s, String currency) {
        JsonArray cars = data.getAsJsonArray("cars");
        JsonArray classes = new JsonArray();
        for (String name : carClasses()) {
            List<JsonObject> group = cars.asList().stream().map(JsonElement::getAsJsonObject).filter(car -> carClass(car).equals(name)).toList();
            double from = group.stream().mapToDouble(car -> rate(cheapest(car))).min().orElse(0) * s.days();
            classes.add(obj("value", name, "valueDisplay", name, "count", group.size(), "selected", false,
                    "price", String.format(Locale.ROOT, "%.2f", from), "priceDisplay", money(from, currency)));
        }
        JsonArray agencies = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("providers")) {
            String code = str(e.getAsJsonObject(), "code");
            long count = cars.asList().stream().filter(car -> car.getAsJsonObject().getAsJsonArray("deals").asList().stream()
                    .anyMatch(deal -> str(deal.getAsJsonObject(), "provider").equals(code))).count();
            agencies.add(obj("value", code, "valueDisplay", str(e.getAsJsonObject(), "name"), "count", count, "selected", false));
        }
        TreeSet<Long> prices = new TreeSet<>();
        for (JsonElement car : cars) prices.add(Math.round(rate(cheapest(car.getAsJsonObject())) * s.days()));
        return obj("carClass", classes, "agency", agencies, "passengers", range(cars, "passengers"), "bags", range(cars, "bags"),
                "prices", obj("values", List.of(prices.first(), prices.last()), "minSelected", prices.first(), "maxSelected", prices.last(),
                        "formattedValues", List.of(money(prices.first(), currency), money(prices.last(), currency))));
    }

    private static JsonObject range(JsonArray cars, String field) {
        TreeSet<Integer> values = new TreeSet<>();
        for (JsonElement car : cars) values.add(car.getAsJsonObject().getAsJsonObject("car").get(field).getAsInt());
        return obj("values", values, "minSelected", values.first(), "maxSelected", values.last());
    }

    /** Two deal lists, pay now and pay at pick-up; each row's providerIndex points into the car's providers. */
    private static JsonElement detail(Map<String, String> q) {
        Search s = search(q);
        String currency = need(q, "currency");
        JsonObject entry = find("cars", "id", need(q, "resultid"));
        JsonArray deals = entry.getAsJsonArray("deals");
        String[] tabIds = {"payNow", "payAtPickup"}, titles = {"Pay now", "Pay at pick-up"};
        int[] counts = new int[2];
        for (JsonElement deal : deals) counts[payNow(deal.getAsJsonObject()) ? 0 : 1]++;
        JsonArray lists = new JsonArray();
        for (int list = 0; list < 2; list++) {
            JsonArray tabs = new JsonArray();
            for (int t = 0; t < 2; t++) {
                tabs.add(obj("type", "tab", "id", tabIds[t], "title", counts[t] == 0 ? "No offers" : titles[t], "subtitle", counts[t] + " deals",
                        "providerDisplaysIndex", t, "selected", t == list));
            }
            JsonArray rows = new JsonArray();
            rows.add(obj("type", "tablist", "tabs", tabs));
            for (int i = 0; i < deals.size(); i++) {
                JsonObject deal = deals.get(i).getAsJsonObject();
                if (payNow(deal) != (list == 0)) continue;
                rows.add(obj("type", "provider", "text", money(rate(deal) * s.days(), currency), "providerIndex", i,
                        "providerDisplaysIndex", list, "useLogo", true, "grouped", false, "bookButtonType", list == 0 ? "book" : "view"));
            }
            lists.add(rows);
        }
        return obj("err", false, "car", entry.get("car"), "providerDisplays", lists);
    }

    /** One ad per provider for the pick-up place (and drop-off place) and dates of the query. */
    private static JsonElement ads(Map<String, String> q, JsonObject query) {
        String sid = need(q, "sid");
        JsonObject region = find("regions", "countryCode", need(q, "countryCode"));
        JsonObject pickup = find("locations", "id", str(query.getAsJsonObject("pickupLocation"), "locationQuery"));
        String dropoff = query.has("dropoffLocation") ? str(query.getAsJsonObject("dropoffLocation"), "locationQuery") : str(pickup, "id");
        String dates = "&from=" + str(query, "start") + "&to=" + str(query, "end");
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("providers")) {
            JsonObject p = e.getAsJsonObject();
            items.add(obj("site", str(p, "name"), "logoUrl", str(p, "logoUrl"), "headline", "Rent a car in " + str(pickup, "name"),
                    "description", str(p, "name") + ": " + str(query, "start") + " to " + str(query, "end"), "bookingButtonText", "View deal",
                    "deepLink", str(p, "site") + "/cars?pickup=" + str(pickup, "id") + "&dropoff=" + dropoff + dates,
                    "impressionUrl", "impression?sid=" + sid + "&site=" + str(p, "code"), "rank", items.size() + 1,
                    "cpcEstimate", obj("localizedPrice", money(p.get("cpc").getAsDouble(), str(region, "currencyCode")))));
        }
        return obj("inlineItems", items);
    }

    private static JsonObject place(JsonObject location) {
        return obj("ctid", str(location, "id"), "originSearch", str(location, "name"), "address", location.get("address"),
                "city", str(location, "cityname"), "lat", location.get("lat"), "lon", location.get("lng"),
                "locType", str(location, "loctype"), "airportCode", location.get("apicode"), "cc", str(location, "cc"));
    }

    private static Search search(Map<String, String> q) {
        need(q, "sid");
        String id = need(q, "searchid");
        Search search = SEARCHES.get(id);
        if (search == null) throw new NoSuchElementException("Unknown search " + id);
        return search;
    }

    private static String shareUrl(Search s) {
        return str(s.region(), "fullDomainName") + "cars/" + s.id();
    }

    private static List<String> carClasses() {
        return data.getAsJsonArray("cars").asList().stream().map(car -> carClass(car.getAsJsonObject())).distinct().toList();
    }

    private static String carClass(JsonObject car) {
        return str(car.getAsJsonObject("car"), "carclass");
    }

    private static JsonObject cheapest(JsonObject car) {
        JsonObject best = null;
        for (JsonElement deal : car.getAsJsonArray("deals")) {
            if (best == null || rate(deal.getAsJsonObject()) < rate(best)) best = deal.getAsJsonObject();
        }
        return best;
    }

    private static double rate(JsonObject deal) {
        return deal.get("dailyRate").getAsDouble();
    }

    private static boolean payNow(JsonObject deal) {
        return deal.get("payNow").getAsBoolean();
    }

    private static String money(double amount, String currency) {
        return String.format(Locale.ROOT, "%s %.2f", currency, amount);
    }

    private static boolean flag(Map<String, String> q, String name) {
        return Boolean.parseBoolean(q.get(name));
    }

    private static String need(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isBlank()) throw new IllegalArgumentException("Missing parameter: " + name);
        return value;
    }

    private static String str(JsonObject o, String field) {
        if (o == null || o.get(field) == null || o.get(field).isJsonNull()) throw new IllegalArgumentException("Missing " + field);
        return o.get(field).getAsString();
    }

    private static JsonObject find(String list, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        throw new NoSuchElementException("Unknown " + field + " " + value);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }
}
