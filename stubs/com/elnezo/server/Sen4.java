/* Stand-in for the satellite (Sen4) services and the live rule check of the app's server: every
 * answer is computed from the request (polygon, dates, amounts), no imagery is involved; see
 * README. */
package com.elnezo.server;

import static com.elnezo.server.StubServer.status;
import static com.elnezo.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Polygons come as [[lon, lat], ...], times in Unix seconds. Scenes are "taken" every five days
 * (on a fixed grid since 1970); an index value follows the season of its date and is shifted and
 * spread by the field's area.
 */
class Sen4 {
    static final long STEP = 5 * 86400;
    static final String RULE_NO_FIELD = "1E2AB697-24F9-4D90-BBA1-ED574911ED82";
    static final String RULE_MAX_AMOUNT = "E364D622-9F80-4BBB-98F8-45FD80931822";

    private static List<Long> scenes(long start, long end) {
        List<Long> list = new ArrayList<>();
        for (long t = Math.floorDiv(start + STEP - 1, STEP) * STEP; t <= end; t += STEP) {
            list.add(t);
        }
        return list;
    }

    private static double[] range(String index) {
        switch (index) {
            case "NDWI": return new double[]{-0.5, 0.5};
            case "REIP": return new double[]{700, 740};
            case "RGB": return new double[]{0, 255};
            default: return new double[]{0, 1};
        }
    }

    /** Mean index of a field on a date: high in early summer, low in winter. */
    private static double mean(String index, double hectares, long t) {
        double[] r = range(index);
        int day = LocalDate.ofEpochDay(Math.floorDiv(t, 86400)).getDayOfYear();
        double level = 0.5 + 0.35 * Math.sin(2 * Math.PI * (day - 80) / 365.0) + 0.05 * Math.sin(hectares);
        return r[0] + (r[1] - r[0]) * level;
    }

    /** Half the spread of values within a field: larger fields vary more. */
    private static double spread(String index, double hectares) {
        double[] r = range(index);
        return (r[1] - r[0]) * Math.min(0.2, 0.02 + hectares / 500);
    }

    private static List<double[]> polygon(JsonObject o) {
        List<double[]> ring = new ArrayList<>();
        for (JsonElement p : o.getAsJsonArray("polygon")) {
            ring.add(new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()});
        }
        if (ring.size() > 1 && ring.get(0)[0] == ring.get(ring.size() - 1)[0] && ring.get(0)[1] == ring.get(ring.size() - 1)[1]) {
            ring.remove(ring.size() - 1);
        }
        return ring;
    }

    /** Area in hectares, on a local flat projection. */
    static double hectares(List<double[]> ring) {
        double sum = 0, lat0 = ring.isEmpty() ? 0 : Math.toRadians(ring.get(0)[1]);
        for (int i = 0; i < ring.size(); i++) {
            double[] a = ring.get(i), b = ring.get((i + 1) % ring.size());
            sum += a[0] * Math.cos(lat0) * 111320 * b[1] * 110540 - b[0] * Math.cos(lat0) * 111320 * a[1] * 110540;
        }
        return Math.abs(sum) / 2 / 10000;
    }

    static JsonObject timestamps(JsonObject body) {
        JsonArray data = new JsonArray();
        for (long t : scenes(body.get("timeStart").getAsLong(), body.get("timeEnd").getAsLong())) {
            JsonObject scene = new JsonObject();
            scene.addProperty("timestamp", t);
            scene.addProperty("clientId", "S2_" + t);
            data.add(scene);
        }
        JsonObject res = status(200, null);
        res.add("availableData", data);
        return res;
    }

    static JsonObject indexGraph(JsonObject body) {
        String index = str(body, "indexType");
        double ha = hectares(polygon(body));
        double[] r = range(index);
        JsonArray graph = new JsonArray();
        for (long t : scenes(body.get("timeStart").getAsLong(), body.get("timeEnd").getAsLong())) {
            JsonObject value = new JsonObject();
            double avg = mean(index, ha, t);
            value.addProperty("avg", avg);
            value.addProperty("min", Math.max(r[0], avg - spread(index, ha)));
            value.addProperty("max", Math.min(r[1], avg + spread(index, ha)));
            JsonObject point = new JsonObject();
            point.addProperty("timestamp", t);
            point.add("value", value);
            graph.add(point);
        }
        JsonObject res = status(200, null);
        res.add("interpolatedIndexGraph", graph);
        return res;
    }

    /**
     * Index zones of each product's field on the scene named by its dbId ("S2_" + time): the field
     * cut into south-to-north bands (3, 4 or 5 for quantisation low, medium or high), each band a
     * GeoJSON feature coloured by its class, from red (lowest) to green (highest), so that a class
     * has one colour in every field, with the legend in "color_codes" (colour, value as name, area
     * in m²).
     */
    static JsonObject multiPoly(JsonObject body) {
        String index = str(body, "indexType");
        String q = str(body, "quantisationCode");
        int bands = q.equals("high") ? 5 : q.equals("low") ? 3 : 4;
        JsonObject products = new JsonObject();
        for (JsonElement el : body.getAsJsonArray("products")) {
            JsonObject product = el.getAsJsonObject();
            List<double[]> ring = polygon(product);
            String dbId = str(product, "dbId");
            long t = dbId.matches("S2_\\d+") ? Long.parseLong(dbId.substring(3)) : DataStore.now();
            double ha = hectares(ring), avg = mean(index, ha, t), spread = spread(index, ha);
            double south = Double.MAX_VALUE, north = -Double.MAX_VALUE;
            for (double[] p : ring) {
                south = Math.min(south, p[1]);
                north = Math.max(north, p[1]);
            }
            JsonArray features = new JsonArray(), legend = new JsonArray();
            double[] r = range(index);
            for (int i = 0; i < bands; i++) {
                double lo = south + (north - south) * i / bands, hi = south + (north - south) * (i + 1) / bands;
                List<double[]> part = clip(clip(ring, lo, true), hi, false);
                if (part.size() < 3) {
                    continue;
                }
                double value = Math.max(r[0], Math.min(r[1], avg + spread * (2.0 * i / Math.max(1, bands - 1) - 1)));
                double level = (double) i / Math.max(1, bands - 1);
                String colour = String.format("#%02X%02X00", level < 0.5 ? 255 : (int) (510 * (1 - level)), level < 0.5 ? (int) (510 * level) : 255);
                JsonArray coords = new JsonArray();
                part.add(part.get(0));
                for (double[] p : part) {
                    JsonArray pos = new JsonArray();
                    pos.add(p[0]);
                    pos.add(p[1]);
                    coords.add(pos);
                }
                JsonArray rings = new JsonArray();
                rings.add(coords);
                JsonObject geometry = new JsonObject();
                geometry.addProperty("type", "Polygon");
                geometry.add("coordinates", rings);
                JsonObject props = new JsonObject();
                props.addProperty("stroke", "#333333");
                props.addProperty("stroke-width", "1");
                props.addProperty("fill", colour);
                props.addProperty("value", value);
                JsonObject feature = new JsonObject();
                feature.addProperty("type", "Feature");
                feature.add("geometry", geometry);
                feature.add("properties", props);
                features.add(feature);
                JsonObject code = new JsonObject();
                code.addProperty("col", colour);
                code.addProperty("name", String.format(Locale.ROOT, "%.2f", value));
                code.addProperty("area", hectares(part) * 10000);
                legend.add(code);
            }
            JsonObject collection = new JsonObject();
            collection.addProperty("type", "FeatureCollection");
            collection.add("features", features);
            collection.add("color_codes", legend);
            products.add(str(product, "clientId"), collection);
        }
        JsonObject res = new JsonObject();
        res.add("products", products);
        return res;
    }

    /** Keeps the part of the ring north (keepNorth) or south of the latitude. */
    private static List<double[]> clip(List<double[]> ring, double lat, boolean keepNorth) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < ring.size(); i++) {
            double[] a = ring.get(i), b = ring.get((i + 1) % ring.size());
            boolean inA = keepNorth ? a[1] >= lat : a[1] <= lat, inB = keepNorth ? b[1] >= lat : b[1] <= lat;
            if (inA) {
                out.add(a);
            }
            if (inA != inB) {
                double f = (lat - a[1]) / (b[1] - a[1]);
                out.add(new double[]{a[0] + f * (b[0] - a[0]), lat});
            }
        }
        return out;
    }

    /** A 200 m square around the point; outside Europe the area counts as not covered. */
    static JsonObject contourByPoint(JsonObject body) {
        double lat = body.get("lat").getAsDouble(), lon = body.get("lon").getAsDouble();
        if (lat < 34 || lat > 72 || lon < -25 || lon > 45) {
            return status(404, "This area is not covered.");
        }
        double dLat = 100 / 110540.0, dLon = 100 / (111320 * Math.cos(Math.toRadians(lat)));
        double[][] corners = {{lon - dLon, lat - dLat}, {lon + dLon, lat - dLat}, {lon + dLon, lat + dLat}, {lon - dLon, lat + dLat}, {lon - dLon, lat - dLat}};
        JsonArray ring = new JsonArray();
        for (double[] c : corners) {
            JsonArray pos = new JsonArray();
            pos.add(c[0]);
            pos.add(c[1]);
            ring.add(pos);
        }
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject contour = new JsonObject();
        contour.addProperty("type", "Polygon");
        contour.add("coordinates", rings);
        JsonObject res = status(200, null);
        res.add("contour", contour);
        return res;
    }

    /**
     * Checks an activity: it needs a field, and no working mean may exceed the maximum amount of
     * its herbicide indication (when the units match). Each finding names a bdm_rule of the
     * catalogue and carries the values its message needs.
     */
    static JsonObject ruleCheck(DataStore store, String company, JsonObject body) {
        JsonArray violations = new JsonArray();
        if (!body.has("fields") || body.getAsJsonArray("fields").size() == 0) {
            violations.add(violation(RULE_NO_FIELD, new JsonObject()));
        }
        JsonArray means = body.has("workingMeans") ? body.getAsJsonArray("workingMeans") : new JsonArray();
        for (JsonElement el : means) {
            JsonObject wm = el.getAsJsonObject();
            for (DataStore.Entry e : store.all(company, "bdm_herbicide_indication")) {
                if (!str(e.obj, "herbicideId").equals(str(wm, "workingMeanId")) || !str(e.obj, "deleted").isEmpty()) {
                    continue;
                }
                JsonElement approval = e.obj.get("approvalDataMobile");
                JsonObject data = approval.isJsonObject() ? approval.getAsJsonObject() : JsonParser.parseString(approval.getAsString()).getAsJsonObject();
                String unit = str(data, "maxAmountUnit");
                double amount = wm.get("amount").getAsDouble();
                if (data.has("maxAmount") && (unit.isEmpty() || unit.equals(str(wm, "unitId"))) && amount > data.get("maxAmount").getAsDouble()) {
                    JsonObject mean = store.find(company, "bdm_working_mean", str(wm, "workingMeanId"));
                    JsonObject values = new JsonObject();
                    values.addProperty("workingMean", mean == null ? str(wm, "workingMeanId") : str(mean, "name"));
                    values.addProperty("amount", amount);
                    values.addProperty("maxAmount", data.get("maxAmount").getAsDouble());
                    violations.add(violation(RULE_MAX_AMOUNT, values));
                }
            }
        }
        JsonObject res = status(200, null);
        res.add("measureRuleViolations", violations);
        return res;
    }

    private static JsonObject violation(String rule, JsonObject data) {
        JsonObject v = new JsonObject();
        v.addProperty("type", "violation");
        v.addProperty("ruleId", rule);
        v.add("violationData", data);
        return v;
    }
}
