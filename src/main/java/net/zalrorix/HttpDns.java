/*
 * Resolves host names over DNS-over-HTTPS with JSON replies and keeps a per-host cache in memory.
 * lookup first returns any unexpired cached addresses. Otherwise it fetches the subclass's URL
 * with fetchResponse, parses the reply into DnsResponse and DnsRecord objects, turns each record's
 * data into an InetAddress and caches it with an expiry taken from its TTL. The shared cache map
 * is used only through the synchronized cacheRecord and cachedAddresses. Subclasses supply only
 * buildUrl.
 */
package net.zalrorix;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Dns;
import app.core.Logger2;

/**
 * @description:HTTP dns
 */

public abstract class HttpDns implements Dns {

    /**
     * Keyed by host name. A host's list gains one entry for each record that resolves, and expired
     * entries are removed only when cachedAddresses walks the list.
     */
    public final Map<String, List<CacheEntry>> cache = new HashMap<>();

    @NonNull
    @Override
    public final List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        // 首先尝试从缓存合并有效解析结果
        List<InetAddress> cached = cachedAddresses(host);
        // An empty list, as when every cached entry has expired, falls through to a fresh network
        // lookup.
        if (cached != null && !cached.isEmpty()) {
            return cached;
        }

        // buildUrl runs outside the try block, so an exception it throws reaches the caller
        // unchanged rather than as an UnknownHostException.
        String requestUrl = buildUrl(host);
        try {
            //通过requestUrl发送GET请求，获取对应主机名的ip列表json
            String responseJson = fetchResponse(requestUrl);
            Logger2.log("HttpDns", "Lookup from " + requestUrl + " response: " + responseJson);

            DnsResponse response = DnsResponse.parse(new JSONObject(responseJson));
            //检查解析结果，解析失败就抛出异常
            if (response == null) {
                throw new UnknownHostException("Lookup from " + requestUrl + " failed: response is null");
            }
            // optInt gives 0 when "Status" is missing, so a reply without that field passes this
            // check.
            if (DnsResponse.getStatus(response) != 0) {
                throw new UnknownHostException("Lookup from " + requestUrl + " failed: status is " + DnsResponse.getStatus(response));
            }
            // answers is null when the JSON has no "Answer" array.
            if (DnsResponse.getAnswers(response) == null || DnsResponse.getAnswers(response).isEmpty()) {
                throw new UnknownHostException("Lookup from " + requestUrl + " failed: no answer");
            }

            List<InetAddress> resolved = new ArrayList<>(DnsResponse.getAnswers(response).size());
            for (DnsRecord record : (List<DnsRecord>) DnsResponse.getAnswers(response)) {
                // A null record, from an array element that is not an object, makes getData throw
                // here and is skipped like a value that cannot be resolved; only records that
                // resolve are cached.
                try {
                    //将解析得到的 IP 地址转换为 Java 类的 InetAddress 对象，并添加到 resolved 列表中。将ip列表存入resolved中，到时候会查询遍历
                    resolved.add(InetAddress.getByName(DnsRecord.getData(record)));
                    //缓存解析结果
                    cacheRecord(host, record);
                } catch (Exception ignore) {
                    // An alias (CNAME) whose name the system can't resolve; the address records still count
                }
            }
            if (resolved.isEmpty()) {
                throw new UnknownHostException("Lookup from " + requestUrl + " failed: no valid answer");
            }
            return resolved;
        } catch (Exception e) {
            throw new UnknownHostException("Lookup from " + requestUrl + " failed: " + e.getMessage());
        }
    }

    public abstract String buildUrl(String host);

    /**
     * Makes a blocking GET with a 5-second connect timeout and a 5-second read timeout. It throws
     * on any status other than 200 and returns the body as one string.
     */
    public final String fetchResponse(String requestUrl) throws Exception {
        URL url = new URL(requestUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Accept", "application/dns-json");
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.connect();

        int responseCode = conn.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP response code: " + responseCode);
        }

        try (
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))
        ) {
            String inputLine;
            StringBuilder response = new StringBuilder();
            // readLine drops line breaks, so a multi-line body is joined without them; the JSON
            // parser still accepts it.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            return response.toString();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Synchronized together with cachedAddresses, so lookups on different threads don't change the
     * shared map and its lists at the same moment.
     */
    public final synchronized void cacheRecord(String host, DnsRecord record) {
        List<CacheEntry> entries = cache.get(host);
        //如果缓存中还没有当前主机名对应的缓存，则会触发此条件判断。
        if (entries == null) {
            entries = new ArrayList<>();
            cache.put(host, entries);
        }
        CacheEntry entry = new CacheEntry();
        CacheEntry.setAddress(entry, DnsRecord.getData(record));
        CacheEntry.setExpiresAt(entry, DnsRecord.getExpiresAt(record));
        entries.add(entry);
    }

    /**
     * Returns null for a host that has never been cached. Otherwise it returns the unexpired
     * addresses, removing expired entries as it goes, so the result can be empty.
     */
    public final synchronized List<InetAddress> cachedAddresses(String host) {
        List<CacheEntry> entries = cache.get(host);
        if (entries == null) {
            return null;
        }
        //如果缓存中有当前主机的域名解析，则先遍历缓存，得到结果
        List<InetAddress> resolved = new ArrayList<>();
        Iterator<CacheEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            if (CacheEntry.isEntryExpired(entry)) {
                iterator.remove();
                continue;
            }
            try {
                // An IP literal needs no DNS query here; a value that fails to resolve is skipped
                // but stays cached until it expires.
                resolved.add(InetAddress.getByName(CacheEntry.getAddress(entry)));
            } catch (Exception ignore) {
                // Ignore
            }
        }
        return resolved;
    }

    /**
     * Holds the "Status" and "Answer" fields of the JSON reply; a status of 0 means success.
     */
    public static class DnsResponse {
        public int status;               //结果的status状态码，0表示成功
        public List<DnsRecord> answers;  //结果列表(dns记录对象列表)

        // 解析对象方法
        public static DnsResponse parse(JSONObject json) {
            return parseOrNull(json);
        }

        // 解析方法
        public static DnsResponse parseOrNull(JSONObject json) {
            DnsResponse response;
            // Only a null JSON object yields null; a JSON object with no fields still produces a
            // response with status 0 and null answers.
            if (json == null) {
                return null;
            }
            response = new DnsResponse();
            response.status = json.optInt("Status");
            JSONArray answerArray = json.optJSONArray("Answer");
            if (answerArray != null) {
                response.answers = new ArrayList<>();
                for (int i = 0; i < answerArray.length(); i++) {
                    response.answers.add(DnsRecord.parse(answerArray.optJSONObject(i)));
                }
            }
            return response;
        }

        public static int getStatus(DnsResponse instance) {
            return instance.status;
        }

        /**
         * Returns a raw List, which lookup casts back to List<DnsRecord>.
         */
        public static List getAnswers(DnsResponse instance) {
            return instance.answers;
        }
    }

    /**
     * One answer entry from the reply. Its expiry is fixed at the moment it is parsed, not when it
     * is cached.
     */
    public static class DnsRecord {
        public String name;
        public int ttl;
        public String type;
        public String data;
        public long expiresAt;

        // 解析方法
        public static DnsRecord parse(JSONObject json) {
            return parseOrNull(json);
        }

        // 解析方法
        public static DnsRecord parseOrNull(JSONObject json) {
            DnsRecord record;
            if (json == null) {
                return null;
            }
            record = new DnsRecord();
            record.name = json.optString("name");
            record.ttl = json.optInt("TTL");
            record.type = json.optString("type");
            record.data = json.optString("data");
            // Measured on the elapsedRealtime clock from parse time: a TTL of 300 gives now +
            // 300000 ms, while a TTL of 0, or a missing one, gives an entry that is already
            // expired when checked.
            record.expiresAt = SystemClock.elapsedRealtime() + record.ttl * 1000L;
            return record;
        }

        public static String getData(DnsRecord instance) {
            return instance.data;
        }

        public static long getExpiresAt(DnsRecord instance) {
            return instance.expiresAt;
        }
    }

    /**
     * One cached address string and the elapsedRealtime time at which it stops being served.
     */
    public static class CacheEntry {
        public String address;
        public long expiresAt;

        public CacheEntry() {}

        public final boolean isExpired() {
            // Uses >=, so an entry counts as expired exactly at expiresAt.
            return SystemClock.elapsedRealtime() >= expiresAt;
        }

        public static boolean isEntryExpired(CacheEntry instance) {
            return instance.isExpired();
        }

        public static String getAddress(CacheEntry instance) {
            return instance.address;
        }

        public static String setAddress(CacheEntry instance, String address) {
            return instance.address = address;
        }

        public static long setExpiresAt(CacheEntry instance, long expiresAt) {
            return instance.expiresAt = expiresAt;
        }
    }
}
