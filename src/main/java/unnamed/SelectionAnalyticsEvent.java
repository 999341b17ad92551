/*
 * Analytics event for the article selection screen, where kind picks one of nine event names and
 * every kind builds its properties the same way. The properties hold the issue date formatted in
 * CET with a French locale, the article title passed through DpConverter, and the CMS id as an
 * Integer, each added only when present. Dates use yyyy-MM-dd, except for the one provider name
 * compared in code, which gets yyyyMMdd. Only kind 2 also adds the article's media format name.
 */
package unnamed;

import com.torralio.morning.article.model.Article;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class SelectionAnalyticsEvent extends AnalyticsEventBase {
    /**
     * Values 0 to 7 select a named event; any other value, including 8 or a negative one, gives
     * the swipe-keep name and the shared property layout.
     */
    public final int kind;
    /**
     * May be null, and then no issue date property is written.
     */
    public final Date issueDate;
    public final Article article;

    @Override
    public final String getEventName() {
        switch (this.kind) {
            case 0:
                return "selection_article_dropped";
            case 1:
                return "selection_article_kept";
            case 2:
                return "selection_brand_card_display";
            case 3:
                return "selection_card_display";
            case 4:
                return "selection_click_drop_action";
            case 5:
                return "selection_click_keep_action";
            case 6:
                return "selection_click_undo_action";
            case 7:
                return "selection_swipe_drop_action";
            default:
                // Reached for every kind outside 0 to 7, not only for 8.
                return "selection_swipe_keep_action";
        }
    }

    public SelectionAnalyticsEvent(Date date, Article article, int kind, boolean unused) {
        super();
        this.kind = kind;
        this.issueDate = date;
        this.article = article;
    }

    public SelectionAnalyticsEvent(Date date, Article article, int kind) {
        super();
        this.kind = kind;
        // A null article fails here with a NullPointerException at construction, since every
        // property branch dereferences it.
        article.getClass();
        this.issueDate = date;
        this.article = article;
    }

    @Override
    public final Map getEventProperties(String provider) {
        // LinkedHashMap keeps insertion order: date, title, CMS id, then the format for kind 2.
        LinkedHashMap properties = new LinkedHashMap();
        // Default pattern, kept for any provider other than the one matched below.
        String pattern = "yyyy-MM-dd";
        switch (this.kind) {
            case 0: {
                // equals is case-sensitive, so a provider name that differs only in letter case
                // keeps the dashed pattern, and a null provider throws before any property is
                // added.
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                // The date is formatted in the CET zone rather than the device's zone, so near
                // midnight the written day can differ from the local day.
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    // A fresh formatter is built on each call, so concurrent calls share no
                    // SimpleDateFormat state.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    // The title is stored only after DpConverter converts it; a null title adds no
                    // key at all.
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    // The id is narrowed with intValue whatever Number type it comes as, so a Long
                    // such as 4294967297 becomes 1.
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
            // The kept-article event writes exactly the same properties as the dropped-article
            // event.
            case 1: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
            // The brand card display event is the only kind that adds a fourth property.
            case 2: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                // The media type returned by getMediaType is dereferenced directly; only a null
                // format name is skipped.
                String format = this.article.getMediaType().getFormatName();
                if (format != null) {
                    properties.put("event.format", format);
                }
                return properties;
            }
            // The card display event uses the shared three-property layout, without the format
            // added for brand cards.
            case 3: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
            // The click-drop event builds the same date, title and id properties as the other
            // non-brand kinds.
            case 4: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
            // The click-keep event uses the same layout, so consumers cannot tell the kinds apart
            // from properties alone, only from the event name.
            case 5: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
            // The click-undo event carries the same article and date fields as the action it
            // follows.
            case 6: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
            // The swipe-drop event uses the same properties as the click-drop event; only the name
            // distinguishes the gesture.
            case 7: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
            // The fallback branch also serves any unexpected kind, producing swipe-keep properties
            // for it.
            default: {
                if (provider.equals("piano")) {
                    pattern = "yyyyMMdd";
                }
                TimeZone timeZone = TimeZone.getTimeZone("CET");
                Date date = this.issueDate;
                String formatted = null;
                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
                    if (timeZone != null) {
                        dateFormat.setTimeZone(timeZone);
                    }
                    formatted = dateFormat.format(date);
                }
                if (formatted != null) {
                    properties.put("event.issue_date", formatted);
                }
                String title = this.article.getTitle();
                if (title != null) {
                    String converted = DpConverter.convert(title);
                    properties.put("event.article_title", converted);
                }
                Number cmsId = this.article.getCmsId();
                if (cmsId != null) {
                    properties.put("event.article_cms_id", Integer.valueOf(cmsId.intValue()));
                }
                return properties;
            }
        }
    }
}
