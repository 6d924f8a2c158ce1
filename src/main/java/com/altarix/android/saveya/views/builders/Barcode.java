/*
 * Builds the view for one wallet code out of a set of total codes. At construction it chooses
 * between an available layout, with barcode, PIN, balance and actions, and a processing layout
 * with a spinning indicator. Both layouts share a heading, a date line and previous and next
 * arrows, and their clicks go to the hosting WalletDetailActivity with this code's index. The view
 * is fully built inside the constructor; getView only returns it.
 */
package com.altarix.android.saveya.views.builders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarix.android.saveya.activities.WalletDetailActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.animations.RotateIndefiniteAnimation;
import com.altarix.android.saveya.utils.interaction.entities.BarcodeBitmapWorker;
import com.altarix.android.saveya.utils.interaction.entities.DateAndTextUtils;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletCode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Barcode {

    private ViewGroup contentView;
    private final LayoutInflater inflater;
    private final WalletCode walletCode;
    /**
     * Zero-based position of this code; total is the number of codes and drives both the heading
     * and the arrows.
     */
    private final int index;
    private final int total;

    public Barcode(LayoutInflater inflater,
                   WalletCode walletCode,
                   int index,
                   int total) {
        this.inflater = inflater;
        this.walletCode = walletCode;
        this.index = index;
        this.total = total;

        // Only the exact status "available" gets the full layout, and any other status shows the
        // processing layout; the status must not be null.
        if (walletCode.getStatus().equals("available")) {
            showAvailableCode();
        } else {
            showProcessingCode();
        }
    }

    /**
     * Hides arrows that have nowhere to go: with total 1 both are hidden; otherwise left is hidden
     * at index 0 and right at index total minus one. For total 3, index 0 shows only right, index
     * 1 shows both, and index 2 shows only left.
     */
    private void setupNavArrows(int total,
                                int index,
                                final View parent) {
        ImageView left =  ((ImageView)parent.findViewById(R.id.img_purchased_codes_left));
        ImageView right =  ((ImageView)parent.findViewById(R.id.img_purchased_codes_right));

        if (total == 1) {
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        } else {

            if (index == 0) {
                left.setVisibility(View.GONE);
            } else {
                // Clicks are forwarded to the parent's context, which must be a
                // WalletDetailActivity or the cast throws.
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((WalletDetailActivity) parent.getContext()).showPreviousCode();
                    }
                });
            }

            if (index + 1 == total) {
                right.setVisibility(View.GONE);
            } else {
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((WalletDetailActivity) parent.getContext()).showNextCode();
                    }
                });
            }
        }
    }

    private void showAvailableCode() {

        // Inflated with no parent, so the caller attaches the returned view, and the root's XML
        // layout params are not applied until then.
        contentView = (ViewGroup) inflater.inflate(R.layout.fragment_available_barcode, null, false);

        ImageView barcode = ((ImageView) contentView.findViewById(R.id.img_barcode_barcode));
        TextView accountNumber = ((TextView) contentView.findViewById(R.id.txt_barcode_account_number));
        TextView pin = ((TextView) contentView.findViewById(R.id.txt_barcode_pin));
        TextView balance = ((TextView) contentView.findViewById(R.id.txt_barcode_balance));
        TextView balanceSyncDate = ((TextView) contentView.findViewById(R.id.txt_code_sync_date));
        TextView dateAdded = ((TextView) contentView.findViewById(R.id.txt_code_date_added));

        // The plural form is chosen by total, and the string receives the one-based position and
        // the total, so index 0 of 3 yields the arguments 1 and 3.
        String heading = inflater.getContext().getResources().getQuantityString(R.plurals.plural_barcode_count, total, index + 1, total);

        ((TextView) contentView.findViewById(R.id.txt_barcode_heading)).setText(heading);

        // The barcode image is rendered into the ImageView by BarcodeBitmapWorker, not in this
        // method.
        new BarcodeBitmapWorker(barcode, walletCode.getBarcode()).execute();

        accountNumber.setText(DateAndTextUtils.formatInGroupsOfFour(walletCode.getAccountNumber()));
        pin.setText(String.format(inflater.getContext().getString(R.string.purchased_pin), walletCode.getPin()));
        balance.setText(String.format(inflater.getContext().getString(R.string.dollar_sign_placeholder), walletCode.getBalance()));

        // When the last balance inquiry failed, an error icon is made visible, and clicking it
        // asks the activity to show the code error.
        if (!walletCode.isLatestBalanceInquirySuccessful()) {
            ImageButton errorIcon = (ImageButton) contentView.findViewById(R.id.error_icon);
            errorIcon.setVisibility(View.VISIBLE);
            errorIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WalletDetailActivity) inflater.getContext()).showCodeError();
                }
            });
        }

        // Both dates are parsed in one try with Locale.US, so parsing does not depend on the
        // device locale. If the sync date fails, the purchase date is never parsed and dateAdded
        // keeps its layout text; if only the purchase date fails, the sync text already set is
        // replaced with the unknown text.
        try {
            SimpleDateFormat parseSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
            SimpleDateFormat viewSDF = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = parseSDF.parse(walletCode.getBalanceVerificationDate());
            balanceSyncDate.setText(String.format(inflater.getContext().getString(R.string.balance_synced), viewSDF.format(date)));

            date = parseSDF.parse(walletCode.getDatePurchased());
            // Consumer-uploaded codes use the uploaded wording and all others use the added
            // wording, each filled with the MM/dd/yyyy date.
            dateAdded.setText(String.format(
                    walletCode.isConsumerUploaded() ? inflater.getContext().getString(R.string.barcode_date_uploaded) : inflater.getContext().getString(R.string.barcode_date_added),
                    viewSDF.format(date)));

        } catch (ParseException e) {
            balanceSyncDate.setText(String.format(inflater.getContext().getString(R.string.balance_synced), inflater.getContext().getString(R.string.default_date_unknown)));
        }

        View removeCode = contentView.findViewById(R.id.btn_barcode_remove);

        // Removal passes this code's index and its hide URL to the activity.
        removeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WalletDetailActivity) inflater.getContext()).removeCode(index, walletCode.getHideUrl());
            }
        });

        ImageView updateBalance = (ImageView) contentView.findViewById(R.id.btn_barcode_balance);
        // The spinner starts only if an inquiry was in progress when the view was built. The click
        // handler reads the flag again, so a later click either shows the updating message or
        // calls updateBalance with the inquiry URL and this index.
        if (walletCode.isBalanceInquiryInProgress()) {
            RotateIndefiniteAnimation.start(updateBalance);
        }
        updateBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (walletCode.isBalanceInquiryInProgress()) {
                    ((WalletDetailActivity) inflater.getContext()).showBalanceUpdating();
                } else {
                    ((WalletDetailActivity) inflater.getContext()).updateBalance(walletCode.getBalanceInquiryUrl(), index);
                }
            }
        });

        setupNavArrows(total, index, contentView);
    }

    /**
     * Shows a code that is still processing: heading, balance and date line, plus an
     * img_processing view that rotates indefinitely.
     */
    private void showProcessingCode() {
        contentView = (ViewGroup) inflater.inflate(R.layout.fragment_processing_barcode, null, false);

        TextView balance = ((TextView) contentView.findViewById(R.id.txt_barcode_balance));
        TextView dateAdded = ((TextView) contentView.findViewById(R.id.txt_code_date_added));

        String heading = inflater.getContext().getResources().getQuantityString(R.plurals.plural_barcode_count, total, index + 1, total);

        ((TextView) contentView.findViewById(R.id.txt_barcode_heading)).setText(heading);
        balance.setText(String.format(inflater.getContext().getString(R.string.dollar_sign_placeholder), walletCode.getBalance()));

        try {
            SimpleDateFormat parseSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
            SimpleDateFormat viewSDF = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = parseSDF.parse(walletCode.getDatePurchased());
            dateAdded.setText(String.format(
                    walletCode.isConsumerUploaded() ? inflater.getContext().getString(R.string.barcode_date_uploaded) : inflater.getContext().getString(R.string.barcode_date_added),
                    viewSDF.format(date)));
        } catch (ParseException e) {
            // If the activation date cannot be parsed, the text shows default_date_unknown in the
            // barcode_date_added format.
            dateAdded.setText(String.format(inflater.getContext().getString(R.string.barcode_date_added), inflater.getContext().getString(R.string.default_date_unknown)));
        }

        RotateIndefiniteAnimation.start(contentView.findViewById(R.id.img_processing));

        setupNavArrows(total, index, contentView);
    }

    public View getView() {
        return contentView;
    }
}
