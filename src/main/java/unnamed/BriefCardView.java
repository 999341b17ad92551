/*
 * Builds and configures an Android card for a brief article from the card_brief layout. It shows
 * an optional format icon, keyword, title, a Compose-rendered description, author details, a
 * premium badge, keep/skip indicators, two alpha-controlled filter overlays and a footer. The
 * constructor inflates the layout once and caches every child view in a public final field. The
 * text setters hide a view when given an empty string. setSize stores the size, then restyles the
 * text, rewrites child margins and resizes the footer. The stored size also feeds setFormatIcon,
 * and setSize reads which views are visible, so the order of calls changes the resulting layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;

/**
 * A CardView whose children all come from one inflated layout. Callers fill it through the setters
 * and may also reach any child directly through the public fields.
 */
public final class BriefCardView extends CardView {

  /**
   * Child views cached by the constructor so the setters never search the hierarchy again. Each is
   * final and is bound once, when the card is built.
   */
  public final ImageView formatIconView;
  public final TextView keywordView;
  public final TextView titleView;
  /**
   * A ComposeView rather than a TextView: the description is drawn by Compose content that
   * setDescription installs.
   */
  public final ComposeView descriptionView;
  /**
   * Foreground overlay; only its alpha is changed, by setFilterForeGroundAlpha.
   */
  public final View filterView;
  /**
   * Background overlay; only its alpha is changed, by setFilterBackGroundAlpha.
   */
  public final View whiteFilterView;
  public final ImageView premiumIconView;
  public final ImageView authorImageView;
  public final TextView authorNameView;
  public final TextView authorOriginView;
  public final ArticleCardFooterView footerView;
  public final TextView keepIndicatorView;
  public final TextView skipIndicatorView;
  public final ConstraintLayout authorContainer;
  public final LinearLayoutCompat authorTextContainer;
  public final View separatorView;
  /**
   * Current card size. Every style getter and setFormatIcon switch on its ordinal, so it must be
   * assigned before those run, which setSize does on its first line. Starts at CardSize.S until
   * setSize is called.
   */
  public CardSize size = CardSize.S;

  /**
   * Passes a null attribute set and a zero default style, so the card takes no attributes from
   * XML. It is meant to be built in code.
   */
  public BriefCardView(Context context) {
    super(context, null, 0);

    // Inflates card_brief with this card as the root, so the layout's children are attached
    // directly under the card. The returned view is the card itself, and each lookup below
    // searches the card's own subtree.
    View view = View.inflate(context, R.layout.card_brief, this);

    // Each lookup is cast straight to the type the fields expect. If the layout changes a view's
    // class, or drops an id, construction fails right here and not later inside a setter.
    View viewById = view.findViewById(R.id.formatIcon);
    this.formatIconView = (ImageView)viewById;

    viewById = view.findViewById(R.id.keyword);
    this.keywordView = (TextView)viewById;

    viewById = view.findViewById(R.id.articleTitle);
    this.titleView = (TextView)viewById;

    viewById = view.findViewById(R.id.articleDescription);
    this.descriptionView = (ComposeView)viewById;

    viewById = view.findViewById(R.id.separator);
    this.separatorView = viewById;

    viewById = view.findViewById(R.id.authorContainer);
    this.authorContainer = (ConstraintLayout)viewById;

    viewById = view.findViewById(R.id.authorTextContainer);
    this.authorTextContainer = (LinearLayoutCompat)viewById;

    viewById = view.findViewById(R.id.authorImage);
    this.authorImageView = (ImageView)viewById;

    viewById = view.findViewById(R.id.authorName);
    this.authorNameView = (TextView)viewById;

    viewById = view.findViewById(R.id.authorOrigin);
    this.authorOriginView = (TextView)viewById;

    viewById = view.findViewById(R.id.keepIndicator);
    this.keepIndicatorView = (TextView)viewById;

    viewById = view.findViewById(R.id.skipIndicator);
    this.skipIndicatorView = (TextView)viewById;

    viewById = view.findViewById(R.id.viewFilter);
    this.filterView = viewById;

    viewById = view.findViewById(R.id.filterWhite);
    this.whiteFilterView = viewById;

    viewById = view.findViewById(R.id.articlePremiumIcon);
    this.premiumIconView = (ImageView)viewById;

    viewById = view.findViewById(R.id.footerView);
    this.footerView = (ArticleCardFooterView)viewById;

    // Corner radius is read as whole pixels from a dimension resource, so it follows the device
    // density without any conversion in code.
    this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.corner_radius));
  }

  /**
   * Maps the current size's ordinal to a text style resource. Ordinal 0 gets the XS style,
   * ordinals 1 and 2 share the S style, and ordinals 3 and 4 share the L style. Any other ordinal
   * calls Unreachable.noBranchMatched and returns 0. For example, a size with ordinal 2 yields
   * CardText_AuthorName_S. The five getters below all follow this same three-way grouping.
   */
  private final int getAuthorNameStyle() {
    switch(this.size.ordinal()) {
      case 0:
        return R.style.CardText_AuthorName_XS;
      case 1:
      case 2:
        return R.style.CardText_AuthorName_S;
      case 3:
      case 4:
        return R.style.CardText_AuthorName_L;
      default:
        Unreachable.noBranchMatched();
        return 0;
    }
  }

  /**
   * Same ordinal grouping as getAuthorNameStyle, but for the author origin line.
   */
  private final int getAuthorOriginStyle() {
    switch(this.size.ordinal()) {
      case 0:
        return R.style.CardText_AuthorOrigin_XS;
      case 1:
      case 2:
        return R.style.CardText_AuthorOrigin_S;
      case 3:
      case 4:
        return R.style.CardText_AuthorOrigin_L;
      default:
        Unreachable.noBranchMatched();
        return 0;
    }
  }

  /**
   * Same ordinal grouping, choosing the keep indicator's style.
   */
  private final int getKeepIndicatorStyle() {
    switch(this.size.ordinal()) {
      case 0:
        return R.style.KeepIndicator_XS;
      case 1:
      case 2:
        return R.style.KeepIndicator_S;
      case 3:
      case 4:
        return R.style.KeepIndicator_L;
      default:
        Unreachable.noBranchMatched();
        return 0;
    }
  }

  /**
   * Same ordinal grouping, choosing the keyword's style.
   */
  private final int getKeywordTextStyle() {
    switch(this.size.ordinal()) {
      case 0:
        return R.style.CardText_BriefKeyword_XS;
      case 1:
      case 2:
        return R.style.CardText_BriefKeyword_S;
      case 3:
      case 4:
        return R.style.CardText_BriefKeyword_L;
      default:
        Unreachable.noBranchMatched();
        return 0;
    }
  }

  /**
   * Same ordinal grouping, choosing the skip indicator's style.
   */
  private final int getSkipIndicatorStyle() {
    switch(this.size.ordinal()) {
      case 0:
        return R.style.SkipIndicator_XS;
      case 1:
      case 2:
        return R.style.SkipIndicator_S;
      case 3:
      case 4:
        return R.style.SkipIndicator_L;
      default:
        Unreachable.noBranchMatched();
        return 0;
    }
  }

  /**
   * Same ordinal grouping, choosing the title's style.
   */
  private final int getTitleTextStyle() {
    switch(this.size.ordinal()) {
      case 0:
        return R.style.CardText_BriefTitle_XS;
      case 1:
      case 2:
        return R.style.CardText_BriefTitle_S;
      case 3:
      case 4:
        return R.style.CardText_BriefTitle_L;
      default:
        Unreachable.noBranchMatched();
        return 0;
    }
  }

  /**
   * Delegates the binding to TextBinder and has no empty-string branch of its own, unlike the
   * other text setters.
   */
  public final void setAuthorName(String text) {
    TextBinder.bind(this.authorNameView, text);
  }

  /**
   * An empty origin hides the view with GONE (8), so it takes no space and the author block keeps
   * only the name. A null argument throws NullPointerException at length(). A non-empty origin is
   * handed to TextBinder; this branch does not touch visibility itself.
   */
  public final void setAuthorOrigin(String text) {
    if (text.length() == 0) {
      this.authorOriginView.setVisibility(8);
    } else {
      TextBinder.bind(this.authorOriginView, text);
    }
  }

  /**
   * An empty description sets the ComposeView to GONE and leaves any earlier content installed.
   * Otherwise the view is made VISIBLE (0) and its content is replaced, so repeated calls keep
   * only the latest text. A null argument throws NullPointerException at length().
   */
  public final void setDescription(String description) {
    if (description.length() == 0) {
      this.descriptionView.setVisibility(8);
    } else {
      this.descriptionView.setVisibility(0);
      // Ties disposal of the composition to the destruction of the view tree's lifecycle, rather
      // than to the moment the view is detached.
      this.descriptionView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
      // Captures this card and the text in a DescriptionContent, which ComposableBlock wraps into
      // the block passed to setContent. The integer arguments are passed through unchanged.
      DescriptionContent content = new DescriptionContent(this, description, 8);
      this.descriptionView.setContent(ComposableBlockKt.ComposableBlock(content, -1366465521, true));
    }
  }

  /**
   * "Background" here drives whiteFilterView, not filterView. Alpha follows View.setAlpha, where 0
   * is fully transparent and 1 is fully opaque.
   */
  public final void setFilterBackGroundAlpha(float alpha) {
    this.whiteFilterView.setAlpha(alpha);
  }

  /**
   * "Foreground" drives filterView, the overlay found under the viewFilter id.
   */
  public final void setFilterForeGroundAlpha(float alpha) {
    this.filterView.setAlpha(alpha);
  }

  /**
   * A null icon hides the format icon and shifts the keyword's start margin to take the icon's
   * place. A non-null value is a drawable resource id, which is unboxed into setImageResource and
   * shown.
   */
  public final void setFormatIcon(Integer formatIcon) {
    if (formatIcon == null) {
      this.formatIconView.setVisibility(8);
      // The keyword margin is changed only when its layout params support margins. With other
      // params the icon is still hidden but the keyword keeps its margin.
      ViewGroup.LayoutParams layoutParams = this.keywordView.getLayoutParams();
      MarginLayoutParams marginParams;
      if (layoutParams instanceof MarginLayoutParams) {
        marginParams = (MarginLayoutParams)layoutParams;
      } else {
        marginParams = null;
      }

      MarginLayoutParams marginLayoutParams = marginParams;
      if (marginLayoutParams != null) {
        // The start margin depends on the size stored at call time. If setSize runs after this
        // call, the keyword's start margin is not recomputed, because setSize never sets it.
        // Ordinals 0, 1 and 2 use uikit_margin_medium, and ordinals 3 and 4 use
        // uikit_margin_extra_medium.
        switch(this.size.ordinal()) {
          case 0:
            marginLayoutParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            return;
          case 1:
          case 2:
            marginLayoutParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            return;
          case 3:
          case 4:
            marginLayoutParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            return;
          default:
            Unreachable.noBranchMatched();
        }
      }
    } else {
      // Makes the icon VISIBLE again, in case an earlier null call hid it. The keyword margin set
      // by that null call is left as it was.
      this.formatIconView.setVisibility(0);
      this.formatIconView.setImageResource(formatIcon);
    }

  }

  public final void setKeepIndicatorAlpha(float alpha) {
    this.keepIndicatorView.setAlpha(alpha);
  }

  /**
   * An empty keyword sets the view to GONE; a non-empty one makes it VISIBLE and sets the text.
   * setSize reads this visibility when it picks the title's top margin. A null argument throws
   * NullPointerException at length().
   */
  public final void setKeyword(String keyword) {
    if (keyword.length() == 0) {
      this.keywordView.setVisibility(8);
    } else {
      this.keywordView.setVisibility(0);
      this.keywordView.setText(keyword);
    }

  }

  /**
   * The badge uses GONE, not INVISIBLE, when hidden, so it takes no layout space.
   */
  public final void setPremiumIcon(boolean isDisplayed) {
    this.premiumIconView.setVisibility(isDisplayed ? 0 : 8);
  }

  /**
   * Applies a size in three phases: store it, restyle the text views, then rewrite margins on the
   * child views for that size group. The footer is resized last. The text appearances must come
   * after the assignment, because each style getter reads this.size rather than the argument.
   */
  public final void setSize(CardSize s) {
    ImageView formatIconView;
    TextView indicatorView;
    ViewGroup.LayoutParams layoutParams;
    MarginLayoutParams marginParams;
    this.size = s;
    // Appearances go through TextStyles, one per text view. They are reapplied on every call, so
    // switching size more than once always ends in the styles for the latest size.
    TextStyles.setTextAppearance(this.keywordView, this.getKeywordTextStyle());
    TextStyles.setTextAppearance(this.titleView, this.getTitleTextStyle());
    TextStyles.setTextAppearance(this.authorNameView, this.getAuthorNameStyle());
    TextStyles.setTextAppearance(this.authorOriginView, this.getAuthorOriginStyle());
    TextStyles.setTextAppearance(this.keepIndicatorView, this.getKeepIndicatorStyle());
    TextStyles.setTextAppearance(this.skipIndicatorView, this.getSkipIndicatorStyle());
    // Same grouping as the style getters: ordinal 0, ordinals 1 and 2, and ordinals 3 and 4. Each
    // group sets the same margins on the same views, and only the dimension resources differ.
    // Every margin write is guarded by an instanceof check, so a view whose params do not support
    // margins is skipped silently.
    switch(s.ordinal()) {
      // Smallest group. Horizontal insets use uikit_margin_medium, and the swipe indicators use
      // the _xs dimensions.
      case 0:
        formatIconView = this.formatIconView;
        layoutParams = formatIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        // Start margins go through MarginUtils with a dimension resource id. Top, bottom and end
        // margins are written directly from getDimensionPixelSize.
        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = formatIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        layoutParams = this.keywordView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        // The title's top margin depends on visibility at this moment. If the format icon or the
        // keyword is VISIBLE (0), the title sits just under them with uikit_margin_small. If both
        // are hidden, it gets uikit_margin_large and takes the top spacing they would have had.
        // For this to match the content, call setFormatIcon and setKeyword before setSize.
        if (formatIconView.getVisibility() == 0 || this.keywordView.getVisibility() == 0) {
          layoutParams = this.titleView.getLayoutParams();
          if (layoutParams instanceof MarginLayoutParams) {
            marginParams = (MarginLayoutParams)layoutParams;
          } else {
            marginParams = null;
          }

          if (marginParams != null) {
            MarginLayoutParams params = marginParams;
            params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
          }
        } else {
          layoutParams = this.titleView.getLayoutParams();
          if (layoutParams instanceof MarginLayoutParams) {
            marginParams = (MarginLayoutParams)layoutParams;
          } else {
            marginParams = null;
          }

          if (marginParams != null) {
            MarginLayoutParams params = marginParams;
            params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
          }
        }

        // Title, separator, author block and premium icon all share the same start and end inset
        // here, so their edges line up.
        layoutParams = this.titleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
        }

        layoutParams = this.titleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.separatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.separatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
        }

        // The author block gets a medium gap above it in this group; the other two groups use
        // uikit_margin_large.
        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
        }

        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
        }

        // Only this group uses uikit_margin_default between the author image and the text column;
        // the other groups use uikit_margin_medium.
        layoutParams = this.authorTextContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_default, marginParams);
        }
        // The origin line sits uikit_margin_xx_small under the name here; the larger groups use
        // uikit_margin_extra_small.
        layoutParams = this.authorOriginView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_xx_small);
        }

        layoutParams = this.premiumIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.premiumIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
        }

        // The keep indicator gets a top and a start margin, and the skip indicator a top and an
        // end margin. Both use the same size-specific dimensions, so the two sit symmetrically
        // from opposite sides.
        indicatorView = this.keepIndicatorView;
        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
        }

        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.swipe_indicator_horizontal_margin_xs, marginParams);
        }
        indicatorView = this.skipIndicatorView;
        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
        }

        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
        }
        // Breaks out to the footer update shared by all three groups.
        break;
      // Middle group, for ordinals 1 and 2. Horizontal insets match the ordinal-0 group, but the
      // author block has a larger top gap and the indicators use the _s dimensions.
      case 1:
      case 2:
        formatIconView = this.formatIconView;
        layoutParams = formatIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = formatIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        layoutParams = this.keywordView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        // Same visibility rule as the ordinal-0 group: uikit_margin_small under a visible icon or
        // keyword, otherwise uikit_margin_large.
        if (formatIconView.getVisibility() == 0 || this.keywordView.getVisibility() == 0) {
          layoutParams = this.titleView.getLayoutParams();
          if (layoutParams instanceof MarginLayoutParams) {
            marginParams = (MarginLayoutParams)layoutParams;
          } else {
            marginParams = null;
          }

          if (marginParams != null) {
            MarginLayoutParams params = marginParams;
            params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
          }
        } else {
          layoutParams = this.titleView.getLayoutParams();
          if (layoutParams instanceof MarginLayoutParams) {
            marginParams = (MarginLayoutParams)layoutParams;
          } else {
            marginParams = null;
          }

          if (marginParams != null) {
            MarginLayoutParams params = marginParams;
            params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
          }
        }

        layoutParams = this.titleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
        }

        layoutParams = this.titleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.separatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.separatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
        }

        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
        }

        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        // Differs from the ordinal-0 group: uikit_margin_large here instead of
        // uikit_margin_medium.
        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        // Image-to-text gap is uikit_margin_medium here, not the uikit_margin_default used by the
        // ordinal-0 group.
        layoutParams = this.authorTextContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        // Origin top margin is uikit_margin_extra_small, one step above the ordinal-0 group's
        // xx_small.
        layoutParams = this.authorOriginView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_small);
        }

        layoutParams = this.premiumIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.premiumIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
        }

        // Indicators take the _s top and horizontal dimensions in this group.
        indicatorView = this.keepIndicatorView;
        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
        }

        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.swipe_indicator_horizontal_margin_s, marginParams);
        }
        indicatorView = this.skipIndicatorView;
        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
        }

        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
        }
        break;
      // Largest group, for ordinals 3 and 4. Every horizontal inset steps up to
      // uikit_margin_extra_medium, and the indicators and premium icon use _l dimensions.
      case 3:
      case 4:
        formatIconView = this.formatIconView;
        layoutParams = formatIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        // Matches the keyword start margin that setFormatIcon(null) picks for these ordinals, so
        // the keyword lines up with where the icon would have been.
        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginParams);
        }
        layoutParams = formatIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        layoutParams = this.keywordView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        // Only this group uses uikit_margin_default when an icon or keyword is visible. For
        // example, with ordinal 3 and a non-empty keyword, the title's top margin becomes
        // uikit_margin_default. With both the icon and the keyword hidden, it falls back to
        // uikit_margin_large, as in the other groups.
        if (formatIconView.getVisibility() == 0 || this.keywordView.getVisibility() == 0) {
          layoutParams = this.titleView.getLayoutParams();
          if (layoutParams instanceof MarginLayoutParams) {
            marginParams = (MarginLayoutParams)layoutParams;
          } else {
            marginParams = null;
          }

          if (marginParams != null) {
            MarginLayoutParams params = marginParams;
            params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
          }
        } else {
          layoutParams = this.titleView.getLayoutParams();
          if (layoutParams instanceof MarginLayoutParams) {
            marginParams = (MarginLayoutParams)layoutParams;
          } else {
            marginParams = null;
          }

          if (marginParams != null) {
            MarginLayoutParams params = marginParams;
            params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
          }
        }

        layoutParams = this.titleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        // End and start insets of the title both use uikit_margin_extra_medium here, widening the
        // side padding compared with the smaller groups.
        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
        }

        layoutParams = this.titleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginParams);
        }
        layoutParams = this.separatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginParams);
        }
        layoutParams = this.separatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
        }

        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginParams);
        }
        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
        }

        layoutParams = this.authorContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
        }

        layoutParams = this.authorTextContainer.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginParams);
        }
        layoutParams = this.authorOriginView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_small);
        }

        // Premium icon start inset follows the same extra_medium value as the title and author
        // block.
        layoutParams = this.premiumIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginParams);
        }
        layoutParams = this.premiumIconView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        // Bottom margin comes from a dedicated premium_icon_margin_bottom_l dimension, not the
        // uikit_margin_medium shared by the other two groups.
        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
        }

        // Indicators take the _l top and horizontal dimensions in this group.
        indicatorView = this.keepIndicatorView;
        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
        }

        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginUtils.setMarginStart(this, R.dimen.swipe_indicator_horizontal_margin_l, marginParams);
        }
        indicatorView = this.skipIndicatorView;
        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
        }

        layoutParams = indicatorView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
          marginParams = (MarginLayoutParams)layoutParams;
        } else {
          marginParams = null;
        }

        if (marginParams != null) {
          MarginLayoutParams params = marginParams;
          params.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
        }
        break;
      // An unmatched ordinal calls Unreachable.noBranchMatched and returns before the footer is
      // resized. The size field and the text appearances were already updated at that point.
      default:
        Unreachable.noBranchMatched();
        return;
    }

    // The footer gets the same size after the margins are set. This line is reached only through
    // one of the three matched groups.
    ArticleCardFooterView footerView = this.footerView;
    footerView.setSize(s);
  }

  /**
   * An empty title sets the view to GONE; a non-empty one restores VISIBLE and sets the text. A
   * null argument throws NullPointerException at length(). setSize does not read this visibility;
   * it only adjusts the title's margins.
   */
  public final void setTitle(String text) {
    if (text.length() == 0) {
      this.titleView.setVisibility(8);
    } else {
      this.titleView.setVisibility(0);
      this.titleView.setText(text);
    }

  }

  /**
   * Mirrors setKeepIndicatorAlpha for the skip indicator. Each indicator's alpha is set
   * separately, so callers can fade one in while fading the other out.
   */
  public final void setSkipIndicatorAlpha(float alpha) {
    this.skipIndicatorView.setAlpha(alpha);
  }
}
