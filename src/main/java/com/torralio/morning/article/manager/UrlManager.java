/*
 * Builds image URLs and reads billing URLs from the app configuration. For images, getImage takes
 * a URL template from the configuration helper and replaces each {{...}} placeholder in turn. The
 * values are the illustration's date parts, id, size, a fixed checksum, its extension and
 * keywords, then the format, mask and context. Last, {{hash}} gets four characters of an MD5 over
 * those values plus a salt resource. The Context overload first derives the target width or height
 * from dimension resources. Billing URLs come from the configuration's application Url object.
 */
package com.torralio.morning.article.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Illustration;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.model.Url;
import com.torralio.morning.transversal.tools.CryptoUtils;
import com.torralio.morning.transversal.tools.SystemUtils;

import javax.inject.Inject;

public class UrlManager {

    public static final String DEFAULT_CHECKSUM_VALUE = "1";
    public static final String DEFAULT_KEYWORDS_VALUE = "-";
    public static final String DEFAULT_IMAGE_CONTEXT = "lmm";
    /**
     * Evaluated once at class load; it is true only when the VM's maximum heap exceeds 64 MiB, and
     * addFormat needs it before choosing 2x images.
     */
    private static final boolean IMAGE_2X_MEMORY_SUFFISANT = Runtime.getRuntime().maxMemory() > 64 * 1024 * 1024;
    Context mContext;
    ConfigurationManager mConfigurationManager;

    @Inject
    public UrlManager(Context context, ConfigurationManager configurationManager) {
        mContext = context;
        mConfigurationManager = configurationManager;
    }

    public String getImage(Illustration illustration, Context context) {
        boolean allow2x = true;
        int height = 0;
        int width = 0;
        // Converted below from pixels to density-independent units as px * 160 / densityDpi; for
        // example, 720 px at 320 dpi gives 360.
        int portfolioWidthPortrait = context.getResources().getDimensionPixelOffset(R.dimen.image_full_screen_width);

        if (portfolioWidthPortrait != 0) {
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            portfolioWidthPortrait = portfolioWidthPortrait * 160 / densityDpi;
        } else {
            // When the full-screen width resource is zero, the portrait portfolio dimension is
            // converted the same way in float math and then truncated.
            float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            portfolioWidthPortrait = (int) (context.getResources().getDimension(R.dimen.image_portfolio_width_portrait)
                    / densityDpi * 160.0F);
        }
        // Only one side is set: portrait images get a height and the others get a width, while the
        // unset side stays 0 in both the URL and the hash.
        if (illustration.getOrigHeight() > illustration.getOrigWidth()) {
            height = portfolioWidthPortrait;
        } else {
            width = portfolioWidthPortrait;
        }
        return getImage(illustration, width, height, allow2x);
    }

    public String getImage(Illustration illustration, int width, int height, boolean allow2x) {
        if (!hasValidArguments(illustration)) {
            return null;
        }
        String correctUrl = mConfigurationManager.getHelper()
                .getIllustrationMediaSkel();
        // With no template, null is returned rather than a partly filled URL.
        if (null == correctUrl) return null;
        // Année
        correctUrl = correctUrl.replaceFirst("\\{\\{year\\}\\}", illustration.getYear());
        // Mois
        correctUrl = correctUrl.replaceFirst("\\{\\{month\\}\\}", illustration.getMonth());
        // Jour
        correctUrl = correctUrl.replaceFirst("\\{\\{day\\}\\}", illustration.getDay());
        // Id de l'item
        correctUrl = correctUrl.replaceFirst("\\{\\{id\\}\\}", String.valueOf(illustration.getId()));
        // Largeur
        correctUrl = correctUrl.replaceFirst("\\{\\{width\\}\\}", String.valueOf(width));
        // Hauteur
        correctUrl = correctUrl.replaceFirst("\\{\\{height\\}\\}", String.valueOf(height));
        // CheckSum
        correctUrl = correctUrl.replaceFirst("\\{\\{checksum\\}\\}", DEFAULT_CHECKSUM_VALUE);

        // Extension
        correctUrl = correctUrl.replaceFirst("\\{\\{extension\\}\\}", illustration.getExtension());
        // Keywords
        correctUrl = addKeywords(illustration, correctUrl);
        // Mask
        int mask = illustration.getMask();
        // A mask of 0 is replaced by the original-ratio mask value, which is then used both in the
        // URL and in the hash.
        if (mask == 0) {
            mask = Illustration.Mask.RATIO_ORIGINAL.getValue();
        }
        // Format
        correctUrl = addFormat(allow2x, correctUrl);
        // Mask
        correctUrl = correctUrl.replaceFirst("\\{\\{mask\\}\\}", String.valueOf(mask));
        // Context
        String context;
        // hasValidArguments already rejects a null context, so in practice only an empty context
        // reaches the default here.
        if (illustration.getContext() != null && !illustration.getContext().isEmpty()) {
            context = illustration.getContext();
        } else {
            context = DEFAULT_IMAGE_CONTEXT;
        }
        correctUrl = correctUrl.replaceFirst("\\{\\{context\\}\\}", context);

        // The hash is filled last so that it covers the final mask and context values.
        correctUrl = addContext(illustration, width, height, correctUrl, mask, context);
        return correctUrl;
    }

    public String getBillingAccountPairing() {
        String pairingUrl = null;
        // Each billing getter returns null when the configuration manager, its configuration or
        // the Url object is missing.
        if (mConfigurationManager != null) {
            if (getUrl() != null) {
                pairingUrl = getUrl().getPurchaseSubscriptionUrl();
            }
        }
        return pairingUrl;
    }

    public String getBillingAccountRestoration() {
        String restorationUrl = null;
        if (mConfigurationManager != null) {
            if (getUrl() != null) {
                restorationUrl = getUrl().getRestoreSubscriptionUrl();
            }
        }
        return restorationUrl;
    }

    @SuppressWarnings("WeakerAccess")
    boolean hasValidArguments(Illustration illustration) {
        return illustration.getContext() != null &&
                illustration.getYear() != null &&
                illustration.getMonth() != null &&
                illustration.getDay() != null &&
                illustration.getIsArticleMedia() != null;
    }

    @SuppressWarnings("WeakerAccess")
    String addContext(Illustration illustration, int width, int height, String correctUrl, int mask, String context) {
        // Joins the salt resource, id, context, width, height, mask and extension with colons; the
        // space after the first colon is part of the hashed input.
        String hashtocodify = String.format("%s: %s:%s:%s:%s:%s:%s",
                mContext.getResources().getString(R.string.image_url_salt),
                illustration.getId(),
                context,
                width,
                height,
                mask,
                illustration.getExtension()
        );

        String hash = CryptoUtils.md5(hashtocodify);
        // Only four characters of the MD5 string fill {{hash}}: those at indices 2, 6, 0 and 12,
        // in that order.
        correctUrl = correctUrl.replaceFirst("\\{\\{hash\\}\\}",
                String.format("%s%s%s%s",
                        hash.charAt(2),
                        hash.charAt(6),
                        hash.charAt(0),
                        hash.charAt(12)));
        return correctUrl;
    }

    @SuppressWarnings("WeakerAccess")
    String addFormat(boolean allow2x, String correctUrl) {
        String format = "image";

        // The 2x format needs all three conditions: enough heap, the caller's allow2x, and a
        // screen density of at least xhdpi (320 dpi).
        if (IMAGE_2X_MEMORY_SUFFISANT &&
                allow2x &&
                SystemUtils.getScreenDensity(mContext) >= DisplayMetrics.DENSITY_XHIGH) {
            format = "image2x";
        }

        correctUrl = correctUrl.replaceFirst("\\{\\{format\\}\\}", format);
        return correctUrl;
    }

    @SuppressWarnings("WeakerAccess")
    String addKeywords(Illustration illustration, String correctUrl) {
        String keywords;
        // Null keywords become the dash default, while an empty string is kept as is.
        if (illustration.getKeywords() != null) {
            keywords = illustration.getKeywords();
        } else {
            keywords = DEFAULT_KEYWORDS_VALUE;
        }
        correctUrl = correctUrl.replaceFirst("\\{\\{keywords\\}\\}", keywords);
        return correctUrl;
    }

    Url getUrl() {
        // Returns null when there is no manager or no loaded configuration.
        if (mConfigurationManager != null && mConfigurationManager.getConfiguration() != null) {
            return mConfigurationManager.getConfiguration().getApplication().getUrl();
        }
        return null;
    }
}
