/*
 * Drives the OkgoUtils calls, plain and cached GET and POST, JSON, string, byte and file uploads,
 * and downloads, against the backend's echo action, whose JSON result describes the request it
 * received: method, headers, params, body, content type, multipart parts and a count. Each request
 * gets its own Replies or Download callback, which records what OkGo delivers and sets a flag in
 * onFinish. await and idleUntil run the main looper until every callback of a test has finished,
 * and only then are the recorded bodies parsed and checked. The cache test reads the count, which
 * goes 1, 2, 3, 4 across the four requests that reach the server in that test.
 */
package com.solsaza.minhang.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import base.com.jack.baselibrary.net.OkgoUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.net.Urls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each public OkgoUtils call through the OkGo stand-in against the backend's echo action (EchoActions). */
public class OkgoUtilsTest extends AppTest {

    /** The echo action (called inside a test, once the test base has pointed Urls at the backend). */
    private static String echo() {
        return Urls.QUERY + "?m=echo&a=echo";
    }

    /** Everything a callback got, in order: cached replies, then network replies or errors. */
    static class Replies extends StringCallback {
        /**
         * Responses are kept in arrival order, so index 0 is the cached reply when there is one
         * and the last entry is the network reply or error.
         */
        final List<Response<String>> seen = new ArrayList<>();
        /**
         * Set only by onFinish; await polls it, so no assertion runs before OkGo has delivered
         * everything for that request.
         */
        boolean finished;

        @Override
        public void onCacheSuccess(Response<String> response) {
            seen.add(response);
        }

        @Override
        public void onSuccess(Response<String> response) {
            seen.add(response);
        }

        @Override
        public void onError(Response<String> response) {
            seen.add(response);
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        JsonObject result(int i) {
            // Parses the i-th body as JSON and returns its result object, which holds the echo of
            // the request.
            return JsonParser.parseString(seen.get(i).body()).getAsJsonObject().getAsJsonObject("result");
        }

        JsonObject last() {
            return result(seen.size() - 1);
        }
    }

    private final HttpHeaders headers = new HttpHeaders("X-Token", "t-42");

    private static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Reads alternating keys and values: map("a", "1", "b", "2") gives {a=1, b=2}; an odd
        // number of arguments throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private static void await(Replies... replies) {
        // Waits for all the given callbacks together, so a test's requests run concurrently and
        // are checked once the slowest has finished.
        idleUntil("replies", 10000, () -> Arrays.stream(replies).allMatch(r -> r.finished));
    }

    private static String param(JsonObject echo, String name) {
        return echo.getAsJsonObject("params").get(name).getAsString();
    }

    private static File file(String name, String text) throws Exception {
        // Writes the text as UTF-8 into the app's cache folder, replacing a file of the same name,
        // so the echoed upload can be compared with the Chinese text exactly.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    @Test
    public void getAndPostSendParamsAndHeaders() {
        HttpParams params = new HttpParams();
        params.put("page", 2);
        Replies get = new Replies(), plainGet = new Replies(), post = new Replies(), plainPost = new Replies();
        // The overloads with and without the headers object are compared: only the requests given
        // it carry X-Token, which the echo reports under the lower-cased name x-token.
        OkgoUtils.getRequest(echo(), this, headers, params, get);
        OkgoUtils.getRequest(echo(), this, params, plainGet);
        OkgoUtils.postRequest(echo(), this, headers, map("word", "会议"), post);
        OkgoUtils.postRequest(echo(), this, params, plainPost);
        await(get, plainGet, post, plainPost);

        assertEquals("GET", get.last().get("method").getAsString());
        assertEquals("2", param(get.last(), "page"));
        assertEquals("t-42", get.last().getAsJsonObject("headers").get("x-token").getAsString());
        assertEquals("2", param(plainGet.last(), "page"));
        assertFalse(plainGet.last().getAsJsonObject("headers").has("x-token"));
        assertEquals("POST", post.last().get("method").getAsString());
        assertEquals("会议", param(post.last(), "word"));
        assertEquals("t-42", post.last().getAsJsonObject("headers").get("x-token").getAsString());
        // postRequest with HttpParams sends a form body, so the echoed content type starts with
        // application/x-www-form-urlencoded.
        assertTrue(plainPost.last().get("type").getAsString().startsWith("application/x-www-form-urlencoded"));
        assertEquals("2", param(plainPost.last(), "page"));
    }

    @Test
    public void cachedReplyComesFirstThenTheNetworkOneUntilTheCacheIsCleared() {
        Replies first = new Replies();
        // Nothing is stored under the key agenda yet, so only the network reply arrives, and it is
        // the first request of the test, count 1.
        OkgoUtils.getRequestWithCache(echo(), this, "agenda", headers, map("day", "1"), first);
        await(first);
        assertEquals(1, first.seen.size());
        assertEquals(1, first.last().get("count").getAsInt());

        Replies second = new Replies();
        OkgoUtils.getRequestWithCache(echo(), this, "agenda", headers, map("day", "1"), second);
        await(second);
        // The same key again: the reply stored by the first call comes first with count 1,
        // followed by a fresh network reply with count 2.
        assertTrue(second.seen.get(0).isFromCache());
        assertEquals(1, second.result(0).get("count").getAsInt());
        assertFalse(second.seen.get(1).isFromCache());
        assertEquals(2, second.result(1).get("count").getAsInt());

        // Once the stored replies are cleared, the POST under the same key finds nothing cached
        // and gets only its network reply, the third request.
        assertTrue(new OkgoUtils().clearOkgoCahce());
        Replies post = new Replies();
        OkgoUtils.postRequestWithCache(echo(), this, "agenda", headers, map("day", "2"), post);
        await(post);
        assertEquals(1, post.seen.size());
        assertEquals("POST", post.last().get("method").getAsString());

        Replies again = new Replies();
        OkgoUtils.postRequestWithCache(echo(), this, "agenda", headers, map("day", "2"), again);
        await(again);
        // The cached reply is the one the previous POST stored (count 3), and the network reply is
        // the fourth request (count 4).
        assertEquals(3, again.result(0).get("count").getAsInt());
        assertEquals(4, again.result(1).get("count").getAsInt());
    }

    @Test
    public void uploadsReachTheServerAsSent() throws Exception {
        File a = file("a.txt", "第一页"), b = file("b.txt", "page two");
        Replies json = new Replies(), text = new Replies(), bytes = new Replies(), one = new Replies(), list = new Replies();
        // All five uploads go out before one await, and each echo shows a different body: JSON
        // built from the map, raw text, raw bytes, one file with a form field, and a multipart
        // list of files.
        OkgoUtils.upJson(echo(), this, headers, map("name", "张三", "age", "5"), json);
        OkgoUtils.upString(echo(), this, headers, "会议纪要", text);
        OkgoUtils.upBytes(echo(), this, headers, new byte[]{'a', 'b', 'c'}, bytes);
        OkgoUtils.upFile(echo(), this, headers, map("kind", "photo"), a, one);
        OkgoUtils.upListFile(echo(), this, headers, map("kind", "docs"), "files", Arrays.asList(a, b), list);
        await(json, text, bytes, one, list);

        assertEquals("张三", param(json.last(), "name"));
        // The JSON body carries age as the string "5", since the map holds only strings.
        assertTrue(json.last().get("body").getAsString().contains("\"age\":\"5\""));
        assertEquals("会议纪要", text.last().get("body").getAsString());
        assertTrue(text.last().get("type").getAsString().startsWith("text/plain"));
        assertEquals("abc", bytes.last().get("body").getAsString());
        assertEquals("第一页", one.last().get("body").getAsString());
        assertEquals("photo", param(one.last(), "kind"));
        JsonArray parts = list.last().getAsJsonArray("parts");
        // Three parts: the kind field first, then one part per file under the field name files, in
        // list order, each with its file name and content.
        assertEquals(3, parts.size());
        assertEquals("docs", parts.get(0).getAsJsonObject().get("text").getAsString());
        for (int i = 1; i < 3; i++) {
            JsonObject part = parts.get(i).getAsJsonObject();
            assertEquals("files", part.get("name").getAsString());
            assertEquals(i == 1 ? "a.txt" : "b.txt", part.get("filename").getAsString());
            assertEquals(i == 1 ? "第一页" : "page two", part.get("text").getAsString());
        }
    }

    /** Saves where it was told (or the default download folder) and records the progress it saw. */
    static class Download extends FileCallback {
        /**
         * Set from the successful response, so it is the file the download was written to.
         */
        File file;
        Throwable error;
        /**
         * The last fraction downloadProgress reported; the test expects 1 once a download is
         * complete.
         */
        float fraction;
        boolean finished;

        Download(String dir, String name) {
            // The two-argument constructor gives FileCallback the target folder and file name; the
            // no-argument one leaves both to FileCallback, and the pdf download shows that this
            // puts the file in download/ under external storage, named after the URL's last path
            // segment.
            super(dir, name);
        }

        Download() {
        }

        @Override
        public void onSuccess(Response<File> response) {
            file = response.body();
        }

        @Override
        public void onError(Response<File> response) {
            error = response.getException();
        }

        @Override
        public void downloadProgress(Progress progress) {
            fraction = progress.fraction;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @Test
    public void downloadsSaveTheFileWithProgress() throws Exception {
        // Puts a small file into the backend's uploads so that the plain download has something to
        // fetch.
        backend.putUpload("docs/agenda.pdf", "%PDF-1.4 agenda".getBytes(StandardCharsets.UTF_8));
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Download echo = new Download(dir.getPath(), "echo.json"), pdf = new Download();
        OkgoUtils.downLoad(echo(), this, headers, map("doc", "7"), echo);
        // The overload without tag, headers or params, given only the URL and the callback.
        OkgoUtils.downLoad(backend.uploadUrl("docs/agenda.pdf"), pdf);
        idleUntil("downloads", 10000, () -> echo.finished && pdf.finished);

        assertNull(echo.error);
        assertEquals(new File(dir, "echo.json"), echo.file);
        String saved = new String(Files.readAllBytes(echo.file.toPath()), StandardCharsets.UTF_8);
        // This download saves the echo action's JSON reply itself, so the file must contain the
        // doc param and the X-Token header that were sent; the saved text is the failure message.
        assertTrue(saved, saved.contains("\"doc\":\"7\"") && saved.contains("\"x-token\":\"t-42\""));
        assertEquals(1f, echo.fraction, 0);
        // No folder or name was given, so the file lands in download/ under external storage with
        // the URL's file name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "download/agenda.pdf"), pdf.file);
        assertEquals("%PDF-1.4 agenda", new String(Files.readAllBytes(pdf.file.toPath()), StandardCharsets.UTF_8));
        assertEquals(1f, pdf.fraction, 0);
    }
}
