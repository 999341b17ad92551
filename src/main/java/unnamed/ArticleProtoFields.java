/*
 * Defines twelve extension descriptors, all built once in the static initializer through
 * ProtoExtensionFactory. Each singular descriptor binds a containing message's default instance, a
 * default value, a field number, a wire type and the Java value class. The two repeated
 * descriptors bind the container, the ArticleEntry element default, a number, the message wire
 * type and the element class. Local variables let one container, default or wire type be shared by
 * several descriptors.
 */
package unnamed;

public abstract class ArticleProtoFields {
    public static final ProtoExtension articleIdField;
    public static final ProtoExtension articleTitleField;
    public static final ProtoExtension articleCountField;
    public static final ProtoExtension articleDetailField;
    public static final ProtoExtension articleCountryField;
    public static final ProtoExtension articleFreeField;
    public static final ProtoExtension articleSectionField;
    public static final ProtoExtension articleTagsField;
    public static final ProtoExtension articleDateField;
    public static final ProtoExtension articleAuthorField;
    public static final ProtoExtension articleRankField;
    public static final ProtoExtension articleRelatedField;

    static {
        // Reading each DEFAULT_INSTANCE initializes that class before any descriptor that uses it
        // is built.
        ArticleIdContainer instance = ArticleIdContainer.DEFAULT_INSTANCE;
        ArticleReference referenceDefault = ArticleReference.DEFAULT_INSTANCE;
        WireFieldType messageType = WireFieldType.MESSAGE;
        // Message-typed fields pass the referenced default instance twice, while scalar fields
        // pass null in that second position.
        articleIdField = ProtoExtensionFactory.singular(instance, referenceDefault, referenceDefault, 100, messageType, ArticleReference.class);
        ArticleTitleContainer instance2 = ArticleTitleContainer.DEFAULT_INSTANCE;
        // Number 100 appears again here, on a different container; field numbers only need to be
        // unique within one containing message, and within each container here they are.
        articleTitleField = ProtoExtensionFactory.singular(instance2, referenceDefault, referenceDefault, 100, messageType, ArticleReference.class);
        // One boxed zero serves as the default value of every int32 field below.
        Integer intObj = 0;
        WireFieldType int32Type = WireFieldType.INT32;
        articleCountField = ProtoExtensionFactory.singular(instance2, intObj, null, 101, int32Type, Integer.class);
        ArticleEntry instance3 = ArticleEntry.DEFAULT_INSTANCE;
        ArticleDetail detailDefault = ArticleDetail.DEFAULT_INSTANCE;
        articleDetailField = ProtoExtensionFactory.singular(instance3, detailDefault, detailDefault, 100, messageType, ArticleDetail.class);
        articleCountryField = ProtoExtensionFactory.singular(instance3, intObj, null, 101, int32Type, Integer.class);
        // The only bool field; its default value is Boolean.FALSE.
        articleFreeField = ProtoExtensionFactory.singular(ArticleFreeContainer.DEFAULT_INSTANCE, Boolean.FALSE, null, 101, WireFieldType.BOOL, Boolean.class);
        ArticleSectionContainer instance5 = ArticleSectionContainer.DEFAULT_INSTANCE;
        articleSectionField = ProtoExtensionFactory.singular(instance5, intObj, null, 101, int32Type, Integer.class);
        // Repeated fields take no default value. The section container uses numbers 101 to 104,
        // and 102 is its list of ArticleEntry messages.
        articleTagsField = ProtoExtensionFactory.repeated(instance5, instance3, 102, messageType, ArticleEntry.class);
        articleDateField = ProtoExtensionFactory.singular(instance5, intObj, null, 103, int32Type, Integer.class);
        articleAuthorField = ProtoExtensionFactory.singular(instance5, intObj, null, 104, int32Type, Integer.class);
        ArticleRankContainer instance6 = ArticleRankContainer.DEFAULT_INSTANCE;
        articleRankField = ProtoExtensionFactory.singular(instance6, intObj, null, 101, int32Type, Integer.class);
        articleRelatedField = ProtoExtensionFactory.repeated(instance6, instance3, 102, messageType, ArticleEntry.class);
    }
}
