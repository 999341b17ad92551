/*
 * A Compose body that draws an EditorialSurface in the stored color and layout; its content is
 * built from spacing and the inner ContentLambda2.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements Function2 {
    public final ContentLambda2 content;
    public final float spacing;
    public final long color;
    public final EditorialLayout layout;

    public ContentLambda3(long color, EditorialLayout layout, float spacing, ContentLambda2 content) {
        this.color = color;
        this.layout = layout;
        this.spacing = spacing;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        // The low bits of the changed flags decide whether to compose; when no compose is needed,
        // skipToGroupEnd keeps the content already emitted.
        if (composerImpl.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
            ContentLambda2 body = BaseCornerRadius.rememberContent(-1767363041, composerImpl, new ContentBodyLambda(this.spacing, this.content));
            EditorialSurface.draw(this.color, this.layout, body, composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
