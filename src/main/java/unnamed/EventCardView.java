/*
 * Builds a rounded article card from the card_event layout and restyles it for one of five size
 * ordinals. The constructor inflates the layout into the card itself, caches its child views in
 * public final fields and sets the corner radius. setSize is the one place that brings the size
 * field and the visible layout into line. It stores the size, applies text appearances from four
 * private getters that read that field, rewrites child margins for the chosen size band, and
 * passes the size on to the footer. The remaining setters each change one child view: alpha for
 * the filter layers and swipe indicators, visibility for the premium icon, and text plus
 * visibility for the title.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

/** Event article card with keep and skip swipe indicators. */
public final class EventCardView extends CardView {

  /**
   * Only setSize keeps this field in step with the views. It starts at S, but the constructor
   * never calls setSize, so a new card shows whatever the layout itself specifies until setSize
   * runs. Writing the field directly changes what the style getters return without restyling
   * anything.
   */
  public CardSize size = CardSize.S;
  /**
   * Children of the inflated layout, looked up once in the constructor; each field is null if the
   * layout has no view with that id.
   */
  public final ImageViewRatio articleImage;
  public final TextView keywordText;
  public final TextView titleText;
  public final TextView skipIndicator;
  public final TextView keepIndicator;
  /**
   * The two filter fields are plain Views bound to viewFilter and filterWhite; this class only
   * ever changes their alpha, through the two filter setters.
   */
  public final View filterForeground;
  public final View filterBackground;
  public final ImageView premiumIcon;
  public final ArticleCardFooterView footer;

  public EventCardView(Context context) {
    // No attribute set and a zero default style attribute are passed, so the card takes no XML
    // attributes; the corner radius is applied in code at the end of the constructor.
    super(context, null, 0);
    // View.inflate with this card as root attaches the layout's views to the card and returns the
    // card, so root is this and the lookups below search the card's own subtree.
    View root = View.inflate(context, R.layout.card_event, this);

    // Each lookup is cast to the type its field needs. A view of another class under that id
    // throws ClassCastException here, while a missing id leaves the field null, and the failure
    // then comes on first use.
    View view = root.findViewById(R.id.articleImage);
    articleImage = (ImageViewRatio) view;
    view = root.findViewById(R.id.keyword);
    keywordText = (TextView) view;
    view = root.findViewById(R.id.articleTitle);
    titleText = (TextView) view;
    view = root.findViewById(R.id.keepIndicator);
    keepIndicator = (TextView) view;
    view = root.findViewById(R.id.skipIndicator);
    skipIndicator = (TextView) view;
    view = root.findViewById(R.id.viewFilter);
    filterForeground = view;
    view = root.findViewById(R.id.filterWhite);
    filterBackground = view;
    view = root.findViewById(R.id.articlePremiumIcon);
    premiumIcon = (ImageView) view;
    view = root.findViewById(R.id.footerView);
    footer = (ArticleCardFooterView) view;

    // getDimensionPixelSize converts the dimension to whole pixels for the current display before
    // it becomes the radius.
    setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
  }

  // Size ordinals 0..4: 0 uses the XS style, 1 and 2 the S style, 3 and 4 the L style.
  private int getSkipIndicatorStyle() {
    switch (size.ordinal()) {
      case 0: return R.style.SkipIndicator_XS;
      case 1: return R.style.SkipIndicator_S;
      case 2: return R.style.SkipIndicator_S;
      case 3: return R.style.SkipIndicator_L;
      case 4: return R.style.SkipIndicator_L;
      // Ordinals past 4 land here. The 0 after Unreachable.fail() only gives this path a return
      // value, so if fail() returns, a 0 style id reaches applyTextAppearance.
      default: Unreachable.fail(); return 0;
    }
  }

  /**
   * Uses the same three-band grouping as the skip indicator style; for example, ordinal 2 returns
   * CardText_EventTitle_S.
   */
  private int getTitleTextStyle() {
    switch (size.ordinal()) {
      case 0: return R.style.CardText_EventTitle_XS;
      case 1: return R.style.CardText_EventTitle_S;
      case 2: return R.style.CardText_EventTitle_S;
      case 3: return R.style.CardText_EventTitle_L;
      case 4: return R.style.CardText_EventTitle_L;
      default: Unreachable.fail(); return 0;
    }
  }

  /**
   * Keep indicator counterpart of getSkipIndicatorStyle; for example, ordinal 4 returns
   * KeepIndicator_L.
   */
  private int getKeepIndicatorStyle() {
    switch (size.ordinal()) {
      case 0: return R.style.KeepIndicator_XS;
      case 1: return R.style.KeepIndicator_S;
      case 2: return R.style.KeepIndicator_S;
      case 3: return R.style.KeepIndicator_L;
      case 4: return R.style.KeepIndicator_L;
      default: Unreachable.fail(); return 0;
    }
  }

  /**
   * Keyword appearance follows the same bands; ordinal 0 returns CardText_EventKeyword_XS.
   */
  private int getKeywordTextStyle() {
    switch (size.ordinal()) {
      case 0: return R.style.CardText_EventKeyword_XS;
      case 1: return R.style.CardText_EventKeyword_S;
      case 2: return R.style.CardText_EventKeyword_S;
      case 3: return R.style.CardText_EventKeyword_L;
      case 4: return R.style.CardText_EventKeyword_L;
      default: Unreachable.fail(); return 0;
    }
  }

  /**
   * Can be called more than once, because every branch writes absolute margin values instead of
   * adding to the existing ones. A null size throws NullPointerException at size.ordinal() inside
   * the first style getter, after the field has already been set to null.
   */
  public final void setSize(CardSize size) {
    // Stored before anything else because the four style getters read the field, not the
    // parameter.
    this.size = size;
    TextStyles.applyTextAppearance(keywordText, getKeywordTextStyle());
    TextStyles.applyTextAppearance(titleText, getTitleTextStyle());
    TextStyles.applyTextAppearance(keepIndicator, getKeepIndicatorStyle());
    TextStyles.applyTextAppearance(skipIndicator, getSkipIndicatorStyle());
    // Margins follow the same bands as the styles: ordinal 0 gets the XS values, 3 and 4 the L
    // values, and 1 and 2 the S values. S differs from XS only in the title's bottom margin and in
    // the swipe indicator dimensions.
    switch (size.ordinal()) {
      case 0:
          // layoutParams and marginParams are declared under case 0, but the switch body is a
          // single block, so the later cases reuse them. Each later case assigns them before
          // reading. Wrapping this case in braces would hide both variables from the cases below.
          ViewGroup.LayoutParams layoutParams = keywordText.getLayoutParams();
          ViewGroup.MarginLayoutParams marginParams;
          // Every margin edit follows this pattern: fetch the current params, cast only when they
          // support margins, and otherwise skip the edit. A parent whose params lack margins
          // therefore leaves that view's spacing unchanged.
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             // Margins are written into the params object the view already holds; no new params
             // object is set on the view.
             marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
          }

          layoutParams = keywordText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = keywordText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          // XS title: a medium bottom gap, plus medium start and end insets that match the
          // keyword's horizontal insets.
          layoutParams = titleText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
          }

          layoutParams = titleText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = titleText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          // The premium icon gets only a start margin and a bottom margin; its end and top margins
          // stay as they were.
          layoutParams = premiumIcon.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = premiumIcon.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }
          if (marginParams != null) {
             marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
          }

          // The keep indicator is offset from the top and from the start edge, and the skip
          // indicator from the top and from the end edge. Start and end follow the layout
          // direction, so the two sides swap in a right-to-left layout.
          layoutParams = keepIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
          }

          layoutParams = keepIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
          }

          layoutParams = skipIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
          }

          layoutParams = skipIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
          }
          // break falls through to the shared footer.applySize call after the switch.
          break;
        // Large band: horizontal insets for the keyword, title and premium icon widen from medium
        // to extra_medium.
        case 3:
        case 4:

            layoutParams = keywordText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
            }

            layoutParams = keywordText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }

            layoutParams = keywordText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }

            layoutParams = titleText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               // The L title gets the largest bottom gap of the three bands: xlarge, against
               // extra_medium for S and medium for XS.
               marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge);
            }

            layoutParams = titleText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }

            layoutParams = titleText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }

            layoutParams = premiumIcon.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }

            layoutParams = premiumIcon.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               // Only the L band uses a dedicated premium icon bottom dimension; XS and S use
               // medium.
               marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
            }

            layoutParams = keepIndicator.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
            }

            layoutParams = keepIndicator.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
            }

            layoutParams = skipIndicator.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }

            if (marginParams != null) {
               marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
            }

            layoutParams = skipIndicator.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
               marginParams = null;
            }
            if (marginParams != null) {
               marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
            }

            // This band calls footer.applySize and returns directly, so the shared call after the
            // switch is not reached and the footer is sized only once.
            footer.applySize(size);
            return;

      // Small band, ordinals 1 and 2: keyword and premium icon margins and the horizontal insets
      // match XS.
      case 1:
      case 2:
         layoutParams = keywordText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
          }

          layoutParams = keywordText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = keywordText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = titleText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             // This is where S differs from XS: the title's bottom margin is extra_medium instead
             // of medium.
             marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
          }

          layoutParams = titleText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = titleText.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = premiumIcon.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
          }

          layoutParams = premiumIcon.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
          }

          layoutParams = keepIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             // In this band the swipe indicators use the _s top and horizontal dimensions.
             marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
          }

          layoutParams = keepIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
          }

          layoutParams = skipIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
          }

          layoutParams = skipIndicator.getLayoutParams();
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
             marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
          } else {
             marginParams = null;
          }

          if (marginParams != null) {
             marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
          }
          break;
        default:
          // Any other ordinal returns here, so the footer is not resized, although the size field
          // and text appearances were already updated above.
          Unreachable.fail();
          return;
    }

    // Reached by the XS and S bands; it passes the same size so the footer matches the card.
    footer.applySize(size);
  }

  /**
   * View.setAlpha expects 0 for fully transparent up to 1 for opaque; the value is passed through
   * unchecked.
   */
  public final void setFilterBackGroundAlpha(float alpha) {
    filterBackground.setAlpha(alpha);
  }

  /**
   * The foreground filter layer's alpha is set independently of the background layer's alpha.
   */
  public final void setFilterForeGroundAlpha(float alpha) {
      filterForeground.setAlpha(alpha);
  }

  /**
   * Changes alpha only; this class never changes the keep indicator's visibility, so at 0 the
   * indicator is invisible but still takes its space in the layout.
   */
  public final void setKeepIndicatorAlpha(float alpha) {
    keepIndicator.setAlpha(alpha);
  }

  /**
   * Uses GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
   */
  public final void setPremiumIcon(boolean isVisible) {
    premiumIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Same alpha handling as the keep indicator, applied to the skip indicator.
   */
  public final void setSkipIndicatorAlpha(float alpha) {
    skipIndicator.setAlpha(alpha);
  }

  /**
   * An empty title hides the view without clearing it, so its previous text stays set; a null
   * title throws NullPointerException at length().
   */
  public final void setTitle(String title) {
    if (title.length() == 0) {
      titleText.setVisibility(View.GONE);
    } else {
      // Visibility is restored before the text is set, so a title hidden by an earlier empty call
      // shows again.
      titleText.setVisibility(View.VISIBLE);
      titleText.setText(title);
    }
  }
}
