package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public class UsageStats implements Serializable {
  /**
   * Keys come from SerializedKey and differ from the field names in case and spelling.
   */
  @SerializedKey(name = "UserCount")
  public long userCount;
  @SerializedKey(name = "MobileWeek")
  public long mobileWeek;
  @SerializedKey(name = "MobileTotal")
  public long mobileTotal;
  @SerializedKey(name = "VasteControllesCount")
  public long vasteControlCount;
  /**
   * Starts as seven null slots. Until they are filled, toString prints each one as null.
   */
  @SerializedKey(name = "days")
  public Day[] days = new Day[7];

  @Override
  public String toString() {
      return "Stats{" +
              "UserCount=" + userCount +
              ", MobileWeek=" + mobileWeek +
              ", MobileTotal=" + mobileTotal +
              ", VasteControllesCount=" + vasteControlCount +
              ", days=" + Arrays.toString(days) +
              '}';
  }
}
