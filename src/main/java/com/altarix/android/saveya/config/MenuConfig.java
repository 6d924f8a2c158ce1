/*
 * Builds the navigation drawer's contents: one list for a signed-in user, one for a guest, plus a
 * footer view showing the app version. Each list is a flat sequence of entries in the order given,
 * with HeaderMenuItem entries separating the gift-card, coupon, profile and other sections from
 * the entries that follow them. Every call constructs fresh item objects bound to the passed
 * context and returns a new resizable ArrayList, so the caller owns the result and may add or
 * remove entries.
 */
package com.altarix.android.saveya.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.ListItem;
import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.activities.CouponMerchantListActivity;
import com.altarix.android.saveya.activities.CustomerSupportActivity;
import com.altarix.android.saveya.activities.FaqActivity;
import com.altarix.android.saveya.activities.HomeActivity;
import com.altarix.android.saveya.activities.LoginActivity;
import com.altarix.android.saveya.activities.PasswordResetActivity;
import com.altarix.android.saveya.activities.PhoneVerificationActivity;
import com.altarix.android.saveya.activities.RegisterActivity;
import com.altarix.android.saveya.activities.ShareActivity;
import com.altarix.android.saveya.activities.UserBillingDataActivity;
import com.altarix.android.saveya.activities.WalletListActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.navigation.menu.AuthRequiredMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.GenericMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.HeaderMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.HistoryMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.LogoutMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.SearchMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.SellMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.SwitchMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.UploadMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.UserCardMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

public class MenuConfig {

    /**
     * Precondition: the ListView must belong to a BaseActivity, since its context is cast to one
     * to read the version name; any other context throws ClassCastException.
     */
    public static View createFooterView(ListView listView) {
        // R.string.app_version is used as a format pattern taking the version name as its one
        // argument; for example, if the pattern were "Version %s" and the version name 2.1, the
        // text would be "Version 2.1".
        final String appVersionText = String.format(
                listView.getContext().getString(R.string.app_version),
                ((BaseActivity) listView.getContext()).getVersionName()
        );
        // The list is passed as parent only so the layout gets proper layout parameters;
        // attachToRoot false leaves adding the view, such as a list footer, to the caller. The
        // layout's root view must be a TextView or the cast fails.
        final TextView footerView = (TextView) LayoutInflater.from(listView.getContext()).inflate(R.layout.nav_menu_footer, listView, false);
        footerView.setText(appVersionText);
        // A new view is inflated on every call, so each ListView needs its own call.
        return footerView;
    }

    /**
     * Menu for a signed-in user: a user card and home, then a gift-card section holding the
     * wallet, buy, sell, purchase history (built with the "Purchased" argument) and upload
     * entries, then coupon, profile and other sections, ending with the switch item and logout.
     */
    public static ArrayList<ListItem> getMenuItems(Context context) {
        // Copying Arrays.asList into a new ArrayList makes the result resizable; the fixed-size
        // view from Arrays.asList alone would throw on add or remove. The trailing integer follows
        // one pattern across both lists: 1 for every HeaderMenuItem, 2 for the UserCardMenuItem
        // and 0 for every other entry, so a new entry should use the value of the item kind it
        // matches.
        ArrayList<ListItem> menuItems = new ArrayList<ListItem>(Arrays.asList(
                // user profile header block
                new UserCardMenuItem(
                        context,
                        2
                ),
                // home
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_home, R.drawable.ic_home, HomeActivity.class,
                        0
                ),
                new HeaderMenuItem(
                        context,
                        R.string.nav_menu_header_gift_cards, 1
                ),
                // my codes
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_purchased, R.drawable.ic_my_codes, WalletListActivity.class,
                        0
                ),
                // buy
                new SearchMenuItem(
                        context,
                        R.string.nav_menu_buy, R.drawable.ic_buy, 0
                ),
                // sell
                new SellMenuItem(
                        context,
                        R.string.nav_menu_sell, R.drawable.ic_sell, 0
                ),
                // purchased
                new HistoryMenuItem(
                        context,
                        R.string.nav_menu_history, R.drawable.ic_purchased, "Purchased", 0
                ),
                // upload
                new UploadMenuItem(
                        context,
                        R.string.nav_menu_upload, R.drawable.ic_upload, 0
                ),
                // coupons
                new HeaderMenuItem(
                        context,
                        R.string.nav_menu_header_coupons, 1
                ),
                // coupon merchants
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_coupons, R.drawable.ic_coupon, CouponMerchantListActivity.class,
                        0
                ),
                // user profile
                new HeaderMenuItem(
                        context,
                        R.string.nav_menu_header_profile, 1
                ),
                // billing information
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_billing_info, R.drawable.ic_payment, UserBillingDataActivity.class,
                        0
                ),
                // phone verification
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_phone_valid, R.drawable.ic_phone, PhoneVerificationActivity.class,
                        0
                ),
                // additional navigation options
                new HeaderMenuItem(
                        context,
                        R.string.nav_menu_header_other, 1
                ),
                // share app
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_share, R.drawable.ic_share, ShareActivity.class,
                        0
                ),
                // faq
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_faqs, R.drawable.ic_faq, FaqActivity.class,
                        0
                ),
                // support
                new GenericMenuItem(
                        context,
                        R.string.title_activity_customer_support, R.drawable.ic_support, CustomerSupportActivity.class,
                        0
                ),
                new SwitchMenuItem(
                        context,
                        0
                ),
                // logout
                new LogoutMenuItem(
                        context,
                        R.string.nav_menu_logout, R.drawable.ic_logout, 0
                )
        ));
        // Nineteen entries in all: four headers and fifteen other items.
        return menuItems;
    }

    /**
     * Guest menu: unlike the signed-in one it has no user card, wallet, history, upload, profile
     * section or logout, adds register, sign-in and password-reset entries, and offers selling
     * through AuthRequiredMenuItem rather than SellMenuItem.
     */
    public static ArrayList<ListItem> getGuestMenuItems(Context context) {
        // Same resizable copy and trailing-value pattern as getMenuItems, with no value 2 since
        // there is no user card. The home, buy, coupons, share, FAQ, support and switch entries
        // are built with the same arguments as in getMenuItems, so a change to one of them usually
        // has to be made in both lists.
        ArrayList<ListItem> menuItems = new ArrayList<ListItem>(Arrays.asList(
                // home
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_home, R.drawable.ic_home, HomeActivity.class,
                        0
                ),
                // register
                new GenericMenuItem(
                        context,
                        R.string.join_now, R.drawable.ic_register, RegisterActivity.class,
                        0
                ),
                new GenericMenuItem(
                        context,
                        R.string.sign_in, R.drawable.ic_login, LoginActivity.class,
                        0
                ),
                new HeaderMenuItem(
                        context,
                        R.string.nav_menu_header_gift_cards, 1
                ),
                // buy
                new SearchMenuItem(
                        context,
                        R.string.nav_menu_buy, R.drawable.ic_buy, 0
                ),
                // sell
                new AuthRequiredMenuItem(
                        context,
                        R.string.nav_menu_sell, R.drawable.ic_sell, 0
                ),
                // coupons
                new HeaderMenuItem(
                        context,
                        R.string.nav_menu_header_coupons, 1
                ),
                // coupon merchants
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_coupons, R.drawable.ic_coupon, CouponMerchantListActivity.class,
                        0
                ),
                // additional navigation options
                new HeaderMenuItem(
                        context,
                        R.string.nav_menu_header_other, 1
                ),
                // share app
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_share, R.drawable.ic_share, ShareActivity.class,
                        0
                ),
                // reset password
                new GenericMenuItem(
                        context,
                        R.string.reset_btn, R.drawable.ic_reset, PasswordResetActivity.class,
                        0
                ),
                // faq
                new GenericMenuItem(
                        context,
                        R.string.nav_menu_faqs, R.drawable.ic_faq, FaqActivity.class,
                        0
                ),
                // support
                new GenericMenuItem(
                        context,
                        R.string.title_activity_customer_support, R.drawable.ic_support, CustomerSupportActivity.class,
                        0
                ),
                new SwitchMenuItem(
                        context,
                        0
                )
        ));
        // Fourteen entries in all: three headers and eleven other items.
        return menuItems;
    }
}
