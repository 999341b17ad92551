/*
 * Plain mutable holder for a start time, an end time and an enabled flag.
 */
package unnamed;

public final class TimingState {
  public long endTime;

  public boolean isEnabled;

  public long startTime;
}
