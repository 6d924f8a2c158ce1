/*
 * Builds an activity's screen frame from a Builder. It inflates the content view into a container,
 * installs the toolbar as the support action bar with a navigation drawer, adds an optional title
 * or logo, search box, share icon and cart icon to the action bar, and fills the drawer list. The
 * constructor's order matters, because later steps look up views that earlier ones inflated.
 * Callers then use the built Menu to sync the drawer, clear search focus, set the title or detach
 * the cart observer.
 */
package com.altarix.android.saveya.views.builders;

import javax.inject.Inject;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.ListItem;
import com.altarix.android.saveya.interfaces.SearchConfig;
import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.activities.CartActivity;
import com.altarix.android.saveya.activities.ShareActivity;
import com.altarix.android.saveya.config.MenuConfig;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.interaction.listeners.CartIconContentObserver;
import com.altarix.android.saveya.utils.navigation.adapters.MultiViewListableAdapter;
import com.altarix.android.saveya.utils.navigation.listeners.AuthRequiredClick;

import java.util.ArrayList;

public class Menu {

    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private ViewGroup contentView;
    /**
     * Null unless a SearchConfig was given; clearSearchFocus and the focus listener both use it.
     */
    private SearchView searchView = null;

    @Inject
    ShoppingCart cart;

    private Menu(Builder b) {
        ((DaggerApplication)b.container.getContext().getApplicationContext()).inject(this);

        // The content view and toolbar must exist before anything looks them up. setupTitle
        // inflates the title or logo that setupSearch uses as its anchor, and search and share are
        // inflated before addCartIcon moves them left of the cart.
        createContentView(b.collapsible, b.container, b.contentLayoutRes);
        setupDrawer();
        setupTitle(b.title);
        setupSearch(b.searchConfig);
        setupShareIcon(b.showShareIcon);
        addCartIcon(b.showCartIcon, b.showMenuList, b.searchConfig, b.showShareIcon);
        setupMenuList(b.showMenuList);
    }

    /**
     * Focus on the query hides the anchor with INVISIBLE, which keeps its space, and losing focus
     * shows it again. If the anchor is then actually on screen, with it and all its ancestors
     * visible, the search view collapses back to its icon.
     */
    private View.OnFocusChangeListener createFocusListener(final View anchor) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                int anchorVisibility = b ? View.INVISIBLE : View.VISIBLE;
                anchor.setVisibility(anchorVisibility);

                if (anchor.isShown()) {
                    searchView.setIconified(true);
                }
            }
        };
    }

    /**
     * True picks the full menu items and false the guest items; the same flag also chooses the
     * cart click behaviour in addCartIcon.
     */
    private ArrayList<ListItem> loadMenuItems(Context context, boolean showMenuList) {
        return showMenuList ? MenuConfig.getMenuItems(context) : MenuConfig.getGuestMenuItems(context);
    }

    private void setupSearch(final SearchConfig config) {
        if (config != null) {
            LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
            // With attachToRoot true, inflate returns the action_bar parent rather than the new
            // layout, so the cast expects that parent to be a RelativeLayout and the lookup
            // searches the whole bar.
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.action_bar_search,
                    (ViewGroup) toolbar.findViewById(android.support.design.R.id.action_bar), true);
            searchView = (SearchView) layout.findViewById(R.id.search_nav_bar);

            View logo = toolbar.findViewById(R.id.img_nav_logo);
            View title = toolbar.findViewById(R.id.txt_action_bar_title);
            // Prefers the title text as the view to hide while searching, and falls back to the
            // logo when the menu was built without a title.
            View anchor = (title != null) ? title : logo;

            SearchManager searchManager = (SearchManager) contentView.getContext()
                    .getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(
                    ((BaseActivity) contentView.getContext()).getComponentName()));
            searchView.setOnQueryTextFocusChangeListener(createFocusListener(anchor));
            searchView.setQueryHint(contentView.getContext().getString(R.string.search_hint));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves typing to the search view's default handling; nothing
                    // is sent to config until submit.
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks the submit as handled, so the search view does not
                    // launch its own search intent; the keyboard is hidden after the query is
                    // passed on.
                    config.submitQuery(query);
                    ((BaseActivity) contentView.getContext()).hideKeyboard();
                    return true;
                }
            });

            View closeBtn = searchView.findViewById(android.support.design.R.id.search_close_btn);
            // The close button may be absent, so the listener is set only when it is found; the
            // listener collapses the view and submits an empty query to config.
            if (closeBtn != null) {
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchView.clearFocus();
                        searchView.setIconified(true);
                        config.submitQuery("");
                    }
                });
            }
        }
    }

    private void setupShareIcon(boolean showShare) {
        if (showShare) {
            LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.component_share_icon,
                    (ViewGroup) toolbar.findViewById(android.support.design.R.id.action_bar), true);
            View container = layout.findViewById(R.id.share_icon);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contentView.getContext().startActivity(new Intent(contentView.getContext(), ShareActivity.class));
                }
            });
        }
    }

    private void createContentView(boolean collapsible, ViewGroup container, int layout) {
        if (collapsible) {
            // With attachToRoot true, inflate returns container itself, so contentView is the
            // passed container and later lookups search its whole subtree.
            contentView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.collapsible_content_view, container, true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            RecyclerView parent = (RecyclerView) contentView.findViewById(R.id.layout_parent);
            // A RecyclerView lays out nothing without a layout manager, so one is set here.
            parent.setLayoutManager(layoutManager);
        } else {
            contentView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.primary_content_view, container, true);
        }

        // A layout id of 0 means no extra content; any other id is inflated into app_bar.
        if (layout != 0) {
            LayoutInflater.from(container.getContext()).inflate(layout, (ViewGroup) contentView.findViewById(R.id.app_bar), true);
        }

        toolbar = (Toolbar) contentView.findViewById(R.id.nav_toolbar);
    }

    private void setupTitle(String title) {
        if (title != null) {
            // setTitle needs the title view, which is inflated only on this branch; a null title
            // shows the logo instead.
            LayoutInflater.from(contentView.getContext()).inflate(R.layout.action_bar_title,
                    (ViewGroup) toolbar.findViewById(android.support.design.R.id.action_bar), true);
            this.setTitle(title);
        } else {
            LayoutInflater.from(contentView.getContext()).inflate(R.layout.action_bar_logo,
                    (ViewGroup) toolbar.findViewById(android.support.design.R.id.action_bar), true);
        }
    }

    private void setupMenuList(boolean showMenuList) {
        ListView list = (ListView) contentView.findViewById(R.id.list_menu_nav);
        // The footer is added before setAdapter, because older ListView versions reject footers
        // added after an adapter is set.
        list.addFooterView(MenuConfig.createFooterView(list));
        list.setAdapter(new MultiViewListableAdapter(
                contentView.getContext(),
                R.layout.empty,
                loadMenuItems(contentView.getContext(), showMenuList),
                3));
    }

    private void setupDrawer() {
        ((BaseActivity) contentView.getContext()).setSupportActionBar(toolbar);
        DrawerLayout content = (DrawerLayout) contentView.findViewById(R.id.drawer_menu_container);
        drawerToggle = new ActionBarDrawerToggle(
                (BaseActivity) contentView.getContext(),
                content,
                toolbar,
                R.string.nav_drawer_open,
                R.string.nav_drawer_closed) {
            public void onDrawerOpened(View content) {
                super.onDrawerOpened(content);
                InputMethodManager imm = (InputMethodManager) contentView.
                        getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Opening the drawer hides any soft keyboard shown for this window.
                imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
        };
        content.setDrawerListener(drawerToggle);
        // syncState makes the toggle's icon match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * Only unregisters the cart icon from cart; the icon view stays in the toolbar. Does nothing
     * if no cart icon was added.
     */
    public void removeCartIcon() {
        CartIconContentObserver observer = (CartIconContentObserver) contentView.findViewById(R.id.cart_icon);
        if (observer != null) {
            cart.deleteObserver(observer);
        }
    }

    /**
     * Works only when the menu was built with a title; otherwise there is no title view and this
     * throws NullPointerException.
     */
    public void setTitle(String title) {
        ((TextView) toolbar.findViewById(R.id.txt_action_bar_title)).setText(title);
    }

    /**
     * Registers the cart icon as an observer of cart until removeCartIcon. Each call inflates
     * another icon. The search and share repositioning expects setupSearch and setupShareIcon to
     * have already inflated their views.
     */
    public void addCartIcon(boolean showCartIcon, boolean showMenuList, SearchConfig config, boolean useShare) {
        if (showCartIcon) {

            LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.component_cart_icon,
                    (ViewGroup) toolbar.findViewById(android.support.design.R.id.action_bar), true);
            CartIconContentObserver cartIcon = ((CartIconContentObserver) layout.findViewById(R.id.cart_icon));

            cart.addObserver(cartIcon);

            // With the full menu the cart click opens CartActivity directly; otherwise the click
            // goes to AuthRequiredClick with a login message.
            if (showMenuList) {
                View container = layout.findViewById(R.id.container_cart);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contentView.getContext().startActivity(new Intent(contentView.getContext(), CartActivity.class));
                    }
                });
            } else {
                View container = layout.findViewById(R.id.container_cart);
                container.setOnClickListener(new AuthRequiredClick(contentView.getContext(),
                        "Login to access your cart"));
            }

            if (config != null) {
                SearchView search = (SearchView) toolbar.findViewById(R.id.search_nav_bar);
                // New layout params replace the search view's existing rules and place it left of
                // the cart container, as is done for the share container below.
                RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                searchParams.addRule(RelativeLayout.LEFT_OF, R.id.container_cart);
                search.setLayoutParams(searchParams);
            }

            if (useShare) {
                RelativeLayout container = (RelativeLayout) toolbar.findViewById(R.id.container_share);
                RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                shareParams.addRule(RelativeLayout.LEFT_OF, R.id.container_cart);
                container.setLayoutParams(shareParams);
            }
        }
    }

    /**
     * In collapsible mode this is the RecyclerView that createContentView gave a
     * LinearLayoutManager.
     */
    public ViewGroup getLayoutParent() {
        return (ViewGroup) contentView.findViewById(R.id.layout_parent);
    }

    public void syncDrawerState() {
        drawerToggle.syncState();
    }

    /**
     * Valid only when the menu was built with a SearchConfig, because searchView is null
     * otherwise.
     */
    public void clearSearchFocus() {
        searchView.clearFocus();
        searchView.setIconified(true);
    }

    public static class Builder {

        /**
         * The parent the content view is inflated into; its context must be a BaseActivity whose
         * application is a DaggerApplication.
         */
        private final ViewGroup container;

        /**
         * The defaults give a non-collapsible frame with the logo, guest menu items, no search and
         * no icons.
         */
        private boolean showMenuList = false;
        private boolean collapsible = false;
        private boolean showShareIcon = false;
        private boolean showCartIcon = false;

        private int contentLayoutRes = 0;

        private SearchConfig searchConfig;
        private String title;

        public Builder(ViewGroup container) {
            this.container = container;
        }

        public Builder withCollapsibleContent() {
            this.collapsible = true;
            return this;
        }

        public Builder setContentLayout(int contentLayoutRes) {
            this.contentLayoutRes = contentLayoutRes;
            return this;
        }

        public Builder setSearchConfig(SearchConfig searchConfig) {
            this.searchConfig = searchConfig;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowMenuList(boolean show) {
            this.showMenuList = show;
            return this;
        }

        public Builder withShareIcon() {
            this.showShareIcon = true;
            return this;
        }

        public Builder withCartIcon() {
            this.showCartIcon = true;
            return this;
        }

        public Menu build() {
            return new Menu(this);
        }
    }
}
