/*
 * Renders an article's HTML into its edition's reader layout off the main thread and hands the
 * result to the article presenter. doInBackground loads the layout file named by the edition from
 * the edition folder and fills it as a Mustache template with the article's content and title plus
 * fixed device flags. When no layout text could be read, it falls back to the raw article HTML.
 * onPostExecute then passes the string, with the folder, to the presenter if the presenter can
 * still be reached.
 */
package com.torralio.morning.article.tools.task;

import android.os.AsyncTask;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.presenter.ArticlePresenterImpl;
import com.torralio.morning.edition.model.Edition;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.MustacheException;
import com.samskivert.mustache.Template;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class ApplyLayoutAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * Held weakly so a pending task does not keep the presenter alive; onPostExecute skips display
     * once it has been collected.
     */
    private final WeakReference<ArticlePresenterImpl> mPresenterRef;
    private final File mEditionFolder;
    private final Edition mEdition;
    private final Article mArticle;
    private final boolean mPremium;


    public ApplyLayoutAsyncTask(ArticlePresenterImpl presenter, Article article, Edition edition, File editionFolder, boolean isPremium) {
        super();

        this.mPresenterRef = new WeakReference<>(presenter);
        this.mArticle = article;
        this.mEdition = edition;
        this.mEditionFolder = editionFolder;
        this.mPremium = isPremium;
    }

    @Override
    protected String doInBackground(Void... params) {
        String articleContent = mArticle.getHtml();
        String readerHtml = getLayoutText(mEditionFolder, mEdition.getLayoutPath());

        // A null here means the layout file is missing or unreadable. applyLayout itself yields
        // null when the article has no HTML or the template fails, and that null is returned as
        // is.
        if (readerHtml != null) {
            return applyLayout(mArticle, readerHtml, mPremium);
        }

        return articleContent;
    }

    @Override
    protected void onPostExecute(String articleContent) {
        ArticlePresenterImpl presenter = mPresenterRef.get();

        if (presenter != null) {
            presenter.displayArticle(articleContent, mEditionFolder);
        }
    }

    String getLayoutText(File editionFolder, String layoutPath) {
        // With a null layoutPath the File constructor throws NullPointerException, which
        // doInBackground does not catch.
        File layoutFile = newFile(editionFolder, layoutPath);

        if (layoutFile.exists()) {
            try {
                // Reads the whole file with the platform default charset.
                return IOUtils.toString(layoutFile.toURI());
            } catch (IOException e) {
               Timber.e(e, "Unable to retrieve content from file : %s", layoutFile.getAbsolutePath());
            }
        }

        return null;
    }

    File newFile(File directory, String path) {
        return new File(directory,path);
    }

    String applyLayout(Article article, String readerHtml, boolean isPremium) {

        if (article.getHtml() != null) {
            Map<String, String> dataSources = new HashMap<>();
            dataSources.put("content", article.getHtml());
            // A null title becomes an empty string so the title tag renders blank.
            dataSources.put("title", article.getTitle() != null ? article.getTitle() : "");
            dataSources.put("class_html", "html");
            dataSources.put("device-phone", "phone");
            dataSources.put("device.isAndroid", "true");

            if (isPremium) {
                // For non-premium readers the key is simply absent from the map.
                dataSources.put("is_abonne", "true");
            }

            try {
                // defaultValue("") renders any variable missing from the map as empty text instead
                // of failing the execution.
                final Mustache.Compiler compiler = Mustache.compiler().defaultValue("");
                final Template tmpl = compiler.compile(readerHtml);
                return tmpl.execute(dataSources);
            } catch (MustacheException e) {
                Timber.e(e, "Exception while executing mustache template");
            }
        }

        return null;
    }
}
