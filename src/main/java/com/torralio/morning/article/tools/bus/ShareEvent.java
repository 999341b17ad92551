package com.torralio.morning.article.tools.bus;

import com.torralio.morning.configuration.model.Share;

/**
 * This class represents an event used to inform android bus subscribers that an article share menu item has been selected.
 */
public class ShareEvent {

    /**
     * Enumeration managing the different types of share events.
     */
    public enum Type {

        /** Twitter share type. */
        TWITTER,
        /** Facebook share type. */
        FACEBOOK,
        /** Generic share type. */
        GENERIC
    }

    /**
     * Share type.
     */
    private final Type mType;

    /**
     * Share.
     */
    private final Share mShare;

    /**
     * Constructor.
     *
     * @param type the type values.
     * @param share the share.
     */
    public ShareEvent(Type type, Share share) {
        // Neither argument is checked, so subscribers may receive a null type or share.
        mType = type;
        mShare = share;
    }

    /**
     * Get the current share type.
     *
     * @return the current share type.
     */
    public Type getType() {
        return mType;
    }

    /**
     * Get the current share.
     *
     * @return the current share.
     */
    public Share getShare() {
        return mShare;
    }
}
