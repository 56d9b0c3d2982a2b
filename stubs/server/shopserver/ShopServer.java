/*
 * A stand-in for the shop's backend, which can't be had: a small working replacement of the
 * "unite/service" server the app posts its envelopes to. It keeps its state in memory, seeded from
 * stubs/server/shop-data.json (read relative to the working directory, the repository root), and
 * answers every serviceCode the app sends from that state and the request (see Shop).
 *
 * The app keeps the hosts written in its code; it reaches this server through the HTTP proxy
 * setting (http.proxyHost=127.0.0.1, http.proxyPort=port()), so requests arrive with absolute
 * URIs and any path: the answer depends only on the serviceCode in the envelope's TcpCont.
 * In:  {"TcpCont":{"serviceCode":...},"SvcCont":[{"params":{...}}]}
 * Out: {"SvcCont":{"result":"{\"resultCode\":..,\"resultMsg\":..,\"resultData\":\"<json text>\"}"}}
 * GET /res/<name> serves pictures: the uploaded ones, and a 1x1 placeholder PNG for the data file's.
 *
 * SMS codes are printed to System.out ("[shop-server] SMS code for <phone>: <code>"). Payment
 * happens in the payment SDKs: no order becomes paid here unless a test calls markPaid.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ShopServer {

    static final String DATA_FILE = "stubs/server/shop-data.json";
    /** An empty zip archive: what the app-update download receives. */
    private static final byte[] EMPTY_ZIP = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final HttpServer http;
    private final Shop shop;
    private final byte[] placeholder;
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    private ShopServer(HttpServer http, Shop shop) throws IOException {
        this.http = http;
        this.shop = shop;
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xB0BEC5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();
    }

    /** Starts on 127.0.0.1 at the port given (0: any free port). */
    public static ShopServer start(int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final ShopServer server = new ShopServer(http, new Shop(JSON.parseObject(text)));
        http.createContext("/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone and not yet used, or null. */
    public String lastCode(String phone) {
        synchronized (shop) {
            return shop.lastCode(phone);
        }
    }

    /** For tests only: the payment provider reports the order paid (status "1"). False if it can't be. */
    public boolean markPaid(String orderNumber) {
        synchronized (shop) {
            return shop.markPaid(orderNumber);
        }
    }

    /** For tests only: the shop ships a paid order (status "2") with its logistics. False if it can't. */
    public boolean ship(String orderNumber, String logisticsCompany, String logisticsNumber) {
        synchronized (shop) {
            return shop.ship(orderNumber, logisticsCompany, logisticsNumber);
        }
    }

    /** The order's status code ("0".."5"), or null when the server holds no such order. */
    public String orderStatus(String orderNumber) {
        synchronized (shop) {
            return shop.orderStatus(orderNumber);
        }
    }

    /** Changes the version queryAppVersion announces. */
    public void setAppVersion(String versionNo) {
        synchronized (shop) {
            shop.setAppVersion(versionNo);
        }
    }

    /** For tests only: how many rows a page holds from now on; returns the size it held. */
    public int setPageSize(int size) {
        synchronized (shop) {
            return shop.setPageSize(size);
        }
    }

    /** For tests only: the app's next call of serviceCode gets this result (resultCode, resultMsg, resultData) instead. */
    public void answerNext(String serviceCode, String result) {
        answers.put(serviceCode, result);
    }

    /** Answers one service call as the app would get it: the result JSON (resultCode, resultMsg, resultData). */
    public String call(String serviceCode, String paramsJson) {
        return result(serviceCode, paramsJson == null ? new JSONObject() : JSON.parseObject(paramsJson),
                "http://127.0.0.1:" + port() + "/res/").toJSONString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String resBase = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/res/";
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                String name = path.startsWith("/res/") ? path.substring(5) : "";
                byte[] bytes;
                synchronized (shop) {
                    bytes = shop.uploaded(name);
                    if (bytes == null && shop.known(name)) bytes = name.endsWith(".apk") ? EMPTY_ZIP : placeholder;
                }
                send(exchange, bytes == null ? 404 : 200, name.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : name.endsWith(".jpg") ? "image/jpeg" : "image/png", bytes == null ? new byte[0] : bytes);
                return;
            }
            String body = read(exchange.getRequestBody());
            send(exchange, 200, "application/json;charset=UTF-8", answer(body, resBase).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Reads the request envelope and wraps the result in the answer envelope. */
    private String answer(String body, String resBase) {
        String serviceCode = null;
        JSONObject params = new JSONObject();
        JSONObject result;
        try {
            JSONObject envelope = JSON.parseObject(body);
            serviceCode = envelope.getJSONObject("TcpCont").getString("serviceCode");
            Object svc = envelope.get("SvcCont");
            if (svc instanceof JSONArray && !((JSONArray) svc).isEmpty()) svc = ((JSONArray) svc).get(0);
            if (svc instanceof JSONObject && ((JSONObject) svc).get("params") instanceof JSONObject) {
                params = ((JSONObject) svc).getJSONObject("params");
            }
        } catch (RuntimeException e) {
            serviceCode = null;
        }
        if (serviceCode == null) {
            result = new JSONObject(true);
            result.put("resultCode", "FAIL");
            result.put("resultMsg", "请求报文格式错误");
        } else if (answers.containsKey(serviceCode)) {
            result = JSON.parseObject(answers.remove(serviceCode));
        } else {
            result = result(serviceCode, params, resBase);
        }
        System.out.println("[shop-server] " + serviceCode + " -> " + result.getString("resultCode") + " " + result.getString("resultMsg"));
        JSONObject svcCont = new JSONObject();
        svcCont.put("result", result.toJSONString());
        JSONObject tcpCont = new JSONObject();
        tcpCont.put("serviceCode", serviceCode);
        JSONObject envelope = new JSONObject(true);
        envelope.put("SvcCont", svcCont);
        envelope.put("TcpCont", tcpCont);
        return envelope.toJSONString();
    }

    private JSONObject result(String serviceCode, JSONObject params, String resBase) {
        JSONObject result = new JSONObject(true);
        try {
            Shop.Reply reply;
            synchronized (shop) {
                reply = shop.dispatch(serviceCode, params, resBase);
            }
            result.put("resultCode", "SUCCESS");
            result.put("resultMsg", reply.msg);
            result.put("resultData", Shop.toText(reply.data));
        } catch (Shop.Fail fail) {
            result.put("resultCode", fail.code);
            result.put("resultMsg", fail.getMessage());
        }
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("[shop-server] listening on http://127.0.0.1:" + server.port()
                + "/ ; point the app's HTTP proxy at 127.0.0.1:" + server.port() + " ; SMS codes are printed here");
    }
}
