// Stands in for the app's web service behind RestClientApi's URL (postads.asmx), which can't be had.
package postads;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StubServer {
    private static final String BASE = "/postads.asmx/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final List<String> GETS = Arrays.asList("FAQ", "Banner", "Download_Document");
    private static final List<String> ACCOUNT_CALLS = Arrays.asList("Distributor_Order", "Distributor_Invoice",
            "BalanceSheet", "Cheque_Details", "DisCreditBalance", "Distributor_GetProfile", "OrderNumber",
            "Sales_OrderNumber", "Distribute_createOrder", "Sales_createOrder");

    private final HttpServer http;
    private final File files;
    private final JsonObject data;
    private final JsonArray accounts, agents, orders, invoices, cheques, credits;
    private final Map<String, String> otps = new HashMap<>(), tokens = new HashMap<>();
    private final List<String[]> enquiries = new ArrayList<>(), locations = new ArrayList<>();
    private final Random random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/data.json");
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + BASE);
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, new File(dataFile).getAbsoluteFile());
    }

    private StubServer(int port, File dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        files = new File(dataFile.getParentFile(), "files");
        accounts = data.getAsJsonArray("accounts");
        agents = data.getAsJsonArray("agents");
        orders = fill("orders", false, "Party", "Company_Name");
        invoices = fill("invoices", true, "Party", "City", "State", "GSTN", "Company_Name", "MobileNo");
        cheques = data.getAsJsonArray("cheques");
        credits = fill("credits", true, "Party", "Company_Name");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE, this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    public synchronized String token(String mobile) {
        return tokens.get(mobile);
    }

    /** Each stored enquiry as {code or mobile, message}. */
    public synchronized List<String[]> enquiries() {
        return new ArrayList<>(enquiries);
    }

    /** Each stored location as {sales id, latitude, longitude}. */
    public synchronized List<String[]> locations() {
        return new ArrayList<>(locations);
    }

    /** Completes the seed items of one list with their account's fields (and an id). */
    private JsonArray fill(String name, boolean id, String... keys) {
        JsonArray list = data.getAsJsonArray(name);
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            JsonObject account = account(item.get("Code").getAsString(), null);
            for (String key : keys) item.add(key, account.get(key));
            if (id) item.addProperty("id", i + 1);
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(BASE.length());
        boolean get = "GET".equals(ex.getRequestMethod());
        byte[] body;
        String type = "application/json; charset=utf-8";
        File file = new File(files, name.substring(name.indexOf('/') + 1));
        if (get && name.startsWith("files/") && name.indexOf('/') == name.lastIndexOf('/') && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            String ext = name.substring(name.lastIndexOf('.') + 1);
            type = ext.equals("png") ? "image/png" : ext.equals("pdf") ? "application/pdf"
                    : ext.equals("txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        } else {
            JsonObject answer;
            synchronized (this) {
                answer = get == GETS.contains(name) ? answer(name, form(ex.getRequestBody())) : null;
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        Map<String, String> fields = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** The answer to one call, or null for an unknown path. */
    private JsonObject answer(String path, Map<String, String> f) {
        JsonObject r = new JsonObject();
        r.addProperty("success", "true");
        String mobile = f.get("Mobileno");
        String company = f.get(path.equals("Sales_OrderNumber") ? "CompanyName" : "companyName");
        JsonObject acct = company == null ? null : account(f.get("code"), company);
        if (ACCOUNT_CALLS.contains(path) && acct == null) return fail("Unknown account code or company");
        JsonObject agent = find(agents, "MobileNo", mobile);
        switch (path) {
            case "OTP_Distributor":
            case "GetDistributorDetails": {
                JsonArray list = new JsonArray();
                for (JsonElement a : accounts) if (a.getAsJsonObject().get("MobileNo").getAsString().equals(mobile)) list.add(a);
                if (list.size() == 0) return fail("Mobile number is not registered");
                if (path.startsWith("OTP")) r.addProperty("Distributor_OTPnum", otp(mobile));
                r.add("dis_Info", list);
                break;
            }
            case "OTP_Sales":
                if (agent == null) return fail("Mobile number is not registered");
                r.addProperty("Sales_OTPnum", otp(mobile));
                for (String k : new String[]{"id", "Name", "MobileNo", "Email"}) r.add(k, agent.get(k));
                break;
            case "Sales_ClientDetails":
            case "SalesClientCode": {
                if (agent == null) return fail("Mobile number is not registered");
                JsonArray list = new JsonArray();
                for (JsonElement code : agent.getAsJsonArray("clients")) {
                    JsonObject a = account(code.getAsString(), null);
                    if (path.equals("SalesClientCode")) {
                        JsonObject c = pick(a, "Code");
                        c.add("Company", a.get("Company_Name"));
                        list.add(c);
                    } else {
                        list.add(pick(a, "Code", "Party", "City", "Company_Name"));
                    }
                }
                r.add(path.equals("SalesClientCode") ? "ClientCode" : "SalesCleint", list);
                break;
            }
            case "Distributor_Order":
                r.add("order", owned(orders, acct));
                break;
            case "Distributor_Invoice":
                if (!acct.get("MobileNo").getAsString().equals(mobile)) return fail("Mobile number does not match this account");
            case "BalanceSheet": {
                JsonArray list = new JsonArray();
                for (JsonElement e : owned(invoices, acct)) {
                    JsonObject inv = e.getAsJsonObject();
                    LocalDate date = LocalDate.parse(inv.get("I_Date").getAsString(), DATE);
                    inv.addProperty("days", String.valueOf(ChronoUnit.DAYS.between(date, LocalDate.now())));
                    if (path.equals("Distributor_Invoice") || Long.parseLong(inv.get("Amount_Due").getAsString()) > 0) list.add(inv);
                }
                r.add("invoice", list);
                break;
            }
            case "Cheque_Details":
                r.add("order", owned(cheques, acct));
                break;
            case "DisCreditBalance":
                r.add("creditbalList", owned(credits, acct));
                break;
            case "Distributor_GetProfile": {
                JsonArray list = new JsonArray();
                list.add(acct);
                r.add("GetProfiled", list);
                break;
            }
            case "OrderNumber":
            case "Sales_OrderNumber":
                r.addProperty("id", orders.size() + 1);
                r.addProperty("OrderNo", nextOrderNo(acct));
                r.add("AgentCode", acct.get("Agent"));
                r.add("ClientCode", acct.get("Code"));
                r.add("Company", acct.get("Company_Name"));
                r.add("City", acct.get("City"));
                break;
            case "Distribute_createOrder":
            case "Sales_createOrder": {
                String no = f.get("orderNo"), date = f.get("Datee"), total = f.get("GrandTotal");
                JsonArray lines;
                try {
                    lines = new JsonParser().parse(f.containsKey("saveOrder") ? f.get("saveOrder") : "[]").getAsJsonArray();
                } catch (RuntimeException e) {
                    return fail("Order items could not be read");
                }
                if (lines.size() == 0 && empty(f.get("img"))) return fail("Please add items or an image");
                if (no == null || !no.matches("\\d+")) return fail("Invalid order number");
                for (JsonElement o : owned(orders, acct)) {
                    if (o.getAsJsonObject().get("OrderNo").getAsString().equals(no)) return fail("Order number " + no + " is already used");
                }
                if (empty(date)) date = LocalDate.now().format(DATE);
                JsonObject order = pick(acct, "Code", "Party", "Company_Name");
                order.addProperty("OrderNo", no);
                order.addProperty("OrderDate", date);
                order.addProperty("SentDate", date);
                order.addProperty("Status", "Pending");
                order.addProperty("Total", total != null && total.matches("\\d+(\\.\\d+)?") ? total : "0");
                order.addProperty("TrackId", "");
                orders.add(order);
                r.addProperty("Message", "Order placed successfully");
                break;
            }
            case "PushNotification": {
                String m = f.get("mobileNo");
                if (find(accounts, "MobileNo", m) == null && find(agents, "MobileNo", m) == null) return fail("Mobile number is not registered");
                if (empty(f.get("deviceKey"))) return fail("Device key is missing");
                tokens.put(m, f.get("deviceKey"));
                r.addProperty("Message", "Token saved");
                break;
            }
            case "Enquiry_Distributor":
            case "Enquiry_Sales": {
                boolean sales = path.equals("Enquiry_Sales");
                String from = f.get(sales ? "mobileno" : "code"), msg = f.get("msg");
                if (sales ? find(agents, "MobileNo", from) == null : account(from, null) == null) {
                    return fail(sales ? "Mobile number is not registered" : "Unknown account code");
                }
                if (empty(msg)) return fail("Please enter your enquiry");
                enquiries.add(new String[]{from, msg.trim()});
                r.addProperty("Message", "Enquiry sent successfully");
                break;
            }
            case "SalesLocation":
                if (find(agents, "id", f.get("id")) == null) return fail("Unknown sales agent");
                locations.add(new String[]{f.get("id"), f.get("latitude"), f.get("longitude")});
                r.addProperty("Message", "Location updated");
                break;
            case "FAQ":
                r.add("FAQList", data.get("faq"));
                break;
            case "Banner": {
                JsonArray list = new JsonArray();
                for (JsonElement b : data.getAsJsonArray("banners")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("img", url(b.getAsString()));
                    list.add(o);
                }
                r.add("BannerList", list);
                break;
            }
            case "Download_Document": {
                JsonArray list = new JsonArray();
                for (JsonElement d : data.getAsJsonArray("documents")) {
                    JsonObject o = pick(d.getAsJsonObject(), "Title");
                    o.addProperty("Url", url(d.getAsJsonObject().get("File").getAsString()));
                    list.add(o);
                }
                r.add("PDF", list);
                break;
            }
            default:
                return null;
        }
        if (!r.has("Message")) r.addProperty("Message", "Success");
        return r;
    }

    private JsonObject account(String code, String company) {
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("Code").getAsString().equals(code)
                    && (company == null || a.get("Company_Name").getAsString().equals(company))) return a;
        }
        return null;
    }

    /** The items of a list that belong to the given account. */
    private static JsonArray owned(JsonArray list, JsonObject acct) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("Code").equals(acct.get("Code"))
                    && (!o.has("Company_Name") || o.get("Company_Name").equals(acct.get("Company_Name")))) mine.add(o);
        }
        return mine;
    }

    private int nextOrderNo(JsonObject acct) {
        int max = 0;
        for (JsonElement o : owned(orders, acct)) max = Math.max(max, o.getAsJsonObject().get("OrderNo").getAsInt());
        return max + 1;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, from.get(key));
        return o;
    }

    private int otp(String mobile) {
        int otp = 1000 + random.nextInt(9000);
        otps.put(mobile, String.valueOf(otp));
        System.out.println("OTP for " + mobile + ": " + otp);
        return otp;
    }

    private String url(String file) {
        return "http://127.0.0.1:" + port() + BASE + "files/" + file;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", "false");
        r.addProperty("Message", message);
        return r;
    }
}
