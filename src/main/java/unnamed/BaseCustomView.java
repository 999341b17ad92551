/*
 * Abstract View base for CustomViewContract; loading the class sets DEFAULT_STYLE to zero and
 * builds one InitHelper.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseCustomView extends View implements CustomViewContract {
  public static final int DEFAULT_STYLE;

  static {
    DEFAULT_STYLE = 0;
    new InitHelper(4);
  }

  public BaseCustomView(Context context) {
    super(context);
  }
}
