/*
 * Checks support screens with Robolectric: the ticket form's topic choice and validation against
 * the server's outbox, the FAQ contents, the share chooser with its Tag Manager invite, and
 * barcode decoding. The scanner test builds a QR code frame at the camera's preview size and
 * passes it to the shadow camera's preview callback, then accepts the decoded text and reads the
 * activity's result.
 */
package com.altarix.android.saveya.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;
import com.google.android.gms.tagmanager.TagManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Contacting support, the FAQ, sharing the app and scanning a barcode. */
public class SupportTest extends ServerTest {

    @Test
    public void aTicketIsSentOnlyWithAMessage() throws Exception {
        Activity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        // Tapping the topic field opens a dialog fragment with the tag SupportTopic.
        support.findViewById(R.id.txt_support_topic).performClick();
        // The idle time lets the fragment transaction commit, so findFragmentByTag can find the
        // dialog.
        Backend.idleFor(100);
        DialogFragment topics = (DialogFragment) support.getFragmentManager().findFragmentByTag("SupportTopic");
        ListView list = (ListView) topics.getDialog().findViewById(R.id.list_dialog_list);
        // A click at position 1 picks the second topic; no row view is needed for the listener.
        list.performItemClick(null, 1, 1);
        // The expected topic is read from the same array resource at index 1, so the test follows
        // the shipped strings.
        String topic = support.getResources().getStringArray(R.array.support_topics)[1];
        assertEquals(topic, ((TextView) support.findViewById(R.id.txt_support_topic)).getText().toString());

        Screens.type(support, R.id.input_support_email, "ann@store.example");
        // Sending without a message must set an error on the message field and send nothing, so
        // the outbox stays empty.
        support.findViewById(R.id.btn_support_send).performClick();
        Backend.idleFor(300);
        assertNotNull(((EditText) support.findViewById(R.id.input_support_message)).getError());
        assertTrue(server.outbox.isEmpty());

        Screens.type(support, R.id.input_support_message, "My code shows no balance");
        support.findViewById(R.id.btn_support_send).performClick();
        // The dialog appears only after the server has accepted the ticket, so the outbox holds it
        // once this returns.
        assertEquals(support.getString(R.string.support_ticket_sent), Screens.awaitMessage());
        String ticket = server.outbox.get(0).text;
        // The ticket text must carry both the message and the chosen topic.
        assertTrue(ticket.contains("My code shows no balance") && ticket.contains(topic));
    }

    @Test
    public void theFaqListsTheShippedQuestions() {
        Activity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ListView list = (ListView) faq.findViewById(R.id.list_faq);
        assertTrue(list.getAdapter().getCount() > 0);
        assertTrue(Backend.texts(list.getAdapter().getView(0, null, list)).contains("How do I buy a gift card?"));
    }

    @Test
    public void sharingStartsAChooserAndRecordsTheInvite() {
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The share screen starts the chooser as soon as it is created, so its intent is already
        // queued.
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Buy and sell gift cards with me: "));

        // The invite is the last push to the data layer, made when sharing starts.
        List<Map<String, Object>> pushes = TagManager.getInstance(share).getDataLayer().getPushes();
        Map<String, Object> invite = pushes.get(pushes.size() - 1);
        assertEquals("appInvite", invite.get("event"));
        // The invite id pushed under the key from tag_manager_invite_id must appear in the shared
        // text, linking the message to the recorded invite.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains((String) invite.get(share.getString(R.string.tag_manager_invite_id))));
    }

    @Test
    public void aPreviewFrameWithABarcodeIsDecodedAndAccepted() throws Exception {
        // Camera permission is granted before the screen is built, so the scanner opens the camera
        // during setup.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class).setup().get();
        // The scanner's camera is held in a private field, read by reflection so its shadow can
        // deliver a frame.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at the preview size, so each matrix cell maps to one pixel of the
        // frame.
        BitMatrix code = new QRCodeWriter().encode("6006491234567890", BarcodeFormat.QR_CODE, size.width, size.height);
        // The frame is sized as an NV21 preview buffer: a width*height luminance plane, then half
        // as many chroma bytes, so 640x480 gives 460800 bytes. Only the luminance plane is filled;
        // the chroma bytes stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark cells become 0 and light cells 255, stored row by row at y*width+x, so the
                // decoder sees a black-on-white code.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The shadow calls the scanner's preview callback with this frame, as the camera would.
        Shadows.shadowOf(camera).invokePreviewCallback(frame);

        assertEquals("6006491234567890", ((TextView) scanner.findViewById(R.id.txt_scan_result)).getText().toString());
        ((ViewGroup) scanner.findViewById(R.id.scan_result_buttons)).getChildAt(1).performClick();
        ShadowActivity shadow = Shadows.shadowOf(scanner);
        // The decoded text returns to the caller as SCAN_RESULT, with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("6006491234567890", shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
