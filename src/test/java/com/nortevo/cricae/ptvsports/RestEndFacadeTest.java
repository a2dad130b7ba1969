/*
 * Checks RestEndFacade's getAds request against BackendStub. A successful reply reaches the
 * callback as a one-element list and is also stored in DataBaseHandler under the request name
 * joined to the extras. A backend failure reaches the callback as an ErrorModel and leaves the
 * stored reply in place. With no active network, getModel itself returns an ErrorModel. On the
 * online path the model arrives later through the callback, so the callback collects replies into
 * a list that onlyReply polls.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.nortevo.cricae.ptvsports.reqResponse.GetAdsResponse;
import com.nortevo.cricae.ptvsports.reqResponse.GetAdsResponseModel;
import com.nortevo.cricae.ptvsports.restEndFacade.BaseModel;
import com.nortevo.cricae.ptvsports.restEndFacade.DataBaseHandler;
import com.nortevo.cricae.ptvsports.restEndFacade.ErrorModel;
import com.nortevo.cricae.ptvsports.restEndFacade.RestEndFacade;

import backend.BackendStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestEndFacadeTest {
    /**
     * Query extras for every request, and also the second half of the cache key: the key is
     * "getAds" with EXTRAS appended and no separator, so it begins "getAdscontentType=web".
     */
    private static final String EXTRAS = "contentType=web&keyword=vertical_appc_banner&appId=t1&mcc=410&mnc=01";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every model handed to the callback, in arrival order. JUnit builds a new test instance for
     * each test, so the list starts empty in each one.
     */
    private final List<Object> replies = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is started once for the whole class, not once per test.
        BackendStub.start();
    }

    @After
    public void backendBack() {
        // Turns failure mode off after each test, so a test that sets it cannot make the tests
        // after it fail.
        BackendStub.setFailing(false);
    }

    /**
     * Builds a new facade whose callback records each model it gets, and returns whatever getModel
     * gives straight away. Offline, that return value is already the ErrorModel; online, the reply
     * comes through the callback.
     */
    private BaseModel fetchAds() {
        return new RestEndFacade((id, model) -> replies.add(model), context, "getAds", null, EXTRAS,
                GetAdsResponseModel.class, GetAdsResponseModel.class).getModel();
    }

    /**
     * Expects replies to be empty before the call, because it takes the first entry. It then
     * requires that entry to be a list with exactly one element and returns that element.
     */
    private Object onlyReply() {
        fetchAds();
        Await.until(() -> !replies.isEmpty());
        ArrayList<?> reply = (ArrayList<?>) replies.get(0);
        assertEquals(1, reply.size());
        return reply.get(0);
    }

    /**
     * Compares the image, redirect URL and SMS text of the expected JSON with the GetAdsResponse
     * inside the model. A model of any other type fails the cast.
     */
    private static void assertSameAds(JSONObject expected, Object model) throws Exception {
        GetAdsResponse ads = ((GetAdsResponseModel) model).getAds();
        assertEquals(expected.getString("adsImage"), ads.getAdsImage());
        assertEquals(expected.getString("redirectURL"), ads.getRedirectURL());
        assertEquals(expected.getString("getSMSText"), ads.getGetSMSText());
    }

    @Test
    public void fetchesTheAdsToTheCallbackAndCachesThem() throws Exception {
        // The expected ads are the "ads" object of the same JSON file the backend serves, read
        // from a path relative to the working directory.
        JSONObject expected = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/getAds.json")), "UTF-8"))
                .getJSONObject("ads");
        assertSameAds(expected, onlyReply());

        DataBaseHandler cache = new DataBaseHandler(context);
        byte[] cached = cache.getModel("getAds" + EXTRAS);
        assertTrue(cached.length > 0);
        // The stored bytes are a Java-serialized ArrayList, the same shape the callback receives.
        ArrayList<?> restored = (ArrayList<?>) new ObjectInputStream(new ByteArrayInputStream(cached)).readObject();
        assertEquals(1, restored.size());
        assertSameAds(expected, restored.get(0));
        // Once a reply is stored, the timestamp is no longer the all-zero placeholder.
        assertNotEquals("0000-00-00 00:00:00", cache.getTimeStamp("getAds" + EXTRAS));
        // This handler returns null for a key that was never stored.
        assertNull(cache.getModel("videos" + EXTRAS));
    }

    @Test
    public void aBackendErrorReachesTheCallerAsAnErrorModelAndKeepsTheCachedReply() {
        DataBaseHandler cache = new DataBaseHandler(context);
        // Seeds the cache with the bytes {1, 2} so the test can show that the failed request does
        // not overwrite them.
        cache.add(200, "getAds" + EXTRAS, "2024-03-05 10:00:00", new byte[]{1, 2});
        BackendStub.setFailing(true);
        Object reply = onlyReply();
        assertTrue(reply instanceof ErrorModel);
        // The status code 500 from the failing backend appears in the exception text.
        assertTrue(((ErrorModel) reply).getException().contains("500"));
        assertArrayEquals(new byte[]{1, 2}, cache.getModel("getAds" + EXTRAS));
    }

    @Test
    public void offlineTheModelIsANetworkError() {
        // Clearing the active network makes the device look offline to the facade.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BaseModel model = fetchAds();
        assertTrue(model instanceof ErrorModel);
        // Status -2 marks the no-network case, and it comes back from getModel directly, without
        // going through the callback.
        assertEquals(-2, ((ErrorModel) model).getStatus());
    }
}
