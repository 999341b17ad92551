/*
 * Binds one article to a recycled list card and picks one of eight card view classes from the
 * holder's kind. bind casts itemView to the class for that kind, then runs nearly the same steps
 * in every branch: size, click listener, footer actions, text fields, cached images, premium
 * marker, time indicators, read state, and a final tracking call on the articles fragment. Images,
 * logos and avatars are only read from files under cacheDir; nothing is downloaded here. The
 * holder keeps only kind and cacheDir, so each bind resets the cover image, the footer count and
 * the indicators before filling them, because a recycled card may still show an earlier article.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.Author;
import com.torralio.morning.article.model.TimeIndicator;
import com.torralio.morning.configuration.model.Brand;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

import java.io.File;
import java.util.List;

/**
 * kind must match the view class given as layout to the constructor; bind casts itemView without
 * checking, so a mismatch fails with ClassCastException on the first bind.
 */
public final class ArticleCardViewHolder extends RecyclerView.ViewHolder implements ArticleCardBinder {
    // Selects which card view the item view is and how it gets bound.
    public final int kind;
    /**
     * Root directory against which every image, logo and avatar path from the article is resolved
     * with new File(cacheDir, path).
     */
    public final File cacheDir;

    /**
     * layout becomes itemView and must already be the class that kind selects: BrandListItemView
     * for 0, ArticleBriefOpeningView for 1, ArticleBriefView for 2, ArticleCardEntertainmentView
     * for 3, ArticleEntertainmentItemView for 4, ArticleEventItemView for 5,
     * ArticleStandardOpeningView for 6, PremiumOpeningView for any other value.
     */
    public ArticleCardViewHolder(File cacheDir, FrameLayout layout, int kind) {
        super(layout);
        this.kind = kind;
        this.cacheDir = cacheDir;
    }

    /**
     * style sizes the card, articlesFragment receives clicks and tracking, and articleCardFragment
     * goes to the footer's action buttons. Null titles and keywords fall back to an empty string,
     * but kinds 2 to 5 call getMediaType() and read its icon id directly, so the media type must
     * not be null there.
     */
    @Override
    public void bind(CardSize style, Article article, ElementsListFragment articlesFragment, ElementsListFragment articleCardFragment) {
        // Every branch ends with its own return, so no case falls through; kinds outside 0..6,
        // including negatives, take the default branch.
        switch (this.kind) {
            case 0: {
                View itemView = this.itemView;
                BrandListItemView brandListItemView = (BrandListItemView) itemView;
                brandListItemView.setSize(style);
                Brand brand = article.getBrand();
                // The last argument to ArticleClickListener differs by kind (1 here, then 3, 2, 5,
                // 4, 6, 9 and 8) and is passed through unchanged; the listener is replaced on each
                // bind so that a recycled card opens the article it shows now.
                brandListItemView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 1));
                ArticleCardFooterView footerView = brandListItemView.footerView;
                // Footer actions are bound to articleCardFragment, while clicks and tracking go to
                // articlesFragment.
                footerView.bindActions(articleCardFragment, article);
                String imagePath = article.getImagePath();
                // The primary image path comes first and the secondary path second; the assignment
                // inside the condition runs only when the primary is null. For example, primary
                // null and secondary "img/a.jpg" gives "img/a.jpg", while both null gives an empty
                // path, which skips the load below.
                if (imagePath == null && (imagePath = article.getSecondaryImagePath()) == null) {
                    imagePath = "";
                }
                ImageViewRatio imageView = brandListItemView.imageCover;
                // When the path is empty or the file is not in the cache, the image view is left
                // empty by this bind.
                imageView.setImageDrawable(null);
                // The file must already exist in cacheDir; a missing file is skipped, not fetched
                // or reported.
                if (imagePath.length() > 0) {
                    File file = new File(this.cacheDir, imagePath);
                    if (file.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file));
                    }
                }
                ImageView logoView = brandListItemView.brandLogo;
                // brand may be null; the logo is then hidden and the brand name below is set to
                // null.
                String logoPath = brand != null ? brand.getLogo() : null;
                if (logoPath != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so a card without a logo leaves no
                    // empty space for it. Visibility is set in both branches because a recycled
                    // card may carry the other state.
                    logoView.setVisibility(0);
                    // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                    // decoded, so the logo view stays visible but empty.
                    logoView.setImageBitmap(BitmapFactory.decodeFile(new File(this.cacheDir, logoPath).getAbsolutePath()));
                } else {
                    logoView.setVisibility(8);
                }
                brandListItemView.setBrandName(brand != null ? brand.getName() : null);
                String description = article.getTitle();
                // This card shows the article title as the brand description; a null title becomes
                // an empty string.
                brandListItemView.setBrandDescription(description != null ? description : "");
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                // A count left by an earlier bind is cleared before the indicators are set.
                footerView.setCount(null);
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    // The list passes through ListUtils.take(…, 2); when exactly one entry
                    // remains, the single-indicator call is used, otherwise the list form. For
                    // example, one indicator calls showTimeIndicator with it, and three indicators
                    // call showTimeIndicators with what take returns.
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                // Every kind hides the article count and shows the action button, so both flags
                // are reset on each bind.
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                brandListItemView.setReadStatus(article.isRead());
                // Tracking comes after all fields are bound and runs on every bind call, so
                // rebinding the same article tracks it again.
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }

            case 1: {
                View itemView = this.itemView;
                // Kind 1 is an opening card whose title is bound together with the media type,
                // plus a cover image and premium marker; it has no brand logo.
                ArticleBriefOpeningView articleBriefOpeningView = (ArticleBriefOpeningView) itemView;
                articleBriefOpeningView.setSize(style);
                articleBriefOpeningView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 3));
                ArticleCardFooterView footerView = articleBriefOpeningView.footerView;
                footerView.bindActions(articleCardFragment, article);
                String title = article.getTitle();
                // bindTitle receives the media type next to the title; a null title becomes an
                // empty string, but the media type is passed as it is.
                articleBriefOpeningView.bindTitle(title == null ? "" : title, article.getMediaType());
                String imagePath = article.getImagePath();
                if (imagePath == null && (imagePath = article.getSecondaryImagePath()) == null) {
                    imagePath = "";
                }
                ImageView imageView = articleBriefOpeningView.imageView;
                // Without this reset, a recycled card would keep the previous article's cover when
                // this article has no cached image.
                imageView.setImageDrawable(null);
                if (imagePath.length() > 0) {
                    File file = new File(this.cacheDir, imagePath);
                    if (file.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file));
                    }
                }
                // isRestricted sets the premium marker; kind 0 is the only branch that does not
                // set one.
                articleBriefOpeningView.setPremiumIcon(article.isRestricted());
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                footerView.setCount(null);
                // A null list and an empty list are treated alike: both hide the indicator area.
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                articleBriefOpeningView.setReadStatus(article.isRead());
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }

            case 2: {
                // Kind 2 shows no cover image; it binds keyword, title, author name, origin and
                // avatar instead. The author may be null, which gives an empty origin and hides
                // the avatar.
                Author articleAuthor = article.getAuthor();
                View itemView = this.itemView;
                ArticleBriefView articleBriefView = (ArticleBriefView) itemView;
                articleBriefView.setSize(style);
                articleBriefView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 2));
                ArticleCardFooterView footerView = articleBriefView.footerView;
                footerView.bindActions(articleCardFragment, article);
                // The format icon comes from the media type, so getMediaType() must be non-null
                // for this kind.
                articleBriefView.setFormatIcon(article.getMediaType().getSmallFormatIconResId());
                String keyword = article.getKeyword();
                articleBriefView.setKeyword(keyword == null ? "" : keyword);
                String title = article.getTitle();
                articleBriefView.setTitle(title == null ? "" : title);
                // The author name comes from the article, not from the Author object, and is
                // passed with no null fallback.
                articleBriefView.setAuthorName(article.getAuthorName());
                String origin = articleAuthor != null ? articleAuthor.getOrigin() : null;
                articleBriefView.setAuthorOrigin(origin == null ? "" : origin);
                String authorImagePath = articleAuthor != null ? articleAuthor.getImagePath() : null;
                String avatarPath = authorImagePath != null ? authorImagePath : "";
                int length = avatarPath.length();
                ImageView avatarView = articleBriefView.authorImage;
                // With no avatar path the avatar is GONE and the author text container's top
                // margin is set from the card size; for example, size S or M uses
                // uikit_margin_large. The margin changes only when the container's layout params
                // are MarginLayoutParams.
                if (length == 0) {
                    avatarView.setVisibility(8);
                    ViewGroup.LayoutParams layoutParams = articleBriefView.authorTextContainer.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                    if (marginLayoutParams != null) {
                        int topMargin;
                        // Reads the view's size field, which is read after setSize(style) was
                        // called at the top of this branch.
                        switch (articleBriefView.size) {
                            case XS:
                                topMargin = articleBriefView.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                                break;
                            case S:
                            case M:
                                topMargin = articleBriefView.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                                break;
                            case L:
                            case XL:
                                topMargin = articleBriefView.getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge);
                                break;
                            default:
                                // Any other size ends the bind here after noMatch, so the premium
                                // icon, footer indicators, read status and tracking below are not
                                // applied.
                                WhenBranches.noMatch();
                                return;
                        }
                        marginLayoutParams.topMargin = topMargin;
                    }
                } else {
                    // With an avatar path the view is made visible; a path with no file in
                    // cacheDir shows the acc_avatar drawable, unlike the cover images in other
                    // kinds, which stay empty.
                    avatarView.setVisibility(0);
                    File file = new File(this.cacheDir, avatarPath);
                    if (file.exists()) {
                        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        avatarView.setImageURI(Uri.fromFile(file));
                    } else {
                        avatarView.setImageDrawable(articleBriefView.getResources().getDrawable(R.drawable.acc_avatar, null));
                    }
                }
                articleBriefView.setPremiumIcon(article.isRestricted());
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                footerView.setCount(null);
                // Same indicator rule as the other kinds: none hides the area, one uses the single
                // form, more use the list form.
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                articleBriefView.setReadStatus(article.isRead());
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }

            case 3: {
                View itemView = this.itemView;
                // Kinds 3, 4 and 5 bind the same fields in the same order (keyword, format icon,
                // title, cover image, premium marker). They differ only in view class and click
                // code, which is 5, 4 and 6.
                ArticleCardEntertainmentView articleCardEntertainmentView = (ArticleCardEntertainmentView) itemView;
                articleCardEntertainmentView.setSize(style);
                articleCardEntertainmentView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 5));
                ArticleCardFooterView footerView = articleCardEntertainmentView.footerView;
                footerView.bindActions(articleCardFragment, article);
                String keyword = article.getKeyword();
                articleCardEntertainmentView.setKeyword(keyword == null ? "" : keyword);
                // getMediaType() must be non-null here as well, since its icon id is read
                // directly.
                articleCardEntertainmentView.setFormatIcon(article.getMediaType().getSmallFormatIconResId());
                String title = article.getTitle();
                articleCardEntertainmentView.setTitle(title == null ? "" : title);
                String imagePath = article.getImagePath();
                if (imagePath == null && (imagePath = article.getSecondaryImagePath()) == null) {
                    imagePath = "";
                }
                ImageView imageView = articleCardEntertainmentView.articleImage;
                // Cleared first so that an article with no cached image never shows the previous
                // cover.
                imageView.setImageDrawable(null);
                if (imagePath.length() > 0) {
                    File file = new File(this.cacheDir, imagePath);
                    if (file.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file));
                    }
                }
                articleCardEntertainmentView.setPremiumIcon(article.isRestricted());
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                footerView.setCount(null);
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                articleCardEntertainmentView.setReadStatus(article.isRead());
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }

            case 4: {
                View itemView = this.itemView;
                // Kind 4 binds the same fields as kind 3 on an ArticleEntertainmentItemView, with
                // click code 4.
                ArticleEntertainmentItemView articleEntertainmentItemView = (ArticleEntertainmentItemView) itemView;
                articleEntertainmentItemView.setSize(style);
                articleEntertainmentItemView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 4));
                ArticleCardFooterView footerView = articleEntertainmentItemView.footerView;
                footerView.bindActions(articleCardFragment, article);
                String keyword = article.getKeyword();
                articleEntertainmentItemView.setKeyword(keyword == null ? "" : keyword);
                articleEntertainmentItemView.setFormatIcon(article.getMediaType().getSmallFormatIconResId());
                String title = article.getTitle();
                articleEntertainmentItemView.setTitle(title == null ? "" : title);
                String imagePath = article.getImagePath();
                if (imagePath == null && (imagePath = article.getSecondaryImagePath()) == null) {
                    imagePath = "";
                }
                ImageView imageView = articleEntertainmentItemView.imageView;
                imageView.setImageDrawable(null);
                if (imagePath.length() > 0) {
                    File file = new File(this.cacheDir, imagePath);
                    if (file.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file));
                    }
                }
                articleEntertainmentItemView.setPremiumIcon(article.isRestricted());
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                footerView.setCount(null);
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                articleEntertainmentItemView.setReadStatus(article.isRead());
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }

            case 5: {
                View itemView = this.itemView;
                // Kind 5 binds the same fields as kind 3 on an ArticleEventItemView, with click
                // code 6.
                ArticleEventItemView articleEventItemView = (ArticleEventItemView) itemView;
                articleEventItemView.setSize(style);
                articleEventItemView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 6));
                ArticleCardFooterView footerView = articleEventItemView.footerView;
                footerView.bindActions(articleCardFragment, article);
                String keyword = article.getKeyword();
                articleEventItemView.setKeyword(keyword == null ? "" : keyword);
                articleEventItemView.setFormatIcon(article.getMediaType().getSmallFormatIconResId());
                String title = article.getTitle();
                articleEventItemView.setTitle(title == null ? "" : title);
                String imagePath = article.getImagePath();
                if (imagePath == null && (imagePath = article.getSecondaryImagePath()) == null) {
                    imagePath = "";
                }
                ImageView imageView = articleEventItemView.imageView;
                imageView.setImageDrawable(null);
                if (imagePath.length() > 0) {
                    File file = new File(this.cacheDir, imagePath);
                    if (file.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file));
                    }
                }
                articleEventItemView.setPremiumIcon(article.isRestricted());
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                footerView.setCount(null);
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                articleEventItemView.setReadStatus(article.isRead());
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }

            case 6: {
                View itemView = this.itemView;
                // Kind 6 binds the cover image before the title, then passes the title with the
                // media type through bindTitle, as kind 1 does; click code 9.
                ArticleStandardOpeningView articleStandardOpeningView = (ArticleStandardOpeningView) itemView;
                articleStandardOpeningView.setSize(style);
                articleStandardOpeningView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 9));
                ArticleCardFooterView footerView = articleStandardOpeningView.footerView;
                footerView.bindActions(articleCardFragment, article);
                String imagePath = article.getImagePath();
                if (imagePath == null && (imagePath = article.getSecondaryImagePath()) == null) {
                    imagePath = "";
                }
                ImageView imageView = articleStandardOpeningView.imageView;
                imageView.setImageDrawable(null);
                if (imagePath.length() > 0) {
                    File file = new File(this.cacheDir, imagePath);
                    if (file.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file));
                    }
                }
                String title = article.getTitle();
                // A null title becomes an empty string; the media type is passed unchanged.
                articleStandardOpeningView.bindTitle(title != null ? title : "", article.getMediaType());
                articleStandardOpeningView.setPremiumIcon(article.isRestricted());
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                footerView.setCount(null);
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                articleStandardOpeningView.setReadStatus(article.isRead());
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }

            default: {
                View itemView = this.itemView;
                // Every kind other than 0..6 lands here and treats itemView as a
                // PremiumOpeningView; click code 8.
                PremiumOpeningView premiumOpeningView = (PremiumOpeningView) itemView;
                premiumOpeningView.setSize(style);
                premiumOpeningView.setOnClickListener(new ArticleClickListener(articlesFragment, article, 8));
                ArticleCardFooterView footerView = premiumOpeningView.footerView;
                footerView.bindActions(articleCardFragment, article);
                String imagePath = article.getImagePath();
                if (imagePath == null && (imagePath = article.getSecondaryImagePath()) == null) {
                    imagePath = "";
                }
                ImageView imageView = premiumOpeningView.imageView;
                imageView.setImageDrawable(null);
                if (imagePath.length() > 0) {
                    File file = new File(this.cacheDir, imagePath);
                    if (file.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file));
                    }
                }
                String title = article.getTitle();
                // The title is bound after the image, in the same order as kind 6.
                premiumOpeningView.bindTitle(title != null ? title : "", article.getMediaType());
                premiumOpeningView.setPremiumIcon(article.isRestricted());
                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                footerView.setCount(null);
                if (timeIndicators == null || timeIndicators.isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List shownIndicators = ListUtils.take(timeIndicators, 2);
                    if (shownIndicators.size() == 1) {
                        footerView.showTimeIndicator((TimeIndicator) ListUtils.first(shownIndicators));
                    } else {
                        footerView.showTimeIndicators(shownIndicators);
                    }
                }
                footerView.setArticleCountDisplay(false);
                footerView.setActionButtonDisplay(true);
                premiumOpeningView.setReadStatus(article.isRead());
                // Tracking is the last step in every branch; kind 2 is the only branch that can
                // return before reaching it.
                articlesFragment.trackArticleBrand(article.getStyleType(), article);
                return;
            }
        }
    }
}
