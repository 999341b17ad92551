package com.torralio.morning.transversal.tools.network;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.ArticleJsonNames;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.configuration.model.SurveyJsonNames;

/**
 * Object Jackson Mapper singleton.
 */
public class LmmMapper extends ObjectMapper {

    /**
     * Single instance of the object mapper.
     */
    static private LmmMapper INSTANCE = new LmmMapper();

    /**
     * Constructor is private because this class is a singleton.
     */
    private LmmMapper() {
        // The mapper ignores unknown JSON fields and turns a single value into a one-element list
        // where a list is expected. Objects without properties serialize as {}, and dates are read
        // and written as ISO-8601.
        super();
        //disable fail on unknown properties
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        //accept value as array
        enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);

        //Jackson doesn't fail when serializing objects with no serializable properties
        configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

        //set date format
        setDateFormat(new ISO8601DateFormat()); 

        //the names of the edition's articles
        addMixIn(Article.class, ArticleJsonNames.class);
        addMixIn(Survey.class, SurveyJsonNames.class);
    }

    /**
     * Get instance.
     *
     * @return Mapper.
     */
    public static LmmMapper getInstance() {
        // Every caller gets this same instance, so any configuration change made on it affects all
        // users.
        return INSTANCE;
    }
}
