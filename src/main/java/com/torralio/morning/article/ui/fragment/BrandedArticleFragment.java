/*
 * Shows a partner-branded article in the parent's web view, beneath a PartnerToolbarView header
 * that collapses as the page scrolls. onViewCreated binds the header, attaches a scroll listener,
 * asks the presenter to load the article and builds a transparent-ready toolbar. When
 * displayArticle receives the HTML, it fills the header, pads the HTML by the header's height and
 * sizes the scrim. A selected flag, set through SelectableFragment, decides whether the web view
 * is told it is visible. An analytics page tag is sent only on resume or when the fragment becomes
 * selected, never on page reload.
 */
package com.torralio.morning.article.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.MenuRes;
import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.LmfrHtmlPaddingInjector;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.tools.injection.ArticlesModule;
import com.torralio.morning.article.tools.injection.DaggerArticlesComponent;
import com.torralio.morning.article.ui.adapter.SelectableFragment;
import com.torralio.morning.article.ui.view.PartnerToolbarView;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.ui.view.WebVideoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class BrandedArticleFragment extends AbstractArticleFragment implements SelectableFragment {
    /**
     * Bound by ButterKnife in onViewCreated and cleared by the view binding's unbind, so it is
     * null outside the view's lifetime.
     */
    @BindView(R.id.layout_brand_header)
    PartnerToolbarView mHeader;

    /**
     * Filled by the articles component in injectGraph, together with the two fields below.
     */
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    LmfrHtmlPaddingInjector mLmfrHtmlPaddingInjector;
    @Inject
    Picasso picasso;

    /**
     * Last value passed to setSelected. It starts false, so a fragment the pager never selects is
     * never reported as visible.
     */
    private boolean selected = false;
    /**
     * Kept so that displayArticle can attach the same listener again after the parent has rendered
     * the HTML.
     */
    private OnWebViewScrollListener mOnWebViewScrollListener;

    /**
     * Stores edition, article and origin as fragment arguments, built by the parent's
     * getArticleBundle, rather than as fields.
     */
    public static BrandedArticleFragment newInstance(Edition edition, Article article, AnalyticsManager.From from) {
        BrandedArticleFragment brandedArticleFragment = new BrandedArticleFragment();
        brandedArticleFragment.setArguments(getArticleBundle(edition, article, from));
        return brandedArticleFragment;
    }

    @Override
    public void onDetach() {
        // Removes the scroll callback before detaching, so the web view stops calling
        // updateProgression and the header on this fragment.
        mWebViewArticle.setOnScrollListener(null);
        super.onDetach();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_article_brand, container, false);
    }

    /**
     * Reloading the page must not count as a second page view, hence the false.
     */
    @Override
    void onPageLoadFinished() {
        // Re-apply the selection once the page is loaded, without tagging the page
        initSelected(false);
    }

    // From LifeCycle                                                                             //

    @Override
    public void onResume() {
        super.onResume();

        // Tags the page only when the flag is already true. A pager that marks the fragment
        // selected before it is resumed therefore gets one tag here.
        initSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the web view whatever the flag says. The flag itself is kept, so the next onResume
        // makes the view visible again.
        unSelected();
    }

    private void initSelected(boolean doTagPage) {
        if (getSelected()) {
            selected(doTagPage);
        }
    }

    // From SelectableFragment                                                                    //

    @Override
    public boolean getSelected() {
        return selected;
    }

    /**
     * Acts only on a change of value. For example, setSelected(true) twice calls selected(true)
     * once, and setSelected(false) on an unselected fragment does nothing.
     */
    @Override
    public void setSelected(boolean selected) {
        boolean wasSelected = this.selected;
        if (wasSelected != selected) {
            this.selected = selected;

            if (selected) {
                if (!wasSelected) {
                    selected(true);
                }
            } else {
                unSelected();
            }
        }
    }

    /**
     * Before the fragment is attached, isAdded() is false, so nothing happens. The stored flag is
     * applied later by onResume.
     */
    private void selected(boolean doTagPage) {
        if (isAdded()) {
            onWebviewVisibleToUser();

            if (doTagPage) {
                tagPage();
            }
        }
    }

    /**
     * Uses the edition, article and origin that the parent reads from the arguments.
     */
    private void tagPage() {
        // SELECTION OF THE CURRENT ARTICLE
        mAnalyticsManager.sendArticlePage(mEdition, mArticle, mFrom);
    }

    /**
     * Unlike selected, this has no isAdded guard, so it runs even when the fragment is not
     * attached.
     */
    private void unSelected() {
        onWebviewHiddenToUser();
    }

    // Override methods                                                                           //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fragment adds nothing to the activity's options menu. Its toolbar is managed
        // locally in buildToolbar.
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        ButterKnife.bind(this, view);

        // The listener holds the fragment only through a weak reference, so it cannot keep the
        // fragment alive.
        mOnWebViewScrollListener = new OnWebViewScrollListener(this);
        mWebViewArticle.setOnScrollListener(mOnWebViewScrollListener);

        // Starts loading the article. The HTML comes back through displayArticle.
        mArticlePresenter.load(mArticle, mEdition);
        // A menu id of 0 means no menu is inflated, so the toolbar keeps mToolbarColor until
        // displayArticle makes it transparent.
        buildToolbar(mToolbar, 0);
        mHeader.setPictureRightLeftMargin(0);
        mHeader.setClipToBack(true);
        // fetch navigation button
        for (int i = 0; i < mToolbar.getChildCount(); ++i) {
            if (mToolbar.getChildAt(i) instanceof ImageButton) {
                mHeader.setActionBarHome(mToolbar.getChildAt(i));
                break;
            }
        }
        // The status bar stays black until a loaded logo supplies a palette colour.
        tintStatusBar(Color.BLACK);

        // Compute Views dimensions
        computeViewsDimensions();
    }

    /**
     * Caches the maximum vertical scroll in mWebViewBottom, where 0 means not yet computed.
     * Example: content height 2000 at scale 1.5 gives 3000, and minus a view height of 1200 gives
     * 1800. Content shorter than the view gives 0, so the value is computed again on every call.
     */
    @Override
    double getWebViewBottom() {
        if (mWebViewBottom == 0) {
            // Compute WebView height and max scrollY (i.e. webview bottom)
            double webViewHeight = mWebViewArticle.getHeight();
            double contentHeightInDp = mWebViewArticle.getContentHeight() * mWebViewArticle.getScale();
            mWebViewBottom = Math.max(0, contentHeightInDp - webViewHeight);
        }

        return mWebViewBottom;
    }

    // Dependency injection                                                                       //

    @Override
    protected void injectGraph() {
        // The parent injects its own members first. The articles component then fills the three
        // fields declared here.
        super.injectGraph();

        // Setup component
        DaggerArticlesComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .articlesModule(new ArticlesModule())
                .build()
                .inject(this);
    }

    @Override
    public void displayArticle(String articleHtml, File imageDir) {
        // Draws the header and returns its height. That height becomes the HTML's top padding, so
        // the text starts below the header.
        float contentPadding = fillHeaderContent();

        super.displayArticle(mLmfrHtmlPaddingInjector.injectTopPaddingIntoHtml(articleHtml, contentPadding), imageDir);

        // The scrim is made as tall as the header image, using getImageHeight from the parent.
        mScrimView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mScrimView.getLayoutParams();
        layoutParams.height = (int) getImageHeight();
        mScrimView.setLayoutParams(layoutParams);
        // Attaches the listener again after rendering; the null check covers a call before
        // onViewCreated has created it.
        if (mOnWebViewScrollListener != null) {
            mWebViewArticle.setOnScrollListener(mOnWebViewScrollListener);
        }
        // Clears the background so the header picture shows through the toolbar.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);

        tintToolbarNavigationIcon(mToolbar, Color.WHITE);
    }

    /**
     * Stores the toolbar in mToolbar for the rest of the class. Tapping the navigation arrow
     * finishes the hosting activity.
     */
    private void buildToolbar(Toolbar toolbar, @MenuRes int menuResId) {
        mToolbar = toolbar;
        mToolbar.setBackgroundColor(mToolbarColor);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        tintToolbarNavigationIcon(toolbar, Color.WHITE);
        if (menuResId != 0) {
            toolbar.inflateMenu(menuResId);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Palette runs asynchronously. When it yields a palette, the vibrant colour, or black if there
     * is none, is saved in mCurrentStatusBarColor and applied.
     */
    private void tintStatusBar(Bitmap bitmap) {
        Palette.from(bitmap).generate(palette -> {
            if (palette != null) {
                mCurrentStatusBarColor = palette.getVibrantColor(Color.BLACK);
                tintStatusBar(mCurrentStatusBarColor);
            }
        });
    }

    /**
     * Draws the background, logo and brand name, then returns the header height for the HTML
     * padding.
     */
    private float fillHeaderContent() {
        displayBrandBackground();
        displayBrandLogo();
        displayBrandName();

        return getHeaderHeight();
    }

    /**
     * Black is used both while the background image loads and when it fails. The result goes into
     * the header's picture target.
     */
    private void displayBrandBackground() {
        final ColorDrawable defaultDrawable = new ColorDrawable(Color.BLACK);
        picasso.load(getHeaderBackgroundFile())
                .error(defaultDrawable)
                .placeholder(defaultDrawable)
                .into(mHeader.getPictureTarget());
    }

    /**
     * Nothing happens when the brand has no logo. After a successful load, the logo bitmap drives
     * the status bar colour. On error, the status bar stays black.
     */
    private void displayBrandLogo() {
        File logoFile = getLogoFile();
        if (logoFile != null) {
            final ImageView imageLogo = mHeader.getLogo();
            Picasso.get().load(logoFile).fit().centerInside().into(imageLogo, new Callback() {
                @Override
                public void onSuccess() {
                    Drawable drawable = mHeader.getLogo().getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        tintStatusBar(((BitmapDrawable) drawable).getBitmap());
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * Upper-cased with the default locale. A null brand or name leaves the subtitle as it is.
     */
    private void displayBrandName() {
        if ((mArticle.getBrand() != null) && (mArticle.getBrand().getName() != null)) {
            mHeader.getSubTitle().setText(mArticle.getBrand().getName().toUpperCase());
        }
    }

    //-------------------------------------------------------------------------
    //
    // Helpers
    //
    //-------------------------------------------------------------------------

    private File getLogoFile() {
        // Resolves the logo name against the edition's directory. Returns null when the brand or
        // its logo is missing.
        if ((mArticle.getBrand() != null) && (mArticle.getBrand().getLogo() != null)) {
            File editionDir = mEditionFileManager.getDirectory(mEdition);
            return new File(editionDir, mArticle.getBrand().getLogo());
        } else {
            return null;
        }
    }

    /**
     * Same resolution as getLogoFile, for the background image.
     */
    private File getHeaderBackgroundFile() {
        if ((mArticle.getBrand() != null) && (mArticle.getBrand().getBackground() != null)) {
            File editionDir = mEditionFileManager.getDirectory(mEdition);
            return new File(editionDir, mArticle.getBrand().getBackground());
        } else {
            return null;
        }
    }

    /**
     * A header not yet laid out reports 0, so the default header height is used instead, which
     * keeps the HTML padding from being zero.
     */
    private float getHeaderHeight() {
        float headerHeight = mHeader.getHeightPx();
        if (headerHeight == 0) {
            headerHeight = mHeader.getDefaultHeaderHeight();
        }
        return headerHeight;
    }

    //-------------------------------------------------------------------------
    //
    // Internal classes
    //
    //-------------------------------------------------------------------------

    private static final class OnWebViewScrollListener implements WebVideoView.OnScrollListener {
        /**
         * Lets the fragment be collected while the web view still holds this listener.
         */
        private final WeakReference<BrandedArticleFragment> mFragmentRef;

        private OnWebViewScrollListener(BrandedArticleFragment brandedArticleFragment) {
            mFragmentRef = new WeakReference<>(brandedArticleFragment);
        }

        /**
         * Ignores the horizontal offset. The vertical offset drives both the reading progress and
         * the header's collapse, and nothing happens once the fragment is gone.
         */
        @Override
        public void onScroll(int l, int scrollY) {
            BrandedArticleFragment brandedArticleFragment = mFragmentRef.get();
            if (brandedArticleFragment != null) {
                brandedArticleFragment.updateProgression(scrollY);
                brandedArticleFragment.mHeader.onContentScrollChanged(scrollY);
            }
        }
    }
}
