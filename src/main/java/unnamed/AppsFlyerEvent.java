/*
 * Immutable value object holding an event name, two maps and a background flag, with equals,
 * hashCode and toString all built from those four fields.
 */
package unnamed;

import java.util.Map;

public final class AppsFlyerEvent {
  public final String name;
  public final Map properties;
  public final Map computedData;
  public final boolean allowedInBackground;

  public AppsFlyerEvent(
      String name, Map properties, Map computedData, boolean allowedInBackground) {
    this.name = name;
    this.properties = properties;
    this.computedData = computedData;
    this.allowedInBackground = allowedInBackground;
  }

  /**
   * Equal only to another AppsFlyerEvent whose name, properties and computedData are equal and
   * whose flag matches. The identity check short-circuits first. A null name, properties or
   * computedData on this side throws NullPointerException.
   */
  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      boolean result;
      if (o instanceof AppsFlyerEvent) {
        AppsFlyerEvent other = (AppsFlyerEvent) o;
        if (this.name.equals(other.name)
            && this.properties.equals(other.properties)
            && this.computedData.equals(other.computedData)
            && this.allowedInBackground == other.allowedInBackground) {
          result = true;
          return result;
        }
      }
      result = false;
      return result;
    } else {
      return true;
    }
  }

  /**
   * Hashes the same four fields that equals compares. Name times 31 is folded with properties and
   * then computedData through DrawUtils.combineHash. The boolean hash is added last, without
   * another multiply by 31.
   */
  @Override
  public final int hashCode() {
    int term = this.name.hashCode() * 31;
    int result = DrawUtils.combineHash(this.properties, term, 31);
    result = DrawUtils.combineHash(this.computedData, result, 31);
    term = Boolean.hashCode(this.allowedInBackground);
    return result + term;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("AppsFlyerEvent(name=");
    builder.append(this.name);
    builder.append(", properties=");
    builder.append(this.properties);
    builder.append(", computedData=");
    builder.append(this.computedData);
    builder.append(", allowedInBackground=");
    builder.append(this.allowedInBackground);
    builder.append(")");
    return builder.toString();
  }
}
