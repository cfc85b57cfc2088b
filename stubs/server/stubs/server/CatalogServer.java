// Small working replacement for the catalog at http://s.catalog-host.example/api/products (products in catalog.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.Okio;

public class CatalogServer extends Dispatcher {
    private final JsonArray products;
    private final Buffer png = new Buffer();

    public CatalogServer() throws IOException {
        try (InputStream in = CatalogServer.class.getResourceAsStream("/catalog.json")) {
            products = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        try (InputStream in = CatalogServer.class.getResourceAsStream("/p.png")) {
            png.writeAll(Okio.source(in));
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // Requests come through the proxy in absolute form: "GET http://host/path?query HTTP/1.1".
        HttpUrl url = HttpUrl.parse(request.getRequestLine().split(" ")[1]);
        if (url == null || !"GET".equals(request.getMethod())) return new MockResponse().setResponseCode(404);
        if ("/img/p.png".equals(url.encodedPath())) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(png.clone());
        }
        if (!"/api/products".equals(url.encodedPath())) return new MockResponse().setResponseCode(404);
        int page = Integer.parseInt(url.queryParameter("page")), limit = Integer.parseInt(url.queryParameter("limit"));
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonElement product : products) {
            if (!product.getAsJsonObject().get("sid").getAsString().equals(url.queryParameter("sid"))) continue;
            if (index >= (page - 1) * limit && index < page * limit) data.add(product);
            index++;
        }
        JsonObject json = new JsonObject();
        json.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toString());
    }
}
