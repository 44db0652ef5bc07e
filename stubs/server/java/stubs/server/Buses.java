/*
 * Stand-in for the bus service under bt_app_api/bus/ (TrafficService), written from the traffic
 * beans and screens. Every reply is a one-element array whose header.status is "000" (success) or
 * "003" (no data), as TrafficRetCodeMessage names them.
 *
 * bus.json: stops are [id, name, lat, lon]; a stop has two station codes, 2*id-1 on the side
 * direction 0 of a route uses and 2*id on the other. A route lists its stops for direction 0;
 * direction 1 runs them backwards. Buses leave each terminal every headway minutes around the clock
 * (direction 1 half a headway later) and take perStop minutes from one station to the next, so
 * where they are and when they arrive follows from the time of day.
 */
package stubs.server;

import static stubs.server.CityServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

class Buses {
    static class Stop {
        int id;
        String name;
        double lat, lon;
    }

    static class Route {
        String code, name, plate;
        int[] stops;
        int headway, perStop;

        Stop stop(List<Stop> all, int dir, int i) {
            return all.get(stops[dir == 0 ? i : stops.length - 1 - i] - 1);
        }
    }

    final List<Stop> stops = new ArrayList<>();
    final List<Route> routes = new ArrayList<>();
    final long version = 1748736000L;

    Buses(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonArray a = e.getAsJsonArray();
            Stop s = new Stop();
            s.id = a.get(0).getAsInt();
            s.name = a.get(1).getAsString();
            s.lat = a.get(2).getAsDouble();
            s.lon = a.get(3).getAsDouble();
            stops.add(s);
        }
        for (JsonElement e : data.getAsJsonArray("routes")) routes.add(CityServer.GSON.fromJson(e, Route.class));
    }

    static int code(Stop s, int dir) {
        return 2 * s.id - 1 + dir;
    }

    Route route(String code) {
        for (Route r : routes) if (r.code.equals(code)) return r;
        return null;
    }

    /** Minutes since midnight, city time. */
    static double now() {
        ZonedDateTime t = ZonedDateTime.now(CityServer.ZONE);
        return t.getHour() * 60 + t.getMinute() + t.getSecond() / 60.0;
    }

    /** Where the buses on this route and direction are, as station positions (0 = first station), furthest first. */
    static List<double[]> buses(Route r, int dir, double t) {
        double start = dir == 0 ? 0 : r.headway / 2.0, run = (r.stops.length - 1) * r.perStop;
        List<double[]> l = new ArrayList<>();
        for (long k = (long) Math.ceil((t - start - run) / r.headway); k <= Math.floor((t - start) / r.headway); k++) {
            l.add(new double[]{(t - start - k * r.headway) / r.perStop, k});
        }
        return l;
    }

    static String label(Route r, int dir, long k) {
        return r.plate + String.format("%02d", (k % 40 + 40) % 40 * 2 + dir);
    }

    static JsonArray reply(String status, JsonElement data) {
        JsonArray a = new JsonArray();
        a.add(o("header", o("status", status), "data", data));
        return a;
    }

    Object handle(String name, CityServer.Req q) {
        switch (name) {
            case "searchRoute": return searchRoute(q.s("routename").trim());
            case "searchStationInfoByRoutecode": return routeInfo(q.s("routecode").split(","), q.s("dir").split(","));
            case "searchBusboxInfo": return busbox(q.s("routecode"), q.i("dir", 0));
            case "searchStationInfoByGPS": return stationInfo(near(q), false);
            case "searchStationStacodeByGPS": return stationInfo(near(q), true);
            case "searchStationInfoByStacode": return stationInfo(byCode(q.i("stacode", 0)), false);
            case "searchDynamicStationByCode": return dynamic(q.i("stacode", 0), null);
            case "searchDynamicStation": return dynamicMany(q.s("stainfo"));
            case "getRouteForQuickSearch": {
                JsonArray names = new JsonArray();
                for (Route r : routes) names.add(r.name);
                return o("data", names);
            }
            default: return null;
        }
    }

    JsonArray searchRoute(String query) {
        JsonArray data = new JsonArray();
        for (Route r : routes) {
            if (query.isEmpty() || !r.name.toLowerCase().contains(query.toLowerCase())) continue;
            for (int dir = 0; dir < 2; dir++) {
                data.add(o("fistname", r.stop(stops, dir, 0).name, "lastname", r.stop(stops, dir, r.stops.length - 1).name,
                        "routecode", r.code, "dirtype", String.valueOf(dir), "routename", r.name));
            }
        }
        return reply(data.size() == 0 ? "003" : "000", data);
    }

    JsonArray routeInfo(String[] codes, String[] dirs) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < codes.length; i++) {
            Route r = route(codes[i].trim());
            int dir = i < dirs.length && dirs[i].trim().equals("1") ? 1 : 0;
            if (r == null) continue;
            JsonArray info = new JsonArray();
            for (int j = 0; j < r.stops.length; j++) {
                Stop s = r.stop(stops, dir, j);
                info.add(o("lat", String.valueOf(s.lat), "log", String.valueOf(s.lon), "staname", s.name, "stalabel", s.name,
                        "stacode", code(s, dir), "stanum", j + 1));
            }
            data.add(o("dir", dir, "routecode", r.code, "version", version, "routeinfo", info));
        }
        return reply(data.size() == 0 ? "003" : "000", data);
    }

    /** The running buses of a route direction, each at the station it last reached. */
    JsonArray busbox(String code, int dir) {
        Route r = route(code);
        if (r == null) return reply("003", new JsonArray());
        JsonArray data = new JsonArray();
        for (double[] b : buses(r, dir, now())) {
            data.add(o("buslabel", label(r, dir, (long) b[1]), "stacode", code(r.stop(stops, dir, (int) Math.floor(b[0])), dir)));
        }
        return reply("000", data);
    }

    List<Stop> near(CityServer.Req q) {
        double lat = q.d("lat", 0), lon = q.d("log", 0), range = q.d("range", 600);
        List<Stop> l = new ArrayList<>();
        for (Stop s : stops) if (CityServer.distance(lat, lon, s.lat, s.lon) <= range) l.add(s);
        l.sort((a, b) -> Double.compare(CityServer.distance(lat, lon, a.lat, a.lon), CityServer.distance(lat, lon, b.lat, b.lon)));
        return l;
    }

    List<Stop> byCode(int code) {
        List<Stop> l = new ArrayList<>();
        if (code > 0 && (code + 1) / 2 <= stops.size()) l.add(stops.get((code + 1) / 2 - 1));
        return l;
    }

    /** Index of the stop in this route direction, or -1. */
    static int indexOf(Route r, Stop s, int dir) {
        for (int j = 0; j < r.stops.length; j++) if (r.stops[dir == 0 ? j : r.stops.length - 1 - j] == s.id) return j;
        return -1;
    }

    /** Both station codes of each stop (codesOnly: just codes and version), with the routes that stop there. */
    JsonArray stationInfo(List<Stop> found, boolean codesOnly) {
        JsonArray data = new JsonArray();
        for (Stop s : found) {
            for (int dir = 0; dir < 2; dir++) {
                JsonArray lines = new JsonArray();
                for (Route r : routes) {
                    int j = indexOf(r, s, dir);
                    if (j < 0) continue;
                    lines.add(o("stopxh", String.valueOf(j + 1), "routecode", r.code, "routename", r.name,
                            "fistname", r.stop(stops, dir, 0).name, "lastname", r.stop(stops, dir, r.stops.length - 1).name,
                            "dir", String.valueOf(dir), "stopcount", "", "trantime", "", "routeversion", String.valueOf(version)));
                }
                if (lines.size() == 0) continue;
                String code = String.valueOf(code(s, dir));
                data.add(codesOnly ? o("staversion", String.valueOf(version), "stacode", code)
                        : o("stacode", code, "lon", String.valueOf(s.lon), "lat", String.valueOf(s.lat), "staname", s.name,
                        "stalabel", s.name, "method", "", "staversion", String.valueOf(version), "routeStaticinfo", lines));
            }
        }
        return reply(data.size() == 0 ? "003" : "000", data);
    }

    /**
     * For a station, per route stopping there (or only those listed in wanted), the next bus still
     * to arrive: stopcounts stations away ("0" when it is at the station) and trantime minutes.
     */
    JsonObject arrivals(int code, List<String> wanted) {
        JsonArray info = new JsonArray();
        List<Stop> at = byCode(code);
        int dir = (code + 1) % 2;
        double t = now();
        for (Route r : routes) {
            if (at.isEmpty() || wanted != null && !wanted.contains(r.code)) continue;
            int j = indexOf(r, at.get(0), dir);
            if (j < 0) continue;
            double[] next = null;
            for (double[] b : buses(r, dir, t)) if (b[0] < j + 1 && (next == null || b[0] > next[0])) next = b;
            info.add(next == null
                    ? o("buslabel", "", "stopcounts", "n", "routename", r.name, "dir", String.valueOf(dir), "trantime", "", "routecode", r.code)
                    : o("buslabel", label(r, dir, (long) next[1]), "stopcounts", String.valueOf(j - (int) Math.floor(next[0])),
                    "routename", r.name, "dir", String.valueOf(dir),
                    "trantime", String.valueOf((long) Math.ceil(Math.max(0, j - next[0]) * r.perStop)), "routecode", r.code));
        }
        return o("stacode", String.valueOf(code), "routeDynamicinfo", info);
    }

    JsonArray dynamic(int code, List<String> wanted) {
        if (byCode(code).isEmpty()) return reply("003", new JsonArray());
        JsonArray data = new JsonArray();
        data.add(arrivals(code, wanted));
        return reply("000", data);
    }

    /** stainfo is a JSON array of {stacode, routeinfo: [{routecode, dir, stopxh}]}. */
    JsonArray dynamicMany(String stainfo) {
        JsonArray data = new JsonArray();
        if (stainfo.trim().startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(stainfo).getAsJsonArray()) {
                JsonObject st = e.getAsJsonObject();
                List<String> wanted = null;
                if (st.has("routeinfo")) {
                    wanted = new ArrayList<>();
                    for (JsonElement ri : st.getAsJsonArray("routeinfo")) wanted.add(ri.getAsJsonObject().get("routecode").getAsString());
                }
                int code = st.get("stacode").getAsInt();
                if (!byCode(code).isEmpty()) data.add(arrivals(code, wanted));
            }
        }
        return reply(data.size() == 0 ? "003" : "000", data);
    }
}
