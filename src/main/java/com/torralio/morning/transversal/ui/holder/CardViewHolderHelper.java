/*
 * Turns articles into card views for a list: it inflates the layout for a card style, creates the
 * holder subclass matching that style, and fills it from an Article. Binding first runs the common
 * title, duration and badge step, then a style-specific step that casts the holder, so the holder
 * must come from getCardViewHolder for the same style as the article. Images are files resolved
 * against the edition directory and loaded with Picasso. Several image branches cancel pending
 * loads and clear or reset the view, so a recycled holder does not keep the previous article's
 * picture.
 */
package com.torralio.morning.transversal.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.Author;
import com.torralio.morning.article.model.EnumArticleType;
import com.torralio.morning.article.model.EnumCardStyle;
import com.torralio.morning.transversal.tools.TextViewUtils;
import com.torralio.morning.transversal.ui.view.CircleTransformation;
import com.torralio.morning.transversal.ui.view.ColorFilterTransformation;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;
import com.squareup.picasso.Picasso;

import java.io.File;

public class CardViewHolderHelper {

    private final Context mContext;
    /**
     * Root directory that each image file path from an Article is resolved against.
     */
    private final File mEditionDirectory;

    /**
     * Set once in the constructor; marked visible for tests so they can replace it.
     */
    @VisibleForTesting
    CircleTransformation mCircleTransformation;

    public CardViewHolderHelper(Context context, File editionDirectory) {
        mContext = context;
        mEditionDirectory = editionDirectory;
        mCircleTransformation = new CircleTransformation();
    }

    public View inflateCompleteView(ViewGroup parent, EnumCardStyle cardStyle) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view itself.
        return inflater.inflate(cardStyle.getCompleteResLayout(), parent, false);
    }

    public View inflateListItemView(ViewGroup parent, EnumCardStyle cardStyle) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return inflater.inflate(cardStyle.getListItemResLayout(), parent, false);
    }

    /**
     * Unknown styles fall back to StandardViewHolder, while onBindViewHolder's default case then
     * binds only the common views.
     */
    public CardViewHolder getCardViewHolder(View view, EnumCardStyle cardStyle) {
        switch (cardStyle) {
            case STANDARD:
                return new StandardViewHolder(view);

            case ENTERTAINMENT:
                return new EntertainmentViewHolder(view);

            case IDEA:
                return new IdeaViewHolder(view);

            case EVENT:
                return new EventViewHolder(view);

            case BRAND:
                return new BrandedViewHolder(view);

            default:
                return new StandardViewHolder(view);
        }
    }

    /**
     * The holder's class must match item.getCardStyle(); e.g. a BRAND article bound to a
     * StandardViewHolder throws ClassCastException at the cast.
     */
    public void onBindViewHolder(CardViewHolder holder, Article item) {
        // Common views are bound first, so a style step can overwrite them, as the brand step does
        // with the title.
        bindCommonViews(holder, item);

        switch (item.getCardStyle()) {
            case STANDARD:
                onBindStandardViewHolder((StandardViewHolder) holder, item);
                break;

            case ENTERTAINMENT:
                onBindEntertainmentViewHolder((EntertainmentViewHolder) holder, item);
                break;

            case IDEA:
                onBindIdeaViewHolder((IdeaViewHolder) holder, item);
                break;

            case EVENT:
                onBindEventViewHolder((EventViewHolder) holder, item);
                break;

            case BRAND:
                onBindBrandedViewHolder((BrandedViewHolder) holder, item);
                break;

            default:
                break;
        }
    }

    @VisibleForTesting
    void onBindStandardViewHolder(StandardViewHolder holder, Article item) {
        displayArticleImage(holder.mImage, item.getImagePath());

        // getType() must not be null here, since equals is called on it.
        if (item.getType().equals(EnumArticleType.VIDEO)) {
            holder.mVideoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mVideoIcon.setVisibility(View.GONE);
        }
        // actualité (description) only for text based
        if (holder.mDescription != null) {
            TextViewUtils.setTextOrMakeTheViewGone(holder.mDescription, item.getDescription());
        }
    }

    @VisibleForTesting
    void onBindBrandedViewHolder(BrandedViewHolder holder, Article item) {
        // load main image
        String imagePath = item.getImagePath();
        // mImage is optional in the brand layout, so it may be null.
        if (holder.mImage != null) {
            if (!TextUtils.isEmpty(imagePath)) {
                displayArticleImage(holder.mImage, imagePath);
            } else {
                // With no path, any pending load is cancelled so it cannot land on this recycled
                // view later, the image is cleared and the width ratio is set to 6.
                Picasso.get().cancelRequest(holder.mImage);
                holder.mImage.setImageDrawable(null);
                holder.mImage.setWidthRatio(6);
            }
        }

        // A brand card shows the brand name as its title, replacing the text set by
        // bindCommonViews. The description gets the article title. With no brand, neither shows.
        holder.mTitle.setText(item.getBrand() != null ? item.getBrand().getName() : null);

        // A missing brand, or a brand without a logo, clears the logo and cancels any load still
        // heading for it.
        String brandLogoPath = item.getBrand() != null ? item.getBrand().getLogo() : null;
        if (!TextUtils.isEmpty(brandLogoPath)) {
            displayBrandedLogo(holder, brandLogoPath);
        } else {
            Picasso.get().cancelRequest(holder.mBrandLogo);
            holder.mBrandLogo.setImageDrawable(null);
        }

        // load description
        if (holder.mDescription != null) {
            TextViewUtils.setTextOrMakeTheViewGone(holder.mDescription, item.getTitle());
        }
    }

    @VisibleForTesting
    void displayBrandedLogo(BrandedViewHolder holder, String brandLogoPath) {
        Picasso.get()
                .load(new File(mEditionDirectory, brandLogoPath))
                .fit()
                .centerInside()
                .into(holder.mBrandLogo);
    }

    @VisibleForTesting
    void onBindEventViewHolder(EventViewHolder holder, Article item) {
        TextViewUtils.setTextOrMakeTheViewInvisible(holder.mKeyword, item.getKeyword());

        // actualité (description) only for text based
        if (holder.mDescription != null) {
            TextViewUtils.setTextOrMakeTheViewGone(holder.mDescription, item.getDescription());
        }

        // When this layout has no author view or the article has no author list, the whole
        // signature is hidden, if that view exists.
        if (holder.mAuthor == null || item.getAuthorsList() == null) {
            if (holder.mSignature != null) {
                holder.mSignature.setVisibility(View.GONE);
            }
        } else {
            // One author gets name, origin and avatar; several get the joined names with avatar
            // and origin hidden; an empty list matches neither branch and leaves these views as
            // they were.
            if (item.getAuthorsList().size() == 1) {
                bindSingleAuthorInformation(holder, item);
            } else if (item.getAuthorsList().size() > 1) {
                TextViewUtils.setTextOrMakeTheViewGone(holder.mAuthor, item.getAuthorsName());

                if (holder.mImage != null) {
                    holder.mImage.setVisibility(View.GONE);
                }
                if (holder.mAuthorOrigin != null) {
                    holder.mAuthorOrigin.setVisibility(View.GONE);
                }
            }
        }
    }

    @VisibleForTesting
    void bindSingleAuthorInformation(EventViewHolder holder, Article item) {

        // A null author leaves name, origin and avatar untouched.
        Author author = item.getAuthor();

        if (author != null) {
            TextViewUtils.setTextOrMakeTheViewGone(holder.mAuthor, author.getName());

            if (holder.mAuthorOrigin != null) {
                TextViewUtils.setTextOrMakeTheViewGone(holder.mAuthorOrigin, author.getOrigin());
            }

            // The avatar comes from the article's image path, cropped to a circle; a failed load
            // falls back to the avatar drawable, and an empty path hides the view.
            if (holder.mImage != null) {
                String imagePath = item.getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    holder.mImage.setVisibility(View.VISIBLE);
                    holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Picasso.get()
                            .load(new File(mEditionDirectory, imagePath))
                            .error(R.drawable.acc_avatar)
                            .transform(new CircleTransformation())
                            .into(holder.mImage);
                } else {
                    holder.mImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @VisibleForTesting
    void onBindEntertainmentViewHolder(EntertainmentViewHolder holder, Article item) {
        TextViewUtils.setTextOrMakeTheViewGone(holder.mKeyword, item.getKeyword());
        displayArticleImage(holder.mImage, item.getImagePath());
    }

    @VisibleForTesting
    void onBindIdeaViewHolder(IdeaViewHolder holder, Article item) {
        TextViewUtils.setTextOrMakeTheViewGone(holder.mKeyword, item.getKeyword());

        // With no author, the author views keep whatever they showed before.
        if (item.getAuthor() != null) {
            TextViewUtils.setTextOrMakeTheViewGone(holder.mAuthor, item.getAuthor().getName());

            if (holder.mAuthorDescription != null) {
                TextViewUtils.setTextOrMakeTheViewGone(holder.mAuthorDescription, item.getAuthor().getOrigin());
            }
        }

        // The picture is tinted with the card style's colour; an empty path or a failed load shows
        // the idea placeholder instead.
        if (holder.mImage != null) {
            String imagePath = item.getImagePath();
            if (!TextUtils.isEmpty(imagePath)) {
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                Picasso.get()
                        .load(new File(mEditionDirectory, imagePath))
                        .transform(new ColorFilterTransformation(item.getCardStyle().getColor(mContext)))
                        .error(R.drawable.idea_placeholder)
                        .into(holder.mImage);
            } else {
                Picasso.get().load(R.drawable.idea_placeholder).into(holder.mImage);
            }
        }
    }

    @VisibleForTesting
    void bindCommonViews(CardViewHolder holder, Article item) {
        // Title and footer are required views, so these run without null checks.
        TextViewUtils.setTextOrMakeTheViewGone(holder.mTitle, item.getTitle());
        holder.mFooterView.setTime(item.getDuration());

        // Sponsored cards show the mark and always hide the restricted icon: a sponsored,
        // restricted article shows only the mark, while a non-sponsored restricted one shows only
        // the icon.
        if (item.getCardStyle().isSponsored()) {
            holder.mSponsoredMarkTextView.setVisibility(View.VISIBLE);
            holder.mRestrictedImageView.setVisibility(View.GONE);
        } else {
            holder.mSponsoredMarkTextView.setVisibility(View.GONE);
            holder.mRestrictedImageView.setVisibility(item.isRestricted() ? View.VISIBLE : View.GONE);
        }
    }

    @VisibleForTesting
    void displayArticleImage(ImageViewRatio imageView, String imagePath) {
        // Cancelling first stops an older load from a recycled holder replacing this article's
        // image; the placeholder logo on the blue background then shows until a load finishes, or
        // stays if there is no path.
        Picasso.get().cancelRequest(imageView);
        imageView.setBackgroundColor(mContext.getResources().getColor(R.color.abo_blue_2));
        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        imageView.setImageResource(R.drawable.article_placeholder_logo);

        if (!TextUtils.isEmpty(imagePath)) {
            // The tag groups these loads so they can be paused, resumed or cancelled together by
            // tag.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.get()
                    .load(new File(mEditionDirectory, imagePath))
                    .tag("tag_picasso")
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }
}
