/*
 * Binds one article to one of nine card layouts in a RecyclerView list and forwards alpha changes
 * to that card. The int viewType, fixed at construction, picks the card class: 0 BrandCardView, 1
 * BriefOpeningCardView, 2 BriefCardView, 3 EntertainmentOpeningCardView, 4 EntertainmentCardView,
 * 5 EventCardView, 6 IdeaCardView, 7 StandardOpeningCardView, and any other value ArticleCardView.
 * Each method other than getItemView casts itemView to the class for viewType, so the view and
 * viewType must agree. bind fills text, loads images resolved against imageDir, sets the premium
 * icon and footer, then reports to the optional SelectionFragment. The four alpha setters only
 * pass a float through.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.Author;
import com.torralio.morning.article.model.TimeIndicator;
import com.torralio.morning.configuration.model.Brand;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * A holder may be bound many times with different articles, which is why bind resets images,
 * filters and visibility that an earlier call may have changed.
 */
public final class ArticleViewHolder extends RecyclerView.ViewHolder {

    // Selects which kind of card view the item view is.
    public final int viewType;
    /**
     * Base directory for image files: each image path read from the article, its author or its
     * brand is taken as a child of this directory with new File(imageDir, path).
     */
    public final File imageDir;

    /**
     * itemView must be an instance of the card class that viewType selects; nothing checks this
     * here, so a mismatch surfaces later as a ClassCastException in the first method that casts.
     */
    public ArticleViewHolder(File imageDir, CardView itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        this.imageDir = imageDir;
    }

    /**
     * Every branch, including default, returns the same itemView with no cast, so the result does
     * not depend on viewType.
     */
    public final View getItemView() {
        switch (viewType) {
            case 0:
                View itemView = this.itemView;
                return itemView;
            case 1:
                itemView = this.itemView;
                return itemView;
            case 2:
                itemView = this.itemView;
                return itemView;
            case 3:
                itemView = this.itemView;
                return itemView;
            case 4:
                itemView = this.itemView;
                return itemView;
            case 5:
                itemView = this.itemView;
                return itemView;
            case 6:
                itemView = this.itemView;
                return itemView;
            case 7:
                itemView = this.itemView;
                return itemView;
            default:
                itemView = this.itemView;
                return itemView;

        }
    }

    /**
     * Forwards alpha unchanged to the card's setFilterForeGroundAlpha, so any limits on the value
     * are the card's own. Values 0 to 7 pick the named cards and every other value falls to
     * ArticleCardView.
     */
    public final void setFilterForegroundAlpha(float alpha) {
        switch (viewType) {
            case 0:
                View itemView = this.itemView;
                ((BrandCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            case 1:
                itemView = this.itemView;
                ((BriefOpeningCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            case 2:
                itemView = this.itemView;
                ((BriefCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            case 3:
                itemView = this.itemView;
                ((EntertainmentOpeningCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            case 4:
                itemView = this.itemView;
                ((EntertainmentCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            case 5:
                itemView = this.itemView;
                ((EventCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            case 6:
                itemView = this.itemView;
                ((IdeaCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            case 7:
                itemView = this.itemView;
                ((StandardOpeningCardView) itemView).setFilterForeGroundAlpha(alpha);
                break;
            default:
                itemView = this.itemView;
                ((ArticleCardView) itemView).setFilterForeGroundAlpha(alpha);
        }
    }

    /**
     * Same dispatch as setFilterForegroundAlpha, but to each card's setFilterBackGroundAlpha;
     * adding a card type means adding a case here, in the three sibling setters and in bind.
     */
    public final void setFilterBackgroundAlpha(float alpha) {
        switch (viewType) {
            case 0:
                View itemView = this.itemView;
                ((BrandCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            case 1:
                itemView = this.itemView;
                ((BriefOpeningCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            case 2:
                itemView = this.itemView;
                ((BriefCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            case 3:
                itemView = this.itemView;
                ((EntertainmentOpeningCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            case 4:
                itemView = this.itemView;
                ((EntertainmentCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            case 5:
                itemView = this.itemView;
                ((EventCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            case 6:
                itemView = this.itemView;
                ((IdeaCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            case 7:
                itemView = this.itemView;
                ((StandardOpeningCardView) itemView).setFilterBackGroundAlpha(alpha);
                break;
            default:
                itemView = this.itemView;
                ((ArticleCardView) itemView).setFilterBackGroundAlpha(alpha);
        }
    }

    /**
     * Forwards alpha to the card's setKeepIndicatorAlpha with the same viewType-to-class mapping;
     * a viewType of 9, for example, reaches the default branch and casts to ArticleCardView.
     */
    public final void setKeepIndicatorAlpha2(float alpha) {
        switch (viewType) {
            case 0:
                View itemView = this.itemView;
                ((BrandCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            case 1:
                itemView = this.itemView;
                ((BriefOpeningCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            case 2:
                itemView = this.itemView;
                ((BriefCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            case 3:
                itemView = this.itemView;
                ((EntertainmentOpeningCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            case 4:
                itemView = this.itemView;
                ((EntertainmentCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            case 5:
                itemView = this.itemView;
                ((EventCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            case 6:
                itemView = this.itemView;
                ((IdeaCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            case 7:
                itemView = this.itemView;
                ((StandardOpeningCardView) itemView).setKeepIndicatorAlpha(alpha);
                break;
            default:
                itemView = this.itemView;
                ((ArticleCardView) itemView).setKeepIndicatorAlpha(alpha);
        }
    }

    /**
     * Counterpart of setKeepIndicatorAlpha2 for the card's setSkipIndicatorAlpha, with identical
     * dispatch and cast rules.
     */
    public final void setSkipIndicatorAlpha2(float alpha) {
        switch (viewType) {
            case 0:
                View itemView = this.itemView;
                ((BrandCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            case 1:
                itemView = this.itemView;
                ((BriefOpeningCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            case 2:
                itemView = this.itemView;
                ((BriefCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            case 3:
                itemView = this.itemView;
                ((EntertainmentOpeningCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            case 4:
                itemView = this.itemView;
                ((EntertainmentCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            case 5:
                itemView = this.itemView;
                ((EventCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            case 6:
                itemView = this.itemView;
                ((IdeaCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            case 7:
                itemView = this.itemView;
                ((StandardOpeningCardView) itemView).setSkipIndicatorAlpha(alpha);
                break;
            default:
                itemView = this.itemView;
                ((ArticleCardView) itemView).setSkipIndicatorAlpha(alpha);
        }
    }

    /**
     * Fills the card for the current viewType from article, which must not be null. Null strings
     * from the article are passed on as empty strings, except the brand name in case 0 and
     * getAuthorName(). Those two are passed on unchanged. An image is set only when its path is
     * non-empty and the file exists. Otherwise the article image view is cleared, or shows the
     * placeholder in case 6.
     */
    public final void bind(CardSize size, Article article, String articleCountDisplay, SelectionFragment animateCard) {
        // Each case follows one sequence: size the card, set text, load images, set the premium
        // icon where one is set, fill the footer, then call trackBrandArticleClick. Cases 0 to 5
        // size the card with setSize, while 6, 7 and default use applySize.
        switch (viewType) {
            case 0: {
                View itemView = this.itemView;
                ((BrandCardView) itemView).setSize(size);;
                // A null image path becomes an empty string, so the single length check below
                // covers both null and empty.
                String article2 = article.getImagePath() == null ? "" : article.getImagePath();
                Brand brand = article.getBrand();
                ImageViewRatio imageViewRatio = ((BrandCardView) itemView).coverImage;
                // The cover is cleared first because the holder may be recycled; without this an
                // article with no usable image would keep showing the previous article's cover.
                imageViewRatio.setImageDrawable(null);
                if (article2.length() > 0) {
                    File file = new File(imageDir, article2);
                    // A missing file leaves the cover cleared.
                    if (file.exists()) {
                        // CENTER_CROP scales the file's image to fill the ratio-sized view and
                        // crops what overflows.
                        imageViewRatio.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewRatio.setImageURI(Uri.fromFile(file));
                    }
                }
                ImageView brandLogo = ((BrandCardView) itemView).brandLogo;
                String path;
                // A missing brand leaves path null, which hides the logo below.
                if (brand != null) {
                    path = brand.getLogo();
                } else {
                    path = null;
                }
                if(path!= null) {
                    // 0 is View.VISIBLE; visibility is set on every bind because an earlier bind
                    // may have hidden the logo.
                    brandLogo.setVisibility(0);
                    File file = new File(imageDir, path);
                    // The logo is decoded without an existence check; BitmapFactory.decodeFile
                    // returns null for a file it cannot read or decode, and setImageBitmap(null)
                    // then leaves the visible logo view empty.
                    brandLogo.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } else {
                    // 8 is View.GONE, so the logo takes no space when the brand has no logo path.
                    brandLogo.setVisibility(8);
                }

                BrandCardView cardView = (BrandCardView)itemView;
                String brandName;
                if (brand != null) {
                    brandName = brand.getName();
                } else {
                    brandName = null;
                }
                // Unlike the text fields, the brand name gets no empty-string default, so a null
                // brand or a brand with a null name reaches setBrandName as null.
                cardView.setBrandName(brandName);

                BrandCardView cardView2 = (BrandCardView)itemView;
                String title = article.getTitle();
                if (title == null) {
                    title = "";
                }
                // On this card the article title is shown through setBrandDescription, with null
                // mapped to an empty string.
                cardView2.setBrandDescription(title);

                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                ArticleCardFooterView footerView = ((BrandCardView) itemView).footerView;
                // The count text is set before the time indicators and does not depend on which
                // indicator branch below is taken.
                footerView.setCount(articleCountDisplay);

                // A null list and an empty list both hide the time indicators; the cast to
                // Collection is only there to reach isEmpty.
                if (timeIndicators == null || ((Collection)timeIndicators).isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    // The list passes through ListUtils.limit with 2 and the result picks the
                    // footer call: a result of size 1 goes to showTimeIndicator as one item taken
                    // with ListUtils.first, any other size goes to showTimeIndicators as a list.
                    // An article with exactly one indicator, for example, takes the single-item
                    // call.
                    List<TimeIndicator> limitedIndicators = ListUtils.limit(timeIndicators, 2);;
                    if (((List) limitedIndicators).size() == 1) {
                        TimeIndicator firstIndicator = ListUtils.first(limitedIndicators);
                        footerView.showTimeIndicator(firstIndicator);
                    } else {
                        footerView.showTimeIndicators(limitedIndicators);
                    }
                }

                // Each case ends with the count shown and the action button hidden, so these two
                // footer flags do not carry over from an earlier bind.
                footerView.setArticleCountDisplay(true);
                footerView.setActionButtonDisplay(false);

                // animateCard is optional: with null no tracking call is made, otherwise it
                // receives the article's style type and the article itself.
                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            // Brief opening card: format icon, keyword, title, description, article image, premium
            // icon and footer, with no brand logo or name.
            case 1: {
                View itemView = this.itemView;
                BriefOpeningCardView itemView2 = (BriefOpeningCardView)itemView;;
                // getMediaType() is dereferenced without a null check here and in cases 2 to 5, so
                // an article bound to those cards must have a media type or bind throws
                // NullPointerException.
                itemView2.setSize(size);
                ((BriefOpeningCardView) itemView).setFormatIcon(article.getMediaType().getBigFormatIconResId());
                BriefOpeningCardView cardView3 = (BriefOpeningCardView)itemView;
                String keyword = article.getKeyword();
                if (keyword == null) {
                    keyword = "";
                }
                cardView3.setKeyword(keyword);
                BriefOpeningCardView cardView2 = (BriefOpeningCardView)itemView;
                String title = article.getTitle();
                if (title == null) {
                    title = "";
                }
                cardView2.setTitle(title);
                BriefOpeningCardView cardView4 = (BriefOpeningCardView)itemView;
                String description;
                // Description follows the same null-to-empty rule as keyword and title, so each of
                // these three setters gets a non-null string in this case.
                if (article.getDescription() == null) {
                    description = "";
                } else {
                    description = article.getDescription();
                }
                cardView4.setDescription(description);
                String articleImage = article.getImagePath() == null ? "" : article.getImagePath();
                ImageViewRatio imageViewRatio2 = ((BriefOpeningCardView) itemView).articleImage;
                // Cleared for the same recycling reason as in case 0; a path that names a missing
                // file also ends with an empty image.
                imageViewRatio2.setImageDrawable(null);
                if (articleImage.length() > 0) {
                    File file2 = new File(imageDir, articleImage);
                    if (file2.exists()) {
                        imageViewRatio2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewRatio2.setImageURI(Uri.fromFile(file2));
                    }
                }

                // isRestricted() drives the premium icon on every bind, so a recycled card gets
                // the flag of the new article whichever way it was set before.
                boolean premianArticle = article.isRestricted();
                BriefOpeningCardView brief = ((BriefOpeningCardView)itemView);
                brief.setPremiumIcon(premianArticle);

                List<TimeIndicator> timeIndicators3 = article.getTimeIndicators();
                BriefOpeningCardView brief2 = ((BriefOpeningCardView)itemView);
                ArticleCardFooterView footerView2 = brief2.footerView;
                footerView2.setCount(articleCountDisplay);

                // Footer rule as in case 0: null or empty hides the indicators, otherwise the
                // limited list decides between the single and the list call.
                if (timeIndicators3 == null || ((Collection)timeIndicators3).isEmpty()) {
                    footerView2.hideTimeIndicators();
                } else {
                    List<TimeIndicator> limitedIndicators2 = ListUtils.limit(timeIndicators3, 2);;
                    if (((List) limitedIndicators2).size() == 1) {
                        TimeIndicator secondIndicator = ListUtils.first(limitedIndicators2);
                        footerView2.showTimeIndicator(secondIndicator);
                    } else {
                        footerView2.showTimeIndicators(limitedIndicators2);
                    }
                }

                footerView2.setArticleCountDisplay(true);
                footerView2.setActionButtonDisplay(false);;

                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            case 2: {
                // author may be null; it is read once here and each author field below checks for
                // null before using it.
                Author author = article.getAuthor();
                View itemView = this.itemView;
                BriefCardView item = (BriefCardView)itemView;;
                item.setSize(size);
                ((BriefCardView) itemView).setFormatIcon(article.getMediaType().getBigFormatIconResId());
                BriefCardView briefCardView = (BriefCardView)itemView;
                String keyword2 = article.getKeyword();
                if (keyword2 == null) {
                    keyword2 = "";
                }
                briefCardView.setKeyword(keyword2);

                BriefCardView briefCardView8 = (BriefCardView)itemView;
                String title = article.getTitle();
                if (title == null) {
                    title = "";
                }
                briefCardView8.setTitle(title);

                BriefCardView briefCardView2 = (BriefCardView)itemView;
                String description2;
                if (article.getDescription() != null) {
                    description2 = article.getDescription();
                } else {
                    description2 = "";
                }
                briefCardView2.setDescription(description2);

                BriefCardView briefCardView3 = (BriefCardView)itemView;
                // getAuthorName() is passed without an empty-string default, unlike the origin
                // beneath it, so a null author name reaches the card as null.
                briefCardView3.setAuthorName(article.getAuthorName());
                BriefCardView briefCardView5 = (BriefCardView)itemView;

                // With no author, or an author without an origin, the origin shown is an empty
                // string.
                String origin = (author != null) ? author.getOrigin() : null;
                if (origin == null) {
                    origin = "";
                }
                briefCardView5.setAuthorOrigin(origin);

                BriefCardView briefCardView6 = (BriefCardView)itemView;
                String imagePath = (author != null) ? author.getImagePath() : null;
                String authorImage = (imagePath == null) ? "" : imagePath;
                ImageView authorImageView = briefCardView6.authorImageView;
                // An empty author image path hides the avatar (8 is View.GONE); the old image
                // stays in the hidden view and is replaced once a later bind makes it visible,
                // because both visible branches set a new image.
                if (authorImage.length() == 0) {
                    authorImageView.setVisibility(8);
                } else {
                    // 0 is View.VISIBLE; from here the avatar gets either the file's image or the
                    // default acc_avatar drawable.
                    authorImageView.setVisibility(0);
                    File file3 = new File(imageDir, authorImage);
                    if (file3.exists()) {
                        authorImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        authorImageView.setImageURI(Uri.fromFile(file3));
                    } else {
                        // When the named file does not exist, the acc_avatar drawable is loaded
                        // with a null theme, so it is resolved without theme attributes.
                        Resources resources = ((BriefCardView)itemView).getResources();
                        Resources.Theme theme = null;
                        ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                        authorImageView.setImageDrawable(resources.getDrawable(R.drawable.acc_avatar, theme));
                    }
                }

                BriefCardView briefCardView7 = (BriefCardView)itemView;
                // Premium icon from isRestricted(), set on every bind like the other brief card.
                briefCardView7.setPremiumIcon(article.isRestricted());

                List<TimeIndicator> timeIndicators2 = article.getTimeIndicators();
                ArticleCardFooterView footerView3 = ((BriefCardView) itemView).footerView;
                footerView3.setCount(articleCountDisplay);

                if (timeIndicators2 == null || ((Collection)timeIndicators2).isEmpty()) {
                    footerView3.hideTimeIndicators();
                } else {
                    List<TimeIndicator> limitedIndicators3 = ListUtils.limit(timeIndicators2, 2);;
                    if (((List) limitedIndicators3).size() == 1) {
                        TimeIndicator secondIndicator2 = ListUtils.first(limitedIndicators3);
                        footerView3.showTimeIndicator(secondIndicator2);
                    } else {
                        footerView3.showTimeIndicators(limitedIndicators3);
                    }
                }

                footerView3.setArticleCountDisplay(true);
                footerView3.setActionButtonDisplay(false);

                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            // Entertainment opening card: the article image is loaded first, then keyword, format
            // icon, title, premium icon and footer; no description is set in this case.
            case 3: {
                View itemView = this.itemView;
                ((EntertainmentOpeningCardView) itemView).setSize(size);

                // Null becomes an empty string so that one length check skips both null and empty
                // paths; the view is cleared before that check either way.
                String mediaImage = article.getImagePath() == null ? "" : article.getImagePath();
                ImageViewRatio imageViewRatio3 = ((EntertainmentOpeningCardView) itemView).articleImage;
                imageViewRatio3.setImageDrawable(null);
                if (mediaImage.length() > 0) {
                    File file4 = new File(imageDir, mediaImage);
                    if (file4.exists()) {
                        imageViewRatio3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewRatio3.setImageURI(Uri.fromFile(file4));
                    }
                }

                EntertainmentOpeningCardView cardView6 = (EntertainmentOpeningCardView)itemView;
                String keyword3 = article.getKeyword();
                if (keyword3 == null) {
                    keyword3 = "";
                }
                cardView6.setKeyword(keyword3);

                ((EntertainmentOpeningCardView) itemView).setFormatIcon(article.getMediaType().getBigFormatIconResId());

                EntertainmentOpeningCardView cardView4 = (EntertainmentOpeningCardView)itemView;
                String title = article.getTitle();
                if (title == null) {
                    title = "";
                }
                cardView4.setTitle(title);

                EntertainmentOpeningCardView cardView2 = (EntertainmentOpeningCardView)itemView;
                boolean restricted = article.isRestricted();
                cardView2.setPremiumIcon(restricted);

                List<TimeIndicator> indicators = article.getTimeIndicators();
                ArticleCardFooterView footer = ((EntertainmentOpeningCardView)itemView).footerView;
                footer.setCount(articleCountDisplay);

                if (indicators == null || ((Collection)indicators).isEmpty()) {
                    footer.hideTimeIndicators();
                } else {
                    // Same limit-then-branch rule as the other cases: one remaining indicator is
                    // shown alone, more are shown as a list.
                    List<TimeIndicator> limited = ListUtils.limit(indicators, 2);
                    if (((List) limited).size() == 1) {
                        TimeIndicator time = ListUtils.first(limited);
                        footer.showTimeIndicator(time);
                    } else {
                        footer.showTimeIndicators(limited);
                    }
                }

                footer.setArticleCountDisplay(true);
                footer.setActionButtonDisplay(false);

                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            // Entertainment card: same fields and order as case 3, except that the footer comes
            // from the card's field named footer rather than footerView.
            case 4: {
                View itemView = this.itemView;
                ((EntertainmentCardView) itemView).setSize(size);

                String image = article.getImagePath() == null ? "" : article.getImagePath();
                ImageViewRatio mediaImage2 = ((EntertainmentCardView) itemView).articleImage;
                mediaImage2.setImageDrawable(null);
                if (image.length() > 0) {
                    File file5 = new File(imageDir, image);
                    if (file5.exists()) {
                        mediaImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mediaImage2.setImageURI(Uri.fromFile(file5));
                    }
                }

                EntertainmentCardView cardView8 = (EntertainmentCardView)itemView;

                // title2 holds the keyword despite its name; a null keyword becomes an empty
                // string before setKeyword.
                String title2;
                String keyword5 = article.getKeyword();
                if (keyword5 == null) {
                    title2 = "";
                } else {
                    title2 = keyword5;
                }

                cardView8.setKeyword(title2);

                ((EntertainmentCardView) itemView).setFormatIcon(article.getMediaType().getBigFormatIconResId());
                EntertainmentCardView cardView4 = (EntertainmentCardView)itemView;

                String title4 = article.getTitle();
                if (title4 == null) {
                    title4 = "";
                }
                cardView4.setTitle(title4);
                ((EntertainmentCardView)itemView).setPremiumIcon(article.isRestricted());

                List<TimeIndicator> times = article.getTimeIndicators();
                // This card's footer is read from footer, so a rename of either field must follow
                // the card class it belongs to.
                ArticleCardFooterView footer2 = ((EntertainmentCardView)itemView).footer;
                footer2.setCount(articleCountDisplay);

                if (times == null || ((Collection)times).isEmpty()) {
                    footer2.hideTimeIndicators();
                } else {
                    List<TimeIndicator> limitedTimes = ListUtils.limit(times, 2);
                    if (((List) limitedTimes).size() == 1) {
                        TimeIndicator myTime = ListUtils.first(limitedTimes);
                        footer2.showTimeIndicator(myTime);
                    } else {
                        footer2.showTimeIndicators(limitedTimes);
                    }
                }

                footer2.setArticleCountDisplay(true);
                footer2.setActionButtonDisplay(false);

                if(animateCard!=null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            // Event card: image, keyword, title, premium icon and footer; the keyword and its
            // format icon are written straight to keywordText instead of through card setters.
            case 5: {
                View itemView = this.itemView;
                ((EventCardView) itemView).setSize(size);

                String image2 = article.getImagePath() == null ? "" : article.getImagePath();
                ImageViewRatio articleImage2 = ((EventCardView) itemView).articleImage;
                articleImage2.setImageDrawable(null);
                if (image2.length() > 0) {
                    File file6 = new File(imageDir, image2);
                    if (file6.exists()) {
                        articleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        articleImage2.setImageURI(Uri.fromFile(file6));
                    }
                }

                // title5 starts as null but both branches below assign it, so setTitle always
                // receives a non-null string.
                String title5 = null;
                String keyword6 = article.getKeyword();
                if (keyword6 == null) {
                    keyword6 = "";
                }

                // The big format icon resource id is kept as an Integer so a null id can be told
                // apart from a real one below.
                Integer countDisplay = article.getMediaType().getBigFormatIconResId();

                TextView text = ((EventCardView)itemView).keywordText;

                text.setText((CharSequence)keyword6);

                // The id becomes the left compound drawable of keywordText; a null id maps to 0,
                // which sets no drawable, and the top, right and bottom slots are always 0, so
                // they are left without a drawable.
                text.setCompoundDrawablesWithIntrinsicBounds(countDisplay != null ? ((Number)countDisplay).intValue() : 0, 0, 0, 0);

                EventCardView cardView6 = (EventCardView)itemView;
                String title3 = article.getTitle();
                if (title3 == null) {
                    title5 = "";
                } else {
                    title5 = title3;
                }
                cardView6.setTitle(title5);

                ((EventCardView)itemView).setPremiumIcon(article.isRestricted());

                List<TimeIndicator> articleTimes = article.getTimeIndicators();
                ArticleCardFooterView footer3 = ((EventCardView)itemView).footer;
                footer3.setCount(articleCountDisplay);

                if (articleTimes == null || ((Collection)articleTimes).isEmpty()) {
                    footer3.hideTimeIndicators();
                } else {
                    // Indicators are limited and split exactly as in the other cases, so the event
                    // footer shows the same one-or-list choice.
                    List<TimeIndicator> limitedTimes2 = ListUtils.limit(articleTimes, 2);

                    if (((List) limitedTimes2).size() == 1) {
                        TimeIndicator myTime2 = ListUtils.first(limitedTimes2);
                        footer3.showTimeIndicator(myTime2);
                    } else {
                        footer3.showTimeIndicators(limitedTimes2);
                    }
                }

                footer3.setArticleCountDisplay(true);
                footer3.setActionButtonDisplay(false);

                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            // Idea card: keyword, title, a grayscale image or a quote placeholder, author name and
            // origin, premium icon and footer.
            case 6: {
                View itemView = this.itemView;
                ((IdeaCardView) itemView).applySize(size);
                IdeaCardView cardView12 = (IdeaCardView)itemView;

                String keyword7 = article.getKeyword();
                if (keyword7 == null) {
                    keyword7 = "";
                }
                cardView12.setKeyword(keyword7);

                IdeaCardView cardView10 = (IdeaCardView)itemView;
                String title6 = article.getTitle();
                if (title6 == null) {
                    title6 = "";
                }
                cardView10.setTitle(title6);

                // A null image path becomes an empty string, which keeps the placeholder set just
                // below.
                String mediaImage3 = article.getImagePath() == null ? "" : article.getImagePath();

                ImageViewRatio imageView = ((IdeaCardView)itemView).articleImage;

                // Quote placeholder until a downloaded image is found
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.drawable.ic_quotes);
                // The color filter is removed along with the placeholder because a recycled holder
                // may still carry the grayscale filter set for an earlier article's image.
                imageView.setColorFilter(null);

                // Only a non-empty path to an existing file replaces the placeholder; an empty
                // path or a missing file keeps the quotes icon, drawn unscaled at CENTER.
                if (mediaImage3.length() > 0) {
                    File file3 = new File(imageDir, mediaImage3);
                    if (file3.exists()) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageURI(Uri.fromFile(file3));
                        // The file's image is drawn through a ColorMatrixColorFilter built from
                        // the card's grayscaleMatrix, so only a loaded image, never the
                        // placeholder, is filtered.
                        imageView.setColorFilter(new ColorMatrixColorFilter(((IdeaCardView)itemView).grayscaleMatrix));
                    }
                }

                IdeaCardView cardView14 = (IdeaCardView)itemView;

                // getAuthorName() goes to the card unchanged, so it may be null.
                String type = article.getAuthorName();
                cardView14.setAuthorName(type);

                IdeaCardView cardView16 = (IdeaCardView)itemView;

                // getAuthor() is called twice; with a null author or a null origin, the origin
                // shown is an empty string.
                String description4 = (article.getAuthor() != null) ? article.getAuthor().getOrigin() : null;

                String myDescription = (description4 == null) ? "" : description4;

                cardView16.setAuthorOrigin(myDescription);

                IdeaCardView cardView18 = (IdeaCardView)itemView;

                boolean premiumIcon = article.isRestricted();

                cardView18.setPremiumIcon(premiumIcon);

                List<TimeIndicator> timeIndicators4 = article.getTimeIndicators();
                // Like cases 4 and 5, this card exposes its footer as footer rather than
                // footerView.
                ArticleCardFooterView footer9 = ((IdeaCardView)itemView).footer;

                footer9.setCount(articleCountDisplay);

                if (timeIndicators4 == null || ((Collection)timeIndicators4).isEmpty()) {
                    footer9.hideTimeIndicators();
                } else {
                    List<TimeIndicator> limitedTimeIndicator = ListUtils.limit(timeIndicators4, 2);

                    if (((List) limitedTimeIndicator).size() == 1) {
                        TimeIndicator singleTimeIndicator = ListUtils.first(limitedTimeIndicator);
                        footer9.showTimeIndicator(singleTimeIndicator);
                    } else {
                        footer9.showTimeIndicators(limitedTimeIndicator);
                    }
                }

                footer9.setArticleCountDisplay(true);
                footer9.setActionButtonDisplay(false);

                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            // Standard opening card: title, description, image, premium icon and footer; no
            // keyword or format icon is set in this case.
            case 7: {
                View itemView = this.itemView;
                ((StandardOpeningCardView) itemView).applySize(size);
                StandardOpeningCardView cardView18 = (StandardOpeningCardView)itemView;
                String title7 = article.getTitle();
                if (title7 == null) {
                    title7 = "";
                }
                cardView18.setTitle(title7);

                StandardOpeningCardView cardView16 = (StandardOpeningCardView)itemView;
                String description;
                if (article.getDescription() != null) {
                    description = article.getDescription();
                } else {
                    description = "";
                }
                cardView16.setDescription(description);

                String myImagePath = article.getImagePath() == null ? "" : article.getImagePath();

                ImageViewRatio imageViewRatio4 = ((StandardOpeningCardView)itemView).imageView;
                // Cleared before loading so a recycled card shows nothing rather than an old image
                // when the path is empty or the file is missing.
                imageViewRatio4.setImageDrawable(null);

                if (myImagePath.length() > 0) {
                    File file4 = new File(imageDir, myImagePath);
                    if (file4.exists()) {
                        imageViewRatio4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewRatio4.setImageURI(Uri.fromFile(file4));
                    }
                }

                StandardOpeningCardView cardView14 = (StandardOpeningCardView)itemView;
                cardView14.setPremiumIcon(article.isRestricted());

                List<TimeIndicator> times = article.getTimeIndicators();

                ArticleCardFooterView footer13 = ((StandardOpeningCardView)itemView).footerView;
                footer13.setCount(articleCountDisplay);

                if (times == null || ((Collection<TimeIndicator>)times).isEmpty()) {
                    footer13.hideTimeIndicators();
                } else {
                    // firstTwo holds what ListUtils.limit returns; its size alone picks
                    // showTimeIndicator or showTimeIndicators.
                    List<TimeIndicator> firstTwo = ListUtils.limit(times, 2);
                    if (firstTwo.size() == 1) {
                        TimeIndicator first = ListUtils.first(firstTwo);
                        footer13.showTimeIndicator(first);
                    } else {
                        footer13.showTimeIndicators(firstTwo);
                    }
                }
                footer13.setArticleCountDisplay(true);
                footer13.setActionButtonDisplay(false);

                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
                break;
            }
            // Any viewType outside 0 to 7 lands here and binds an ArticleCardView with title,
            // description, image, premium icon and footer; as the last branch it needs no break.
            default: {
                View itemView = this.itemView;
                ((ArticleCardView) itemView).applySize(size);
                String myImagePath2 = article.getImagePath() == null ? "" : article.getImagePath();

                ArticleCardView cardView20 = (ArticleCardView)itemView;

                String title8 = article.getTitle();

                String title = (title8==null)?"":title8;
                cardView20.setTitle(title);

                ArticleCardView cardView18 = (ArticleCardView)itemView;
                String description;
                if (article.getDescription() != null) {
                    description = article.getDescription();
                } else {
                    description = "";
                }
                cardView18.setDescription(description);

                ImageViewRatio imageViewRatio3 = ((ArticleCardView)itemView).imageView;
                // Cleared first for the same reason as in the other cases, so only an existing
                // file from a non-empty path shows an image.
                imageViewRatio3.setImageDrawable(null);

                if (myImagePath2.length() > 0) {
                    File file2 = new File(imageDir, myImagePath2);
                    if (file2.exists()) {
                        imageViewRatio3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewRatio3.setImageURI(Uri.fromFile(file2));
                    }
                }

                ArticleCardView cardView16 = (ArticleCardView)itemView;
                boolean premiumArticle = article.isRestricted();
                cardView16.setPremiumIcon(premiumArticle);

                List<TimeIndicator> timeIndicators = article.getTimeIndicators();
                // The default card exposes its footer as footerView, like cases 0, 1, 2, 3 and 7.
                ArticleCardFooterView footerView = ((ArticleCardView)itemView).footerView;
                footerView.setCount(articleCountDisplay);

                if (timeIndicators== null || ((Collection)timeIndicators).isEmpty()) {
                    footerView.hideTimeIndicators();
                } else {
                    List<TimeIndicator> limitedTimes = ListUtils.limit(timeIndicators, 2);

                    if (((List) limitedTimes).size() == 1) {
                        TimeIndicator myTime = ListUtils.first(limitedTimes);
                        footerView.showTimeIndicator(myTime);
                    } else {
                        footerView.showTimeIndicators(limitedTimes);
                    }
                }

                footerView.setArticleCountDisplay(true);
                footerView.setActionButtonDisplay(false);;

                // As in every case, tracking runs only after the card has been fully filled.
                if (animateCard != null) {
                    animateCard.trackBrandArticleClick(article.getStyleType(), article);
                }
            }

        }

    }

}
