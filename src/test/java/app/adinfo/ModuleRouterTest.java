package app.adinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import codec.StringDecoder;
import selrenex.JsonAdResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Creative metadata of a mediated ad, read from the JSON that the network's ad object holds. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRouterTest {

    /** An SDK ad object that keeps its creative as JSON text in a field, under the hidden keys. */
    static final class NetworkAd {
        final String creative;

        NetworkAd(String creative) {
            this.creative = creative;
        }
    }

    static final class Wrapper {
        final NetworkAd inner;

        Wrapper(NetworkAd inner) {
            this.inner = inner;
        }
    }

    @Test
    public void aGroMoreAdIsReadByTheParserOfTheNetworkThatServedIt() throws Exception {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        org.json.JSONObject json = new org.json.JSONObject().put(key, new org.json.JSONObject().put(key, "Maps"));
        Wrapper ad = new Wrapper(new NetworkAd(json.toString()));
        // platform 11 (GroMore), network 1 (gdt), ad type 2
        AdResponse response = ModuleRouter.route(11, 1, 2, "slot", ad);
        assertEquals("Maps", response.getAppName());
        assertSame(ad, response.getRawData());
        // a platform with no parser, and an ad without that JSON
        assertNull(ModuleRouter.route(26, 1, 2, "slot", ad));
        assertNull(ModuleRouter.route(11, 1, 2, "slot", new Wrapper(new NetworkAd("not json"))));
    }

    /** A creative without its JSON reads as empty, its button text too. */
    @Test
    public void aCreativeWithoutJsonReadsAsEmpty() {
        assertEquals("", new JsonAdResponse(null, null).getButtonText());
    }
}
