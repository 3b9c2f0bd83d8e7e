/* Stand-in for the app server's object store: objects per company in memory, the object
 * definition and catalogue read from the JSON files beside it; see README. */
package com.elnezo.server;

import static com.elnezo.server.StubServer.status;
import static com.elnezo.server.StubServer.str;
import static com.elnezo.server.StubServer.uuid;

import com.elnezo.server.StubServer.Account;
import com.elnezo.server.StubServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Objects are kept per company, then per class name and id, each with the server time (seconds)
 * of its last change, which drives the paged download. The catalogue of seed-data.json is kept
 * under the company "" and served to every company.
 */
class DataStore {
    static final int PAGE_SIZE = 100;
    /** Working width in metres of a track without a machine of known width. */
    static final double DEFAULT_WIDTH = 3;
    /** Which class each report lists, and its columns (dotted names follow "references"). */
    private static final Map<String, String[]> REPORTS = Map.of(
            "F3469752-217F-11EA-9AD8-309C23B8C040", new String[]{"bdm_field", "name", "fieldSize", "cropId.name", "varietyId.name", "fieldGroupId.mfa"},
            "BBEB46F4-2189-11EA-9AD8-309C23B8C040", new String[]{"bdm_gps_track", "timeStart", "activityId.name", "state", "userComment"});

    static class Entry {
        JsonObject obj;
        long modified;
    }

    final JsonObject definition;
    private final JsonObject seed;
    private final Map<String, Map<String, Map<String, Entry>>> objects = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    DataStore(Path dir) throws IOException {
        definition = read(dir.resolve("object-definition.json"));
        seed = read(dir.resolve("seed-data.json"));
        for (Map.Entry<String, JsonElement> cls : seed.getAsJsonObject("global").entrySet()) {
            for (JsonElement o : cls.getValue().getAsJsonArray()) {
                put("", cls.getKey(), o.getAsJsonObject().deepCopy());
            }
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private Entry put(String company, String cls, JsonObject obj) {
        Entry e = objects.computeIfAbsent(company, k -> new HashMap<>()).computeIfAbsent(cls, k -> new HashMap<>())
                .computeIfAbsent(obj.get("id").getAsString(), k -> new Entry());
        if (e.obj == null) {
            e.obj = obj;
        } else {
            obj.entrySet().forEach(f -> e.obj.add(f.getKey(), f.getValue()));
        }
        e.modified = now();
        return e;
    }

    /** The catalogue's and the company's objects of a class; the company's copy wins. */
    List<Entry> all(String company, String cls) {
        Map<String, Entry> merged = new LinkedHashMap<>();
        for (String owner : new String[]{"", company}) {
            merged.putAll(objects.getOrDefault(owner, Map.of()).getOrDefault(cls, Map.of()));
        }
        List<Entry> list = new ArrayList<>(merged.values());
        list.sort(Comparator.<Entry>comparingLong(e -> e.modified).thenComparing(e -> e.obj.get("id").getAsString()));
        return list;
    }

    JsonObject find(String company, String cls, String id) {
        for (Entry e : all(company, cls)) {
            if (e.obj.get("id").getAsString().equals(id)) {
                return e.obj;
            }
        }
        return null;
    }

    /** Makes a company for a new account, with its user row. */
    String createCompany(Account a, String country, String firstname, String lastname) {
        a.companyId = addCompany(null, (firstname + " " + lastname).trim().isEmpty() ? "My farm" : (firstname + " " + lastname).trim(), country, firstname, lastname);
        updateUser(a, firstname, lastname);
        return a.companyId;
    }

    /**
     * Makes a company: its row, the licence and its permissions, crop years for this and last
     * year, and the per-company catalogue objects. They are kept with the objects of the owner,
     * the first company of the user it is added to, so they reach that user; with none, on their own.
     */
    String addCompany(String owner, String companyName, String country, String firstname, String lastname) {
        String company = uuid(), bucket = owner == null ? company : owner;
        JsonObject c = new JsonObject();
        c.addProperty("id", company);
        c.addProperty("name", companyName);
        c.addProperty("country", country);
        c.addProperty("regionId", seed.get("region").getAsString());
        c.addProperty("firstname", firstname);
        c.addProperty("lastname", lastname);
        put(bucket, "bdm_company", c);

        JsonObject licence = seed.getAsJsonObject("licences").getAsJsonObject("free");
        long from = now() - 86400, until = now() + 86400L * 365 * 10;
        JsonObject row = permission(company, "currentLicenseValidUntil", from, until);
        row.addProperty("licenseId", licence.get("licenseId").getAsString());
        row.addProperty("licenseName", licence.get("licenseName").getAsString());
        put(bucket, "bdm_permissions", row);
        for (JsonElement name : licence.getAsJsonArray("objects")) {
            JsonObject p = permission(company, name.getAsString(), from, until);
            for (String right : new String[]{"read", "write", "delete", "append"}) {
                p.addProperty(right, true);
            }
            put(bucket, "bdm_permissions", p);
        }
        for (JsonElement report : licence.getAsJsonArray("reports")) {
            JsonObject p = permission(company, "report", from, until);
            p.addProperty("reportId", report.getAsString());
            p.addProperty("read", true);
            put(bucket, "bdm_permissions", p);
        }
        int year = LocalDate.now(ZoneOffset.UTC).getYear();
        for (int y = year - 1; y <= year; y++) {
            JsonObject po = new JsonObject();
            po.addProperty("id", uuid());
            po.addProperty("companyId", company);
            po.addProperty("name", String.valueOf(y));
            po.addProperty("type", "inwork");
            po.addProperty("timeStart", LocalDate.of(y, 1, 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
            po.addProperty("timeEnd", LocalDate.of(y + 1, 1, 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC) - 1);
            put(bucket, "bdm_process_order", po);
        }
        for (Map.Entry<String, JsonElement> cls : seed.getAsJsonObject("company").entrySet()) {
            for (JsonElement template : cls.getValue().getAsJsonArray()) {
                JsonObject o = template.getAsJsonObject().deepCopy();
                o.addProperty("id", uuid());
                o.addProperty("companyId", company);
                put(bucket, cls.getKey(), o);
            }
        }
        return company;
    }

    private static JsonObject permission(String company, String objectName, long from, long until) {
        JsonObject p = new JsonObject();
        p.addProperty("id", uuid());
        p.addProperty("companyId", company);
        p.addProperty("objectName", objectName);
        p.addProperty("validFrom", from);
        p.addProperty("validUntil", until);
        return p;
    }

    /** Writes the account's bdm_user row; null names leave the stored ones. */
    void updateUser(Account a, String firstname, String lastname) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("companyId", a.companyId);
        u.addProperty("email", a.email);
        u.addProperty("confirmToken", a.confirmToken);
        if (firstname != null) {
            u.addProperty("firstname", firstname);
            u.addProperty("lastname", lastname);
        }
        put(a.companyId, "bdm_user", u);
    }

    /**
     * Objects changed at or after the timestamp (all without one), per class, PAGE_SIZE per class
     * and page (pages count from 1; none means 1). "nextPage" is 0 on a class's last page. The
     * Last-Modified header is the time the app sends as the next timestamp. A resync answers the
     * first page of everything, whatever time and page were asked, with "force-resync": true.
     */
    Reply list(String company, Long timestamp, Integer page, boolean resync) {
        long start = now();
        int p = page == null || resync ? 1 : page;
        JsonObject res = status(200, null);
        if (resync) {
            timestamp = null;
            res.addProperty("force-resync", true);
        }
        for (String cls : definition.keySet()) {
            List<Entry> changed = new ArrayList<>();
            for (Entry e : all(company, cls)) {
                if (timestamp == null || e.modified >= timestamp) {
                    changed.add(e);
                }
            }
            int from = (p - 1) * PAGE_SIZE;
            if (from >= changed.size()) {
                continue;
            }
            JsonArray data = new JsonArray();
            changed.subList(from, Math.min(from + PAGE_SIZE, changed.size())).forEach(e -> data.add(e.obj.deepCopy()));
            JsonObject part = new JsonObject();
            part.add("data", data);
            part.addProperty("nextPage", from + PAGE_SIZE < changed.size() ? p + 1 : 0);
            res.add(cls, part);
        }
        Reply r = Reply.json(200, res);
        r.headers.put("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(start).atZone(ZoneOffset.UTC)));
        return r;
    }

    JsonObject listByName(String company, String cls) {
        JsonObject res = status(200, null);
        if (definition.has(cls)) {
            JsonArray data = new JsonArray();
            all(company, cls).forEach(e -> data.add(e.obj.deepCopy()));
            JsonObject part = new JsonObject();
            part.add("data", data);
            res.add(cls, part);
        }
        return res;
    }

    /**
     * Stores {class: [objects]} for the company and answers the stored copies per class. Objects
     * of a company that is not the user's are refused in "error_message". A picture without its image gets an
     * upload address and empty image addresses (the app uploads those with "" addresses); one
     * with its image gets the image's address.
     */
    JsonObject write(String company, JsonObject body, String apiBase, String host) {
        JsonObject res = status(200, null);
        JsonArray errors = new JsonArray();
        Set<String> records = new HashSet<>();
        for (Map.Entry<String, JsonElement> cls : body.entrySet()) {
            if (!definition.has(cls.getKey()) || !cls.getValue().isJsonArray()) {
                continue;
            }
            JsonArray saved = new JsonArray();
            for (JsonElement el : cls.getValue().getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                String owner = str(o, "companyId");
                if (!owner.isEmpty() && !owner.equals(company) && find(company, "bdm_company", owner) == null) {
                    JsonObject err = new JsonObject();
                    err.addProperty("id", str(o, "id"));
                    err.addProperty("bdm_object", cls.getKey());
                    err.addProperty("message", "This object belongs to another company.");
                    errors.add(err);
                    continue;
                }
                Entry e = put(company, cls.getKey(), o.deepCopy());
                if (cls.getKey().startsWith("bdm_gps_")) {
                    records.add(str(e.obj, cls.getKey().equals("bdm_gps_track") ? "id" : cls.getKey().equals("bdm_gps_rec") ? "trackId" : "gpsTrackId"));
                }
                if (cls.getKey().equals("bdm_picture")) {
                    String id = str(o, "id");
                    if (images.containsKey(id)) {
                        e.obj.addProperty("uri", host + "files/image/" + id);
                        e.obj.addProperty("uriThumb", host + "files/image/" + id);
                    } else {
                        e.obj.addProperty("uploadUri", apiBase + "file/image/" + id);
                        e.obj.addProperty("uri", "");
                        e.obj.addProperty("uriThumb", "");
                    }
                }
                saved.add(e.obj.deepCopy());
            }
            JsonObject part = new JsonObject();
            part.add("data", saved);
            res.add(cls.getKey(), part);
        }
        if (body.has("bdm_gps_rec") && body.get("bdm_gps_rec").isJsonArray()) {
            Set<String> tracks = new HashSet<>();
            body.getAsJsonArray("bdm_gps_rec").forEach(rec -> tracks.add(str(rec.getAsJsonObject(), "trackId")));
            tracks.stream().filter(track -> !track.isEmpty()).forEach(track -> trackAreas(company, track));
        }
        records.stream().filter(track -> !track.isEmpty()).forEach(track -> measures(company, track));
        if (errors.size() > 0) {
            JsonObject err = new JsonObject();
            err.add("data", errors);
            res.add("error_message", err);
        }
        return res;
    }

    /**
     * The worked areas of a track, made again from its recorded points: for each of the company's
     * fields that points fall inside, one bdm_gps_track_area row with those points (a JSON array
     * of ids, in recording order), the worked area in ha (working width times the path through the
     * field, less 5 % overlap, as the app's AreaUtils counts it; at most the field's size) and the
     * working time (the gaps between those points). The field of the track's last point is the
     * current one. The working width is the widest machine of the track, or DEFAULT_WIDTH. The
     * record gets the field (bdm_gps_track_field, manual false, the worked area) when it has none;
     * one made so keeps the worked area.
     */
    private void trackAreas(String company, String trackId) {
        List<JsonObject> recs = new ArrayList<>();
        all(company, "bdm_gps_rec").stream().map(e -> e.obj).filter(o -> str(o, "trackId").equals(trackId) && str(o, "deleted").isEmpty()).forEach(recs::add);
        recs.sort(Comparator.comparingDouble(o -> o.get("nr").getAsDouble()));
        double widest = 0;
        for (Entry link : all(company, "bdm_gps_track_equipment")) {
            JsonObject machine = find(company, "bdm_equipment", str(link.obj, "equipmentId"));
            if (str(link.obj, "gpsTrackId").equals(trackId) && str(link.obj, "deleted").isEmpty() && machine != null && !str(machine, "workWidth").isEmpty()) {
                widest = Math.max(widest, machine.get("workWidth").getAsDouble());
            }
        }
        double width = widest > 0 ? widest : DEFAULT_WIDTH;
        for (Entry field : all(company, "bdm_field")) {
            if (!str(field.obj, "deleted").isEmpty()) {
                continue;
            }
            List<double[]> contour = new ArrayList<>();
            all(company, "bdm_field_coord").stream().map(e -> e.obj).filter(c -> str(c, "fieldContourId").equals(str(field.obj, "fieldContourId")) && str(c, "deleted").isEmpty())
                    .sorted(Comparator.comparingDouble(c -> c.get("nr").getAsDouble())).forEach(c -> contour.add(new double[]{c.get("lat").getAsDouble(), c.get("lon").getAsDouble()}));
            JsonArray points = new JsonArray();
            double metres = 0, seconds = 0;
            JsonObject previous = null;
            for (JsonObject rec : recs) {
                double lat = rec.get("lat").getAsDouble(), lon = rec.get("lon").getAsDouble();
                if (!inside(contour, lat, lon)) {
                    continue;
                }
                if (previous != null) {
                    double pLat = previous.get("lat").getAsDouble(), pLon = previous.get("lon").getAsDouble();
                    metres += Math.hypot((lat - pLat) * 110540, (lon - pLon) * 111320 * Math.cos(Math.toRadians(lat)));
                    seconds += rec.get("time").getAsDouble() - previous.get("time").getAsDouble();
                }
                points.add(str(rec, "id"));
                previous = rec;
            }
            String fieldId = str(field.obj, "id");
            JsonObject area = null;
            for (Entry e : all(company, "bdm_gps_track_area")) {
                if (str(e.obj, "gpsTrackId").equals(trackId) && str(e.obj, "fieldId").equals(fieldId)) {
                    area = e.obj;
                }
            }
            if (points.size() == 0 && area == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", area == null ? uuid() : str(area, "id"));
            row.addProperty("companyId", company);
            row.addProperty("gpsTrackId", trackId);
            row.addProperty("fieldId", fieldId);
            row.addProperty("points", points.toString());
            row.addProperty("isCurrent", previous != null && previous == recs.get(recs.size() - 1));
            row.addProperty("workingWidth", width);
            double hectares = width * 0.95 * metres / 10000;
            row.addProperty("processedArea", str(field.obj, "fieldSize").isEmpty() ? hectares : Math.min(hectares, field.obj.get("fieldSize").getAsDouble()));
            row.addProperty("workingTime", (int) seconds);
            put(company, "bdm_gps_track_area", row);
            JsonObject link = null;
            for (Entry e : all(company, "bdm_gps_track_field")) {
                if (str(e.obj, "gpsTrackId").equals(trackId) && str(e.obj, "fieldId").equals(fieldId)) {
                    link = e.obj;
                }
            }
            if (link == null || str(link, "manual").equals("false") && str(link, "deleted").isEmpty()) {
                JsonObject worked = derived(company, link == null ? uuid() : str(link, "id"));
                worked.addProperty("gpsTrackId", trackId);
                worked.addProperty("fieldId", fieldId);
                worked.addProperty("manual", false);
                worked.add("processedArea", row.get("processedArea"));
                put(company, "bdm_gps_track_field", worked);
            }
        }
    }

    /** A row the server makes: its id, company and time of change, not deleted. */
    private static JsonObject derived(String company, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("companyId", company);
        o.addProperty("tstamp", now());
        o.add("deleted", JsonNull.INSTANCE);
        return o;
    }

    /** The same id for the same parts, so a row made again replaces the one made before. */
    private static String idOf(String... parts) {
        return UUID.nameUUIDFromBytes(String.join("/", parts).getBytes(StandardCharsets.UTF_8)).toString().toUpperCase();
    }

    /**
     * The measures of a record, made again from it: one bdm_measure per field of the record (links
     * neither deleted nor removed) with the record's activity and start, and in each one
     * bdm_measure_working_mean per working mean of the record for all its fields or for that field
     * (amount and unit as on the record). For a company with the rule-check licence, each field's
     * measure is checked as rulecheck/live checks a record (Sen4.ruleCheck): the run goes into
     * bdm_gps_track_rulecheck and each finding into bdm_measure_rule_violation. What the record no
     * longer gives (all of it once the record is deleted) is marked deleted.
     */
    private void measures(String company, String trackId) {
        JsonObject track = find(company, "bdm_gps_track", trackId);
        boolean live = track != null && str(track, "deleted").isEmpty();
        boolean check = live && licensed(company, "global_rulecheck");
        Set<String> kept = new HashSet<>(), measures = new HashSet<>();
        all(company, "bdm_measure").stream().filter(e -> str(e.obj, "gpsTrackId").equals(trackId)).forEach(e -> measures.add(str(e.obj, "id")));
        for (Entry link : all(company, "bdm_gps_track_field")) {
            String fieldId = str(link.obj, "fieldId");
            if (!live || !str(link.obj, "gpsTrackId").equals(trackId) || !str(link.obj, "deleted").isEmpty() || str(link.obj, "removed").equals("true")) {
                continue;
            }
            JsonObject measure = derived(company, idOf(trackId, fieldId));
            measure.addProperty("gpsTrackId", trackId);
            measure.addProperty("fieldId", fieldId);
            measure.add("activityId", track.get("activityId"));
            measure.add("timeStart", track.get("timeStart"));
            put(company, "bdm_measure", measure);
            String measureId = str(measure, "id");
            kept.add(measureId);
            measures.add(measureId);
            JsonArray means = new JsonArray();
            for (Entry e : all(company, "bdm_gps_track_working_mean")) {
                JsonObject mean = e.obj;
                if (str(mean, "gpsTrackId").equals(trackId) && str(mean, "deleted").isEmpty() && (str(mean, "fieldId").isEmpty() || str(mean, "fieldId").equals(fieldId))) {
                    JsonObject row = derived(company, idOf(measureId, str(mean, "id")));
                    row.addProperty("measureId", measureId);
                    row.add("workingMeanId", mean.get("workingMeanId"));
                    row.add("amount", mean.get("amount"));
                    row.add("amountUnitId", mean.get("unitId"));
                    put(company, "bdm_measure_working_mean", row);
                    kept.add(str(row, "id"));
                    if (!str(mean, "amount").isEmpty()) {
                        means.add(mean);
                    }
                }
            }
            if (check) {
                JsonObject record = new JsonObject();
                JsonArray fields = new JsonArray();
                fields.add(link.obj);
                record.add("fields", fields);
                record.add("workingMeans", means);
                for (JsonElement found : Sen4.ruleCheck(this, company, record).getAsJsonArray("measureRuleViolations")) {
                    JsonObject violation = derived(company, idOf(measureId, found.toString()));
                    found.getAsJsonObject().entrySet().forEach(f -> violation.add(f.getKey(), f.getValue()));
                    violation.addProperty("measureId", measureId);
                    put(company, "bdm_measure_rule_violation", violation);
                    kept.add(str(violation, "id"));
                }
            }
        }
        if (check) {
            JsonObject run = derived(company, idOf(trackId, "rulecheck"));
            run.addProperty("gpsTrackId", trackId);
            run.addProperty("lastRuleCheckRun", now());
            put(company, "bdm_gps_track_rulecheck", run);
            kept.add(str(run, "id"));
        }
        for (String[] rows : new String[][]{{"bdm_measure", "gpsTrackId"}, {"bdm_measure_working_mean", "measureId"}, {"bdm_measure_rule_violation", "measureId"}, {"bdm_gps_track_rulecheck", "gpsTrackId"}}) {
            for (Entry e : all(company, rows[0])) {
                String owner = str(e.obj, rows[1]);
                if ((owner.equals(trackId) || measures.contains(owner)) && !kept.contains(str(e.obj, "id")) && str(e.obj, "deleted").isEmpty()) {
                    JsonObject gone = new JsonObject();
                    gone.addProperty("id", str(e.obj, "id"));
                    gone.addProperty("deleted", now());
                    put(company, rows[0], gone);
                }
            }
        }
    }

    /** Whether a permission of the company, valid now, lets it read the object (a licence's part). */
    private boolean licensed(String company, String objectName) {
        for (Entry e : all(company, "bdm_permissions")) {
            JsonObject p = e.obj;
            if (str(p, "companyId").equals(company) && str(p, "objectName").equals(objectName) && str(p, "read").equals("true") && str(p, "deleted").isEmpty()
                    && !str(p, "validFrom").isEmpty() && p.get("validFrom").getAsDouble() < now() && !str(p, "validUntil").isEmpty() && p.get("validUntil").getAsDouble() > now()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the point lies inside the polygon of [lat, lon] corners (ray casting). */
    private static boolean inside(List<double[]> polygon, double lat, double lon) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i), b = polygon.get(j);
            if ((a[0] > lat) != (b[0] > lat) && lon < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) {
                in = !in;
            }
        }
        return in;
    }

    JsonObject putImage(String company, String id, byte[] bytes, String host) {
        Entry e = objects.getOrDefault(company, Map.of()).getOrDefault("bdm_picture", Map.of()).get(id);
        if (e == null) {
            return status(404, "Unknown picture");
        }
        images.put(id, bytes);
        JsonObject uris = new JsonObject();
        uris.addProperty("id", id);
        uris.addProperty("uri", host + "files/image/" + id);
        uris.addProperty("uriThumb", host + "files/image/" + id);
        put(company, "bdm_picture", uris);
        return status(200, null);
    }

    byte[] image(String id) {
        return images.get(id);
    }

    /**
     * Nutrients of the fertilisers (category type "femi") from their names: three numbers as in
     * "NPK 15-15-15" are N, P and K, a single number as in "KAS 27" is N, in percent.
     */
    JsonObject ingredients(String company) {
        JsonArray list = new JsonArray();
        for (Entry e : all(company, "bdm_working_mean")) {
            JsonObject category = find(company, "bdm_working_mean_category", str(e.obj, "categoryId"));
            if (category == null || !str(category, "type").equals("femi") || !str(e.obj, "deleted").isEmpty()) {
                continue;
            }
            List<Double> numbers = new ArrayList<>();
            Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(str(e.obj, "name"));
            while (m.find()) {
                numbers.add(Double.parseDouble(m.group()));
            }
            String[] names = numbers.size() == 3 ? new String[]{"n", "p", "k"} : numbers.size() == 1 ? new String[]{"n"} : new String[0];
            for (int i = 0; i < names.length; i++) {
                JsonObject ing = new JsonObject();
                ing.addProperty("working_mean_id", str(e.obj, "id"));
                ing.addProperty("ingredient_name", names[i]);
                ing.addProperty("amount", numbers.get(i) / 100);
                ing.addProperty("unit_name", "%");
                list.add(ing);
            }
        }
        JsonObject res = status(200, null);
        res.add("ingredients", list);
        return res;
    }

    /**
     * The electronic field import: a farm number (digits) and a PIN give between two and five
     * fields, placed and sized from the farm number, each with its own field group for the MFA
     * year, in the chosen crop year. They reach the app with the next sync.
     */
    JsonObject importFields(String company, JsonObject body) {
        String farm = str(body, "identifier"), processOrder = str(body, "process_order_id");
        if (!farm.matches("\\d{4,12}") || str(body, "password").isEmpty()) {
            return status(400, "Farm number or PIN is wrong.");
        }
        if (find(company, "bdm_process_order", processOrder) == null) {
            return status(400, "Unknown crop year.");
        }
        long seed = Long.parseLong(farm);
        int count = 2 + (int) (seed % 4);
        double lat = 46.6 + (seed % 2000) / 1000.0, lon = 10.0 + (seed % 6000) / 1000.0;
        for (int i = 0; i < count; i++) {
            JsonObject group = new JsonObject();
            group.addProperty("id", uuid());
            group.addProperty("companyId", company);
            group.addProperty("mfa", str(body, "mfa") + "-" + farm + "-" + (i + 1));
            put(company, "bdm_field_group", group);
            double side = 100 + (seed / (i + 1)) % 200;  // metres
            double fLat = lat + i * 0.004, dLat = side / 110540, dLon = side / (111320 * Math.cos(Math.toRadians(fLat)));
            JsonObject contour = new JsonObject();
            contour.addProperty("id", uuid());
            contour.addProperty("companyId", company);
            put(company, "bdm_field_contour", contour);
            double[][] corners = {{fLat, lon}, {fLat + dLat, lon}, {fLat + dLat, lon + dLon}, {fLat, lon + dLon}};
            for (int c = 0; c < corners.length; c++) {
                JsonObject coord = new JsonObject();
                coord.addProperty("id", uuid());
                coord.addProperty("companyId", company);
                coord.addProperty("fieldContourId", contour.get("id").getAsString());
                coord.addProperty("nr", c);
                coord.addProperty("lat", corners[c][0]);
                coord.addProperty("lon", corners[c][1]);
                put(company, "bdm_field_coord", coord);
            }
            JsonObject field = new JsonObject();
            field.addProperty("id", uuid());
            field.addProperty("companyId", company);
            field.addProperty("name", "Field " + farm + "/" + (i + 1));
            field.addProperty("fieldSize", Math.round(side * side / 100) / 100.0);  // ha
            field.addProperty("lat", fLat + dLat / 2);
            field.addProperty("lon", lon + dLon / 2);
            field.addProperty("finished", false);
            field.addProperty("processOrderId", processOrder);
            field.addProperty("fieldGroupId", group.get("id").getAsString());
            field.addProperty("fieldContourId", contour.get("id").getAsString());
            put(company, "bdm_field", field);
        }
        return status(201, count + " fields were imported.");
    }

    /**
     * A report of the crop year's objects: "xls" answers tab-separated text, "pdf" a one-page
     * PDF. Without the report permission, or for an unknown report or format, the answer is the
     * JSON error (status 512) the app shows.
     */
    Object report(String company, String processOrder, String reportId, String format) {
        String[] columns = REPORTS.get(reportId);
        boolean allowed = false;
        for (Entry e : all(company, "bdm_permissions")) {
            allowed |= reportId != null && reportId.equals(str(e.obj, "reportId")) && str(e.obj, "read").matches("true|1");
        }
        if (columns == null || !allowed) {
            return status(512, "This report is not part of your licence.");
        }
        if (!"xls".equals(format) && !"pdf".equals(format)) {
            return status(512, "Unknown format: " + format);
        }
        List<String> lines = new ArrayList<>();
        lines.add(String.join("\t", java.util.Arrays.copyOfRange(columns, 1, columns.length)));
        for (Entry e : all(company, columns[0])) {
            if (!str(e.obj, "processOrderId").equals(processOrder) || !str(e.obj, "deleted").isEmpty()) {
                continue;
            }
            List<String> cells = new ArrayList<>();
            for (int i = 1; i < columns.length; i++) {
                cells.add(cell(company, columns[0], e.obj, columns[i]));
            }
            lines.add(String.join("\t", cells));
        }
        if (format.equals("xls")) {
            return new Reply(200, "application/vnd.ms-excel", String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/pdf", pdf(lines));
    }

    /** A column value; "a.b" follows the guid a to the class its definition references. */
    private String cell(String company, String cls, JsonObject o, String column) {
        int dot = column.indexOf('.');
        if (dot < 0) {
            String v = str(o, column);
            return column.startsWith("time") && v.matches("\\d+(\\.\\d+)?") ? LocalDate.ofEpochDay((long) Double.parseDouble(v) / 86400).toString() : v;
        }
        String field = column.substring(0, dot);
        String target = definition.getAsJsonObject(cls).getAsJsonObject("fields").getAsJsonObject(field).get("references").getAsString();
        JsonObject ref = find(company, target, str(o, field));
        return ref == null ? "" : cell(company, target, ref, column.substring(dot + 1));
    }

    /** A minimal PDF 1.4 with one A4 page of Helvetica text lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 9 Tf 40 800 Td 12 TL\n");
        for (String line : lines.subList(0, Math.min(lines.size(), 64))) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace("\t", "   ")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objs[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
