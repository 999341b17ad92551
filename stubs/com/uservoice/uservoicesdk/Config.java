// Stand-in for the UserVoice SDK configuration (com.uservoice.uservoicesdk.Config), which Maven Central does
// not serve: the site, forum, topic, custom fields and user it is given.
package com.uservoice.uservoicesdk;

import java.util.HashMap;
import java.util.Map;

public class Config {

    private final String site;

    private int forumId;

    private int topicId;

    private final Map<String, String> customFields = new HashMap<>();

    private String userId;

    private String userName;

    private String userEmail;

    public Config(String site) {
        this.site = site;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setCustomFields(Map<String, String> customFields) {
        this.customFields.clear();
        this.customFields.putAll(customFields);
    }

    public void identifyUser(String id, String name, String email) {
        this.userId = id;
        this.userName = name;
        this.userEmail = email;
    }

    public String getSite() {
        return site;
    }
}
