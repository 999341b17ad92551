/*
 * Rebuilds a model from a Parcel, choosing the class by the type given at construction, and also
 * sizes arrays of that class. Each branch reads values strictly in sequence, so one misplaced read
 * shifts every later field. A nested or nullable part is preceded by an int flag where 0 means
 * absent and no further bytes are read for it; lists add a count after the flag. An unknown type
 * throws IllegalArgumentException in both methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.Author;
import com.torralio.morning.article.model.CardType;
import com.torralio.morning.article.model.LmmArticleContent;
import com.torralio.morning.article.model.TimeIndicator;
import com.torralio.morning.configuration.model.Brand;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.refonte.configuration.model.application.IncitementPopin;
import com.torralio.morning.refonte.configuration.model.application.Subscription;
import com.torralio.morning.refonte.edition.model.Edition;

import java.util.ArrayList;
import java.util.Date;

/**
 * Parcelable.Creator of models; type picks the class rebuilt (10: Subscription, 13: Article,
 * 20: Edition).
 * Reads the fields in the order writeToParcel wrote them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed per instance, so one creator serves exactly one model class in both methods.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 10: {
                // A 0/1 presence flag, then the popin's own fields.
                IncitementPopin popin = parcel.readInt() == 0 ? null
                        : (IncitementPopin) IncitementPopin.CREATOR.createFromParcel(parcel);
                return new Subscription(popin);
            }
            case 13: {
                int id = parcel.readInt();
                String frontId = parcel.readString();
                String keyword = parcel.readString();
                String title = parcel.readString();
                String description = parcel.readString();
                String shareUrl = parcel.readString();
                String imagePath = parcel.readString();
                String secondaryImagePath = parcel.readString();
                String imageEventPath = parcel.readString();
                String imageCreditsPath = parcel.readString();
                boolean isRestricted = parcel.readInt() != 0;
                // Enums travel by constant name.
                CardType cardType = CardType.valueOf(parcel.readString());
                // With a 0 flag nothing else is read for the author, so the header icon's flag
                // follows directly.
                Author author = parcel.readInt() == 0 ? null : Author.CREATOR.createFromParcel(parcel);
                // Unlike cardType, this enum name is flag-guarded; a flag of 1 followed by an
                // unknown name makes valueOf throw.
                HeaderIconType headerIconType = parcel.readInt() == 0 ? null : HeaderIconType.valueOf(parcel.readString());
                // Two ints when present (flag 1, then the id), one int when absent; a null cmsId
                // is not the same as 0.
                Integer cmsId = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Brand brand = parcel.readInt() == 0 ? null : Brand.CREATOR.createFromParcel(parcel);
                // No flag here: the Date goes through serialization, which itself carries a null.
                Date firstPublished = (Date) parcel.readSerializable();
                ArrayList<TimeIndicator> timeIndicators = null;
                // Example: ints 1, 2, then two TimeIndicator bodies give a list of two; a flag of
                // 0 leaves the list null, not empty.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    timeIndicators = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        timeIndicators.add(TimeIndicator.CREATOR.createFromParcel(parcel));
                    }
                }
                LmmArticleContent element = parcel.readInt() == 0 ? null
                        : LmmArticleContent.CREATOR.createFromParcel(parcel);
                boolean isOpening = parcel.readInt() != 0;
                boolean isRead = parcel.readInt() != 0;
                // The constructor takes no html, so it is set afterwards from the string that
                // follows isRead.
                Article article = new Article(id, frontId, keyword, title, description, shareUrl, imagePath, secondaryImagePath,
                        imageEventPath, imageCreditsPath, isRestricted, cardType, author, headerIconType, cmsId, brand,
                        firstPublished, timeIndicators, element, isOpening, isRead);
                // This must stay the last read for an article, because an Edition reads the next
                // article straight after it.
                article.setHtml(parcel.readString());
                return article;
            }
            case 20: {
                int id = parcel.readInt();
                String date = parcel.readString();
                // Read before the URLs, matching the writer's order between the date and
                // premiumUrl.
                Date expiryDate = (Date) parcel.readSerializable();
                String premiumUrl = parcel.readString();
                String freeUrl = parcel.readString();
                int exportId = parcel.readInt();
                int readerVersion = parcel.readInt();
                String layoutPath = parcel.readString();
                Survey survey = parcel.readInt() == 0 ? null : Survey.CREATOR.createFromParcel(parcel);
                ArrayList<Article> articlesList = null;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    articlesList = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        // Each element is a full article body, including its trailing html string.
                        articlesList.add(Article.CREATOR.createFromParcel(parcel));
                    }
                }
                // The branded article comes after the list and is guarded by its own flag,
                // independent of whether the list was present.
                Article brandedArticle = parcel.readInt() == 0 ? null : Article.CREATOR.createFromParcel(parcel);
                return new Edition(id, date, expiryDate, premiumUrl, freeUrl, exportId, readerVersion, layoutPath,
                        survey, articlesList, brandedArticle);
            }
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must return arrays of the same class createFromParcel builds for this type, so typed
        // array reads get the right element class.
        switch (this.type) {
            case 10:
                return new Subscription[size];
            case 13:
                return new Article[size];
            case 20:
                return new Edition[size];
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }
}
