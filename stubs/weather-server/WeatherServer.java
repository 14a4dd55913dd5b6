// Stand-in for the app's weather server, which cannot be had: a small working server, JDK only,
// listening on 127.0.0.1 only. It serves the endpoints of weather/net/WeatherService.java with the
// envelope {code, message, data}, checks each signed request, and computes each city's weather from
// its area code and the date, so one city and day give the same values in every answer.
// Settings: server.properties beside this file. Start from the project folder:
//   java stubs/weather-server/WeatherServer.java [port, default 8750] [settings folder]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class WeatherServer {
    static final int OK = 0, BAD_SIGNATURE = 403, UNKNOWN_AREA = 2001, UNKNOWN_ADDRESS = 2002;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final String[][] WEATHERS = {{"00", "晴"}, {"01", "多云"}, {"02", "阴"}, {"18", "雾"}, {"03", "阵雨"},
            {"07", "小雨"}, {"08", "中雨"}, {"04", "雷阵雨"}, {"14", "小雪"}};
    static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    final Properties settings = new Properties();
    final Map<String, String[]> areas = new HashMap<>();

    WeatherServer(Path dir) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(dir.resolve("server.properties")), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        for (String line : Files.readAllLines(dir.resolve(settings.getProperty("areas")), StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            areas.put(f[6], new String[]{f[0], f[2], f[4]});
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8750;
        WeatherServer server = new WeatherServer(Paths.get(args.length > 1 ? args[1] : "stubs/weather-server"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.start();
        System.out.println("weather server listening on 127.0.0.1:" + port);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = parse(rawQuery);
        int status = 200;
        Object body;
        String t = query.get("t");
        if (t != null && !md5(rawQuery + t + settings.getProperty("secret")).equals(exchange.getRequestHeaders().getFirst("signature"))) {
            status = 403;
            body = envelope(BAD_SIGNATURE, "bad signature", null);
        } else if (path.matches("/api/nav/[^/]+/config")) {
            body = envelope(OK, "ok", config());
        } else if (path.equals("/api/weather/utils/ipparse.do")) {
            String code = settings.getProperty("ip." + exchange.getRemoteAddress().getAddress().getHostAddress());
            body = code == null || !areas.containsKey(code) ? envelope(UNKNOWN_ADDRESS, "unknown address", null) : envelope(OK, "ok", location(code));
        } else if (path.equals("/api/weather/user/bind.do")) {
            System.out.println("bind token=" + query.get("umToken") + " areaCode=" + query.get("areaCode") + " notiSwitch=" + query.get("notiSwitch"));
            body = envelope(OK, "ok", query.get("areaCode"));
        } else if (path.startsWith("/api/weather/forecast/")) {
            String code = query.get("areaCode");
            LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
            if (code == null || !areas.containsKey(code)) {
                body = envelope(UNKNOWN_AREA, "unknown area", null);
            } else if (path.endsWith("/current.do")) {
                body = envelope(OK, "ok", current(code, today));
            } else if (path.endsWith("/day15.do")) {
                body = envelope(OK, "ok", days(code, today, 15, false));
            } else if (path.endsWith("/day40.do")) {
                body = envelope(OK, "ok", days(code, today, 40, true));
            } else {
                status = 404;
                body = envelope(404, "not found", null);
            }
        } else {
            status = 404;
            body = envelope(404, "not found", null);
        }
        byte[] bytes = json(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Map<String, Object> config() {
        Map<String, Object> plateAd = new LinkedHashMap<>();
        for (String page : new String[]{"voice", "weather40Days"}) {
            List<Object> plates = new ArrayList<>();
            for (String pair : settings.getProperty("plateAd." + page, "").split(",")) {
                if (!pair.isEmpty()) {
                    plates.add(map("plateId", pair.split(":")[0], "adId", pair.split(":")[1]));
                }
            }
            plateAd.put(page, plates);
        }
        return map("amam", Integer.parseInt(settings.getProperty("amam")), "secret", settings.getProperty("secret"),
                "homesiat", -1, "homeinteradid", "", "inAdType", 0, "plateAd", plateAd,
                "kfqh", settings.getProperty("kfqh"), "qqKey", settings.getProperty("qqKey"),
                "customActive", -1, "adCustomActive", -1,
                "topfloatbanner", map("show", 1, "fst", 30000, "it", 60000, "ht", 30000),
                "exitAction", 1, "exitAdThreshold", -1, "locationMethod", 0);
    }

    Map<String, Object> location(String code) {
        String[] area = areas.get(code);
        return map("province", area[0], "city", area[1], "county", area[2], "areaCode", code);
    }

    /** One day of one city: the same code and date always give the same values. */
    static Map<String, Object> day(String code, LocalDate date) {
        Random r = new Random(code.hashCode() * 1_000_003L + date.toEpochDay());
        int climate = 6 + Math.floorMod(code.hashCode(), 16);
        double season = -11 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 20) / 365.0);
        int high = (int) Math.round(climate + season) + r.nextInt(7);
        int low = high - 4 - r.nextInt(7);
        // snow only on cold days, rain and thunder only on mild ones
        String[] dayWeather = high < 3 ? WEATHERS[r.nextInt(5) == 4 ? 8 : r.nextInt(4)] : WEATHERS[r.nextInt(8)];
        String[] nightWeather = WEATHERS[r.nextInt(3)];
        String wind = WINDS[r.nextInt(WINDS.length)];
        int power = 1 + r.nextInt(5);
        int rainProb = dayWeather[1].contains("雨") || dayWeather[1].contains("雪") ? 60 + r.nextInt(40) : r.nextInt(30);
        int humidity = 30 + r.nextInt(60);
        int aqi = 15 + r.nextInt(170);
        return map("date", date.format(DAY), "high", high, "low", low,
                "dayWeather", dayWeather[1], "dayWeatherCode", dayWeather[0],
                "nightWeather", nightWeather[1], "nightWeatherCode", nightWeather[0],
                "wind", wind, "power", power + "级", "rainProb", rainProb + "%", "humidity", humidity + "%",
                "sunup", String.format("%02d:%02d", 6 + r.nextInt(2), r.nextInt(60)),
                "sunset", String.format("%02d:%02d", 17 + r.nextInt(2), r.nextInt(60)),
                "aqi", aqi, "so2", 2 + r.nextInt(20), "alarm", r.nextInt(4) == 0);
    }

    static Map<String, Object> current(String code, LocalDate date) {
        Map<String, Object> d = day(code, date);
        int high = (int) d.get("high"), low = (int) d.get("low"), aqi = (int) d.get("aqi");
        String quality = aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : "中度污染";
        List<Object> alarms = new ArrayList<>();
        if ((boolean) d.get("alarm")) {
            alarms.add(map("signalType", "大风", "signalLevel", "蓝色",
                    "issueContent", "预计未来24小时内将出现" + d.get("wind") + "6级以上大风，请注意防范。"));
        }
        return map("current", map("temperature", String.valueOf((high + low) / 2), "weather", d.get("dayWeather"),
                        "weatherCode", d.get("dayWeatherCode"), "heatIndex", String.valueOf((high + low) / 2 - 1),
                        "windDirection", d.get("wind"), "windPower", d.get("power"), "humidity", d.get("humidity")),
                "today", map("dayTemperature", String.valueOf(high), "dayWeather", d.get("dayWeather"),
                        "dayWeatherCode", d.get("dayWeatherCode"), "nightTemperature", String.valueOf(low),
                        "nightWeather", d.get("nightWeather"), "nightWeatherCode", d.get("nightWeatherCode"),
                        "sunup", d.get("sunup"), "sunset", d.get("sunset"), "rainProb", d.get("rainProb")),
                "aqi", map("aqi", String.valueOf(aqi), "quality", quality,
                        "pm2p5", String.valueOf(aqi * 6 / 10), "pm10", String.valueOf(aqi * 9 / 10),
                        "so2", String.valueOf(d.get("so2")),
                        "jkDesc", aqi <= 100 ? "空气质量令人满意，" : "易感人群应减少户外活动，",
                        "csDesc", aqi <= 100 ? "各类人群可正常活动，" : "儿童老人避免长时间户外运动，",
                        "kcDesc", aqi <= 100 ? "适合开窗通风。" : "不宜开窗通风。"),
                "alarmList", alarms, "lifeIndex", lifeIndex(high, (String) d.get("dayWeather")));
    }

    static Map<String, Object> lifeIndex(int high, String weather) {
        String dress = high >= 28 ? "炎热" : high >= 20 ? "舒适" : high >= 10 ? "较冷" : "寒冷";
        String dressDesc = high >= 28 ? "建议穿短袖、短裙等清凉夏季服装。" : high >= 20 ? "建议穿长袖衬衫、薄外套等春秋服装。"
                : high >= 10 ? "建议穿夹克、毛衣等较厚服装。" : "建议穿羽绒服、棉衣等冬季保暖服装。";
        boolean sunny = weather.equals("晴") || weather.equals("多云");
        return map("dress", map("title", dress, "desc", dressDesc),
                "ultraviolet", map("title", sunny ? "强" : "弱", "desc", sunny ? "外出请涂抹防晒霜，戴遮阳帽。" : "紫外线较弱，无需特别防护。"));
    }

    static List<Object> days(String code, LocalDate from, int count, boolean forty) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> d = day(code, from.plusDays(i));
            int high = (int) d.get("high"), low = (int) d.get("low");
            if (forty) {
                int change = high - (int) day(code, from.plusDays(i - 1)).get("high");
                list.add(map("date", d.get("date"), "highTemp", String.valueOf(high), "lowTemp", String.valueOf(low),
                        "weatherText", d.get("dayWeather"), "dayWeatherCode", d.get("dayWeatherCode"),
                        "nightWeatherCode", d.get("nightWeatherCode"), "tempChange", change));
            } else {
                list.add(map("date", d.get("date"), "dayWeather", d.get("dayWeather"), "dayWeatherCode", d.get("dayWeatherCode"),
                        "dayTemperature", String.valueOf(high), "dayWindDirection", d.get("wind"), "dayWindPower", d.get("power"),
                        "nightWeather", d.get("nightWeather"), "nightWeatherCode", d.get("nightWeatherCode"),
                        "nightTemperature", String.valueOf(low), "nightWindDirection", d.get("wind"), "nightWindPower", d.get("power"),
                        "airPass", String.valueOf(d.get("aqi")), "rainProb", d.get("rainProb"), "humidity", d.get("humidity"),
                        "sunup", d.get("sunup"), "sunset", d.get("sunset"), "lifeIndex", lifeIndex(high, (String) d.get("dayWeather"))));
            }
        }
        return list;
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String json(Object o) {
        if (o == null) {
            return "null";
        } else if (o instanceof Number || o instanceof Boolean) {
            return o.toString();
        } else if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        } else if (o instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) o) {
                sb.append(sb.length() > 1 ? "," : "").append(json(item));
            }
            return sb.append(']').toString();
        }
        return '"' + o.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
