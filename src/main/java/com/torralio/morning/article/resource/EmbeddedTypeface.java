/*
 * Pairs each bundled font with the file name to look for in a WebView request URL and the asset
 * path to load it from. fromUrl returns the first constant, in declaration order, whose file name
 * appears anywhere in the URL, or null for a null or unmatched URL.
 */
package com.torralio.morning.article.resource;

enum EmbeddedTypeface {

  THE_ANTIQUA_B_W5_PLAIN("TheAntiquaB-W5Plain.otf", "font/otf/TheAntiquaB-W5Plain.otf"),
  THE_ANTIQUA_B_W7_BOLD("TheAntiquaB-W7Bold.otf", "font/otf/TheAntiquaB-W7Bold.otf"),
  THE_ANTIQUA_B_W5_PLAIN_ITALIC("TheAntiquaB-W5PlainItalic.otf",
      "font/otf/TheAntiquaB-W5PlainItalic.otf"),
  FETTE_ENGSCHRIFT("fetteengschrift.otf", "font/otf/fetteengschrift.otf"),
  THE_SANS_OS_F_SEMI_LIGHT("TheSansOsF-SemiLight.otf", "font/otf/TheSansOsF-SemiLight.otf"),
  THE_SANS_OS_F_BOLD("TheSansOsF-Bold.otf", "font/otf/TheSansOsF-Bold.otf"),
  BENTO_SAN_CON_MED("BentoSanConMed.otf", "font/otf/BentoSanConMed.otf"),
  THE_SERIF_HP4SE("TheSerif-HP4SeLig.otf", "font/otf/TheSerif-HP4SeLig.otf"),
  THE_SERIF_HP4SE_IT("TheSerif-HP4SeLigIT.otf", "font/otf/TheSerif-HP4SeLigIT.otf"),
  THE_SERIF_HP7_BOLD("TheSerif-HP7Bld.otf", "font/otf/TheSerif-HP7Bld.otf");

  final String mName;
  final String mAssetsFilePath;

  EmbeddedTypeface(String name, String assetsFilePath) {
    mName = name;
    mAssetsFilePath = assetsFilePath;
  }

  static EmbeddedTypeface fromUrl(String url) {
    if (url != null) {
      for (EmbeddedTypeface embeddedTypeface : values()) {
        // This is a substring test on the full file name with its extension, so a URL ending in
        // "TheAntiquaB-W5PlainItalic.otf" matches only the italic constant and not the plain one.
        if (url.contains(embeddedTypeface.mName)) {
          return embeddedTypeface;
        }
      }
    }

    return null;
  }
}
