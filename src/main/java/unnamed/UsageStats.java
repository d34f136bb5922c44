/*
 * Holds usage counts that Gson maps from the JSON keys named in SerializedName, plus a per-day
 * array. toString prints every field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class UsageStats implements Serializable {
  /**
   * Keys come from SerializedName and differ from the field names in case and spelling.
   */
  @SerializedName("UserCount")
  public long userCount;
  @SerializedName("MobileWeek")
  public long mobileWeek;
  @SerializedName("MobileTotal")
  public long mobileTotal;
  @SerializedName("VasteControllesCount")
  public long vasteControlCount;
  /**
   * Starts as seven null slots, which Arrays.toString prints as null until they are filled.
   */
  @SerializedName("days")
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
