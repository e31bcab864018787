/*
 * Stand-in for the web sites the app reads (news sites, the video channel page and the store page),
 * none of which can be reached here. It is an HTTP proxy on 127.0.0.1 that renders every page the
 * app asks for from a UTF-8 data file of articles, in the markup the app's own selectors read.
 * Plain http arrives as "GET http://host/path"; https arrives as "CONNECT host:443", answered and
 * then served over TLS with a certificate that keytool makes at run time. Anything else is 404.
 *
 * Standalone: java stubs/sites/SiteServer.java PORT [DATAFILE]
 * In-process: SiteServer.startProxy(dataFile) starts it on a free port and points this JVM at it.
 *
 * Data lines (blank lines and lines starting with # are skipped), fields split by " | ":
 *   SECTION | title | summary | body      one article; SECTION is the site's own section path
 *   video | title | id                    one video of the channel
 *   store | version | updated | size      the store page's details
 */
package sites;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class SiteServer {
    static final int PER_PAGE = 10;
    static final String PASS = "changeit";
    static final String[] TLS_HOSTS = {"www.youtube.com", "play.google.com", "www.nguoiduatin.vn"};
    static final List<String> CAND = Arrays.asList("thoi-su", "Phap-luat", "Xa-hoi", "Kinh-te", "Quoc-te",
            "van-hoa", "khoa-hoc-quan-su", "the-thao", "Cuoc-song-muon-mau-goc");

    public volatile Path data;
    public final int port;
    private final ServerSocket server;
    private final File keyDir;
    private SSLContext tls;

    public SiteServer(int port, Path data) throws IOException {
        this.data = data;
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.port = server.getLocalPort();
        this.keyDir = Files.createTempDirectory("sites-stand-in").toFile();
        // The key pair is self-signed for just these three hosts and is accepted only through the
        // trust store copied below, whereas the real hosts present certificates from public
        // authorities that the default store already trusts.
        keytool("-genkeypair", "-alias", "sites", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=sites stand-in", "-ext", "SAN=dns:" + String.join(",dns:", TLS_HOSTS),
                "-keystore", key("server.p12"), "-storetype", "PKCS12", "-storepass", PASS);
        keytool("-exportcert", "-rfc", "-alias", "sites", "-keystore", key("server.p12"), "-storepass", PASS,
                "-file", key("server.pem"));
        Path cacerts = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
        Files.copy(cacerts, Paths.get(key("trust.jks")));
        keytool("-importcert", "-noprompt", "-alias", "sites", "-file", key("server.pem"),
                "-keystore", key("trust.jks"), "-storepass", PASS);
        Thread accept = new Thread(this::acceptLoop, "sites-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the stand-in on a free port and sends this JVM's http and https traffic through it. */
    public static SiteServer startProxy(Path data) throws IOException {
        SiteServer s = new SiteServer(0, data);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(s.port));
        }
        System.setProperty("javax.net.ssl.trustStore", s.key("trust.jks"));
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        return s;
    }

    public static void main(String[] args) throws Exception {
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/sites/sample-data.txt");
        SiteServer s = new SiteServer(Integer.parseInt(args[0]), file);
        System.out.println("sites stand-in on 127.0.0.1:" + s.port + " with " + file
                + "; truststore for https: " + s.key("trust.jks") + " (password " + PASS + ")");
        Thread.currentThread().join();
    }

    String key(String name) {
        return new File(keyDir, name).getPath();
    }

    private static void keytool(String... args) throws IOException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(Arrays.asList(args));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void acceptLoop() {
        while (true) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            String[] request = readHead(s.getInputStream());
            if (request == null) return;
            String[] line = request[0].split(" ");
            if (line[0].equals("CONNECT")) {
                String host = line[1].split(":")[0];
                OutputStream out = s.getOutputStream();
                if (!Arrays.asList(TLS_HOSTS).contains(host)) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                String[] inner = readHead(ssl.getInputStream());
                if (inner != null) respond(ssl.getOutputStream(), "https://" + host + inner[0].split(" ")[1]);
                ssl.close();
            } else {
                respond(s.getOutputStream(), line[1]);
            }
        } catch (Exception e) {
            // a client that went away: nothing to answer
        }
    }

    private synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(key("server.p12"))) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        return tls;
    }

    /** Reads the request line and headers; returns them, or null on an empty connection. */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c, state = 0;
        while (state < 4 && (c = in.read()) != -1) {
            head.write(c);
            state = (c == '\r' || c == '\n') ? state + 1 : 0;
        }
        String text = head.toString("ISO-8859-1").trim();
        return text.isEmpty() ? null : text.split("\r\n");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void respond(OutputStream out, String url) throws IOException {
        String page = null;
        try {
            page = render(url.replaceFirst("^https?://", ""), load());
        } catch (IOException e) {
            page = null;
        }
        byte[] body = (page == null ? "Not Found" : page).getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + (page == null ? "404 Not Found" : "200 OK")
                + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** The data file as section -> lines, each line's fields after the section. */
    Map<String, List<String[]>> load() throws IOException {
        Map<String, List<String[]>> sections = new LinkedHashMap<>();
        try (BufferedReader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            for (String l; (l = r.readLine()) != null; ) {
                if (l.trim().isEmpty() || l.startsWith("#")) continue;
                String[] f = l.split(" \\| ", -1);
                sections.computeIfAbsent(f[0].trim(), k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
            }
        }
        return sections;
    }

    static Matcher match(String regex, String url) {
        Matcher m = Pattern.compile(regex).matcher(url);
        return m.matches() ? m : null;
    }

    /** The page at host + path (no scheme), or null when the stand-in does not serve it. */
    static String render(String url, Map<String, List<String[]>> d) {
        Matcher m;
        if ((m = match("congan\\.com\\.vn/(tin-chinh|vu-an|giao-thong-24h)(\\?.*)?", url)) != null) {
            return congan(m.group(1), d.getOrDefault(m.group(1), new ArrayList<>()));
        } else if ((m = match("cand\\.com\\.vn/([^/]+)/(page-(\\d+)/)?", url)) != null && CAND.contains(m.group(1))) {
            return cand(m.group(1), page(m.group(3)), d.getOrDefault(m.group(1), new ArrayList<>()));
        } else if ((m = match("bnews\\.vn/thi-truong/4/trang-(\\d+)\\.html", url)) != null) {
            return bnews(page(m.group(1)), d.getOrDefault("thi-truong", new ArrayList<>()));
        } else if ((m = match("www\\.nguoiduatin\\.vn/c/kinh-doanh(/page/(\\d+))?", url)) != null) {
            return nguoiDuaTin(page(m.group(2)), d.getOrDefault("kinh-doanh", new ArrayList<>()));
        } else if ((m = match("(healthblog\\.example|songkhoedep365\\.com)/(suc-khoe|an-ngon)(/page/(\\d+))?", url)) != null) {
            return blog(m.group(2), slice(d.get(m.group(2)), page(m.group(4))));
        } else if (match("(healthblog|adsite)\\.example/can-biet", url) != null) {
            return blog("can-biet", d.getOrDefault("can-biet", new ArrayList<>()));
        } else if (url.equals("www.youtube.com/channel/UCIg56SgvoZF8Qg0Jx_gh6Pg/videos")) {
            return videos(d.getOrDefault("video", new ArrayList<>()));
        } else if (url.startsWith("play.google.com/store/apps/details?id=") && d.containsKey("store")) {
            return store(d.get("store").get(0));
        } else if ((m = match("(congan\\.com\\.vn/[^/]+|cand\\.com\\.vn/[^/]+|bnews\\.vn/thi-truong|www\\.nguoiduatin\\.vn/kinh-doanh)[/-]bai-(\\d+)(/|\\.html)?", url)) != null) {
            return article(m.group(1), Integer.parseInt(m.group(2)), d);
        }
        return null;
    }

    static int page(String n) {
        return n == null ? 1 : Integer.parseInt(n);
    }

    /** Page n of a section: PER_PAGE articles, empty past the data. */
    static List<String[]> slice(List<String[]> all, int n) {
        List<String[]> list = all == null ? new ArrayList<>() : all;
        int from = Math.min(list.size(), (n - 1) * PER_PAGE);
        return list.subList(from, Math.min(list.size(), from + PER_PAGE));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    static String img(String host, String name) {
        return "<img src=\"http://" + host + "/img/" + name + ".jpg\">";
    }

    static String congan(String section, List<String[]> items) {
        StringBuilder b = new StringBuilder("<div class=\"block_home_new\">");
        for (int i = 0; i < items.size(); i++) {
            String[] a = items.get(i);
            String link = "/" + section + "/bai-" + (i + 1), title = esc(a[0]);
            if (i == 0) {
                b.append("<div class=\"block_news_big\"><a href=\"").append(link).append("\" title=\"").append(title)
                        .append("\">").append(img("congan.com.vn", section + "-1")).append("</a><div class=\"news_lead\">")
                        .append("<p class=\"hidden-xs f11 padT5 clorA\"><i>17/12/2026</i></p><p>").append(esc(a[1]))
                        .append("</p></div></div><ul class=\"list-news\">");
            } else {
                b.append("<li><div class=\"images_news\"><a href=\"").append(link).append("\">")
                        .append(img("congan.com.vn/CATP-197", section + "-" + (i + 1))).append("</a></div>")
                        .append("<div class=\"content_news\"><div class=\"title_news\"><h3><a href=\"").append(link)
                        .append("\" title=\"").append(title).append("\">").append(title).append("</a></h3></div>")
                        .append("<div class=\"hidden-xs news_lead\"><p>").append(esc(a[1])).append("</p></div></div></li>");
            }
        }
        return html(b.append(items.isEmpty() ? "" : "</ul>").append("</div>").toString());
    }

    static String cand(String section, int page, List<String[]> all) {
        List<String[]> items = slice(all, page);
        int first = (page - 1) * PER_PAGE;
        StringBuilder b = new StringBuilder();
        int i = 0;
        if (page == 1 && !items.isEmpty()) {
            String[] a = items.get(0);
            String link = candLink(section, 1);
            b.append("<div class=\"feature clearfix\"><h1 class=\"news-tit\"><a href=\"").append(link).append("\" title=\"")
                    .append(esc(a[0])).append("\">").append(esc(a[0])).append("</a></h1><div class=\"imgnews fl-box\"><a href=\"")
                    .append(link).append("\">").append(img("cand.com.vn", "thumb_260_" + section + "-1"))
                    .append("</a></div><div class=\"summary\">").append(esc(a[1])).append("</div></div>")
                    .append("<div class=\"feature3 clearfix ajaxchecklast\">");
            for (i = 1; i < Math.min(3, items.size()); i++) {
                String l = candLink(section, i + 1);
                b.append("<div class=\"article\"><div class=\"imgnews\"><a href=\"").append(l).append("\">")
                        .append(img("cand.com.vn", "thumb_150_" + section + "-" + (i + 1))).append("</a></div><h1><a href=\"")
                        .append(l).append("\" title=\"").append(esc(items.get(i)[0])).append("\">")
                        .append(esc(items.get(i)[0])).append("</a></h1></div>");
            }
            b.append("</div>");
        }
        b.append("<div class=\"listnews ajaxcheckfirst\">");
        for (; i < items.size(); i++) {
            String l = candLink(section, first + i + 1);
            b.append("<div class=\"article\"><div class=\"imgnews fl-box\"><a href=\"").append(l).append("\">")
                    .append(img("cand.com.vn", "thumb_130_" + section + "-" + (first + i + 1))).append("</a></div><h1><a href=\"")
                    .append(l).append("\" title=\"").append(esc(items.get(i)[0])).append("\">").append(esc(items.get(i)[0]))
                    .append("</a></h1><div class=\"summary\">").append(esc(items.get(i)[1])).append("</div></div>");
        }
        return html(b.append("</div>").toString());
    }

    static String candLink(String section, int n) {
        return "http://cand.com.vn/" + section + "/bai-" + n + "/";
    }

    static String bnews(int page, List<String[]> all) {
        List<String[]> items = slice(all, page);
        int first = (page - 1) * PER_PAGE, i = 0;
        StringBuilder b = new StringBuilder();
        if (page == 1 && !items.isEmpty()) {
            String l = "http://bnews.vn/thi-truong/bai-1.html";
            b.append("<div class=\"col-xs-6 main-top-left\"><div class=\"row main-cate-left\"><div class=\"col-xs-7 cate-left-img\"><a href=\"")
                    .append(l).append("\">").append(img("bnews.vn", "thi-truong-1")).append("</a></div><div class=\"col-xs-5 cate-left-summary\"><h2><a href=\"")
                    .append(l).append("\">").append(esc(items.get(0)[0])).append("</a></h2><p>").append(esc(items.get(0)[1]))
                    .append("</p></div></div></div><div class=\"row main-cate-bottom\">");
            for (i = 1; i < Math.min(3, items.size()); i++) {
                l = "http://bnews.vn/thi-truong/bai-" + (i + 1) + ".html";
                b.append("<div class=\"cate-bottom-item\"><a href=\"").append(l).append("\">").append(img("bnews.vn", "thi-truong-" + (i + 1)))
                        .append("</a><h3><a href=\"").append(l).append("\">").append(esc(items.get(i)[0])).append("</a></h3></div>");
            }
            b.append("</div>");
        }
        b.append("<div class=\"row main-cate-list\">");
        for (; i < items.size(); i++) {
            String l = "http://bnews.vn/thi-truong/bai-" + (first + i + 1) + ".html";
            b.append("<div class=\"cate-list-item\"><a href=\"").append(l).append("\">").append(img("bnews.vn/Thumb", "thi-truong-" + (first + i + 1)))
                    .append("</a><h3><a href=\"").append(l).append("\">").append(esc(items.get(i)[0]))
                    .append("</a></h3><div class=\"cate-list-summary\"><p>").append(esc(items.get(i)[1])).append("</p></div></div>");
        }
        return html(b.append("</div>").toString());
    }

    static String nguoiDuaTin(int page, List<String[]> all) {
        List<String[]> items = slice(all, page);
        int first = (page - 1) * PER_PAGE, i = 0;
        StringBuilder b = new StringBuilder();
        if (page == 1 && !items.isEmpty()) {
            // the lead's link is joined to the host with a slash of its own
            b.append("<article class=\"box-main col pr-0\"><a href=\"kinh-doanh-bai-1.html\"><div>").append(img("www.nguoiduatin.vn", "kd-1"))
                    .append("</div></a><div class=\"content\"><h3 class=\"title pt-3\"><a href=\"kinh-doanh-bai-1.html\">")
                    .append(esc(items.get(0)[0])).append("</a></h3><span class=\"snippet\">").append(esc(items.get(0)[1]))
                    .append("</span></div></article><div class=\"box-side pr-half-gutter pl-3\"><ul class=\"list-group\">");
            for (i = 1; i < Math.min(3, items.size()); i++) {
                String l = "/kinh-doanh-bai-" + (i + 1) + ".html";
                b.append("<li><article class=\"box-news\"><a href=\"").append(l).append("\"><div>").append(img("www.nguoiduatin.vn", "kd-" + (i + 1)))
                        .append("</div></a><div class=\"content\"><h3><a href=\"").append(l).append("\">").append(esc(items.get(i)[0]))
                        .append("</a></h3></div></article></li>");
            }
            b.append("</ul></div>");
        }
        b.append("<section class=\"col\">");
        for (; i < items.size(); i++) {
            String l = "/kinh-doanh-bai-" + (first + i + 1) + ".html";
            b.append("<article><a href=\"").append(l).append("\"><div>").append(img("www.nguoiduatin.vn", "kd-" + (first + i + 1)))
                    .append("</div></a><div class=\"col-6 content\"><h3><a href=\"").append(l).append("\">").append(esc(items.get(i)[0]))
                    .append("</a></h3><span class=\"snippet\">").append(esc(items.get(i)[1])).append("</span></div></article>");
        }
        return html(b.append("</section>").toString());
    }

    static String blog(String section, List<String[]> items) {
        StringBuilder b = new StringBuilder("<div id=\"main-content\">");
        for (String[] a : items) {
            String l = "http://healthblog.example/" + section + "/" + Integer.toHexString(a[0].hashCode());
            b.append("<article><figure class=\"mh-loop-thumb\"><a href=\"").append(l).append("\">").append(img("healthblog.example", section))
                    .append("</a></figure><div class=\"mh-loop-content mh-clearfix\"><header class=\"mh-loop-header\"><h3><a href=\"")
                    .append(l).append("\">").append(esc(a[0])).append("</a></h3></header><div class=\"mh-loop-excerpt\"><div class=\"mh-excerpt\"><p>")
                    .append(esc(a[1])).append("</p></div></div></div></article>");
        }
        return html(b.append("</div>").toString());
    }

    static String videos(List<String[]> items) {
        StringBuilder b = new StringBuilder("<ul id=\"channels-browse-content-grid\">");
        for (String[] v : items) {
            b.append("<li class=\"channels-content-item yt-shelf-grid-item\"><div class=\"yt-lockup-thumbnail\"><span class=\"yt-thumb-clip\">")
                    .append("<img src=\"http://img.youtube.example/").append(v[1]).append(".jpg\"></span></div><div class=\"yt-lockup-dismissable\">")
                    .append("<h3 class=\"yt-lockup-title\"><a href=\"/watch?v=").append(v[1]).append("\" title=\"").append(esc(v[0])).append("\">")
                    .append(esc(v[0])).append("</a></h3></div></li>");
        }
        return html(b.append("</ul>").toString());
    }

    static String store(String[] s) {
        String[][] rows = {{"Đã cập nhật", s[1]}, {"Kích thước", s[2]}, {"Phiên bản hiện tại", s[0]}};
        StringBuilder b = new StringBuilder();
        for (String[] r : rows) {
            b.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(r[0]).append("</div><div><span class=\"htlgb\">")
                    .append(esc(r[1])).append("</span></div></div>");
        }
        return html(b.toString());
    }

    /** The article page of article n of the section that base names, in its site's markup. */
    static String article(String base, int n, Map<String, List<String[]>> d) {
        String section = base.equals("bnews.vn/thi-truong") ? "thi-truong"
                : base.startsWith("www.nguoiduatin.vn") ? "kinh-doanh" : base.substring(base.indexOf('/') + 1);
        List<String[]> items = d.get(section);
        if (items == null || n < 1 || n > items.size()) return null;
        String[] a = items.get(n - 1);
        String summary = esc(a[1]), body = "<p>" + esc(a[2]) + "</p>";
        if (base.startsWith("congan.com.vn")) {
            return html("<div class=\"article_head ads-overlay\"><p>" + summary + "</p></div><div id=\"article_content\">" + body + "</div>");
        } else if (base.startsWith("cand.com.vn")) {
            return html("<div class=\"header\"><div class=\"box-widget desnews\">" + summary + "</div></div>"
                    + "<div class=\"box-widget\"><div id=\"links\">" + body + "</div></div>");
        } else if (section.equals("thi-truong")) {
            return html("<p class=\"detail-summary\">" + summary + "</p><div class=\"detail-content\">" + body + "</div>");
        }
        return html("<section class=\"article-content clearfix\"><h2>" + summary + "</h2>" + body + "</section>");
    }
}
