/*
 * Keeps app cookies in step across three places: a persistent list provider, an in-memory cache
 * keyed by domain and name, and the Android WebView CookieManager. Construction sets up the
 * CookieManager. If the provider has nothing yet, it migrates cookies kept in the account's
 * "cookies" user data, then pushes the stored lists into the cache and the WebView. storeCookies
 * is the entry point for response headers: it stores the parsed cookies, reapplies the whole list
 * and forwards the cookies to the sync source. Cache writes hold the cache map's lock, so
 * concurrent callers don't interleave a parse and its put.
 */
package unnamed;

import android.accounts.Account;
import android.webkit.CookieManager;

import fr.torralio.user.CookiesList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class CookieSyncHelper {
   /**
    * Null when CookieManager.getInstance failed; applyCookiesToWebView retries initialisation and
    * skips WebView writes while this stays null.
    */
   public CookieManager cookieManager;
   public final CookieSyncSource cookieStore;
   public final CookieListProvider cookieRepository;
   public final CookieMemoryCache cookieCache;
   public final AppResources dataStore;

   public CookieSyncHelper(CookieSyncSource store, CookieListProvider repository, CookieMemoryCache cache, AppResources dataStore) {
      super();
      this.cookieStore = store;
      this.cookieRepository = repository;
      this.cookieCache = cache;
      this.dataStore = dataStore;
      // Runs first so the WebView calls made later in the constructor already have a manager to
      // use.
      this.initCookieManager();
      // Nothing stored yet: migrate the cookies saved in the account's user data
      if (repository.getCookieList() == null) {
         AccountDataSource ds = store.accountDataSource;
         Account account = ds.getAccount();
         if (account != null) {
            // Calls getAccount a second time instead of reusing account; the saved value holds one
            // cookie string per line.
            String cookieStringValue = store.accountManager.getUserData(ds.getAccount(), "cookies");
            if (cookieStringValue != null) {
               String[] cookiesAsStringArray = (String[]) ((Collection) StringUtils.split(cookieStringValue, new String[]{"\n"}, 6)).toArray(new String[0]);
               ArrayList list3 = new ArrayList<>();
               int length = cookiesAsStringArray.length;
               int i = 0;
               HttpUrl cookieForParsingBaseUrl;

               while (true) {
                  // Reset at the top of each pass so a failed build can't leave the previous
                  // pass's URL in place.
                  cookieForParsingBaseUrl = null;
                  if (i >= length) {
                     break;
                  }
                  String cookieAsString = cookiesAsStringArray[i];

                  try {
                     // Every migrated cookie is parsed against the same fixed base URL; if the
                     // build throws, the URL stays null and that cookie is skipped.
                     UrlParser urlParser = new UrlParser(0);
                     urlParser.setUrl(null, "http://newspaper.example");
                     cookieForParsingBaseUrl = urlParser.build();
                  } catch (IllegalArgumentException e) {
                  }

                  if (cookieForParsingBaseUrl != null) {
                     Pattern pattern = CookieEntry.PATTERN;
                     // Strings that fail to parse give null and are dropped, so list3 can be
                     // shorter than the split array.
                     CookieEntry cookie = CookieParser.parseCookie(cookieForParsingBaseUrl, cookieAsString);
                     if (cookie != null) {
                        list3.add(cookie);
                     }
                  }
                  i++;
               }

               // The migrated list is stored under the same fixed URL that was used for parsing;
               // if that URL can't be built, nothing is stored or synced.
               HttpUrl cookiesOwner = null;

               try {
                  UrlParser urlParser = new UrlParser(0);
                  urlParser.setUrl(null, "http://newspaper.example");
                  cookiesOwner = urlParser.build();
               } catch (IllegalArgumentException e) {
               }

               if (cookiesOwner != null) {
                  // Stored in the sync source's cache first, then synced, then the provider's
                  // current list is applied to the WebView.
                  store.cookieCache.store(cookiesOwner, list3);
                  store.syncCookies(list3);
                  this.applyCookiesToWebView(this.cookieRepository.getCookieList());
               }
            }
         }
      }

      // Runs on every construction, including after a migration, so the cache and the WebView
      // reflect whatever list the provider holds; a null list is ignored.
      this.applyCookiesToWebView(this.cookieRepository.getCookieList());
   }

   /**
    * Enables cookie acceptance before publishing the manager to the field. Any exception is caught
    * and wrapped with the analytics opt-out flag set to false and the mapped error under the
    * underlying-error key, and the field keeps its previous value.
    */
   public final void initCookieManager() {
      try {
         CookieManager cm = CookieManager.getInstance();
         cm.setAcceptCookie(true);
         this.cookieManager = cm;
         return;
      } catch (Exception e) {
         AppResources resources = this.dataStore;
         AppError error = ErrorMapper.mapThrowable(resources, e);
         Pair[] pairs = new Pair[2];
         Boolean optOut = Boolean.FALSE;
         pairs[0] = new Pair<>("lmd_error_opt_out_of_analytics_tracking", optOut);
         pairs[1] = new Pair<>("lmd_error_underlying_error_key", error);
         HashMap map = MapUtils.mapOf(pairs);
         new AppError(resources, 61, map, 1);
         return;
      }
   }

   /**
    * Rebuilds cache entries from the provider's lists without touching the WebView, holding the
    * cache map's lock for the whole walk. Each cookie string is parsed against its list's URL.
    * Lists with no cookies, no URL, or a URL that fails to build are skipped. Keys are domain +
    * "/" + name: a cookie named sid for example.com goes under "example.com/sid", and a later
    * cookie with the same domain and name replaces it.
    */
   public final void loadCookiesIntoCache() {
      CookieMemoryCache store = this.cookieCache;
      List cookies = this.cookieRepository.getCookieList();
      synchronized (store.cache) {
         if (cookies != null) {
            Iterator iterator = cookies.iterator();

            while (iterator.hasNext()) {
               CookiesList param = (CookiesList) iterator.next();
               Collection values = param.getCookies();
               if (values != null) {
                  Iterator valueIterator = values.iterator();

                  while (valueIterator.hasNext()) {
                     String c = (String) valueIterator.next();
                     String url = param.getUrl();
                     HttpUrl cookieForParsingBaseUrl = null;
                     if (url != null) {
                        try {
                           UrlParser urlParser = new UrlParser(0);
                           urlParser.setUrl(null, url);
                           cookieForParsingBaseUrl = urlParser.build();
                        } catch (IllegalArgumentException e) {
                        }
                     }

                     if (cookieForParsingBaseUrl != null) {
                        Pattern pattern = CookieEntry.PATTERN;
                        CookieEntry cookie = CookieParser.parseCookie(cookieForParsingBaseUrl, c);
                        if (cookie != null) {
                           store.cache.put(cookie.domain + "/" + cookie.name, cookie);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public final void storeCookies(HttpUrl cookieForParsingBaseUrl, Headers cookieSetter) {
      // Throws NullPointerException on a null URL before any header is read.
      cookieForParsingBaseUrl.getClass();
      Pattern pattern = CookieEntry.PATTERN;
      // Parses the cookies carried by the headers against the request URL.
      Collection cookies = (Collection) CookieParser.getCookies(cookieForParsingBaseUrl, cookieSetter);
      ArrayList cookieList = ListUtils.toList(cookies);
      CookieListProvider key = this.cookieRepository;
      // Stored before applying, so the WebView receives a list that already includes these
      // cookies.
      key.store(cookieForParsingBaseUrl, cookieList);
      this.applyCookiesToWebView(key.getCookieList());
      // The sync source gets its own copy of the parsed cookies, separate from the list handed to
      // the provider.
      ArrayList copy = new ArrayList<>(cookies);
      this.cookieStore.syncCookies(copy);
   }

   /**
    * For each cookie string in each list, the string is parsed and cached under the cache lock,
    * then the raw string is given to the WebView for that list's URL. The lock is taken per cookie
    * and released before the WebView call. A string that fails to parse is still sent to the
    * WebView; only the cache skips it.
    */
   public final void applyCookiesToWebView(List cookieLists) {
      // Lazy retry for an earlier initialisation that failed.
      if (this.cookieManager == null) {
         this.initCookieManager();
      }

      if (cookieLists != null) {
         Iterator iterator = cookieLists.iterator();
         while (iterator.hasNext()) {
            CookiesList param = (CookiesList) iterator.next();
            Collection values = param.getCookies();
            if (values != null) {
               Iterator valueIterator = values.iterator();
               while (valueIterator.hasNext()) {
                  String value = (String) valueIterator.next();
                  CookieMemoryCache cache = this.cookieCache;
                  String url = param.getUrl();
                  // A null cookie string throws here, before the lock is taken.
                  value.getClass();
                  synchronized (cache.cache) {
                     HttpUrl cookieForParsingBaseUrl = null;
                     if (url != null) {
                        try {
                           UrlParser urlParser = new UrlParser(0);
                           urlParser.setUrl(null, url);
                           cookieForParsingBaseUrl = urlParser.build();
                        } catch (IllegalArgumentException e) {
                        }
                     }

                     if (cookieForParsingBaseUrl != null) {
                        Pattern pattern = CookieEntry.PATTERN;
                        CookieEntry cookie = CookieParser.parseCookie(cookieForParsingBaseUrl, value);
                        if (cookie != null) {
                           cache.cache.put(cookie.domain + "/" + cookie.name, cookie);
                        }
                     }
                  }
                  CookieManager manager = this.cookieManager;
                  if (manager != null) {
                     manager.setCookie(param.getUrl(), value);
                  }
               }
            }
         }
      }
   }
}
