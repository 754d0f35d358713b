// Stand-in back end (see BackendServer): the stations and the daily timetable of the data set,
// and the train boards and journeys both apps' PIV endpoints compute from them.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Timetable {

    static final ZoneId ZONE = ZoneId.of("Europe/Paris");
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    private static final int BOARD_SIZE = 20;
    /** The track is shown this many minutes before the train leaves (or arrives). */
    private static final int TRACK_SHOWN_MINUTES = 20;

    private final BackendServer server;
    final Map<String, JsonObject> stations = new LinkedHashMap<>();
    final List<Train> trains = new ArrayList<>();
    /** Ratings posted per station: user id -> rating (a user's new rating replaces the old one). */
    final Map<String, Map<String, Integer>> ratings = new TreeMap<>();

    Timetable(BackendServer server) {
        this.server = server;
        for (JsonElement e : BackendServer.resource("stations.json").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            stations.put(s.get("uic").getAsString(), s);
        }
        for (JsonElement e : BackendServer.resource("trains.json").getAsJsonArray()) trains.add(new Train(e.getAsJsonObject()));
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(server.clock()).withZoneSameInstant(ZONE).truncatedTo(ChronoUnit.SECONDS);
    }

    JsonObject station(String uic) {
        JsonObject s = stations.get(uic);
        if (s == null) throw BackendServer.Resp.fail(404, "unknown station uic " + uic);
        return s;
    }

    String name(String uic) {
        JsonObject s = stations.get(uic);
        return s == null ? uic : s.get("name").getAsString();
    }

    /** Average and count of the station's base rating with the ratings posted here. */
    synchronized double[] rating(String uic) {
        JsonObject s = station(uic);
        double base = s.get("rating").getAsDouble();
        int reviews = s.get("reviews").getAsInt();
        double sum = base * reviews;
        Map<String, Integer> posted = ratings.getOrDefault(uic, Map.of());
        for (int r : posted.values()) sum += r;
        int count = reviews + posted.size();
        return new double[]{count == 0 ? 0 : Math.round(sum / count * 10) / 10.0, count};
    }

    synchronized void rate(String uic, String user, int rating) {
        station(uic);
        if (rating < 1 || rating > 5) throw BackendServer.Resp.fail(400, "rating must be 1 to 5");
        ratings.computeIfAbsent(uic, k -> new TreeMap<>()).put(user, rating);
    }

    /**
     * Reads the date-time an app sends: "" is now; ISO with offset (a board's scheduledTime) or
     * local ISO (the time picker's "yyyy-MM-ddTHH:mm:ss", Paris time). ares sends "1" for now.
     */
    ZonedDateTime parseTime(String value) {
        if (value == null || value.isBlank() || value.equals("1")) return now();
        // A "+" of the offset sent unencoded arrives as a space.
        value = value.trim().replace(' ', '+');
        try {
            return OffsetDateTime.parse(value, ISO).atZoneSameInstant(ZONE);
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(value).atZone(ZONE);
            } catch (DateTimeParseException e2) {
                throw BackendServer.Resp.fail(400, "bad date-time " + value);
            }
        }
    }

    /** Departures (or arrivals) at uic from the given time, optionally towards/from another station. */
    List<Run> board(String uic, boolean departures, ZonedDateTime from, String otherUic) {
        station(uic);
        if (!otherUic.isEmpty()) station(otherUic);
        List<Run> runs = new ArrayList<>();
        for (int d = -1; d <= 1; d++) {
            LocalDate day = from.toLocalDate().plusDays(d);
            for (Train t : trains) {
                if (!t.runsOn(day)) continue;
                int at = t.indexOf(uic);
                if (at < 0) continue;
                Stop s = t.stops.get(at);
                if ((departures ? s.dep : s.arr) == null) continue;
                if (!otherUic.isEmpty()) {
                    int other = t.indexOf(otherUic);
                    if (other < 0 || (departures ? other < at : other > at)) continue;
                }
                Run run = new Run(t, day, at, departures);
                // A late train stays on the board until it has really left.
                if (!run.actual().isBefore(from)) runs.add(run);
            }
        }
        runs.sort(Comparator.comparing(Run::scheduled));
        return runs.size() > BOARD_SIZE ? runs.subList(0, BOARD_SIZE) : runs;
    }

    /** The run of train number at uic nearest to the given time. */
    Run find(String uic, String number, boolean departure, ZonedDateTime near) {
        station(uic);
        Run best = null;
        for (Train t : trains) {
            if (!t.number.equals(number)) continue;
            int at = t.indexOf(uic);
            if (at < 0) continue;
            for (int d = -1; d <= 1; d++) {
                LocalDate day = near.toLocalDate().plusDays(d);
                if (!t.runsOn(day)) continue;
                Run run = new Run(t, day, at, departure && t.stops.get(at).dep != null || t.stops.get(at).arr == null);
                if (best == null || Math.abs(ChronoUnit.MINUTES.between(near, run.scheduled()))
                        < Math.abs(ChronoUnit.MINUTES.between(near, best.scheduled()))) best = run;
            }
        }
        if (best == null) throw BackendServer.Resp.fail(404, "no train " + number + " at " + uic);
        return best;
    }

    /** Stations served from uic: every other stop of the trains that call there, by name. */
    JsonArray servedStations(String uic) {
        station(uic);
        Map<String, String> served = new TreeMap<>();
        for (Train t : trains) {
            if (t.indexOf(uic) < 0) continue;
            for (Stop s : t.stops) if (!s.uic.equals(uic)) served.put(name(s.uic), s.uic);
        }
        JsonArray out = new JsonArray();
        served.forEach((name, code) -> {
            JsonObject o = new JsonObject();
            o.addProperty("UIC", code);
            o.addProperty("StationName", name);
            out.add(o);
        });
        return out;
    }

    /** A board or details entry, shaped as both apps' PivJson read it. */
    JsonObject piv(Run run, boolean withJourney) {
        Train t = run.train;
        Stop here = run.stop();
        ZonedDateTime now = now();
        JsonObject o = new JsonObject();
        String first = name(t.stops.get(0).uic), last = name(t.stops.get(t.stops.size() - 1).uic);
        // appliGares's entries keep the other end of the journey; ares tells a departure from an
        // arrival by this text, its strings directionTrainDepa and directionTrainArr.
        o.addProperty("direction", BackendServer.ARES.equals(server.app)
                ? (run.departure ? "Destination" : "Provenance") : run.departure ? last : first);
        o.addProperty("trainNumber", t.number);
        o.addProperty("uic", here.uic);
        o.addProperty("scheduledTime", ISO.format(run.scheduled()));
        o.addProperty("actualTime", ISO.format(run.actual()));
        o.addProperty("trainType", t.type);
        o.addProperty("trainMode", t.mode);
        o.add("informationStatus", status(t));
        o.add("platform", platform(here, run.actual(), now));
        JsonObject traffic = new JsonObject();
        traffic.addProperty("origin", first);
        traffic.addProperty("destination", last);
        traffic.add("oldOrigin", JsonNull.INSTANCE);
        traffic.add("oldDestination", JsonNull.INSTANCE);
        traffic.addProperty("eventStatus", t.event);
        traffic.addProperty("eventLevel", t.status == null ? "Normal" : "Perturbation");
        o.add("traffic", traffic);
        o.addProperty("TrafficDetailsUrl", "https://rail.example/train/" + t.number);
        o.addProperty("statusModification", t.event);
        // A train's notices are given out now and hold until the train has left (or arrived) here.
        JsonArray info = t.info.deepCopy();
        for (JsonElement e : info) {
            e.getAsJsonObject().addProperty("startdate", ISO.format(now.withSecond(0).withNano(0)));
            e.getAsJsonObject().addProperty("enddate", ISO.format(run.actual()));
        }
        o.add("shortTermInformations", info);
        o.addProperty("missionCode", t.mission);
        o.addProperty("trainLine", t.line);
        // Main-line trains: the trains that run on no suburban line (Transilien, RER, tram-train).
        o.addProperty("isGL", "TRAIN".equals(t.mode) && t.line == null);
        o.add("composition", composition(t));
        JsonArray services = new JsonArray();
        for (JsonElement s : t.services) {
            JsonObject so = new JsonObject();
            so.addProperty("libelle", s.getAsString());
            so.addProperty("url", "https://stations.example/services/" + s.getAsString().toLowerCase());
            JsonArray uics = new JsonArray();
            for (Stop st : t.stops) uics.add(st.uic);
            so.add("uic", uics);
            services.add(so);
        }
        o.add("listServicesABord", services);
        JsonObject brand = new JsonObject();
        brand.addProperty("pictoUrl", "https://cdn.example/brands/" + t.type.replace(' ', '_').toLowerCase() + ".png");
        brand.addProperty("label", t.brand);
        o.add("brand", brand);
        o.addProperty("stationName", name(here.uic));
        JsonObject presentation = new JsonObject();
        presentation.addProperty("colorCode", t.color);
        presentation.addProperty("textColorCode", "#FFFFFF");
        o.add("presentation", presentation);
        JsonArray stops = new JsonArray();
        List<Stop> others = run.departure ? t.stops.subList(run.at + 1, t.stops.size()) : t.stops.subList(0, run.at);
        for (Stop s : others) stops.add(name(s.uic));
        o.add("stops", stops);
        // Stops in between, without the terminus (departures) or the origin (arrivals).
        o.addProperty("stopoverNumber", String.valueOf(Math.max(0, others.size() - 1)));
        o.add("alternativeMeans", new JsonArray());
        o.addProperty("isLeft", run.actual().isBefore(now));
        o.addProperty("trainLength", t.cars >= 12 ? "Train long" : t.cars > 0 ? "Train court" : "");
        JsonObject reservations = new JsonObject();
        JsonArray list = new JsonArray();
        if (t.type.startsWith("TGV") || t.type.startsWith("INTERCITES")) {
            JsonObject r = new JsonObject();
            r.addProperty("codeClasse", "OCEB");
            r.addProperty("libelleClasse", "2nde classe");
            r.addProperty("type", "Réservation Obligatoire");
            list.add(r);
        }
        reservations.add("reservation", list);
        o.add("listeReservations", reservations);
        if (withJourney) {
            JsonArray journey = new JsonArray();
            for (int i = 0; i < t.stops.size(); i++) {
                Stop s = t.stops.get(i);
                Run at = new Run(t, run.day, i, s.dep != null);
                JsonObject j = new JsonObject();
                j.addProperty("scheduledTime", ISO.format(at.scheduled()));
                j.addProperty("actualTime", ISO.format(at.actual()));
                j.add("informationStatus", status(t));
                j.add("platform", platform(s, at.actual(), now));
                j.addProperty("statusModification", t.event);
                j.add("shortTermInformations", new JsonArray());
                j.addProperty("stationName", name(s.uic));
                j.addProperty("uic", s.uic);
                j.addProperty("downtime", s.arr != null && s.dep != null ? s.dep - s.arr : 0);
                j.addProperty("isNewOrigin", false);
                j.addProperty("isNewDestination", false);
                journey.add(j);
            }
            o.add("JourneyStop", journey);
        }
        return o;
    }

    private static JsonObject status(Train t) {
        JsonObject s = new JsonObject();
        s.addProperty("trainStatus", t.status == null ? "Ontime" : t.status);
        s.addProperty("eventLevel", t.status == null ? "Normal" : "Perturbation");
        s.addProperty("delay", t.delay);
        return s;
    }

    private static JsonObject platform(Stop s, ZonedDateTime actual, ZonedDateTime now) {
        JsonObject p = new JsonObject();
        boolean shown = s.track != null && !now.isBefore(actual.minusMinutes(TRACK_SHOWN_MINUTES));
        p.addProperty("track", shown ? s.track : null);
        p.addProperty("isTrackactive", shown);
        p.addProperty("trackGroupTitle", shown ? "Voie" : null);
        p.addProperty("trackGroupValue", shown ? s.track : null);
        p.addProperty("backgroundColor", shown ? "#0C131F" : null);
        p.add("trackPosition", JsonNull.INSTANCE);
        return p;
    }

    /** Elements of up to 8 cars, numbered from the head. */
    private static JsonObject composition(Train t) {
        JsonArray elements = new JsonArray();
        for (int start = 1, rank = 1; start <= t.cars; start += 8, rank++) {
            int end = Math.min(t.cars, start + 7);
            JsonObject e = new JsonObject();
            JsonArray cars = new JsonArray();
            for (int c = start; c <= end; c++) {
                JsonObject car = new JsonObject();
                car.addProperty("rangVoiture", String.valueOf(c));
                cars.add(car);
            }
            e.add("voiture", cars);
            e.addProperty("orientationElement", "1");
            e.addProperty("codeNature", "1");
            e.addProperty("numerotationVoitureTete", String.valueOf(start));
            e.addProperty("numerotationVoitureQueue", String.valueOf(end));
            e.addProperty("TypeMateriel", t.type);
            e.addProperty("rangElement", String.valueOf(rank));
            elements.add(e);
        }
        JsonObject c = new JsonObject();
        c.add("element", elements);
        return c;
    }

    static final class Stop {
        final String uic;
        final String track;
        /** Minutes from the run day's midnight (past 1440 after midnight); null where none. */
        final Integer arr, dep;

        Stop(String uic, Integer arr, Integer dep, String track) {
            this.uic = uic;
            this.arr = arr;
            this.dep = dep;
            this.track = track;
        }
    }

    static final class Train {
        final String number, type, mode, brand, color, line, mission, status, event, days;
        final int delay, cars;
        final JsonArray services, info;
        final List<Stop> stops = new ArrayList<>();

        Train(JsonObject o) {
            number = o.get("number").getAsString();
            type = o.get("type").getAsString();
            mode = o.get("mode").getAsString();
            brand = str(o, "brand");
            color = str(o, "color");
            line = str(o, "line");
            mission = str(o, "mission");
            status = str(o, "status");
            event = str(o, "event");
            days = o.has("days") ? o.get("days").getAsString() : "1234567";
            delay = o.has("delay") ? o.get("delay").getAsInt() : 0;
            cars = o.has("cars") ? o.get("cars").getAsInt() : 0;
            services = o.has("services") ? o.getAsJsonArray("services") : new JsonArray();
            info = new JsonArray();
            if (o.has("info")) {
                for (JsonElement e : o.getAsJsonArray("info")) {
                    JsonObject i = e.getAsJsonObject().deepCopy();
                    i.add("startdate", JsonNull.INSTANCE);
                    i.add("enddate", JsonNull.INSTANCE);
                    info.add(i);
                }
            }
            int previous = -1, dayOffset = 0;
            for (JsonElement e : o.getAsJsonArray("stops")) {
                JsonArray s = e.getAsJsonArray();
                Integer[] times = new Integer[2];
                for (int k = 0; k < 2; k++) {
                    JsonElement v = s.get(k + 1);
                    if (v.isJsonNull()) continue;
                    String[] hm = v.getAsString().split(":");
                    int m = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + dayOffset;
                    if (m < previous) {
                        dayOffset += 1440;
                        m += 1440;
                    }
                    times[k] = m;
                    previous = m;
                }
                stops.add(new Stop(s.get(0).getAsString(), times[0], times[1], s.get(3).isJsonNull() ? null : s.get(3).getAsString()));
            }
        }

        boolean runsOn(LocalDate day) {
            return days.indexOf((char) ('0' + day.getDayOfWeek().getValue())) >= 0;
        }

        int indexOf(String uic) {
            for (int i = 0; i < stops.size(); i++) if (stops.get(i).uic.equals(uic)) return i;
            return -1;
        }

        private static String str(JsonObject o, String key) {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
        }
    }

    /** One train on one day, seen at one of its stops, as a departure or an arrival. */
    static final class Run {
        final Train train;
        final LocalDate day;
        final int at;
        final boolean departure;

        Run(Train train, LocalDate day, int at, boolean departure) {
            this.train = train;
            this.day = day;
            this.at = at;
            this.departure = departure;
        }

        Stop stop() {
            return train.stops.get(at);
        }

        ZonedDateTime scheduled() {
            Stop s = stop();
            Integer m = departure ? s.dep : s.arr;
            if (m == null) m = departure ? s.arr : s.dep;
            return day.atStartOfDay(ZONE).plusMinutes(m);
        }

        ZonedDateTime actual() {
            return scheduled().plusMinutes(train.delay);
        }
    }
}
