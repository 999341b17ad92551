package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.io.File;

/**
 * One class serves many roles, chosen by type. primary and secondary hold whatever the constructor
 * for that role stored, and each method casts them on that basis. Calling a method on an instance
 * built for another role fails with ClassCastException.
 *
 * Built here: the card renderer of the selection (kind 10), which builds the card view for an
 * article kind; the other kinds are in MultiFactoryOtherKinds.java, out of the build.
 */
public final class MultiFactory {
    public final int type;
    public Object primary;
    public Object secondary;

    public MultiFactory(Context context, File file) {
        this.type = 10;
        // Rejects a null context with NullPointerException before storing it.
        context.getClass();
        this.primary = context;
        this.secondary = file;
    }

    public ArticleViewHolder createPanel(ArticleKind panelType, boolean z) {
        // z is read only for card types that have an opening variant.
        final Context context = (Context) primary;
        final File d = (File) secondary;
        panelType.getClass();
        // -1 is MATCH_PARENT in both directions and 17 is Gravity.CENTER, so every card fills its
        // parent and is centred.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        switch (panelType) {
            case EVENT: {
                final EventCardView eventView = new EventCardView(context);
                eventView.setLayoutParams(layoutParams);
                return new ArticleViewHolder(d, eventView, 5);
            }
            case BRIEF: {
                // z picks the opening variant only for BRIEF, ENTERTAINMENT and STANDARD. EVENT,
                // IDEA and BRAND ignore it. Each branch passes a different number, 0 through 8.
                if (z) {
                    final BriefOpeningCardView briefOpeningView = new BriefOpeningCardView(context);
                    briefOpeningView.setLayoutParams(layoutParams);
                    return new ArticleViewHolder(d, briefOpeningView, 1);
                }
                final BriefCardView briefView = new BriefCardView(context);
                briefView.setLayoutParams(layoutParams);
                return new ArticleViewHolder(d, briefView, 2);
            }
            case IDEA: {
                final IdeaCardView ideaView = new IdeaCardView(context);
                ideaView.setLayoutParams(layoutParams);
                return new ArticleViewHolder(d, ideaView, 6);
            }
            case ENTERTAINMENT: {
                if (z) {
                    final EntertainmentOpeningCardView entertainmentOpeningView = new EntertainmentOpeningCardView(context);
                    entertainmentOpeningView.setLayoutParams(layoutParams);
                    return new ArticleViewHolder(d, entertainmentOpeningView, 3);
                }
                final EntertainmentCardView entertainmentView = new EntertainmentCardView(context);
                entertainmentView.setLayoutParams(layoutParams);
                return new ArticleViewHolder(d, entertainmentView, 4);
            }
            case STANDARD: {
                if (z) {
                    final StandardOpeningCardView standardOpeningView = new StandardOpeningCardView(context);
                    standardOpeningView.setLayoutParams(layoutParams);
                    return new ArticleViewHolder(d, standardOpeningView, 7);
                }
                final ArticleCardView articleView = new ArticleCardView(context);
                articleView.setLayoutParams(layoutParams);
                return new ArticleViewHolder(d, articleView, 8);
            }
            case BRAND: {
                final BrandCardView brandView = new BrandCardView(context);
                brandView.setLayoutParams(layoutParams);
                return new ArticleViewHolder(d, brandView, 0);
            }
            default: {
                // Any other panel type reports the missing branch and returns null.
                ErrorHandler.noBranchMatched();
                return null;
            }
        }
    }
}
