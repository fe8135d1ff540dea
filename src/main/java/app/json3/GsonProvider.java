/*
 * Lazily creates one default-configured Gson and returns it to every caller; the volatile field
 * and the re-check inside the lock keep concurrent first calls from building two.
 */
package app.json3;

import com.google.gson.Gson;

public class GsonProvider {

    public static volatile Gson gson;

    public static Gson getGson(){
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

}
