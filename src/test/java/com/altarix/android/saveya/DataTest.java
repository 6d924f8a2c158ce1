/*
 * Checks the app's data layer inside Robolectric: a string resource, the JSON models as read by
 * the Gson that CoreModule provides, and SharedMemoryFacade's rules for what to keep and when
 * stored values count as valid. Each test builds its inputs inline. The Gson is taken from
 * CoreModule by reflection so the tests read JSON the same way the app does, and each facade wraps
 * the application's default preferences.
 */
package com.altarix.android.saveya;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.modules.CoreModule;
import com.altarix.android.saveya.utils.interaction.entities.SharedMemoryFacade;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionConfirmation;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConfirmedOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistory;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistoryCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistoryCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentProfile;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Resources, the JSON readers through CoreModule's Gson, and the stored-values rules. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Built once per test instance, and JUnit makes a new instance for each test.
     */
    private final Gson gson = coreGson();

    @Test
    public void appStringResolvesThroughTheApplication() {
        // Asserts the production resource set's app name, reached through the Robolectric
        // application.
        assertEquals("Gift Card Exchange", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void historyPageSurvivesParsingAndParcelling() {
        // Shaped like a paged response: items under _embedded and the next-page link under _links,
        // with prices and balances given as strings or numbers.
        String json = "{\"_embedded\":{\"items\":[{\"total_price\":\"42.5\",\"date_confirmed\":\"2026-03-04T10:00:00+0000\","
                + "\"status\":\"partially_shipped\",\"order_number\":\"O-7\",\"total_balance\":50,\"codes\":["
                + "{\"id\":\"c1\",\"disposition_price\":\"42.5\",\"disposition_balance\":\"50\",\"merchant\":{\"name\":\"Books\",\"logo_url\":\"http://l/b.png\"},"
                + "\"_links\":{\"get_consumer_order\":{\"href\":\"http://h/orders/O-7\"}}},"
                + "{\"id\":\"c2\",\"disposition_price\":\"1\",\"disposition_balance\":\"2\",\"merchant\":{\"name\":\"Coffee\",\"logo_url\":\"x\"},"
                + "\"_links\":{\"get_consumer_order\":{\"href\":\"http://h/other\"}}}]}]},"
                + "\"_links\":{\"next\":{\"href\":\"http://h/orders?page=2\"}}}";
        DispositionHistoryCollection parsed = gson.fromJson(json, DispositionHistoryCollection.class);

        Parcel parcel = Parcel.obtain();
        // Writing and then reading the parcel checks that every asserted value survives the
        // Parcelable round trip as well as parsing.
        parcel.writeParcelable(parsed, 0);
        // Rewinding is needed, or the read would start after the written data.
        parcel.setDataPosition(0);
        DispositionHistoryCollection collection = parcel.readParcelable(DispositionHistoryCollection.class.getClassLoader());
        parcel.recycle();

        // The next link gains &paginated=1 on top of its own query.
        assertEquals("http://h/orders?page=2&paginated=1", collection.getNextPageUrl());
        DispositionHistory history = collection.getHistories().get(0);
        // "42.5" as a string reads as 42.5, and total_balance 50 reads as 50.0.
        assertEquals(42.5, history.getTotalPrice(), 0);
        assertEquals(50.0, history.getBalance(), 0);
        // The status partially_shipped becomes the label Partially Shipped.
        assertEquals("Partially Shipped", history.getDisplayName());
        assertEquals("O-7", history.getOrderNumber());
        // The two codes carry different order links, and the expected value is the first code's.
        assertEquals("http://h/orders/O-7", history.getConsumerOrderUrl());
        assertEquals(2, history.getHistoryCodes().size());
        HistoryCode code = history.getHistoryCodes().get(0);
        assertEquals("Books", code.getMerchantName());
        assertEquals("http://l/b.png", code.getLogoUrl());
        // Balance comes from disposition_balance and purchase price from disposition_price.
        assertEquals(50.0, code.getBalance(), 0);
        assertEquals(42.5, code.getPurchasePrice(), 0);
    }

    @Test
    public void lastHistoryPageHasNoNextLink() {
        // An empty item list and a _links object without next.
        DispositionHistoryCollection collection = gson.fromJson(
                "{\"_embedded\":{\"items\":[]},\"_links\":{}}", DispositionHistoryCollection.class);
        assertNull(collection.getNextPageUrl());
        // Empty items give an empty list, not null.
        assertTrue(collection.getHistories().isEmpty());
    }

    @Test
    public void intakeFormReadsLengthsAndRequiredFlags() {
        // The fields sit inside an object yet are read as an array, which plain Gson rejects, so
        // this expects CoreModule's Gson to read that wrapper.
        IntakeFormField[] fields = gson.fromJson("{\"fields\":["
                + "{\"serialized_property_name\":\"number\",\"user_friendly_name\":\"Card number\",\"is_required\":true,\"length\":\"16\"},"
                + "{\"serialized_property_name\":\"pin\",\"user_friendly_name\":\"PIN\",\"is_required\":null,\"length\":\"8,10\"},"
                + "{\"serialized_property_name\":\"note\",\"user_friendly_name\":\"Note\",\"is_required\":false,\"length\":null}]}",
                IntakeFormField[].class);
        assertEquals("number", fields[0].getFieldName());
        assertEquals("Card number", fields[0].getFieldLabel());
        assertTrue(fields[0].isRequired());
        // A single length "16" gives {16}, and "8,10" gives {8, 10}.
        assertArrayEquals(new Integer[]{16}, fields[0].getOptions());
        // is_required null reads as not required.
        assertFalse(fields[1].isRequired());
        assertArrayEquals(new Integer[]{8, 10}, fields[1].getOptions());
        // A null length gives {0}.
        assertArrayEquals(new Integer[]{0}, fields[2].getOptions());
    }

    @Test
    public void optionalValuesMayBeNullOrAbsent() {
        // Null values for optional keys must parse without error and come back as null.
        AcquisitionConfirmation sale = gson.fromJson("{\"batch_number\":null,\"is_under_review\":null}", AcquisitionConfirmation.class);
        assertNull(sale.getConfirmationNumber());

        ConfirmedOrder order = gson.fromJson("{\"order\":{\"order_number\":\"O-9\",\"consumer_order_items\":[{\"quantity\":2,"
                + "\"product\":{\"price\":\"10.50\",\"balance\":12,\"sku\":\"S-1\",\"_embedded\":{\"merchant\":{\"name\":\"Books\"}}}}]}}",
                ConfirmedOrder.class);
        // The merchant sits under the product's _embedded object.
        assertEquals("Books", order.getItems()[0].getMerchant().getName());
        // The total is quantity times price, 2 × 10.50, written with two decimals as 21.00.
        assertEquals("21.00", order.getTotal());

        PaymentProfile profile = gson.fromJson("{\"payment_profile\":{\"zip\":\"62701\",\"account_number\":\"************1111\","
                + "\"state\":\"IL\",\"address1\":\"1 Main St\",\"address2\":null,\"city\":\"Springfield\",\"first_name\":\"Ann\","
                + "\"last_name\":\"Lee\",\"expiration_month\":\"07\",\"expiration_year\":\"30\",\"card_type\":\"visa\",\"email\":\"a@b.example\"}}",
                PaymentProfile.class);
        // The masked account number is kept as given, and a null address2 does not stop parsing.
        assertEquals("************1111", profile.getAccountNumber());
    }

    @Test
    public void storedValuesKeepOnlyTheGivenKeysAndTheFlag() {
        SharedMemoryFacade memory = memory();
        // Each value is written through putAll with a one-entry map.
        memory.putAll(Collections.singletonMap("username", "ann"));
        memory.putAll(Collections.singletonMap("accessToken", "t"));
        memory.putBoolean("rememberMe", true);
        memory.putBoolean("other", true);

        // The first key is the flag to keep and the rest are string keys to keep; a key that was
        // never stored, such as missing, is allowed.
        memory.storeValues("rememberMe", "username", "missing");

        assertEquals("ann", memory.getString("username"));
        // An unlisted string is removed.
        assertNull(memory.getString("accessToken"));
        // A listed key that was absent stays absent.
        assertNull(memory.getString("missing"));
        assertTrue(memory.getBoolean("rememberMe"));
        // Unlisted booleans are cleared, so they read as false again.
        assertFalse(memory.getBoolean("other"));
    }

    @Test
    public void valuesWithAMissingKeyOrABadOrPastExpiryAreNotValid() {
        // Uses the same pattern as the facade, so the stored dates parse back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        SharedMemoryFacade memory = memory();
        memory.putAll(Collections.singletonMap("token", "t"));
        // One minute either side of now puts future and past clearly on each side of the check.
        memory.putAll(Collections.singletonMap("future", format.format(new Date(System.currentTimeMillis() + 60000))));
        memory.putAll(Collections.singletonMap("past", format.format(new Date(System.currentTimeMillis() - 60000))));
        memory.putAll(Collections.singletonMap("garbled", "tomorrow"));

        // The first key is read as the expiry date, and every listed key must be present.
        assertTrue(memory.hasValuesAndValidDate("future", "token"));
        assertFalse(memory.hasValuesAndValidDate("future", "token", "absent"));
        assertFalse(memory.hasValuesAndValidDate("past", "token"));
        // An unparseable date counts as invalid rather than throwing.
        assertFalse(memory.hasValuesAndValidDate("garbled", "token"));
        // So does a missing date key.
        assertFalse(memory.hasValuesAndValidDate("noDate", "token"));
    }

    /** The general-purpose Gson the app's managers are given. */
    private static Gson coreGson() {
        try {
            // Looked up as a declared method and made accessible, so the provider need not be
            // public.
            Method provider = CoreModule.class.getDeclaredMethod("providesGson");
            provider.setAccessible(true);
            return (Gson) provider.invoke(new CoreModule());
        } catch (ReflectiveOperationException e) {
            // Any reflection failure makes constructing the test instance fail with an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static SharedMemoryFacade memory() {
        // Robolectric gives each test a fresh application, so these preferences start empty.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        return new SharedMemoryFacade(preferences, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));
    }
}
