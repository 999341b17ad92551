/*
 * ThreadBoundElement able to copy itself and merge a context element for a child.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ChildContextProvider extends ThreadBoundElement {

    ChildContextProvider copyForChild();

    CoroutineContext mergeForChild(CoroutineContext.Element element);
}
