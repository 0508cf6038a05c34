// Stands in for the vendor's server (NetConfig.URL_ROOT, the paths of NetUrl and OkHttp): accounts,
// verification codes, tokens, notices, opinions, the latest version with its file and the content
// pages, on loopback. Notices, version and content come from server-data.json beside this file.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selviro.wyboem.net.response.ReturnCodeType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.selviro.wyboem.net.response.ReturnCodeType.*;

public class Server {

    /** The data file; a run may change it while the server runs. */
    public static class Data {
        public List<User> users = new ArrayList<>();
        public List<Notice> notices = new ArrayList<>();
        public Version version;
        public Map<String, String> contents = new HashMap<>(); // 内容名 → 页面名
        public Map<String, String> pages = new HashMap<>();    // 页面名 → HTML
        public int codeSeconds = 300;                           // 验证码有效期
    }

    /** password: the Md5AES digest the app sends; chatPassword: handed back at login for the chat login. */
    public static class User {
        public String userName, email, password, chatPassword;
    }

    public static class Notice {
        public String title, content;
    }

    /** file: the download's name; size: its length in bytes (generated). */
    public static class Version {
        public String version, file;
        public int size;
    }

    public static class Opinion {
        public String userName, content;
    }

    private static class Code {
        String type, code;
        long until;
    }

    private static final Gson gson = new Gson();
    public final Data data;
    public final List<Opinion> opinions = new ArrayList<>();
    /** The paths asked for, in order (the access log). */
    public final List<String> served = new CopyOnWriteArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();   // 邮箱或手机 → 验证码
    private final Map<String, User> tokens = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;

    private Server(Data data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on loopback with the data file; port 0 takes a free port. */
    public static Server start(int port) throws IOException {
        try (Reader r = new InputStreamReader(Server.class.getResourceAsStream("server-data.json"), StandardCharsets.UTF_8)) {
            return new Server(gson.fromJson(r, Data.class), port);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to an e-mail or phone and not yet used, or null. */
    public synchronized String lastCode(String address) {
        Code c = codes.get(address);
        return c == null ? null : c.code;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server " + server.url());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        served.add(path);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // A POST body is the JSON of the app's param object; logout's anonymous param gives "null".
        JsonObject b = new JsonObject();
        if ("POST".equals(ex.getRequestMethod())) {
            JsonElement body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonElement.class);
            if (body != null && body.isJsonObject()) {
                b = body.getAsJsonObject();
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        User user = tokens.get(token);
        JsonObject answer;
        switch (path) {
            case "/app/singUp/sendVerifyCode":
                answer = sendCode(str(b, "email"), str(b, "type"));
                break;
            case "/app/singUp/register":
                answer = register(str(b, "userName"), str(b, "email"), str(b, "password"), str(b, "verifyCode"));
                break;
            case "/app/singUp/login":
                answer = login(str(b, "account"), str(b, "password"));
                break;
            case "/app/singUp/resetPwd": {
                User u = find(str(b, "account"));
                if (u == null) {
                    answer = answer(NOTEXIST, "账号不存在", null);
                } else if (!useCode(str(b, "account"), "2", str(b, "verifyCode"))) {
                    answer = answer(RECOIDERROR, "验证码错误", null);
                } else {
                    u.password = str(b, "password");
                    answer = answer(SUCCEE, "成功", null);
                }
                break;
            }
            case "/app/singUp/updatePwd":
                if (user == null) {
                    answer = answer(TOKEN, "token失效", null);
                } else if (!user.password.equals(str(b, "passwordOld"))) {
                    answer = answer(PSWDERROR, "密码错误", null);
                } else {
                    user.password = str(b, "password");
                    answer = answer(SUCCEE, "成功", null);
                }
                break;
            case "/app/singUp/logout":
                if (user == null) {
                    answer = answer(TOKEN, "token失效", null);
                } else {
                    tokens.remove(token);
                    answer = answer(SUCCEE, "成功", null);
                }
                break;
            case "/app/opinion/issueOpinion":
                if (user == null) {
                    answer = answer(TOKEN, "token失效", null);
                } else {
                    Opinion o = new Opinion();
                    o.userName = user.userName;
                    o.content = str(b, "content");
                    opinions.add(o);
                    answer = answer(SUCCEE, "成功", null);
                }
                break;
            case "/app/message/list":
                answer = messages(q.getOrDefault("content", ""), Integer.parseInt(q.getOrDefault("pageNum", "1")),
                        Integer.parseInt(q.getOrDefault("pageSize", "10")));
                break;
            case "/app/Version/getLatestAppVersion": {
                JsonObject v = null;
                if (data.version != null) {
                    v = new JsonObject();
                    v.addProperty("version", data.version.version);
                    v.addProperty("url", url() + "/file/" + data.version.file);
                }
                answer = answer(SUCCEE, "成功", v);
                break;
            }
            case "/app/content/getUrl": {
                String page = data.contents.get(q.getOrDefault("contentName", ""));
                answer = page == null ? answer(FAIL, "没有该内容", null) : answer(SUCCEE, "成功", url() + "/page/" + page);
                break;
            }
            default:
                serveFile(ex, path);
                return;
        }
        send(ex, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject sendCode(String address, String type) {
        if (type.equals("1") && find(address) != null) {
            return answer(EMAILEXIST, "邮箱已注册", null);
        }
        if (type.equals("2") && find(address) == null) {
            return answer(NOTREGISTER, "未注册", null);
        }
        Code c = new Code();
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.until = System.currentTimeMillis() + data.codeSeconds * 1000L;
        codes.put(address, c);
        System.out.println("code " + address + " " + c.code);
        return answer(SUCCEE, "成功", null);
    }

    private JsonObject register(String name, String email, String password, String code) {
        if (find(name) != null) {
            return answer(EXIST, "账号已注册", null);
        }
        if (find(email) != null) {
            return answer(EMAILEXIST, "邮箱已注册", null);
        }
        if (!useCode(email, "1", code)) {
            return answer(RECOIDERROR, "验证码错误", null);
        }
        User u = new User();
        u.userName = name;
        u.email = email;
        u.password = password;
        data.users.add(u);
        JsonObject info = new JsonObject();
        info.addProperty("userName", name);
        info.addProperty("email", email);
        return answer(SUCCEE, "成功", info);
    }

    private JsonObject login(String account, String password) {
        User u = find(account);
        if (u == null) {
            return answer(NOTEXIST, "账号不存在", null);
        }
        if (!u.password.equals(password)) {
            return answer(PSWDERROR, "密码错误", null);
        }
        if (u.chatPassword == null) {
            u.chatPassword = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject self = new JsonObject();
        self.addProperty("token", token);
        self.addProperty("userName", u.userName);
        self.addProperty("password", u.chatPassword);
        return answer(SUCCEE, "成功", self);
    }

    /** Notices whose title or text holds the search text, one page of them; each links to its page here. */
    private JsonObject messages(String text, int pageNum, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < data.notices.size(); i++) {
            Notice n = data.notices.get(i);
            if (n.title.contains(text) || n.content.contains(text)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", n.title);
                o.addProperty("content", n.content);
                o.addProperty("url", url() + "/notice/" + i);
                found.add(o);
            }
        }
        int from = Math.min(Math.max(pageNum - 1, 0) * pageSize, found.size());
        JsonObject list = new JsonObject();
        list.add("list", gson.toJsonTree(found.subList(from, Math.min(from + pageSize, found.size()))));
        return answer(SUCCEE, "成功", list);
    }

    /** The content pages, the notices' pages and the version's file. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/page/") && data.pages.containsKey(name)) {
            send(ex, "text/html; charset=utf-8", data.pages.get(name).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/notice/") && name.matches("\\d+") && Integer.parseInt(name) < data.notices.size()) {
            Notice n = data.notices.get(Integer.parseInt(name));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + n.title + "</title></head><body><h2>"
                    + n.title + "</h2><p>" + n.content + "</p></body></html>";
            send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/file/") && data.version != null && name.equals(data.version.file)) {
            byte[] bytes = new byte[data.version.size];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31 + 7);
            }
            send(ex, "application/vnd.android.package-archive", bytes);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    /** A user by user name, e-mail or phone. */
    private User find(String account) {
        for (User u : data.users) {
            if (account.equals(u.userName) || account.equals(u.email)) {
                return u;
            }
        }
        return null;
    }

    /** Checks a code sent to the address for this use; a right one is used up. */
    private boolean useCode(String address, String type, String code) {
        Code c = codes.get(address);
        if (c == null || !c.type.equals(type) || !c.code.equals(code) || c.until < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(address);
        return true;
    }

    private static JsonObject answer(ReturnCodeType type, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", type.getCode());
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
